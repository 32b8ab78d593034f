/*
 * Receives ad report callbacks and turns them into app-search report events. onReport parses the
 * ext JSON into SearchAppReportData, checks that ReportData and subType are present, and passes
 * everything to reportProductCreative. That method maps the subType and mode to an expose state
 * with mapExposeState and reads the app id and package from the creative's ApkInfo. It then fires
 * any per-mode app events through reportAppEvent, and finally sends a MediaSearchMetrics under
 * 10010 and a FullSearchMetrics under 30002, both carrying one generated monitor id. onErrorReport
 * sends a parse-failure report and onAdSeekReport does nothing; the class shares no mutable state.
 */
package com.huawei.browser.search.appsearch.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.ad.AppMonitorReporter;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.SearchReportKeys.AppInfoMetrics;
import com.huawei.browser.report.model.SearchReportKeys.SearchMonitorMetrics;
import com.huawei.browser.report.model.ReportMetrics.FullSearchMetrics;
import com.huawei.browser.report.model.ReportMetrics.MediaSearchMetrics;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.feedskit.ad.api.ReportAdListener;
import com.huawei.feedskit.ad.data.PpsAdErrorInfo;
import com.huawei.feedskit.ad.data.PreCheckResult;
import com.huawei.feedskit.data.model.inventory.ApkInfo;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.CreativeData;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.detailpage.report.PpsParseFailedReport;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Optional;

/**
 * Pps上报
 */
public class DirectPpsReportListener implements ReportAdListener {
    private static final String LOG_TAG = "DirectPpsReportListener";

    /**
     * Expose codes used only for subType "9". In mapExposeState, modes 0 and 1 give 181 and 182,
     * modes 2 to 9 give 185 to 192 in order, and mode 15 gives 184.
     */
    private static final String CODE_181 = "181";
    private static final String CODE_182 = "182";
    private static final String CODE_184 = "184";
    private static final String CODE_185 = "185";
    private static final String CODE_186 = "186";
    private static final String CODE_187 = "187";
    private static final String CODE_188 = "188";
    private static final String CODE_189 = "189";
    private static final String CODE_190 = "190";
    private static final String CODE_191 = "191";
    private static final String CODE_192 = "192";

    /**
     * Passed as the source argument of every metrics object built by buildAppReport and
     * buildProductReport; the subType "9" branch of reportProductCreative passes null in that slot
     * instead.
     */
    private static final String SOURCE_PPS = "3";

    /**
     * Builds the full-search metrics for the direct path. Session id, key and search request id
     * come from data rather than from separate arguments. Slots this path does not fill are passed
     * as null.
     */
    private static FullSearchMetrics buildAppReport(String subType, @Nullable String sourceId,
            @NonNull String eventType, @Nullable String merchInfo, @Nullable String extInfo,
            @Nullable String adId, String pos, String relativePos, String entrance,
            @NonNull ReportData data, @Nullable String from, String monitorId) {
        // The argument order of FullSearchMetrics differs from this method's own parameter order
        // (monitorId moves up next to adId), so check positions when adding a field.
        return new FullSearchMetrics(subType, sourceId, eventType, merchInfo, extInfo, adId,
            monitorId, data.getSessionId(), pos, relativePos, data.getKey(),
            data.getSearchReqIdValue(), BrowserTextUtils.nullToEmpty(from), null, SOURCE_PPS, null,
            entrance);
    }

    /**
     * Builds the media-search counterpart of buildAppReport from the same values minus the
     * ReportData-derived session id, key and request id; the third constructor slot is always null
     * here.
     */
    private static MediaSearchMetrics buildProductReport(String subType, @Nullable String appId,
            @NonNull String eventType, @Nullable String pkgName, @Nullable String extInfo,
            @Nullable String adid, String pos, String relativePos, String entrance,
            @Nullable String from, String monitorId) {

        return new MediaSearchMetrics(subType, appId, null, eventType, pkgName, extInfo,
            adid, monitorId, pos, relativePos, BrowserTextUtils.nullToEmpty(from),
            null, SOURCE_PPS, entrance);
    }

