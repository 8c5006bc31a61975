/*
 * Bank entry holding a bank name and an id, exposed through accessors named for a head office name
 * and number, and made Parcelable by writing the name and then the id.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BankEntity implements Parcelable {
    //    开户银行名称
    private String bankName;
    //    开户银行编号
    private String bankId;

    public BankEntity() {
    }

    /**
     * The setter and getter names refer to a head office, but they read and write bankName and
     * bankId. Setting the head office name therefore changes bankName, and the head office number
     * goes into bankId.
     */
    public void setBankHeadOfficeName(String bankHeadOfficeName) {
        this.bankName = bankHeadOfficeName;
    }

    public void setBankHeadOfficeNum(String bankHeadOfficeNum) {
        this.bankId = bankHeadOfficeNum;
    }

    public String getBankHeadOfficeName() {
        return bankName;
    }

    public String getBankHeadOfficeNum() {
        return bankId;
    }

    @Override
    public String toString() {
        // The labels follow the accessor names, not the field names, so bankName prints as
        // bankHeadOfficeName.
        return "BankEntity{" +
                "bankHeadOfficeName='" + bankName + '\'' +
                ", bankHeadOfficeNum='" + bankId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name first, then id; the Parcel constructor reads in that same order.
        dest.writeString(this.bankName);
        dest.writeString(this.bankId);
    }

    /**
     * Private, so instances are rebuilt from a Parcel only through CREATOR.
     */
    private BankEntity(Parcel in) {
        this.bankName = in.readString();
        this.bankId = in.readString();
    }

    public static final Parcelable.Creator<BankEntity> CREATOR = new Parcelable.Creator<BankEntity>() {
        @Override
        public BankEntity createFromParcel(Parcel source) {
            return new BankEntity(source);
        }

        @Override
        public BankEntity[] newArray(int size) {
            return new BankEntity[size];
        }
    };
}
