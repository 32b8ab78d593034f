package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Adaptive Layout JS file obj data
 */
public class AdaptiveLayoutJsBodyData {
    /**
     * Json Key "dlAdaptiveLayoutJsFileInfo"
     */
    @SerializedName("dlAdaptiveLayoutJsFileInfo")
    @Nullable
    private AdaptiveLayoutJsInfo info;

    /**
     * Get adaptive layout JS info
     *
     * @return {@link AdaptiveLayoutJsInfo}
     */
    @Nullable
    public AdaptiveLayoutJsInfo getInfo() {
        // Read from the dlAdaptiveLayoutJsFileInfo key. The Java name info differs from the wire
        // key, so keep the @SerializedName string.
        return info;
    }

    /**
     * Set adaptive layout JS info
     *
     * @param info {@link AdaptiveLayoutJsInfo}
     */
    public void setInfo(@Nullable AdaptiveLayoutJsInfo info) {
        this.info = info;
    }
}
