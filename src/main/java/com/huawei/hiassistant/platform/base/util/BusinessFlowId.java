package com.huawei.hiassistant.platform.base.util;

import java.util.UUID;

/**
 * Holds the ids of the current voice business flow: session, dialog, interaction and message.
 */
public class BusinessFlowId {
    private static final BusinessFlowId INSTANCE = new BusinessFlowId();

    private final String sessionId = UUID.randomUUID().toString();

    private volatile long dialogId = 0L;

    private volatile short interactionId = 0;

    private volatile String messageId = "";

    private volatile String resendNluMessageId = "";

    private volatile String freeWakeupSessionId = "";

    public static BusinessFlowId getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getDialogId() {
        return dialogId;
    }

    /**
     * Takes the dialog id the recognizer reported for the current flow.
     *
     * @param dialogId new dialog id
     */
    public void updateDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    public short getInteractionId() {
        return interactionId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getResendNluMessageId() {
        return resendNluMessageId;
    }

    public String getFreeWakeupSessionId() {
        return freeWakeupSessionId;
    }

    public void setFreeWakeupSessionId(String freeWakeupSessionId) {
        this.freeWakeupSessionId = freeWakeupSessionId;
    }
}
