/*
 * Tracks at most one current snack bar for a container and shows and hides it through that
 * container, with an auto-dismiss timer on the main thread. Showing a new bar first yields the
 * current one: it is hidden without animation and notified with YIELD. The timer then starts, the
 * new bar is shown and it is notified with INITIAL. A dismiss notifies the current bar. Every code
 * except TEMPORARY also stops the timer and forgets the bar, so only a TEMPORARY hide can be
 * undone by calling show(null).
 */
package com.huawei.browser.widget.floatsnackbar.manager;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.widget.floatsnackbar.FloatSnackBarContainer;
import com.huawei.browser.widget.floatsnackbar.api.FloatSnackBar;
import com.huawei.browser.widget.floatsnackbar.api.FloatSnackBarManager;
import com.huawei.browser.widget.floatsnackbar.constant.SnackBarDismissActionCode;
import com.huawei.browser.widget.floatsnackbar.constant.SnackBarShowActionCode;

/**
 * FloatSnackBarManagerImpl
 */
class FloatSnackBarManagerImpl implements FloatSnackBarManager {
    /** Log Tag. */
    private static final String LOG_TAG = "FloatSnackBarMgr";

    @NonNull
    private FloatSnackBarContainer container;

    /**
     * Bound to the main looper, so the timeout runs on the UI thread whichever thread scheduled
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable autoDismissTask = this::onAutoDismissTimeout;

    @Nullable
    private FloatSnackBar currentSnackBar;

    public FloatSnackBarManagerImpl(@NonNull FloatSnackBarContainer floatSnackBarContainer) {
        container = floatSnackBarContainer;
    }

    @Override
    public void cancelAutoDismiss() {
        // Removes every pending callback on this handler; the only task it is ever given is
        // autoDismissTask.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void dismiss(@SnackBarDismissActionCode int actionCode) {
        dismissInternal(actionCode, true);
    }

    @Override
    public void dismissWithoutAnimation(@SnackBarDismissActionCode int actionCode) {
        dismissInternal(actionCode, false);
    }

    @Override
    public boolean isShowing() {
        return container.isSnackBarShowing();
    }

    @Override
    public void restoreAutoDismiss() {
        scheduleAutoDismiss();
    }

    @Override
    public void show(@Nullable FloatSnackBar snackBar) {
        showInternal(snackBar, true);
    }

    @Override
    public void showWithoutAnimation(@Nullable FloatSnackBar snackBar) {
        showInternal(snackBar, false);
    }

    private void dismissInternal(@SnackBarDismissActionCode int actionCode, boolean needAnimation) {
        Logger.p(LOG_TAG, "dismiss, actionCode:" + actionCode + ", needAnimation:" + needAnimation);
        if (needAnimation) {
            container.dismissSnackBarWithAnimation(actionCode);
        } else {
            container.dismissSnackBarWithoutAnimation(actionCode);
        }

        if (currentSnackBar != null) {
            currentSnackBar.onDismiss(actionCode);
        }

        // A TEMPORARY hide keeps currentSnackBar and leaves the timer running, so the bar can be
        // restored, and the timeout can still fire while it is hidden.
        if (actionCode != SnackBarDismissActionCode.TEMPORARY) {
            cancelAutoDismiss();
            currentSnackBar = null;
        }
    }

    private void onAutoDismissTimeout() {
        // A bar that is already hidden is finished without animation and a visible one animates
        // out; both paths use AUTO_DISMISS, which clears the current bar.
        if (container.isSnackBarHidden()) {
            dismissWithoutAnimation(SnackBarDismissActionCode.AUTO_DISMISS);
        } else {
            dismiss(SnackBarDismissActionCode.AUTO_DISMISS);
        }
    }

    private void showInternal(@Nullable FloatSnackBar snackBar, boolean needAnimation) {
        Logger.p(LOG_TAG, "showSnackBarInternal, needAnimation:" + needAnimation);
        // show(null) while the container is hidden re-shows what the container holds and reports
        // TEMPORARY to the current bar, if any; the timer is not restarted here.
        if (container.isSnackBarHidden() && snackBar == null) {
            if (needAnimation) {
                container.showSnackBarWithAnimation(null);
            } else {
                container.showSnackBarWithoutAnimation(null);
            }
            if (currentSnackBar != null) {
                currentSnackBar.onShow(SnackBarShowActionCode.TEMPORARY);
            }
            return;
        }

        // show(null) with the container not hidden changes nothing.
        if (snackBar == null) {
            return;
        }

        // 其它数据的显示
        if (currentSnackBar != null) {
            // The replaced bar is removed at once without animation; its pending timeout is
            // dropped by scheduleAutoDismiss below, which clears the handler.
            container.dismissSnackBarWithoutAnimation(SnackBarDismissActionCode.YIELD);
            currentSnackBar.onDismiss(SnackBarDismissActionCode.YIELD);
        }
        currentSnackBar = snackBar;
        // The timer starts before the container shows the bar, so the delay counts from this call.
        scheduleAutoDismiss();
        if (needAnimation) {
            container.showSnackBarWithAnimation(snackBar);
        } else {
            container.showSnackBarWithoutAnimation(snackBar);
        }
        currentSnackBar.onShow(SnackBarShowActionCode.INITIAL);
    }

    private void scheduleAutoDismiss() {
        if (currentSnackBar == null) {
            Logger.u(LOG_TAG, "dealWithAutoDismiss, SnackBar is null");
            return;
        }
        Logger.u(LOG_TAG, "dealWithAutoDismiss");
        // A zero or negative display time falls back to 5000 ms; e.g. 0 or -1 gives 5000, and 3000
        // stays 3000.
        long dismissDelay = currentSnackBar.getDisplayTime();
        if (dismissDelay <= 0) {
            dismissDelay = 5 * 1000L;
        }
        // Clearing first keeps a single pending timeout, so restoreAutoDismiss restarts the full
        // delay instead of resuming the time that was left.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(autoDismissTask, dismissDelay);
    }
}
