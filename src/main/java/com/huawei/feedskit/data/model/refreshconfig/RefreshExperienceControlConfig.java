/*
 * Holds three on/off switches that Gson reads from the JSON keys named in @SerializedName. Each
 * switch starts as false, so a key missing from the payload leaves that behaviour off. Callers
 * read them through the is* getters, and the class does no validation.
 */
package com.huawei.feedskit.data.model.refreshconfig;

import com.google.gson.annotations.SerializedName;

/**
 * 刷新体验控制配置
 */
public class RefreshExperienceControlConfig {
    /**
     * 开启时，下拉刷新隐藏 sticky 数据
     */
    @SerializedName("pullDownRefreshHideSticky")
    private boolean pullDownRefreshHideSticky = false;

    /**
     * 开启时，从落地页返回频道时隐藏 sticky 数据
     */
    @SerializedName("lpReturnChannelHideSticky")
    private boolean lpReturnChannelHideSticky = false;

    /**
     * 开启时，退出浏览器时刷新信息流
     */
    @SerializedName("exitBrowserRefreshInfoflow")
    private boolean exitBrowserRefreshInfoflow = false;

    /**
     * Returns the flag as stored. It is false when the key was absent, or when the object was
     * built in code and the setter was never called.
     */
    public boolean isExitBrowserRefreshInfoflow() {
        return exitBrowserRefreshInfoflow;
    }

    public boolean isLpReturnChannelHideSticky() {
        return lpReturnChannelHideSticky;
    }

    public boolean isPullDownRefreshHideSticky() {
        return pullDownRefreshHideSticky;
    }

    public void setExitBrowserRefreshInfoflow(boolean exitBrowserRefreshInfoflow) {
        this.exitBrowserRefreshInfoflow = exitBrowserRefreshInfoflow;
    }

    public void setLpReturnChannelHideSticky(boolean lpReturnChannelHideSticky) {
        this.lpReturnChannelHideSticky = lpReturnChannelHideSticky;
    }

    public void setPullDownRefreshHideSticky(boolean pullDownRefreshHideSticky) {
        this.pullDownRefreshHideSticky = pullDownRefreshHideSticky;
    }
}
