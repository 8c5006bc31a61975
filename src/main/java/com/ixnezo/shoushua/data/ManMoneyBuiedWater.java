/*
 * Holds one purchase record of an investment product as ten plain strings, filled through the
 * no-arg constructor and setters and passed between Android components as a Parcelable.
 * writeToParcel writes the ten fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The two lists must stay in step: a Parcel
 * keeps no field names, so a swapped line would quietly put one value into another field. No value
 * is parsed or checked, so amounts and dates stay exactly as supplied.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ManMoneyBuiedWater implements Parcelable {


    /**
     * balDate2 : 投资时间
     * inv_money : 投资金额
     * invDate2 : 转账时间
     * pro_money : 转账金额
     * setleteSatus :转账状态
     * saruBelonggroup : 投资周期
     * pro_fun_money : 收益金额
     * inv_income :预计收益
     * pro_desc :投资产品描述
     * pro_name :  投资产品名

     */
    private String balDate2;
    /**
     * Every field is a String, amounts included, so no rounding or number format is applied here;
     * callers must parse before any arithmetic, and null is an allowed value for each field.
     */
    private String inv_money;
    private String invDate2;
    private String pro_money;
    private String setleteSatus;
    private String saruBelonggroup;
    private String pro_fun_money;
    private String inv_income;
    private String pro_desc;
    private String pro_name;

    public void setBalDate2(String balDate2) {
        this.balDate2 = balDate2;
    }

    public void setInv_money(String inv_money) {
        this.inv_money = inv_money;
    }

    public void setInvDate2(String invDate2) {
        this.invDate2 = invDate2;
    }

    public void setPro_money(String pro_money) {
        this.pro_money = pro_money;
    }

    public void setSetleteSatus(String setleteSatus) {
        this.setleteSatus = setleteSatus;
    }

    public void setSaruBelonggroup(String saruBelonggroup) {
        this.saruBelonggroup = saruBelonggroup;
    }

    public void setPro_fun_money(String pro_fun_money) {
        this.pro_fun_money = pro_fun_money;
    }

    public void setInv_income(String inv_income) {
        this.inv_income = inv_income;
    }

    public void setPro_desc(String pro_desc) {
        this.pro_desc = pro_desc;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getBalDate2() {
        return balDate2;
    }

    public String getInv_money() {
        return inv_money;
    }

    public String getInvDate2() {
        return invDate2;
    }

    public String getPro_money() {
        return pro_money;
    }

    public String getSetleteSatus() {
        return setleteSatus;
    }

    public String getSaruBelonggroup() {
        return saruBelonggroup;
    }

    public String getPro_fun_money() {
        return pro_fun_money;
    }

    public String getInv_income() {
        return inv_income;
    }

    public String getPro_desc() {
        return pro_desc;
    }

    public String getPro_name() {
        return pro_name;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order runs from balDate2 to pro_name, and the Parcel constructor must read in
        // exactly this order; writeString accepts null, so unset fields come back as null after a
        // round trip.
        dest.writeString(this.balDate2);
        dest.writeString(this.inv_money);
        dest.writeString(this.invDate2);
        dest.writeString(this.pro_money);
        dest.writeString(this.setleteSatus);
        dest.writeString(this.saruBelonggroup);
        dest.writeString(this.pro_fun_money);
        dest.writeString(this.inv_income);
        dest.writeString(this.pro_desc);
        dest.writeString(this.pro_name);
    }

    /**
     * Needed next to the Parcel constructor so callers can create an empty record and fill it with
     * setters; every field starts null.
     */
    public ManMoneyBuiedWater() {
    }

    /**
     * Each readString takes the next string from the parcel, so these lines must mirror
     * writeToParcel one for one.
     */
    protected ManMoneyBuiedWater(Parcel in) {
        this.balDate2 = in.readString();
        this.inv_money = in.readString();
        this.invDate2 = in.readString();
        this.pro_money = in.readString();
        this.setleteSatus = in.readString();
        this.saruBelonggroup = in.readString();
        this.pro_fun_money = in.readString();
        this.inv_income = in.readString();
        this.pro_desc = in.readString();
        this.pro_name = in.readString();
    }

    /**
     * Android finds this field by its name when unparcelling, so it has to stay public, static and
     * called CREATOR.
     */
    public static final Parcelable.Creator<ManMoneyBuiedWater> CREATOR = new Parcelable.Creator<ManMoneyBuiedWater>() {
        @Override
        public ManMoneyBuiedWater createFromParcel(Parcel source) {
            return new ManMoneyBuiedWater(source);
        }

        @Override
        public ManMoneyBuiedWater[] newArray(int size) {
            // Only allocates the array; every slot starts null.
            return new ManMoneyBuiedWater[size];
        }
    };
}