    /**
     * Returns "" for any mode not listed and for any subType other than "9", "0" or "6". The caller
     * drops the report on an empty result. Only subType "0" or "6" with mode 0 keeps the passed-in state,
     * and a null or empty passed-in state is dropped as well.
     */
    @Nullable
    private String mapExposeState(String subType, int mode, @Nullable String exposeState) {
        // Example: subType "9" with mode 2 gives "185". Mode 0 ignores the passed-in state here,
        // unlike subTypes "0" and "6".
        if (TextUtils.equals(subType, "9")) {
            switch (mode) {
                case 0:
                    exposeState = CODE_181;
                    break;
                case 1:
                    exposeState = CODE_182;
                    break;
                case 2:
                    exposeState = CODE_185;
                    break;
                case 3:
                    exposeState = CODE_186;
                    break;
                case 4:
                    exposeState = CODE_187;
                    break;
                case 5:
                    exposeState = CODE_188;
                    break;
                case 6:
                    exposeState = CODE_189;
                    break;
                case 7:
                    exposeState = CODE_190;
                    break;
                case 8:
                    exposeState = CODE_191;
                    break;
                case 9:
                    exposeState = CODE_192;
                    break;
                case 15:
                    exposeState = CODE_184;
                    break;
                default:
                    exposeState = "";
            }
        } else if (TextUtils.equals(subType, "0") || TextUtils.equals(subType, "6")) {
            // Example: mode 3 gives "14" and modes 18 to 20 give "25" to "27". Subtype "9" has no
            // mapping for modes 18 to 20, so those modes are kept only for "0" and "6".
            switch (mode) {
                case 0:
                    // 沿用传入的曝光状态
                    break;
                case 1:
                    exposeState = "2";
                    break;
                case 2:
                    exposeState = "3";
                    break;
                case 3:
                    exposeState = "14";
                    break;
                case 4:
                    exposeState = "15";
                    break;
                case 5:
                    exposeState = "24";
                    break;
                case 6:
                    exposeState = "4";
                    break;
                case 7:
                    exposeState = "22";
                    break;
                case 8:
                    exposeState = "5";
                    break;
                case 9:
                    exposeState = "23";
                    break;
                case 15:
                    exposeState = "6";
                    break;
                case 18:
                    exposeState = "25";
                    break;
                case 19:
                    exposeState = "26";
                    break;
                case 20:
                    exposeState = "27";
                    break;
                default:
                    exposeState = "";
            }
        } else {
            exposeState = "";
        }
        return exposeState;
    }

    private void reportProductCreative(@NonNull String subType,
            int mode, @NonNull ProductCreative productCreative, @NonNull ReportData reportData,
            @Nullable String searchReqID, @Nullable String exposeState, @Nullable String extInfo,
            @Nullable String from, @Nullable String adid) {
        // The mapped value replaces the caller's state. An empty result returns here, before
        // reportAppEvent, so a dropped report sends no app event either.
        exposeState = mapExposeState(subType, mode, exposeState);
        if (TextUtils.isEmpty(exposeState)) {
            Logger.infoLog(LOG_TAG, "unknown subType: " + subType + " mode: " + mode);
            return;
        }
        String appId;
        String pkgName;
        // Follows creative data, then creative, then ApkInfo, stopping at the first null. Without
        // an ApkInfo the report still goes out with a null app id and package name.
        ApkInfo info = Optional.ofNullable(productCreative.getCreativeData())
            .map(CreativeData::getCreative)
            .map(Creative::getApkInfo)
            .orElse(null);
        if (info == null) {
            Logger.infoLog(LOG_TAG, "local apkInfo is error!");
            appId = null;
            pkgName = null;
        } else {
            appId = info.getAppId();
            pkgName = info.getPackageName();
        }
        String pos = String.valueOf(reportData.getAbsolutePos());
        String relativePos = String.valueOf(reportData.getRelativePos());
        // The entrance comes from the creative's own trace info, not from the trafficTraceInfo
        // field of reportData.
        String entrance = productCreative.getTrafficTraceInfo();

        // Used only by the mode-0 exposure event that reportAppEvent sends for subType "0".
        long requestTime = System.currentTimeMillis();
        AppInfo appInfo = new AppInfo();
        appInfo.setAppId(appId);
        appInfo.setPkgName(pkgName);
        appInfo.setAdId(adid);
        // Per-mode app events go out before the search metrics and always receive the unmodified
        // from value.
        reportAppEvent(subType, mode, appInfo, exposeState, requestTime, from);
        String refer = from;
        // States "5" and "4" come from subType "0" or "6" modes 8 and 6. For these, the referrer is
        // cleared from the search metrics only.
        if (TextUtils.equals(exposeState, "5")
            || TextUtils.equals(exposeState, "4")) {
            refer = null;
        }
        // Both metrics sent below carry this one id.
        String monitorId = StringUtils.generateUUID();
        // The subType "9" branch builds its metrics inline. It puts "1" where the direct path puts
        // the referrer, leaves the source slot null, and uses the searchReqID argument.
        if (TextUtils.equals(subType, "9")) {
            MediaSearchMetrics mediaMetrics = new MediaSearchMetrics("9", appId, null,
                exposeState, pkgName, extInfo, adid, monitorId, pos, relativePos,
                "1", null, null, entrance);

            EventReporter.getInstance().reportEvent(10010, mediaMetrics);
            FullSearchMetrics fullSearchMetrics = new FullSearchMetrics("9", appId,
                exposeState, pkgName, extInfo, adid, monitorId, reportData.getSessionId(), pos,
                relativePos, reportData.getKey(), searchReqID, "1", null, null, null, entrance);
            EventReporter.getInstance().reportEvent(30002, fullSearchMetrics);
        } else if (TextUtils.equals(subType, "0")) {
            // Subtypes "0" and "6" take the same path and differ only in the subType string they
            // pass.
            reportDirect("0", appId,
                exposeState, pkgName, extInfo, adid, pos,
                relativePos, entrance, reportData, refer, monitorId);
        } else if (TextUtils.equals(subType, "6")) {
            reportDirect("6", appId,
                exposeState, pkgName, extInfo, adid, pos,
                relativePos, entrance, reportData, refer, monitorId);
        }
    }

