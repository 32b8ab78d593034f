/*
 * Holds whether search URL reporting is on, as an int, plus an optional list of
 * SearchEngineMatchRulesConfig rules. DEFAULT is a shared instance built with OFF_REPORT and no
 * rules. The constructor takes the flag directly, and the getters return the stored values.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Search report config.
 */
public class SearchUrlReportConfig {
    public static final int OPEN_REPORT = 1;
    public static final int OFF_REPORT = 0;
    /**
     * DEFAULT can be changed through its setters, so changing it affects every holder of this
     * reference.
     */
    public static final SearchUrlReportConfig DEFAULT = new SearchUrlReportConfig(OFF_REPORT);


    /**
     * Reporting counts as on only when this equals OPEN_REPORT (1); the class exposes the raw int
     * and has no boolean check.
     */
    @SerializedName("isEnableReportSearchUrl")
    private int isEnableReportSearchUrl;

    /**
     * The field name differs from its JSON key, and matchRules is the key Gson reads; the field
     * stays null when that key is absent.
     */
    @SerializedName("matchRules")
    @Nullable
    private List<SearchEngineMatchRulesConfig> searchEngineMatchRulesConfigsList;

    public SearchUrlReportConfig(int isEnableReportSearchUrl) {
        this.isEnableReportSearchUrl = isEnableReportSearchUrl;
    }

    public int getIsEnableReportSearchUrl() {
        return isEnableReportSearchUrl;
    }

    @Nullable
    public List<SearchEngineMatchRulesConfig> getSearchEngineMatchRulesConfigsList() {
        return searchEngineMatchRulesConfigsList;
    }

    public void setIsEnableReportSearchUrl(int isEnableReportSearchUrl) {
        this.isEnableReportSearchUrl = isEnableReportSearchUrl;
    }

    public void setSearchEngineMatchRulesConfigsList(
            @Nullable List<SearchEngineMatchRulesConfig> searchEngineMatchRulesConfigsList) {
        this.searchEngineMatchRulesConfigsList = searchEngineMatchRulesConfigsList;
    }
}
