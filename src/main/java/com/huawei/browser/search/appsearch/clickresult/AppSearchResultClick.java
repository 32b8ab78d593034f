/*
 * Responds to a click on an app card in the search suggestions: it reports the click, then opens,
 * launches or downloads the app depending on the card type and install state. onClick may first
 * fill macro placeholders in the card's AppInfo. It then calls statisticalForOA, which stores the
 * ReportData and notifies the item view, and only then dispatches by card type. The market path
 * reads that stored ReportData, so reporting must come first. Downloads run through goToAppMarket,
 * an async lookup of an existing download item, and onDownloadItemReady.
 */
package com.huawei.browser.search.appsearch.clickresult;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import recommend.ApkBackTraceParams;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.R;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.AppMarketSuggestionModel;
import com.huawei.browser.model.BaseSuggestionModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.browser.search.appsearch.utils.ReportData;
import com.huawei.browser.search.appsearch.utils.SearchAppDownloadUtils;
import com.huawei.browser.search.appsearch.widget.DirectSearchAppItemView;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.AppMarketUtil;
import com.huawei.browser.utils.AppMarketUtil2;
import com.huawei.browser.utils.DeviceStringUtils;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.framework.utils.ToastUtils;

import java.util.List;

/**
 * App点击结果的反馈
 */
public class AppSearchResultClick extends BaseSearchResultClick<AppMarketSuggestionModel> {

    private static final String TAG = "AgDirectSearchClick";

    /**
     * Overwritten by statisticalForOA on every click and read when the market path starts, so it
     * holds the latest click's data; null when the caller passed none.
     */
    @Nullable
    private ReportData reportData;

    public AppSearchResultClick(AppMarketSuggestionModel suggestion) {
        super(suggestion);
    }

    //应用搜索结果点击
    private void handleApkClick(AppMarketSuggestionModel suggestion, UiChangeViewModel uiChangeViewModel,
            SearchListener searchListener) {
        String packageName = suggestion.getPackageName();
        boolean installed = suggestion.isPackageInstalled();
        String url = suggestion.getUrl();
        String title = suggestion.getTitle();
        AppInfo appInfo = suggestion.getCardInfo().getAppInfo();
        Context context = AppContextHolder.getAppContext();
        // Installed apps are launched directly, except this app's own package, which only shows a
        // toast.
        if (installed) {
            if (context.getPackageName().equals(packageName)) {
                ToastUtils.toastShortMsg(context, DeviceStringUtils
                        .getDeviceString(R.string.Using_the_huawei_browser_2));
            } else {
                //点击应用直达的埋点
                BrowserDispatcher.getInstance().send(428, suggestion.getMatchKey());
                // When launchSpacialApp returns true it has handled the launch, so the launch
                // intent and keyboard hiding are skipped.
                if (PackageUtils.launchSpacialApp(context, packageName)) {
                    return;
                }
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                uiChangeViewModel.startActivityIfNeeded(intent);
                UiUtils.hideKeyboardForActivity(BrowserActivityManager.getInstance()
                        .getCurrentActivity());
            }
        } else {
            //跳转应用市场
            Logger.infoLog(TAG, "goAppMarketOrOpenApp");
            // Without the market app installed, the card's url opens in the browser instead, and
            // the page is recorded through addHistory.
            if (AppMarketUtil2.isPackageInstalled(context.getPackageManager(),
                    "com.huawei.appmarket")) {
                // 跳转应用市场
                if (AgdClient.isSupportAgd(AppContextHolder.getAppContext())) {
                    // The suggestion's match key serves as the download request id. When AgdClient
                    // reports no support, the detail page opens only if appInfo exists; otherwise
                    // the click does nothing further.
                    goToAppMarket(baseSuggestion.getMatchKey(),
                            baseSuggestion.getCardInfo().getAppInfo(), reportData, uiChangeViewModel);
                } else {
                    if (appInfo != null) {
                        AppMarketUtil.openAppMarketDetail(uiChangeViewModel,
                                "3001004", appInfo.getDetailId(),
                                appInfo.getPkgName(), appInfo.getDownUrl(), appInfo.getIntent());
                    }
                }
            } else {
                searchListener.onLoadUrl(url, title, this::addHistory, null);
            }
        }
    }

