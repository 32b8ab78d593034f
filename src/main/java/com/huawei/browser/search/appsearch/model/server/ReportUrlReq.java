/*
 * Holds one report about a URL as a Gson-mapped request body: the report type, the URL and
 * optional extra info, each written under the JSON key on its field. The constructor sets all
 * three at once, and the setters can change them afterwards.
 */
package com.huawei.browser.search.appsearch.model.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ReportUrlReq {
    @SerializedName("reportType")
    private int reportType;

    @SerializedName("url")
    private String url;

    /**
     * May be null; under Gson's default settings a null field is left out of the serialized JSON
     * instead of being written as null.
     */
    @SerializedName("info")
    @Nullable
    private String info;

    public ReportUrlReq(int reportType, @NonNull String url, @Nullable String info) {
        this.reportType = reportType;
        this.url = url;
        this.info = info;
    }

    @Nullable
    public String getInfo() {
        return info;
    }

    public int getReportType() {
        return reportType;
    }

    public String getUrl() {
        return url;
    }

    public void setInfo(@Nullable String info) {
        this.info = info;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
