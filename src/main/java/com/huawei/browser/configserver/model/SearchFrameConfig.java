/*
 * Holds the search channel frame configuration as Gson reads it from JSON. It carries an
 * identifier string plus two lists, one of SearchChannelFrame entries and one of SearchEntryScene
 * entries. Every field starts null and stays null when its key is absent, so callers must
 * null-check each getter result; setters store the given reference unchanged.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Search Main Page and EntryPoint Configuration.
 */
public class SearchFrameConfig {
    @SerializedName("searchChannelFrameConfigId")
    @Nullable
    private String searchChannelFrameConfigId;

    @SerializedName("searchChannelFrame")
    @Nullable
    private List<SearchChannelFrame> searchChannelFrame;

    @SerializedName("searchSceneConfig")
    @Nullable
    private List<SearchEntryScene> searchSceneConfig;

    @Nullable
    public List<SearchChannelFrame> getSearchChannelFrame() {
        return searchChannelFrame;
    }

    @Nullable
    public String getSearchChannelFrameConfigId() {
        return searchChannelFrameConfigId;
    }

    @Nullable
    public List<SearchEntryScene> getSearchSceneConfig() {
        return searchSceneConfig;
    }

    public void setSearchChannelFrame(@Nullable List<SearchChannelFrame> searchChannelFrame) {
        this.searchChannelFrame = searchChannelFrame;
    }

    public void setSearchChannelFrameConfigId(@Nullable String searchChannelFrameConfigId) {
        this.searchChannelFrameConfigId = searchChannelFrameConfigId;
    }

    public void setSearchSceneConfig(@Nullable List<SearchEntryScene> searchSceneConfig) {
        this.searchSceneConfig = searchSceneConfig;
    }
}
