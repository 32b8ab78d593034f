/*
 * Caches default-page preview images on disk under the app's files/app_res/defaultPageImage
 * folder, one file per image URL, named by the URL's SHA-256. cacheImage hands the callback the
 * local path when the file exists; otherwise it downloads through ImageLoaderFacade with a Glide
 * listener. On success it copies the download into the cache path on the disk IO executor and
 * reports that path. On failure it reports the original URL. clearImageCache deletes the whole
 * folder.
 */
package com.huawei.browser.defaultpage;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ImageLoaderFacade;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

/**
 *  默认页图片缓存辅助类
 *
 */

public class DefaultPageImgHelper {
    protected static final String TAG = "DefaultPageImgHelper";

    private static final String APP_RES_DIR = "app_res";

    private static final String IMAGE_DIR = "defaultPageImage";

    /*
     * 清除所有imgCache的图片
     * */
    public static void clearImageCache() {
        // getImageDir creates the folder as a side effect, so clearing a missing cache first
        // creates it and then deletes it.
        String path = getImageDir();
        if (!TextUtils.isEmpty(path)) {
            FileUtils.deleteFile(path);
        }
    }

    private static String getImageDir() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return "";
        }
        String cacheDir = String.valueOf(context.getFilesDir()) + File.separator + APP_RES_DIR + File.separator
                + IMAGE_DIR;
        // Returns "" when there is no app context or the folder cannot be created; callers treat
        // "" as no cache.
        if (!FileUtils.createFileDirPath(cacheDir)) {
            return "";
        }
        return cacheDir;
    }

    public static String getImagePath(@Nullable String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String cacheDir = getImageDir();
        if (TextUtils.isEmpty(cacheDir)) {
            return "";
        }
        // The same URL always maps to the same file name, which is how later calls find an earlier
        // download.
        return cacheDir + File.separator + StringUtils.getSHA256String(path);
    }

    public static void cacheImage(String url, @Nullable Consumer<String> callback) {
        String path = getImagePath(url);
        if (FileUtils.fileExists(path)) {
            if (callback != null) {
                callback.accept(path);
            }
            return;
        }
        ImageLoaderFacade.downloadFile(url, new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<File> target,
                    boolean isFirstResource) {
                if (callback != null) {
                    // The callback gets the remote URL here rather than a local path, so consumers
                    // must accept either form.
                    callback.accept(url);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource,
                    boolean isFirstResource) {
                // The copy runs on the disk IO executor, off the thread this callback arrives on;
                // returning false leaves Glide to notify its target as usual.
                AppExecutors.getInstance().getDiskIo().submit(() -> copyToPath(resource, path, callback));
                return false;
            }

            private void copyToPath(File resource, String path, Consumer callback) {
                String srcPath = null;
                try {
                    srcPath = resource.getCanonicalPath();
                } catch (IOException e) {
                    Logger.warnLog(TAG, "getCanonicalPath failed.");
                }
                // When the canonical path cannot be read, nothing is copied and the callback is
                // never called.
                if (TextUtils.isEmpty(srcPath)) {
                    Logger.infoLog(TAG, "bitmap srcPath isEmpty");
                    return;
                }
                FileUtils.copy(path, srcPath, true);
                if (callback != null) {
                    // The callback receives the cache path only after the copy call has returned.
                    callback.accept(path);
                }
            }
        });
    }
}
