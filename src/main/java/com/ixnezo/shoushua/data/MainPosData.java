/*
 * Holds one POS product entry for the home page: three int ids (hpgId, gdsId, brandId) and five
 * strings. It is passed between Android components as a Parcelable. writeToParcel and the
 * protected Parcel constructor move the fields in one shared order, with brandId placed between
 * the strings rather than beside the other ints.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MainPosData implements Parcelable {

    /**
     * The ints hpgId, gdsId and brandId default to 0 until set, so 0 cannot tell an unset id from
     * a real 0.
     */
    private int hpgId;
    private int gdsId;
    private String hpgPicurl;         //主页滚动图的路径
    private String hpgName;           //  pos机的名字
    private String hpgGoodurl;
    private int brandId;              //品牌表的外键
    private String createTime;
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getHpgId() {
        return hpgId;
    }

    public void setHpgId(int hpgId) {
        this.hpgId = hpgId;
    }

    public int getGdsId() {
        return gdsId;
    }

    public void setGdsId(int gdsId) {
        this.gdsId = gdsId;
    }

    public String getHpgPicurl() {
        return hpgPicurl;
    }

    public void setHpgPicurl(String hpgPicurl) {
        this.hpgPicurl = hpgPicurl;
    }

    public String getHpgName() {
        return hpgName;
    }

    public void setHpgName(String hpgName) {
        this.hpgName = hpgName;
    }

    public String getHpgGoodurl() {
        return hpgGoodurl;
    }

    public void setHpgGoodurl(String hpgGoodurl) {
        this.hpgGoodurl = hpgGoodurl;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Leaves the ints at 0 and the strings null until set.
     */
    public MainPosData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is two ints, three strings, one int, then two strings. The Parcel constructor
        // must use the same sequence.
        dest.writeInt(this.hpgId);
        dest.writeInt(this.gdsId);
        dest.writeString(this.hpgPicurl);
        dest.writeString(this.hpgName);
        dest.writeString(this.hpgGoodurl);
        // brandId sits between strings in the layout. Moving it next to the other ints in only one
        // of the two methods would misread every field after it.
        dest.writeInt(this.brandId);
        dest.writeString(this.createTime);
        dest.writeString(this.remark);
    }

    /**
     * Reads in exactly the writeToParcel order, including brandId after hpgGoodurl.
     */
    protected MainPosData(Parcel in) {
        this.hpgId = in.readInt();
        this.gdsId = in.readInt();
        this.hpgPicurl = in.readString();
        this.hpgName = in.readString();
        this.hpgGoodurl = in.readString();
        this.brandId = in.readInt();
        this.createTime = in.readString();
        this.remark = in.readString();
    }

    /**
     * Rebuilds a MainPosData from a Parcel; newArray only allocates.
     */
    public static final Creator<MainPosData> CREATOR = new Creator<MainPosData>() {
        @Override
        public MainPosData createFromParcel(Parcel source) {
            return new MainPosData(source);
        }

        @Override
        public MainPosData[] newArray(int size) {
            return new MainPosData[size];
        }
    };
}
