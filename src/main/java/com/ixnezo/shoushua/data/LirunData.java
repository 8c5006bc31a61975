/*
 * Holds a profit summary: a count, ten double amounts and a list of ListBean entry records, on top
 * of the ResponseResult base. It moves between Android components as a Parcelable. writeToParcel
 * lets the base class write its part first, then writes count, the ten doubles and the list in a
 * fixed order. The protected Parcel constructor reads them back in that same order after
 * super(in). The outer constructor rebuilds the list through ListBean.CREATOR, so both classes
 * must keep their own write and read orders in step.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 获取利润---金额数据
 */

public class LirunData extends ResponseResult implements Parcelable {

    private int count;
    private double balanceAll;     //利润总金额
    /**
     * A separate field from currentBalance below. Each has its own accessor pair and its own slot
     * in the parcel, so merging or renaming them means changing both writeToParcel and the Parcel
     * constructor.
     */
    private double current_balance;  //余额
    private double balanceAllToday;   //所有用户进入全民购钱包的总额
    private double currentBalance;     //本人进入全民购钱包的钱
    private double balanceToday;      //本人最新一条进入全民购钱包的钱
    private double balanceYesterday;  //本人昨天进入全民购钱包的钱
    private double balanceBeforeYesterday;  //前天
    private double tradeBalance;          //商贸
    private double upgradeBalance;        //升级
    private double redbagBalance;         //红利

    /**
     * Reached only through getList and setList, not through accessors named after the field. It is
     * null until set, and a null list crosses the parcel as null because writeTypedList and
     * createTypedArrayList both carry null through.
     */
    private List<ListBean> profite;

    public double getBalanceAllToday() {
        return balanceAllToday;
    }

