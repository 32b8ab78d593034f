/*
 * Handles ad-backed site items: when PPS support is on and the item is a PPS site, it acts on the
 * interaction type of the item's ad material instead of passing the item on. Types 1, 2, 3, 4 and
 * 7 lead, in that order, to web promotion, app launch or download, app activation, fast app start,
 * and activation or web promotion. Each step is reported through onClickPpsSitesItem, whose last
 * argument is "0" before an attempt and "1" or "2" after a success, and downloads through
 * onDownloadPpsApk. Web pages load via the context's HomePageListener on the UI thread.
 */
package com.huawei.browser.shortcut.urlhandler;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.utils.OpenAppUtil;
import recommend.ApkBackTraceParams;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.listener.HomePageListener;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.common.listeners.FastViewListener;
import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.model.ExtInfo;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

/**
 * url handler
 */
public class PpsSiteUrlHandler extends BaseUrlInterceptor {

    private static final String LOG_TAG = "PpsSiteHandler";

    /**
     * Supplies the home page listener, the scene type for fast apps and the load-delay switch.
     */
    private final UrlHandlerContext urlHandlerContext;

    /**
     * Gate read by canHandle; when false, every item passes to the next handler.
     */
    private final boolean supportPpsSiteItem;

    public PpsSiteUrlHandler(
            @NonNull UrlHandlerContext urlHandlerContext,
            @NonNull SiteItem sitesItem,
            @Nullable UrlHandlerListener listener,
            boolean supportPpsSiteItem) {
        super(sitesItem, listener);
        this.urlHandlerContext = urlHandlerContext;
        this.supportPpsSiteItem = supportPpsSiteItem;
    }

    /**
     * An installed app is launched rather than downloaded. Otherwise the click is reported with
     * interaction type "1200" and status "0" before the download starts, so that report is sent
     * even if downloadApk later gives up.
     */
    private void handleAppType(@NonNull Context context, @NonNull AdMaterial adMaterial) {
        AppInfo appInfo = adMaterial.getAppInfo();
        if (appInfo == null) {
            Logger.infoLog(LOG_TAG, "appInfo is null");
            return;
        }
        if (PackageUtils.isTargetApkExist(context, appInfo.getPackageName())) {
            handleAppActivation(context, adMaterial);
            return;
        }
        if (listener != null) {
            listener.onClickPpsSitesItem(sitesItem, "1200", "", "0");
        }
        downloadApk(adMaterial);
    }

    /**
     * Reports the click with status "0" first, then tries the ad's intent string and, if that is
     * empty or yields no Intent, falls back to the package name. The type is "1" for a fast-view
     * intent and "2" otherwise. Example: an intent string that yields no Intent, with the package
     * installed and launched, gives the reports "0" and then "2"; if both routes fail, only the
     * "0" report is sent.
     */
    private void handleAppActivation(@NonNull Context context, @NonNull AdMaterial adMaterial) {
        Logger.infoLog(LOG_TAG, "handle app activation type");
        String type = FastViewUtil.isFastViewUrl(adMaterial.getIntent())
                ? "1"
                : "2";
        if (listener != null) {
            listener.onClickPpsSitesItem(sitesItem, type, adMaterial.getIntent(), "0");
        }
        if (launchByIntent(context, adMaterial)) {
            Logger.infoLog(LOG_TAG, "launch app by intent success");
            if (listener != null) {
                listener.onClickPpsSitesItem(sitesItem, type, adMaterial.getIntent(), "1");
            }
            return;
        }
        boolean launchByPackageName = launchByPackageName(context, adMaterial);
        Logger.infoLog(LOG_TAG, "launch app by pkgName end: " + launchByPackageName);
        if (launchByPackageName && listener != null) {
            listener.onClickPpsSitesItem(sitesItem, type, adMaterial.getIntent(), "2");
        }
    }

