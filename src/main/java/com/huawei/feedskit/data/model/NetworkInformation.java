/*
 * Carries network readings as two nullable strings mapped from JSON: a downlink value and an
 * effective connection type.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class NetworkInformation {
    /**
     * The JSON key downlink differs in case from the field name downLink, so matching depends on
     * this annotation. Renaming the field does not change the key.
     */
    @Nullable
    @SerializedName("downlink")
    private String downLink;

    @Nullable
    @SerializedName("effectiveConnectionType")
    private String effectiveConnectionType;

    @Nullable
    public String getDownLink() {
        return this.downLink;
    }

    @Nullable
    public String getEffectiveConnectionType() {
        return this.effectiveConnectionType;
    }

    public void setDownLink(@Nullable String downLink) {
        this.downLink = downLink;
    }

    public void setEffectiveConnectionType(@Nullable String effectiveConnectionType) {
        this.effectiveConnectionType = effectiveConnectionType;
    }
}
