/*
 * Wraps the video-tab web page as a hybrid tab. The constructor inflates the data-bound layout and
 * wires the view model, a web-event report, a load-timeout task and a VideoTabWebContent, which
 * does the actual loading. The host then drives the page through preload, prerender, show, hide
 * and onDestroy. The flags isLoaded, prerenderUntilShow and isLoadTimeout link these calls so the
 * URL is loaded once, and a prerender that timed out or ended on an error page is retried on the
 * first show. show also routes its trigger to the page, restarts the push read timer and
 * dispatches a tab-stay event, which hide mirrors.
 */
package com.huawei.feedskit.video.videotab;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.jsbridge.HwbrHisurfWebView;
import com.huawei.browser.jsbridge.plugin.PluginManager;
import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.listeners.PageShowFinishedListener;
import com.huawei.feedskit.data.model.H5TabStayInfo;
import com.huawei.feedskit.data.report.timer.ConcreteEventTimeCount;
import com.huawei.feedskit.databinding.FeedskitVideoTabLayoutBinding;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.hybrid.HybridLayout;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.plugins.FeedsChannelPlugin;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.report.HybridWebViewEventReport;
import com.huawei.feedskit.tab.BaseHybridTab;
import com.huawei.feedskit.video.NavigationToVideoManager;
import com.huawei.feedskit.video.state.VideoChannelStateManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;

import java.util.List;

import jsbridge.PluginEntry;

public class VideoTabView extends BaseHybridTab {
    private final String videoUrl;

    private final VideoTabViewModel videoTabViewModel;

    private final FeedskitVideoTabLayoutBinding binding;

    private final VideoTabWebContent videoTabWebContent;
    /**
     * Set only by loadUrl and never cleared here; prerender, preload and show's first-load branch
     * all check it so the URL is loaded at most once.
     */
    private volatile boolean isLoaded = false;
    @NonNull
    private final HybridLayout hybridLayout;
    /**
     * Set by prerender and cleared by the first show; the load-mode supplier reads it lazily, so
     * it returns "1" before that show and "2" after it.
     */
    private boolean prerenderUntilShow;
    /**
     * Becomes true once startReadEventTimeCount has started a timer; until then
     * stopReadEventTimeCount does nothing.
     */
    private boolean hasTriggerReadEventTimer = false;
    /**
     * Set by the web-load timeout task and cleared on every show.
     */
    private boolean isLoadTimeout = false;

    public VideoTabView(@NonNull BaseActivity activity, @NonNull String videoUrl,
            @NonNull VideoTabCallback videoTabCallback,
            @Nullable List<PluginEntry> customPluginsList,
            @Nullable List<String> classNameList, PageShowFinishedListener listener) {
        super(activity, "VideoTabView");
        // The create begin and end marks bracket all of the constructor's setup.
        VideoTabStartupMetrics.markCreateBeginTime();
        this.videoUrl = videoUrl;
        videoTabViewModel = new VideoTabViewModel(activity.getApplication(), videoTabCallback);
        // Inflated with no parent and not attached; getView hands the root to the host to attach.
        binding = DataBindingUtil.inflate(activity.getLayoutInflater(),
                R.layout.feedskit_video_tab_layout, null, false);
        binding.setVideoTabViewModel(videoTabViewModel);
        binding.setLifecycleOwner(activity);
        binding.webViewContainer.setLayoutChangeCallback(videoTabViewModel);
        binding.setVariable(BR.uiChangeViewModel, uiChangeViewModel);
        // The same container that got the layout-change callback above, so layout, report and
        // content share one HybridLayout.
        hybridLayout = binding.webViewContainer;
        hybridLayout.setPageShowFinishedListener(listener);
        // Evaluated each time it is read, not here, so the report and web content see the current
        // prerender state.
        Supplier<String> loadModeSupplier = () -> prerenderUntilShow ? "1" : "2";
        HybridWebViewEventReport webEventReport = new HybridWebViewEventReport(() -> videoUrl, "2", loadModeSupplier);
        hybridLayout.registerWebEvent(webEventReport);
        // Recording the timeout lets a later show reload a prerendered page instead of keeping a
        // load that never finished.
        hybridLayout.addWebLoadTimeoutTask(() -> {
            isLoadTimeout = true;
            webEventReport.onTimeout();
        });
        videoTabWebContent = new VideoTabWebContent(activity, hybridLayout, videoTabCallback,
                videoUrl, customPluginsList, classNameList, loadModeSupplier);
        new VideoController(binding.webViewContainer, videoTabViewModel);
        // These three registrations are undone in onDestroy.
        initKeyBoardObserver(videoTabViewModel);
        registerActivityChangeListener();
        registerNightModeObserver();
        VideoTabStartupMetrics.markCreateEndTime();
    }

    @Override
    public View getView() {
        Logger.i(tag, "getView");
        return binding.getRoot();
    }

