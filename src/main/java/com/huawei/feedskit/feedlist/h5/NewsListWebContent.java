/*
 * Manages one news-list web view for a feed channel. The constructor gets the web view from
 * NewsListWebViewManager, builds the loading view, the JS processor and the interact bridge, and
 * sets up external navigation and a load timeout. loadWebContent is called each time the channel
 * is entered. If the entry comes from a different channel, it replaces all web clients and then
 * takes one of two paths: a V2 path for internal H5 channels or a third-party path for all others.
 * Both paths attach the web view to the container and show the loading view. webViewEventHandler,
 * the loading manager and the event report share one timeout handler.
 */
package com.huawei.feedskit.feedlist.h5;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.H5Page;
import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.listeners.PageShowFinishedListener;
import com.huawei.feedskit.config.FeedsKitConfigManager;
import com.huawei.feedskit.data.model.ExternalNavigationJumpConfig;
import com.huawei.feedskit.data.model.H5ChannelInfo;
import com.huawei.feedskit.data.model.InfoFlowBean;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.data.model.js.Constants;
import com.huawei.feedskit.data.model.js.EnterChannelStatus;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.detailpage.loading.LoadingViewManager;
import com.huawei.feedskit.detailpage.loading.NewsFeedDetailLoadingContainer;
import com.huawei.feedskit.detailpage.menu.ShareMenuController;
import com.huawei.feedskit.errorpage.ErrorPageViewModel;
import com.huawei.feedskit.externalnav.ExternalNavigationHandler;
import com.huawei.feedskit.externalnav.ExternalNavigationJumpModel;
import com.huawei.feedskit.feedlist.H5NewsListInteract;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.NewsListWebView;
import com.huawei.feedskit.feedlist.SourceManager;
import com.huawei.feedskit.feedlist.data.H5NewsListWebView;
import com.huawei.feedskit.feedlist.widget.H5NewsListFullScreenHandler;
import com.huawei.feedskit.hybrid.HybridWebChromeClient;
import com.huawei.feedskit.hybrid.HybridWebViewEventImpl;
import com.huawei.feedskit.hybrid.HybridWebViewTimeoutHandler;
import com.huawei.feedskit.newsfeedv2.js.NewsFeedInteract;
import com.huawei.feedskit.newsfeedv2.utils.NewsFeedAdV2Util;
import com.huawei.feedskit.plugins.FeedsKitPluginManager;
import com.huawei.feedskit.preload.NewsFeedH5PreloadManager;
import com.huawei.feedskit.report.HybridWebViewEventReport;
import com.huawei.feedskit.report.NewsFeedWebViewErrorReport;
import com.huawei.feedskit.utils.UrlUtils;
import com.huawei.feedskit.widget.GestureDetectContainer;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.hisurf.webview.WebBackForwardList;

import java.util.Optional;

public class NewsListWebContent {
    private static final String TAG = "NewsListWebContent";
    private final Activity mActivity;
    private final NewsListWebView mWebView;
    private final boolean mIsVideoChannel;
    private final GestureDetectContainer mWebViewContainer;
    private final ErrorPageViewModel mErrorPageViewModel;
    @Nullable
    private final PageShowFinishedListener mPageShowFinishedListener;
    @NonNull
    private final LoadingViewManager mLoadingViewManager;
    @Nullable
    private final H5ChannelInfo mH5ChannelInfo;
    @Nullable
    private final NewsFeedCallback mNewsFeedCallback;
    @Nullable
    private final String mChannelId;
    @Nullable
    private final NewsListWebViewMediaPlayerListener.ActiveChecker mWebViewActiveChecker;
    @NonNull
    private final H5NewsListJsProcessor mH5NewsListJsProcessor;
    @NonNull
    private final NewsFeedInteract mH5NewsListInteract;
    @NonNull
    private final ExternalNavigationHandler mExternalNavigationHandler;
    /**
     * Built last in the constructor and shared by the error, page-change and first-paint
     * processors. loadUrl also notifies it. Those processors are created in loadWebContent, so
     * they always receive a non-null handler.
     */
    @NonNull
    private HybridWebViewEventImpl webViewEventHandler;

    /**
     * The URL given at build time. It is used for the safety checks, the prerender check and the
     * error reports. loadWebContent receives its own URL, which may differ.
     */
    @NonNull
    private final String mUrl;