    @Nullable
    private DownloadRequest buildDownloadRequest(AppInfo appInfo, String downloadRequestId,
            String installType) {
        // Returns null when appInfo or its name is missing; onDownloadItemReady then falls back to
        // the market detail page.
        String appName;
        if (appInfo == null) {
            Logger.warnLog(TAG, "appInfo is null");
            return null;
        } else {
            appName = appInfo.getName();
        }
        if (StringUtils.isEmpty(appName)) {
            Logger.warnLog(TAG, "can't get app Name");
            return null;
        }
        // 拼接 appMarketDownloadParams
        ApkBackTraceParams apkBackTraceParams = new ApkBackTraceParams(appInfo.getDetailId());
        String appMarketDownloadParams = apkBackTraceParams.toJson();
        // Package, app name, request id, size, icon and install type come from the caller. The
        // builder argument, referrer and allowed network type are fixed, and the start time is the
        // moment of building.
        return new AgdDownloadRequest.Builder(1)
                .setPackageName(appInfo.getPkgName())
                .setAgdDownloadParams(appMarketDownloadParams)
                .setReferrer("100001")
                .setAppName(appName)
                .setRequestId(downloadRequestId)
                .setAllowNetworkType(1)
                .setStartTime(System.currentTimeMillis())
                .setTotalLength(appInfo.getFileSize())
                .setIconUrl(appInfo.getIcon())
                .setInstallType(installType)
                .build();
    }

    /**
     * Card types are checked in a fixed order and the first match wins. A card that matches none
     * of the four checks is ignored, and a missing AppInfo ends the click with only a log.
     */
    private void handleClickByCardType(AppMarketSuggestionModel suggestion,
            UiChangeViewModel uiChangeViewModel, SearchListener searchListener) {
        String title = suggestion.getTitle();
        AppInfo appInfo = suggestion.getCardInfo().getAppInfo();
        if (appInfo == null) {
            Logger.errorLog(TAG, "goAppMarketOrOpenApp, appInfo is null");
            return;
        }
        if (appInfo.isReservationCard()) {
            //应用预约
            AgdClickHelper.openReserveDetailPage(appInfo);
        } else if (appInfo.isWebLinkInAppCard()) {
            //链接应用（web）
            searchListener.onLoadUrl(appInfo.getForwardUrl(), title, this::addHistory, null);
        } else if (appInfo.isFastAppInAppCard()) {
            //快应用
            FastViewUtil.startFastViewWithPkgName(AppContextHolder.getAppContext(),
                    appInfo.getPkgName(), FastAppInfo.SceneType.COLOMBO_DIRECT_SEARCH, null);
        } else if (appInfo.isApkInAppCard()) {
            //普通应用,包名/下载连接
            handleApkClick(suggestion, uiChangeViewModel, searchListener);
        }
    }

    /**
     * go to app market
     *
     * @param downloadRequestId downloadRequestId
     * @param appInfo appInfo
     * @param reportData reportData
     * @param uiChangeViewModel uiChangeViewModel
     */
    private void goToAppMarket(@NonNull String downloadRequestId, @Nullable final AppInfo appInfo,
            @Nullable ReportData reportData, UiChangeViewModel uiChangeViewModel) {
        // Generated before the checks, so the same id goes either into the sha256 status report
        // or, through the lambda, to startDownload.
        String uuid = StringUtils.generateUUID();
        if (appInfo == null) {
            Logger.errorLog(TAG, "goToAppMarket, appInfo is null");
            return;
        }
        // 有下载地址但没有 sha256 时只上报，不下载
        if (!TextUtils.isEmpty(appInfo.getDownUrl()) && TextUtils.isEmpty(appInfo.getSha256())) {
            Logger.infoLog(TAG, "sha256 is empty");
            DirectSearchReportUtils.reportAgdStatus(appInfo, uuid, reportData, "52");
            return;
        }
        Logger.infoLog(TAG, "goToAppMarket");
        // Without a request id no existing download can be looked up, so the market detail page
        // opens instead.
        if (TextUtils.isEmpty(downloadRequestId)) {
            Logger.errorLog(TAG, "getDownloadItem downloadRequestId can not be null");
            AppMarketUtil.openAppMarketDetail(uiChangeViewModel,
                    "3001004", appInfo.getDetailId(),
                    appInfo.getPkgName(), appInfo.getDownUrl(), appInfo.getIntent());
            return;
        }
        // The lookup is asynchronous; the lambda captures appInfo, reportData and uuid, so
        // onDownloadItemReady works with this click's values.
        DownloadController.getInstance().getItemByRequestId(downloadRequestId,
                downloadItem -> onDownloadItemReady(appInfo, uiChangeViewModel, downloadRequestId, reportData,
                        uuid, downloadItem));
    }

