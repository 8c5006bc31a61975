/*
 * Pairs a yue String with a list of common records and parcels both, the String first and the list
 * after it.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class generic  implements Parcelable {
    String yue;
    List<common> c;

    public String getYue() {
        return yue;
    }

    public void setYue(String yue) {
        this.yue = yue;
    }

    public List<common> getC() {
        return c;
    }

    public void setC(List<common> c) {
        this.c = c;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.yue);
        // writeTypedList writes each common through its own writeToParcel; unlike writeList, it
        // involves no class name or serialization.
        dest.writeTypedList(this.c);
    }

    public generic() {
    }

    protected generic(Parcel in) {
        this.yue = in.readString();
        // createTypedArrayList rebuilds elements with common.CREATOR and returns null if a null
        // list was written.
        this.c = in.createTypedArrayList(common.CREATOR);
    }

    public static final Parcelable.Creator<generic> CREATOR = new Parcelable.Creator<generic>() {
        @Override
        public generic createFromParcel(Parcel source) {
            return new generic(source);
        }

        @Override
        public generic[] newArray(int size) {
            return new generic[size];
        }
    };
}
