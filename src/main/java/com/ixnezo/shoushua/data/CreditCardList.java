/*
 * Holds one bank entry for a credit-card choice list: an int id and five bank strings covering id,
 * name, number, code and abbreviation. It converts to and from a Parcel. The writer and reader use
 * the same order: the id first, then the strings in declaration order.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 信用卡选择数据排序
 */

public class CreditCardList implements Parcelable {
    
    /**
     * An int id, unlike parentBankId, which is kept as a string.
     */
    private int id;
    private String parentBankId;
    private String parentBankName;
    private String parentBankNo;
    private String bankCode;
    private String bankAbber;
    
    public int getId() {
        return id;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public String getParentBankId() {
        return parentBankId;
    }
    
    public void setParentBankId(String parentBankId) {
        this.parentBankId = parentBankId;
    }
    
    public String getParentBankName() {
        return parentBankName;
    }
    
    public void setParentBankName(String parentBankName) {
        this.parentBankName = parentBankName;
    }
    
    public String getParentBankNo() {
        return parentBankNo;
    }
    
    public void setParentBankNo(String parentBankNo) {
        this.parentBankNo = parentBankNo;
    }
    
    public String getBankCode() {
        return bankCode;
    }
    
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
    
    public String getBankAbber() {
        return bankAbber;
    }
    
    public void setBankAbber(String bankAbber) {
        this.bankAbber = bankAbber;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the int first and then five strings. The Parcel constructor must mirror this
        // exactly, since the five strings carry no labels and a misordered read simply shifts
        // values between fields.
        dest.writeInt(this.id);
        dest.writeString(this.parentBankId);
        dest.writeString(this.parentBankName);
        dest.writeString(this.parentBankNo);
        dest.writeString(this.bankCode);
        dest.writeString(this.bankAbber);
    }
    
    /**
     * Leaves id at 0 and every string null.
     */
    public CreditCardList() {
    }
    
    /**
     * readString yields null for strings written as null, so unset fields survive the round trip.
     */
    protected CreditCardList(Parcel in) {
        this.id = in.readInt();
        this.parentBankId = in.readString();
        this.parentBankName = in.readString();
        this.parentBankNo = in.readString();
        this.bankCode = in.readString();
        this.bankAbber = in.readString();
    }
    
    /**
     * Android finds this field by name to recreate instances from a Parcel.
     */
    public static final Creator<CreditCardList> CREATOR = new Creator<CreditCardList>() {
        @Override
        public CreditCardList createFromParcel(Parcel source) {
            return new CreditCardList(source);
        }
        
        @Override
        public CreditCardList[] newArray(int size) {
            return new CreditCardList[size];
        }
    };
}
