/*
 * Watches layout changes of the activity's content view to tell when the soft keyboard shows or
 * hides, and reports this with a height to a KeyboardObserver. The constructor caches the bar
 * heights, the screen's short side and the device type, picks the view to watch, and registers a
 * global layout listener that stays until destroy is called. On each layout pass the usable window
 * height is compared with the last accepted one. A portrait phone text-selection bar is ignored,
 * and other changes are recorded. If the observer allows resizing, the keyboard state is worked
 * out 50 ms later on the UI thread.
 */
package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.ui.BaseAppCompatActivity;
import com.huawei.hicloud.log.Logger;

import java.lang.ref.WeakReference;

/**
 * 全面屏或虚拟按钮底部padding被盖住部分的界面手机软键盘,
 * 键盘顶起时内容适应大小
 */
public class AndroidBug5497Workaround {
    private static final String TAG = "AndroidBug5497Workaround";

    public interface KeyboardObserver {
        void onKeyboardVisibility(boolean visible, int visibleHeightExcludingKeyboard);

        boolean canResizeContent();
    }

    /**
     * Held weakly so this helper does not keep the activity alive; methods that need it fall back
     * to defaults once it is cleared.
     */
    @NonNull
    private final WeakReference<Activity> mActivityRef;

    private final boolean isFullScreen;
    private final KeyboardObserver mKeyboardObserver;
    private final boolean mIsPadDevice;
    private final int mStatusBarHeight;
    private final int mNavigationBarHeight;
    @Nullable
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
    @Nullable
    private ViewTreeObserver mViewTreeObserver;
    private final View mChildOfContent;
    private final InputMethodManager mImm;
    /**
     * Last usable height that was accepted; it starts at 0, so the first layout pass with any
     * non-zero height is handled.
     */
    private int mUsableHeightPrevious;

    /**
     * Shorter screen side in px (min of width and height dp), so it stays the same across
     * orientations; refreshed on every layout pass.
     */
    private int mScreenWidthPx;
    /**
     * False until setStatusBarVisible is called; only read in portrait when resizing.
     */
    private boolean mStatusBarVisible;

    public AndroidBug5497Workaround(@NonNull Activity activity, @NonNull KeyboardObserver keyboardObserver) {
        this(activity, keyboardObserver, StatusBarUtil.isInFullScreen(activity));
    }

    public AndroidBug5497Workaround(@NonNull Activity activity, @NonNull KeyboardObserver keyboardObserver,
                                    boolean isFullScreen) {
        mActivityRef = new WeakReference<>(activity);
        this.isFullScreen = isFullScreen;
        mKeyboardObserver = keyboardObserver;
        mStatusBarHeight = StatusBarUtil.getStatusBarHeightPx(activity);
        mNavigationBarHeight = StatusBarUtil.getNavigationBarHeightPx(activity);
        Configuration config = activity.getResources().getConfiguration();
        mScreenWidthPx = DensityUtil.dp2px(Math.min(config.screenWidthDp, config.screenHeightDp));
        mIsPadDevice = DeviceUtils.isPadDevice(activity);
        Logger.d(TAG, "statusBarHeight: " + mStatusBarHeight + ", NavigationBarHeight: " + mNavigationBarHeight
                + ", ScreenWidthPx: " + mScreenWidthPx);

        FrameLayout content = activity.findViewById(android.R.id.content);
        // 全面屏下定位到界面根结点,虚拟按钮下定位到ROOT_VIEW
        if (isFullScreen) {
            mChildOfContent = content.getChildAt(0);
        } else {
            mChildOfContent = content.getRootView();
        }
        // Stays null when no view was found; resizeChildOfContent then skips its focus check.
        mImm = mChildOfContent != null
                ? (InputMethodManager) mChildOfContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                : null;
        // With no view to watch no listener is registered, so the methods that dereference
        // mChildOfContent never run.
        if (mChildOfContent != null) {
            mGlobalLayoutListener = this::possiblyResizeChildOfContent;
            mViewTreeObserver = mChildOfContent.getViewTreeObserver();
            mViewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener);
        } else {
            Logger.e(TAG, "childOfContent is null");
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        // r will be populated with the coordinates of your view that area still visible.
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Example: visible frame top 80, bottom 2000, action bar 150 gives 1770.
        return r.bottom - r.top - getActionBarHeight();
    }

