/*
 * Holds a team's last message text and its dateline, both set once in the constructor.
 */
package com.velvovik.library.data;

/**
 * 团队最后一条消息
 */
public class LastMessageData {

    private long lastDateline;
    private String lastMessage;

    public LastMessageData(long lastDateline, String lastMessage) {
        this.lastDateline = lastDateline;
        this.lastMessage = lastMessage;
    }
}
