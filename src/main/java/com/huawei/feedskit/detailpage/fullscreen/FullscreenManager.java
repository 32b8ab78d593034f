/*
 * Moves a web page's custom view, usually a page video, into and out of a fullscreen overlay on
 * the activity's decor view, and manages screen orientation around it. onShowCustomView saves the
 * activity's requested orientation and picks a new one from the video's shape or the device state.
 * It then builds a FullscreenHolder with video, brightness and volume overlays, hides the system
 * bars and pauses tilt listening. onHideCustomView undoes this, restores the saved orientation and
 * resumes listening. Outside fullscreen, the inherited OrientationEventListener can request
 * fullscreen when the device turns to landscape during playback; start must be called first, and
 * stop releases the web view.
 */
package com.huawei.feedskit.detailpage.fullscreen;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.view.ChannelBehaviourRecorder;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.ImmersiveManager;
import com.huawei.feedskit.utils.RotationObserver;
import com.huawei.feedskit.utils.UiUtils;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.feedskit.voice.components.VoiceReaderNotificationHandler;
import com.huawei.feedskit.voiceread.VoiceReadFloatBallController;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebView;

import java.lang.ref.WeakReference;

/**
 * 全屏 控制
 * 1、判断点击full事件 是否来源于 网页的video，
 * 2、根据屏幕比例 决定 竖屏或横屏
 * onShowCustomView 进入全屏时 注销 屏幕旋转 监听
 * onHideCustomView 退出全屏时 注册 屏幕旋转 监听
 *
 */
@UiThread
public class FullscreenManager extends OrientationEventListener implements FullscreenListener {
    private static final String TAG = "FullscreenManager";

    /**
     * 是否处于全屏状态
     */
    private static boolean sIsInFullscreen;

    /**
     * Host activity: its requested orientation and decor view are read and changed throughout, and
     * it is the context for every overlay widget.
     */
    private Activity mActivity;

    /**
     * The page's custom view during fullscreen, null otherwise. While it is non-null,
     * onShowCustomView refuses any further show request, and onHideCustomView dismantles the
     * holder only when it is set.
     */
    @Nullable
    private View mCustomView;

    /**
     * Callback from the page's show request; it receives onCustomViewHidden once the holder has
     * been removed on hide.
     */
    @Nullable
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * Container placed on the decor view that holds the custom view and the three overlays; null
     * outside fullscreen or when the shown view was null.
     */
    @Nullable
    private FullscreenHolder mFullscreenHolder;

    /**
     * Created for each fullscreen session; on hide its brightness is reset before the reference is
     * dropped.
     */
    @Nullable
    private BrightnessProgress mBrightnessProgress;

    @Nullable
    private VideoProgress mVideoProgress;

    @Nullable
    private VolumeProgress mVolumeProgress;

    /**
     * Set by start and cleared by stop; enterFullScreen reads its media player.
     */
    @Nullable
    private WebView mWebView;

    /**
     * Holds a listener, active only during fullscreen, that closes fullscreen when the
     * voice-reading notification is clicked.
     */
    @NonNull
    private final VoiceReaderNotificationHandler voiceReaderNotificationHandler;

    /**
     * 是否是视频全屏
     */
    private boolean mVideoFullscreen = false;

    /**
     * 进入视频播放之前Activity横竖屏
     */
    private int mOriginalScreenOrientation = 0;

    /**
     * 当前竖屏，是否从横屏切换过来（发生过由竖屏到横屏的操作）
     */
    private boolean mHadHorizontalScreen = false;

    /**
     * 是否需要监听系统屏幕旋转
     */
    private boolean mEnableRotationObserver;

    /**
     * 监听屏幕方向变化
     */
    private RotationHandler mRotationHandler = new RotationHandler(FullscreenManager.this);

    /**
     * Exists only between startOrientationEventListener and stopOrientationEventListener; it posts
     * to mRotationHandler.
     */
    @Nullable
    private RotationObserver mRotationObserver;

    /**
     * Makes start and stop pair up: a second start before stop is ignored and keeps the first web
     * view.
     */
    private boolean mHasStarted;

    /**
     * constructor.
     *
     * @param context The activity of current web view.
     */
    public FullscreenManager(@NonNull Activity context) {
        // SENSOR_DELAY_NORMAL sets how often onOrientationChanged receives readings once enable
        // has been called.
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        mActivity = context;

        voiceReaderNotificationHandler = new VoiceReaderNotificationHandler();
    }

