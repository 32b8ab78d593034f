/*
 * Records one entry into a channel: the channel id, the trigger that caused it and the page id,
 * each mapped by Gson to a JSON key of the same name. Equality and hashing go by value over all
 * three fields, so two records holding the same strings count as the same entry.
 */
package com.huawei.feedskit.data.model.js;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class EnterChannelStatus {
    @Nullable
    @SerializedName("channelId")
    public String channelId;
    /**
     * Constants defines trigger strings such as switchToChannel, and
     * Constants.isEnterChannelManual checks a trigger against five of them.
     */
    @Constants.EnterChannelTrigger
    @SerializedName("trigger")
    public String trigger;
    @Constants.EnterChannelPageId
    @SerializedName("pageId")
    public String pageId;

    public EnterChannelStatus(@Nullable String channelId, @Constants.EnterChannelTrigger String trigger,
        @Constants.EnterChannelPageId String pageId) {

        this.channelId = channelId;
        this.trigger = trigger;
        this.pageId = pageId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EnterChannelStatus)) {
            return false;
        }
        EnterChannelStatus status = (EnterChannelStatus) o;
        // Objects.equals treats two nulls as equal, so a null channelId matches only another null
        // channelId.
        return Objects.equals(channelId, status.channelId) &&
            Objects.equals(trigger, status.trigger) &&
            Objects.equals(pageId, status.pageId);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields that equals compares, so equal objects always get equal
        // hashes.
        return Objects.hash(channelId, trigger, pageId);
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getTrigger() {
        return trigger;
    }

    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }
}
