package com.huawei.feedskit.report.api;

import com.huawei.hicloud.report.entity.EventDetailEntity;

import java.util.Map;

/**
 * EventReport
 */
public interface EventReport {
    /**
     * 上报事件
     *
     * @param eventName 事件名称
     * @param eventDetailEntity eventDetailEntity
     * @param reportVersion reportVersion
     * @param isOverseaReport isOverseaReport
     * @param isDesensitization isDesensitization
     * @param doReportImmediately doReportImmediately
     */
    void onEvent(String eventName, EventDetailEntity eventDetailEntity, int reportVersion, boolean isOverseaReport,
        boolean isDesensitization, boolean doReportImmediately);

    /**
     * 上报事件
     *
     * @param eventName 事件名称
     * @param eventDetailEntity eventDetailEntity
     * @param reportVersion reportVersion
     * @param isOverseaReport isOverseaReport
     * @param isDesensitization isDesensitization
     * @param doReportImmediately doReportImmediately
     * @param reportTime reportTime
     */
    void onEvent(String eventName, EventDetailEntity eventDetailEntity, int reportVersion, boolean isOverseaReport,
        boolean isDesensitization, boolean doReportImmediately, long reportTime);

    /**
     * 上报事件
     *
     * @param eventName 事件名称
     * @param eventDetail 事件详情
     * @param reportVersion reportVersion
     * @param isOverseaReport isOverseaReport
     * @param isDesensitization isDesensitization
     * @param doReportImmediately doReportImmediately
     */
    void onEvent(String eventName, Map<String, String> eventDetail, int reportVersion, boolean isOverseaReport,
        boolean isDesensitization, boolean doReportImmediately);

    /**
     * 上报事件
     *
     * @param eventName 事件名称
     * @param eventDetail 事件详情
     * @param reportVersion reportVersion
     * @param isOverseaReport isOverseaReport
     * @param isDesensitization isDesensitization
     * @param doReportImmediately doReportImmediately
     * @param reportTime reportTime
     */
    void onEvent(String eventName, Map<String, String> eventDetail, int reportVersion, boolean isOverseaReport,
        boolean isDesensitization, boolean doReportImmediately, long reportTime);

    /**
     * 清理上报缓存
     *
     */
    void clearCache();

    /**
     * 执行上报。
     */
    void doReport();
}
