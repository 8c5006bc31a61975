/*
 * Describes one red-packet entry linked to a transaction: the transaction amount and time, the
 * red-packet amount, an integer status, a user identifier string and an integer id. writeToParcel
 * writes the six fields in declaration order with writeDouble, writeString and writeInt. The
 * protected constructor, reached through CREATOR, reads them back in that order. The Parcel holds
 * no field names, so the two sequences must stay in step.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PayRedBagData implements Parcelable {

    private double transAmount;
    private String transTime;
    private double redbagAmount;
    /**
     * An int whose values this class does not interpret.
     */
    private int redbagStatus;
    private String saruLruid;
    private int stmId;

    public double getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(double transAmount) {
        this.transAmount = transAmount;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public double getRedbagAmount() {
        return redbagAmount;
    }

    public void setRedbagAmount(double redbagAmount) {
        this.redbagAmount = redbagAmount;
    }

    public int getRedbagStatus() {
        return redbagStatus;
    }

    public void setRedbagStatus(int redbagStatus) {
        this.redbagStatus = redbagStatus;
    }

    public String getSaruLruid() {
        return saruLruid;
    }

    public void setSaruLruid(String saruLruid) {
        this.saruLruid = saruLruid;
    }

    public int getStmId() {
        return stmId;
    }

    public void setStmId(int stmId) {
        this.stmId = stmId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is transAmount, transTime, redbagAmount, redbagStatus, saruLruid, stmId; the
        // constructor below reads the same sequence.
        dest.writeDouble(this.transAmount);
        dest.writeString(this.transTime);
        dest.writeDouble(this.redbagAmount);
        dest.writeInt(this.redbagStatus);
        dest.writeString(this.saruLruid);
        dest.writeInt(this.stmId);
    }

    public PayRedBagData() {
    }

    protected PayRedBagData(Parcel in) {
        this.transAmount = in.readDouble();
        this.transTime = in.readString();
        this.redbagAmount = in.readDouble();
        this.redbagStatus = in.readInt();
        this.saruLruid = in.readString();
        // stmId is read last, matching its final position in writeToParcel.
        this.stmId = in.readInt();
    }

    public static final Creator<PayRedBagData> CREATOR = new Creator<PayRedBagData>() {
        @Override
        public PayRedBagData createFromParcel(Parcel source) {
            return new PayRedBagData(source);
        }

        @Override
        public PayRedBagData[] newArray(int size) {
            return new PayRedBagData[size];
        }
    };
}
