/*
 * Gson model of where a content item leads: a page type, a list of PageLink targets and an
 * LpPageConfiguration for loading, all nullable and null when their keys are missing. TelegramData
 * holds one of these per item.
 */
package com.huawei.feedskit.data.model.block;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.LpPageConfiguration;

import java.util.List;

/**
 * Jump to related web page information.
 *
 */
public class PageRedirection {
    /**
     * Page configuration for loading
     */
    @Nullable
    @SerializedName("lpPageConfiguration")
    private LpPageConfiguration lpPageConfiguration;

    /**
     * List of jumped web links
     */
    @Nullable
    @SerializedName("pageLinks")
    private List<PageLink> pageLinks;

    /**
     * Page type
     */
    @Nullable
    @SerializedName("pageType")
    private String pageType;

    @Nullable
    public LpPageConfiguration getLpPageConfiguration() {
        return lpPageConfiguration;
    }

    /**
     * Links keep the order they had in the JSON array; each carries its own type code and URL.
     */
    @Nullable
    public List<PageLink> getPageLinks() {
        return pageLinks;
    }

    @Nullable
    public String getPageType() {
        return pageType;
    }

    public void setLpPageConfiguration(LpPageConfiguration lpPageConfiguration) {
        this.lpPageConfiguration = lpPageConfiguration;
    }

    /**
     * The list reference is stored as is, so later changes to the caller's list show through the
     * getter.
     */
    public void setPageLinks(List<PageLink> pageLinks) {
        this.pageLinks = pageLinks;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