    /**
     * Starts the ad's intent string as a fast app with the context's scene type, and an empty
     * intent stops here without any report. Failure is only logged, so the listener then sees
     * status "0" without a matching "1".
     */
    private void handleFastAppType(@NonNull Context context, @NonNull AdMaterial adMaterial) {
        Logger.infoLog(LOG_TAG, "handle fast app type");
        String intent = adMaterial.getIntent();
        if (StringUtils.isEmpty(intent)) {
            Logger.infoLog(LOG_TAG, "intentStr is null");
            return;
        }
        if (listener != null) {
            listener.onClickPpsSitesItem(sitesItem, "1", intent, "0");
        }
        FastViewUtil.startFastViewWithCheck(
                context,
                new FastAppInfo(intent, null, urlHandlerContext.getSceneType()),
                new FastViewListener() {
                    @Override
                    public void onFastViewStartSuccess(int resultType, int requestCode,
                                                       FastAppInfo fastAppInfo) {
                        Logger.infoLog(LOG_TAG,"start fast view success");
                        if (listener != null) {
                            listener.onClickPpsSitesItem(sitesItem, "1", intent, "1");
                        }

                    }

                    @Override
                    public void onFastViewStartFailed(int resultType, int requestCode, FastAppInfo fastAppInfo) {
                        Logger.infoLog(LOG_TAG, "start fast view failed");
                    }
                });
    }

    /**
     * Used for type 7: an installed app is activated, otherwise the ad's web page is opened.
     */
    private void handleAppPromotion(@NonNull Context context, @NonNull AdMaterial adMaterial) {
        AppInfo appInfo = adMaterial.getAppInfo();
        if (appInfo == null) {
            Logger.infoLog(LOG_TAG, "appInfo is null");
            return;
        }
        if (com.huawei.browser.utils.PackageUtils.isTargetApkExist(
                context, appInfo.getPackageName())) {
            handleAppActivation(context, adMaterial);
        } else {
            handleWebPromotion(adMaterial);
        }
    }

    /**
     * Needs the ad action URL and the home page listener; if either is missing, it returns without
     * any report and without forwarding the item.
     */
    private void handleWebPromotion(@NonNull AdMaterial adMaterial) {
        Logger.infoLog(LOG_TAG, "handle web promotion type");
        AdAction adAction = adMaterial.getAdAction();
        if (adAction == null) {
            Logger.infoLog(LOG_TAG, "adAction is null");
            return;
        }
        String url = adAction.getUrl();
        if (StringUtils.isEmpty(url)) {
            Logger.infoLog(LOG_TAG, "url is null");
            return;
        }
        HomePageListener homePageListener = urlHandlerContext.getHomePageListener();
        if (homePageListener == null) {
            Logger.infoLog(LOG_TAG, "homePageListener is null");
            return;
        }
        if (listener != null) {
            listener.onClickPpsSitesItem(sitesItem, "0", url, "0");
        }
        // The load always runs on the UI thread, after LOAD_URL_DELAY_MILLIS (30 ms) only when the
        // context asks for a delay, and otherwise after 0 ms.
        ThreadUtils.postOnUiThreadDelayed(() -> loadUrl(homePageListener, url),
                urlHandlerContext.isDelay() ? LOAD_URL_DELAY_MILLIS : 0L);
    }

    private static void loadUrl(HomePageListener listener, String url) {
        listener.onLoadUrl(url);
    }

    /**
     * Needs the app info and the item's download request id. onDownloadPpsApk fires before the
     * request is built, so an app with an empty name is still reported even though no download
     * starts. Each download gets a fresh UUID, and its size comes from parseLong on the file size
     * string with 0 as the fallback value.
     */
    private void downloadApk(@NonNull AdMaterial adMaterial) {
        AppInfo appInfo = adMaterial.getAppInfo();
        if (appInfo == null) {
            Logger.infoLog(LOG_TAG, "appInfo is null");
            return;
        }
        String downloadRequestId = sitesItem.getDownloadRequestId();
        if (StringUtils.isEmpty(downloadRequestId)) {
            Logger.errorLog(LOG_TAG, "downloadRequestId can not be null");
            return;
        }
        if (listener != null) {
            listener.onDownloadPpsApk(sitesItem, "1200");
        }
        DownloadRequest downloadRequest =
                buildDownloadRequest(adMaterial, appInfo, downloadRequestId);
        if (downloadRequest == null) {
            Logger.warnLog(LOG_TAG, "build DownloadRequest failed");
            return;
        }
        Logger.infoLog(LOG_TAG, "add mini download");
        DownloadController.getInstance()
                .startDownload(
                        downloadRequest,
                        StringUtils.generateUUID(),
                        StringUtils.parseLong(appInfo.getFileSize(), 0L));
    }

