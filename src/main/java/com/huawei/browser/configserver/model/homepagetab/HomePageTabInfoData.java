/*
 * Gson-mapped container that groups a tab's HomePageTabDetailInfo, HomePageTabExtInfo and
 * TabMaterial. Each is nullable and independent, so any of the three may be missing while the
 * others are present.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The {@code HomePageTabInfoData} class.
 */
public class HomePageTabInfoData {
    /**
     * detailInfo.
     */
    @SerializedName("detailInfo")
    @Nullable
    private HomePageTabDetailInfo detailInfo;

    /**
     * extInfo.
     */
    @SerializedName("extInfo")
    @Nullable
    private HomePageTabExtInfo extInfo;

    /**
     * tabMaterial 新版动态样式icon
     */
    @SerializedName("tabMaterial")
    @Nullable
    private TabMaterial tabMaterial;

    /**
     * The detail info has its own isValid check, which callers can run after this null check.
     */
    @Nullable
    public HomePageTabDetailInfo getDetailInfo() {
        return detailInfo;
    }

    @Nullable
    public HomePageTabExtInfo getExtInfo() {
        return extInfo;
    }

    @Nullable
    public TabMaterial getTabMaterial() {
        return tabMaterial;
    }

    public void setDetailInfo(@Nullable HomePageTabDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setExtInfo(@Nullable HomePageTabExtInfo extInfo) {
        this.extInfo = extInfo;
    }

    public void setTabMaterial(@Nullable TabMaterial tabMaterial) {
        this.tabMaterial = tabMaterial;
    }
}
