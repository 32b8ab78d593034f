/*
 * Builds search analytics events for direct-search app cards, navigation, novel, top-site,
 * fast-app and service results, and for changes in download and install status. Most public
 * methods check the ReportData first. They then build a MediaSearchMetrics and a FullSearchMetrics
 * with the same mode and send them as events 10010 and 30002 through EventReporter, either now or
 * at a given time. Callbacks that carry only a download request id first load the saved row
 * through DirectSearchAppManager.queryApp, rebuild a ReportData from it and report when the
 * promise completes. Static state is shared across calls: the current search request id, the last
 * click and expose ids, and a list of ids saved after one status. This state gates service events
 * and picks between modes 71 and 84, so setCurrentSearchReqId must run before any service report
 * can pass.
 */
package com.huawei.browser.search.appsearch.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserApplication;
import com.huawei.browser.agd.utils.AgReportUtils;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.DirectSearchApp;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.download.utils.RecommendReportUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.AppMarketSuggestionModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.search.appsearch.DirectSearchAppManager;
import com.huawei.browser.search.appsearch.model.server.AgInstallType;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.model.server.SearchCenterCardInfo;
import com.huawei.browser.search.common.EnhancedSearchProvider;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.CreativeData;
import com.huawei.feedskit.data.model.inventory.DataCollectParam;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.download.model.AgdStatus;
import com.huawei.hicloud.download.model.DownloadRequest;
import redirect.DirectSearchRedirectManager;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * direct search report utils
 *
 */
public class DirectSearchReportUtils {
    /**
     * Mode values used either as the mode argument or as the first argument of the metrics
     * constructors, and sent as the strings shown. Some modes, such as "71", "81" and "87", appear
     * only as literals in getReportModeFromStatus and not through these constants.
     */
    private static final String REPORT_MODE_1 = "1";
    public static final String REPORT_MODE_2 = "2";
    public static final String REPORT_MODE_3 = "3";
    public static final String REPORT_MODE_4 = "4";
    public static final String REPORT_MODE_5 = "5";
    public static final String REPORT_MODE_6 = "6";
    public static final String REPORT_MODE_7 = "7";
    public static final String REPORT_MODE_8 = "8";
    public static final String REPORT_MODE_9 = "9";
    public static final String REPORT_MODE_10 = "10";
    public static final String REPORT_MODE_11 = "11";
    public static final String REPORT_MODE_12 = "12";
    public static final String REPORT_MODE_14 = "14";
    public static final String REPORT_MODE_15 = "15";
    public static final String REPORT_MODE_16 = "16";
    public static final String REPORT_MODE_17 = "17";
    public static final String REPORT_MODE_18 = "18";
    public static final String REPORT_MODE_19 = "19";
    public static final String REPORT_MODE_20 = "20";
    public static final String REPORT_MODE_21 = "21";
    public static final String REPORT_MODE_22 = "22";
    public static final String REPORT_MODE_23 = "23";
    public static final String REPORT_MODE_24 = "24";
    public static final String REPORT_MODE_25 = "25";
    public static final String REPORT_MODE_26 = "26";
    public static final String REPORT_MODE_27 = "27";
    public static final String REPORT_MODE_28 = "28";
    public static final String REPORT_MODE_29 = "29";
    public static final String REPORT_MODE_52 = "52";
    public static final String REPORT_MODE_53 = "53";
    public static final String REPORT_MODE_54 = "54";
    public static final String REPORT_MODE_55 = "55";

    public static final String REPORT_MODE_61 = "61";

    public static final String REPORT_MODE_71 = "71";

    public static final String REPORT_MODE_72 = "72";

    public static final String REPORT_MODE_81 = "81";
    public static final String REPORT_MODE_82 = "82";

    public static final String REPORT_MODE_83 = "83";

    public static final String REPORT_MODE_84 = "84";

    public static final String REPORT_MODE_85 = "85";

    public static final String REPORT_MODE_86 = "86";

    public static final String REPORT_MODE_87 = "87";

    public static final String REPORT_MODE_88 = "88";

    public static final String REPORT_MODE_91 = "91";
    public static final String REPORT_MODE_92 = "92";
    public static final String REPORT_MODE_93 = "93";

    private static final String LOG_TAG = "DirectSearchReportUtils";
    public static final String SLOT_ID = "slotId";
    public static final String AD_TYPE = "adType";
    public static final String INSTALL_TYPE = "installType";
    /**
     * The key read from the first DataCollectParam map of a product creative in
     * getMinEffectiveShowTime. The sibling keys are not read anywhere in this class.
     */
    public static final String MIN_EFFECTIVE_SHOW_TIME = "minEffectiveShowTime";
    public static final String MIN_EFFECTIVE_SHOW_RATIO = "minEffectiveShowRatio";
    public static final String MIN_DISPLAY_RATIO = "minDisplayRatio";

    /**
     * Source values sent in the "from" slot. mapSourceCode turns codes 1, 2 and 3 into types 2, 3
     * and 4, and any other code into type 1. Type 5 marks immediate status reports and
     * fast-app-style cards, and type 4 marks non-fast-app cards in the fast-app builders.
     */
    public static final String SOURCE_TYPE_1 = "1";

    public static final String SOURCE_TYPE_2 = "2";

    public static final String SOURCE_TYPE_3 = "3";

    public static final String SOURCE_TYPE_4 = "4";

    public static final String SOURCE_TYPE_5 = "5";

    /**
     * Used as the position when no ReportData exists (saveDirectSearchApp) and as both positions
     * of service metrics, where it is sent as the string "-1".
     */
    public static final int NO_VALUE = -1;
    public static final int ZERO_VALUE_INT = 0;
    public static final int DEFAULT_INT_VALUE = 0;

    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int INT_ONE = 1;

    /**
     * Mode strings for the novel, fast-app, local-app and navigation reports below. They are
     * private, so callers choose among them only through the public report methods.
     */
    private static final String CLICK_NOVEL_DETAIL = "102";
    private static final String CLICK_NOVEL_READ = "103";

    private static final String EXPOSE_NOVEL = "101";

    private static final String CLICK_NOVEL_DETAIL_SHORT = "122";

    private static final String EXPOSE_FAST_APP_AND_SERVICE = "121";

    private static final String CLICK_FAST_APP_AND_SERVICE = "123";

    private static final String EXPOSE_FAST_APP_AND_SERVICE_FAST = "141";

    private static final String EXPOSE_FAST_APP_AND_SERVICE_SERVICE = "142";

    private static final String CLICK_FAST_APP_AND_SERVICE_FAST = "143";

    private static final String CLICK_LOCAL_APP = "172";

    private static final String EXPOSE_LOCAL_APP = "171";

    private static final String EXPOSE_NAVIGATION = "161";

    private static final String EXPOSE_NAVIGATION_CARD = "162";

    private static final String CLICK_NAVIGATION_BUTTON_BACK = "163";
    private static final String CLICK_NAVIGATION_BUTTON_FORWARD = "164";
    private static final String CLICK_NAVIGATION_BUTTON_REFRESH = "165";
    private static final String CLICK_NAVIGATION_BUTTON_HOME = "166";

    /**
     * Set by setCurrentSearchReqId. Service expose and click reports go out only for this id, and
     * local-app reports use it as their search request id. It is volatile because
     * reportServiceExpose reads it on the report executor thread.
     */
    @Nullable
    private static volatile String currentSearchReqId;
    /**
     * The last service click id that passed both checks in reportServiceClick, so a repeated click
     * for the same search id is dropped.
     */
    @Nullable
    private static volatile String lastClickRequestId;
    /**
     * The last id seen by reportServiceExpose. It is read and written under the class lock so that
     * two expose tasks for one id send at most one event.
     */
    @Nullable
    private static volatile String lastExposeRequestId;
    /**
     * Ids stored when a type 3, stage 1 status 15 arrives. An id is removed on a later type 3,
     * stage 1 status 0, or taken by consumeSavedRequestId so that the next type 2, stage 4 status
     * 3 reports "71" instead of "84". Each add, contains and remove on this list is atomic by
     * itself.
     */
    private static CopyOnWriteArrayList<String> savedRequestIds = new CopyOnWriteArrayList<>();

    /**
     * report event: clickOpenDirectSearchApp.
     *
     * @param appInfo appinfo
     * @param monitorId monitorId
     * @param reportData reportData
     * @param time time
     * @param from from
     */
    public static void reportOpenDirectSearchApp(@Nullable AppInfo appInfo, String monitorId,
        @Nullable ReportData reportData, long time, @NonNull String from) {
        // Sends mode 6 with the install type fixed at "0" and from type 1, first as the two search
        // events at the given time and then as event 527.
        Logger.infoLog(LOG_TAG, "clickOpenDirectSearchApp");
        // The click is sent before the reportData check, so it goes out even when the search
        // events below are skipped.
        AgReportUtils.reportClick(appInfo, from);
        if (reportData == null) {
            return;
        }

        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildAppMediaMetrics(REPORT_MODE_6,
            appInfo, monitorId, reportData, SOURCE_TYPE_1);
        EventReporter.getInstance().reportEventAt(10010, mediaSearchMetrics, time);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = buildAppFullMetrics(REPORT_MODE_6,
            appInfo, monitorId, reportData, SOURCE_TYPE_1);
        EventReporter.getInstance().reportEventAt(30002, fullSearchMetrics, time);

        // Event 527 goes out even without appInfo, carrying empty id and package strings.
        SearchReportKeys.AppInfoMetrics appInfoMetrics
            = (appInfo != null) ? new SearchReportKeys.AppInfoMetrics(appInfo.getAppId(), appInfo.getPkgName(),
            SOURCE_TYPE_1)
            : new SearchReportKeys.AppInfoMetrics("", "", SOURCE_TYPE_1);
        EventReporter.getInstance().reportEventAt(527, appInfoMetrics, time);
    }

    /**
     * report event: clickReserve.
     *
     * @param appSearchSuggestion appinfo
     * @param reportData reportData
     * @param time time
     */
    public static void reportReserveClick(@NonNull AppMarketSuggestionModel appSearchSuggestion,
        @Nullable ReportData reportData, long time) {
        // getCardInfo() is read without a check, so the suggestion must carry card info. A missing
        // appInfo stops the report, with a warning.
        AppInfo appInfo = appSearchSuggestion.getCardInfo().getAppInfo();
        if (appInfo == null) {
            Logger.warnLog(LOG_TAG, "clickReserveReport: appInfo is null");
            return;
        }

        // A fresh UUID serves as monitor id for each reserve click. reportAppDownload also sends
        // event 411 and an "install" click, besides mode 3.
        reportAppDownload(appInfo, StringUtils.generateUUID(), reportData, time);
    }

