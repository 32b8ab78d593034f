/*
 * Body wrapper that adds one "WebsiteConfig" section to the fields inherited from
 * BaseClientDiversionConfigBody.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class WebsiteConfigBody extends BaseClientDiversionConfigBody {
    /**
     * The key starts with a capital W, unlike the lower-case keys inside WebsiteConfig; null when
     * absent.
     */
    @SerializedName("WebsiteConfig")
    @Nullable
    private WebsiteConfig websiteConfig = null;

    @Nullable
    public WebsiteConfig getWebsiteConfig() {
        return websiteConfig;
    }

    public void setWebsiteConfig(@Nullable WebsiteConfig websiteConfig) {
        this.websiteConfig = websiteConfig;
    }
}
