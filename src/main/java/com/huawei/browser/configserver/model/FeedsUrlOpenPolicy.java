/*
 * Gson-mapped policy holding an open mode and the domains it applies to; openMode starts at
 * NEWSFEED_MODE (2), so a payload without that key falls back to opening in the news feed page.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedsUrlOpenPolicy {
    /**
     * Open in the news feed page.
     */
    public static final int NEWSFEED_MODE = 2;

    /**
     * Open as a web page.
     */
    public static final int WEBPAGE_MODE = 1;

    /**
     * Public fields allow direct access besides the getters; any int is accepted, not just 1 or 2.
     */
    @SerializedName("openMode")
    public int openMode = NEWSFEED_MODE;

    @SerializedName("domainList")
    @Nullable
    public List<String> domainList;

    @Nullable
    public List<String> getDomainList() {
        return domainList;
    }

    public int getOpenMode() {
        return openMode;
    }

    public void setDomainList(@Nullable List<String> domainList) {
        this.domainList = domainList;
    }

    public void setOpenMode(int openMode) {
        this.openMode = openMode;
    }
}
