/*
 * Top-level refresh policy parsed from JSON. It holds a nullable map from channel key to
 * ChannelPolicy under "channel" and a nullable Global under "global". The getters return the
 * stored references, so callers must null-check both.
 */
package com.huawei.feedskit.data.model.refreshpolicy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 信息流刷新策略
 */
public class FeedsRefreshPolicy {
    /**
     * 信息流不同频道刷新策略
     */
    @SerializedName("channel")
    @Nullable
    private Map<String, ChannelPolicy> channelPolicyMap;

    /**
     * 信息流全局刷新策略
     */
    @SerializedName("global")
    @Nullable
    private Global global;

    @Nullable
    public Map<String, ChannelPolicy> getChannelPolicyMap() {
        return channelPolicyMap;
    }

    @Nullable
    public Global getGlobal() {
        return global;
    }

    /**
     * Replaces the whole map reference; no entries are merged.
     */
    public void setChannelPolicyList(Map<String, ChannelPolicy> channelPolicyMap) {
        this.channelPolicyMap = channelPolicyMap;
    }

    public void setGlobal(Global global) {
        this.global = global;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns an empty string when global is null. Even when global is set, the channel map is
        // left out of the text.
        if (global == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append("FeedsRefreshPolicy:");
        builder.append("{");
        builder.append(global.toString());
        builder.append("}");

        return builder.toString();
    }
}
