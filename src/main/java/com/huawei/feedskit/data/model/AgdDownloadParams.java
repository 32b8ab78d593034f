/*
 * Bundles a channel string, a content id and a slot id so they can be handed on as one JSON string
 * through toJsonString.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.GsonUtils;

public class AgdDownloadParams {

    @SerializedName("channelInfo")
    @Nullable
    private String channelInfo;

    @SerializedName("contentId")
    @Nullable
    private String contentId;

    @SerializedName("slotId")
    @Nullable
    private String slotId;

    public AgdDownloadParams(@Nullable String channelInfo, @Nullable String contentId,
                             @Nullable String slotId) {
        this.channelInfo = channelInfo;
        this.contentId = contentId;
        this.slotId = slotId;
    }

    @Nullable
    public String getChannelInfo() {
        return channelInfo;
    }

    @Nullable
    public String getContentId() {
        return contentId;
    }

    @Nullable
    public String getSlotId() {
        return slotId;
    }

    /**
     * Serializes this object through the shared GsonUtils instance.
     */
    public String toJsonString() {
        return GsonUtils.instance().toJson(this);
    }
}
