/*
 * Describes how an H5 channel is opened and laid out. Its URL, skeleton type, page type, jump
 * mode, jump settings and webview mode come from JSON, while isInternalH5 is a flag set in code.
 * The string constants name the channel models accepted by isH5Channel and the jump modes. The
 * three int constants give the webview modes that isNeedWebViewFullScreen tests against.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

public class H5ChannelInfo {
    public static final String FEEDS_H5_MODEL = "feedsH5";

    public static final String EXTERNAL_URL_MODEL = "externalUrl";

    public static final int WEB_VIEW_MODE_NOT_FULL_SCREEN = 1;

    public static final int WEB_VIEW_MODE_FULL_SCREEN = 2;

    public static final int WEB_VIEW_MODE_NOT_FULL_SCREEN_AND_INDENT = 3;

    public static final String JUMP_WEB = "web";

    public static final String JUMP_H5 = "h5";

    public static final String NATIVE_MODE = "native";

    private static final String TAG = "H5ChannelInfo";

    /**
     * Channel external URL
     */
    @SerializedName("url")
    @Nullable
    private String url;

    /**
     * Display skeletonType
     */
    @SerializedName("skeletonType")
    @Nullable
    private String skeletonType;

    /**
     * Page type
     */
    @SerializedName("pageType")
    @Nullable
    private String pageType;

    @Expose(deserialize = false, serialize = false)
    private boolean isInternalH5 = false;

    @SerializedName("jumpMode")
    @Nullable
    private String jumpMode;

    @SerializedName("jumpConfig")
    @Nullable
    private ExternalNavigationJumpConfig jumpConfig;

    /**
     * Starts at WEB_VIEW_MODE_NOT_FULL_SCREEN (1) in both constructors, so a channel built by Gson
     * through the no-arg constructor without a webViewMode key keeps mode 1.
     */
    @SerializedName("webViewMode")
    private int webViewMode = WEB_VIEW_MODE_NOT_FULL_SCREEN;

    public H5ChannelInfo() {
    }

    /**
     * True only for the exact model strings "externalUrl" and "feedsH5"; "native" or any other
     * value gives false.
     */
    public static boolean isH5Channel(@Nullable String model) {
        return StringUtils.equals(model, EXTERNAL_URL_MODEL) || StringUtils.equals(model, FEEDS_H5_MODEL);
    }

    @Nullable
    public ExternalNavigationJumpConfig getJumpConfig() {
        return jumpConfig;
    }

    @Nullable
    public String getJumpMode() {
        return jumpMode;
    }

    @Nullable
    public String getPageType() {
        return pageType;
    }

    @Nullable
    public String getSkeletonType() {
        return skeletonType;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public int getWebViewMode() {
        return webViewMode;
    }

    public boolean isInternalH5() {
        return isInternalH5;
    }

    /**
     * Only mode 2 counts as full screen; modes 1 and 3, and any other number passed to
     * setWebViewMode, give false.
     */
    public boolean isNeedWebViewFullScreen() {
        return webViewMode == WEB_VIEW_MODE_FULL_SCREEN;
    }

    public void setInternalH5(boolean internalH5) {
        isInternalH5 = internalH5;
    }

    public void setJumpConfig(@Nullable ExternalNavigationJumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    public void setJumpMode(@Nullable String jumpMode) {
        this.jumpMode = jumpMode;
    }

    public void setPageType(@Nullable String pageType) {
        this.pageType = pageType;
    }

    public void setSkeletonType(@Nullable String skeletonType) {
        this.skeletonType = skeletonType;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public void setWebViewMode(int webViewMode) {
        this.webViewMode = webViewMode;
    }

    /**
     * Sets only the URL; every other field keeps its default, including webViewMode 1.
     */
    public H5ChannelInfo(@Nullable String url) {
        this.url = url;
    }
}
