/*
 * Mutable holder for one memorial entry: a title, overdue and remind flags, a repeat value, a time
 * string and a uid, each with a plain getter and setter and no checks on the values.
 */
package com.velvovik.library.data;

public class MemorialData {

    private String title;
    private boolean overdue;//是否过期
    private boolean remind;//是否提醒
    private int repeat;
    /**
     * Kept as given; nothing here parses or validates the time format.
     */
    private String time;
    private String uid;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setOverdue(boolean value) {
        this.overdue = value;
    }

    public void setRemind(boolean value) {
        this.remind = value;
    }

    public void setRepeat(int value) {
        this.repeat = value;
    }

    public void setTime(String value) {
        this.time = value;
    }

    public void setUid(String value) {
        this.uid = value;
    }


    public boolean isOverdue() {
        return this.overdue;
    }

    public boolean isRemind() {
        return this.remind;
    }

    public int getRepeat() {
        return this.repeat;
    }

    public String getTime() {
        return this.time;
    }

    public String getUid() {
        return this.uid;
    }

}