    /**
     * report event: clickExcludeDownloadBtn.
     *
     * @param appInfo appinfo
     * @param monitorId monitorId
     * @param reportData reportData
     * @param time time
     */
    public static void reportClickExcludeDownloadBtn(@Nullable AppInfo appInfo, String monitorId,
        @Nullable ReportData reportData, long time) {
        // Same flow as reportOpenDirectSearchApp but with mode 2, the click source "icon", and no
        // event 527.
        Logger.infoLog(LOG_TAG, "clickExcludeDownloadBtnReport");
        AgReportUtils.reportClick(appInfo, "icon");
        if (reportData == null) {
            return;
        }

        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildAppMediaMetrics(REPORT_MODE_2,
            appInfo, monitorId, reportData, SOURCE_TYPE_1);
        EventReporter.getInstance().reportEventAt(10010, mediaSearchMetrics, time);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = buildAppFullMetrics(REPORT_MODE_2,
            appInfo, monitorId, reportData, SOURCE_TYPE_1);
        EventReporter.getInstance().reportEventAt(30002, fullSearchMetrics, time);
    }

    /**
     * Fixes the install type at "0" for callers that have no stored install type.
     */
    private static ReportMetrics.MediaSearchMetrics buildAppMediaMetrics(@Nullable String mode,
        @Nullable AppInfo appInfo, String monitorId, @NonNull ReportData reportData, String from) {
        return buildAppMediaMetricsWithInstallType(mode, appInfo, monitorId, reportData, from, "0");
    }

    /**
     * Full-metrics twin of buildAppMediaMetrics, also with the install type fixed at "0".
     */
    private static ReportMetrics.FullSearchMetrics buildAppFullMetrics(@Nullable String mode,
        @Nullable AppInfo appInfo, @Nullable String monitorId, @NonNull ReportData reportData, String from) {
        return buildAppFullMetricsWithInstallType(mode, appInfo, monitorId, reportData, from, "0");
    }

    /**
     * Shared app-card media builder. The first constructor argument is "6" when AgInstallType
     * treats installType as a landing-page install, otherwise "0". When appInfo is null, the app
     * id, package, ext info and ad id are sent as null, while positions, mode, from, status
     * suffix, AGD type and trace info still go out.
     */
    private static ReportMetrics.MediaSearchMetrics buildAppMediaMetricsWithInstallType(@Nullable String mode,
        @Nullable AppInfo appInfo, @Nullable String monitorId, @NonNull ReportData reportData,
        @Nullable String from, @Nullable String installType) {
        // Positions become decimal strings, so an unset position of -1 is sent as "-1".
        String absolutePos = String.valueOf(reportData.getAbsolutePos());
        String relativePos = String.valueOf(reportData.getRelativePos());
        // 2: download through AGD, 1: other download way
        String agdType = String.valueOf(AgdClient.isSupportAgd(ContextUtils.getApplicationContext()) && (appInfo != null)
            && !TextUtils.isEmpty(appInfo.getPkgName()) ? 2 : 1);

        // For example, app status type 3 with result code 15 adds "_15". A type outside 1 to 3
        // adds nothing.
        String appStatusValue = buildAppStatusSuffix(reportData.getAppStatusType(), reportData.getResultCode());
        return (appInfo != null)
            ? new ReportMetrics.MediaSearchMetrics(AgInstallType.isAgLandingPageInstallType(installType)
            ? REPORT_MODE_6 : "0", appInfo.getAppId(), null, mode, appInfo.getPkgName(),
            appInfo.getExtInfo(), appInfo.getAdId(), monitorId, absolutePos, relativePos, from,
            appStatusValue, agdType, reportData.getTrafficTraceInfo())
            : new ReportMetrics.MediaSearchMetrics(AgInstallType.isAgLandingPageInstallType(installType)
            ? REPORT_MODE_6 : "0", null, null, mode, null, null, null,
            monitorId, absolutePos, relativePos, from, appStatusValue, agdType, reportData.getTrafficTraceInfo());
    }

    /**
     * Builds the status suffix from the app status type and result code. Type 3 gives "_" plus the
     * status, for example "_15". Types 1 and 2 put the type first, for example 2 with status 5
     * gives "2_5" and 1 with status -1 gives "1_-1". Any other type, such as 0, gives an empty
     * string.
     */
    private static String buildAppStatusSuffix(int typeCode, int typeStatus) {
        if (typeCode == 3) {
            return "_" + typeStatus;
        } else if (typeCode == 1 || typeCode == 2) {
            return typeCode + "_" + typeStatus;
        }
        return "";
    }

    /**
     * Full-metrics counterpart of the media builder. It applies the same landing-page rule for the
     * first argument and the same AGD type (2 or 1). It also adds the session id, search key and
     * search request id from reportData, and passes null in the slot where navigation and top-site
     * reports put a url.
     */
    private static ReportMetrics.FullSearchMetrics buildAppFullMetricsWithInstallType(@Nullable String mode,
        @Nullable AppInfo appInfo, @Nullable String monitorId, @NonNull ReportData reportData,
        @Nullable String from, @Nullable String installType) {
        String absolutePos = String.valueOf(reportData.getAbsolutePos());
        String relativePos = String.valueOf(reportData.getRelativePos());
        // 2: download through AGD, 1: other download way
        String agdType = String.valueOf(AgdClient.isSupportAgd(ContextUtils.getApplicationContext()) && (appInfo != null)
            && !TextUtils.isEmpty(appInfo.getPkgName()) ? 2 : 1);

        String appStatusValue = buildAppStatusSuffix(reportData.getAppStatusType(), reportData.getResultCode());
        return (appInfo != null)
            ? new ReportMetrics.FullSearchMetrics(AgInstallType.isAgLandingPageInstallType(installType)
            ? REPORT_MODE_6 : "0", appInfo.getAppId(), mode, appInfo.getPkgName(),
            appInfo.getExtInfo(), appInfo.getAdId(), monitorId, reportData.getSessionId(), absolutePos,
            relativePos, reportData.getKey(), reportData.getSearchReqIdValue(), from, appStatusValue,
            agdType, null, reportData.getTrafficTraceInfo())
            : new ReportMetrics.FullSearchMetrics(AgInstallType.isAgLandingPageInstallType(installType)
            ? REPORT_MODE_6 : "0", null, mode, null, null, null,
            monitorId, reportData.getSessionId(), absolutePos, relativePos, reportData.getKey(),
            reportData.getSearchReqIdValue(), from, appStatusValue, agdType, null,
            reportData.getTrafficTraceInfo());
    }

    /**
     * report event: agdDownloadStatusReport.
     *
     * @param appInfo appinfo
     * @param monitorId monitorId
     * @param reportData reportData
     * @param mode mode
     */
    public static void reportAgdStatus(AppInfo appInfo, String monitorId, @Nullable ReportData reportData,
        String mode) {
        // Passes -1L as the report time, so this always goes through reportEventAt with that
        // value.
        reportAgdStatusAt(appInfo, monitorId, reportData, mode, -1L);
    }

    /**
     * report event: agdDownloadStatusReport.
     *
     * @param appInfo appinfo
     * @param monitorId monitorId
     * @param reportData reportData
     * @param mode mode
     * @param reportTime reportTime
     */

    public static void reportAgdStatusAt(AppInfo appInfo, String monitorId, @Nullable ReportData reportData,
        String mode, long reportTime) {
        // A null reportData is logged as an error. Otherwise the mode is reported with a null
        // "from" and the install type stored in reportData, so landing-page installs get "6" as
        // the first argument.
        if (reportData == null) {
            Logger.errorLog(LOG_TAG, "agdStatusReport but reportData is null");
            return;
        }
        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildAppMediaMetricsWithInstallType(mode, appInfo,
            monitorId, reportData, null, reportData.getInstallType());
        EventReporter.getInstance().reportEventAt(10010, mediaSearchMetrics, reportTime);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = buildAppFullMetricsWithInstallType(mode, appInfo,
            monitorId, reportData, null, reportData.getInstallType());
        EventReporter.getInstance().reportEventAt(30002, fullSearchMetrics, reportTime);
    }

    /**
     * report event: reportAgdDownloadStatus.
     *
     * @param agdStatus agdStatus
     * @param request request
     * @param uuid uuid
     */
    public static void reportAgdDownloadStatus(int agdStatus, DownloadRequest request, @Nullable String uuid) {
        // Judging the network,if not connect the network，return!
        if (!NetworkUtils.isNetWorkConnected(ContextUtils.getApplicationContext())) {
            Logger.infoLog(LOG_TAG, "NetworkUtils.isNetWorkConnected is false");
            return;
        }
        // The network check comes first, so a disconnected device drops the report even for a
        // valid request.
        if (request == null) {
            Logger.infoLog(LOG_TAG, "request == null");
            return;
        }
        // Only requests recognised by SearchAppDownloadUtils as search-app downloads are reported.
        // Others return without a log.
        if (!SearchAppDownloadUtils.isSearchAppRequest(request.getRequestId())) {
            return;
        }
        String requestId = request.getRequestId();
        if (StringUtils.isEmpty(requestId)) {
            return;
        }
        // The stored row is read asynchronously, and the status is matched against its saved state
        // when the promise completes.
        DirectSearchAppManager.getInstance().queryApp(requestId).
            thenAccept(directSearchApp -> onAgdCallbackReport(agdStatus, uuid, requestId, directSearchApp));
    }

