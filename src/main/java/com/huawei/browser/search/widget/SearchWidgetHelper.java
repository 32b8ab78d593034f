/*
 * Static helpers that ask the launcher to pin the search widget, check whether widget instances
 * exist, update them, and record and report popup statistics through SearchWidgetPreference and
 * EventReporter. addSearchWidget is the main path. For requests that are not forced, it checks the
 * popup rules in SearchWidgetConfigManager and requires that none of three providers has an
 * instance. It then calls requestPinAppWidget with a success broadcast aimed at
 * SearchWidgetProvider, and records the popup count and time that later popup checks read. The
 * static lastSource holds the source of the last pin request that did not throw, for
 * reportWidgetAddedStatus.
 */
package com.huawei.browser.search.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.FASearchWidgetProvider;
import com.huawei.browser.MutableWidgetProvider;
import com.huawei.browser.SearchWidgetProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.SearchWidgetPreference;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.PopupStatsModels;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.ListUtil;

import app.report.ReportMetricsKeys;

import java.util.List;

/**
 * SearchWidgetHelper.
 *
 */
public class SearchWidgetHelper {
    private static final String TAG = "SearchWidgetHelper";
    /**
     * 桌面Widget的来源：弹窗
     */
    public static final int SOURCE_POPUP = 0;
    /**
     * 桌面Widget的来源：强制添加
     */
    public static final int SOURCE_FORCE = 1;
    /**
     * 桌面Widget的来源：首页插入
     */
    public static final int SOURCE_HOMEPAGE = 2;

    /**
     * 24 * 60 * 60 * 1000 ms, used to turn the time since the last report into days.
     */
    private static final long ONE_DAY_MILLIS = 86400000L;

    private static final int DEFAULT_ZERO = 0;

    private static final int DEFAULT_POPUP_SOURCE_FLAG = 1;

    /**
     * Static and in memory only, so it starts at 0 (SOURCE_POPUP) in each process until a pin
     * request succeeds.
     */
    private static int lastSource;

    /**
     * add Search Widget If need set true always add or else if not reach time range don't add.
     *
     * @param context the context.
     * @param source  widget adding source
     * @return true or false if success add return true.
     */
    public static boolean addSearchWidget(@NonNull Context context, int source) {
        // isWidgetSupported requires Android O or later and launcher pin support, and applies to
        // forced requests too.
        if (!isWidgetSupported()) {
            Logger.infoLog(TAG, "os not support");
            return false;
        }

        // A forced request skips the config popup rules and the existing-instance checks, and is
        // neither counted nor reported.
        boolean forceRequest = source == SOURCE_FORCE;
        Logger.infoLog(TAG, "addSearchWidget, forceRequest = " + forceRequest);
        if (!forceRequest) {
            if (source == SOURCE_POPUP) {
                if (!SearchWidgetConfigManager.getInstance().isPopupAllowed()) {
                    Logger.infoLog(TAG, "not fitPopupCondition");
                    return false;
                }
            } else if (SOURCE_HOMEPAGE == source) {
                if (!SearchWidgetConfigManager.getInstance().isHomepageExposurePopupAllowed()) {
                    Logger.infoLog(TAG, "not fitHomepageExposurePopupCondition");
                    return false;
                }
            } else {
                // An unknown source is logged but not blocked: it still goes through the instance
                // checks and the pin request, and recordAddWidgetSource ignores it while
                // reportAddWidget still reports it.
                Logger.infoLog(TAG, "not define source");
            }
        }

        AppWidgetManager widgetManager = context.getSystemService(AppWidgetManager.class);
        if (widgetManager == null) {
            Logger.warnLog(TAG, "widgetManager is null");
            return false;
        }
        // Any instance of the regular, FA or mutable search widget counts as already added.
        if (!forceRequest) {
            if (hasWidgetInstances(widgetManager, context, SearchWidgetProvider.class)) {
                Logger.infoLog(TAG, "search widget already exist");
                return false;
            }
            if (hasWidgetInstances(widgetManager, context, FASearchWidgetProvider.class)) {
                Logger.infoLog(TAG, "fa search widget already exist");
                return false;
            }
            if (hasWidgetInstances(widgetManager, context, MutableWidgetProvider.class)) {
                Logger.infoLog(TAG, "mutable search widget already exist");
                return false;
            }
        }
        Logger.infoLog(TAG, "isRequestPinAppWidgetSupported");
        if (widgetManager.isRequestPinAppWidgetSupported()) {
            // Create the PendingIntent object only if your app needs to be notified
            // that the user allowed the widget to be pinned. Note that if the pinning
            // operation fails, your app isn't notified.
            Intent pinnedWidgetCallbackIntent =
                    new Intent(context, SearchWidgetProvider.class);
            // The success broadcast carries this action to SearchWidgetProvider. Request code 0
            // with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls, and FLAG_IMMUTABLE
            // keeps the receiver from altering it.
            pinnedWidgetCallbackIntent.setAction("com.huawei.browser.widget.ADD_WIDGET_SUCCESS");
            PendingIntent successCallback =
                    PendingIntent.getBroadcast(
                            context,
                            0,
                            pinnedWidgetCallbackIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                                    | PendingIntent.FLAG_IMMUTABLE);
            Logger.infoLog(TAG, "requestPinAppWidget");

            // Bind the app widget receiver.
            ComponentName appWidgetReceiver =
                    new ComponentName(context, SearchWidgetProvider.class);
            // Display the pinning dialog.
            try {
                // The popup is counted as soon as the request returns, before the user accepts or
                // declines the dialog.
                widgetManager.requestPinAppWidget(appWidgetReceiver, null, successCallback);
                if (!forceRequest) {
                    recordAddWidgetSource(source);
                    reportAddWidget(source);
                }
                lastSource = source;
            } catch (IllegalStateException e) {
                Logger.warnLog(TAG, "activity is not foreground");
                return false;
            } catch (Exception exception) {
                Logger.errorLog(
                        TAG, "addSearchWidgetIfNeed error : " + exception.toString());
                return false;
            }
        }
        return true;
    }

