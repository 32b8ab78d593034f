/*
 * Lists the states reported to AgdListener and converts the integer state stored in an AgdInfo
 * record into one of them.
 */
package com.huawei.browser.agd;

/**
 * Agd download state.
 *
 */
public enum InstallState {
    /**
     * NOT_INSTALL.
     */
    NOT_INSTALL,
    /**
     * DOWNLOADING.
     */
    DOWNLOADING,
    /**
     * PAUSED.
     */
    PAUSED,
    /**
     * DOWNLOAD_COMPLETED.
     */
    DOWNLOAD_COMPLETED,
    /**
     * CANCEL.
     */
    CANCEL,
    /**
     * INSTALLING.
     */
    INSTALLING,
    /**
     * INSTALLED.
     */
    INSTALLED,
    /**
     * FAILED.
     */
    FAILED,
    /**
     * Installed failed.
     */
    INSTALLED_FAILED,
    /**
     * Paused wait wifi.
     */
    PAUSED_WAIT_WIFI;

    /**
     * Convert database status to GP AGD status.
     *
     * @param agdInfoState agdInfo state
     * @return InstallState
     */
    public static InstallState getState(int agdInfoState) {
        // Any value not listed, such as 0 or 2, stays NOT_INSTALL, and CANCEL is never produced
        // here, so it comes only from onCancelled. Example: 512 becomes PAUSED_WAIT_WIFI and 8
        // becomes PAUSED.
        InstallState state = NOT_INSTALL;
        switch (agdInfoState) {
            case 4 :
                state = DOWNLOADING;
                break;
            case 8 :
                state = PAUSED;
                break;
            case 16 :
                state = DOWNLOAD_COMPLETED;
                break;
            case 64 :
                state = INSTALLING;
                break;
            case 128 :
                state = INSTALLED;
                break;
            case 512 :
                state = PAUSED_WAIT_WIFI;
                break;
            case 32 :
                state = FAILED;
                break;
            case 256 :
                state = INSTALLED_FAILED;
                break;
            default :
                break;
        }
        return state;
    }
}
