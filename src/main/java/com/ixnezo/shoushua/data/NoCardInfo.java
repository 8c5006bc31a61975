/*
 * Holds card details for card-not-present payments: owner identifiers, phone, card number, CVV2,
 * expiry, bank details and a creation date, all as Strings, on top of its parent response type. It
 * does not name Parcelable itself, yet it overrides writeToParcel and describeContents and
 * declares CREATOR, so the parent supplies the Parcelable contract. writeToParcel writes the
 * parent's part and then eleven Strings. The protected constructor reads the parent's part through
 * super(in), then the eleven Strings in the same order.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class NoCardInfo extends ResponseResult {

    private String saruLruid;
    private String phone;
    /**
     * Like the other fields, a plain String; this class does no masking or validation on it.
     */
    private String cvv2;
    private String cardNum;
    private String expDate;
    private String createDate;
    private String saruBankLinked;
    private String saruAccountName;
    private String id;
    private String saruCertNo;
    private String bankName;

    public String getSaruCertNo() {
        return saruCertNo;
    }

    public void setSaruCertNo(String saruCertNo) {
        this.saruCertNo = saruCertNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getSaruLruid() {
        return saruLruid;
    }

    public void setSaruLruid(String saruLruid) {
        this.saruLruid = saruLruid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSaruBankLinked() {
        return saruBankLinked;
    }

    public void setSaruBankLinked(String saruBankLinked) {
        this.saruBankLinked = saruBankLinked;
    }

    public String getSaruAccountName() {
        return saruAccountName;
    }

    public void setSaruAccountName(String saruAccountName) {
        this.saruAccountName = saruAccountName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first, mirroring super(in) in the Parcel constructor, so both sides agree
        // where this class's fields begin.
        super.writeToParcel(dest, flags);
        dest.writeString(this.saruLruid);
        dest.writeString(this.phone);
        dest.writeString(this.cvv2);
        dest.writeString(this.cardNum);
        dest.writeString(this.expDate);
        dest.writeString(this.createDate);
        dest.writeString(this.saruBankLinked);
        dest.writeString(this.saruAccountName);
        dest.writeString(this.id);
        // saruCertNo and bankName are written after id even though they are declared first. The
        // read side follows this write order, not the declaration order.
        dest.writeString(this.saruCertNo);
        dest.writeString(this.bankName);
    }

    public NoCardInfo() {
    }

    protected NoCardInfo(Parcel in) {
        super(in);
        this.saruLruid = in.readString();
        this.phone = in.readString();
        this.cvv2 = in.readString();
        this.cardNum = in.readString();
        this.expDate = in.readString();
        this.createDate = in.readString();
        this.saruBankLinked = in.readString();
        this.saruAccountName = in.readString();
        this.id = in.readString();
        this.saruCertNo = in.readString();
        this.bankName = in.readString();
    }

    /**
     * Declared with the qualified Parcelable.Creator name. It rebuilds instances through the
     * protected constructor and allocates arrays of nulls for newArray.
     */
    public static final Parcelable.Creator<NoCardInfo> CREATOR = new Parcelable.Creator<NoCardInfo>() {
        @Override
        public NoCardInfo createFromParcel(Parcel source) {
            return new NoCardInfo(source);
        }

        @Override
        public NoCardInfo[] newArray(int size) {
            return new NoCardInfo[size];
        }
    };
}
