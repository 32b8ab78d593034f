/*
 * Fills server-supplied click and exposure tracking URL templates and sends each result through
 * AppMonitorReporter. Click templates get the click type and the URL-encoded extra info in place
 * of their placeholders. Exposure templates get the timestamp and the extra info. The AppInfo
 * overloads pass a null extInfo, which encodeUtf8 turns into an empty string.
 */
package com.huawei.browser.agd.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.ad.AppMonitorReporter;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 点击与曝光的上报工具类
 */
public class AgReportUtils {
    /**
     * 点击行为的上报类型：安装
     */
    public static final String TYPE_INSTALL = "install";

    /**
     * 点击行为的上报类型：icon点击
     */
    public static final String TYPE_ICON = "icon";

    private static final String TAG = "AgReportUtils";
    /**
     * The placeholders are replaced with String.replace, which substitutes every literal
     * occurrence; a template without a given placeholder is sent unchanged.
     */
    private static final String TIME_PLACEHOLDER = "__TIME__";
    private static final String EXTINFO_PLACEHOLDER = "__EXTINFO__";
    private static final String CLICKTYPE_PLACEHOLDER = "__CLICKTYPE__";

    /**
     * encodeUtf8
     *
     * @param input the String
     * @return the String
     */
    public static String encodeUtf8(@Nullable String input) {
        // Null or empty input yields "" so the placeholder is blanked out. Otherwise the input is
        // form-encoded: "a b&c" becomes "a+b%26c".
        if (StringUtils.isEmpty(input)) {
            return "";
        }
        try {
            return URLEncoder.encode(input, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            Logger.errorLog(TAG, "encodeUtf8 UnsupportedEncodingException");
            return "";
        }
    }

    /**
     * 点击信息上报
     *
     * @param appInfo   the AppInfo
     * @param eventType the String
     */
    public static void reportClick(@Nullable AppInfo appInfo, @NonNull String eventType) {
        if (appInfo == null) {
            Logger.warnLog(TAG, "appInfo is null");
            return;
        }
        reportClickUrl(appInfo.getClickUrl(), null, eventType);
    }

    /**
     * 点击Url上报
     *
     * @param clickUrl  the String
     * @param extInfo   the String
     * @param eventType the String
     */
    public static void reportClickUrl(@Nullable String clickUrl, @Nullable String extInfo, @NonNull String eventType) {
        if (clickUrl == null || StringUtils.isEmpty(clickUrl)) {
            Logger.warnLog(TAG, "clickUrl is empty");
            return;
        }
        // Example: the template "h?t=__CLICKTYPE__&e=__EXTINFO__" with eventType "install" and a
        // null extInfo becomes "h?t=install&e=". The eventType is inserted without encoding.
        String reportUrl = clickUrl.replace(CLICKTYPE_PLACEHOLDER, eventType)
            .replace(EXTINFO_PLACEHOLDER, encodeUtf8(extInfo));
        AppMonitorReporter.reportSingleUrl(reportUrl);
    }

    /**
     * expose上报
     *
     * @param appInfo the AppInfo
     * @param time    the long
     */
    public static void reportExpose(@Nullable AppInfo appInfo, long time) {
        if (appInfo == null) {
            Logger.warnLog(TAG, "appInfo is null");
            return;
        }
        reportExposeUrl(appInfo.getShowUrl(), null, time);
    }

    /**
     * expose Url上报
     *
     * @param showUrl the String
     * @param extInfo the String
     * @param time    the long
     */
    public static void reportExposeUrl(@Nullable String showUrl, @Nullable String extInfo, long time) {
        if (showUrl == null || StringUtils.isEmpty(showUrl)) {
            Logger.warnLog(TAG, "showUrl is empty");
            return;
        }
        // The time is inserted as its decimal string with no unit conversion, so 42 replaces
        // "__TIME__" with "42".
        String reportUrl = showUrl.replace(TIME_PLACEHOLDER, Long.toString(time))
            .replace(EXTINFO_PLACEHOLDER, encodeUtf8(extInfo));
        AppMonitorReporter.reportSingleUrl(reportUrl);
    }
}
