package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Adaptive Layout URL file data
 */
public class AdaptiveLayoutUrlFileData {
    /**
     * Json Key "whitelist"
     */
    @SerializedName("whitelist")
    @Nullable
    private List<String> whitelist;

    /**
     * Get whitelist
     *
     * @return {@link List<String>}
     */
    @Nullable
    public List<String> getWhitelist() {
        // Null, not empty, when the whitelist key is absent. Entries are plain strings with no
        // normalization here.
        return whitelist;
    }

    /**
     * Set whitelist
     *
     * @param whitelist {@link List<String>}
     */
    public void setWhitelist(@Nullable List<String> whitelist) {
        this.whitelist = whitelist;
    }
}
