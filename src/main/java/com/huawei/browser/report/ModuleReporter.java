/*
 * Gathers browser start, foreground time, search, deeplink, page-mode and service-mode data and
 * hands it to EventReporter or EventModuleInitHandler as report events. reportStartFromIntent
 * classifies the launching intent. For home launches it first reads the saved selected tab on the
 * disk IO executor to choose the start page code, and every start report carries a JSON string
 * from buildStartParams. Foreground time runs as a cycle: onActivityForeground flushes stored
 * start and end times, then starts the browser_foreground counter. reportExit later submits
 * reportExitForeground to the report executor, which reports the duration and zeroes the stored
 * times; the instance field foreground stops onActivityForeground from restarting the counter
 * while it is set.
 */
package com.huawei.browser.report;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.huawei.browser.IntentHandler;
import com.huawei.browser.IntentInfo;
import com.huawei.browser.LauncherShortcutActivity;
import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.customtab.BrowserCustomTabActivity;
import com.huawei.browser.customtab.CustomTabActivityHelper;
import com.huawei.browser.external.UrlParamsInfoUtil;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.ThirdPartyHomePageUrlManager;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.report.model.SearchReportInfo;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.report.timer.ConcreteEventTimeCount;
import com.huawei.browser.report.timer.EventTimerHandle;
import com.huawei.browser.tab.RestoreTabManager;
import com.huawei.browser.tab.TabState;
import com.huawei.browser.tab.TabStatePreferences;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.LauncherBadgeUtil;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.WebAppShortcutHelper;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.feedskit.utils.YouthAccountUtils;
import com.huawei.hicloud.base.utils.DateUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hicloud.persistance.BaseSpManager;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;

/**
 * Module Reporter.
 */
public class ModuleReporter {
    public static final String reportType25 = "25";
    public static final String reportType26 = "26";
    public static final String reportType27 = "27";
    public static final String reportType28 = "28";
    public static final String reportType29 = "29";
    public static final String reportType30 = "30";
    public static final String reportType31 = "31";
    public static final String reportType32 = "32";
    public static final String reportEventBase = "10000";

    public static final String flagOff = "0";
    public static final String flagOn = "1";
    private static final String startFirstPageKey = "startFirstPage";
    public static final String startPageCode4 = "4";
    private static final String isShowInfoFlowKey = "isShowInfoFlow";
    private static final String isShowReddotInIconKey = "isShowReddotInIcon";
    private static final String ageRangeKey = "ageRange";
    private static final String modeOff = "0";
    private static final String modeOne = "1";
    private static final String modeTwo = "2";
    private static final String valueOff = "0";
    private static final String valueOn = "1";
    private static final String urlSeparator = "/";
    public static final String reportFlagOff = "0";
    public static final String reportFlagOn = "1";
    private static final String TAG = "BrowserModuleReport";
    /**
     * Start and end times are formatted with this pattern as fourteen digits, from year down to
     * second.
     */
    private static final String DATE_FORMAT_PATTERN = "yyyyMMddHHmmss";

    public static final String code0 = "0";
    public static final String code1 = "1";
    public static final String code2 = "2";
    public static final String code3 = "3";
    public static final String code4 = "4";
    public static final String code5 = "5";
    public static final String code6 = "6";
    public static final String code7 = "7";
    public static final String code8 = "8";
    public static final String code9 = "9";
    public static final String code10 = "10";
    public static final String code11 = "11";
    public static final String code12 = "12";
    public static final String code13 = "13";
    public static final String code14 = "14";
    public static final String code15 = "15";
    public static final String code16 = "16";
    public static final String code17 = "17";
    public static final String code18 = "18";
    public static final String code19 = "19";
    public static final String code20 = "20";
    public static final String code21 = "21";
    public static final String code24 = "24";

    private static final ModuleReporter INSTANCE = new ModuleReporter();
    /**
     * onActivityForeground sets this to true on its first call after it was false. Within this
     * class only setForeground sets it back, so later foreground calls return early until then.
     */
    private boolean foreground = false;

