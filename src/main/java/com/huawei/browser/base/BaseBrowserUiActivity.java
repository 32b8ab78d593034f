/*
 * Keeps a shared UiChangeViewModel in step with the window and turns the view model's UI events
 * into activity work. On create, resume, configuration change and multi-window change,
 * updateLayout recomputes the fold, landscape, pad-facade, freeform and status bar flags and
 * writes them as LiveData values for views to observe. In the other direction, observers on
 * UiChangeLiveData start activities with or without result callbacks, run file choosers behind a
 * permission request, prompt for permissions, queue dialogs through the prompt window manager,
 * move focus, finish the activity or exit the app. The view model must be obtained in onCreate
 * before any of this runs, since nearly every method reads uiChangeViewModel. Subclasses fill in
 * the empty hook methods near the end, which updateLayout and the event observers call.
 */
package com.huawei.browser.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.DarkModeManager;
import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.databinding.ViewModelUtil;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.floatwindow.PromptWindow;
import com.huawei.browser.floatwindow.PromptWindowManager;
import com.huawei.browser.floatwindow.PromptWindowManagerImpl;
import com.huawei.browser.log.Logger;
import com.huawei.browser.permission.PermissionManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.ModuleReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.tab.widget.DialogInfo;
import com.huawei.browser.utils.BrowserPermissionUtils;
import com.huawei.browser.utils.HiVisionScanUtils;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.OrientationUtil;
import com.huawei.browser.utils.ProcessUtil;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.common.base.utils.ApInterfaceFacade;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseAppCompatActivity;
import com.huawei.hicloud.framework.utils.ActivityWindowModeUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.FoldScreenUtil;
import com.huawei.hicloud.framework.utils.HwActionBarExUtil;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.PermissionUtil;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.UIUtils;

public abstract class BaseBrowserUiActivity extends BaseAppCompatActivity {
    private static final String TAG = "BaseBrowserUiActivity";

    private static final String KEY_NAVIGATION_BAR_STATUS = "navigationbar_is_min";

    /**
     * Ratio of app window width to real screen width that a pad-facade window in multi-window mode
     * must exceed to keep counting as pad facade; see checkIsWindowMoreThanHalfScreen.
     */
    private static final float MULTI_SCREEN_HALF_SCAN = 0.45f;

    /**
     * Font scale that must be exceeded to set isSupperFontScale; 1.5 sets it, 1.45 itself does
     * not.
     */
    private static final float MAX_NORMAL_SYSTEM_FONT_SCALE = 1.45f;

    /**
     * Font scale at or above which isSupperFontScaleMax is set, so 3.2 itself counts.
     */
    private static final float MAX_SYSTEM_FONT_SCALE = 3.2f;

    /**
     * Read once in onCreate; when false, onConfigurationChanged returns before the fold state
     * report.
     */
    protected boolean mIsFoldableDevice;

    /**
     * Pad-facade state sampled in onCreate; updateLayout recomputes the value it publishes and
     * never writes back here.
     */
    public boolean mLastPadFacadeState;

    protected UiChangeViewModel uiChangeViewModel;

    /**
     * Last fold expansion state seen, so the fold report in onConfigurationChanged fires only when
     * the state actually changes.
     */
    private boolean mLastFoldableState;

    /**
     * Tracks whether the translucent overlay is present, so add and remove each act at most once
     * per state change.
     */
    private boolean mHasTranslucentView = false;

    /**
     * notch manager with ActionBar.
     */
    @Nullable
    private View mRootViewWithActionBar;

    /**
     * update night mode event handler.
     */
    @Nullable
    private Dispatcher.Handler mUpdateNightModeHandler;

    /**
     * Owned by this activity and exposed through getPromptWindowManager; dialogs coming from the
     * view model are queued here rather than shown directly.
     */
    @NonNull
    protected final PromptWindowManager promptWindowManager = new PromptWindowManagerImpl();

    /**
     * Builds an intent with an explicit component.
     *
     * @param intent intent
     * @param clz clz
     * @return the intent, or null if neither an intent nor a class is given.
     */
    @Nullable
    private Intent createSafeIntent(@Nullable Intent intent, @Nullable Class<?> clz) {
        // Traced cases: (null, null) gives null; (null, X.class) gives a new explicit intent for
        // X; an intent without a component gets X set on it; an intent that already has a
        // component is returned unchanged and clz is ignored.
        if (intent == null) {
            if (clz == null) {
                Logger.errorLog(TAG, "createSafeIntent intent and clz are null");
                return null;
            }
            return new Intent(getApplicationContext(), clz);
        }

        if (intent.getComponent() == null) {
            if (clz == null) {
                Logger.errorLog(TAG, "createSafeIntent component and clz are null");
                return null;
            }
            // The caller's intent object itself is changed here, not a new one.
            intent.setComponent(new ComponentName(getApplicationContext(), clz));
        }
        return intent;
    }

