package com.huawei.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The page load progress bar under the location bar. The target progress is set from the page's
 * load progress, and the bar moves toward it smoothly by an {@link AnimationLogic}.
 */
public class LocationBarProgressBar extends ProgressBar {
    /**
     * Moves the shown progress toward a goal over time.
     */
    interface AnimationLogic {
        /**
         * @param progress the progress to start from, 0 to 1
         */
        void reset(float progress);

        /**
         * @param goal the target progress, 0 to 1
         * @param timeDelta the time since the last update, in seconds
         * @param progressBarWidth the bar width in pixels
         * @return the progress to show, 0 to 1
         */
        float updateProgress(float goal, float timeDelta, int progressBarWidth);
    }

    private static final int MAX = 10000;

    private static final float MS_PER_SECOND = 1000f;

    private final AnimationLogic animationLogic = new ProgressAnimator();

    private float targetProgress;

    private float shownProgress;

    private boolean isLoading;

    private long lastFrameTime;

    private final Runnable frameRunnable = this::onFrame;

    public LocationBarProgressBar(@NonNull Context context) {
        this(context, null);
    }

    public LocationBarProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(MAX);
        setVisibility(View.INVISIBLE);
    }

    /**
     * @param progress the page load progress, 0 to 1 (values up to 100 are read as percent)
     */
    public void setLocationProgress(float progress) {
        float goal = progress > 1f ? progress / 100f : progress;
        targetProgress = Math.max(0f, Math.min(1f, goal));
        if (targetProgress < shownProgress) {
            shownProgress = targetProgress;
            animationLogic.reset(shownProgress);
            applyProgress();
        }
        scheduleFrame();
    }

    /**
     * @param isLoading true while the page loads: the bar shows from 0; false hides it
     */
    public void setLocationStartLoading(boolean isLoading) {
        if (this.isLoading == isLoading) {
            return;
        }
        this.isLoading = isLoading;
        removeCallbacks(frameRunnable);
        if (isLoading) {
            shownProgress = 0f;
            targetProgress = 0f;
            animationLogic.reset(0f);
            applyProgress();
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    private void scheduleFrame() {
        if (!isLoading) {
            return;
        }
        removeCallbacks(frameRunnable);
        lastFrameTime = System.currentTimeMillis();
        postOnAnimation(frameRunnable);
    }

    private void onFrame() {
        long now = System.currentTimeMillis();
        float dt = (now - lastFrameTime) / MS_PER_SECOND;
        lastFrameTime = now;
        shownProgress = animationLogic.updateProgress(targetProgress, dt, getWidth());
        applyProgress();
        if (isLoading && shownProgress < targetProgress) {
            postOnAnimation(frameRunnable);
        }
    }

    private void applyProgress() {
        setProgress(Math.round(shownProgress * MAX));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frameRunnable);
        super.onDetachedFromWindow();
    }
}
