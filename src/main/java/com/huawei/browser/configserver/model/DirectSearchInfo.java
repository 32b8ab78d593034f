/*
 * Gson-mapped entry pairing a supportDirect int with two optional URL strings, url4token and
 * url4search; string keys missing from the JSON stay null.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class DirectSearchInfo {
    @SerializedName("url4token")
    @Nullable
    private String url4token;

    /**
     * A primitive, so an absent key reads as 0 rather than null.
     */
    @SerializedName("supportDirect")
    private int supportDirect;

    @SerializedName("url4search")
    @Nullable
    private String url4search;

    public int getSupportDirect() {
        return supportDirect;
    }

    @Nullable
    public String getUrl4search() {
        return url4search;
    }

    @Nullable
    public String getUrl4token() {
        return url4token;
    }

    public void setSupportDirect(int supportDirect) {
        this.supportDirect = supportDirect;
    }

    public void setUrl4search(@Nullable String url4search) {
        this.url4search = url4search;
    }

    public void setUrl4token(@Nullable String url4token) {
        this.url4token = url4token;
    }
}
