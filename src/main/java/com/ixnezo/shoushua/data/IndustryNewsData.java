/*
 * Holds one news article's fields, six strings and an int id, and lets Android pass it between
 * components by flattening it into a Parcel. writeToParcel writes the seven fields in a fixed
 * order. The protected Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two lists must be changed together. The public no-arg constructor and the setters
 * fill an instance by hand, and nothing checks or converts the values.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class IndustryNewsData implements Parcelable{
    private String imgData;
    private int articalId;
    private String articalTitle;
    private String articalWords;
    private String articalStatus;
    private String createTime;
    private String deadTime;

    public String getImgData() {
        return imgData;
    }

    public void setImgData(String imgData) {
        this.imgData = imgData;
    }

    public int getArticalId() {
        return articalId;
    }

    public void setArticalId(int articalId) {
        this.articalId = articalId;
    }

    public String getArticalTitle() {
        return articalTitle;
    }

    public void setArticalTitle(String articalTitle) {
        this.articalTitle = articalTitle;
    }

    public String getArticalWords() {
        return articalWords;
    }

    public void setArticalWords(String articalWords) {
        this.articalWords = articalWords;
    }

    public String getArticalStatus() {
        return articalStatus;
    }

    public void setArticalStatus(String articalStatus) {
        this.articalStatus = articalStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeadTime() {
        return deadTime;
    }

    public void setDeadTime(String deadTime) {
        this.deadTime = deadTime;
    }


    public IndustryNewsData() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so the flattened form needs no special
        // handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so any unset string field comes back as null rather than as an
        // empty string.
        dest.writeString(this.imgData);
        // The id is the only int, and it sits second, between imgData and articalTitle. The reader
        // must take it with readInt at that same slot.
        dest.writeInt(this.articalId);
        dest.writeString(this.articalTitle);
        dest.writeString(this.articalWords);
        dest.writeString(this.articalStatus);
        dest.writeString(this.createTime);
        dest.writeString(this.deadTime);
    }

    protected IndustryNewsData(Parcel in) {
        this.imgData = in.readString();
        this.articalId = in.readInt();
        this.articalTitle = in.readString();
        this.articalWords = in.readString();
        this.articalStatus = in.readString();
        this.createTime = in.readString();
        this.deadTime = in.readString();
    }

    public static final Parcelable.Creator<IndustryNewsData> CREATOR = new Parcelable.Creator<IndustryNewsData>() {
        @Override
        public IndustryNewsData createFromParcel(Parcel source) {
            return new IndustryNewsData(source);
        }

        @Override
        public IndustryNewsData[] newArray(int size) {
            return new IndustryNewsData[size];
        }
    };
}
