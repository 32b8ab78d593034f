package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Search engine division configuration item.
 */
public class SearchEngineDivisionCfg {
    /**
     * Currently used search engine ID.
     */
    @SerializedName("currentSearchEngineId")
    @Nullable
    private String currentSearchEngineId;
    /**
     * Huawei search engine configuration.
     */
    @SerializedName("hwSearchEngine")
    @Nullable
    private HwSearchEngineCfg hwSearchEngine;
    /**
     * Keyword search engine list.
     */
    @SerializedName("queryWordCfg")
    @Nullable
    private List<QueryWordSearchEngineCfg> queryWordCfg;
    /**
     * Search framework configuration.
     */
    @SerializedName("searchFrameConfig")
    @Nullable
    private SearchFrameConfig searchFrameConfig;
    /**
     * Searches for the mapping between scenarios and search engines list.
     */
    @SerializedName("searchSceneCfg")
    @Nullable
    private List<SearchSceneCfg> searchSceneCfg;

    /**
     * Obtain the ID of the search engine currently used.
     *
     * @return the ID of the search engine used.
     */
    @Nullable
    public String getCurrentSearchEngineId() {
        // Null when the server omits it. Nothing here checks it against the configured engines.
        return currentSearchEngineId;
    }

    /**
     * Obtain the Huawei search engine configuration.
     *
     * @return the Huawei search engine configuration.
     */
    @Nullable
    public HwSearchEngineCfg getHwSearchEngine() {
        // Null when the response has no hwSearchEngine object.
        return hwSearchEngine;
    }

    /**
     * Obtain the keyword search engine list.
     *
     * @return the keyword search engine list
     */
    @Nullable
    public List<QueryWordSearchEngineCfg> getQueryWordCfg() {
        // Returns the stored list itself, so changes by callers alter this configuration. Null,
        // not empty, when absent.
        return queryWordCfg;
    }

    /**
     * Obtain the configuration of the search framework.
     *
     * @return the configuration of the search framework
     */
    @Nullable
    public SearchFrameConfig getSearchFrameConfig() {
        // Null when the response has no searchFrameConfig object.
        return searchFrameConfig;
    }

    /**
     * Search for the mapping list between a scenario and the search engine.
     *
     * @return the mapping list between a scenario and the search engine.
     */
    @Nullable
    public List<SearchSceneCfg> getSearchSceneCfg() {
        // Returns the stored list itself. Null, not an empty list, when the field is absent.
        return searchSceneCfg;
    }

    /**
     * Sets the ID of the search engine currently used.
     *
     * @param currentSearchEngineId the ID of the search engine currently used to be set.
     */
    public void setCurrentSearchEngineId(@Nullable String currentSearchEngineId) {
        this.currentSearchEngineId = currentSearchEngineId;
    }

    /**
     * Sets the Huawei search engine configuration.
     *
     * @param hwSearchEngine the Huawei search engine configuration to be set.
     */
    public void setHwSearchEngine(@Nullable HwSearchEngineCfg hwSearchEngine) {
        this.hwSearchEngine = hwSearchEngine;
    }

    /**
     * Sets the keyword search engine list.
     *
     * @param queryWordCfg the keyword search engine list to be set
     */
    public void setQueryWordCfg(@Nullable List<QueryWordSearchEngineCfg> queryWordCfg) {
        // Keeps the given reference, so later changes to that list show through here.
        this.queryWordCfg = queryWordCfg;
    }

    /**
     * Sets the configuration of the search framework.
     *
     * @param searchFrameConfig configuration of the search frame to be set.
     */
    public void setSearchFrameConfig(@Nullable SearchFrameConfig searchFrameConfig) {
        this.searchFrameConfig = searchFrameConfig;
    }

    /**
     * Sets the mapping list between the scene and the search engine.
     *
     * @param searchSceneCfg the mapping list between the scene and the search engine.
     */
    public void setSearchSceneCfg(@Nullable List<SearchSceneCfg> searchSceneCfg) {
        // Keeps the given reference. Null is allowed and clears the mapping.
        this.searchSceneCfg = searchSceneCfg;
    }
}
