/*
 * One saved credit card: number, bank, account holder name, bill day and repayment day as strings,
 * plus the isSupport flag as an int.
 */
package com.ixnezo.shoushua.data;

/**
 * 信用卡列表
 * isSupport : 1 支持账单查询
 */
public class CreditCardListData {

    private String cardNum;
    private String bankName;
    private String saruAccountName;
    private String billDay;     //账单日
    private String repayDay;    //还款日
    /**
     * An int, unlike the other fields, so it is compared as a number.
     */
    private int isSupport;

    public String getCardNum() {
        return cardNum;
    }

    public String getBankName() {
        return bankName;
    }

    public String getSaruAccountName() {
        return saruAccountName;
    }

    public String getBillDay() {
        return billDay;
    }

    public String getRepayDay() {
        return repayDay;
    }

    public int getIsSupport() {
        return isSupport;
    }
}
