/*
 * Holds one message record, an int id and eight strings, and passes it between Android components
 * as a Parcelable. writeToParcel writes id first and then the strings, ending with msContent, and
 * the protected Parcel constructor reads them in that same order. The read state in status and the
 * message category in type are kept as strings, not numbers.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息列表
 * 用户ID（saruLruid）、消息ID（id）、消息内容（content）、消息状态（status）消息阅读状态（0:未阅读 1：已阅读）、
 * 消息创建时间（createTime） 、消息阅读时间（readTime） 、消息过期时间（gmtOverdue） 0：翼购  1：规则  2：活动
 */

public class MainMessageData implements Parcelable {

    private int id;
    private String saruLruid;
    private String content;            //消息的标题
    /**
     * A string, so checks against it compare text such as "0", not an int.
     */
    private String status;           //0：未阅读
    private String createTime;
    private String readTime;
    private String gmtOverdue;
    private String type;
    /**
     * A separate field from content above. The two are set and parcelled independently.
     */
    private String msContent;         //消息体里面的内容

    public String getMsContent() {
        return msContent;
    }

    public void setMsContent(String msContent) {
        this.msContent = msContent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSaruLruid() {
        return saruLruid;
    }

    public void setSaruLruid(String saruLruid) {
        this.saruLruid = saruLruid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getGmtOverdue() {
        return gmtOverdue;
    }

    public void setGmtOverdue(String gmtOverdue) {
        this.gmtOverdue = gmtOverdue;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Leaves id at 0 and every string null until set.
     */
    public MainMessageData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One int and then eight strings in a fixed order. msContent is last, so a field appended
        // after it must also be read last.
        dest.writeInt(this.id);
        dest.writeString(this.saruLruid);
        dest.writeString(this.content);
        dest.writeString(this.status);
        dest.writeString(this.createTime);
        dest.writeString(this.readTime);
        dest.writeString(this.gmtOverdue);
        dest.writeString(this.type);
        dest.writeString(this.msContent);
    }

    /**
     * Mirrors writeToParcel. Reading the strings in a different order would not fail; it would put
     * each value into the wrong field.
     */
    protected MainMessageData(Parcel in) {
        this.id = in.readInt();
        this.saruLruid = in.readString();
        this.content = in.readString();
        this.status = in.readString();
        this.createTime = in.readString();
        this.readTime = in.readString();
        this.gmtOverdue = in.readString();
        this.type = in.readString();
        this.msContent = in.readString();
    }

    /**
     * Rebuilds a MainMessageData from a Parcel; newArray only allocates.
     */
    public static final Creator<MainMessageData> CREATOR = new Creator<MainMessageData>() {
        @Override
        public MainMessageData createFromParcel(Parcel source) {
            return new MainMessageData(source);
        }

        @Override
        public MainMessageData[] newArray(int size) {
            return new MainMessageData[size];
        }
    };
}
