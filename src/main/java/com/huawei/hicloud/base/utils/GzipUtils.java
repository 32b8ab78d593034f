/*
 * Compresses or decompresses a whole file with the java.util.zip gzip streams and reports the
 * outcome as a boolean instead of throwing. Both public methods open the source and destination in
 * try-with-resources and hand the streams to copy. Any IOException or RuntimeException is logged
 * by class name only and turned into false.
 */
package com.huawei.hicloud.base.utils;

import com.huawei.hicloud.log.Logger;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzips and gunzips files.
 */
public final class GzipUtils {
    private static final String TAG = "GzipUtils";

    private static final int BUFFER_SIZE = 8192;

    private GzipUtils() {
    }

    /**
     * Neither stream is closed here; the callers own them.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int count;
        while ((count = in.read(buffer)) != -1) {
            // Only the count actually read is written, so a final read of 100 bytes into the
            // 8192-byte buffer writes just those 100.
            out.write(buffer, 0, count);
        }
    }

    /**
     * @return true when srcPath was gunzipped into destPath
     */
    public static boolean gunzipFile(String srcPath, String destPath) {
        try (InputStream fileIn = new FileInputStream(srcPath);
             InputStream in = new GZIPInputStream(fileIn);
             OutputStream out = new FileOutputStream(destPath)) {
            copy(in, out);
            // The resources close after this value is computed, in reverse order. An IOException
            // from a close still reaches the catch and turns the result into false.
            return true;
        } catch (IOException | RuntimeException e) {
            Logger.e(TAG, "gunzipFile failed: " + e.getClass().getSimpleName());
            return false;
        }
    }

    /**
     * @return true when srcPath was gzipped into destPath
     */
    public static boolean gzipFile(String srcPath, String destPath) {
        try (InputStream in = new FileInputStream(srcPath);
             OutputStream out = new GZIPOutputStream(new FileOutputStream(destPath))) {
            copy(in, out);
            return true;
        } catch (IOException | RuntimeException e) {
            Logger.e(TAG, "gzipFile failed: " + e.getClass().getSimpleName());
            return false;
        }
    }
}
