/*
 * Locks the activity to portrait or hands orientation back to the saved user setting, depending on
 * the browser's current page mode. The constructor registers a listener with the PageModeManager.
 * A mode change, or a call to changeScreenOrientation, runs applyPageMode. onDestroy removes the
 * listener. In certain device and window states, or when NTP configuration is off, the saved
 * orientation is restored whatever the mode. While a fullscreen custom view or the news feed
 * fullscreen is shown, the current orientation is kept. canRotate records the latest decision for
 * isCanRotate.
 */
package com.huawei.browser;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.childmode.ChildModeFacade;
import com.huawei.browser.fullscreen.FullscreenManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.OrientationUtil;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.UIUtils;

import java.util.function.Supplier;

/** 更改屏幕代理 */
public class ScreenOrientationDelegate {
    private static final String LOG_TAG = "ScreenOrientationDelegate";

    /**
     * Cleared when a portrait-locking mode is applied or fullscreen blocks a restore, set again
     * after a successful restore; modes outside the table leave it unchanged.
     */
    private boolean canRotate = true;

    /**
     * When null, no listener is registered and changeScreenOrientation does nothing.
     */
    @Nullable private final PageModeManager pageModeManager;

    private final Supplier<Tab> currentTabSupplier;

    private UiChangeViewModel uiChangeViewModel;

    private FullscreenManager fullscreenManager;

    private Activity activity;

    private boolean isNtpConfigure;

    private PageModeManager.PageModeChangeListener pageModeListener;

    /**
     * ScreenOrientationDelegate
     *
     * @param browserMainActivity BrowserMainActivity
     * @param pageModeManager PageModeManager
     * @param uiChangeViewModel UiChangeViewModel
     * @param isNtpConfigure boolean
     * @param fullscreenManager FullscreenManager
     * @param currentTabSupplier Supplier
     */
    public ScreenOrientationDelegate(
            @NonNull Activity browserMainActivity,
            @Nullable PageModeManager pageModeManager,
            @NonNull UiChangeViewModel uiChangeViewModel,
            boolean isNtpConfigure,
            @NonNull FullscreenManager fullscreenManager,
            @NonNull Supplier<Tab> currentTabSupplier) {
        Logger.infoLog(LOG_TAG, "create ScreenOrientationDelegate");
        this.activity = browserMainActivity;
        this.pageModeManager = pageModeManager;
        this.uiChangeViewModel = uiChangeViewModel;
        this.isNtpConfigure = isNtpConfigure;
        this.fullscreenManager = fullscreenManager;
        this.currentTabSupplier = currentTabSupplier;
        registerPageModeListener();
    }