    /**
     * reportForegroundDuring.
     *
     * @param startTime startTime
     * @param endTime   endTime
     * @param during    during
     */
    public static void reportForegroundDuring(long startTime, long endTime, long during) {
        // Asynchronous variant. Both events go through reportEvent and are routed later on the
        // report executor, while the stored times are zeroed straight away.
        reportForegroundRunning(startTime, endTime, during, false);
    }

    /**
     * Sends two events with the same duration text. Event 107 carries start and end time, launch
     * source and duration, and event 10007 carries only the duration. When isSyncReport is true it
     * uses reportEventNoTime, which routes on the current thread; reportExitForeground passes true
     * because it already runs on the report executor.
     */
    private static void reportForegroundRunning(
            long startTime, long endTime, long during, boolean isSyncReport) {
        String startSource = BrowserPreferenceManager.getInstance().getLaunchMode();
        String startTimeStr = DateUtils.formatDateTime(startTime, DATE_FORMAT_PATTERN);
        String endTimeStr = DateUtils.formatDateTime(endTime, DATE_FORMAT_PATTERN);
        String backgroundDurationStr = String.valueOf(during);
        if (isSyncReport) {
            EventReporter.getInstance().reportEventNoTime(107,
                    new MetricsDataModel.DurationData(startTimeStr, endTimeStr, startSource, backgroundDurationStr));

            EventReporter.getInstance().reportEventNoTime(10007,
                    new ReportMetrics.DurationMetrics(backgroundDurationStr));
        } else {
            EventReporter.getInstance().reportEvent(107,
                    new MetricsDataModel.DurationData(startTimeStr, endTimeStr, startSource, backgroundDurationStr));

            EventReporter.getInstance().reportEvent(10007,
                    new ReportMetrics.DurationMetrics(backgroundDurationStr));
        }
        // 将结束时间、开始时间置为0
        BrowserPreferenceManager.getInstance().setForegroundRunningEnd(0L);
        // Clearing both stored times makes the guard in reportSavedForeground skip them, so a
        // duration already sent is not reported again at the next foreground.
        BrowserPreferenceManager.getInstance().setForegroundRunningStart(0L);
        Logger.debug(TAG, "reportForegroundRunningDuring, startTime = "
                + startTime + ", endTime = " + endTime + ", during = " + during);
    }

    /**
     * reportPageHomeUrl.
     */
    public static void reportPageHome() {
        Logger.info(TAG, "reportPageHomeUrl");
        // Only special home page setups are reported; for any other setup the call just logs and
        // returns.
        if (!HomePageEventReport.isSpecialHomePage()) {
            Logger.info(TAG, "is not custom or operator mode");
            return;
        }

        new HomePageEventReport().doReport();
    }

    /**
     * reportSearchClick.
     */
    public static void reportSearchClick(@NonNull SearchReportBuilder searchClickReportData) {
        // Event 10004 carries the properties as JSON text only when the object has at least one
        // entry; an empty object is sent as null. Optional.of throws NullPointerException if
        // getProperties returns null.
        EventReporter.getInstance().reportEvent(
                10004,
                new ReportMetrics.SearchChannelMetrics(
                        searchClickReportData.getSearchType(),
                        searchClickReportData.getEngineName(),
                        searchClickReportData.getKeyword(),
                        searchClickReportData.getEngineCode(),
                        searchClickReportData.getEngineType(),
                        Optional.of(searchClickReportData.getProperties())
                                .filter(ModuleReporter::hasEntries)
                                .map(Objects::toString)
                                .orElse(null)));

        // historyWordType stays null unless the property is a JSON number. For example,
        // {"historyWordType":2} gives 2, while {"historyWordType":"2"} is a string primitive and
        // gives null.
        Integer historyWordType = null;
        if (searchClickReportData.getProperties().has("historyWordType")) {
            JsonElement historyWordTypeElement = searchClickReportData.getProperties().get("historyWordType");
            if (historyWordTypeElement instanceof JsonPrimitive && ((JsonPrimitive) historyWordTypeElement).isNumber()) {
                historyWordType = historyWordTypeElement.getAsInt();
            }
        }

        // Event 715 is sent after 10004, built from the same builder plus the extracted
        // historyWordType.
        EventReporter.getInstance().reportEvent(715,
                new SearchReportKeys.SearchClickMetrics(searchClickReportData, historyWordType));
    }

