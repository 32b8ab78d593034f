package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * (UserMessage, scenario: message reminder. Message subset parameters)
 *
 */
public class Message {

    /**
     * Message content.
     */
    @SerializedName("messageContent")
    @Nullable
    public MessageReminder messageContent;

    /**
     * The fields are public as well as exposed through accessors, so direct access and the
     * accessors read and write the same values.
     */
    @SerializedName("messageId")
    @Nullable
    public String messageId;

    /**
     * Message type (required). The options are as follows: 1: like messages (replies) 2: dislike messages. 3: system
     * message.
     */
    @SerializedName("messageType")
    public int messageType;

    @SerializedName("postTime")
    public long postTime;

    /**
     * Message response version number to be compatible with multiple response models of the background.
     */
    @SerializedName("version")
    public int version;


    @Nullable
    public MessageReminder getMessageContent() {
        return messageContent;
    }

    @Nullable
    public String getMessageId() {
        return messageId;
    }

    /**
     * Stays 0 when the key is absent, which is none of the documented types 1 to 3.
     */
    public int getMessageType() {
        return messageType;
    }

    /**
     * Stays 0 when the key is absent. No unit conversion is done here.
     */
    public long getPostTime() {
        return postTime;
    }

    public int getVersion() {
        return version;
    }

    public void setMessageContent(MessageReminder messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
