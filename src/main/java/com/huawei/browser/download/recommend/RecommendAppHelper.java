/*
 * Builds the recommended-app list from a server response and then handles the user's actions on
 * its items: taps on the item, its download button and cancel button, its detail, permission and
 * privacy pages, and exposure events. getRecommendApps wraps each valid entry as a
 * RecommendAppItem and asks the ad service for a native ad id per ad item. It keeps only AG items
 * whose package is not installed and ad items that received a ppsUniqueId. Later actions branch on
 * isFromCreative: ad items go through AdService keyed by ppsUniqueId, and AG items go through
 * DownloadController keyed by request id, with a download record kept through
 * AgdRecommendProvider. Each instance holds an optional host, which supplies report extras and a
 * source id, and an optional callback that is told about clicks and exposures. A static AG install
 * type, set from config, is stamped onto AG items during filtering.
 */
package com.huawei.browser.download.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.R;
import com.huawei.browser.agd.utils.AgAppGuideUtils;
import com.huawei.browser.common.services.core.CoreService;
import com.huawei.browser.configserver.model.RecommendAppConfig;
import com.huawei.browser.database.entities.AgdRecommendAppInfo;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.recommend.provider.AgdRecommendProvider;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.download.utils.OpenAppUtil;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.feedskit.ad.api.AdPageBehavior;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.ad.data.PpsAdData;
import com.huawei.feedskit.ad.data.SourceAdId;
import com.huawei.feedskit.ad.factory.AdShowBehaviorFactory;
import com.huawei.feedskit.data.model.inventory.Card;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.CreativeData;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.inventory.TpContext;
import com.huawei.feedskit.data.model.inventory.datasource.DataSource;
import com.huawei.feedskit.expose.ExposeDataCollectParam;
import com.huawei.hicloud.base.utils.StreamUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.openalliance.ad.download.app.AppStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import recommend.ApkBackTraceParams;
import recommend.RecommendAppItem;

import app.appsearch.model.RecommendApps;
import app.appsearch.model.RecommendAppInfo;

/**
 * Helper aiming to provide recommend app related common method.
 * Logic includes startDownload, pause, resume, open, install...
 */
public class RecommendAppHelper {
    private static final String TAG = "RecommendAppHelper";

    /**
     * Prefix shared by buildRequestId and isRecommendAppGuid, so every id built here is recognised
     * there; for example, app id "123" becomes "rcm_app_123".
     */
    private static final String REQUEST_ID_PREFIX = "rcm_app_";

    /**
     * Static, so one value is shared by every instance. It stays null until updateAgInstallType
     * runs, and filterAgRecommendApp copies whatever value it holds at filtering time onto each
     * kept AG item.
     */
    @Nullable
    private static String agInstallType;

    /**
     * Only affects AG items whose button is in state 3, 8 or 12, where CANCEL_DOWNLOAD cancels the
     * download and NORMAL resumes it. Ad items ignore it.
     */
    public enum ButtonPosition {
        NORMAL,
        CANCEL_DOWNLOAD,
    }

    /**
     * Optional; when null, resolvePpsReportExt and getSourceId both yield null, so ad calls carry
     * no report extra and saved records carry no source id.
     */
    @Nullable
    private RecommendHostApi hostApi;
    /**
     * Optional; every notify call is wrapped in Optional.ofNullable, so a null callback only
     * silences notifications and never blocks the action itself.
     */
    @Nullable
    private RecommendCallback callback;

    /**
     * Judge if it is localRecommendAppGuid.
     *
     * @param guid guid
     *
     * @return RecommendAppGuid or not
     */
    public static boolean isRecommendAppGuid(String guid) {
        // Null or empty guids are rejected before startsWith, so a null guid returns false instead
        // of throwing.
        if (TextUtils.isEmpty(guid)) {
            return false;
        }
        return guid.startsWith(REQUEST_ID_PREFIX);
    }

    /**
     * 设置回调接口
     *
     * @param recommendCallback 回调接口
     */
    public void setRecommendCallback(@Nullable RecommendCallback recommendCallback) {
        this.callback = recommendCallback;
    }

    /**
     * 设置宿主接口
     *
     * @param recommendHostApi 宿主接口
     */
    public void setRecommendHostApi(@Nullable RecommendHostApi recommendHostApi) {
        this.hostApi = recommendHostApi;
    }

    /**
     * 获取推荐应用列表，将广告和普通应用转换封装成一个类型，过滤已安装的应用和无效的广告
     *
     * @param recommendApps 要处理的推荐列表
     * @param ppsAdSource 广告源
     * @return 过滤后的列表
     */
    @NonNull
    public static List<RecommendAppItem> getRecommendApps(
            @Nullable RecommendApps recommendApps, @Nullable String ppsAdSource) {
        // A null response, or one with no app list, becomes an empty list, so the rest of the
        // method runs and returns an empty result instead of failing. Entries failing isDataValid
        // are dropped before wrapping.
        List<RecommendAppItem> originRecommendApps =
                Optional.ofNullable(recommendApps)
                        .map(RecommendApps::getAppInfos)
                        .orElse(new ArrayList<>())
                        .stream()
                        // 过滤无效数据
                        .filter(RecommendAppInfo::isDataValid)
                        .map(RecommendAppItem::new)
                        .collect(Collectors.toList());
        // Needs the already wrapped items, because ad items are matched to native ad ids by their
        // item uuid.
        Map<String, String> nativeAdIds =
                fetchNativeAdIds(recommendApps, originRecommendApps, ppsAdSource);
        Logger.infoLog(
                TAG,
                "originRecommendApps size="
                        + originRecommendApps.size()
                        + ", nativeAdIds size="
                        + nativeAdIds.size());
        // Filters run in order for each element of this sequential stream, so an item rejected by
        // filterRecommendApp never reaches the name de-duplication and cannot hide a later item
        // with the same name.
        List<RecommendAppItem> appItems =
                originRecommendApps
                        .stream()
                        // 保留未安装的AG应用和已获取到ppsUniqueId的广告应用
                        .filter(recommendAppItem -> filterRecommendApp(nativeAdIds, recommendAppItem))
                        // 按名称去重
                        .filter(StreamUtils.distinctByKey(RecommendAppItem::getName))
                        .collect(Collectors.toList());
        Logger.infoLog("RecommendAppHelper", "after process, size=" + appItems.size());
        return appItems;
    }

    /**
     * Short-circuits, so an item kept as AG never reaches the ad check. Each check has a side
     * effect on the items it keeps: the AG check stamps the install type and the ad check sets
     * ppsUniqueId.
     */
    private static boolean filterRecommendApp(
            Map<String, String> nativeAdIds, RecommendAppItem recommendAppItem) {
        return filterAgRecommendApp(recommendAppItem)
                || filterPpsRecommendApp(recommendAppItem, nativeAdIds);
    }

