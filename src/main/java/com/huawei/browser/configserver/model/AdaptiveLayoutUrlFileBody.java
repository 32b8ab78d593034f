package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Adaptive Layout URL file obj
 */
public class AdaptiveLayoutUrlFileBody {
    /**
     * Json Key "objKey"
     */
    @SerializedName("objKey")
    @Nullable
    private String key;

    /**
     * Json Key "objData"
     */
    @SerializedName("objData")
    @Nullable
    private AdaptiveLayoutUrlFileBodyData data;

    /**
     * Get adaptive layout URL file obj data
     *
     * @return {@link AdaptiveLayoutUrlFileBodyData}
     */
    @Nullable
    public AdaptiveLayoutUrlFileBodyData getData() {
        // Null when objData is missing. The file info is reached through getData().getInfo(), and
        // each step may be null.
        return data;
    }

    /**
     * Get adaptive layout URL file obj key
     *
     * @return String - the obj key
     */
    @Nullable
    public String getKey() {
        return key;
    }

    /**
     * Set adaptive layout URL file obj data
     *
     * @param data {@link AdaptiveLayoutUrlFileBodyData}
     */
    public void setData(@Nullable AdaptiveLayoutUrlFileBodyData data) {
        this.data = data;
    }

    /**
     * Set adaptive layout URL file obj key
     *
     * @param key the obj key
     */
    public void setKey(@Nullable String key) {
        // Stored as received. Nothing ties the key to the data it arrived with.
        this.key = key;
    }
}
