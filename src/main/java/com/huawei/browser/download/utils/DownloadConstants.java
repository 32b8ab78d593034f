/*
 * Holds shared download constants: directory names, a MIME type and three numeric download states.
 */
package com.huawei.browser.download.utils;

import android.os.Environment;

import java.io.File;

/**
 * Constants class
 *
 */
public class DownloadConstants {
    public static final String DOWNLOAD_DIR_NAME = "Download";
    /**
     * Evaluated once at class load as the external storage root plus the Download folder name.
     */
    public static final String DEFAULT_DOWNLOAD_PATH = Environment.getExternalStorageDirectory()
            + File.separator + DOWNLOAD_DIR_NAME;
    public static final String APP_DIR_NAME = "Browser";
    public static final String MIME_MULTIPART_RELATED = "multipart/related";

    /**
     * Download status
     *
     */
    public static final class DownloadState {
        public static final int STATE_FIRST = 0;
        public static final int STATE_SECOND = 1;
        public static final int STATE_THIRD = 2;
    }
}