    /**
     * The constructor takes the views, the activity and the error model, which are required. All
     * other values are optional; url starts as an empty string if setUrl is never called.
     */
    public static final class Builder {
        private final ColumnContainer loadingContainer;
        private final GestureDetectContainer webViewContainer;
        private final ErrorPageViewModel errorPageViewModel;
        private final Activity activity;
        private final View parent;
        private String url = "";
        @Nullable
        private String channelId;
        @Nullable
        private String currentChannelId;
        private boolean isVideoChannel;
        @Nullable
        private H5ChannelInfo h5ChannelInfo;
        @Nullable
        private NewsFeedCallback newsFeedCallback;
        @Nullable
        private PageShowFinishedListener pageShowFinishedListener;
        @Nullable
        private NewsListWebViewMediaPlayerListener.ActiveChecker webViewActiveChecker;

        public Builder(@NonNull ColumnContainer loadingContainer, @NonNull GestureDetectContainer webViewContainer,
            @NonNull Activity activity, @NonNull View parent, @NonNull ErrorPageViewModel errorPageViewModel) {
            this.loadingContainer = loadingContainer;
            this.webViewContainer = webViewContainer;
            this.activity = activity;
            this.parent = parent;
            this.errorPageViewModel = errorPageViewModel;
        }

        public NewsListWebContent build() {
            return new NewsListWebContent(this);
        }

        public Builder setChannelId(@Nullable String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setCurrentChannelId(@Nullable String currentChannelId) {
            this.currentChannelId = currentChannelId;
            return this;
        }

        public Builder setH5ChannelInfo(@Nullable H5ChannelInfo h5ChannelInfo) {
            this.h5ChannelInfo = h5ChannelInfo;
            return this;
        }

        public Builder setNewsFeedCallback(@Nullable NewsFeedCallback newsFeedCallback) {
            this.newsFeedCallback = newsFeedCallback;
            return this;
        }

        public Builder setPageShowFinishedListener(PageShowFinishedListener pageShowFinishedListener) {
            this.pageShowFinishedListener = pageShowFinishedListener;
            return this;
        }

        public Builder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        public Builder setVideoChannel(boolean videoChannel) {
            isVideoChannel = videoChannel;
            return this;
        }

        public Builder setWebViewActiveChecker(NewsListWebViewMediaPlayerListener.ActiveChecker webViewActiveChecker) {
            this.webViewActiveChecker = webViewActiveChecker;
            return this;
        }
    }

