/*
 * Plain data holder for one on-device conversation: session id, dialog id, sender and interaction
 * count, each with a getter and setter and no validation.
 */
package com.huawei.vassistant.readersdk.data.bean;

/**
 *
 * session 管理
 *
 */
public class Session {
    /**
     * 端侧会话ID
     */
    private String sessionId;
    /**
     * 端侧对话ID
     */
    private long dialogId;
    /**
     * 发送方
     */
    private String sender;
    /**
     * 端侧交互次数
     */
    private short interactionId;

    public long getDialogId() {
        return dialogId;
    }

    public short getInteractionId() {
        return interactionId;
    }

    public String getSender() {
        return sender;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    /**
     * A short limits the value to the range -32768 to 32767, so an int count must be cast by the
     * caller.
     */
    public void setInteractionId(short interactionId) {
        this.interactionId = interactionId;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
