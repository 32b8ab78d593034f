/*
 * Checks that a content URI can be opened for reading and maps the outcome to a DownloadErrorType.
 * Null arguments and unexpected exceptions give OTHER, a missing file gives FILE_NOT_FOUND, denied
 * access gives SECURITY_EXCEPTION, and a successful open gives NO_ERROR.
 */
package com.huawei.hicloud.download.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.huawei.hicloud.download.model.DownloadErrorType;
import com.huawei.hicloud.log.Logger;

import java.io.FileNotFoundException;

public class UriUtils {
    private static final String TAG = "UriUtils";
    public static DownloadErrorType checkResourceValid(Context context, Uri uri) {
        if (uri == null) {
            Logger.e(TAG, "checkResourceValid, Uri is null");
            return DownloadErrorType.OTHER;
        }

        if (context == null) {
            Logger.e(TAG, "checkResourceValid, context is null");
            return DownloadErrorType.OTHER;
        }

        ContentResolver contentResolver = context.getContentResolver();

        try {
            // The descriptor is opened only as a probe and closed at once; a null descriptor still
            // counts as no error.
            ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r");
            if(parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }
        } catch (FileNotFoundException e) {
            Logger.w(TAG, "checkResourceValid, FileNotFoundException");
            return DownloadErrorType.FILE_NOT_FOUND;
        } catch (SecurityException e) {
            Logger.w(TAG, "checkResourceValid, has no access");
            return DownloadErrorType.SECURITY_EXCEPTION;
        } catch (Exception e) {
            Logger.w(TAG, "checkResourceValid, Exception " + e.getClass().getName());
            return DownloadErrorType.OTHER;
        }

        return DownloadErrorType.NO_ERROR;
    }
}
