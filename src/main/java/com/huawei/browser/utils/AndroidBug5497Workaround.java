/*
 * Detects the soft keyboard by measuring the visible height of the content view's first child on
 * every global layout pass. The constructor caches bar heights and the screen's short side, then
 * registers possiblyResizeChildOfContent as the layout listener. Each pass refreshes the short
 * side, filters unchanged heights and phone-portrait selection-menu cases, and stores the new
 * height. It then calls resizeChildOfContent, either directly or 50 ms later on the UI thread.
 * resizeChildOfContent decides visibility and size and passes them to the KeyboardObserver.
 */
package com.huawei.browser.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.ui.BaseAppCompatActivity;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.FoldScreenUtil;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;

import java.lang.ref.WeakReference;

/**
 * Watches layout changes of the content view to detect the soft keyboard and
 * reports its visibility and height to a KeyboardObserver.
 */
public class AndroidBug5497Workaround {
    private static final String TAG = "AndroidBug5497Workaround";
    /**
     * Held weakly; every method that reads it logs and returns early once the activity is gone.
     */
    @NonNull
    private final WeakReference<Activity> activityRef;
    /**
     * First child of android.R.id.content; if it is null, no layout listener is registered and the
     * height checks never run.
     */
    private final View contentChild;
    private final KeyboardObserver keyboardObserver;
    private final InputMethodManager inputMethodManager;
    private final int statusBarHeight;
    private final int navigationBarHeight;
    private final boolean isPadDevice;
    /**
     * Starts at 0 and changes only after a height passes the selection-menu filter.
     */
    private int previousUsableHeight;
    /**
     * Shorter screen side in pixels, refreshed on every layout pass by updateScreenWidth.
     */
    private int screenWidthPx;
    private final boolean isNeedDelay;

    /**
     * Receives soft keyboard changes.
     */
    public interface KeyboardObserver {
        /**
         * Called when the keyboard visibility or height changes.
         *
         * @param isVisible    whether the keyboard is shown
         * @param keyboardSize keyboard height
         */
        void onKeyboardVisibility(boolean isVisible, int keyboardSize);

        /**
         * Whether the content may be resized now.
         *
         * @return true if the content can be resized
         */
        boolean canResizeContent();
    }

    /**
     * Uses the delayed path, so keyboard changes are reported 50 ms after layout.
     */
    public AndroidBug5497Workaround(@NonNull Activity activity, KeyboardObserver keyBoardObserver) {
        this(activity, keyBoardObserver, true);
    }

