/*
 * Base request for navigation-site calls, made of a source tag from the FROM_* strings and a
 * ClientHead. Gson serializes them under "from" and "head", and both fields are protected so
 * subclasses can fill them directly.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class BaseNavSitesReq {
    /**
     * Data-type codes are 0 for operator config, 1 for custom site and 9 for all. They are not
     * consecutive, so compare them by value rather than using them as indexes.
     */
    public static final int DATA_TYPE_OPERATOR_CONFIG = 0;

    public static final int DATA_TYPE_CUSTOM_SITE = 1;

    public static final int DATA_TYPE_ALL = 9;

    public static final String FROM_WEB_PAGE = "webPage";

    public static final String FROM_BOOKMARK_PAGE = "bookmark";

    public static final String FROM_BROWSER_START_UP = "browserStartUp";

    public static final String FROM_SHORTCUT_PAGE = "shortcutPage";

    public static final String FROM_RECOMMEND_PAGE = "recommend";

    public static final String FROM_CATEGORY_PAGE = "categories";

    @SerializedName("from")
    @Nullable
    protected String from;

    @SerializedName("head")
    @Nullable
    protected ClientHead head;

    @Nullable
    public String getFrom() {
        return from;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    public void setFrom(@Nullable String from) {
        this.from = from;
    }

    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}