    public static void reportAddWidget(int source) {
        // Called after recordAddWidgetSource, so the count it reads already includes this popup;
        // the default of 1 applies only when nothing is stored.
        EventReporter.getInstance()
                .reportEvent(
                        566,
                        new PopupStatsModels.PopupSourceMetrics(
                                SearchWidgetPreference.getInstance()
                                        .getSearchWidgetPopupNumber(DEFAULT_POPUP_SOURCE_FLAG),
                                source));
    }

    public static void reportWidgetAddedStatus() {
        int popupNumber =
                SearchWidgetPreference.getInstance()
                        .getSearchWidgetPopupNumber(DEFAULT_POPUP_SOURCE_FLAG);
        int reportNumber;
        // Forced adds always report a count of 1, while other sources report the stored popup
        // count.
        if (lastSource == SOURCE_FORCE) {
            reportNumber = 1;
        } else {
            reportNumber = popupNumber;
        }
        EventReporter.getInstance()
                .reportEvent(
                        567,
                        new PopupStatsModels.PopupMetrics(reportNumber, lastSource));
    }

    /**
     * 桌面小组件泼屏次数统计.
     */
    public static void recordPopupShown() {
        SearchWidgetPreference preference = SearchWidgetPreference.getInstance();
        if (preference == null) {
            Logger.warnLog(TAG, "sp is null");
            return;
        }

        // Increments the stored delete counter, starting from 0 if absent, then reports the new
        // value.
        preference.setSearchWidgetDeleteNumber(
                preference.getSearchWidgetDeleteNumber(0) + 1);

        EventReporter.getInstance()
                .reportEvent(
                        568,
                        new PopupStatsModels.DeleteNumberMetrics(
                                preference.getSearchWidgetDeleteNumber(
                                        DEFAULT_POPUP_SOURCE_FLAG)));
    }

    /**
     * isWidgetSupported.
     *
     * @return boolean
     */
    public static boolean isWidgetSupported() {
        // requestPinAppWidget exists only from API 26, so older versions report no support before
        // AppWidgetManager is queried.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }

        AppWidgetManager widgetManager =
                AppContextHolder.getAppContext().getSystemService(AppWidgetManager.class);

        if (widgetManager == null) {
            return false;
        }

        if (!widgetManager.isRequestPinAppWidgetSupported()) {
            Logger.warnLog(TAG, "request pin app widget not support");
            return false;
        }
        return true;
    }

