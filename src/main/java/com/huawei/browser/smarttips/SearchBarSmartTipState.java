/*
 * Holds what the search bar needs to show a smart tip: a bar type fixed at construction, plus an
 * ad block count, a key and a tip type that setters can change later. Only the bar type is final.
 * The other three fields are plain mutable state with no checks, so a null key or tip type is
 * stored and returned as given.
 */
package com.huawei.browser.smarttips;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.viewmodel.SearchBarSmartTipsType;

/**
 * Search bar smart tip state.
 */

public class SearchBarSmartTipState {

    /**
     * Smart Tips Search Bar.
     */
    @NonNull
    private final SearchBarSmartTipsType searchBarType;

    private int adBlockNum;

    @Nullable
    private String key;
    @Nullable
    private SmartTipModel.SmartTipType smartTipType;

    /**
     * Stores each argument as passed, without validation or copying. Only the bar type can never
     * change afterwards.
     */
    public SearchBarSmartTipState(@NonNull SearchBarSmartTipsType searchBarType, int adBlockNum,
                                  @Nullable String key, @Nullable SmartTipModel.SmartTipType smartTipType) {
        this.searchBarType = searchBarType;
        this.adBlockNum = adBlockNum;
        this.key = key;
        this.smartTipType = smartTipType;
    }

    public int getAdBlockNum() {
        return adBlockNum;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    @NonNull
    public SearchBarSmartTipsType getSearchBarType() {
        return searchBarType;
    }

    @Nullable
    public SmartTipModel.SmartTipType getSmartTipType() {
        return smartTipType;
    }

    /**
     * Overwrites the count directly. No range is enforced, so negative values are kept as well.
     */
    public void setAdBlockNum(int adBlockNum) {
        this.adBlockNum = adBlockNum;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSmartTipType(@Nullable SmartTipModel.SmartTipType smartTipType) {
        this.smartTipType = smartTipType;
    }
}
