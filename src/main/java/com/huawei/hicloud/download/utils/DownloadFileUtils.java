/*
 * Removes the stored file of a download record and formats byte counts as localized size strings.
 * deleteFile picks its deletion route from the record's storage type. formatFileSize scales a
 * count by 1024 until it fits a unit string resource.
 */
package com.huawei.hicloud.download.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.download.R;
import com.huawei.hicloud.download.database.entities.DownloadInfo;
import com.huawei.hicloud.log.Logger;

import java.io.File;
import java.util.Locale;

public class DownloadFileUtils {
    private static final int BINARY_UNIT = 1024;

    private static final String TAG = "DownloadFileUtils";

    /**
     * Returns nothing and swallows failures after logging them; a null record, an empty content
     * URI or path, or a storage type other than 0, 1 or 2 deletes nothing.
     */
    public static void deleteFile(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            Logger.e(TAG, "delete file error, delete null");
            return;
        }
        Logger.i(TAG, "delete file mime type:" + downloadInfo.getMimeType() + ", " +
                "storage type:" + downloadInfo.getStorageType());
        // Uses the application context, so callers need not pass a Context.
        ContentResolver contentResolver = ContextUtils.getApplicationContext().getContentResolver();

        String contentUri = downloadInfo.getContentUri();
        int storageType = downloadInfo.getStorageType();
        // 1: media provider, 2: document provider, 0: plain file path
        if (1 == storageType) {
            if (TextUtils.isEmpty(contentUri)) {
                Logger.e(TAG, "delete media provider file, contentUri is null");
                return;
            }

            try {
                contentResolver.delete(Uri.parse(contentUri), null, null);
            } catch (Exception e) {
                Logger.e(TAG, "delete media provider file error");
            }
        } else if (2 == storageType) {
            if (TextUtils.isEmpty(contentUri)) {
                Logger.e(TAG, "delete document provider file, contentUri is null");
                return;
            }
            try {
                DocumentsContract.deleteDocument(contentResolver, Uri.parse(contentUri));
            } catch (Exception e) {
                Logger.e(TAG, "delete document provider file error");
            }
        } else if (0 == storageType) {
            String targetPath = downloadInfo.getTargetPath();
            if (TextUtils.isEmpty(targetPath)) {
                Logger.e(TAG, "deleteFile, filePath is null");
                return;
            }
            FileUtils.deleteFile(new File(targetPath));
        }
    }

    /**
     * Returns an empty string for a null context. Each step divides by 1024 only while the value
     * is at least 1024, stopping at petabytes. The number is formatted with the default locale and
     * handed to the unit string as its argument.
     */
    public static String formatFileSize(Context context, long bytes, boolean shorter) {
        if (null == context) {
            return "";
        }
        float result = bytes;
        int suffix = R.string.downloadsdk_byteShort;
        if (result >= (float)BINARY_UNIT) {
            suffix = R.string.downloadsdk_kilobyteShort;
            result /= (float)BINARY_UNIT;
        }
        if (result >= (float)BINARY_UNIT) {
            suffix = R.string.downloadsdk_megabyteShort;
            result /= (float)BINARY_UNIT;
        }

        if (result >= (float)BINARY_UNIT) {
            suffix = R.string.downloadsdk_gigabyteShort;
            result /= (float)BINARY_UNIT;
        }
        if (result >= (float)BINARY_UNIT) {
            suffix = R.string.downloadsdk_terabyteShort;
            result /= (float)BINARY_UNIT;
        }
        if (result >= (float)BINARY_UNIT) {
            suffix = R.string.downloadsdk_petabyteShort;
            result /= (float)BINARY_UNIT;
        }

        // Without shorter every value gets two decimals. With shorter, values below 1 still get
        // two decimals, and only counts of 0 or less stay below 1. Values from 1 to under 10 get
        // one decimal and larger ones get none. For example 1536 bytes gives 1.5 KB, shown as
        // '1.5' or '1.50', and 20,000,000 bytes gives about 19.07 MB, shown as '19' or '19.07'.
        return context.getString(suffix,
                result < 1.0F ? String.format(Locale.getDefault(), "%.2f", result) : (result < 10.0F ? (shorter ? String.format(Locale.getDefault(), "%.1f", result) :
                        String.format(Locale.getDefault(), "%.2f", result)) : (shorter ?
                        String.format(Locale.getDefault(), "%.0f", result) : String.format(Locale.getDefault(), "%.2f", result))));

    }
}
