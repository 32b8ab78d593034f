/*
 * Process-wide singleton that tracks the text selection of a web page: the current ActionMode,
 * whether text is selected, and when the mode was last hidden. Callers store the mode and the
 * selection flag through the setters. The wrapper built by generateCallBack2 clears both when the
 * mode is destroyed. The touch check and the hide call read that same state.
 */
package com.huawei.feedskit.detailpage;

import android.graphics.Rect;
import android.os.Build;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.feedskit.data.log.Logger;

/**
 * Web action mode manager.
 */
public class WebActionModeManager {
    private static final String TAG = "WebActionModeManager";
    /**
     * Milliseconds passed to ActionMode.hide, so the toolbar stays hidden this long.
     */
    private static final long HIDE_DURATION = 300;
    /**
     * Minimum gap in milliseconds between two hides that are actually applied.
     */
    private static final int MIN_CHECK_TIME = 150;
    @Nullable
    private static volatile WebActionModeManager instance;
    @Nullable
    private ActionMode mActionMode;
    private boolean mIsTextSelected;
    /**
     * Time of the last applied hide; it starts at 0, so the first call is never throttled.
     */
    private long mLastTime;

    private WebActionModeManager() {
    }

    /**
     * Get the WebActionModeManager singleton.
     *
     * @return WebActionModeManager instance.
     */
    public static WebActionModeManager instance() {
        if (instance == null) {
            synchronized (WebActionModeManager.class) {
                if (instance == null) {
                    instance = new WebActionModeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Generate Callback2 for android system higher than M.
     *
     * @param callback input actionCallback.
     * @return Callback2
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public ActionMode.Callback2 generateCallBack2(ActionMode.Callback callback) {
        // Wraps a plain Callback so it can be used as a Callback2, delegating each call and
        // returning false when callback is null.
        return new ActionMode.Callback2() {

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                if (callback == null) {
                    return false;
                }
                return callback.onActionItemClicked(actionMode, menuItem);
            }

            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                if (callback == null) {
                    return false;
                }
                return callback.onCreateActionMode(actionMode, menu);
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
                // State is cleared before delegating, even with no callback, so a destroyed mode
                // is never kept or hidden later.
                mIsTextSelected = false;
                mActionMode = null;
                if (callback == null) {
                    return;
                }
                callback.onDestroyActionMode(actionMode);
            }

            @Override
            public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
                // Content-rect queries are forwarded only when the wrapped callback is itself a
                // Callback2; otherwise outRect is left as passed in.
                ActionMode.Callback tempCallback = callback;
                if ((tempCallback instanceof ActionMode.Callback2)) {
                    ((ActionMode.Callback2) tempCallback).onGetContentRect(mode, view, outRect);
                }
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                if (callback == null) {
                    return false;
                }
                return callback.onPrepareActionMode(actionMode, menu);
            }
        };
    }

    /**
     * Get action mode.
     *
     * @return action mode.
     */
    @Nullable
    public ActionMode getActionMode() {
        return mActionMode;
    }

    /**
     * hide action mode.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void hideActionMode() {
        long nowTime = System.currentTimeMillis();
        // Math.abs also covers a clock that moved backwards. With a hide at 1000 ms, a call at
        // 1100 returns (gap 100 < 150) and a call at 1160 proceeds.
        if (Math.abs(nowTime - mLastTime) < MIN_CHECK_TIME) {
            return;
        }
        ActionMode actionMode = mActionMode;
        if (actionMode == null) {
            Logger.i(TAG, "hideActionMode mActionMode is null");
            return;
        }
        // The timestamp is set only when a hide really happens, so calls with no mode do not
        // restart the throttle window.
        mLastTime = nowTime;
        actionMode.hide(HIDE_DURATION);
    }

    /**
     * Check whether the web view needs to handle the touch event.
     *
     * @param event A MotionEvent.
     * @return true when web need, false otherwise.
     */
    public boolean ifNeedWebHandleTouchEvent(MotionEvent event) {
        if (isTextSelected()) {
            // While text is selected every event goes to the web view; UP or CANCEL ends the
            // selection, yet that last event is still routed there (true).
            if (event.getActionMasked() == MotionEvent.ACTION_CANCEL
                    || event.getActionMasked() == MotionEvent.ACTION_UP) {
                setTextSelected(false);
            }
            return true;
        }
        return false;
    }

    /**
     * Check text is selected.
     *
     * @return true when text is selected, false otherwise.
     */
    public boolean isTextSelected() {
        return mIsTextSelected;
    }

    /**
     * Set custom action mode.
     *
     * @param actionMode ActionMode.
     */
    public void setActionMode(ActionMode actionMode) {
        mActionMode = actionMode;
    }

    /**
     * Set text is selected.
     *
     * @param isTextSelected isTextSelected.
     */
    public void setTextSelected(boolean isTextSelected) {
        mIsTextSelected = isTextSelected;
    }
}
