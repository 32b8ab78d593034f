/*
 * Saves an image byte array into shared storage on Android 10 and later. Checks run and target
 * paths are computed on the calling thread, and the write itself is handed to
 * WebPageCopyImageHelper on the disk IO executor.
 */
package com.huawei.feedskit.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.utils.WebPageCopyImageHelper;
import com.huawei.feedskit.download.utils.DownloadRequestFactory;
import com.huawei.feedskit.download.utils.FileMimeTypeUtil;
import com.huawei.feedskit.download.utils.FileUtils;
import com.huawei.feedskit.download.utils.PhoneMemoryUtils;
import com.huawei.hicloud.log.Logger;

/**
 * 图片写入图库的工具类
 */
public class CopyImageUtils {
    private static final String TAG = "CopyImageUtils";

    /**
     * 将图片字节写入图库
     *
     * @param contentUrl 用以生成文件名
     * @param bytes      图片字节数组，为空时不处理
     * @param context    上下文
     * @param appId      应用Id，用于生成存储路径
     */
    public static void copyImage(@Nullable String contentUrl, @Nullable byte[] bytes, Context context, String appId) {
        // Q is API level 29; earlier versions return without writing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Logger.i(TAG, "copyImage: the version is not supported. ");
            return;
        }
        if (bytes == null || bytes.length == 0) {
            Logger.i(TAG, "copyImage: bytes is null. ");
            return;
        }
        // Free storage must cover at least the image's byte count.
        if (!PhoneMemoryUtils.checkSdAvailableMemory(context, bytes.length)) {
            Logger.i(TAG, "copyImage: sd available memory is lower. ");
            return;
        }
        // The MIME type is detected from the bytes, falls back to image/jpeg when detection yields
        // nothing, and is then passed to every path and URI helper below.
        String mimeTypeFromBytes = FileMimeTypeUtil.getMimeTypeFromBytes(bytes);
        if (TextUtils.isEmpty(mimeTypeFromBytes)) {
            mimeTypeFromBytes = "image/jpeg";
        }
        String targetPath = DownloadRequestFactory.getTargetFile(null, contentUrl, null, mimeTypeFromBytes);
        Uri destUri = FileUtils.getFileStorageUri(mimeTypeFromBytes, targetPath, null, appId);
        String realPath = FileUtils.getRelativePathWithMimeType(mimeTypeFromBytes, appId);
        // The lambda needs an effectively final copy because mimeTypeFromBytes may be reassigned
        // above.
        String finalMimeType = mimeTypeFromBytes;
        FeedsKitExecutors.instance().diskIo().submit(() ->
            WebPageCopyImageHelper.copyImage(context, bytes, finalMimeType, targetPath, realPath, destUri));
    }
}