    /**
     * Drives a small state machine per request id using the stored row's state. Status 0 sets
     * state 5, status 1 sets -1, status 6 sets 6 and status 7 sets 5 again. Reports go out only
     * while no activity is resumed. For example, a background status 6 on state 5 sends mode 14
     * and moves to 6. A following 7 on state 6 sends mode 15 and returns to 5, while a repeated 6
     * finds state 6 and sends nothing.
     */
    private static void onAgdCallbackReport(int agdStatus, String uuid, String requestId,
        Promise.Result<DirectSearchApp> result) {
        if ((result == null) || (result.getResult() == null)) {
            Logger.warnLog(LOG_TAG, "return result is null");
            return;
        }
        DirectSearchApp directSearchApp = result.getResult();

        AppInfo appInfo = DirectSearchApp.parseAppInfo(directSearchApp.getAppInfo());
        if (appInfo == null) {
            Logger.warnLog(LOG_TAG, "appInfo is null");
            return;
        }

        // Rebuilds the report context from the saved row. No app status type or result code is set
        // here, so the status suffix depends only on ReportData's own defaults.
        ReportData reportData = new ReportData.ReportDataBuilder()
            .withSessionId(directSearchApp.getSessionId())
            .withAbsolutePos(directSearchApp.getAbsolutePos())
            .withRelativePos(directSearchApp.getRelativePos())
            .withKey(directSearchApp.getSearchKey())
            .withSearchReqId(directSearchApp.getSearchReqId())
            .withInstallType(directSearchApp.getInstallType())
            .build();

        // Captured only for the log line. The switch cases read getState() again.
        final int appState = directSearchApp.getState();
        // True while some activity is resumed. In that case this path sends no report and only
        // updates the stored state.
        boolean isApplicationActive = BrowserApplication.hasResumedActivity();
        Logger.infoLog(LOG_TAG, "agdDownloadCallbackReport appStatus : " + agdStatus + ", state : "
            + appState + ", isApplicationActive : " + isApplicationActive);

        // only report here while the browser is in the background
        switch (agdStatus) {
            case 0:
                // Mode 3 is sent here only for a request still in state -1 whose saved install
                // type counts as a landing-page install.
                if (!isApplicationActive && (directSearchApp.getState() == -1)
                    && AgInstallType.isAgLandingPageInstallType(directSearchApp.getInstallType())) {
                    reportAppStatusImmediate(appInfo, uuid, reportData, REPORT_MODE_3);
                }
                // The state is updated whether or not a report was sent, so the next status is
                // compared against 5.
                DirectSearchAppManager.getInstance().updateState(requestId, 5);
                break;
            case 1:
                if (!isApplicationActive) {
                    // Overrides the saved install type with "2000" for the cancel, pause and
                    // resume style reports in cases 1, 6 and 7.
                    reportData.setInstallType("2000");
                    reportAppStatusImmediate(appInfo, uuid, reportData, REPORT_MODE_24);
                }
                // Resets the row to -1, the state that case 0 requires before it reports again.
                DirectSearchAppManager.getInstance().updateState(requestId, -1);
                break;
            case 6:
                if (!isApplicationActive && (directSearchApp.getState() == 5)) {
                    reportData.setInstallType("2000");
                    reportAppStatusImmediate(appInfo, uuid, reportData, REPORT_MODE_14);
                }
                DirectSearchAppManager.getInstance().updateState(requestId, 6);
                break;
            case 7:
                if (!isApplicationActive && (directSearchApp.getState() == 6)) {
                    reportData.setInstallType("2000");
                    reportAppStatusImmediate(appInfo, uuid, reportData, REPORT_MODE_15);
                }
                DirectSearchAppManager.getInstance().updateState(requestId, 5);
                break;
            // Other statuses leave the stored state unchanged and send nothing.
            default:
                break;
        }
    }

    /**
     * report event: downloadCompleteReport.
     *
     * @param appInfo appinfo
     * @param monitorId monitorId
     * @param reportData reportData
     */
    public static void reportDownloadComplete(AppInfo appInfo, String monitorId, ReportData reportData) {
        // Mode 4 is sent immediately through reportEvent, with a null "from" and the install type
        // taken from reportData.
        Logger.infoLog(LOG_TAG, "downloadCompleteReport");
        if (reportData == null) {
            return;
        }
        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildAppMediaMetricsWithInstallType(REPORT_MODE_4,
            appInfo, monitorId, reportData, null, reportData.getInstallType());
        EventReporter.getInstance().reportEvent(10010, mediaSearchMetrics);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = buildAppFullMetricsWithInstallType(REPORT_MODE_4,
            appInfo, monitorId, reportData, null, reportData.getInstallType());
        EventReporter.getInstance().reportEvent(30002, fullSearchMetrics);
    }

    /**
     * report event: installSuccReport.
     *
     * @param appInfo appinfo
     * @param monitorId monitorId
     * @param reportData reportData
     */
    public static void reportInstallSuccess(AppInfo appInfo, String monitorId, ReportData reportData) {
        // Mode 5 is sent immediately through reportEvent, with a null "from" and the install type
        // taken from reportData.
        Logger.infoLog(LOG_TAG, "installSuccReport");
        if (reportData == null) {
            return;
        }
        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildAppMediaMetricsWithInstallType(REPORT_MODE_5,
            appInfo, monitorId, reportData, null, reportData.getInstallType());
        EventReporter.getInstance().reportEvent(10010, mediaSearchMetrics);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = buildAppFullMetricsWithInstallType(REPORT_MODE_5,
            appInfo, monitorId, reportData, null, reportData.getInstallType());
        EventReporter.getInstance().reportEvent(30002, fullSearchMetrics);
    }

    /**
     * report event: fastAppAndServiceExposeReport.
     *
     * @param isFastAppStyle isFastAppStyle
     * @param appInfo appinfo
     * @param reportData reportData
     * @param reportTime reportTime
     */
    public static void reportFastAppAndServiceExpose(boolean isFastAppStyle, @Nullable AppInfo appInfo,
        ReportData reportData, long reportTime) {
        // Both builder flags are true, so the url in the metrics is always the app's download url.
        Logger.infoLog(LOG_TAG, "fastAppAndServiceExposeReport");
        if (reportData == null) {
            Logger.errorLog(LOG_TAG, "fastAppAndService expose report but reportData is null");
            return;
        }
        // Mode "141" for fast-app style and "121" otherwise. That choice also decides whether
        // event 613 follows.
        String mode = isFastAppStyle ? EXPOSE_FAST_APP_AND_SERVICE_FAST : EXPOSE_FAST_APP_AND_SERVICE;

        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildFastAppMediaMetrics(isFastAppStyle,
            mode, appInfo, reportData, true, true);
        EventReporter.getInstance().reportEventAt(10010,
            mediaSearchMetrics, reportTime);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = buildFastAppFullMetrics(isFastAppStyle,
            mode, appInfo, reportData, true, true);
        EventReporter.getInstance().reportEventAt(30002,
            fullSearchMetrics, reportTime);

        // Event 613 is sent only for the non-fast-app mode with appInfo present, and it is sent
        // immediately, not at reportTime.
        if (EXPOSE_FAST_APP_AND_SERVICE.equals(mode) && (appInfo != null)) {
            EventReporter.getInstance().reportEvent(613,
                new SearchReportKeys.AppIdMetrics(appInfo.getAppId()));
        }
    }

    /**
     * report event: fastAppAndServiceClickReport.
     *
     * @param isFastAppStyle isFastAppStyle
     * @param appInfo appinfo
     * @param reportData reportData
     * @param reportTime reportTime
     */
    public static void reportFastAppAndServiceClick(boolean isFastAppStyle, AppInfo appInfo, @Nullable ReportData reportData,
        long reportTime) {
        // isClick is true and isExpose is false, so the url is the second url when its schema is
        // available and the card is not fast-app style, and the download url otherwise.
        Logger.infoLog(LOG_TAG, "clickFastAppAndServiceReport");
        if (reportData == null) {
            Logger.errorLog(LOG_TAG, "fastAppAndService open click report but reportData is null");
            return;
        }
        // Mode "143" for fast-app style and "123" otherwise.
        String mode = isFastAppStyle ? CLICK_FAST_APP_AND_SERVICE_FAST : CLICK_FAST_APP_AND_SERVICE;
        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildFastAppMediaMetrics(isFastAppStyle,
            mode, appInfo, reportData, true, false);
        EventReporter.getInstance().reportEventAt(10010,
            mediaSearchMetrics, reportTime);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = buildFastAppFullMetrics(isFastAppStyle,
            mode, appInfo, reportData, true, false);
        EventReporter.getInstance().reportEventAt(30002,
            fullSearchMetrics, reportTime);
    }

    /**
     * report event: reportLocalAppExpose.
     *
     * @param appInfo appinfo
     * @param reportData reportData
     */
    public static void reportLocalAppExpose(@Nullable AppInfo appInfo, ReportData reportData) {
        Logger.infoLog(LOG_TAG, "exposeLocalAppReport");
        // Local-app exposes use mode "171" through reportLocalApp.
        reportLocalApp(appInfo, reportData, EXPOSE_LOCAL_APP);
    }

    /**
     * report event: reportLocalAppClick.
     *
     * @param appInfo appinfo
     * @param reportData reportData
     */
    public static void reportLocalAppClick(@Nullable AppInfo appInfo, ReportData reportData) {
        Logger.infoLog(LOG_TAG, "clickLocalAppReport");
        // Local-app clicks use mode "172" through reportLocalApp.
        reportLocalApp(appInfo, reportData, CLICK_LOCAL_APP);
    }

    /**
     * Sends first-argument mode 8 immediately, with from type 1 and no traffic trace. reportData
     * is read without a null check, so callers must pass one. A null appInfo only logs, and the
     * app fields are then sent as null.
     */
    private static void reportLocalApp(@Nullable AppInfo appInfo, ReportData reportData, String mode) {
        String appId = null;
        String pkgName = null;
        String extInfo = null;
        if (appInfo == null) {
            Logger.infoLog(LOG_TAG, "local appInfo is error!");
        } else {
            appId = appInfo.getAppId();
            pkgName = appInfo.getPkgName();
            extInfo = appInfo.getExtInfo();
        }
        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = new ReportMetrics.MediaSearchMetrics(REPORT_MODE_8,
            appId, null, mode, pkgName, extInfo, null, null,
            String.valueOf(reportData.getAbsolutePos()), String.valueOf(reportData.getRelativePos()), SOURCE_TYPE_1,
            null, null);
        EventReporter.getInstance().reportEvent(10010, mediaSearchMetrics);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = new ReportMetrics.FullSearchMetrics(REPORT_MODE_8,
            appId, mode, pkgName, extInfo, null, null, reportData.getSessionId(),
            String.valueOf(reportData.getAbsolutePos()), String.valueOf(reportData.getRelativePos()),
            reportData.getKey(), currentSearchReqId, SOURCE_TYPE_1, null, null, null);
        EventReporter.getInstance().reportEvent(30002, fullSearchMetrics);
    }

