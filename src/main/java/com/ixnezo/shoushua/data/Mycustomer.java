/*
 * Carries a set of customer and agent counters as 24 ints that can be written to an Android Parcel
 * and read back. Each getter and setter only returns or stores its field, and no count is derived
 * from the others, so a total such as myCustNumAll holds whatever its setter last received.
 * writeToParcel and the Parcel constructor list the fields in an order different from their
 * declarations; only their agreement with each other matters.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields stay 0 when a setter is never called, and that 0 is parcelled like any other value.
 */
public class Mycustomer implements Parcelable {


    /*客户+潜客总计*/
    private int myCustNumAll;

    /*客户总计*/
    private int myCustomerAll;

    /*新客*/
    private int recommNum1;

    /*工作中*/
    private int myCustNumlvl1;

    /*休眠中*/
    private int myCustNumlvl2;

    /*流失*/
    private int myCustNumlvl3;

    /*代理商*/
    private int recommNum4;

    /*vip*/
    private int recommNum5;

    /*my工作中*/
    private int myCustNumlvl1C;

    /*my优质*/
    private int myCustNumlvl4C;

    /*my休眠中*/
    private int myCustNumlvl2C;

    /*my流失*/
    private int myCustNumlvl5C;

    /*休眠*/
    private int novice;

    /*潜在*/
    private int potential;

    /*流失*/
    private int loss;

    /*活跃*/
    private int active;

    /*客户层级*/
    private int customerLevel;

    /*代理层级*/
    private int agentLevel;


    /*今日 客户+潜客总计*/
    private int myCustNumAllToday;

    /*今日 客户总计*/
    private int myCustomerAllToday;

    /*今日 新客*/
    private int myCustNumlvl1Today;

    /*今日 工作*/
    private int myCustNumlvl2Today;

    /*今日 潜客*/
    private int myCustNumlvl3Today;


    /*vip*/
    private int recommNum;


    /**
     * agentLevel and customerLevel are plain ints; nothing limits their range.
     */
    public int getAgentLevel() {
        return agentLevel;
    }


    public void setAgentLevel(int agentLevel) {
        this.agentLevel = agentLevel;
    }

    public int getCustomerLevel() {
        return customerLevel;
    }


    public void setCustomerLevel(int customerLevel) {
        this.customerLevel = customerLevel;
    }

    public int getRecommNum4() {
        return recommNum4;
    }

    public void setRecommNum4(int recommNum4) {
        this.recommNum4 = recommNum4;
    }

    /**
     * recommNum5 and recommNum are two separate fields parcelled at different positions, so
     * setting one leaves the other unchanged.
     */
    public int getRecommNum5() {
        return recommNum5;
    }

    public void setRecommNum5(int recommNum5) {
        this.recommNum5 = recommNum5;
    }

    public int getRecommNum1() {
        return recommNum1;
    }

    public void setRecommNum1(int recommNum1) {
        this.recommNum1 = recommNum1;
    }

    public int getMyCustNumlvl2C() {
        return myCustNumlvl2C;
    }

    public void setMyCustNumlvl2C(int myCustNumlvl2C) {
        this.myCustNumlvl2C = myCustNumlvl2C;
    }

    public int getMyCustNumlvl4C() {
        return myCustNumlvl4C;
    }

    public void setMyCustNumlvl4C(int myCustNumlvl4C) {
        this.myCustNumlvl4C = myCustNumlvl4C;
    }

    public int getMyCustNumlvl5C() {
        return myCustNumlvl5C;
    }

    public void setMyCustNumlvl5C(int myCustNumlvl5C) {
        this.myCustNumlvl5C = myCustNumlvl5C;
    }

    public int getMyCustomerAll() {
        return myCustomerAll;
    }

    public void setMyCustomerAll(int myCustomerAll) {
        this.myCustomerAll = myCustomerAll;
    }

    public int getMyCustomerAllToday() {
        return myCustomerAllToday;
    }

    public void setMyCustomerAllToday(int myCustomerAllToday) {
        this.myCustomerAllToday = myCustomerAllToday;
    }

    /**
     * Returns the stored value, which is not checked against the sum of the individual counters.
     */
    public int getMyCustNumAll() {
        return myCustNumAll;
    }

    public void setMyCustNumAll(int myCustNumAll) {
        this.myCustNumAll = myCustNumAll;
    }

    public int getMyCustNumAllToday() {
        return myCustNumAllToday;
    }

    public void setMyCustNumAllToday(int myCustNumAllToday) {
        this.myCustNumAllToday = myCustNumAllToday;
    }

    public int getMyCustNumlvl1() {
        return myCustNumlvl1;
    }

    public void setMyCustNumlvl1(int myCustNumlvl1) {
        this.myCustNumlvl1 = myCustNumlvl1;
    }

    public int getMyCustNumlvl2() {
        return myCustNumlvl2;
    }

    public void setMyCustNumlvl2(int myCustNumlvl2) {
        this.myCustNumlvl2 = myCustNumlvl2;
    }

    public int getMyCustNumlvl3() {
        return myCustNumlvl3;
    }

    public void setMyCustNumlvl3(int myCustNumlvl3) {
        this.myCustNumlvl3 = myCustNumlvl3;
    }

    public int getMyCustNumlvl1Today() {
        return myCustNumlvl1Today;
    }

