/*
 * View model behind the web download popups. It turns dispatcher events into recommendation
 * requests, waits on a Promise for their results, and then shows either a recommendation popup or
 * a back-trace choose popup. Download callbacks from DownloadController and from the pps listener
 * copy each item's state into the recommended app list and into the current web download item, and
 * LiveData fields pass those changes to the UI. The preload handler writes recommendWaitPromise,
 * and the popup paths read it together with recommendAppList under synchronized(this). The
 * constructor registers four dispatcher handlers and two controller listeners, and onCleared
 * undoes all of them.
 */
package com.huawei.browser.viewmodel.impl;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.huawei.browser.R;
import com.huawei.browser.agd.utils.AgReportUtils;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.ClientDiversionUIConfigResponse;
import com.huawei.browser.configserver.model.SearchDirectCfg;
import com.huawei.browser.configserver.model.UICommonConfig;
import com.huawei.browser.database.entities.ApkInfo;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.DownloadItemClickHandler;
import com.huawei.browser.download.DownloadStartInfo;
import com.huawei.browser.download.WebDownloadPopupHelper;
import com.huawei.browser.download.apkparse.ApkInfoLoader;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.model.DownloadStartRequest;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.download.recommend.IconLoadListener;
import com.huawei.browser.download.recommend.RecommendAppHelper;
import com.huawei.browser.download.recommend.WebDownloadPopupApi;
import com.huawei.browser.download.recommend.view.RecommendAppSecureView;
import com.huawei.browser.download.recommend.webpage.WebRecommendAppHelper;
import com.huawei.browser.download.utils.BackTraceAppReportUtils;
import com.huawei.browser.download.utils.RecommendReportUtils;
import com.huawei.browser.download.utils.WebPageDownloadReportUtils;
import com.huawei.browser.download.utils.report.ReportExt;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.provider.DownloadUrlProvider;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.search.appsearch.model.server.AgInstallType;
import com.huawei.browser.search.appsearch.utils.SearchAppReportData;
import com.huawei.browser.setting.PersonalizedAdManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.WebDownloadViewModel;
import com.huawei.feedskit.ad.data.AdAppInfo;
import com.huawei.feedskit.expose.ExposeDataCollectParam;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.model.HeadHashInfo;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import app.recommend.expose.RecommendAppExposeHelper;
import recommend.BackTraceContext;
import recommend.DownloadFileInfo;
import recommend.DownloadTaskHolder;
import recommend.RecommendAppItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/**
 * 网页下载viewModel的实现
 *
 */
public class WebDownloadViewModelImpl extends WebDownloadViewModel {
    private static final String TAG = "WebDownloadViewModel";

    /**
     * Sentinel progress value. When refreshPpsDownloadItem receives it, the copied item keeps its
     * existing progress instead of being overwritten.
     */
    private static final int INVALID_PROGRESS = -1;
    /**
     * Handles clicks on items that are past INIT and manages the install-permission dialog. Its
     * constructor argument is the same value passed to cancelDownloadBatch and compared with
     * item.getSource() elsewhere in this class.
     */
    private final DownloadItemClickHandler downloadItemClickHandler =
            new DownloadItemClickHandler(4);
    // 用与推荐应用切换
    private int recommendAppsShowIndex = 0;

    // 是否已经从前到后遍历过一遍recommendAppList
    private boolean hasIteratedOnce = false;

    /**
     * Context delivered with event 446. It supplies the recommended app, the webpage download
     * action, the domain url that showSecureDownloadPopup uses for its abandon code, and the data
     * for back-trace reports.
     */
    @Nullable
    private BackTraceContext backTraceDownloadChooseData;
    /**
     * Taken from the back-trace context. It runs only when the user picks the webpage install
     * option and startDownloadFromBackTraceChoosePop later sees value 2.
     */
    @Nullable
    private Action0 downloadFromWebpageAction;
    /**
     * Records which choose-popup button was clicked: 0 for none, 1 for official install, 2 for
     * webpage install. startDownloadFromBackTraceChoosePop consumes it and resets it to 0, and
     * reportBacktraceChoosePopupHide stays silent while it is nonzero.
     */
    private int clickDownloadBackTraceFrom;
    @Nullable
    private Dispatcher.Handler popupShowHandler;
    /**
     * Full recommendation result. It is filled from the promise result, which the result callback
     * caps at nine items, and the cyclic index picks groups of three from it. When it has fewer
     * than three items, showingRecommendApps is set to this very list object.
     */
    @NonNull
    private List<RecommendAppItem> recommendAppList = new ArrayList<>();
    /**
     * Created fresh for each preload event and completed by the matching result callback. The
     * popup paths read it with a timeout. Reads and writes happen under synchronized(this), and
     * cancelPreloadTask nulls it.
     */
    @Nullable
    private Promise<List<RecommendAppItem>> recommendWaitPromise;
    @Nullable
    private Dispatcher.Handler recommendAppPreloadHandler;
    /**
     * Stored from event 429 together with downloadStartInfo. actionClick invokes it to start the
     * web download when there is no item yet or the item is still INIT.
     */
    @Nullable
    private Action1<Object> startDownloadAction;
    @Nullable
    private Dispatcher.Handler mUIConfigCacheUpdateHandler;
    @Nullable
    private DownloadStartInfo downloadStartInfo;
    /**
     * May be null. Every use goes through a null check or Optional, and showDownloadPopup returns
     * early without it.
     */
    @Nullable
    private final WebDownloadPopupApi webDownloadPopupApi;
    /**
     * Id of the current request, taken from event 429 or from the back-trace context. It serves as
     * the report source id and as the guid that updateCurrentWebDownloadItem matches incoming
     * items against.
     */
    @Nullable
    private String requestId;
    /**
     * One-shot flag. showSecureDownloadPopup arms it, and performClickSecurePopup clears it on the
     * first matching state update, so the secure download button is clicked automatically at most
     * once per arming.
     */
    private boolean shouldClick;

    private final RecommendAppHelper recommendHelper = new RecommendAppHelper();

    /**
     * Passed through to back-trace reports. When it equals "1", all popups are also hidden after a
     * webpage install click.
     */
    @Nullable
    private final String scene;

    /**
     * Each dispatcher handler ignores events whose host id differs from this value, so view models
     * sharing the dispatcher react only to their own host's events.
     */
    @Nullable
    private String hostId;
    @Nullable
    private Dispatcher.Handler backTraceAppInfoSendingHandler;

    /**
     * Wires the helper's callbacks to this instance and registers for controller callbacks and
     * dispatcher events. Any instance built here must reach onCleared to drop those registrations.
     */
    public WebDownloadViewModelImpl(@NonNull Application application,
            @Nullable WebDownloadPopupApi webDownloadPopupApi,
            @Nullable String scene) {
        super(application);
        this.webDownloadPopupApi = webDownloadPopupApi;
        this.recommendHelper.setRecommendCallback(this);
        this.recommendHelper.setRecommendHostApi(this);
        this.scene = scene;
        DownloadController.getInstance().addWrapperListener(this);
        DownloadController.getInstance().addPpsListener(this);
        registerDownloadPopupShowEvent();
        registerRecommendAppPreloadEvent();
        registerUIConfigCacheUpdateHandler();
        registerBackTraceAppInfoSendingEvent();
        // Seeds isFullClickZone from the cached config right away through the same path the 432
        // event handler uses. The id is passed as 432 so that the id check inside updateClickZone
        // passes.
        updateClickZone(432,
                ClientDiversionUiConfigCache.getInstance().getCache());
    }

    /**
     * A null item or an INIT item means nothing has been downloaded yet, so the stored start
     * action runs. Every other state goes to the shared click handler.
     */
    @Override
    public void actionClick(DownloadItem downloadItem) {
        Logger.infoLog(TAG, "handle progress button click");
        if (downloadItem == null || downloadItem.getState() == ItemState.INIT) {
            Logger.infoLog(TAG, "start download");
            if (startDownloadAction == null || downloadStartInfo == null) {
                Logger.infoLog(TAG, "startDownloadAction or downloadStartInfo is null");
                return;
            }
            // Stamps the start info with requestId, which is the guid that
            // updateCurrentWebDownloadItem compares incoming items against.
            downloadStartInfo.setGuid(requestId);
            startDownloadAction.call(downloadStartInfo);
            return;
        }
        downloadItemClickHandler.onActionClick(downloadItem);
    }

