/*
 * Holds one page of profit records together with page numbers and balance totals, and can be
 * flattened into an Android Parcel and rebuilt from one. writeToParcel and the Parcel constructor
 * must touch the fields in the same order and with the same types, because a Parcel carries no
 * field names. The records come as two lists. PahlistBean entries are Serializable and travel
 * through writeList/readList, while ProfiteBean entries are Parcelable and travel through
 * writeTypedList and ProfiteBean.CREATOR. Values are only stored; no method computes pages or
 * totals from the others.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder filled through setters; the page fields are kept as given, so nothing keeps
 * currentPage between previousPage and nextPage or at most maxPage.
 */
public class MyProfiteListData implements Parcelable {
    private int maxPage;//最大页数
    private int nextPage;//下一页
    private int pageSize;
    private int currentPage;//当前页码
    private int previousPage;//上一页
    private double balanceAll;//累计总收益
    private double typeBalance;//类型收益
    private double balanceAllToday;//今日收益
    private double current_balance;//账户余额
    private int count;//条数
    /**
     * Entries are written as generic values, so each one goes through Java serialization rather
     * than the Parcelable path.
     */
    private List<PahlistBean> pahlist;
    /**
     * Parcelled as a typed list, so a null list stays null after a round trip, unlike pahlist.
     */
    private List<ProfiteBean> profite;

    public double getTypeBalance() {
        return typeBalance;
    }

