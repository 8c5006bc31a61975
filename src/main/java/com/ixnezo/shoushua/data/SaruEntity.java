/*
 * Holds account balance figures, a card number and a user name as strings on top of
 * ResponseResult, with plain setters and getters and a toString that prints every field.
 */
package com.ixnezo.shoushua.data;

/**
 *   账户金额
 */

public class SaruEntity extends ResponseResult{

    /**
     * Every amount is a string, so callers must parse it before doing arithmetic, and any of them
     * may be null.
     */
    private String amount;//消费余额
    private String money;//购物额
    private String t1onlinemoney;//T1可提现余额
    private String amount_true;//可用余额
    private String cardNum;//储蓄卡号
    private String full_name;//用户姓名

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setT1onlinemoney(String t1onlinemoney) {
        this.t1onlinemoney = t1onlinemoney;
    }

    public void setAmount_true(String amount_true) {
        this.amount_true = amount_true;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getAmount() {
        return amount;
    }

    public String getMoney() {
        return money;
    }

    public String getT1onlinemoney() {
        return t1onlinemoney;
    }

    public String getAmount_true() {
        return amount_true;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getFull_name() {
        return full_name;
    }

    @Override
    public String toString() {
        // Prints all six fields, cardNum and full_name included in full; unset fields appear as
        // null, and fields of ResponseResult are not included.
        return "SaruEntity{" +
                "amount='" + amount + '\'' +
                ", money='" + money + '\'' +
                ", t1onlinemoney='" + t1onlinemoney + '\'' +
                ", amount_true='" + amount_true + '\'' +
                ", cardNum='" + cardNum + '\'' +
                ", full_name='" + full_name + '\'' +
                '}';
    }
}
