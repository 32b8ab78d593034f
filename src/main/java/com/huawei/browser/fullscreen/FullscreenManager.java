/*
 * Handles the page's requests to show and hide a fullscreen custom view. onShowCustomView records
 * the activity's orientation and locks it to the video's shape unless a fold screen is expanded.
 * It then wraps the view in a FullscreenHolder with seek, brightness and volume overlays, adds it
 * to the decor view, hides the other decor children from accessibility, hides the system bars and
 * reports events. onHideCustomView reverses these steps, resets window brightness and notifies the
 * page's callback. The tab is held only weakly between the two calls. registerOrientationListener
 * has to run first, since showing only enables or disables a listener that already exists.
 */
package com.huawei.browser.fullscreen;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.OrientationUtil;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hisurf.webview.WebChromeClient;

import java.lang.ref.WeakReference;
import java.util.Optional;
import java.util.WeakHashMap;

/**
 * 1. 全面屏非直出视频全屏 .<br>
 * 2. 视频全屏快进/快退、音量调节、亮度调节 .<br>
 */
public class FullscreenManager implements FullscreenListener {
    private static final String TAG = "FullscreenManager";

    private final Activity activity;

    @Nullable
    private final UiChangeViewModel viewModel;

    @Nullable
    private VolumeProgress volumeProgress;

    @Nullable
    private VideoProgress videoProgress;

    /**
     * Captured on the first show only and restored on hide.
     */
    private int originalOrientation;

    // 视频播放器的各部件
    @Nullable
    private View customView;

    @Nullable
    private FullscreenHolder holder;

    @Nullable
    private BrightnessProgress brightnessProgress = null;

    // 视频的回调
    @Nullable
    private WebChromeClient.CustomViewCallback viewCallback = null;

    @Nullable
    private OrientationEventListener orientationListener;

    // 是否全屏播放
    private boolean isVideoFullscreen = false;

    // 是否是自定义View显示
    private boolean isCustomViewShown = false;

    /**
     * Holds no tab outside fullscreen, and never keeps a closed tab alive, so
     * hideCustomViewIfNeeded does nothing in either case.
     */
    private WeakReference<Tab> tabRef = new WeakReference<>(null);

    /**
     * The last seen fold state, used to detect an expanded-to-folded change.
     */
    private boolean isFoldExpanded;

    @NonNull
    private final WeakHashMap<View, Integer> hiddenViewImportance = new WeakHashMap<>();

    public FullscreenManager(@NonNull Activity activity,
            @Nullable UiChangeViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.isFoldExpanded = isFoldScreenExpanded();
    }

    /**
     * Called only for angles in 80–110 or 260–280. For example, 95 is treated as near 90 and
     * re-adapts when the holder has left padding; 270 checks the right padding.
     */
    private void adaptNotch(final int deviceOrientation) {
        if (holder == null) {
            return;
        }
        // 调整缺口
        if (deviceOrientation <= 110) {
            // 设备方向约为90度
            if (holder.getPaddingLeft() != 0) {
                NotchManager.notchAdaptedFullScreen(activity, holder);
            }
        } else {
            // 设备方向约为270度
            if (holder.getPaddingRight() != 0) {
                NotchManager.notchAdaptedFullScreen(activity, holder);
            }
        }
    }

    private boolean isFoldScreenExpanded() {
        if (viewModel == null) {
            return false;
        }
        return SafeUnbox.unbox(viewModel.isFoldScreenExpand.getValue());
    }

    private static void updateOrientationListener(int autoRotation,
            OrientationEventListener orientationListener) {
        // 能检测方向且系统开启自动旋转（值为1）时才启用监听
        if (orientationListener.canDetectOrientation()
                && autoRotation == 1) {
            //当系统中开启旋转屏幕时，打开监听
            orientationListener.enable();
        } else {
            //当系统中关闭旋转屏幕时，关闭监听
            orientationListener.disable();
        }
    }

    /**
     * Restores each saved value, then clears the map so the next show starts empty.
     */
    private void restoreViewsImportance() {
        hiddenViewImportance.forEach(View::setImportantForAccessibility);
        hiddenViewImportance.clear();
    }

