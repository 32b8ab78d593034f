/*
 * Reports shortcut search results and shortcut search clicks to analytics. Unless an app-based
 * call receives a null app, each public method picks a mode, then sends a base metric as event
 * 10029 followed by a keyword metric as event 30016. Both metrics are built from the same app,
 * mode and shortcut report data. The two private builders differ only in that the keyword metric
 * also carries the keyword, with null turned into an empty string. When no app is given, both
 * builders put null for app id and package name.
 */
package com.huawei.browser.search.appsearch.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.model.ShortcutAppSuggestion;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.search.appsearch.model.server.ShortcutSearchAppInfo;
import com.huawei.browser.utils.BrowserTextUtils;

/**
 * Description Shortcut search result report
 */
public class ShortcutSearchReportUtils {
    /**
     * In the shown calls, 100 and 200 mark exposure of suggestion and non-suggestion entries, 11
     * and 21 mark clicks on them, and 1 is the exposure state passed to every builder.
     */
    public static final String SUB_TYPE_100 = "100";

    public static final String SUB_TYPE_200 = "200";

    public static final String SUB_TYPE_11 = "11";

    public static final String SUB_TYPE_21 = "21";

    public static final String SUB_TYPE_0 = "0";

    public static final String SUB_TYPE_1 = "1";

    private static final String TAG = "ShortcutSearchReportUtils";

    /**
     * Builds the keyword metric that every public method sends as event 30016, the exposure path
     * included; when searchApp is non-null its app info is read directly, so that app must carry
     * info.
     */
    private static ReportMetrics.KeywordSearchMetrics buildClickEvent(@Nullable ShortcutAppSuggestion searchApp,
        @NonNull String mode, @NonNull ShortcutSearchReportData shortcutSearchReportData, String exposeState) {
        String absolutePosition = String.valueOf(shortcutSearchReportData.getAbsolutePos());
        if (searchApp != null) {
            ShortcutSearchAppInfo searchAppInfo = searchApp.getAppInfo();
            return new ReportMetrics.KeywordSearchMetrics(exposeState, searchAppInfo.getAppId(),
                mode, searchAppInfo.getPackageName(),
                shortcutSearchReportData.getSessionId(),
                shortcutSearchReportData.getCurrentSearchReqId(),
                absolutePosition, BrowserTextUtils.nullToEmpty(shortcutSearchReportData.getKey()));
        } else {
            return new ReportMetrics.KeywordSearchMetrics(exposeState, null,
                mode, null,
                shortcutSearchReportData.getSessionId(),
                shortcutSearchReportData.getCurrentSearchReqId(),
                absolutePosition, BrowserTextUtils.nullToEmpty(shortcutSearchReportData.getKey()));
        }
    }

    /**
     * Builds the base metric sent as event 10029; the position is turned into text the same way as
     * in the keyword metric, so a position of -1 is sent as "-1".
     */
    private static ReportMetrics.BaseSearchMetrics buildExposeEvent(@Nullable ShortcutAppSuggestion searchApp,
        @NonNull String mode, @NonNull ShortcutSearchReportData shortcutSearchReportData, String exposeState) {
        String absolutePosition = String.valueOf(shortcutSearchReportData.getAbsolutePos());
        if (searchApp != null) {
            ShortcutSearchAppInfo searchAppInfo = searchApp.getAppInfo();
            return new ReportMetrics.BaseSearchMetrics(exposeState, searchAppInfo.getAppId(), mode,
                searchAppInfo.getPackageName(),
                shortcutSearchReportData.getSessionId(), shortcutSearchReportData.getCurrentSearchReqId(),
                absolutePosition);
        } else {
            return new ReportMetrics.BaseSearchMetrics(exposeState, null, mode, null,
                shortcutSearchReportData.getSessionId(), shortcutSearchReportData.getCurrentSearchReqId(),
                absolutePosition);
        }
    }

    /**
     * 点击短链查询结果上报
     *
     * @param searchApp app信息
     * @param shortcutSearchReportData 短链参数
     */
    public static void reportShortcutClick(ShortcutAppSuggestion searchApp,
        ShortcutSearchReportData shortcutSearchReportData) {
        Logger.infoLog(TAG, "clickShortcutSearchResult");
        // A null app ends the call after an error log, so neither event is sent.
        if (searchApp == null) {
            Logger.errorLog(TAG, "appModel is null");
            return;
        }
        String mode;
        // A suggestion entry maps to mode 11 and any other entry to 21.
        if (searchApp.isSuggestion()) {
            // 点击【建议】打开
            mode = SUB_TYPE_11;
        } else {
            // 点击【进入】打开
            mode = SUB_TYPE_21;
        }
        ReportMetrics.BaseSearchMetrics baseSearchMetrics = buildExposeEvent(searchApp, mode,
            shortcutSearchReportData, SUB_TYPE_1);
        EventReporter.getInstance().reportEvent(10029, baseSearchMetrics);

        ReportMetrics.KeywordSearchMetrics searMetrics = buildClickEvent(searchApp, mode,
            shortcutSearchReportData, SUB_TYPE_1);
        EventReporter.getInstance().reportEvent(30016, searMetrics);
    }

    /**
     * 点击短链查询上报
     *
     * @param shortcutSearchReportData 短链参数
     * @param actionType 点击类型
     */
    public static void reportShortcutSearchClick(ShortcutSearchReportData shortcutSearchReportData,
        String actionType) {
        Logger.infoLog(TAG, "shortcutSearchClick");
        // No app is involved here, so app id and package name are null and actionType is sent
        // unchanged as the mode; shortcutSearchReportData must be non-null because both builders
        // read it directly.
        ReportMetrics.BaseSearchMetrics baseSearchMetrics = buildExposeEvent(null, actionType,
            shortcutSearchReportData, SUB_TYPE_1);
        EventReporter.getInstance().reportEvent(10029, baseSearchMetrics);
        ReportMetrics.KeywordSearchMetrics clickModel = buildClickEvent(null, actionType,
            shortcutSearchReportData, SUB_TYPE_1);
        EventReporter.getInstance().reportEvent(30016, clickModel);
    }

    /**
     * 展示短链结果上报
     *
     * @param searchApp app信息
     * @param shortcutSearchReportData 短链参数
     */
    public static void reportShortcutExpose(ShortcutAppSuggestion searchApp,
        ShortcutSearchReportData shortcutSearchReportData) {
        Logger.infoLog(TAG, "shortcutSearchResultExpose");
        if (searchApp == null) {
            Logger.errorLog(TAG, "appModel is null");
            return;
        }
        String mode;
        // Same split as the click path but with exposure codes: a suggestion gives 100, otherwise
        // 200.
        if (searchApp.isSuggestion()) {
            mode = SUB_TYPE_100;
        } else {
            mode = SUB_TYPE_200;
        }
        ReportMetrics.BaseSearchMetrics baseSearchMetrics = buildExposeEvent(searchApp, mode,
            shortcutSearchReportData, SUB_TYPE_1);
        EventReporter.getInstance().reportEvent(10029, baseSearchMetrics);

        ReportMetrics.KeywordSearchMetrics searMetrics = buildClickEvent(searchApp, mode,
            shortcutSearchReportData, SUB_TYPE_1);
        EventReporter.getInstance().reportEvent(30016, searMetrics);
    }
}