    @Override
    public void setStatusBarShow(MutableLiveData<Boolean> liveData) {
        binding.setIsStatusBarShow(liveData);
    }

    @Override
    public void setBottomBarHeight(MutableLiveData<Float> bottomBarHeight) {
        binding.setBottomBarHeight(bottomBarHeight);
    }

    @Override
    public void showLeftNavigationView(MutableLiveData<Boolean> liveData) {
        binding.setIsShowLeftNavigationView(liveData);
    }

    @Override
    public void show(String trigger, boolean hasVideoTabAvatar) {
        Logger.i(tag, "show trigger: " + trigger + " hasVideoAvatar: " + hasVideoTabAvatar);
        videoTabViewModel.isShow.setValue(true);
        // Branch order matters: a timed-out prerender reloads; otherwise a never-loaded tab loads
        // now; otherwise a prerendered page showing an error page reloads unless the error reason
        // is 1. Example: prerender(), then a timeout fires, then show() takes the first branch and
        // reloads.
        if (isLoadTimeout && prerenderUntilShow) {
            Logger.w(tag, "prerender webview is actually failed, try to reload");
            hybridLayout.reload();
        } else if (!isLoaded) {
            Logger.i(tag, "load url");
            loadUrl(videoUrl);
        } else if (prerenderUntilShow && SafeUnbox.unbox(videoTabViewModel.isShowErrorPage.getValue())) {
            // 由于网络断开导致的失败不用重新加载
            if (videoTabViewModel.getErrorReason() != 1) {
                Logger.i(tag, "preLoad error and not internet disconnect error, try reload");
                hybridLayout.reload();
            }
        }

        // Clearing both flags means later shows skip the retry branches; a timeout after this sets
        // isLoadTimeout again but cannot trigger a reload because prerenderUntilShow stays false.
        isLoadTimeout = false;
        prerenderUntilShow = false;

        VideoChannelStateManager.getInstance().updateFromPushFlag();
        handleVideoTabReadEvent();
        videoTabWebContent.onResume();
        // true maps to stay type 0, marking the start of a visit; hide sends type 1.
        sendTabPageShowEvent(true);

        if (hasVideoTabAvatar) {
            VideoAvatarManager videoAvatarManager = VideoAvatarManager.getInstance();
            videoAvatarManager.setAvatarShowed(true);
            videoAvatarManager.setShowTime();
        }

        // The finally block runs even if a jump throws, so a finished page never keeps the loading
        // view.
        try {
            // Routing: a news-card or deeplink trigger always goes to jumpFromNewsList; an avatar
            // with trigger "homePageClickTab" goes to jumpWithVideoAvatar; every other case
            // forwards the raw trigger to the page.
            if ("newsCardJumpToVideoTab".equals(trigger) || StringUtils.equal("deeplinkOpen", trigger)) {
                jumpFromNewsList();
            } else {
                if (hasVideoTabAvatar && isValidTrigger4VideoAvatar(trigger)) {
                    jumpWithVideoAvatar();
                } else {
                    videoTabWebContent.onChannelStatusChange(trigger);
                }
            }
        } finally {
            // Both jump methods show the loading page; if the page has already finished, it is
            // hidden here.
            if (hybridLayout.isPageFinished()) {
                Logger.i(tag, "pageFinished and hide loadingView");
                hybridLayout.hideLoadingView(true, false);
            }
        }
    }

    private boolean isValidTrigger4VideoAvatar(String trigger) {
        return "homePageClickTab".equals(trigger);
    }

    /**
     * Shows the loading page, then pushes the current channel state to the page's "feedsChannel"
     * plugin. If there is no WebView or plugin manager, it returns with the loading page still
     * requested; show's finally hides it only when the page has finished.
     */
    private void jumpFromNewsList() {
        Logger.i(tag, "jumpFromNewsList");
        hybridLayout.showLoadingPage();
        final PluginManager pluginManager = Optional.ofNullable(hybridLayout.getWebView())
                .map(HwbrHisurfWebView::getPluginManager)
                .get();
        if (pluginManager == null) {
            Logger.i(tag, "pluginManager is null.");
            return;
        }
        Optional.ofNullable(ClassCastUtils.cast(
                        pluginManager.getPlugin("feedsChannel"), FeedsChannelPlugin.class))
                .ifPresent(p -> p.notifyOnChannelStateChanged(
                        VideoChannelStateManager.getInstance().getChannelStateInfo()));
    }

    /**
     * Runs only when the "feedsChannel" plugin is found: the navigation info is updated from the
     * cached avatar video first, then the channel state is sent to the page.
     */
    private void jumpWithVideoAvatar() {
        Logger.i(tag, "jumpWithVideoAvatar");
        hybridLayout.showLoadingPage();
        hybridLayout.getPluginByService("feedsChannel")
                .map(plugin -> ClassCastUtils.cast(plugin, FeedsChannelPlugin.class))
                .ifPresent(plugin -> {
                    NavigationToVideoManager.getInstance()
                            .updateNavigationInfo4Avatar(VideoAvatarManager.getInstance().getCachedVideoInfo());
                    plugin.notifyOnChannelStateChanged(VideoChannelStateManager.getInstance().getChannelStateInfo());
                });
    }

