/*
 * Describes one monitoring URL as Gson maps it from JSON: the address, its id and the macros tied
 * to it. Each has a plain getter and setter with no validation, so any of them may be null.
 */
package com.huawei.feedskit.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonitorUrl {
    @SerializedName("macros")
    private List<Macro> macros;

    @SerializedName("url")
    private String url;

    @SerializedName("urlId")
    private String urlId;

    public List<Macro> getMacros() {
        return macros;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlId() {
        return urlId;
    }

    public void setMacros(List<Macro> macros) {
        this.macros = macros;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlId(String urlId) {
        this.urlId = urlId;
    }
}
