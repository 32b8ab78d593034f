/*
 * Serves offline page files through a FileProvider under the authority formed from the package
 * name plus .offlinefileprovider, and reports every served file as multipart/related whatever its
 * name.
 */
package com.huawei.browser.offlinepages;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.huawei.browser.log.Logger;

import java.io.File;

public class OfflineFileProvider extends FileProvider {

    private static final String TAG = "OfflineFileProvider";
    private static final String AUTHORITY_SUFFIX = ".offlinefileprovider";

    /**
     * 根据file生成uri.
     */
    public static Uri generateUri(Context context, File file) {
        Logger.d(TAG, "generateUri");
        // For package com.example.app the authority is com.example.app.offlinefileprovider.
        // getUriForFile requires it to match a declared provider and the file to lie under one of
        // that provider's configured paths.
        return FileProvider.getUriForFile(context, getAuthority(context), file);
    }

    private static String getAuthority(Context context) {
        return context.getPackageName() + AUTHORITY_SUFFIX;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // 始终返回mht的mimetype：multipart/related，不对uri进行处理。
        return "multipart/related";
    }
}
