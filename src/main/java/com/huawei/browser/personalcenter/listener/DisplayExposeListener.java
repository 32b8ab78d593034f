package com.huawei.browser.personalcenter.listener;

import com.huawei.browser.widget.shortcut.ExposeListener;

/**
 * Expose listener that can also be asked to expose again.
 */
public interface DisplayExposeListener extends ExposeListener {
    /**
     * View can override this method.
     *
     * @param isForce force or not
     */
    void onReExpose(boolean isForce);
}
