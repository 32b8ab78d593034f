/*
 * Describes one tracking URL read from JSON through Gson: the URL itself, the macros to replace
 * inside it and an identifier. Each of the three fields may be null when the JSON omits it.
 */
package com.huawei.feedskit.data.model.monitor;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.Macro;

import java.util.List;

/**
 * DSP Monitor url.
 *
 */
public class MonitorUrl {
    @SerializedName("url")
    @Nullable
    private String url;

    @SerializedName("macros")
    @Nullable
    private List<Macro> macros;

    @SerializedName("urlId")
    @Nullable
    private String urlId;

    /**
     * No-arg constructor for Gson; all three fields start as null.
     */
    public MonitorUrl() {
        // Empty method.
    }

    @Nullable
    public List<Macro> getMacros() {
        return macros;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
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
