/*
 * Decides whether a web page download gets app recommendations, fetches them from the config
 * server, and reports parsed package info for downloaded APKs. getRecommendAbandonCode is the
 * shared gate: it returns DEFAULT only when every check passes, and isRecommendNeeded turns that
 * code into a boolean. The switches, wait time and domain blocklist that the checks read are
 * static fields set by applyConfig; until it runs, both switches stay 0, so they are off, and the
 * wait time is 500 ms. getRecommendApps stores a head-info record, then runs the server query on
 * the network executor and hands the list, or null, to the callback. reportAppInfoIfNeeded hashes
 * the file head on the disk executor, then sends the report on the network executor, which reads
 * and deletes that same record by request id.
 */
package com.huawei.browser.download.recommend.webpage;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.SupportConfig;
import com.huawei.browser.configserver.model.RecommendAppConfig;
import com.huawei.browser.database.entities.AppHeadInfoDownloadRecord;
import com.huawei.browser.download.WebDownloadPopupHelper;
import com.huawei.browser.download.apkparse.BriraRio;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.model.DownloadStartRequest;
import com.huawei.browser.download.recommend.AppHeadInfoDownloadProvider;
import com.huawei.browser.download.recommend.PpsReqHelper;
import com.huawei.browser.download.recommend.RecommendAppHelper;
import com.huawei.browser.download.utils.DownloadItemByteReader;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.AccountModeUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.SizeUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.websecure.WebSecureConfigManager;
import com.huawei.feedskit.expose.ExposeDataCollectParam;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

import app.appsearch.model.AppInfo;
import app.appsearch.model.HashList;
import app.appsearch.model.RecommendResponse;
import app.recommend.expose.RecommendAppExposeHelper;
import recommend.DownloadFileInfo;
import recommend.RecommendAppItem;

/**
 * The helper of download page app recommendation
 *
 */
public class WebRecommendAppHelper {
    /**
     * Reasons why no app is recommended for a web page download
     */
    public interface WebPageDownloadRecAbandonCode {
        /**
         * Means there is no reason to abandon; isRecommendNeeded returns true only for this value.
         */
        int DEFAULT = -1;

        int IN_BLOCK_URL_LIST = 1;

        /**
         * Shared by child mode, unsupported environment, empty MIME type, trial mode and non-APK
         * types, so a reported OTHER_ERROR does not tell these cases apart.
         */
        int OTHER_ERROR = 99;

        /**
         * No method here returns SERVER_ERROR or TIME_OUT; reportAbandonCode pairs both of them
         * with the recommend id.
         */
        int SERVER_ERROR = 2;

        int SWITCH_CLOSE = 0;

        int TIME_OUT = 3;
    }

    private static final String TAG = "WebRecommendAppHelper";

    /**
     * Cache key whose value, parsed as a long, sets the minimum effective show time for
     * non-creative items; 1000 is the default handed to the parser.
     */
    private static final String SEARCH_DIRECT_EXPOSE_TIME_KEY = "SearchDirectExposeTime";

    /**
     * Value of a switch that is turned on
     */
    public static final int RECOMMEND_SWITCH_ON = 1;

    /**
     * Recommend switch on the web app download page
     */
    private static int downloadRecommendSwitch;

    /**
     * Time waiting for recommendation for browser download notification
     */
    private static long recommendWaitTime = 500L;

    /**
     * Switch indicating whether to report the downloaded app info
     */
    private static int needReportAppInfo;

    /**
     * Domain blacklist
     */
    @Nullable
    private static List<String> domainBlockList;

    /**
     * Initialize recommendation related variables from the recommendation config
     *
     * @param config Recommendation config
     */
    public static void applyConfig(@androidx.annotation.NonNull RecommendAppConfig config) {
        // Every setting is replaced together; a null blocklist turns domain blocking off, because
        // isDomainInBlockList treats a null list as no match.
        downloadRecommendSwitch = config.getDownloadRecommendSwitch();
        recommendWaitTime = config.getRecommendWaitTime();
        needReportAppInfo = config.getNeedReportAppInfo();
        domainBlockList = config.getDomainBlockList();
    }