    public NewsListWebContent(Builder builder) {
        mNewsFeedCallback = builder.newsFeedCallback;
        mActivity = builder.activity;
        ColumnContainer loadingContainer = builder.loadingContainer;
        View parent = builder.parent;
        mErrorPageViewModel = builder.errorPageViewModel;
        mChannelId = builder.channelId;
        mIsVideoChannel = builder.isVideoChannel;
        mWebViewContainer = builder.webViewContainer;
        mH5ChannelInfo = builder.h5ChannelInfo;
        mPageShowFinishedListener = builder.pageShowFinishedListener;
        mUrl = builder.url;
        mWebViewActiveChecker = builder.webViewActiveChecker;
        // Runs before the web view is obtained, using the same channel id and URL that the
        // prerender check uses below.
        NewsFeedH5PreloadManager.destroyIllegalChannel(mChannelId, mUrl);

        final H5NewsListWebView h5WebView = NewsListWebViewManager.getInstance().
            createNewsListWebView(mChannelId, mWebViewActiveChecker);
        mWebView = h5WebView.getWebView();
        // show loading
        NewsFeedDetailLoadingContainer h5LoadingContainer = new NewsFeedDetailLoadingContainer(mActivity, null, null);
        h5LoadingContainer.updateParentContainer(loadingContainer);
        mLoadingViewManager = new LoadingViewManager(mActivity, parent, h5LoadingContainer, loadingContainer);
        mH5NewsListJsProcessor = new H5NewsListJsProcessor(mLoadingViewManager, mErrorPageViewModel, parent,
            this::showShareForJs);
        mH5NewsListJsProcessor.setNewsFeedCallback(mNewsFeedCallback);
        // A web view from the manager may already carry an interact. In that case it is kept,
        // rebound to this instance's JS processor, and its headset and volume listeners are
        // registered again. Otherwise a new interact is created and stored on the holder for later
        // reuse.
        NewsFeedInteract interact = h5WebView.getH5NewsListInteract();
        if (interact == null) {
            interact = new H5NewsListInteract(mWebView, mH5NewsListJsProcessor, mActivity);
            h5WebView.setH5NewsListInteract(interact);
            mH5NewsListInteract = interact;
        } else {
            mH5NewsListInteract = interact;
            interact.setH5NewsListJsProcessor(mH5NewsListJsProcessor);
            interact.setHeadsetListener();
            interact.addVolumeChangeListener();
        }
        // The JS interface is registered only when mUrl passes isUrlSafe. The hybrid plugins are
        // set up only when it passes isHwbrSafeUrl, so a URL can get one without the other.
        if (NewsFeedAdV2Util.isUrlSafe(mUrl)) {
            mWebView.registerJsInterface(mActivity, mH5NewsListInteract);
        }
        if (NewsFeedAdV2Util.isHwbrSafeUrl(mUrl)) {
            mWebView.initHwbrPlugin(mActivity);
            // getPluginManager may return null, in which case no delegates are set. The browser
            // plugin's failure callback is moved to the UI thread before it hides the loading view
            // and sends an error report.
            Optional.ofNullable(mWebView.getPluginManager()).ifPresent(pluginManager -> {
                FeedsKitPluginManager.getInstance()
                    .setDetailPluginDelegate(pluginManager.getPlugin("feedsDetail"), mH5NewsListInteract);
                FeedsKitPluginManager.getInstance()
                    .setHybridBrowserPluginDelegate(pluginManager.getPlugin("browser"),
                    (errorCode, message) -> {
                        ThreadUtils.runOnUiThread(() -> {
                            Logger.i(TAG, "onWebLoadFail errorCode: " + errorCode + ", message: " + message);
                            mLoadingViewManager.hideLoadingView(false, false);
                            NewsFeedWebViewErrorReport errorReport = new NewsFeedWebViewErrorReport(mUrl,
                                "3", "2", "3", errorCode);
                            errorReport.doReport();
                        });
                    });
            });
        }
        // Both ids must match and mChannelId must be non-empty. For example, a null channel id
        // with a null current id gives false, so nothing is resumed. The web view is resumed only
        // when it is also prerendered.
        boolean isCurrentChannel = !StringUtils.isEmpty(mChannelId)
            && StringUtils.equals(mChannelId, builder.currentChannelId);
        boolean isPrerender = NewsFeedH5PreloadManager.isPrerender(mChannelId, mUrl);
        if (isPrerender && isCurrentChannel) {
            Logger.i(TAG, "create current channel has prerender: " + mChannelId);
            mWebView.onResume();
        }
        ExternalNavigationJumpModel externalNavigationJumpModel;
        // With no channel info, or info without a jump config, a model built from 0 is used.
        // Otherwise the model gets the jump config and the channel id, with a null id passed as
        // "".
        if (mH5ChannelInfo == null) {
            externalNavigationJumpModel = new ExternalNavigationJumpModel(0);
        } else {
            ExternalNavigationJumpConfig jumpConfig = mH5ChannelInfo.getJumpConfig();
            if (jumpConfig == null) {
                externalNavigationJumpModel = new ExternalNavigationJumpModel(0);
            } else {
                String id = mChannelId == null ? "" : mChannelId;
                externalNavigationJumpModel = new ExternalNavigationJumpModel(id, jumpConfig);
            }
        }
        // Each app opened through external navigation is reported against this channel.
        mExternalNavigationHandler = new ExternalNavigationHandler(mActivity, mWebViewContainer.getGestureRecorder(),
            FastAppInfo.SceneType.NEWS_FEED_LIST, externalNavigationJumpModel,
            appId -> InfoFlowModuleReport.getInstance().channelOpenAppReport(mChannelId, true, appId));

        // The timeout length comes from FeedsKitConfigManager. When the timeout runs, it hides the
        // loading view, reports the timeout and logs the channel.
        final HybridWebViewTimeoutHandler mLoadTimeoutHandler = new HybridWebViewTimeoutHandler(
            FeedsKitConfigManager.getInstance().getMaxLoadWaitTimeout()
        );
        HybridWebViewEventReport hybridWebViewEventReport =
            new HybridWebViewEventReport(() -> mUrl, "3", () -> "2");
        mLoadTimeoutHandler.addTask(() -> {
            mLoadingViewManager.hideLoadingView(false, false);
            hybridWebViewEventReport.onTimeout();
            Logger.i(TAG, "timeout hideLoadingView " + mChannelId);
        });
        // The event handler owns the timeout handler. The loading manager and the report are then
        // registered so they receive the same web events.
        webViewEventHandler = new HybridWebViewEventImpl(mLoadTimeoutHandler);
        webViewEventHandler.registerWebEvent(mLoadingViewManager);
        webViewEventHandler.registerWebEvent(hybridWebViewEventReport);
    }

