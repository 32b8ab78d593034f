package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Search engine configuration response.
 */
public class SearchEngineDivisionResponse {
    /**
     * Package header.
     */
    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    /**
     * Configuration data field.
     */
    @SerializedName("body")
    @Nullable
    private SearchEngineDivisionCfg body = null;

    /**
     * Obtain the configuration data area.
     *
     * @return a search engine division configuration item.
     */
    @Nullable
    public SearchEngineDivisionCfg getBody() {
        // Null when the response has no body. Check it before reading any division configuration.
        return body;
    }

    /**
     * Obtain the message head.
     *
     * @return the message head.
     */
    @Nullable
    public ClientHead getHead() {
        // Null when the response has no head.
        return head;
    }

    /**
     * Sets the configuration data field.
     *
     * @param body the configuration data field to be set.
     */
    public void setBody(@Nullable SearchEngineDivisionCfg body) {
        this.body = body;
    }

    /**
     * Sets the message head.
     *
     * @param head the package header to be set.
     */
    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}
