/*
 * Consumes mouse button press and release events arriving as generic motion, so they stop at this
 * view; every other generic motion event returns false and is left to other handling.
 */
package com.huawei.browser.widget;

import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

/**
 * Mouse event respond listener
 *
 */
public class MouseButtonListener implements View.OnGenericMotionListener {
    /**
     * create
     *
     * @return instance
     */
    public static View.OnGenericMotionListener create() {
        return new MouseButtonListener();
    }

    @Override
    public boolean onGenericMotion(View v, MotionEvent event) {
        // Both tests must pass: the source belongs to the pointer class and the first pointer's
        // tool is a mouse, so touch and stylus events are not consumed.
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0
                && event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_BUTTON_PRESS:
                case MotionEvent.ACTION_BUTTON_RELEASE:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }
}
