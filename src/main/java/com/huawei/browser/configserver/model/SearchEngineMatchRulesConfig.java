package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Rule mapping between URLs or channels and search engines.
 */
public class SearchEngineMatchRulesConfig {
    /**
     * Channel keys used to map a link to a search engine.
     */
    @SerializedName("channelKey")
    @Nullable
    private List<String> channelKey;

    /**
     * Domain used to map a link to a search engine.
     */
    @SerializedName("domain")
    @Nullable
    private String domain;

    /**
     * Obtain the channel key to be obtained.
     *
     * @return the channel key field to be obtained
     */
    @Nullable
    public List<String> getChannelKey() {
        // Returns the stored list itself. Null, not empty, when the field is absent.
        return channelKey;
    }

    /**
     * Obtain the domain to be obtained.
     *
     * @return the domain field to be obtained of the domain to be obtained
     */
    @Nullable
    public String getDomain() {
        // Raw string, with no case or scheme normalization here. Null when absent.
        return domain;
    }

    /**
     * Set the channel key to be set.
     *
     * @param channelKey the channel key field to be set
     */
    public void setChannelKey(@Nullable List<String> channelKey) {
        // Keeps the given reference without copying it.
        this.channelKey = channelKey;
    }

    /**
     * Sets the domain to be set.
     *
     * @param domain the domain to be set
     */
    public void setDomain(@Nullable String domain) {
        this.domain = domain;
    }
}
