/*
 * Holds a message total, a push on/off state, and the result code and error text that came with
 * them, and parcels all four so they can be passed between components.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageCountData implements Parcelable {



    /**
     * total : 21
     * resultCode : 000000
     * errorMsg : SUCCESS
     */

    //0为关闭推送，1为开启
    private int pushState;
    private int total;
    private String resultCode;
    private String errorMsg;

    public int getPushState() {
        return pushState;
    }

    public void setPushState(int pushState) {
        this.pushState = pushState;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Leaves total and pushState at 0, so by the field's own convention a new object reads as push
     * switched off.
     */
    public MessageCountData() {
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is total, resultCode, errorMsg, pushState, which is not the declaration
        // order; any new field must be added at the same position here and in the Parcel
        // constructor.
        dest.writeInt(this.total);
        dest.writeString(this.resultCode);
        dest.writeString(this.errorMsg);
        dest.writeInt(this.pushState);
    }

    /**
     * Reads ints and strings in the order they were written; a mismatch would make readInt consume
     * part of a string and shift every later value.
     */
    protected MessageCountData(Parcel in) {
        this.total = in.readInt();
        this.resultCode = in.readString();
        this.errorMsg = in.readString();
        this.pushState = in.readInt();
    }

    public static final Parcelable.Creator<MessageCountData> CREATOR = new Parcelable.Creator<MessageCountData>() {
        @Override
        public MessageCountData createFromParcel(Parcel source) {
            return new MessageCountData(source);
        }

        @Override
        public MessageCountData[] newArray(int size) {
            return new MessageCountData[size];
        }
    };
}
