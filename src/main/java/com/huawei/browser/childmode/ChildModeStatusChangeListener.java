package com.huawei.browser.childmode;

import androidx.annotation.UiThread;

/**
 * Interface definition for a callback to be invoked when a app mode is changed.
 */
public interface ChildModeStatusChangeListener {
    /**
     * Interface definition for a callback to be invoked when a app mode is changed.
     *
     * @param isChildMode app mode
     */
    @UiThread
    void onChildModeStatusChanged(boolean isChildMode);
}
