/*
 * Holds the full result of one audio card reader read as twenty String fields, with one getter and
 * one setter per field and no validation, so any field may be null or empty. It implements
 * Parcelable: writeToParcel emits the fields in declaration order, and the private Parcel
 * constructor reads them back in that same order when CREATOR asks it to. Keeping those two lists
 * in step is the main rule when adding or removing a field. toString also dumps every field.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioCardReaderData implements Parcelable {

    /**
     * Every field starts null and stays null until its setter runs; nothing here fills defaults.
     */
    private String deviceName;
    private String deviceOS;
    private String formatID;
    private String ksn;
    /**
     * The three track lengths are stored as Strings, so callers must parse them before doing
     * arithmetic, and a null means the value was never set.
     */
    private String track1Length;
    private String track2Length;
    private String track3Length;
    private String encTracks;
    private String randomNumber;
    /**
     * maskedPAN and pan are independent fields; setting one never updates the other.
     */
    private String maskedPAN;
    private String pan;
    private String expiryDate;
    private String cardHolderName;
    private String mac;
    private String cardType;
    private String cardSeriNo;
    private String ic55Data;
    /**
     * passwordRandom and randomNumber are separate values and are set independently.
     */
    private String passwordRandom;
    private String passInfo;
    private String threeencTracks;

    /**
     * Produces an object with all twenty fields null, ready to be filled through the setters.
     */
    public AudioCardReaderData() {
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceOS() {
        return deviceOS;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public String getFormatID() {
        return formatID;
    }

    public void setFormatID(String formatID) {
        this.formatID = formatID;
    }

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public String getTrack1Length() {
        return track1Length;
    }

    public void setTrack1Length(String track1Length) {
        this.track1Length = track1Length;
    }

    public String getTrack2Length() {
        return track2Length;
    }

    public void setTrack2Length(String track2Length) {
        this.track2Length = track2Length;
    }

    public String getTrack3Length() {
        return track3Length;
    }

    public void setTrack3Length(String track3Length) {
        this.track3Length = track3Length;
    }

    public String getEncTracks() {
        return encTracks;
    }

    public void setEncTracks(String encTracks) {
        this.encTracks = encTracks;
    }

    public String getRandomNumber() {
        return randomNumber;
    }

    public void setRandomNumber(String randomNumber) {
        this.randomNumber = randomNumber;
    }

    public String getMaskedPAN() {
        return maskedPAN;
    }

    public void setMaskedPAN(String maskedPAN) {
        this.maskedPAN = maskedPAN;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardSeriNo() {
        return cardSeriNo;
    }

    public void setCardSeriNo(String cardSeriNo) {
        this.cardSeriNo = cardSeriNo;
    }

    public String getIc55Data() {
        return ic55Data;
    }

    public void setIc55Data(String ic55Data) {
        this.ic55Data = ic55Data;
    }

    public String getPasswordRandom() {
        return passwordRandom;
    }

    public void setPasswordRandom(String passwordRandom) {
        this.passwordRandom = passwordRandom;
    }

    public String getPassInfo() {
        return passInfo;
    }

    public void setPassInfo(String passInfo) {
        this.passInfo = passInfo;
    }

    public String getThreeencTracks() {
        return threeencTracks;
    }

    public void setThreeencTracks(String threeencTracks) {
        this.threeencTracks = threeencTracks;
    }

    @Override
    public String toString() {
        // Lists all twenty fields in declaration order, with null shown as the word null.
        return "AudioCardReaderData{" +
                "deviceName='" + deviceName + '\'' +
                ", deviceOS='" + deviceOS + '\'' +
                ", formatID='" + formatID + '\'' +
                ", ksn='" + ksn + '\'' +
                ", track1Length='" + track1Length + '\'' +
                ", track2Length='" + track2Length + '\'' +
                ", track3Length='" + track3Length + '\'' +
                ", encTracks='" + encTracks + '\'' +
                ", randomNumber='" + randomNumber + '\'' +
                ", maskedPAN='" + maskedPAN + '\'' +
                ", pan='" + pan + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                ", cardHolderName='" + cardHolderName + '\'' +
                ", mac='" + mac + '\'' +
                ", cardType='" + cardType + '\'' +
                ", cardSeriNo='" + cardSeriNo + '\'' +
                ", ic55Data='" + ic55Data + '\'' +
                ", passwordRandom='" + passwordRandom + '\'' +
                ", passInfo='" + passInfo + '\'' +
                ", threeencTracks='" + threeencTracks + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because only Strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the twenty strings in declaration order, which the Parcel constructor repeats
        // read for read. If lines for track1Length and track2Length were swapped here but not
        // there, a value written as track1Length "37" would come back as track2Length. Null
        // strings round-trip as null.
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceOS);
        dest.writeString(this.formatID);
        dest.writeString(this.ksn);
        dest.writeString(this.track1Length);
        dest.writeString(this.track2Length);
        dest.writeString(this.track3Length);
        dest.writeString(this.encTracks);
        dest.writeString(this.randomNumber);
        dest.writeString(this.maskedPAN);
        dest.writeString(this.pan);
        dest.writeString(this.expiryDate);
        dest.writeString(this.cardHolderName);
        dest.writeString(this.mac);
        dest.writeString(this.cardType);
        dest.writeString(this.cardSeriNo);
        dest.writeString(this.ic55Data);
        dest.writeString(this.passwordRandom);
        dest.writeString(this.passInfo);
        dest.writeString(this.threeencTracks);
    }

    /**
     * Private, so only CREATOR in this class can rebuild an instance from a Parcel, and a subclass
     * cannot chain to it.
     */
    private AudioCardReaderData(Parcel in) {
        // Each read consumes the next string the writer produced, so the order below is fixed by
        // writeToParcel.
        this.deviceName = in.readString();
        this.deviceOS = in.readString();
        this.formatID = in.readString();
        this.ksn = in.readString();
        this.track1Length = in.readString();
        this.track2Length = in.readString();
        this.track3Length = in.readString();
        this.encTracks = in.readString();
        this.randomNumber = in.readString();
        this.maskedPAN = in.readString();
        this.pan = in.readString();
        this.expiryDate = in.readString();
        this.cardHolderName = in.readString();
        this.mac = in.readString();
        this.cardType = in.readString();
        this.cardSeriNo = in.readString();
        this.ic55Data = in.readString();
        this.passwordRandom = in.readString();
        this.passInfo = in.readString();
        this.threeencTracks = in.readString();
    }

    /**
     * Android finds this field by its exact name to unmarshal the object, and it delegates to the
     * private constructor.
     */
    public static final Creator<AudioCardReaderData> CREATOR = new Creator<AudioCardReaderData>() {
        @Override
        public AudioCardReaderData createFromParcel(Parcel source) {
            return new AudioCardReaderData(source);
        }

        @Override
        public AudioCardReaderData[] newArray(int size) {
            // Returns an array of nulls that the framework fills.
            return new AudioCardReaderData[size];
        }
    };
}
