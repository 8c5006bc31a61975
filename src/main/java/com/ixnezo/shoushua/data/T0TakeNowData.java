/*
 * Holds the reply to a T+0 withdrawal request, with rates, amounts and status codes as doubles and
 * ints layered on ResponseResult. writeToParcel gives the parent its turn first and then writes
 * fourteen values, and the Parcel constructor reads them back in the same order and with the same
 * widths after super(in). CREATOR rebuilds instances from a Parcel, and toString prints the
 * fourteen fields for inspection.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * T+0立即提现返回的数据
 */

public class T0TakeNowData extends ResponseResult implements Parcelable {


    /**
     * saleRate : 0.006
     * t0TradeStatus : 1
     * t0cCashcommoney : 0
     * getMoneyRate : 0
     * t0cSyssharefee : 0
     * t0CashMoney : 300
     * t0cTradestatus : 0
     * t0cSettlestatus : 0
     * agentT0settlePrice : 0.02
     * t0CashCommoney : 2
     * t0cRugrsharefee : 0
     * useMoney : 999999.5
     * t0cCashmoney : 0
     * t0BatchState : 0
     */

    private double saleRate;//今日费率
    /**
     * t0TradeStatus and t0BatchState are int codes whose values are not interpreted anywhere in
     * this class; unset, they are 0.
     */
    private int t0TradeStatus;
    /**
     * Several names differ only in case or one letter, such as t0cCashcommoney versus
     * t0CashCommoney and t0CashMoney versus t0cCashmoney; these are separate fields with separate
     * accessors, so editing one does not touch the other.
     */
    private double t0cCashcommoney;//佣金
    private double getMoneyRate;//实际费率
    private double t0cSyssharefee;//平台分成总额
    private double t0CashMoney;//T0可提现
    private int t0cTradestatus;//交易状态
    private int t0cSettlestatus;//结算状态
    private double agentT0settlePrice;//结算价
    private double t0CashCommoney;//手续费
    private double t0cRugrsharefee;//服务商分成
    /**
     * Money values are doubles, so sums and differences of them can pick up binary rounding error
     * and should be rounded before being shown as currency.
     */
    private double useMoney;//消费余额
    private double t0cCashmoney;//提现总金额
    private int t0BatchState;

    public void setSaleRate(double saleRate) {
        this.saleRate = saleRate;
    }

    public void setT0TradeStatus(int t0TradeStatus) {
        this.t0TradeStatus = t0TradeStatus;
    }

    public void setT0cCashcommoney(double t0cCashcommoney) {
        this.t0cCashcommoney = t0cCashcommoney;
    }

    public void setGetMoneyRate(double getMoneyRate) {
        this.getMoneyRate = getMoneyRate;
    }

    public void setT0cSyssharefee(double t0cSyssharefee) {
        this.t0cSyssharefee = t0cSyssharefee;
    }

    public void setT0CashMoney(double t0CashMoney) {
        this.t0CashMoney = t0CashMoney;
    }

    public void setT0cTradestatus(int t0cTradestatus) {
        this.t0cTradestatus = t0cTradestatus;
    }

    public void setT0cSettlestatus(int t0cSettlestatus) {
        this.t0cSettlestatus = t0cSettlestatus;
    }

    public void setAgentT0settlePrice(double agentT0settlePrice) {
        this.agentT0settlePrice = agentT0settlePrice;
    }

    public void setT0CashCommoney(double t0CashCommoney) {
        this.t0CashCommoney = t0CashCommoney;
    }

    public void setT0cRugrsharefee(double t0cRugrsharefee) {
        this.t0cRugrsharefee = t0cRugrsharefee;
    }

    public void setUseMoney(double useMoney) {
        this.useMoney = useMoney;
    }

    public void setT0cCashmoney(double t0cCashmoney) {
        this.t0cCashmoney = t0cCashmoney;
    }

    public void setT0BatchState(int t0BatchState) {
        this.t0BatchState = t0BatchState;
    }

    public double getSaleRate() {
        return saleRate;
    }

    public int getT0TradeStatus() {
        return t0TradeStatus;
    }

    public double getT0cCashcommoney() {
        return t0cCashcommoney;
    }

