/*
 * Callback for a single-tap-up touch event on a tab.
 */
package com.huawei.browser.tab;

import android.view.MotionEvent;

/**
 * Tab gesture listener.
 */
public interface TabGestureListener {
    void onSingleTapUp(MotionEvent e);
}
