/*
 * Holds four per-day figures for one merchant summary and lets Android pass them between
 * components as a Parcelable. Callers fill it through setters, and writeToParcel and the Parcel
 * constructor flatten and rebuild it in one fixed field order.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class YeJiData implements Parcelable {
    private int kehu;//当日新增的活跃客户数
    private double trade;//当日商户交易总额
    private int avtice;//商户月交易活跃数  补贴依据
    private String customerType;//商户补贴额度和好处

    public int getKehu() {
        return kehu;
    }

    public void setKehu(int kehu) {
        this.kehu = kehu;
    }


    public double getTrade() {
        return trade;
    }

    public void setTrade(double trade) {
        this.trade = trade;
    }

    public int getAvtice() {
        return avtice;
    }

    public void setAvtice(int avtice) {
        this.avtice = avtice;
    }


    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.kehu);
        dest.writeDouble(this.trade);
        dest.writeInt(this.avtice);
        dest.writeString(this.customerType);
    }

    public YeJiData() {
    }


    /**
     * Reads back in exactly the write order; reordering either side shifts every later value.
     */
    protected YeJiData(Parcel in) {
        this.kehu = in.readInt();
        this.trade = in.readDouble();
        this.avtice = in.readInt();
        this.customerType = in.readString();
    }

    public static final Parcelable.Creator<YeJiData> CREATOR = new Parcelable.Creator<YeJiData>() {
        @Override
        public YeJiData createFromParcel(Parcel source) {
            return new YeJiData(source);
        }

        @Override
        public YeJiData[] newArray(int size) {
            return new YeJiData[size];
        }
    };
}
