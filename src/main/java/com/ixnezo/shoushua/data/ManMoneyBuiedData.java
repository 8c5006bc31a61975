/*
 * Holds purchase-related data for one user: a name, two amounts and two time strings, on top of
 * the ResponseResult base. It can be built at once through the five-argument constructor or field
 * by field through the no-argument constructor and setters. As a Parcelable, writeToParcel lets
 * the base class write first and then writes its own five fields. The protected Parcel constructor
 * calls super(in) and then reads those fields in the same order.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可购买消息等的实体类
 * 用户名，深度，进入全民购时间，全民购钱包能购买商品的时间至
 */

public class ManMoneyBuiedData extends ResponseResult implements Parcelable {

    private String name;               //名字
    private double amountProfit;       //深度
    private double amountBuied;        //能购买的金额
    private String timeBuied;         //全民购时间
    /**
     * Carries no comment of its own. It is set only by the five-argument constructor or
     * setTimeBalance, and is parcelled last.
     */
    private String timeBalance;


    /**
     * Declares no super call, so Java runs ResponseResult's no-argument constructor, and the base
     * fields keep whatever that constructor gives them.
     */
    public ManMoneyBuiedData(String name, double amountProfit, double amountBuied, String timeBuied, String timeBalance) {
        this.name = name;
        this.amountProfit = amountProfit;
        this.amountBuied = amountBuied;
        this.timeBuied = timeBuied;
        this.timeBalance = timeBalance;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmountProfit() {
        return amountProfit;
    }

    public void setAmountProfit(double amountProfit) {
        this.amountProfit = amountProfit;
    }

    public double getAmountBuied() {
        return amountBuied;
    }

    public void setAmountBuied(double amountBuied) {
        this.amountBuied = amountBuied;
    }

    public String getTimeBuied() {
        return timeBuied;
    }

    public void setTimeBuied(String timeBuied) {
        this.timeBuied = timeBuied;
    }

    public String getTimeBalance() {
        return timeBalance;
    }

    public void setTimeBalance(String timeBalance) {
        this.timeBalance = timeBalance;
    }

    /**
     * Prints only this class's five fields, not the ResponseResult data. For example, name "a"
     * with amounts 1.0 and 2.0 gives text starting ManMoneyBuiedData{name='a', amountProfit=1.0,
     * amountBuied=2.0.
     */
    @Override
    public String toString() {
        return "ManMoneyBuiedData{" +
                "name='" + name + '\'' +
                ", amountProfit=" + amountProfit +
                ", amountBuied=" + amountBuied +
                ", timeBuied='" + timeBuied + '\'' +
                ", timeBalance='" + timeBalance + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class must write before this class's fields, because the Parcel constructor
        // calls super(in) first. Otherwise name would be read from the base section.
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeDouble(this.amountProfit);
        dest.writeDouble(this.amountBuied);
        dest.writeString(this.timeBuied);
        dest.writeString(this.timeBalance);
    }

    /**
     * Leaves the strings null and the amounts at 0.0 until set.
     */
    public ManMoneyBuiedData() {
    }

    /**
     * super(in) must run first to take the base section, then the string, two doubles and two
     * strings are read in writeToParcel's order.
     */
    protected ManMoneyBuiedData(Parcel in) {
        super(in);
        this.name = in.readString();
        this.amountProfit = in.readDouble();
        this.amountBuied = in.readDouble();
        this.timeBuied = in.readString();
        this.timeBalance = in.readString();
    }

    /**
     * Rebuilds a ManMoneyBuiedData from a Parcel; newArray only allocates.
     */
    public static final Parcelable.Creator<ManMoneyBuiedData> CREATOR = new Parcelable.Creator<ManMoneyBuiedData>() {
        @Override
        public ManMoneyBuiedData createFromParcel(Parcel source) {
            return new ManMoneyBuiedData(source);
        }

        @Override
        public ManMoneyBuiedData[] newArray(int size) {
            return new ManMoneyBuiedData[size];
        }
    };
}
