/*
 * Configures hybrid web content for the video tab under the page name "videofeedPage" and
 * H5Page.VIDEO_TAB. It supplies the JS interact object, forwards channel triggers to the page and
 * clears the shared VideoChannelStateManager state on destroy. Back navigation first asks the
 * page's "feedsDetail" plugin, then the WebView history, then the caller's fallback.
 */
package com.huawei.feedskit.video.videotab;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.feedskit.H5Page;
import com.huawei.feedskit.data.model.js.EnterChannelStatus;
import com.huawei.feedskit.hybrid.HybridLayout;
import com.huawei.feedskit.newsfeedv2.js.NewsFeedInteract;
import com.huawei.feedskit.plugins.FeedsDetailPlugin;
import com.huawei.feedskit.tab.HybridTabCallback;
import com.huawei.feedskit.tab.HybridTabWebContent;
import com.huawei.feedskit.video.state.VideoChannelStateManager;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;

import java.util.List;
import java.util.Optional;

import jsbridge.PluginEntry;

/**
 * 视频Tab页的web容器
 *
 */
public class VideoTabWebContent extends HybridTabWebContent {
    /**
     * preloadSwitchSupplier is passed to the parent unchanged; VideoTabView passes its load-mode
     * supplier here.
     */
    public VideoTabWebContent(Activity activity,
            HybridLayout hybridLayout, @NonNull VideoTabCallback tabCallback, String url,
            @Nullable List<PluginEntry> customPluginsList,
            @Nullable List<String> classNameList, @NonNull Supplier<String> preloadSwitchSupplier) {
        super(activity, "videofeedPage", H5Page.VIDEO_TAB, hybridLayout, tabCallback, url, customPluginsList,
                classNameList, null, preloadSwitchSupplier);
    }

    @Override
    @Nullable
    public NewsFeedInteract getH5TabInteract(@Nullable WebView hybridWebView, @NonNull Activity activity,
            @NonNull HybridTabCallback h5CallBack, @NonNull HybridLayout hybridLayout) {
        // The video-specific interface is wrapped in a NewsFeedInteract, which the parent uses as
        // its interact object.
        VideoTabInteractInterface h5VideoTabInteract = new VideoTabInteractInterface(hybridWebView, h5CallBack,
                hybridLayout);
        return new NewsFeedInteract(h5VideoTabInteract, activity);
    }

    public String getTabName() {
        return tabName;
    }

    @Override
    public void handleGoBack(@Nullable Action0 fallbackAction) {
        Logger.i(tag, "handleGoBack");
        // With no WebView or plugin manager, the fallback runs at once; a null fallback makes this
        // a no-op.
        if (hybridWebView == null || hybridWebView.getPluginManager() == null) {
            Logger.i(tag, "hybridWebView is null");
            Optional.ofNullable(fallbackAction).ifPresent(Action0::call);
            return;
        }
        HwbrPlugin hwbrPlugin = hybridWebView.getPluginManager().getPlugin("feedsDetail");
        if (!(hwbrPlugin instanceof FeedsDetailPlugin)) {
            Logger.w(tag, "hwbrPlugin is not FeedsDetailPlugin");
            Optional.ofNullable(fallbackAction).ifPresent(Action0::call);
            return;
        }
        FeedsDetailPlugin feedsDetailPlugin = (FeedsDetailPlugin) hwbrPlugin;
        // onBack is asynchronous, with 100L passed to the plugin, and the result is handled on the
        // UI thread. Code 0 with a true result means the page consumed the back; otherwise the
        // WebView goes back if it can; otherwise the fallback runs. Example: code 0 with result
        // false and history present leads to goBack.
        feedsDetailPlugin.onBack(100L).thenAccept(ret -> ThreadUtils.runOnUiThread(() -> {
            if (ret.getCode() == 0 && SafeUnbox.unbox(ret.getResult())) {
                // go back has been intercepted by h5 js side
                Logger.i(tag, "onBack event is intercepted by js layer!");
            } else if (hybridWebView != null && hybridWebView.canGoBack()) {
                Logger.i(tag, "webView can go back");
                hybridWebView.goBack();
            } else {
                Logger.i(tag, "tryGoBack: do fallback action");
                Optional.ofNullable(fallbackAction).ifPresent(Action0::call);
            }
        }));
    }

    /**
     * A trigger is dropped, not queued, when the interact object is missing or the URL has not
     * been loaded yet.
     */
    public void onChannelStatusChange(@NonNull String trigger) {
        if (h5TabInteract == null) {
            Logger.e(tag, "h5VideoTabInteract is null");
            return;
        }
        if (!isUrlLoaded()) {
            return;
        }
        h5TabInteract.onChannelStatusChange(new EnterChannelStatus("", trigger, "videofeedPage"));
    }

    @Override
    public void onDestroy() {
        // After the parent cleanup, the cached info-flow docs and channel state held by the
        // VideoChannelStateManager singleton, which VideoTabView also reads, are cleared.
        super.onDestroy();
        VideoChannelStateManager.getInstance().clearInfoFlowDocCache();
        VideoChannelStateManager.getInstance().resetChannelStateInfo();
    }
}