    @Override
    public void actionClickCancel(@Nullable DownloadItem downloadItem) {
        Logger.infoLog(TAG, "handle progress button click");
        if (downloadItem == null) {
            Logger.infoLog(TAG, "downloadItem is null");
            return;
        }
        // Wraps the single item in a fixed-size list because both batch calls take lists. The
        // download is cancelled first and its files are deleted afterwards.
        List<DownloadItem> items = Arrays.asList(downloadItem);
        DownloadController.getInstance().cancelDownloadBatch(items, 4);
        DownloadController.getInstance().deleteDownloadFiles(getApplication(), items);
    }

    @Override
    public void dismissRequestInstallDialog(boolean needCancelTask) {
        downloadItemClickHandler.cancelRequestInstallDialog(needCancelTask);
    }

    @Override
    public ExposeDataCollectParam getExposeParams(@Nullable RecommendAppItem app) {
        return WebRecommendAppHelper.createExposeParam(app);
    }

    /**
     * Builds the pps report extension for one app from requestId, its positions, ad id and app
     * type. It wraps that in SearchAppReportData and serializes it with Gson; a null app yields
     * null.
     */
    @Nullable
    @Override
    public String getPpsReportExt(@Nullable RecommendAppItem recommendApp) {
        if (recommendApp == null) {
            return null;
        }
        ReportExt reportExt = new ReportExt();
        reportExt.setSourceId(getSourceId());
        reportExt.setAbsolutePosition(recommendApp.getAbsolutePosition());
        reportExt.setRelativePosition(recommendApp.getRelativePosition());
        reportExt.setAdId(recommendApp.getAdId());
        reportExt.setAppType(recommendApp.getAppType());

        SearchAppReportData reportData = new SearchAppReportData();
        reportData.setRecommendPpsReportExt(reportExt);
        return GsonUtils.instance().toJson(reportData);
    }

    @Nullable
    @Override
    public String getScene() {
        return scene;
    }

    @Nullable
    @Override
    public String getSourceId() {
        return requestId;
    }

    /**
     * Reverses everything the constructor registered. Each unregister helper nulls its field, so
     * repeated calls do nothing.
     */
    @Override
    protected void onCleared() {
        Logger.infoLog(TAG, "onCleared");
        unRegisterDownloadPopupShowEvent();
        unregisterRecommendAppPreloadEvent();
        unRegisterUIConfigCacheUpdateHandler();
        unRegisterBackTraceAppInfoSendingEvent();
        // Clears the shared helper's request id and shown flag. checkShowDownloadPopup and
        // showSecureDownloadPopup read that flag through isPopupShown.
        WebDownloadPopupHelper.getInstance().setCurrentRequestId(null);
        WebDownloadPopupHelper.getInstance().setPopupShown(false);
        DownloadController.getInstance().removeWrapperListener(this);
        DownloadController.getInstance().removePpsListener(this);
    }

    // 点击回传弹窗【直接跳转智能秒装】按钮时还调用原有上报
    @Override
    public void onClickChoosePopInstallFromOfficial() {
        // Only records source 1 and hides the back-trace popup. The secure popup itself is shown
        // later, when startDownloadFromBackTraceChoosePop reads that source. The click is reported
        // with type "0".
        Logger.infoLog(TAG, "onClickChoosePopInstall");
        updateClickSourceAndHidePop(1);
        reportBacktraceChoosePopupClick("0");
    }

    @Override
    public void onClickChoosePopInstallFromWebpage() {
        // Records source 2 and reports click type "1". The webpage download action runs later, in
        // startDownloadFromBackTraceChoosePop.
        Logger.infoLog(TAG, "onClickChoosePopInstallFromWebpage");
        updateClickSourceAndHidePop(2);
        reportBacktraceChoosePopupClick("1");
    }

    /**
     * 数据上报
     * 下载应用
     */
    @Override
    public void onClickDownload(@NonNull RecommendAppItem recommendApp) {
        // 下载应用上报
        RecommendReportUtils.reportClickDownloadRecommendApp(recommendApp);
    }

    /**
     * 数据上报
     * 点击图标
     */
    @Override
    public void onClickIconArea(@NonNull RecommendAppItem recommendApp) {
        // 查看详情上报
        if (recommendApp.isFromCreative()) {
            // Creative items are reported with action code "11" and the current requestId.
            // App-info items use a separate report, and items of any other kind are only logged.
            RecommendReportUtils.reportCreativeApp("11",
                    recommendApp.getProductCreative(), recommendApp.getAbsolutePosition(),
                    recommendApp.getRelativePosition(), requestId, recommendApp.getAdId(),
                    recommendApp.getAppType());
        } else if (recommendApp.isFromAppInfo()) {
            RecommendReportUtils.reportClickIconRecommendApp(recommendApp);
        } else {
            Logger.errorLog(TAG, "onClickIconArea: unknown recommendApp type");
        }
    }

    /**
     * 数据上报
     * 打开应用
     */
    @Override
    public void onClickOpen(@NonNull RecommendAppItem recommendApp) {
        // 打开应用上报
        if (recommendApp.isFromCreative()) {
            // Same split as onClickIconArea, with action code "10" for creative items.
            RecommendReportUtils.reportCreativeApp("10",
                    recommendApp.getProductCreative(), recommendApp.getAbsolutePosition(),
                    recommendApp.getRelativePosition(), requestId, recommendApp.getAdId(),
                    recommendApp.getAppType());
        } else if (recommendApp.isFromAppInfo()) {
            RecommendReportUtils.reportClickOpenRecommendApp(recommendApp);
        } else {
            Logger.errorLog(TAG, "onClickOpen: unknown recommendApp type");
        }
    }

    /**
     * 数据上报
     * 暂停下载推荐应用
     */
    @Override
    public void onClickPause(@NonNull RecommendAppItem recommendApp) {
        // 暂停状态上报
        RecommendReportUtils.reportPauseStatus(recommendApp);
    }

    /**
     * 预加载图标
     * 点击换一换获取新的recommendAppList
     */
    @Override
    public void onClickRecommendAppChange() {
        // Advances the window by one group of three and preloads the group after it before
        // refreshing. For example, with nine apps the index goes from 0 to 3, icons 6 to 8 are
        // preloaded, and apps 3 to 5 are shown. With five apps it goes from 3 to 6, which
        // updateShowRecommendApps wraps to 1. The preload at 9 is out of range for that list and
        // is skipped.
        Logger.infoLog(TAG, "onClickRecommendAppChange");
        recommendAppsShowIndex += 3;
        preloadIconByGroup(recommendAppList, recommendAppsShowIndex + 3);

        updateShowRecommendApps();
        EventReporter.getInstance().reportEvent(607,
                new MetricsDataModel.RecommendIdData(requestId));
    }

    /**
     * 数据上报
     * 继续下载推荐应用
     */
    @Override
    public void onClickResume(@NonNull RecommendAppItem recommendApp) {
        // 继续状态上报
        RecommendReportUtils.reportResumeStatus(recommendApp);
    }

    @Override
    public void onCreated(DownloadItem item) {
        // Null items are dropped. AG landing-page install types are forced back to INIT before
        // their state is copied into the recommended list and the current item.
        Logger.infoLog(TAG, "onCreated");
        if (item == null) {
            Logger.errorLog(TAG, "item is null");
            return;
        }
        if (AgInstallType.isAgLandingPageInstallType(item.getInstallType())) {
            item.setState(ItemState.INIT);
        }

        updateRecommendAppsState(item);
        updateDownloadItemState(item);

        // agd上报下载创建事件
        if (item.getSource() == 4) {
            // Creation is reported only for items whose source matches the value this view model's
            // click handler and cancel calls use. The total length is passed as a string.
            WebPageDownloadReportUtils.reportDownloadCreated(
                    item.getGuid(),
                    item.getMimeType(),
                    String.valueOf(item.getTotalLength()));
        }
    }

