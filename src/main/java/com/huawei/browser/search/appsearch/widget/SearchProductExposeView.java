/*
 * Tracks one timed exposure for the whole direct-search view, active only when
 * isSupportProductCreative is set. Scroll and visibility changes start or stop a task on the
 * shared scheduler; the task fires after the minimum effective show time and calls the subclass's
 * doExposeReport. Stopping cancels the task and clears both flags, so a later start can expose the
 * view again.
 */
package com.huawei.browser.search.appsearch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.expose.ExposeDataCollectParam;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class SearchProductExposeView extends DirectSearchBaseView {
    private static final String TAG = "SearchProductExposeView";

    public SearchProductExposeView(Context context) {
        super(context);
    }

    public SearchProductExposeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchProductExposeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected boolean isSupportProductCreative = false;

    @NonNull
    protected ExposeDataCollectParam exposeDataCollectParam = ExposeDataCollectParam.createDefaultInstance();

    @Nullable
    protected String trafficTraceInfo;

    protected abstract void doExposeReport(long exposeTime);
    /**
     * Set when a task is scheduled; it stays true after the report fires, until stopExposeTask
     * clears it.
     */
    boolean isExposing;
    /**
     * Set when the timed report runs; while it is set, a start for the same query schedules
     * nothing.
     */
    boolean hasExposed;
    @Nullable
    private ScheduledFuture<?> scheduledFuture;

    private void onExposeFinish() {
        // The flag is set before the report, so a start during the report, within the same query,
        // does not schedule again.
        hasExposed = true;
        doExposeReport(System.currentTimeMillis());
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopExposeTask();
    }

    @Override
    public void onScrollChanged() {
        super.onScrollChanged();
        onScrollChangedInner();
    }

    public void onScrollChangedInner() {
        if (!isSupportProductCreative) {
            return;
        }

        int visiblePercent = calculatePercent();
        // Example: with ratios of 10 and 50, a visible percent of 8 stops the task and 60 starts
        // it; 30 changes nothing.
        if (visiblePercent <= exposeDataCollectParam.getMinDisplayRatio()) {
            stopExposeTask();
        } else if (visiblePercent > exposeDataCollectParam.getMinEffectiveShowRatio()) {
            startExposeTask();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        Logger.debugLog(TAG, "changedView: " + changedView + "| visibility: " + visibility + "| isSupportProductCreative: " + isSupportProductCreative);
        super.onVisibilityChanged(changedView, visibility);

        if (!isSupportProductCreative) {
            return;
        }

        // Posted so that isShown reflects the visibility change that was just applied.
        post(() -> {
            if (isShown()) {
                startExposeTask();
            } else {
                stopExposeTask();
            }
        });
    }

    public void startExposeTask() {
        // Skipped while a task is pending, which prevents two timers for one view.
        if (isShown() && !isExposing) {
            boolean isSameQuery = checkReqIdEquals();

            if (isSameQuery && hasExposed) {
                // 同一个搜索下，一旦曝光，无论滚动屏幕，都不重复曝光
                return;
            }

            int visiblePercent = calculatePercent();
            if (visiblePercent < exposeDataCollectParam.getMinEffectiveShowRatio()) {
                return;
            }

            isExposing = true;
            // Example: with a minimum show time of 1000 ms, the report fires about a second later
            // unless the task is stopped first.
            scheduledFuture = AppExecutors.getInstance().getScheduler()
                    .schedule(this::onExposeFinish,
                            exposeDataCollectParam.getMinEffectiveShowTime(),
                            TimeUnit.MILLISECONDS);
        }
    }

    public void stopExposeTask() {
        Logger.infoLog(TAG, "stop expose task");
        // Clearing hasExposed lets the next start expose the view again, even within the same
        // query.
        hasExposed = false;
        isExposing = false;
        if (scheduledFuture != null) {
            // Passing false does not interrupt a report that is already running.
            scheduledFuture.cancel(false);
            scheduledFuture = null;
        }
    }
}
