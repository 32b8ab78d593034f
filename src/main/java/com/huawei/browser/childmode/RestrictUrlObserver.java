package com.huawei.browser.childmode;

/**
 * RestrictUrlObserver.
 *
 */
public interface RestrictUrlObserver {
    /**
     * restrict url data change callback.
     */
    void onChanged();
}