    /**
     * Uses the app's own action bar wrapper for BaseAppCompatActivity and the platform action bar
     * otherwise; 0 when there is no bar or the activity is gone.
     */
    private int getActionBarHeight() {
        Activity activity = mActivityRef.get();
        if (activity == null) {
            Logger.w(TAG, "activity is null");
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

    private boolean isInFocus() {
        Activity activity = mActivityRef.get();
        if (activity == null) {
            Logger.e(TAG, "Activity is null");
            return false;
        }
        if (!activity.hasWindowFocus()) {
            Logger.d(TAG, "Activity is not in focus, no need resize");
            return false;
        }
        return true;
    }

    private void possiblyResizeChildOfContent() {
        updateScreenWidth();
        int usableHeightNow = computeUsableHeight();
        // An unchanged height means nothing to report, which also filters out repeated layout
        // passes.
        if (usableHeightNow == mUsableHeightPrevious) {
            return;
        }

        int currentOrientation = mChildOfContent.getResources().getConfiguration().orientation;
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "possiblyResizeChildOfContent: " + usableHeightNow + ", "
                    + mScreenWidthPx + ", " + mUsableHeightPrevious + ", " + currentOrientation);
        }
        // 区分选区状态栏占用和键盘弹起高度占用
        boolean hasSelectionMenu = (mScreenWidthPx - mStatusBarHeight == usableHeightNow
                || mScreenWidthPx - mStatusBarHeight - mNavigationBarHeight == usableHeightNow);
        // Example: short side 1080, status bar 80, nav bar 120 — a usable height of 1000 or 880
        // counts as a selection bar on a portrait phone; the previous height is kept, so the next
        // change is measured from it.
        if (!mIsPadDevice && currentOrientation == Configuration.ORIENTATION_PORTRAIT && hasSelectionMenu) {
            Logger.d(TAG, "has selection menu, ignore current resize!");
            return;
        }

        // Recorded before the observer check, so a change refused now is not reported later while
        // the height stays the same.
        mUsableHeightPrevious = usableHeightNow;
        if (!mKeyboardObserver.canResizeContent()) {
            return;
        }
        // The height and orientation captured on this pass are used after the 50 ms delay, even if
        // layout changes meanwhile.
        ThreadUtils.postOnUiThreadDelayed(() -> resizeChildOfContent(usableHeightNow, currentOrientation), 50L);
    }

    /**
     * The keyboard counts as visible when the view height minus the usable height exceeds a
     * quarter of the view height. Example: view 2400, usable 1000 gives 1400 > 600, so visible; in
     * portrait with the status bar shown (80) and not full screen (nav 120), 1200 is reported.
     */
    private void resizeChildOfContent(int usableHeightNow, int currentOrientation) {
        // statusbar
        int statusBarHeight =
                (currentOrientation != Configuration.ORIENTATION_LANDSCAPE && mStatusBarVisible)
                        ? mStatusBarHeight : 0;
        // 软键盘弹起高度
        int heightDifference = mChildOfContent.getHeight() - usableHeightNow;
        // 标记是否弹起
        boolean keyboardVisible = (heightDifference > (mChildOfContent.getHeight() / 4));
        if (keyboardVisible && mImm != null) {
            // 输入法未激活且窗口无焦点时不处理
            if (!mImm.isActive() && !isInFocus()) {
                return;
            }
        }
        // 需要减去statusBar高度和navigationBar高度
        int tempHeightDifference = statusBarHeight;
        if (!isFullScreen) {
            tempHeightDifference += mNavigationBarHeight;
        }
        int realHeightDifference = heightDifference - tempHeightDifference;
        // 通知观察者键盘可见性及高度变化
        mKeyboardObserver.onKeyboardVisibility(keyboardVisible, realHeightDifference);
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "possiblyResizeChildOfContent: " + keyboardVisible + ", " + realHeightDifference + ", " +
                    heightDifference + ", " + mChildOfContent.getHeight());
        }
    }

    private void updateScreenWidth() {
        Activity activity = mActivityRef.get();
        if (activity == null) {
            Logger.w(TAG, "updateScreenWidth activity null");
            return;
        }
        Configuration config = activity.getResources().getConfiguration();
        mScreenWidthPx = DensityUtil.dp2px(Math.min(config.screenWidthDp, config.screenHeightDp));
    }

    /**
     * Removes the listener only while the observer is alive.
     */
    public void destroy() {
        if (mViewTreeObserver != null && mViewTreeObserver.isAlive()) {
            mViewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
    }

    /**
     * 设置状态栏是否可见
     * 
     * @param shown 状态栏是否可见
     */
    public void setStatusBarVisible(boolean shown) {
        // Read by the next delayed resize; ignored in landscape.
        mStatusBarVisible = shown;
    }
}
