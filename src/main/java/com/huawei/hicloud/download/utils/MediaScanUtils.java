package com.huawei.hicloud.download.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * Tells the media scanner about downloaded files.
 */
public final class MediaScanUtils {
    private MediaScanUtils() {
    }

    /**
     * Asks the media scanner to index the file.
     */
    public static void scanFile(@Nullable Context context, @Nullable String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[] {path}, null, null);
    }
}
