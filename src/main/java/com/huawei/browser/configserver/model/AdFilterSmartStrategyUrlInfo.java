package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for url info in AdFilterStrategy request.
 */
public class AdFilterSmartStrategyUrlInfo {
    /**
     * Domain and scheme are separate keys. Nothing here joins or validates them, and a null one is
     * left out of the serialized JSON.
     */
    @SerializedName("domain")
    @Nullable
    private String domain;

    @SerializedName("scheme")
    @Nullable
    private String scheme;

    /**
     * @return the <b>domain</b>
     */
    @Nullable
    public String getDomain() {
        return domain;
    }

    /**
     * @return the <b>scheme</b>
     */
    @Nullable
    public String getScheme() {
        return scheme;
    }

    /**
     * @param domain the <b>domain</b>
     */
    public void setDomain(@Nullable String domain) {
        this.domain = domain;
    }

    /**
     * @param scheme the <b>scheme</b>
     */
    public void setScheme(@Nullable String scheme) {
        this.scheme = scheme;
    }
}
