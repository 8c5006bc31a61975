/*
 * Holds two money totals, a level and three lists of per-channel rate entries, and carries them
 * between Android components in a Parcel. writeToParcel writes the two doubles, then the int, then
 * the three lists, in a fixed order. The Parcel constructor reads them back in that same order, so
 * the two methods must change together. The three nested bean types are Serializable rather than
 * Parcelable, so each list element is stored as a serialized value. The second and third bean
 * types add two String fields to the first one's three.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewRateData implements Parcelable {

    private double goldMoney;
    private double sliverMoney;
    private int level;
    /**
     * Each list is null on a new instance until its setter runs. After unparcelling, each is
     * non-null, because the Parcel constructor assigns a new ArrayList before filling it.
     */
    private List<RldListBean> rldList;
    private List<RldList2Bean> rldList2;
    private List<RldList3Bean> rldList3;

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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<RldListBean> getRldList() {
        return rldList;
    }

    public void setRldList(List<RldListBean> rldList) {
        this.rldList = rldList;
    }

    public List<RldList2Bean> getRldList2() {
        return rldList2;
    }

    public void setRldList2(List<RldList2Bean> rldList2) {
        this.rldList2 = rldList2;
    }

    public List<RldList3Bean> getRldList3() {
        return rldList3;
    }

    public void setRldList3(List<RldList3Bean> rldList3) {
        this.rldList3 = rldList3;
    }



    /**
     * Rate entry for the first list; implementing Serializable lets Parcel.writeList store it
     * without a Parcelable implementation.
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

    /**
     * Repeats RldListBean's three fields and adds two Strings; it shares no supertype with the
     * other beans beyond Serializable.
     */
    public static class RldList2Bean implements Serializable {

        private String channelName;
        private double goldRate;
        private double sliverRate;
        private String ordinary;
        private String optimization;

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

        public String getOrdinary() {
            return ordinary;
        }

        public void setOrdinary(String ordinary) {
            this.ordinary = ordinary;
        }

        public String getOptimization() {
            return optimization;
        }

        public void setOptimization(String optimization) {
            this.optimization = optimization;
        }
    }

    /**
     * Has the same fields as RldList2Bean but is a distinct class, so a value of one type cannot
     * be put in the other's list.
     */
    public static class RldList3Bean implements Serializable {

        private String channelName;
        private double goldRate;
        private double sliverRate;
        private String ordinary;
        private String optimization;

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

        public String getOrdinary() {
            return ordinary;
        }

        public void setOrdinary(String ordinary) {
            this.ordinary = ordinary;
        }

        public String getOptimization() {
            return optimization;
        }

        public void setOptimization(String optimization) {
            this.optimization = optimization;
        }
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor; newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<NewRateData> CREATOR = new Creator<NewRateData>() {
        @Override
        public NewRateData createFromParcel(Parcel source) {
            return new NewRateData(source);
        }

        @Override
        public NewRateData[] newArray(int size) {
            return new NewRateData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means none of the written values are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.goldMoney);
        dest.writeDouble(this.sliverMoney);
        dest.writeInt(this.level);
        // The lists go last and in field order, and the constructor reads them in this same order;
        // each element passes through Serializable because the beans are not Parcelable.
        dest.writeList(this.rldList);
        dest.writeList(this.rldList2);
        dest.writeList(this.rldList3);
    }

    public NewRateData() {
    }

    protected NewRateData(Parcel in) {
        this.goldMoney = in.readDouble();
        this.sliverMoney = in.readDouble();
        this.level = in.readInt();
        // A fresh list is created first because readList fills the list it is given rather than
        // returning one. The bean's class loader lets the serialized elements resolve their class.
        this.rldList = new ArrayList<RldListBean>();
        in.readList(this.rldList, RldListBean.class.getClassLoader());
        this.rldList2 = new ArrayList<RldList2Bean>();
        in.readList(this.rldList2, RldList2Bean.class.getClassLoader());
        this.rldList3 = new ArrayList<RldList3Bean>();
        in.readList(this.rldList3, RldList3Bean.class.getClassLoader());
    }
}