    // 打开应用市场详情页或开始下载
    private void onDownloadItemReady(AppInfo appInfo, UiChangeViewModel viewModel,
            String matchIndex, ReportData reportData, String uuid, DownloadItem downloadItem) {
        // The parameter named matchIndex holds the downloadRequestId from goToAppMarket. It
        // becomes the request id of the new download and the key of the saved record.
        String installType = appInfo.getIconInstallType();
        Logger.infoLog(TAG, "installType = " + installType);
        //安装类型不是"1200"
        if (!StringUtils.equals(installType, "1200")) {
            // For any installType other than "1200", a download already in hand for this package
            // opens the detail page instead of starting a second download; with "1200" this check
            // is skipped.
            if (SearchAppDownloadUtils.isDownloadInHand(downloadItem, appInfo.getPkgName())) {
                AppMarketUtil.openAppMarketDetail(viewModel,
                        "3001004", appInfo.getDetailId(),
                        appInfo.getPkgName(), appInfo.getDownUrl(), appInfo.getIntent());
                return;
            }
        }
        //请求直达应用下载
        DownloadRequest request = buildDownloadRequest(appInfo, matchIndex, installType);
        if (request == null) {
            Logger.warnLog(TAG, "build DownloadRequest failed");
            AppMarketUtil.openAppMarketDetail(viewModel, "3001004",
                    appInfo.getDetailId(), appInfo.getPkgName(), appInfo.getDownUrl(),
                    appInfo.getIntent());
            return;
        } else {
            // The record is saved only when a request was built, and before the download is
            // started.
            DirectSearchReportUtils.saveDirectSearchApp(matchIndex, appInfo, reportData, installType);
        }
        DownloadController.getInstance()
                .startDownload(request, uuid, appInfo.getFileSize());
    }

    void onItemViewClick(View clickView, long timestamp) {
        // A click view of another type yields null from the cast and ends here with a log.
        DirectSearchAppItemView itemView = ClassCastUtils.cast(clickView, DirectSearchAppItemView.class);
        if (itemView == null) {
            Logger.errorLog(TAG, "appItemView is null");
            return;
        }
        itemView.onClick(timestamp);
    }

    // 应用搜索结果点击
    @Override
    public void onClick(UiChangeViewModel uiChangeViewModel, MainViewModel mainViewModel,
            SearchListener searchListener, View clickView, @Nullable ReportData reportData, int clickZone) {
        if (baseSuggestion == null) {
            Logger.errorLog(TAG, "suggestion is null!");
            return;
        }
        // For clickZone 0, builderTime stays -1 and no macros are applied. Any other zone first
        // rewrites forwardUrl or intent with the monitor macros, before handleClickByCardType
        // reads them, and records the current time for reporting.
        long builderTime = -1L;
        if (clickZone != 0) {
            BaseSearchResultClick.replaceMacrosUrl(
                    baseSuggestion.getCardInfo().getAppInfo());
            builderTime = System.currentTimeMillis();
        }
        // 点击信息统计上报
        statisticalForOA(clickView, reportData, builderTime);
        // App 跳转
        handleClickByCardType(baseSuggestion, uiChangeViewModel, searchListener);
    }

    @Override
    public void statisticalForBI(@Nullable String keyword,
            List<BaseSuggestionModel> suggestions, int clickZone) {
        // Nothing is reported for a null or empty keyword or when no search engine is current.
        if (keyword == null || TextUtils.isEmpty(keyword)) {
            return;
        }
        if (SearchEngineManager.getCurrentSearchEngine() == null) {
            return;
        }
        String relateList = super.statisticalForContent(suggestions);
        AppInfo appInfo = baseSuggestion.getCardInfo().getAppInfo();
        // appId stays null when the card has no AppInfo, and the event is still sent.
        String appId = null;
        if (appInfo != null) {
            appId = appInfo.getAppId();
        } else {
            Logger.warnLog(TAG, "appInfo is null");
        }

        EventReporter.getInstance()
                .reportEvent(
                        274,
                        new SearchReportKeys.SearchResultMetrics(
                                clickZone,
                                1,
                                baseSuggestion.getPackageName(),
                                relateList,
                                "1",
                                appId));
    }

    @Override
    public void statisticalForOA(View clickView, @Nullable ReportData reportData, long timestamp) {
        // 上报直达搜索点击信息
        AppInfo appInfo = baseSuggestion.getCardInfo().getAppInfo();
        // A new uuid for this report, separate from the one goToAppMarket later creates for the
        // download.
        String uuid = StringUtils.generateUUID();
        this.reportData = reportData;
        // 直达搜索应用安装则上报启动
        if (appInfo != null && PackageUtils.isTargetApkExist(AppContextHolder.getAppContext(),
                appInfo.getPkgName())) {
            // Only an AppInfo whose package exists on the device takes this path, with
            // reportIconClick as the callback.
            DirectSearchReportUtils.reportWithCallback(baseSuggestion.getMatchKey(),
                    appInfo, uuid, reportData, null,
                    AppSearchResultClick::reportIconClick, timestamp);
        } else {
            // 1.appInfo 为空时上报点击信息
            // 2.直达搜索应用未安装则上报点击信息
            DirectSearchReportUtils.reportClickExcludeDownloadBtn(appInfo, uuid, reportData, timestamp);
        }
        // 通知条目视图点击
        onItemViewClick(clickView, timestamp);
    }

    /**
     * Has the callback shape reportWithCallback expects; installType is ignored and the open is
     * reported with the source "icon".
     */
    private static void reportIconClick(AppInfo appInfo, String guid, ReportData reportData,
            String installType, long builderTime) {
        DirectSearchReportUtils.reportOpenDirectSearchApp(appInfo, guid, reportData, builderTime,
                "icon");
    }
}
