/*
 * Moves a web page's video custom view into a full-screen holder on the activity's decor view, and
 * back out again. show declines the request if the web view is paused, the view is null, a view is
 * already shown or there is no media player. Otherwise it saves the requested orientation, picks a
 * new one, adds the holder, records the view and callback, lays the holder out for full screen and
 * notifies the listener. hide reverses these steps and makes the web view visible. Between the two
 * calls, a non-null mCustomView marks the shown state, and subclasses learn of each change through
 * setIsInFullscreen.
 */
package com.huawei.feedskit.webview.internal.fullscreen;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.webview.R;
import com.huawei.feedskit.webview.api.FullScreenManagerApi;
import com.huawei.feedskit.webview.internal.fullscreen.widget.FullscreenHolder;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.StatusBarUtil;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebView;

public class FullScreenManager implements FullScreenManagerApi {

    private static final String TAG = "FullScreenManager";

    /**
     * Taken from the player in show and passed to both onEnter and the later onExit, so the exit
     * callback reports the value from entering; hide does not reset it.
     */
    private boolean mIsVideoRequestedFullscreen = false;

    @NonNull
    protected final Activity mActivity;
    /**
     * Wrapped in an Optional so each notification is a single ifPresent call, with no null check.
     */
    @NonNull
    protected final Optional<FullScreenListener> mFullScreenListener;
    /**
     * Never null: a null config given to the constructor is replaced by DefaultConfig.
     */
    @NonNull
    protected final Config mConfig;

    /**
     * Set only by addFullScreenView and cleared by hide, so it is non-null exactly while a holder
     * is attached.
     */
    @Nullable
    private FullscreenHolder mFullscreenHolder;
    /**
     * Acts as the guard in show: while it is set, further show requests are refused.
     */
    @Nullable
    private View mCustomView;
    @Nullable
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * The orientation the activity requested before show; hide compares against it and restores
     * it.
     */
    private int mOrigOrientation;

    /**
     * Constructor function with full-screen listener and configuration.
     *
     * @param activity Context
     * @param listener FullScreenListener (enable / exit full-screen callback)
     * @param config   Fullscreen configuration.
     */
    public FullScreenManager(@NonNull Activity activity,
                             @Nullable FullScreenListener listener,
                             @Nullable Config config) {
        this.mActivity = activity;
        this.mFullScreenListener = Optional.ofNullable(listener);
        this.mConfig = config == null ? new DefaultConfig() : config;
    }

    private void addFullScreenView(@NonNull IHiSurfMediaPlayer surfMediaPlayer,
                                   @NonNull View customView) {
        // The anonymous subclass repeats layout and orientation on every configuration change,
        // such as rotation or entering multi-window, while the holder is attached. The hook reads
        // the mFullscreenHolder field, which is only assigned further down, so an earlier change
        // finds null and the layout step returns early.
        FullscreenHolder decorView =
            new FullscreenHolder(mActivity, surfMediaPlayer, customView,
                mConfig.canAdjustVolumeBrightness(),
                mConfig.canDisplayVideoProgress()) {
                @Override
                protected void onConfigurationChanged(Configuration newConfig) {
                    super.onConfigurationChanged(newConfig);
                    adjustLayoutFullScreen(mActivity, mFullscreenHolder);
                    updateScreenOrientation(surfMediaPlayer);
                }
            };
        addToDecorView(mActivity, decorView);
        mFullscreenHolder = decorView;
    }

    private static void addToDecorView(@NonNull Activity activity, @NonNull View view) {
        // The cast assumes the window's decor view is a FrameLayout.
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        if (decor != null) {
            decor.addView(view);
        }
    }

