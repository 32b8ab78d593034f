package com.huawei.browser.download.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the media indexes know about changed download files.
 */
public class MediaScanUtils {
    private static final String TAG = "MediaScanUtils";

    private MediaScanUtils() {
    }

    /**
     * Asks the media scanner to scan a file and/or the directory it is in.
     *
     * @param context       context
     * @param filePath      the file's path
     * @param scanFile      whether the file itself is scanned
     * @param scanParentDir whether its directory is scanned
     */
    public static void scanFile(@Nullable Context context, @Nullable String filePath, boolean scanFile,
            boolean scanParentDir) {
        if (context == null || TextUtils.isEmpty(filePath)) {
            Logger.w(TAG, "scanFile, context or path is empty");
            return;
        }
        List<String> paths = new ArrayList<>();
        if (scanFile) {
            paths.add(filePath);
        }
        String parent = new File(filePath).getParent();
        if (scanParentDir && parent != null) {
            paths.add(parent);
        }
        if (paths.isEmpty()) {
            return;
        }
        MediaScannerConnection.scanFile(context, paths.toArray(new String[0]), null, null);
    }
}
