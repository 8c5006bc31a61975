/*
 * Holds one profit entry, an amount and seven text fields, and passes it between Android
 * components as a Parcelable. writeToParcel and the protected Parcel constructor move the fields
 * in the same fixed order, amount first and then the strings. The fields match LirunData.ListBean
 * except that there is no reason field, so the two parcel layouts differ and neither can be read
 * with the other's CREATOR.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class LirunItem implements Parcelable {

    private double amount;
    private String biz_type;
    private String account_forward;
    private String dayOfWeek;
    private String transDate;
    private String order_external_id;
    private String saruLruid;
    /**
     * A string, so code that checks it compares text such as "3", not a number.
     */
    private String type;                  //类型   2表商贸，3表升级,4表红利

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrder_external_id() {
        return order_external_id;
    }

    public void setOrder_external_id(String order_external_id) {
        this.order_external_id = order_external_id;
    }

    public String getSaruLruid() {
        return saruLruid;
    }

    public void setSaruLruid(String saruLruid) {
        this.saruLruid = saruLruid;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getBiz_type() {
        return biz_type;
    }

    public void setBiz_type(String biz_type) {
        this.biz_type = biz_type;
    }

    public String getAccount_forward() {
        return account_forward;
    }

    public void setAccount_forward(String account_forward) {
        this.account_forward = account_forward;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    /**
     * Leaves amount at 0.0 and every string null until set.
     */
    public LirunItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one double and then seven strings. This order is the parcel layout the Parcel
        // constructor depends on.
        dest.writeDouble(this.amount);
        dest.writeString(this.biz_type);
        dest.writeString(this.account_forward);
        dest.writeString(this.dayOfWeek);
        dest.writeString(this.transDate);
        dest.writeString(this.order_external_id);
        dest.writeString(this.saruLruid);
        dest.writeString(this.type);
    }

    /**
     * Reads in the same order writeToParcel wrote. Any added field needs a matching write and read
     * at the same position.
     */
    protected LirunItem(Parcel in) {
        this.amount = in.readDouble();
        this.biz_type = in.readString();
        this.account_forward = in.readString();
        this.dayOfWeek = in.readString();
        this.transDate = in.readString();
        this.order_external_id = in.readString();
        this.saruLruid = in.readString();
        this.type = in.readString();
    }

    /**
     * Rebuilds a LirunItem from a Parcel; newArray only allocates an empty array.
     */
    public static final Creator<LirunItem> CREATOR = new Creator<LirunItem>() {
        @Override
        public LirunItem createFromParcel(Parcel source) {
            return new LirunItem(source);
        }

        @Override
        public LirunItem[] newArray(int size) {
            return new LirunItem[size];
        }
    };
}
