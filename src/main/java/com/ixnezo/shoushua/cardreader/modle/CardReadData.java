/*
 * Carries one card read result as ten String fields with plain getters and setters, and implements
 * Parcelable so it can pass through Android's Parcel mechanism. writeToParcel and the Parcel
 * constructor must visit the fields in the same sequence, and CREATOR connects the two for the
 * framework. An instance made with the no-argument constructor starts with every field null.
 */
package com.ixnezo.shoushua.cardreader.modle;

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

    /**
     * Field names differ from their setter parameters only in case, so the setters assign them
     * without this.
     */
    private String CardType;

    private String CardNo;

    public String getSnNum() {
        return snNum;
    }

    public void setSnNum(String snnum) {
        snNum = snnum;
    }

    public String getTrackData() {
        return trackData;
    }

    public void setTrackData(String trackdata) {
        trackData = trackdata;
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

    public void setIc55Data(String ic55data) {
        ic55Data = ic55data;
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

    public void setTradeMoney(String trademoney) {
        tradeMoney = trademoney;
    }

    public String getCardSerial() {
        return cardSerial;
    }

    public void setCardSerial(String cardserial) {
        cardSerial = cardserial;
    }

    public String getCardexpiryDate() {
        return cardexpiryDate;
    }

    public void setCardexpiryDate(String cardexpirydate) {
        cardexpiryDate = cardexpirydate;
    }

    public String getCardType() {
        return CardType;
    }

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
        // Prints every field verbatim, including track and ic55 data; a field that was never set
        // appears as null.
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
        // Returns 0 because the object holds only Strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence must stay identical to the read sequence in the Parcel constructor.
        // For example, if tradeMoney and random were written in swapped positions, a round trip
        // would put the amount into random. Null values are allowed, because Parcel.writeString
        // records null and readString returns it.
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

    public CardReadData() {
    }

    /**
     * Reads the ten strings back in exactly the sequence writeToParcel wrote them. It is protected
     * so a subclass can chain to it with super(in).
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
     * Android looks up this public static field by the name CREATOR to rebuild instances; renaming
     * it or making it non-static breaks unmarshalling.
     */
    public static final Parcelable.Creator<CardReadData> CREATOR = new Parcelable.Creator<CardReadData>() {
        @Override
        public CardReadData createFromParcel(Parcel source) {
            return new CardReadData(source);
        }

        @Override
        public CardReadData[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, which the framework then
            // populates.
            return new CardReadData[size];
        }
    };
}