    /**
     * In multi-window mode the bars stay and the holder is padded clear of them: with an 80 px
     * status bar and a 100 px notch in landscape, the padding is (100, 80, 0, 0). Otherwise the
     * padding is zeroed and both bars are hidden. If the notch callback runs, its padding replaces
     * the padding set here.
     */
    private static void adjustLayoutFullScreen(@NonNull Activity activity, @Nullable View target) {
        if (target == null) {
            return;
        }
        boolean isInMultiWindowMode = MultiWindowUtils.isInMultiWindowMode(activity);
        Logger.i(TAG, "showInFullScreen: isInMultiWindowMode = " + isInMultiWindowMode);
        if (isInMultiWindowMode) {
            // The status bar height.
            int statusBarHeight = StatusBarUtil.getStatusBarHeightPx(activity);
            // The notch width.
            int singleSideNotchWidth =
                OrientationUtil.isLandscapeOrPadDevice(activity) && NotchManager.isNeedNotchAdapted(activity)
                    ? NotchManager.getNotchWidth(activity) : 0;
            target.setPadding(singleSideNotchWidth, statusBarHeight, 0, 0);
        } else {
            // Hide navigation bar and status bar in full screen.
            target.setPadding(0, 0, 0, 0);
            StatusBarUtil.hideStatusBar(activity);
            StatusBarUtil.hideNavigationBar(activity);
        }
        NotchManager.notchAdaptedFullScreen(activity, target);
        NotchManager.setLayoutParams(activity, target, params -> {
            // Starts from the top inset the notch code supplies; in multi-window mode the status
            // bar height is added to it, and in portrait with a notch the notch width replaces it.
            int topPadding = params.insertTop;
            if (MultiWindowUtils.isInMultiWindowMode(activity)) {
                // The status bar height.
                int statusBarHeight = StatusBarUtil.getStatusBarHeightPx(activity);
                topPadding += statusBarHeight;
            } else if (OrientationUtil.isPortrait(activity) && NotchManager.isNeedNotchAdapted(activity)) {
                topPadding = NotchManager.getNotchWidth(activity);
            }
            target.setPaddingRelative(params.insertLeft, topPadding, params.insertRight, params.insertBottom);
        });
        StatusBarUtil.setStatusBarTextBlack(activity, false);
    }

    /**
     * Null-tolerant, so hide may call it when no holder was ever added.
     */
    private static void removeFromDecorView(@NonNull Activity activity, @Nullable View view) {
        if (view == null) {
            return;
        }
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        if (decor != null) {
            decor.removeView(view);
        }
    }

    /**
     * Only calls setRequestedOrientation when the value differs from the saved one, so an
     * unchanged orientation causes no new request.
     */
    private void restoreOrientation() {
        // On an unfolded fold screen the orientation is left unspecified instead of restored.
        if (DeviceUtils.isFoldScreenExpansionState(mActivity)) {
            Logger.i(TAG, "isFoldScreenExpansionState");
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else if (mActivity.getRequestedOrientation() != mOrigOrientation) {
            Logger.i(TAG, "HwMedia::onHideCustomView setRequestedOrientation: "
                + mOrigOrientation);
            mActivity.setRequestedOrientation(mOrigOrientation);
        }
    }

    private void saveOrientation() {
        mOrigOrientation = mActivity.getRequestedOrientation();
    }

    /**
     * Changes orientation only when the player requested full screen or reports the horizontal
     * full-screen flag; otherwise the current orientation is kept. Landscape is chosen when
     * isVideoWidthGreaterThanHeight returns true and portrait otherwise, so a 1920 x 1080 video
     * turns landscape.
     */
    private void setCustomViewOrientation(IHiSurfMediaPlayer surfMediaPlayer) {
        if (!surfMediaPlayer.isVideoRequestedFullscreen() &&
            !surfMediaPlayer.isHbsHorizontalfullscreen()) {
            return;
        }
        if (DeviceUtils.isFoldScreenExpansionState(mActivity)) {
            Logger.i(TAG, "isFoldScreenExpansionState");
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            if (surfMediaPlayer.isVideoWidthGreaterThanHeight()) {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            } else {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            }
        }
    }

    private void updateScreenOrientation(IHiSurfMediaPlayer surfMediaPlayer) {
        // For a system web view the player checks are skipped and the activity follows the sensor.
        if (mConfig.isSystemWebView()) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            return;
        }
        setCustomViewOrientation(surfMediaPlayer);
    }