    @Override
    public void onDataChange(@NonNull View secureView, @Nullable RecommendAppItem app, int state) {
        // The reported state decides whether the secure popup's download button is clicked
        // automatically.
        performClickSecurePopup(secureView, app, state);
    }

    /**
     * 网页下载失败
     **/
    @Override
    public void onFailed(DownloadItem item) {
        // Every DownloadController callback below follows the same two steps: attach the item to
        // the recommended app with the same guid, then publish it as the current item if its guid
        // matches.
        updateRecommendAppsState(item);
        updateDownloadItemState(item);

        WebPageDownloadReportUtils.reportDownloadError(
                item);
    }

    @Override
    public void onInstallFailed(DownloadItem item) {
        updateRecommendAppsState(item);
        updateDownloadItemState(item);
    }

    @Override
    public void onInstallState(String id, ItemState state, boolean isManageSpace) {

    }

    @Override
    public void onInstallSuccess(DownloadItem item) {
        updateRecommendAppsState(item);
        updateDownloadItemState(item);
    }

    @Override
    public void onInstalling(DownloadItem item) {
        updateRecommendAppsState(item);
        updateDownloadItemState(item);
    }

    @Override
    public void onItemExpose(@NonNull RecommendAppItem recommendApp,
            @Nullable ExposeDataCollectParam params) {
        // Creative items are reported with code "1" and the helper's current request id, and then
        // the method returns. Other items get a pps exposure, whose minimum show time falls back
        // to 1000 ms when params or its value is missing, followed by a status report.
        if (recommendApp.isFromCreative()) {
            RecommendReportUtils.reportCreativeApp("1",
                    recommendApp.getProductCreative(), recommendApp.getAbsolutePosition(),
                    recommendApp.getRelativePosition(),
                    WebDownloadPopupHelper.getInstance().getCurrentRequestId(),
                    recommendApp.getAdId(), recommendApp.getAppType());
            return;
        }
        // pps上报
        long effectTime = Optional.ofNullable(params)
                .map(ExposeDataCollectParam::getMinEffectiveShowTime).orElse(1000L);
        AgReportUtils.reportExposeUrl(recommendApp.getShowUrl(), null, effectTime);

        // vmos上报
        RecommendReportUtils.reportExposeStatus(recommendApp);
    }

    @Override
    public void onPaused(DownloadItem item) {
        updateRecommendAppsState(item);
        updateDownloadItemState(item);
    }

    /**
     * 监听ppsListener下载事件，并刷新recommendAppList中的图标下载状态
     */
    @Override
    public void onPpsDownloadCancelled(String packageName) {
        // Unlike the other pps callbacks, this detaches the download item from every app with this
        // package name, whatever its state. An empty list instead republishes an empty showing
        // list.
        Logger.infoLog(TAG, "onPpsDownloadCancelled packageName: " + packageName);
        if (StringUtils.isEmpty(packageName)) {
            Logger.errorLog(TAG, "packageName is null");
            return;
        }

        // 数组为空则添加数据
        // 数组不为空则更新数据
        if (ListUtil.isEmpty(recommendAppList)) {
            this.showingRecommendApps.setValue(new ArrayList<>());
        } else {
            for (RecommendAppItem app : recommendAppList) {
                if (app == null) {
                    continue;
                }

                if (StringUtils.equals(app.getPackageName(), packageName)) {
                    app.setDownloadItem(null);
                }
            }

            updateShowRecommendApps();
        }
    }

    @Override
    public void onPpsDownloadCreated(AdAppInfo adInfo, String packageName) {
        // The pps callbacks map listener events to item states. Created and started reset progress
        // to 0, progress events carry their value, and the others pass INVALID_PROGRESS so
        // existing progress is kept. Only apps that already hold a download item are changed.
        refreshPpsDownloadItem(0, ItemState.INIT, packageName);
    }

    @Override
    public void onPpsDownloadCreatedFailed(String packageName) {
        // A failed creation returns the item to INIT and keeps its progress.
        refreshPpsDownloadItem(ItemState.INIT, packageName);
    }

    @Override
    public void onPpsDownloadFailed(String packageName) {
        refreshPpsDownloadItem(ItemState.FAIL, packageName);
    }

    @Override
    public void onPpsDownloadInstallSuccess(String packageName) {
        refreshPpsDownloadItem(ItemState.INSTALL_SUC, packageName);
    }

    @Override
    public void onPpsDownloadInstalling(String packageName) {
        refreshPpsDownloadItem(ItemState.INSTALLING, packageName);
    }

    @Override
    public void onPpsDownloadPaused(String packageName) {
        refreshPpsDownloadItem(ItemState.PAUSE, packageName);
    }

    @Override
    public void onPpsDownloadProgress(String packageName, int progress) {
        refreshPpsDownloadItem(progress, ItemState.IN_PROGRESS, packageName);
    }

    @Override
    public void onPpsDownloadResume(String packageName) {
        refreshPpsDownloadItem(ItemState.IN_PROGRESS, packageName);
    }

    @Override
    public void onPpsDownloadResumeFailed(String packageName) {

    }

    @Override
    public void onPpsDownloadStarted(String packageName) {
        refreshPpsDownloadItem(0, ItemState.IN_PROGRESS, packageName);
    }

    @Override
    public void onPpsDownloadSuccess(String packageName) {
        refreshPpsDownloadItem(ItemState.COMPLETE, packageName);
    }

    @Override
    public void onPpsDownloadWaiting(String packageName) {
        refreshPpsDownloadItem(ItemState.WAITING, packageName);
    }

    @Override
    public void onPpsDownloadWaitingForWifi(String packageName) {
        // Waiting for Wi-Fi is shown with the same WAITING state as ordinary waiting.
        refreshPpsDownloadItem(ItemState.WAITING, packageName);
    }

    @Override
    public void onPpsDownloading(String packageName) {
        refreshPpsDownloadItem(ItemState.IN_PROGRESS, packageName);
    }

    @Override
    public void onPpsInstallFailed(String packageName) {
        refreshPpsDownloadItem(ItemState.INSTALL_FAIL, packageName);
    }

    @Override
    public void onPpsInstallWaiting(String packageName) {
        // Install-waiting maps to COMPLETE, so the item shows as downloaded until an installing or
        // install-result callback arrives.
        refreshPpsDownloadItem(ItemState.COMPLETE, packageName);
    }

    @Override
    public void onProgress(DownloadItem item) {
        updateRecommendAppsState(item);
        updateDownloadItemState(item);
    }

    /**
     * Removal for ids outside the recommend-app guid space is ignored. A matching app loses its
     * download item, and the visible group is rebuilt from the updated list.
     */
    private void onRecommendAppRemove(String requestId) {
        if (!RecommendAppHelper.isRecommendAppGuid(requestId)) {
            return;
        }
        if (ListUtil.isEmpty(recommendAppList)) {
            this.showingRecommendApps.setValue(new ArrayList<>());
            return;
        }
        for (RecommendAppItem item : recommendAppList) {
            if (item == null) {
                continue;
            }
            if (StringUtils.equals(item.getGuid(), requestId)) {
                Logger.infoLog(TAG, "has removed a recommend app download item");
                item.setDownloadItem(null);
            }
        }

        updateShowRecommendApps();
    }

    /**
     * 移除
     */
    @Override
    public void onRemove(String id) {
        // The current item comes from the secure recommended app while the secure popup is shown,
        // and from the web download item otherwise. An id that matches neither falls through to
        // the recommended list.
        Logger.infoLog(TAG, "remove web download item");

        DownloadItem downloadItem = getCurrentDownloadItem();
        if (downloadItem != null && StringUtils.equals(downloadItem.getGuid(), id)) {
            Logger.infoLog(TAG, "downloadItem state " + downloadItem.getState());
            // Resets the removed item to INIT and publishes a copy rather than the mutated
            // instance. Passing false means the copy is published only where its guid matches
            // requestId or the secure recommended app.
            downloadItem.setState(ItemState.INIT);
            DownloadItem newItem = new DownloadItem(downloadItem);
            updateCurrentWebDownloadItem(newItem, false);
        } else {
            onRecommendAppRemove(id);
        }
        // Runs for every removed id, whichever branch handled it.
        DownloadUrlProvider.getInstance().removeRequest(id);
    }

