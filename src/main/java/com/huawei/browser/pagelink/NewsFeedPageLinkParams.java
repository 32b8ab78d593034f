/*
 * Holds the page link that one handler works on and an optional default skeleton type, which
 * starts as null. Both can be replaced after construction through setters.
 */
package com.huawei.browser.pagelink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.block.PageLink;

/**
 * NewsFeedPageLinkParams
 * 页面链接跳转参数
 *
 */
public class NewsFeedPageLinkParams {
    @NonNull
    private PageLink pageLink;

    @Nullable
    private String defaultSkeletonType;

    public NewsFeedPageLinkParams(@NonNull PageLink pageLink) {
        this.pageLink = pageLink;
    }

    @Nullable
    public String getDefaultSkeletonType() {
        return defaultSkeletonType;
    }

    @NonNull
    public PageLink getPageLink() {
        return pageLink;
    }

    public void setDefaultSkeletonType(@Nullable String defaultSkeletonType) {
        this.defaultSkeletonType = defaultSkeletonType;
    }

    public void setPageLink(@NonNull PageLink pageLink) {
        this.pageLink = pageLink;
    }
}
