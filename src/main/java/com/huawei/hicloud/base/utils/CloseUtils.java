package com.huawei.hicloud.base.utils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Closes resources quietly.
 */
public final class CloseUtils {
    private static final String TAG = "CloseUtils";

    private CloseUtils() {
    }

    /**
     * Closes the resource, logging a failure; null is ignored.
     */
    public static void close(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException e) {
            Logger.e(TAG, "close failed: " + e.getClass().getSimpleName());
        }
    }

    /**
     * Disconnects the connection; null is ignored.
     */
    public static void close(@Nullable HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
