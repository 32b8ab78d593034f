/*
 * Bridges the news feed page's JavaScript calls to the host app: many feed, ad and record queries
 * are answered with fixed values or ignored, while navigation, skeleton, back and share calls are
 * forwarded to a LiteInteractInterface supplied by the creator. Download requests go to an
 * H5AdDownloadDelegate built over the shared CustomEventManager, and that manager carries events
 * back to the page. Construction subscribes to volume and headset changes, which reach the page as
 * mediaVolumeChanged and earphoneEnableChanged events after a hop to the UI thread; destroy must
 * be called to remove those subscriptions and the download task listener.
 */
package com.huawei.litefeedskit.newsfeedv2;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import statusbar.H5StatusBarStyleUtils;

import com.huawei.browser.jsbridge.webview.HwbrWebView;
import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.data.model.InfoFlowBean;
import com.huawei.feedskit.data.model.appdlinfo.AppDlInfo;
import com.huawei.feedskit.data.model.js.download.QueryDownloadRes;
import com.huawei.feedskit.data.model.js.download.StartDownloadRes;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowExtLinkRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.download.adapter.DownloadManagerDelegate;
import com.huawei.feedskit.download.adapter.DownloadTask;
import com.huawei.feedskit.hwbrplugin.model.ThirdPageInfo;
import com.huawei.feedskit.newsfeedv2.NewsNotificationSettingsDelegate;
import com.huawei.feedskit.newsfeedv2.customevent.CustomEventManager;
import com.huawei.feedskit.newsfeedv2.js.JsInteract;
import com.huawei.feedskit.utils.AudioUtils;
import com.huawei.feedskit.utils.HeadsetManager;
import com.huawei.feedskit.video.AudioStatusManager;
import com.huawei.feedskit.video.VideoAutoPlayNetworkSetting;
import com.huawei.feedskit.video.VideoSettingChangeCallback;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;
import com.huawei.litefeedskit.NewsFeedLiteSdk;
import com.huawei.litefeedskit.h5download.DownloadManagerWrapper;
import com.huawei.litefeedskit.h5download.AppDownloadAdHelper;
import com.huawei.litefeedskit.newsfeedv2.download.H5AdDownloadDelegate;
import com.huawei.litefeedskit.widget.viewpager.WebViewPagerController;

import webview.WebviewIndex;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * NewsFeedLiteInteract
 */
public class NewsFeedLiteInteract implements JsInteract {

    private static final String TAG = "NewsFeedLiteInteract";

    /**
     * Only this custom attribute key is acted on by doSetCustomAttributes, and it is also the JSON
     * field read from the attribute value.
     */
    private static final String SIGNAL_BAR_STATUS_KEY = "signalBarStatus";

    @NonNull
    private final LiteInteractInterface liteInterface;

    @NonNull
    private WebViewPagerController pagerController;

    /**
     * Shared event channel to the page: it is passed to the download delegate, and the volume and
     * headset events are sent on it; copyEvent and setCustomEventWebView reconfigure it in place.
     */
    @NonNull
    private final CustomEventManager customEventManager;

    private final H5AdDownloadDelegate downloadTasks;

    /**
     * Listeners are kept in fields because a method reference makes a new object each time it is
     * evaluated, and removal needs the very instance that was added.
     */
    @NonNull
    private final AudioStatusManager.VolumeChangeListener volumeChangeListener;

    /**
     * Held weakly so this object does not keep the activity alive; status bar updates give up once
     * it has been collected.
     */
    @NonNull
    private WeakReference<Activity> activityRef;

    @NonNull
    private final HeadsetManager.HeadsetPlugListener headsetPlugListener;

    @NonNull
    private final HeadsetManager.HeadsetUnplugListener headsetUnplugListener;


    /**
     * Instantiates a new NewsFeedLite interact.
     *
     * @param liteInterface the liteInterface
     * @param activity the activity
     * @param webViewPagerController the web view pager controller
     */
    public NewsFeedLiteInteract(@NonNull LiteInteractInterface liteInterface,
        @Nullable Activity activity, @NonNull WebViewPagerController webViewPagerController) {
        this.liteInterface = liteInterface;
        this.pagerController = webViewPagerController;
        customEventManager = new CustomEventManager();
        downloadTasks = new H5AdDownloadDelegate(customEventManager);
        // The volume listener is registered before the constructor returns and stays registered
        // until destroy removes it.
        volumeChangeListener = this::handleVolumeChange;
        AudioStatusManager.addVolumeChangeListener(volumeChangeListener);
        activityRef = new WeakReference<>(activity);
        // A null activity is kept in the weak reference but not given to the download delegate;
        // setActivity can supply one later.
        if (activity != null) {
            downloadTasks.setActivity(activity);
        }
        headsetPlugListener = this::scheduleHeadsetPlugged;
        headsetUnplugListener = this::scheduleHeadsetUnplugged;
        registerHeadsetListeners();
    }

