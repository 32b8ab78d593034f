/*
 * Writes image bytes to a content URI the caller supplies and, only when the write succeeds,
 * records that URI in preferences. It then deletes the file behind the previously recorded URI,
 * puts the new URI on the clipboard, and shows a "copied" toast. Control runs copyImage →
 * saveBytes2Media → saveComplete → saveImageContentUriToSp → deleteFile. The only state shared
 * between calls is the single preference entry that holds the last copied URI, so each successful
 * copy replaces and removes the one before it.
 */
package com.huawei.feedskit.common.base.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.feedskit.utils.ClipboardUtil;
import com.huawei.feedskit.common.base.R;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.preferences.BasePreferenceManager;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Image Copy Helper
 */
public class WebPageCopyImageHelper {
    private static final String TAG = "WebPageCopyImageHelper";
    /**
     * Preference key whose string value is the content URI of the most recently copied image; it
     * is read and overwritten on every successful copy.
     */
    private static final String SP_LAST_COPY_IMAGE_CONTENT_URI = "last_copy_image_content_uri";

    /**
     * Private so the class is used only through its static methods.
     */
    private WebPageCopyImageHelper() {
    }

    /**
     * copyImage
     *
     * @param context      context
     * @param imageBytes   ImageBytes
     * @param mimeType     MimeType
     * @param displayName  DisplayName
     * @param relativePath RelativePath
     * @param uri          target uri
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void copyImage(Context context, @NonNull byte[] imageBytes, String mimeType,
        @Nullable String displayName, String relativePath, @Nullable Uri uri) {
        Logger.i(TAG, "copyImage: ");
        // A null context stops everything early: nothing is written, stored or put on the
        // clipboard.
        if (context == null) {
            Logger.i(TAG, "copyImage: context is null.");
            return;
        }
        boolean result =
            saveBytes2Media(context, mimeType, imageBytes, displayName, relativePath, uri);
        Logger.i(TAG, "saveBytes2Media-result: " + result);
        // Preferences, clipboard and toast are touched only after the bytes were fully written, so
        // a failed write leaves the previous copy's record intact.
        if (result) {
            saveComplete(context, uri);
        }
    }

    private static void saveComplete(Context context, @Nullable Uri imageUri) {
        Logger.i(TAG, "saveComplete: ");
        // copyImage reaches this point only after saveBytes2Media rejected a null URI, so this
        // check guards other call paths.
        if (imageUri == null) {
            Logger.e(TAG, "saveComplete, imageUri is null");
            return;
        }
        String contentUri = imageUri.toString();
        if (StringUtils.isEmpty(contentUri)) {
            Logger.i(TAG, "saveComplete: contentUri is empty.");
            return;
        }
        // The URI is recorded, and the old file deleted, before the clipboard call, so this
        // happens even if putting the URI on the clipboard then fails.
        saveImageContentUriToSp(context, contentUri);
        boolean ret = ClipboardUtil.saveToClipboardNoException(context, "Image",
            imageUri);
        if (ret) {
            // The toast is posted to the UI thread because copyImage may be called from any
            // thread, and it is shown only when the clipboard call reported success.
            ThreadUtils.runOnUiThread(() -> ToastUtils
                .toastShortMsg(context, R.string.feedskit_toast_copied));
        }
    }

    /**
     * The old value is read before it is overwritten so that its file can be removed afterwards.
     * The empty default means the first copy has nothing to delete.
     */
    private static void saveImageContentUriToSp(Context context, String contentUri) {
        String lastCopyImageContentUri = BasePreferenceManager.getInstance(context)
            .readString(SP_LAST_COPY_IMAGE_CONTENT_URI, "");
        BasePreferenceManager.getInstance(context)
            .writeString(SP_LAST_COPY_IMAGE_CONTENT_URI, contentUri);
        if (!TextUtils.isEmpty(lastCopyImageContentUri)) {
            Uri uri = Uri.parse(lastCopyImageContentUri);
            if (uri != null) {
                deleteFile(context, uri);
            }
        }
    }

    private static void deleteFile(Context context, Uri targetUri) {
        // A missing file is only logged, so a URI whose file is already gone causes no error.
        if (FileUtils.fileExists(context, targetUri)) {
            Logger.i(TAG, "deleteFile: " + FileUtils.deleteFile(context, targetUri));
        } else {
            Logger.i(TAG, "deleteFile: the file does not exist.");
        }
    }

    /**
     * Returns true only when the whole byte array was written and flushed to targetUri, and false
     * for missing metadata, a null URI or a caught write failure.
     */
    private static boolean saveBytes2Media(Context context, String mimeType,
        @NonNull byte[] imageBytes, @Nullable String displayName, String relativePath,
        @Nullable Uri targetUri) {
        // displayName is annotated nullable but is still required here; an empty or null name
        // makes the save fail.
        if (TextUtils.isEmpty(mimeType) || TextUtils.isEmpty(displayName)) {
            Logger.i(TAG, "saveBytes2Media: mimeType or targetName is empty.");
            return false;
        }
        if (targetUri == null) {
            Logger.i(TAG, "saveBytes2Media: targetUri is null.");
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        // The relative path is optional; when it is empty, the MediaStore entry is inserted
        // without one.
        if (!StringUtils.isEmpty(relativePath)) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
        }
        ContentResolver contentResolver = context.getContentResolver();
        OutputStream outputStream = null;
        Uri insertedUri = null;
        try {
            // The entry created by insert is removed again below. The bytes go to the caller's
            // targetUri.
            insertedUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            outputStream = contentResolver.openOutputStream(targetUri);
            outputStream.write(imageBytes);
            outputStream.flush();
            return true;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Logger.i(TAG, "saveBytes2Media exception: " + e.getMessage());
            try {
                contentResolver.delete(targetUri, null, null);
            } catch (Exception deleteException) {
                Logger.e(TAG, "Exception occurred while deleting target uri.");
                Logger.d(TAG, e.getMessage());
            }
        } finally {
            // The finally block also runs after the successful return, so the stream is closed and
            // the inserted MediaStore row is removed on both paths.
            CloseUtils.close(outputStream);
            if (insertedUri != null) {
                try {
                    contentResolver.delete(insertedUri, null, null);
                } catch (Exception deleteException) {
                    Logger.e(TAG, "Exception occurred while deleting inserted uri.");
                }
            }
        }
        return false;
    }
}
