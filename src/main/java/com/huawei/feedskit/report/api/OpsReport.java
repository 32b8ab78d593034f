package com.huawei.feedskit.report.api;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;

/**
 * 运营事件上报接口
 */
public interface OpsReport {
    /**
     * 业务事件类型
     */
    int EVENT_TYPE_BUSINESS = 0;

    /**
     * 操作事件类型
     */
    int EVENT_TYPE_OPERATIONS = 1;

    /**
     * 事件打点
     *
     * @param businessEventId businessEventId
     * @param eventContent    eventContent
     */
    void onEvent(String businessEventId, LinkedHashMap<String, String> eventContent);

    /**
     * 事件打点
     *
     * @param eventType       eventType
     * @param businessEventId businessEventId
     * @param eventContent    eventContent
     */
    void onEvent(int eventType,
            String businessEventId, LinkedHashMap<String, String> eventContent);

    /**
     * 事件打点
     *
     * @param eventType          eventType
     * @param businessEventId    businessEventId
     * @param eventContent       eventContent
     * @param needReportRightNow 立即上报
     */
    void onEvent(int eventType,
                 String businessEventId, LinkedHashMap<String, String> eventContent, boolean needReportRightNow);

    /**
     * 页面恢复埋点
     *
     * @param context 安卓上下文
     */
    void onResume(Context context);

    /**
     * 按页面名称进行页面恢复埋点
     *
     * @param resumeName 页面名称
     * @param content    其它信息
     */
    void onResume(@Nullable String resumeName, LinkedHashMap<String, String> content);

    /**
     * 页面暂停
     *
     * @param context 上下文
     */
    void onPause(Context context);

    /**
     * 按页面名称进行页面暂停埋点
     *
     * @param pauseName 页面名称
     * @param content   其它信息
     */
    void onPause(@Nullable String pauseName, LinkedHashMap<String, String> content);

    /**
     * 清理缓存
     */
    void clearCache();

    /**
     * 执行上报
     */
    void doReport();
}
