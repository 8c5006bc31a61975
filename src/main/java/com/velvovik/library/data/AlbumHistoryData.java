/*
 * Holds one album share record: the record id, the sender's id and name, the recipient's id and
 * name, a count, and a time stored as an int. Only setters exist, and fcount is set through
 * setFount.
 */
package com.velvovik.library.data;

/**
 * 相册的一条分享记录
 */
public class AlbumHistoryData {

    private int recordId;
    private int fromId;
    private String fromName;
    private int toId;
    private String toName;
    private int fcount;
    private int dateline;

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setToId(int toId) {
        this.toId = toId;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public void setFount(int fcount) {
        this.fcount = fcount;
    }

    public void setDateline(int dateline) {
        this.dateline = dateline;
    }
}
