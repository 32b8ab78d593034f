/*
 * Defines one hot list tab as Gson reads it: title, slot id, position, default-tab flag, content
 * source, item count and request interval. Its source and count defaults come from
 * SearchPagePolicy. isGameTab and isHotListTab sort a tab by its source code into separate groups,
 * because 81 is not among the four codes isHotListTab accepts. Any other code, such as 2, belongs
 * to neither group.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Hot list tab definition.
 */
public class SearchRankingTab {
    /**
     * This sentinel is stored when the JSON gives no requestInterval, which keeps "no per-tab
     * interval" distinct from any real value.
     */
    public static final int INVALID_REQUEST_INTERVAL = -1;
    /**
     * Only an isDefault value of 1 marks the default tab; 0 (the int default when the key is
     * absent) or any other value does not.
     */
    private static final int DEFAULT_TAB = 1;
    @SerializedName("isDefault")
    private int isDefault;
    @SerializedName("inventorySlotId")
    @Nullable
    private String inventorySlotId;
    @SerializedName("hotListTitle")
    @Nullable
    private String hotListTitle;
    @SerializedName("seq")
    private int seq;
    @SerializedName("hotListSource")
    private int hotListSource = SearchPagePolicy.HOT_LIST_SOURCE_DEFAULT_VAL;
    @SerializedName("hotListDisplayNum")
    private int hotListDisplayNum = SearchPagePolicy.HOT_LIST_DISPLAY_NUM_DEFAULT_VAL;
    /**
     * A long, unlike the int interval in SearchPagePolicy, and -1 by default.
     */
    @SerializedName("requestInterval")
    private long requestInterval = INVALID_REQUEST_INTERVAL;

    public int getHotListDisplayNum() {
        return hotListDisplayNum;
    }

    public int getHotListSource() {
        return hotListSource;
    }

    @Nullable
    public String getHotListTitle() {
        return hotListTitle;
    }

    @Nullable
    public String getInventorySlotId() {
        return inventorySlotId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public long getRequestInterval() {
        return requestInterval;
    }

    public int getSeq() {
        return seq;
    }

    public boolean isDefaultTab() {
        return DEFAULT_TAB == isDefault;
    }

    public boolean isGameTab() {
        return hotListSource == SearchPagePolicy.HOT_LIST_SOURCE_GAME;
    }

    /**
     * True for source codes 0, 1, 80 and 99. Because the default is 80, a tab with no
     * hotListSource key counts as a hot list tab.
     */
    public boolean isHotListTab() {
        return hotListSource == SearchPagePolicy.HOT_LIST_SOURCE_HW
                || hotListSource == SearchPagePolicy.HOT_LIST_SOURCE_THIRD
                || hotListSource == SearchPagePolicy.HOT_LIST_SOURCE_HOT_SEARCH
                || hotListSource == SearchPagePolicy.HOT_LIST_SOURCE_UNDEFINED;
    }

    public void setHotListDisplayNum(int hotListDisplayNum) {
        this.hotListDisplayNum = hotListDisplayNum;
    }

    public void setHotListSource(int hotListSource) {
        this.hotListSource = hotListSource;
    }

    public void setHotListTitle(@Nullable String hotListTitle) {
        this.hotListTitle = hotListTitle;
    }

    public void setInventorySlotId(@Nullable String inventorySlotId) {
        this.inventorySlotId = inventorySlotId;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setRequestInterval(long requestInterval) {
        this.requestInterval = requestInterval;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
