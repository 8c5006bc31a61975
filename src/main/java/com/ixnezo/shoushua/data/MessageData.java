/*
 * Holds one notification message with its numeric id, a state, a title, the body text and a time,
 * and parcels these five fields for passing between components. writeToParcel and the Parcel
 * constructor use the same fixed order, starting with the int id and followed by four strings, and
 * CREATOR connects unparcelling to that constructor.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageData implements Parcelable {

    /**
     * msId : 47057125
     * msState : 0
     * msName : 审核通知
     * msContent : 审核通知 您提交的客户的申请资料未通过审核，不通过原因：您尚未填写签购日期，请尽快登陆官网，编辑上传补件
     * msTime : 2017-03-00 17:29
     */

    private int msId;
    /**
     * The state is kept as a string even though the sample shows 0, so checks must compare against
     * text such as "0", not against an int.
     */
    private String msState;
    private String msName;
    private String msContent;
    /**
     * The time stays unparsed text, so sorting or comparing messages by time requires parsing it
     * first.
     */
    private String msTime;

    public void setMsId(int msId) {
        this.msId = msId;
    }

    public void setMsState(String msState) {
        this.msState = msState;
    }

    public void setMsName(String msName) {
        this.msName = msName;
    }

    public void setMsContent(String msContent) {
        this.msContent = msContent;
    }

    public void setMsTime(String msTime) {
        this.msTime = msTime;
    }

    public int getMsId() {
        return msId;
    }

    public String getMsState() {
        return msState;
    }

    public String getMsName() {
        return msName;
    }

    public String getMsContent() {
        return msContent;
    }

    public String getMsTime() {
        return msTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int id is written first and must also be read first; the four strings then follow in
        // matching order.
        dest.writeInt(this.msId);
        dest.writeString(this.msState);
        dest.writeString(this.msName);
        dest.writeString(this.msContent);
        dest.writeString(this.msTime);
    }

    public MessageData() {
    }

    /**
     * Mirrors writeToParcel line for line; reordering either side would put text into the wrong
     * field.
     */
    protected MessageData(Parcel in) {
        this.msId = in.readInt();
        this.msState = in.readString();
        this.msName = in.readString();
        this.msContent = in.readString();
        this.msTime = in.readString();
    }

    public static final Parcelable.Creator<MessageData> CREATOR = new Parcelable.Creator<MessageData>() {
        @Override
        public MessageData createFromParcel(Parcel source) {
            return new MessageData(source);
        }

        @Override
        public MessageData[] newArray(int size) {
            // Only allocates; every slot starts null.
            return new MessageData[size];
        }
    };
}
