/*
 * Common result fields of a reply, protected so subclasses can read them directly, with setters
 * and Parcelable support.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 接口返回的公共部分：resultCode 0 = 成功
 */
public class ResponseResult implements Parcelable {

    protected Integer resultCode;
    protected String message;
    protected String cankaohao;
    protected String error;

    /**
     * A missing code reads as 0, so a reply without resultCode counts as success; the field itself
     * keeps null, and that null is what gets parcelled.
     */
    public Integer getResultCode() {
        return resultCode == null ? 0 : resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCankaohao() {
        return cankaohao;
    }

    public void setCankaohao(String cankaohao) {
        this.cankaohao = cankaohao;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue/readValue instead of writeInt because resultCode is an Integer: they keep
        // null distinct from 0 across a Parcel, and the cast on reading restores the Integer.
        dest.writeValue(this.resultCode);
        dest.writeString(this.message);
        dest.writeString(this.cankaohao);
        dest.writeString(this.error);
    }

    public ResponseResult() {
    }

    protected ResponseResult(Parcel in) {
        this.resultCode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.message = in.readString();
        this.cankaohao = in.readString();
        this.error = in.readString();
    }

    /**
     * Always builds a plain ResponseResult, so a subclass needs its own CREATOR to come back as
     * its own type.
     */
    public static final Creator<ResponseResult> CREATOR = new Creator<ResponseResult>() {
        @Override
        public ResponseResult createFromParcel(Parcel source) {
            return new ResponseResult(source);
        }

        @Override
        public ResponseResult[] newArray(int size) {
            return new ResponseResult[size];
        }
    };
}
