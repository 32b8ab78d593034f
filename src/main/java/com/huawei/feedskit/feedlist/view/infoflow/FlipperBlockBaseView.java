/*
 * Base view for feed blocks that rotate their children in a CustomViewFlipper, which subclasses
 * assign and fill. Flipping starts on attach and stops on detach. Visibility changes and resetFlip
 * either stop it or schedule a restart one flip interval later through a single shared Runnable.
 * setData records the adapter's channel id and clears the flipper so the subclass can add fresh
 * children. resetFlip uses that channel id so only the matching channel's block resumes.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.block.record.BaseBlockRecord;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.widget.CustomViewFlipper;

/**
 * A flipper base view of each block
 *
 * @param <T> : Block record
 */
public abstract class FlipperBlockBaseView<T extends BaseBlockRecord<?, ?>> extends BlockBaseView<T> {
    private static final String TAG = "FlipperBlockBaseView";

    /**
     * Fallback wait in milliseconds before resuming, used below API 29 or when the flipper reports
     * a negative interval.
     */
    private static final int DEFAULT_INTERVAL = 3000;

    @Nullable
    protected CustomViewFlipper viewFlipper;

    /**
     * One shared instance, so removeCallbacks can cancel a start that postDelayed queued earlier.
     */
    private final Runnable startFlippingRunnable = () -> startFlipping(true);

    /**
     * True between attach and the first visibility change after it.
     */
    private boolean isAfterAttached = false;

    /**
     * Channel of the adapter this block was last bound through; null or empty until setData runs.
     */
    @Nullable
    private String channelId;

    public FlipperBlockBaseView(@NonNull Context context) {
        this(context, null);
    }

    public FlipperBlockBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipperBlockBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Any pending start is cancelled first, so at most one is queued. On resume the delay is the
     * flipper's own interval on API 29 and later, else 3000 ms; the delayed run shows the next
     * child at once because a full interval has already passed.
     */
    protected void delayStartFlipper(boolean isStart) {
        if (viewFlipper == null) {
            Logger.i(TAG, "viewFlipper is null");
            return;
        }
        removeCallbacks(startFlippingRunnable);
        Logger.i(TAG, "isStart " + isStart);
        if (isStart) {
            int flipInterval = DEFAULT_INTERVAL;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                flipInterval = viewFlipper.getFlipInterval();
                if (flipInterval < 0) {
                    Logger.i(TAG, "flipInterval is illegal");
                    flipInterval = DEFAULT_INTERVAL;
                }
            }
            postDelayed(startFlippingRunnable, flipInterval);
        } else {
            viewFlipper.stopFlipping();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAfterAttached = true;
        if (viewFlipper == null) {
            return;
        }
        // Starts without advancing, so the first child stays on screen for a full interval.
        startFlipping(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (viewFlipper == null) {
            return;
        }
        viewFlipper.stopFlipping();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (viewFlipper == null) {
            return;
        }
        // The first visibility change after attaching is skipped, onAttachedToWindow already started flipping
        if (isAfterAttached) {
            isAfterAttached = false;
            return;
        }
        // isShown also accounts for ancestors, so hiding a parent stops flipping and showing it
        // again queues a delayed resume.
        delayStartFlipper(isShown());
    }

    public void resetFlip(boolean isShown, String channelId) {
        if (viewFlipper == null) {
            Logger.i(TAG, "viewFlipper is null");
            return;
        }
        // Resumes only when this block has a channel, the given channel equals it and isShown is
        // true; any other case stops flipping. Example: bound to "a", resetFlip(true, "b") stops
        // it.
        delayStartFlipper(!TextUtils.isEmpty(this.channelId) && this.channelId.equals(channelId) && isShown);
    }

    @CallSuper
    @Override
    public void setData(@NonNull T t, int position, @NonNull InfoFlowAdapterDelegate adapter, boolean hasCache) {
        super.setData(t, position, adapter, hasCache);
        channelId = adapter.getChannelId();
        if (viewFlipper == null) {
            Logger.i(TAG, "viewFlipper is null");
            return;
        }
        // Stops before clearing so flipping never continues over an empty flipper; the subclass
        // adds the new children afterwards.
        if (viewFlipper.isFlipping()) {
            viewFlipper.stopFlipping();
        }
        viewFlipper.removeAllViews();
    }

    /**
     * Returns at once if already flipping, so repeated calls from attach, setData and the delayed
     * Runnable do not restart the timer.
     */
    protected void startFlipping(boolean isShowNext) {
        if (viewFlipper == null) {
            Logger.i(TAG, "viewFlipper is null");
            return;
        }
        if (viewFlipper.isFlipping()) {
            Logger.i(TAG, "viewFlipper is isFlipping");
            return;
        }

        // With no children the flipper is left stopped.
        if (viewFlipper.getChildCount() > 0) {
            Logger.i(TAG, "fromNext " + isShowNext);
            if (isShowNext) {
                // showNext超过childCount时，会重新显示第一个，因此不需要判断为空
                viewFlipper.showNext();
            }
            viewFlipper.startFlipping();
        } else {
            Logger.i(TAG, "Not enough data, No need to flip");
        }
    }
}
