/*
 * Wraps a list of TransAccountWaterData records together with the ResponseResult fields. It
 * declares no Parcelable interface itself, so its @Override methods rest on what ResponseResult
 * provides.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TransferData extends ResponseResult {

    private ArrayList<TransAccountWaterData> transDatas = new ArrayList<>();

    public ArrayList<TransAccountWaterData> getTransDatas() {
        return transDatas;
    }

    public void setTransDatas(ArrayList<TransAccountWaterData> transDatas) {
        this.transDatas = transDatas;
    }

    @Override
    public String toString() {
        return "TransferData{" +
                "transDatas=" + transDatas +
                '}';
    }

    public static final Parcelable.Creator<TransferData> CREATOR = new Parcelable.Creator<TransferData>() {
        @Override
        public TransferData createFromParcel(Parcel source) {
            return new TransferData(source);
        }

        @Override
        public TransferData[] newArray(int size) {
            return new TransferData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList writes the count and then each element. A null list is written as such,
        // and createTypedArrayList then yields null rather than an empty list.
        dest.writeTypedList(this.transDatas);
    }

    public TransferData() {
    }

    protected TransferData(Parcel in) {
        super(in);
        // Replaces the initial empty list with a new one built through
        // TransAccountWaterData.CREATOR.
        this.transDatas = in.createTypedArrayList(TransAccountWaterData.CREATOR);
    }
}
