/*
 * Holds the result of an order status query: a trade state and its description, a message, a
 * result code and an error message, and passes them through a Parcel. The Strings are written with
 * writeString. The boxed result code goes through writeValue, which records the value's type and
 * so also carries null.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderQueryData implements Parcelable {

    private String trade_state;
    private String trade_state_desc;
    private String message;
    /**
     * Boxed so it can be null. It defaults to 0 on a new instance, but after unparcelling it is
     * whatever was written, including null.
     */
    private Integer resultCode = 0;
    private String errorMsg;

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setTrade_state(String trade_state) {
        this.trade_state = trade_state;
    }

    public void setTrade_state_desc(String trade_state_desc) {
        this.trade_state_desc = trade_state_desc;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTrade_state() {
        return trade_state;
    }

    public String getTrade_state_desc() {
        return trade_state_desc;
    }

    public String getMessage() {
        return message;
    }

    public OrderQueryData() {
    }

    protected OrderQueryData(Parcel in) {
        this.trade_state = in.readString();
        this.trade_state_desc = in.readString();
        this.message = in.readString();
        // The cast is needed because readValue returns Object; a null written by writeValue comes
        // back as null, which the cast allows.
        this.resultCode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.errorMsg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.trade_state);
        dest.writeString(this.trade_state_desc);
        dest.writeString(this.message);
        // writeValue is used rather than writeInt so that a null code is kept instead of failing
        // on unboxing.
        dest.writeValue(this.resultCode);
        dest.writeString(this.errorMsg);
    }

    public static final Creator<OrderQueryData> CREATOR = new Creator<OrderQueryData>() {
        @Override
        public OrderQueryData createFromParcel(Parcel source) {
            return new OrderQueryData(source);
        }

        @Override
        public OrderQueryData[] newArray(int size) {
            return new OrderQueryData[size];
        }
    };
}
