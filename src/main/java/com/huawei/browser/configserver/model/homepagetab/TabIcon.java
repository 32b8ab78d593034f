/*
 * Pairs a page name with an icon type, and Gson leaves each one null when its key is missing from
 * the JSON. The accessors only read and write these two fields. The boxed Integer lets callers
 * tell an absent type from 0.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TabIcon {
    @SerializedName("pageName")
    @Nullable
    private String pageName;

    @SerializedName("tabIconType")
    @Nullable
    private Integer tabIconType;

    @Nullable
    public String getPageName() {
        return pageName;
    }

    @Nullable
    public Integer getTabIconType() {
        return tabIconType;
    }

    public void setPageName(@Nullable String pageName) {
        this.pageName = pageName;
    }

    public void setTabIconType(@Nullable Integer tabIconType) {
        this.tabIconType = tabIconType;
    }
}
