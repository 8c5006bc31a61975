/*
 * Holds one recommendation red-bag record as eleven fields, with ids and statuses as ints and the
 * rest as strings. writeToParcel and the Parcel constructor form a pair that must list the fields
 * in the same order and with the same types, and CREATOR lets Android rebuild the object from a
 * Parcel when it is passed between components.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推荐红包记录
 */

public class RecommRedBagData implements Parcelable {

    /**
     * Ids and status codes are ints that default to 0 until set, so 0 cannot be told apart from a
     * missing value.
     */
    private int stmId;
    private int mId;
    private int rbrId;
    private String saruLruid;
    private String stmLinvnum;
    private int stmStatus;
    private int redbagStatus;
    private String createTime;
    /**
     * amt and createTime are left as strings; no parsing or formatting happens in this class.
     */
    private String amt;
    private String saruAccountname;
    private String saruPhone;

    public int getStmId() {
        return stmId;
    }

    public void setStmId(int stmId) {
        this.stmId = stmId;
    }

    /**
     * The accessor pair for the field mId is named getMId and setMId.
     */
    public int getMId() {
        return mId;
    }

    public void setMId(int mId) {
        this.mId = mId;
    }

    public int getRbrId() {
        return rbrId;
    }

    public void setRbrId(int rbrId) {
        this.rbrId = rbrId;
    }

    public String getSaruLruid() {
        return saruLruid;
    }

    public void setSaruLruid(String saruLruid) {
        this.saruLruid = saruLruid;
    }

    public String getStmLinvnum() {
        return stmLinvnum;
    }

    public void setStmLinvnum(String stmLinvnum) {
        this.stmLinvnum = stmLinvnum;
    }

    public int getStmStatus() {
        return stmStatus;
    }

    public void setStmStatus(int stmStatus) {
        this.stmStatus = stmStatus;
    }

    public int getRedbagStatus() {
        return redbagStatus;
    }

    public void setRedbagStatus(int redbagStatus) {
        this.redbagStatus = redbagStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getSaruAccountname() {
        return saruAccountname;
    }

    public void setSaruAccountname(String saruAccountname) {
        this.saruAccountname = saruAccountname;
    }

    public String getSaruPhone() {
        return saruPhone;
    }

    public void setSaruPhone(String saruPhone) {
        this.saruPhone = saruPhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is int, int, int, string, string, int, int, then four strings; the
        // constructor below reads the same sequence, so a new field must be added at the same
        // position in both.
        dest.writeInt(this.stmId);
        dest.writeInt(this.mId);
        dest.writeInt(this.rbrId);
        dest.writeString(this.saruLruid);
        dest.writeString(this.stmLinvnum);
        dest.writeInt(this.stmStatus);
        dest.writeInt(this.redbagStatus);
        dest.writeString(this.createTime);
        dest.writeString(this.amt);
        dest.writeString(this.saruAccountname);
        dest.writeString(this.saruPhone);
    }

    public RecommRedBagData() {
    }

    protected RecommRedBagData(Parcel in) {
        this.stmId = in.readInt();
        this.mId = in.readInt();
        this.rbrId = in.readInt();
        this.saruLruid = in.readString();
        this.stmLinvnum = in.readString();
        this.stmStatus = in.readInt();
        this.redbagStatus = in.readInt();
        this.createTime = in.readString();
        this.amt = in.readString();
        this.saruAccountname = in.readString();
        this.saruPhone = in.readString();
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray only allocates
     * an empty array of the requested size.
     */
    public static final Creator<RecommRedBagData> CREATOR = new Creator<RecommRedBagData>() {
        @Override
        public RecommRedBagData createFromParcel(Parcel source) {
            return new RecommRedBagData(source);
        }

        @Override
        public RecommRedBagData[] newArray(int size) {
            return new RecommRedBagData[size];
        }
    };
}
