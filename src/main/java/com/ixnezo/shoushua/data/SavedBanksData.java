/*
 * Describes one bank card already bound for quick payment through five strings, and supports
 * Parcel transport by writing those strings in a fixed order that the Parcel constructor reads
 * back the same way; CREATOR is the hook Android uses to rebuild it.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 快捷支付已绑定银行卡
 */

public class SavedBanksData implements Parcelable {

    /**
     * All five fields are nullable strings with no checks; bankPicSrc is only stored and returned,
     * never loaded here.
     */
    private String englishName;
    private String cardNum;
    private String bankPicSrc;
    private String bankName;
    private String creditName;

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setBankPicSrc(String bankPicSrc) {
        this.bankPicSrc = bankPicSrc;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCreditName(String creditName) {
        this.creditName = creditName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getBankPicSrc() {
        return bankPicSrc;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCreditName() {
        return creditName;
    }

    @Override
    public String toString() {
        // Lists every field, the card number included, and shows unset ones as null.
        return "SavedBanksData{" +
                "englishName='" + englishName + '\'' +
                ", cardNum='" + cardNum + '\'' +
                ", bankPicSrc='" + bankPicSrc + '\'' +
                ", bankName='" + bankName + '\'' +
                ", creditName='" + creditName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // englishName, cardNum, bankPicSrc, bankName, creditName is the order the constructor
        // below depends on.
        dest.writeString(this.englishName);
        dest.writeString(this.cardNum);
        dest.writeString(this.bankPicSrc);
        dest.writeString(this.bankName);
        dest.writeString(this.creditName);
    }

    public SavedBanksData() {
    }

    /**
     * Since every field is a string, reordering these reads would not throw but would silently
     * place values in the wrong fields.
     */
    protected SavedBanksData(Parcel in) {
        this.englishName = in.readString();
        this.cardNum = in.readString();
        this.bankPicSrc = in.readString();
        this.bankName = in.readString();
        this.creditName = in.readString();
    }

    public static final Creator<SavedBanksData> CREATOR = new Creator<SavedBanksData>() {
        @Override
        public SavedBanksData createFromParcel(Parcel source) {
            return new SavedBanksData(source);
        }

        @Override
        public SavedBanksData[] newArray(int size) {
            return new SavedBanksData[size];
        }
    };
}
