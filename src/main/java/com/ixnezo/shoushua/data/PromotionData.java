/*
 * Holds promotion earnings figures, costs and a list of per-channel rates as plain mutable fields;
 * it has no logic, no validation and no parceling, so every value is whatever the last setter call
 * stored, with doubles and ints defaulting to 0 and the list to null.
 */
package com.ixnezo.shoushua.data;

import java.util.List;

/**
 * 推广记录
 */
public class PromotionData {

    /**
     * 我的收益
     */
    private double profile11;
    /**
     * 他们的收益
     */
    private double profile21;
    /**
     * "我"他们2他们3的合计收益
     */
    private double profile31;

    /**
     * 累计收益
     */
    private double upgrade11;
    /**
     * Like upgrade11, the two further upgrade figures are doubles, so sums built from them can
     * carry binary rounding error and should be rounded before display.
     */
    private double upgrade21;
    private double upgrade31;
    /**
     * The two cost values are ints, unlike the double earnings fields, so any amount reaching
     * these setters must already be whole.
     */
    private int cost1;
    private int levelupCost;
    /**
     * getRld1List returns this stored reference itself, so a caller that edits the returned list
     * edits this object's list; it stays null until setRld1List is called.
     */
    private List<Rld1ListBean> rld1List;

    public double getProfile11() {
        return profile11;
    }

    public void setProfile11(double profile11) {
        this.profile11 = profile11;
    }

    public double getProfile21() {
        return profile21;
    }

    public void setProfile21(double profile21) {
        this.profile21 = profile21;
    }

    public double getProfile31() {
        return profile31;
    }

    public void setProfile31(double profile31) {
        this.profile31 = profile31;
    }

    public double getUpgrade11() {
        return upgrade11;
    }

    public void setUpgrade11(double upgrade11) {
        this.upgrade11 = upgrade11;
    }

    public double getUpgrade21() {
        return upgrade21;
    }

    public void setUpgrade21(double upgrade21) {
        this.upgrade21 = upgrade21;
    }

    public double getUpgrade31() {
        return upgrade31;
    }

    public void setUpgrade31(double upgrade31) {
        this.upgrade31 = upgrade31;
    }

    public int getCost1() {
        return cost1;
    }

    public void setCost1(int cost1) {
        this.cost1 = cost1;
    }

    public int getLevelupCost() {
        return levelupCost;
    }

    public void setLevelupCost(int levelupCost) {
        this.levelupCost = levelupCost;
    }

    public List<Rld1ListBean> getRld1List() {
        return rld1List;
    }

    public void setRld1List(List<Rld1ListBean> rld1List) {
        this.rld1List = rld1List;
    }

    /**
     * Pairs one channel name with its rate; an unset name is null and an unset rate is 0.0.
     */
    public static class Rld1ListBean {

        private String channelName;
        private double rate;

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }
    }
}
