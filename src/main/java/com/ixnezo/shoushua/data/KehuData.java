/*
 * Holds the customer-list reply: a total plus customers as ListBean records. Neither class has
 * setters, so outside the Parcel constructor their fields are set only reflectively, e.g. by a
 * JSON parser given KehuData.class, as mykehuitem and mykehuitem_fenxi pass it. ListBean is also
 * Parcelable, so one customer can be put in a Bundle or Intent and rebuilt through CREATOR.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 我的客户列表（mykehuitem / mykehuitem_fenxi 返回）
 * total : 客户总数，list : 客户
 */
public class KehuData {

    /**
     * Count as reported by the reply; nothing here ties it to list.size().
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The write method and the Parcel constructor must list the fields in the same order and with
     * the same types.
     */
    public static class ListBean implements Parcelable {
        private String name;
        private String phone;
        private String date;                      //注册时间
        private String grade;                     //1 普通 2 创客 4 服务商 5 运营中心
        private double accumulativeTransaction;   //累计交易
        private double thirtyDays;                //近30天交易
        private int straightPush;                 //直推人数
        private int authentication;               //认证人数
        private String referee;                   //推荐人
        private String attributionAgent;          //归属代理
        private int userStatus;                   //1 新手 2 潜力 3 流失 4 活跃

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getDate() {
            return date;
        }

        public String getGrade() {
            return grade;
        }

        public double getAccumulativeTransaction() {
            return accumulativeTransaction;
        }

        public double getThirtyDays() {
            return thirtyDays;
        }

        public int getStraightPush() {
            return straightPush;
        }

        public int getAuthentication() {
            return authentication;
        }

        public String getReferee() {
            return referee;
        }

        public String getAttributionAgent() {
            return attributionAgent;
        }

        public int getUserStatus() {
            return userStatus;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.phone);
            dest.writeString(this.date);
            dest.writeString(this.grade);
            dest.writeDouble(this.accumulativeTransaction);
            dest.writeDouble(this.thirtyDays);
            dest.writeInt(this.straightPush);
            dest.writeInt(this.authentication);
            dest.writeString(this.referee);
            dest.writeString(this.attributionAgent);
            dest.writeInt(this.userStatus);
        }

        /**
         * Public no-arg constructor, usable by reflective parsers.
         */
        public ListBean() {
        }

        /**
         * Reads in exactly writeToParcel's order; readString returns null where null was written.
         */
        protected ListBean(Parcel in) {
            this.name = in.readString();
            this.phone = in.readString();
            this.date = in.readString();
            this.grade = in.readString();
            this.accumulativeTransaction = in.readDouble();
            this.thirtyDays = in.readDouble();
            this.straightPush = in.readInt();
            this.authentication = in.readInt();
            this.referee = in.readString();
            this.attributionAgent = in.readString();
            this.userStatus = in.readInt();
        }

        /**
         * Android finds this static field by name to rebuild objects and arrays from a Parcel;
         * renaming or removing it breaks unparcelling.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
