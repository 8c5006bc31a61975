/*
 * Extends ResponseResult with a single ID-card string. It parcels that string after the superclass
 * data, and reads it back in the same order.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class IdCardData extends ResponseResult {
    private String idCard;
    
    public String getIdCard() {
        return idCard;
    }
    
    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
    
    /**
     * idCard starts null.
     */
    public IdCardData() {
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public String toString() {
        return "IdCardData{" +
                "idCard='" + idCard + '}';
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass data so the constructor can read it last.
        dest.writeString(this.idCard);
    }
    
    protected IdCardData(Parcel in) {
        // The superclass portion must be consumed before idCard is read.
        super(in);
        this.idCard = in.readString();
    }
    
    public static final Parcelable.Creator<IdCardData> CREATOR = new Parcelable.Creator<IdCardData>() {
        @Override
        public IdCardData createFromParcel(Parcel source) {
            return new IdCardData(source);
        }
        
        @Override
        public IdCardData[] newArray(int size) {
            return new IdCardData[size];
        }
    };
}