    /**
     * Every decor child except the holder is hidden from accessibility services with its
     * descendants, so a screen reader reaches only the fullscreen player.
     */
    private void hideOtherViews(@NonNull FrameLayout container,
            @NonNull View newView) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (newView != child) {
                hiddenViewImportance.put(child, child.getImportantForAccessibility());
                child.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }
    }

    /**
     * Skips the request when the activity already has that orientation.
     */
    private void setOrientation(int orientation) {
        if (activity.getRequestedOrientation() == orientation) {
            return;
        }
        activity.setRequestedOrientation(orientation);
    }

    /**
     * 隐藏自定义view
     */
    public void hideCustomViewIfNeeded() {
        Tab tab = tabRef.get();
        if (tab == null) {
            Logger.w(TAG, "tab is null");
            return;
        }
        onHideCustomView(tab);
    }

    /**
     * 是否有自定义view显示在前台
     *
     * @return boolean
     */
    public boolean isCustomViewShown() {
        return isCustomViewShown;
    }

    /**
     * 是否是视频全屏
     *
     * @return 是否是视频全屏
     */
    public boolean isVideoFullscreen() {
        return isVideoFullscreen;
    }

    /**
     * 随着全面屏折叠展开状态的改变，设置浏览器可用的方向
     *
     * @param isFoldScreenExpand 折叠屏是否展开
     */
    public void onFoldScreenExpandChange(boolean isFoldScreenExpand) {
        // With no custom view shown, the state is only recorded for the next transition.
        if (!isCustomViewShown) {
            isFoldExpanded = isFoldScreenExpand;
            return;
        }
        Tab tab = tabRef.get();
        if (tab == null || (!tab.isVideoRequestedFullscreen(false) && !tab.isHbsHorizontalfullscreen(false))) {
            isFoldExpanded = isFoldScreenExpand;
            return;
        }
        Logger.i(TAG, "onFoldScreenExpandChange=" + isFoldScreenExpand
                + " isFoldScreenExpandLastTime=" + isFoldExpanded);
        // Only folding, that is expanded before and folded now, re-locks orientation to the
        // video's shape. Unfolding is handled by the orientation listener, which clears the lock.
        if (!isFoldScreenExpand && isFoldExpanded) {
            if (tab.isVideoWidthGreaterThanHeight(false)) {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            } else {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            }
        }
        isFoldExpanded = isFoldScreenExpand;
    }

    /**
     * 注册设备方向变化的监听，用于刘海屏适配以及折叠屏展开时的屏幕方向设置
     */
    public void registerOrientationListener() {
        Logger.i(TAG, "registerOrientationEventListener");
        // Created here but not enabled; onShowCustomView enables it only when auto-rotate is on.
        // Each callback may re-adapt the notch and, on an expanded fold screen, lift the
        // orientation lock.
        orientationListener = new OrientationEventListener(activity,
                SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int deviceOrientation) {
                if ((deviceOrientation >= 80 && deviceOrientation <= 110)
                        || (deviceOrientation >= 260 && deviceOrientation <= 280)) {
                    // 旋转方向是电话左转90度、右转90度
                    adaptNotch(deviceOrientation);
                }
                Tab tab = tabRef.get();
                if (tab != null && (tab.isVideoRequestedFullscreen(false) || tab.isHbsHorizontalfullscreen(false))
                        && isFoldScreenExpanded()) {
                    // 折叠屏展开时不限定屏幕方向
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        };
    }

    @Override
    public void onHideCustomView(@NonNull Tab tab) {
        // The listener is disabled before the orientation is restored, so it cannot set
        // UNSPECIFIED over the restored value.
        Optional.ofNullable(orientationListener).ifPresent(OrientationEventListener::disable);
        setOrientation(originalOrientation);
        restoreViewsImportance();
        Logger.i(TAG, "HwMedia::onHideCustomView");
        // View removal, the brightness reset and the page callback only happen when a view was
        // shown; the flags below are reset in every case.
        if (customView != null) {
            if (holder != null) {
                holder.removeView(customView);
                ((FrameLayout) activity.getWindow().getDecorView()).removeView(holder);
            }
            if (brightnessProgress != null) {
                brightnessProgress.resetBrightness();
                brightnessProgress = null;
            }
            customView = null;
            videoProgress = null;
            volumeProgress = null;
            holder = null;
            if (viewCallback != null) {
                viewCallback.onCustomViewHidden();
            }
        }
        // 退出全屏事件
        if (isVideoFullscreen) {
            EventReporter.getInstance().reportEvent(297, null);
        }
        isVideoFullscreen = false;
        isCustomViewShown = false;
        // Cleared so that later hideCustomViewIfNeeded calls do nothing until the next show.
        tabRef = new WeakReference<>(null);
        tab.getWebViewWrapper().setVisibility(View.VISIBLE);
        // 退出全屏后恢复状态栏与导航栏
        if (viewModel != null && SafeUnbox.unbox(viewModel.isShowStatusBar.getValue())) {
            StatusBarUtil.showStatusBar(activity);
        }
        StatusBarUtil.showNavigationBar(activity);
        StatusBarUtil.setStatusBarTextBlack(activity, !NightModeUtils.isNightModeEnabled());
    }

    @Override
    public void onShowCustomView(@NonNull Tab tab, @Nullable View view,
            @Nullable WebChromeClient.CustomViewCallback viewCallback) {
        // 根据系统自动旋转设置决定是否启用方向监听
        int autoRotation = Settings.System.getInt(activity.getBaseContext().getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0);
        Optional.ofNullable(orientationListener)
                .ifPresent(orientationListener -> updateOrientationListener(autoRotation,
                        orientationListener));
        // Recorded before any orientation change so that hide can restore it; a show while one is
        // already shown keeps the orientation recorded by the first.
        if (!isCustomViewShown) {
            // Here a repeat show keeps the orientation recorded by the first show.
            originalOrientation = activity.getRequestedOrientation();
        }
        boolean isMediaLandscape = false;
        // 视频全屏且非折叠屏展开态时，按视频方向设置屏幕方向
        if (tab.isVideoRequestedFullscreen(false) || tab.isHbsHorizontalfullscreen(false)) {
            if (!isFoldScreenExpanded()) {
                if (tab.isVideoWidthGreaterThanHeight(false)) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                    isMediaLandscape = true;
                } else {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                }
            }
        }
        // While a view is already shown, the new request gets its hidden callback at once and
        // returns; the orientation change above has already been applied.
        if (customView != null && viewCallback != null) {
            viewCallback.onCustomViewHidden();
            return;
        }
        if (view != null) {
            videoProgress = new VideoProgress(activity);
            videoProgress.setVisibility(View.INVISIBLE);
            brightnessProgress = new BrightnessProgress(activity);
            brightnessProgress.setVisibility(View.INVISIBLE);
            volumeProgress = new VolumeProgress(activity);
            volumeProgress.setVisibility(View.INVISIBLE);
            // The anonymous subclass re-adapts the notch on each configuration change, such as a
            // rotation.
            holder = new FullscreenHolder(activity, tab, videoProgress, brightnessProgress,
                    volumeProgress, isMediaLandscape) {
                @Override
                protected void onConfigurationChanged(Configuration newConfig) {
                    super.onConfigurationChanged(newConfig);
                    NotchManager.notchAdaptedFullScreen(FullscreenManager.this.activity, this);
                }
            };
            // The video is added first so the three overlays draw above it.
            holder.addView(view);
            holder.addView(videoProgress);
            holder.addView(brightnessProgress);
            holder.addView(volumeProgress);
            FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
            decorView.addView(holder);
            hideOtherViews(decorView, holder);
        }
        customView = view;
        this.viewCallback = viewCallback;
        isCustomViewShown = true;
        this.tabRef = new WeakReference<>(tab);
        StatusBarUtil.hideStatusBar(activity);
        StatusBarUtil.hideNavigationBar(activity);
        // Events are reported only for video fullscreen. The reported orientation comes from the
        // configuration at this moment, which may still be the orientation in effect before the
        // request above.
        isVideoFullscreen = tab.isVideoRequestedFullscreen(false);
        StatusBarUtil.setStatusBarTextBlack(activity, false);
        if (isVideoFullscreen) {
            // 进入全屏事件
            EventReporter.getInstance().reportEvent(298, null);
            // 全屏打点，屏幕方向
            int orientation = OrientationUtil.getCurrentOrientation(activity);
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                EventReporter.getInstance().reportEvent(299,
                        new MetricsDataModel.ScreenModeData("landscape"));
            } else if (orientation == Configuration.ORIENTATION_UNDEFINED) {
                EventReporter.getInstance().reportEvent(299,
                        new MetricsDataModel.ScreenModeData("unknown"));
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                EventReporter.getInstance().reportEvent(299,
                        new MetricsDataModel.ScreenModeData("portrait"));
            }
        }
        ToastUtils.toastShortMsg(activity, R.string.enter_full_screen);
        NotchManager.notchAdaptedFullScreen(activity, this.holder);
    }
}
