/*
 * Water-bill reply used by both queryWaterBill requests: three lists whose element classes add
 * nothing to common, plus record count and total amount.
 */
package com.ixnezo.shoushua.data;

import java.util.List;

/**
 * 交易流水账单（queryWaterBill / queryWaterBill1 返回）
 * currentMonth : 本月交易，otherMonth : 历史交易，t0 : 审核中的提现
 * 每条记录与 common 字段相同，所以各个 Bean 直接沿用 common
 */
public class parsing {

    private List<CurrentMonthBean> currentMonth;
    private List<OtherMonthBean> otherMonth;
    private List<T0Bean> t0;
    private int num;        //记录总条数
    private double total;   //交易总金额

    public List<CurrentMonthBean> getCurrentMonth() {
        return currentMonth;
    }

    public List<OtherMonthBean> getOtherMonth() {
        return otherMonth;
    }

    public List<T0Bean> getT0() {
        return t0;
    }

    public int getNum() {
        return num;
    }

    public double getTotal() {
        return total;
    }

    /**
     * Separate empty subclasses give each JSON list its own element type while every field comes
     * from common.
     */
    public static class CurrentMonthBean extends common {
    }

    public static class OtherMonthBean extends common {
    }

    public static class T0Bean extends common {
    }
}
