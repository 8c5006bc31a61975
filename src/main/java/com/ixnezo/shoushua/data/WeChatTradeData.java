/*
 * Holds five strings on top of the ResponseResult fields and passes them between Android
 * components as a Parcel. The writer puts the superclass part first and the five strings after it.
 * The protected Parcel constructor, reached through CREATOR, reads them in the same order, so both
 * lists must change together.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WeChatTradeData extends ResponseResult implements Parcelable {

    private String trade_id;
    private String trade_state;
    private String trade_time;
    /**
     * total_fee and hand_fee are strings, so any arithmetic needs parsing by the caller, and a
     * null value stays null through parcelling.
     */
    private String total_fee;
    private String hand_fee;

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public void setTrade_state(String trade_state) {
        this.trade_state = trade_state;
    }

    public void setTrade_time(String trade_time) {
        this.trade_time = trade_time;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setHand_fee(String hand_fee) {
        this.hand_fee = hand_fee;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public String getTrade_state() {
        return trade_state;
    }

    public String getTrade_time() {
        return trade_time;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getHand_fee() {
        return hand_fee;
    }

    @Override
    public int describeContents() {
        // Zero because only strings are written and the Parcel holds no file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.trade_id);
        dest.writeString(this.trade_state);
        dest.writeString(this.trade_time);
        dest.writeString(this.total_fee);
        dest.writeString(this.hand_fee);
    }

    /**
     * Leaves all five fields null until setters fill them.
     */
    public WeChatTradeData() {
    }

    protected WeChatTradeData(Parcel in) {
        // Must mirror super.writeToParcel before the five reads, or each string lands in the wrong
        // field.
        super(in);
        this.trade_id = in.readString();
        this.trade_state = in.readString();
        this.trade_time = in.readString();
        this.total_fee = in.readString();
        this.hand_fee = in.readString();
    }

    public static final Creator<WeChatTradeData> CREATOR = new Creator<WeChatTradeData>() {
        @Override
        public WeChatTradeData createFromParcel(Parcel source) {
            return new WeChatTradeData(source);
        }

        @Override
        public WeChatTradeData[] newArray(int size) {
            return new WeChatTradeData[size];
        }
    };
}
