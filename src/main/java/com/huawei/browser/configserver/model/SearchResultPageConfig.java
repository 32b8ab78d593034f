/*
 * Describes search result page settings for one engine: an int scene-parameter switch, a query
 * parameter string and the engine name. The nested classes hold only named int codes that go with
 * these fields: SearchSceneSwitch for searchSceneParamEnable, and QueryParamValue for the query
 * parameter.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Search page URL listed in the configuration.
 */
public class SearchResultPageConfig {
    /**
     * A missing key leaves 0, which equals SearchSceneSwitch.SEARCH_SCENE_PARAM_DISABLE, so an
     * absent switch reads as disabled.
     */
    @SerializedName("searchSceneParamEnable")
    private int searchSceneParamEnable;
    @SerializedName("queryParam")
    @Nullable
    private String queryParam;
    @SerializedName("searchEngineName")
    @Nullable
    private String searchEngineName;

    @Nullable
    public String getQueryParam() {
        return queryParam;
    }

    @Nullable
    public String getSearchEngineName() {
        return searchEngineName;
    }

    public int getSearchSceneParamEnable() {
        return searchSceneParamEnable;
    }

    public void setQueryParam(@Nullable String queryParam) {
        this.queryParam = queryParam;
    }

    public void setSearchEngineName(@Nullable String searchEngineName) {
        this.searchEngineName = searchEngineName;
    }

    public void setSearchSceneParamEnable(int searchSceneParamEnable) {
        this.searchSceneParamEnable = searchSceneParamEnable;
    }

    /**
     * Query param value description.
     */
    public static class QueryParamValue {
        /**
         * These are ints while queryParam is stored as a String, so the two do not compare
         * directly.
         */
        public static final int DEFAULT = 1;
        public static final int SEARCH_AGAIN = 2;
    }

    /**
     * Search scene switch.
     */
    public static class SearchSceneSwitch {
        public static final int SEARCH_SCENE_PARAM_ENABLE = 1;
        public static final int SEARCH_SCENE_PARAM_DISABLE = 0;
    }
}
