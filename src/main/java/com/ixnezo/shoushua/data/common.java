/*
 * Holds one transaction or cash record as fourteen String fields plus an int count, and moves it
 * between Android components as a Parcelable. Setters fill it. writeToParcel flattens every field
 * and the protected Parcel constructor restores them, with CREATOR as the entry point Parcel uses.
 * generic carries lists of these records through writeTypedList, which calls this writeToParcel
 * for each element.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class common implements  Parcelable {

    /**
     * isCurrentMonth and type have package access, unlike the other fields, so other classes in
     * this package can read them without the getters.
     */
    String isCurrentMonth;
    String type;
    private String state;
    private String typeName;
    private String tradeTime;
    /**
     * The amount is kept as a String, so no numeric parsing or rounding happens in this class.
     */
    private String amt;
    private String comm;
    private String order;
    private String cash_status;
    private String reason;
    private String cashtime;
    private String dayOfWeek;
    private String linvnum;
    private String tradeDate;
    private int count;

    public String getIsCurrentMonth() {
        return isCurrentMonth;
    }

    public void setIsCurrentMonth(String isCurrentMonth) {
        this.isCurrentMonth = isCurrentMonth;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.isCurrentMonth);
        dest.writeString(this.type);
        dest.writeString(this.state);
        dest.writeString(this.typeName);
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
        // count is the only non-String value and goes last; its int must be read with readInt at
        // the same position.
        dest.writeInt(this.count);
    }

    public common() {
    }

    /**
     * Reads the fourteen Strings and then count in the exact write order. writeString and
     * readString keep null as null, so unset fields stay null after the round trip.
     */
    protected common(Parcel in) {
        this.isCurrentMonth = in.readString();
        this.type = in.readString();
        this.state = in.readString();
        this.typeName = in.readString();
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
        this.count = in.readInt();
    }

    /**
     * Parcel, and generic's createTypedArrayList, use this static creator to build each record;
     * newArray only allocates.
     */
    public static final Parcelable.Creator<common> CREATOR = new Parcelable.Creator<common>() {
        @Override
        public common createFromParcel(Parcel source) {
            return new common(source);
        }

        @Override
        public common[] newArray(int size) {
            return new common[size];
        }
    };
}
