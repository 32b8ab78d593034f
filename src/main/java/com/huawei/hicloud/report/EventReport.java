package com.huawei.hicloud.report;

import androidx.annotation.Nullable;

import com.huawei.hicloud.report.entity.EventDetailEntity;

import java.util.Map;

/**
 * Log Upload Service API
 */
public interface EventReport {
    /**
     * Log Upload Service Cache Clearing Interface
     *
     * @param type type of data to clear
     */
    void onClear(int type);

    /**
     * Reporting interface of the event log upload service
     *
     * @param eventId Event id
     * @param type    Event type
     * @param content Event content
     * @param values  Event statistics value
     */
    void onEvent(String eventId, int type, String content, @Nullable Map<String, String> values);

    /**
     * Reporting interface of the event log upload service
     *
     * @param eventId     Event id
     * @param type        Event type
     * @param content     Event content
     * @param beginTime   Action start time
     * @param actionValue Action statistics value
     */
    void onEvent(String eventId, int type, String content, long beginTime, @Nullable Map<String, String> actionValue);

    /**
     * Reporting interface of the event log upload service
     *
     * @param eventId     Event id
     * @param type        Event type
     * @param content     Event content
     * @param actionValue Action statistics value
     */
    void onEvent(String eventId, int type, String content, @Nullable EventDetailEntity actionValue);

    /**
     * Reporting interface of the event log upload service
     *
     * @param eventId     Event id
     * @param type        Event type
     * @param content     Event content
     * @param beginTime   Action start time
     * @param actionValue Action statistics value
     */
    void onEvent(String eventId, int type, String content, long beginTime, @Nullable EventDetailEntity actionValue);

    /**
     * The task of reporting the event log upload service.
     */
    void onReport();
}