    private void addConsoleMessageHandler(@NonNull NewsListWebView webView) {
        webView.addWebChromeClient(new HybridWebChromeClient(H5Page.H5_LIST.getTag()));
    }

    /**
     * The error processor gets showLoadingView, so it can show the loading skeleton again through
     * this instance.
     */
    private void addErrorPageHandler(@NonNull NewsListWebView webView) {
        webView.addWebViewClient(
            new WebErrorProcessor(
                mErrorPageViewModel,
                this::showLoadingView,
                webViewEventHandler
            ).createWebViewClient()
        );
    }

    private void addFullScreenHandler(@NonNull NewsListWebView webView) {
        webView.addWebChromeClient(new H5NewsListFullScreenHandler(webView, mActivity));
    }

    private void addJsAlertHandler(@NonNull NewsListWebView webView) {
        webView.addWebChromeClient(new H5NewsListJsAlertHandler());
    }

    private void addLoadFinishHandler(@NonNull NewsListWebView webView) {
        webView.addWebViewClient(new H5NewsListLoadFinishHandler(mPageShowFinishedListener).createWebClient());
    }

    private void addNonEmptyPaintHandler(@NonNull NewsListWebView webView) {
        WebFirstNonPaintProcessor firstNonPaintProcessor = new WebFirstNonPaintProcessor(webViewEventHandler);
        webView.addWebViewClientExtension(firstNonPaintProcessor.createWebViewClientExtension());
    }

    private void addWebOverrideHandler(@NonNull NewsListWebView webView) {
        webView.addWebViewClient(
            new WebOverrideProcessor(
                mNewsFeedCallback,
                mExternalNavigationHandler,
                mH5ChannelInfo
            ).createWebViewClient()
        );
    }

    private void addWebPageChangeHandler(@NonNull NewsListWebView webView) {
        webView.addWebViewClient(
            new WebPageChangeProcessor(
                mH5NewsListJsProcessor,
                webViewEventHandler
            ).createWebClient()
        );
    }

    /**
     * A null channel id is passed as "". One filter object supplies both a chrome-client extension
     * and a web client.
     */
    private void addWebPageFilterHandler(@NonNull NewsListWebView webView) {
        WebPageFilter filter = new WebPageFilter(mChannelId == null ? "" : mChannelId);
        webView.addWebChromeClientExtension(filter.createWebChromeClient());
        webView.addWebViewClient(filter.createWebClient());
    }

    /**
     * Called only right after removeWebViewHandlers in loadWebContent, so the web view carries
     * handlers built by this instance. The console message handler is added only for internal H5
     * channels.
     */
    private void addWebViewHandlers() {
        addErrorPageHandler(mWebView);
        addWebOverrideHandler(mWebView);
        addWebPageChangeHandler(mWebView);
        addLoadFinishHandler(mWebView);
        addFullScreenHandler(mWebView);
        if (isInternalH5()) {
            addConsoleMessageHandler(mWebView);
        }
        addNonEmptyPaintHandler(mWebView);
        addJsAlertHandler(mWebView);
        addWebPageFilterHandler(mWebView);
    }

