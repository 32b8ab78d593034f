package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Adaptive Layout URL file obj data
 */
public class AdaptiveLayoutUrlFileBodyData {
    /**
     * Json Key "dlAdaptiveLayoutUrlFileInfo"
     */
    @SerializedName("dlAdaptiveLayoutUrlFileInfo")
    @Nullable
    private AdaptiveLayoutUrlFileInfo info;

    /**
     * Get adaptive layout URL file info
     *
     * @return {@link AdaptiveLayoutUrlFileInfo}
     */
    @Nullable
    public AdaptiveLayoutUrlFileInfo getInfo() {
        // Read from the dlAdaptiveLayoutUrlFileInfo key, not "info". Changing the @SerializedName
        // string leaves this null.
        return info;
    }

    /**
     * Set adaptive layout URL file info
     *
     * @param info {@link AdaptiveLayoutUrlFileInfo}
     */
    public void setInfo(@Nullable AdaptiveLayoutUrlFileInfo info) {
        this.info = info;
    }
}