    public void setMyCustNumlvl1Today(int myCustNumlvl1Today) {
        this.myCustNumlvl1Today = myCustNumlvl1Today;
    }

    public int getMyCustNumlvl2Today() {
        return myCustNumlvl2Today;
    }

    public void setMyCustNumlvl2Today(int myCustNumlvl2Today) {
        this.myCustNumlvl2Today = myCustNumlvl2Today;
    }

    public int getMyCustNumlvl3Today() {
        return myCustNumlvl3Today;
    }

    public void setMyCustNumlvl3Today(int myCustNumlvl3Today) {
        this.myCustNumlvl3Today = myCustNumlvl3Today;
    }

    /**
     * Empty constructor for filling by setters; the protected Parcel constructor is reached
     * through CREATOR.
     */
    public Mycustomer() {
    }

    /**
     * Separate from myCustNumlvl1: lvl1C is parcelled in eleventh place while myCustNumlvl1 comes
     * nineteenth.
     */
    public int getMyCustNumlvl1C() {
        return this.myCustNumlvl1C;
    }

    public void setMyCustNumlvl1C(int myCustNumlvl1C) {
        this.myCustNumlvl1C = myCustNumlvl1C;
    }

    public int getRecommNum() {
        return this.recommNum;
    }

    public void setRecommNum(int recommNum) {
        this.recommNum = recommNum;
    }

    public int getNovice() {
        return this.novice;
    }

    public void setNovice(int novice) {
        this.novice = novice;
    }

    public int getPotential() {
        return this.potential;
    }

    public void setPotential(int potential) {
        this.potential = potential;
    }

    /**
     * loss is independent of myCustNumlvl3 even though both field comments carry the same label.
     */
    public int getLoss() {
        return this.loss;
    }

    public void setLoss(int loss) {
        this.loss = loss;
    }

    public int getActive() {
        return this.active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    /**
     * Returns 0 because every field is an int and none is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 24 ints at 4 bytes each, so the object adds 96 bytes to the parcel. Starting
        // with myCustomerAll rather than the first declared field is fine as long as the reader
        // starts there too.
        dest.writeInt(this.myCustomerAll);
        dest.writeInt(this.myCustomerAllToday);
        dest.writeInt(this.recommNum4);
        dest.writeInt(this.recommNum5);
        dest.writeInt(this.recommNum1);
        dest.writeInt(this.myCustNumlvl2C);
        dest.writeInt(this.myCustNumlvl4C);
        dest.writeInt(this.myCustNumlvl5C);
        // customerLevel and agentLevel sit at positions 9 and 10; a new field must be added to
        // this method and to the reader at the same position.
        dest.writeInt(this.customerLevel);
        dest.writeInt(this.agentLevel);
        dest.writeInt(this.myCustNumlvl1C);
        dest.writeInt(this.recommNum);
        dest.writeInt(this.novice);
        dest.writeInt(this.potential);
        dest.writeInt(this.loss);
        dest.writeInt(this.active);
        // The totals myCustNumAll and myCustNumAllToday come only after the sixteen counters
        // above, matching the reader.
        dest.writeInt(this.myCustNumAll);
        dest.writeInt(this.myCustNumAllToday);
        dest.writeInt(this.myCustNumlvl1);
        dest.writeInt(this.myCustNumlvl2);
        dest.writeInt(this.myCustNumlvl3);
        dest.writeInt(this.myCustNumlvl1Today);
        dest.writeInt(this.myCustNumlvl2Today);
        dest.writeInt(this.myCustNumlvl3Today);
    }


    /**
     * Reads back in writer order. If myCustomerAll 30 and myCustomerAllToday 2 were written first,
     * the first readInt yields 30 and the second 2. Reading them the other way round would
     * silently swap the two counts.
     */
    protected Mycustomer(Parcel in) {
        this.myCustomerAll = in.readInt();
        this.myCustomerAllToday = in.readInt();
        this.recommNum4 = in.readInt();
        this.recommNum5 = in.readInt();
        this.recommNum1 = in.readInt();
        this.myCustNumlvl2C = in.readInt();
        this.myCustNumlvl4C = in.readInt();
        this.myCustNumlvl5C = in.readInt();
        this.customerLevel = in.readInt();
        this.agentLevel = in.readInt();
        this.myCustNumlvl1C = in.readInt();
        this.recommNum = in.readInt();
        this.novice = in.readInt();
        this.potential = in.readInt();
        this.loss = in.readInt();
        this.active = in.readInt();
        this.myCustNumAll = in.readInt();
        this.myCustNumAllToday = in.readInt();
        // The three myCustNumlvl counters come before their Today variants, as in writeToParcel.
        this.myCustNumlvl1 = in.readInt();
        this.myCustNumlvl2 = in.readInt();
        this.myCustNumlvl3 = in.readInt();
        this.myCustNumlvl1Today = in.readInt();
        this.myCustNumlvl2Today = in.readInt();
        this.myCustNumlvl3Today = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild an instance; newArray returns an array of nulls.
     */
    public static final Creator<Mycustomer> CREATOR = new Creator<Mycustomer>() {
        @Override
        public Mycustomer createFromParcel(Parcel source) {
            return new Mycustomer(source);
        }

        @Override
        public Mycustomer[] newArray(int size) {
            return new Mycustomer[size];
        }
    };
}
