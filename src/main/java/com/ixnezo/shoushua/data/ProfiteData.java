/*
 * Plain holder for one profit record: a result code and error message, a date, a name, a sale
 * type, a transaction amount and several profit amounts. Unlike the nearby data classes it is not
 * Parcelable, so it cannot be put in an Intent or Bundle as a Parcelable. It only stores what its
 * setters are given.
 */
package com.ixnezo.shoushua.data;

public class ProfiteData {

    /**
     * resultCode is a String here, while OrderQueryData keeps its result code as an Integer.
     */
    private String resultCode;
    private String errorMsg;
    private String transDate;
    private String saruName;
    private String bkSaleType;
    private double trans_amount;
    private double myProfite;
    /**
     * The explicit zeros match Java's default for double, so these fields read 0.0 until set, like
     * trans_amount and myProfite.
     */
    private double nextAgentProfite = 0;
    private double amount = 0;
    private double level3Profite = 0;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getSaruName() {
        return saruName;
    }

    public void setSaruName(String saruName) {
        this.saruName = saruName;
    }

    public String getBkSaleType() {
        return bkSaleType;
    }

    public void setBkSaleType(String bkSaleType) {
        this.bkSaleType = bkSaleType;
    }

    public double getTrans_amount() {
        return trans_amount;
    }

    public void setTrans_amount(double trans_amount) {
        this.trans_amount = trans_amount;
    }

    public double getMyProfite() {
        return myProfite;
    }

    public void setMyProfite(double myProfite) {
        this.myProfite = myProfite;
    }

    public double getNextAgentProfite() {
        return nextAgentProfite;
    }

    public void setNextAgentProfite(double nextAgentProfite) {
        this.nextAgentProfite = nextAgentProfite;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getLevel3Profite() {
        return level3Profite;
    }

    public void setLevel3Profite(double level3Profite) {
        this.level3Profite = level3Profite;
    }
}
