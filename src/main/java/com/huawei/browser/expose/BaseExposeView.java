package com.huawei.browser.expose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.widget.utils.UiUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A {@link FrameLayout} for item view exposure
 */
public abstract class BaseExposeView extends FrameLayout implements ViewTreeObserver.OnScrollChangedListener {
    private static final String TAG = "BaseExposeView";

    /**
     * Delay in milliseconds that the view must stay effectively shown before onExecuteExposeTask
     * runs.
     */
    private static final long DEFAULT_MIN_EFFECTIVE_EXPOSE_TIME = 500;

    /**
     * Percentage compared against UiUtils.calculatePercent(this). With 50, a view at 60 passes and
     * a view at 49 fails.
     */
    private static final int DEFAULT_MIN_EFFECTIVE_SHOW_RATIO = 50;

    /**
     * Records the expose status of the exposure view
     * <p>
     * true means in effective expose range
     * <p>
     * false means not in effective expose range
     */
    private final AtomicBoolean isExposing = new AtomicBoolean(false);

    private long minEffectiveExposeTime = DEFAULT_MIN_EFFECTIVE_EXPOSE_TIME;

    private int minEffectiveShowRatio = DEFAULT_MIN_EFFECTIVE_SHOW_RATIO;

    @Nullable
    private Runnable exposeTask = null;

    @Nullable
    private ScheduledFuture exposeScheduleFuture = null;

    /**
     * Constructor
     *
     * @param context {@link Context}
     */
    public BaseExposeView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Constructor
     *
     * @param context {@link Context}
     * @param attrs   The AttributeSet
     */
    public BaseExposeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor
     *
     * @param context  {@link Context}
     * @param attrs    The Attribute Collection
     * @param defStyle The Style Definition
     */
    public BaseExposeView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int calculatePercent() {
        return UiUtils.calculatePercent(this);
    }

    /**
     * Runs on every attach, detach, scroll and visibility change. The isExposing flag turns
     * repeated calls with the same result into no-ops, so only transitions schedule or cancel
     * work.
     */
    private void changeExposeStatus() {
        if (isEffectiveShow()) {
            // Start is posted to the UI thread, so the check and the scheduling happen at
            // different moments. The scheduled task checks visibility again for that reason.
            ThreadUtils.postOnUiThread(this::onExposeStart);
        } else {
            onExposeEnd();
        }
    }

    /**
     * Exposure implementation of view<br>
     */
    protected abstract void onExecuteExposeTask();

    private long getMinEffectiveExposeTime() {
        return minEffectiveExposeTime;
    }

    private int getMinEffectiveShowRatio() {
        return minEffectiveShowRatio;
    }

    /**
     * Both conditions must hold. A hidden view never counts, however large its visible percentage.
     */
    private boolean isEffectiveShow() {
        return isShown() && calculatePercent() >= getMinEffectiveShowRatio();
    }

    /**
     * Only a view that was exposing cancels anything. cancel(false) lets a task that has already
     * started finish rather than interrupting it.
     */
    private void onExposeEnd() {

        if (!isExposing.compareAndSet(true, false)) {
            return;
        }

        if (exposeScheduleFuture != null) {
            exposeScheduleFuture.cancel(false);
            exposeScheduleFuture = null;
            Logger.infoLog(TAG, "cancel item expose");
        }

        exposeTask = null;
    }

    /**
     * compareAndSet allows a single scheduled task per exposure period. A second start while
     * exposing returns without scheduling again.
     */
    private void onExposeStart() {

        if (!isExposing.compareAndSet(false, true)) {
            return;
        }

        // Runs after the delay and checks again, because the view may have left the effective
        // range without a callback. isExposing stays true after onExecuteExposeTask, so one
        // exposure period reports at most once until an end followed by a new start.
        exposeTask = () -> {
            if (isEffectiveShow()) {
                onExecuteExposeTask();
            } else {
                ThreadUtils.postOnUiThread(() -> {
                    if (!isEffectiveShow()) {
                        onExposeEnd();
                    }
                });
            }
        };
        exposeScheduleFuture = AppExecutors.getInstance().getScheduler()
                .schedule(exposeTask, getMinEffectiveExposeTime(), TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Checked before listening so that a view attached already on screen starts its timer
        // without waiting for a scroll.
        changeExposeStatus();
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer == null) {
            return;
        }
        observer.addOnScrollChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach runs the same check, so a view that is no longer effectively shown cancels its
        // pending exposure.
        changeExposeStatus();
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer == null) {
            return;
        }
        // The observer keeps calling onScrollChanged on this view until the listener is removed.
        observer.removeOnScrollChangedListener(this);
    }

    @Override
    public void onScrollChanged() {
        changeExposeStatus();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        changeExposeStatus();
    }

    /**
     * Sets the minimum effective exposure time. <p>
     * This enables a setter method from the outside to decide the show time required
     *
     * @param effectiveExposeTime Represents the effective exposure time of the set exposure view
     */
    public void setMinEffectiveExposeTime(long effectiveExposeTime) {
        // Applies from the next start; a task already scheduled keeps the delay it was scheduled
        // with.
        this.minEffectiveExposeTime = effectiveExposeTime;
    }

    /**
     * Minimum proportion of display area. <p>
     * This enables a setter method from outside to decide the minimum effective
     * exposure ratio
     *
     * @param effectiveShowRatio Represents the effective exposure ratio of the
     *                           set exposure view
     */
    public void setMinEffectiveShowRatio(int effectiveShowRatio) {
        // Read on every check, so the new ratio applies at the next scroll or visibility change.
        this.minEffectiveShowRatio = effectiveShowRatio;
    }
}
