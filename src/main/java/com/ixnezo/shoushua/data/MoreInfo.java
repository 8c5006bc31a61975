/*
 * Collects the home-screen summary for the user: counts of new and recommended items, a red-packet
 * count, phone, name, balance, income and profit figures, level, role, and customer totals. The
 * fields are declared in three separate places in the class, but declaration order does not matter
 * for parcelling. writeToParcel and the Parcel constructor list all fifteen fields in the same
 * explicit order, and that pair alone defines the layout, so a new field must be added to both at
 * the same position.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页：指获标额
 */
public class MoreInfo implements Parcelable {
    /**
     * newsDate : 2016-0324新增数
     * recommDate : 2016-0324推荐数
     * redBagNum : 22红包数图标上会有红点
     * profiteToday : 0.0
     * balance : 1103.0
     * bindMark : N
     * certification : S
     * income : 1442.2
     * level : 5
     * myCustomer : 21
     * myCustomerToday : 1
     * profite : 1103
     * role : 702
     */

    private String newsDate;//新增数
    private String recommDate;//推荐数

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getRecommDate() {
        return recommDate;
    }

    public void setRecommDate(String recommDate) {
        this.recommDate = recommDate;
    }

    /**
     * redBagNum is declared further down, after these accessors; its position in the source has no
     * effect on the parcel layout.
     */
    public int getRedBagNum() {
        return redBagNum;
    }

    public void setRedBagNum(int redBagNum) {
        this.redBagNum = redBagNum;
    }

    private int redBagNum;//红包数图标上会有红点


    /**
     * phone and role start as empty strings from their initializers, every other reference field
     * starts null, and numeric fields start at zero.
     */
    public MoreInfo() {
    }

    /**
     * Field initializers run before this body, but readString overwrites phone and role, so if
     * null was written for either, it comes back as null rather than an empty string.
     */
    protected MoreInfo(Parcel in) {
        newsDate = in.readString();
        recommDate = in.readString();
        redBagNum = in.readInt();
        phone = in.readString();
        profiteToday = in.readDouble();
        balance = in.readDouble();
        bindMark = in.readString();
        certification = in.readString();
        income = in.readDouble();
        level = in.readString();
        myCustomer = in.readInt();
        myCustomerToday = in.readInt();
        name = in.readString();
        profite = in.readDouble();
        role = in.readString();
    }

    public double getProfiteToday() {
        return profiteToday;
    }

    public void setProfiteToday(double profiteToday) {
        this.profiteToday = profiteToday;
    }

    /**
     * The empty-string defaults let callers use phone and role without a null check, but only
     * until a setter or a parcel stores null there.
     */
    private String phone = "";//登录手机号
    private double profiteToday;//今日收益
    private double balance;//余额
    /**
     * bindMark and certification are one-letter strings, not booleans, so checks must compare the
     * text with the letters given in these comments.
     */
    private String bindMark;//是否绑定银行卡 N—不是，S—是
    private String certification;//是否实名(S实名 N未实名)
    private double income;//我的佣金
    /**
     * level and role hold digits but are stored as strings, so comparing levels numerically (for
     * example 5 above 2) requires parsing first.
     */
    private String level;//我的等级 1-代理，2-创客，3-钻客，4-金客，5-总监，6-总裁
    private int myCustomer;//总客户数
    private int myCustomerToday;//今日客户
    private String name;//用户姓名
    private double profite;// 总收益
    private String role = "";//我的角色 700：普通分享人 710：白话代分享人 800：客户服务

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getBindMark() {
        return bindMark;
    }

    public void setBindMark(String bindMark) {
        this.bindMark = bindMark;
    }

    public String getCertification() {
        return certification;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getMyCustomer() {
        return myCustomer;
    }

    public void setMyCustomer(int myCustomer) {
        this.myCustomer = myCustomer;
    }

    public int getMyCustomerToday() {
        return myCustomerToday;
    }

    public void setMyCustomerToday(int myCustomerToday) {
        this.myCustomerToday = myCustomerToday;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getProfite() {
        return profite;
    }

    public void setProfite(double profite) {
        this.profite = profite;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // There are fifteen writes here, and their order must match the constructor exactly; a
        // shifted double or int read would take the bytes of a neighbouring field.
        dest.writeString(newsDate);
        dest.writeString(recommDate);
        dest.writeInt(redBagNum);
        dest.writeString(phone);
        dest.writeDouble(profiteToday);
        dest.writeDouble(balance);
        dest.writeString(bindMark);
        dest.writeString(certification);
        dest.writeDouble(income);
        dest.writeString(level);
        dest.writeInt(myCustomer);
        dest.writeInt(myCustomerToday);
        dest.writeString(name);
        dest.writeDouble(profite);
        dest.writeString(role);
    }

    /**
     * Found by name when unparcelling, and it delegates to the protected Parcel constructor.
     */
    public static final Creator<MoreInfo> CREATOR = new Creator<MoreInfo>() {
        @Override
        public MoreInfo createFromParcel(Parcel source) {
            return new MoreInfo(source);
        }

        @Override
        public MoreInfo[] newArray(int size) {
            return new MoreInfo[size];
        }
    };
}
