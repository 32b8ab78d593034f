/*
 * A link of one of four kinds, each an int code, with an optional URL.
 */
package com.huawei.feedskit.hotlist.repository;

import androidx.annotation.Nullable;

public class PageLink {
    public static final int PAGE_LINK_APP = 3;

    public static final int PAGE_LINK_FAST_APP = 2;

    /**
     * HotListReportUtils leaves clickLinkUrl out of the payload when the click type equals this
     * value as a string.
     */
    public static final int PAGE_LINK_SEARCH_ENGINE = 4;

    public static final int PAGE_LINK_WEB_PAGE = 1;

    private int type;

    @Nullable
    private String url;

    public PageLink(int type, @Nullable String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