    @Override
    public void notifyTrigger(String trigger) {
        if (videoTabWebContent != null) {
            videoTabWebContent.onChannelStatusChange(trigger);
        }
    }

    /**
     * Marks the load time, delegates to the web content, then sets isLoaded so later prerender,
     * preload and show calls skip loading.
     */
    private void loadUrl(String url) {
        Logger.i(tag, "loadUrl");
        VideoTabStartupMetrics.markLoadTime();
        videoTabWebContent.loadUrl(url);
        isLoaded = true;
    }

    @Override
    public void hide() {
        Logger.i(tag, "hide");
        videoTabViewModel.isShow.setValue(false);
        videoTabWebContent.onPause();
        sendTabPageShowEvent(false);
    }

    @Override
    public void prerender() {
        Logger.i(tag, "video tab view isLoaded: " + isLoaded);
        if (isLoaded) {
            return;
        }
        prerenderUntilShow = true;
        loadUrl(videoUrl);
        videoTabWebContent.onPause();
    }

    @Override
    public void preload() {
        if (prerenderUntilShow || isLoaded) {
            Logger.i(tag, "has prerenderred or loaded, do not preload");
            return;
        }
        videoTabWebContent.preload(videoUrl);
    }

    @Override
    public void onDestroy() {
        Logger.i(tag, "destroy");
        InfoFlowModuleReport.getInstance().clearVideoTabUrl();
        videoTabWebContent.onDestroy();
        destroyKeyBoardObserver();
        unRegisterActivityChangeListener();
        unRegisterNightModeObserver();
    }

    @Override
    public boolean canWebViewGoBack() {
        // Returns false when the layout has no WebView yet.
        return Optional.ofNullable(hybridLayout.getWebView()).map(WebView::canGoBack).orElse(false);
    }

    @UiThread
    @Override
    public void handleGoBack(@Nullable Action0 fallbackAction) {
        videoTabWebContent.handleGoBack(fallbackAction);
    }

    @Override
    public void notifyTabCountChange(int tabCount) {
        videoTabViewModel.setTabCount(tabCount);
    }

    /**
     * Builds a stay record with the tab name, type 0 for show or 1 for hide, and the current
     * wall-clock time.
     */
    private void sendTabPageShowEvent(boolean isPageShow) {
        if (videoTabWebContent == null) {
            return;
        }
        H5TabStayInfo info = new H5TabStayInfo(videoTabWebContent.getTabName(), isPageShow ? 0 : 1,
                System.currentTimeMillis());
        // message id of the tab stay info event
        NewsDispatcher.instance().send(3379, info);
    }

    /**
     * Stopping before starting keeps one timer per show. Example: the last show started a timer
     * from push and this show is not from push, so stop ends it and zeroes the reading time and
     * start returns. If both are from push, stop skips and start stops and restarts the timer
     * itself.
     */
    private void handleVideoTabReadEvent() {
        stopReadEventTimeCount();
        startReadEventTimeCount();
    }

    private void startReadEventTimeCount() {
        // Only entries from push start the "info_flow_page_read" timer; the tab URL is reset for
        // reporting first.
        if (!VideoChannelStateManager.getInstance().isEnterFromPush()) {
            Logger.i(tag, "is not from push");
            return;
        }

        InfoFlowModuleReport.getInstance().addVideoTabUrlInfoFlowDataForReport();
        String videoTabUrl = VideoChannelStateManager.getInstance().getVideoTabUrl();
        InfoFlowModuleReport.getInstance().resetUrl(true, videoTabUrl);
        ConcreteEventTimeCount.getInstance().stopTimeCount("info_flow_page_read");
        ConcreteEventTimeCount.getInstance().startTimeCount("info_flow_page_read", "trigger_from_push_video_tab");
        hasTriggerReadEventTimer = true;
    }

    private void stopReadEventTimeCount() {
        if (!hasTriggerReadEventTimer) {
            Logger.i(tag, "has not trigger read timer, forward return");
            return;
        }

        // While the channel is still marked as entered from push, the timer keeps running;
        // startReadEventTimeCount then restarts it.
        if (!VideoChannelStateManager.getInstance().isEnterFromPush()) {
            Logger.i(tag, "stop time count");
            ConcreteEventTimeCount.getInstance().stopTimeCount("info_flow_page_read");
            NewsFeedPreferenceManager.getInstance().setArticleReadingElapseTime(0L);
        } else {
            Logger.i(tag, "from push, do not need stop time count");
        }
    }
}
