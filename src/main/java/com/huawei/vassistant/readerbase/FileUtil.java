/*
 * Reads small text files into UTF-8 strings. readFileText rejects empty paths and ones containing
 * "../", opens the path on the file system and passes the stream to readStreamText, which copies
 * it in 1 KiB chunks, gives up once the total reaches 1 MiB and always closes the stream. Each
 * failure is logged and turned into an empty string, so "" covers both a missing file and an empty
 * one.
 */
package com.huawei.vassistant.readerbase;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class FileUtil {
    // streamType: 0 opens from assets, 1 opens from the file system
    private static InputStream getInputStreamOfFile(Context context, String filePath, int streamType) {
        // Stays null when streamType is neither 0 nor 1, the path is not a regular file or opening
        // fails; a non-null stream is the caller's to close.
        InputStream inputStream = null;
        try {
            if (streamType == 0) {
                inputStream = context.getAssets().open(filePath);
            } else if (streamType == 1) {
                File file = new File(filePath);
                if (file.isFile()) {
                    inputStream = new FileInputStream(file);
                } else {
                    ReaderLog.error("FileUtil", "file not exist path: {}", LogUtils.maskString(filePath));
                }
            }
        } catch (IOException e) {
            ReaderLog.error("FileUtil", "getInputStreamOfFile IOException");
        }

        return inputStream;
    }

    public static String readFileText(Context context, String filePath) {
        // Only the forward-slash "../" sequence is rejected; the path is then opened from the file
        // system (type 1), never from assets.
        if (TextUtils.isEmpty(filePath) || filePath.contains("../")) {
            ReaderLog.error("FileUtil", "invalid filePath");
            return "";
        }
        InputStream inputStream = getInputStreamOfFile(context, filePath, 1);
        if (inputStream == null) {
            ReaderLog.error("FileUtil", "filePath not found");
            return "";
        }
        // readStreamText closes inputStream, so nothing is left open on this path.
        return readStreamText(inputStream);
    }

    /**
     * Consumes and closes inputStream in every outcome, including the early returns.
     */
    public static String readStreamText(InputStream inputStream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int bufferSize = 1024;
        int length = 0;
        int totalLength = 0;
        byte[] tempByte = new byte[bufferSize];
        try {
            while ((length = inputStream.read(tempByte)) != -1) {
                totalLength += length;
                // The check is >=, so a stream of exactly 1048576 bytes already counts as too long
                // and gives "".
                if (totalLength >= 1024 * 1024) {
                    ReaderLog.error("FileUtil", "getStringContent out of max length");
                    return "";
                }
                out.write(tempByte, 0, length);
            }
        } catch (IOException e) {
            // After a read error, the bytes read so far are discarded and "" is returned.
            ReaderLog.error("FileUtil", "fileName IOException : ");
            return "";
        } finally {
            // The finally block also runs on the early returns above, so both streams are closed
            // before any result is returned.
            closeQuietly(out);
            closeQuietly(inputStream);
        }
        try {
            // Bytes are decoded as UTF-8 whatever encoding the file really uses.
            return out.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            ReaderLog.error("FileUtil", "getStringContent UnsupportedEncodingException");
            return "";
        }
    }

    /**
     * Null is ignored and a failing close is only logged, so it can be called from finally blocks
     * without masking the earlier result.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            ReaderLog.error("FileUtil", "close IOException");
        }
    }
}
