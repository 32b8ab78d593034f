/*
 * Moves progress toward a goal at a constant speed, 0.4 per unit of timeDelta, or 2 once the goal
 * is complete.
 */
package com.huawei.browser.widget;

import com.huawei.browser.utils.MathUtils;

class LinearAnimationLogic implements LocationBarProgressBar.AnimationLogic {
    private static final float FAST_RATE = 2.0f;

    private static final float SLOW_RATE = 0.4f;

    private float currentProgress;

    @Override
    public void reset(float progress) {
        currentProgress = progress;
    }

    @Override
    public float updateProgress(float goal, float timeDelta, int progressBarWidth) {
        float delta = MathUtils.nearlyEqual(goal, 1.0F)
            ? timeDelta * FAST_RATE
            : timeDelta * SLOW_RATE;
        // The min never overshoots: 0.9 plus 0.2 toward goal 1 gives 1.0; a goal below the current
        // value makes progress jump straight down to it.
        currentProgress = Math.min(goal, currentProgress + delta);
        return currentProgress;
    }
}
