/*
 * Describes one entry in a list of payment choices and carries it across components as a Parcel.
 * Its fields include a channel number, an image address, a display name, three rates, minimum and
 * maximum amounts, several int codes, a URL and a remark. The parcel write and read run through
 * the fields in one shared order, which differs from the declaration order, so edits must follow
 * writeToParcel rather than the field list.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 点付流水 更多数据
 */

public class ChoosePayListData implements Parcelable {
    
    /**
     * The empty-string default applies only to objects built with the no-arg constructor. The
     * Parcel constructor replaces it with whatever readString returns, which is null if null was
     * written.
     */
    private String channelNo = "";
    private String imgUrl;
    /**
     * isRedBag and isCore are stored as ints, not booleans, and are passed through without
     * interpretation.
     */
    private int isRedBag;
    private String transName;
    private double rate;
    private int type;
    /**
     * Nothing here enforces minAmt <= maxAmt; both are copied as received.
     */
    private double minAmt;
    private double maxAmt;
    private int return_type;
    private int trans_type;
    private double rate1;
    private double rate2;
    private int isCore;
    private String transUrl;
    private String remark;
    
    public String getRemark() {
        return remark;
    }
    
    public void setRemark(String remark) {
        this.remark = remark;
    }
    
    public String getChannelNo() {
        return channelNo;
    }
    
    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }
    
    public String getImgUrl() {
        return imgUrl;
    }
    
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    
    public int getIsRedBag() {
        return isRedBag;
    }
    
    public void setIsRedBag(int isRedBag) {
        this.isRedBag = isRedBag;
    }
    
    public String getTransName() {
        return transName;
    }
    
    public void setTransName(String transName) {
        this.transName = transName;
    }
    
    public double getRate() {
        return rate;
    }
    
    public void setRate(double rate) {
        this.rate = rate;
    }
    
    public int getType() {
        return type;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public double getMinAmt() {
        return minAmt;
    }
    
    public void setMinAmt(double minAmt) {
        this.minAmt = minAmt;
    }
    
    public double getMaxAmt() {
        return maxAmt;
    }
    
    public void setMaxAmt(double maxAmt) {
        this.maxAmt = maxAmt;
    }
    
    public String getTransUrl() {
        return transUrl;
    }
    
    public void setTransUrl(String transUrl) {
        this.transUrl = transUrl;
    }
    
    public int getReturn_type() {
        return return_type;
    }
    
    public void setReturn_type(int return_type) {
        this.return_type = return_type;
    }
    
    public int getTrans_type() {
        return trans_type;
    }
    
    public void setTrans_type(int trans_type) {
        this.trans_type = trans_type;
    }
    
    public double getRate1() {
        return rate1;
    }
    
    public void setRate1(double rate1) {
        this.rate1 = rate1;
    }
    
    public double getRate2() {
        return rate2;
    }
    
    public void setRate2(double rate2) {
        this.rate2 = rate2;
    }
    
    public int getIsCore() {
        return isCore;
    }
    
    public void setIsCore(int isCore) {
        this.isCore = isCore;
    }
    
    /**
     * Leaves channelNo as "", the other strings null and all numbers zero.
     */
    public ChoosePayListData() {
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is channelNo, imgUrl, isRedBag, transName, remark, rate, type, minAmt, maxAmt,
        // transUrl, return_type, trans_type, rate1, rate2, isCore. Note that remark comes right
        // after transName, although it is declared last.
        dest.writeString(this.channelNo);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.isRedBag);
        dest.writeString(this.transName);
        dest.writeString(this.remark);
        dest.writeDouble(this.rate);
        dest.writeInt(this.type);
        dest.writeDouble(this.minAmt);
        dest.writeDouble(this.maxAmt);
        dest.writeString(this.transUrl);
        dest.writeInt(this.return_type);
        dest.writeInt(this.trans_type);
        dest.writeDouble(this.rate1);
        dest.writeDouble(this.rate2);
        dest.writeInt(this.isCore);
    }
    
    /**
     * Must read in the exact write sequence. For example, reading rate1 before rate here while the
     * writer keeps rate first would swap the two doubles without any error.
     */
    protected ChoosePayListData(Parcel in) {
        this.channelNo = in.readString();
        this.imgUrl = in.readString();
        this.isRedBag = in.readInt();
        this.transName = in.readString();
        this.remark = in.readString();
        this.rate = in.readDouble();
        this.type = in.readInt();
        this.minAmt = in.readDouble();
        this.maxAmt = in.readDouble();
        this.transUrl = in.readString();
        this.return_type = in.readInt();
        this.trans_type = in.readInt();
        this.rate1 = in.readDouble();
        this.rate2 = in.readDouble();
        this.isCore = in.readInt();
    }
    
    /**
     * The static CREATOR that Android uses to rebuild instances through the protected constructor.
     */
    public static final Parcelable.Creator<ChoosePayListData> CREATOR = new Parcelable.Creator<ChoosePayListData>() {
        @Override
        public ChoosePayListData createFromParcel(Parcel source) {
            return new ChoosePayListData(source);
        }
        
        @Override
        public ChoosePayListData[] newArray(int size) {
            return new ChoosePayListData[size];
        }
    };
}
