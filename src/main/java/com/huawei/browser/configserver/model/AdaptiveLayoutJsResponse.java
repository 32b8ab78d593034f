package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for Adaptive Layout JS feature.
 */
public class AdaptiveLayoutJsResponse {
    /**
     * Json Key "head"
     */
    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    /**
     * Json Key "body"
     */
    @SerializedName("body")
    @Nullable
    private AdaptiveLayoutJsBody body = null;

    /**
     * Get adaptive layout JS file body
     *
     * @return {@link AdaptiveLayoutJsBody}
     */
    @Nullable
    public AdaptiveLayoutJsBody getBody() {
        // Top level of the adaptive layout JS response. Head and body are null when their keys are
        // absent, so check each before descending to AdaptiveLayoutJsBody.getData().
        return body;
    }

    /**
     * Get adaptive layout JS file header
     *
     * @return {@link ClientHead}
     */
    @Nullable
    public ClientHead getHead() {
        // ClientHead is the same header type AdDomainResponse uses.
        return head;
    }

    /**
     * Set adaptive layout JS file body
     *
     * @param body {@link AdaptiveLayoutJsBody}
     */
    public void setBody(@Nullable AdaptiveLayoutJsBody body) {
        this.body = body;
    }

    /**
     * Set adaptive layout JS file header
     *
     * @param head {@link ClientHead}
     */
    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}
