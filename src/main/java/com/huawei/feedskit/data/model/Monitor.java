/*
 * Holds one monitoring configuration as Gson maps it from JSON: the URLs to call, each with its
 * own macros, a retry count, an event type, and two lists of report conditions, one for SDK and
 * one for H5. Values are only stored and handed back through plain getters and setters, with no
 * checks and no copies. A key missing from the JSON leaves its field at the Java default, so the
 * lists and type may be null and retryTimes may be 0.
 */
package com.huawei.feedskit.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Monitor {
    @SerializedName("monitorUrls")
    private List<MonitorUrl> monitorUrls;

    /**
     * 重试次数
     */
    @SerializedName("retryTimes")
    private int retryTimes;

    /**
     * 事件类型
     */
    @SerializedName("type")
    private String type;

    @SerializedName("sdkReportConditions")
    private List<ReportCondition> sdkReportConditions;

    @SerializedName("h5ReportConditions")
    private List<ReportCondition> h5ReportConditions;

    public List<MonitorUrl> getMonitorUrls() {
        return monitorUrls;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public String getType() {
        return type;
    }

    public void setMonitorUrls(List<MonitorUrl> monitorUrls) {
        this.monitorUrls = monitorUrls;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ReportCondition> getSdkReportConditions() {
        return sdkReportConditions;
    }

    public void setSdkReportConditions(List<ReportCondition> sdkReportConditions) {
        this.sdkReportConditions = sdkReportConditions;
    }

    public List<ReportCondition> getH5ReportConditions() {
        return h5ReportConditions;
    }

    public void setH5ReportConditions(List<ReportCondition> h5ReportConditions) {
        this.h5ReportConditions = h5ReportConditions;
    }
}
