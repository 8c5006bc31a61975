/*
 * Holds the user's profile: full name, certificate number, two bank names, customer level, card
 * number, phone, the saruLruid string and a list of explanation lines. It is parcelled field by
 * field in a fixed order that the Parcel constructor mirrors. The list is written as a string list
 * and rebuilt as an ArrayList. Values are set through the setters or restored through CREATOR.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyInfo implements Parcelable {


    /**
     * 名字
     */
    private String saruAllName;
    /**
     * 身份证号
     */
    private String saruCertNo;

    /**
     * 讯联银行卡
     */
    private String childBankName;
    /**
     * 连联银行卡
     */
    private String parentBankName;
    /**
     * 客户等级
     */
    private String customerLevel;

    /**
     * 银行卡号
     */
    private String saruBackCard;
    //手机
    private String saruPhone;

    private String saruLruid;

    /**
     * The getter returns the stored list itself and the setter keeps the caller's list, so changes
     * made by a caller through either one change this object.
     */
    private List<String> explain;


    /**
     * Several accessor names differ in letter case from the fields they use (Allname, Certno,
     * Backcard against AllName, CertNo, BackCard); search for both spellings when renaming.
     */
    public String getSaruAllname() {
        return saruAllName;
    }

    public void setSaruAllname(String saruAllname) {
        saruAllName = saruAllname;
    }

    public String getSaruCertno() {
        return saruCertNo;
    }

    public void setSaruCertno(String saruCertno) {
        saruCertNo = saruCertno;
    }

    public String getChildBankName() {
        return childBankName;
    }

    public void setChildBankName(String childBankName) {
        this.childBankName = childBankName;
    }

    public String getParentBankName() {
        return parentBankName;
    }

    public void setParentBankName(String parentBankName) {
        this.parentBankName = parentBankName;
    }

    public String getCustomerLevel() {
        return customerLevel;
    }

    public void setCustomerLevel(String customerLevel) {
        this.customerLevel = customerLevel;
    }

    public String getSaruBackcard() {
        return saruBackCard;
    }

    public void setSaruBackcard(String saruBackcard) {
        saruBackCard = saruBackcard;
    }

    public MyInfo() {
    }

    public String getSaruPhone() {
        return saruPhone;
    }

    public void setSaruPhone(String saruPhone) {
        this.saruPhone = saruPhone;
    }

    public String getSaruLruid() {
        return saruLruid;
    }

    public void setSaruLruid(String saruLruid) {
        this.saruLruid = saruLruid;
    }

    public List<String> getExplain() {
        return explain;
    }

    public void setExplain(List<String> explain) {
        this.explain = explain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.saruAllName);
        dest.writeString(this.saruCertNo);
        dest.writeString(this.childBankName);
        dest.writeString(this.parentBankName);
        dest.writeString(this.customerLevel);
        dest.writeString(this.saruBackCard);
        dest.writeString(this.saruPhone);
        dest.writeString(this.saruLruid);
        // Written last, so the constructor must read it last; a null list is written as null and
        // comes back as null.
        dest.writeStringList(this.explain);
    }

    protected MyInfo(Parcel in) {
        this.saruAllName = in.readString();
        this.saruCertNo = in.readString();
        this.childBankName = in.readString();
        this.parentBankName = in.readString();
        this.customerLevel = in.readString();
        this.saruBackCard = in.readString();
        this.saruPhone = in.readString();
        this.saruLruid = in.readString();
        // Always yields an ArrayList, or null, whatever List type was set before parcelling.
        this.explain = in.createStringArrayList();
    }

    public static final Parcelable.Creator<MyInfo> CREATOR = new Parcelable.Creator<MyInfo>() {
        @Override
        public MyInfo createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which reads the fields in write
            // order.
            return new MyInfo(source);
        }

        @Override
        public MyInfo[] newArray(int size) {
            return new MyInfo[size];
        }
    };
}