    /**
     * Returns a map from item uuid to ppsUniqueId, never null. It is empty when the response
     * carries no DSP list or when the ad service returns null.
     */
    @NonNull
    private static Map<String, String> fetchNativeAdIds(@Nullable RecommendApps info,
            List<RecommendAppItem> originRecommendApps, @Nullable String ppsAdSource) {
        List dspRespList =
                Optional.ofNullable(info)
                        .map(RecommendApps::getTpContext)
                        .map(TpContext::getDspRespList)
                        .orElse(null);
        // Without a DSP response there is nothing to match, so the ad service is not called and
        // every ad item will later fail filterPpsRecommendApp.
        if (dspRespList == null || dspRespList.isEmpty()) {
            Logger.infoLog("RecommendAppHelper", "dspRespList is empty");
            return new HashMap<>();
        }
        // Source ids are built only for ad items, but the creative list below takes the product
        // creative of every non-null item.
        List<SourceAdId> sourceAdIds =
                originRecommendApps
                        .stream()
                        .filter(Objects::nonNull)
                        .filter(RecommendAppItem::isFromCreative)
                        .map(RecommendAppHelper::buildSourceAdId)
                        .collect(Collectors.toList());
        Logger.infoLog(
                "RecommendAppHelper", "ads recommend apps form server sourceAdIds size: " + sourceAdIds.size());
        // The current activity, the creatives and the source ids are passed together with the
        // flags setNeedClearCache(true) and setNeedSaveRecord(false).
        PpsAdData.PpsAdDataSettings ppsAdDataSettings =
                new PpsAdData.Builder()
                        .setDspRsp(dspRespList)
                        .setSource(ppsAdSource)
                        .setCreativeList(
                                originRecommendApps
                                        .stream()
                                        .filter(Objects::nonNull)
                                        .map(RecommendAppItem::getProductCreative)
                                        .collect(Collectors.toList()))
                        .setSourceAdIdList(sourceAdIds)
                        .setActivity(BrowserActivityManager.getInstance().getCurrentActivity())
                        .setNeedClearCache(true)
                        .setNeedSaveRecord(false)
                        .getSettings();
        Map<String, String> nativeAdIds = AdService.instance().fetchNativeAdIdMap(ppsAdDataSettings);
        // A null result is replaced with an empty map so the caller can call size() and get()
        // without null checks.
        if (nativeAdIds == null) {
            Logger.infoLog("RecommendAppHelper", "nativeAdIds is null");
            nativeAdIds = new HashMap<>();
        }
        return nativeAdIds;
    }

    /**
     * A missing product creative leaves both the delivery object id and the batch id null; the
     * item uuid and package name are always taken from the item.
     */
    @NonNull
    private static SourceAdId buildSourceAdId(RecommendAppItem recommendAppItem) {
        String deliveryObjId =
                Optional.ofNullable(recommendAppItem.getProductCreative())
                        .map(ProductCreative::getDeliveryObjId)
                        .orElse(null);
        String dspReqBatchId =
                Optional.ofNullable(recommendAppItem.getProductCreative())
                        .map(ProductCreative::getDspReqBatchId)
                        .orElse(null);
        return new SourceAdId(
                recommendAppItem.getItemUuid(),
                deliveryObjId,
                dspReqBatchId,
                recommendAppItem.getPackageName());
    }

    /**
     * Keeps an AG item only when its package is not installed on the device. Ad items return false
     * here so that filterPpsRecommendApp decides them.
     */
    @WorkerThread
    private static boolean filterAgRecommendApp(@NonNull RecommendAppItem appInfo) {
        if (!appInfo.isFromAppInfo()) {
            Logger.infoLog("RecommendAppHelper", "filterAgRecommendApp, appInfo is not ag");
            return false;
        }
        Context context = AppContextHolder.getAppContext();
        if (PackageUtils.isTargetApkExist(context, appInfo.getPackageName())) {
            Logger.infoLog("RecommendAppHelper", "filterRecommendApp, app is exist");
            return false;
        }
        // Writes the current static install type onto the item. Later downloads started from the
        // button read it back through getConfigIconInstallType.
        appInfo.setConfigIconInstallType(agInstallType);
        return true;
    }

    /**
     * Keeps an ad item only when the native-ad map holds a non-empty ppsUniqueId for its uuid; an
     * item with a null uuid is dropped before the lookup.
     */
    @WorkerThread
    private static boolean filterPpsRecommendApp(
            @NonNull RecommendAppItem appInfo, @NonNull Map<String, String> nativeAdIds) {
        if (!appInfo.isFromCreative()) {
            Logger.infoLog("RecommendAppHelper", "filterAgRecommendApp, appInfo is not ads");
            return false;
        }
        String itemUuid = appInfo.getItemUuid();
        if (itemUuid == null) {
            Logger.errorLog("RecommendAppHelper", "itemUuid is null");
            return false;
        }
        // 通过nativeAdIds获取ppsUniqueId
        String ppsUniqueId = nativeAdIds.get(itemUuid);
        if (TextUtils.isEmpty(ppsUniqueId)) {
            Logger.infoLog("RecommendAppHelper", "ppsUniqueId is null");
            return false;
        }
        // Every later ad action (download, open, exposure, detail page) is keyed by this id.
        appInfo.setPpsUniqueId(ppsUniqueId);
        return true;
    }

    /**
     * 获取推荐应用展示的因子数据
     *
     * @param recommendApp 推荐应用
     * @return 推荐应用展示的因子数据, 转换成了FactorInfo
     */
    @Nullable
    public static DownloadFactorInfoView.FactorInfo buildFactorInfo(
            @Nullable RecommendAppItem recommendApp) {
        // 1. 过滤非法入参
        if (recommendApp == null) {
            // This is the only path that returns null; every other path returns a FactorInfo,
            // possibly with no fields set.
            Logger.errorLog("RecommendAppHelper", "getFactorInfo: recommendApp is null");
            return null;
        }
        DownloadFactorInfoView.FactorInfo factorInfo = new DownloadFactorInfoView.FactorInfo();
        // 2. 推荐应用信息是否来自PPS广告
        if (recommendApp.isFromCreative()) {
            // Walks creative data, creative, card and data source, and any null link along the way
            // yields a null data source.
            DataSource dataSource =
                    Optional.ofNullable(recommendApp.getProductCreative())
                            .map(ProductCreative::getCreativeData)
                            .map(CreativeData::getCreative)
                            .map(Creative::getCard)
                            .map(Card::getDataSourceObj)
                            .orElse(null);
            // This early return also skips the ad label and the detail label, so an ad without a
            // data source gets a FactorInfo with nothing set.
            if (dataSource == null) {
                Logger.infoLog("RecommendAppHelper", "DataSource is null for pps ad scene.");
                return factorInfo;
            }
            factorInfo.setDevelopName(dataSource.getDeveloperName());
            factorInfo.setVersionName(dataSource.getVersionName());
            // Ad items always show the permission and privacy labels, whereas AG items show them
            // only when the matching URL is non-empty.
            factorInfo.setNeedShowPermissionLabel(true);
            factorInfo.setNeedShowPrivacyLabel(true);
        } else {
            // 2.1 推荐应用开发者, 版本，权限，隐私
            factorInfo.setDevelopName(recommendApp.getDeveloperName());
            factorInfo.setVersionName(recommendApp.getVersionName());
            factorInfo.setNeedShowPermissionLabel(StringUtils.isNotEmpty(recommendApp.getPermissionUrl()));
            factorInfo.setNeedShowPrivacyLabel(StringUtils.isNotEmpty(recommendApp.getPrivacyUrl()));
        }
        // Applies to both kinds of item, whenever the item carries the ad mark.
        if (recommendApp.isAdMark()) {
            factorInfo.setAdLabel(
                    ResUtils.getString(AppContextHolder.getAppContext(), R.string.adsdk_advertisement));
        }
        factorInfo.setNeedShowDetailLabel(true);
        return factorInfo;
    }

