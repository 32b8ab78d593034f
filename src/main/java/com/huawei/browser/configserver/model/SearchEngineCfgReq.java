package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * search engine configuration request.
 */
public class SearchEngineCfgReq extends CommonClientHead {
    /**
     * Currently used search engine ID.
     */
    @SerializedName("currentSearchEngineId")
    @Nullable
    private String currentSearchEngineId;

    /**
     * Forced refresh tag when the configuration was successfully obtained.
     * 0: No resource file refresh is required.
     * 1: Forcible refresh
     */
    @SerializedName("forceRefresh")
    @Nullable
    private Integer forceRefresh;

    /**
     * Get the ID of the search engine currently used.
     *
     * @return the ID of the search engine currently used.
     */
    @Nullable
    public String getCurrentSearchEngineId() {
        // Null when unset, which with default Gson settings omits the key from the request.
        return currentSearchEngineId;
    }

    /**
     * Get the forced refresh tag when the configuration is successfully obtained.
     *
     * @return 0: No resource file refresh is required.1: Forcible refresh
     */
    @Nullable
    public Integer getForceRefresh() {
        // Boxed so it can be null. With Gson's default settings a null field is left out of the
        // JSON.
        return forceRefresh;
    }

    /**
     * Set the ID of the search engine currently used.
     *
     * @param currentSearchEngineId the ID of the search engine currently used.
     */
    public void setCurrentSearchEngineId(@Nullable String currentSearchEngineId) {
        this.currentSearchEngineId = currentSearchEngineId;
    }

    /**
     * Set the forced refresh tag when the configuration was successfully obtained.
     *
     * @param forceRefresh 0: No resource file refresh is required.1: Forcible refresh
     */
    public void setForceRefresh(@Nullable Integer forceRefresh) {
        // Only 0 and 1 are documented. Other values, and null, are stored unchanged.
        this.forceRefresh = forceRefresh;
    }
}
