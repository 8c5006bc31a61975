/*
 * Holds two double amounts and a list of per-channel rate entries, and flattens them into an
 * Android Parcel. The doubles go in first and the list last, and the Parcel constructor reads them
 * in that order. The list elements, RldListBean, are Serializable rather than Parcelable, so each
 * one is written through Java serialization inside the parcel.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JoinAgent implements Parcelable{
    private double goldMoney;
    private double sliverMoney;
    private List<RldListBean> rldList;

    public double getGoldMoney() {
        return goldMoney;
    }

    public void setGoldMoney(double goldMoney) {
        this.goldMoney = goldMoney;
    }

    public double getSliverMoney() {
        return sliverMoney;
    }

    public void setSliverMoney(double sliverMoney) {
        this.sliverMoney = sliverMoney;
    }

    public List<RldListBean> getRldList() {
        return rldList;
    }

    public void setRldList(List<RldListBean> rldList) {
        this.rldList = rldList;
    }

    /**
     * Holds one channel's name and two rates. It is serialized whole inside the parcel, so its own
     * fields need no order rules.
     */
    public static class RldListBean implements Serializable {
        private String channelName;
        private double goldRate;
        private double sliverRate;

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public double getGoldRate() {
            return goldRate;
        }

        public void setGoldRate(double goldRate) {
            this.goldRate = goldRate;
        }

        public double getSliverRate() {
            return sliverRate;
        }

        public void setSliverRate(double sliverRate) {
            this.sliverRate = sliverRate;
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.goldMoney);
        dest.writeDouble(this.sliverMoney);
        // A null list is still written, as a length of -1, and the reader turns that into an empty
        // list rather than null.
        dest.writeList(this.rldList);
    }

    public JoinAgent() {
    }

    protected JoinAgent(Parcel in) {
        this.goldMoney = in.readDouble();
        this.sliverMoney = in.readDouble();
        // readList appends to an existing list, so one is created here first. The class loader
        // passed in lets the element class be resolved.
        this.rldList = new ArrayList<RldListBean>();
        in.readList(this.rldList, RldListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<JoinAgent> CREATOR = new Parcelable.Creator<JoinAgent>() {
        @Override
        public JoinAgent createFromParcel(Parcel source) {
            return new JoinAgent(source);
        }

        @Override
        public JoinAgent[] newArray(int size) {
            return new JoinAgent[size];
        }
    };
}