    /**
     * Returns null only when the app name is empty. The ad's channel info, ad id and slot id go in
     * as back-trace parameters serialized by toJson. The advertiser info is the DSP parameter read
     * from the ad's ext info JSON, falling back to an empty string through the Optional chain.
     */
    @Nullable
    private DownloadRequest buildDownloadRequest(
            @NonNull AdMaterial adMaterial,
            @NonNull AppInfo appInfo,
            @Nullable String downloadRequestId) {
        if (StringUtils.isEmpty(appInfo.getName())) {
            Logger.warnLog(LOG_TAG, "can't get app Name");
            return null;
        }
        ApkBackTraceParams apkBackTraceParams =
                new ApkBackTraceParams(
                        appInfo.getChannelInfo(), adMaterial.getAdId(), adMaterial.getSlotId());
        String extInfo = adMaterial.getExtInfo();
        String advInfo =
                Optional.ofNullable(GsonUtils.instance().fromJson(extInfo, ExtInfo.class))
                        .map(ExtInfo::getDspParam)
                        .orElse("");
        // The install type "1200" matches the interaction type this download path passes to
        // onDownloadPpsApk and onClickPpsSitesItem.
        DownloadRequest downloadRequest =
                new AgdDownloadRequest.Builder(5)
                        .setPackageName(appInfo.getPackageName())
                        .setAgdDownloadParams(apkBackTraceParams.toJson())
                        .setAdvInfo(advInfo)
                        .setReferrer("100006")
                        .setAppName(appInfo.getName())
                        .setRequestId(downloadRequestId)
                        .setAllowNetworkType(1)
                        .setStartTime(System.currentTimeMillis())
                        .setTotalLength(StringUtils.parseLong(appInfo.getFileSize(), 0L))
                        .setIconUrl(appInfo.getIcon())
                        .setInstallType("1200")
                        .build();
        return downloadRequest;
    }

    /**
     * Turns the ad's intent string into an Intent and starts it; true means the start was
     * requested, because the outcome of safeStartActivity is not checked.
     */
    private boolean launchByIntent(@NonNull Context context, @NonNull AdMaterial adMaterial) {
        String intentStr = adMaterial.getIntent();
        if (StringUtils.isEmpty(intentStr)) {
            Logger.infoLog(LOG_TAG, "intentStr is null");
            return false;
        }
        Intent startIntent = PackageUtils.getValidIntentBySchemaUrl(AppContextHolder.getAppContext(), intentStr);
        if (startIntent == null) {
            Logger.errorLog(LOG_TAG, "startActivityByUrl intent is null");
            return false;
        }
        // NEW_TASK is required because intercept supplies the application context, not an
        // activity; setFlags also replaces any flags the parsed intent carried.
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentUtils.safeStartActivity(context, startIntent);
        return true;
    }

    /**
     * Checks that the package is installed before asking OpenAppUtil to launch it; the result of
     * that launch decides whether status "2" is reported.
     */
    private boolean launchByPackageName(@NonNull Context context, @NonNull AdMaterial adMaterial) {
        AppInfo appInfo = adMaterial.getAppInfo();
        if (appInfo == null) {
            Logger.infoLog(LOG_TAG, "appInfo is null");
            return false;
        }
        String pkgName = appInfo.getPackageName();
        if (!com.huawei.browser.utils.PackageUtils.isTargetApkExist(context, pkgName)) {
            Logger.infoLog(LOG_TAG, "pkgName is not exist");
            return false;
        }
        return OpenAppUtil.launchApp(context, pkgName);
    }

    @Override
    protected boolean canHandle() {
        // Both conditions must hold, so a PPS site with support off goes to the next handler like
        // any other item.
        return supportPpsSiteItem && sitesItem.isPpsSite();
    }

    @Override
    protected void intercept() {
        // Any early return here ends the chain: as an interceptor, this handler never forwards an
        // item it has claimed, even when there is no context or no ad material.
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.warnLog(LOG_TAG, "handleInner: context is null");
            return;
        }
        AdMaterial adMaterial = sitesItem.getAdMaterial();
        if (adMaterial == null) {
            Logger.infoLog(LOG_TAG, "handleInner: adMaterial is null");
            return;
        }
        int type = adMaterial.getInteractionType();
        switch (type) {
            case 1:
                handleWebPromotion(adMaterial);
                break;
            case 2:
                handleAppType(context, adMaterial);
                break;
            case 7:
                handleAppPromotion(context, adMaterial);
                break;
            case 3:
                handleAppActivation(context, adMaterial);
                break;
            case 4:
                handleFastAppType(context, adMaterial);
                break;
            // Unknown types are only logged, and like the early returns they do not reach the next
            // handler.
            default:
                Logger.warnLog(LOG_TAG, "unknown type is found: " + type);
        }
    }
}
