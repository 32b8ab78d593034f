/*
 * Gson-mapped rule made of three optional strings, domain, callingPackageName and sceneType, each
 * bound to the JSON key of the same name; any key the payload leaves out stays null, so readers
 * must null-check every getter.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class DisplayRule {
    @SerializedName("domain")
    @Nullable
    private String domain;

    /**
     * Stored exactly as received; no format check is made on the value.
     */
    @SerializedName("callingPackageName")
    @Nullable
    private String callingPackageName;

    @SerializedName("sceneType")
    @Nullable
    private String sceneType;

    @Nullable
    public String getCallingPackageName() {
        return callingPackageName;
    }

    @Nullable
    public String getDomain() {
        return domain;
    }

    @Nullable
    public String getSceneType() {
        return sceneType;
    }

    public void setCallingPackageName(@Nullable String callingPackageName) {
        this.callingPackageName = callingPackageName;
    }

    public void setDomain(@Nullable String domain) {
        this.domain = domain;
    }

    public void setSceneType(@Nullable String sceneType) {
        this.sceneType = sceneType;
    }
}
