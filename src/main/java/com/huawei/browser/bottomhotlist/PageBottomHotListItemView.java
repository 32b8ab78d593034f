/*
 * Reports one exposure for a bottom hot-list item once its display ratio has stayed at or above
 * 100 for a one-second delay. Scroll and visibility callbacks drive scheduleExpose and
 * cancelExpose. scheduleExpose checks isExposable and queues onExposeTimeout on the shared
 * scheduler, and the timeout reports only if the view is still shown. The flag exposing marks a
 * pending task. The flag canExpose is cleared once a report is attempted and restored by
 * cancelExpose, so the item can report again after it leaves view and returns. The lock guards
 * these flags between the UI thread and the scheduler thread.
 */
package com.huawei.browser.bottomhotlist;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.hotlist.HotLists;
import com.huawei.feedskit.hotlist.repository.HotListRecord;
import com.huawei.feedskit.widget.utils.UiUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;

import java.util.Collections;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The bottom hot list item.
 */
public class PageBottomHotListItemView extends LinearLayout implements
        ViewTreeObserver.OnScrollChangedListener {
    private static final String TAG = "BottomHostListItemView";
    /**
     * Milliseconds between scheduling an exposure and the check that reports it.
     */
    private static final long EXPOSE_DELAY_MS = 1000L;
    /**
     * Compared with UiUtils.calculatePercent; a ratio below this cancels any pending exposure.
     */
    private static final int MIN_DISPLAY_RATIO = 100;
    @Nullable
    private PageBottomHotListItem data;
    private final Object lock = new Object();
    /**
     * True from scheduling until the timeout runs or cancelExpose resets it; it blocks a second
     * schedule while one is pending.
     */
    private boolean exposing = false;
    @Nullable
    private Runnable exposeTask = null;
    /**
     * Kept so cancelExpose can stop a pending timeout; cancel(false) does not interrupt a timeout
     * that is already running.
     */
    @Nullable
    private ScheduledFuture exposeFuture = null;
    /**
     * Cleared after a report attempt so repeated scrolls do not report again until cancelExpose
     * re-arms it.
     */
    private boolean canExpose = true;

    public PageBottomHotListItemView(@NonNull Context context) {
        this(context, null);
    }

    public PageBottomHotListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageBottomHotListItemView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * bind data to view.
     *
     * @param hotListItemView hot list item view
     * @param item            hot list item
     */
    @BindingAdapter("pageBottomHotListItem")
    public static void bindData(PageBottomHotListItemView hotListItemView,
            PageBottomHotListItem item) {
        hotListItemView.setData(item);
    }

    private long getExposeTime() {
        return EXPOSE_DELAY_MS;
    }

    private int getMinDisplayRatio() {
        return MIN_DISPLAY_RATIO;
    }

    private int calculateDisplayRatio() {
        return UiUtils.calculatePercent(this);
    }

    private void reportExpose() {
        // Both flags are cleared before the data checks, so even missing data or an invalid
        // scenario ends this exposure cycle until cancelExpose runs.
        exposing = false;
        canExpose = false;
        if (data == null) {
            return;
        }

        int applyScenario = data.getApplyScenario();
        // A scenario of -1 is treated as invalid, so nothing is reported.
        if (applyScenario == -1) {
            Logger.infoLog(TAG, "applyScenario is invalid");
            return;
        }

        HotListRecord record = data.getHotListRecord();
        if (null == record) {
            Logger.infoLog(TAG, "hotListRecord is null");
            return;
        }

        // The single record is sent as a one-element list together with the scenario and the
        // detect code.
        HotLists.reportZalneLixExposeReport(applyScenario, data.getDetectCode(),
                Collections.singletonList(record));
    }

    /**
     * Every condition must hold. For example, a shown view with ratio 99 returns false, and a
     * fully shown view returns false while a task is pending or after it has already reported.
     */
    private boolean isExposable() {
        boolean visible = ViewUtils.isViewVisible(this);
        if (!visible) {
            Logger.infoLog(TAG, "view is not visible");
            return false;
        }
        if (!isShown()) {
            Logger.infoLog(TAG, "view is not shown");
            return false;
        }
        if (exposing) {
            return false;
        }
        if (!canExpose) {
            return false;
        }
        int ratio = calculateDisplayRatio();
        return ratio >= getMinDisplayRatio();
    }

    private boolean isLocallyVisible() {
        return getLocalVisibleRect(new Rect());
    }

    /**
     * Runs on the scheduler thread. If cancelExpose ran first, exposing is false and this returns.
     * If the view is hidden by now, only exposing is cleared, and canExpose stays true so a later
     * callback can schedule again.
     */
    private void onExposeTimeout() {
        synchronized (lock) {
            if (!exposing) {
                return;
            }
            if (isShown()) {
                reportExpose();
            } else {
                exposing = false;
            }
        }
    }

    private void scheduleExpose() {
        synchronized (lock) {
            if (!isExposable()) {
                return;
            }
            exposing = true;
            // The data and view state are read when the timeout fires, not when it was scheduled.
            exposeTask = () -> onExposeTimeout();
            exposeFuture = AppExecutors.getInstance().getScheduler()
                    .schedule(exposeTask, getExposeTime(), TimeUnit.MILLISECONDS);
        }
    }

    private void cancelExpose() {
        synchronized (lock) {
            exposing = false;
            // Re-arming canExpose here means that scrolling out and back in, or hiding and
            // reshowing the view, allows a new report.
            canExpose = true;
            if (exposeFuture != null) {
                exposeFuture.cancel(false);
                exposeFuture = null;
            }
            exposeTask = null;
        }
    }

    /**
     * Replacing the data does not cancel a pending timeout; the timeout reports whatever data is
     * set when it fires.
     */
    private void setData(PageBottomHotListItem data) {
        this.data = data;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The scroll listener is registered on attach and removed on detach, so scroll callbacks
        // arrive only while the view is attached.
        ViewTreeObserver observer = this.getViewTreeObserver();
        if (observer != null) {
            observer.addOnScrollChangedListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewTreeObserver observer = this.getViewTreeObserver();
        if (observer != null) {
            observer.removeOnScrollChangedListener(this);
        }
    }

    @Override
    public void onScrollChanged() {
        // For example, ratio 60 calls cancelExpose and re-arms the item; ratio 100 calls
        // scheduleExpose, which returns early if a task is already pending.
        int ratio = calculateDisplayRatio();
        if (ratio < getMinDisplayRatio()) {
            cancelExpose();
        } else {
            scheduleExpose();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged不表示Item一定可见，需要进一步判断，若可见，则采用定时任务进行曝光
        if (isShown() && isLocallyVisible()) {
            scheduleExpose();
        } else {
            // A hidden or off-screen item drops its pending timeout and becomes eligible to report
            // again later.
            cancelExpose();
        }
    }
}