    @Override
    public void hide(@NonNull WebView hiSurfWebView) {
        Logger.i(TAG, "hide");
        restoreOrientation();
        if (mFullscreenHolder != null) {
            mFullscreenHolder.cleanUp();
            removeFromDecorView(mActivity, mFullscreenHolder);
            mFullscreenHolder = null;
        }

        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }

        mCustomView = null;
        hiSurfWebView.setVisibility(View.VISIBLE);
        setIsInFullscreen(false);
        mFullScreenListener.ifPresent(listener ->
            listener.onExit(mIsVideoRequestedFullscreen));
    }

    @Override
    public void show(@NonNull WebView hiSurfWebView, @Nullable View view,
                     @Nullable WebChromeClient.CustomViewCallback callback) {
        Logger.i(TAG, "show");
        // A paused web view is refused without calling the callback, unlike the null-view and
        // already-shown cases below.
        if (hiSurfWebView.isPaused()) {
            Logger.i(TAG, "show webView isPaused");
            return;
        }

        if (view == null) {
            // Telling the page its view is hidden keeps it from waiting on a full screen that
            // never opens.
            if (callback != null) {
                callback.onCustomViewHidden();
            }
            return;
        }

        // A second request while one view is shown is refused; the first view stays.
        if (mCustomView != null) {
            if (callback != null) {
                callback.onCustomViewHidden();
            }
            return;
        }

        IHiSurfMediaPlayer surfMediaPlayer = hiSurfWebView.getHiSurfMediaPlayer();
        // Returns before any state is touched, so no orientation or view changes are left to undo.
        if (surfMediaPlayer == null) {
            Logger.w(TAG, "getHiSurfMediaPlayer is null");
            return;
        }

        // The orientation must be saved before updateScreenOrientation changes it, or hide would
        // restore the full-screen value.
        saveOrientation();
        updateScreenOrientation(surfMediaPlayer);
        addFullScreenView(surfMediaPlayer, view);

        mIsVideoRequestedFullscreen = surfMediaPlayer.isVideoRequestedFullscreen();
        mCustomView = view;
        mCustomViewCallback = callback;

        setIsInFullscreen(true);
        ToastUtils.toastShortMsg(mActivity, R.string.feedskit_enter_full_screen);
        // Runs after addFullScreenView, so mFullscreenHolder is set and the layout is applied.
        adjustLayoutFullScreen(mActivity, mFullscreenHolder);
        mFullScreenListener.ifPresent(listener ->
            listener.onEnter(mIsVideoRequestedFullscreen));
    }

    /**
     * Hook called with true by show and false by hide; the base class does nothing with the value.
     */
    protected void setIsInFullscreen(boolean isInFullscreen) {
        // empty implementation.
    }

    /**
     * FullScreen configuration.
     */
    public interface Config {

        /**
         * Whether to allow to adjust the brightness and volume.
         *
         * @return Return true to support.
         */
        boolean canAdjustVolumeBrightness();

        /**
         * Whether to allow to display the current playback progress and total length.
         *
         * @return Return true to support.
         */
        boolean canDisplayVideoProgress();

        /**
         * Whether the web view is a system web view.
         *
         * @return Return true for a system web view.
         */
        boolean isSystemWebView();
    }

    /**
     * FullScreen listener.
     */
    public interface FullScreenListener {

        /**
         * Callback function when the video is enabled full-screen.
         *
         * @param vFullscreen is video requested full-screen.
         */
        void onEnter(boolean vFullscreen);

        /**
         * Callback function to exit the full-screen.
         *
         * @param vFullscreen Is video requested full-screen.
         */
        void onExit(boolean vFullscreen);
    }

    /**
     * Default Implementation.
     */
    protected static class DefaultConfig implements Config {
        /**
         * Used when the constructor gets a null config: volume and brightness adjustment and the
         * progress display are on, and orientation follows the player rather than the sensor.
         */
        @Override
        public boolean canAdjustVolumeBrightness() {
            return true;
        }

        @Override
        public boolean canDisplayVideoProgress() {
            return true;
        }

        @Override
        public boolean isSystemWebView() {
            return false;
        }
    }
}
