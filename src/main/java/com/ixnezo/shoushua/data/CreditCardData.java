/*
 * Carries the chosen bank card product and the applicant's name and mobile between screens as a
 * Parcelable. Only the applicant fields have setters, and only promotionalLinks has a getter. In
 * this class, bankName and promotionalLinks are set only by the Parcel constructor.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 办信用卡：所选银行卡种和申请人信息，整体转成json提交（credit_card_info）
 */
public class CreditCardData implements Parcelable {

    private String bankName;
    private String promotionalLinks;   //办卡页面地址
    private String applyName;
    private String applyMoblie;

    public String getPromotionalLinks() {
        return promotionalLinks;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public void setApplyMoblie(String applyMoblie) {
        this.applyMoblie = applyMoblie;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All four strings are written in the order the Parcel constructor reads them, so a new
        // field must go at the same place in both.
        dest.writeString(this.bankName);
        dest.writeString(this.promotionalLinks);
        dest.writeString(this.applyName);
        dest.writeString(this.applyMoblie);
    }

    public CreditCardData() {
    }

    protected CreditCardData(Parcel in) {
        this.bankName = in.readString();
        this.promotionalLinks = in.readString();
        this.applyName = in.readString();
        this.applyMoblie = in.readString();
    }

    public static final Parcelable.Creator<CreditCardData> CREATOR = new Parcelable.Creator<CreditCardData>() {
        @Override
        public CreditCardData createFromParcel(Parcel source) {
            return new CreditCardData(source);
        }

        @Override
        public CreditCardData[] newArray(int size) {
            return new CreditCardData[size];
        }
    };
}
