/*
 * Base activity for comment screens that writes window and device state into a shared
 * UiChangeViewModel, which layouts and subclasses read. onCreate obtains the view model; onResume,
 * onConfigurationChanged and onMultiWindowModeChanged then recompute layout flags in updateLayout
 * and reapply the requested orientation. Subclasses call the protected helpers (orientation, night
 * mode, font scale, notch, keyboard, system bars) after super.onCreate, because every helper
 * dereferences the view model. If Comments is not initialised, the activity finishes.
 */
package com.huawei.feedskit.comments.activity;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.utils.NightModeUtil;
import com.huawei.feedskit.common.base.utils.ApInterfaceFacade;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.BaseAppCompatActivity;
import com.huawei.hicloud.framework.utils.ActivityWindowModeUtils;
import com.huawei.hicloud.framework.utils.AndroidBug5497Workaround;
import com.huawei.hicloud.framework.utils.DarkModeUtil;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.StatusBarUtil;
import com.huawei.hicloud.log.Logger;

public class BaseCommentActivity extends BaseAppCompatActivity {
    private static final String TAG = "CommentBaseActivity";

    protected UiChangeViewModel uiChangeViewModel;

    /**
     * Until setOrientationMode is called the system picks the orientation.
     */
    private int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    @TargetApi(Build.VERSION_CODES.O)
    private void disableAutoFill() {
        // The runtime check, and not just @TargetApi, keeps devices below O from calling the
        // O-only API; the flag also excludes all descendant views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }

    private void resetOrientation() {
        Logger.i(TAG, "resetOrientation");
        // Orientation is read from the application context's configuration, not the activity's.
        boolean isLandscape = getApplicationOrientation() == Configuration.ORIENTATION_LANDSCAPE;
        boolean inMultiWindowMode = MultiWindowUtils.isInMultiWindowMode(BaseCommentActivity.this);
        updateLayout(inMultiWindowMode, isLandscape);
    }

    private void setSavedOrientationMode(int mode) {
        // Only portrait, sensor landscape and unspecified are applied; any other mode is logged,
        // and the current requested orientation stays.
        if (mode == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (mode == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (mode == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            Logger.w(TAG, "setSavedOrientationMode not support mode: " + mode);
        }
    }

    /**
     * Example: phone, portrait, single window: isLandscape is false, isLandscapeVisible is true
     * and the status bar shows. Phone in landscape with no expanded fold: isLandscapeVisible is
     * false, so the status bar is hidden on both ROM paths. On non-EMUI, multi-window without
     * free-form always shows it.
     */
    private void updateLayout(boolean multiWindow, boolean isLandscape) {
        // setValue(true) notifies observers on every call, even when the value was already true.
        uiChangeViewModel.isLayoutChange.setValue(true);
        uiChangeViewModel.isMultiWindowMode.setValue(multiWindow);
        boolean isPad = DeviceUtils.isPadFacade(multiWindow, this);
        uiChangeViewModel.isPadFacade.setValue(isPad);
        int activityWindowMode = ActivityWindowModeUtils.getActivityWindowMode(this);
        boolean inMultiWindowFreeForm = false;
        // 102: free-form window mode
        if (activityWindowMode == 102) {
            inMultiWindowFreeForm = true;
        }
        uiChangeViewModel.isInMultiWindowFreeForm.setValue(inMultiWindowFreeForm);
        // && binds before ||: a pad always gets the landscape layout; otherwise only real
        // landscape outside multi-window does.
        uiChangeViewModel.isLandscape.setValue(isPad || isLandscape && !multiWindow);
        // Groups as ((fold expanded || portrait) && not free-form) || pad.
        boolean isLandscapeVisible = (DeviceUtils.isFoldScreenExpansionState(
                BaseCommentActivity.this) || !isLandscape) && !inMultiWindowFreeForm
                || isPad;
        boolean isStatusBarVisible = false;
        if (EmuiBuildVersion.isEmuiRom()) {
            // On EMUI below Q, multi-window forces the status bar on; from Q on, only
            // isLandscapeVisible counts.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                isStatusBarVisible = isLandscapeVisible || multiWindow;
            } else {
                isStatusBarVisible = isLandscapeVisible;
            }
        } else {
            isStatusBarVisible = !multiWindow || inMultiWindowFreeForm ? isLandscapeVisible
                    : true;
        }
        uiChangeViewModel.isShowStatusBar.setValue(isStatusBarVisible);
        // Notch padding is recomputed for the current rotation; a null detector leaves the
        // existing padding.
        NotchManager.notchByRotation(BaseCommentActivity.this,
                notchAreaDetector -> {
                    if (notchAreaDetector != null) {
                        uiChangeViewModel.setPadding(notchAreaDetector);
                    }
                });
    }

    private void updateOrientationMode() {
        // Pads and expanded foldables use the global orientation setting from Comments; other
        // devices use the mode last passed to setOrientationMode.
        boolean isFixOrientation =
                DeviceUtils.isPadFacade(this) || DeviceUtils.isAppFoldScreenExpand(this);
        if (isFixOrientation) {
            setSavedOrientationMode(Comments.instance().getScreenOrientationMode());
        } else {
            setRequestedOrientation(screenOrientation);
        }
    }

    protected void setFontSizeScaleFactor(float fontSizeScaleFactor) {
        // Zero and negative factors are logged and ignored, leaving the previous value.
        if (Float.compare(fontSizeScaleFactor, 0) <= 0) {
            Logger.w(TAG, "fontSizeScaleFactor is illegal");
            return;
        }
        uiChangeViewModel.fontSizeScaleFactor.setValue(fontSizeScaleFactor);
    }

    protected void initKeyBoardObserver() {
        initKeyBoardObserver(true, false);
    }

    protected void initKeyBoardObserver(boolean needPaddingWhenLandscape,
            boolean isFullScreen) {
        new AndroidBug5497Workaround(this, new AndroidBug5497Workaround.KeyboardObserver() {
            @Override
            public boolean canResizeContent() {
                // The content is not resized only in multi-window while the application is in
                // portrait.
                if (!MultiWindowUtils.isInMultiWindowMode(BaseCommentActivity.this)
                        || getApplicationOrientation()
                        != Configuration.ORIENTATION_PORTRAIT) {
                    return true;
                }
                return false;
            }

            @Override
            public void onKeyboardVisibility(boolean isShow, int keyboardHeight) {
                uiChangeViewModel.isKeyBoardShown.setValue(isShow);
                // The keyboard height becomes the bottom margin, so the layout lifts by that many
                // pixels while the keyboard shows.
                uiChangeViewModel.bottomMargin.setValue(keyboardHeight * 1.0f);
            }
        }, needPaddingWhenLandscape).setStatusBarVisible(isFullScreen);
    }

    /**
     * Empty hook for subclasses, called after updateLayout; in multi-window it receives 1 instead
     * of the real orientation.
     */
    protected void onConfigurationChanged(Configuration newConfig, int orientation) {
    }

    protected void addTranslucentView(BaseAppCompatActivity activity) {
        boolean isNightMode = SafeUnbox.unbox(uiChangeViewModel.isNightMode.getValue());
        // The overlay is added only when the app is in night mode but the system is not in dark
        // mode.
        if (isNightMode && !DarkModeUtil.isSystemDarkMode(activity)) {
            NightModeUtil.initTranslucentView(activity);
        }
    }

    public int getApplicationOrientation() {
        return getApplicationContext().getResources().getConfiguration().orientation;
    }

    protected void initNotchManager(View rootView) {
        // Sets notch-aware layout params on the root view, then also applies padding for the
        // current rotation.
        NotchManager.setLayoutParams(this, rootView, notchAreaInfo -> {
            if (notchAreaInfo != null) {
                uiChangeViewModel.setPadding(notchAreaInfo);
            }
        });

        NotchManager.notchByRotation(BaseCommentActivity.this,
                notchAreaDetector -> {
                    if (notchAreaDetector != null) {
                        uiChangeViewModel.setPadding(notchAreaDetector);
                    }
                });
    }

    protected void setNightMode(boolean triggerDarkMode) {
        uiChangeViewModel.isNightMode.setValue(triggerDarkMode);
    }

    protected void setOrientationMode(int mode) {
        this.screenOrientation = mode;
        updateOrientationMode();
    }

    protected void updateSystemUi(Context context, boolean isNightMode) {
        updateSystemUi(context, isNightMode, true);
    }

    protected void updateSystemUi(Context context, boolean isNightMode, boolean isTranslucent) {
        boolean isBrightStyle = true;
        boolean isLight = true;
        int color;
        // Either app night mode or system dark mode chooses the night toolbar color and a
        // dark-style status bar.
        if (isNightMode || DarkModeUtil.isSystemDarkMode(this)) {
            isBrightStyle = false;
            isLight = false;
            color = ResUtils.getColor(context, R.color.emui_toolbar_bg_night);
        } else {
            color = ResUtils.getColor(context, R.color.emui_toolbar_bg);
        }

        // Translucency is set before the display mode, which then sets the light flag and color.
        if (isTranslucent) {
            StatusBarUtil.setStatusBarTranslucent(BaseCommentActivity.this);
        }
        StatusBarUtil.setSystemUiDisplayMode(this, isLight, color, isBrightStyle);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = getApplicationOrientation();
        boolean inMultiWindowMode = MultiWindowUtils.isInMultiWindowMode(this);
        Logger.i(TAG, "onConfigurationChanged: " + orientation + ", " + inMultiWindowMode);
        // The view model is updated before the subclass hook runs, so the hook reads fresh flags;
        // the requested orientation is reapplied last.
        updateLayout(inMultiWindowMode, orientation == Configuration.ORIENTATION_LANDSCAPE);
        onConfigurationChanged(newConfig, inMultiWindowMode ? 1 : orientation);
        updateOrientationMode();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        // Reads the application's configuration, the same source getApplicationOrientation uses.
        int orientation = getApplication().getResources().getConfiguration().orientation;
        Logger.i(TAG, "onMultiWindowModeChanged: " + isInMultiWindowMode + ", " + orientation);
        updateLayout(isInMultiWindowMode, orientation == Configuration.ORIENTATION_LANDSCAPE);
        onConfigurationChanged(newConfig, isInMultiWindowMode ? 1 : orientation);
        updateOrientationMode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableAutoFill();
        ApInterfaceFacade.setLayoutInDisplayCutoutMode(getApplicationContext(), getWindow());
        // The view model is built with the Application as its constructor argument through the
        // parameterized provider.
        uiChangeViewModel =
                ViewModelParameterizedProvider.of(this).types(Application.class)
                        .with(this.getApplication()).get(UiChangeViewModel.class);
        uiChangeViewModel.initUiChangeLiveDataCallBack(this);

        // finish() does not return from onCreate, so subclass setup after super.onCreate still
        // runs.
        if (!Comments.instance().hasInit()) {
            Logger.i(TAG, "Comments has not inited");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Layout state is recomputed each time the activity returns to the foreground.
        resetOrientation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because onDestroy may run without the view model having been assigned.
        if (uiChangeViewModel != null) {
            uiChangeViewModel.onDestroy();
        }
    }
}