    @Override
    public void onShowHalfDetailPage(@NonNull RecommendAppItem recommendApp) {
        // 详情上报
        RecommendReportUtils.reportDetailPageOpen(recommendApp);
    }

    @Override
    public void onShowPermissionPage(@NonNull RecommendAppItem recommendApp) {
        // 权限上报
        RecommendReportUtils.reportPermissionPageOpen(recommendApp);
    }

    @Override
    public void onShowPrivacyPage(@NonNull RecommendAppItem recommendApp) {
        // 隐私上报
        RecommendReportUtils.reportPrivacyPageOpen(recommendApp);
    }

    @Override
    public void onStarted(DownloadItem item) {
        updateRecommendAppsState(item);
        updateDownloadItemState(item);
    }

    /**
     * 网页下载成功
     **/
    @Override
    public void onSuccess(DownloadItem item) {
        updateRecommendAppsState(item);
        updateDownloadItemState(item);

        // agd上报下载完成事件
        if (item.getSource() == 4) {
            WebPageDownloadReportUtils.reportDownloadFinished(
                    item.getGuid(),
                    item.getMimeType(),
                    "0", // 下载成功
                    null);
        }
    }

    @Override
    public void onWaitDownload(DownloadItem item) {
        updateRecommendAppsState(item);
        updateDownloadItemState(item);
    }

    @Override
    public void openLastApkFileAfterRequestPermission() {
        downloadItemClickHandler.retryLastOpenApk();
    }

    @Override
    public ItemBinder<RecommendAppItem> recommendAppViewBinder() {
        // Binds each recommended app into download_related_app_recommend_item and passes this view
        // model as an extra binding variable, so item views can call back into it.
        return new ItemBinderBase<RecommendAppItem>(228,
                R.layout.download_related_app_recommend_item).bindExtra(328, this);
    }

    @Override
    public void reportBacktraceChoosePopupHide() {
        // 如果已经点击了 不需要上报此事件
        if (clickDownloadBackTraceFrom != 0) {
            Logger.infoLog(TAG,
                    "reportBacktraceChoosePopupHide no need report, clicktype is " + clickDownloadBackTraceFrom);
            return;
        }
        reportBacktraceChoosePopupClick("2");
    }

    @Override
    public void reportRecommendAppDialogCloseEvent(int type) {
        Logger.infoLog(TAG, "reportRecommendAppDialogCloseEvent");
        EventReporter.getInstance()
                .reportEvent(608, new MetricsDataModel.CloseRecommendData(
                        requestId, type));
    }

    /**
     * Replaces a present current item with a fresh empty DownloadItem. It passes true because an
     * empty item has no guid that could match requestId or the secure recommended app.
     */
    @Override
    public void resetCurrentWebDownloadItem() {
        Logger.infoLog(TAG, "reset current web download item");
        DownloadItem downloadItem = getCurrentDownloadItem();
        if (downloadItem == null) {
            Logger.infoLog(TAG, "downloadItem is null");
            return;
        }
        DownloadItem newItem = new DownloadItem();
        updateCurrentWebDownloadItem(newItem, true);
    }

    @Override
    public void setHostId(@Nullable String hostId) {
        this.hostId = hostId;
    }

    @Override
    public void showHalfDetailPage() {
        Logger.infoLog(TAG, "showHalfDetailPage");
        // Each page helper receives the current recommended app, which is null until the
        // back-trace event has set one.
        recommendHelper.showHalfDetailPage(recommendApp.getValue());
    }

    @Override
    public void showPermissionPage() {
        Logger.infoLog(TAG, "showPermissionPage");
        recommendHelper.showPermissionPage(recommendApp.getValue());
    }

    @Override
    public void showPrivacyPage() {
        Logger.infoLog(TAG, "showPrivacyPage");
        recommendHelper.showPrivacyPage(recommendApp.getValue());
    }

    @Override
    public void startDownloadFromBackTraceChoosePop() {
        // Acts on the button recorded by updateClickSourceAndHidePop. With 0 it only hides all
        // popups. With 1 it shows the secure popup, adds a missing exposure report, and resets the
        // source. With 2 it runs the webpage download, resets the source, and also hides all
        // popups when scene is "1".
        if (clickDownloadBackTraceFrom == 0) {
            Logger.infoLog(TAG, "startDownloadFromBackTraceChoosePop default, do nothing");
            Optional.ofNullable(webDownloadPopupApi).ifPresent(api -> api.setAllPopupHide());
        } else if (clickDownloadBackTraceFrom == 1) {
            Logger.infoLog(TAG, "startDownloadFromBackTraceChoosePop click install");
            // showSecureDownloadPopup is marked @WorkerThread and may wait up to the recommend
            // wait time on the promise, so this call blocks its calling thread for that long.
            clickChoosePopInstallFromOfficial();
            supplementExposureOnClick();
            clickDownloadBackTraceFrom = 0;
        } else if (clickDownloadBackTraceFrom == 2) {
            Logger.infoLog(TAG, "startDownloadFromBackTraceChoosePop click web install");
            clickChoosePopInstallFromWebpage();
            clickDownloadBackTraceFrom = 0;
            if (StringUtils.equals(scene, "1")) {
                Optional.ofNullable(webDownloadPopupApi)
                        .ifPresent(WebDownloadPopupApi::setAllPopupHide);
            }
        }
    }

    @Override
    public void updateDownloadApkInfo() {
        Logger.infoLog(TAG, "updateDownloadApkInfo");
        DownloadItem downloadItem = getCurrentDownloadItem();
        if (downloadItem == null) {
            Logger.infoLog(TAG, "updateDownloadApkInfo but item is null");
            return;
        }
        // Parses the apk info on the database executor and applies the result on the UI thread. An
        // empty map or a missing entry for this guid leaves the item unchanged.
        AppExecutors.getInstance().getDb().submit(() -> {
            Map<String, ApkInfo> apkInfoMap = ApkInfoLoader.getInstance()
                    .loadApkInfos(Collections.singletonList(downloadItem));
            if (apkInfoMap.isEmpty()) {
                return;
            }

            ThreadUtils.postOnUiThread(() -> {
                ApkInfo apkInfo2 = apkInfoMap.get(downloadItem.getGuid());
                if (apkInfo2 == null) {
                    return;
                }
                // Keeps the display name and updates the icon, apk name and parsed flag on the
                // same captured item. The item is then republished through the guid-checked
                // update, so it reaches the UI only if it is still the current one.
                downloadItem.setApkInfo(downloadItem.getDisplayName(), apkInfo2.getIcon(),
                        apkInfo2.getApkName(), apkInfo2.isParsed());
                updateCurrentWebDownloadItem(downloadItem, false);
            });
        });
    }

    @Override
    public boolean ignoreExposeShowRatio() {
        // Always true, so exposure reporting for these items skips the show-ratio check.
        return true;
    }

    @Override
    public void onClickCancel(@NonNull RecommendAppItem recommendApp) {

    }

