package com.huawei.browser.widget;

import com.huawei.browser.utils.MathUtils;

/**
 * Moves progress toward the target, accelerating first and then decelerating within each time
 * step.
 */
class ProgressAnimator implements LocationBarProgressBar.AnimationLogic {
    private static final float ACCEL = 0.15f;
    private static final float ACCEL_FINAL = 7f;
    private static final float DECEL = 0.15f;
    /**
     * Coefficient of the remaining distance in the acceleration time formula.
     */
    private static final float DECEL_LIMIT = 6.6666665f;
    // Coefficient of the squared velocity in the acceleration time formula.
    private static final float SQRT_TERM = 22.222221f;
    private static final float NEG_DECEL_LIMIT = -DECEL_LIMIT;

    private float velocity;
    private float progress;

    /**
     * Computes the time step if we include acceleration and deceleration.
     *
     * @param target The target progress.
     * @param dt The total time step.
     * @return The portion of the time step that should be "accelerated"
     */
    private float computeStepTime(float target, float dt) {
        // Heading to full progress, the whole step accelerates, using ACCEL_FINAL.
        if (MathUtils.nearlyEqual(target, 1f)) return dt;

        // Compute the time at which we would reach the limit of acceleration.
        float tPlusDecel = (SQRT_TERM * velocity * velocity
                + DECEL_LIMIT * (target - progress));
        // Example: with velocity 0 and 0.6 remaining, the result is sqrt(6.6666665 * 0.6) =
        // sqrt(4) = 2 time units.
        float accelTime = NEG_DECEL_LIMIT * velocity + (float) Math.sqrt(tPlusDecel);

        // Clamped to the range [0, dt], so the decelerated share is never negative.
        return Math.max(0, Math.min(dt, accelTime));
    }

    @Override
    public void reset(float progress) {
        this.progress = progress;
        velocity = 0f;
    }

    @Override
    public float updateProgress(float target, float dt, int width) {
        float dtAccel = computeStepTime(target, dt);
        float dtDecel = dt - dtAccel;

        // Apply the accelerated portion of the time step first, then the decelerated one.
        if (dtAccel > 0f) {
            float accel = (MathUtils.nearlyEqual(target, 1f) ? ACCEL_FINAL : ACCEL) * dtAccel;
            progress += (velocity + 0.5f * accel) * dtAccel;
            velocity += accel;
        }
        if (dtDecel > 0f) {
            float decel = -DECEL * dtDecel;
            progress += (velocity + 0.5f * decel) * dtDecel;
            velocity += decel;
        }

        // Apply clamping in the case that the progress went beyond the target.
        progress = Math.min(progress, target);
        // Snaps to the target once within half a pixel. For width 200 that is 0.0025. A width of 0
        // gives an infinite threshold, so it always snaps.
        if (target - progress < 0.5f / width) {
            progress = target;
            velocity = 0f;
        }

        return progress;
    }
}
