/*
 * Single entry point that receives a prompt window and decides how to display it.
 */
package com.huawei.browser.floatwindow;

import androidx.annotation.NonNull;

public interface PromptWindowManager {
    /**
     * 展示浮窗
     *
     * @param window 待展示浮窗
     */
    void show(@NonNull PromptWindow window);
}