    /**
     * reportStartFromIntent.
     *
     * @param intent intent
     */
    public static void reportStartFromIntent(Intent intent) {
        // A null intent is treated as a desktop icon launch, and the saved-tab check decides its
        // start page.
        if (intent == null) {
            reportStartAfterHomeCheck(MetricsDataModel.EStartType.DESKTOP.startType);
            BrowserPreferenceManager.getInstance().setLaunchMode("icon");
            return;
        }

        // The checks run in this order and the first match returns. A scheme or custom-tab intent
        // is therefore never classified by its action below.
        if (UrlParamsInfoUtil.isAppBoxScheme(intent)) {
            reportDeeplinkStart(intent, MetricsDataModel.EStartType.DEEPLINK.startType);
            return;
        }
        if (UrlParamsInfoUtil.isFaScheme(intent)) {
            reportDeeplinkStart(intent, StartTypeUtils.buildFaStartType(intent));
            return;
        }
        if (CustomTabActivityHelper.isCustomTabSession(intent)) {
            String pkgName = IntentHandler.getPkgNameFromIntent(intent);
            String pkgVersion = PackageUtils.getTargetApkVerName(AppContextHolder.getAppContext(), pkgName);
            // Custom tab sessions report the calling package and its version with start page code
            // 4.
            reportStartWithApp(MetricsDataModel.EStartType.CUSTOM_TABS.startType, pkgName, pkgVersion, startPageCode4);
            return;
        }
        // Intents opened from JS report whatever start type StartTypeUtils already holds, without
        // setting a new one.
        if (CustomTabActivityHelper.isFromJs(intent)) {
            String pkgName = IntentHandler.getPkgNameFromIntent(intent);
            reportStartWithApp(StartTypeUtils.getStartType(), pkgName,
                    PackageUtils.getTargetApkVerName(AppContextHolder.getAppContext(), pkgName), startPageCode4);
            return;
        }
        String action = intent.getAction();
        if (action != null) {
            // This is a case-insensitive suffix match, so any action ending in MAIN counts as a
            // desktop launch. If the intent holds a web page URL, start page code 4 is reported
            // directly; otherwise the saved-tab check decides.
            if (action.toLowerCase(Locale.US).endsWith("main")) {
                String startType = MetricsDataModel.EStartType.DESKTOP.startType;
                StartTypeUtils.setStartType(startType);
                String urlFromIntent = IntentHandler.getUrlFromIntent(intent);
                if (urlFromIntent == null || !UrlUtils.isWebPageUrl(urlFromIntent)) {
                    reportStartAfterHomeCheck(startType);
                } else {
                    reportStart(startType, startPageCode4);
                }
            } else if (WebAppShortcutHelper.isShortcutAction(action)) {
                String startType = MetricsDataModel.EStartType.SHORTCUT.startType;
                StartTypeUtils.setStartType(startType);
                reportStart(startType, startPageCode4);
            } else if (LauncherShortcutActivity.isShortcutAction(action)) {
                reportStart(LauncherShortcutActivity.getStartTypeForAction(action), startPageCode4);
            } else if ("com.huawei.browser.intent.ACTION_START_WEBAPP".equals(action)) {
                reportStart(MetricsDataModel.EStartType.PWA.startType, startPageCode4);
            } else {
                IntentHandler.reportStartType(intent);
            }
            // Every intent with an action records launch mode icon, including intents handed to
            // IntentHandler.
            BrowserPreferenceManager.getInstance().setLaunchMode("icon");
        } else {
            // Without an action the start type is OTHER. It changes to WIDGET only when
            // target_searchWidget holds one of the listed values: scan gives WIDGET, while an
            // unlisted value keeps OTHER.
            String startType = MetricsDataModel.EStartType.OTHER.startType;

            String searchSource = IntentUtils.safeGetStringExtra(intent, "target_searchWidget");
            if (StringUtils.isNotEmpty(searchSource)) {
                switch (searchSource) {
                    case "mutable_search":
                    case "do_search_from_bubble_word":
                    case "search":
                    case "fa_search":
                    case "voiceSearch":
                    case "scan":
                    case "do_search_from_bar":
                    case "do_search":
                        startType = MetricsDataModel.EStartType.WIDGET.startType;
                        break;
                    default:
                        break;
                }
            }

            String fastApp = IntentUtils.safeGetStringExtra(intent, "target_shortcut");
            // A non-empty target_shortcut extra skips the start report here, but launch mode is
            // still set to other.
            if (StringUtils.isEmpty(fastApp)) {
                reportStart(startType, startPageCode4);
            }
            BrowserPreferenceManager.getInstance().setLaunchMode("other");
        }
    }

