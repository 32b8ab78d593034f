// Stand-in for the unserved dynamic-animation library: plain stand-in for g_2.
package com.huawei.dynamicanimation;

public class g_2 {
    public void cancel() {
        
    }

    public void clearListeners() {
        
    }

    public void addEndListener(com.huawei.dynamicanimation.DynamicAnimation.OnAnimationEndListener p0) {
        
    }

    public void setStartValue(float p0) {
        
    }

    public java.lang.Object a(float p0, float p1) {
        return null;
    }

    public void start() {
        
    }

    public boolean isRunning() {
        return false;
    }

    public g_2() {
    }

    public g_2(android.view.View p0, int p1, com.huawei.dynamicanimation.m_2 p2) {
    }
}
