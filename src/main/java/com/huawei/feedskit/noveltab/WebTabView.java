/*
 * Shows a web page as a hybrid tab. The view is inflated from a data-binding layout, and loading,
 * lifecycle and JS interaction are delegated to a WebTabWebContent. Three flags track loading
 * across calls: isLoaded is set once a URL load starts, prerenderUntilShow is set when the page
 * was prerendered hidden, and isLoadTimeout is set by the layout's load-timeout task. show() reads
 * and clears prerenderUntilShow and isLoadTimeout to decide whether to load, reload or keep the
 * page. show() and hide() pause or resume the content and post a tab-stay event.
 */
package com.huawei.feedskit.noveltab;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.jsbridge.HwbrHisurfWebView;
import com.huawei.browser.jsbridge.plugin.PluginManager;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.listeners.PageShowFinishedListener;
import com.huawei.feedskit.data.model.H5TabStayInfo;
import com.huawei.feedskit.databinding.FeedskitNovelTabLayoutBinding;
import com.huawei.feedskit.hybrid.HybridLayout;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.plugins.FeedsChannelPlugin;
import com.huawei.feedskit.plugins.model.ChannelStateInfo;
import com.huawei.feedskit.report.HybridWebViewEventReport;
import com.huawei.feedskit.tab.BaseHybridTab;
import com.huawei.feedskit.tab.HybridTabCallback;
import com.huawei.feedskit.tab.HybridTabViewModel;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;

import java.util.List;

import jsbridge.PluginEntry;

public class WebTabView extends BaseHybridTab {


    private final HybridTabViewModel hybridTabViewModel;
    private final FeedskitNovelTabLayoutBinding binding;
    private final String webUrl;
    private final WebTabWebContent webTabWebContent;
    @NonNull
    private final HybridLayout hybridLayout;
    private volatile boolean isLoaded = false;
    private boolean isLoadTimeout = false;
    private boolean prerenderUntilShow;

    public WebTabView(@NonNull BaseActivity activity, String tabName, @NonNull String webUrl,
            @NonNull HybridTabCallback callback, @Nullable List<PluginEntry> pluginEntries,
            @Nullable List<String> presetWhiteList, PageShowFinishedListener pageShowFinishedListener) {
        super(activity, "WebTabView-" + tabName);
        this.webUrl = webUrl;
        hybridTabViewModel = new HybridTabViewModel(activity.getApplication());
        binding = DataBindingUtil.inflate(activity.getLayoutInflater(),
                R.layout.feedskit_novel_tab_layout, null, false);
        binding.setNovelTabViewModel(hybridTabViewModel);

        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setLifecycleOwner(activity);
        binding.webViewContainer.setLayoutChangeCallback(hybridTabViewModel);
        hybridLayout = binding.webViewContainer;
        hybridLayout.setPageShowFinishedListener(pageShowFinishedListener);
        // Read lazily by both the event report and the web content, so it reports "1" while a
        // prerender is waiting to be shown and "2" after show() clears the flag.
        Supplier<String> loadModeSupplier =
                () -> prerenderUntilShow ? "1" : "2";
        HybridWebViewEventReport hybridWebViewEventReport = new HybridWebViewEventReport(() -> webUrl,
                "2", loadModeSupplier);
        hybridLayout.registerWebEvent(hybridWebViewEventReport);

        // A timeout only sets a flag and reports it; any reload is left to the next show().
        hybridLayout.addWebLoadTimeoutTask(() -> {
            isLoadTimeout = true;
            hybridWebViewEventReport.onTimeout();
        });

        webTabWebContent = new WebTabWebContent(activity, tabName, hybridLayout,
                callback, webUrl, pluginEntries, presetWhiteList, loadModeSupplier);
        initKeyBoardObserver(hybridTabViewModel);
        registerActivityChangeListener();
        registerNightModeObserver();
    }

    /**
     * Sets isLoaded once the load is started, which stops any later preload or prerender.
     */
    private void loadUrl(String url) {
        Logger.i(tag, "loadUrl");
        webTabWebContent.loadUrl(url);
        isLoaded = true;
    }

    private void notifyOnChannelStateChanged() {
        Logger.i(tag, "notifyOnChannelStateChanged");

        // Without a WebView there is no plugin manager, and the method returns without notifying.
        final PluginManager pluginManager = Optional.ofNullable(hybridLayout.getWebView())
                .map(HwbrHisurfWebView::getPluginManager)
                .get();

        if (pluginManager == null) {
            Logger.i(tag, "pluginManager is null.");
            return;
        }

        FeedsChannelPlugin plugin = ClassCastUtils.cast(
                pluginManager.getPlugin("feedsChannel"),
                FeedsChannelPlugin.class);
        Logger.i(tag, "notifyOnChannelStateChanged tabName: " + webTabWebContent.getTabName());
        ChannelStateInfo channelStateInfo = TabChannelStateManager.getInstance()
                .getChannelStateInfo(webTabWebContent.getTabName());
        // The page is notified only when it exposes the feedsChannel plugin and a state has been
        // stored for this tab.
        if (plugin != null && channelStateInfo != null) {
            plugin.notifyOnChannelStateChanged(channelStateInfo);
        }
    }