    /**
     * reportStart
     *
     * @param startType 打开类型
     * @param startPage 主页活动命中类型
     */
    public static void reportStart(String startType, String startPage) {
        // Sends empty strings for push id, push uri, mode and package name.
        reportStartWithPush(startType, "", "", "", "", startPage);
    }

    /**
     * 有应用的启动上报
     *
     * @param startType 打开类型
     * @param app       应用的包名
     * @param appVer    应用版本
     * @param startPage 主页活动命中类型
     */
    public static void reportStartWithApp(String startType, String app, String appVer, String startPage) {
        // App name and version go in their own slots, and the push fields stay empty.
        EventModuleInitHandler.getInstance().handleStartTypeReport(startType,
                "", "", "", "", app, appVer, buildStartParams(startPage));
    }

    /**
     * 带推送信息启动的上报.
     *
     * @param startType 进入方式
     * @param pushId    推送消息唯一标识
     * @param pushUri   推送uri
     * @param mode      模式
     * @param pkgName   包名
     * @param startPage 主页活动命中类型
     */

    public static void reportStartWithPush(String startType, @Nullable String pushId, @Nullable String pushUri,
                                           String mode, String pkgName, @Nullable String startPage) {
        EventModuleInitHandler.getInstance().handleStartTypeReport(startType, pushId, pushUri,
                mode, pkgName, "", "", buildStartParams(startPage));
    }

    private static void reportStartAfterHomeCheck(final String startType) {
        // The saved tab is read on the disk IO executor. The report is sent from the promise's
        // continuation, using the page code that read resolves to.
        AppExecutors.getInstance().getDiskIo().promise(ModuleReporter::resolveSelectedPageMode)
                .thenAccept(result -> reportStartWithResult(startType, result));
    }

    /**
     * Builds the JSON string attached to each start report. An empty startPage falls back to the
     * home page mode. isShowInfoFlow is 0 with no info flow configuration, 1 when the info flow is
     * shown and 2 when it is configured but hidden; the red dot value is 0 or 1. ageRange is added
     * only where youth mode is supported. LinkedHashMap keeps key order, so mode 0 with a hidden
     * info flow and a shown red dot gives
     * {"startFirstPage":"0","isShowInfoFlow":"2","isShowReddotInIcon":"1"}.
     */
    @Nullable
    private static String buildStartParams(@Nullable String startPage) {
        //1、startFirstPage
        String startFirstPage;
        if (StringUtils.isEmpty(startPage)) {
            startFirstPage = getHomePageMode();
        } else {
            startFirstPage = startPage;
        }
        //2、是否显示主页信息流
        String isShowInfoFlow;
        boolean hasInfoFlowConfigure = BrowserPreferenceManager.getInstance().hasInfoFlowConfigure();
        if (!hasInfoFlowConfigure) {
            isShowInfoFlow = valueOff;
        } else {
            if (BrowserPreferenceManager.getInstance().isInfoFlowShown(false)) {
                isShowInfoFlow = valueOn;
            } else {
                isShowInfoFlow = modeTwo;
            }
        }
        //3、是否显示图标红点
        String isShowReddotInIcon;
        if (!LauncherBadgeUtil.isRedDotShown()) {
            isShowReddotInIcon = valueOff;
        } else {
            isShowReddotInIcon = valueOn;
        }
        //4、是否有年龄信息
        String ageRange = "";
        LinkedHashMap<String, String> startParamsValueMap = new LinkedHashMap<>();
        startParamsValueMap.put(startFirstPageKey, startFirstPage);
        startParamsValueMap.put(isShowInfoFlowKey, isShowInfoFlow);
        startParamsValueMap.put(isShowReddotInIconKey, isShowReddotInIcon);
        if (YouthAccountUtils.isSupportYouthMode(AppContextHolder.getAppContext())) {
            ageRange = BrowserPreferenceManager.getInstance().getCurrentUidAgeRange();
            startParamsValueMap.put(ageRangeKey, ageRange);
        }
        return GsonUtils.instance().toJson(startParamsValueMap);
    }

