// Stand-in for the unserved UI-kit widget library (Hw* widgets): the standard fast-out-slow-in easing curve.
package com.huawei.uikit.animations.interpolator;

import com.huawei.uikit.hwcommon.anim.HwCubicBezierInterpolator;

public class HwFastOutSlowInInterpolator extends HwCubicBezierInterpolator {
    public HwFastOutSlowInInterpolator() {
        super(0.4f, 0.0f, 0.2f, 1.0f);
    }
}