    /**
     * 推荐应用按钮点击的统一调用
     *
     * @param button 按钮
     * @param recommendApp 推荐应用
     * @param position 按钮类型
     */
    private void handleRecommendButtonClick(
            View button, RecommendAppItem recommendApp, ButtonPosition position) {
        // 1.1 过滤应用推荐项为空的异常情况
        if (recommendApp == null) {
            // Returns without touching the button, so a tap with no item changes nothing.
            Logger.errorLog("RecommendAppHelper", "AppSearchSuggestion is null!");
            return;
        }
        // 1.2 过滤不是SearchAppDownloadBtn异常情况
        if (!(button instanceof SearchAppDownloadBtn)) {
            // Any view other than SearchAppDownloadBtn is ignored, because the button's state is
            // what selects the action.
            return;
        }
        SearchAppDownloadBtn searchAppDownloadBtn = (SearchAppDownloadBtn) button;
        // Ad items have no cancel variant, so position is dropped on this branch.
        if (recommendApp.isFromCreative()) {
            // 2. 广告应用的处理
            handleAdsAppButtonClick(searchAppDownloadBtn, recommendApp);
        } else {
            // 3. AG应用的处理
            handleAgAppButtonClick(searchAppDownloadBtn, recommendApp, position);
        }
    }

    /**
     * AG应用点击按钮，按按钮状态处理点击
     *
     * @param button 按钮
     * @param recommendApp 推荐应用
     * @param position 按钮类型
     */
    private void handleAgAppButtonClick(
            @NonNull SearchAppDownloadBtn button,
            @NonNull RecommendAppItem recommendApp,
            ButtonPosition position) {
        // The button's current state selects the action; states not listed below fall through to
        // default and do nothing.
        int state = button.getState();
        Logger.infoLog("RecommendAppHelper", "handleAgAppButtonClick state is: " + state);
        switch (state) {
            case 0:
            case 5:
                downloadRecommendApp(recommendApp);
                break;
            case 1:
            case 2:
                pauseRecAppDownload(button, recommendApp);
                break;
            case 3:
            case 8:
            case 12:
                // Example: in state 3 a NORMAL click resumes the download, while a CANCEL_DOWNLOAD
                // click cancels it. In the other states, a cancel click behaves like a normal
                // click.
                if (position == ButtonPosition.CANCEL_DOWNLOAD) {
                    cancelRecAppDownload(button, recommendApp);
                } else {
                    resumeRecAppDownload(button, recommendApp);
                }
                break;
            case 7:
                handleInstallSuccessClick(button, recommendApp);
                break;
            default:
                break;
        }
    }

    /**
     * 广告应用点击按钮，按按钮状态处理点击
     *
     * @param downloadBtn 按钮
     * @param recommendApp 推荐应用
     */
    private void handleAdsAppButtonClick(
            @NonNull SearchAppDownloadBtn downloadBtn, @NonNull RecommendAppItem recommendApp) {
        // Unlike the AG branch, state 4 is handled here and state 12 is not.
        int state = downloadBtn.getState();
        Logger.infoLog("RecommendAppHelper", "handleAdsAppButtonClick state is: " + state);
        switch (state) {
            case 0:
            case 5:
                // 已安装则切换为打开状态，否则开始下载
                if (recommendApp.isInstalled()) {
                    downloadBtn.setState(7);
                    break;
                }
                startPpsDownload(recommendApp);
                break;
            case 1:
            case 2:
                // Pause only runs after queryPpsItem finds a local ad download record for the
                // package; otherwise the button is reset to state 0.
                pausePpsDownloadClick(downloadBtn, recommendApp);
                break;
            case 3:
                // Resume is likewise gated on an existing record for the package.
                resumePpsDownloadClick(downloadBtn, recommendApp);
                break;
            case 4:
            case 8:
                handleRetryDownload(downloadBtn, recommendApp);
                break;
            case 7:
                handleOpenAfterInstall(downloadBtn, recommendApp);
                break;
            default:
                break;
        }
    }

    private void resumePpsDownloadClick(
            @NonNull SearchAppDownloadBtn downloadBtn, @NonNull RecommendAppItem recommendApp) {
        // The resume runs on the UI thread after the record query returns a result.
        queryPpsItem(downloadBtn, recommendApp.getPackageName(),
                () -> resumePpsDownload(recommendApp));
    }

    private void pausePpsDownloadClick(
            @NonNull SearchAppDownloadBtn downloadBtn, @NonNull RecommendAppItem recommendApp) {
        // Same record check as resume, with pause as the follow-up action.
        queryPpsItem(downloadBtn, recommendApp.getPackageName(),
                () -> pausePpsDownload(recommendApp));
    }

    /**
     * 安装完成后点击，执行打开应用动作
     *
     * @param downloadBtn 按钮
     * @param recommendApp 推荐应用
     */
    private void handleOpenAfterInstall(
            @NonNull SearchAppDownloadBtn downloadBtn, @NonNull RecommendAppItem recommendApp) {
        // 1.1 应用未安装时，查询下载记录后更新按钮状态
        if (!recommendApp.isInstalled()) {
            // The app is not installed, so the record is queried: an existing record moves the
            // button to state 8, and a missing one moves it to state 0.
            queryPpsItem(downloadBtn, recommendApp.getPackageName(),
                    () -> setIdleState(downloadBtn));
            return;
        }
        Logger.infoLog("RecommendAppHelper", "onClickForPpsInstallSuccess open app");
        // Re-asserts state 7 before the id check, so the button ends in state 7 even when the open
        // is skipped below.
        downloadBtn.setState(7);
        // 1.2 校验ppsUniqueId，通知回调onClickOpen
        String ppsUniqueId = recommendApp.getPpsUniqueId();
        // Without an id the ad service cannot open anything, so the callback is not notified
        // either.
        if (StringUtils.isEmpty(ppsUniqueId)) {
            Logger.errorLog("RecommendAppHelper", "ppsUniqueId is null");
            return;
        }
        // The callback is notified before the open request is issued.
        Optional.ofNullable(callback)
                .ifPresent(
                        recommendCallback -> notifyClickOpen(recommendApp, recommendCallback));
        // 1.3 通过广告SDK打开应用
        AdService.instance()
                .getAdHandler()
                .openApp(
                        BrowserActivityManager.getInstance().getCurrentActivity(),
                        ppsUniqueId, resolvePpsReportExt(recommendApp));
    }