    /**
     * Recomputes the layout flags from the live window state; called from onResume so changes made
     * while paused are picked up.
     */
    private void resetOrientation() {
        Logger.infoLog(TAG, "resetOrientation");
        final boolean isInMultiWindowMode = MultiWindowUtils.isInMultiWindowMode(this);
        boolean isLandscape = OrientationUtil.isActivityLandscape(this);
        updateLayout(isInMultiWindowMode, isLandscape);
    }

    private void setActionBarBackIcon() {
        final ActionBar actionBar = getActionBarWrapper();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_back);
        }
    }

    /**
     * Sets the status bar color, then the navigation bar color, then the light flag; true selects
     * light navigation bar styling.
     */
    private void setStatusBarAndNavigationBarColor(boolean isLightNavigationBar) {
        setStatustusBarColor();
        initNavigationBarColor();
        StatusBarUtil.setNavigationBarLight(this, isLightNavigationBar);
    }

    /**
     * Replaces only the top padding and keeps the other three sides as they are.
     */
    private void setViewPaddingTop(@NonNull View view, int topPadding) {
        int l = view.getPaddingLeft();
        int r = view.getPaddingRight();
        int b = view.getPaddingBottom();
        view.setPadding(l, topPadding, r, b);
    }

    private void startFileChooser(final UiChangeViewModel.ActivityRequest param) {
        final Action1 callback = param.getCallback();
        // Both an intent and a callback are required; if either is missing nothing runs and the
        // callback is never called.
        if (param.getIntent() == null || callback == null) {
            Logger.errorLog(TAG, "startFileChooser intent or callback is null!");
            return;
        }
        try {
            Logger.infoLog(TAG, "startFileChooser: need to request permissions");
            BrowserPermissionUtils.requestPermissionIfNecessary(this, result -> {
                // Counts as granted only when both the forbidden list and the not-granted list are
                // empty; then the chooser intent runs and its result goes to the callback.
                if (result.getForbadePermissions().size() <= 0 && result.getNotGrantedPermissions().size() <= 0) {
                    startActivityForResult(param.getIntent()).thenAccept(callback::call);
                } else {
                    Logger.errorLog(TAG, "startFileChooser: failed to request necessary permissions");
                    // When permissions are refused, the default intent is the fallback; without
                    // one the callback receives null, so the caller is always answered.
                    if (param.getDefaultIntent() != null) {
                        Logger.infoLog(TAG, "startFileChooser: use default intent");
                        startActivityForResult(param.getDefaultIntent()).thenAccept(callback::call);
                    } else {
                        callback.call(null);
                    }
                }
            }, param.getPermissionList());
        } catch (SecurityException e) {
            // A SecurityException thrown while requesting also ends with a null result.
            Logger.errorLog(TAG, "startFileChooser error");
            callback.call(null);
        }
    }

    /**
     * Derives every window flag in one pass and writes it to the view model; callers pass
     * multi-window and landscape state, and the rest is read from the activity.
     * isFoldScreenExpand, isLargeFoldScreenExpand and isLandscape are written only when they
     * differ from the current value. isInMultiWindowFreeform, isPadFacade and isShowStatusBar are
     * written on every call.
     */
    private void updateLayout(final boolean isInMultiWindowMode, final boolean isLandscape) {
        final int activityWindowMode = ActivityWindowModeUtils.getActivityWindowMode(this);
        // A window mode of 102 sets the flag named isInMultiWindowFreeform, and in that case the
        // notch padding is cleared.
        final boolean isInMultiWindowFreeform = activityWindowMode == 102;
        if (isInMultiWindowFreeform) {
            uiChangeViewModel.setPadding(null);
        }
        uiChangeViewModel.isInMultiWindowFreeform.setValue(isInMultiWindowFreeform);
        HiVisionScanUtils.setInMultiWindowMode(isInMultiWindowFreeform);
        Logger.infoLog(TAG,
                "isInMultiWindowMode: " + isInMultiWindowMode + ", isLandscape:" + isLandscape + ", isInMultiWindowFreeform:" + isInMultiWindowFreeform);

        // The raw pad-facade value feeds the status bar rule below, while the published value is
        // further limited by window width.
        boolean newPadFacadeState = DeviceUtils.isPadFacade(isInMultiWindowFreeform, this);
        uiChangeViewModel.isPadFacade.setValue(checkIsWindowMoreThanHalfScreen(newPadFacadeState));
        boolean isFoldScreenExpansionState = DeviceUtils.isFoldScreenExpansionState(this);
        // Fold expansion counts only outside split and freeform windows.
        final boolean foldExpand = isFoldScreenExpansionState && !isInMultiWindowMode && !isInMultiWindowFreeform;
        if (SafeUnbox.unbox(uiChangeViewModel.isFoldScreenExpand.getValue()) != foldExpand) {
            uiChangeViewModel.isFoldScreenExpand.setValue(foldExpand);
        }
        // Large fold needs both foldExpand and an app window at least 840 wide, in the units
        // getAppWindowWidth returns.
        final boolean largeFoldExpand = UIUtils.getAppWindowWidth(this) >= 840 && foldExpand;
        if (SafeUnbox.unbox(uiChangeViewModel.isLargeFoldScreenExpand.getValue()) != largeFoldExpand) {
            uiChangeViewModel.isLargeFoldScreenExpand.setValue(largeFoldExpand);
        }
        // Landscape is published as false in any multi-window or freeform window, whatever the
        // real orientation.
        final boolean newLandScapeValue = isLandscape && !isInMultiWindowMode && !isInMultiWindowFreeform;
        if (SafeUnbox.unbox(uiChangeViewModel.isLandscape.getValue()) != newLandScapeValue) {
            uiChangeViewModel.isLandscape.setValue(newLandScapeValue);
        }

        // The bar shows when the screen is unfolded or in portrait and the window is not freeform,
        // or whenever pad facade holds. Trace: landscape, folded, not freeform, not pad facade
        // gives false; on a non-EMUI ROM in split mode that is not freeform it is then forced to
        // true.
        boolean isShowStatusBar = ((isFoldScreenExpansionState || !isLandscape) && !isInMultiWindowFreeform) || newPadFacadeState;
        if (EmuiBuildVersion.isEmuiRom()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // before Android Q, multi-window mode also shows the status bar
                isShowStatusBar = isShowStatusBar || isInMultiWindowMode;
            }
        } else if (isInMultiWindowMode && !isInMultiWindowFreeform) {
            isShowStatusBar = true;
        }

        uiChangeViewModel.isShowStatusBar.setValue(isShowStatusBar);
        // The flag is still published when a subclass opts out of the actual bar change.
        if (needUpdateStatusBar()) {
            updateStatusBar(isShowStatusBar);
        }
        updateBrowserStyle();

        // Runs after the flags are set, so the action bar root uses the same split and fold state,
        // and the device-status hook comes last.
        updateRootViewWithActionbar(isInMultiWindowMode, isFoldScreenExpansionState);
        notifyDeviceStatusChanged();
    }

    private void updateRootViewWithActionbar(boolean isInMultiWindowMode, boolean isFoldScreenExpansionState) {
        final View rootView = mRootViewWithActionBar;
        // Does nothing until initNotchManagerWithActionbar has stored a root view.
        if (rootView == null) {
            return;
        }
        Logger.infoLog(TAG, "updateRootViewWithActionbar isFoldScreenExpansionState: " + isFoldScreenExpansionState + ",isHonor: "
                + ProductDataUtils.isHonorPresetPackage(this));
        // Split mode counts only on builds that report smart multi-window support.
        boolean isHuaweiSplitMode = EmuiBuildVersion.isSupportSmartMultiWindow() && isInMultiWindowMode;
        // Only the unfolded split case takes the root view out of full-screen layout; every other
        // case lays it out full screen.
        if (isFoldScreenExpansionState && isHuaweiSplitMode) {
            NotchManager.cancelLayoutFullScreen(this, rootView);
        } else {
            NotchManager.setLayoutFullScreen(this, rootView);
        }

        // Top padding equals the status bar height when NotchManager says the bar shows and the
        // window is not in split mode, else 0; a bar size of 24.7 truncates to 24.
        int rootViewTopPaddingValue = 0;
        if (NotchManager.shouldShowStatusBar(this) && !isHuaweiSplitMode) {
            float statusBarHeight = StatusBarUtil.getStatusBarSize();
            rootViewTopPaddingValue = (int) statusBarHeight;
        }
        setViewPaddingTop(rootView, rootViewTopPaddingValue);
    }

    /**
     * The null check must come first: comparing the Integer with an int unboxes it, which would
     * throw on null. The value is written only when it changes.
     */
    private void updateScreenHeight(final int newValue) {
        if (uiChangeViewModel.screenHeightDp.getValue() == null
                || uiChangeViewModel.screenHeightDp.getValue() != newValue) {
            uiChangeViewModel.screenHeightDp.setValue(newValue);
        }
    }

    /**
     * Same rule as updateScreenHeight, applied to the width.
     */
    private void updateScreenWidth(final int newValue) {
        if (uiChangeViewModel.screenWidthDp.getValue() == null
                || uiChangeViewModel.screenWidthDp.getValue() != newValue) {
            uiChangeViewModel.screenWidthDp.setValue(newValue);
        }
    }

    protected void addTranslucentView() {
        // Skipped when an overlay already exists or the dark theme is on.
        if (mHasTranslucentView || DarkModeManager.isDarkThemeEnabled()) {
            return;
        }
        NightModeUtils.addTranslucentOverlay(this);
        mHasTranslucentView = true;
    }

    /**
     * Returns false whenever pad facade is false and true outside multi-window mode; it reads
     * isMultiWindowMode from the view model, so that value must be current. In multi-window mode
     * the window width is converted with dp2px and divided by the real width: 1000 of 2000 gives
     * 0.5, above 0.45, so true; 800 of 2000 gives 0.4, so false. A real width of 0 returns true
     * before the division.
     */
    protected boolean checkIsWindowMoreThanHalfScreen(boolean newPadFacadeState) {
        if (!newPadFacadeState) {
            return false;
        }
        if (!SafeUnbox.unbox(uiChangeViewModel.isMultiWindowMode.getValue())) {
            return true;
        }
        int windowWidth = UIUtils.dp2px(this, UIUtils.getAppWindowWidth(this));
        int realWidth = UIUtils.getRealScreenWidth(this);
        if (realWidth == 0) {
            return true;
        }
        return ((float) windowWidth / (float) realWidth) > MULTI_SCREEN_HALF_SCAN;
    }

    /**
     * request permissions on versions below Emui_10 when write permission is missing.
     */
    protected void checkPermissionOnResume() {
        // Returns early when isBuildAtLeastO is true or write permission is already held; only
        // otherwise does it call requestPermission, which also asks for location.
        if (EmuiBuildVersion.isBuildAtLeastO()) {
            Logger.infoLog(TAG, "Emui version is bigger than Emui_10, don't need permissions");
            return;
        }

        if (PermissionUtil.checkWritePermission(getApplicationContext())) {
            Logger.infoLog(TAG, "Emui version is smaller than Emui_10 and write permission granted, don't need "
                    + "request permissions");
            return;
        }

        requestPermission();
    }

    /**
     * Order matters here. The activity finishes and the exit is reported first, then the database
     * is closed on the database executor. Only after that promise completes is the process kill
     * posted to the UI thread, so the kill cannot cut off the close.
     */
    protected void exitApplication() {
        finish();
        ModuleReporter.getInstance().reportExit();
        NewsFeedUiSDK.getNewsFeedUiSDK().onAppExit();
        AppExecutors.getInstance().getDb().promise(() -> {
            BrowserDatabase.instance().close();
        }).thenAccept(result -> {
            ThreadUtils.runOnUiThread(ProcessUtil::killProcessShortly);
        });
    }

    @NonNull
    public PromptWindowManager getPromptWindowManager() {
        return promptWindowManager;
    }

    protected void initDialogDataCallBack(@NonNull UiChangeViewModel viewModel) {
        // Each non-null DialogInfo is wrapped and handed to the prompt window manager, which
        // decides when it shows.
        viewModel.getUiChangeLiveData().getShowDialog().observe(this, dialogInfo -> {
            if (dialogInfo == null) {
                return;
            }
            promptWindowManager.show(new DialogPromptWindow(dialogInfo, viewModel, this));
        });

        // A non-null payload only triggers the hideNavigationBarWhenFullscreen hook; its contents
        // are not read.
        viewModel.getUiChangeLiveData().getHideNavigationBar().observe(this, dialogInfo -> {
            if (dialogInfo == null) {
                return;
            }
            hideNavigationBarWhenFullscreen();
        });
    }

    /**
     * Passes the sub-background color to NightModeUtils.setStatusBarColor; called right after
     * setStatustusBarColor in setStatusBarAndNavigationBarColor.
     */
    protected void initNavigationBarColor() {
        NightModeUtils.setStatusBarColor(this, getColor(R.color.emui_color_subbg));
    }

    /**
     * Both calls report padding through uiChangeViewModel.setPadding, so the view model must
     * already exist.
     */
    protected void initNotchManager(View view) {
        NotchManager.setLayoutParams(this, view, uiChangeViewModel::setPadding);
        NotchManager.notchByRotation(this, uiChangeViewModel::setPadding);
    }

    protected void initNotchManagerWithActionbar(View view, boolean isApUsed) {
        // A null view is logged and ignored, leaving any earlier root view in place.
        if (view == null) {
            Logger.errorLog(TAG, "initNotchManagerWithActionbar root view is null!");
            return;
        }
        // The view is stored for updateRootViewWithActionbar even when isApUsed sends cutout
        // handling to ApInterfaceFacade instead of the notch manager.
        mRootViewWithActionBar = view;
        if (isApUsed) {
            ApInterfaceFacade.setLayoutInDisplayCutoutMode(getApplicationContext(), getWindow());
        } else {
            initNotchManager(view);
        }
    }

    protected void initTranslucentView() {
        // The overlay is added only when night mode is on, the dark theme is off and none exists
        // yet; the bar colors below are set in every case.
        if (NightModeUtils.isNightModeEnabled() && !DarkModeManager.isDarkThemeEnabled() && !mHasTranslucentView) {
            NightModeUtils.addTranslucentOverlay(this);
            mHasTranslucentView = true;
        }
        setStatusBarAndNavigationBarColor(!NightModeUtils.isNightModeActive());
    }

    /**
     * Wires the view model's UI events to this activity, with each observer bound to this
     * activity's lifecycle; null payloads are logged and dropped.
     */
    protected void initUiChangeLiveDataCallBack(@NonNull UiChangeViewModel viewModel) {
        initDialogDataCallBack(viewModel);
        // This event and the for-result event both go through startActivity, which takes the
        // result path whenever the request carries a callback.
        viewModel.getUiChangeLiveData().getStartActivity().observe(this, activityRequest -> {
            if (activityRequest == null) {
                Logger.errorLog(TAG, "getStartActivityEvent params is null!");
                return;
            }
            startActivity(activityRequest);
        });
        viewModel.getUiChangeLiveData().getStartActivityForResultWithIntent().observe(this, activityRequest -> {
            if (activityRequest == null) {
                Logger.errorLog(TAG, "getStartActivityForResultIntentEvent params is null!");
                return;
            }
            // This path skips createSafeIntent, so the intent is launched exactly as given.
            startActivityWithNoClass(activityRequest);
        });
        viewModel.getUiChangeLiveData().getStartActivityForResult().observe(this, activityRequest -> {
            if (activityRequest == null) {
                Logger.errorLog(TAG, "getStartActivityForResultEvent params is null!");
                return;
            }
            startActivity(activityRequest);
        });

        viewModel.getUiChangeLiveData().getStartFileChooser().observe(this, activityRequest -> {
            if (activityRequest == null) {
                Logger.errorLog(TAG, "getStartFileChooserForResultEvent params is null!");
                return;
            }

            startFileChooser(activityRequest);
        });

        viewModel.getUiChangeLiveData().getStartActivityIfNeeded().observe(this, intent -> {
            if (intent == null) {
                Logger.errorLog(TAG, "getStartActivityIfNeededEvent params is null!");
                return;
            }
            try {
                // Request code -1 asks for no result; launch failures are logged and swallowed so
                // the observer stays registered.
                startActivityIfNeeded(intent, -1);
            } catch (ActivityNotFoundException e) {
                Logger.errorLog(TAG, "startActivityIfNeeded ANFE: " + e.getMessage());
            } catch (Exception e) {
                Logger.errorLog(TAG, "startActivityIfNeeded Exception: " + e.getMessage());
            }
        });

        viewModel.getUiChangeLiveData().getRequestPermission().observe(this, permissionRequest -> {
            if (permissionRequest == null || permissionRequest.getCallback() == null) {
                Logger.errorLog(TAG, "getPermissionForResultEvent params or callback is null!");
                return;
            }
            // Disk reads are allowed under strict mode only while the permission request is being
            // set up.
            try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
                BrowserPermissionUtils.requestPermissionIfNecessary(this, result -> {
                    // Any forbidden permission answers false; otherwise any granted permission
                    // answers true; if both lists are empty the callback is never called. Both
                    // answers carry Activity.RESULT_CANCELED as the code.
                    if (!result.getForbadePermissions().isEmpty()) {
                        permissionRequest.getCallback().call(new Promise.Result<>(Activity.RESULT_CANCELED, false));
                    } else if (!result.getGrantedPermissions().isEmpty()) {
                        permissionRequest.getCallback().call(new Promise.Result<>(Activity.RESULT_CANCELED, true));
                    }
                }, permissionRequest.getPermissions());
            }
        });
        // 关闭退出浏览器
        viewModel.getUiChangeLiveData().getFinishAndExitApplication().observe(this, unused -> exitApplication());

        viewModel.getUiChangeLiveData().getUrlBarRequestFocus().observe(this, this::urlBarRequestFocus);

        viewModel.getUiChangeLiveData().getFindInPageRequestFocus().observe(this, unused -> findInPageRequestFocus());

        viewModel.getUiChangeLiveData().getFindInPageHideKeyboard().observe(this, unused -> findInPageHideKeyboard());

        viewModel.getUiChangeLiveData().getFinishActivity().observe(this, intent -> {
            Logger.infoLog(TAG, "finishActivity: " + this.getClass().getSimpleName());
            // A null intent just finishes; otherwise result code 0, which is
            // Activity.RESULT_CANCELED, is set with the intent as data before finishing.
            if (intent == null) {
                finish();
            } else {
                setResult(0, intent);
                finish();
            }
        });

        viewModel.getUiChangeLiveData().getHideKeyboardEvent().observe(this, unused -> UiUtils.hideKeyboardForActivity(this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.infoLog(TAG, "onAttachedToWindow registerContentObserver");
        // Watches the global navigation bar setting so notch padding is recomputed when it
        // changes; onDetachedFromWindow removes this registration.
        getContentResolver().registerContentObserver(
                Settings.Global.getUriFor(KEY_NAVIGATION_BAR_STATUS),
                false, mNavigationContentObserver);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Order: notch padding, screen metrics, screen size values, layout flags, then the
        // subclass hook. The hook receives portrait whenever the window is in multi-window mode.
        super.onConfigurationChanged(newConfig);
        int orientation = OrientationUtil.getCurrentOrientation(this);
        boolean isInMultiWindowMode = MultiWindowUtils.isInMultiWindowMode(this);
        Logger.infoLog(TAG, "onConfigurationChanged: " + orientation + ", " + isInMultiWindowMode);
        NotchManager.notchByRotation(this, uiChangeViewModel::setPadding);
        ViewLayoutUtils.getScreenMetrics();
        updateScreenWidth(newConfig.screenWidthDp);
        updateScreenHeight(newConfig.screenHeightDp);
        updateLayout(isInMultiWindowMode, orientation == Configuration.ORIENTATION_LANDSCAPE);
        onConfigurationChanged(newConfig, isInMultiWindowMode ? Configuration.ORIENTATION_PORTRAIT : orientation);
        if (!mIsFoldableDevice) {
            return;
        }
        boolean isExpanded = FoldScreenUtil.isFoldableScreenExpand(this);
        // Event 437 is reported with status "0" when expanded and "1" when folded, only when the
        // state differs from the last one recorded.
        if (isExpanded != mLastFoldableState) {
            EventReporter.getInstance().reportEvent(437,
                    new MetricsDataModel.StatusData(isExpanded ? "0" : "1"));
            mLastFoldableState = isExpanded;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.infoLog(TAG, "onCreate: " + this.getClass().getSimpleName());
        // The cutout mode is set before anything else, and the view model is obtained before the
        // observers and flags that read it.
        ApInterfaceFacade.setLayoutInDisplayCutoutMode(getApplicationContext(), getWindow());
        uiChangeViewModel = ViewModelUtil.obtainViewModel(this, UiChangeViewModel.class,
                () -> new UiChangeViewModel(getApplication()));
        initUiChangeLiveDataCallBack(uiChangeViewModel);

        // load night mode data
        uiChangeViewModel.systemDarkMode.setValue(DarkModeManager.isDarkThemeEnabled());

        // Pad-facade and fold state are sampled once here and serve as the baselines for later
        // change checks.
        mLastPadFacadeState = DeviceUtils.isPadFacade(this);
        mIsFoldableDevice = FoldScreenUtil.isFoldable();
        if (mIsFoldableDevice) {
            mLastFoldableState = FoldScreenUtil.isFoldableScreenExpand(this);
        }
        uiChangeViewModel.isPadFacade.setValue(checkIsWindowMoreThanHalfScreen(mLastPadFacadeState));
        boolean isMultiWindowMode = MultiWindowUtils.isInMultiWindowMode(this);
        uiChangeViewModel.isMultiWindowMode.setValue(isMultiWindowMode);
        HiVisionScanUtils.setInMultiWindowMode(isMultiWindowMode);
        initTranslucentView();
        setActionBarBackground();
        setActionBarBackIcon();
        changSystemFontScale();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Applies the split action bar background each time the options menu is built.
        setSplitBackgroundDrawable();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.infoLog(TAG, "onDestroy: " + this.getClass().getSimpleName());
    }

    @Override
    public void onDetachedFromWindow() {
        // Removes the observer registered in onAttachedToWindow.
        if (mNavigationContentObserver != null) {
            Logger.infoLog(TAG, "onDetachedFromWindow unregisterContentObserver");
            getContentResolver().unregisterContentObserver(mNavigationContentObserver);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        // The flag is set before super, so when the one-argument callback follows it skips its own
        // update and the change is handled once, here, with the supplied configuration.
        hasMultiWindowNewConfig = true;
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        updateMultiWindowModeChanged(isInMultiWindowMode, newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.infoLog(TAG, "onResume: " + this.getClass().getSimpleName());
        // Restores the saved orientation if the subclass allows it, then recomputes the layout
        // flags for the resumed window.
        rotateByOrientationSetting();
        resetOrientation();
    }

    protected void registerUpdateNightModeListener(@NonNull Dispatcher.Handler handler) {
        // The handler is stored so unregisterUpdateNightModeListener can remove it; a second
        // registration replaces the reference, so only the latest handler can be removed that way.
        mUpdateNightModeHandler = handler;
        BrowserDispatcher.getInstance().register(422,
                mUpdateNightModeHandler);
    }

    protected void removeTranslucentView() {
        // Does nothing when no overlay was added, so repeated calls have no effect.
        if (!mHasTranslucentView) {
            return;
        }
        NightModeUtils.removeTranslucentOverlay(this);
        mHasTranslucentView = false;
    }

    protected void requestPermission(boolean isRequestLocation) {
        // Posted to the UI thread, so callers on any thread can use it.
        ThreadUtils.postOnUiThread(() -> {
            PermissionManager.getInstance(this).requestPermissions(isRequestLocation);
        });
    }

    protected void rotateByOrientationSetting() {
        int orientation = OrientationUtil.getSavedOrientationMode();
        // canRotateByOrientation lets a subclass refuse the saved orientation mode.
        if (canRotateByOrientation(orientation)) {
            OrientationUtil.restoreOrientationMode(this);
        }
    }

    protected void setActionBarBackground() {
        android.app.ActionBar actionBar = getActionBar();
        int color = getColor(R.color.emui_color_subbg);
        HwActionBarExUtil.setActionbarBackground(actionBar, color);
    }

    protected void setMetaDataTheme() {
        // getIdentifier returns 0 for an unknown style, so the Honor theme is tried first on Honor
        // ROMs, the EMUI theme next, and the theme is left unchanged if neither resolves.
        int honorThemeId = 0;
        if (RomUtils.isHonor()) {
            honorThemeId = getResources().getIdentifier("androidhnext:style/Theme.Magic.NoActionBar", null, null);
        }
        int themeId = honorThemeId;
        if (themeId == 0) {
            Logger.infoLog(TAG, "not honor theme, try to get emui theme. ");
            themeId = getResources().getIdentifier("androidhwext:style/Theme.Emui.NoActionBar", null, null);
        }
        Logger.infoLog(TAG, "setMetaDataTheme, themeId = " + themeId);
        if (themeId != 0) {
            setTheme(themeId);
        }
    }

    protected void setSplitBackgroundDrawable() {
        final boolean isCrossPackage = ProductDataUtils.isCrossPackage(getApplicationContext());
        // Returns early below Android P unless the package is a cross package; a missing action
        // bar is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && !isCrossPackage) {
            return;
        }
        android.app.ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setSplitBackgroundDrawable(new ColorDrawable(getColor(R.color.emui_color_subbg)));
        }
    }

    protected void setStatustusBarColor() {
        NightModeUtils.updateStatusBarColor(this, getColor(R.color.emui_color_subbg));
    }

    public void startActivity(final UiChangeViewModel.ActivityRequest param) {
        final Class<?> cls = param.getActivityClass();
        // A null intent from createSafeIntent ends the call, having already been logged there.
        final Intent intent = createSafeIntent(param.getIntent(), cls);

        if (intent == null) {
            return;
        }

        final Action1 callback = param.getCallback();
        // With a callback, the intent is launched for a result and the result is passed on;
        // without one it is launched plainly.
        if (callback != null) {
            startActivityForResult(intent).thenAccept(result -> callback.call(result));
        } else {
            startActivity(intent);
        }
    }

    /**
     * Works like startActivity, except the request intent is used exactly as given, with no
     * explicit component added; a null intent is logged and dropped.
     */
    public void startActivityWithNoClass(final UiChangeViewModel.ActivityRequest param) {
        final Intent intent = param.getIntent();
        if (intent == null) {
            Logger.errorLog(TAG, "intent is null");
            return;
        }

        final Action1 callback = param.getCallback();
        if (callback != null) {
            startActivityForResult(intent).thenAccept(result -> callback.call(result));
        } else {
            startActivity(intent);
        }
    }

    protected void unregisterUpdateNightModeListener() {
        // Does nothing when no handler is stored; clearing the reference makes a second call a
        // no-op.
        if (mUpdateNightModeHandler == null) {
            return;
        }
        BrowserDispatcher.getInstance().unregister(422,
                mUpdateNightModeHandler);
        mUpdateNightModeHandler = null;
    }

    /**
     * Shared by both multi-window callbacks. It publishes the new mode, refreshes notch padding
     * and layout flags, then calls the hook with portrait whenever the window is in multi-window
     * mode.
     */
    public void updateMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        uiChangeViewModel.isMultiWindowMode.setValue(isInMultiWindowMode);
        HiVisionScanUtils.setInMultiWindowMode(isInMultiWindowMode);
        int orientation = OrientationUtil.getCurrentOrientation(this);
        Logger.infoLog(TAG, "onMultiWindowModeChanged: " + isInMultiWindowMode + ", " + orientation);
        NotchManager.notchByRotation(this, uiChangeViewModel::setPadding);
        updateLayout(isInMultiWindowMode, orientation == Configuration.ORIENTATION_LANDSCAPE);
        onConfigurationChanged(newConfig, isInMultiWindowMode ? Configuration.ORIENTATION_PORTRAIT : orientation);
    }

    /**
     * Called from updateLayout only when needUpdateStatusBar returns true.
     */
    protected void updateStatusBar(boolean isShowStatusBar) {
        if (isShowStatusBar) {
            StatusBarUtil.showStatusBar(this);
        } else {
            StatusBarUtil.hideStatusBar(this);
        }
    }

    protected void requestPermission() {
        // Used by checkPermissionOnResume and passes true, the same flag
        // requestPermission(boolean) forwards for location.
        ThreadUtils.postOnUiThread(() -> PermissionManager.getInstance(this).requestPermissions(true));
    }

    /**
     * Set by the two-argument multi-window callback and cleared here by the one-argument one.
     */
    private boolean hasMultiWindowNewConfig;

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        // When the flag is set, the update already ran in the two-argument callback, so only super
        // runs; otherwise the current resources configuration is used.
        if (hasMultiWindowNewConfig) {
            hasMultiWindowNewConfig = false;
            super.onMultiWindowModeChanged(isInMultiWindowMode);
            return;
        }

        super.onMultiWindowModeChanged(isInMultiWindowMode);
        Configuration config = getResources().getConfiguration();
        updateMultiWindowModeChanged(isInMultiWindowMode, config);
    }

    /**
     * The default allows every saved orientation mode; subclasses override it to block restoring
     * one.
     */
    protected boolean canRotateByOrientation(int orientation) {
        return true;
    }

    /**
     * Called for each find-in-page hide-keyboard event.
     */
    protected void findInPageHideKeyboard() {
    }

    /**
     * Called for each find-in-page focus event.
     */
    protected void findInPageRequestFocus() {
    }

    /**
     * Called for each non-null hide-navigation event.
     */
    public void hideNavigationBarWhenFullscreen() {
    }

    /**
     * Return false to stop updateLayout from showing or hiding the status bar.
     */
    protected boolean needUpdateStatusBar() {
        return true;
    }

    /**
     * Called at the end of every updateLayout pass.
     */
    protected void notifyDeviceStatusChanged() {
    }

    /**
     * Receives portrait whenever the window is in multi-window mode, regardless of the real
     * orientation.
     */
    protected void onConfigurationChanged(Configuration newConfig, int orientation) {
    }

    public void permissionGranted() {
    }

    /**
     * Called from updateLayout after the status bar update.
     */
    protected void updateBrowserStyle() {
    }

    /**
     * Receives the delay carried by the url bar focus event.
     */
    protected void urlBarRequestFocus(int delay) {
    }

    public interface RequestPermissionCallBack {
        void granted();
    }

    /**
     * Adapts a DialogInfo to the prompt window queue, so the manager decides when it shows and
     * hears its show and dismiss.
     */
    private static class DialogPromptWindow implements PromptWindow {
        private final BaseActivity activity;

        private final UiChangeViewModel viewModel;

        private final DialogInfo wrapper;

        public DialogPromptWindow(@NonNull DialogInfo wrapper, @NonNull UiChangeViewModel viewModel,
                @NonNull BaseActivity activity) {
            this.wrapper = wrapper;
            this.viewModel = viewModel;
            this.activity = activity;
        }

        private static void notifyDismiss(Action0 dismissAction, PromptWindowStateListener listener) {
            // The wrapped dialog's own action runs before the listener hears of the dismiss.
            if (dismissAction != null) {
                dismissAction.call();
            }
            Logger.infoLog(TAG, "Dialog onDismiss");
            listener.onDismiss();
        }

        private static void notifyShow(Action0 showAction, PromptWindowStateListener listener) {
            // The wrapped dialog's own action runs before the listener hears of the show.
            if (showAction != null) {
                showAction.call();
            }
            Logger.infoLog(TAG, "Dialog onShow");
            listener.onShow();
        }

        private void showDialog(@NonNull UiChangeViewModel viewModel, @NonNull DialogInfo wrapper) {
            // A fake dialog raises fakeDialogShow and is drawn through the view model's
            // fakeDialogInfo; a real dialog is shown with customShow, and a null one shows
            // nothing.
            if (wrapper.isFakeDialog()) {
                viewModel.fakeDialogShow.setValue(true);
                viewModel.fakeDialogInfo.showFakeDialog(wrapper.getFakeDialogAdapter(), activity);
            } else {
                BrowserDialog dialog = wrapper.getDialog();
                if (dialog != null) {
                    dialog.customShow(activity);
                }
            }
        }

        @Override
        public void cancel() {
            wrapper.cancel();
        }

        @Override
        public void dismiss() {
            wrapper.dismiss();
        }

        @NonNull
        @Override
        public Priority getPriority() {
            return Priority.HIGH;
        }

        @Override
        public int getType() {
            // The manager receives 5 for a fake dialog and 4 for a real one.
            return wrapper.isFakeDialog() ? 5 : 4;
        }

        @Override
        public void setStateListener(@NonNull final PromptWindowStateListener listener) {
            // The existing dismiss and show actions are captured before being replaced and then
            // chained, so they still run. For fake dialogs the dismiss wrapper also clears
            // fakeDialogShow before the listener is told.
            Action0 dismissAction = wrapper.getOnDismissAction();
            wrapper.setOnDismissAction(() -> {
                if (wrapper.isFakeDialog()) {
                    viewModel.fakeDialogShow.setValue(false);
                }
                notifyDismiss(dismissAction, listener);
            });
            Action0 showAction = wrapper.getOnShowAction();
            wrapper.setOnShowAction(() -> notifyShow(showAction, listener));
        }

        @Override
        public void show() {
            showDialog(viewModel, wrapper);
        }
    }

    /**
     * navigation content observer.
     */
    private final ContentObserver mNavigationContentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // Any change to the watched navigation bar setting recomputes notch padding.
            NotchManager.notchByRotation(BaseBrowserUiActivity.this, uiChangeViewModel::setPadding);
        }
    };

    private void changSystemFontScale(){
        // Reads the stored system font scale, defaulting to 1.0, and publishes it with two
        // thresholds: 1.5 sets isSupperFontScale true and isSupperFontScaleMax false, while 3.2
        // sets both true. Nothing is written if the view model is not set yet.
        float fontScale = BrowserPreferenceManager.getInstance().getSystemFontScaleFactor(1.0f);
        if(uiChangeViewModel != null){
            uiChangeViewModel.fontScale.setValue(fontScale);
            uiChangeViewModel.isSupperFontScale.setValue(fontScale > MAX_NORMAL_SYSTEM_FONT_SCALE);
            uiChangeViewModel.isSupperFontScaleMax.setValue(fontScale >= MAX_SYSTEM_FONT_SCALE);
        }
    }
}
