/*
 * Carries three on/off switches for the browser home page (search history, hotwords and hot list)
 * and an optional HotListConfig, all filled by Gson from JSON. Each switch is an int that its
 * isXxxOpen method compares against SWITCH_OPEN, so only the value 1 counts as open. A value of 0,
 * any other number, or a missing key (which keeps the SWITCH_CLOSE default) reads as closed.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Configuration list which displayed on the home page of the browser,
 * such as history search words, hotwords, hot list.
 */
public class SearchFrontPageConfig {
    /**
     * These are the switch values used in the JSON; the setters accept any int without checking,
     * so setHotwordSwitch(2) makes isHotwordSwitchOpen() return false.
     */
    public static final int SWITCH_CLOSE = 0;
    public static final int SWITCH_OPEN = 1;

    @SerializedName("searchHistorySwitch")
    private int searchHistorySwitch = SWITCH_CLOSE;
    @SerializedName("hotwordSwitch")
    private int hotwordSwitch = SWITCH_CLOSE;
    @SerializedName("hotListSwitch")
    private int hotListSwitch = SWITCH_CLOSE;
    /**
     * This stays null when its key is absent, independently of hotListSwitch, so an open hot list
     * switch does not guarantee a non-null config here.
     */
    @SerializedName("hotListConfig")
    @Nullable
    private HotListConfig hotListConfig;

    @Nullable
    public HotListConfig getHotListConfig() {
        return hotListConfig;
    }

    public int getHotListSwitch() {
        return hotListSwitch;
    }

    public int getHotwordSwitch() {
        return hotwordSwitch;
    }
    public int getSearchHistorySwitch() {
        return searchHistorySwitch;
    }

    public boolean isHotListSwitchOpen() {
        return hotListSwitch == SWITCH_OPEN;
    }

    public boolean isHotwordSwitchOpen() {
        return hotwordSwitch == SWITCH_OPEN;
    }

    public boolean isSearchHistorySwitchOpen() {
        return searchHistorySwitch == SWITCH_OPEN;
    }

    public void setHotListConfig(@Nullable HotListConfig hotListConfig) {
        this.hotListConfig = hotListConfig;
    }

    public void setHotListSwitch(int hotListSwitch) {
        this.hotListSwitch = hotListSwitch;
    }

    public void setHotwordSwitch(int hotwordSwitch) {
        this.hotwordSwitch = hotwordSwitch;
    }

    public void setSearchHistorySwitch(int searchHistorySwitch) {
        this.searchHistorySwitch = searchHistorySwitch;
    }
}
