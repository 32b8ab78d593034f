/*
 * Carries the preload settings for upcoming articles in read-aloud: how many to load ahead and on
 * which network type, read from JSON. No defaults are set, so count is 0 and network is null when
 * those keys are missing.
 */
package com.huawei.feedskit.data.model.readbroadcastconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ContentPreLoadConfig {

    /**
     * 下一篇预加载数量
     */
    @SerializedName("count")
    private int count;

    /**
     * 下一篇预加载的网络类型
     */
    @SerializedName("network")
    @Nullable
    private String network;

    public int getCount() {
        return count;
    }

    @Nullable
    public String getNetwork() {
        return network;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNetwork(@Nullable String network) {
        this.network = network;
    }
}
