/*
 * Holds the search-analysis switch read from JSON. It defaults to SEARCH_ANALYSIS_SWITCH_OFF,
 * which is 0.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

public class QueryAnalysisConfig {
    /**
     * The ON and OFF values of searchAnalysisSwitch. An absent key keeps OFF.
     */
    public static final int SEARCH_ANALYSIS_SWITCH_ON = 1;
    public static final int SEARCH_ANALYSIS_SWITCH_OFF = 0;

    @SerializedName("searchAnalysisSwitch")
    private int searchAnalysisSwitch = SEARCH_ANALYSIS_SWITCH_OFF;

    public int getSearchAnalysisSwitch() {
        return searchAnalysisSwitch;
    }

    public void setSearchAnalysisSwitch(int searchAnalysisSwitch) {
        this.searchAnalysisSwitch = searchAnalysisSwitch;
    }
}
