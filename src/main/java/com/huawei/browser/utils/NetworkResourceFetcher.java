/*
 * Downloads a network resource into a file through Glide and returns its bytes, up to a size cap.
 * fetchBytes chains the steps in an Optional: reject an empty url, fetch the file, drop it when it
 * is over the limit, then read it. Any failed step yields an empty array, never null. Fetching
 * blocks the calling thread until Glide completes.
 */
package com.huawei.browser.utils;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.ExecutionException;

public class NetworkResourceFetcher {
    private static final String TAG = "NetworkResFetcher";

    /**
     * 512000 bytes, i.e. 500 × 1024. A file of exactly this length still passes isWithinSizeLimit.
     */
    private static final int MAX_FILE_SIZE = 512000;

    @Nullable
    private static File fetchFile(@NonNull String resUrl) {
        try {
            Logger.infoLog(TAG, "fetchFile " + Uri.parse(resUrl).getPath());
            // submit().get() blocks until the load completes, so this must not run on the main
            // thread. Both listener callbacks only log and return false, leaving Glide to deliver
            // the result; a failed load arrives here as ExecutionException.
            File file =
                    Glide.with(AppContextHolder.getAppContext())
                            .asFile()
                            .load(resUrl)
                            .listener(new RequestListener<File>() {
                                @Override
                                public boolean onResourceReady(File resource, Object model,
                                        Target<File> target, DataSource dataSource,
                                        boolean isFirstResource) {
                                    Logger.infoLog(TAG, "resource is ready");
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                        Target<File> target, boolean isFirstResource) {
                                    Logger.infoLog(TAG, String.format(Locale.ENGLISH,
                                            "onLoadFailed for reason %s",
                                            e != null ? e.getMessage() : "empty"));
                                    return false;
                                }
                            })
                            .submit()
                            .get();
            Logger.infoLog(TAG,
                    String.format(
                            Locale.ENGLISH,
                            "Fetch file result exist: %s, length: %s",
                            file.exists(),
                            file.length()));
            return file;
        } catch (ExecutionException | InterruptedException e) {
            Logger.errorLog(TAG, "Exception occurred while fetch file");
        }
        return null;
    }

    public static byte[] fetchBytes(@Nullable String url) {
        // A null from fetchFile empties the Optional through map, so neither the size filter nor
        // the reader ever sees null.
        byte[] contentBytes =
                Optional.ofNullable(url)
                        .filter(it -> isNotEmptyUrl(url, it))
                        .map(NetworkResourceFetcher::fetchFile)
                        .filter(NetworkResourceFetcher::isWithinSizeLimit)
                        .map(NetworkResourceFetcher::readFileBytes)
                        .orElse(new byte[0]);
        Logger.infoLog(TAG, "fetch Network resource content result: " + contentBytes.length);
        return contentBytes;
    }

    private static byte[] readFileBytes(@NonNull File file) {
        // The output buffer is presized from available(), the byte count the file can supply
        // without blocking, e.g. 2048 for a 2 KB file. A file of that size is then copied in a
        // single read.
        try (FileInputStream inputStream = new FileInputStream(file);
                ByteArrayOutputStream outputStream =
                        new ByteArrayOutputStream(inputStream.available())) {
            // at least one byte, a zero-length buffer never reaches end of stream
            byte[] buffer = new byte[Math.max(inputStream.available(), 1)];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            return outputStream.toByteArray();
        } catch (IOException e) {
            Logger.infoLog(TAG, "Exception occurred while transferring file to byte array");
        }
        return new byte[0];
    }

    private static boolean isNotEmptyUrl(String url, String it) {
        return !StringUtils.isEmpty(url);
    }

    private static boolean isWithinSizeLimit(File file) {
        return file.length() <= MAX_FILE_SIZE;
    }
}
