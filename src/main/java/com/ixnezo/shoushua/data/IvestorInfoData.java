/*
 * Carries five investment figures, all kept as strings rather than numbers, and lets Android pass
 * them between components as a Parcelable. writeToParcel and the protected Parcel constructor
 * write and read the five strings in one fixed order. CREATOR is the hook Android uses to call
 * that constructor. Because every field is a string, a reader that swapped two of them would still
 * run without error, only with values landing in the wrong fields.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class IvestorInfoData implements Parcelable{
    private String investedMoney;
    private String saruBelonggroup;
    private String investingMoney;
    private String investingProfit;
    private String investedProfit;

    public void setInvestedMoney(String investedMoney) {
        this.investedMoney = investedMoney;
    }

    public void setSaruBelonggroup(String saruBelonggroup) {
        this.saruBelonggroup = saruBelonggroup;
    }

    public void setInvestingMoney(String investingMoney) {
        this.investingMoney = investingMoney;
    }

    public void setInvestingProfit(String investingProfit) {
        this.investingProfit = investingProfit;
    }

    public void setInvestedProfit(String investedProfit) {
        this.investedProfit = investedProfit;
    }

    public String getInvestedMoney() {
        return investedMoney;
    }

    public String getSaruBelonggroup() {
        return saruBelonggroup;
    }

    public String getInvestingMoney() {
        return investingMoney;
    }

    public String getInvestingProfit() {
        return investingProfit;
    }

    public String getInvestedProfit() {
        return investedProfit;
    }

    @Override
    public int describeContents() {
        // 0 means none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null values are allowed here: writeString marks them, and readString returns null for
        // them.
        dest.writeString(this.investedMoney);
        dest.writeString(this.saruBelonggroup);
        dest.writeString(this.investingMoney);
        dest.writeString(this.investingProfit);
        dest.writeString(this.investedProfit);
    }

    public IvestorInfoData() {
    }

    protected IvestorInfoData(Parcel in) {
        this.investedMoney = in.readString();
        this.saruBelonggroup = in.readString();
        this.investingMoney = in.readString();
        this.investingProfit = in.readString();
        this.investedProfit = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR. newArray gives a typed array of the
     * requested size with every slot null.
     */
    public static final Parcelable.Creator<IvestorInfoData> CREATOR = new Parcelable.Creator<IvestorInfoData>() {
        @Override
        public IvestorInfoData createFromParcel(Parcel source) {
            return new IvestorInfoData(source);
        }

        @Override
        public IvestorInfoData[] newArray(int size) {
            return new IvestorInfoData[size];
        }
    };
}
