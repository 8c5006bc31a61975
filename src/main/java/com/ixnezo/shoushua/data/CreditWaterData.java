/*
 * Extends ResponseResult with four text fields for one transaction record: time, receiving name,
 * amount and card. Whatever ResponseResult parcels is written and read before these four fields,
 * so the superclass data and this class's data sit in a fixed sequence in the Parcel.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditWaterData extends ResponseResult {
    private String trade_time;
    private String trade_in_name;
    /**
     * The amount is kept as a String, so no numeric parsing or rounding happens in this class.
     */
    private String trade_money;
    private String trade_card_in;
    
    public void setTrade_time(String trade_time) {
        this.trade_time = trade_time;
    }
    
    public void setTrade_in_name(String trade_in_name) {
        this.trade_in_name = trade_in_name;
    }
    
    public void setTrade_money(String trade_money) {
        this.trade_money = trade_money;
    }
    
    public void setTrade_card_in(String trade_card_in) {
        this.trade_card_in = trade_card_in;
    }
    
    public String getTrade_time() {
        return trade_time;
    }
    
    public String getTrade_in_name() {
        return trade_in_name;
    }
    
    public String getTrade_money() {
        return trade_money;
    }
    
    public String getTrade_card_in() {
        return trade_card_in;
    }
    
    @Override
    public String toString() {
        // Builds a one-line text form of the four fields. It contains none of the ResponseResult
        // fields.
        return "CreditWaterData{" +
                "trade_time='" + trade_time + '\'' +
                ", trade_in_name='" + trade_in_name + '\'' +
                ", trade_money=" + trade_money +
                ", trade_card_in='" + trade_card_in + '\'' +
                '}';
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Calling super first places the superclass data ahead of the four strings; the Parcel
        // constructor relies on that position.
        super.writeToParcel(dest, flags);
        dest.writeString(this.trade_time);
        dest.writeString(this.trade_in_name);
        dest.writeString(this.trade_money);
        dest.writeString(this.trade_card_in);
    }
    
    /**
     * All four strings start null.
     */
    public CreditWaterData() {
    }
    
    protected CreditWaterData(Parcel in) {
        // super(in) must run first so the parcel's read position reaches these strings only after
        // the superclass data has been consumed.
        super(in);
        this.trade_time = in.readString();
        this.trade_in_name = in.readString();
        this.trade_money = in.readString();
        this.trade_card_in = in.readString();
    }
    
    /**
     * The CREATOR Android uses to rebuild this subclass rather than a plain ResponseResult.
     */
    public static final Parcelable.Creator<CreditWaterData> CREATOR = new Parcelable.Creator<CreditWaterData>() {
        @Override
        public CreditWaterData createFromParcel(Parcel source) {
            return new CreditWaterData(source);
        }
        
        @Override
        public CreditWaterData[] newArray(int size) {
            return new CreditWaterData[size];
        }
    };
}
