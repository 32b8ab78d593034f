// Stand-in for the unserved dynamic-animation library: plain stand-in for DynamicAnimation.
package com.huawei.dynamicanimation;

public class DynamicAnimation {
    public static final int AXIS_X = 52753;

    public interface OnAnimationEndListener {
        void onAnimationEnd(com.huawei.dynamicanimation.DynamicAnimation animation, boolean canceled, float value, float velocity);
    }
}
