/*
 * Guesses a mime type by wrapping the given bytes in a buffered stream and passing it to the
 * download manager's content sniffing. The stream is closed by try-with-resources. An IOException
 * is logged and gives null, as does a failed guess.
 */
package com.huawei.feedskit.download.utils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.download.DownloadManager;
import com.huawei.hicloud.log.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * FileMimeTypeUtil
 *
 */
public class FileMimeTypeUtil {
    public static final String MIME_TYPE_APP = "application/vnd.android.package-archive";
    private static final String TAG = "FileMimeTypeUtil";

    /**
     * get mime type From Bytes
     * @param fileBytes fileBytes
     * @return mime type
     */
    @Nullable
    public static String getMimeTypeFromBytes(byte[] fileBytes) {
        String mimeType = null;
        try (InputStream buffer = new BufferedInputStream(new ByteArrayInputStream(fileBytes))) {
            mimeType = DownloadManager.getInstance(ContextUtils.getApplicationContext()).guessContentTypeFromStream(buffer);
        } catch (IOException e) {
            Logger.e(TAG, "getMimeTypeFromBytes");
        }
        return mimeType;
    }
}