    /**
     * Create expose param by
     * {@link RecommendAppExposeHelper#getExposeParamOrDefault(RecommendAppItem)}
     * for creative items, or a default param otherwise
     *
     * @param item recommend item
     * @return Expose data collect param
     */
    public static ExposeDataCollectParam createExposeParam(@Nullable RecommendAppItem item) {
        // Null items and non-creative items share the default path. The show time is read from the
        // cache on each call, so a cache change applies to the next item without reapplying
        // config.
        if (item == null || !item.isFromCreative()) {
            ExposeDataCollectParam param = ExposeDataCollectParam.createDefaultInstance();
            param.setMinEffectiveShowTime(
                    StringUtils.parseLong(
                            BrowserSelfCfgCache.getInstance().getValue(SEARCH_DIRECT_EXPOSE_TIME_KEY),
                            1000L));
            return param;
        }
        return RecommendAppExposeHelper.getExposeParamOrDefault(item);
    }

    private static String getDownloadHost(@androidx.annotation.NonNull DownloadItem downloadItem) {
        // The referrer is preferred, so the reported host is the page the download came from; the
        // download URL's host is used only when the referrer is empty.
        String referrer = downloadItem.getReferrer();
        if (StringUtils.isEmpty(referrer)) {
            return UriUtil.getHostByURI(downloadItem.getUrl());
        } else {
            return UriUtil.getHostByURI(referrer);
        }
    }

