/*
 * Holds one record of six strings on top of the ResponseResult fields and serves as the element
 * type of TransferData's list. Parcelling writes the superclass part first and then the six
 * strings. The protected Parcel constructor, reached through CREATOR, reads them back in the same
 * order.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TransAccountWaterData extends ResponseResult implements Parcelable {

    private String transferOrder;
    /**
     * transferRate and transferMoney are kept as strings, so this class does no number parsing or
     * checking.
     */
    private String transferRate;
    private String transferMoney;
    private String transferTime;
    private String bankCardNo;
    private String name;

    public void setTransferOrder(String transferOrder) {
        this.transferOrder = transferOrder;
    }

    public void setTransferRate(String transferRate) {
        this.transferRate = transferRate;
    }

    public void setTransferMoney(String transferMoney) {
        this.transferMoney = transferMoney;
    }

    public void setTransferTime(String transferTime) {
        this.transferTime = transferTime;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTransferOrder() {
        return transferOrder;
    }

    public String getTransferRate() {
        return transferRate;
    }

    public String getTransferMoney() {
        return transferMoney;
    }

    public String getTransferTime() {
        return transferTime;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getName() {
        return name;
    }

    /**
     * No toString is declared here, so printing a TransferData shows each element through the
     * inherited toString.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.transferOrder);
        dest.writeString(this.transferRate);
        dest.writeString(this.transferMoney);
        dest.writeString(this.transferTime);
        dest.writeString(this.bankCardNo);
        dest.writeString(this.name);
    }

    /**
     * Leaves all six fields null until setters fill them.
     */
    public TransAccountWaterData() {
    }

    protected TransAccountWaterData(Parcel in) {
        // Reads the superclass part before the six strings, matching super.writeToParcel at the
        // start of the writer.
        super(in);
        this.transferOrder = in.readString();
        this.transferRate = in.readString();
        this.transferMoney = in.readString();
        this.transferTime = in.readString();
        this.bankCardNo = in.readString();
        this.name = in.readString();
    }

    /**
     * TransferData passes this CREATOR to createTypedArrayList to rebuild each list element.
     */
    public static final Creator<TransAccountWaterData> CREATOR = new Creator<TransAccountWaterData>() {
        @Override
        public TransAccountWaterData createFromParcel(Parcel source) {
            return new TransAccountWaterData(source);
        }

        @Override
        public TransAccountWaterData[] newArray(int size) {
            return new TransAccountWaterData[size];
        }
    };
}
