/*
 * Reads and writes the Android system clipboard through ClipboardManager, mostly turning failures
 * into null, an empty string or false instead of exceptions. Text reads join the text of all clip
 * items and pass the result through OmniboxViewUtil.sanitizeClipboardText. A timed variant runs
 * the same read on the disk-I/O executor and gives up after a number of seconds. Image detection
 * looks only at the first item's URI and asks the content resolver for its MIME type.
 */
package com.huawei.browser.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ClipboardUtil {
    private static final String TAG = "ClipboardUtil";

    /**
     * Used with startsWith, so both "image/png" and "image/jpeg" match, and the match is
     * case-sensitive.
     */
    public static final String IMAGE_TYPE_PREFIX = "image";

    /**
     * Returns null when the context, manager, clip, first item or its URI is missing, or when
     * getPrimaryClip throws. Only item 0 is examined, so a text-only clip without a URI yields
     * null.
     */
    @Nullable
    public static String getClipboardMimeType(@Nullable Context context) {
        Logger.debugLog(TAG, "getClipboardMimeType");
        if (context == null) {
            return null;
        }
        ClipboardManager clipboardManager =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            Logger.errorLog(TAG, "clipboardManager is null!");
            return null;
        }
        ClipData clipData;
        try {
            clipData = clipboardManager.getPrimaryClip();
        } catch (Exception e) {
            Logger.errorLog(TAG, "getClipboardMimeType: " + e.toString());
            return null;
        }
        if ((clipData == null) || (clipData.getItemCount() < 1)) {
            return null;
        }
        ClipData.Item clipItem = clipData.getItemAt(0);
        if (clipItem == null) {
            return null;
        }
        Uri uri = clipItem.getUri();
        if (uri == null) {
            return null;
        }
        // getType can itself return null when the resolver has no type for the URI.
        String dataType = context.getContentResolver().getType(uri);
        Logger.debugLog(TAG, "getClipboardMimeType：" + dataType);
        return dataType;
    }

    /**
     * Reads synchronously on the calling thread, using the application context.
     */
    @NonNull
    public static String getClipboardText() {
        return getClipboardTextNoException(AppContextHolder.getAppContext());
    }

    /**
     * Blocks the caller for up to delayTimeSeconds. Returns null on timeout, interruption or a
     * failure inside the task, unlike the empty string from the direct read. The future is not
     * cancelled on timeout, so the task keeps running.
     */
    @Nullable
    public static String getClipboardTextWithTimeout(int delayTimeSeconds) {
        Future<String> clipboardTextFuture =
                AppExecutors.getInstance().getDiskIo().submit(ClipboardUtil::getClipboardTextInternal);
        try {
            return clipboardTextFuture.get(delayTimeSeconds, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            Logger.errorLog(TAG, "Exception will waiting: " + e.getMessage());
        }
        Logger.warnLog(TAG, "exception or timeout while waiting for clipboardText");
        return null;
    }

    /**
     * There is no null check on context here, unlike getClipboardMimeType.
     */
    public static String getClipboardTextNoException(Context context) {
        Logger.debugLog(TAG, "getClipboardNoException");
        ClipboardManager clipboardManager =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            Logger.errorLog(TAG, "clipboardManager is null!");
            return "";
        }
        ClipData clipData;
        try {
            clipData = clipboardManager.getPrimaryClip();
        } catch (Exception e) {
            Logger.errorLog(TAG, "getClipboardNoException: " + e.toString());
            return "";
        } catch (OutOfMemoryError outOfMemoryError) {
            Logger.errorLog(TAG, "getPrimaryClip failed");
            return "";
        }
        if (clipData == null) {
            return "";
        }
        // Items are joined with no separator, so items "ab" and "cd" give "abcd". Items without
        // text, such as URI-only items, are skipped.
        StringBuilder clipboardText = new StringBuilder();
        try {
            ClipData.Item item;
            for (int i = 0; i < clipData.getItemCount(); i++) {
                item = clipData.getItemAt(i);

                CharSequence currentItemText = item.getText();
                if (currentItemText != null) {
                    clipboardText.append(currentItemText);
                }
            }
        } catch (OutOfMemoryError outOfMemoryError) {
            Logger.errorLog(TAG, "getClipboardTextNoException failed");
        }

        return OmniboxViewUtil.sanitizeClipboardText(clipboardText.toString());
    }

    /**
     * Target of the method reference submitted to the executor in getClipboardTextWithTimeout.
     */
    private static String getClipboardTextInternal() {
        return getClipboardTextNoException(AppContextHolder.getAppContext());
    }

    /**
     * Check if the clipboard has a picture.
     *
     * @return Return true if the clipboard has a picture, otherwise return false.
     */
    public static boolean hasClipboardImage() {
        String mimeType = ClipboardUtil.getClipboardMimeType(AppContextHolder.getAppContext());
        // A null or non-image type such as "text/plain" gives false.
        return mimeType != null && StringUtils.isNotEmpty(mimeType) && mimeType.startsWith(IMAGE_TYPE_PREFIX);
    }

    /**
     * Returns true only when setPrimaryClip succeeds. label and text go straight to
     * ClipData.newPlainText.
     */
    public static boolean saveToClipboard(Context context, @Nullable String label, @Nullable String text) {
        ClipboardManager clipboardManager =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            Logger.errorLog(TAG, "clipboardManager is null!");
            return false;
        }
        ClipData clipData = ClipData.newPlainText(label, text);
        try {
            clipboardManager.setPrimaryClip(clipData);
            return true;
        } catch (Exception e) {
            Logger.errorLog(TAG, "saveToClipboardNoException: " + e.toString());
            return false;
        }
    }
}
