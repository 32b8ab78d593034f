/*
 * Moves a progress value toward a goal on each frame by closing a fixed share of the remaining
 * gap, and switches to a fast linear rise once the goal is complete.
 */
package com.huawei.browser.widget;

import com.huawei.browser.utils.MathUtils;

class ExponentialAnimationLogic implements LocationBarProgressBar.AnimationLogic {
    private static final float DECAY_RATE = 1.5F;

    private static final float FAST_RATE = 2.0F;

    private float currentProgress;

    @Override
    public void reset(float progress) {
        currentProgress = progress;
    }

    @Override
    public float updateProgress(float goal, float timeDelta, int progressBarWidth) {
        // With timeDelta 0.1 the factor is 1 - e^-0.15 ≈ 0.14, so 14% of the remaining gap is
        // covered; a goal of 1 instead adds 0.2.
        float delta = MathUtils.nearlyEqual(goal, 1.0F)
            ? timeDelta * FAST_RATE
            : (goal - currentProgress) * (1 - (float) Math.exp(-DECAY_RATE * timeDelta));
        currentProgress =  Math.min(currentProgress + delta, goal);
        // Snaps to the goal when less than half a pixel is left, e.g. width 200 gives 0.0025, so
        // the slowing tail ends.
        if (goal - currentProgress < 0.5F / progressBarWidth) {
            currentProgress = goal;
        }
        return currentProgress;
    }
}
