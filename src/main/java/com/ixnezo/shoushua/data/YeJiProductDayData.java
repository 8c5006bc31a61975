/*
 * Carries one day's team activity figures, a list of per-entry records and two monthly volumes as
 * a Parcelable passed between Android components. The parcel layout interleaves types: two ints,
 * then the list, then two doubles, and the Parcel constructor must read them in that same
 * sequence. List entries are Serializable beans, so Parcel writes each one through Java
 * serialization inside writeList.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class YeJiProductDayData implements Parcelable {
    private int myDayTeamAct;//我的团队当天新增活跃
    private int otherDayTeamAct;//其他团队当天新增活跃
    private List<ProctListBean> proctList;
    private double myMonthVolume;//月交易套现额
    private double otherMonthVolume;//月交易消费额

    public int getMyDayTeamAct() {
        return myDayTeamAct;
    }

    public void setMyDayTeamAct(int myDayTeamAct) {
        this.myDayTeamAct = myDayTeamAct;
    }

    public int getOtherDayTeamAct() {
        return otherDayTeamAct;
    }

    public void setOtherDayTeamAct(int otherDayTeamAct) {
        this.otherDayTeamAct = otherDayTeamAct;
    }

    public List<ProctListBean> getProctList() {
        return proctList;
    }

    public void setProctList(List<ProctListBean> proctList) {
        this.proctList = proctList;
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

    /**
     * A plain serializable record; its fields are not laid out in the outer parcel directly but
     * travel as one serialized object per list element.
     */
    public static class ProctListBean implements java.io.Serializable {
        private int activeNum;
        private String saruLruid;
        private String saruName;
        private String myTeam;//本团队或者其他团队
        private String teamType;//下级熊款或者开劵销售

        public int getActiveNum() {
            return activeNum;
        }

        public void setActiveNum(int activeNum) {
            this.activeNum = activeNum;
        }

        public String getSaruLruid() {
            return saruLruid;
        }

        public void setSaruLruid(String saruLruid) {
            this.saruLruid = saruLruid;
        }

        public String getSaruName() {
            return saruName;
        }

        public void setSaruName(String saruName) {
            this.saruName = saruName;
        }

        public String getMyTeam() {
            return myTeam;
        }

        public void setMyTeam(String myTeam) {
            this.myTeam = myTeam;
        }

        public String getTeamType() {
            return teamType;
        }

        public void setTeamType(String teamType) {
            this.teamType = teamType;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.myDayTeamAct);
        dest.writeInt(this.otherDayTeamAct);
        dest.writeList(this.proctList);
        dest.writeDouble(this.myMonthVolume);
        dest.writeDouble(this.otherMonthVolume);
    }

    public YeJiProductDayData() {
    }

    /**
     * Reads in write order. proctList is built empty first because readList only appends, so a
     * list written as null is returned empty; the class loader resolves ProctListBean during
     * deserialization.
     */
    protected YeJiProductDayData(Parcel in) {
        this.myDayTeamAct = in.readInt();
        this.otherDayTeamAct = in.readInt();
        this.proctList = new ArrayList<YeJiProductDayData.ProctListBean>();
        in.readList(this.proctList, YeJiProductDayData.ProctListBean.class.getClassLoader());
        this.myMonthVolume = in.readDouble();
        this.otherMonthVolume = in.readDouble();
    }

    /**
     * Parcel uses this static creator to rebuild this type; newArray just allocates.
     */
    public static final Parcelable.Creator<YeJiProductDayData> CREATOR = new Parcelable.Creator<YeJiProductDayData>() {
        @Override
        public YeJiProductDayData createFromParcel(Parcel source) {
            return new YeJiProductDayData(source);
        }

        @Override
        public YeJiProductDayData[] newArray(int size) {
            return new YeJiProductDayData[size];
        }
    };
}
