/*
 * Record of one card application cashback entry, with an int id and eleven String fields covering
 * applicant, referral codes, states, times, bank and rebate amount. Plain accessors read and write
 * it, and it is Parcelable: writeToParcel emits id first and then the strings in declaration
 * order, which the protected Parcel constructor reads back in the same sequence. applyState is the
 * only field with a non-null starting value.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe 办卡返现数据信息
 */

public class BankaBillData implements Parcelable {


    /**
     * This is the only primitive field; before it is set, it defaults to 0.
     */
    private int id;
    private String applyTime;
    private String applyName;
    private String applyMoblie;
    private String recommendCode;
    private String recommendAgentCode;
    /**
     * It starts as an empty string, so getApplyState on a fresh instance returns "" rather than
     * null. After a Parcel round trip, it holds whatever was written, which is null if
     * setApplyState(null) was called.
     */
    private String applyState = "";
    private String state;
    private String createTime;
    private String bankName;
    private String rugrLruname;
    /**
     * The rebate amount is a String, so any arithmetic on it needs parsing first.
     */
    private String rebateAmount;

    public BankaBillData() {
    }

    /**
     * Reads the int first and then the eleven strings, matching writeToParcel step for step. An
     * object with id 7 and applyState "" comes back with id 7 and applyState "".
     */
    protected BankaBillData(Parcel in) {
        id = in.readInt();
        applyTime = in.readString();
        applyName = in.readString();
        applyMoblie = in.readString();
        recommendCode = in.readString();
        recommendAgentCode = in.readString();
        applyState = in.readString();
        state = in.readString();
        createTime = in.readString();
        bankName = in.readString();
        rugrLruname = in.readString();
        rebateAmount = in.readString();
    }

    public String getRebateAmount() {
        return rebateAmount;
    }

    public void setRebateAmount(String rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public String getApplyMoblie() {
        return applyMoblie;
    }

    public void setApplyMoblie(String applyMoblie) {
        this.applyMoblie = applyMoblie;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    public String getRecommendAgentCode() {
        return recommendAgentCode;
    }

    public void setRecommendAgentCode(String recommendAgentCode) {
        this.recommendAgentCode = recommendAgentCode;
    }

    public String getApplyState() {
        return applyState;
    }

    public void setApplyState(String applyState) {
        this.applyState = applyState;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getRugrLruname() {
        return rugrLruname;
    }

    public void setRugrLruname(String rugrLruname) {
        this.rugrLruname = rugrLruname;
    }


    @Override
    public int describeContents() {
        // Returns 0 since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int must come first because the constructor calls readInt before any readString.
        // Writing a String here first would make the reader interpret those bytes as the id.
        dest.writeInt(this.id);
        dest.writeString(this.applyTime);
        dest.writeString(this.applyName);
        dest.writeString(this.applyMoblie);
        dest.writeString(this.recommendCode);
        dest.writeString(this.recommendAgentCode);
        dest.writeString(this.applyState);
        dest.writeString(this.state);
        dest.writeString(this.createTime);
        dest.writeString(this.bankName);
        dest.writeString(this.rugrLruname);
        dest.writeString(this.rebateAmount);
    }

    /**
     * Android locates this field by the name CREATOR to rebuild instances through the protected
     * constructor.
     */
    public static final Creator<BankaBillData> CREATOR = new Creator<BankaBillData>() {
        @Override
        public BankaBillData createFromParcel(Parcel source) {
            return new BankaBillData(source);
        }

        @Override
        public BankaBillData[] newArray(int size) {
            // Elements start as null until the framework fills them.
            return new BankaBillData[size];
        }
    };

}