    /**
     * Event payloads are supplied lazily as strings, for example volume 7 is sent as "7".
     */
    private void dispatchMediaVolumeChanged(final int volume) {
        customEventManager.onCustomEvent("mediaVolumeChanged", () -> String.valueOf(volume));
    }

    private void dispatchEarphoneEnableChanged(final int isConnect) {
        customEventManager.onCustomEvent("earphoneEnableChanged", () -> enabledToString(isConnect));
    }

    /**
     * 解绑耳机监听事件
     */
    private void unregisterHeadsetListeners() {
        HeadsetManager.getInstance().removeOnPlugListener(headsetPlugListener);
        HeadsetManager.getInstance().removeOnUnplugListener(headsetUnplugListener);
    }

    /**
     * 从key-value对解析出value
     * @param customAttributeValue
     * @param customAttributeKey
     * @return
     */
    private static String getJsonAttribute(String customAttributeValue, String customAttributeKey) {
        // Invalid JSON is logged and yields an empty string, and optString also gives an empty
        // string for an absent key, so callers only need an emptiness check; e.g. key
        // signalBarStatus on {"signalBarStatus":"abc"} returns "abc".
        JSONObject object = null;
        try {
            object = new JSONObject(customAttributeValue);
        } catch (JSONException e) {
            Logger.e(TAG, "getAttributeValue exception");
        }
        return object == null ? "" : object.optString(customAttributeKey);
    }

