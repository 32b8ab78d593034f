/*
 * Reads a whole asset file into a string in the given charset. It returns EMPTY_STRING instead of
 * throwing when the context, asset manager, read or decoding fails, and it closes the stream it
 * opened on every path.
 */
package com.huawei.hiai.torvedor.utils;

import static com.huawei.hiai.torvedor.utils.TorveDorConstants.EMPTY_STRING;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    private static final String TAG = "FileUtil";

    private FileUtil() {}

    public static String readAssetAsString(Context context, String fileName, String charsetName) {
        LogUtil.debug(TAG, "getContentsFromAssets, fileName: " + fileName + ", charsetName: " + charsetName);
        if (context == null) {
            LogUtil.error(TAG, "context is null");
            return EMPTY_STRING;
        }

        AssetManager assetManager = context.getAssets();
        if (assetManager == null) {
            LogUtil.error(TAG, "assetManager is null");
            return EMPTY_STRING;
        }

        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(fileName);
            // available() is taken as the full file size, and a single read must fill the buffer.
            // For a 10-byte asset, read has to return 10 or the empty string is returned. A
            // zero-length asset reads 0 of 0 bytes and decodes to an empty string.
            int size = inputStream.available();
            byte[] bytes = new byte[size];
            if (inputStream.read(bytes) != size) {
                LogUtil.error(TAG, "read failed: " + size);
                return EMPTY_STRING;
            }

            // An unsupported charset name throws UnsupportedEncodingException, which is an
            // IOException, so it ends in the catch below.
            return new String(bytes, charsetName);
        } catch (IOException e) {
            LogUtil.error(TAG, "IOException");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtil.error(TAG, "close inputStream IOException");
                }
            }
        }

        return EMPTY_STRING;
    }
}
