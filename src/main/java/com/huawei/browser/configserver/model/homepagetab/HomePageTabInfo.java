/*
 * Gson-mapped description of one home page tab: its index, name, type, preset flag, display mode
 * and a nested HomePageTabInfoData holding detail, extra and material data. The three
 * TAB_VIEW_MODE constants name the display modes kept in the mode field, which is read from the
 * "webviewMode" key.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The {@code HomePageTabInfo} class.
 */
public class HomePageTabInfo {
    /**
     * 不全面屏，缩进展示内容.
     */
    public static final int TAB_VIEW_MODE_NOT_FULL_SCREEN_AND_INDENT = 3;

    /**
     * 不全面屏，顶格展示内容.
     */
    public static final int TAB_VIEW_MODE_NOT_FULL_SCREEN_AND_NOT_INDENT = 1;

    /**
     * 全面屏(内容顶格展示).
     */
    public static final int TAB_VIEW_MODE_FULL_SCREEN = 2;

    /**
     * data.
     */
    @SerializedName("data")
    @Nullable
    private HomePageTabInfoData data;

    /**
     * index.
     */
    @SerializedName("index")
    private int index;

    /**
     * pageName.
     */
    @SerializedName("pageName")
    @Nullable
    private String pageName;

    /**
     * pageType.
     */
    @SerializedName("pageType")
    private int pageType;

    /**
     * preset.
     */
    @SerializedName("preset")
    private boolean preset;

    /**
     * tabViewMode.
     */
    @SerializedName("webviewMode")
    private int webviewMode;

    /**
     * Null when the "data" key is absent, so the detail, extra and material info reached through
     * it needs a null check first.
     */
    @Nullable
    public HomePageTabInfoData getData() {
        return data;
    }

    /**
     * Primitive int that defaults to 0 when the key is absent.
     */
    public int getIndex() {
        return index;
    }

    @Nullable
    public String getPageName() {
        return pageName;
    }

    public int getPageType() {
        return pageType;
    }

    /**
     * Returns the raw integer with no check against the TAB_VIEW_MODE values; a missing key reads
     * as 0, which matches none of them.
     */
    public int getWebviewMode() {
        return webviewMode;
    }

    public boolean isPreset() {
        return preset;
    }

    public void setData(@Nullable HomePageTabInfoData data) {
        this.data = data;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPageName(@Nullable String pageName) {
        this.pageName = pageName;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setPreset(boolean preset) {
        this.preset = preset;
    }

    public void setWebviewMode(int webviewMode) {
        this.webviewMode = webviewMode;
    }
}
