/*
 * Tracks the snack bars currently shown in one container and decides how a new bar is shown,
 * replaced or removed. showSnackBar either adds a bar or, when a bar of the same class is already
 * listed, swaps the new one in through the container. The removal paths shrink the list and, once
 * it is empty, cancel the shared timeout timer and post a hidden state to the listener. The shared
 * timer uses the delay of the most recently shown bar. When it fires, it closes each listed bar
 * except AGD app-open ones, which run their own timers. Removal and listener notification are
 * posted to the UI thread.
 */
package com.huawei.browser.widget.snackbar;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.sync.ResetableTimer;
import com.huawei.browser.webapps.PwaUtil;
import com.huawei.browser.widget.snackbar.agdopen.AgdOpenSnackBarHelper;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Browser snack bar manager.
 */
public class WebPageSnackBarManager implements BrowserSnackBarManager {

    private static final String TAG = "WebPageSnackBarManager";

    /**
     * Holds bars in the order they were shown. A bar stays here from showSnackBar until one of the
     * removal paths drops it.
     */
    private List<BrowserSnackBar> snackBars = new ArrayList<>();

    /**
     * Replaced by each shown bar's getDismissTimeout and read only when restoreTimeout restarts
     * the timer. It is 5000 ms until the first bar is shown.
     */
    private long dismissTimeout = 5000L;

    private final ResetableTimer timeoutTimer;

    @Nullable
    private BrowserSnackBarContainer snackBarContainer;

    @Nullable
    private SnackBarStateChangeListener stateChangeListener;

    /**
     * Creates a new BrowserSnackBarManager
     *
     * @param snackBarContainer {@link BrowserSnackBarContainer} instance which should control
     *         SnackBars
     */
    public WebPageSnackBarManager(@Nullable BrowserSnackBarContainer snackBarContainer) {
        // When the timer fires, handleTimeout leads to dismissTimedOutSnackBars, which
        // runOnUiThread runs on the UI thread.
        timeoutTimer = new ResetableTimer(5000L) {
            @Override
            public void onTimer() {
                handleTimeout();
            }
        };
        this.snackBarContainer = snackBarContainer;
        if (this.snackBarContainer != null) {
            // Gives the container a reference back to this manager.
            this.snackBarContainer.setBrowserSnackBarManager(this);
        }
    }

    /**
     * Creates a new BrowserSnackBarManager
     *
     * @param snackBarContainer {@link BrowserSnackBarContainer} instance which should control
     *         SnackBars
     * @param stateChangeListener {@link SnackBarStateChangeListener} instance which to respond to
     *     when SnackBar state is changed.
     */
    public WebPageSnackBarManager(@Nullable BrowserSnackBarContainer snackBarContainer,
            @Nullable SnackBarStateChangeListener stateChangeListener) {
        timeoutTimer = new ResetableTimer(5000L) {
            @Override
            public void onTimer() {
                handleTimeout();
            }
        };
        this.snackBarContainer = snackBarContainer;
        if (this.snackBarContainer != null) {
            this.snackBarContainer.setBrowserSnackBarManager(this);
        }
        this.stateChangeListener = stateChangeListener;
    }

    private void dismissOnGlobalTimeout() {
        Logger.infoLog(TAG, "dismiss for global timeout");
        ThreadUtils.runOnUiThread(this::dismissTimedOutSnackBars);
    }

    private void handleTimeout() {
        Logger.infoLog(TAG, "handleSnackBarTimeout");
        dismissOnGlobalTimeout();
    }

    private boolean isAgdSnackBar(@NonNull BrowserSnackBar snackBar) {
        return AgdOpenSnackBarHelper.isAgdOpenType(snackBar.getSnackBarType());
    }

    /**
     * Each bar receives onDismiss before the list is cleared, then the container removes all
     * views. The hidden state is posted even if the list was already empty.
     */
    private void dismissAllInternal(boolean isFromClickDismiss) {
        for (BrowserSnackBar snackBar : snackBars) {
            snackBar.onDismiss(isFromClickDismiss, false, false);
        }
        snackBars.clear();
        if (snackBarContainer != null) {
            snackBarContainer.dismissAll();
        }
        cancelTimeout();
        postStateChange(false);
    }

