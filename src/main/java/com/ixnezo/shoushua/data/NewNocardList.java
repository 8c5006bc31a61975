/*
 * Holds an avaliableList and a notAvaliableList of entry beans and can be written to an Android
 * Parcel and rebuilt from one. Both bean classes are Serializable rather than Parcelable.
 * writeToParcel therefore hands each list to writeList, which stores every element through Java
 * serialization, and the Parcel constructor reads them back with readList into new ArrayLists. The
 * two lists must be written and read in the same order, because the Parcel carries no field names.
 * The beans only store values; no method compares rates or amounts.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Either list may be left null by the setters; after a parcel round trip a null list arrives as an
 * empty ArrayList.
 */
public class NewNocardList implements Parcelable {


    /**
     * Written before notAvaliableList and read back first as well.
     */
    private List<AvaliableListBean> avaliableList;
    private List<NotAvaliableListBean> notAvaliableList;

    public List<AvaliableListBean> getAvaliableList() {
        return avaliableList;
    }

    public void setAvaliableList(List<AvaliableListBean> avaliableList) {
        this.avaliableList = avaliableList;
    }

    public List<NotAvaliableListBean> getNotAvaliableList() {
        return notAvaliableList;
    }

    public void setNotAvaliableList(List<NotAvaliableListBean> notAvaliableList) {
        this.notAvaliableList = notAvaliableList;
    }

    /**
     * Every field is a primitive or a String, which is what lets Java serialization write each
     * element inside writeList.
     */
    public static class AvaliableListBean implements Serializable {
        private String channelNo;
        private String remark;
        /**
         * starCount and useCount are plain ints with no range check.
         */
        private int starCount;
        private String transUrl;
        private String imgUrl;
        private int useCount;
        /**
         * rate, rate1, rate2 and channelRate are four separate doubles; no method relates them.
         */
        private double rate;
        private double rate1;
        private double rate2;
        /**
         * isRedBag and isCore are ints, not booleans, so any int value is stored and parcelled as
         * given.
         */
        private int isRedBag;
        private String transName;
        /**
         * type, return_type and trans_type are three independent ints, stored and returned
         * unchanged.
         */
        private int type;
        private int return_type;
        private int trans_type;
        private int isCore;
        /**
         * minAmt and maxAmt are stored independently; nothing checks that minAmt is at most maxAmt
         * or that either is positive.
         */
        private double minAmt;
        private double maxAmt;
        private double channelRate;

        public String getChannelNo() {
            return channelNo;
        }

