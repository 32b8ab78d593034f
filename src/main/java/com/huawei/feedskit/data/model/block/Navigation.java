/*
 * Block payload for navigation entries: BlockBaseInfo's cards, inventory info and style, plus a
 * nullable list of NavigationData items read from "navigationDataList".
 */
package com.huawei.feedskit.data.model.block;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Navigation class.
 *
 */
public class Navigation extends BlockBaseInfo {
    /**
     * The list of navigation data.
     */
    @Nullable
    @SerializedName("navigationDataList")
    private List<NavigationData> navigationDataList;

    /**
     * Null when the key is missing; an empty JSON array gives an empty list.
     */
    @Nullable
    public List<NavigationData> getNavigationDataList() {
        return navigationDataList;
    }

    public void setNavigationDataList(List<NavigationData> navigationDataList) {
        this.navigationDataList = navigationDataList;
    }
}
