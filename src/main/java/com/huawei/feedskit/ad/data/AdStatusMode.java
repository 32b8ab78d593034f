package com.huawei.feedskit.ad.data;

/**
 * All operation types.
 *
 */
public interface AdStatusMode {
    /**
     * Ad expose.
     */
    int EXPOSE = 0;

    /**
     * Ad click.
     */
    int CLICK = 1;

    /**
     * Download start.
     */
    int DOWNLOAD_START = 2;

    /**
     * Download pause.
     */
    int DOWNLOAD_PAUSE = 3;

    /**
     * Download resume.
     */
    int DOWNLOAD_RESUME = 4;

    /**
     * Download cancel.
     */
    int DOWNLOAD_CANCEL = 5;

    /**
     * Download success.
     */
    int DOWNLOAD_SUCCESS = 6;

    /**
     * Download fail.
     */
    int DOWNLOAD_FAILED = 7;

    /**
     * Install success.
     */
    int INSTALL_SUCCESS = 8;

    /**
     * Install fail.
     */
    int INSTALL_FAILED = 9;

    /**
     * Download waiting.
     */
    int DOWNLOAD_WAITING = 10;

    /**
     * Download waiting for WIFI.
     */
    int DOWNLOAD_WAITING_FOR_WIFI = 11;

    /**
     * Downloading.
     */
    int DOWNLOADING = 12;

    /**
     * Install waiting.
     */
    int INSTALL_WAITING = 13;

    /**
     * Installing.
     */
    int INSTALLING = 14;

    /**
     * Open.
     */
    int APP_OPEN = 15;

    /**
     * Process ad error.
     */
    int PROCESS_ERROR = 16;

    /**
     * Pre check.
     */
    int PRE_CHECK = 17;

    /**
     * Permission page opened.
     */
    int PERMISSION_PAGE_OPEN = 18;

    /**
     * Privacy page opened.
     */
    int PRIVACY_PAGE_OPEN = 19;

    /**
     * Detail page opened.
     */
    int DETAIL_PAGE_OPEN = 20;

    /**
     * Default.
     */
    int DEFAULT = -1;
}
