/*
 * Callback that receives the container's visible height, in pixels, on each translation.
 */
package com.huawei.browser.widget.shortcut;

public interface ShortcutPageVisibleHeightObserver {
    void onVisibleHeightChange(int visibleHeight);
}