    public void setBalanceAllToday(double balanceAllToday) {
        this.balanceAllToday = balanceAllToday;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getBalanceAll() {
        return balanceAll;
    }

    public void setBalanceAll(double balanceAll) {
        this.balanceAll = balanceAll;
    }

    public double getCurrent_balance() {
        return current_balance;
    }

    public void setCurrent_balance(double current_balance) {
        this.current_balance = current_balance;
    }

    /**
     * Returns the stored reference itself, not a copy, so a caller that edits the returned list
     * also changes this object.
     */
    public List<ListBean> getList() {
        return profite;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * show up here too.
     */
    public void setList(List<ListBean> list) {
        profite = list;
    }

    public double getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(double currentBalance) {
        this.currentBalance = currentBalance;
    }

    public double getBalanceToday() {
        return balanceToday;
    }

    public void setBalanceToday(double balanceToday) {
        this.balanceToday = balanceToday;
    }

    public double getBalanceYesterday() {
        return balanceYesterday;
    }

    public void setBalanceYesterday(double balanceYesterday) {
        this.balanceYesterday = balanceYesterday;
    }

    public double getBalanceBeforeYesterday() {
        return balanceBeforeYesterday;
    }

    public void setBalanceBeforeYesterday(double balanceBeforeYesterday) {
        this.balanceBeforeYesterday = balanceBeforeYesterday;
    }

    public double getTradeBalance() {
        return tradeBalance;
    }

    public void setTradeBalance(double tradeBalance) {
        this.tradeBalance = tradeBalance;
    }

    public double getUpgradeBalance() {
        return upgradeBalance;
    }

    public void setUpgradeBalance(double upgradeBalance) {
        this.upgradeBalance = upgradeBalance;
    }

    public double getRedbagBalance() {
        return redbagBalance;
    }

    public void setRedbagBalance(double redbagBalance) {
        this.redbagBalance = redbagBalance;
    }

    /**
     * Leaves count at 0, every amount at 0.0 and the list null until the setters or the Parcel
     * constructor fill them.
     */
    public LirunData() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields written below holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class data must be written first, because the Parcel constructor calls
        // super(in) before it reads anything. If this call were moved, every field after it would
        // be read from the wrong position.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.count);
        dest.writeDouble(this.balanceAll);
        dest.writeDouble(this.current_balance);
        dest.writeDouble(this.balanceAllToday);
        dest.writeDouble(this.currentBalance);
        dest.writeDouble(this.balanceToday);
        dest.writeDouble(this.balanceYesterday);
        dest.writeDouble(this.balanceBeforeYesterday);
        dest.writeDouble(this.tradeBalance);
        dest.writeDouble(this.upgradeBalance);
        dest.writeDouble(this.redbagBalance);
        // Written last. Each element is written through ListBean.writeToParcel with no class name
        // stored, so the reader must name the element type itself, which it does with
        // ListBean.CREATOR.
        dest.writeTypedList(this.profite);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. For example, count comes back as the first
     * int after the base data, then balanceAll as the first double. A new field must be added to
     * both methods at the same position.
     */
    protected LirunData(Parcel in) {
        super(in);
        this.count = in.readInt();
        this.balanceAll = in.readDouble();
        this.current_balance = in.readDouble();
        this.balanceAllToday = in.readDouble();
        this.currentBalance = in.readDouble();
        this.balanceToday = in.readDouble();
        this.balanceYesterday = in.readDouble();
        this.balanceBeforeYesterday = in.readDouble();
        this.tradeBalance = in.readDouble();
        this.upgradeBalance = in.readDouble();
        this.redbagBalance = in.readDouble();
        // Builds a fresh ArrayList of ListBean, or null if a null list was written.
        this.profite = in.createTypedArrayList(ListBean.CREATOR);
    }

    /**
     * The static CREATOR is what Parcel and Bundle look up to rebuild a LirunData. newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<LirunData> CREATOR = new Creator<LirunData>() {
        @Override
        public LirunData createFromParcel(Parcel source) {
            return new LirunData(source);
        }

        @Override
        public LirunData[] newArray(int size) {
            return new LirunData[size];
        }
    };

    /**
     * One profit entry, made of an amount and eight strings. It does not extend ResponseResult, so
     * its parcel data has no base section. It declares only the Parcel constructor, so Java gives
     * it no default constructor, and outside the package and its subclasses it can be created only
     * through CREATOR.
     */
    public static class ListBean implements Parcelable {

        private double amount;
        private String biz_type;
        private String account_forward;
        private String dayOfWeek;
        private String transDate;
        private String order_external_id;     //P码
        private String saruLruid;             //客户ID
        /**
         * Held as text, so comparisons need string values such as "2" rather than ints.
         */
        private String type;                  //类型   2表商贸，3表升级,4表红利
        private String reason;          //转账利润时的描述

        /**
         * Reads amount first and then the eight strings, matching the order in writeToParcel
         * below.
         */
        protected ListBean(Parcel in) {
            this.amount = in.readDouble();
            this.biz_type = in.readString();
            this.account_forward = in.readString();
            this.dayOfWeek = in.readString();
            this.transDate = in.readString();
            this.order_external_id = in.readString();
            this.saruLruid = in.readString();
            this.type = in.readString();
            this.reason = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the Parcel constructor above, field for field. Swapping
            // two strings would not fail; it would silently put each value into the other's field.
            dest.writeDouble(this.amount);
            dest.writeString(this.biz_type);
            dest.writeString(this.account_forward);
            dest.writeString(this.dayOfWeek);
            dest.writeString(this.transDate);
            dest.writeString(this.order_external_id);
            dest.writeString(this.saruLruid);
            dest.writeString(this.type);
            dest.writeString(this.reason);
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOrder_external_id() {
            return order_external_id;
        }

        public void setOrder_external_id(String order_external_id) {
            this.order_external_id = order_external_id;
        }

        public String getSaruLruid() {
            return saruLruid;
        }

        public void setSaruLruid(String saruLruid) {
            this.saruLruid = saruLruid;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getBiz_type() {
            return biz_type;
        }

        public void setBiz_type(String biz_type) {
            this.biz_type = biz_type;
        }

        public String getAccount_forward() {
            return account_forward;
        }

        public void setAccount_forward(String account_forward) {
            this.account_forward = account_forward;
        }

        public String getDayOfWeek() {
            return dayOfWeek;
        }

        public void setDayOfWeek(String dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        public String getTransDate() {
            return transDate;
        }

        public void setTransDate(String transDate) {
            this.transDate = transDate;
        }

        /**
         * Used by the outer LirunData constructor to rebuild its list, as well as by any direct
         * unparcelling of a single ListBean.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
