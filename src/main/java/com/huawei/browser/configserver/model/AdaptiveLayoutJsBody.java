package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Adaptive Layout JS file obj
 */
public class AdaptiveLayoutJsBody {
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
    private AdaptiveLayoutJsBodyData data;

    /**
     * Get adaptive layout JS file obj data
     *
     * @return {@link AdaptiveLayoutJsBodyData}
     */
    @Nullable
    public AdaptiveLayoutJsBodyData getData() {
        // Null when objData is missing. The file info is reached by getBody().getData().getInfo(),
        // and any hop may be null.
        return data;
    }

    /**
     * Get adaptive layout JS file obj key
     *
     * @return String - the obj key
     */
    @Nullable
    public String getKey() {
        return key;
    }

    /**
     * Set adaptive layout JS file obj data
     *
     * @param data {@link AdaptiveLayoutJsBodyData}
     */
    public void setData(@Nullable AdaptiveLayoutJsBodyData data) {
        this.data = data;
    }

    /**
     * Set adaptive layout JS file obj key
     *
     * @param key the obj key
     */
    public void setKey(@Nullable String key) {
        // Stored as received. Nothing here checks the key against the data.
        this.key = key;
    }
}
