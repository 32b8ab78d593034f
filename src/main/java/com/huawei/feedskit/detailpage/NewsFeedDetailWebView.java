/*
 * Wraps the detail page's web view, which DoubleWebViewMatchManager creates, configures, unbinds
 * and destroys; this class keeps only the currently bound WebView in mWebView, and "initialized"
 * means that field is non-null. getWebView() binds on demand, so most public calls work even after
 * unbind or destroy. Reading progress comes from a scroll listener that records the deepest scroll
 * offset, turned into a percentage on request. Sharing runs three steps in order: JavaScript reads
 * docInfo into a share entity, title and URL are filled on the UI thread, then a second script
 * reads globalInfo for image, summary and title before the caller's callback receives the entity.
 */
package com.huawei.feedskit.detailpage;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugins.AppPluginDelegate;
import com.huawei.browser.jsbridge.plugins.CoreAndroidPlugin;
import com.huawei.feedskit.CustomActionWebView;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.config.ShareUrlConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.NewsFeedAdInfo;
import com.huawei.feedskit.detailpage.detailcontext.NewsFeedDetailContext;
import com.huawei.feedskit.detailpage.menu.ShareMenuController;
import com.huawei.feedskit.newsfeedv2.NewsFeedShare;
import com.huawei.feedskit.newsfeedv2.UrlHeadersBuildHelper;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.plugins.FeedsKitPluginManager;
import com.huawei.feedskit.report.OperateDataReport;
import com.huawei.feedskit.share.NewsFeedShareEntity;
import com.huawei.feedskit.utils.WebViewUserAgentManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.LoggerUploadCallback;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jsbridge.PluginEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFeedDetailWebView extends NewsFeedShare {

    private static final String TAG = "NewsFeedDetailWebView";
    /**
     * Bounds of the percentage returned by getMaxReadProgress.
     */
    private static final int PAGE_READ_PROGRESS_MIN = 0;
    private static final int PAGE_READ_PROGRESS_MAX = 100;
    /**
     * Null before bind() and after unbind() or destroy(); isInitialized() checks nothing else.
     */
    @Nullable
    private WebView mWebView;
    @NonNull
    private final ShareMenuController mShareMenuController;
    private int mAdType;
    /**
     * Deepest vertical scroll offset seen, in view pixels; the scroll listener only ever raises
     * it, and resetScrollY() and setReadProgressListener() reset it to zero.
     */
    private int mMaxReadScrollY = 0;
    /**
     * Read only inside bind(), so it must be set before binding to affect the web view.
     */
    private boolean mGeolocationEnabled = false;
    /**
     * -1 in either id means no known playing media, and pauseMedia() then does nothing.
     */
    private int mPlayingRoutingId = -1;
    private int mPlayingPlayerId = -1;
    private DoubleWebViewMatchManager doubleWebManager;
    private NewsFeedDetailContext mNewsFeedDetailContext;

    NewsFeedDetailWebView(@NonNull Activity activity, @NonNull ShareMenuController shareMenuController,
        NewsFeedDetailContext newsFeedDetailContext) {
        this.mShareMenuController = shareMenuController;
        this.doubleWebManager = new DoubleWebViewMatchManager(activity);
        this.mNewsFeedDetailContext = newsFeedDetailContext;
    }

    /**
     * Null-safe check, so callers need not test the reference first.
     */
    public static boolean isWebViewInitialized(@Nullable NewsFeedDetailWebView detailWebView) {
        return detailWebView != null && detailWebView.isInitialized();
    }

    public void addWebView2Parent(ViewGroup parent) {
        doubleWebManager.addWebView2Parent(parent);
    }

    @NonNull
    @UiThread
    WebView bind() {
        Logger.i(TAG, "bind");
        WebView oldWebView = mWebView;
        // Rebinding an already bound instance returns the existing view instead of asking the
        // manager for another one.
        if (oldWebView != null && isInitialized()) {
            Logger.w(TAG, "web view has init!");
            return oldWebView;
        }
        // The current ad type and geolocation flag are passed at bind time, so setAdType() and
        // setGeolocationEnabled() called earlier shape the new view.
        WebView webView = doubleWebManager.bind(mShareMenuController, mGeolocationEnabled,
            NewsFeedAdInfo.isAdType(mAdType));
        mWebView = webView;

        // Records the engine's user agent string with WebViewUserAgentManager so other code can
        // reuse it.
        WebViewUserAgentManager.setUserAgent(webView.getSettings().getUserAgentString());

        // The callback is static on the engine, so each bind installs a fresh reporter in place of
        // any previous one.
        HiSurfWebViewStatic.setLoggerUploadCallback(new EventReporter4Engine());
        return webView;
    }

    public void bindHwbrPlugin(Activity activity, final Action0 backAction) {
        // A null result from the plugin manager is replaced with an empty list so the "app" plugin
        // can still be registered.
        List<PluginEntry> pluginEntries = FeedsKitPluginManager.getInstance().getPluginEntries();
        if (pluginEntries == null) {
            pluginEntries = new ArrayList<>();
        }
        CoreAndroidPlugin plugin = new CoreAndroidPlugin(new AppPluginDelegate() {
            @Override
            public void goBack() {
                // Posts to the UI thread so backAction runs there whatever thread the bridge calls
                // goBack from; a null backAction is ignored.
                ThreadUtils.runOnUiThread(() -> {
                    if (backAction != null) {
                        backAction.call();
                    }
                });
            }

            @Override
            public void requestOptionBegin(@NonNull String s, @Nullable JSONArray jsonArray) {
            }

            @Override
            public void requestOptionEnd(@NonNull String s, @Nullable JSONArray jsonArray) {
            }
        });
        // The CoreAndroidPlugin is exposed to page scripts under the service name "app".
        pluginEntries.add(new PluginEntry("app", plugin));
        doubleWebManager.initHwbrWebView(activity, pluginEntries);
    }

    @UiThread
    void destroy() {
        Logger.i(TAG, "destroy");
        doubleWebManager.destroy();
        // Clearing the field makes isInitialized() false, so a later getWebView() binds a new
        // view.
        mWebView = null;
    }

    public void enableThemeFont(boolean isFontStyleFollowSystem) {
        doubleWebManager.enableThemeFont(isFontStyleFollowSystem);
    }

    /**
     * Gets the maximum reading progress of the current page
     *
     * @return Maximum reading progress
     */
    int getMaxReadProgress() {
        if (mWebView == null) {
            Logger.e(TAG, "getMaxReadProgress webView is null");
            return PAGE_READ_PROGRESS_MIN;
        }
        // getContentHeight() is in CSS pixels, so it is scaled by screen density to compare with
        // the view height and scroll offset, which are in physical pixels.
        int contentHeight = (int) (mWebView.getContentHeight() * mWebView.getResources().getDisplayMetrics().density);
        int webViewHeight = mWebView.getHeight();
        if (contentHeight <= 0) {
            Logger.e(TAG, "getMaxReadProgress contentHeight is zero");
            return PAGE_READ_PROGRESS_MIN;
        }
        // A page shorter than the viewport is fully visible, so it counts as read.
        if (webViewHeight > contentHeight) {
            return PAGE_READ_PROGRESS_MAX;
        }
        if (mMaxReadScrollY + webViewHeight >= contentHeight) {
            return PAGE_READ_PROGRESS_MAX;
        }

        // Example: content 1000 CSS px at density 2 gives 2000; height 800 and deepest scroll 400
        // give round(1200 * 100 / 2000) = 60.
        return Math.round((mMaxReadScrollY + webViewHeight) * 100f / contentHeight);
    }

    @Nullable
    public HwbrPlugin getPlugin(String service) {
        return doubleWebManager.getPlugin(service);
    }

    @NonNull
    @UiThread
    public WebView getWebView() {
        WebView webView = mWebView;
        // Never returns null: an unbound instance is bound again, with a warning since this
        // usually means use after destroy.
        if (webView == null || !isInitialized()) {
            webView = bind();
            Logger.w(TAG, "This method getWebView() should not be called after destroy!");
        }
        return webView;
    }

    protected void initWebViewState() {
        if (isInitialized()) {
            // Only runs when already bound, so it never triggers a bind itself.
            WebView web = getWebView();
            // Clear any leftover text selection
            if (web instanceof CustomActionWebView) {
                ((CustomActionWebView) web).releaseAction();
            } else {
                web.getHiSurfWebViewExtension().clearSelection();
            }
        }
    }

    public boolean isInitialized() {
        return mWebView != null;
    }

    public boolean isLoadBackUrl(int cpMode, @Nullable String cType, @Nullable String url) {
        return doubleWebManager.isLoadBackUrl(cpMode, cType, url);
    }

    public void loadBackUrl(@Nullable String backUrl, String url) {
        doubleWebManager.loadBackUrl(backUrl, url);
    }

    public void pause() {
        // Goes through getWebView(), so pausing an unbound instance binds a view first.
        getWebView().onPause();
    }

    public void pauseMedia() {
        if (mPlayingRoutingId == -1 || mPlayingPlayerId == -1) {
            return;
        }
        // Needs both ids from setPlayingMediaId(); a missing media player is skipped silently.
        IHiSurfMediaPlayer mediaPlayer = getWebView().getHiSurfMediaPlayer();
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.pause(mPlayingRoutingId, mPlayingPlayerId);
    }

    /**
     * Clean up the old reading progress
     */
    void resetScrollY() {
        mMaxReadScrollY = 0;
    }

    public void resume() {
        getWebView().onResume();
    }

    public void setAdType(int adType) {
        Logger.i(TAG, "adType: " + adType);
        // The value is kept for the next bind() and also pushed to the current view when it
        // supports ad handling.
        mAdType = adType;
        if (mWebView instanceof CustomActionWebView) {
            ((CustomActionWebView) mWebView).setAdType(adType);
        }
    }

    public void setDragAndDropImageParams() {
        doubleWebManager.setDragAndDropImageParams();
    }

    public void setGeolocationEnabled(boolean geolocationEnabled) {
        mGeolocationEnabled = geolocationEnabled;
    }

    protected void setHiSurfMediaPlayer(@NonNull WebView webView) {
        IHiSurfMediaPlayer mediaPlayer = webView.getHiSurfMediaPlayer();
        if (mediaPlayer == null) {
            return;
        }
        // Lets media play on mobile data and enables slide gestures for volume and brightness.
        mediaPlayer.setAllowMediaPlayUnderCellular(true);
        mediaPlayer.enableSlideToAdjustVolumeOrBright(true);
    }

    public void setPlayingMediaId(int routingId, int playerId) {
        this.mPlayingRoutingId = routingId;
        this.mPlayingPlayerId = playerId;
    }

    void setReadProgressListener(ReadProgressListener readProgressListener) {
        // Reset happens first, so a new listener starts at zero progress even if the view turns
        // out to be missing.
        mMaxReadScrollY = 0;
        if (mWebView == null || mWebView.getView() == null) {
            Logger.e(TAG, "setWebViewOnScrollChangeListener: webView or webView getView is null.");
            return;
        }
        // View.setOnScrollChangeListener exists only from API 23 (M), so older devices get no
        // progress updates.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        mWebView.getView().setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Progress is reported only when a new deepest offset is reached; scrolling back up
            // reports nothing.
            if (scrollY > mMaxReadScrollY) {
                mMaxReadScrollY = scrollY;
                if (readProgressListener != null) {
                    readProgressListener.onReadProgressChanged(getMaxReadProgress());
                }
            }
        });
    }

    public void setWebTextZoom(int textZoom) {
        doubleWebManager.setWebTextZoom(textZoom);
    }

    public void setWebViewContainer(ViewGroup viewGroup) {
        // Only the nested-scroll engine view supports containers; any other view type is left
        // unchanged.
        if (!(mWebView instanceof NestedScrollHiSurfWebView)) {
            Logger.i(TAG, "mWebView is system webView");
            return;
        }
        NestedScrollHiSurfWebView surfWebView = (NestedScrollHiSurfWebView) mWebView;
        surfWebView.setWebViewContainer(viewGroup);
    }

    public void setWebViewNestedParent(ViewGroup viewGroup) {
        // Same type guard as setWebViewContainer: other views ignore the nested parent.
        if (!(mWebView instanceof NestedScrollHiSurfWebView)) {
            Logger.i(TAG, "mWebView is system webView");
            return;
        }
        NestedScrollHiSurfWebView surfWebView = (NestedScrollHiSurfWebView) mWebView;
        surfWebView.setNestedParent(viewGroup);
    }

    public void showShareEntity(boolean isInPicGalleryMode, final Action1<ShareEntity> callback) {
        Logger.i(TAG, "showShareEntity inPicGalleryMode: " + isInPicGalleryMode);
        // The docInfo result arrives in the JS callback; the entity is then completed on the UI
        // thread because it reads the web view's title and URL.
        getV2ShareInfoWithJs(url -> {
            final ShareEntity shareEntityWithV2Share = getShareEntityWithV2Share(url);
            ThreadUtils.runOnUiThread(() -> {
                WebView webView = getWebView();

                InfoFlowDoc infoFlow = mNewsFeedDetailContext.getInfoFlowDocFromH5();
                // Document info from the H5 page takes priority over the web view's own title and
                // URL.
                if (infoFlow != null) {
                    // News feed 2.0 documents also carry the configured share URL map and the v2
                    // flag.
                    if (UrlHeadersBuildHelper.getInstance().isNewsFeedV2(infoFlow.getCpCooperationMode(),
                        infoFlow.getUrl())) {
                        Logger.i(TAG, "set NewsFeed2.0 params for share");
                        shareEntityWithV2Share.setShareUrlMap(ShareUrlConfigManager.instance().getMap());
                        shareEntityWithV2Share.setV2Share(true);
                    }

                    shareEntityWithV2Share.setTitle(infoFlow.getTitle());
                    shareEntityWithV2Share.setUrl(infoFlow.getUrl());
                } else {
                    shareEntityWithV2Share.setTitle(webView.getTitle());
                    shareEntityWithV2Share.setUrl(webView.getUrl());
                }

                shareEntityWithV2Share.setInNightMode(NightModeManager.isNightMode());
                shareEntityWithV2Share.setInPicGalleryMode(isInPicGalleryMode);
                // Image, summary and final title come from globalInfo before the caller gets the
                // entity.
                updateShareTitleImage(shareEntityWithV2Share, callback);
            });
        });
    }

    @UiThread
    void unbind() {
        Logger.i(TAG, "unbind");
        if (!isInitialized()) {
            Logger.w(TAG, "web view has destroyed!");
            return;
        }
        doubleWebManager.unbind();
        mWebView = null;
    }

    public void updateBackWebViewUrl(@NonNull final Action1<String> callback) {
        // When not bound the callback is never called, so callers must not wait on it.
        if (!isInitialized()) {
            Logger.w(TAG, "mNewsFeedDetailWebView is null");
            return;
        }
        // 获取当前页面全局变量对象值
        evaluateJavascript("javascript: if (typeof(globalInfo) != \"undefined\" && globalInfo != null) {"
            + "    globalInfo;"
            + "}", (ValueCallback<String>) jsonResult -> {
            // An empty result, including the "" sent when evaluation throws, yields null.
            if (StringUtils.isEmpty(jsonResult)) {
                Logger.i(TAG, "global info is empty");
                callback.call(null);
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(jsonResult);
                String backUrl = jsonObject.optString("backUrl");
                if (StringUtils.isEmpty(backUrl)) {
                    Logger.w(TAG, "backUrl is null");
                }
                // optString returns "" when backUrl is absent, so the callback can receive an
                // empty string instead of null.
                callback.call(backUrl);
            } catch (JSONException ignored) {
                Logger.e(TAG, "update back url JSON parsing exception");
                callback.call(null);
            }
        });
    }

    public void updateIframeUrl(@NonNull final Action1<String> callback) {
        if (!isInitialized()) {
            Logger.w(TAG, "ByJS: mNewsFeedDetailWebView is null");
            return;
        }
        // The script returns an object with the iframe's src; when the element is missing src is
        // undefined, and optString then gives "".
        evaluateJavascript("javascript:(function () {" + "return {\"src\":(document.getElementById(\"hwb-news__iframe\") || {}).src"
            + "}})()", jsonResult -> {
            try {
                JSONObject jsonObject = new JSONObject(jsonResult);
                String src = jsonObject.optString("src");
                callback.call(src);
            } catch (JSONException ignored) {
                Logger.e(TAG, "JSON parsing exception");
            }
        });
    }

    public void updateWebViewStyle(boolean isNightMode) {
        doubleWebManager.updateWebViewStyle(isNightMode);
    }

    @UiThread
    private void evaluateJavascript(@NonNull String expression, @NonNull ValueCallback<String> callback) {
        // Any exception still reaches the callback with "", so each caller resolves and treats
        // empty as no data.
        try {
            getWebView().evaluateJavascript(expression, callback);
        } catch (Exception e) {
            Logger.e(TAG, "exception while evaluating js: " + e.getMessage());
            callback.onReceiveValue("");
        }
    }

    @NonNull
    private ShareEntity getShareEntityWithV2Share(@Nullable NewsFeedShareEntity.ShareUrl shareUrl) {
        return new NewsFeedShareEntity(shareUrl);
    }

    /**
     * Reads the page's share info (docInfo) via JS
     *
     * @param callback receives the parsed share info
     */
    private void getV2ShareInfoWithJs(@NonNull final Action1<NewsFeedShareEntity.ShareUrl> callback) {
        Logger.i(TAG, "getV2ShareInfoWithJs()");
        evaluateJavascript("javascript: if (typeof(docInfo) != \"undefined\" && docInfo != null) {"
                + "    docInfo;"
                + "}",
            jsonResult -> callback.call(jsonToShareInfo(jsonResult)));
    }

    private void updateShareTitleImage(ShareEntity mShareEntity, @NonNull final Action1<ShareEntity> onShowShareCall) {
        // Without a bound view the entity is delivered unchanged rather than dropped.
        if (!isInitialized()) {
            Logger.w(TAG, "ByJS: mNewsFeedDetailWebView is null");
            onShowShareCall.call(mShareEntity);
            return;
        }

        evaluateJavascript("javascript: if (typeof(globalInfo) != \"undefined\" && globalInfo != null) {"
            + "    globalInfo;" + "}", jsonResult -> {
            // The callback gets the entity returned by updateShareWith, which may be the same
            // object with fields filled in.
            ShareEntity shareEntity = updateShareWith(mShareEntity, jsonResult, onShowShareCall);
            onShowShareCall.call(shareEntity);
        });
    }

    private ShareEntity updateShareWith(ShareEntity mShareEntity, String jsonResult,
        @NonNull final Action1<ShareEntity> onShowShareCall) {
        // Empty JSON or a null entity returns at once, skipping the description and bitmap steps.
        if (TextUtils.isEmpty(jsonResult) || mShareEntity == null) {
            Logger.i(TAG, "setImageUrlAndSummaryByJS empty value");
            return mShareEntity;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonResult);
            // A missing img or summary is written as "", while shareTitle replaces the title only
            // when non-empty.
            mShareEntity.setImageUrl(jsonObject.optString("img"));
            mShareEntity.setSummary(jsonObject.optString("summary"));
            String value = jsonObject.optString("shareTitle");
            if (!StringUtils.isEmpty(value)) {
                mShareEntity.setTitle(value);
            }
            Logger.i(TAG, "onReceiveValue summary");
        } catch (JSONException ignored) {
            Logger.e(TAG, "JSON parsing exception");
        }
        // Runs even after a JSON parse failure, so the description and bitmap are still set.
        setDescriptionInShareEntity(mShareEntity);
        setBitmapInShareEntity(mShareEntity, onShowShareCall, getWebView());
        return mShareEntity;
    }

    /**
     * Hands each engine log upload to the report executor, so the reporting work runs off the
     * engine's callback thread.
     */
    private static class EventReporter4Engine extends LoggerUploadCallback {
        @Override
        public void onLogUploaded(HashMap<String, String> logInfo) {
            FeedsKitExecutors.instance().report().submit(() -> OperateDataReport.getInstance().onLogUploaded(logInfo));
        }
    }

    public interface ReadProgressListener {
        /**
         * Receives the deepest read percentage, from 0 to 100.
         */
        void onReadProgressChanged(int curReadProgress);
    }
}
