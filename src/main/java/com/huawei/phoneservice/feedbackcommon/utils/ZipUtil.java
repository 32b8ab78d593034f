package com.huawei.phoneservice.feedbackcommon.utils;

import java.io.File;

/**
 * File helpers for feedback log zips.
 */
public final class ZipUtil {
    private ZipUtil() {
    }

    /**
     * Deletes a file, or a directory with everything in it. Returns whether nothing is left.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