    /**
     * report event: reportNavigationExpose.
     *
     * @param appInfo appinfo
     * @param reportData reportData
     * @param reportTime 上报时间
     */
    public static void reportNavigationExpose(@Nullable AppInfo appInfo, ReportData reportData, long reportTime) {
        // Mode "161" with no url is sent at reportTime. When appInfo is present, event 613 follows
        // immediately.
        Logger.infoLog(LOG_TAG, "navigationExposeReport");
        if (reportData == null) {
            Logger.errorLog(LOG_TAG, "navigation expose report but reportData is null");
            return;
        }
        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildNavigationMediaMetrics(EXPOSE_NAVIGATION, null,
            appInfo, reportData);
        EventReporter.getInstance().reportEventAt(10010, mediaSearchMetrics, reportTime);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = buildNavigationFullMetrics(EXPOSE_NAVIGATION, null,
            appInfo, reportData);
        EventReporter.getInstance().reportEventAt(30002, fullSearchMetrics, reportTime);
        if (appInfo != null) {
            EventReporter.getInstance().reportEvent(613,
                new SearchReportKeys.AppIdMetrics(appInfo.getAppId()));
        }
    }

    /**
     * report event: reportNavigationCardClick.
     *
     * @param url 点击url
     * @param appInfo appinfo
     * @param reportData reportData
     * @param reportTime 上报时间
     */
    public static void reportNavigationCardClick(@Nullable String url, @Nullable AppInfo appInfo,
        @Nullable ReportData reportData, long reportTime) {
        // Mode "162" is sent with the clicked url at reportTime, and no event 613 follows.
        Logger.infoLog(LOG_TAG, "clickNavigationCardReport");
        if (reportData == null) {
            Logger.errorLog(LOG_TAG, "navigation card click report but reportData is null");
            return;
        }

        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildNavigationMediaMetrics(EXPOSE_NAVIGATION_CARD,
            url, appInfo, reportData);
        EventReporter.getInstance().reportEventAt(10010, mediaSearchMetrics, reportTime);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = buildNavigationFullMetrics(EXPOSE_NAVIGATION_CARD,
            url, appInfo, reportData);
        EventReporter.getInstance().reportEventAt(30002, fullSearchMetrics, reportTime);
    }

    /**
     * report event: reportNavigationButtonClick.
     *
     * @param url 点击url
     * @param appInfo appinfo
     * @param reportData reportData
     * @param buttonIndex 点击按钮索引
     * @param reportTime 上报时间
     */
    public static void reportNavigationButtonClick(@Nullable String url, @Nullable AppInfo appInfo,
        @Nullable ReportData reportData, int buttonIndex, long reportTime) {
        Logger.infoLog(LOG_TAG, "clickNavigationBtnReport");
        if (reportData == null) {
            Logger.errorLog(LOG_TAG, "navigation button click report but reportData is null");
            return;
        }

        String mode;
        // Button indexes 0 to 3 map to modes "163" to "166". Any other index, such as 4 or -1,
        // leaves the mode empty, and the method returns without reporting.
        switch (buttonIndex) {
            case 0:
                mode = CLICK_NAVIGATION_BUTTON_BACK;
                break;
            case 1:
                mode = CLICK_NAVIGATION_BUTTON_FORWARD;
                break;
            case 2:
                mode = CLICK_NAVIGATION_BUTTON_REFRESH;
                break;
            case 3:
                mode = CLICK_NAVIGATION_BUTTON_HOME;
                break;
            default:
                mode = "";
                break;
        }
        if (TextUtils.isEmpty(mode)) {
            Logger.infoLog(LOG_TAG, "clickNavigationBtn mode is empty");
            return;
        }

        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildNavigationMediaMetrics(mode, url, appInfo,
            reportData);
        EventReporter.getInstance().reportEventAt(10010, mediaSearchMetrics, reportTime);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = buildNavigationFullMetrics(mode, url, appInfo,
            reportData);
        EventReporter.getInstance().reportEventAt(30002, fullSearchMetrics, reportTime);
    }

    /**
     * Navigation builders put mode 7 first, carry the url, use from type 1, and pass null for ext
     * info, ad id and monitor id even when appInfo is present.
     */
    private static ReportMetrics.MediaSearchMetrics buildNavigationMediaMetrics(@NonNull String mode,
        @Nullable String url, @Nullable AppInfo appInfo, @NonNull ReportData reportData) {
        String absolutePos = String.valueOf(reportData.getAbsolutePos());
        String relativePos = String.valueOf(reportData.getRelativePos());
        return (appInfo != null)
            ? new ReportMetrics.MediaSearchMetrics(REPORT_MODE_7, appInfo.getAppId(), url,
            mode, appInfo.getPkgName(), null, null, null,
            absolutePos, relativePos, SOURCE_TYPE_1, null, null, reportData.getTrafficTraceInfo())
            : new ReportMetrics.MediaSearchMetrics(REPORT_MODE_7, null, url, mode, null, null,
            null, null, absolutePos, relativePos, SOURCE_TYPE_1, null, null, reportData.getTrafficTraceInfo());
    }

    /**
     * Full navigation metrics add the session id, key and search request id, and put the url in
     * the slot that app-card reports leave null.
     */
    private static ReportMetrics.FullSearchMetrics buildNavigationFullMetrics(@NonNull String mode,
        @Nullable String url, @Nullable AppInfo appInfo, @NonNull ReportData reportData) {
        String absolutePos = String.valueOf(reportData.getAbsolutePos());
        String relativePos = String.valueOf(reportData.getRelativePos());
        return (appInfo != null)
            ? new ReportMetrics.FullSearchMetrics(REPORT_MODE_7, appInfo.getAppId(), mode, appInfo.getPkgName(),
            null, null, null, reportData.getSessionId(), absolutePos, relativePos,
            reportData.getKey(), reportData.getSearchReqIdValue(), SOURCE_TYPE_1, null, null, url,
            reportData.getTrafficTraceInfo())
            : new ReportMetrics.FullSearchMetrics(REPORT_MODE_7, null, mode, null,
            null, null, null, reportData.getSessionId(), absolutePos, relativePos,
            reportData.getKey(), reportData.getSearchReqIdValue(), SOURCE_TYPE_1, null, null, url,
            reportData.getTrafficTraceInfo());
    }

    /**
     * report event:novel_expose.
     *
     * @param appInfo appinfo
     * @param reportData reportData
     * @param reportTime 上报时间
     */
    public static void reportNovelExpose(@Nullable AppInfo appInfo, ReportData reportData, long reportTime) {
        // Mode "101" goes out at reportTime. There is no event 613 for novels.
        Logger.infoLog(LOG_TAG, "novelExposeReport");
        if (reportData == null) {
            Logger.errorLog(LOG_TAG, "novel expose report but reportData is null");
            return;
        }
        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildNovelMediaMetrics(EXPOSE_NOVEL, appInfo,
            reportData);
        EventReporter.getInstance().reportEventAt(10010, mediaSearchMetrics, reportTime);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = buildNovelFullMetrics(EXPOSE_NOVEL, appInfo, reportData);
        EventReporter.getInstance().reportEventAt(30002, fullSearchMetrics, reportTime);
    }

    /**
     * report event: novel_detail_click.
     *
     * @param appInfo appinfo
     * @param reportData reportData
     * @param reportTime 上报时间
     */
    public static void reportNovelDetailClick(@Nullable AppInfo appInfo, @Nullable ReportData reportData,
        long reportTime) {
        // Mode "102" goes out at reportTime.
        Logger.infoLog(LOG_TAG, "clickNovelDetailReport");
        if (reportData == null) {
            Logger.errorLog(LOG_TAG, "novel detail click report but reportData is null");
            return;
        }
        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildNovelMediaMetrics(CLICK_NOVEL_DETAIL, appInfo,
            reportData);
        EventReporter.getInstance().reportEventAt(10010, mediaSearchMetrics, reportTime);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = buildNovelFullMetrics(CLICK_NOVEL_DETAIL, appInfo,
            reportData);
        EventReporter.getInstance().reportEventAt(30002, fullSearchMetrics, reportTime);
    }

    /**
     * report event: novel_read_click.
     *
     * @param appInfo appinfo
     * @param reportData reportData
     * @param reportTime 上报时间
     */
    public static void reportNovelReadClick(AppInfo appInfo, @Nullable ReportData reportData, long
        reportTime) {
        // Mode "103" goes out at reportTime.
        Logger.infoLog(LOG_TAG, "clickNovelReadReport");
        if (reportData == null) {
            Logger.errorLog(LOG_TAG, "novel read click report but reportData is null");
            return;
        }
        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildNovelMediaMetrics(CLICK_NOVEL_READ, appInfo,
            reportData);
        EventReporter.getInstance().reportEventAt(10010, mediaSearchMetrics, reportTime);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = buildNovelFullMetrics(CLICK_NOVEL_READ, appInfo,
            reportData);
        EventReporter.getInstance().reportEventAt(30002, fullSearchMetrics, reportTime);
    }

    /**
     * Novel builders put mode 3 first and use the 13-argument media constructor, so no traffic
     * trace info is sent, unlike navigation and top-site reports.
     */
    private static ReportMetrics.MediaSearchMetrics buildNovelMediaMetrics(@NonNull String mode,
        @Nullable AppInfo appInfo, @NonNull ReportData reportData) {
        String absolutePos = String.valueOf(reportData.getAbsolutePos());
        String relativePos = String.valueOf(reportData.getRelativePos());
        return (appInfo != null)
            ? new ReportMetrics.MediaSearchMetrics(REPORT_MODE_3, appInfo.getAppId(),
            null, mode, appInfo.getPkgName(), null, null, null,
            absolutePos, relativePos, SOURCE_TYPE_1, null, null)
            : new ReportMetrics.MediaSearchMetrics(REPORT_MODE_3, null, null,
            mode, null, null, null, null, absolutePos, relativePos,
            SOURCE_TYPE_1, null, null);
    }

