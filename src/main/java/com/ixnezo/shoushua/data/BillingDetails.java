/*
 * Holds one billing record as plain values that callers fill through setters, and lets Android
 * pass it between components as a Parcelable. writeToParcel flattens all twenty-two fields into a
 * Parcel in a fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back
 * in that same sequence. That sequence differs from the declaration order, so the write and read
 * lists, not the field list, define the layout. Any field added must be appended to both lists at
 * the same position.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 账单实体类
 */

public class BillingDetails implements Parcelable {
    private String t0Setttype;
    /**
     * Stored as a double, unlike the text money fields such as cash_amount and bcconMoney. A new
     * instance holds 0.0 here until setCash_fee is called.
     */
    private double cash_fee;
    private String create_time;
    private String bccon_ordernum;//订单号
    /**
     * Kept as text, so any arithmetic on it needs the caller to parse it first.
     */
    private String count;//笔数
    private String bkSaletype;//交易类型
    private String cash_amount;//支付金额
    private String order;//单号
    private String comm;//交易备注
    private String tradeTime;//交易时间
    /**
     * The second of only two numeric fields; like cash_fee it defaults to 0.0 and is parceled with
     * writeDouble.
     */
    private double amount;//用户交易笔单统计
    private String saruName;//课程名字
    private String phone;//手机号码
    private String cashState;//申请提现状态
    private String reason;//审核原因
    /**
     * Separate from create_time above; setting one leaves the other unchanged, and both are
     * parceled independently.
     */
    private String createTime;
    private String transTime;
    private String card;
    private String bankName;
    private String bcconMoney;
    private String owner;
    private String cardNo;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBcconMoney() {
        return bcconMoney;
    }

    public void setBcconMoney(String bcconMoney) {
        this.bcconMoney = bcconMoney;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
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

    public String getCash_amount() {
        return cash_amount;
    }

    public void setCash_amount(String cash_amount) {
        this.cash_amount = cash_amount;
    }

    public String getBkSaletype() {
        return bkSaletype;
    }

    public void setBkSaletype(String bkSaletype) {
        this.bkSaletype = bkSaletype;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getBccon_ordernum() {
        return bccon_ordernum;
    }

    public void setBccon_ordernum(String bccon_ordernum) {
        this.bccon_ordernum = bccon_ordernum;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public double getCash_fee() {
        return cash_fee;
    }

    public void setCash_fee(double cash_fee) {
        this.cash_fee = cash_fee;
    }

    public String getT0Setttype() {
        return t0Setttype;
    }

    public void setT0Setttype(String t0Setttype) {
        this.t0Setttype = t0Setttype;
    }

    /**
     * Leaves every String field null and both doubles at 0.0. Null strings survive a round trip,
     * because Parcel.writeString accepts null and readString returns it.
     */
    public BillingDetails() {

    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getSaruName() {
        return saruName;
    }

    public void setSaruName(String saruName) {
        this.saruName = saruName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCashState() {
        return cashState;
    }

    public void setCashState(String cashState) {
        this.cashState = cashState;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The position of each write is the contract with the Parcel constructor. For example,
        // writing owner before t0Setttype here without the same swap there would load the owner
        // value into t0Setttype.
        dest.writeString(this.tradeTime);
        dest.writeString(this.comm);
        dest.writeString(this.order);
        dest.writeString(this.cash_amount);
        dest.writeString(this.bkSaletype);
        dest.writeString(this.count);
        dest.writeString(this.bccon_ordernum);
        dest.writeString(this.create_time);
        // The double takes a fixed-size slot between strings. The reader must call readDouble at
        // exactly this point, or every later read lands on the wrong bytes.
        dest.writeDouble(this.cash_fee);
        dest.writeString(this.t0Setttype);
        dest.writeString(this.owner);
        dest.writeString(this.cardNo);
        dest.writeDouble(this.amount);
        dest.writeString(this.saruName);
        dest.writeString(this.phone);
        dest.writeString(this.cashState);
        dest.writeString(this.reason);
        dest.writeString(this.createTime);
        dest.writeString(this.transTime);
        dest.writeString(this.card);
        dest.writeString(this.bankName);
        dest.writeString(this.bcconMoney);
    }

    /**
     * Mirrors writeToParcel step for step. It is protected, so a subclass can reuse it before
     * reading any fields of its own.
     */
    protected BillingDetails(Parcel in) {
        this.tradeTime = in.readString();
        this.comm = in.readString();
        this.order = in.readString();
        this.cash_amount = in.readString();
        this.bkSaletype = in.readString();
        this.count = in.readString();
        this.bccon_ordernum = in.readString();
        this.create_time = in.readString();
        // Pairs with writeDouble(cash_fee), the ninth value written.
        this.cash_fee = in.readDouble();
        this.t0Setttype = in.readString();
        this.owner = in.readString();
        this.cardNo = in.readString();
        // Pairs with writeDouble(amount), the thirteenth value written.
        this.amount = in.readDouble();
        this.saruName = in.readString();
        this.phone = in.readString();
        this.cashState = in.readString();
        this.reason = in.readString();
        this.createTime = in.readString();
        this.transTime = in.readString();
        this.card = in.readString();
        this.bankName = in.readString();
        this.bcconMoney = in.readString();
    }

    /**
     * Android finds this through the public static final field named CREATOR when it rebuilds the
     * object, so the field name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<BillingDetails> CREATOR = new Parcelable.Creator<BillingDetails>() {
        @Override
        public BillingDetails createFromParcel(Parcel source) {
            return new BillingDetails(source);
        }

        @Override
        public BillingDetails[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills it
            // element by element.
            return new BillingDetails[size];
        }
    };
}
