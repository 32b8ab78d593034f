/*
 * Holds a page name and a tab stay time for a metrics event and turns them into a string map for
 * reporting. Both values can be set through the constructor or the setters. The two public key
 * constants serve as both the Gson field names and the toMap keys, so JSON and map output use the
 * same keys.
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.report.model.MetricsData;

import java.util.LinkedHashMap;

public class H5TabStayEvent implements MetricsData {
    /**
     * The name of the page.
     */
    public static final String KEY_TAB_PAGE_NAME = "pageName";

    /**
     * Tab staying duration.
     */
    public static final String KEY_TAB_STAY_TIME = "st";

    @SerializedName(KEY_TAB_PAGE_NAME)
    @Nullable
    private String pageName;

    @SerializedName(KEY_TAB_STAY_TIME)
    @Nullable
    private Integer tabStayTime;

    public H5TabStayEvent(@Nullable String pageName, @Nullable Integer stayTime) {
        this.pageName = pageName;
        tabStayTime = stayTime;
    }

    @Nullable
    public String getPageName() {
        return pageName;
    }

    @Nullable
    public Integer getTabStayTime() {
        return tabStayTime;
    }

    public void setPageName(@Nullable String pageName) {
        this.pageName = pageName;
    }

    public void setTabStayTime(@Nullable Integer stayTime) {
        this.tabStayTime = stayTime;
    }

    /**
     * Builds a new map on each call, with page name before stay time in insertion order. Whether
     * null values are added is left to the two inherited put helpers.
     */
    @Override
    public LinkedHashMap<String, String> toMap() {
        final LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putNonNullToMap(map, KEY_TAB_PAGE_NAME, pageName);
        putNonNullIntegerToMap(map, KEY_TAB_STAY_TIME, tabStayTime);

        return map;
    }
}