        public void setChannelNo(String channelNo) {
            this.channelNo = channelNo;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getTransUrl() {
            return transUrl;
        }

        public void setTransUrl(String transUrl) {
            this.transUrl = transUrl;
        }

        public int getIsRedBag() {
            return isRedBag;
        }

        public void setIsRedBag(int isRedBag) {
            this.isRedBag = isRedBag;
        }

        public String getTransName() {
            return transName;
        }

        public void setTransName(String transName) {
            this.transName = transName;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public double getRate1() {
            return rate1;
        }

        public void setRate1(double rate1) {
            this.rate1 = rate1;
        }

        public double getRate2() {
            return rate2;
        }

        public void setRate2(double rate2) {
            this.rate2 = rate2;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getReturn_type() {
            return return_type;
        }

        public void setReturn_type(int return_type) {
            this.return_type = return_type;
        }

        public int getTrans_type() {
            return trans_type;
        }

        public void setTrans_type(int trans_type) {
            this.trans_type = trans_type;
        }

        public int getIsCore() {
            return isCore;
        }

        public void setIsCore(int isCore) {
            this.isCore = isCore;
        }

        public double getMinAmt() {
            return minAmt;
        }

        public void setMinAmt(double minAmt) {
            this.minAmt = minAmt;
        }

        public double getMaxAmt() {
            return maxAmt;
        }

        public void setMaxAmt(double maxAmt) {
            this.maxAmt = maxAmt;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getStarCount() {
            return starCount;
        }

        public void setStarCount(int starCount) {
            this.starCount = starCount;
        }

        public int getUseCount() {
            return useCount;
        }

        public void setUseCount(int useCount) {
            this.useCount = useCount;
        }

        public double getChannelRate() {
            return channelRate;
        }

        public void setChannelRate(double channelRate) {
            this.channelRate = channelRate;
        }
    }

    /**
     * Declares the same eighteen fields as AvaliableListBean but is a separate class with no
     * common superclass besides Object. An entry therefore cannot move between the two lists
     * without copying each field into a new bean.
     */
    public static class NotAvaliableListBean implements Serializable {
        private String channelNo;
        private String remark;
        private int starCount;
        private String transUrl;
        private String imgUrl;
        private int useCount;
        private double rate;
        private double rate1;
        private double rate2;
        private int isRedBag;
        private String transName;
        private int type;
        private int return_type;
        private int trans_type;
        private int isCore;
        private double minAmt;
        private double maxAmt;
        private double channelRate;

        public String getChannelNo() {
            return channelNo;
        }

        public void setChannelNo(String channelNo) {
            this.channelNo = channelNo;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getTransUrl() {
            return transUrl;
        }

        public void setTransUrl(String transUrl) {
            this.transUrl = transUrl;
        }

        public int getIsRedBag() {
            return isRedBag;
        }

        public void setIsRedBag(int isRedBag) {
            this.isRedBag = isRedBag;
        }

        public String getTransName() {
            return transName;
        }

        public void setTransName(String transName) {
            this.transName = transName;
        }

        /**
         * As in AvaliableListBean, the getters return exactly what the setters stored.
         */
        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public double getRate1() {
            return rate1;
        }

        public void setRate1(double rate1) {
            this.rate1 = rate1;
        }

        public double getRate2() {
            return rate2;
        }

        public void setRate2(double rate2) {
            this.rate2 = rate2;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getReturn_type() {
            return return_type;
        }

        public void setReturn_type(int return_type) {
            this.return_type = return_type;
        }

        public int getTrans_type() {
            return trans_type;
        }

        public void setTrans_type(int trans_type) {
            this.trans_type = trans_type;
        }

        public int getIsCore() {
            return isCore;
        }

        public void setIsCore(int isCore) {
            this.isCore = isCore;
        }

        public double getMinAmt() {
            return minAmt;
        }

        public void setMinAmt(double minAmt) {
            this.minAmt = minAmt;
        }

        public double getMaxAmt() {
            return maxAmt;
        }

        public void setMaxAmt(double maxAmt) {
            this.maxAmt = maxAmt;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getStarCount() {
            return starCount;
        }

        public void setStarCount(int starCount) {
            this.starCount = starCount;
        }

        public int getUseCount() {
            return useCount;
        }

        public void setUseCount(int useCount) {
            this.useCount = useCount;
        }

        public double getChannelRate() {
            return channelRate;
        }

        public void setChannelRate(double channelRate) {
            this.channelRate = channelRate;
        }
    }

    /**
     * Empty constructor for building by setters; the Parcel constructor is reached through
     * CREATOR.
     */
    public NewNocardList() {
    }

    /**
     * Returns 0 because neither list holds file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as length -1, and a non-null one as its size followed by each
        // element as a serialized value.
        dest.writeList(this.avaliableList);
        // Must stay second, matching the read order in the Parcel constructor.
        dest.writeList(this.notAvaliableList);
    }


    /**
     * Reads avaliableList, then notAvaliableList. With sizes 3 and 0 written, the first readList
     * adds three beans and the second adds none, leaving an empty list rather than null.
     */
    protected NewNocardList(Parcel in) {
        // readList fills a supplied list, so the ArrayList is created first; if -1 was written the
        // list simply stays empty.
        this.avaliableList = new ArrayList<AvaliableListBean>();
        // The bean's class loader lets the Parcel resolve AvaliableListBean when deserializing
        // each element.
        in.readList(this.avaliableList, AvaliableListBean.class.getClassLoader());
        this.notAvaliableList = new ArrayList<NotAvaliableListBean>();
        // Same pattern for the second list, which is read from where the first one ended in the
        // parcel.
        in.readList(this.notAvaliableList, NotAvaliableListBean.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild an instance; newArray returns an array of nulls.
     */
    public static final Creator<NewNocardList> CREATOR = new Creator<NewNocardList>() {
        @Override
        public NewNocardList createFromParcel(Parcel source) {
            return new NewNocardList(source);
        }

        @Override
        public NewNocardList[] newArray(int size) {
            return new NewNocardList[size];
        }
    };
}
