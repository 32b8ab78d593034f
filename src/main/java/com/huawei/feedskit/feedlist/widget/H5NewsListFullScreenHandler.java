/*
 * WebChromeClient that passes the WebView's custom-view show and hide calls to a
 * DefaultFullScreenManager. That manager is built with a listener for system-bar, reporting and
 * voice-read float-ball changes, and with a config that turns off volume, brightness and progress
 * controls. While the custom view is shown, a click on the voice-reader notification leaves full
 * screen through onHideCustomView. Show and hide each pair the manager call with registering or
 * unregistering that listener.
 */
package com.huawei.feedskit.feedlist.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.feedlist.view.ChannelBehaviourRecorder;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.feedskit.utils.ImmersiveManager;
import com.huawei.feedskit.utils.UiUtils;
import com.huawei.feedskit.voice.components.VoiceReaderNotificationHandler;
import com.huawei.feedskit.voiceread.VoiceReadFloatBallController;
import com.huawei.feedskit.webview.internal.fullscreen.DefaultFullScreenManager;
import com.huawei.feedskit.webview.internal.fullscreen.FullScreenManager;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.framework.utils.DarkModeUtil;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebView;

/**
 * WebView全屏处理
 *
 */
public class H5NewsListFullScreenHandler extends WebChromeClient {
    private final WebView mWebView;
    private final DefaultFullScreenManager mFullScreenManager;
    @NonNull
    private final VoiceReaderNotificationHandler voiceReaderNotificationHandler;

    /**
     * The listener and config are created first because the manager receives them at construction.
     * The notification handler is created before any show call can register with it.
     */
    public H5NewsListFullScreenHandler(@NonNull WebView webView, @NonNull Activity activity) {
        mWebView = webView;
        FullScreenManager.FullScreenListener fullScreenListener =
                new H5NewsListFullScreenListener(activity, webView);
        FullScreenManager.Config config = new H5NewsListConfig();
        mFullScreenManager = new DefaultFullScreenManager(activity, fullScreenListener, config);
        voiceReaderNotificationHandler = new VoiceReaderNotificationHandler();
    }

    private void registerVoiceReadNotificationClickListener() {
        // Passes onHideCustomView as the callback, so a notification click exits full screen and
        // also unregisters the callback.
        voiceReaderNotificationHandler.registerVoiceReadNotificationClickListener(this::onHideCustomView);
    }

    private void unregisterVoiceReadNotificationClickListener() {
        this.voiceReaderNotificationHandler.unregisterVoiceReadNotificationClickListener();
    }

    @Override
    public void onHideCustomView() {
        // Hides the full-screen view before unregistering, so each show is matched by one hide and
        // one unregister.
        mFullScreenManager.hide(mWebView);
        unregisterVoiceReadNotificationClickListener();
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        mFullScreenManager.show(mWebView, view, callback);
        registerVoiceReadNotificationClickListener();
    }

    private static class H5NewsListFullScreenListener implements FullScreenManager.FullScreenListener {
        private final Activity activity;
        private final WebView webView;

        public H5NewsListFullScreenListener(Activity activity, WebView webview) {
            this.activity = activity;
            this.webView = webview;
        }

        /**
         * When the video requested full screen, this sends report 298 and ends the channel
         * recording. It then sends report 299 labelled landscape, unknown or portrait, chosen from
         * the requested orientation; any other orientation sends no 299 report.
         */
        @Override
        public void onEnter(boolean isVideoRequestedFullscreen) {
            int screenOrientation = activity.getRequestedOrientation();
            if (isVideoRequestedFullscreen) {
                StatusBarUtil.setStatusBarTextBlack(activity, false);
                NewsCylaVel.instance().doReport(298, null);
                ChannelBehaviourRecorder.instance().exitChannel();
                if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                    NewsCylaVel.instance().doReport(299,
                            new MetricsDataModel.WebVideoFullScreenData("landscape"));
                } else if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    NewsCylaVel.instance().doReport(299,
                            new MetricsDataModel.WebVideoFullScreenData("unknown"));
                } else if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    NewsCylaVel.instance().doReport(299,
                            new MetricsDataModel.WebVideoFullScreenData("portrait"));
                }
            }
            // Both system bars are hidden on every entry, whether or not the video requested it.
            StatusBarUtil.hideStatusBar(activity);
            StatusBarUtil.hideNavigationBar(activity);
            // The player may be null, hence the Optional. When the player itself reports a
            // full-screen video request, the status-bar text is again set to not black.
            Optional.ofNullable(webView.getHiSurfMediaPlayer()).ifPresent((IHiSurfMediaPlayer iHiSurfMediaPlayer) -> {
                if (iHiSurfMediaPlayer.isVideoRequestedFullscreen()) {
                    StatusBarUtil.setStatusBarTextBlack(activity, false);
                }
            });
            VoiceReadFloatBallController.getInstance().onEnterFullCovered();
        }

        /**
         * Sends report 297 only for video-requested full screen. The status bar returns only
         * outside immersive mode, while the navigation bar always returns. Black status-bar text
         * is used only when neither system dark mode nor night mode is on.
         */
        @Override
        public void onExit(boolean isVideoRequestedFullscreen) {
            if (isVideoRequestedFullscreen) {
                NewsCylaVel.instance().doReport(297, null);
            }

            if (!ImmersiveManager.getInstance().isImmersive()) {
                StatusBarUtil.showStatusBar(activity);
            }
            StatusBarUtil.showNavigationBar(activity);
            if (DarkModeUtil.isSystemDarkMode(activity) || NightModeManager.isNightMode()) {
                StatusBarUtil.setStatusBarTextBlack(activity, false);
            } else {
                StatusBarUtil.setStatusBarTextBlack(activity, true);
            }
            // The navigation bar is set light exactly when night mode is off; system dark mode is
            // not checked here.
            StatusBarUtil.setNavigationBarLight(activity, !NightModeManager.isNightMode());
            VoiceReadFloatBallController.getInstance().onExitFullCovered(activity);
        }
    }

    /**
     * Full-screen options for this list: volume and brightness adjustment and the video progress
     * display are always off. The system-WebView flag comes from UiUtils.
     */
    private static class H5NewsListConfig implements FullScreenManager.Config {
        @Override
        public boolean canAdjustVolumeBrightness() {
            return false;
        }

        @Override
        public boolean canDisplayVideoProgress() {
            return false;
        }

        @Override
        public boolean isSystemWebView() {
            return UiUtils.isSystemWebView();
        }
    }
}
