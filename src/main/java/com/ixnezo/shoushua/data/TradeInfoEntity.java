/*
 * Holds one list entry of seven strings and is the element type that TradeInfoData parcels with
 * writeTypedList and rebuilds through this class's CREATOR. It does not extend ResponseResult, so
 * each entry carries only its own fields.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TradeInfoEntity implements Parcelable {
    private String tradeTime;
    /**
     * All seven values, including Amt, are kept as strings, so parsing and formatting are left to
     * callers.
     */
    private String TypeName;
    private String myChannel;
    private String comm;
    private String Amt;
    private String type;
    private String order;

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public void setMyChannel(String myChannel) {
        this.myChannel = myChannel;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

    public void setAmt(String Amt) {
        this.Amt = Amt;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getTypeName() {
        return TypeName;
    }

    public String getMyChannel() {
        return myChannel;
    }

    public String getComm() {
        return comm;
    }

    public String getAmt() {
        return Amt;
    }

    public String getType() {
        return type;
    }

    public String getOrder() {
        return order;
    }


    @Override
    public String toString() {
        // Each value is quoted, so a null field prints as 'null'.
        return "TradeInfoEntity{" +
                "tradeTime='" + tradeTime + '\'' +
                ", TypeName='" + TypeName + '\'' +
                ", myChannel='" + myChannel + '\'' +
                ", comm='" + comm + '\'' +
                ", Amt='" + Amt + '\'' +
                ", type='" + type + '\'' +
                ", order='" + order + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes seven strings in a fixed order, and the private constructor reads them back in
        // the same order. A field change must be made in both places at the same position.
        dest.writeString(this.tradeTime);
        dest.writeString(this.TypeName);
        dest.writeString(this.myChannel);
        dest.writeString(this.comm);
        dest.writeString(this.Amt);
        dest.writeString(this.type);
        dest.writeString(this.order);
    }

    /**
     * Leaves all seven fields null until setters fill them.
     */
    public TradeInfoEntity() {
    }

    /**
     * Private, so instances come from a Parcel only through CREATOR. This is how TradeInfoData's
     * readTypedList builds each element.
     */
    private TradeInfoEntity(Parcel in) {
        this.tradeTime = in.readString();
        this.TypeName = in.readString();
        this.myChannel = in.readString();
        this.comm = in.readString();
        this.Amt = in.readString();
        this.type = in.readString();
        this.order = in.readString();
    }

    public static final Parcelable.Creator<TradeInfoEntity> CREATOR = new Parcelable.Creator<TradeInfoEntity>() {
        @Override
        public TradeInfoEntity createFromParcel(Parcel source) {
            return new TradeInfoEntity(source);
        }

        @Override
        public TradeInfoEntity[] newArray(int size) {
            return new TradeInfoEntity[size];
        }
    };
}
