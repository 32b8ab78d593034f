package com.huawei.hicloud.download.utils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utils for stream
 */
public class StreamUtils {
    private static final String TAG = "StreamUtils";

    /**
     * Copies all data from the input stream to the output stream.
     *
     * @param inputStream input stream.
     * @param outputStream output stream.
     * @return the number of total bytes, or -1 on error
     */
    public static long write(InputStream inputStream, @Nullable OutputStream outputStream) {
        // Neither stream is closed here; the caller owns both. On an error, bytes already written
        // remain in the output.
        if (inputStream == null || outputStream == null) {
            Logger.e(TAG, "write: inputStream or outputStream is null");
            return -1;
        }
        try {
            final int cacheSize = 16 * 1024;
            // A long total, so copies over 2 GB are counted correctly.
            long totalBytes = 0;
            int read;
            byte[] cache = new byte[cacheSize];
            while (true) {
                read = inputStream.read(cache);
                if (-1 == read) {
                    // 当所有的数据已经全部读取时，结束while循环
                    break;
                }

                totalBytes += read;
                outputStream.write(cache, 0, read);
            }

            return totalBytes;
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "write, FileNotFoundException");
        } catch (IOException e) {
            Logger.e(TAG, "write, IOException");
        }

        return -1;
    }
}
