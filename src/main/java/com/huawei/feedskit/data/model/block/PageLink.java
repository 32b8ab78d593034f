/*
 * Gson model of a target link: an index, an open style, a type code and a URL, all nullable. The
 * LINK_TYPE_* constants are the codes "0" to "3", and VALID_LINK_TYPE gathers them in an
 * unmodifiable list, which supports a contains check on getType(). No equals is defined, so lists
 * of links compare element by identity.
 */
package com.huawei.feedskit.data.model.block;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.LpOpenStyle;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Page link class.
 *
 */
public class PageLink {
    /**
     * H5 link type
     */
    public static final String LINK_TYPE_H5 = "0";
    /**
     * Web link type
     */
    public static final String LINK_TYPE_WEB = "1";
    /**
     * Fast application link type
     */
    public static final String LINK_TYPE_FAST_APP = "2";
    /**
     * Native application link type
     */
    public static final String LINK_TYPE_APP = "3";
    /**
     * Valid link type
     */
    public static final List<String> VALID_LINK_TYPE =
            Collections.unmodifiableList(Arrays.asList(new String[] {LINK_TYPE_H5, LINK_TYPE_WEB, LINK_TYPE_FAST_APP,
                    LINK_TYPE_APP}));

    /**
     * Link index.
     */
    @Nullable
    @SerializedName("index")
    private String index;

    /**
     * Load page open model.
     */
    @Nullable
    @SerializedName("lpOpenStyle")
    private LpOpenStyle lpOpenStyle;

    /**
     * Link type
     */
    @Nullable
    @SerializedName("type")
    private String type;

    /**
     * Target link
     */
    @Nullable
    @SerializedName("url")
    private String url;

    @Nullable
    public String getIndex() {
        return index;
    }

    @Nullable
    public LpOpenStyle getLpOpenStyle() {
        return lpOpenStyle;
    }

    /**
     * Free string with no check here; VALID_LINK_TYPE.contains(getType()) is false for null or for
     * any code outside "0" to "3".
     */
    @Nullable
    public String getType() {
        return type;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setIndex(@Nullable String index) {
        this.index = index;
    }

    public void setLpOpenStyle(@Nullable LpOpenStyle lpOpenStyle) {
        this.lpOpenStyle = lpOpenStyle;
    }

    /**
     * Accepts any string, so a type outside VALID_LINK_TYPE can be stored.
     */
    public void setType(@Nullable String type) {
        this.type = type;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
