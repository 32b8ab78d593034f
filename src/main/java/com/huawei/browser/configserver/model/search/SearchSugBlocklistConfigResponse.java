package com.huawei.browser.configserver.model.search;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.configserver.model.ClientHead;

/**
 * 后台返回的 "Response" 类型
 */
public class SearchSugBlocklistConfigResponse {
    /**
     * This is the top of the parsed response. The blocklist file reference is reached through
     * body, then objData, and each level may be null.
     */
    @SerializedName("body")
    @Nullable
    private SearchSugBlocklistConfigBody body = null;

    /**
     * head and body are parsed independently, so one may be present while the other is null.
     */
    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    /**
     * Get body
     *
     * @return body
     */
    @Nullable
    public SearchSugBlocklistConfigBody getBody() {
        return body;
    }

    /**
     * Get head
     *
     * @return head
     */
    @Nullable
    public ClientHead getHead() {
        return head;
    }

    /**
     * Set body
     *
     * @param body body
     */
    public void setBody(@Nullable SearchSugBlocklistConfigBody body) {
        this.body = body;
    }

    /**
     * Set head
     *
     * @param head head
     */
    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}
