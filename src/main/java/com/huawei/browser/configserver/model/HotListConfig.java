/*
 * Holds hot-list settings from JSON: a refresh interval, a request interval and a nullable list of
 * tab definitions. Both intervals start at 600 through their field initializers, so an omitted key
 * keeps that default. The setters store any value without checks.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotListConfig {
    /**
     * Both constants are 600 and seed the two interval fields below.
     */
    public static final int HOT_LIST_REFRESH_INTERVAL = 600;

    public static final int HOT_SEARCH_REQUEST_INTERVAL_DEFAULT_VAL = 600;

    @SerializedName("hotListRefreshInterval")
    private int hotListRefreshInterval = HOT_LIST_REFRESH_INTERVAL;

    @SerializedName("hotListRequestInterval")
    private int hotListRequestInterval = HOT_SEARCH_REQUEST_INTERVAL_DEFAULT_VAL;

    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("hotListTabDefinition")
    @Nullable
    private List<HotListTabDef> hotListTabDefinition;

    public int getHotListRefreshInterval() {
        return this.hotListRefreshInterval;
    }

    public int getHotListRequestInterval() {
        return this.hotListRequestInterval;
    }

    @Nullable
    public List<HotListTabDef> getHotListTabDefinition() {
        return this.hotListTabDefinition;
    }

    public void setHotListRefreshInterval(int hotListRefreshInterval) {
        this.hotListRefreshInterval = hotListRefreshInterval;
    }

    public void setHotListRequestInterval(int hotListRequestInterval) {
        this.hotListRequestInterval = hotListRequestInterval;
    }

    public void setHotListTabDefinition(@Nullable List<HotListTabDef> hotListTabDefinition) {
        this.hotListTabDefinition = hotListTabDefinition;
    }
}
