/*
 * Holds one record of eleven strings on top of the ResponseResult fields and passes it between
 * Android components as a Parcel. Values such as amt, comm and tradeDate are stored exactly as
 * given, with no parsing or checking. Parcelling writes the superclass part and then the eleven
 * strings in declaration order. The protected constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WaitTakeNowData extends ResponseResult implements Parcelable {

    /**
     * Several field names match TradeInfoEntity, but here the amount field is spelled amt in lower
     * case and there are additional fields from cash_status to tradeDate.
     */
    private String TypeName;
    private String tradeTime;
    private String amt;
    private String comm;
    private String order;
    private String cash_status;
    private String reason;
    private String cashtime;
    private String linvnum;
    private String dayOfWeek;
    private String tradeDate;

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getComm() {
        return comm;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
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

    public String getCashtime() {
        return cashtime;
    }

    public void setCashtime(String cashtime) {
        this.cashtime = cashtime;
    }

    public String getLinvnum() {
        return linvnum;
    }

    public void setLinvnum(String linvnum) {
        this.linvnum = linvnum;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    @Override
    public int describeContents() {
        // Zero because only strings are written and no file descriptor travels in the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part goes first, and the Parcel constructor's super(in) depends on this
        // order.
        super.writeToParcel(dest, flags);
        // Strings go in declaration order, from TypeName through tradeDate. A new field must be
        // added at the same position here and in the Parcel constructor.
        dest.writeString(this.TypeName);
        dest.writeString(this.tradeTime);
        dest.writeString(this.amt);
        dest.writeString(this.comm);
        dest.writeString(this.order);
        dest.writeString(this.cash_status);
        dest.writeString(this.reason);
        dest.writeString(this.cashtime);
        dest.writeString(this.linvnum);
        dest.writeString(this.dayOfWeek);
        dest.writeString(this.tradeDate);
    }

    /**
     * Leaves all eleven fields null until setters fill them.
     */
    public WaitTakeNowData() {
    }

    protected WaitTakeNowData(Parcel in) {
        // Reads the superclass part first, then the eleven strings in the writer's order. A null
        // written for any field comes back as null.
        super(in);
        this.TypeName = in.readString();
        this.tradeTime = in.readString();
        this.amt = in.readString();
        this.comm = in.readString();
        this.order = in.readString();
        this.cash_status = in.readString();
        this.reason = in.readString();
        this.cashtime = in.readString();
        this.linvnum = in.readString();
        this.dayOfWeek = in.readString();
        this.tradeDate = in.readString();
    }

    public static final Creator<WaitTakeNowData> CREATOR = new Creator<WaitTakeNowData>() {
        @Override
        public WaitTakeNowData createFromParcel(Parcel source) {
            return new WaitTakeNowData(source);
        }

        @Override
        public WaitTakeNowData[] newArray(int size) {
            return new WaitTakeNowData[size];
        }
    };
}