    /**
     * Full novel metrics carry the session, key and search request id, with a null url.
     */
    private static ReportMetrics.FullSearchMetrics buildNovelFullMetrics(@NonNull String mode,
        @Nullable AppInfo appInfo, @NonNull ReportData reportData) {
        String absolutePos = String.valueOf(reportData.getAbsolutePos());
        String relativePos = String.valueOf(reportData.getRelativePos());
        return (appInfo != null)
            ? new ReportMetrics.FullSearchMetrics(REPORT_MODE_3, appInfo.getAppId(), mode,
            appInfo.getPkgName(), null, null, null, reportData.getSessionId(),
            absolutePos, relativePos, reportData.getKey(), reportData.getSearchReqIdValue(),
            SOURCE_TYPE_1, null, null, null)
            : new ReportMetrics.FullSearchMetrics(REPORT_MODE_3, null, mode,
            null, null, null, null, reportData.getSessionId(), absolutePos, relativePos,
            reportData.getKey(), reportData.getSearchReqIdValue(), SOURCE_TYPE_1, null, null, null);
    }

    /**
     * report event: topWebExpose.
     *
     * @param url webUrl
     * @param appInfo appinfo
     * @param reportData reportData
     * @param reportTime 上报时间
     */
    public static void reportTopWebExpose(@Nullable String url, @Nullable AppInfo appInfo, ReportData reportData,
        long reportTime) {
        // There is no reportData check here, so callers must pass one. Mode 9 is followed by event
        // 613 when appInfo is present.
        Logger.infoLog(LOG_TAG, "topWebExpose");
        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildTopWebMediaMetrics(REPORT_MODE_9, url, appInfo,
            reportData);
        EventReporter.getInstance().reportEventAt(10010, mediaSearchMetrics, reportTime);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = buildTopWebFullMetrics(REPORT_MODE_9, url, appInfo,
            reportData);
        EventReporter.getInstance().reportEventAt(30002, fullSearchMetrics, reportTime);
        if (appInfo != null) {
            EventReporter.getInstance().reportEvent(613,
                new SearchReportKeys.AppIdMetrics(appInfo.getAppId()));
        }
    }

    /**
     * report event: clickTop1000.
     *
     * @param url webUrl
     * @param appInfo appinfo
     * @param reportData reportData
     * @param reportTime 上报时间
     * @param from 来源
     */
    public static void reportTop1000Click(@Nullable String url, @Nullable AppInfo appInfo, @Nullable ReportData reportData,
        long reportTime, @NonNull String from) {
        Logger.infoLog(LOG_TAG, "clickTop1000");
        if (reportData == null) {
            Logger.errorLog(LOG_TAG, "top site detail click report but reportData is null");
            return;
        }

        // The caller's "from" string is used as the mode of both events.
        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildTopWebMediaMetrics(from, url, appInfo, reportData);
        EventReporter.getInstance().reportEventAt(10010, mediaSearchMetrics, reportTime);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = buildTopWebFullMetrics(from, url, appInfo, reportData);
        EventReporter.getInstance().reportEventAt(30002, fullSearchMetrics, reportTime);
    }

    /**
     * Top-site builders put mode 1 first and include the url and traffic trace info.
     */
    private static ReportMetrics.MediaSearchMetrics buildTopWebMediaMetrics(@NonNull String mode,
        @Nullable String url, @Nullable AppInfo appInfo, ReportData reportData) {
        String absolutePos = String.valueOf(reportData.getAbsolutePos());
        String relativePos = String.valueOf(reportData.getRelativePos());
        return (appInfo != null)
            ? new ReportMetrics.MediaSearchMetrics(REPORT_MODE_1, appInfo.getAppId(), url,
            mode, appInfo.getPkgName(), null, null, null,
            absolutePos, relativePos, SOURCE_TYPE_1, null, null, reportData.getTrafficTraceInfo())
            : new ReportMetrics.MediaSearchMetrics(REPORT_MODE_1, null, url, mode,
            null, null, null, null, absolutePos, relativePos, SOURCE_TYPE_1, null, null,
            reportData.getTrafficTraceInfo());
    }

    /**
     * Full top-site metrics add the session id, key and search request id, with the url in the
     * last string slot.
     */
    private static ReportMetrics.FullSearchMetrics buildTopWebFullMetrics(@NonNull String mode,
        @Nullable String url, @Nullable AppInfo appInfo, ReportData reportData) {
        String absolutePos = String.valueOf(reportData.getAbsolutePos());
        String relativePos = String.valueOf(reportData.getRelativePos());
        return (appInfo != null)
            ? new ReportMetrics.FullSearchMetrics(REPORT_MODE_1, appInfo.getAppId(), mode,
            appInfo.getPkgName(), null, null, null, reportData.getSessionId(),
            absolutePos, relativePos, reportData.getKey(), reportData.getSearchReqIdValue(),
            SOURCE_TYPE_1, null, null, url, reportData.getTrafficTraceInfo())
            : new ReportMetrics.FullSearchMetrics(REPORT_MODE_1, null, mode, null,
            null, null, null, reportData.getSessionId(), absolutePos, relativePos,
            reportData.getKey(), reportData.getSearchReqIdValue(), SOURCE_TYPE_1, null, null, url,
            reportData.getTrafficTraceInfo());
    }

    public static void reportServiceExposeAsync(@Nullable String searchReqID) {

        // Runs the expose on the report executor, so the lock and the volatile fields below are
        // what order it against other threads.
        AppExecutors.getInstance().getReport().submit(() -> {
            reportServiceExpose(searchReqID);
        });
    }

    /**
     * Sends only a media event with mode 11 and no full event. Positions are "-1", as built by
     * buildServiceMediaMetrics.
     */
    private static void reportServiceExpose(String searchReqID) {
        // Check and update happen under one lock, so two tasks for the same id cannot both pass.
        // The id is recorded before the current-id check, so an id rejected for mismatch is also
        // blocked on later tries.
        synchronized (DirectSearchReportUtils.class) {
            if (TextUtils.equals(searchReqID, lastExposeRequestId)) {
                return;
            }
            lastExposeRequestId = searchReqID;
        }
        // The id must match the one most recently set by setCurrentSearchReqId. Otherwise the
        // expose is dropped.
        if (!TextUtils.equals(searchReqID, currentSearchReqId)) {
            Logger.infoLog(LOG_TAG, "searchReqID not equal, abort expose event");
            return;
        }
        Logger.infoLog(LOG_TAG, "exposeService");

        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildServiceMediaMetrics(REPORT_MODE_11, null, null);
        EventReporter.getInstance().reportEvent(10010, mediaSearchMetrics);

    }

    /**
     * report event: clickService.
     *
     * @param searchReqID monitorId
     */
    public static void reportServiceClick(@Nullable String searchReqID) {
        // The click is deduplicated against the last sent id. That id is recorded only after the
        // current-id check passes, so a rejected click for a search id can still be sent later
        // once it becomes current.
        if (TextUtils.equals(searchReqID, lastClickRequestId)) {
            return;
        }
        if (!TextUtils.equals(searchReqID, currentSearchReqId)) {
            Logger.infoLog(LOG_TAG, "searchReqID not equal, abort click event");
            return;
        }
        lastClickRequestId = searchReqID;
        Logger.infoLog(LOG_TAG, "clickService");
        // Mode 12 goes out as a media event only.
        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildServiceMediaMetrics(REPORT_MODE_12, null, null);
        EventReporter.getInstance().reportEvent(10010, mediaSearchMetrics);
    }

    /**
     * Service metrics carry mode 2 first, "-1" for both positions and from type 1.
     */
    private static ReportMetrics.MediaSearchMetrics buildServiceMediaMetrics(@NonNull String mode,
        @Nullable AppInfo appInfo, @Nullable String monitorId) {
        return new ReportMetrics.MediaSearchMetrics(REPORT_MODE_2,
            null, null, mode, null, null, null, monitorId,
            String.valueOf(NO_VALUE), String.valueOf(NO_VALUE), SOURCE_TYPE_1,
            null, null);
    }

    /**
     * Handles an agd status change and reports the matching mode.
     *
     * @param requestId the unique id.
     * @param agdStatus agd status
     */
    public static void handleAgdStatusChange(String requestId, AgdStatus agdStatus) {
        // Both arguments are required, and an empty request id or null status is logged and
        // dropped.
        if (TextUtils.isEmpty(requestId) || agdStatus == null) {
            Logger.errorLog(LOG_TAG, "requestId or agdStatus is null");
            return;
        }

        // Two type 3, stage 1 statuses are handled before any mapping: 15 saves the id for a later
        // "71" report and 0 drops it, and neither sends a report.
        if (agdStatus.getAppType() == 3) {
            if (agdStatus.getStage() == 1) {
                int stageStatus = agdStatus.getStatus();
                if (stageStatus == 15) {
                    Logger.infoLog(LOG_TAG, "return protocol error, save requestId: " + requestId);
                    saveRequestId(requestId);
                    return;
                }

                if (stageStatus == 0) {
                    savedRequestIds.remove(requestId);
                    return;
                }
            }
        }
        // getReportModeFromStatus can consume a saved id, so it is called exactly once per status
        // change. An empty mode makes reportAppStatusByRequestId return without querying.
        String reportMode = getReportModeFromStatus(agdStatus, requestId);
        // Each status change gets a fresh UUID as monitor id. The raw app type and status travel
        // on to become the status suffix.
        reportAppStatusByRequestId(requestId, StringUtils.generateUUID(),
            reportMode, agdStatus.getAppType(), agdStatus.getStatus());
    }

    /**
     * Maps an AGD status to a mode, or to "" when none applies. Type 1, stage 5 gives 91 for -1
     * and 92 for -2. Type 2, stage 3 status 5 gives 87. Type 2, stage 4 gives 81, 84 or 71, 85, 82
     * or 86 for statuses -1, 3, 5, 6 and 8. Type 3, stage 1 gives 55 for 18, nothing for 6 and 72
     * otherwise. Type 3, stage 0 gives 61.
     */
    private static String getReportModeFromStatus(AgdStatus agdStatus, String requestId) {
        if (agdStatus == null) {
            Logger.errorLog(LOG_TAG, "agdStatus is null");
            return "";
        }
        int collectionType = agdStatus.getAppType();
        int thirdPartyStage = agdStatus.getStage();
        int statusCode = agdStatus.getStatus();
        if (collectionType == 1 && thirdPartyStage == 5) {
            if (statusCode == -1) {
                return REPORT_MODE_91;
            }
            if (statusCode == -2) {
                return REPORT_MODE_92;
            }
        }
        if (collectionType == 2) {
            if (thirdPartyStage == 3 && statusCode == 5) {
                return "87";
            }
            if (thirdPartyStage == 4) {
                switch (statusCode) {
                    case -1:
                        return "81";
                    case 3:
                        // a request id saved after a protocol error is reported once as 71
                        return consumeSavedRequestId(requestId) ? "71" : "84";
                    case 5:
                        return "85";
                    case 6:
                        return "82";
                    case 8:
                        return "86";
                    default:
                        return "";
                }
            }
        }
        if (collectionType == 3) {
            if (thirdPartyStage == 1) {
                if (statusCode == 18) {
                    return "55";
                }
                if (statusCode == 6) {
                    return "";
                }
                // Any other stage 1 status reaches here, including 15 and 0 if they did not return
                // earlier in handleAgdStatusChange.
                return "72";
            }
            if (thirdPartyStage == 0) {
                return "61";
            }
        }
        return "";
    }

