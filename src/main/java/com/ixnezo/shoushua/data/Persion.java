/*
 * Mutable group of a label and its LirunItem records; unlike the reply classes it has setters, so
 * groups can be built in code.
 */
package com.ixnezo.shoushua.data;

import java.util.List;

/**
 * 利润明细分组：组名（yue）和组内的利润记录（c）
 */
public class Persion {
    private String yue;
    private List<LirunItem> c;

    public String getYue() {
        return yue;
    }

    public void setYue(String yue) {
        this.yue = yue;
    }

    public List<LirunItem> getC() {
        return c;
    }

    public void setC(List<LirunItem> c) {
        this.c = c;
    }
}
