/*
 * Carries up to three alternative click targets for a background item: a plain link, a fast-app
 * link and an app link. Each is read from its own JSON key and may be null, and equality and
 * hashing compare all three together.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 类描述：背景点击链接
 */

public class ItemBackgroundClickUrls {
    /**
     * 普通链接
     */
    @Nullable
    @SerializedName("url")
    private String url;

    /**
     * 快应用链接
     */
    @Nullable
    @SerializedName("fastAppUrl")
    private String fastAppUrl;

    /**
     * 应用链接
     */
    @Nullable
    @SerializedName("appUrl")
    private String appUrl;

    @Override
    public boolean equals(Object in) {
        if (this == in) {
            return true;
        }
        if (!(in instanceof ItemBackgroundClickUrls)) {
            return false;
        }
        ItemBackgroundClickUrls lastInfo = (ItemBackgroundClickUrls) in;
        // All three links must match; Objects.equals treats two nulls as equal, and instanceof
        // lets subclass instances compare equal too.
        return Objects.equals(this.url, lastInfo.url)
                && Objects.equals(this.fastAppUrl, lastInfo.fastAppUrl)
                && Objects.equals(this.appUrl, lastInfo.appUrl);
    }

    @Nullable
    public String getAppUrl() {
        return appUrl;
    }

    @Nullable
    public String getFastAppUrl() {
        return fastAppUrl;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Objects.hash folds the three links in order; with all of them null it yields 29791 (31 *
        // 31 * 31).
        return Objects.hash(url, fastAppUrl, appUrl);
    }

    public void setAppUrl(@Nullable String appUrl) {
        this.appUrl = appUrl;
    }

    public void setFastAppUrl(@Nullable String fastAppUrl) {
        this.fastAppUrl = fastAppUrl;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