    /**
     * 点击重试，查询下载记录后重新触发广告下载
     *
     * @param downloadBtn 按钮
     * @param recommendApp 推荐应用
     */
    private void handleRetryDownload(
            @NonNull SearchAppDownloadBtn downloadBtn, @NonNull RecommendAppItem recommendApp) {
        // Retry first confirms that a record exists; with no record the button drops to state 0
        // and nothing restarts.
        queryPpsItem(downloadBtn, recommendApp.getPackageName(),
                () -> handlePpsDownloadState(recommendApp, downloadBtn));
    }

    /**
     * Runs on the UI thread through handlePpsRecordResult, after a record was found for the
     * package.
     */
    private void handlePpsDownloadState(RecommendAppItem recommendApp, SearchAppDownloadBtn downloadBtn) {
        // 已安装则切换为打开状态，否则重新开始下载
        if (recommendApp.isInstalled()) {
            downloadBtn.setState(7);
        } else {
            startPpsDownload(recommendApp);
        }
    }

    private static void setIdleState(SearchAppDownloadBtn button) {
        // Sets state 8, not state 0; state 0 is used by the paths where no record or item was
        // found.
        button.setState(8);
    }

    /**
     * 打开事件，执行打开应用动作
     *
     * @param button 按钮
     * @param recommendApp 推荐应用
     */
    private void handleInstallSuccessClick(
            @NonNull SearchAppDownloadBtn button, @NonNull RecommendAppItem recommendApp) {
        // 1. 从推荐应用信息获取 packageName 包名
        String packageName = recommendApp.getPackageName();
        Context context = AppContextHolder.getAppContext();
        // 2. 包名对应的APP不存在，则将按钮的状态标记为初始状态.
        if (!PackageUtils.isTargetApkExist(context, packageName)) {
            Logger.infoLog("RecommendAppHelper", "onClickInstallSuccess: app not exists");
            button.setState(0);
            return;
        }
        // 3. 拉起应用
        OpenAppUtil.launchApp(context, packageName);
        Optional.ofNullable(callback)
                .ifPresent(recommendCallback -> notifyClickOpenAg(recommendApp, recommendCallback));
    }

    /**
     * 开始广告应用的下载
     *
     * @param recommendApps 推荐应用
     */
    private void startPpsDownload(@NonNull RecommendAppItem recommendApps) {
        // Uses the ppsUniqueId set during filtering plus the host's report extra, which is null
        // when no host is set.
        AdService.instance().getAdDownload().startDownload(
                        BrowserActivityManager.getInstance().getCurrentActivity(),
                        recommendApps.getPpsUniqueId(), resolvePpsReportExt(recommendApps)
                );
    }

    /**
     * 暂停广告应用的下载
     *
     * @param recommendApp 推荐应用
     */
    private void pausePpsDownload(RecommendAppItem recommendApp) {
        // Same id and extra as startPpsDownload, applied to the ad service's pause.
        AdService.instance().getAdDownload().pauseDownload(
                        BrowserActivityManager.getInstance().getCurrentActivity(),
                        recommendApp.getPpsUniqueId(), resolvePpsReportExt(recommendApp)
                );
    }

    /**
     * 继续广告应用的下载
     *
     * @param recommendApp 推荐应用
     */
    private void resumePpsDownload(RecommendAppItem recommendApp) {
        // Same id and extra as startPpsDownload, applied to the ad service's resume.
        AdService.instance().getAdDownload().resumeDownload(
                        BrowserActivityManager.getInstance().getCurrentActivity(),
                        recommendApp.getPpsUniqueId(), resolvePpsReportExt(recommendApp)
                );
    }

    /**
     * 点击下载事件，触发AG应用的下载动作
     *
     * @param recommendApp 推荐应用
     */
    private void downloadRecommendApp(@NonNull RecommendAppItem recommendApp) {
        Logger.infoLog("RecommendAppHelper", "downloadRecommendApp");
        // 不支持AGD下载时提示更新应用市场
        if (!AgAppGuideUtils.isAgdSupported()) {
            Context context = AppContextHolder.getAppContext();
            ToastUtils.toastShortMsg(context, R.string.nogms_gp_pls_update_appgallery);
            return;
        }
        // The request id depends only on the app id, so repeated downloads of one app share it,
        // and therefore share one stored record, while the guid is new on each click.
        String requestId = buildRequestId(recommendApp.getAppId());
        String guid = StringUtils.generateUUID();
        // The install type comes from the item, where filterAgRecommendApp stamped the static
        // config value.
        startAgdDownload(recommendApp, requestId, guid, recommendApp.getConfigIconInstallType());
        // The callback is notified right after the download request is issued.
        Optional.ofNullable(callback).ifPresent(recommendCallback -> notifyClickDownload(recommendApp, recommendCallback));
    }

    /**
     * 详情页触发的AG应用下载，安装类型固定为"5400"
     *
     * @param recommendApp 推荐应用
     */
    private void downloadAgRecommendApp(@NonNull RecommendAppItem recommendApp) {
        // Reached only through the AG page behaviour from getAdShowBehavior. It uses the fixed
        // install type and notifies no callback.
        Logger.infoLog("RecommendAppHelper", "downloadRecommendApp");
        if (!AgAppGuideUtils.isAgdSupported()) {
            // Takes the context from CoreService here, whereas downloadRecommendApp uses
            // AppContextHolder.
            ToastUtils.toastShortMsg(
                    ServiceManager.getInstance().get(CoreService.class).getApplicationContext(),
                    R.string.nogms_gp_pls_update_appgallery);
            return;
        }
        // Same request id scheme as downloadRecommendApp, with a fresh guid on each call.
        startAgdDownload(recommendApp, buildRequestId(recommendApp.getAppId()), StringUtils.generateUUID(), "5400");
    }