    private void dismissTimedOutSnackBars() {
        // An explicit iterator allows removal while walking the list. AGD app-open bars are
        // skipped and stay listed, since their own timers dismiss them.
        Iterator<BrowserSnackBar> iterator = snackBars.iterator();
        while (iterator.hasNext()) {
            BrowserSnackBar next = iterator.next();
            if (isAgdSnackBar(next)) {
                continue;
            }
            iterator.remove();
            // The arguments mark this dismissal as not from a click and as timed out.
            next.onDismiss(false, true, false);
            if (snackBarContainer != null) {
                snackBarContainer.dismissSnackBar(next);
            }
        }
        // The timer is cancelled even when AGD bars remain, but the hidden state is posted only if
        // nothing is left.
        cancelTimeout();
        if (snackBars.isEmpty()) {
            postStateChange(false);
        }
    }

    private void dismissSnackBarInternal(BrowserSnackBar snackBar, boolean isFromClickDismiss) {
        // Runs 200 ms after the container was told to dismiss. The isUserInteracted flag from
        // dismissSnackBar arrives here as isFromClickDismiss, and the third argument is always
        // true.
        snackBar.onDismiss(isFromClickDismiss, false, true);
        snackBars.remove(snackBar);
        if (snackBars.isEmpty()) {
            cancelTimeout();
            postStateChange(false);
        }
    }

    private void notifyStateChange(boolean show) {
        if (stateChangeListener != null) {
            stateChangeListener.onSnackBarStateChange(show);
        }
    }

    @Override
    public void restoreTimeout() {
        restartTimeout();
    }

    @Override
    public void cancelTimeout() {
        Logger.infoLog(TAG, "cancelTimeout");
        timeoutTimer.cancelTimer();
    }

    @Override
    public void dismissAll(boolean isFromClickDismiss) {
        Logger.infoLog(TAG, "dismissAll");
        ThreadUtils.runOnUiThread(() -> dismissAllInternal(isFromClickDismiss));
    }

    @Override
    public void dismissPwaSnackBar() {
        Logger.infoLog(TAG, "dismissPwaSnackBar");
        // Handles only the first ADD_TO_SCREEN bar and reports action 4 with its start URL. The
        // break right after remove stops the for-each from continuing over the changed list, which
        // would throw ConcurrentModificationException.
        for (BrowserSnackBar snackBar : snackBars) {
            if (snackBar.getSnackBarType() != BrowserSnackBar.SnackBarType.ADD_TO_SCREEN) {
                continue;
            }
            if (snackBar instanceof WebappSnackBar) {
                PwaUtil.reportUserAction(4, ((WebappSnackBar) snackBar).getStartUrl());
            }
            if (snackBarContainer != null) {
                snackBarContainer.dismissSnackBar(snackBar);
            }
            snackBars.remove(snackBar);
            break;
        }
        if (snackBars.isEmpty()) {
            cancelTimeout();
            postStateChange(false);
        }
    }

    @Override
    public void dismissSnackBar(BrowserSnackBar browserSnackBar, boolean isUserInteracted) {
        if (browserSnackBar == null) {
            return;
        }
        Logger.infoLog(TAG, "dismissSnackBar===" + browserSnackBar.getSnackBarType());
        // A bar that is not listed, or a missing container, is ignored. The container hides the
        // bar at once, but the list removal and onDismiss run 200 ms later on the UI thread, so
        // hasSnackBarShow still reports true during that window.
        if (snackBarContainer != null && snackBars.contains(browserSnackBar)) {
            snackBarContainer.dismissSnackBar(browserSnackBar);
            ThreadUtils.postOnUiThreadDelayed(
                    () -> dismissSnackBarInternal(browserSnackBar, isUserInteracted),
                    200L);
        }
    }

    @Override
    public void dismissSnackBarByType(@NonNull BrowserSnackBar.SnackBarType snackBarType) {
        // Only the first bar of the given type is dismissed, and it is marked as not
        // user-interacted.
        for (BrowserSnackBar snackBar : snackBars) {
            if (snackBar.getSnackBarType() == snackBarType) {
                dismissSnackBar(snackBar, false);
                break;
            }
        }
    }

