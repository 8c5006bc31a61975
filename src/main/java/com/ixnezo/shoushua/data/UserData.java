/*
 * Holds sixteen strings and two ints on top of the ResponseResult fields and passes them between
 * Android components as a Parcel. The writer and the Parcel constructor list the eighteen fields
 * in one fixed order after the superclass part. They must stay in step, or every later value is
 * read into the wrong field. Only saruCertNo has a non-null default.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class UserData extends ResponseResult implements Parcelable {
    private String lordnum;
    private int renMark;
    private int saruId;
    private String key62;
    private String zmk;
    private String saruNum;
    private String sn;
    private String iinvnum;
    private String termNum;
    private String errorMsg;
    private String customerLevel;
    /**
     * The empty-string default applies only to objects made with the no-arg constructor. The
     * Parcel constructor overwrites it with whatever was written, which can be null if a caller
     * set null.
     */
    private String saruCertNo = "";
    private String soId;
    private String name;
    private String servicePhone;
    private String showFlag;
    private String agentInfo;
    private String resultMsg;


    public String getAgentInfo() {
        return agentInfo;
    }

    public void setAgentInfo(String agentInfo) {
        this.agentInfo = agentInfo;
    }

    public String getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(String showFlag) {
        this.showFlag = showFlag;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSoId() {
        return soId;
    }

    public void setSoId(String soId) {
        this.soId = soId;
    }

    public String getSaruCertNo() {
        return saruCertNo;
    }

    public void setSaruCertNo(String saruCertNo) {
        this.saruCertNo = saruCertNo;
    }

    public String getCustomerLevel() {
        return customerLevel;
    }

    public void setCustomerLevel(String customerLevel) {
        this.customerLevel = customerLevel;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setLordnum(String lordnum) {
        this.lordnum = lordnum;
    }

    /**
     * The parameter name starts with a capital letter, but it sets the renMark field.
     */
    public void setRenMark(int RenMark) {
        this.renMark = RenMark;
    }

    public void setSaruId(int saruId) {
        this.saruId = saruId;
    }

    public void setKey62(String key62) {
        this.key62 = key62;
    }

    public void setZmk(String zmk) {
        this.zmk = zmk;
    }

    public void setSaruNum(String saruNum) {
        this.saruNum = saruNum;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setIinvnum(String iinvnum) {
        this.iinvnum = iinvnum;
    }

    public void setTermNum(String termNum) {
        this.termNum = termNum;
    }

    public String getLordnum() {
        return lordnum;
    }

    public int getRenMark() {
        return renMark;
    }

    public int getSaruId() {
        return saruId;
    }

    public String getKey62() {
        return key62;
    }

    public String getZmk() {
        return zmk;
    }

    public String getSaruNum() {
        return saruNum;
    }

    public String getSn() {
        return sn;
    }

    public String getIinvnum() {
        return iinvnum;
    }

    public String getTermNum() {
        return termNum;
    }

    @Override
    public String toString() {
        // Shows only the first nine fields and leaves out errorMsg through resultMsg and the
        // inherited fields, so this output is not a full dump. The label RenMark differs in case
        // from the field renMark.
        return "UserData{" +
                "lordnum='" + lordnum + '\'' +
                ", RenMark=" + renMark +
                ", saruId=" + saruId +
                ", key62='" + key62 + '\'' +
                ", zmk='" + zmk + '\'' +
                ", saruNum='" + saruNum + '\'' +
                ", sn='" + sn + '\'' +
                ", iinvnum='" + iinvnum + '\'' +
                ", termNum='" + termNum + '\'' +
                '}';
    }

    /**
     * Leaves the ints at 0, saruCertNo empty and the other strings null until setters fill them.
     */
    public UserData() {
    }

    /**
     * Android finds this field by the name CREATOR. It calls the protected Parcel constructor,
     * which subclasses can also reach through super(in).
     */
    public static final Creator<UserData> CREATOR = new Creator<UserData>() {
        @Override
        public UserData createFromParcel(Parcel source) {
            return new UserData(source);
        }

        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because only strings and ints are written and no file descriptor is in the Parcel.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ResponseResult fields first so that super(in) reads them back before the
        // fields below.
        super.writeToParcel(dest, flags);
        dest.writeString(this.lordnum);
        // The two ints sit between lordnum and key62, and the reader takes them with readInt at
        // the same positions. Mixing up writeInt and writeString here misaligns every value after
        // them.
        dest.writeInt(this.renMark);
        dest.writeInt(this.saruId);
        dest.writeString(this.key62);
        dest.writeString(this.zmk);
        dest.writeString(this.saruNum);
        dest.writeString(this.sn);
        dest.writeString(this.iinvnum);
        dest.writeString(this.termNum);
        // errorMsg, customerLevel and the fields after them are in the Parcel even though toString
        // omits them, so they survive a round trip.
        dest.writeString(this.errorMsg);
        dest.writeString(this.customerLevel);
        dest.writeString(this.saruCertNo);
        dest.writeString(this.soId);
        dest.writeString(this.name);
        dest.writeString(this.servicePhone);
        dest.writeString(this.showFlag);
        dest.writeString( this.agentInfo);
        dest.writeString(this.resultMsg);
    }

    protected UserData(Parcel in) {
        // Reads in the writer's order, starting with the superclass part.
        super(in);
        this.lordnum = in.readString();
        this.renMark = in.readInt();
        this.saruId = in.readInt();
        this.key62 = in.readString();
        this.zmk = in.readString();
        this.saruNum = in.readString();
        this.sn = in.readString();
        this.iinvnum = in.readString();
        this.termNum = in.readString();
        this.errorMsg = in.readString();
        this.customerLevel = in.readString();
        this.saruCertNo = in.readString();
        this.soId = in.readString();
        this.name = in.readString();
        this.servicePhone = in.readString();
        this.showFlag = in.readString();
        this.agentInfo = in.readString();
        this.resultMsg = in.readString();
    }
}
