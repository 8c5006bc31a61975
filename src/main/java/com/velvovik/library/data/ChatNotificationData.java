/*
 * Carries the sender, avatar, content and member name for a chat notification; the constructor
 * fixes all four, and only the member name has a getter.
 */
package com.velvovik.library.data;

/**
 * 聊天消息通知栏的内容
 */
public class ChatNotificationData {

    private String sender;
    private String avatar;
    private String content;
    private String memberName;

    public ChatNotificationData(String sender, String avatar, String content, String memberName) {
        this.sender = sender;
        this.avatar = avatar;
        this.content = content;
        this.memberName = memberName;
    }

    public String getMemberName() {
        return memberName;
    }
}
