/*
 * Holds the fields common to one serialized event, with each field mapped by Gson to a short JSON
 * key, such as event to "e" and timestamp to "t". Subclasses add the payload. Gson omits null
 * fields by default, so unset nullable fields are absent from the output. timestamp is a
 * primitive, so it is always written and is 0 if never set.
 */
package com.huawei.hicloud.report.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class EventEntity {
    @SerializedName("e")
    @Nullable
    private String event;

    @SerializedName("q")
    @Nullable
    private String messageId;

    @SerializedName("startChannel")
    @Nullable
    private String startChannel;

    @SerializedName("t")
    private long timestamp;

    /**
     * A boxed Integer, so the version can be left unset instead of defaulting to 0.
     */
    @SerializedName("v")
    @Nullable
    private Integer version;

    @Nullable
    public String getEvent() {
        return event;
    }

    @Nullable
    public String getMessageId() {
        return messageId;
    }

    @Nullable
    public String getStartChannel() {
        return startChannel;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Nullable
    public Integer getVersion() {
        return version;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setStartChannel(String startChannel) {
        this.startChannel = startChannel;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
