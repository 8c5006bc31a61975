/*
 * Carries the values returned by a Bluetooth card reader for one command, and moves them between
 * Android components as a Parcelable. Callers fill it through setters after parsing the reader's
 * response. writeToParcel writes the twenty-nine fields in declaration order, and the private
 * Parcel constructor, used only through CREATOR, reads them back in that order. toString prints
 * every field with a bilingual label for logging.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 蓝牙读卡器返回的实体信息类
 */
public class BluetoothCardReaderData implements Parcelable {

    /**
     * 协议版本号
     */
    private byte version;
    /**
     * 返回结果
     */
    private byte result;
    /**
     * 返回数据
     */
    private String RecvData;

    /**
     * 命令校验值
     */
    private String CheckValue;

    /**
     * Psam卡号: 写卡时与服务器交互的参数，由刷卡器返回。 格式TLV
     */
    private String PSAMNo;
    /**
     * 随机数: 写卡时与服务器交互的参数，由刷卡器返回。 格式TLV
     */
    private String PSAMRandom;
    /**
     * PIN密文:写卡时与服务器交互的参数，由刷卡器返回。 格式TLV
     */
    private String PSAMPIN;
    /**
     * MAC密文
     */
    private String PSAMMAC;
    /**
     * 磁道密文
     */
    private String PSAMTrack;
    /**
     * 卡号密文
     */
    private String ENCCardNo;
    /**
     * 商户号
     */
    private String Vendor;
    /**
     * 终端号
     */
    private String TerID;
    /**
     * 磁卡卡号
     */
    private String CardNo;
    /**
     * 二磁道数据
     */
    private String Track2;
    /**
     * 三磁道数据
     */
    private String Track3;
    /**
     * 终端序列号
     */
    private String TerSerialNo;
    /**
     * 返回的PAN
     */
    private String Pan;
    /**
     * 返回数据中的命令字段
     */
    private String Cmd;
    /**
     * 返回的终端版本信息
     */
    private String TerVersion;
    /**
     * 用户输入的信息
     */
    private String Userinput;
    /**
     * 输入金额
     */
    private String Cash;
    /**
     * IC55域数据
     */
    private String EmvDataInfo;
    /**
     * 卡片类型 00-磁条卡/01-IC卡/02-双介质卡磁道数据
     */
    private String CardType;
    /**
     * 卡片序列号
     */
    private String CardSerial;
    /**
     * 卡片有效期
     */
    private String cardexpiryDate;
    /**
     * CVM :00一仅支持签名/01一支持联机PIN/02一支持脱机Pin+签名
     */
    private String CVM;
    /**
     * IC卡回写结果:(0 未执行 1 成功 2 失败)
     */
    private int resultIC;
    /**
     * IC卡脚本结果 Len+脚本结果 ：当长度=0时，表示没有脚本执行。否则，长度必定为5的倍数。且最大长度为20。
     */
    private String resuiltScriptIC;
    /**
     * IC卡回写数据 TLV格式，包含TVR ，TSI 等参数。
     */
    private String resultdata;

    /**
     * Version and result are single bytes, so values above 127 read back as negative numbers when
     * widened to int.
     */
    public byte getVersion() {
        return version;
    }

    public void setVersion(byte version) {
        this.version = version;
    }

    public byte getResult() {
        return result;
    }

    /**
     * Stores the raw status byte as given; no check is made here on what the value means.
     */
    public void setResult(byte result) {
        this.result = result;
    }

    public String getRecvData() {
        return RecvData;
    }

    /**
     * The parameter is spelled recvData, so the bare name RecvData already refers to the field.
     * Renaming the parameter to RecvData would shadow the field and require this.RecvData. The
     * same applies to every setter below that assigns without this.
     */
    public void setRecvData(String recvData) {
        RecvData = recvData;
    }

    public String getCheckValue() {
        return CheckValue;
    }

    public void setCheckValue(String checkValue) {
        CheckValue = checkValue;
    }

    public String getPSAMNo() {
        return PSAMNo;
    }

    /**
     * Here the parameter has the same name as the field, so the this. qualifier is what makes the
     * assignment reach the field.
     */
    public void setPSAMNo(String PSAMNo) {
        this.PSAMNo = PSAMNo;
    }

    public String getPSAMRandom() {
        return PSAMRandom;
    }

    public void setPSAMRandom(String PSAMRandom) {
        this.PSAMRandom = PSAMRandom;
    }

    public String getPSAMPIN() {
        return PSAMPIN;
    }

    public void setPSAMPIN(String PSAMPIN) {
        this.PSAMPIN = PSAMPIN;
    }

    public String getPSAMMAC() {
        return PSAMMAC;
    }

