package com.huawei.feedskit.download.adapter;

/**
 * Defines the download status constants for application ads.
 */
public interface AppAdDownloadState {
    /**
     * Zero is a real state here. "No state" is DEFAULT (-1), which is also the state a
     * DownloadTask gets when its Builder never sets one.
     */
    int IN_PROGRESS = 0;

    int COMPLETE = 1;

    /**
     * Download task is cancelled.
     */
    int CANCELLED = 2;

    /**
     * Download task interrupted.
     */
    int INTERRUPTED = 3;

    /**
     * Application failed to download.
     */
    int DOWNLOAD_FAIL = 4;

    /**
     * Application is being installed.
     */
    int INSTALLING = 5;

    /**
     * Application has been installed.
     */
    int INSTALL_SUC = 6;

    /**
     * Failed to install the application.
     */
    int INSTALL_FAIL = 7;

    /**
     * Waiting for download.
     */
    int WAITING = 8;

    /**
     * Triggering application installation.
     */
    int TRIGGER_INSTALL = 9;

    /**
     * Start app downloading.
     */
    int START = 10;

    /**
     * Download interrupted, waiting for Wi-Fi.
     */
    int INTERRUPTED_WAIT_WIFI = 11;

    /**
     * Resume app downloading.
     */
    int RESUME = 12;

    /**
     * Download status does not exist.
     */
    int DEFAULT = -1;

    /**
     * Convert the PPS ad status to the download status of the application ad.
     *
     * @return APPad download status
     */
    static int convertPpsAdStatusToAppAdState(int ppsAdStatus) {
        // Some source codes share a target: 6 and 13 both give COMPLETE, and 8 and 15 both give
        // INSTALL_SUC. Any code not listed, such as 0, 1 or 16, gives DEFAULT.
        switch (ppsAdStatus) {
            case 2:
                return AppAdDownloadState.START;
            case 3:
                return AppAdDownloadState.INTERRUPTED;
            case 4:
                return AppAdDownloadState.RESUME;
            case 5:
                return AppAdDownloadState.CANCELLED;
            case 6:
            case 13:
                return AppAdDownloadState.COMPLETE;
            case 7:
                return AppAdDownloadState.DOWNLOAD_FAIL;
            case 8:
            case 15:
                return AppAdDownloadState.INSTALL_SUC;
            case 9:
                return AppAdDownloadState.INSTALL_FAIL;
            case 10:
                return AppAdDownloadState.WAITING;
            case 11:
                return AppAdDownloadState.INTERRUPTED_WAIT_WIFI;
            case 12:
                return AppAdDownloadState.IN_PROGRESS;
            case 14:
                return AppAdDownloadState.INSTALLING;
            default:
                return AppAdDownloadState.DEFAULT;
        }
    }

    /**
     * Only 1, 2 and 4 are recognized. Any other value, such as 3, gives DEFAULT, the same result
     * as having no state.
     */
    static int convertInstallStateToAppAdState(int sysInstallState) {
        switch (sysInstallState) {
            case 1:
                return AppAdDownloadState.INSTALLING;
            case 2:
                return AppAdDownloadState.INSTALL_FAIL;
            case 4:
                return AppAdDownloadState.INSTALL_SUC;
            default:
                return AppAdDownloadState.DEFAULT;
        }
    }

    /**
     * Each accepted input is a single bit value (2, 4, 8, 16, 32, 64, 512, 1024). A combined value
     * such as 6 (2 | 4) matches no case and gives DEFAULT, as do 128 and 256.
     */
    static int convertDownloadStateToAppAdState(int repoDownloadState) {
        switch (repoDownloadState) {
            case 2:
                return AppAdDownloadState.WAITING;
            case 4:
                return AppAdDownloadState.IN_PROGRESS;
            case 8:
                return AppAdDownloadState.INTERRUPTED;
            case 16:
                return AppAdDownloadState.COMPLETE;
            case 32:
                return AppAdDownloadState.DOWNLOAD_FAIL;
            case 64:
                return AppAdDownloadState.INSTALLING;
            case 512:
                return AppAdDownloadState.INTERRUPTED_WAIT_WIFI;
            case 1024:
                return AppAdDownloadState.CANCELLED;
            default:
                return AppAdDownloadState.DEFAULT;
        }
    }

    /**
     * Only INTERRUPTED counts here; INTERRUPTED_WAIT_WIFI (11) returns false.
     */
    static boolean isInInterruptedState(int state) {
        return state == AppAdDownloadState.INTERRUPTED;
    }
}
