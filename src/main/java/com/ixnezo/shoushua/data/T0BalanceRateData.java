/*
 * Carries two floats and one double about a withdrawal balance on top of ResponseResult and
 * parcels them after the parent's own data.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  二级 T+1提现体现
 */

public class T0BalanceRateData extends ResponseResult implements Parcelable {

    private float zz;//最低提现值
    /**
     * useMoney is a double while the other two are floats, so the parcel methods must use
     * writeDouble and readDouble for it to keep the layout matching.
     */
    private double useMoney;//购物余额
    private float t0;//费率

    public void setZz(float zz) {
        this.zz = zz;
    }

    public void setUseMoney(double useMoney) {
        this.useMoney = useMoney;
    }

    public void setT0(float t0) {
        this.t0 = t0;
    }

    public float getZz() {
        return zz;
    }

    public double getUseMoney() {
        return useMoney;
    }

    public float getT0() {
        return t0;
    }

    @Override
    public String toString() {
        return "T0BalanceRateData{" +
                "zz=" + zz +
                ", useMoney='" + useMoney + '\'' +
                ", t0=" + t0 +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order after the parent is float, double, float; the constructor reads the same, so
        // changing one type or position breaks every later read.
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.zz);
        dest.writeDouble(this.useMoney);
        dest.writeFloat(this.t0);
    }

    public T0BalanceRateData() {
    }

    protected T0BalanceRateData(Parcel in) {
        super(in);
        this.zz = in.readFloat();
        this.useMoney = in.readDouble();
        this.t0 = in.readFloat();
    }

    public static final Creator<T0BalanceRateData> CREATOR = new Creator<T0BalanceRateData>() {
        @Override
        public T0BalanceRateData createFromParcel(Parcel source) {
            return new T0BalanceRateData(source);
        }

        @Override
        public T0BalanceRateData[] newArray(int size) {
            return new T0BalanceRateData[size];
        }
    };
}
