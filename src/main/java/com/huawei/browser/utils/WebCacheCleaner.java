package com.huawei.browser.utils;

import androidx.annotation.NonNull;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;

import java.io.File;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Removes the browser's own temporary files once the tabs are restored: the print job PDFs under
 * files/print/tmp and the file chooser's camera captures under files/images/temp that are older
 * than a day. The work runs on the disk IO executor; a run already in progress is not repeated.
 */
public class WebCacheCleaner {
    private static final String TAG = "WebCacheCleaner";

    private static final String PRINT_TEMP_DIR = "print" + File.separator + "tmp";

    private static final String IMAGE_TEMP_DIR = "images" + File.separator + "temp";

    private static final long EXPIRE_MILLIS = TimeUnit.DAYS.toMillis(1);

    private static volatile boolean isCleaning = false;

    private static final Set<String> CLEANING_DIRS = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public static void setCleaning(boolean cleaning) {
        isCleaning = cleaning;
    }

    /**
     * Deletes every file of the print temp directory.
     */
    public static void cleanTempFiles() {
        if (isCleaning || !CLEANING_DIRS.add(PRINT_TEMP_DIR)) {
            Logger.i(TAG, "cleanTempFiles: cleaning in progress");
            return;
        }
        AppExecutors.getInstance().getDiskIo().execute(() -> cleanDir(PRINT_TEMP_DIR, 0L));
    }

    /**
     * Deletes the camera captures older than a day.
     */
    public static void cleanExpiredFiles() {
        if (isCleaning || !CLEANING_DIRS.add(IMAGE_TEMP_DIR)) {
            Logger.i(TAG, "cleanExpiredFiles: cleaning in progress");
            return;
        }
        AppExecutors.getInstance().getDiskIo().execute(() -> cleanDir(IMAGE_TEMP_DIR, EXPIRE_MILLIS));
    }

    private static void cleanDir(@NonNull String relativeDir, long maxAgeMillis) {
        try {
            File dir = new File(AppContextHolder.getFilesDir(), relativeDir);
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            long now = System.currentTimeMillis();
            for (File file : files) {
                if (now - file.lastModified() >= maxAgeMillis) {
                    AppFileUtils.deleteRecursively(file);
                }
            }
        } finally {
            CLEANING_DIRS.remove(relativeDir);
        }
    }
}
