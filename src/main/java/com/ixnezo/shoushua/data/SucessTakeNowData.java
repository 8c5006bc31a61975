/*
 * Holds the result of a T1 withdrawal request as eight strings on top of ResponseResult and makes
 * the whole object Parcelable. writeToParcel first lets ResponseResult write its own fields and
 * then appends these eight, and the Parcel constructor reads in that same order after super(in);
 * CREATOR ties the two together when Android rebuilds the object.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * T1立即提现返回数据
 */

public class SucessTakeNowData extends ResponseResult implements Parcelable {
    /**
     * All eight values are kept as received strings, amounts and status included, so nothing here
     * checks or converts them.
     */
    private String saru_lruid;
    private String bccon_ordernum;
    private String pan;
    private String cash_amount;
    private String cash_fee;
    private String create_time;
    private String cash_status;
    private String reason;

    public String getSaru_lruid() {
        return saru_lruid;
    }

    public void setSaru_lruid(String saru_lruid) {
        this.saru_lruid = saru_lruid;
    }

    public String getBccon_ordernum() {
        return bccon_ordernum;
    }

    public void setBccon_ordernum(String bccon_ordernum) {
        this.bccon_ordernum = bccon_ordernum;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getCash_amount() {
        return cash_amount;
    }

    public void setCash_amount(String cash_amount) {
        this.cash_amount = cash_amount;
    }

    public String getCash_fee() {
        return cash_fee;
    }

    public void setCash_fee(String cash_fee) {
        this.cash_fee = cash_fee;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCash_status() {
        return cash_status;
    }

    public void setCash_status(String cash_status) {
        this.cash_status = cash_status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        // Only this class's eight fields are printed; fields held by ResponseResult do not appear.
        return "SucessTakeNowData{" +
                "saru_lruid='" + saru_lruid + '\'' +
                ", bccon_ordernum='" + bccon_ordernum + '\'' +
                ", pan='" + pan + '\'' +
                ", cash_amount='" + cash_amount + '\'' +
                ", cash_fee='" + cash_fee + '\'' +
                ", create_time='" + create_time + '\'' +
                ", cash_status='" + cash_status + '\'' +
                ", reason='" + reason + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data must go first, because the constructor calls super(in) before reading
        // these strings; writing the strings after the parent's fields keeps both sides aligned.
        super.writeToParcel(dest, flags);
        dest.writeString(this.saru_lruid);
        dest.writeString(this.bccon_ordernum);
        dest.writeString(this.pan);
        dest.writeString(this.cash_amount);
        dest.writeString(this.cash_fee);
        dest.writeString(this.create_time);
        dest.writeString(this.cash_status);
        dest.writeString(this.reason);
    }

    public SucessTakeNowData() {
    }

    protected SucessTakeNowData(Parcel in) {
        // Must stay the first statement, both by Java rules and so that the parent consumes its
        // part of the Parcel before the eight strings are read.
        super(in);
        this.saru_lruid = in.readString();
        this.bccon_ordernum = in.readString();
        this.pan = in.readString();
        this.cash_amount = in.readString();
        this.cash_fee = in.readString();
        this.create_time = in.readString();
        this.cash_status = in.readString();
        this.reason = in.readString();
    }

    /**
     * Both methods delegate plainly; newArray returns an array of nulls of the given size.
     */
    public static final Creator<SucessTakeNowData> CREATOR = new Creator<SucessTakeNowData>() {
        @Override
        public SucessTakeNowData createFromParcel(Parcel source) {
            return new SucessTakeNowData(source);
        }

        @Override
        public SucessTakeNowData[] newArray(int size) {
            return new SucessTakeNowData[size];
        }
    };
}
