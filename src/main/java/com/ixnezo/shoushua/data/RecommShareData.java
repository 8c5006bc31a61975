/*
 * Wraps a list of image-name entries and parcels it as one list, so the whole list crosses a
 * Parcel in a single writeList and readList pair.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  分享列表数据
 */

public class RecommShareData implements Parcelable {
    private List<ImgInfoBean> imgInfo;

    public List<ImgInfoBean> getImgInfo() {
        return imgInfo;
    }

    public void setImgInfo(List<ImgInfoBean> imgInfo) {
        this.imgInfo = imgInfo;
    }

    /**
     * Implementing Serializable is what lets writeList store these entries, since they are not
     * Parcelable.
     */
    public static class ImgInfoBean implements Serializable {
        /**
         * imgName : my_red_bag
         */

        private String imgName;

        public String getImgName() {
            return imgName;
        }

        public void setImgName(String imgName) {
            this.imgName = imgName;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.imgInfo);
    }

    public RecommShareData() {
    }

    protected RecommShareData(Parcel in) {
        // readList adds into an existing list, so a fresh ArrayList is created first; a null
        // imgInfo that was written comes back as this empty list, not as null.
        this.imgInfo = new ArrayList<ImgInfoBean>();
        in.readList(this.imgInfo, ImgInfoBean.class.getClassLoader());
    }

    public static final Creator<RecommShareData> CREATOR = new Creator<RecommShareData>() {
        @Override
        public RecommShareData createFromParcel(Parcel source) {
            return new RecommShareData(source);
        }

        @Override
        public RecommShareData[] newArray(int size) {
            return new RecommShareData[size];
        }
    };
}
