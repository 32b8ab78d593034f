/*
 * Builds the drag-and-drop picture cache path (files dir + "/pictures/dragdrop") and deletes that
 * tree; a null context yields "" and clearCache does nothing.
 */
package com.huawei.browser.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;

public class DragDropCache {

    public static void clearCache(Context context) {
        if (context == null) {
            return;
        }
        File cache = new File(getCacheDir(context));
        if (cache.exists()) {
            AppFileUtils.deleteRecursively(cache);
        }
    }

    public static String getCacheDir(@Nullable Context context) {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getPath() + File.separator + "pictures" + File.separator + "dragdrop";
    }
}
