package com.huawei.feedskit.download.utils;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * ContentUriUtils
 *
 */
public abstract class ContentUriUtils {
    private static final String TAG = "ContentUriUtils";

    @Nullable
    private static FileProviderUtil sFileProviderUtil;

    private static final Object LOCK = new Object();

    private ContentUriUtils() {
    }

    /**
     * get Content Uri from File
     * @param file file
     * @return Content Uri
     */
    @Nullable
    public static Uri getContentUriFromFile(File file) {
        synchronized (LOCK) {
            if (sFileProviderUtil != null) {
                return sFileProviderUtil.getContentUriFromFile(file);
            }
            return null;
        }
    }

    /**
     * FileProviderUtil
     *
     */
    public interface FileProviderUtil {
        /**
         * get ContentUri From File
         * @param file file
         * @return ContentUri from file
         */
        Uri getContentUriFromFile(File file);
    }

    /**
     * set FileProvider Util
     * @param fileProviderUtil fileProviderUtil
     */
    public static void setFileProviderUtil(FileProviderUtil fileProviderUtil) {
        synchronized (LOCK) {
            sFileProviderUtil = fileProviderUtil;
        }
    }
}
