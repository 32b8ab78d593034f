/*
 * Acts as the load-more footer of a pull-to-refresh layout: a progress bar shows while more items
 * load, and a text hint shows once loading ends. Refresh callbacks (onStateChanged, onFinish) and
 * the public init and setResultHintContent all route into setProgressBarAndHint. That method times
 * how long the spinner has been visible and, if a result hint arrives before
 * LOADING_DEFAULT_SHOW_TIME has passed, defers the view change so the spinner stays up for the
 * minimum time. The fields loadingStartTime and isLoadingDelay carry that timing between calls.
 * The view subscribes to DisplayModeManager while attached to a window so it can recolor the hint
 * for night mode.
 */
package com.huawei.feedskit.feedlist.view.refresh;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.utils.NightModeUtil;
import com.huawei.feedskit.feedlist.display.DisplayModeManager;
import com.huawei.feedskit.feedlist.display.DisplayModeObserver;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshFooter;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshKernel;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshLayout;
import com.huawei.hicloud.widget.layout.refresh.constant.RefreshState;
import com.huawei.hicloud.widget.layout.refresh.constant.SpinnerStyle;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

public class NewsLoadMoreFootView extends FrameLayout implements RefreshFooter, DisplayModeObserver {
    private static final String TAG = "NewsLoadMoreFootView";
    private static final String EMPTY = "";
    private HwProgressBar mLoadMoreProgressBar;
    private TextView mLoadMoreHintTv;
    /**
     * Time in ms when the spinner was first made visible in the current load; -1 means no load is
     * being timed.
     */
    private long loadingStartTime = -1;
    /**
     * True from the moment a delayed result-hint update is posted until that update has run.
     */
    private boolean isLoadingDelay = false;
    /**
     * Minimum time in ms the spinner stays visible before a result hint replaces it.
     */
    private static final long LOADING_DEFAULT_SHOW_TIME = 300;

    @Nullable
    private NewsIsFinishListener newsIsFinishListener;

    /**
     * Called from onFinish before the footer hides its spinner.
     */
    public interface NewsIsFinishListener {
        void onNewsIsFinishListener();
    }

    public NewsLoadMoreFootView(Context context) {
        this(context, null);
    }

