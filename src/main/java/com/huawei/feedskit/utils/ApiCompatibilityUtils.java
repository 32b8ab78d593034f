package com.huawei.feedskit.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.view.inputmethod.InputMethodSubtype;

import com.huawei.feedskit.download.utils.FileUtils;

import java.io.File;

/**
 * 封装API 21起可用的方法：getAvailableBlocksLong，getBlockSizeLong，getLanguageTag，
 * 以及获取下载文件的Uri
 *
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ApiCompatibilityUtils {
    /**
     * Static helpers only; no instances.
     */
    private ApiCompatibilityUtils() {
        // Empty
    }

    /**
     * Check whether the given activity is currently in multi-window mode.
     */
    public static boolean isInMultiWindowMode(Activity activity) {
        // Activity.isInMultiWindowMode needs API 24, above the class's target, so callers must
        // check the version.
        return activity.isInMultiWindowMode();
    }

    /**
     * LOLLIPOP方法
     *
     * @param statFs StatFs
     * @return 方法返回值
     */
    public static long getAvailableBlocks(StatFs statFs) {
        // The long variants avoid the int overflow of the older methods on large storage.
        return statFs.getAvailableBlocksLong();
    }

    /**
     * LOLLIPOP方法
     *
     * @param statFs StatFs
     * @return 方法返回值
     */
    public static long getBlockSize(StatFs statFs) {
        return statFs.getBlockSizeLong();
    }

    /**
     * LOLLIPOP方法
     *
     * @param subtype InputMethodSubtype
     * @return 方法返回值
     */
    public static String getLocale(InputMethodSubtype subtype) {
        // Returns a BCP 47 tag such as "en-US"; needs API 24.
        return subtype.getLanguageTag();
    }

    /**
     * 获取下载好的文件的Uri
     *
     * @param fileForUri File
     * @return Uri
     */
    public static Uri getUriForDownloadedFile(File fileForUri) {
        return FileUtils.getUriForFile(fileForUri);
    }
}
