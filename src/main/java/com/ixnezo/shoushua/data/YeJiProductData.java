/*
 * Carries a monthly activity summary as a Parcelable passed between Android components: six scalar
 * counters and volumes, plus two lists of date-keyed entries. Setters fill it. writeToParcel
 * flattens the scalars first and the two lists last, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in the same order. The nested beans are not Parcelable, so
 * Parcel stores each list element through Java serialization, which is why both implement
 * Serializable.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class YeJiProductData implements Parcelable {
    private int avtice;//商户月活跃数  补贴依据
    private double myMonthVolume;//月交易套现额
    private double otherMonthVolume;//月交易消费额
    private int myCumulativeActive;//直接推荐的活跃商户
    private int otherCumulativeActive;//间接推广
    private int allCumulativeActive;//总公司累计授权量
    private List<DayTranBean> dayTran;
    private List<MonthTranBean> monthTran;
    public int getAvtice() {
        return avtice;
    }

    public void setAvtice(int avtice) {
        this.avtice = avtice;
    }

    public double getMyMonthVolume() {
        return myMonthVolume;
    }

    public void setMyMonthVolume(double myMonthVolume) {
        this.myMonthVolume = myMonthVolume;
    }


    public double getOtherMonthVolume() {
        return otherMonthVolume;
    }

    public void setOtherMonthVolume(double otherMonthVolume) {
        this.otherMonthVolume = otherMonthVolume;
    }


    public int getMyCumulativeActive() {
        return myCumulativeActive;
    }

    public void setMyCumulativeActive(int myCumulativeActive) {
        this.myCumulativeActive = myCumulativeActive;
    }

    public int getOtherCumulativeActive() {
        return otherCumulativeActive;
    }

    public void setOtherCumulativeActive(int otherCumulativeActive) {
        this.otherCumulativeActive = otherCumulativeActive;
    }

    public int getAllCumulativeActive() {
        return allCumulativeActive;
    }

    public void setAllCumulativeActive(int allCumulativeActive) {
        this.allCumulativeActive = allCumulativeActive;
    }

    public List<DayTranBean> getDayTran() {
        return dayTran;
    }

    public void setDayTran(List<DayTranBean> dayTran) {
        this.dayTran = dayTran;
    }

    public List<MonthTranBean> getMonthTran() {
        return monthTran;
    }

    public void setMonthTran(List<MonthTranBean> monthTran) {
        this.monthTran = monthTran;
    }

    /**
     * Has the same two String fields as MonthTranBean but is a distinct type, so each list
     * restores to its own element class.
     */
    public static class DayTranBean implements java.io.Serializable {
        private String dayTime;
        private String active;

        public String getDayTime() {
            return dayTime;
        }

        public void setDayTime(String dayTime) {
            this.dayTime = dayTime;
        }

        public String getActive() {
            return active;
        }

        public void setActive(String active) {
            this.active = active;
        }
    }
    /**
     * Has the same shape as DayTranBean; lists of it go through the same serialization path.
     */
    public static class MonthTranBean implements java.io.Serializable {
        private String dayTime;
        private String active;

        public String getDayTime() {
            return dayTime;
        }

        public void setDayTime(String dayTime) {
            this.dayTime = dayTime;
        }

        public String getActive() {
            return active;
        }

        public void setActive(String active) {
            this.active = active;
        }
    }

    /**
     * Returns 0 since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.avtice);
        dest.writeDouble(this.myMonthVolume);
        dest.writeDouble(this.otherMonthVolume);
        dest.writeInt(this.myCumulativeActive);
        dest.writeInt(this.otherCumulativeActive);
        dest.writeInt(this.allCumulativeActive);
        dest.writeList(this.dayTran);
        dest.writeList(this.monthTran);
    }

    public YeJiProductData() {
    }

    /**
     * Mirrors writeToParcel step by step. Each list is created empty before readList appends into
     * it, so a list written as null comes back as an empty list, not null. The bean's class loader
     * lets Parcel resolve the serialized element class.
     */
    protected YeJiProductData(Parcel in) {
        this.avtice = in.readInt();
        this.myMonthVolume = in.readDouble();
        this.otherMonthVolume = in.readDouble();
        this.myCumulativeActive = in.readInt();
        this.otherCumulativeActive = in.readInt();
        this.allCumulativeActive = in.readInt();
        this.dayTran = new ArrayList<YeJiProductData.DayTranBean>();
        in.readList(this.dayTran, YeJiProductData.DayTranBean.class.getClassLoader());
        this.monthTran = new ArrayList<YeJiProductData.MonthTranBean>();
        in.readList(this.monthTran, YeJiProductData.MonthTranBean.class.getClassLoader());
    }

    /**
     * Parcel looks up this static field by name to rebuild instances; newArray only sizes typed
     * arrays.
     */
    public static final Parcelable.Creator<YeJiProductData> CREATOR = new Parcelable.Creator<YeJiProductData>() {
        @Override
        public YeJiProductData createFromParcel(Parcel source) {
            return new YeJiProductData(source);
        }

        @Override
        public YeJiProductData[] newArray(int size) {
            return new YeJiProductData[size];
        }
    };
}