    private boolean shouldIgnoreOrientation() {
        // If any condition holds, applyPageMode skips its mode table and only restores the saved
        // orientation.
        return !isNtpConfigure
                // 平板模式
                || SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())
                // 折叠屏展开模式
                || SafeUnbox.unbox(uiChangeViewModel.isFoldScreenExpand.getValue())
                // 投屏
                || CastScreenUtil.isCastScreen()
                // 自由窗口模式
                || SafeUnbox.unbox(uiChangeViewModel.isInMultiWindowFreeform.getValue())
                // 子模式
                || ChildModeFacade.isChildModeActive()
                // 华为大折 - 分屏
                || isLargeFoldableInMultiWindow();
    }

    private boolean isLargeFoldableInMultiWindow() {
        // Missing metrics count as not a large foldable, so page modes are still applied.
        DisplayMetrics metrics = UIUtils.getPhysicalMetrics(activity);
        if (metrics == null) {
            Logger.e(LOG_TAG, "metrics is null");
            return false;
        }
        // The longer side is used so the result does not depend on the current rotation. Example:
        // if 840 dp converts to 2100 px, a 1200x2000 screen gives 2000 and fails the width test.
        int modeWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        boolean isWidthNormal = modeWidth > UIUtils.dp2px(activity, 840f);
        return isWidthNormal
                && SafeUnbox.unbox(uiChangeViewModel.isMultiWindowMode.getValue())
                && DeviceUtils.isFoldableDevice(activity);
    }

    private void onPageModeChanged(int oldPageMode, int newPageMode) {
        // Equal modes are ignored so repeated notifications do not request the orientation again.
        if (oldPageMode != newPageMode) {
            applyPageMode(newPageMode);
        }
    }

    private void registerPageModeListener() {
        Logger.infoLog(LOG_TAG, "set PageModeListener");
        // Kept in a field so the same reference can be removed in onDestroy.
        pageModeListener = this::onPageModeChanged;
        if (pageModeManager != null) {
            pageModeManager.addPageModeListener(pageModeListener);
        }
    }

    private void applyPageMode(int pageMode) {
        if (shouldIgnoreOrientation()) {
            restoreSettingOrientation();
            return;
        }
        // The first group restores the saved orientation, the second locks portrait and disables
        // rotation, and every other mode leaves orientation and canRotate as they are.
        switch (pageMode) {
            case 11:
            case 1073741831:
            case 1073741838:
                restoreSettingOrientation();
                break;
            case 1073741832:
            case 1073741834:
            case 1090519041:
            case 1090519042:
            case 1090519045:
            case 1090519046:
            case 1090519055:
            case 1090519299:
            case 1090519300:
                setPortraitOrientation();
                // Cleared even when setPortraitOrientation skipped the request because fullscreen
                // was showing.
                canRotate = false;
                break;
            default:
                break;
        }
    }

    private void setPortraitOrientation() {
        // 全屏时保持原有方向
        if ((fullscreenManager == null || !fullscreenManager.isCustomViewShown())
                && !NewsFeedUiSDK.getNewsFeedUiSDK().isInFullScreenMode()) {
            Logger.infoLog(LOG_TAG, "switch screen to portrait");
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void restoreSettingOrientation() {
        if (((fullscreenManager != null && fullscreenManager.isCustomViewShown())
                || NewsFeedUiSDK.getNewsFeedUiSDK().isInFullScreenMode())) {
            canRotate = false;
            return;
        }
        // The restore is requested only when the activity's requested orientation differs from the
        // saved mode, avoiding a redundant change.
        if (activity.getRequestedOrientation() != OrientationUtil.getSavedOrientationMode()) {
            Logger.infoLog(LOG_TAG, "switchToSetting");
            OrientationUtil.restoreOrientationMode(activity);
        }
        canRotate = true;
    }

    /** 改变屏幕方向 */
    public void changeScreenOrientation() {
        Logger.infoLog(LOG_TAG, "changeScreenOrientation");
        if (pageModeManager != null) {
            // Reapplies the current mode even if it has not changed, unlike the listener path,
            // which skips equal modes.
            applyPageMode(pageModeManager.getCurrentPageMode());
        }
    }

    /**
     * 是否能旋转
     *
     * @return boolean
     */
    public boolean isCanRotate() {
        Logger.infoLog(LOG_TAG, "isCanRotate: " + canRotate);
        return canRotate;
    }

    /**
     * gets NtpConfigure
     *
     * @return boolean
     */
    public boolean getNtpConfigure() {
        Logger.infoLog(LOG_TAG, "setNtpConfigure: " + isNtpConfigure);
        return isNtpConfigure;
    }

    /** onDestroy */
    public void onDestroy() {
        Logger.infoLog(LOG_TAG, "onDestroy");
        // With no manager, nothing was registered in the constructor, so there is nothing to
        // remove.
        if (pageModeManager == null) {
            return;
        }
        pageModeManager.removePageModeListener(pageModeListener);
    }

    /**
     * 设置ConfigState
     *
     * @param isNtpConfigure boolean
     */
    public void setNtpConfigure(boolean isNtpConfigure) {
        Logger.infoLog(LOG_TAG, "setNtpConfigure: " + isNtpConfigure);
        // The new value is not applied immediately; it takes effect at the next applyPageMode.
        this.isNtpConfigure = isNtpConfigure;
    }
}
