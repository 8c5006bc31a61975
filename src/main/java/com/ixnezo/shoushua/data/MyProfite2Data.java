/*
 * Read-only record with only the default constructor and no setters, so its four fields are set
 * reflectively, e.g. by a parser given the list type that profite2 builds.
 */
package com.ixnezo.shoushua.data;

/**
 * 某一天某个收益账户的收益明细（profite2 返回）
 */
public class MyProfite2Data {

    private String bizType;       //业务类型
    private double transAmount;   //交易金额
    private double amount;        //收益金额
    private String createTime;

    public String getBizType() {
        return bizType;
    }

    public double getTransAmount() {
        return transAmount;
    }

    public double getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }
}
