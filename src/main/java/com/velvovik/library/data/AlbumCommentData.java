/*
 * Holds one album comment's id, sender, message text and time; it has only setters, and no method
 * reads the fields back.
 */
package com.velvovik.library.data;

/**
 * 相册的一条评论
 */
public class AlbumCommentData {

    private String id;
    private String sender;
    private String message;
    private long dateline;

    public void setId(String id) {
        this.id = id;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }
}
