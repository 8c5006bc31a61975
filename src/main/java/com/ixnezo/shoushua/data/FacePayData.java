/*
 * Extends ResponseResult with five strings returned by a payment request: order number, request
 * number, order date, a code URL and an error message. It parcels them after the superclass data,
 * in an order that differs from the field declarations.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 接口data 返回
 */

public class FacePayData extends ResponseResult implements Parcelable {
    
    /**
     * A separate field from anything ResponseResult holds. It is parceled last.
     */
    private String errorMsg;
    private String orderNo;
    private String requestNo;
    private String orderDate;
    private String code_url;
    
    public String getOrderNo() {
        return orderNo;
    }
    
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    
    public String getRequestNo() {
        return requestNo;
    }
    
    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }
    
    public String getOrderDate() {
        return orderDate;
    }
    
    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }
    
    public String getCode_url() {
        return code_url;
    }
    
    public void setCode_url(String code_url) {
        this.code_url = code_url;
    }
    
    public String getErrorMsg() {
        return errorMsg;
    }
    
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
    
    /**
     * All five strings start null.
     */
    public FacePayData() {
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order is requestNo, orderDate, orderNo, code_url, errorMsg. Since all five are
        // strings, a mismatch with the constructor would silently move values between fields.
        dest.writeString(this.requestNo);
        dest.writeString(this.orderDate);
        dest.writeString(this.orderNo);
        dest.writeString(this.code_url);
        dest.writeString(this.errorMsg);
    }
    
    protected FacePayData(Parcel in) {
        // After super(in), this reads the five strings in the same order writeToParcel wrote them.
        super(in);
        this.requestNo = in.readString();
        this.orderDate = in.readString();
        this.orderNo = in.readString();
        this.code_url = in.readString();
        this.errorMsg = in.readString();
    }
    
    public static final Creator<FacePayData> CREATOR = new Creator<FacePayData>() {
        @Override
        public FacePayData createFromParcel(Parcel source) {
            return new FacePayData(source);
        }
        
        @Override
        public FacePayData[] newArray(int size) {
            return new FacePayData[size];
        }
    };
}