    /**
     * Judge whether the download needs recommendation.
     *
     * @param mimeType Type of the downloaded file.
     * @return The abandon code, DEFAULT when the download needs app recommendation.
     */
    public static int getRecommendAbandonCode(@Nullable String mimeType, @Nullable String url) {
        // The order of checks decides the code when several apply: a blocklisted URL with the
        // switch off returns SWITCH_CLOSE, and a non-APK file on a blocklisted domain returns
        // IN_BLOCK_URL_LIST because the MIME check comes last.
        if (ChildModeManager.getInstance().isChildMode()) {
            Logger.infoLog(TAG, "isChildMode, don't need recommend app");
            return WebPageDownloadRecAbandonCode.OTHER_ERROR;
        }
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()
                || ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())
                || RomUtils.isHmsPackage()) {
            Logger.infoLog(TAG, "is not support app recommend");
            return WebPageDownloadRecAbandonCode.OTHER_ERROR;
        }
        boolean isMimeTypeEmpty = StringUtils.isEmpty(mimeType);
        if (isMimeTypeEmpty) {
            Logger.warnLog(TAG, "mimetype is null");
            return WebPageDownloadRecAbandonCode.OTHER_ERROR;
        }
        if (ServiceModeManager.getInstance().isTrialMode()) {
            Logger.warnLog(TAG, "trail mode is on, not support app recommendation");
            return WebPageDownloadRecAbandonCode.OTHER_ERROR;
        }
        if (!isRecommendSwitchOn()) {
            Logger.infoLog(TAG, "recommendSwitch is false");
            return WebPageDownloadRecAbandonCode.SWITCH_CLOSE;
        }
        if (isDomainInBlockList(url, domainBlockList)) {
            Logger.infoLog(TAG, "url is in the blocklist");
            return WebPageDownloadRecAbandonCode.IN_BLOCK_URL_LIST;
        }
        // Only an exact match on the APK MIME type passes; a type with parameters or with other
        // letter case falls through to OTHER_ERROR.
        if (!"application/vnd.android.package-archive".equals(mimeType)) {
            Logger.infoLog(TAG, "isApp is false ");
            return WebPageDownloadRecAbandonCode.OTHER_ERROR;
        }
        return WebPageDownloadRecAbandonCode.DEFAULT;
    }

    @Nullable
    private static List<RecommendAppItem> queryRecommendApps(
            @androidx.annotation.NonNull DownloadFileInfo downloadFileParam) {
        final String ppsReq = PpsReqHelper.getPpsRequestParams();
        // The query is skipped only when the ad request params are empty and AgdClient also
        // reports no support; either one alone is enough to proceed.
        if (TextUtils.isEmpty(ppsReq)
                && !AgdClient.isSupportAgd(AppContextHolder.getAppContext())) {
            Logger.warnLog(TAG, "ppsReq is empty and not support agd");
            return null;
        }
        BasicConfigServer.ConfigResult<RecommendResponse> recommendAppResult =
                ConfigServerClient.getInstance().queryRelatedAppRecommend(downloadFileParam, ppsReq);
        // Any status other than 200 yields null, the same as a missing body, while an empty list
        // from the helper is returned as an empty list.
        if (recommendAppResult.getCode() != 200) {
            Logger.errorLog(
                    TAG,
                    "queryRecommendAppsOnServer fail, error code is " + recommendAppResult.getCode());
            return null;
        }
        RecommendResponse recommendResponse = recommendAppResult.getBody();
        if (recommendResponse == null) {
            Logger.errorLog(TAG, "queryRecommendAppsOnServer is null");
            return null;
        }
        List<RecommendAppItem> items =
                RecommendAppHelper.getRecommendApps(
                        recommendResponse.getRecommendApps(), "webRecommendPpsAdSource");
        // Positions are assigned in list order from 0, so three items get 0, 1 and 2. The counter
        // is an AtomicInteger because a lambda can only capture an effectively final local.
        AtomicInteger index = new AtomicInteger();
        items.forEach(item -> setRecommendIndex(index, item));
        return items;
    }

    /**
     * Query recommendation applications, which need to be async
     *
     * @param downloadFileParam Param of download file
     * @param action Callback of querying recommendation applications.
     * @param url Url for request recommendation
     */
    public static void getRecommendApps(
            @androidx.annotation.NonNull DownloadFileInfo downloadFileParam,
            String mimeType,
            @androidx.annotation.NonNull Action1<List<RecommendAppItem>> action,
            @Nullable String url) {
        Logger.infoLog(TAG, "getRecommendApps");
        // The record is stored before any check runs; sendAppInfoReport later looks it up by
        // request id and deletes it.
        saveHeadInfoRecord(downloadFileParam);
        if (!isRecommendNeeded(getRecommendAbandonCode(mimeType, url))) {
            Logger.infoLog(TAG, "needRecommendApp is false");
            // Both early exits call back synchronously on the caller's thread with null, while the
            // query path calls back later on the network IO thread.
            action.call(null);
            return;
        }
        if (TextUtils.isEmpty(downloadFileParam.getUrl())) {
            Logger.warnLog(TAG, "downloadUrl is empty");
            action.call(null);
            return;
        }
        AppExecutors.getInstance()
                .getNetworkIo()
                .submit(() -> queryAndCallback(action, downloadFileParam));
    }

    private static boolean isRecommendSwitchOn() {
        // In youth mode the configured switch is ignored and the answer comes from the
        // TeenagersConfig JSON instead. A null at any step of the chain gives false; a
        // supportRelatedAppRecommend value of 1 gives true, and 0 or 2 gives false.
        if (AccountModeUtil.isYouthModeActive()) {
            Optional<Boolean> youthModeSwitch =
                    Optional.ofNullable(
                                            GsonUtils.instance()
                                                    .fromJson(
                                                            BrowserSelfCfgCache.getInstance().getValue("TeenagersConfig"),
                                                            SupportConfig.class))
                            .map(SupportConfig::getSupportRelatedAppRecommend)
                            .map(WebRecommendAppHelper::isEqualToOne);
            return youthModeSwitch.orElse(false);
        }
        return downloadRecommendSwitch == RECOMMEND_SWITCH_ON;
    }

    /**
     * Get recommend waiting time
     *
     * @return recommend waiting time (ms)
     */
    public static long getRecommendWaitTime() {
        return recommendWaitTime;
    }

    /** returns the abandon code of the item, DEFAULT if it needs recommendation */
    public static int getAbandonCodeForItem(
            @androidx.annotation.NonNull DownloadStartRequest webDownloadItemData) {
        // An item without a download URL is abandoned before any other check. The blocklist check
        // uses the domain URL rather than the download URL.
        if (TextUtils.isEmpty(webDownloadItemData.getDownloadUrl())) {
            Logger.infoLog(TAG, "needRecommendApp: url is empty");
            return WebPageDownloadRecAbandonCode.OTHER_ERROR;
        }
        return getRecommendAbandonCode(webDownloadItemData.getMimeType(), webDownloadItemData.getDomainUrl());
    }

    private static boolean isDomainInBlockList(
            @Nullable String url, @Nullable List<String> domainBlockList) {
        // A null or empty URL and a null or empty list both mean nothing is blocked.
        if (url == null || StringUtils.isEmpty(url) || domainBlockList == null || ListUtil.isEmpty(domainBlockList)) {
            return false;
        }
        // Only the host is compared; each entry is tested with UrlUtils.isDomainMatch, and the
        // first match returns true.
        String domain = UriUtil.getHostByURI(url);
        for (String domainConfig : domainBlockList) {
            if (UrlUtils.isDomainMatch(domain, domainConfig)) {
                Logger.infoLog(TAG, "domain is in the domainBlockList");
                return true;
            }
        }
        return false;
    }

    /**
     * Repeats the environment, MIME and trial-mode checks of getRecommendAbandonCode but skips
     * child mode, the recommend switch, youth mode and the blocklist. Reporting instead depends on
     * needReportAppInfo being 1 and on an exact APK MIME type, so app info can be reported while
     * recommendation is off.
     */
    private static boolean isNeedReportAppInfo(@Nullable String mimeType) {
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()
                || ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())
                || RomUtils.isHmsPackage()) {
            Logger.infoLog(TAG, "isNeedReportAppInfo, not support app recommend");
            return false;
        }
        boolean isMimeTypeEmpty = StringUtils.isEmpty(mimeType);
        if (isMimeTypeEmpty) {
            Logger.warnLog(TAG, "isNeedReportAppInfo, mimetype is null");
            return false;
        }
        if (ServiceModeManager.getInstance().isTrialMode()) {
            Logger.warnLog(TAG, "isNeedReportAppInfo, trail mode is on, not support app recommendation");
            return false;
        }
        boolean reportAppInfo = RECOMMEND_SWITCH_ON == needReportAppInfo;
        boolean appType = "application/vnd.android.package-archive".equals(mimeType);
        Logger.infoLog(TAG,
                "isNeedReportAppInfo reportAppInfo: " + reportAppInfo + ", appType: " + appType);
        return reportAppInfo && appType;
    }

    private static void setRecommendIndex(AtomicInteger atomicInteger, RecommendAppItem item) {
        // getAndIncrement hands out the current value and then advances it, so the first item gets
        // 0.
        item.setPosition(atomicInteger.getAndIncrement());
    }

    private static void queryAndCallback(Action1<List<RecommendAppItem>> action,
            DownloadFileInfo downloadFileParam) {
        // Runs on the network IO thread; the callback receives null for every failure inside
        // queryRecommendApps.
        List<RecommendAppItem> recommendAppItemList = queryRecommendApps(downloadFileParam);
        action.call(recommendAppItemList);
    }

    private static Boolean isEqualToOne(Integer source) {
        // Compares the unboxed value, so only 1 gives true.
        return source == 1;
    }

    private static void processDownloadItem(DownloadItem downloadItem,
            BriraRio.ApkPackageInfo parseResult) {
        // try-with-resources closes the reader once hashing returns, whether it read the head or
        // exited early; the report submitted by hashDownloadHead only needs the hash, not the
        // reader.
        try (DownloadItemByteReader byteReader = new DownloadItemByteReader(downloadItem);) {
            hashDownloadHead(parseResult, byteReader, downloadItem);
        }
    }

    private static void reportAppInfo(BriraRio.ApkPackageInfo parseResult, String headHash,
            int headSize, DownloadItem downloadItem) {
        // headSize is the configured value passed on from hashDownloadHead, not the number of
        // bytes that were hashed.
        AppInfo appInfo = new AppInfo();
        appInfo.setPackageName(parseResult.getPackageName());
        appInfo.setAppNameList(parseResult.getAppNameList());
        appInfo.setVersionCode(parseResult.getVersionCode());
        appInfo.setVersionName(parseResult.getVersionName());
        appInfo.setSignature(new HashList(parseResult.getSignatures()));
        appInfo.setHeadHash(headHash);
        appInfo.setHeadSize(headSize);
        sendAppInfoReport(appInfo, downloadItem.getRequestId(), getDownloadHost(downloadItem));
    }

    /**
     * Report the parsed app info of a downloaded apk when reporting is enabled
     *
     * @param parseResult the package info parsed from the downloaded apk file
     * @param downloadItem the download item
     */
    public static void reportAppInfoIfNeeded(@androidx.annotation.Nullable BriraRio.ApkPackageInfo parseResult,
            @androidx.annotation.NonNull DownloadItem downloadItem) {
        // The config and MIME check comes before the null check, so a null parse result is logged
        // only when reporting is enabled.
        if (!isNeedReportAppInfo(downloadItem.getMimeType())) {
            Logger.infoLog(TAG, "do not need report app info");
            return;
        }
        if (null == parseResult) {
            Logger.infoLog(TAG, "parseResult is null");
            return;
        }
        // Reading the downloaded file runs on the disk IO executor
        AppExecutors.getInstance()
                .getDiskIo()
                .submit(
                        () ->
                                processDownloadItem(downloadItem, parseResult));
    }

    /**
     * Report abandon code to buz
     *
     * @param abandonCode abandon code
     */
    public static void reportAbandonCode(
            int abandonCode, @Nullable String recommendId, @Nullable String domain) {
        // Every reported code uses event 753, but the extra field differs: SWITCH_CLOSE and
        // OTHER_ERROR send neither id nor domain, IN_BLOCK_URL_LIST sends the domain, and
        // SERVER_ERROR and TIME_OUT send the recommend id. DEFAULT and unknown codes are not
        // reported.
        switch (abandonCode) {
            case WebPageDownloadRecAbandonCode.SWITCH_CLOSE:
            case WebPageDownloadRecAbandonCode.OTHER_ERROR:
                EventReporter.getInstance().reportEvent(753,
                        new MetricsDataModel.RecommendDomainData(abandonCode, null, null));
                break;
            case WebPageDownloadRecAbandonCode.IN_BLOCK_URL_LIST:
                EventReporter.getInstance().reportEvent(753,
                        new MetricsDataModel.RecommendDomainData(abandonCode, null, domain));
                break;
            case WebPageDownloadRecAbandonCode.SERVER_ERROR:
            case WebPageDownloadRecAbandonCode.TIME_OUT:
                EventReporter.getInstance().reportEvent(753,
                        new MetricsDataModel.RecommendDomainData(abandonCode, recommendId, null));
                break;
            default:
                Logger.infoLog(TAG, "no need report");
                break;
        }
    }

    /**
     * Read the file head
     *
     * @param parseResult package info
     * @param downloadItemByteReader apk download byteReader.
     * @param downloadItem the download item
     */
    private static void hashDownloadHead(
            @androidx.annotation.NonNull BriraRio.ApkPackageInfo parseResult,
            @androidx.annotation.NonNull DownloadItemByteReader downloadItemByteReader,
            @androidx.annotation.NonNull DownloadItem downloadItem) {
        int downloadHeadSize = WebSecureConfigManager.getInstance().getDownloadHeadSize();
        // One KB more than the configured size is requested; a configured 4, for example, asks for
        // kbToBytes(5) bytes.
        int lengthA = (int) SizeUtil.kbToBytes(downloadHeadSize + 1);
        byte[] bytesHead = downloadItemByteReader.readHeadBytes(lengthA);
        // Fewer bytes than required are available locally
        if (bytesHead.length != lengthA) {
            Logger.warnLog(TAG, "bytes read locally are invalid, just exit");
            return;
        }
        // The hash is taken over the hex text of the bytes, not the raw bytes, so the receiving
        // side must hash the same hex form to match.
        String headHash =
                StringUtils.getSHA256String(StringUtils.byte2hex(bytesHead));
        if (TextUtils.isEmpty(headHash)) {
            Logger.infoLog(TAG, "headHash is empty");
            return;
        }
        Logger.infoLog(TAG, "bytes: " + bytesHead.length + " headHash: " + headHash);
        // The network report goes to its own executor so that the disk thread is not held by the
        // request.
        AppExecutors.getInstance()
                .getNetworkIo()
                .submit(() -> reportAppInfo(parseResult, headHash, downloadHeadSize, downloadItem));
    }

    private static void sendAppInfoReport(
            AppInfo appInfo, @Nullable String downloadTaskId, @Nullable String url) {
        // When the item has no request id, the popup helper's current id is used, and both the
        // record lookup and the deletion use that id.
        String requestId =
                downloadTaskId != null
                        ? downloadTaskId
                        : WebDownloadPopupHelper.getInstance().getCurrentRequestId();
        AppHeadInfoDownloadRecord record =
                AppHeadInfoDownloadProvider.getInstance().getRecordByRequestId(requestId);
        appInfo.setHost(url);
        // Without a record, the URL, size, file name and duration stay unset, and only the host is
        // sent.
        if (record != null) {
            appInfo.setUrl(record.getUrl());
            appInfo.setFileSize(record.getOriginalFileSize());
            appInfo.setFileName(record.getOriginalFileName());
            appInfo.setHeadDownloadDuration(record.getHeadDownloadDuration());
        }
        BasicConfigServer.ConfigResult rspResult =
                ConfigServerClient.getInstance().reportRecommendAppInfo(appInfo);
        Logger.infoLog(TAG, "report app info: " + rspResult.getCode());
        // The record is deleted whatever the response code is, so each record is reported at most
        // once.
        AppHeadInfoDownloadProvider.getInstance().deleteRecordByRequestId(requestId);
    }

    static void saveHeadInfoRecord(@androidx.annotation.NonNull DownloadFileInfo downloadFileInfo) {
        String requestId = downloadFileInfo.getRequestId();
        // With no request id nothing is stored, so a later report finds no record and sends only
        // the host and the parsed info.
        if (requestId == null) {
            return;
        }
        AppHeadInfoDownloadRecord record =
                new AppHeadInfoDownloadRecord(
                        requestId,
                        downloadFileInfo.getOriginalFileSize(),
                        downloadFileInfo.getHeadSize(),
                        downloadFileInfo.getHeadDownloadDuration(),
                        downloadFileInfo.getUrl(),
                        downloadFileInfo.getOriginalFileName());
        AppHeadInfoDownloadProvider.getInstance().addRecord(record);
    }

    /**
     * Judge whether the download needs recommendation.
     *
     * @return Whether the download needs recommendation.
     */
    public static boolean isRecommendNeeded(int abandonCode) {
        // Only DEFAULT counts as needing recommendation; every abandon code, including ones not
        // listed in the interface, gives false.
        return abandonCode == WebPageDownloadRecAbandonCode.DEFAULT;
    }
}