    /**
     * android9.0以上系统增加异形屏判断条件，isPreAndroid9用于判断android版本是否在9.0之前
     * @return 9.0以下返回true，否则返回false
     */
    private boolean isPreAndroid9() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }

    /**
     * 更新状态栏样式
     *
     * @param signalBarStatus 状态栏样式
     */
    private void updateStatusBarStyle(String signalBarStatus) {
        // Empty values, including the failed-parse result from getJsonAttribute, stop here before
        // the activity is looked up.
        if (StringUtils.isEmpty(signalBarStatus)) {
            Logger.w(TAG, "updateStatusBarStyle: style is null or empty");
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            Logger.w(TAG, "updateStatusBarStyle: activity is null");
            return;
        }
        // Night mode is read from the pager controller at call time, so the style follows the
        // pager's current dark mode setting.
        boolean isNightMode = pagerController.isShowDarkMode();
        H5StatusBarStyleUtils.updateStatusBarStyle(activity, signalBarStatus, isNightMode);
    }

    /**
     * Runs as the callback of the asynchronous task query in installApp; a missing task, a task
     * with isEnableAgd set, or a missing download manager delegate each end the install with a
     * log, otherwise the helper gets the delegate's database and the task's storage type, path,
     * content URI and file name.
     */
    private static void installDownloadTask(String taskId, DownloadTask task) {
        if (task == null) {
            Logger.e(TAG, "task is null");
            return;
        }
        if (task.isEnableAgd()) {
            Logger.i(TAG, "is agd task, can not install");
            return;
        }
        DownloadManagerDelegate delegate = DownloadManagerWrapper.getInstance().getDelegate();
        if (delegate == null) {
            Logger.i(TAG, "downloadManagerDelegate is null");
            return;
        }
        AppDownloadAdHelper.getInstance()
            .downloadAndInstallApk(delegate.getDataBase(), taskId,
                task.getStorageType(), task.getPath(), task.getContentUri(), task.getFileName());
    }

    private static String enabledToString(int isEnable) {
        return String.valueOf(isEnable);
    }

    /**
     * 回调音量改变
     * @param streamType
     * @param volume
     */
    private void handleVolumeChange(final int streamType, final int volume) {
        // The reported value is the current volume read from AudioUtils when the callback fires.
        int currentVolume = AudioUtils.getCurrentVolume();
        onAudioVolumeChange(currentVolume);
    }

    /**
     * 扬声器识别已耳机接入
     */
    private void onHeadsetPlugged() {
        onEarphoneEnableChanged(true);
    }

    /**
     * 延迟通知耳机已接入
     */
    private void scheduleHeadsetPlugged() {
        // Both plug and unplug notifications wait 500 ms on the UI thread before the new state is
        // sent to the page.
        ThreadUtils.postOnUiThreadDelayed(this::onHeadsetPlugged, 500L);
    }

    /**
     * 扬声器识别已耳机拔出
     */
    private void onHeadsetUnplugged() {
        onEarphoneEnableChanged(false);
    }

    /**
     * 延迟通知耳机已拔出
     */
    private void scheduleHeadsetUnplugged() {
        ThreadUtils.postOnUiThreadDelayed(this::onHeadsetUnplugged, 500L);
    }

    /**
     * 通知JS媒体音频音量大小改变
     * @param volume
     */
    public void onAudioVolumeChange(final int volume) {
        Logger.i(TAG, "onAudioVolumeChange, volume: " + volume);
        ThreadUtils.postOnUiThread(() -> dispatchMediaVolumeChanged(volume));
    }

    /**
     * 通知JS耳机状态改变
     * @param isConnect
     */
    public void onEarphoneEnableChanged(final boolean isConnect) {
        Logger.i(TAG, "onEarphoneEnableChanged : " + isConnect);
        // The boolean becomes 1 or 0 before dispatch, so a plug sends "1" and an unplug "0", about
        // 500 ms after the headset event.
        ThreadUtils.postOnUiThread(() -> dispatchEarphoneEnableChanged(isConnect ? 1 : 0));
    }

    /**
     * forwardOpenFeedsPage
     *
     * @param index the index
     * @param url the url
     * @param params the params
     */
    public void forwardOpenFeedsPage(int index, @NonNull String url, @Nullable Map<String, String> params) {
        // Navigation requests from the page are forwarded unchanged to the host callbacks, which
        // decide the thread and the pager action.
        liteInterface.openFeedsPage(index, url, params);
    }

    /**
     * 跳转三传唤起的落地页为新webview的方法。
     * @param index 位置
     * @param url 地址
     * @param thirdPTInfoList 三传数据
     */
    public void forwardOpenThirdFeedsPage(int index, @NonNull String url, @Nullable List<String> thirdPTInfoList,
                                          @Nullable ThirdPageInfo thirdPageInfo) {
        liteInterface.openThirdFeedsPage(index, url, thirdPTInfoList, thirdPageInfo);
    }

    /**
     * registerHeadsetListeners
     */
    public final void registerHeadsetListeners() {
        // Removing first means a repeated call re-registers each listener instead of adding it
        // again; being final, this method called from the constructor cannot be changed by a
        // subclass.
        unregisterHeadsetListeners();
        HeadsetManager.getInstance().addOnPlugListener(headsetPlugListener);
        HeadsetManager.getInstance().addOnUnplugListener(headsetUnplugListener);
    }

    @Override
    public boolean checkImmersiveSignalBar(@NonNull Activity activity, @Nullable String url) {
        // Below Android 9 (API 28) the signal bar is never immersive; from there on it is
        // immersive only when the notch check asks for the status bar and the pager is not full
        // screen.
        if (isPreAndroid9()) {
            return false;
        }
        return NotchManager.shouldShowStatusBar(activity) && !pagerController.isFullScreen();
    }

    @Override
    public void copyEvent(JsInteract oldInteract) {
        // Copies event state from the previous interact's manager into this one.
        customEventManager.copyEvent(oldInteract.getCustomEventManager());
    }

    @Override
    public void destroy() {
        // Undoes the registrations made by the constructor: the download task listener, the volume
        // listener and both headset listeners.
        downloadTasks.unregisterTaskListener();
        AudioStatusManager.removeVolumeChangeListener(volumeChangeListener);
        unregisterHeadsetListeners();
    }

    @Override
    public void doEnablePicView(final boolean enable, @Nullable WebView view) {

    }

    @Override
    public void doSetAutoPlayStyle(int autoPlayStyle) {
        // 取值范围0-2，都可以设置
        if (autoPlayStyle < 0 || autoPlayStyle > 2) {
            Logger.i(TAG, "set value is not valid");
            return;
        }
        // A valid style such as 1 is stored first and then reported to the SDK's video setting
        // callback if one is set; 3 or -1 change nothing.
        VideoAutoPlayNetworkSetting.getInstance().setAutoPlayNetworkMode(autoPlayStyle);
        VideoSettingChangeCallback callback = NewsFeedLiteSdk.getInstance().getVideoSettingChangeCallback();
        if (callback != null) {
            callback.onVideoAutoPlayNetworkSettingChanged(autoPlayStyle);
        }
    }

    @Override
    public void doSetCustomAttributes(String customAttributeKey, String customAttributeValue) {
        if (StringUtils.equals(customAttributeKey, SIGNAL_BAR_STATUS_KEY)) {
            // The value is parsed on the calling thread and only the status bar update moves to
            // the UI thread; any other key is ignored.
            String signalBarStatus = getJsonAttribute(customAttributeValue, customAttributeKey);
            ThreadUtils.runOnUiThread(() -> updateStatusBarStyle(signalBarStatus));
        }
    }

    @Override
    public int doStoreFeed(@Nullable final String listId, @Nullable final String js) {
        return 0;
    }

    @NonNull
    @Override
    public CustomEventManager getCustomEventManager() {
        return customEventManager;
    }

    @Nullable
    @Override
    public NewsNotificationSettingsDelegate getUiSdkNewsNotificationSettingsDelegate() {
        // Notification settings come from the SDK singleton, not from this interact.
        return NewsFeedLiteSdk.getInstance().getNotificationSettingsDelegate();
    }

    @Override
    public String getFeedDisplayMode() {
        return "day";
    }

    @Nullable
    @Override
    public WebView getWebView() {
        // The web view is owned by the host callbacks; this object keeps no reference of its own.
        return liteInterface.getWebView();
    }

    @Override
    public void goBack() {
        liteInterface.goBack();
    }

    public void dismissSkeleton() {
        liteInterface.dismissSkeletonPage();
    }

    public void forwardFrontInsertFeedsPage(@Nullable HwbrWebView webView, int index, @NonNull String url,
        @Nullable Map<String, String> params) {
        liteInterface.frontInsertFeedsPage(webView, index, url, params);
    }

    public Promise<WebviewIndex> queryWebViewInfo(@Nullable HwbrWebView webView) {
        return liteInterface.getWebViewInfo(webView);
    }

    @Override
    public boolean isSupportGetInfoFlowDoc() {
        return false;
    }

    @Nullable
    @Override
    public String getVideoInfo(@Nullable InfoFlowBean bean) {
        return null;
    }

    @Override
    public void installApp(String taskId) {
        // The install runs in the query's callback, once the task has been looked up by its id.
        DownloadManagerWrapper.getInstance().queryTaskByTaskIdAsync(taskId, task -> installDownloadTask(taskId, task));
    }

    @Override
    public void favorite(final String listId) {

    }

    /**
     * The lite feed keeps no favorites (favorite is empty), so nothing is ever a favorite: 0.
     */
    @Override
    public int getFavorite(String data) {
        return 0;
    }

    @Override
    @UiThread
    public void setSkeleton(int mode) {
        // Skeleton mode is passed straight to the host, which expects the UI thread as this
        // method's annotation states.
        liteInterface.setSkeleton(mode);
    }

    @Override
    public void onDownloadAppReq(String url) {

    }

    @Override
    public int showComplaint(final String listId) {
        return 1;
    }

    @Nullable
    @Override
    public InfoFlowRecord getInfoFlowRecordByUuid(@Nullable String uuid) {
        return null;
    }

    @Nullable
    @Override
    public InfoFlowCarouselRecord getInfoFlowCarouselRecordByUuid(@Nullable String uuid) {
        return null;
    }

    @Nullable
    @Override
    public InfoFlowExtLinkRecord getInfoFlowExtLinkRecordByUuid(@Nullable String uuid) {
        return null;
    }

    @Nullable
    @Override
    public SourceRecord findByChannelIdAndSourceId(@Nullable String channelId, @Nullable String sourceId) {
        return null;
    }

    @Override
    public int showAdReason(String channelId) {
        return 1;
    }

    @UiThread
    @Override
    public void onRecommendLoaded() {

    }

    @UiThread
    @Override
    public void setFoldPercent(float foldPercent) {

    }

    @Override
    public void pauseDownloadTask(String id, int channelType) {
        // Pause, resume, start and query requests all go to the download delegate created in the
        // constructor.
        downloadTasks.pauseTask(id, channelType);
    }

    @Override
    public void resumeDownloadTask(String id, int channelType) {
        downloadTasks.resumeTask(id, channelType);
    }

    @Override
    public void startAdDetailView(AppDlInfo appDlInfo) {

    }

    @Override
    public void loadAd(String slotId, String channelId, String sourceId, String position) {

    }

    @Override
    public void enablePersonalized() {

    }

    @Override
    public int getPersonalized() {
        return -1;
    }

    @Nullable
    @Override
    public String showMoreToolbar(String id) {
        return null;
    }

    @Override
    public boolean onPullToRefreshAction(int status) {
        return false;
    }

    @Nullable
    @Override
    public String onPullToRefreshPull(int iPullPercent, int iPullHeight) {
        return null;
    }

    @Override
    public void preloadQuickApp(@NonNull String appDetailJson) {
        // Uses the app's current activity rather than activityRef, and skips the preload when it
        // is missing, finishing or destroyed.
        Activity currentActivity = ActivityManager.getInstance().getCurrentActivity();
        if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
            FastViewUtil.preloadQuickApp(currentActivity, appDetailJson);
        } else {
            Logger.i(TAG, "curActivity is null");
        }
    }

    @Nullable
    @Override
    public String setPageLayout(@Nullable String iType, @Nullable String iFeeds) {
        return null;
    }

    @Nullable
    @Override
    public StartDownloadRes startDownloadTask(String url, String size, String name, String code) {
        return downloadTasks.startDownload(url, size, name, code);
    }

    @Override
    @Nullable
    public StartDownloadRes startDownloadTaskLandingPage(String promotionUrl,
        String type, String channelId, String sourceId) {
        // Landing page downloads use the delegate's separate startAgdDownload path rather than
        // startDownload.
        return downloadTasks.startAgdDownload(promotionUrl, type, channelId, sourceId);
    }

    @Override
    @NonNull
    public QueryDownloadRes queryDownloadTaskByPackage(String packageName, String message) {
        return downloadTasks.queryByReferer(packageName, message);
    }

    @Override
    @NonNull
    public QueryDownloadRes queryDownloadTaskByTaskId(String id, int size) {
        return downloadTasks.queryById(id, size);
    }

    @Override
    public void share(String json) {
        liteInterface.share(json);
    }

    @Override
    public void setActivity(@NonNull Activity activity) {
        // Replaces the weak activity reference and the delegate's activity together, so status bar
        // updates and downloads use the same activity.
        activityRef = new WeakReference<>(activity);
        downloadTasks.setActivity(activity);
    }

    @Override
    public void setCustomEventWebView(WebView webView) {
        // Points the shared event manager at the web view that should receive custom events.
        customEventManager.setWebView(webView);
    }

    /**
     * LiteInteractInterface
     */
    public interface LiteInteractInterface {
        /**
         * These callbacks are the host side of the forwarding methods above; setSkeleton is
         * reached from the interact's UiThread setSkeleton.
         */
        @UiThread
        void setSkeleton(int mode);

        void openFeedsPage(int index, @NonNull String url, @Nullable Map<String, String> params);

        /**
         * 三传唤起使用的落地页为新webview的方法
         * @param index 位置
         * @param url 地址
         * @param thirdPTInfoList 三传的数据
         */
        void openThirdFeedsPage(int index, @NonNull String url, @Nullable List<String> thirdPTInfoList,
                                @Nullable ThirdPageInfo thirdPageInfo);

        /**
         * frontInsertFeedsPage
         *
         * @param webView the webView
         * @param index the index
         * @param url the url
         * @param params the params
         */
        void frontInsertFeedsPage(@Nullable HwbrWebView webView, int index, @NonNull String url,
            @Nullable Map<String, String> params);

        /**
         * Answers through a promise so the lookup can finish on another thread; in
         * H5CustomDetailInteract a code of 0 carries a one-based index and -1 means not found.
         */
        Promise<WebviewIndex> getWebViewInfo(@Nullable HwbrWebView webView);

        @UiThread
        void dismissSkeletonPage();

        @Nullable
        WebView getWebView();

        /**
         * Called from the interact's goBack; each implementation decides on which thread to act.
         */
        void goBack();

        void share(String json);
    }
}
