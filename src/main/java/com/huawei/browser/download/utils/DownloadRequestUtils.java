/*
 * Chooses where a download is stored in MediaStore on Android 10 and later, as a collection URI on
 * a chosen external volume and a relative directory. Both are picked from the MIME type's leading
 * word. The two public methods use the same mapping, so a type placed in the Images collection
 * also gets the Pictures folder.
 */
package com.huawei.browser.download.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;

import java.io.File;
import java.util.Set;

public class DownloadRequestUtils {
    private static final String TAG = "DownloadRequestUtils";

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static Uri buildDownloadContentUri(Context context, @Nullable String mimeType) {
        String deviceName = getExternalVolumeName(context);
        if (TextUtils.isEmpty(mimeType)) {
            return MediaStore.Downloads.getContentUri(deviceName);
        }
        if (mimeType.startsWith("image")) {
            return MediaStore.Images.Media.getContentUri(deviceName);
        }
        if (mimeType.startsWith("audio")) {
            return MediaStore.Audio.Media.getContentUri(deviceName);
        }
        if (mimeType.startsWith("video")) {
            return MediaStore.Video.Media.getContentUri(deviceName);
        }
        return MediaStore.Downloads.getContentUri(deviceName);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static String buildDownloadDirectory(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return Environment.DIRECTORY_DOWNLOADS + File.separator + "Browser";
        }
        if (mimeType.startsWith("image")) {
            return Environment.DIRECTORY_PICTURES + File.separator + "Browser";
        }
        if (mimeType.startsWith("audio")) {
            return Environment.DIRECTORY_MUSIC + File.separator + "Browser";
        }
        if (mimeType.startsWith("video")) {
            return Environment.DIRECTORY_MOVIES + File.separator + "Browser";
        }
        return Environment.DIRECTORY_DOWNLOADS + File.separator + "Browser";
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static String getExternalVolumeName(Context context) {
        String deviceName = MediaStore.VOLUME_EXTERNAL_PRIMARY;
        if (context == null) {
            Logger.errorLog(TAG, "buildUriWithMimeType, context is null");
            return deviceName;
        }
        if (EmuiBuildVersion.isStoreInSdcard()) {
            Set<String> volumeNames = MediaStore.getExternalVolumeNames(context);
            for (String volumeName : volumeNames) {
                if (MediaStore.VOLUME_EXTERNAL_PRIMARY.equals(volumeName)) {
                    continue;
                }
                Logger.infoLog(TAG, "getVolumeName, found sdcard");
                deviceName = volumeName;
                break;
            }
        }
        return deviceName;
    }
}
