/*
 * Holds one message reminder as a plain data record. Each field is filled from the JSON key named
 * in its @SerializedName annotation, and callers read it back through the getters. Every reference
 * field is nullable and stays null when its key is missing from the input. acctionTime is a
 * primitive long, so it reads as 0 in that case. The nested targetObject is a MessageTargetObject
 * that holds a Comment and a Reply.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class MessageReminder {
    /**
     * The key string must match incoming data character for character, and Gson matches on this
     * annotation, not the field name. Because the field is a primitive, an absent value reads as 0
     * rather than null.
     */
    @SerializedName("acctionTime")
    private long acctionTime;

    @Nullable
    @SerializedName("contentId")
    private String contentId;

    @Nullable
    @SerializedName("initiatorAvatar")
    private String initiatorAvatar;

    @Nullable
    @SerializedName("initiatorNickName")
    private String initiatorNickName;

    @Nullable
    @SerializedName("lpConfigFactor")
    private String lpConfigFactor;

    /**
     * Decoded as a nested object from the targetObject key. Callers must check it for null before
     * reaching the comment or reply inside it.
     */
    @Nullable
    @SerializedName("targetObject")
    private MessageTargetObject targetObject;

    @Nullable
    @SerializedName("targetType")
    private String targetType;

    public long getAcctionTime() {
        return this.acctionTime;
    }

    @Nullable
    public String getContentId() {
        return this.contentId;
    }

    @Nullable
    public String getInitiatorAvatar() {
        return this.initiatorAvatar;
    }

    @Nullable
    public String getInitiatorNickName() {
        return this.initiatorNickName;
    }

    @Nullable
    public String getLpConfigFactor() {
        return this.lpConfigFactor;
    }

    @Nullable
    public MessageTargetObject getTargetObject() {
        return this.targetObject;
    }

    @Nullable
    public String getTargetType() {
        return this.targetType;
    }

    public void setAcctionTime(long acctionTime) {
        this.acctionTime = acctionTime;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setInitiatorAvatar(String initiatorAvatar) {
        this.initiatorAvatar = initiatorAvatar;
    }

    public void setInitiatorNickName(String initiatorNickName) {
        this.initiatorNickName = initiatorNickName;
    }

    public void setLpConfigFactor(String lpConfigFactor) {
        this.lpConfigFactor = lpConfigFactor;
    }

    public void setTargetObject(MessageTargetObject targetObject) {
        this.targetObject = targetObject;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
}
