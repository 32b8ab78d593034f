/*
 * Carries the position, keyword, search request id and session id that shortcut search reporting
 * reads when it builds its metrics. It is a mutable holder with no checks, and values are stored
 * and returned as given.
 */
package com.huawei.browser.search.appsearch.utils;

import androidx.annotation.Nullable;

/**
 * 短链展示查询结果列表上报需要字段
 */
public class ShortcutSearchReportData {
    // 序列
    private int absolutePos;

    // 当前keyword
    @Nullable
    private String key;

    // 当前searchReqId
    @Nullable
    private String currentSearchReqId;

    // 会话id
    @Nullable
    private String sessionId;

    /**
     * The defaults are empty strings and position -1, which the report code turns into the text
     * "-1" through String.valueOf.
     */
    public ShortcutSearchReportData() {
        sessionId = "";
        absolutePos = -1;
        key = "";
        currentSearchReqId = "";
    }

    /**
     * Arguments are stored without null checks, so a null here replaces the empty-string defaults
     * that the no-argument constructor would give.
     */
    public ShortcutSearchReportData(String sessionId, int absolutePos, String key, String currentSearchReqId) {
        this.sessionId = sessionId;
        this.absolutePos = absolutePos;
        this.key = key;
        this.currentSearchReqId = currentSearchReqId;
    }

    public int getAbsolutePos() {
        return absolutePos;
    }

    @Nullable
    public String getCurrentSearchReqId() {
        return currentSearchReqId;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public void setAbsolutePos(int absolutePos) {
        this.absolutePos = absolutePos;
    }

    public void setCurrentSearchReqId(@Nullable String currentSearchReqId) {
        this.currentSearchReqId = currentSearchReqId;
    }

    public void setKey(@Nullable String key) {
        this.key = key;
    }

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }
}
