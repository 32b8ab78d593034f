/*
 * Holds the URL data tied to one search engine, parsed by Gson from JSON: the engine name,
 * suggestion URLs, host names, lists of parameter keys, a channel key, smart-search entries and an
 * address string. No field has a default, so any getter may return null when its key is missing.
 * The list getters return the stored list reference directly. The class does no matching or URL
 * building; it only carries these values from the parser to their readers.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Url information parsed.
 */
public class SearchRelatedUrl {
    @SerializedName("searchEngineName")
    @Nullable
    private String searchEngineName;

    @SerializedName("suggestUrl")
    @Nullable
    private String suggestUrl;

    @SerializedName("smartSuggestUrl")
    @Nullable
    private String smartSuggestUrl;

    /**
     * Host names and the three key fields are lists, while channelKey is a single String. From
     * JSON, a list may arrive null or empty, and readers must handle both cases.
     */
    @SerializedName("hostName")
    @Nullable
    private List<String> hostName;

    @SerializedName("keywordKey")
    @Nullable
    private List<String> keywordKey;

    /**
     * The field name matches the JSON key exactly; changing the annotation string would leave this
     * field null after parsing.
     */
    @SerializedName("reconciKey")
    @Nullable
    private List<String> reconciKey;

    @SerializedName("channelKey")
    @Nullable
    private String channelKey;

    @SerializedName("queryKey")
    @Nullable
    private List<String> queryKey;

    /**
     * Gson builds each SmartSearchInfo element from the matching JSON array entry.
     */
    @SerializedName("smartSearchInfo")
    @Nullable
    private List<SmartSearchInfo> smartSearchInfo;

    @SerializedName("smartAddr")
    @Nullable
    private String smartAddr;

    @Nullable
    public String getChannelKey() {
        return channelKey;
    }

    @Nullable
    public List<String> getHostName() {
        return hostName;
    }

    @Nullable
    public List<String> getKeywordKey() {
        return keywordKey;
    }

    @Nullable
    public List<String> getQueryKey() {
        return queryKey;
    }

    @Nullable
    public List<String> getReconciKey() {
        return reconciKey;
    }

    @Nullable
    public String getSearchEngineName() {
        return searchEngineName;
    }

    @Nullable
    public String getSmartAddr() {
        return smartAddr;
    }

    @Nullable
    public List<SmartSearchInfo> getSmartSearchInfo() {
        return smartSearchInfo;
    }

    @Nullable
    public String getSmartSuggestUrl() {
        return smartSuggestUrl;
    }

    @Nullable
    public String getSuggestUrl() {
        return suggestUrl;
    }

    public void setChannelKey(@Nullable String channelKey) {
        this.channelKey = channelKey;
    }

    public void setHostName(@Nullable List<String> hostName) {
        this.hostName = hostName;
    }

    public void setKeywordKey(@Nullable List<String> keywordKey) {
        this.keywordKey = keywordKey;
    }

    public void setQueryKey(@Nullable List<String> queryKey) {
        this.queryKey = queryKey;
    }

    public void setReconciKey(@Nullable List<String> reconciKey) {
        this.reconciKey = reconciKey;
    }

    public void setSearchEngineName(@Nullable String searchEngineName) {
        this.searchEngineName = searchEngineName;
    }

    public void setSmartAddr(@Nullable String smartAddr) {
        this.smartAddr = smartAddr;
    }

    public void setSmartSearchInfo(@Nullable List<SmartSearchInfo> smartSearchInfo) {
        this.smartSearchInfo = smartSearchInfo;
    }

    public void setSmartSuggestUrl(@Nullable String smartSuggestUrl) {
        this.smartSuggestUrl = smartSuggestUrl;
    }

    public void setSuggestUrl(@Nullable String suggestUrl) {
        this.suggestUrl = suggestUrl;
    }
}
