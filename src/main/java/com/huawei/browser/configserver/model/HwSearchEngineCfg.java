/*
 * Groups five independent, nullable string lists taken from the JSON keys of the same names. There
 * is no logic here: each getter returns the stored list itself rather than a copy, so a caller
 * that modifies it changes this object's state. Each setter likewise keeps the caller's list by
 * reference.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HwSearchEngineCfg {
    /**
     * Each list is null when its key is missing, which callers must tell apart from an empty list.
     */
    @SerializedName("domain")
    @Nullable
    private List<String> domain;

    @SerializedName("queryKey")
    @Nullable
    private List<String> queryKey;

    @SerializedName("channelKey")
    @Nullable
    private List<String> channelKey;

    @SerializedName("keywordKey")
    @Nullable
    private List<String> keywordKey;

    @SerializedName("pendantKey")
    @Nullable
    private List<String> pendantKey;

    @Nullable
    public List<String> getChannelKey() {
        return channelKey;
    }

    @Nullable
    public List<String> getDomain() {
        return domain;
    }

    @Nullable
    public List<String> getKeywordKey() {
        return keywordKey;
    }

    @Nullable
    public List<String> getPendantKey() {
        return pendantKey;
    }

    @Nullable
    public List<String> getQueryKey() {
        return queryKey;
    }

    public void setChannelKey(@Nullable List<String> channelKey) {
        this.channelKey = channelKey;
    }

    public void setDomain(@Nullable List<String> domain) {
        this.domain = domain;
    }

    public void setKeywordKey(@Nullable List<String> keywordKey) {
        this.keywordKey = keywordKey;
    }

    public void setPendantKey(@Nullable List<String> pendantKey) {
        this.pendantKey = pendantKey;
    }

    public void setQueryKey(@Nullable List<String> queryKey) {
        this.queryKey = queryKey;
    }
}
