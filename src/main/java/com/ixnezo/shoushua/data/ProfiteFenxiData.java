/*
 * One day's income for one account, parsed as the list elements of profite_fenxi. There are no
 * setters, so fields are set reflectively or by the Parcel constructor, and Parcelable support
 * lets a row go into a Bundle or Intent.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收益分析：某个收益账户每天的收益（profite_fenxi 返回）
 */
public class ProfiteFenxiData implements Parcelable {

    private int profiteAccountId;  //收益账户id
    private String date;           //日期
    private double amount;         //当天收益
    private int count;             //当天收益笔数

    public int getProfiteAccountId() {
        return profiteAccountId;
    }

    public String getDate() {
        return date;
    }

    public double getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.profiteAccountId);
        dest.writeString(this.date);
        dest.writeDouble(this.amount);
        dest.writeInt(this.count);
    }

    public ProfiteFenxiData() {
    }

    protected ProfiteFenxiData(Parcel in) {
        this.profiteAccountId = in.readInt();
        this.date = in.readString();
        this.amount = in.readDouble();
        this.count = in.readInt();
    }

    /**
     * Static CREATOR that Android uses to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ProfiteFenxiData> CREATOR = new Parcelable.Creator<ProfiteFenxiData>() {
        @Override
        public ProfiteFenxiData createFromParcel(Parcel source) {
            return new ProfiteFenxiData(source);
        }

        @Override
        public ProfiteFenxiData[] newArray(int size) {
            return new ProfiteFenxiData[size];
        }
    };
}
