/*
 * Opens one downloaded item's bytes during construction, from its file path or its content URI
 * depending on its storage type, and serves a fixed-size read of its first bytes. Opening failures
 * are logged and leave the stream null instead of throwing, so construction never fails for a
 * missing file and later reads just come back empty. It implements Closeable so callers can hold
 * it in try-with-resources, which releases the stream after use.
 */
package com.huawei.browser.download.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class DownloadItemByteReader implements Closeable {
    private static final String TAG = "DownloadItemByteReader";
    @NonNull
    private final DownloadItem downloadItem;
    @Nullable
    private final InputStream inputStream;

    public DownloadItemByteReader(@NonNull DownloadItem downloadItem) {
        this.downloadItem = downloadItem;
        // Must run after downloadItem is assigned, since both open paths read its fields; the
        // stream is opened only here and never reopened.
        inputStream = openStream();
    }

    /**
     * A missing context, a missing resolver or an empty URI string returns null before any open is
     * tried; open failures are logged and also give null.
     */
    @Nullable
    private InputStream openContentUriStream() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.warnLog(TAG, "context is null" );
            return null;
        }
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            Logger.warnLog(TAG, "contentResolver is null");
            return null;
        }

        String uriStr = downloadItem.getContentUri();
        if (StringUtils.isEmpty(uriStr)) {
            Logger.warnLog(TAG, "uriStr is empty");
            return null;
        }

        try {
            return contentResolver.openInputStream(Uri.parse(uriStr));
        } catch (FileNotFoundException e) {
            Logger.errorLog(TAG, "getStream4ContentUri: file not found");
        } catch (RuntimeException e) {
            Logger.errorLog(TAG, "getStream4ContentUri: runtimeException is found");
        } catch (Exception e) {
            Logger.errorLog(TAG, "getStream4ContentUri: unknown exception is found");
        }
        return null;
    }

    @Nullable
    private InputStream openFilePathStream() {
        String filePath = downloadItem.getFilePath();
        if (StringUtils.isEmpty(filePath)) {
            Logger.warnLog(TAG, "filePath is empty");
            return null;
        }
        try {
            return new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
            Logger.errorLog(TAG, "getStream4FilePath: file not found");
        } catch (RuntimeException e) {
            Logger.errorLog(TAG, "getStream4FilePath: runtimeException is found");
        } catch (Exception e) {
            Logger.errorLog(TAG, "getStream4FilePath: unknown exception is found");
        }
        return null;
    }

    @Nullable
    private InputStream openStream() {
        // storage type 0 reads from the file path, any other from the content uri
        return downloadItem.getStorageType() == 0
                ? openFilePathStream()
                : openContentUriStream();
    }


    /**
     * Fills a new buffer by repeated reads, because one read may deliver fewer bytes than asked.
     * The result is either the full buffer or an empty array: a null stream, an early end of data
     * or any exception all give length zero, so callers can check completeness by comparing the
     * length with bufferSize. A negative size fails allocation, which is caught and yields an
     * empty array. Each call advances the stream.
     */
    @NonNull
    public byte[] readHeadBytes(int bufferSize) {
        if (inputStream == null) {
            Logger.infoLog(TAG, "inputStream is null");
            return new byte[0];
        }

        try {
            byte[] headBytes = new byte[bufferSize];
            int totalReceived = 0;
            while (totalReceived < bufferSize) {
                int receivedSize = inputStream.read(headBytes, totalReceived, bufferSize - totalReceived);
                // Example: bufferSize 8 on a 5-byte file reads 5 bytes, the next read returns -1,
                // and the partial bytes are dropped.
                if (receivedSize <= 0) {
                    Logger.warnLog(TAG, "receivedSize <= 0");
                    return new byte[0];
                }
                totalReceived += receivedSize;
            }

            Logger.debugLog(TAG,
                "getHeadBytes bufferSize: " + bufferSize + " totalReceived: " + totalReceived);
            return headBytes;
        } catch (IOException e) {
            Logger.warnLog(TAG, "getHeadBytes: ioException is found");
        } catch (RuntimeException e) {
            Logger.warnLog(TAG, "getHeadBytes: runtimeException is found");
        } catch (Exception e) {
            Logger.warnLog(TAG, "getHeadBytes: unknown exception is found");
        }
        return new byte[0];
    }

    @Override
    public void close() {
        CloseUtils.close(inputStream);
    }
}
