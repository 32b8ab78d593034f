/*
 * Keeps one process-wide record of whether the status bar is hidden for immersive display, and
 * applies that record to an Activity window. setImmersive is the single place that changes the
 * immersive flags. It weighs the requested mode against the notch, popup-push, full-screen and
 * full-cover checks, shows or hides the status bar, and then updates the window's cutout mode from
 * the flag it just set. The H5 flags are plain stored values that callers set and read; only
 * isImmersiveWithOneShot combines them.
 */
package com.huawei.feedskit.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.detailpage.fullscreen.FullscreenManager;
import com.huawei.feedskit.feedlist.PushNewsFeedManager;
import com.huawei.feedskit.feedlist.api.NewsFeedFullCoverStateProvider;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.feedskit.webview.internal.fullscreen.DefaultFullScreenManager;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

public class ImmersiveManager {
    @Nullable
    private static volatile ImmersiveManager instance;
    private boolean mIsImmersive = false;
    /**
     * True only when immersive mode was requested below Android P, where the status bar is left
     * untouched and mIsImmersive stays false.
     */
    private boolean mIsImmersiveButNotSupport = false;
    private boolean isOneShotStatus;
    private boolean isStatusBarHideByH5;
    private boolean isStatusBarTextBlackByH5;

    public static ImmersiveManager getInstance() {
        if (instance == null) {
            synchronized (ImmersiveManager.class) {
                if (instance == null) {
                    instance = new ImmersiveManager();
                }
            }
        }
        return instance;
    }

    private boolean isBuildLowerThanP() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }

    /**
     * Reports false when no full-cover state provider can be found.
     */
    private boolean isCovered() {
        return NewsFeedFullCoverStateProvider.find()
                .map(NewsFeedFullCoverStateProvider::isFullCovered)
                .orElse(false);
    }

    /**
     * True only when none of the three full-screen managers reports full screen and the caller is
     * not asking for immersive mode.
     */
    private boolean neitherImmersiveNorFullScreen(boolean isImmersive) {
        return !FullscreenManager.isInFullScreen()
                && !VideoPlayManager.instance().isInFullScreenMode()
                && !DefaultFullScreenManager.isInFullScreen() && !isImmersive;
    }

    private void setAttributes(@NonNull Activity activity) {
        // for android P or higher
        if (!isBuildLowerThanP() && ProductDataUtils.isCrossPackage(activity)) {
            WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
            // Short-edges mode lets content reach into the cutout area only while immersive is on
            // and the notch check wants the status bar; every other case restores the default mode
            // so layouts do not stay under the cutout.
            if (mIsImmersive && NotchManager.shouldShowStatusBar(activity)) {
                attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            } else {
                attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            }
            activity.getWindow().setAttributes(attr);
        }
    }

    public boolean isImmersive() {
        return mIsImmersive;
    }

    public boolean isImmersiveButNotSupport() {
        return mIsImmersiveButNotSupport;
    }

    /**
     * True only when both the H5 hide flag and the one-shot flag are set.
     */
    public boolean isImmersiveWithOneShot() {
        return isStatusBarHideByH5 && isOneShotStatus;
    }

    public boolean isStatusBarHideByH5() {
        return isStatusBarHideByH5;
    }

    public boolean isStatusBarTextBlackByH5() {
        return isStatusBarTextBlackByH5;
    }

    public void setImmersive(@NonNull Activity activity, boolean isImmersive) {
        // The status bar is shown only if the notch check allows it, the page is not fully
        // covered, and either the activity is a popup push activity or no full-screen or immersive
        // state applies; for example, on Android P or later with isImmersive true and no popup,
        // this test fails and the next branch hides the bar and sets mIsImmersive.
        if (NotchManager.shouldShowStatusBar(activity)
                && (PushNewsFeedManager.isPopupPushActivity(activity) || neitherImmersiveNorFullScreen(isImmersive))
                && !isCovered()) {
            // leave immersive mode
            StatusBarUtil.showStatusBar(activity);
            mIsImmersive = false;
            mIsImmersiveButNotSupport = false;
        } else if (isImmersive) {
            // enter immersive mode
            if (isBuildLowerThanP()) {
                // do not support immersive for android version less than P
                mIsImmersive = false;
                mIsImmersiveButNotSupport = true;
            } else {
                StatusBarUtil.hideStatusBar(activity);
                mIsImmersive = true;
                mIsImmersiveButNotSupport = false;
            }
        } else {
            // Reached when the bar must not be shown, for instance while a full-screen manager is
            // active, so it is hidden without counting as immersive.
            StatusBarUtil.hideStatusBar(activity);
            mIsImmersive = false;
            mIsImmersiveButNotSupport = false;
        }

        // Runs after the flags are updated because setAttributes reads mIsImmersive to pick the
        // cutout mode.
        setAttributes(activity);
    }

    public void setOneShotStatus(boolean isOneShotStatus) {
        this.isOneShotStatus = isOneShotStatus;
    }

    public void setStatusBarHideByH5(boolean isStatusBarHideByH5) {
        this.isStatusBarHideByH5 = isStatusBarHideByH5;
    }

    public void setStatusBarTextBlackByH5(boolean statusBarTextBlackByH5) {
        isStatusBarTextBlackByH5 = statusBarTextBlackByH5;
    }
}
