/*
 * No-op implementation of JsInteract, whose only state is its own CustomEventManager. Void methods
 * ignore their arguments. Value-returning methods give fixed results: null for nullable lookups,
 * "" for strings, 0 or false for numbers and flags, and a new zero-filled QueryDownloadRes where
 * the contract forbids null. Events can be registered on the manager and copied into it, but
 * setCustomEventWebView never binds a WebView. Any onCustomEvent call on this manager therefore
 * logs and returns without running script.
 */
package com.huawei.feedskit.newsfeedv2.js;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.InfoFlowBean;
import com.huawei.feedskit.data.model.appdlinfo.AppDlInfo;
import com.huawei.feedskit.data.model.js.download.QueryDownloadRes;
import com.huawei.feedskit.data.model.js.download.StartDownloadRes;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowExtLinkRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.newsfeedv2.NewsNotificationSettingsDelegate;
import com.huawei.feedskit.newsfeedv2.customevent.CustomEventManager;
import com.huawei.hisurf.webview.WebView;

/**
 * 空实现 H5 调用Native。
 *
 *
 */
public class EmptyJsInteractImpl implements JsInteract {
    /**
     * Created once per instance and never replaced, so every caller of getCustomEventManager
     * shares these registrations. No WebView is ever bound to it here.
     */
    @NonNull
    private final CustomEventManager customEventManager = new CustomEventManager();

    @Override
    public void resumeDownloadTask(String uuid, int userAction) {
        // 空实现，不需要设置其他属性
    }

    @Override
    public void pauseDownloadTask(String uuid, int userAction) {
        // 空实现，不需要设置其他属性
    }

    /**
     * Returns "", not FEED_DISPLAY_MODE_DAY or FEED_DISPLAY_MODE_NIGHT.
     */
    @Override
    public String getFeedDisplayMode() {
        // 空实现，不需要设置其他属性
        return "";
    }

    @Override
    public void copyEvent(JsInteract jsInteract) {
        // Copies from the other instance's manager into this one, not the reverse. jsInteract must
        // not be null, because its manager is read directly.
        this.customEventManager.copyEvent(jsInteract.getCustomEventManager());
    }

    @NonNull
    @Override
    public CustomEventManager getCustomEventManager() {
        // Returns the same manager on every call, so events registered through it persist for this
        // instance's lifetime.
        return customEventManager;
    }

    @Override
    public void destroy() {
        // 空实现，不需要设置其他属性
    }

    @Override
    public void doSetAutoPlayStyle(int style) {
        // 空实现，不需要设置其他属性

    }

    @Override
    public String getVideoInfo(@Nullable InfoFlowBean bean) {
        // Returns "" instead of null for any bean, including null.
        return "";
    }

    /**
     * Returns PERSONALIZED_DISABLE, not PERSONALIZED_INVALID.
     */
    @Override
    public int getPersonalized() {
        // 空实现，不需要设置其他属性
        return PERSONALIZED_DISABLE;
    }

    @Override
    public void enablePersonalized() {
        // 空实现，不需要设置其他属性
    }

    @Override
    public void setFoldPercent(float percent) {
        // 空实现，不需要设置其他属性
    }

    /**
     * The WebView is not passed to customEventManager, so that manager stays unbound.
     */
    @Override
    public void setCustomEventWebView(WebView webView) {
        // 空实现，不需要设置其他属性
    }

    @Override
    public void share(String jsonData) {
        // 空实现，不需要设置其他属性
    }

    @Override
    public int showAdReason(String url) {
        // Returns 0, the value of JsInteract.SUCCESS, although nothing is shown.
        return 0;
    }

    @Override
    public int showComplaint(String url) {
        // Returns 0, equal to JsInteract.SUCCESS, and no complaint view is opened.
        return 0;
    }

    @Override
    public void setActivity(@NonNull Activity activity) {
        // 空实现，不需要设置其他属性

    }

    @Override
    public boolean checkImmersiveSignalBar(@NonNull Activity activity, @Nullable String curPageUrl) {
        // Returns false for every activity and URL.
        return false;
    }

    @Override
    public void doEnablePicView(boolean enable, @Nullable WebView webView) {
        // 空实现，不需要设置其他属性
    }