    /**
     * Pads the fullscreen view to keep content clear of system UI. In multi-window mode the top
     * padding is the status bar height, and the left padding is the notch width on landscape or
     * pad devices that need notch adaptation. Otherwise the padding is zero and both bars are
     * hidden. The notch helper's inset callback may then replace that padding.
     */
    private void adjustLayoutFullScreen(@Nullable View fullscreenView) {
        // Null when onShowCustomView received no view, so no holder exists.
        if (null == fullscreenView) {
            return;
        }

        boolean isMultiWindow = MultiWindowUtils.isInMultiWindowMode(mActivity);
        Logger.i(TAG, "showInFullScreen: isInMultiWindowMode = " + isMultiWindow);
        if (isMultiWindow) {
            int statusBarHeightPx = StatusBarUtil.getStatusBarHeightPx(mActivity);

            int notchWidth = 0;
            if (OrientationUtil.isLandscapeOrPadDevice() && NotchManager.isNeedNotchAdapted(mActivity)) {
                notchWidth = NotchManager.getNotchWidth(mActivity);
            }

            fullscreenView.setPadding(notchWidth, statusBarHeightPx, 0, 0);
        } else {
            fullscreenView.setPadding(0, 0, 0, 0);
            StatusBarUtil.hideStatusBar(mActivity);
            StatusBarUtil.hideNavigationBar(mActivity);
        }

        NotchManager.notchAdaptedFullScreen(mActivity, fullscreenView);
        // The callback starts from the top inset: in multi-window mode the status bar height is
        // added; in portrait with a notch the notch width replaces it. For example, a notch width
        // of 80 px gives a top padding of 80 whatever insertTop was.
        NotchManager.setLayoutParams(mActivity, fullscreenView, params -> {
            int newTop = params.insertTop;
            if (MultiWindowUtils.isInMultiWindowMode(mActivity)) {
                newTop += StatusBarUtil.getStatusBarHeightPx(mActivity);
            } else if (OrientationUtil.isPortrait() && NotchManager.isNeedNotchAdapted(mActivity)) {
                newTop = NotchManager.getNotchWidth(mActivity);
            }
            fullscreenView.setPaddingRelative(params.insertLeft, newTop,
                    params.insertRight, params.insertBottom);
        });

        // 进入视频全屏默认是黑底白字
        StatusBarUtil.setStatusBarTextBlack(mActivity, false);
    }

    /**
     * Runs when a landscape reading arrives during playback. It asks the web view's media player
     * to enter fullscreen for the player identified by VideoPlayManager's routing and player ids,
     * and does nothing if the player already reports fullscreen.
     */
    private void enterFullScreen() {
        if (mWebView == null) {
            Logger.e(TAG, "WebView is null.");
            return;
        }
        IHiSurfMediaPlayer hisurf = mWebView.getHiSurfMediaPlayer();
        if (hisurf == null) {
            Logger.w(TAG, "getHiSurfMediaPlayer is null");
            return;
        }
        if (!hisurf.isFullScreen()) {
            Logger.i(TAG, "Request enter full screen. RoutingId = " + VideoPlayManager.instance().getRoutingId()
                + ", PlayerId = " + VideoPlayManager.instance().getPlayerId());
            hisurf.requestEnterFullscreen(VideoPlayManager.instance().getRoutingId(),
                VideoPlayManager.instance().getPlayerId());
        } else {
            Logger.i(TAG, "Full screen.");
        }
    }

    /**
     * 是否处于全屏状态
     */
    public static boolean isInFullScreen() {
        // The flag is static, so every instance shares it; onShowCustomView sets it and
        // onHideCustomView clears it.
        return sIsInFullscreen;
    }

    private void registerVoiceReadNotificationClickListener(WebView webView) {
        // The web view is captured so that onHideCustomView can make it visible again; registered
        // at the end of a show and removed at the end of a hide.
        voiceReaderNotificationHandler.registerVoiceReadNotificationClickListener(() -> onHideCustomView(webView));
    }

