package com.huawei.feedskit.report.api;

/**
 * ReportType
 */
public enum ReportType {

    /**
     * 运营上报
     */
    REPORT_TYPE_OPERATIONS,

    /**
     * 事件上报
     */
    REPORT_TYPE_EVENT
}
