/*
 * Carries two fee amounts as doubles and parcels them. writeToParcel and the Parcel constructor
 * must keep handFee1 before handFee2.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提现手续费
 */
public class CashFeeData implements Parcelable {

    private double handFee1;
    private double handFee2;

    public double getHandFee1() {
        return handFee1;
    }

    public void setHandFee1(double handFee1) {
        this.handFee1 = handFee1;
    }

    public double getHandFee2() {
        return handFee2;
    }

    public void setHandFee2(double handFee2) {
        this.handFee2 = handFee2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both values are doubles, so swapping this order in only one method would silently
        // exchange the two fees.
        dest.writeDouble(this.handFee1);
        dest.writeDouble(this.handFee2);
    }

    public CashFeeData() {
    }

    /**
     * Reads the values in write order; the defaults before reading are 0.0.
     */
    protected CashFeeData(Parcel in) {
        this.handFee1 = in.readDouble();
        this.handFee2 = in.readDouble();
    }

    public static final Parcelable.Creator<CashFeeData> CREATOR = new Parcelable.Creator<CashFeeData>() {
        @Override
        public CashFeeData createFromParcel(Parcel source) {
            return new CashFeeData(source);
        }

        @Override
        public CashFeeData[] newArray(int size) {
            return new CashFeeData[size];
        }
    };
}
