/*
 * Holds the result of a login call: status text (resultCode, message, error), the user's name,
 * phone and level, two amounts and two customer counts. It is a Parcelable. writeToParcel writes
 * the ten fields in declaration order, and the protected Parcel constructor reads them back in
 * that same order, so the two must change together. Unlike LirunData it does not extend
 * ResponseResult; it keeps its own resultCode and message fields.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginState implements Parcelable {

    private String name;
    private String resultCode;
    private String message;
    private String customerLevel;
    private double balance;
    /**
     * Reached through getProfits and setProfits, whose names differ from this field's name.
     */
    private double profites;
    private int myCustomerNum;
    private int myCustomerNumToday;
    private String phone;
    private String error;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCustomerLevel() {
        return customerLevel;
    }

    public void setCustomerLevel(String customerLevel) {
        this.customerLevel = customerLevel;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * Returns the profites field. Callers use this accessor name, not the field name.
     */
    public double getProfits() {
        return profites;
    }

    public void setProfits(double profits) {
        this.profites = profits;
    }

    public int getMyCustomerNum() {
        return myCustomerNum;
    }

    public void setMyCustomerNum(int myCustomerNum) {
        this.myCustomerNum = myCustomerNum;
    }

    public int getMyCustomerNumToday() {
        return myCustomerNumToday;
    }

    public void setMyCustomerNumToday(int myCustomerNumToday) {
        this.myCustomerNumToday = myCustomerNumToday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Leaves the strings null, the amounts at 0.0 and the counts at 0 until set.
     */
    public LoginState() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four strings, two doubles, two ints, then two strings. This sequence is the parcel
        // layout.
        dest.writeString(this.name);
        dest.writeString(this.resultCode);
        dest.writeString(this.message);
        dest.writeString(this.customerLevel);
        // The types change in the middle of the layout. Reading a double where an int was written,
        // or the reverse, shifts every value read after it.
        dest.writeDouble(this.balance);
        dest.writeDouble(this.profites);
        dest.writeInt(this.myCustomerNum);
        dest.writeInt(this.myCustomerNumToday);
        dest.writeString(this.phone);
        dest.writeString(this.error);
    }

    /**
     * Mirrors writeToParcel field for field. For example, balance is the first double, read after
     * the four leading strings.
     */
    protected LoginState(Parcel in) {
        this.name = in.readString();
        this.resultCode = in.readString();
        this.message = in.readString();
        this.customerLevel = in.readString();
        this.balance = in.readDouble();
        this.profites = in.readDouble();
        this.myCustomerNum = in.readInt();
        this.myCustomerNumToday = in.readInt();
        this.phone = in.readString();
        this.error = in.readString();
    }

    /**
     * Parcel and Bundle use this to rebuild a LoginState; newArray only allocates.
     */
    public static final Creator<LoginState> CREATOR = new Creator<LoginState>() {
        @Override
        public LoginState createFromParcel(Parcel source) {
            return new LoginState(source);
        }

        @Override
        public LoginState[] newArray(int size) {
            return new LoginState[size];
        }
    };
}
