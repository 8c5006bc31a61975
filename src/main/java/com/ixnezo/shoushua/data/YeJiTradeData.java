/*
 * Carries three monthly trade volumes and two lists of dated volume entries as a Parcelable passed
 * between Android components. writeToParcel writes the doubles, then dayTran, then monthTran, and
 * the protected Parcel constructor, called by CREATOR, reads them back in that order. Both nested
 * beans are plain Serializable types, so Parcel stores each list element through Java
 * serialization.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YeJiTradeData implements Parcelable {

    private double monthVolume;//总共交易额
    private double myMonthVolume;//我的交易额
    private double otherMonthVolume;//其他交易额
    private List<DayTranBean> dayTran;
    private List<MonthTranBean> monthTran;

    public double getMonthVolume() {
        return monthVolume;
    }

    public void setMonthVolume(double monthVolume) {
        this.monthVolume = monthVolume;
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
     * Holds one entry per dayTime with a double volume; it is serialized whole when the list is
     * parcelled.
     */
    public static class DayTranBean implements Serializable {
        private String dayTime;
        private double tradingVolume;

        public String getDayTime() {
            return dayTime;
        }

        public void setDayTime(String dayTime) {
            this.dayTime = dayTime;
        }

        public double getTradingVolume() {
            return tradingVolume;
        }

        public void setTradingVolume(double tradingVolume) {
            this.tradingVolume = tradingVolume;
        }
    }

    /**
     * Has the same dayTime and volume as DayTranBean plus saruName and teamType; as a separate
     * Serializable class, all four fields travel with each serialized element.
     */
    public static class MonthTranBean implements Serializable {
        private String dayTime;
        private double tradingVolume;
        private String saruName;
        private String teamType;//本团队还是其他团队

        public String getSaruName() {
            return saruName;
        }

        public void setSaruName(String saruName) {
            this.saruName = saruName;
        }

        public String getTeamType() {
            return teamType;
        }

        public void setTeamType(String teamType) {
            this.teamType = teamType;
        }

        public String getDayTime() {
            return dayTime;
        }

        public void setDayTime(String dayTime) {
            this.dayTime = dayTime;
        }

        public double getTradingVolume() {
            return tradingVolume;
        }

        public void setTradingVolume(double tradingVolume) {
            this.tradingVolume = tradingVolume;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.monthVolume);
        dest.writeDouble(this.myMonthVolume);
        dest.writeDouble(this.otherMonthVolume);
        dest.writeList(this.dayTran);
        dest.writeList(this.monthTran);
    }

    public YeJiTradeData() {
    }

    /**
     * Reads in exact write order. Each list starts empty and readList appends into it, so a null
     * list comes back empty and a list of two DayTranBean entries comes back with two.
     */
    protected YeJiTradeData(Parcel in) {
        this.monthVolume = in.readDouble();
        this.myMonthVolume = in.readDouble();
        this.otherMonthVolume = in.readDouble();
        this.dayTran = new ArrayList<YeJiTradeData.DayTranBean>();
        in.readList(this.dayTran, YeJiTradeData.DayTranBean.class.getClassLoader());
        this.monthTran = new ArrayList<YeJiTradeData.MonthTranBean>();
        in.readList(this.monthTran, YeJiTradeData.MonthTranBean.class.getClassLoader());
    }

    /**
     * Parcel uses this static creator to rebuild instances; newArray only allocates.
     */
    public static final Parcelable.Creator<YeJiTradeData> CREATOR = new Parcelable.Creator<YeJiTradeData>() {
        @Override
        public YeJiTradeData createFromParcel(Parcel source) {
            return new YeJiTradeData(source);
        }

        @Override
        public YeJiTradeData[] newArray(int size) {
            return new YeJiTradeData[size];
        }
    };
}