    /**
     * The web view is first removed from any parent, because Android throws when a view that has a
     * parent is added to another one. The container is cleared so it holds only this web view, at
     * MATCH_PARENT width and height.
     */
    private void attachWebView(NewsListWebView webView) {
        Logger.i(TAG, "attach WebView");
        ViewUtils.removeViewFromParent(webView);
        mWebViewContainer.removeAllViews();
        mWebViewContainer.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private boolean isInternalH5() {
        return mH5ChannelInfo != null && mH5ChannelInfo.isInternalH5();
    }

    /**
     * A page counts as loaded once it has registered the "h5ChannelStatusChanged" event through
     * the interact, not when a load callback fires. The V2 path uses this to decide between
     * reusing the page and loading the URL.
     */
    private boolean isUrlLoaded() {
        return mH5NewsListInteract.isEventRegistered("h5ChannelStatusChanged");
    }

    /**
     * Only manual triggers do anything; any other trigger returns after logging. On the same
     * channel, the page is reloaded without being re-attached. From another channel, a URL equal
     * to the current one is reloaded and attached, a different URL is loaded, and a null or empty
     * URL is ignored.
     */
    private void loadThirdWebContent(@Nullable String url, String trigger, boolean isSameChannel) {
        Logger.i(TAG, "loadThirdWebContent，isSameChannel: " + isSameChannel + ", trigger: " + trigger);
        if (!Constants.isEnterChannelManual(trigger)) {
            // 不支持自动刷新
            Logger.i(TAG, "Only manual refresh will be executed for third web channel");
            return;
        }
        if (isSameChannel) {
            reloadUrl(true);
        } else if (url != null && !StringUtils.isEmpty(url)) {
            if (StringUtils.equals(mWebView.getUrl(), url)) {
                reloadUrl(false);
            } else {
                loadUrl(url, false);
            }
        }
    }

    /**
     * On the same channel, the loading view is shown before the load call and nothing else
     * happens. From another channel, it is shown after the call, the web view is attached, and
     * webViewEventHandler is told about the load.
     */
    private void loadUrl(@NonNull String url, boolean isSameChannel) {
        Logger.i(TAG, "loadUrl");
        if (isSameChannel) {
            showLoadingView();
        }
        mWebView.loadUrl(url, mChannelId);
        if (!isSameChannel) {
            showLoadingView();
            attachWebView(mWebView);
            webViewEventHandler.onLoadUrl(mWebView);
        }
    }

    /**
     * The web view's interact delegate is updated first, so events it copies reach this instance's
     * interact.
     */
    private void loadV2WebContent(@Nullable String url, @NonNull String trigger, boolean isSameChannel) {
        Logger.i(TAG, "channel id is " + mChannelId + ", loadV2WebContent: " + trigger);
        getWebView().updateInteractDelegateAndCopyEvent(mH5NewsListInteract);
        // A page that is already loaded is not reloaded. It is re-attached only when arriving from
        // another channel, and the channel status is sent with the trigger and "newsfeedPage". The
        // history size is only logged.
        if (isUrlLoaded()) {
            Logger.i(TAG, "url is loaded, channel id is " + mChannelId);
            if (!isSameChannel) {
                // 通知阅读器 channelStatusChanged 重复使用WebView
                attachWebView(mWebView);
            }
            WebBackForwardList webBackForwardList = getWebView().copyBackForwardList();
            Logger.i(TAG, "Url is loaded, history count: " +
                (webBackForwardList == null ? 0 : webBackForwardList.getSize()));
            mH5NewsListInteract.onChannelStatusChange(new EnterChannelStatus(mChannelId, trigger, "newsfeedPage"));
        } else {
            // An unloaded page with a null or empty URL cannot be loaded, so the call logs an
            // error and returns.
            if (url == null || StringUtils.isEmpty(url)) {
                Logger.e(TAG, "url is empty");
                return;
            }
            loadUrl(url, isSameChannel);
        }
    }

    /**
     * Scrolls to the top before reloading. The web view is attached again only when arriving from
     * another channel.
     */
    private void reloadUrl(boolean isSameChannel) {
        Logger.i(TAG, "reloadUrl");
        showLoadingView();
        mWebView.scrollTo(0, 0);
        mWebView.reload();
        if (!isSameChannel) {
            attachWebView(mWebView);
        }
    }

    private void removeWebViewHandlers() {
        Logger.i(TAG, "removeWebViewHandlers");
        mWebView.removeClientsAndExtensions();
    }

    /**
     * The URL type depends only on mIsVideoChannel. The page type comes from the channel info, or
     * stays "" when there is none.
     */
    private void showLoadingView() {
        UrlUtils.UrlType urlType = UrlUtils.UrlType.H5_NON_VIDEO_CHANNEL_NEWS_LIST;
        if (mIsVideoChannel) {
            Logger.i(TAG, "this is video channel");
            urlType = UrlUtils.UrlType.H5_VIDEO_CHANNEL_NEWS_LIST;
        }
        String pageTypeId = "";
        if (mH5ChannelInfo != null) {
            pageTypeId = mH5ChannelInfo.getPageType();
        }
        // The skeleton type is used only when the page type is empty and the parsed value is 8.
        // For example, page type "" with skeleton "8" calls showLoadingView(type, "", 0, 8).
        // Skeleton "abc" parses to the default 0, so the final call with 0 is made instead.
        if (TextUtils.isEmpty(pageTypeId) && mH5ChannelInfo != null) {
            int skeletonType = StringUtils.parseInt(mH5ChannelInfo.getSkeletonType(), 0);
            Logger.i(TAG, "skeletonType is " + skeletonType);
            if (isNeedBySkeletonType(skeletonType)) {
                mLoadingViewManager.showLoadingView(urlType, pageTypeId, 0, skeletonType);
                return;
            }
        }
        mLoadingViewManager.showLoadingView(urlType, pageTypeId, 0,
            0);
    }

    /**
     * Only the value 8 selects a skeleton type; every other value falls back to 0.
     */
    private boolean isNeedBySkeletonType(int skeletonType) {
        return skeletonType == 8;
    }

    /**
     * Handed to the JS processor as the share callback. A JSON string with no bean or no doc is
     * logged and ignored. The manager builds the share entity from the JSON and the web view, and
     * the callback then opens the share menu with a record for the doc and source data for the
     * report. sourceInfo may be null.
     */
    private void showShareForJs(String infoFlowJson) {
        InfoFlowBean infoFlowBean = GsonUtils.instance().fromJson(infoFlowJson, InfoFlowBean.class);
        if (infoFlowBean == null || infoFlowBean.getInfoFlowDoc() == null) {
            Logger.i(TAG, "doc is null!");
            return;
        }
        final InfoFlowDoc doc = infoFlowBean.getInfoFlowDoc();
        final SourceInfo sourceInfo = infoFlowBean.getSourceInfo();
        NewsListWebViewManager.getInstance().showShareEntityForJs((shareEntity) -> {
            ShareMenuController.doInfoFlowShareOnNewsList(mActivity, mNewsFeedCallback,
                shareEntity, new InfoFlowRecord(doc), SourceManager.getInstance().getSourceDataForReport(sourceInfo));
        }, infoFlowJson, mWebView);
    }

    /**
     * Unbinds the loading view and destroys the interact. The web view itself is not destroyed
     * here.
     */
    public void destroy() {
        mLoadingViewManager.unbind();
        mH5NewsListInteract.destroy();
    }

    public NewsListWebView getWebView() {
        return mWebView;
    }

    /**
     * Returns true when the web view's own history was used to go back. Returns false when there
     * is no history, so the caller can handle the back action itself.
     */
    public boolean goBack() {
        if (mWebView.canGoBack()) {
            Logger.i(TAG, "canGoBack");
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Entry point for each channel entry. Handlers are replaced only when isSameChannel is false.
     * After that, an internal H5 channel takes the V2 path and every other channel takes the
     * manual-only third-party path.
     */
    public void loadWebContent(@Nullable String url, @NonNull String trigger, boolean isSameChannel) {
        if (!isSameChannel) {
            Logger.i(TAG, "not reenter same channel, register webView handlers");
            removeWebViewHandlers();
            addWebViewHandlers();
        }
        if (isInternalH5()) {
            loadV2WebContent(url, trigger, isSameChannel);
        } else {
            loadThirdWebContent(url, trigger, isSameChannel);
        }
    }

    /**
     * The status is forwarded only after the page has registered the status event. Before that,
     * the change is dropped without a log.
     */
    public void onChannelStatusChange(@NonNull String trigger) {
        if (isUrlLoaded()) {
            mH5NewsListInteract.onChannelStatusChange(
                new EnterChannelStatus(mChannelId, trigger, "newsfeedPage")
            );
        }
    }

    /**
     * A null bundle is ignored. Otherwise the like info is passed to the interact unchanged.
     */
    public void onNewsLikeInfoChange(@Nullable Bundle bundleData) {
        if (bundleData == null) {
            return;
        }
        mH5NewsListInteract.likeInfoChangedFromFeedsKit(bundleData);
    }

    /**
     * A null record is ignored, so the interact only ever receives a non-null source record.
     */
    public void onSourceInfoChange(SourceRecord sourceRecord) {
        if (sourceRecord == null) {
            return;
        }
        mH5NewsListInteract.sourceInfoChangedFromFeedsKit(sourceRecord);
    }

}