    private void goToAppMarket(@NonNull RecommendAppItem recommendApp) {
        // Used when the AG icon is tapped and the package is not installed. It has no AGD support
        // check.
        Logger.infoLog("RecommendAppHelper", "goToAppMarket");
        String requestId = RecommendAppHelper.buildRequestId(recommendApp.getAppId());
        String guid = StringUtils.generateUUID();
        String installType = recommendApp.getConfigIconInstallType();
        // 构建回溯参数(detailId, partnerId)
        ApkBackTraceParams backTraceParams = new ApkBackTraceParams(recommendApp.getDetailId(), recommendApp.getPartnerId());
        // Builds the same request as startAgdDownload, field for field, taking the install type
        // from the item.
        AgdDownloadRequest request = new AgdDownloadRequest.Builder(1)
                .setPackageName(recommendApp.getPackageName())
                .setAgdDownloadParams(backTraceParams.toJson())
                .setReferrer("100005")
                .setAppName(recommendApp.getName())
                .setRequestId(requestId)
                .setAllowNetworkType(0B01)
                .setStartTime(System.currentTimeMillis())
                .setTotalLength(recommendApp.getFileSize())
                .setIconUrl(recommendApp.getIconUrl())
                .setInstallType(installType)
                .build();
        Logger.infoLog("RecommendAppHelper", "goToAppMarket: installType=" + installType);
        // The file size goes both into the request as its total length and to the controller
        // directly.
        DownloadController.getInstance().startAgdDownload(request, guid, recommendApp.getFileSize());
        // 保存下载记录
        AgdRecommendProvider.getInstance()
                .queryByRequestId(requestId,
                        agdRecommendAppInfo ->
                                savePpsDownloadRecord(
                                        requestId, recommendApp, installType, agdRecommendAppInfo));
    }

    /**
     * AG应用的下载，并保存下载记录
     *
     * @param recommendAppItem 推荐应用
     * @param requestId 下载请求ID
     * @param guid uuid
     * @param installType 安装类型
     */
    private void startAgdDownload(@NonNull RecommendAppItem recommendAppItem, String requestId, String guid, @NonNull String installType) {
        // Shared by the button download path, which passes the item's type, and the detail-page
        // path, which passes "5400".
        Logger.infoLog("RecommendAppHelper", "startAgdRecommendAppDownload, installType: " + installType);
        // 1.1 构建回溯参数(detailId, partnerId)
        ApkBackTraceParams apkBackTraceParams = new ApkBackTraceParams(recommendAppItem.getDetailId(), recommendAppItem.getPartnerId());
        // The request carries the package name, the back-trace JSON built from the detail id and
        // partner id, the app name, the request id, the file size and the icon, plus the constant
        // values passed to the builder.
        DownloadRequest agdDownloadRequest = new AgdDownloadRequest.Builder(1)
                .setPackageName(recommendAppItem.getPackageName())
                .setAgdDownloadParams(apkBackTraceParams.toJson())
                .setReferrer("100005")
                .setAppName(recommendAppItem.getName())
                .setRequestId(requestId)
                .setAllowNetworkType(0B01)
                .setStartTime(System.currentTimeMillis())
                .setTotalLength(recommendAppItem.getFileSize())
                .setIconUrl(recommendAppItem.getIconUrl())
                .setInstallType(installType)
                .build();
        // 1.2 下载中心下载
        DownloadController.getInstance().startAgdDownload(agdDownloadRequest, guid, recommendAppItem.getFileSize());
        // 2. 保存下载记录
        AgdRecommendProvider.getInstance()
                .queryByRequestId(agdDownloadRequest.getRequestId(),
                        agdRecommendAppInfo -> savePpsRecordAfterAgDownload(agdDownloadRequest, recommendAppItem, installType, agdRecommendAppInfo));
    }

    /**
     * 暂停AG应用的下载
     *
     * @param button 按钮
     * @param recommendApp 推荐应用
     */
    private void pauseRecAppDownload(
            @NonNull SearchAppDownloadBtn button, @NonNull RecommendAppItem recommendApp) {
        // The item's guid is used as the lookup key. When it is empty or no item is found,
        // pauseDownloadItem resets the button to state 0.
        String guid = recommendApp.getGuid();
        getDownloadItem(guid, downloadItem -> pauseDownloadItem(button, downloadItem));
        // The callback is notified right after the lookup is issued, whether or not an item is
        // found.
        Optional.ofNullable(callback)
                .ifPresent(
                        recommendCallback -> notifyClickPause(recommendApp, recommendCallback));
    }

    /**
     * 取消AG应用的下载
     *
     * @param button 按钮
     * @param recommendApp 推荐应用
     */
    private void cancelRecAppDownload(
            @NonNull SearchAppDownloadBtn button, @NonNull RecommendAppItem recommendApp) {
        String requestId = recommendApp.getGuid();
        // An empty id resets the button to state 0 and returns before the lookup, so on this path
        // the callback is not notified.
        if (requestId == null || StringUtils.isEmpty(requestId)) {
            Logger.warnLog("RecommendAppHelper", "cancelRecAppDownload but requestId is empty!");
            button.setState(0);
            return;
        }
        // The same id is passed on, so the cancel targets the id read from the item rather than
        // the guid of the found download item.
        getDownloadItem(requestId, downloadItem -> cancelDownloadItem(button, requestId, downloadItem));
        Optional.ofNullable(callback)
                .ifPresent(
                        recommendCallback -> notifyClickCancel(recommendApp, recommendCallback));
    }

    /**
     * 继续AG应用的下载
     *
     * @param button 按钮
     * @param recommendApp 推荐应用
     */
    private void resumeRecAppDownload(
            @NonNull SearchAppDownloadBtn button, @NonNull RecommendAppItem recommendApp) {
        String requestId = recommendApp.getGuid();
        // Resume goes through the same lookup as pause; a missing item resets the button to state
        // 0.
        getDownloadItem(requestId, downloadItem -> resumeDownloadItem(button, downloadItem));
        Optional.ofNullable(callback)
                .ifPresent(
                        recommendCallback -> notifyClickResume(recommendApp, recommendCallback));
    }

    private void onPpsRecordQueried(SearchAppDownloadBtn button, Action0 ppsTypeCall, Promise.Result result) {
        // The query result can arrive on another thread, and the follow-up touches the button, so
        // it is moved to the UI thread.
        ThreadUtils.runOnUiThread(() -> handlePpsRecordResult(result, button, ppsTypeCall));
    }

    private void handlePpsRecordResult(Promise.Result result, SearchAppDownloadBtn button, Action0 ppsTypeCall) {
        // A null result, or one with a null payload, means no local ad download record, so the
        // button drops to state 0 and the follow-up action is skipped.
        if (result == null || result.getResult() == null) {
            Logger.warnLog("RecommendAppHelper", "ppsAdRecord is null, set btn state idle");
            button.setState(0);
            return;
        }
        // The follow-up action runs only when a record exists; a null action leaves the button as
        // it is.
        Optional.ofNullable(ppsTypeCall).ifPresent(Action0::call);
    }

