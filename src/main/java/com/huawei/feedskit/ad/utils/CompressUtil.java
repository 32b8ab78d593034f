/*
 * Inflates gzip bytes into a string in the given charset, returning an empty string for null or
 * empty input, for output larger than 10 MiB, or on any read or decoding error.
 */
package com.huawei.feedskit.ad.utils;

import com.huawei.hicloud.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class CompressUtil {
    private static final String TAG = "CompressUtil";

    /**
     * Limit on inflated bytes: 10 × 1024 × 1024 = 10,485,760.
     */
    private static final int MAX = 10 * 1024 * 1024;

    public static String gUnzipToString(byte[] gzipData, String charsetName) {
        if (gzipData == null || gzipData.length == 0) {
            return "";
        }

        int count = 0;
        String returnStr = "";
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(gzipData);
                GZIPInputStream gzipInputStream = new GZIPInputStream(byteArrayInputStream)) {
            byte[] data = new byte[1024];
            int byteNums;
            // Reads 1 KiB at a time and keeps a running total; full chunks reach exactly MAX after
            // 10,240 reads and pass it at 10,486,784 after 10,241, which stops the loop and
            // discards the partial output.
            while ((byteNums = gzipInputStream.read(data)) >= 0) {
                count += byteNums;
                if (count > MAX) {
                    returnStr = "";
                    break;
                }
                outputStream.write(data, 0, byteNums);
            }
            // count is above MAX only after the break, so a string is built only for output within
            // the limit.
            if (count <= MAX) {
                returnStr = outputStream.toString(charsetName);
            }
        } catch (IOException e) {
            Logger.e(TAG, "uncompress error.");
        }
        return returnStr;

    }

}