    /**
     * Unlike onAgdCallbackReport, this path passes the app type and status into ReportData, so the
     * suffix is sent. For example, mode "55" with type 3 and status 18 sends "_18".
     */
    private static void onSearchResultForAppStatus(String mode, int typeCode, int typeStatus,
        String monitorId, Promise.Result<DirectSearchApp> result) {
        if ((result == null) || (result.getResult() == null)) {
            Logger.warnLog(LOG_TAG, "return result is null");
            return;
        }
        DirectSearchApp directSearchApp = result.getResult();

        AppInfo appInfo = DirectSearchApp.parseAppInfo(directSearchApp.getAppInfo());
        if (appInfo == null) {
            Logger.warnLog(LOG_TAG, "appInfo is null");
            return;
        }

        String aProps = directSearchApp.getInstallType();
        // Modes 53 and 54 always report install type "0" instead of the saved one, so their first
        // argument never becomes the landing-page value.
        if (StringUtils.equal(mode, REPORT_MODE_54) || StringUtils.equal(mode, REPORT_MODE_53)) {
            aProps = "0";
        }
        ReportData reportData = new ReportData.ReportDataBuilder()
            .withSessionId(directSearchApp.getSessionId())
            .withAbsolutePos(directSearchApp.getAbsolutePos())
            .withRelativePos(directSearchApp.getRelativePos())
            .withAppStatusType(typeCode)
            .withResultCode(typeStatus)
            .withKey(directSearchApp.getSearchKey())
            .withSearchReqId(directSearchApp.getSearchReqId())
            .withInstallType(aProps)
            .build();
        // Goes through reportAgdStatus, so the events are sent with time -1L and a null "from".
        reportAgdStatus(appInfo, monitorId, reportData, mode);
    }

    /**
     * report app status.
     *
     * @param requestId requestId
     * @param monitorId monitorId
     * @param mode mode
     * @param typeCode typeCode
     * @param typeStatus typeStatus
     */
    public static void reportAppStatusByRequestId(String requestId, String monitorId, String mode,
        final int typeCode, final int typeStatus) {
        // The checks run in order: empty id, then non-search-app request, then empty mode, and
        // each returns before the database is queried.
        if (TextUtils.isEmpty(requestId)) {
            Logger.errorLog(LOG_TAG, "requestId is null");
            return;
        }
        if (!SearchAppDownloadUtils.isSearchAppRequest(requestId)) {
            Logger.infoLog(LOG_TAG, "is not directSearchApp");
            return;
        }
        if (TextUtils.isEmpty(mode)) {
            return;
        }

        DirectSearchAppManager.getInstance().queryApp(requestId).
            thenAccept(databaseResult -> onSearchResultForAppStatus(mode, typeCode, typeStatus,
                monitorId, databaseResult));
    }

    /**
     * report app status without report time.
     *
     * @param appInfo appinfo
     * @param monitorId monitorId
     * @param reportData reportData
     * @param mode mode
     */
    public static void reportAppStatusImmediate(AppInfo appInfo, @Nullable String monitorId, ReportData reportData,
        String mode) {
        if (reportData == null) {
            return;
        }
        // Every immediate status report is tagged with from type 5 and sent without a timestamp.
        final String from = SOURCE_TYPE_5;
        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildAppMediaMetricsWithInstallType(mode, appInfo,
            monitorId, reportData, from, reportData.getInstallType());
        EventReporter.getInstance().reportEvent(10010, mediaSearchMetrics);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = buildAppFullMetricsWithInstallType(mode,
            appInfo, monitorId, reportData, from, reportData.getInstallType());
        EventReporter.getInstance().reportEvent(30002, fullSearchMetrics);
    }

    /**
     * report event: downloadReport.
     *
     * @param appInfo appinfo
     * @param monitorId monitorId
     * @param reportData reportData
     * @param time time
     */
    public static void reportAppDownload(AppInfo appInfo, String monitorId, @Nullable ReportData reportData,
        long time) {
        // appInfo is read without a check, and event 411 and the "install" click go out before the
        // reportData check. A null reportData therefore still sends both.
        Logger.infoLog(LOG_TAG, "downloadReport");
        SearchReportKeys.SearchMonitorMetrics searchMonitorMetrics = new SearchReportKeys.SearchMonitorMetrics(
            appInfo.getAppId(), appInfo.getPkgName(), monitorId, appInfo.getAdId(), "1");
        EventReporter.getInstance().reportEvent(411, searchMonitorMetrics);

        AgReportUtils.reportClick(appInfo, "install");

        if (reportData == null) {
            return;
        }

        // Mode 3 with install type "0" and from type 1.
        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildAppMediaMetrics(REPORT_MODE_3,
            appInfo, monitorId, reportData, SOURCE_TYPE_1);
        EventReporter.getInstance().reportEventAt(10010, mediaSearchMetrics, time);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = buildAppFullMetrics(REPORT_MODE_3,
            appInfo, monitorId, reportData, SOURCE_TYPE_1);
        EventReporter.getInstance().reportEventAt(30002, fullSearchMetrics, time);
    }

    /**
     * report event: downloadCancelReport.
     *
     * @param appInfo appinfo
     * @param monitorId monitorId
     * @param reportData reportData
     * @param time time
     */
    public static void reportDownloadCancel(@Nullable AppInfo appInfo, String monitorId,
        @Nullable ReportData reportData, long time) {
        Logger.infoLog(LOG_TAG, "downloadCancelReport");

        // Cancel is reported as mode 24 through the factor path, which needs both appInfo and
        // reportData.
        reportDirectSearchAppFactorInfo(REPORT_MODE_24, appInfo, monitorId, reportData, time);
    }

    /**
     * report event: downloadClickPermission.
     *
     * @param appInfo appinfo
     * @param requestId requestId
     * @param reportData reportData
     * @param time time
     */
    public static void reportDownloadClickPermission(@Nullable AppInfo appInfo, String requestId,
        @NonNull ReportData reportData, long time) {
        Logger.infoLog(LOG_TAG, "downloadClickPermission");
        // The request id is passed as the monitor id of mode 25.
        reportDirectSearchAppFactorInfo(REPORT_MODE_25, appInfo, requestId, reportData, time);
    }

    /**
     * report event: downloadClickPrivacy.
     *
     * @param appInfo appinfo
     * @param requestId requestId
     * @param reportData reportData
     * @param time time
     */
    public static void reportDownloadClickPrivacy(@Nullable AppInfo appInfo, String requestId,
        @NonNull ReportData reportData, long time) {
        Logger.infoLog(LOG_TAG, "downloadClickPrivacy");
        // The request id is passed as the monitor id of mode 26.
        reportDirectSearchAppFactorInfo(REPORT_MODE_26, appInfo, requestId, reportData, time);
    }

    /**
     * report event: downloadClickDetail.
     *
     * @param appInfo appinfo
     * @param requestId requestId
     * @param reportData reportData
     * @param time time
     */
    public static void reportDownloadClickDetail(@Nullable AppInfo appInfo, String requestId,
        @NonNull ReportData reportData, long time) {
        Logger.infoLog(LOG_TAG, "downloadClickDetail");
        // The request id is passed as the monitor id of mode 27.
        reportDirectSearchAppFactorInfo(REPORT_MODE_27, appInfo, requestId, reportData, time);
    }

    /**
     * report app click by request id.
     *
     * @param requestId requestId
     * @param mode mode
     * @param eventId eventId
     * @param from from
     */
    public static void reportAppClickOpen(@Nullable String requestId, @NonNull String mode, int eventId,
        @NonNull String from) {
        // Null and empty ids are rejected before the asynchronous lookup of the saved row.
        if (requestId == null || StringUtils.isEmpty(requestId)) {
            Logger.errorLog(LOG_TAG, "reportAppClickOpen but requestId is null");
            return;
        }
        DirectSearchAppManager.getInstance().queryApp(requestId).
            thenAccept(databaseResult -> onClickOpenResult(mode, from, eventId, databaseResult));
    }

    /**
     * Rebuilds the report context from the saved row and sends the mode with install type "0" and
     * a fresh UUID monitor id. It then sends the caller's event id with the app id, package and
     * "from". A missing row or unparsable app info stops it with a warning.
     */
    private static void onClickOpenResult(String mode, String from, int eventId,
        Promise.Result<DirectSearchApp> result) {
        if ((result == null) || (result.getResult() == null)) {
            Logger.warnLog(LOG_TAG, "return result is null");
            return;
        }
        DirectSearchApp directSearchApp = result.getResult();

        AppInfo appInfo = DirectSearchApp.parseAppInfo(directSearchApp.getAppInfo());
        if (appInfo == null) {
            Logger.warnLog(LOG_TAG, "appInfo is null");
            return;
        }

        ReportData reportData = new ReportData.ReportDataBuilder()
            .withSessionId(directSearchApp.getSessionId())
            .withAbsolutePos(directSearchApp.getAbsolutePos())
            .withRelativePos(directSearchApp.getRelativePos())
            .withKey(directSearchApp.getSearchKey())
            .withSearchReqId(directSearchApp.getSearchReqId())
            .withInstallType(directSearchApp.getInstallType())
            .build();

        String monitorId = StringUtils.generateUUID();
        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildAppMediaMetrics(mode,
            appInfo, monitorId, reportData, from);
        EventReporter.getInstance().reportEvent(10010, mediaSearchMetrics);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = buildAppFullMetrics(mode,
            appInfo, monitorId, reportData, from);
        EventReporter.getInstance().reportEvent(30002, fullSearchMetrics);

        SearchReportKeys.AppInfoMetrics appInfoMetrics
            = new SearchReportKeys.AppInfoMetrics(appInfo.getAppId(), appInfo.getPkgName(), from);
        EventReporter.getInstance().reportEvent(eventId, appInfoMetrics);
    }

