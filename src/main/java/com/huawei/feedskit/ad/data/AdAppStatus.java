package com.huawei.feedskit.ad.data;

import androidx.annotation.NonNull;

import com.huawei.openalliance.ad.download.app.AppStatus;

/**
 * An enumeration of download task status.
 *
 */
public enum AdAppStatus {

    /**
     * download start.
     */
    DOWNLOAD,

    /**
     * waiting for WIFI network.
     */
    WAITING_FOR_WIFI,

    /**
     * waiting for network.
     */
    WAITING,

    /**
     * download in process.
     */
    DOWNLOADING,

    /**
     * download paused.
     */
    PAUSE,

    /**
     * download resume.
     */
    RESUME,

    /**
     * download finished.
     */
    DOWNLOADED,

    /**
     * download failed.
     */
    DOWNLOADFAILED,

    /**
     * download cancelled.
     */
    DOWNLOADCANCELLED,

    /**
     * installing status.
     */
    INSTALLING,

    /**
     * start install.
     */
    INSTALL,

    /**
     * install finished.
     */
    INSTALLED,

    /**
     * default status.
     */
    DEFAULT;

    /**
     * Get corresponding AdAppStatus for AppStatus.
     *
     * @param status App Status.
     * @return Download Task Status.
     */
    public static AdAppStatus of(@NonNull AppStatus status) {
        // Maps each SDK constant to the constant of the same name. A null status throws
        // NullPointerException from the switch, hence the @NonNull.
        switch (status) {
            case DOWNLOAD:
                return DOWNLOAD;
            case WAITING_FOR_WIFI:
                return WAITING_FOR_WIFI;
            case WAITING:
                return WAITING;
            case DOWNLOADING:
                return DOWNLOADING;
            case PAUSE:
                return PAUSE;
            case RESUME:
                return RESUME;
            case DOWNLOADED:
                return DOWNLOADED;
            case DOWNLOADFAILED:
                return DOWNLOADFAILED;
            case DOWNLOADCANCELLED:
                return DOWNLOADCANCELLED;
            case INSTALLING:
                return INSTALLING;
            case INSTALL:
                return INSTALL;
            case INSTALLED:
                return INSTALLED;
            // Any SDK value without a case here becomes DEFAULT rather than throwing, so unmapped
            // states are quietly folded into DEFAULT.
            default:
                return DEFAULT;
        }
    }
}