    @Override
    public void installApp(String pkgName) {
        // 空实现，不需要设置其他属性
    }

    @Override
    public void preloadQuickApp(@NonNull String quickAppPkgName) {
        // 空实现，不需要设置其他属性
    }

    @Override
    public void doSetCustomAttributes(String attrName, String attrValue) {
        // 空实现，不需要设置其他属性
    }

    @Override
    public int doStoreFeed(@Nullable String feedID, @Nullable String feedBody) {
        // Nothing is stored, yet the result is 0, the value of JsInteract.SUCCESS.
        return 0;
    }

    @Override
    public void onRecommendLoaded() {
        // 空实现，不需要设置其他属性
    }

    @Override
    public void goBack() {
        // 空实现，不需要设置其他属性
    }

    @Override
    public String setPageLayout(@Nullable String jsonFeedMsg, @Nullable String pageModule) {
        // Returns "" regardless of the input JSON or module.
        return "";
    }

    @Override
    public void setSkeleton(int skeletonType) {
        // 空实现，不需要设置其他属性
    }

    /**
     * Reports that fetching the info-flow document is not supported.
     */
    @Override
    public boolean isSupportGetInfoFlowDoc() {
        // 空实现，不需要设置其他属性
        return false;
    }

    @Nullable
    @Override
    public String onPullToRefreshPull(int dx, int dy) {
        return null;
    }

    @Override
    public boolean onPullToRefreshAction(int skeletonType) {
        return false;
    }

    @NonNull
    @Override
    public QueryDownloadRes queryDownloadTaskByTaskId(String uuid, int taskId) {
        // Builds a new result from (0, null, 0) on each call to meet the @NonNull contract, rather
        // than returning null.
        return new QueryDownloadRes(0, null, 0);
    }

    @NonNull
    @Override
    public QueryDownloadRes queryDownloadTaskByPackage(String uuid, String packageName) {
        // Same fixed (0, null, 0) result as the task-id query, whatever the package.
        return new QueryDownloadRes(0, null, 0);
    }

    @Nullable
    @Override
    public StartDownloadRes startDownloadTaskLandingPage(String pkg, String version, String impressionId, String reportUrl) {
        // Returns null, which the @Nullable contract allows, so no download is started.
        return null;
    }

    @Nullable
    @Override
    public StartDownloadRes startDownloadTask(String cdnUrl, String pkg, String version, String impressionId) {
        // Returns null and starts no download, whatever the URL or package.
        return null;
    }

    @Override
    public void startAdDetailView(AppDlInfo appInfo) {
        // 空实现，不需要设置其他属性
    }

    @Override
    public void loadAd(String posId, String adSlot, String env, String timeoutMills) {
        // 空实现，不需要设置其他属性
    }

    @Override
    public void favorite(String uuid) {
        // 空实现，不需要设置其他属性
    }

    @Override
    public int getFavorite(String uuid) {
        // 空实现，不需要设置其他属性
        return 0;
    }

    @Nullable
    @Override
    public SourceRecord findByChannelIdAndSourceId(@Nullable String sharedChannelId, @Nullable String sourceId) {
        // Every record lookup in this group returns null, whatever the ids.
        return null;
    }
    @Nullable
    @Override
    public InfoFlowExtLinkRecord getInfoFlowExtLinkRecordByUuid(@Nullable String linkId) {
        return null;
    }
    @Nullable
    @Override
    public InfoFlowCarouselRecord getInfoFlowCarouselRecordByUuid(@Nullable String carouselId) {
        return null;
    }
    @Nullable
    @Override
    public InfoFlowRecord getInfoFlowRecordByUuid(@Nullable String recordId) {
        return null;
    }

    @Override
    public void onDownloadAppReq(String posId) {
        // 空实现，不需要设置其他属性
    }


    @Nullable
    @Override
    public NewsNotificationSettingsDelegate getUiSdkNewsNotificationSettingsDelegate() {
        // No notification-settings delegate exists, so callers must handle null.
        return null;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        // No WebView is held here, so callers must handle null.
        return null;
    }
    @Nullable
    @Override
    public String showMoreToolbar(String jsonMsg) {
        // Returns null for every message.
        return null;
    }
}