    /**
     * 等待推荐结果并决定是否显示下载弹窗
     */
    @WorkerThread
    private void checkShowDownloadPopup(@NonNull DownloadStartRequest webDownloadItemData) {
        Logger.infoLog(TAG, "checkShowDownloadPopup");
        if (WebDownloadPopupHelper.getInstance().isPopupShown()) {
            Logger.infoLog(TAG, "download pop is already showing");
            return;
        }
        int errorReportPosition = -1;
        try {
            errorReportPosition = WebRecommendAppHelper.getAbandonCodeForItem(webDownloadItemData);

            // A code for which no recommendation is needed returns at once. The finally block
            // still reports that code.
            if (!WebRecommendAppHelper.isRecommendNeeded(errorReportPosition)) {
                return;
            }
            synchronized (this) {
                if (recommendWaitPromise == null) {
                    Logger.errorLog(TAG, "recommendWaitPromise is null");
                    errorReportPosition = 99;
                    return;
                }

                long maxRecommendWaitResultTime = WebRecommendAppHelper.getRecommendWaitTime();
                // Waits at most the configured time for the preload result. A null result list
                // becomes an empty list, so later size calls are safe.
                Promise.Result<List<RecommendAppItem>> waitResult =
                        recommendWaitPromise.result(maxRecommendWaitResultTime);
                int code = waitResult.getCode();
                recommendAppList = Optional.of(waitResult)
                        .map(Promise.Result::getResult)
                        .orElse(new ArrayList<>());
                // A nonzero code reports event 606 with the list size and 2. Code 2 is logged as a
                // timeout and mapped to abandon code 3; any other code maps to 2. No popup is
                // shown in either case.
                if (code != 0) {
                    Logger.infoLog(TAG, "already exceed recommendWaitTime: "
                            + maxRecommendWaitResultTime + " reason: " + (code
                            == 2 ? "timeout" : "others " + code));
                    EventReporter.getInstance()
                            .reportEvent(606,
                                    new MetricsDataModel.RecommendVisibleData(requestId,
                                            webDownloadItemData.getFrom(), recommendAppList.size(),
                                            2));
                    if (code == 2) {
                        errorReportPosition = 3;
                        return;
                    }
                    errorReportPosition = 2;
                    return;
                }

                // A successful but empty result is abandoned with code 99.
                if (ListUtil.isEmpty(recommendAppList)) {
                    errorReportPosition = 99;
                    return;
                }
            }
            // The popup must be built on the UI thread. Passing false selects the plain
            // recommendation mode, which clears any secure recommended app.
            ThreadUtils.runOnUiThread(() -> showDownloadPopup(requestId, webDownloadItemData.getFrom(),
                    false));
        } finally {
            WebRecommendAppHelper.reportAbandonCode(errorReportPosition, requestId,
                    UriUtil.getHostByURI(webDownloadItemData.getDomainUrl()));
        }
    }

    private void clickChoosePopInstallFromOfficial() {
        Logger.infoLog(TAG, "clickChoosePopInstallFromOfficial");
        showSecureDownloadPopup();
    }

    private void clickChoosePopInstallFromWebpage() {
        Logger.infoLog(TAG, "clickChoosePopInstallFromWebpage");
        Optional.ofNullable(downloadFromWebpageAction).ifPresent(Action0::call);
    }

    private void fillRecommendApp(@Nullable RecommendAppItem app, boolean isLastApp,
            int showPosition, @Nullable String sourceId) {
        if (app == null) {
            return;
        }
        app.setLastApp(isLastApp);
        app.setRelativePosition(showPosition);
        app.setSourceId(sourceId);
    }

    /**
     * Returns the secure recommended app's item while the secure popup is shown, and the current
     * web download item otherwise. Either result can be null.
     */
    @Nullable
    private DownloadItem getCurrentDownloadItem() {
        return SafeUnbox.unbox(securePopShow.getValue())
                ? recommendApp.getValue() == null ? null : recommendApp.getValue().getDownloadItem()
                : currentWebDownloadItem.getValue();
    }

    @NonNull
    private Dispatcher.Handler getRecommendAppPreloadHandler() {
        // Handles event 430, which carries a DownloadTaskHolder for this host. A null download
        // request cancels the pending preload. Otherwise a new promise is created and a
        // recommendation request starts, using the head hash data, mime type and domain url.
        return (id, data) -> {
            Logger.infoLog(TAG, "recommendAppPreloadHandler begin");
            if (id != 430) {
                Logger.infoLog(TAG, "it is not preload event");
                return;
            }
            // 预加载数据更新
            DownloadTaskHolder preloadResult = ClassCastUtils.cast(data, DownloadTaskHolder.class);
            if (preloadResult == null) {
                Logger.infoLog(TAG, "item is null");
                return;
            }
            if (!StringUtils.equals(this.hostId, preloadResult.getHostId())) {
                Logger.infoLog(TAG, "hostId: " + this.hostId + "PreloadRecItem hostId: " + preloadResult.getHostId());
                return;
            }
            DownloadRequest downloadRequest = preloadResult.getDownloadRequest();
            synchronized (WebDownloadViewModelImpl.this) {
                // 判断是否需要进行预请求
                if (downloadRequest == null) {
                    cancelPreloadTask();
                    return;
                }

                // The callback is bound to this specific promise. If a later event replaces the
                // field, an older callback completes only its own promise and never the new one.
                recommendWaitPromise = new Promise<>();
                // 预请求数据
                WebRecommendAppHelper.getRecommendApps(buildHeadHashParams(downloadRequest),
                        downloadRequest.getMimeType(),
                        getRecommendAppResultCallback(recommendWaitPromise),
                        downloadRequest.getDomainUrl());
            }
        };
    }

    @NonNull
    private Action1<List<RecommendAppItem>> getRecommendAppResultCallback(
            @NonNull Promise<List<RecommendAppItem>> recommendWaitPromise) {
        // A null or empty result completes the promise with -1, so the waiting code sees a nonzero
        // code. Otherwise the first group of icons is preloaded and the promise completes with 0
        // and at most the first nine apps.
        return recommendAppList -> {
            Logger.infoLog(TAG, "recommendAppResultCallback begin");
            if (recommendAppList == null) {
                Logger.infoLog(TAG, "recommendAppList is null");
                recommendWaitPromise.complete(-1, null);
                return;
            }
            if (ArrayUtils.isEmpty(recommendAppList)) {
                Logger.infoLog(TAG, "recommendAppList is empty");
                recommendWaitPromise.complete(-1, null);
                return;
            }
            // 请求成功后需要去下载第一组图标
            preloadIconByGroup(recommendAppList, 0);
            // 使用stream流直接截取前九个元数据
            List<RecommendAppItem> downloadItems =
                    recommendAppList.stream().limit(9).collect(Collectors.toList());
            recommendWaitPromise.complete(0, downloadItems);
        };
    }

    private void performClickSecurePopup(@NonNull View secureView,
            @Nullable RecommendAppItem recommendApp, int failReason) {
        // The check runs on the UI thread, so it sees the same recommendApp and shouldClick values
        // as the popup code. It proceeds only while armed, for a non-null app, with a non-negative
        // state, and when the app matches the secure recommended app by guid or by pps unique id.
        ThreadUtils.runOnUiThread(() -> {
            if (!shouldClick) {
                return;
            }

            if (recommendApp == null) {
                return;
            }

            if (failReason < 0) {
                return;
            }

            RecommendAppItem currentRecommendApp = this.recommendApp.getValue();
            if (currentRecommendApp == null) {
                return;
            }

            if (!StringUtils.equals(recommendApp.getGuid(), currentRecommendApp.getGuid())
                    && !StringUtils.equals(recommendApp.getPpsUniqueId(),
                    currentRecommendApp.getPpsUniqueId())) {
                Logger.debugLog(TAG, "not secure recommend");
                return;
            }

            // Disarms before the state check, so a matching update that shows the app already
            // downloading also uses up the single automatic click.
            shouldClick = false;

            // States 1, 2 and 7 are treated as already downloading, so the button is left alone.
            if (2 == failReason
                    || 1 == failReason
                    || 7 == failReason) {

                Logger.infoLog(TAG, "now is downloading");
                return;
            }

            RecommendAppSecureView secureViewCast = ClassCastUtils.cast(secureView,
                    RecommendAppSecureView.class);
            if (secureViewCast == null) {
                Logger.infoLog(TAG, "secureView is null");
                return;
            }

            // Only a RecommendAppSecureView can be clicked. Any other view type is logged and
            // skipped.
            secureViewCast.clickDownloadButton();
        });
    }

