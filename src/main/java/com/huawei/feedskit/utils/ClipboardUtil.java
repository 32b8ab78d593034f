package com.huawei.feedskit.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.huawei.feedskit.data.log.Logger;

/**
 * Provide tools for copying text to clipboard.
 *
 */
public class ClipboardUtil {
    private static final String TAG = "ClipboardUtil";

    /**
     * save label and text to clip board, no exception would occur without permission.
     *
     * @param context the context.
     * @param label the text label.
     * @param text the text
     * @return true if succeed.
     */
    public static boolean saveToClipboardNoException(Context context, String label, String text) {
        ClipboardManager clipboardManager =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null, which is reported as false instead of failing on the
        // call below.
        if (clipboardManager == null) {
            Logger.e(TAG, "clipboardManager is null!");
            return false;
        }

        ClipData clipData = ClipData.newPlainText(label, text);
        // Any exception thrown while setting the clip is logged and reported as false, never
        // passed to the caller.
        try {
            clipboardManager.setPrimaryClip(clipData);
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "saveToClipboardNoException: " + e.toString());
        }
        return false;
    }

    /**
     * Puts a content URI (e.g. a saved image) on the clip board; false instead of an exception
     * when it cannot be done.
     *
     * @param context the context.
     * @param label the clip label.
     * @param uri the content URI.
     * @return true if succeed.
     */
    public static boolean saveToClipboardNoException(Context context, String label, android.net.Uri uri) {
        ClipboardManager clipboardManager =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null || uri == null) {
            Logger.e(TAG, "clipboardManager or uri is null!");
            return false;
        }
        try {
            clipboardManager.setPrimaryClip(ClipData.newUri(context.getContentResolver(), label, uri));
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "saveToClipboardNoException: " + e.toString());
        }
        return false;
    }
}
