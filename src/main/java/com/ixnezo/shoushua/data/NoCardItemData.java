/*
 * Describes one card-not-present transaction entry: an amount, a settlement amount, a profit
 * figure, a card type, a fee, a card number, status text, a time string and an integer final
 * status. It is Parcelable with no parent, so writeToParcel starts directly with its own fields.
 * The Parcel constructor reads them back in the same order. Doubles, Strings and a final int
 * alternate in that sequence, so changing one side without the other shifts every later read onto
 * the wrong type.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class NoCardItemData implements Parcelable {

    /**
     * Amount, settlement amount, profit and fee each travel as a single double, written with
     * writeDouble and read with readDouble.
     */
    private double amount;
    private String orderid;
    private double amountSettle;

    private double ageProfit;
    private String cardtype;
    private double handfee;

    private String sarulruid;
    private String cardno;

    private String status;
    /**
     * Held as a raw String; this class does no date parsing.
     */
    private String tradetime1;
    /**
     * An int, separate from the String status field above; it is the only field written with
     * writeInt.
     */
    private int finalstatus;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setAmountSettle(double amountSettle) {
        this.amountSettle = amountSettle;
    }

    public void setAgeProfit(double ageProfit) {
        this.ageProfit = ageProfit;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public void setHandfee(double handfee) {
        this.handfee = handfee;
    }

    public void setSarulruid(String sarulruid) {
        this.sarulruid = sarulruid;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTradetime1(String tradetime1) {
        this.tradetime1 = tradetime1;
    }

    public void setFinalstatus(int finalstatus) {
        this.finalstatus = finalstatus;
    }

    public double getAmount() {
        return amount;
    }

    public String getOrderid() {
        return orderid;
    }

    public double getAmountSettle() {
        return amountSettle;
    }

    public double getAgeProfit() {
        return ageProfit;
    }

    public String getCardtype() {
        return cardtype;
    }

    public double getHandfee() {
        return handfee;
    }

    public String getSarulruid() {
        return sarulruid;
    }

    public String getCardno() {
        return cardno;
    }

    public String getStatus() {
        return status;
    }

    public String getTradetime1() {
        return tradetime1;
    }

    public int getFinalstatus() {
        return finalstatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order follows the field declaration order, which makes the two sequences easy
        // to compare when adding a field.
        dest.writeDouble(this.amount);
        dest.writeString(this.orderid);
        dest.writeDouble(this.amountSettle);
        dest.writeDouble(this.ageProfit);
        dest.writeString(this.cardtype);
        dest.writeDouble(this.handfee);
        dest.writeString(this.sarulruid);
        dest.writeString(this.cardno);
        dest.writeString(this.status);
        dest.writeString(this.tradetime1);
        dest.writeInt(this.finalstatus);
    }

    public NoCardItemData() {
    }

    protected NoCardItemData(Parcel in) {
        this.amount = in.readDouble();
        this.orderid = in.readString();
        this.amountSettle = in.readDouble();
        this.ageProfit = in.readDouble();
        this.cardtype = in.readString();
        this.handfee = in.readDouble();
        this.sarulruid = in.readString();
        this.cardno = in.readString();
        this.status = in.readString();
        this.tradetime1 = in.readString();
        // Read last because it was written last; reading it earlier would consume bytes that
        // belong to a String.
        this.finalstatus = in.readInt();
    }

    public static final Creator<NoCardItemData> CREATOR = new Creator<NoCardItemData>() {
        @Override
        public NoCardItemData createFromParcel(Parcel source) {
            return new NoCardItemData(source);
        }

        @Override
        public NoCardItemData[] newArray(int size) {
            return new NoCardItemData[size];
        }
    };
}