    /**
     * Sends extra app-level events chosen by mode, for subTypes "0" and "6" only; subtype "9" and
     * unlisted modes send nothing here. For "0", mode 0 sends the exposure BI event with eventType
     * and timestamp, modes 6 and 8 go through AppMonitorReporter with actions 4 and 2, and the
     * other listed modes send metrics under a fixed event id. Subtype "6" handles only modes 5 and
     * 18 to 20, with the same ids as "0".
     */
    private void reportAppEvent(String subType, int mode, AppInfo appInfo,
            String eventType, long timestamp, @Nullable String from) {
        if (TextUtils.equals(subType, "0")) {
            String monitorId = StringUtils.generateUUID();
            switch (mode) {
                case 0:
                    DirectSearchReportUtils.reportExposeBiEvent(appInfo, eventType, timestamp);
                    break;
                case 2:
                    EventReporter.getInstance().reportEvent(411,
                        new SearchMonitorMetrics(appInfo.getAppId(), appInfo.getPkgName(),
                            StringUtils.generateUUID(), appInfo.getAdId(), "1"));
                    break;
                case 3:
                    EventReporter.getInstance().reportEvent(497,
                        new AppInfoMetrics(appInfo.getAppId(), appInfo.getPkgName(), from));
                    break;
                case 4:
                    EventReporter.getInstance().reportEvent(498,
                        new AppInfoMetrics(appInfo.getAppId(), appInfo.getPkgName(), from));
                    break;
                case 5:
                    EventReporter.getInstance().reportEvent(705,
                        new AppInfoMetrics(appInfo.getAppId(), appInfo.getPkgName(), from));
                    break;
                case 6:
                    AppMonitorReporter.reportBIAction(4, appInfo, monitorId, "");
                    break;
                case 8:
                    AppMonitorReporter.reportBIAction(2, appInfo, monitorId, "");
                    break;
                case 13:
                    EventReporter.getInstance().reportEvent(499,
                        new AppInfoMetrics(appInfo.getAppId(), appInfo.getPkgName(), from));
                    break;
                case 15:
                    EventReporter.getInstance().reportEvent(527,
                        new AppInfoMetrics(appInfo.getAppId(), appInfo.getPkgName(), from));
                    break;
                case 18:
                    EventReporter.getInstance().reportEvent(706,
                        new AppInfoMetrics(appInfo.getAppId(), appInfo.getPkgName(), from));
                    break;
                case 19:
                    EventReporter.getInstance().reportEvent(707,
                        new AppInfoMetrics(appInfo.getAppId(), appInfo.getPkgName(), from));
                    break;
                case 20:
                    EventReporter.getInstance().reportEvent(708,
                        new AppInfoMetrics(appInfo.getAppId(), appInfo.getPkgName(), from));
                    break;
                default:
            }
        }

        if (TextUtils.equals(subType, "6")) {
            switch (mode) {
                case 5:
                    EventReporter.getInstance().reportEvent(705,
                        new AppInfoMetrics(appInfo.getAppId(), appInfo.getPkgName(), from));
                    break;
                case 18:
                    EventReporter.getInstance().reportEvent(706,
                        new AppInfoMetrics(appInfo.getAppId(), appInfo.getPkgName(), from));
                    break;
                case 19:
                    EventReporter.getInstance().reportEvent(707,
                        new AppInfoMetrics(appInfo.getAppId(), appInfo.getPkgName(), from));
                    break;
                case 20:
                    EventReporter.getInstance().reportEvent(708,
                        new AppInfoMetrics(appInfo.getAppId(), appInfo.getPkgName(), from));
                    break;
                default:
            }
        }
    }