    @Override
    public boolean hasSnackBarShow() {
        return !snackBars.isEmpty();
    }

    @Override
    public boolean hasSnackBarShowByType(@NonNull BrowserSnackBar.SnackBarType snackBarType) {
        for (BrowserSnackBar snackBar : snackBars) {
            if (snackBar.getSnackBarType() == snackBarType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showSnackBar(BrowserSnackBar showSnackBar) {
        if (showSnackBar == null) {
            return;
        }
        // needSuppress is checked before the bar is attached to this manager, so a suppressed bar
        // is left untouched.
        if (showSnackBar.needSuppress()) {
            Logger.infoLog(TAG, "snackBar has suppressed, can not show");
            return;
        }

        Logger.infoLog(TAG, "showSnackBar===" + showSnackBar.getSnackBarType());
        // Computed before the list changes. It is true only when the list is empty and the bar has
        // an AGD app-open type.
        boolean showFirstAgdSnackBar = isFirstAndAgdSnackBar(showSnackBar);
        showSnackBar.setHwBrowserSnackBarManager(this);
        showSnackBar.updateTalkBackData();
        // Every shown bar, whether it replaces another or is added, overwrites the delay used by
        // the next restoreTimeout.
        setDismissTimeout(showSnackBar.getDismissTimeout());
        if (!showFirstAgdSnackBar && !snackBars.isEmpty()) {
            BrowserSnackBar dismissedSnackBar = null;
            for (BrowserSnackBar snackBar : snackBars) {
                // Bars match by runtime class name, not by SnackBarType, so e.g. a second
                // WebappSnackBar replaces the first even if their types differ.
                if (TextUtils.equals(showSnackBar.getClass().getName(),
                        snackBar.getClass().getName())) {
                    dismissedSnackBar = snackBar;
                    break;
                }
            }
            if (snackBarContainer != null && dismissedSnackBar != null) {
                // invoke replace SnackBar method to show new SnackBar
                snackBarContainer.replaceSnackBar(dismissedSnackBar, showSnackBar);
                // After the container swap the old bar is dropped and receives onDismiss(true,
                // false, false). The list size is unchanged, so no state change is posted.
                snackBars.remove(dismissedSnackBar);
                dismissedSnackBar.onDismiss(true, false, false);
                snackBars.add(showSnackBar);

                if (dismissedSnackBar.getSnackBarType() == BrowserSnackBar.SnackBarType.ADD_TO_SCREEN
                        && dismissedSnackBar instanceof WebappSnackBar) {
                    // A replaced add-to-screen web app bar is reported with action 5, whereas
                    // dismissPwaSnackBar reports action 4.
                    PwaUtil.reportUserAction(5, ((WebappSnackBar) dismissedSnackBar).getStartUrl());
                }
                return;
            }
        }
        // The shown state is posted only for the first bar, before that bar is added.
        if (snackBars.isEmpty()) {
            postStateChange(true);
        }
        snackBars.add(showSnackBar);
        if (snackBarContainer != null) {
            snackBarContainer.showSnackBar(showSnackBar);
        }
    }

    private boolean isFirstAndAgdSnackBar(@NonNull BrowserSnackBar snackBar) {
        // size() <= 0 is simply a test for an empty list.
        return snackBars.size() <= 0
                && AgdOpenSnackBarHelper.isAgdOpenType(snackBar.getSnackBarType());
    }

    private void postStateChange(final boolean show) {
        // Posted rather than called directly, so the listener hears of the change after the
        // current call returns.
        ThreadUtils.postOnUiThread(() -> notifyStateChange(show));
    }

    private void restartTimeout() {
        // Restarts the shared timer with the latest bar's delay, e.g. 5000 ms after an AGD bar
        // whose data holds 5 seconds.
        timeoutTimer.startDelayWithSetDelayTime(dismissTimeout);
    }

    private void setDismissTimeout(long timeout) {
        dismissTimeout = timeout;
    }
}
