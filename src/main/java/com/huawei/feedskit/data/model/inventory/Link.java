/*
 * Gson-mapped link target: an id, a type string, a URL and an optional LpOpenStyle giving the page
 * type to open with.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Link {
    @Nullable
    @SerializedName("linkId")
    private String linkId;

    @Nullable
    @SerializedName("linkType")
    private String linkType;

    /**
     * Nested object parsed from "lpOpenStyle"; null whenever that key is absent.
     */
    @Nullable
    @SerializedName("lpOpenStyle")
    private LpOpenStyle lpOpenStyle;

    @Nullable
    @SerializedName("url")
    private String url;

    /**
     * Known values for linkType; linkType is an unchecked String, so a payload may carry a value
     * outside this set, and callers comparing against these constants need a path for that case
     * and for null.
     */
    public static final String LINK_TYPE_ADS = "ADS";
    public static final String LINK_TYPE_AGD = "AGD";
    public static final String LINK_TYPE_APP = "APP";
    public static final String LINK_TYPE_FEEDCARD = "FEEDCARD";
    public static final String LINK_TYPE_H5 = "H5";
    public static final String LINK_TYPE_QUICK_APP = "QUICKAPP";
    public static final String LINK_TYPE_WEB = "WEB";

    @Nullable
    public String getLinkId() {
        return linkId;
    }

    @Nullable
    public String getLinkType() {
        return linkType;
    }

    @Nullable
    public LpOpenStyle getLpOpenStyle() {
        return lpOpenStyle;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setLpOpenStyle(@Nullable LpOpenStyle lpOpenStyle) {
        this.lpOpenStyle = lpOpenStyle;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
