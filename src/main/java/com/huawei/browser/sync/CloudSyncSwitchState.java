package com.huawei.browser.sync;

/**
 * Cloud sync switch state
 */
public interface CloudSyncSwitchState {
    /**
     * Switch state close
     */
    int SWITCH_STATE_CLOSE = 0;

    /**
     * Switch state open
     */
    int SWITCH_STATE_OPEN = 1;

    /**
     * No record of switch status
     */
    int SWITCH_STATE_UNKNOWN = -1;

    /**
     * Set switch state of success
     */
    int SET_SWITCH_STATE_SUCCESS = 0;
}
