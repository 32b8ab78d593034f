// Stand-in for the unserved UI-kit widget library (Hw* widgets): a cubic Bezier easing curve through (0,0) and (1,1).
package com.huawei.uikit.hwcommon.anim;

import android.view.animation.Interpolator;

public class HwCubicBezierInterpolator implements Interpolator {
    private static final int ITERATIONS = 12;

    private final float x1;
    private final float y1;
    private final float x2;
    private final float y2;

    public HwCubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    private static float bezier(float t, float p1, float p2) {
        float u = 1 - t;
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t;
    }

    @Override
    public float getInterpolation(float input) {
        if (input <= 0f) {
            return 0f;
        }
        if (input >= 1f) {
            return 1f;
        }
        // find t with x(t) == input by bisection, then answer y(t)
        float lo = 0f;
        float hi = 1f;
        float t = input;
        for (int i = 0; i < ITERATIONS * 2; i++) {
            t = (lo + hi) / 2;
            if (bezier(t, x1, x2) < input) {
                lo = t;
            } else {
                hi = t;
            }
        }
        return bezier(t, y1, y2);
    }
}
