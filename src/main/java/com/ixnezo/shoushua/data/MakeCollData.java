/*
 * Holds six string fields of a reply, including a merchant order number, a device number, a result
 * code and a message. It is passed between Android components as a Parcelable. writeToParcel and
 * the protected Parcel constructor move the fields in declaration order. Because every field is a
 * string, a misordered read does not fail; it puts values into the wrong fields.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MakeCollData implements Parcelable {

    private String nonce_str;
    private String out_trade_no;           //商户订单号
    private String device_info;            //机具号(saruLruid)
    private String resultCode;
    private String time_end;
    private String message;

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setDevice_info(String device_info) {
        this.device_info = device_info;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getDevice_info() {
        return device_info;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getTime_end() {
        return time_end;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six strings in declaration order. A null string is written as null and read back as
        // null.
        dest.writeString(this.nonce_str);
        dest.writeString(this.out_trade_no);
        dest.writeString(this.device_info);
        dest.writeString(this.resultCode);
        dest.writeString(this.time_end);
        dest.writeString(this.message);
    }

    /**
     * Leaves all six fields null until set.
     */
    public MakeCollData() {
    }

    /**
     * Reads in the same order writeToParcel wrote. A new field needs the same slot in both
     * methods.
     */
    protected MakeCollData(Parcel in) {
        this.nonce_str = in.readString();
        this.out_trade_no = in.readString();
        this.device_info = in.readString();
        this.resultCode = in.readString();
        this.time_end = in.readString();
        this.message = in.readString();
    }

    /**
     * Parcelable.Creator is the same interface the other classes reach as Creator, here written
     * with its outer name.
     */
    public static final Parcelable.Creator<MakeCollData> CREATOR = new Parcelable.Creator<MakeCollData>() {
        @Override
        public MakeCollData createFromParcel(Parcel source) {
            return new MakeCollData(source);
        }

        @Override
        public MakeCollData[] newArray(int size) {
            return new MakeCollData[size];
        }
    };
}