    /**
     * A missing or empty result becomes null, which makes buildStartParams fall back to the home
     * page mode. The cast relies on resolveSelectedPageMode returning a String.
     */
    private static void reportStartWithResult(String startType, @Nullable Promise.Result startPage) {
        reportStartWithPush(startType, "", "", "",
                "", startPage != null && StringUtils.isNotEmpty((String) startPage.getResult())
                        ? (String) startPage.getResult() : null);
    }

    /**
     * Reads the saved id under selected_id, with -1 when there is none. It then reads the tab
     * state stored under that id as a string key, so id 3 reads key "3". Returns code 4 when
     * shouldReportAsInfoFlow accepts that state, and the home page mode otherwise.
     */
    private static String resolveSelectedPageMode() {
        BaseSpManager spManager = TabStatePreferences.getInstance().getSpManager();
        int selectedPageId = spManager.getInt("selected_id", -1);
        String tabKey = "" + selectedPageId;
        String tabState = spManager.getString(tabKey, "");
        if (shouldReportAsInfoFlow(tabState)) {
            return startPageCode4;
        }
        return getHomePageMode();
    }

    /**
     * 获取主页模式
     *
     * @return 主页模式
     */
    public static String getHomePageMode() {
        // Home page mode as decimal text; for example, 3 gives "3".
        int value = BrowserPreferenceManager.getInstance().getHomePageModeValue();
        Logger.info(TAG, "homePageMode: " + value);
        return String.valueOf(value);
    }

    public static ModuleReporter getInstance() {
        return INSTANCE;
    }

