/*
 * A Gson-mapped pair of fields for a download-start report: downloadFrom starts as "1" and
 * isReport as false, and both are written under the JSON names given in @SerializedName.
 */
package com.huawei.feedskit.report.model;

import com.google.gson.annotations.SerializedName;

/**
 * 上报开始下载实体类
 *
 */
public class ReportStartDownloadInfo {
    @SerializedName("downloadFrom")
    private String downloadFrom = "1";

    @SerializedName("isReport")
    private boolean isReport;


    public String getDownloadFrom() {
        return downloadFrom;
    }

    public void setDownloadFrom(String downloadFrom) {
        this.downloadFrom = downloadFrom;
    }

    public boolean isReport() {
        return isReport;
    }

    public void setReport(boolean report) {
        isReport = report;
    }
}
