/*
 * Compresses a string for transport. The UTF-8 bytes go through a default java.util.zip.Deflater
 * (zlib format) and are then Base64-encoded. If compression throws, the original uncompressed
 * bytes are encoded instead. The result then looks the same as a successful one, so a caller
 * cannot tell which case occurred.
 */
package com.huawei.hicloud.report.utils;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;

public class DeflaterUtils {
    private static final String TAG = "DeflaterUtils";

    /**
     * compress the inputByte to a new byteArray
     *
     * @param inputByte oldByte
     * @return compressedByte
     */
    private static byte[] compress(byte[] inputByte) {
        Deflater deflater = new Deflater();
        deflater.reset();
        deflater.setInput(inputByte);
        deflater.finish();
        // The input length is only the starting capacity; the stream grows if the deflated output
        // is larger.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(inputByte.length);
        try {
            byte[] buf = new byte[1024];
            // check end flag
            while (!deflater.finished()) {
                // Each pass drains up to 1024 bytes. finished() turns true only after finish() has
                // been called and all output has been taken.
                int len = deflater.deflate(buf);
                byteArrayOutputStream.write(buf, 0, len);
            }
            // get the compressed byteArray
            inputByte = byteArrayOutputStream.toByteArray();
        } catch (RuntimeException e) {
            Logger.w(TAG, "Compress RuntimeException, return init data!");
        } catch (Exception e) {
            Logger.w(TAG, "Compress exception, return init data!");
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                Logger.w(TAG, "Close ByteArrayOutputStream exception!");
            }
        }
        // end() frees the deflater's native memory. It runs on both the success and the exception
        // path, because every exception in the try is caught.
        deflater.end();
        return inputByte;
    }

    /**
     * compress the inputString
     *
     * @param  inputString oldString
     * @return compressedString
     */
    public static @Nullable String deflaterString(String inputString) {
        // Null and empty input both give null, not an encoded empty stream.
        if (TextUtils.isEmpty(inputString)) {
            Logger.i(TAG, "input string is null");
            return null;
        }
        byte[] inputByte = inputString.getBytes(StandardCharsets.UTF_8);
        byte[] out = compress(inputByte);
        // The DEFAULT flag wraps lines, so the text holds line breaks every 76 characters and ends
        // with a newline.
        return Base64.encodeToString(out, Base64.DEFAULT);
    }
}
