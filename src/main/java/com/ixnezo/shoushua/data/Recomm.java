/*
 * Holds three strings about a recommendation and parcels them as three writeString calls, which
 * the Parcel constructor reads back in the same order.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推荐信息
 */

public class Recomm implements Parcelable {

    /**
     * All three values are kept as strings, so counts and profits arrive unparsed and may be null.
     */
    private String myCustomer;
    private String myProfite;
    private String phone;

    public String getMyCustomer() {
        return myCustomer;
    }

    public void setMyCustomer(String myCustomer) {
        this.myCustomer = myCustomer;
    }

    public String getMyProfite() {
        return myProfite;
    }

    public void setMyProfite(String myProfite) {
        this.myProfite = myProfite;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.myCustomer);
        dest.writeString(this.myProfite);
        dest.writeString(this.phone);
    }

    public Recomm() {
    }

    protected Recomm(Parcel in) {
        // Order must mirror writeToParcel: myCustomer, myProfite, phone; since all three are
        // strings, a swap would not fail but would silently exchange the values.
        this.myCustomer = in.readString();
        this.myProfite = in.readString();
        this.phone = in.readString();
    }

    public static final Creator<Recomm> CREATOR = new Creator<Recomm>() {
        @Override
        public Recomm createFromParcel(Parcel source) {
            return new Recomm(source);
        }

        @Override
        public Recomm[] newArray(int size) {
            return new Recomm[size];
        }
    };
}