    private static boolean hasWidgetInstances(
            @NonNull AppWidgetManager widgetManager,
            @NonNull Context context,
            @NonNull Class<?> widgetClass) {
        ComponentName providerName = new ComponentName(context, widgetClass);
        int[] appWidgetIds = null;
        try {
            // A failure to query the IDs is logged and treated as having no instances.
            appWidgetIds = widgetManager.getAppWidgetIds(providerName);
        } catch (Exception exception) {
            Logger.errorLog(
                    TAG, "isWidgetExist catch exception: " + exception.getMessage());
        }
        return appWidgetIds != null && appWidgetIds.length > 0;
    }

    /**
     * check current widget exists.
     *
     * @param context     Context
     * @param widgetClass widget instance class
     * @return boolean
     */
    public static boolean isWidgetExist(@Nullable Context context, @NonNull Class<?> widgetClass) {
        if (context == null) {
            Logger.warnLog(TAG, "context is null");
            return false;
        }

        AppWidgetManager widgetManager = context.getSystemService(AppWidgetManager.class);
        if (widgetManager == null) {
            Logger.warnLog(TAG, "widgetManager is null");
            return false;
        }

        return hasWidgetInstances(widgetManager, context, widgetClass);
    }

    /**
     * report added widgets' status.
     */
    public static void reportPendingWidgets() {
        List<ReportMetricsKeys.ScenarioMetrics> items =
                SearchWidgetPreference.getInstance().getRefreshReportItems();
        // With no pending items nothing is reported and the stored data is not cleared.
        if (items == null || ListUtil.isEmpty(items)) {
            return;
        }

        for (ReportMetricsKeys.ScenarioMetrics item : items) {
            if (item == null) {
                continue;
            }

            EventReporter.getInstance().reportEvent(647, item);
        }

        // Cleared only after every non-null item has been reported; null entries are skipped but
        // are still removed by this clear.
        SearchWidgetPreference.getInstance().clearRefreshReportData();
    }

    /**
     * 桌面大搜索框 每天更新次数.
     */
    public static void reportWidgetUpdateTimes() {
        SearchWidgetPreference preference = SearchWidgetPreference.getInstance();
        long lastReportTime = preference.getLastReportTime();
        long times = preference.getUpdateTimes();
        long current = System.currentTimeMillis();
        // Example: a last report 3 days ago with 12 updates gives 4 updates per day, after which
        // the counter and the report time are reset.
        double days = (current - lastReportTime) * 1.0 / ONE_DAY_MILLIS;
        // A last report time in the future gives negative days; clamping to 0 keeps it below 1, so
        // nothing is reported until a full day has passed.
        days = Math.max(days, 0.0);
        if (days >= 1.0 && times > 0) {
            Logger.infoLog(
                    TAG,
                    "reportWidgetUpdateTimes : periodDays = "
                            + days
                            + ", updateTimes = "
                            + times);
            double updateTime = times / days;
            EventReporter.getInstance()
                    .reportEvent(
                            597,
                            new PopupStatsModels.UpdateTimesMetrics(updateTime));
            preference.setLastReportTime(current);
            preference.setUpdateTimes(0L);
        }
    }

    /**
     * 更新桌面小组件.
     *
     * @param context        context
     * @param widgetProvider widgetProvider
     * @param remoteViews    remoteViews
     */
    public static void updateWidget(
            @NonNull Context context,
            @NonNull Class<?> widgetProvider,
            @NonNull RemoteViews remoteViews) {
        AppWidgetManager widgetManager = context.getSystemService(AppWidgetManager.class);
        if (widgetManager == null) {
            Logger.errorLog(TAG, "update widget, manager is null");
            return;
        }

        ComponentName componentName = new ComponentName(context, widgetProvider);
        try {
            widgetManager.updateAppWidget(componentName, remoteViews);
        } catch (Exception exception) {
            Logger.errorLog(
                    TAG, "updateAllWidget error : " + exception.toString());
        }
    }

    public static void recordAddWidgetSource(int source) {
        SearchWidgetPreference preference = SearchWidgetPreference.getInstance();
        if (null == preference) {
            Logger.warnLog(TAG, "sp is null");
            return;
        }
        // Only the popup and homepage sources bump the shared count and last popup time that
        // canPopup checks; forced adds leave both untouched.
        if (source == SOURCE_POPUP || source == SOURCE_HOMEPAGE) {
            preference.setSearchWidgetPopupNumber(
                    preference.getSearchWidgetPopupNumber(DEFAULT_ZERO) + 1);
            preference.setSearchWidgetLastPopupTime(System.currentTimeMillis());
        }
    }
}