    /**
     * Sends the media metrics under 10010 first and then the full metrics under 30002. Both are
     * built from identical arguments, including the shared monitorId.
     */
    private void reportDirect(String subType,
            @Nullable String sourceId, @NonNull String exposeState, @Nullable String merchInfo,
            @Nullable String extInfo, @Nullable String adId, String pos, String relativePos,
            String entrance, @NonNull ReportData data, @Nullable String from, String monitorId) {
        MediaSearchMetrics productReport = buildProductReport(subType,
            sourceId, exposeState, merchInfo, extInfo, adId, pos,
            relativePos, entrance, from, monitorId);
        EventReporter.getInstance().reportEvent(10010, productReport);

        FullSearchMetrics appReport = buildAppReport(subType, sourceId,
            exposeState, merchInfo, extInfo, adId, pos,
            relativePos, entrance, data, from, monitorId);
        EventReporter.getInstance().reportEvent(30002, appReport);
    }

    /**
     * Pre-check results produce no report.
     */
    @Override
    public void onAdSeekReport(@NonNull PreCheckResult preCheckResult) {
    }

    @Override
    public void onErrorReport(@NonNull PpsAdErrorInfo ppsAdErrorInfo) {
        // Reported with a fixed action name and the error info alone; no search data is needed.
        new PpsParseFailedReport("action_get_inativead_fail", ppsAdErrorInfo).doReport();
    }

    @Override
    public void onReport(int mode, @Nullable ProductCreative creative,
            @Nullable String ext, @Nullable String resourceId) {
        if (creative == null) {
            Logger.infoLog(LOG_TAG, "onReport creative is null");
            return;
        }
        // ext is expected to be JSON in the shape of SearchAppReportData; a null parse result
        // stops the report.
        SearchAppReportData searchAppReportData =
            GsonUtils.instance().fromJson(ext, SearchAppReportData.class);
        if (searchAppReportData == null) {
            Logger.infoLog(LOG_TAG, "onReport ppsReportExt is null");
            return;
        }
        // Each of these checks logs and returns, so reportProductCreative always receives a
        // non-null ReportData and a non-empty subType.
        ReportData reportData = searchAppReportData.getDirectSearchDownloadReportData();
        if (reportData == null) {
            Logger.infoLog(LOG_TAG, "onReport reportData is null");
            return;
        }
        String subType = searchAppReportData.getSubType();
        if (TextUtils.isEmpty(subType)) {
            Logger.infoLog(LOG_TAG, "onReport subType is null");
            return;
        }
        // Read from reportData and passed separately; only the subType "9" branch uses this
        // argument, while the direct path reads the id from reportData again in buildAppReport.
        String biReqIdValue = reportData.getSearchReqIdValue();
        reportProductCreative(subType, mode, creative, reportData, biReqIdValue,
            searchAppReportData.getExposeState(), searchAppReportData.getExtInfo(),
            searchAppReportData.getFrom(), searchAppReportData.getReportAdId());
    }
}