    @Nullable
    private static String trimTrailingSlash(@Nullable String url) {
        // Returns null for null or empty input, and otherwise removes at most one trailing slash.
        // For example, "a/b/" becomes "a/b" and "//" becomes "/".
        if (url == null || StringUtils.isEmpty(url)) {
            return null;
        }
        return url.endsWith(urlSeparator) ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * 取 search type.
     *
     * @param searchEntryData search entry data
     * @param searchOrigin    search origin
     * @return search type
     */
    @NonNull
    public static String resolveSearchOrigin(
            @Nullable SearchReportInfo searchEntryData, @Nullable String searchOrigin) {
        // A non-empty type from the entry data takes priority. Otherwise origin "6" maps to "7",
        // and anything else, including null, maps to "2".
        String type = searchEntryData != null ? searchEntryData.getType() : null;
        if (!TextUtils.isEmpty(type) && type != null) {
            return type;
        }

        return "6".equals(searchOrigin) ? "7" : "2";
    }

    /**
     * Sets the global start type before reporting. It then reports the calling package with start
     * page code 4 and records launch mode deeplink.
     */
    private static void reportDeeplinkStart(Intent intent, String startType) {
        String pkgName = IntentHandler.getPkgNameFromIntent(intent);
        StartTypeUtils.setStartType(startType);
        reportStartWithPush(startType, "", "", "", pkgName, startPageCode4);
        BrowserPreferenceManager.getInstance().setLaunchMode("deeplink");
    }

    /**
     * Runs on the report executor through reportExit, so it reports synchronously. The duration
     * comes from the browser_foreground counter, read with true as the second argument, while the
     * start time is the stored one. ReportManager.doReport runs after both events are routed.
     */
    private static void reportExitForeground() {
        long foregroundRunningStart = BrowserPreferenceManager.getInstance().getForegroundRunningStart();
        long endTime = System.currentTimeMillis();
        long during = ConcreteEventTimeCount.getInstance().getEventTotalTime("browser_foreground", true);
        reportForegroundRunning(foregroundRunningStart, endTime, during, true);
        ReportManager.instance().doReport();

        Logger.info(TAG, "exitBrowserReport thread execution completion.");
    }

    /**
     * Filter used by reportSearchClick; it is true when the object has at least one member.
     */
    private static boolean hasEntries(JsonObject object) {
        return object.size() != 0;
    }

    private static boolean isHomePageUrl(String url) {
        // Only modes 1, 3 and 6 have a home URL to compare against, and any other mode returns
        // false. Both sides lose one trailing slash first, so a/b/ matches a/b.
        int homePageMode = BrowserPreferenceManager.getInstance().getHomePageModeValue();
        if (homePageMode == 1) {
            String customHomePageUrl = BrowserPreferenceManager.getInstance().getCustomHomePageUrl();
            return StringUtils.equals(trimTrailingSlash(url), trimTrailingSlash(customHomePageUrl));
        }
        if (homePageMode == 3 || homePageMode == 6) {
            String thirdPartyHomePageUrl =
                    ThirdPartyHomePageUrlManager.getInstance().getHomePageUrl(AppContextHolder.getAppContext());
            return StringUtils.equals(trimTrailingSlash(url), trimTrailingSlash(thirdPartyHomePageUrl));
        }
        return false;
    }

    private static boolean shouldReportAsInfoFlow(String data) {
        // Returns false for empty state, state that fromJson cannot turn into a TabState, a
        // missing or non-web URL, the home page URL, or an outdated tab. A news feed URL counts
        // only outside child mode and when the info flow should show. Any other web page returns
        // true.
        if (StringUtils.isEmpty(data)) {
            return false;
        }

        TabState state = TabState.fromJson(data);
        if (state == null) {
            return false;
        }

        String url = state.getLatestUrl();
        if (url == null || StringUtils.isEmpty(url) || !UrlUtils.isWebPageUrl(url) || isHomePageUrl(url)) {
            return false;
        }

        if (RestoreTabManager.getInstance().isTabStateOutdated(state)) {
            return false;
        }

        if (UrlUtils.isNewsFeedPageUrl(url)) {
            return !ChildModeManager.getInstance().isChildMode()
                    && InfoFlowDisplayManager.getInstance().shouldShowInfoFlow();
        }

        return true;
    }

    /**
     * Flushes a foreground duration saved during an earlier period.
     */
    private static void reportPendingForeground() {
        reportSavedForeground();
    }

    private static void reportSavedForeground() {
        // The duration is in whole seconds: start 1000 and end 61500 give 60500 / 1000 = 60. A
        // non-positive start, end or duration reports nothing, and that includes gaps under one
        // second.
        long startTime = BrowserPreferenceManager.getInstance().getForegroundRunningStart();
        long endTime = BrowserPreferenceManager.getInstance().getForegroundRunningEnd();
        long during = (endTime - startTime) / 1000L;
        if (startTime <= 0 || endTime <= 0 || during <= 0) {
            return;
        }

        Logger.debug(TAG, "reportBrowserForegroundEventFromSP. "
                + "startTime = " + startTime + ", endTime = " + endTime + ", during = " + during);
        reportForegroundDuring(startTime, endTime, during);
    }

    private static String getSourceParam(Uri uri) {
        return UriUtils.getQueryParameter(uri, "source");
    }

    private static String getDeeplinkIdParam(Uri uri) {
        return UriUtils.getQueryParameter(uri, "deeplinkId");
    }

    private static String getSkipSplashAdParam(Uri uri) {
        return UriUtils.getQueryParameter(uri, "skipSplashAd");
    }

    /**
     * Sends the given event type with a text label for pageMode. Values 9, 11, 12 and three large
     * codes have their own labels; every other value, including 0, is reported as home_page.
     */
    public void reportPageMode(int type, int pageMode) {
        switch (pageMode) {
            case 9:
                EventReporter.getInstance().reportEvent(type, "multi_window_page");
                break;
            case 11:
                EventReporter.getInstance().reportEvent(type, "search_page");
                break;
            case 12:
                EventReporter.getInstance().reportEvent(type, "more_site_page");
                break;
            case 1073741831:
                EventReporter.getInstance().reportEvent(type, "normal_web_page");
                break;
            case 1073741832:
                EventReporter.getInstance().reportEvent(type, "infoflow_web_page");
                break;
            case 1073741834:
                EventReporter.getInstance().reportEvent(type, "infoflow_home_page");
                break;
            default:
                EventReporter.getInstance().reportEvent(type, "home_page");
                break;
        }
    }

    /**
     * setDesktopStartFlag.
     */
    public void setDesktopStartFlag() {
        StartTypeUtils.updateStartType(MetricsDataModel.EStartType.DESKTOP.startType, true);
    }

    /**
     * setForeground.
     *
     * @param foreground 是否是前台
     */
    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    /**
     * reportDeepLinkIntent.
     *
     * @param intentInfo intentInfo
     */
    public void reportDeepLinkIntent(@NonNull IntentInfo intentInfo) {
        // A null share URL leaves source, deeplinkId and skipSplashAd as empty strings; otherwise
        // each is read from the URL's query parameters. The open mode code and external app id are
        // sent unchanged in event 520.
        Uri shareUri = Optional.ofNullable(intentInfo.getShareUrl()).map(Uri::parse).orElse(null);
        String source = Optional.ofNullable(shareUri).map(ModuleReporter::getSourceParam).orElse("");
        int code = intentInfo.getTabOpenModeCode();
        String externalAppId = intentInfo.getExternalAppId();
        String deeplinkId = Optional.ofNullable(shareUri).map(ModuleReporter::getDeeplinkIdParam).orElse("");
        String skipSplashAd = Optional.ofNullable(shareUri).map(ModuleReporter::getSkipSplashAdParam).orElse("");
        MetricsDataModel.LaunchSourceData data = new MetricsDataModel
                .LaunchSourceData(source, code, externalAppId, deeplinkId, skipSplashAd);
        EventReporter.getInstance().reportEvent(520, data);
    }

    /**
     * onActivityForeground.
     *
     * @param activity 活动
     */
    public void onActivityForeground(@NonNull Activity activity) {
        // Runs once per foreground period. A repeated call while foreground is true returns early,
        // and so does any call made before the local agreement is signed.
        if (foreground || !AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            return;
        }
        Logger.debug(TAG, "Switch to foreground.");
        foreground = true;
        // Stored times from an earlier period are flushed before the new counter starts, so the
        // two periods are not merged.
        reportPendingForeground();
        EventTimerHandle.getInstance().start();
        ConcreteEventTimeCount.getInstance().startEventCount("browser_foreground");
        // An externally launched custom tab activity forces the custom tabs start type. In every
        // other case only an unknown start type is replaced with desktop, so a type set earlier by
        // reportStartFromIntent is kept.
        if (activity instanceof BrowserCustomTabActivity && ((BrowserCustomTabActivity) activity).isLaunchFromExternal()) {
            StartTypeUtils.setStartType(MetricsDataModel.EStartType.CUSTOM_TABS.startType);
        } else if (StartTypeUtils.isUnknownStartType(StartTypeUtils.getStartType())) {
            StartTypeUtils.setStartType(MetricsDataModel.EStartType.DESKTOP.startType);
        }
    }

    /**
     * reportExit.
     */
    public void reportExit() {
        // If the browser_foreground counter was never started there is no duration to report, so
        // nothing is submitted.
        if (!ConcreteEventTimeCount.getInstance().isEventStarted("browser_foreground")) {
            Logger.info(TAG, "exitBrowserReport, return by time not start.");
            return;
        }
        Logger.debug(TAG, "call exitBrowserReport.");
        AppExecutors.getInstance().getReport().submit(ModuleReporter::reportExitForeground);
    }

    /**
     * reportServiceMode.
     *
     * @param serviceMode 模式
     */
    public void reportServiceMode(int serviceMode) {
        // Event 541 sends 1 for mode 1 and 0 for every other value.
        EventReporter.getInstance().reportEvent(541,
                new MetricsDataModel.OperationTypeMapData(
                        (serviceMode == 1) ? valueOn : valueOff
                ));
    }
}
