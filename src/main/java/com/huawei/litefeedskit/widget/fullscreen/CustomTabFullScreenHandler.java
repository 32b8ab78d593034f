/*
 * Bridges web page full-screen requests to a FullScreenManager and keeps the window bars and
 * listeners in step. The web view's onShowCustomView and onHideCustomView go straight to the
 * manager, which is built with a state listener and a fixed config. The listener hides or restores
 * the status and navigation bars and then posts a full-screen change to each registered callback
 * through ThreadUtils.runOnUiThread.
 */
package com.huawei.litefeedskit.widget.fullscreen;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.feedskit.utils.UiUtils;
import com.huawei.feedskit.webview.internal.fullscreen.FullScreenManager;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.DarkModeUtil;
import com.huawei.hicloud.framework.utils.StatusBarUtil;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebView;

import java.util.List;
import java.util.Optional;

public class CustomTabFullScreenHandler extends WebChromeClient
{
    @NonNull
    private final WebView webView;

    @NonNull
    private final FullScreenManager fullScreenManager;

    /**
     * The callback list is held by reference, not copied, so callbacks the caller adds to the same
     * list later are also notified; null entries are skipped at notify time.
     */
    public CustomTabFullScreenHandler(@NonNull WebView webView, @NonNull Activity activity,
        @NonNull List<Callback> callbackList)
    {
        super();
        this.webView = webView;
        FullScreenManager.FullScreenListener fullScreenListener =
            new FullScreenStateListener(activity, webView, callbackList);
        this.fullScreenManager = new FullScreenManager(activity, fullScreenListener, new FullScreenConfig());
    }

    @Override
    public void onHideCustomView()
    {
        fullScreenManager.hide(webView);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback)
    {
        fullScreenManager.show(webView, view, callback);
    }

    private static class FullScreenStateListener implements FullScreenManager.FullScreenListener
    {
        @NonNull
        private final Activity activity;

        @NonNull
        private final WebView webView;

        @NonNull
        private final List<Callback> callbacks;

        public FullScreenStateListener(@NonNull Activity activity, @NonNull WebView webView,
            @NonNull List<Callback> callbacks)
        {
            this.activity = activity;
            this.webView = webView;
            this.callbacks = callbacks;
        }

        /**
         * Runs only when the web view has a media player; for a video that requested full screen,
         * the status bar text is set to non-black even when the manager passed false.
         */
        private void adjustStatusBarForVideo(IHiSurfMediaPlayer player)
        {
            if (player.isVideoRequestedFullscreen())
            {
                StatusBarUtil.setStatusBarTextBlack(activity, false);
            }
        }

        private static void notifyEnterFullScreen(Callback callback)
        {
            if (callback == null)
            {
                return;
            }
            callback.onFullScreenChange(true);
        }

        private void notifyAllEnterFullScreen()
        {
            callbacks.forEach(callback -> notifyEnterFullScreen(callback));
        }

        private static void notifyExitFullScreen(Callback callback)
        {
            if (callback == null)
            {
                return;
            }
            callback.onFullScreenChange(false);
        }

        private void notifyAllExitFullScreen()
        {
            callbacks.forEach(callback -> notifyExitFullScreen(callback));
        }

        /**
         * Both bars are hidden on every entry, and the text colour changes only when the flag is
         * true or the current video requested full screen. Callbacks are posted last, after the
         * bar changes.
         */
        @Override
        public void onEnter(boolean isInFullscreenMode)
        {
            if (isInFullscreenMode)
            {
                StatusBarUtil.setStatusBarTextBlack(activity, false);
            }
            StatusBarUtil.hideStatusBar(activity);
            StatusBarUtil.hideNavigationBar(activity);

            Optional.ofNullable(webView.getHiSurfMediaPlayer()).ifPresent(player -> adjustStatusBarForVideo(player));

            ThreadUtils.runOnUiThread(() -> notifyAllEnterFullScreen());
        }

        /**
         * Restores both bars, uses black status bar text only outside system dark mode, sets a
         * light navigation bar, and then posts the exit notice to each callback.
         */
        @Override
        public void onExit(boolean isInFullscreenMode)
        {
            StatusBarUtil.showStatusBar(activity);
            StatusBarUtil.showNavigationBar(activity);
            StatusBarUtil.setStatusBarTextBlack(activity, !DarkModeUtil.isSystemDarkMode(activity));
            StatusBarUtil.setNavigationBarLight(activity, true);

            ThreadUtils.runOnUiThread(() -> notifyAllExitFullScreen());
        }
    }

    /**
     * Reports whether the system web view is in use and returns false for both the volume or
     * brightness option and the progress option.
     */
    private static class FullScreenConfig implements FullScreenManager.Config
    {
        @Override
        public boolean isSystemWebView()
        {
            return UiUtils.isSystemWebView();
        }

        @Override
        public boolean canAdjustVolumeBrightness()
        {
            return false;
        }

        @Override
        public boolean canDisplayVideoProgress()
        {
            return false;
        }
    }

    /**
     * Receives true after entering full screen and false after exiting.
     */
    public interface Callback
    {
        void onFullScreenChange(boolean fullScreen);
    }
}