    public void setTypeBalance(double typeBalance) {
        this.typeBalance = typeBalance;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPreviousPage() {
        return previousPage;
    }

    public void setPreviousPage(int previousPage) {
        this.previousPage = previousPage;
    }

    public double getBalanceAll() {
        return balanceAll;
    }

    public void setBalanceAll(double balanceAll) {
        this.balanceAll = balanceAll;
    }

    public double getBalanceAllToday() {
        return balanceAllToday;
    }

    public void setBalanceAllToday(double balanceAllToday) {
        this.balanceAllToday = balanceAllToday;
    }

    public double getCurrent_balance() {
        return current_balance;
    }

    public void setCurrent_balance(double current_balance) {
        this.current_balance = current_balance;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<PahlistBean> getPahlist() {
        return pahlist;
    }

    public void setPahlist(List<PahlistBean> pahlist) {
        this.pahlist = pahlist;
    }

    public List<ProfiteBean> getProfite() {
        return profite;
    }

    public void setProfite(List<ProfiteBean> profite) {
        this.profite = profite;
    }

    /**
     * Serializable only, so it reaches a Parcel when writeList serializes each element. That works
     * because every field is a primitive or a String. A field of a non-serializable type would
     * make parcelling the outer object fail.
     */
    public static class PahlistBean implements java.io.Serializable{
        private int profiteAccountHistoryId;//id
        private int profiteAccountId;//划拨人id
        private double currentBalance;//账户余额
        private double amount;//分润金额
        private String orderExternalId;//交易单号
        private String bizType;//业务详细类型
        private String accountForward;//收益操作，入：in，出：out
        private String createTime;//时间
        private double transAmount;//交易金额
        private double profiteRate;//分润百分比
        private String status;//状态
        
        public int getProfiteAccountHistoryId() {
            return profiteAccountHistoryId;
        }

        public void setProfiteAccountHistoryId(int profiteAccountHistoryId) {
            this.profiteAccountHistoryId = profiteAccountHistoryId;
        }

        public int getProfiteAccountId() {
            return profiteAccountId;
        }

        public void setProfiteAccountId(int profiteAccountId) {
            this.profiteAccountId = profiteAccountId;
        }

        public double getCurrentBalance() {
            return currentBalance;
        }

        public void setCurrentBalance(double currentBalance) {
            this.currentBalance = currentBalance;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getOrderExternalId() {
            return orderExternalId;
        }

        public void setOrderExternalId(String orderExternalId) {
            this.orderExternalId = orderExternalId;
        }

        public String getBizType() {
            return bizType;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public String getAccountForward() {
            return accountForward;
        }

        public void setAccountForward(String accountForward) {
            this.accountForward = accountForward;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getTransAmount() {
            return transAmount;
        }

        public void setTransAmount(double transAmount) {
            this.transAmount = transAmount;
        }

        public double getProfiteRate() {
            return profiteRate;
        }

        public void setProfiteRate(double profiteRate) {
            this.profiteRate = profiteRate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Parcelable, so the outer list is written with writeTypedList and read back through CREATOR
     * without Java serialization.
     */
    public static class ProfiteBean implements Parcelable{
        private double amount;//收益
        private String account_forward;//收益操作，入：in，出：out
        private String dayOfWeek;//星期
        private String transDate;//时间
        private String order_external_id;//订单号
        private String type;//业务详细类型

        /**
         * Parcelled last, after type; a new field must be added at the same position in
         * writeToParcel and in the Parcel constructor.
         */
        private String biz_type;

        public String getBiz_type() {
            return biz_type;
        }

        public void setBiz_type(String biz_type) {
            this.biz_type = biz_type;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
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

        public String getOrder_external_id() {
            return order_external_id;
        }

        public void setOrder_external_id(String order_external_id) {
            this.order_external_id = order_external_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Empty constructor for filling the bean by setters; the protected Parcel constructor is
         * reached through CREATOR.
         */
        public ProfiteBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.amount);
            dest.writeString(this.account_forward);
            dest.writeString(this.dayOfWeek);
            dest.writeString(this.transDate);
            dest.writeString(this.order_external_id);
            dest.writeString(this.type);
            dest.writeString(this.biz_type);
        }

        /**
         * Reads in exactly the write order. amount, for example 12.5, is read first, then the
         * strings in turn, so the fifth one lands in type. Dropping one readString would shift
         * every later value into the wrong field and misalign whatever is read after this bean.
         */
        protected ProfiteBean(Parcel in) {
            this.amount = in.readDouble();
            this.account_forward = in.readString();
            this.dayOfWeek = in.readString();
            this.transDate = in.readString();
            this.order_external_id = in.readString();
            this.type = in.readString();
            this.biz_type = in.readString();
        }

        /**
         * Rebuilds beans for createTypedArrayList; newArray gives an array of nulls of the
         * requested size.
         */
        public static final Parcelable.Creator<ProfiteBean> CREATOR = new Parcelable.Creator<ProfiteBean>() {
            @Override
            public ProfiteBean createFromParcel(Parcel source) {
                return new ProfiteBean(source);
            }

            @Override
            public ProfiteBean[] newArray(int size) {
                return new ProfiteBean[size];
            }
        };
    }

    /**
     * Empty constructor for building by setters; the Parcel constructor below is reached through
     * CREATOR.
     */
    public MyProfiteListData() {
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five page ints go first, then the four balances as doubles, then count. For maxPage
        // 5 and nextPage 3 the parcel holds 5 then 3, and the reader assigns them back in that
        // order.
        dest.writeInt(this.maxPage);
        dest.writeInt(this.nextPage);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.currentPage);
        dest.writeInt(this.previousPage);
        dest.writeDouble(this.balanceAll);
        dest.writeDouble(this.typeBalance);
        dest.writeDouble(this.balanceAllToday);
        dest.writeDouble(this.current_balance);
        dest.writeInt(this.count);
        // A null pahlist is written as length -1, and the reader then leaves its new list
        // untouched, so null arrives as an empty list.
        dest.writeList(this.pahlist);
        // Must come after pahlist here and in the reader, because both lists share one sequential
        // parcel.
        dest.writeTypedList(this.profite);
    }

    protected MyProfiteListData(Parcel in) {
        this.maxPage = in.readInt();
        this.nextPage = in.readInt();
        this.pageSize = in.readInt();
        this.currentPage = in.readInt();
        this.previousPage = in.readInt();
        this.balanceAll = in.readDouble();
        this.typeBalance = in.readDouble();
        this.balanceAllToday = in.readDouble();
        this.current_balance = in.readDouble();
        this.count = in.readInt();
        // readList fills a list it is given rather than returning one, so the list has to exist
        // before the call.
        this.pahlist = new ArrayList<PahlistBean>();
        // The class loader of PahlistBean lets the Parcel resolve the serialized element class
        // while reading.
        in.readList(this.pahlist, PahlistBean.class.getClassLoader());
        // Returns a new ArrayList, or null when a null list was written.
        this.profite = in.createTypedArrayList(ProfiteBean.CREATOR);
    }

    /**
     * Android uses this to rebuild the object from a Parcel; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<MyProfiteListData> CREATOR = new Parcelable.Creator<MyProfiteListData>() {
        @Override
        public MyProfiteListData createFromParcel(Parcel source) {
            return new MyProfiteListData(source);
        }

        @Override
        public MyProfiteListData[] newArray(int size) {
            return new MyProfiteListData[size];
        }
    };
}
