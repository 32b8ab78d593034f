/*
 * Holds one Android Message until it is either dropped or sent. sendMessageToTarget is a one-shot
 * call: it takes the held message and clears the field before any checks, so a second call returns
 * false.
 */
package com.huawei.browser.viewmodel.main.impl;

import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

/**
 * MessageWrapper.
 */
public class MessageWrapper {
    private static final String TAG = "MessageWrapper";

    /**
     * Null after clear, and after sendMessageToTarget has run whether or not the send succeeded.
     */
    @Nullable
    private Message message;

    /**
     * Constructor.
     *
     * @param message Message
     */
    public MessageWrapper(@NonNull Message message) {
        this.message = message;
    }

    /**
     * clear.
     */
    public void clear() {
        this.message = null;
    }

    /**
     * Message.
     *
     * @return Message
     */
    @Nullable
    public Message getMessage() {
        return this.message;
    }

    /**
     * sendMessageToTarget.
     * @return true if the message was sent, otherwise false
     */
    public boolean sendMessageToTarget() {
        Logger.infoLog(TAG, "enter sendMessageToTarget");
        Message curMsg = this.getMessage();
        // Clearing before the checks means the wrapper releases the message even when it is then
        // rejected, so it can never be sent twice.
        this.clear();
        if (curMsg == null) {
            Logger.warnLog(TAG, "sendMessageToTarget, message == null ");
            return false;
        }
        // sendToTarget needs a target Handler; a message without one is dropped here and false is
        // returned.
        if (curMsg.getTarget() == null) {
            Logger.errorLog(TAG, "sendMessageToTarget, message.getTarget() == null ");
            return false;
        }
        curMsg.sendToTarget();
        return true;
    }
}
