/*
 * Small stream helpers: one reads a whole InputStream into a UTF-8 string, and one closes a
 * Closeable and logs failures instead of throwing.
 */
package com.huawei.hms.ads.tcf;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    static String getHashValue() {
        String value = "<HASH_VALUE_PLACEHOLDER>";
        return value;
    }

    /**
     * Reads in 2048-byte chunks until read returns -1, then decodes all the bytes at once as
     * UTF-8. The input stream is not closed here; the caller still owns it.
     */
    public static String readStreamToString(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buff = new byte[2048];
        while (true) {
            int read = input.read(buff);
            if (-1 == read) {
                break;
            }
            output.write(buff, 0, read);
        }
        return output.toString("UTF-8");
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                Log.w("StreamUtil","close Throwable:" + e.getClass().getSimpleName());
            }
        }
    }
}
