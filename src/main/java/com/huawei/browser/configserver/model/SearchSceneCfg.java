/*
 * Pairs a scene identifier with a search engine address, both optional strings. Gson sets them
 * from the JSON keys sceneId and searchEngineAddr and leaves them null when a key is absent; the
 * class only stores and returns them.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Search scene configuration.
 */
public class SearchSceneCfg {
    @SerializedName("searchEngineAddr")
    @Nullable
    private String searchEngineAddr;

    @SerializedName("sceneId")
    @Nullable
    private String sceneId;

    @Nullable
    public String getSceneId() {
        return sceneId;
    }

    @Nullable
    public String getSearchEngineAddr() {
        return searchEngineAddr;
    }

    public void setSceneId(@Nullable String sceneId) {
        this.sceneId = sceneId;
    }

    public void setSearchEngineAddr(@Nullable String searchEngineAddr) {
        this.searchEngineAddr = searchEngineAddr;
    }
}
