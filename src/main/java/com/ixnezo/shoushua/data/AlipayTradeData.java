/*
 * Alipay trade result that adds order number, status, payment time, fee and a set of double
 * amounts to the fields of ResponseResult, and makes the whole object Parcelable. Parcel writing
 * and reading both go through the parent first via super, then handle this class's eleven fields
 * in one fixed sequence that differs from declaration order. Amounts are stored as double, so
 * values such as 0.1 are binary approximations, and the fee is a String rather than a number.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe 支付宝交易数据返回类
 */
public class AlipayTradeData extends ResponseResult implements Parcelable {
    //    商家订单号
    private String out_trade_no;
    //    交易状态
    private String trade_status;
    //    交易的订单金额
    private double total_amount;
    //    实收金额
    private double receipt_amount;
    //    总退款金额
    private double refund_fee;
    //    手续费
    private String hand_fee;
    //    商家优惠金额
    private double discounttable_amount;
    //    可开票金额
    private double invoice_amount;
    //    总金额
    private double undiscounttable_amount;
    //    买家实付金额
    private double buyer_pay_amount;
    //    支付时间
    private String gmt_payment;

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setTrade_status(String trade_status) {
        this.trade_status = trade_status;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public void setReceipt_amount(double receipt_amount) {
        this.receipt_amount = receipt_amount;
    }

    public void setRefund_fee(double refund_fee) {
        this.refund_fee = refund_fee;
    }

    public void setHand_fee(String hand_fee) {
        this.hand_fee = hand_fee;
    }

    public void setDiscounttable_amount(double discounttable_amount) {
        this.discounttable_amount = discounttable_amount;
    }

    public void setInvoice_amount(double invoice_amount) {
        this.invoice_amount = invoice_amount;
    }

    public void setUndiscounttable_amount(double undiscounttable_amount) {
        this.undiscounttable_amount = undiscounttable_amount;
    }

    public void setBuyer_pay_amount(double buyer_pay_amount) {
        this.buyer_pay_amount = buyer_pay_amount;
    }

    public void setGmt_payment(String gmt_payment) {
        this.gmt_payment = gmt_payment;
    }

    public double getUndiscounttable_amount() {
        return undiscounttable_amount;
    }

    public String getGmt_payment() {
        return gmt_payment;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public double getDiscounttable_amount() {
        return discounttable_amount;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public String getTrade_status() {
        return trade_status;
    }

    public double getRefund_fee() {
        return refund_fee;
    }

    public double getReceipt_amount() {
        return receipt_amount;
    }

    public double getInvoice_amount() {
        return invoice_amount;
    }

    public double getBuyer_pay_amount() {
        return buyer_pay_amount;
    }

    public String getHand_fee() {
        return hand_fee;
    }

    @Override
    public int describeContents() {
        // Returns 0 since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes its own fields first, so the Parcel constructor must call super(in)
        // before reading anything here, or every later read would be misaligned.
        super.writeToParcel(dest, flags);
        // The sequence here follows no declaration pattern, yet it must match the Parcel
        // constructor exactly. Each double occupies one writeDouble and each String one
        // writeString, so swapping a double with a String would make the reader misinterpret
        // bytes, not just swap values.
        dest.writeDouble(this.undiscounttable_amount);
        dest.writeString(this.gmt_payment);
        dest.writeString(this.out_trade_no);
        dest.writeDouble(this.discounttable_amount);
        dest.writeDouble(this.total_amount);
        dest.writeString(this.trade_status);
        dest.writeDouble(this.refund_fee);
        dest.writeDouble(this.receipt_amount);
        dest.writeDouble(this.invoice_amount);
        dest.writeDouble(this.buyer_pay_amount);
        dest.writeString(this.hand_fee);
    }

    public AlipayTradeData() {
    }

    protected AlipayTradeData(Parcel in) {
        // Consumes the parent's portion of the Parcel so the reads below begin exactly where this
        // class's writes started.
        super(in);
        // The reads mirror writeToParcel one for one. A new field, for example, must be written
        // after hand_fee and read after hand_fee, or all values following the mismatch shift.
        this.undiscounttable_amount = in.readDouble();
        this.gmt_payment = in.readString();
        this.out_trade_no = in.readString();
        this.discounttable_amount = in.readDouble();
        this.total_amount = in.readDouble();
        this.trade_status = in.readString();
        this.refund_fee = in.readDouble();
        this.receipt_amount = in.readDouble();
        this.invoice_amount = in.readDouble();
        this.buyer_pay_amount = in.readDouble();
        this.hand_fee = in.readString();
    }

    /**
     * This class has its own creator so that unmarshalling returns an AlipayTradeData with the
     * extra fields, rather than only parent data.
     */
    public static final Parcelable.Creator<AlipayTradeData> CREATOR = new Parcelable.Creator<AlipayTradeData>() {
        @Override
        public AlipayTradeData createFromParcel(Parcel source) {
            return new AlipayTradeData(source);
        }

        @Override
        public AlipayTradeData[] newArray(int size) {
            // Elements start as null and are filled by the framework.
            return new AlipayTradeData[size];
        }
    };
}
