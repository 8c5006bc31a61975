/*
 * Carries the user's earnings summary: a total, the current balance, figures for today, yesterday
 * and the day before, and a breakdown list by category. The five doubles are parcelled in a fixed
 * order, followed by the list. The list items are plain Serializable beans, so Parcel stores each
 * one with Java serialization rather than as a Parcelable. Nothing here sums the list or checks it
 * against balanceAll; in the sample, 0.316 + 8840.98 + 11168.22 ≈ 20009.52 matches balanceAll, but
 * that agreement comes from the input, not from this class.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyProfiteData implements Parcelable{


    /**
     * balanceAll : 20009.52
     * currentBalance : 0.42
     * balanceToday : 0.0
     * balanceYesterday : -49.0
     * balanceBeforeYesterday : -9258.0
     * profiteList : [{"balance":0.31597222,"balanceName":"礼品回收"},{"balance":8840.98,"balanceName":"手刷"},{"balance":11168.22263888889,"balanceName":"POS"}]
     */

    private double balanceAll;
    private double currentBalance;
    private double balanceToday;
    /**
     * Negative values are valid, as the sample values -49.0 and -9258.0 show, so code that
     * displays these figures must handle a sign.
     */
    private double balanceYesterday;
    private double balanceBeforeYesterday;
    private List<ProfiteListBean> profiteList;

    public double getBalanceAll() {
        return balanceAll;
    }

    public void setBalanceAll(double balanceAll) {
        this.balanceAll = balanceAll;
    }

    public double getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(double currentBalance) {
        this.currentBalance = currentBalance;
    }

    public double getBalanceToday() {
        return balanceToday;
    }

    public void setBalanceToday(double balanceToday) {
        this.balanceToday = balanceToday;
    }

    public double getBalanceYesterday() {
        return balanceYesterday;
    }

    public void setBalanceYesterday(double balanceYesterday) {
        this.balanceYesterday = balanceYesterday;
    }

    public double getBalanceBeforeYesterday() {
        return balanceBeforeYesterday;
    }

    public void setBalanceBeforeYesterday(double balanceBeforeYesterday) {
        this.balanceBeforeYesterday = balanceBeforeYesterday;
    }

    public List<ProfiteListBean> getProfiteList() {
        return profiteList;
    }

    public void setProfiteList(List<ProfiteListBean> profiteList) {
        this.profiteList = profiteList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.balanceAll);
        dest.writeDouble(this.currentBalance);
        dest.writeDouble(this.balanceToday);
        dest.writeDouble(this.balanceYesterday);
        dest.writeDouble(this.balanceBeforeYesterday);
        // writeList stores each bean through writeValue, which uses Java serialization because
        // ProfiteListBean is Serializable and not Parcelable; a field added to the bean that
        // cannot be serialized would make this call throw.
        dest.writeList(this.profiteList);
    }

    public MyProfiteData() {
    }

    protected MyProfiteData(Parcel in) {
        this.balanceAll = in.readDouble();
        this.currentBalance = in.readDouble();
        this.balanceToday = in.readDouble();
        this.balanceYesterday = in.readDouble();
        this.balanceBeforeYesterday = in.readDouble();
        // The list is created first because readList appends into an existing list; a list written
        // as null therefore comes back empty instead of null.
        this.profiteList = new ArrayList<ProfiteListBean>();
        // The bean's class loader is passed so that deserialization can resolve ProfiteListBean.
        in.readList(this.profiteList, ProfiteListBean.class.getClassLoader());
    }

    public static final Creator<MyProfiteData> CREATOR = new Creator<MyProfiteData>() {
        @Override
        public MyProfiteData createFromParcel(Parcel source) {
            return new MyProfiteData(source);
        }

        @Override
        public MyProfiteData[] newArray(int size) {
            return new MyProfiteData[size];
        }
    };

    /**
     * A Serializable bean for one category's earnings; it declares no serialVersionUID, so Java
     * computes a default one, and changing the bean's fields changes that ID.
     */
    public static class ProfiteListBean implements Serializable {
        /**
         * balance : 0.31597222
         * balanceName : 礼品回收
         */

        private double balance;
        private String balanceName;
        /**
         * saleType does not appear in the sample entries, so it stays null unless it is set.
         */
        private String saleType;

        public String getSaleType() {
            return saleType;
        }

        public void setSaleType(String saleType) {
            this.saleType = saleType;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public String getBalanceName() {
            return balanceName;
        }

        public void setBalanceName(String balanceName) {
            this.balanceName = balanceName;
        }
    }
}
