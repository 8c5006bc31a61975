/*
 * Describes an investment product with its name, yearly rate, time limit, minimum amount and
 * bought rate, and extends ResponseResult so the same object also carries the superclass's
 * response data. When parcelling, ResponseResult writes its own part first and the five product
 * fields follow. The Parcel constructor calls super(in) and then reads the product fields in the
 * same order, so the two halves must stay aligned.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ManMoneyData extends ResponseResult implements Parcelable{
    /**
     * rateOfYear : 年利率
     * timeLimit : 时间限制
     * minAmount : 最小金额
     * name : 产品名
     * rateBuied : 收益率
     */

    private double rateOfYear;
    private double timeLimit;
    private double minAmount;
    private String name;
    private double rateBuied;

    /**
     * Sets all five product fields at once; the superclass part is set up by its no-arg
     * constructor, which Java calls implicitly here.
     */
    public ManMoneyData(double rateOfYear, double timeLimit, double minAmount, String name, double rateBuied) {
        this.rateOfYear = rateOfYear;
        this.timeLimit = timeLimit;
        this.minAmount = minAmount;
        this.name = name;
        this.rateBuied = rateBuied;
    }

    public double getRateOfYear() {
        return rateOfYear;
    }

    public void setRateOfYear(double rateOfYear) {
        this.rateOfYear = rateOfYear;
    }

    public double getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(double timeLimit) {
        this.timeLimit = timeLimit;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getRateBuied() {
        return rateBuied;
    }

    public void setRateBuied(double rateBuied) {
        this.rateBuied = rateBuied;
    }

    @Override
    public String toString() {
        // name is printed without quotes, so a null name appears as the text null.
        return "ManMoneyData{" +
                "rateOfYear=" + rateOfYear +
                ", timeLimit=" + timeLimit +
                ", minAmount=" + minAmount +
                ", name=" + name +
                ", rateBuied=" + rateBuied +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data has to come first because the Parcel constructor calls super(in)
        // before reading rateOfYear; moving this call would shift every value read after it.
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.rateOfYear);
        dest.writeDouble(this.timeLimit);
        dest.writeDouble(this.minAmount);
        dest.writeString(this.name);
        dest.writeDouble(this.rateBuied);
    }

    /**
     * Leaves all doubles at 0.0 and name null.
     */
    public ManMoneyData() {
    }

    protected ManMoneyData(Parcel in) {
        super(in);
        this.rateOfYear = in.readDouble();
        this.timeLimit = in.readDouble();
        this.minAmount = in.readDouble();
        this.name = in.readString();
        this.rateBuied = in.readDouble();
    }

    /**
     * Found by name when unparcelling, and it delegates to the protected Parcel constructor.
     */
    public static final Creator<ManMoneyData> CREATOR = new Creator<ManMoneyData>() {
        @Override
        public ManMoneyData createFromParcel(Parcel source) {
            return new ManMoneyData(source);
        }

        @Override
        public ManMoneyData[] newArray(int size) {
            return new ManMoneyData[size];
        }
    };
}
