/*
 * Gson-mapped body of the home page tab reply. It extends BaseServiceConfig with a list of
 * HomePageTabInfo pages, a numeric version and a list of DisplayTabPageIcon entries.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.configserver.model.BaseServiceConfig;

import java.util.List;

/**
 * The {@code HomePageTabBody} class.
 */
public class HomePageTabBody extends BaseServiceConfig {
    /**
     * pageInfos.
     */
    @SerializedName("pageInfos")
    @Nullable
    private List<HomePageTabInfo> pageInfos;

    /**
     * version.
     */
    @SerializedName("version")
    private long version;

    /**
     * Read from the "displayTabIcons" key but exposed through getDisplayTabPageIcons and
     * setDisplayTabPageIcons, so the accessor names differ from the JSON name.
     */
    @SerializedName("displayTabIcons")
    @Nullable
    private List<DisplayTabPageIcon> displayTabIcons;

    @Nullable
    public List<DisplayTabPageIcon> getDisplayTabPageIcons() {
        return displayTabIcons;
    }

    @Nullable
    public List<HomePageTabInfo> getPageInfos() {
        return pageInfos;
    }

    /**
     * Primitive long, so an absent "version" key reads as 0.
     */
    public long getVersion() {
        return version;
    }

    public void setDisplayTabPageIcons(@Nullable List<DisplayTabPageIcon> displayTabPageIcons) {
        this.displayTabIcons = displayTabPageIcons;
    }

    public void setPageInfos(@Nullable List<HomePageTabInfo> pageInfos) {
        this.pageInfos = pageInfos;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
