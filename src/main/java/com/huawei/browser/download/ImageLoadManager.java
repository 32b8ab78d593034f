/*
 * Static entry point for image downloads. Each downloadImages call builds a new ImageDownloader
 * for the given list and starts it. The path helpers and initConfig forward to ImageDownloadUtils
 * and ImageDownloadPreference.
 */
package com.huawei.browser.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.download.utils.ImageDownloadUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.ImageDownloadPreference;

import java.util.List;

/**
 * 图片下载管理.
 *
 */
public final class ImageLoadManager {
    private static final String TAG = "ImageLoadMgr";

    /**
     * Private constructor; only the static members are used.
     */
    private ImageLoadManager() {
    }

    /**
     * 开始执行下载.
     *
     * @param imageDownloadInfoList 待下载的文件List
     * @param listener              下载完成后的回调
     */
    public static void downloadImages(@Nullable List<ImageDownloader.ImageDownloadInfo> imageDownloadInfoList,
            @Nullable ImageDownloader.OnImageDownloadListener listener) {
        Logger.infoLog(TAG, "downloadImage");
        // No downloader is kept, so each call runs on its own; a null list or listener is passed
        // through unchanged.
        new ImageDownloader(imageDownloadInfoList, listener).startDownload();
    }

    /**
     * 获取图片文件保存路径.
     *
     * @param dirName    目录
     * @param subDirName 子目录
     * @param fileName   文件名
     * @return 图片文件路径
     */
    @NonNull
    public static String buildFilePath(@Nullable String dirName, @Nullable String subDirName,
            @Nullable String fileName) {
        return ImageDownloadUtils.getFilePath(dirName, subDirName, fileName);
    }

    /**
     * 获取图片保存目录.
     *
     * @param dirName 目录
     * @return 图片保存目录
     */
    @NonNull
    public static String resolveDirPath(@NonNull String dirName) {
        return ImageDownloadUtils.getImageDirPath(dirName);
    }

    /**
     * 初始化图片下载配置.
     */
    public static void initConfig() {
        Logger.infoLog(TAG, "initConfig");
        // Reloads the stored image download settings into the ImageDownloadPreference singleton.
        ImageDownloadPreference.getInstance().loadConfigFromSp();
    }
}
