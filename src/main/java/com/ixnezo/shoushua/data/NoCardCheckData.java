/*
 * Carries the details of a card-not-present check: order identifiers, an amount, customer and card
 * fields, and a photo flag, on top of whatever its parent response type holds. writeToParcel lets
 * the parent write its part first, then appends fourteen Strings and one byte. The Parcel
 * constructor calls super(in) first and then reads in the same sequence. A field added here must
 * be written and read at the same position in both methods, or every later value is read from the
 * wrong slot.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class NoCardCheckData extends ResponseResult implements Parcelable {

    private String requestNo;
    private String orderDate;
    /**
     * Starts as an empty string, so a new instance returns "" rather than null until set. After
     * unparcelling it holds whatever was written, which is null if a caller set it to null.
     */
    private String orderNo = "";
    private String errorMsg;
    private String saruLruid;
    /**
     * The amount is kept as a String, so this class does no numeric parsing or rounding.
     */
    private String transAmt;
    private String customerName;
    private String acctNo;
    private String cvn;
    private String expDate;
    private String phoneNo;
    private String type;
    private String certNo;
    private String saruName;
    /**
     * Travels through the Parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean photo;

    public String getSaruName() {
        return saruName;
    }

    public void setSaruName(String saruName) {
        this.saruName = saruName;
    }

    public boolean isPhoto() {
        return photo;
    }

    public void setPhoto(boolean photo) {
        this.photo = photo;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getRequestNo() {
        return requestNo;
    }

    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getSaruLruid() {
        return saruLruid;
    }

    public void setSaruLruid(String saruLruid) {
        this.saruLruid = saruLruid;
    }

    public String getTransAmt() {
        return transAmt;
    }

    public void setTransAmt(String transAmt) {
        this.transAmt = transAmt;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getAcctNo() {
        return acctNo;
    }

    public void setAcctNo(String acctNo) {
        this.acctNo = acctNo;
    }

    public String getCvn() {
        return cvn;
    }

    public void setCvn(String cvn) {
        this.cvn = cvn;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Android uses this to rebuild instances; it delegates to the protected Parcel constructor.
     */
    public static final Creator<NoCardCheckData> CREATOR = new Creator<NoCardCheckData>() {
        @Override
        public NoCardCheckData createFromParcel(Parcel source) {
            return new NoCardCheckData(source);
        }

        @Override
        public NoCardCheckData[] newArray(int size) {
            return new NoCardCheckData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data must come first, because the constructor below hands the same Parcel
        // to super(in) before reading this class's fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.requestNo);
        dest.writeString(this.orderDate);
        dest.writeString(this.orderNo);
        dest.writeString(this.errorMsg);
        dest.writeString(this.saruLruid);
        dest.writeString(this.transAmt);
        dest.writeString(this.customerName);
        dest.writeString(this.acctNo);
        dest.writeString(this.cvn);
        dest.writeString(this.expDate);
        dest.writeString(this.phoneNo);
        dest.writeString(this.type);
        dest.writeString(this.certNo);
        dest.writeString(this.saruName);
        // The flag is encoded as one byte, and the constructor decodes it from that byte.
        dest.writeByte(this.photo ? (byte) 1 : (byte) 0);
    }

    public NoCardCheckData() {
    }

    protected NoCardCheckData(Parcel in) {
        super(in);
        this.requestNo = in.readString();
        this.orderDate = in.readString();
        this.orderNo = in.readString();
        this.errorMsg = in.readString();
        this.saruLruid = in.readString();
        this.transAmt = in.readString();
        this.customerName = in.readString();
        this.acctNo = in.readString();
        this.cvn = in.readString();
        this.expDate = in.readString();
        this.phoneNo = in.readString();
        this.type = in.readString();
        this.certNo = in.readString();
        this.saruName = in.readString();
        // Any nonzero byte reads as true, so only 0 maps back to false.
        this.photo = in.readByte() != 0;
    }
}
