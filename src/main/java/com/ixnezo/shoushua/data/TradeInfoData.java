/*
 * Wraps a list of TradeInfoEntity records together with the response fields, and parcels both by
 * hand instead of calling ResponseResult's writer.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TradeInfoData extends ResponseResult implements Parcelable {
    /**
     * Starts as an empty list, which the Parcel constructor relies on. readTypedList fills an
     * existing list, and field initializers run before that constructor's body.
     */
    private ArrayList<TradeInfoEntity> jsonAry = new ArrayList<>();

    public void setJsonAry(ArrayList<TradeInfoEntity> jsonAry) {
        this.jsonAry = jsonAry;
    }

    public ArrayList<TradeInfoEntity> getJsonAry() {
        return jsonAry;
    }

    @Override
    public String toString() {
        return "TradeInfoData{" +
                "jsonAry=" + jsonAry.toString() +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list first, then resultCode, message, cankaohao and error. The private
        // constructor reads them back in exactly this order.
        dest.writeTypedList(jsonAry);
        dest.writeValue(this.resultCode);
        dest.writeString(this.message);
        dest.writeString(this.cankaohao);
        dest.writeString(this.error);
    }

    public TradeInfoData() {
    }

    private TradeInfoData(Parcel in) {
        in.readTypedList(jsonAry, TradeInfoEntity.CREATOR);
        // readValue pairs with writeValue, so a null resultCode survives the round trip.
        this.resultCode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.message = in.readString();
        this.cankaohao = in.readString();
        this.error = in.readString();
    }

    public static final Parcelable.Creator<TradeInfoData> CREATOR = new Parcelable.Creator<TradeInfoData>() {
        @Override
        public TradeInfoData createFromParcel(Parcel source) {
            return new TradeInfoData(source);
        }

        @Override
        public TradeInfoData[] newArray(int size) {
            return new TradeInfoData[size];
        }
    };
}
