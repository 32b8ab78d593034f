/*
 * Holds hot-word search-engine settings from JSON: a list of source engine strings, a destination
 * engine string and two boolean switches. The field initializers set the defaults: an empty list,
 * and both switches false, matching the public DEFAULT constants.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HotWordSearchEngineConfig {
    public static final boolean INTERCEPT_SWITCH_DEFAULT = false;

    public static final boolean USE_CP_WEB_PAGE_SEARCH_DEFAULT = false;

    /**
     * Starts as an empty list, so an omitted key yields an empty list rather than null.
     * setSourceEngines stores whatever it is given, null included.
     */
    @SerializedName("sourceEngines")
    private List<String> sourceEngines = new ArrayList();

    @SerializedName("interceptSwitch")
    private boolean interceptSwitch = false;

    /**
     * No default; stays null when the key is absent.
     */
    @SerializedName("destEngine")
    @Nullable
    private String destEngine;

    @SerializedName("useCPWebpageSearch")
    private boolean useCpWebpageSearch = false;

    @Nullable
    public String getDestEngine() {
        return this.destEngine;
    }

    public List<String> getSourceEngines() {
        return this.sourceEngines;
    }

    public boolean isInterceptSwitch() {
        return this.interceptSwitch;
    }

    public boolean isUseCpWebpageSearch() {
        return this.useCpWebpageSearch;
    }

    public void setDestEngine(@Nullable String destEngine) {
        this.destEngine = destEngine;
    }

    public void setInterceptSwitch(boolean interceptSwitch) {
        this.interceptSwitch = interceptSwitch;
    }

    public void setSourceEngines(List<String> sourceEngines) {
        this.sourceEngines = sourceEngines;
    }

    public void setUseCpWebpageSearch(boolean useCpWebpageSearch) {
        this.useCpWebpageSearch = useCpWebpageSearch;
    }
}