    /**
     * report event: common agd report.
     *
     * @param appInfo appinfo
     * @param monitorId monitorId
     * @param reportData reportData
     * @param exposeState exposeState
     * @param time time
     */
    public static void reportAppExpose(@Nullable AppInfo appInfo, String monitorId, @Nullable ReportData reportData,
        @Nullable String exposeState, long time) {
        // The expose state is both the mode of the two search events and the key that
        // reportExposeBiEvent uses to pick an event id.
        Logger.infoLog(LOG_TAG, "appExpose state =" + exposeState);
        if (reportData == null) {
            return;
        }

        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildAppMediaMetrics(exposeState,
            appInfo, monitorId, reportData, SOURCE_TYPE_1);
        EventReporter.getInstance().reportEventAt(10010, mediaSearchMetrics, time);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = buildAppFullMetrics(exposeState,
            appInfo, monitorId, reportData, SOURCE_TYPE_1);
        EventReporter.getInstance().reportEventAt(30002, fullSearchMetrics, time);
        // Runs only after reportData passed its check, so a null reportData suppresses this event
        // too.
        reportExposeBiEvent(appInfo, exposeState, time);
    }

    /**
     * report event: report monitor bi.
     *
     * @param appInfo appinfo
     * @param exposeState exposeState
     * @param reportTime reportTime
     */
    public static void reportExposeBiEvent(@Nullable AppInfo appInfo, @Nullable String exposeState, long reportTime) {
        // Maps expose states 17 to 21 to events 500 to 504. For example, state "19" sends event
        // 502 at reportTime. Other states, and a missing appInfo or state, send nothing.
        if (appInfo == null) {
            Logger.warnLog(LOG_TAG, "reportExposeBiEvent but appInfo is null");
            return;
        }
        if (exposeState == null || TextUtils.isEmpty(exposeState)) {
            Logger.warnLog(LOG_TAG, "reportExposeBiEvent but exposeState is null");
            return;
        }
        int eventId;
        switch (exposeState) {
            case REPORT_MODE_17:
                eventId = 500;
                break;
            case REPORT_MODE_18:
                eventId = 501;
                break;
            case REPORT_MODE_19:
                eventId = 502;
                break;
            case REPORT_MODE_20:
                eventId = 503;
                break;
            case REPORT_MODE_21:
                eventId = 504;
                break;
            default:
                Logger.infoLog(LOG_TAG, "get default exposeState");
                return;
        }
        // The monitor id and ad id slots are empty strings, and the last argument is fixed at "1".
        SearchReportKeys.SearchMonitorMetrics searchMonitorMetrics = new SearchReportKeys.SearchMonitorMetrics(
            appInfo.getAppId(), appInfo.getPkgName(), "", "", "1");
        EventReporter.getInstance().reportEventAt(eventId, searchMonitorMetrics, reportTime);
    }

    /**
     * reportNovelClickWithFastApp.
     *
     * @param isFastAppStyle isFastAppStyle
     * @param appInfo appinfo
     * @param reportData reportData
     * @param reportTime reportTime
     */
    public static void reportNovelDetailClickWithFastApp(boolean isFastAppStyle, @Nullable AppInfo appInfo,
        @Nullable ReportData reportData, long reportTime) {
        Logger.infoLog(LOG_TAG, "clickNovelDetailReport");
        if (reportData == null) {
            Logger.errorLog(LOG_TAG, "novel detail click report but reportData is null");
            return;
        }
        // Mode "142" for fast-app style and "122" otherwise. Both flags are false, so the url
        // comes from the forward url or the intent.
        String mode = isFastAppStyle ? EXPOSE_FAST_APP_AND_SERVICE_SERVICE : CLICK_NOVEL_DETAIL_SHORT;
        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildFastAppMediaMetrics(isFastAppStyle,
            mode, appInfo, reportData, false, false);
        EventReporter.getInstance().reportEventAt(10010,
            mediaSearchMetrics, reportTime);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = buildFastAppFullMetrics(isFastAppStyle,
            mode, appInfo, reportData, false, false);
        EventReporter.getInstance().reportEventAt(30002,
            fullSearchMetrics, reportTime);
    }

    /**
     * Picks the url sent with fast-app cards. With isClick the candidates are the second url and
     * the download url, otherwise the forward url and the intent. The package-side url wins only
     * when its schema is available and the card is not fast-app style, and isExpose replaces the
     * choice with the download url. The first argument is from type 5 for fast-app style and 4
     * otherwise.
     */
    private static ReportMetrics.MediaSearchMetrics buildFastAppMediaMetrics(boolean isFastAppStyle,
        @NonNull String mode, @Nullable AppInfo appInfo, @NonNull ReportData reportData, boolean isClick,
        boolean isExpose) {
        String absolutePos = String.valueOf(reportData.getAbsolutePos());
        String relativePos = String.valueOf(reportData.getRelativePos());

        String from = isFastAppStyle ? SOURCE_TYPE_5 : SOURCE_TYPE_4;
        if (appInfo != null) {
            final String intentUrl = isClick ? appInfo.getDownUrl() : appInfo.getIntent();
            final String packageUrl = isClick ? appInfo.getSecondUrl() : appInfo.getForwardUrl();

            // prefer the second url when its schema is available, except for fast apps
            final String finalUrl = DirectSearchRedirectManager.getInstance().isSchemaUrlAvailable(packageUrl)
                && !isFastAppStyle ? packageUrl : intentUrl;
            final String nextUrl = isExpose ? appInfo.getDownUrl() : finalUrl;

            return new ReportMetrics.MediaSearchMetrics(from,
                appInfo.getAppId(), nextUrl, mode, appInfo.getPkgName(), null, null, null,
                absolutePos, relativePos, SOURCE_TYPE_1, null, null);
        }
        // Without appInfo, no url or app fields are sent, but the mode and positions still are.
        return new ReportMetrics.MediaSearchMetrics(from,
            null, null, mode, null, null, null, null,
            absolutePos, relativePos, SOURCE_TYPE_1, null, null);
    }

    /**
     * Mirrors the media builder's url choice and first argument, and adds the session id, key and
     * search request id.
     */
    private static ReportMetrics.FullSearchMetrics buildFastAppFullMetrics(boolean isFastAppStyle,
        @Nullable String mode, @Nullable AppInfo appInfo, @NonNull ReportData reportData, boolean isClick,
        boolean isExpose) {
        String absolutePos = String.valueOf(reportData.getAbsolutePos());
        String relativePos = String.valueOf(reportData.getRelativePos());

        String from = isFastAppStyle ? SOURCE_TYPE_5 : SOURCE_TYPE_4;
        if (appInfo != null) {
            final String intentUrl = isClick ? appInfo.getDownUrl() : appInfo.getIntent();
            final String packageUrl = isClick ? appInfo.getSecondUrl() : appInfo.getForwardUrl();

            // prefer the second url when its schema is available, except for fast apps
            final String finalUrl = DirectSearchRedirectManager.getInstance().isSchemaUrlAvailable(packageUrl)
                && !isFastAppStyle ? packageUrl : intentUrl;
            final String nextUrl = isExpose ? appInfo.getDownUrl() : finalUrl;

            return new ReportMetrics.FullSearchMetrics(from,
                appInfo.getAppId(), mode, appInfo.getPkgName(), null, null, null,
                reportData.getSessionId(), absolutePos, relativePos, reportData.getKey(),
                reportData.getSearchReqIdValue(), SOURCE_TYPE_1, null, null, nextUrl);
        }
        return new ReportMetrics.FullSearchMetrics(from,
            null, mode, null, null, null, null, reportData.getSessionId(),
            absolutePos, relativePos, reportData.getKey(),
            reportData.getSearchReqIdValue(), SOURCE_TYPE_1, null, null, null);
    }

    /**
     * reportDirectSearchAppFactorInfo.
     *
     * @param mode mode
     * @param appInfo appinfo
     * @param monitorId monitorId
     * @param reportData reportData
     * @param reportTime reportTime
     */
    public static void reportDirectSearchAppFactorInfo(String mode, @Nullable AppInfo appInfo, String monitorId,
        @Nullable ReportData reportData, long reportTime) {
        // Needs both appInfo and reportData. It overwrites the caller's install type with "0000",
        // so the same ReportData object keeps that value after the call.
        Logger.infoLog(LOG_TAG, "handleAppFactorInfoReport for " + mode);
        if (reportData == null || appInfo == null) {
            return;
        }
        reportData.setInstallType("0000");
        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildAppMediaMetricsWithInstallType(mode, appInfo,
            monitorId, reportData, SOURCE_TYPE_1, reportData.getInstallType());
        EventReporter.getInstance().reportEventAt(10010, mediaSearchMetrics, reportTime);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = buildAppFullMetricsWithInstallType(mode, appInfo,
            monitorId, reportData, SOURCE_TYPE_1, reportData.getInstallType());
        EventReporter.getInstance().reportEventAt(30002, fullSearchMetrics, reportTime);
    }

    /**
     * saveDirectSearchApp.
     *
     * @param requestId requestId
     * @param appInfo appInfo
     * @param reportData reportData
     * @param installType installType
     */
    public static void saveDirectSearchApp(@NonNull String requestId, @Nullable AppInfo appInfo,
        @Nullable ReportData reportData, @Nullable String installType) {
        // Missing report data is stored as empty strings and -1 positions. appInfo is stored as
        // its Gson JSON, which parseAppInfo later reads back.
        String sessionId = (reportData == null) ? "" : reportData.getSessionId();
        int absolutePos = (reportData == null) ? NO_VALUE : reportData.getAbsolutePos();
        int relativePos = (reportData == null) ? NO_VALUE : reportData.getRelativePos();
        String key = (reportData == null) ? "" : reportData.getKey();
        String searchId = (reportData == null) ? "" : reportData.getSearchReqIdValue();
        DirectSearchAppManager.getInstance().saveApp(requestId, GsonUtils.instance().toJson(appInfo), sessionId,
            absolutePos, relativePos, key, searchId, installType);
    }

    /**
     * Ignores empty ids and ids already stored, logging both cases as errors, so the list holds
     * each id at most once from this method.
     */
    private static void saveRequestId(String requestId) {
        if (TextUtils.isEmpty(requestId) || savedRequestIds.contains(requestId)) {
            Logger.errorLog(LOG_TAG, "requestId is null or has save id");
            return;
        }
        savedRequestIds.add(requestId);
    }

