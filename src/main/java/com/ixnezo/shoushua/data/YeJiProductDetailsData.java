/*
 * Wraps a single list of per-merchant detail rows so the whole list can pass between Android
 * components as one Parcelable. The parcel holds only that list, written with writeList and
 * restored with readList into a fresh ArrayList.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YeJiProductDetailsData implements Parcelable {
    private List<ProctListBean> proctList;

    public List<ProctListBean> getProctList() {
        return proctList;
    }

    public void setProctList(List<ProctListBean> proctList) {
        this.proctList = proctList;
    }

    /**
     * Holds three String fields; being Serializable lets Parcel store each row as a serialized
     * object.
     */
    public static class ProctListBean implements Serializable {
        private String saruName;
        private String procSn;//商户编号
        private String activeTime;//激活时间

        public String getSaruName() {
            return saruName;
        }

        public void setSaruName(String saruName) {
            this.saruName = saruName;
        }

        public String getProcSn() {
            return procSn;
        }

        public void setProcSn(String procSn) {
            this.procSn = procSn;
        }

        public String getActiveTime() {
            return activeTime;
        }

        public void setActiveTime(String activeTime) {
            this.activeTime = activeTime;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.proctList);
    }

    public YeJiProductDetailsData() {
    }

    /**
     * The empty list is created before readList because readList appends to an existing list, so a
     * list written as null comes back empty.
     */
    protected YeJiProductDetailsData(Parcel in) {
        this.proctList = new ArrayList<YeJiProductDetailsData.ProctListBean>();
        in.readList(this.proctList, YeJiProductDetailsData.ProctListBean.class.getClassLoader());
    }

    /**
     * Parcel finds this creator to rebuild instances.
     */
    public static final Parcelable.Creator<YeJiProductDetailsData> CREATOR = new Parcelable.Creator<YeJiProductDetailsData>() {
        @Override
        public YeJiProductDetailsData createFromParcel(Parcel source) {
            return new YeJiProductDetailsData(source);
        }

        @Override
        public YeJiProductDetailsData[] newArray(int size) {
            return new YeJiProductDetailsData[size];
        }
    };
}
