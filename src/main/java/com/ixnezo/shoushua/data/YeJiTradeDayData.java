/*
 * Holds two monthly volumes plus a per-team list and moves them between Android components as a
 * Parcelable. The two doubles are written first and the list last, and the Parcel constructor
 * reads them back in that same order. Each ListTeamBean goes into the parcel as one
 * Java-serialized object, so all six of its fields travel together.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class YeJiTradeDayData implements Parcelable {
    private double myMonthVolume;//我的交易额
    private double otherMonthVolume;//其他交易额
    private List<ListTeamBean> listTeam;//每天列表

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

    public List<ListTeamBean> getListTeam() {
        return listTeam;
    }

    public void setListTeam(List<ListTeamBean> listTeam) {
        this.listTeam = listTeam;
    }

    /**
     * Has six fields, five Strings and one double; implementing Serializable is what lets
     * writeList store these rows.
     */
    public static class ListTeamBean implements java.io.Serializable {
        private String teamName;//团队名称
        private String recommType;//下级商户或开卷销售
        private String myTeam;//本团队或者其他团队
        private double tradingVolume;
        private String teamType;

        private String saruLruid;//其他团队流水号

        public String getTeamType() {
            return teamType;
        }

        public void setTeamType(String teamType) {
            this.teamType = teamType;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public double getTradingVolume() {
            return tradingVolume;
        }

        public void setTradingVolume(double tradingVolume) {
            this.tradingVolume = tradingVolume;
        }

        public String getMyTeam() {
            return myTeam;
        }

        public void setMyTeam(String myTeam) {
            this.myTeam = myTeam;
        }

        public String getRecommType() {
            return recommType;
        }

        public void setRecommType(String recommType) {
            this.recommType = recommType;
        }

        public String getSaruLruid() {
            return saruLruid;
        }

        public void setSaruLruid(String saruLruid) {
            this.saruLruid = saruLruid;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.myMonthVolume);
        dest.writeDouble(this.otherMonthVolume);
        dest.writeList(this.listTeam);
    }

    public YeJiTradeDayData() {
    }

    /**
     * Matches the write order. listTeam is created empty because readList appends, so a null list
     * is restored as an empty one; the bean's class loader resolves its class while deserializing.
     */
    protected YeJiTradeDayData(Parcel in) {
        this.myMonthVolume = in.readDouble();
        this.otherMonthVolume = in.readDouble();
        this.listTeam = new ArrayList<YeJiTradeDayData.ListTeamBean>();
        in.readList(this.listTeam, YeJiTradeDayData.ListTeamBean.class.getClassLoader());
    }

    /**
     * Parcel reads this static field to rebuild instances; newArray only allocates the array.
     */
    public static final Parcelable.Creator<YeJiTradeDayData> CREATOR = new Parcelable.Creator<YeJiTradeDayData>() {
        @Override
        public YeJiTradeDayData createFromParcel(Parcel source) {
            return new YeJiTradeDayData(source);
        }

        @Override
        public YeJiTradeDayData[] newArray(int size) {
            return new YeJiTradeDayData[size];
        }
    };
}
