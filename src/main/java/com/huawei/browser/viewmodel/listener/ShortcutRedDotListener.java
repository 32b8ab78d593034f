package com.huawei.browser.viewmodel.listener;

/**
 * Reports changes in red dot visibility, with isShow telling whether the dot is shown.
 */
public interface ShortcutRedDotListener {
    /**
     * show the red dot.
     *
     * @param isShow is show red dot.
     */
    void onRedDotStateChanged(boolean isShow);
}