    private void queryPpsItem(@NonNull SearchAppDownloadBtn downloadBtn, @Nullable String packageName, Action0 ppsTypeCall) {
        // With no package name nothing is queried, and the button keeps its current state.
        if (StringUtils.isEmpty(packageName)) {
            Logger.errorLog("RecommendAppHelper", "getPpsItem, but packageName is null");
            return;
        }
        // Looks up the ad download database by package name; the result is handled by
        // onPpsRecordQueried.
        AdService.instance()
                .getAdDownloadDB()
                .queryByPackageName(packageName)
                .thenAccept(result -> onPpsRecordQueried(downloadBtn, ppsTypeCall, result));
    }

    /**
     * 点击AG应用图标
     *
     * @param recommendApp 推荐应用
     */
    private void clickAgAppIcon(@NonNull RecommendAppItem recommendApp) {
        // 1. 通知点击事件
        Optional.ofNullable(callback)
                .ifPresent(
                        recommendCallback -> notifyClickAgIcon(recommendApp, recommendCallback));
        // 1.1 判断应用是否存在
        Context context = AppContextHolder.getAppContext();
        // An installed package is launched directly and no download record is written.
        if (PackageUtils.isTargetApkExist(context, recommendApp.getPackageName())) {
            Logger.infoLog("RecommendAppHelper", "target app exist, launch app.");
            // 1.2.1 启动应用
            OpenAppUtil.launchApp(context, recommendApp.getPackageName());
            return;
        }
        // 1.2.2 不存在则通过应用市场下载
        goToAppMarket(recommendApp);
    }

    /**
     * Merges a fresh record with any existing record for the same request id; the passed-in record
     * is the lookup result, and null means none exists.
     */
    private void savePpsRecordAfterAgDownload(DownloadRequest agdDownloadRequest, RecommendAppItem appInfo, String installType, AgdRecommendAppInfo agdRecommendAppInfo) {
        // 1.1 构建AgdRecommendAppInfo
        AgdRecommendAppInfo oneAgdRecommendAppInfo =
                new AgdRecommendAppInfo(
                        agdDownloadRequest.getRequestId(),
                        appInfo.getAppId(),
                        appInfo.getPackageName(),
                        appInfo.getAdId(),
                        installType,
                        appInfo.getAbsolutePosition(),
                        appInfo.getRelativePosition(),
                        getSourceId(),
                        -1,
                        installType,
                        appInfo.getAppType());
        // 1.2 无记录时新增，否则保留原有记录的安装类型后更新
        if (agdRecommendAppInfo == null) {
            // The first download for this request id inserts the record.
            AgdRecommendProvider.getInstance().addAsync(oneAgdRecommendAppInfo);
        } else {
            // On update, the new record keeps the existing record's original install type as its
            // original install type. A brand-new record holds installType in both install-type
            // slots, as built above.
            oneAgdRecommendAppInfo.setOriginalInstallType(agdRecommendAppInfo.getOriginalInstallType());
            AgdRecommendProvider.getInstance().updateAsync(oneAgdRecommendAppInfo);
        }
    }

    /**
     * Same merge as savePpsRecordAfterAgDownload, but keyed by a request id passed in directly. It
     * is used by goToAppMarket.
     */
    private void savePpsDownloadRecord(String requestId, RecommendAppItem appInfo, String installType, AgdRecommendAppInfo agdRecommendAppInfo) {
        // 1.1 构建AgdRecommendAppInfo
        AgdRecommendAppInfo oneAgdRecommendAppInfo =
                new AgdRecommendAppInfo(
                        requestId,
                        appInfo.getAppId(),
                        appInfo.getPackageName(),
                        appInfo.getAdId(),
                        installType,
                        appInfo.getAbsolutePosition(),
                        appInfo.getRelativePosition(),
                        getSourceId(),
                        -1,
                        installType,
                        appInfo.getAppType());
        // 1.2 无记录时新增，否则保留原有记录的安装类型后更新
        if (agdRecommendAppInfo == null) {
            // The insert runs when the lookup found no record for requestId.
            AgdRecommendProvider.getInstance().addAsync(oneAgdRecommendAppInfo);
        } else {
            // When a record already exists, this path carries over that record's original install
            // type. savePpsRecordAfterAgDownload carries over the existing record's original
            // install type in the same way.
            oneAgdRecommendAppInfo.setOriginalInstallType(agdRecommendAppInfo.getOriginalInstallType());
            AgdRecommendProvider.getInstance().updateAsync(oneAgdRecommendAppInfo);
        }
    }

    @Nullable
    private String resolvePpsReportExt(@NonNull RecommendAppItem recommendApp) {
        // Without a host this yields null, and the ad calls then receive a null extra.
        return Optional.ofNullable(hostApi)
                .map(recommendHostApi -> fetchPpsReportExt(recommendApp,recommendHostApi))
                .orElse(null);
    }

    private static String fetchPpsReportExt(RecommendAppItem recommendApp, RecommendHostApi recommendHostApi) {
        return recommendHostApi.getPpsReportExt(recommendApp);
    }

    /**
     * 处理推荐应用曝光
     *
     * @param exposeParams 曝光数据
     * @param recommendApp 推荐app信息
     */
    public void onItemExpose(
            @Nullable RecommendAppItem recommendApp,
            @Nullable ExposeDataCollectParam exposeParams) {
        // A null item is logged and ignored, so neither the callback nor the ad service is called.
        if (recommendApp == null) {
            Logger.errorLog("RecommendAppHelper", "onItemExpose: recommendApp is null");
            return;
        }
        // The callback hears exposures of both ad and AG items.
        Optional.ofNullable(callback)
                .ifPresent(
                        recommendCallback -> notifyItemExpose(recommendApp, exposeParams, recommendCallback));
        // 广告应用上报有效曝光
        if (recommendApp.isFromCreative()) {
            // Only ad items report to the ad service, and true selects the impression event.
            reportPpsExpose(recommendApp, true);
        }
    }

    private static void notifyItemExpose(
            RecommendAppItem recommendApp,
            ExposeDataCollectParam exposeParams,
            RecommendCallback recommendCallback) {
        recommendCallback.onItemExpose(recommendApp, exposeParams);
    }

    private static void notifyClickResume(
            RecommendAppItem recommendApp, RecommendCallback recommendCallback) {
        recommendCallback.onClickResume(recommendApp);
    }

    private static void notifyClickPause(
            RecommendAppItem recommendApp, RecommendCallback recommendCallback) {
        recommendCallback.onClickPause(recommendApp);
    }

