package com.huawei.browser.ui;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * The animation curves shared by the browser's views.
 */
public final class Interpolators implements Interpolator {
    /**
     * Fast out, slow in: for views that move or change size.
     */
    public static final Interpolators TRANSFORM_CURVE = new Interpolators(0.4f, 0f, 0.2f, 1f);

    /**
     * Linear out, slow in: for views that fade in.
     */
    public static final Interpolators FADE_IN_CURVE = new Interpolators(0f, 0f, 0.2f, 1f);

    /**
     * The standard curve of the system's motion guidelines.
     */
    public static final Interpolators STANDARD_INTERPOLATOR = new Interpolators(0.2f, 0f, 0.2f, 1f);

    private final Interpolator curve;

    private Interpolators(float x1, float y1, float x2, float y2) {
        curve = new PathInterpolator(x1, y1, x2, y2);
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
