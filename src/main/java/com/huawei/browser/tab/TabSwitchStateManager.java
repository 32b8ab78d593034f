package com.huawei.browser.tab;

/**
 * Holds whether a tab switch is in progress. Tab clears it once the new tab is shown.
 */
public final class TabSwitchStateManager {
    private static final TabSwitchStateManager INSTANCE = new TabSwitchStateManager();

    private volatile boolean switching;

    private TabSwitchStateManager() {
    }

    public static TabSwitchStateManager getInstance() {
        return INSTANCE;
    }

    public void setSwitching(boolean switching) {
        this.switching = switching;
    }
}
