/*
 * Measures how long a holder view stays visibly exposed and passes that time to onExposed, which
 * subclasses implement. The holder forwards attach, detach, scroll, visibility and keyboard
 * events, and each one turns the shown percent from UiUtils into a call to onBeginExpose or
 * onEndExpose. The mIsExposing flag pairs each start with one end, so repeated begins or ends are
 * ignored. Thresholds come from the current ExposeDataCollectParam on every check.
 */
package com.huawei.feedskit.expose;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.widget.utils.UiUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

/**
 * Default view expose impl.
 *
 */
public abstract class DefaultViewExpose implements ViewExpose {
    /**
     * A fully shown view starts exposure even when the effective show ratio is configured at or
     * above this value.
     */
    private static final int MAX_SHOW_RATIO = 100;

    /**
     * Supplied through the setter; it is only registered on the tree observer while attached,
     * between onAttachedToWindow and onDetachedFromWindow.
     */
    @Nullable
    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangeListener;

    /*通过mIsExposing控制onBeginExpose和onEndExpose测算时效的配对逻辑*/
    private boolean mIsExposing = false;

    /**
     * Set when exposure begins and subtracted from the current time when it ends.
     */
    private long mStartTimeMillis = 0L;

    @NonNull
    private String tag = "DefaultViewExpose-";

    @NonNull
    private final View mViewHolder;

    /**
     * Read on every check, so setExposeParam takes effect at once, even in the middle of an
     * exposure.
     */
    @NonNull
    private ExposeDataCollectParam mExposeParam = ExposeDataCollectParam.createDefaultInstance();

    public DefaultViewExpose(@NonNull View holder) {
        this.mViewHolder = holder;
    }

    private int calculatePercent() {
        return UiUtils.calculatePercent(mViewHolder);
    }

    @Override
    public int getMinDisplayRatio() {
        return mExposeParam.getMinDisplayRatio();
    }

    @Override
    public int getMinEffectiveShowRatio() {
        return mExposeParam.getMinEffectiveShowRatio();
    }

    @Override
    public long getMinEffectiveShowTime() {
        return mExposeParam.getMinEffectiveShowTime();
    }

    /**
     * Call by the view holder on attached to window.
     */
    public void onAttachedToWindow() {
        // A listener set after the view is attached is not registered until the next attach.
        if (mOnScrollChangeListener == null) {
            return;
        }
        ViewTreeObserver observer = mViewHolder.getViewTreeObserver();
        if (observer != null) {
            observer.addOnScrollChangedListener(mOnScrollChangeListener);
        }
    }

    @Override
    public void onBeginExpose(int curCalculatePercent) {
        // 如果已经是暴露中，忽略
        if (mIsExposing) {
            return;
        }

        if (!mViewHolder.isShown()) {
            // 如果当前不可见（可能是testAction 如visibility.是gone，也可能是viewholder回收了，需要忽略本次事件
            return;
        }
        // The ratio test is strict: with the default of 50, a percent of 50 does not start
        // exposure but 51 does.
        if (curCalculatePercent == MAX_SHOW_RATIO || curCalculatePercent > getMinEffectiveShowRatio()) {
            mStartTimeMillis = System.currentTimeMillis();
            Logger.d(tag, "onBeginExpose: ");
            mIsExposing = true;
        }
    }

    /**
     * Call by the view holder on detached from window.
     */
    public void onDetachedFromWindow() {
        // The exposure is ended and reported before the listener is removed, so detaching counts
        // as a forced end.
        onEndExpose(true, calculatePercent());
        if (mOnScrollChangeListener == null) {
            return;
        }
        ViewTreeObserver observer = mViewHolder.getViewTreeObserver();
        if (observer != null) {
            observer.removeOnScrollChangedListener(mOnScrollChangeListener);
        }
    }

    @Override
    public void onEndExpose(boolean force, int curPercent) {
        // mIsExposing为false，不是暴露中状态，忽略
        if (!mIsExposing) {
            return;
        }

        // 只有小于最小可显示比例才需要结束
        boolean calculateStop = force || curPercent < getMinDisplayRatio();
        if (!calculateStop) {
            return;
        }

        long showTime = System.currentTimeMillis() - mStartTimeMillis;
        // With the default of 1000 ms, a 1200 ms exposure is reported and an 800 ms one is
        // dropped; in both cases the state is reset below.
        if (showTime > getMinEffectiveShowTime()) {
            Logger.i(tag, "onEndExpose: " + showTime);
            onExposed(showTime);
        }
        mIsExposing = false;
    }

    /**
     * Called while the keyboard visibility changed.
     * onBeginExpose and onEndExpose has paired,
     * otherwise, monitor task will no released.
     */
    public void onKeyboardVisibility() {
        int curPercent = calculatePercent();
        onBeginExpose(curPercent);
        // Below the effective ratio the end is forced; otherwise it only ends below the display
        // ratio, and with both defaults at 50 that branch never ends exposure.
        if (curPercent < getMinEffectiveShowRatio()) {
            onEndExpose(true, curPercent);
        } else {
            onEndExpose(false, curPercent);
        }
    }

    /**
     * Called back at the view hoder has scrolled.
     */
    public void onScrollChanged() {
        ViewParent parent = mViewHolder.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        // 进行onScrollChanged是isShown的情况下，parent出现了GONE，而child是VISIBLE的情况
        if (!((ViewGroup) parent).isShown()) {
            return;
        }
        int curPercent = calculatePercent();
        // A percent equal to the display ratio forces an end, while onBeginExpose still needs a
        // percent above the effective ratio unless it is 100.
        if (curPercent <= getMinDisplayRatio()) {
            onEndExpose(true, curPercent);
        } else if (curPercent >= getMinEffectiveShowRatio()) {
            onBeginExpose(curPercent);
        }
    }

    /**
     * Called from on visibility changed in the view holder.
     * onBeginExpose and onBeginExpose()has paired,
     * otherwise, monitor task will no released.
     *
     */
    public void onVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            // 如果是局部刷新，itemView的回调会在真实的containerView回调前执行，
            // 导致获取到的view.isShown()为false，需要推到UI线程执行
            ThreadUtils.postOnUiThread(() -> onBeginExpose(calculatePercent()));
        } else {
            // Hiding ends exposure right away, while showing is delayed so that isShown and the
            // percent are read after the container updates.
            onEndExpose(true, calculatePercent());
        }
    }

    /**
     * Set expose param.
     *
     */
    public DefaultViewExpose setExposeParam(@NonNull ExposeDataCollectParam exposeParam) {
        this.mExposeParam = exposeParam;
        return this;
    }

    /**
     * Set on scroll change listener.
     *
     * @param onScrollListener The on scroll listener.
     */
    public DefaultViewExpose setOnScrollChangeListener(
            @NonNull ViewTreeObserver.OnScrollChangedListener onScrollListener) {
        this.mOnScrollChangeListener = onScrollListener;
        return this;
    }

    /**
     * Set sub tag.
     *
     * @param subTag The target sub tag.
     */
    public DefaultViewExpose setSubTag(@NonNull String subTag) {
        // This replaces the whole tag, including the default prefix, rather than appending to it.
        tag = "ViewExpose-" + subTag;
        return this;
    }
}
