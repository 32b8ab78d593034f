/*
 * Gson-mapped holder for two integer web-page switches, pull-down refresh and search suggestion
 * from a web page, each keeping its initializer value when its key is absent from the JSON.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * 加载下拉刷新和联想搜索所需数据类
 *
 */
public class WebPageConfig {

    /**
     * Value 0 keeps suggestion off; it is also the field's initial value, so a missing key means
     * off.
     */
    public static final int WEB_PAGE_TO_SEARCH_SUG_DISABLE = 0;

    /**
     * 打开网页联想开关
     */
    public static final int WEB_PAGE_TO_SEARCH_SUG_ENABLE = 1;

    /**
     * 打开网页下拉刷新
     */
    public static final int OPEN_PULL_DOWN_REFRESH = 1;

    /**
     * 关闭网页下拉刷新
     */
    public static final int CLOSE_PULL_DOWN_REFRESH = 2;


    /**
     * Starts at OPEN_PULL_DOWN_REFRESH (1); 2 means closed, and the setter stores any other value
     * without checking it.
     */
    @SerializedName("pullDownRefreshType")
    private int pullDownRefreshType = OPEN_PULL_DOWN_REFRESH;
    @SerializedName("webPageToSearchSugEnable")
    private int webPageToSearchSugEnable = WEB_PAGE_TO_SEARCH_SUG_DISABLE;

    public int getPullDownRefreshType() {
        return pullDownRefreshType;
    }

    public int getWebPageToSearchSugEnable() {
        return webPageToSearchSugEnable;
    }

    /**
     * True only for exactly 1, so 0 or any other value such as 2 reads as off.
     */
    public boolean isSupportWebPageToSearchSug() {
        return webPageToSearchSugEnable == WEB_PAGE_TO_SEARCH_SUG_ENABLE;
    }

    public void setPullDownRefreshType(int pullDownRefreshType) {
        this.pullDownRefreshType = pullDownRefreshType;
    }

    public void setWebPageToSearchSugEnable(int webPageToSearchSugEnable) {
        this.webPageToSearchSugEnable = webPageToSearchSugEnable;
    }

    public boolean isCloseWebPagePullDownRefersh() {
        return false;
    }
}
