/*
 * One personalization entry: a list of domains plus a map of privacy links keyed by string, both
 * taken from JSON and null when their keys are absent.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class WebsiteConfigData {

    @SerializedName("domains")
    @Nullable
    private List<String> domains;

    /**
     * Keys and values are both strings; the getter hands back the stored map itself.
     */
    @SerializedName("privacyLinks")
    @Nullable
    private Map<String,String> privacyLinks;

    @Nullable
    public List<String> getDomains() {
        return domains;
    }

    @Nullable
    public Map<String, String> getPrivacyLinks() {
        return privacyLinks;
    }

    public void setDomains(@Nullable List<String> domains) {
        this.domains = domains;
    }

    public void setPrivacyLinks(@Nullable Map<String, String> privacyLinks) {
        this.privacyLinks = privacyLinks;
    }
}
