/*
 * Pairs an information text with a handling fee and moves them through a Parcel. writeToParcel
 * writes the String and then the double, and the protected constructor reads them in that order
 * when CREATOR rebuilds an instance.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfiteMessage implements Parcelable {

    private String infomation;
    private double handFee;

    public String getInfomation() {
        return infomation;
    }

    public void setInfomation(String infomation) {
        this.infomation = infomation;
    }

    public ProfiteMessage() {
    }

    public double getHandFee() {
        return handFee;
    }

    public void setHandFee(double handFee) {
        this.handFee = handFee;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.infomation);
        dest.writeDouble(this.handFee);
    }

    protected ProfiteMessage(Parcel in) {
        this.infomation = in.readString();
        // The double follows the String, as in writeToParcel; swapping these reads would misread
        // the bytes.
        this.handFee = in.readDouble();
    }

    public static final Creator<ProfiteMessage> CREATOR = new Creator<ProfiteMessage>() {
        @Override
        public ProfiteMessage createFromParcel(Parcel source) {
            return new ProfiteMessage(source);
        }

        @Override
        public ProfiteMessage[] newArray(int size) {
            return new ProfiteMessage[size];
        }
    };
}