    /**
     * Changes orientation only if the player reports a fullscreen request from the video or the
     * horizontal-fullscreen flag; otherwise it returns false and leaves orientation alone. An
     * expanded foldable gets UNSPECIFIED. A wider-than-tall video gets USER_LANDSCAPE, sets
     * mHadHorizontalScreen and returns true. Any other video gets USER_PORTRAIT. Runs on show and
     * again on every configuration change of the holder.
     */
    private boolean setCustomViewOrientationAndGet(IHiSurfMediaPlayer hisurf) {
        boolean requestedFullscreen = hisurf.isVideoRequestedFullscreen();
        if (!requestedFullscreen && !hisurf.isHbsHorizontalfullscreen()) {
            return false;
        }
        // 折叠屏展开状态下不限定方向，否则按视频宽高决定横竖屏
        if (DeviceUtils.isFoldScreenExpansionState(ContextUtils.getApplicationContext())) {
            Logger.i(TAG, "isFoldScreenExpansionState");
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else if (hisurf.isVideoWidthGreaterThanHeight()) {
            // 设置横屏
            mHadHorizontalScreen = true;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            return true;
        } else {
            // 设置竖屏
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        }
        return false;
    }

    /**
     * 设置当前是否在全屏状态
     */
    private static void setIsInFullscreen(boolean value) {
        sIsInFullscreen = value;
    }

    // Detecting system screen is enable rotation.
    private void setScreenOrientation() {
        // Reads the system auto-rotate setting, treating a missing value as 0. Sensor callbacks
        // are enabled only when the setting is 1 and a sensor can report orientation, so with
        // rotation locked no tilt can start fullscreen.
        boolean isRotation = Settings.System.getInt(mActivity.getBaseContext().getContentResolver(),
            Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        if (canDetectOrientation() && isRotation) {
            Logger.i(TAG, "enableSystemScreenRotation.");
            enable();
        } else {
            Logger.i(TAG, "disableSystemScreenRotation.");
            disable();
        }
    }

    private void startOrientationEventListener() {
        // Does nothing unless start enabled the observer. Otherwise it applies the current
        // auto-rotate setting, then starts an observer whose message 1 makes the handler run
        // setScreenOrientation again.
        if (!mEnableRotationObserver) {
            return;
        }
        setScreenOrientation();

        mRotationObserver = new RotationObserver(mActivity.getBaseContext(), mRotationHandler);
        mRotationObserver.startObserver();
    }

    private void stopOrientationEventListener() {
        // Mirrors startOrientationEventListener; when the observer feature is off, the sensor was
        // never enabled by this class, so there is nothing to undo.
        if (!mEnableRotationObserver) {
            return;
        }
        disable();
        if (mRotationObserver != null) {
            mRotationObserver.stopObserver();
            mRotationObserver = null;
        }
    }

    private void unregisterVoiceReadNotificationClickListener() {
        voiceReaderNotificationHandler.unregisterVoiceReadNotificationClickListener();
    }

    /**
     * 退出全屏时回调
     */
    @Override
    public void onHideCustomView(WebView webView) {
        // Orientation comes back first. An expanded foldable gets UNSPECIFIED. Otherwise the
        // orientation saved at show time is restored if the current request differs, and a
        // foldable is first forced to user portrait with the landscape flag cleared. Afterwards
        // the holder and overlays are removed and the page callback notified. Then the bars and
        // web view are shown, listening resumes and the voice-read listener is dropped.
        Logger.i(TAG, "HwMedia::onHideCustomView");
        if (DeviceUtils.isFoldScreenExpansionState(mActivity)) {
            Logger.i(TAG, "isFoldScreenExpansionState");
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            if (DeviceUtils.isFoldableDevice(mActivity)) {
                mOriginalScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
                mHadHorizontalScreen = false;
            }
            if (mActivity.getRequestedOrientation() != mOriginalScreenOrientation) {
                mActivity.setRequestedOrientation(mOriginalScreenOrientation);
                Logger.i(TAG, "HwMedia::onHideCustomView setRequestedOrientation: " + mOriginalScreenOrientation);
            }
        }
        // Reported only for sessions in which the video requested fullscreen, the same condition
        // used on entry.
        if (mVideoFullscreen) {
            NewsCylaVel.instance().doReport(297, null);
        }

        // Without a stored view nothing is removed and the callback is not called; the flag,
        // visibility and bar restoration below still run.
        if (mCustomView != null) {
            if (mFullscreenHolder != null) {
                mFullscreenHolder.removeView(mCustomView);
                ((FrameLayout) mActivity.getWindow().getDecorView()).removeView(mFullscreenHolder);
            }

            // Reset here because the reference is cleared just below, after which it can no longer
            // be reached.
            if (null != mBrightnessProgress) {
                mBrightnessProgress.resetBrightness();
            }

            mCustomView = null;
            mVideoProgress = null;
            mBrightnessProgress = null;
            mVolumeProgress = null;
            mFullscreenHolder = null;

            if (mCustomViewCallback != null) {
                mCustomViewCallback.onCustomViewHidden();
            }
        }

        mVideoFullscreen = false;

        // 标记不在全屏状态
        setIsInFullscreen(false);
        // Shown again whatever its visibility was during fullscreen.
        webView.setVisibility(View.VISIBLE);
        Logger.i(TAG, "HwMedia::onHideCustomView isPortrait = " + OrientationUtil.isPortrait()
            + "; isNightMode = " + NightModeManager.isNightMode());
        // The status bar stays hidden while the immersive manager reports immersive mode; the
        // navigation bar is always shown again.
        if (!ImmersiveManager.getInstance().isImmersive()) {
            StatusBarUtil.showStatusBar(mActivity);
        }

        StatusBarUtil.showNavigationBar(mActivity);
        StatusBarUtil.setStatusBarTextBlack(mActivity, false);
        StatusBarUtil.setNavigationBarLight(mActivity, !NightModeManager.isNightMode());

        // Resumes the tilt listening that was paused on show, provided start enabled it.
        startOrientationEventListener();

        VoiceReadFloatBallController voiceFloatBallController = VoiceReadFloatBallController.getInstance();
        voiceFloatBallController.onExitFullCovered(mActivity);

        // 退出全屏时，需要将监听语音通知栏View点击事件的监听器去掉
        unregisterVoiceReadNotificationClickListener();
    }

    /**
     * Runs only while sensor callbacks are enabled, which is outside fullscreen.
     * mHadHorizontalScreen records the last side detected, so each transition acts once. The first
     * landscape reading sets it and, during playback, calls enterFullScreen. A later portrait
     * reading clears it and restores the saved orientation. Repeated landscape readings do nothing
     * until a portrait reading arrives.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        // 当处于竖屏状态时，检测到横屏
        if (!mHadHorizontalScreen
            && OrientationUtil.getScreenOrientation(orientation) == OrientationUtil.DeviceOrientation.LANDSCAPE) {
            mHadHorizontalScreen = true;
            if (VideoPlayManager.instance().isPlaying()) {
                // 当前为竖屏播放，检测到方向为横屏，进入全屏播放
                enterFullScreen();
            }
        }

        // 当处于横屏状态时，需要切换屏幕方向为竖屏
        if (mHadHorizontalScreen
            && OrientationUtil.getScreenOrientation(orientation) == OrientationUtil.DeviceOrientation.PORTRAIT) {
            mHadHorizontalScreen = false;
            if (mActivity.getRequestedOrientation() != mOriginalScreenOrientation) {
                mActivity.setRequestedOrientation(mOriginalScreenOrientation);
                Logger.i(TAG, "onOrientationChanged setRequestedOrientation: " + mOriginalScreenOrientation);
            }
        }
    }

    /**
     * With no media player it returns without answering the callback. Otherwise it saves the
     * current orientation before changing it: sensor-driven for the system web view, or chosen by
     * setCustomViewOrientationAndGet.
     */
    @Override
    public void onShowCustomView(WebView webView, View view, WebChromeClient.CustomViewCallback callback,
                                 boolean isPwaFullscreen) {
        IHiSurfMediaPlayer hisurf = webView.getHiSurfMediaPlayer();
        if (hisurf == null) {
            Logger.w(TAG, "onShowCustomView getHiSurfMediaPlayer is null");
            return;
        }
        Logger.i(TAG, "HwMedia::onShowCustomView "
            + "isPwaVideoMode=" + isPwaFullscreen
            + ", isVideoRequestedFullscreen=" + hisurf.isVideoRequestedFullscreen()
            + ", isVideoWidthGreaterThanHeight=" + hisurf.isVideoWidthGreaterThanHeight());

        // Only one custom view at a time: a second request is dismissed at once through its own
        // callback.
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // Saved before any change, so that hide and later portrait readings can return to it.
        mOriginalScreenOrientation = mActivity.getRequestedOrientation();
        // 系统WebView由传感器决定方向
        if (UiUtils.isSystemWebView()) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setCustomViewOrientationAndGet(hisurf);
        }
        // The holder and overlays exist only for a non-null view; with a null view the flag and
        // bars still switch to fullscreen.
        if (null != view) {
            // Each overlay starts invisible and is handed to FullscreenHolder together with the
            // web view.
            mVideoProgress = new VideoProgress(mActivity);
            mVideoProgress.setVisibility(View.INVISIBLE);
            mBrightnessProgress = new BrightnessProgress(mActivity);
            mBrightnessProgress.setVisibility(View.INVISIBLE);
            mVolumeProgress = new VolumeProgress(mActivity);
            mVolumeProgress.setVisibility(View.INVISIBLE);

            // The last argument is true unless isPwaFullscreen is set.
            mFullscreenHolder = new FullscreenHolder(mActivity, webView, mVideoProgress,
                mBrightnessProgress, mVolumeProgress, !isPwaFullscreen) {
                @Override
                protected void onConfigurationChanged(Configuration newConfig) {
                    // After a rotation or resize, padding is recomputed and the orientation choice
                    // applied again, so unfolding a device switches it to UNSPECIFIED.
                    super.onConfigurationChanged(newConfig);
                    // 配置变化时更新全屏布局和屏幕方向
                    adjustLayoutFullScreen(mFullscreenHolder);
                    setCustomViewOrientationAndGet(hisurf);
                }
            };

            // Add order sets the stacking: the video at the bottom, with the time, brightness and
            // volume overlays above it.
            mFullscreenHolder.addView(view);
            mFullscreenHolder.addView(mVideoProgress);
            mFullscreenHolder.addView(mBrightnessProgress);
            mFullscreenHolder.addView(mVolumeProgress);

            // Add full-screen container to view hierarchy.
            FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
            // Attached to the window's decor view so that it covers the whole window above the
            // page layout.
            decor.addView(mFullscreenHolder);
        }
        mCustomView = view;
        mCustomViewCallback = callback;

        // 标记进入全屏状态
        setIsInFullscreen(true);
        // Hidden even in multi-window mode, where adjustLayoutFullScreen then pads for the status
        // bar instead.
        StatusBarUtil.hideStatusBar(mActivity);
        StatusBarUtil.hideNavigationBar(mActivity);

        // Decides whether this session is reported here and again on hide.
        mVideoFullscreen = webView.getHiSurfMediaPlayer().isVideoRequestedFullscreen();

        if (mVideoFullscreen) {
            // 进入视频全屏默认是黑底白字
            StatusBarUtil.setStatusBarTextBlack(mActivity, false);

            // 只有在进入全屏的时候才上报
            NewsCylaVel.instance().doReport(298, null);
            ChannelBehaviourRecorder.instance().exitChannel();

            // 上报进入全屏前的屏幕方向
            if (mOriginalScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                NewsCylaVel.instance().doReport(299,
                    new MetricsDataModel.WebVideoFullScreenData("landscape"));
            } else if (mOriginalScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                NewsCylaVel.instance().doReport(299,
                    new MetricsDataModel.WebVideoFullScreenData("unknown"));
            } else if (mOriginalScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                NewsCylaVel.instance().doReport(299,
                    new MetricsDataModel.WebVideoFullScreenData("portrait"));
            }
        }

        ToastUtils.toastShortMsg(mActivity, R.string.feedskit_enter_full_screen);
        // Does nothing when no holder was built.
        adjustLayoutFullScreen(mFullscreenHolder);

        // 进入全屏后停止屏幕旋转监听，直到退出全屏在满足条件后再次产生监听
        stopOrientationEventListener();

        // Reversed by onExitFullCovered in onHideCustomView.
        VoiceReadFloatBallController voiceFloatBallController = VoiceReadFloatBallController.getInstance();
        voiceFloatBallController.onEnterFullCovered();

        registerVoiceReadNotificationClickListener(webView);
    }

    /**
     * Must run before tilt-driven fullscreen can work: it stores the web view used by
     * enterFullScreen, records the baseline orientation and, if enabled, starts listening.
     */
    @UiThread
    public void start(WebView webView, boolean enableRotationObserver) {
        if (mHasStarted) {
            return;
        }
        Logger.i(TAG, "start");
        mEnableRotationObserver = enableRotationObserver;
        this.mWebView = webView;
        // Set mOriginalScreenOrientation
        mOriginalScreenOrientation = mActivity.getRequestedOrientation();

        startOrientationEventListener();

        mHasStarted = true;
    }

    /**
     * Stops listening, drops the web view and clears VideoPlayManager's status; resetting
     * mHasStarted lets start run again.
     */
    @UiThread
    public void stop() {
        if (!mHasStarted) {
            return;
        }
        Logger.i(TAG, "exit full screen manager.");
        stopOrientationEventListener();

        if (mWebView != null) {
            mWebView = null;
        }
        VideoPlayManager.instance().clearVideoStatus();

        mHasStarted = false;
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the manager or its
     * activity alive; a message that arrives after collection is logged and ignored.
     */
    private static final class RotationHandler extends Handler {
        private WeakReference<FullscreenManager> mReference;

        private RotationHandler(FullscreenManager fullscreenManager) {
            mReference = new WeakReference<>(fullscreenManager);
        }

        @Override
        public void handleMessage(Message message) {
            FullscreenManager fullscreenManager = mReference.get();
            if (null == fullscreenManager) {
                Logger.e(TAG, "handleMessage fullscreenManager is null.");
                return;
            }
            int what = message.what;
            // Only message code 1 is handled, by reading the auto-rotate setting again.
            if (what == 1) {
                fullscreenManager.setScreenOrientation();
            }
        }
    }
}