    /**
     * 处理推荐应用开始展示
     *
     * @param recommendApp 推荐app信息
     */
    public void onItemStartShow(
            @Nullable RecommendAppItem recommendApp,
            @Nullable ExposeDataCollectParam exposeParams) {
        // 1. 过滤无效数据
        if (recommendApp == null) {
            Logger.errorLog("RecommendAppHelper", "onItemStartShow: recommendApp is null");
            return;
        }
        // 2. 广告应用上报开始展示
        if (recommendApp.isFromCreative()) {
            // Start of display is reported only for ad items, with false selecting the show-start
            // event; unlike onItemExpose, no callback is notified.
            reportPpsExpose(recommendApp, false);
        }
    }

    /**
     * 处理应用状态
     *
     * @param appInfo 应用信息
     * @param appStatus 应用状态
     */
    public void onAppStatusChanged(@Nullable RecommendAppItem appInfo, @Nullable AppStatus appStatus) {
        // appStatus is only checked for null; its value is not used, and the item's report extra
        // is pushed to the ad service.
        if (appInfo != null && appStatus != null) {
            // 更新广告扩展信息
            AdService.instance().setExtInfo(appInfo.getPpsUniqueId(), resolvePpsReportExt(appInfo));
        }
    }

    /**
     * 上报广告展示事件
     *
     * @param appInfo 广告数据
     * @param isAdEffective 是否为有效曝光
     */
    private void reportPpsExpose(@NonNull RecommendAppItem appInfo, boolean isAdEffective) {
        String ppsUniqueId = appInfo.getPpsUniqueId();
        // Without an id neither event is sent.
        if (StringUtils.isEmpty(ppsUniqueId)) {
            Logger.errorLog("RecommendAppHelper", "onPpsItemExpose: uniqueId is null");
            return;
        }
        // 1. 有效曝光上报
        if (isAdEffective) {
            // Both events pass the current activity, the item's id and a null final argument.
            AdService.instance()
                    .getAdHandler()
                    .recordImpressionEvent(
                            BrowserActivityManager.getInstance().getCurrentActivity(),
                            ppsUniqueId,
                            null);
        } else {
            // 2. 开始展示上报
            AdService.instance()
                    .getAdHandler()
                    .recordShowStartEvent(
                            BrowserActivityManager.getInstance().getCurrentActivity(),
                            ppsUniqueId,
                            null);
        }
    }

    /**
     * 处理点击事件的入口
     *
     * @param recommendApp 广告数据
     */
    public void onClickRecommendAppItem(@Nullable RecommendAppItem recommendApp) {
        Logger.infoLog("RecommendAppHelper", "onClickRecommendAppItem");
        // 1. 参数过滤非法数据
        if (recommendApp == null) {
            Logger.warnLog("RecommendAppHelper", "recommendApp is null");
            return;
        }

        // Both branches need the package name, to launch, open or download the app.
        if (StringUtils.isEmpty(recommendApp.getPackageName())) {
            Logger.warnLog("RecommendAppHelper", "recommendApp package name is empty");
            return;
        }
        // 2. 广告应用
        if (recommendApp.isFromCreative()) {
            Logger.infoLog("RecommendAppHelper", "handle click ads item icon");
            // The package name is passed separately because clickAdsAppIcon forwards it to the
            // dispatcher.
            clickAdsAppIcon(recommendApp, recommendApp.getPackageName());
        } else {
            // 3. AG应用
            Logger.infoLog("RecommendAppHelper", "handle click ag item icon");
            clickAgAppIcon(recommendApp);
        }
    }

    private static void notifyClickAgIcon(
            RecommendAppItem recommendApp, RecommendCallback recommendCallback) {
        recommendCallback.onClickIconArea(recommendApp);
    }

    /**
     * 处理广告应用图标的点击事件
     *
     * @param packageName 应用包名
     * @param recommendApp 广告数据
     */
    private void clickAdsAppIcon(@NonNull RecommendAppItem recommendApp, @Nullable String packageName) {
        String ppsUniqueId = recommendApp.getPpsUniqueId();
        // Without an id the tap is dropped before the callback, so it is not notified.
        if (StringUtils.isEmpty(ppsUniqueId)) {
            Logger.errorLog("RecommendAppHelper", "click ads app icon, but ppsUniqueId is null");
            return;
        }
        Optional.ofNullable(callback)
                .ifPresent(
                        recommendCallback -> notifyClickAdIcon(recommendApp, recommendCallback));
        // Installed apps send event 428 with the package name and then open through the ad
        // service; apps that are not installed get triggerClick instead.
        if (recommendApp.isInstalled()) {
            Logger.infoLog("RecommendAppHelper", "click ads app icon, openApp");
            BrowserDispatcher.getInstance().send(428, packageName);
            AdService.instance()
                    .getAdHandler()
                    .openApp(BrowserActivityManager.getInstance().getCurrentActivity(), ppsUniqueId, resolvePpsReportExt(recommendApp));
        } else {
            Logger.infoLog("RecommendAppHelper", "click ads app icon, triggerClick");
            AdService.instance()
                    .getAdHandler()
                    .triggerClick(BrowserActivityManager.getInstance().getCurrentActivity(), ppsUniqueId, resolvePpsReportExt(recommendApp));
        }
    }

    private static void notifyClickAdIcon(
            RecommendAppItem recommendApp, RecommendCallback recommendCallback) {
        recommendCallback.onClickIconArea(recommendApp);
    }

    /**
     * 处理推荐应用按钮点击入口
     *
     * @param button SearchAppDownloadBtn
     * @param recommendApp 推荐应用
     */
    public void onClickRecommendButton(View button, @Nullable RecommendAppItem recommendApp) {
        // handleRecommendButtonClick repeats this null check, so the check here only changes which
        // message is logged.
        if (recommendApp == null) {
            Logger.errorLog("RecommendAppHelper", "onClickRecommendButton: recommendApp is null");
            return;
        }
        handleRecommendButtonClick(button, recommendApp, ButtonPosition.NORMAL);
    }

    /**
     * 处理推荐应用取消下载按钮点击入口
     *
     * @param button SearchAppDownloadBtn
     * @param recommendApp 推荐应用
     */
    public void cancelRecommendButtonClick(@NonNull View button, @NonNull RecommendAppItem recommendApp) {
        // Relies on handleRecommendButtonClick's own null check when the item is null despite the
        // annotation.
        handleRecommendButtonClick(button, recommendApp, ButtonPosition.CANCEL_DOWNLOAD);
    }

    /**
     * 跳转应用详情页
     *
     * @param recommendApp 广告数据
     */
    public void showHalfDetailPage(@Nullable RecommendAppItem recommendApp) {
        if (recommendApp == null) {
            Logger.errorLog("RecommendAppHelper", "showHalfDetailPage: recommendApp is null");
            return;
        }
        CoreService coreService = ServiceManager.getInstance().get(CoreService.class);
        // The page is opened with an empty string as its first argument. For AG items, the
        // behaviour's download action ends in downloadAgRecommendApp.
        getAdShowBehavior(recommendApp).startAppDetailPage("", coreService.getCurrentActivity());
        // 广告应用更新扩展信息
        if (recommendApp.isFromCreative()) {
            // For ad items the report extra is refreshed after the detail page is started.
            AdService.instance().setExtInfo(recommendApp.getPpsUniqueId(), resolvePpsReportExt(recommendApp));
        }
        Optional.ofNullable(callback)
                .ifPresent(
                        recommendCallback ->
                                notifyShowHalfDetailPage(recommendApp, recommendCallback));
    }

