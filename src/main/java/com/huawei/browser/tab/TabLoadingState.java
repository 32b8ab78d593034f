package com.huawei.browser.tab;

/**
 * Loading states of a tab (see Tab#getLoadingState).
 */
public final class TabLoadingState {
    /**
     * No load has been tracked yet.
     */
    public static final int DEFAULT = 0;

    private TabLoadingState() {
    }
}
