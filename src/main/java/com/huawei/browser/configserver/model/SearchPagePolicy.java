/*
 * Holds the tab page policy for hot content: display type, whether the hot list is enabled, item
 * counts, a request interval, the hot list source, and an optional list of SearchRankingTab
 * definitions. Each scalar field starts at one of the public default constants, and Gson's use of
 * the implicit no-arg constructor keeps those values when a JSON key is absent. SearchRankingTab
 * also reads the source constants here, both for its own per-tab defaults and to classify tabs.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Tab Page Policy.
 */
public class SearchPagePolicy {
    /**
     * This is the default for hotListEnable, so a missing key leaves the hot list enabled.
     */
    public static final boolean HOT_LIST_ENABLE = true;

    /**
     * Tab Page Displays Hotlist.
     */
    public static final int DISPLAY_TYPE_DEFAULT_VAL = 1;

    public static final int HOT_LIST_DISPLAY_NUM_DEFAULT_VAL = 10;

    /**
     * The class does not fix the unit of this interval; callers interpret the 600.
     */
    public static final int HOT_SEARCH_REQUEST_INTERVAL_DEFAULT_VAL = 600;

    public static final int HOT_SEARCH_DISPLAY_NUM_DEFAULT_VAL = 30;

    /**
     * Source codes 0, 1, 80 and 99 are the values SearchRankingTab.isHotListTab accepts, while 81
     * marks a game tab. The codes are not contiguous, so compare them only by equality.
     */
    public static final int HOT_LIST_SOURCE_THIRD = 1;

    public static final int HOT_LIST_SOURCE_HOT_SEARCH = 80;

    public static final int HOT_LIST_SOURCE_GAME = 81;

    public static final int HOT_LIST_SOURCE_UNDEFINED = 99;

    public static final int HOT_LIST_SOURCE_HW = 0;

    /**
     * These sit alongside DISPLAY_TYPE_DEFAULT_VAL (1); setDisplayType stores any int without
     * checking it against them.
     */
    public static final int DISPLAY_TYPE_NEW_HOT_LIST = 2;

    public static final int DISPLAY_TYPE_TABS = 3;

    /**
     * Defaults to HOT_LIST_SOURCE_HOT_SEARCH (80), which SearchRankingTab.isHotListTab counts as a
     * hot list source.
     */
    public static final int HOT_LIST_SOURCE_DEFAULT_VAL = HOT_LIST_SOURCE_HOT_SEARCH;

    @SerializedName("displayType")
    private int displayType = DISPLAY_TYPE_DEFAULT_VAL;

    @SerializedName("hotListEnable")
    private boolean hotListEnable = HOT_LIST_ENABLE;

    @SerializedName("hotListDisplayNum")
    private int hotListDisplayNum = HOT_LIST_DISPLAY_NUM_DEFAULT_VAL;

    @SerializedName("hotSearchRequestInterval")
    private int hotSearchRequestInterval = HOT_SEARCH_REQUEST_INTERVAL_DEFAULT_VAL;

    @SerializedName("hotListSource")
    private int hotListSource = HOT_LIST_SOURCE_DEFAULT_VAL;

    @SerializedName("hotSearchDisplayNum")
    private int hotSearchDisplayNum = HOT_SEARCH_DISPLAY_NUM_DEFAULT_VAL;

    /**
     * Null when the JSON has no tab list; the setter stores the given list reference.
     */
    @SerializedName("hotListTabDefinition")
    @Nullable
    private List<SearchRankingTab> hotListTabDefinition;

    public int getDisplayType() {
        return displayType;
    }

    public int getHotListDisplayNum() {
        return hotListDisplayNum;
    }

    public int getHotListSource() {
        return hotListSource;
    }

    @Nullable
    public List<SearchRankingTab> getHotListTabDefinition() {
        return hotListTabDefinition;
    }

    public int getHotSearchDisplayNum() {
        return hotSearchDisplayNum;
    }

    public int getHotSearchRequestInterval() {
        return hotSearchRequestInterval;
    }

    public boolean isHotListEnable() {
        return hotListEnable;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setHotListDisplayNum(int hotListDisplayNum) {
        this.hotListDisplayNum = hotListDisplayNum;
    }

    public void setHotListEnable(boolean hotListEnable) {
        this.hotListEnable = hotListEnable;
    }

    public void setHotListSource(int hotListSource) {
        this.hotListSource = hotListSource;
    }

    public void setHotListTabDefinition(
            @Nullable List<SearchRankingTab> hotListTabDefinition) {
        this.hotListTabDefinition = hotListTabDefinition;
    }

    public void setHotSearchDisplayNum(int hotSearchDisplayNum) {
        this.hotSearchDisplayNum = hotSearchDisplayNum;
    }

    public void setHotSearchRequestInterval(int hotSearchRequestInterval) {
        this.hotSearchRequestInterval = hotSearchRequestInterval;
    }
}
