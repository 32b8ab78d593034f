/*
 * Pairs a URL id with its list of Macro entries for reporting, which Gson serializes under the
 * "urlId" and "macros" keys. The constructor takes both values and stores them as given, without
 * copying the list.
 */
package com.huawei.feedskit.data.model.report;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.Macro;

import java.util.List;

/**
 * 宏列表上报数据
 */
public class MacroListReportData {
    /**
     * macro
     */
    @SerializedName("macros")
    @Nullable
    private List<Macro> macros;
    /**
     * urlId
     */
    @SerializedName("urlId")
    @Nullable
    private String urlId;

    public MacroListReportData(@Nullable String urlId, @Nullable List<Macro> macros) {
        this.urlId = urlId;
        this.macros = macros;
    }

    @Nullable
    public List<Macro> getMacros() {
        return macros;
    }

    @Nullable
    public String getUrlId() {
        return urlId;
    }

    /**
     * Keeps the list reference, so later changes to that list show up in this object.
     */
    public void setMacros(List<Macro> macros) {
        this.macros = macros;
    }

    public void setUrlId(@Nullable String urlId) {
        this.urlId = urlId;
    }
}
