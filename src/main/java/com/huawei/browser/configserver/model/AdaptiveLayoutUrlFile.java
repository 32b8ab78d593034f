package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for Adaptive Layout URL file.
 */
public class AdaptiveLayoutUrlFile {
    /**
     * Json Key "body"
     */
    @SerializedName("body")
    @Nullable
    private AdaptiveLayoutUrlFileData body;

    /**
     * Get adaptive layout URL file data
     *
     * @return {@link AdaptiveLayoutUrlFileData}
     */
    @Nullable
    public AdaptiveLayoutUrlFileData getBody() {
        // Only the body is mapped, so Gson ignores a header key in the file. Null when the file
        // has no body.
        return body;
    }

    /**
     * Set adaptive layout URL file body
     *
     * @param body {@link AdaptiveLayoutUrlFileData}
     */
    public void setBody(@Nullable AdaptiveLayoutUrlFileData body) {
        this.body = body;
    }
}
