/*
 * Holds one message or message category, with title, content, time, type and unread count, and can
 * be passed between screens as a Parcelable. It can also be built from an older MessageData.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息分类及消息（home_message_count / home_message 返回）
 * type : 消息类别，num : 该类别未读条数
 */
public class HomeMessageData implements Parcelable {

    private String title;
    private String content;
    private String createTime;
    private String type;
    private int num;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getType() {
        return type;
    }

    public int getNum() {
        return num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order the Parcel constructor reads them: four strings, then
        // the int num, which must be read with readInt at the same position.
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.createTime);
        dest.writeString(this.type);
        dest.writeInt(this.num);
    }

    public HomeMessageData() {
    }

    /** 旧消息列表（obtainMessage）的一条消息，给 MsgContentActivity 显示；旧接口不分类别 */
    public HomeMessageData(MessageData m) {
        // Name, content and time are copied across; type becomes an empty string rather than null,
        // and num keeps its default of 0.
        this.title = m.getMsName();
        this.content = m.getMsContent();
        this.createTime = m.getMsTime();
        this.type = "";
    }

    protected HomeMessageData(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.createTime = in.readString();
        this.type = in.readString();
        this.num = in.readInt();
    }

    /**
     * Android uses this to rebuild a HomeMessageData, or an array of them, from a Parcel.
     */
    public static final Parcelable.Creator<HomeMessageData> CREATOR = new Parcelable.Creator<HomeMessageData>() {
        @Override
        public HomeMessageData createFromParcel(Parcel source) {
            return new HomeMessageData(source);
        }

        @Override
        public HomeMessageData[] newArray(int size) {
            return new HomeMessageData[size];
        }
    };
}