    /**
     * Because the field itself is named getMoneyRate, its getter is getGetMoneyRate and its setter
     * is setGetMoneyRate.
     */
    public double getGetMoneyRate() {
        return getMoneyRate;
    }

    public double getT0cSyssharefee() {
        return t0cSyssharefee;
    }

    public double getT0CashMoney() {
        return t0CashMoney;
    }

    public int getT0cTradestatus() {
        return t0cTradestatus;
    }

    public int getT0cSettlestatus() {
        return t0cSettlestatus;
    }

    public double getAgentT0settlePrice() {
        return agentT0settlePrice;
    }

    public double getT0CashCommoney() {
        return t0CashCommoney;
    }

    public double getT0cRugrsharefee() {
        return t0cRugrsharefee;
    }

    public double getUseMoney() {
        return useMoney;
    }

    public double getT0cCashmoney() {
        return t0cCashmoney;
    }

    public int getT0BatchState() {
        return t0BatchState;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The written sequence is double, int, double, double, double, double, int, int, then five
        // doubles and a final int; reading an int where a double was written would shift every
        // later field.
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.saleRate);
        dest.writeInt(this.t0TradeStatus);
        dest.writeDouble(this.t0cCashcommoney);
        dest.writeDouble(this.getMoneyRate);
        dest.writeDouble(this.t0cSyssharefee);
        dest.writeDouble(this.t0CashMoney);
        dest.writeInt(this.t0cTradestatus);
        dest.writeInt(this.t0cSettlestatus);
        dest.writeDouble(this.agentT0settlePrice);
        dest.writeDouble(this.t0CashCommoney);
        dest.writeDouble(this.t0cRugrsharefee);
        dest.writeDouble(this.useMoney);
        dest.writeDouble(this.t0cCashmoney);
        dest.writeInt(this.t0BatchState);
    }

    public T0TakeNowData() {
    }

    protected T0TakeNowData(Parcel in) {
        // Must come before the fourteen reads so the parent takes its own part of the Parcel
        // first, matching super.writeToParcel at the start of writeToParcel.
        super(in);
        this.saleRate = in.readDouble();
        this.t0TradeStatus = in.readInt();
        this.t0cCashcommoney = in.readDouble();
        this.getMoneyRate = in.readDouble();
        this.t0cSyssharefee = in.readDouble();
        this.t0CashMoney = in.readDouble();
        this.t0cTradestatus = in.readInt();
        this.t0cSettlestatus = in.readInt();
        this.agentT0settlePrice = in.readDouble();
        this.t0CashCommoney = in.readDouble();
        this.t0cRugrsharefee = in.readDouble();
        this.useMoney = in.readDouble();
        this.t0cCashmoney = in.readDouble();
        this.t0BatchState = in.readInt();
    }

    /**
     * createFromParcel passes the Parcel to the protected constructor; newArray only allocates.
     */
    public static final Creator<T0TakeNowData> CREATOR = new Creator<T0TakeNowData>() {
        @Override
        public T0TakeNowData createFromParcel(Parcel source) {
            return new T0TakeNowData(source);
        }

        @Override
        public T0TakeNowData[] newArray(int size) {
            return new T0TakeNowData[size];
        }
    };

    @Override
    public String toString() {
        // Only this class's fields are printed; whatever ResponseResult holds does not appear.
        return "T0TakeNowData{" +
                "saleRate=" + saleRate +
                ", t0TradeStatus=" + t0TradeStatus +
                ", t0cCashcommoney=" + t0cCashcommoney +
                ", getMoneyRate=" + getMoneyRate +
                ", t0cSyssharefee=" + t0cSyssharefee +
                ", t0CashMoney=" + t0CashMoney +
                ", t0cTradestatus=" + t0cTradestatus +
                ", t0cSettlestatus=" + t0cSettlestatus +
                ", agentT0settlePrice=" + agentT0settlePrice +
                ", t0CashCommoney=" + t0CashCommoney +
                ", t0cRugrsharefee=" + t0cRugrsharefee +
                ", useMoney=" + useMoney +
                ", t0cCashmoney=" + t0cCashmoney +
                ", t0BatchState=" + t0BatchState +
                '}';
    }
}
