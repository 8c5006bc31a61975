/*
 * Adds one double to ResponseResult and parcels it after the superclass data. The write and read
 * sides keep the same order.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpectProfitData extends ResponseResult {
    private double investPreProfit;
    
    public double getInvestPreProfit() {
        return investPreProfit;
    }
    
    public void setInvestPreProfit(double investPreProfit) {
        this.investPreProfit = investPreProfit;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass fields, matching the read in the Parcel constructor.
        dest.writeDouble(this.investPreProfit);
    }
    
    public ExpectProfitData() {
    }
    
    protected ExpectProfitData(Parcel in) {
        // Reads the superclass portion first and only then the double, mirroring writeToParcel.
        super(in);
        this.investPreProfit = in.readDouble();
    }
    
    public static final Parcelable.Creator<ExpectProfitData> CREATOR = new Parcelable.Creator<ExpectProfitData>() {
        @Override
        public ExpectProfitData createFromParcel(Parcel source) {
            return new ExpectProfitData(source);
        }
        
        @Override
        public ExpectProfitData[] newArray(int size) {
            return new ExpectProfitData[size];
        }
    };
}