    /**
     * Returns true only for the first caller after saveRequestId stored the id. Empty ids return
     * false.
     */
    private static boolean consumeSavedRequestId(String requestId) {
        if (TextUtils.isEmpty(requestId)) {
            Logger.errorLog(LOG_TAG, "requestId is null");
            return false;
        }
        // The remove is a single atomic step on the shared list, so only one callback can take
        // the id.
        return savedRequestIds.remove(requestId);
    }

    /**
     * reportAppOther.
     *
     * @param appInfo appInfo
     * @param monitorId monitorId
     * @param reportData reportData
     * @param status status
     * @param reportTime reportTime
     */
    public static void reportAppOther(@Nullable AppInfo appInfo, String monitorId,
        @Nullable ReportData reportData, @Nullable String status, long reportTime) {
        // The "install" click is sent before the reportData check. The status string then serves
        // as the mode, with install type "0" and from type 1.
        Logger.infoLog(LOG_TAG, "clickAppOther status: " + status);
        AgReportUtils.reportClick(appInfo, "install");
        if (reportData == null) {
            return;
        }

        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = buildAppMediaMetrics(status, appInfo,
            monitorId, reportData, SOURCE_TYPE_1);
        EventReporter.getInstance().reportEventAt(10010, mediaSearchMetrics, reportTime);
        ReportMetrics.FullSearchMetrics fullSearchMetrics = buildAppFullMetrics(status, appInfo,
            monitorId, reportData, SOURCE_TYPE_1);
        EventReporter.getInstance().reportEventAt(30002, fullSearchMetrics, reportTime);
    }

    /**
     * setCurrentSearchReqId.
     *
     * @param searchReqId searchReqId
     */
    public static void setCurrentSearchReqId(String searchReqId) {
        // Replaces the id that service reports must match. Until it is set, only a null id matches
        // it.
        currentSearchReqId = searchReqId;
    }

    /**
     * reportWithCallback.
     *
     * @param requestId requestId
     * @param appInfo appInfo
     * @param monitorId monitorId
     * @param reportData reportData
     * @param status status
     * @param callback callback
     * @param reportTime reportTime
     */
    public static void reportWithCallback(@Nullable String requestId, @Nullable AppInfo appInfo,
        String monitorId, @Nullable ReportData reportData, @Nullable String status,
        @NonNull DirectSearchReportCallback callback, long reportTime) {
        // Without a request id or reportData there is nothing to look up, so the callback runs at
        // once with the caller's values.
        if (TextUtils.isEmpty(requestId) || reportData == null) {
            callback.doReport(appInfo, monitorId, reportData, status, reportTime);
            return;
        }

        DirectSearchAppManager.getInstance().queryApp(requestId).
            thenAccept(databaseResult -> onDoReportResult(callback, appInfo, monitorId, reportData,
                status, reportTime, databaseResult));
    }

    /**
     * When a saved row exists, its session id, search request id and install type overwrite the
     * caller's ReportData before the callback runs. With no row, the callback gets the data
     * unchanged.
     */
    private static void onDoReportResult(DirectSearchReportCallback callback, AppInfo appInfo, String monitorId,
        ReportData reportData, String status, long reportTime, Promise.Result<DirectSearchApp> result) {
        if ((result == null) || (result.getResult() == null)) {
            callback.doReport(appInfo, monitorId, reportData, status, reportTime);
            return;
        }
        DirectSearchApp directSearchApp = result.getResult();

        reportData.setSessionId(directSearchApp.getSessionId());
        reportData.setSearchReqId(directSearchApp.getSearchReqId());
        reportData.setInstallType(directSearchApp.getInstallType());
        callback.doReport(appInfo, monitorId, reportData, status, reportTime);
    }

    /**
     * download case reporting.
     *
     * @param downloadItem downloadItem
     * @param from from
     * @param clickOperationMode clickOperationMode
     */
    public static void reportByDownloadItem(@NonNull DownloadItem downloadItem, @NonNull String from,
        int clickOperationMode) {
        String reportMode = "";
        int eventId = ZERO_VALUE_INT;
        // Operation 1 maps to mode 6 with event 527, 2 to 14 with 497, and 3 to 15 with 498.
        // Operation 4 gives 22 with 538 for a failed download or 23 with 539 for a failed install,
        // and any other state leaves both unset.
        switch (clickOperationMode) {
            case 1:
                reportMode = REPORT_MODE_6;
                eventId = 527;
                break;
            case 2:
                reportMode = REPORT_MODE_14;
                eventId = 497;
                break;
            case 3:
                reportMode = REPORT_MODE_15;
                eventId = 498;
                break;
            case 4:
                if (downloadItem.getState() == ItemState.FAIL) {
                    reportMode = REPORT_MODE_22;
                    eventId = 538;
                } else if (downloadItem.getState() == ItemState.INSTALL_FAIL) {
                    reportMode = REPORT_MODE_23;
                    eventId = 539;
                }
                break;
            default:
                Logger.warnLog(LOG_TAG, "doReportByDownloadItem fail, clickOperation is : "
                    + clickOperationMode);
                break;
        }
        // report clickOperation for Recommend, even reportMode is empty
        RecommendReportUtils.reportClickOperation(downloadItem, clickOperationMode);
        // Both a mode and a non-zero event id are needed, so operation 4 in another state, or an
        // unknown operation, sends only the recommend report. The item's guid is used as the
        // request id.
        if (StringUtils.isNotEmpty(reportMode) && eventId != ZERO_VALUE_INT) {
            reportAppClickOpen(downloadItem.getGuid(), reportMode, eventId, from);
        }
    }

    /**
     * Reads the min effective show time of an ad search item.
     *
     * @param searchItem search item
     * @return the time from the ad's data collect params, or the configured default
     */
    public static long getMinEffectiveShowTime(@Nullable EnhancedSearchProvider.SearchCardItem searchItem) {
        // Only product creatives read an ad-supplied time. The chain stops at the first null and
        // falls back to the configured expose time.
        if (searchItem != null && searchItem.isProductCreative()) {
            List<DataCollectParam> params = Optional.ofNullable(searchItem.getCreative())
                .map(ProductCreative::getCreativeData)
                .map(CreativeData::getCreative)
                .map(Creative::getDataCollectParams)
                .orElse(null);
            if (params != null && !ListUtil.isEmpty(params)) {
                DataCollectParam param = params.get(0);
                if (param != null) {
                    Map<String, String> paramMap = param.getParam();
                    if (paramMap != null) {
                        // Once the first param's map exists, its value is used with 1000 passed as
                        // the parseLong default, and the configured time is not consulted even
                        // when the key is absent.
                        return StringUtils.parseLong(paramMap.get(MIN_EFFECTIVE_SHOW_TIME), 1000L);
                    }
                }
            }
            return BrowserSelfCfgCache.getInstance().getSearchDirectExposeTime();
        }
        return BrowserSelfCfgCache.getInstance().getSearchDirectExposeTime();
    }

    /**
     * Build a JSON-encoded string carrying the report data of a search card.
     *
     * @param reportData reportData
     * @param subType subType
     * @param exposeState exposeState
     * @param cardInfo cardInfo
     * @return the JSON string
     */
    @Nullable
    public static String buildReportExtJson(@Nullable ReportData reportData, String subType,
        @Nullable String exposeState, @Nullable SearchCenterCardInfo cardInfo) {
        // Wraps the report data, sub type and expose state, and adds the card's ext info and ad id
        // when a card is given, before serializing to JSON.
        SearchAppReportData searchAppReportData = new SearchAppReportData();
        searchAppReportData.setDirectSearchDownloadReportData(reportData);
        searchAppReportData.setSubType(subType);
        searchAppReportData.setExposeState(exposeState);
        if (cardInfo != null) {
            searchAppReportData.setExtInfo(cardInfo.getExtInfo());
            searchAppReportData.setReportAdId(cardInfo.getAdId());
        }
        return GsonUtils.instance().toJson(searchAppReportData);
    }

    /**
     * Build a JSON-encoded string carrying extended report data with the provided source type.
     *
     * @param downloadItem the download item containing the UniqueId for retrieving extended AD info.
     * @param sourceType the source type code, mapped by {@link #mapSourceCode(int)}.
     * @return a JSON string with the "from" field set to the mapped source value, or null if the
     * extended AD info could not be parsed.
     */
    @Nullable
    public static String buildExtJsonWithSource(@NonNull DownloadItem downloadItem, int sourceType) {
        // Reads the stored extension JSON for the item's unique id from AdService, sets its "from"
        // field to the mapped source and serializes it again. The method returns null when parsing
        // yields nothing.
        String from = mapSourceCode(sourceType);
        String extJson = AdService.instance().getExtInfo(downloadItem.getUniqueId());
        SearchAppReportData reportData = GsonUtils.instance().fromJson(extJson, SearchAppReportData.class);
        if (reportData != null) {
            reportData.setFrom(from);
            return GsonUtils.instance().toJson(reportData);
        }
        return null;
    }

    /**
     * Maps an integer source code to the string constant used for search app source tracking.
     *
     * @param sourceCode The integer code representing the source type.
     * @return SOURCE_TYPE_2, SOURCE_TYPE_3 or SOURCE_TYPE_4 for the codes 1, 2 and 3; SOURCE_TYPE_1 for
     * any other code.
     */
    @NonNull
    public static String mapSourceCode(int sourceCode) {
        // For example, code 2 returns "3", while codes 0, 4 and negative codes fall to "1".
        switch (sourceCode) {
            case 1:
                return SOURCE_TYPE_2;
            case 2:
                return SOURCE_TYPE_3;
            case 3:
                return SOURCE_TYPE_4;
            default:
                return SOURCE_TYPE_1;
        }
    }

    /**
     * 直达信息回调.
     */
    public interface DirectSearchReportCallback {
        /**
         * on do report.
         *
         * @param appInfo appInfo.
         * @param uuid UUID.
         * @param reportData reportData.
         * @param status status.
         * @param reportTime reportTime.
         */
        void doReport(@Nullable AppInfo appInfo, @NonNull String uuid, @Nullable ReportData reportData,
            @Nullable String status, long reportTime);
    }

    public interface DirectPpsSearchReportCallback {
        /**
         * 进行 Pps 上报
         *
         * @param requestId requestId
         */
        void call(String requestId);
    }
}