    public AndroidBug5497Workaround(@NonNull Activity activity, KeyboardObserver keyBoardObserver,
                                    boolean isNeedDelay) {
        this.isNeedDelay = isNeedDelay;
        activityRef = new WeakReference<>(activity);
        keyboardObserver = keyBoardObserver;
        statusBarHeight = StatusBarUtil.getStatusBarHeightPx(activity);
        navigationBarHeight = StatusBarUtil.getNavigationBarHeightPx(activity);
        Configuration configuration = activity.getResources().getConfiguration();
        // The minimum of the width and height in dp gives the short side regardless of
        // orientation.
        screenWidthPx = DensityUtil.dpToPx(Math.min(configuration.screenWidthDp, configuration.screenHeightDp));
        isPadDevice = DeviceUtils.isPadDevice(activity);
        Logger.debugLog(TAG, "statusBarHeight: " + statusBarHeight + ", NavigationBarHeight: " + navigationBarHeight
                + ", ScreenWidthPx: " + screenWidthPx);
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentChild = content.getChildAt(0);
        if (contentChild == null) {
            Logger.errorLog(TAG, "mChildOfContent is null!");
        } else {
            contentChild.getViewTreeObserver().
                    addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        }
        inputMethodManager = (InputMethodManager) AppContextHolder.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Visible frame height minus the action bar; for example, a frame from 80 to 2340 with a
     * 150-pixel bar gives 2110.
     */
    private int computeUsableHeight() {
        Rect rect = new Rect();
        contentChild.getWindowVisibleDisplayFrame(rect);
        return (rect.bottom - rect.top) - getActionBarHeight();
    }

    /**
     * Returns 0 when the activity is gone or has no action bar; BaseAppCompatActivity is read
     * through its own action bar wrapper.
     */
    private int getActionBarHeight() {
        Activity activity = activityRef.get();
        if (activity == null) {
            Logger.warnLog(TAG, "activity is null");
            return 0;
        }
        if (activity instanceof BaseAppCompatActivity) {
            ActionBar actionBar = ((BaseAppCompatActivity) activity).getActionBarWrapper();
            return actionBar != null ? actionBar.getHeight() : 0;
        } else {
            android.app.ActionBar actionBar = activity.getActionBar();
            return actionBar != null ? actionBar.getHeight() : 0;
        }
    }

    private boolean isActivityInFocus() {
        Activity activity = activityRef.get();
        if (activity == null) {
            Logger.errorLog(TAG, "resizeChildOfContent activity null");
            return false;
        }
        if (!activity.hasWindowFocus()) {
            Logger.debugLog(TAG, "Activity is not in focus, noNeed resize");
            return false;
        }
        return true;
    }

    private void resizeChildOfContentAsync(int usableHeightNow, int orientation) {
        resizeChildOfContent(usableHeightNow, orientation);
    }

    /**
     * Runs on each global layout pass, so the equality check below keeps repeated passes at one
     * height from producing repeated notifications.
     */
    private void possiblyResizeChildOfContent() {
        updateScreenWidth();
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow == previousUsableHeight) {
            return;
        }
        int orientation = contentChild.getResources().getConfiguration().orientation;

        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "possiblyResizeChildOfContent: " + usableHeightNow + ", "
                    + screenWidthPx + ", " + previousUsableHeight + ", " + orientation);
        }

        // For example, with a 1080-pixel short side, an 80-pixel status bar and a 120-pixel
        // navigation bar, a usable height of 1000 or 880 counts as a selection menu.
        boolean hasSelectionMenu =
                screenWidthPx - statusBarHeight == usableHeightNow == true
                        || screenWidthPx - statusBarHeight - navigationBarHeight == usableHeightNow == true;
        if (!isPadDevice && orientation == Configuration.ORIENTATION_PORTRAIT && hasSelectionMenu) {
            // 需要处理弹出选择复制、粘贴等控件时高度变化导致的布局异常问题， 该问题只在手机的竖屏模式中需要处理
            Logger.debugLog(TAG, "has selection menu, ignore current resize!");
            // The return comes before previousUsableHeight is updated, so the next pass still
            // compares against the earlier height.
            return;
        }
        // Stored before asking the observer, so a height refused by canResizeContent is not
        // reported later unless it changes again.
        previousUsableHeight = usableHeightNow;
        if (!keyboardObserver.canResizeContent()) {
            return;
        }

        if (isNeedDelay) {
            // The lambda captures the height and orientation measured now; the activity may be
            // gone when it runs, which resizeChildOfContent checks.
            ThreadUtils.postOnUiThreadDelayed(() -> resizeChildOfContentAsync(usableHeightNow,
                    orientation), 50L);
        } else {
            resizeChildOfContent(usableHeightNow, orientation);
        }
    }

    private void resizeChildOfContent(int usableHeightNow, int orientation) {
        Activity activity = activityRef.get();
        if (activity == null) {
            Logger.errorLog(TAG, "resizeChildOfContent activity null");
            return;
        }
        boolean isMltWindow = MultiWindowUtils.isInMultiWindowMode(activity);
        boolean isPadFacade = DeviceUtils.isPadFacade(isMltWindow, contentChild.getContext());
        // No status bar height is subtracted in multi-window mode, or in landscape on a device
        // that is neither pad-facade nor an expanded foldable.
        int statusBarHeightTemp =
                (orientation == Configuration.ORIENTATION_LANDSCAPE &&
                        !isPadFacade &&
                        !FoldScreenUtil.isFoldableScreenExpand(activity)) || isMltWindow ?
                        0 : statusBarHeight;
        int heightDifference = contentChild.getHeight() - usableHeightNow;
        int equalsWindowSize = contentChild.getHeight();
        // The keyboard counts as shown when more than a quarter of the child is hidden; for
        // example, with a child of 2200 and a usable height of 1300, the difference is 900, which
        // exceeds 550.
        boolean isKeyboardShow = heightDifference > equalsWindowSize / 4;

        // a shown keyboard is ignored while the input method is inactive and the activity has no focus
        if (isKeyboardShow && inputMethodManager != null && !inputMethodManager.isActive()
                && !isActivityInFocus()) {
            return;
        }
        // Also called when the keyboard is hidden; the size is then the small difference minus the
        // status bar, such as 0 - 80 = -80.
        keyboardObserver.onKeyboardVisibility(isKeyboardShow, heightDifference - statusBarHeightTemp);
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "possiblyResizeChildOfContent: " + isKeyboardShow + ", "
                    + (heightDifference - statusBarHeightTemp) + ", " + heightDifference + ", "
                    + equalsWindowSize);
        }
    }

    /**
     * Recomputes the short side as the constructor does, so rotation or window resizing is
     * reflected; it does nothing once the activity is gone.
     */
    private void updateScreenWidth() {
        Activity activity = activityRef.get();
        if (activity == null) {
            Logger.warnLog(TAG, "updateScreenWidth activity null");
            return;
        }
        Configuration configuration = activity.getResources().getConfiguration();
        screenWidthPx = DensityUtil.dpToPx(Math.min(configuration.screenWidthDp, configuration.screenHeightDp));
    }
}
