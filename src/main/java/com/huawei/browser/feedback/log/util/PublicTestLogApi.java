/*
 * Variant of FeedbackLogApi whose single-argument initialize sets up only the general manager,
 * through initLog, with an 8 MiB per-file limit and a directory named public.test in the app's
 * external files area.
 */
package com.huawei.browser.feedback.log.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public class PublicTestLogApi extends FeedbackLogApi {
    private static final String TAG = "PublicTestFeedbackApi";

    /**
     * 8 × 1024 × 1024 = 8388608 bytes.
     */
    private static final int MAX_FILE_SIZE2 = 1024 * 1024 * 8;
    private static final String LOG_DIR_NAME = "public.test";

    @Nullable
    private String getLogPath(Context context) {
        if (context == null) {
            Log.e(TAG, "getLogPath, context is null!");
            return null;
        }
        // No path is returned when external storage isn't mounted, and likewise when
        // getExternalFilesDir gives null.
        String storageState = Environment.getExternalStorageState();
        if (!TextUtils.equals(storageState, Environment.MEDIA_MOUNTED)) {
            Log.w(TAG, "External storage not mounted!");
            return null;
        }
        File extFilesDir = context.getExternalFilesDir(LOG_DIR_NAME);
        return (extFilesDir == null) ? null : extFilesDir.getAbsolutePath();
    }

    @Override
    public void initialize(@NonNull Context context) {
        // This override leaves newsFeedH5Manager uninitialised, and a null path is passed on as it
        // is.
        manager.initLog(context, MAX_FILE_SIZE2, getLogPath(context));
    }
}
