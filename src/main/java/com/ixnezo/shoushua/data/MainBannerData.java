/*
 * Holds one banner record, an int ahpId and four strings (ahpName, ahpUrl, ahpPath, createTime).
 * It is passed between Android components as a Parcelable. writeToParcel and the protected Parcel
 * constructor move the fields in the same order, id first.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MainBannerData implements Parcelable {

    private int ahpId;
    private String ahpName;
    private String ahpUrl;
    private String ahpPath;
    private String createTime;

    public int getAhpId() {
        return ahpId;
    }

    public void setAhpId(int ahpId) {
        this.ahpId = ahpId;
    }

    public String getAhpName() {
        return ahpName;
    }

    public void setAhpName(String ahpName) {
        this.ahpName = ahpName;
    }

    public String getAhpUrl() {
        return ahpUrl;
    }

    public void setAhpUrl(String ahpUrl) {
        this.ahpUrl = ahpUrl;
    }

    public String getAhpPath() {
        return ahpPath;
    }

    public void setAhpPath(String ahpPath) {
        this.ahpPath = ahpPath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first and the four strings follow. The Parcel constructor reads in exactly
        // this order.
        dest.writeInt(this.ahpId);
        dest.writeString(this.ahpName);
        dest.writeString(this.ahpUrl);
        dest.writeString(this.ahpPath);
        dest.writeString(this.createTime);
    }

    /**
     * Leaves ahpId at 0 and the strings null until set.
     */
    public MainBannerData() {
    }

    /**
     * Must read in the same sequence as writeToParcel. A field added to one method needs the same
     * slot in the other.
     */
    protected MainBannerData(Parcel in) {
        this.ahpId = in.readInt();
        this.ahpName = in.readString();
        this.ahpUrl = in.readString();
        this.ahpPath = in.readString();
        this.createTime = in.readString();
    }

    /**
     * Rebuilds a MainBannerData from a Parcel; newArray only allocates.
     */
    public static final Creator<MainBannerData> CREATOR = new Creator<MainBannerData>() {
        @Override
        public MainBannerData createFromParcel(Parcel source) {
            return new MainBannerData(source);
        }

        @Override
        public MainBannerData[] newArray(int size) {
            return new MainBannerData[size];
        }
    };
}
