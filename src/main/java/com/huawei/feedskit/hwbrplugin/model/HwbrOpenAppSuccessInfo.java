package com.huawei.feedskit.hwbrplugin.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 打开appsuccess info
 */
public class HwbrOpenAppSuccessInfo {
    /**
     * Open by app uri
     */
    public static final int OPEN_TYPE_APP_URI = 0;

    /**
     * Open by app packageName
     */
    public static final int OPEN_TYPE_APP_PACKAGENAME = 1;

    /**
     * Open by web url
     */
    public static final int OPEN_TYPE_WEB_URL = 2;

    /**
     * Meant to be one of the OPEN_TYPE_ constants. A missing key reads as 0, which equals
     * OPEN_TYPE_APP_URI.
     */
    @SerializedName("openType")
    private int openType;
    @SerializedName("uri")
    @Nullable
    private String uri;

    /**
     * construction method with params
     *
     * @param openType open type
     * @param uri uri address
     */
    public HwbrOpenAppSuccessInfo(int openType, @Nullable String uri) {
        // openType is not checked against the three constants, and uri may be null for any type.
        this.openType = openType;
        this.uri = uri;
    }

    /**
     * Get openType
     *
     * @return this.openType
     */
    public int getOpenType() {
        return openType;
    }

    /**
     * Get uri
     *
     * @return this.uri
     */
    @Nullable
    public String getUri() {
        return uri;
    }

    /**
     * Set openType
     *
     * @param openType openType the value will be set to this.openType
     */
    public void setOpenType(int openType) {
        this.openType = openType;
    }

    /**
     * Set uri
     *
     * @param uri uri the value will be set to this.uri
     */
    public void setUri(@Nullable String uri) {
        this.uri = uri;
    }
}