    /**
     * Preloads up to three icons at indexes startPos through min(size, startPos + 3) - 1 into
     * Glide's resource disk cache, sized to the cs_40_dp dimension. For example, with seven apps
     * and startPos 6, only index 6 loads. Once the list has cycled once, all groups have already
     * been requested, so preloading stops.
     */
    private void preloadIconByGroup(@NonNull final List<RecommendAppItem> recommendAppList,
            final int startPos) {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.infoLog(TAG, "preloadIconByGroup context is null");
            return;
        }

        if (hasIteratedOnce) {
            Logger.infoLog(TAG, "has iterated once and no need to preload");
            return;
        }

        final int sz = recommendAppList.size();
        if (sz == 0) {
            return;
        }

        if (startPos >= sz) {
            Logger.infoLog(TAG, "startPos is out of range and no need to preload");
            return;
        }

        final int mediaWidth = ResUtils.getDimensionPixelSize(context, R.dimen.cs_40_dp);

        // 每次最多预加载一组（3个）图标
        int i = startPos;
        while (i < Math.min(sz, 3 + startPos)) {
            int index = i;
            RecommendAppItem item = recommendAppList.get(index);
            if (item != null) {
                Logger.infoLog(TAG, "preload index : " + index);
                Glide.with(context)
                        .asBitmap()
                        .load(item.getIconUrl())
                        .listener(new IconLoadListener(index))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .fitCenter()
                        .preload(mediaWidth, mediaWidth);
            }
            i++;
        }
    }

    /**
     * Convenience form that changes only the state and keeps the existing progress.
     */
    private void refreshPpsDownloadItem(ItemState state, String packageName) {
        refreshPpsDownloadItem(INVALID_PROGRESS, state, packageName);
    }

    /**
     * For every app with this package that already holds a download item, a copy is updated and
     * reattached. Apps without an item are not touched. Afterwards the visible group is rebuilt.
     * An empty list only republishes an empty showing list.
     */
    private void refreshPpsDownloadItem(int progress, ItemState state, String packageName) {
        Logger.infoLog(TAG, "refreshPpsDownloadItem state= " + state.name() + ", progress= "
                + progress);

        if (StringUtils.isEmpty(packageName)) {
            Logger.errorLog(TAG, "packageName is null");
            return;
        }

        // 数组为空则添加数据
        // 数组不为空则更新数据
        if (ListUtil.isEmpty(recommendAppList)) {
            this.showingRecommendApps.setValue(new ArrayList<>());
        } else {
            for (RecommendAppItem app : recommendAppList) {
                if (app == null) {
                    continue;
                }

                if (StringUtils.equals(app.getPackageName(), packageName)) {
                    DownloadItem currentDownloadItem = app.getDownloadItem();

                    if (currentDownloadItem != null) {
                        // Works on a copy so the item previously attached to the app is not
                        // mutated in place.
                        DownloadItem newItem = new DownloadItem(currentDownloadItem);
                        if (progress != INVALID_PROGRESS) {
                            newItem.setProgressNum(progress);
                        }

                        // An install failure that arrives while the item is not INSTALLING
                        // detaches the item instead of marking it. For example, a COMPLETE item is
                        // cleared, while an INSTALLING item becomes INSTALL_FAIL.
                        if (state == ItemState.INSTALL_FAIL
                                && newItem.getState() != ItemState.INSTALLING) {
                            app.setDownloadItem(null);
                            continue;
                        }

                        newItem.setState(state);

                        app.setDownloadItem(newItem);
                    }
                }
            }

            updateShowRecommendApps();
        }
    }

    private void registerBackTraceAppInfoSendingEvent() {
        Logger.infoLog(TAG, "registerBackTraceAppInfoSendingEvent");
        // Registers only once. The field stays non-null until
        // unRegisterBackTraceAppInfoSendingEvent clears it.
        if (backTraceAppInfoSendingHandler != null) {
            Logger.infoLog(TAG, "already registered");
            return;
        }
        // Handles event 446, which carries a BackTraceContext for this host. All state changes run
        // on the UI thread, together with the popup calls.
        backTraceAppInfoSendingHandler = (id, data) -> {
            if (id != 446) {
                return;
            }
            Logger.infoLog(TAG, "receive back trace recommend app");
            BackTraceContext backTraceChooseData = ClassCastUtils.cast(data,
                    BackTraceContext.class);
            if (backTraceChooseData == null) {
                Logger.warnLog(TAG, "backTraceChooseData is null");
                return;
            }
            if (!StringUtils.equals(this.hostId, backTraceChooseData.getHostId())) {
                Logger.infoLog(TAG, "hostId: " + this.hostId + "backTraceChooseData hostId: " + backTraceChooseData.getHostId());
                return;
            }
            // A recommendation popup that is already visible is hidden first, so the back-trace
            // popup does not appear on top of it.
            ThreadUtils.runOnUiThread(() -> {
                // 处理动态下载弹窗冲突问题
                if (Optional.ofNullable(webDownloadPopupApi)
                        .filter(WebDownloadPopupApi::isRecDownloadPopupShow)
                        .isPresent()) {
                    Logger.infoLog(TAG,
                            "isDownloadPopupShow, need to hide it when show back trace popup");
                    webDownloadPopupApi.hideRecDownloadPopup();
                }
                backTraceDownloadChooseData = backTraceChooseData;
                // The back-trace recommend id becomes requestId and is shared with the popup
                // helper. Later reports, guid matching and onItemExpose then refer to this
                // request.
                requestId = backTraceChooseData.getRecommendId();
                WebDownloadPopupHelper.getInstance().setCurrentRequestId(requestId);
                recommendApp.setValue(backTraceDownloadChooseData.getRecommendApp());

                // Sets app type "1" and the source id on the published app so that later reports
                // carry them.
                Optional.of(recommendApp).map(LiveData::getValue).ifPresent(backTraceApp -> {
                    backTraceApp.setAppType("1"); // 填充数据用于上报channelType
                    backTraceApp.setSourceId(requestId); // 后续上报需要
                });
                downloadFromWebpageAction = backTraceDownloadChooseData.getDownloadAction();
                Optional.ofNullable(webDownloadPopupApi)
                        .ifPresent(WebDownloadPopupApi::showDownloadBacktracePopup);
                reportBacktraceChoosePopupShow(backTraceChooseData);
            });
        };
        BrowserDispatcher.getInstance()
                .register(446, backTraceAppInfoSendingHandler);
    }

    /**
     * The handler is created only once, but the registration below runs on every call to this
     * method.
     */
    private void registerDownloadPopupShowEvent() {
        Logger.infoLog(TAG, "registerDownloadPopupShowEvent");

        if (popupShowHandler == null) {
            popupShowHandler = (id, data) -> {
                if (id != 429) {
                    return;
                }
                Logger.infoLog(TAG, "WEB_DOWNLOAD_POPUP_SHOW");
                // Anything other than a DownloadStartRequest, or a request for another host, is
                // ignored.
                if (!(data instanceof DownloadStartRequest)) {
                    Logger.infoLog(TAG, "data is invalid!");
                    return;
                }
                DownloadStartRequest webDownloadItemData = (DownloadStartRequest) data;
                // 请求校验hostId
                if (!StringUtils.equals(this.hostId, webDownloadItemData.getHostId())) {
                    Logger.infoLog(TAG, "hostId: " + this.hostId + "webDownloadItemData hostId: " + webDownloadItemData.getHostId());
                    return;
                }
                // The request id and the start action are stored before the popup check.
                // actionClick can therefore start the download even when no recommendation popup
                // is shown.
                requestId = webDownloadItemData.getRequestId();
                WebDownloadPopupHelper.getInstance().setCurrentRequestId(requestId);

                downloadStartInfo = webDownloadItemData.getDownloadStartInfo();
                startDownloadAction = webDownloadItemData.getStartDownloadAction();
                checkShowDownloadPopup(webDownloadItemData);
            };
        }
        BrowserDispatcher.getInstance()
                .register(429, popupShowHandler);
    }

    /**
     * Builds the handler once and registers it for event 430.
     */
    private void registerRecommendAppPreloadEvent() {
        Logger.infoLog(TAG, "registerRecommendAppPreloadEvent");

        if (recommendAppPreloadHandler == null) {
            recommendAppPreloadHandler = getRecommendAppPreloadHandler();
        }

        BrowserDispatcher.getInstance()
                .register(430, recommendAppPreloadHandler);
    }

    /**
     * Registers for event 432 only once, and the handler forwards to updateClickZone.
     */
    private void registerUIConfigCacheUpdateHandler() {
        if (mUIConfigCacheUpdateHandler == null) {
            mUIConfigCacheUpdateHandler =
                    (id, data) -> updateClickZone(id, data);
            BrowserDispatcher.getInstance()
                    .register(432,
                            mUIConfigCacheUpdateHandler);
        }
    }

    /**
     * Removes the first list entry whose package equals the back-trace recommended app, so that
     * app is not listed twice. The remaining positions are then renumbered from 0. For example,
     * entries at positions 0 to 4 lose position 2 and become 0 to 3.
     */
    private void removeSamePkg() {
        Logger.infoLog(TAG, "removeSamePkg");
        String recommendPkg =
                Optional.ofNullable(recommendApp.getValue()).map(RecommendAppItem::getPackageName)
                        .orElse(null);
        if (StringUtils.isEmpty(recommendPkg)) {
            return;
        }
        RecommendAppItem deletedApp = null;
        for (RecommendAppItem item : recommendAppList) {
            if (StringUtils.equals(item.getPackageName(), recommendPkg)) {
                deletedApp = item;
                break;
            }
        }
        if (deletedApp != null) {
            recommendAppList.remove(deletedApp);
            // 重置一下position 不然会重复
            AtomicInteger position = new AtomicInteger();
            recommendAppList.forEach(data -> {
                data.setPosition(position.getAndIncrement());
            });
        }
    }

    private void reportBacktraceChoosePopupClick(@NonNull String clickType) {
        Logger.infoLog(TAG, "reportBacktraceChoosePopupClick " + clickType);
        // Both report helpers pass the stored back-trace context and scene. The context may be
        // null if no back-trace event has arrived.
        BackTraceAppReportUtils.reportPopupClick(clickType, backTraceDownloadChooseData, scene);
    }

    private void reportBacktraceChoosePopupShow(@Nullable BackTraceContext backTraceDownloadChooseData) {
        Logger.infoLog(TAG, "reportBacktraceChoosePopupShow");
        BackTraceAppReportUtils.reportPopupShow(backTraceDownloadChooseData, scene);
    }

    /**
     * With shouldUpdateHookData true (secure mode) the popup may open with an empty list and keeps
     * the back-trace recommended app. With false it needs a non-empty list and clears that app. It
     * resets the cycle, publishes the first group, preloads the next group (indexes 3 to 5), and
     * reports event 606 with 1.
     */
    @UiThread
    private void showDownloadPopup(@Nullable String sourceId, int from, boolean shouldUpdateHookData) {
        Logger.infoLog(TAG, "show download popup");
        if (webDownloadPopupApi == null) {
            Logger.infoLog(TAG, "mainViewModel is null");
            return;
        }
        if (!shouldUpdateHookData && ListUtil.isEmpty(recommendAppList)) {
            Logger.errorLog(TAG, "recommendAppList is empty");
            return;
        }

        // This flag makes getCurrentDownloadItem and updateCurrentWebDownloadItem work through the
        // recommended app instead of the web download item.
        securePopShow.setValue(shouldUpdateHookData);

        if (!shouldUpdateHookData) {
            recommendApp.setValue(null);
        } else {
            // Sets the same value again so observers rebind the already chosen recommended app.
            recommendApp.setValue(recommendApp.getValue());
        }
        webDownloadPopupApi.showRecDownloadPopup();

        // Each show starts again from the first group and allows preloading again.
        recommendAppsShowIndex = 0;
        hasIteratedOnce = false;
        // Change is enabled only above three apps. With exactly three, updateShowRecommendApps
        // still uses the cyclic path, but the change button is off.
        boolean enableChange = recommendAppList.size() > 3;
        enableChangeRecommendApp.setValue(enableChange);
        enablePersonalRecommend.setValue(
                PersonalizedAdManager.getInstance().isDomesticPersonalizationAllowed());
        updateShowRecommendApps();
        preloadIconByGroup(recommendAppList, recommendAppsShowIndex + 3);
        EventReporter.getInstance().reportEvent(606,
                new MetricsDataModel.RecommendVisibleData(sourceId, from,
                        recommendAppList.size(), 1));
    }

    @WorkerThread
    private void showSecureDownloadPopup() {
        Logger.infoLog(TAG, "showSecureDownloadPopup");
        if (WebDownloadPopupHelper.getInstance().isPopupShown()) {
            Logger.infoLog(TAG, "download pop is already showing");
            return;
        }
        int errorReportPosition = -1;
        try {
            // The abandon code is computed for the apk mime type and the back-trace domain,
            // falling back to an empty string when no context is stored.
            errorReportPosition =
                    WebRecommendAppHelper.getRecommendAbandonCode("application/vnd.android.package-archive",
                            Optional.ofNullable(backTraceDownloadChooseData)
                                    .map(BackTraceContext::getDomainUrl)
                                    .orElse(""));
            if (WebRecommendAppHelper.isRecommendNeeded(errorReportPosition)) {
                synchronized (this) {
                    if (recommendWaitPromise != null) {
                        long maxRecommendWaitResultTime = WebRecommendAppHelper.getRecommendWaitTime();
                        int code = recommendWaitPromise.result(maxRecommendWaitResultTime).getCode();
                        // A nonzero code empties the list. Code 2 maps to abandon code 3 and any
                        // other code to 2, the same as in checkShowDownloadPopup.
                        if (code != 0) {
                            recommendAppList.clear();
                            errorReportPosition =
                                    2 == code ? 3 : 2;
                        } else {
                            recommendAppList = Optional.of(recommendWaitPromise)
                                    .map(Promise::result)
                                    .map(Promise.Result::getResult)
                                    .orElse(new ArrayList<>());
                            // On success the back-trace app is removed from the results. Code 99
                            // is set if nothing remains.
                            removeSamePkg();
                            if (ListUtil.isEmpty(recommendAppList)) {
                                errorReportPosition = 99;
                            }
                        }
                    } else {
                        // Without a pending promise there is nothing to wait for, so the list is
                        // emptied and code 99 is reported.
                        recommendAppList.clear();
                        errorReportPosition = 99;
                    }
                }
            } else {
                recommendAppList.clear();
            }
        } finally {
            shouldClick = true;
            ThreadUtils.runOnUiThread(() -> showDownloadPopup(requestId,
                    3, true));
            WebRecommendAppHelper.reportAbandonCode(errorReportPosition, requestId,
                    Optional.ofNullable(backTraceDownloadChooseData)
                            .map(BackTraceContext::getDomainUrl).orElse(""));
        }
    }

    /**
     * When the user clicks before the normal exposure interval has marked the recommended app as
     * exposed, its exposure is reported now with the helper's default params.
     */
    private void supplementExposureOnClick() {
        RecommendAppItem initApp = recommendApp.getValue();
        if (initApp == null) {
            return;
        }
        if (initApp.isExposed()) {
            return;
        }
        Logger.infoLog(TAG,
                "report expose on click, while exposure interval is not reached.");
        RecommendAppExposeHelper.reportAppExpose(initApp, this, RecommendAppExposeHelper.getExposeParamOrDefault(initApp));
    }

    private void unRegisterBackTraceAppInfoSendingEvent() {
        Logger.infoLog(TAG, "unRegisterBackTraceAppInfoSendingEvent");

        // Each unregister step nulls its field after removal, so the matching register step could
        // attach again.
        if (backTraceAppInfoSendingHandler != null) {
            BrowserDispatcher.getInstance()
                    .unregister(446, backTraceAppInfoSendingHandler);
            backTraceAppInfoSendingHandler = null;
        }
    }

    private void unRegisterDownloadPopupShowEvent() {
        Logger.infoLog(TAG, "unRegisterDownloadPopupShowEvent");

        if (popupShowHandler != null) {
            BrowserDispatcher.getInstance()
                    .unregister(429, popupShowHandler);
            popupShowHandler = null;
        }
    }

    private void unRegisterUIConfigCacheUpdateHandler() {
        Logger.infoLog(TAG, "unRegisterUIConfigCacheUpdateHandler");

        if (mUIConfigCacheUpdateHandler != null) {
            BrowserDispatcher.getInstance()
                    .unregister(432,
                            mUIConfigCacheUpdateHandler);
            mUIConfigCacheUpdateHandler = null;
        }
    }

    private void unregisterRecommendAppPreloadEvent() {
        Logger.debugLog(TAG, "unregisterRecommendAppPreloadEvent");

        if (recommendAppPreloadHandler != null) {
            BrowserDispatcher.getInstance()
                    .unregister(430, recommendAppPreloadHandler);
            recommendAppPreloadHandler = null;
        }
    }

    /**
     * Records the clicked button for startDownloadFromBackTraceChoosePop and hides the back-trace
     * choose popup.
     */
    private void updateClickSourceAndHidePop(int type) {
        clickDownloadBackTraceFrom = type;
        Optional.ofNullable(webDownloadPopupApi)
                .ifPresent(WebDownloadPopupApi::hideDownloadBacktracePopup);
    }

    /**
     * isFullClickZone is true only when the config's install-button hot zone equals 1. Any missing
     * link in the chain reads as 0, which gives false. The value is posted only when it changes,
     * using postValue so the event may arrive on any thread.
     */
    private void updateClickZone(int id, @Nullable Object data) {
        if (id == 432
                && data instanceof ClientDiversionUIConfigResponse) {
            boolean isSameZone = Optional.of((ClientDiversionUIConfigResponse) data)
                    .map(ClientDiversionUiConfigCache::extractUiCommonConfig)
                    .map(UICommonConfig::getSearchDirectCfg)
                    .map(SearchDirectCfg::getInstallButtonHotZone)
                    .orElse(0) == 1;
            Logger.infoLog(TAG, "updateClickZone " + isSameZone);
            if (isSameZone != SafeUnbox.unbox(isFullClickZone.getValue())) {
                isFullClickZone.postValue(isSameZone);
            }
        }
    }

    private void updateCurrentWebDownloadItem(final DownloadItem downloadItem,
            boolean alreadyForceClearUid) {
        // Forced updates bypass the guid checks. Otherwise the item reaches currentWebDownloadItem
        // only when its guid equals requestId, so updates for other downloads are ignored.
        if (alreadyForceClearUid || StringUtils.equals(requestId, downloadItem.getGuid())) {
            currentWebDownloadItem.setValue(downloadItem);
        }
        // In secure mode the item is also attached to the recommended app. That app is set on the
        // LiveData again so observers see the attached item.
        if (SafeUnbox.unbox(securePopShow.getValue()) && recommendApp.getValue() != null) {
            RecommendAppItem secureRecommend = recommendApp.getValue();
            if (alreadyForceClearUid || StringUtils.equals(secureRecommend.getGuid(),
                    downloadItem.getGuid())) {
                secureRecommend.setDownloadItem(downloadItem);
                recommendApp.setValue(secureRecommend);
            }
        }
    }

    /**
     * 根据guid填充DownloadItem数据
     * 更新WebDownloadViewModel中的当前DownloadItem数据
     */
    private void updateDownloadItemState(final DownloadItem updateItem) {
        // Null items are dropped before the guid-checked publish.
        if (updateItem == null) {
            Logger.infoLog(TAG, "updateItem is null");
            return;
        }

        updateCurrentWebDownloadItem(updateItem, false);
    }

    /**
     * 根据guid填充DownloadItem数据
     */
    private void updateRecommendAppsState(final DownloadItem downloadItem) {
        if (downloadItem == null) {
            Logger.warnLog(TAG, "downloadItem is null");
            return;
        }

        // Only items whose guid is in the recommend-app space can belong to the recommended list,
        // so other downloads return here.
        if (!RecommendAppHelper.isRecommendAppGuid(downloadItem.getGuid())) {
            return;
        }

        // 数组为空则添加数据
        // 数组不为空则更新数据
        if (ListUtil.isEmpty(recommendAppList)) {
            this.showingRecommendApps.setValue(new ArrayList<>());
            return;
        }

        for (RecommendAppItem item : recommendAppList) {
            if (item == null) {
                continue;
            }

            // Every app with the same guid gets the new item, and then the visible group is
            // rebuilt.
            if (StringUtils.equals(item.getGuid(), downloadItem.getGuid())) {
                item.setDownloadItem(downloadItem);
            }
        }

        updateShowRecommendApps();
    }

    /**
     * Fewer than three apps are all shown with positions 1 to n, and the last one is flagged.
     * Three or more are shown as a window of three that wraps around the list. For example, with
     * five apps and index 6, the index wraps to 1 and apps 1, 2 and 3 are shown, with positions 1
     * to 3 and the third one flagged last.
     */
    private void updateShowRecommendApps() {
        if (ListUtil.isEmpty(recommendAppList)) {
            Logger.errorLog(TAG, "recommendAppList is empty");
            return;
        }

        int recommendAppListSize = recommendAppList.size();
        Logger.infoLog(TAG, "recommendAppList size: " + recommendAppListSize);
        // 小于三个时不展示换一换，从头展示
        if (recommendAppListSize < 3) {
            int i = 0;
            while (i < recommendAppList.size()) {
                RecommendAppItem item = recommendAppList.get(i);
                boolean isLast = i == recommendAppList.size() - 1;
                int position = i + 1;
                fillRecommendApp(item, isLast, position, requestId);
                i++;
            }
            showingRecommendApps.setValue(recommendAppList);
            return;
        }
        // 大于三个时，循环展示
        if (recommendAppsShowIndex >= recommendAppListSize) {
            recommendAppsShowIndex = recommendAppsShowIndex - recommendAppListSize;
            hasIteratedOnce = true;
        }
        List<RecommendAppItem> tempApps = new ArrayList<>();
        int i = 0;
        while (i < 3) {
            int index = i + recommendAppsShowIndex;
            // Wraps each pick within the list. For example, index 3 with five apps picks 3, 4 and
            // then 0.
            if (index >= recommendAppListSize) {
                index = index - recommendAppListSize;
            }
            RecommendAppItem item = recommendAppList.get(index);
            boolean isLast = i == 2;
            int position = i + 1;
            fillRecommendApp(item, isLast, position, requestId);
            tempApps.add(item);
            i++;
        }
        showingRecommendApps.setValue(tempApps);
    }

    /**
     * Copies the request id, file name, url and total length into the recommendation request. The
     * head hash, its size and the download duration, narrowed to int, are copied only when hash
     * info exists.
     */
    private DownloadFileInfo buildHeadHashParams(@NonNull DownloadRequest downloadRequest) {
        DownloadFileInfo downloadFileInfo = new DownloadFileInfo();
        downloadFileInfo.setRequestId(downloadRequest.getRequestId());
        downloadFileInfo.setOriginalFileName(downloadRequest.getFileName());
        downloadFileInfo.setUrl(downloadRequest.getUrl());
        downloadFileInfo.setOriginalFileSize(downloadRequest.getTotalLength());
        HeadHashInfo headHashInfo = downloadRequest.getApkHeadHashInfo();

        if (headHashInfo != null) {
            downloadFileInfo.setHeadHash(headHashInfo.getHeadHash());
            downloadFileInfo.setHeadSize(headHashInfo.getHeadHashSize());
            downloadFileInfo.setHeadDownloadDuration(
                    (int) headHashInfo.getHeadDownloadDuration());
        }
        return downloadFileInfo;
    }

    /**
     * Cancels and drops the pending promise. A later popup check then finds it null and abandons
     * with code 99.
     */
    private void cancelPreloadTask() {
        Logger.infoLog(TAG, "cancelPreloadTask begin");
        if (recommendWaitPromise != null) {
            // 已有任务则取消任务
            recommendWaitPromise.cancel(true);
            recommendWaitPromise = null;
        }
    }
}
