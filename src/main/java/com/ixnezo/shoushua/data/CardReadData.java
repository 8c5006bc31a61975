/*
 * Bundles the values gathered from one card read: serial number, track data, PIN information, IC
 * field 55 data, a random value, amount, and card details. It moves between Android components as
 * a Parcelable. writeToParcel writes the ten string fields in declaration order, and the protected
 * Parcel constructor, called through CREATOR, reads them back in that order, so the two lists must
 * change together. All fields are strings, and any of them may be null.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CardReadData implements Parcelable {
    private String snNum;
    private String trackData;
    private String passinfo;
    private String ic55Data;
    private String random;
    private String tradeMoney;
    private String cardSerial;
    private String cardexpiryDate;
    private String CardType;
    private String CardNo;

    public String getSnNum() {
        return snNum;
    }

    public void setSnNum(String snNum) {
        this.snNum = snNum;
    }

    public String getTrackData() {
        return trackData;
    }

    public void setTrackData(String trackData) {
        this.trackData = trackData;
    }

    public String getPassinfo() {
        return passinfo;
    }

    public void setPassinfo(String passinfo) {
        this.passinfo = passinfo;
    }

    public String getIc55Data() {
        return ic55Data;
    }

    public void setIc55Data(String ic55Data) {
        this.ic55Data = ic55Data;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getTradeMoney() {
        return tradeMoney;
    }

    public void setTradeMoney(String tradeMoney) {
        this.tradeMoney = tradeMoney;
    }

    public String getCardSerial() {
        return cardSerial;
    }

    public void setCardSerial(String cardSerial) {
        this.cardSerial = cardSerial;
    }

    public String getCardexpiryDate() {
        return cardexpiryDate;
    }

    public void setCardexpiryDate(String cardexpiryDate) {
        this.cardexpiryDate = cardexpiryDate;
    }

    public String getCardType() {
        return CardType;
    }

    /**
     * The parameter is lower-case cardType, so the bare CardType refers to the field; setCardNo
     * below relies on the same case difference.
     */
    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    @Override
    public String toString() {
        // Prints every field with single quotes around it. A null field appears as the
        // unquoted-looking text null inside the quotes, for example CardNo='null'.
        return "CardReadData{" +
                "snNum='" + snNum + '\'' +
                ", trackData='" + trackData + '\'' +
                ", passinfo='" + passinfo + '\'' +
                ", ic55Data='" + ic55Data + '\'' +
                ", random='" + random + '\'' +
                ", tradeMoney='" + tradeMoney + '\'' +
                ", cardSerial='" + cardSerial + '\'' +
                ", cardexpiryDate='" + cardexpiryDate + '\'' +
                ", CardType='" + CardType + '\'' +
                ", CardNo='" + CardNo + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are included.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ten writes are all strings, so only their order matters. Swapping two here without
        // swapping the matching reads would silently exchange their values.
        dest.writeString(this.snNum);
        dest.writeString(this.trackData);
        dest.writeString(this.passinfo);
        dest.writeString(this.ic55Data);
        dest.writeString(this.random);
        dest.writeString(this.tradeMoney);
        dest.writeString(this.cardSerial);
        dest.writeString(this.cardexpiryDate);
        dest.writeString(this.CardType);
        dest.writeString(this.CardNo);
    }

    /**
     * Leaves all ten fields null; writeString and readString carry those nulls through a parcel
     * round trip unchanged.
     */
    public CardReadData() {
    }

    /**
     * Reads in exactly the order of writeToParcel. It is protected, so a subclass can call it
     * first and then read its own appended fields.
     */
    protected CardReadData(Parcel in) {
        this.snNum = in.readString();
        this.trackData = in.readString();
        this.passinfo = in.readString();
        this.ic55Data = in.readString();
        this.random = in.readString();
        this.tradeMoney = in.readString();
        this.cardSerial = in.readString();
        this.cardexpiryDate = in.readString();
        this.CardType = in.readString();
        this.CardNo = in.readString();
    }

    /**
     * Android finds this public static final CREATOR field by name to rebuild CardReadData
     * instances.
     */
    public static final Parcelable.Creator<CardReadData> CREATOR = new Parcelable.Creator<CardReadData>() {
        @Override
        public CardReadData createFromParcel(Parcel source) {
            return new CardReadData(source);
        }

        @Override
        public CardReadData[] newArray(int size) {
            // Returns an array of the requested size with null slots.
            return new CardReadData[size];
        }
    };
}