    public NewsLoadMoreFootView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsLoadMoreFootView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NewsLoadMoreFootView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Starts with the spinner hidden and the hint text left as inflated, and applies the night
     * text color when night mode is already on at creation.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.feedskit_news_loadmore_foot_view, this, true);
        mLoadMoreProgressBar = findViewById(R.id.loadmore_progress);
        mLoadMoreHintTv = findViewById(R.id.loadmore_hint);
        setProgressBarAndHint(GONE, EMPTY);
        if (mLoadMoreHintTv != null && NightModeUtil.isNightMode()) {
            mLoadMoreHintTv.setTextColor(ContextCompat.getColor(getContext(), R.color.emui_color_text_secondary_night));
        }
    }

    /**
     * state is the progress bar visibility and showString is the hint text; an empty showString
     * leaves the current hint text unchanged.
     */
    private void setProgressBarAndHint(int state, String showString) {
        if (mLoadMoreProgressBar == null || mLoadMoreHintTv == null) {
            Logger.e(TAG, "mLoadMoreProgressBar or mLoadMoreHintTv is null");
            return;
        }
        // A plain hide arriving while a delayed hint is pending is dropped, so it cannot hide the
        // spinner before the minimum display time is up.
        if (isLoadingDelay && state == GONE && StringUtils.isEmpty(showString)) {
            Logger.i(TAG, "loading is delay , setProgressBarAndHint return");
            return;
        }
        // Only the first VISIBLE call starts the clock, so init running for both PULL_UP_TO_LOAD
        // and LOADING keeps the earlier start time.
        if (state == VISIBLE && loadingStartTime == -1) {
            loadingStartTime = System.currentTimeMillis();
        }
        // A plain hide ends the timed load, so the next load starts its own clock.
        if (state == GONE && StringUtils.isEmpty(showString)) {
            loadingStartTime = -1;
        }
        long loadingDelay = 0;
        // keep the loading indicator visible for at least LOADING_DEFAULT_SHOW_TIME before showing the result hint
        if (loadingStartTime != -1 && state == GONE && !StringUtils.isEmpty(showString)) {
            long loadingEndTime = System.currentTimeMillis();
            long loadingTime = loadingEndTime - loadingStartTime;
            // Reset before the delay is computed so the next load starts a fresh clock.
            loadingStartTime = -1;
            // Example: spinner shown at t=1000 and hint at t=1120 gives loadingTime 120 and
            // loadingDelay 180, so the hint shows at about t=1300; a hint at t=1400 gives
            // loadingTime 400 and no delay, and a loadingTime of 0 or less also leaves the delay
            // at 0.
            if (loadingTime > 0 && loadingTime < LOADING_DEFAULT_SHOW_TIME) {
                loadingDelay = LOADING_DEFAULT_SHOW_TIME - loadingTime;
            }
            if (loadingDelay > 0) {
                isLoadingDelay = true;
            }
        }
        Logger.i(TAG, "loadingDelay = " + loadingDelay);
        // Copied into an effectively final local so the lambda can capture it.
        long finalLoadingDelay = loadingDelay;
        // The visibility and text changes run in the posted task after finalLoadingDelay ms, not
        // inside this call.
        ThreadUtils.postOnUiThreadDelayed(() -> {
            mLoadMoreProgressBar.setVisibility(state);
            if (StringUtils.isNotEmpty(showString)) {
                mLoadMoreHintTv.setText(showString);
            }
            // Only the delayed task clears the flag, so undelayed updates posted in the meantime
            // do not lift the plain-hide guard.
            if (finalLoadingDelay > 0) {
                isLoadingDelay = false;
            }
        }, finalLoadingDelay);
    }


    public void setOnIsFinishListener(NewsIsFinishListener ntpStateListener) {
        this.newsIsFinishListener = ntpStateListener;
    }

    /**
     * Shows the spinner with the waiting text; does nothing unless both views were found after
     * inflation.
     */
    public void init() {
        if (mLoadMoreProgressBar == null || mLoadMoreHintTv == null) {
            return;
        }
        setProgressBarAndHint(VISIBLE, getContext().getString(R.string.feedskit_wait_for_loading));
    }

    /**
     * Hides the spinner and shows the given hint, possibly after the minimum-display delay; an
     * empty hint counts as a plain hide.
     */
    public void setResultHintContent(String ntpEventHint) {
        if (mLoadMoreProgressBar == null || mLoadMoreHintTv == null) {
            return;
        }
        setProgressBarAndHint(View.GONE, ntpEventHint);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.TRANSLATE;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    /**
     * Returns 0 in every case; when the progress bar is missing, the listener is not called.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (mLoadMoreProgressBar == null) {
            return 0;
        }

        if (newsIsFinishListener != null) {
            newsIsFinishListener.onNewsIsFinishListener();
        }

        setProgressBarAndHint(GONE, EMPTY);
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    /**
     * Ignores noMoreData and returns false, so this footer has no no-more-data display.
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState, @Nullable Object tag) {
        // PULL_UP_TO_LOAD and LOADING both show the spinner; any other state triggers a plain
        // hide, which the pending-delay guard may drop.
        switch (newState) {
            case PULL_UP_TO_LOAD:
                init();
                break;
            case LOADING:
                init();
                break;
            default:
                setProgressBarAndHint(GONE, EMPTY);
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes for night-mode callbacks only while attached; onDetachedFromWindow removes
        // the subscription.
        DisplayModeManager.getInstance().addDisplayModeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DisplayModeManager.getInstance().removeDisplayModeListener(this);
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        if (mLoadMoreHintTv == null) {
            return;
        }
        if (isNightMode) {
            mLoadMoreHintTv.setTextColor(ContextCompat.getColor(getContext(), R.color.emui_color_text_secondary_night));
        } else {
            mLoadMoreHintTv.setTextColor(ContextCompat.getColor(getContext(), R.color.emui_color_text_secondary));
        }
    }
}