    /**
     * 跳转权限页
     *
     * @param recommendApp 广告数据
     */
    public void showPermissionPage(@Nullable RecommendAppItem recommendApp) {
        if (recommendApp == null) {
            Logger.errorLog("RecommendAppHelper", "showPermissionPage: recommendApp is null");
            return;
        }
        // 1. 打开权限页面
        CoreService coreService = ServiceManager.getInstance().get(CoreService.class);
        // Passes the item's permission URL, even for ad items whose behaviour is keyed by
        // ppsUniqueId.
        getAdShowBehavior(recommendApp).startPermissionPage(recommendApp.getPermissionUrl(),
                coreService.getCurrentActivity());
        // 2. 通知回调
        Optional.ofNullable(callback)
                .ifPresent(
                        recommendCallback -> notifyShowPermissionPage(recommendApp, recommendCallback));
    }

    private static void notifyShowPermissionPage(
            RecommendAppItem recommendApp, RecommendCallback recommendCallback) {
        recommendCallback.onShowPermissionPage(recommendApp);
    }

    /**
     * 跳转隐私条款页
     *
     * @param recommendApp 广告数据
     */
    public void showPrivacyPage(@Nullable RecommendAppItem recommendApp) {
        if (recommendApp == null) {
            Logger.errorLog("RecommendAppHelper", "showPrivacyPage: recommendApp is null");
            return;
        }
        // 1. 打开条款页
        CoreService coreService = ServiceManager.getInstance().get(CoreService.class);
        // Passes the item's privacy URL together with the current activity.
        getAdShowBehavior(recommendApp).startPrivacyPolicy(recommendApp.getPrivacyUrl(), coreService.getCurrentActivity());
        // 2. 通知回调
        Optional.ofNullable(callback).ifPresent(recommendCallback -> notifyShowPrivacyPage(recommendApp, recommendCallback));
    }

    private static void notifyClickDownload(
            RecommendAppItem recommendApp, RecommendCallback recommendCallback) {
        recommendCallback.onClickDownload(recommendApp);
    }

    private static void notifyClickOpen(
            RecommendAppItem recommendApp, RecommendCallback recommendCallback) {
        recommendCallback.onClickOpen(recommendApp);
    }

    private static void notifyClickOpenAg(
            RecommendAppItem recommendApp, RecommendCallback recommendCallback) {
        recommendCallback.onClickOpen(recommendApp);
    }

    private static void notifyShowPrivacyPage(
            RecommendAppItem recommendApp, RecommendCallback recommendCallback) {
        recommendCallback.onShowPrivacyPage(recommendApp);
    }

    private static void notifyShowHalfDetailPage(
            RecommendAppItem recommendApp, RecommendCallback recommendCallback) {
        recommendCallback.onShowHalfDetailPage(recommendApp);
    }

    private static void notifyClickCancel(
            RecommendAppItem recommendApp, RecommendCallback recommendCallback) {
        recommendCallback.onClickCancel(recommendApp);
    }

    /**
     * Ad items get a behaviour keyed by ppsUniqueId; AG items get one whose download action is
     * downloadAgRecommendApp, bound to this item.
     */
    private AdPageBehavior getAdShowBehavior(@NonNull RecommendAppItem recommendApp) {
        if (recommendApp.isFromCreative()) {
            return AdShowBehaviorFactory.ppsBehavior(recommendApp.getPpsUniqueId());
        }
        return AdShowBehaviorFactory.agBehavior(() -> downloadAgRecommendApp(recommendApp));
    }

    @Nullable
    private String getSourceId() {
        Optional<RecommendHostApi> recommendHostApi = Optional.ofNullable(hostApi);
        return recommendHostApi.map(RecommendHostApi::getSourceId).orElse(null);
    }

    private void pauseDownloadItem(SearchAppDownloadBtn button, DownloadItem downloadItem) {
        // No download item found, so the button returns to state 0 and nothing is paused.
        if (downloadItem == null) {
            Logger.warnLog("RecommendAppHelper", "pauseRecAppDownload but downloadItem is null");
            button.setState(0);
            return;
        }
        // The controller is paused by the found item's guid, not by the id used for the lookup.
        String requestId = downloadItem.getGuid();
        DownloadController.getInstance().pauseTask(requestId);
    }

    private void resumeDownloadItem(SearchAppDownloadBtn button, DownloadItem downloadItem) {
        if (downloadItem == null) {
            Logger.warnLog("RecommendAppHelper", "resumeRecAppDownload: downloadItem is null");
            button.setState(0);
            return;
        }
        String guid = downloadItem.getGuid();
        // The item's current state is passed along with its guid.
        DownloadUtils.resumeAgdDownload(guid, downloadItem.getState());
    }

    private void cancelDownloadItem(SearchAppDownloadBtn button, String requestId, DownloadItem downloadItem) {
        if (downloadItem == null) {
            Logger.warnLog("RecommendAppHelper", "cancelRecAppDownload but downloadItem is null");
            button.setState(0);
            return;
        }
        // Cancels both the AGD task and the plain task under the same id, each through the
        // controller's delayed cancel.
        DownloadController.getInstance().cancelAgdTaskDelayed(requestId);
        DownloadController.getInstance().cancelTaskDelayed(requestId);
    }

    private void getDownloadItem(@Nullable String downloadRequestId, @NonNull Action1<DownloadItem> callback) {
        // Calls back with null instead of returning silently, so each caller's null branch resets
        // the button to state 0.
        if (downloadRequestId == null || downloadRequestId.isEmpty()) {
            Logger.errorLog("RecommendAppHelper", "getDownloadItem: downloadRequestId is empty");
            callback.call(null);
            return;
        }
        // The controller delivers the found item, or null, to the given callback.
        DownloadController.getInstance().getItemByRequestId(downloadRequestId, callback);
    }

    public static String buildRequestId(@Nullable String appId) {
        // A null app id is concatenated as the text "null", so the result still carries the prefix
        // and passes isRecommendAppGuid.
        return REQUEST_ID_PREFIX + appId;
    }

    /**
     * Affects only items filtered after this call; items already built keep the install type
     * stamped on them earlier.
     */
    public static void updateAgInstallType(@NonNull RecommendAppConfig recommendAppConfig) {
        agInstallType = recommendAppConfig.getAgInstallType();
    }
}