    public void setPSAMMAC(String PSAMMAC) {
        this.PSAMMAC = PSAMMAC;
    }

    public String getPSAMTrack() {
        return PSAMTrack;
    }

    public void setPSAMTrack(String PSAMTrack) {
        this.PSAMTrack = PSAMTrack;
    }

    public String getENCCardNo() {
        return ENCCardNo;
    }

    public void setENCCardNo(String ENCCardNo) {
        this.ENCCardNo = ENCCardNo;
    }

    public String getVendor() {
        return Vendor;
    }

    public void setVendor(String vendor) {
        Vendor = vendor;
    }

    public String getTerID() {
        return TerID;
    }

    public void setTerID(String terID) {
        TerID = terID;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public String getTrack2() {
        return Track2;
    }

    public void setTrack2(String track2) {
        Track2 = track2;
    }

    public String getTrack3() {
        return Track3;
    }

    public void setTrack3(String track3) {
        Track3 = track3;
    }

    public String getTerSerialNo() {
        return TerSerialNo;
    }

    public void setTerSerialNo(String terSerialNo) {
        TerSerialNo = terSerialNo;
    }

    public String getPan() {
        return Pan;
    }

    public void setPan(String pan) {
        Pan = pan;
    }

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String cmd) {
        Cmd = cmd;
    }

    public String getTerVersion() {
        return TerVersion;
    }

    public void setTerVersion(String terVersion) {
        TerVersion = terVersion;
    }

    public String getUserinput() {
        return Userinput;
    }

    public void setUserinput(String userinput) {
        Userinput = userinput;
    }

    public String getCash() {
        return Cash;
    }

    public void setCash(String cash) {
        Cash = cash;
    }

    public String getEmvDataInfo() {
        return EmvDataInfo;
    }

    public void setEmvDataInfo(String emvDataInfo) {
        EmvDataInfo = emvDataInfo;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public String getCardSerial() {
        return CardSerial;
    }

    public void setCardSerial(String cardSerial) {
        CardSerial = cardSerial;
    }

    public String getCardexpiryDate() {
        return cardexpiryDate;
    }

    public void setCardexpiryDate(String cardexpiryDate) {
        this.cardexpiryDate = cardexpiryDate;
    }

    public String getCVM() {
        return CVM;
    }

    public void setCVM(String CVM) {
        this.CVM = CVM;
    }

    /**
     * A new instance holds 0 here, which the field's own scale treats as the not-executed case.
     */
    public int getResultIC() {
        return resultIC;
    }

    public void setResultIC(int resultIC) {
        this.resultIC = resultIC;
    }

    public String getResuiltScriptIC() {
        return resuiltScriptIC;
    }

    public void setResuiltScriptIC(String resuiltScriptIC) {
        this.resuiltScriptIC = resuiltScriptIC;
    }

    public String getResultdata() {
        return resultdata;
    }

    public void setResultdata(String resultdata) {
        this.resultdata = resultdata;
    }

    @Override
    public String toString() {
        // Concatenates all twenty-nine fields, including the PIN, MAC, track and card-number
        // fields, so the text carries whatever the reader returned. Unset strings print as null,
        // and version, result and resultIC print as decimal numbers.
        return "BluetoothCardReaderData{" +
                "协议版本号:version=" + version +
                ", 返回结果:result=" + result +
                ", 返回数据:RecvData='" + RecvData + '\'' +
                ", 命令校验值:CheckValue='" + CheckValue + '\'' +
                ", Psam卡号:PSAMNo='" + PSAMNo + '\'' +
                ", 随机数:PSAMRandom='" + PSAMRandom + '\'' +
                ", PIN密文:PSAMPIN='" + PSAMPIN + '\'' +
                ", MAC密文:PSAMMAC='" + PSAMMAC + '\'' +
                ", 磁道密文:PSAMTrack='" + PSAMTrack + '\'' +
                ", 卡号密文:ENCCardNo='" + ENCCardNo + '\'' +
                ", 商户号:Vendor='" + Vendor + '\'' +
                ", 终端号:TerID='" + TerID + '\'' +
                ", 磁卡卡号:CardNo='" + CardNo + '\'' +
                ", 二磁道数据:Track2='" + Track2 + '\'' +
                ", 三磁道数据:Track3='" + Track3 + '\'' +
                ", 终端序列号:TerSerialNo='" + TerSerialNo + '\'' +
                ", 返回的PAN:Pan='" + Pan + '\'' +
                ", 返回数据中的命令字段:Cmd='" + Cmd + '\'' +
                ", 返回的终端版本信息:TerVersion='" + TerVersion + '\'' +
                ", 用户输入的信息:Userinput='" + Userinput + '\'' +
                ", 输入金额:Cash='" + Cash + '\'' +
                ", IC55域数据:EmvDataInfo='" + EmvDataInfo + '\'' +
                ", 卡片类型 00-磁条卡/01-IC卡/02-双介质卡磁道数据 :CardType='" + CardType + '\'' +
                ", 卡片序列号:CardSerial='" + CardSerial + '\'' +
                ", 卡片有效期:cardexpiryDate='" + cardexpiryDate + '\'' +
                ", CVM:CVM='" + CVM + '\'' +
                ", IC卡回写结果:resultIC=" + resultIC +
                ", IC卡脚本结果 Len+脚本结果 ：当长度=0时，表示没有脚本执行。否则，长度必定为5的倍数。且最大长度为20。 :resuiltScriptIC='" + resuiltScriptIC + '\'' +
                ", IC卡回写数据 TLV格式，包含TVR ，TSI 等参数。 :resultdata='" + resultdata + '\'' +
                '}';
    }

    /**
     * Leaves version, result and resultIC at 0 and every String null until the setters run.
     */
    public BluetoothCardReaderData() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two bytes go first, then strings in field order, with one int near the end. Any
        // reorder here must be repeated in the private constructor.
        dest.writeByte(this.version);
        dest.writeByte(this.result);
        dest.writeString(this.RecvData);
        dest.writeString(this.CheckValue);
        dest.writeString(this.PSAMNo);
        dest.writeString(this.PSAMRandom);
        dest.writeString(this.PSAMPIN);
        dest.writeString(this.PSAMMAC);
        dest.writeString(this.PSAMTrack);
        dest.writeString(this.ENCCardNo);
        dest.writeString(this.Vendor);
        dest.writeString(this.TerID);
        dest.writeString(this.CardNo);
        dest.writeString(this.Track2);
        dest.writeString(this.Track3);
        dest.writeString(this.TerSerialNo);
        dest.writeString(this.Pan);
        dest.writeString(this.Cmd);
        dest.writeString(this.TerVersion);
        dest.writeString(this.Userinput);
        dest.writeString(this.Cash);
        dest.writeString(this.EmvDataInfo);
        dest.writeString(this.CardType);
        dest.writeString(this.CardSerial);
        dest.writeString(this.cardexpiryDate);
        dest.writeString(this.CVM);
        // resultIC is the only int in the layout. It must be read with readInt at this same
        // position, between CVM and resuiltScriptIC.
        dest.writeInt(this.resultIC);
        dest.writeString(this.resuiltScriptIC);
        dest.writeString(this.resultdata);
    }

