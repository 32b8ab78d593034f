/*
 * Groups the file info in a search-config payload: the search-config file, a list of
 * search-analysis files and an info-flow document config file. Each of them may be null.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 文件信息
 */

public class SearchCfgData {
    @SerializedName("searchCfgFileInfo")
    private @Nullable SearchCfgFileInfo searchCfgFileInfo;

    /**
     * A list, so several analysis files can be described. It is null, not empty, when the key is
     * absent.
     */
    @SerializedName("searchAnalysisFileInfo")
    private @Nullable List<SingleSearchAnalysisFileInfo> searchAnalysisFileInfo;

    /**
     * This JSON key starts with a capital letter, unlike the others. The serialized name must
     * match the payload exactly for Gson to fill the field.
     */
    @SerializedName("InfoFlowDocCfgFileInfo")
    private @Nullable InfoFlowDocCfgFileInfo infoFlowDocCfgFileInfo;

    @Nullable
    public InfoFlowDocCfgFileInfo getInfoFlowDocCfgFileInfo() {
        return infoFlowDocCfgFileInfo;
    }

    @Nullable
    public List<SingleSearchAnalysisFileInfo> getSearchAnalysisFileInfo() {
        return searchAnalysisFileInfo;
    }

    @Nullable
    public SearchCfgFileInfo getSearchCfgFileInfo() {
        return searchCfgFileInfo;
    }

    public void setSearchAnalysisFileInfo(@Nullable List<SingleSearchAnalysisFileInfo> searchAnalysisFileInfo) {
        this.searchAnalysisFileInfo = searchAnalysisFileInfo;
    }

    public void setSearchCfgFileInfo(@Nullable SearchCfgFileInfo searchCfgFileInfo) {
        this.searchCfgFileInfo = searchCfgFileInfo;
    }
}
