/*
 * Carries a province id and name and flattens them into an Android Parcel, writing the int then
 * the string and rebuilding them in that same order through CREATOR.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ProvinceData implements Parcelable {

    private int provinceId;
    private String provinceName;

    /**
     * The setter and getter names use underscores while the fields are camelCase; callers must use
     * these underscore names.
     */
    public void setProvince_id(int province_id) {
        this.provinceId = province_id;
    }

    public void setProvince_name(String province_name) {
        this.provinceName = province_name;
    }

    public int getProvince_id() {
        return provinceId;
    }

    public String getProvince_name() {
        return provinceName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.provinceId);
        dest.writeString(this.provinceName);
    }

    public ProvinceData() {
    }

    protected ProvinceData(Parcel in) {
        // Reads must stay in the write order of writeToParcel, int first then string, or the id
        // and name would be misread.
        this.provinceId = in.readInt();
        this.provinceName = in.readString();
    }

    public static final Creator<ProvinceData> CREATOR = new Creator<ProvinceData>() {
        @Override
        public ProvinceData createFromParcel(Parcel source) {
            return new ProvinceData(source);
        }

        @Override
        public ProvinceData[] newArray(int size) {
            return new ProvinceData[size];
        }
    };
}
