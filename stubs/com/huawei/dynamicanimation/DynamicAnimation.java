// Stand-in for the unserved dynamic-animation library: plain stand-in for DynamicAnimation.
package com.huawei.dynamicanimation;

public class DynamicAnimation {
    public static final int AXIS_X = 52753;

    public static class OnAnimationEndListener {
    
    }
}