    private void sendTabPageShowEvent(boolean isTabPageVisible) {
        if (webTabWebContent == null) {
            return;
        }
        // A visible tab is sent as 0 and a hidden one as 1, stamped with the current time.
        H5TabStayInfo h5TabStayInfo = new H5TabStayInfo(
                webTabWebContent.getTabName(),
                isTabPageVisible ? 0 : 1,
                System.currentTimeMillis());
        NewsDispatcher.instance().send(3379, h5TabStayInfo);
    }

    @Override
    public boolean canWebViewGoBack() {
        // Returns false when the layout has no WebView.
        return Optional.ofNullable(hybridLayout.getWebView()).map(WebView::canGoBack)
                .orElse(false);
    }

    @Override
    public View getView() {
        Logger.i(tag, "getView");
        return binding.getRoot();
    }

    @Override
    @UiThread
    public void handleGoBack(@Nullable Action0 leafFinishHandle) {
        webTabWebContent.handleGoBack(leafFinishHandle);
    }

    @Override
    public void hide() {
        Logger.i(tag, "hide");
        hybridTabViewModel.isShow.setValue(false);
        webTabWebContent.onPause();
        // Hiding pauses the content and records that the tab left view; show() does the reverse.
        sendTabPageShowEvent(false);
    }

    @Override
    public void notifyTabCountChange(int tabCount) {
        hybridTabViewModel.setTabCount(tabCount);
    }

    @Override
    public void notifyTrigger(String trigger) {
        if (webTabWebContent != null) {
            webTabWebContent.onChannelStatusChange(trigger);
        }
    }

    @Override
    public void onDestroy() {
        Logger.i(tag, "destroy");
        // The tab's cached channel state is cleared first, so a later tab with the same name does
        // not receive stale state.
        TabChannelStateManager.getInstance()
                .resetChannelStateInfoByChannelModeType(webTabWebContent.getTabName());
        webTabWebContent.onDestroy();
        destroyKeyBoardObserver();
        unRegisterActivityChangeListener();
        unRegisterNightModeObserver();
    }

    @Override
    public void preload() {
        // Preload does not set isLoaded, so a later prerender or show still performs the real
        // load.
        if (!prerenderUntilShow && !isLoaded) {
            webTabWebContent.preload(webUrl);
        } else {
            Logger.i(tag, "has prerenderred or loaded, do not preload");
        }
    }

    @Override
    public void prerender() {
        Logger.i(tag, "novel tab view isLoaded: " + isLoaded);
        // The page is loaded and then paused at once, so it renders hidden. prerenderUntilShow
        // lets show() check whether that hidden load failed.
        if (!isLoaded) {
            prerenderUntilShow = true;
            loadUrl(webUrl);
            webTabWebContent.onPause();
        }
    }

    @Override
    public void setBottomBarHeight(MutableLiveData<Float> height) {
        binding.setBottomBarHeight(height);
    }

    @Override
    public void setStatusBarShow(MutableLiveData<Boolean> isStatusBarShow) {
        binding.setIsStatusBarShow(isStatusBarShow);
    }

    @Override
    public void show(String trigger, boolean isReportClickPressEvent) {
        Logger.i(tag, "show trigger: " + trigger);
        hybridTabViewModel.isShow.setValue(true);
        // Branch order matters. A prerender that timed out is reloaded. A page never loaded is
        // loaded now. A prerendered page showing an error page, with an error reason other than 1,
        // is reloaded.
        if (isLoadTimeout && prerenderUntilShow) {
            Logger.w(tag, "prerender webview is actually failed, try to reload");
            hybridLayout.reload();
        } else if (!isLoaded) {
            Logger.i(tag, "load url");
            loadUrl(webUrl);
        } else if (prerenderUntilShow && SafeUnbox.unbox(hybridTabViewModel.isShowErrorPage.getValue())
                && hybridTabViewModel.getErrorReason() != 1) {
            Logger.i(tag, "preLoad error and not internet disconnect error, try reload");
            hybridLayout.reload();
        }
        // Both flags are cleared on every show, so the reload checks apply only to the first show
        // after a prerender.
        isLoadTimeout = false;
        prerenderUntilShow = false;
        webTabWebContent.onResume();
        sendTabPageShowEvent(true);

        boolean isDeeplinkOpen = "deeplinkOpen".equals(trigger);
        // A deeplink open pushes the stored channel state for this tab to the page and hides the
        // loading view right away.
        if (isLoaded && isDeeplinkOpen) {
            notifyOnChannelStateChanged();
        }

        if (isDeeplinkOpen) {
            hybridLayout.hideLoadingView(false, false);
        } else {
            // The finally block hides the loading view for a finished page even if notifying the
            // page throws.
            try {
                webTabWebContent.onChannelStatusChange(trigger);
            } finally {
                if (hybridLayout.isPageFinished()) {
                    Logger.i(tag, "pageFinished and hide loadingView");
                    hybridLayout.hideLoadingView(true, false);
                }
            }

        }
    }

    @Override
    public void showLeftNavigationView(MutableLiveData<Boolean> isShowLeftNavigationView) {
        binding.setIsShowLeftNavigationView(isShowLeftNavigationView);
    }
}