    /**
     * This constructor is private, unlike the protected ones in the other data classes, so outside
     * code can only rebuild instances through CREATOR and cannot subclass this reading step. Each
     * read must match the type and position of its write. For example, calling readString where
     * readByte is expected would shift all later fields.
     */
    private BluetoothCardReaderData(Parcel in) {
        this.version = in.readByte();
        this.result = in.readByte();
        this.RecvData = in.readString();
        this.CheckValue = in.readString();
        this.PSAMNo = in.readString();
        this.PSAMRandom = in.readString();
        this.PSAMPIN = in.readString();
        this.PSAMMAC = in.readString();
        this.PSAMTrack = in.readString();
        this.ENCCardNo = in.readString();
        this.Vendor = in.readString();
        this.TerID = in.readString();
        this.CardNo = in.readString();
        this.Track2 = in.readString();
        this.Track3 = in.readString();
        this.TerSerialNo = in.readString();
        this.Pan = in.readString();
        this.Cmd = in.readString();
        this.TerVersion = in.readString();
        this.Userinput = in.readString();
        this.Cash = in.readString();
        this.EmvDataInfo = in.readString();
        this.CardType = in.readString();
        this.CardSerial = in.readString();
        this.cardexpiryDate = in.readString();
        this.CVM = in.readString();
        // Pairs with writeInt(resultIC), the twenty-seventh value written.
        this.resultIC = in.readInt();
        this.resuiltScriptIC = in.readString();
        this.resultdata = in.readString();
    }

    /**
     * Android looks up this public static final CREATOR field by name when it unparcels the
     * object.
     */
    public static final Parcelable.Creator<BluetoothCardReaderData> CREATOR = new Parcelable.Creator<BluetoothCardReaderData>() {
        @Override
        public BluetoothCardReaderData createFromParcel(Parcel source) {
            return new BluetoothCardReaderData(source);
        }

        @Override
        public BluetoothCardReaderData[] newArray(int size) {
            // Returns an array of nulls of the given size for the framework to fill.
            return new BluetoothCardReaderData[size];
        }
    };
}
