/*
 * Holds one bank branch's name and number and can be passed between components as a Parcelable.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行支行（searchBank 返回）
 */
public class BranchData implements Parcelable {
    //    支行名称
    private String bankBranchName;
    //    支行编号
    private String bankBranchNum;

    public String getBankBranchName() {
        return bankBranchName;
    }

    public String getBankBranchNum() {
        return bankBranchNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: name, then number. Swapping either
        // side swaps the two values when they are read back.
        dest.writeString(this.bankBranchName);
        dest.writeString(this.bankBranchNum);
    }

    public BranchData() {
    }

    protected BranchData(Parcel in) {
        this.bankBranchName = in.readString();
        this.bankBranchNum = in.readString();
    }

    /**
     * Android calls this to rebuild a BranchData, or an array of them, from a Parcel.
     */
    public static final Parcelable.Creator<BranchData> CREATOR = new Parcelable.Creator<BranchData>() {
        @Override
        public BranchData createFromParcel(Parcel source) {
            return new BranchData(source);
        }

        @Override
        public BranchData[] newArray(int size) {
            return new BranchData[size];
        }
    };
}
