/*
 * Prepares images for sharing. It can load a picture by URL through Glide, or write bitmap or byte
 * data to a file in app storage and expose it as a FileProvider content Uri. Writing runs on the
 * disk-IO executor and the result is handed back as a Promise. Loading blocks the calling worker
 * thread for up to one second. canShare allows sharing only outside trial mode, for packages that
 * are neither white-label nor cross packages, and when notification push is allowed for the
 * service location.
 */
package com.huawei.browser.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.download.utils.DownloadFileUtils;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ShareUtil {
    private static final String logTag = "ShareUtil";

    @Nullable
    private static Bitmap copyBitmap(@Nullable Bitmap originBitmap) {
        if (originBitmap == null) {
            Logger.errorLog(logTag, "origin bitmap is null");
            return null;
        }

        try {
            return originBitmap.copy(originBitmap.getConfig(), true);
        } catch (IllegalArgumentException ex) {
            Logger.infoLog(logTag, ex.getMessage());
            return null;
        }
    }

    @Nullable
    private static String getShareImageFileName() {
        // Names the file after the current time in milliseconds with an image/jpeg type. An empty
        // result array gives null, which saveImageBytesToUri treats as failure.
        String[] result = DownloadFileUtils.resolveFileNameAndMimeType(
                String.valueOf(System.currentTimeMillis()), "image/jpeg", true);
        return result.length > 0 ? result[0] : null;
    }

    /**
     * Save bitmap to a uri.
     *
     * @param context the context
     * @param bitmap the image
     * @return a Promise containing the {@link Uri}
     */
    public static Promise<Uri> saveBitmapToUri(@Nullable Context context, @Nullable Bitmap bitmap) {
        if (context == null || bitmap == null) {
            Logger.errorLog(logTag, "context or image is null");
            return Promise.fail();
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Encodes to PNG in memory on the calling thread; the disk write happens later, through
        // saveImageBytesToUri.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return saveImageBytesToUri(context, stream.toByteArray());
    }

    /**
     * Save bytes of image data to uri.
     *
     * @param context the context.
     * @param imageBytes the image bytes
     * @return a Promise containing the {@link Uri}
     */
    public static Promise<Uri> saveImageBytesToUri(@Nullable Context context,
                                                   @Nullable final byte[] imageBytes) {
        // A null context, null bytes or an empty array fails the Promise at once without touching
        // disk.
        if (context == null || imageBytes == null || imageBytes.length <= 0) {
            Logger.errorLog(logTag, "context or image is null");
            return Promise.fail();
        }
        final Context contextLocal = context;
        String destDir = contextLocal.getFilesDir().getPath() + "/pictures/share/";
        final String fileDir = destDir;
        // The name is resolved before any task is queued, so an empty name fails without
        // scheduling disk work.
        String targetName = getShareImageFileName();
        if (StringUtils.isEmpty(targetName)) {
            Logger.errorLog(logTag, "targetName is empty");
            return Promise.fail();
        }
        final String filePath = fileDir + targetName;
        // The Promise carries whatever writeImageAndGetUri returns, which is null when the write
        // or the Uri creation fails.
        return AppExecutors.getInstance().getDiskIo().promise(
                () -> writeImageAndGetUri(imageBytes, fileDir, filePath, contextLocal));
    }

    /**
     * 判断是否允许分享
     *
     * @param context 上下文
     * @return true if allowed
     */
    public static boolean canShare(@Nullable Context context) {
        return !ServiceModeManager.getInstance().isTrialMode()
                && !ProductDataUtils.isWhiteLabelPackage(context)
                && ServiceLocationManager.getInstance().isNotificationPushAllowed()
                && !ProductDataUtils.isCrossPackage(context);
    }

    private static Uri writeImageAndGetUri(byte[] image, String path, String filePath, Context context)
            throws Exception {
        try (InputStream inputStream = new ByteArrayInputStream(image)) {
            // Passes the share directory, not the new file path, to deleteFile before writing.
            FileUtils.deleteFile(path);
            File shareFile = new File(filePath);
            // A write that reports zero or fewer bytes counts as failure.
            if (FileUtils.writeToFile(shareFile, inputStream) <= 0) {
                Logger.errorLog(logTag, "writeToFile fail");
                return null;
            }
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths. That exception is caught as a RuntimeException and becomes null.
            return FileProvider.getUriForFile(context, AuthorityUtil.getFileProviderAuthority(), shareFile);
        } catch (RuntimeException e) {
            Logger.errorLog(logTag, "getFileUrl RuntimeException");
            return null;
        } catch (Exception e) {
            Logger.errorLog(logTag, "getFileUrl exception");
            return null;
        }
    }

    /**
     * 根据分享链接加载图片
     *
     * @param imageUrl 分享链接
     * @return Bitmap 分享图片
     */
    @Nullable
    @WorkerThread
    public static Bitmap loadShareBitmap(@Nullable String imageUrl) {
        // Width and height of 0 make Glide load at its default size.
        return loadShareBitmapSized(imageUrl, 0, 0);
    }

    /**
     * 根据分享链接加载图片
     *
     * @param imageUrl 分享链接
     * @param width 缩放宽度
     * @param height 缩放的高度
     * @return Bitmap 分享图片
     */
    @Nullable
    @WorkerThread
    public static Bitmap loadShareBitmapSized(@Nullable String imageUrl, int width, int height) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            Logger.errorLog(logTag, "imageUrl is empty");
            return null;
        }

        // Requests go through the application context, so they are tied to the application rather
        // than to a screen.
        Context appContext = ContextUtils.getApplicationContext();
        FutureTarget<Bitmap> futureTarget = null;
        try {
            // Resizing happens only when both dimensions are positive; a zero or negative
            // dimension falls back to the unsized load.
            futureTarget = (width > 0 && height > 0)
                    ? Glide.with(appContext).asBitmap().load(imageUrl).submit(width, height)
                    : Glide.with(appContext).asBitmap().load(imageUrl).submit();
            // Blocks for up to 1000 ms, which is why this is a worker-thread call. A timeout or
            // any other failure ends in null.
            return copyBitmap(futureTarget.get(1000, TimeUnit.MILLISECONDS));
        } catch (TimeoutException e) {
            Logger.errorLog(logTag, "load share image timeout");
        } catch (Exception e) {
            Logger.errorLog(logTag, "load share image exception: " + e.getMessage());
        } finally {
            if (futureTarget != null) {
                // Clears the request even on success, which releases Glide's bitmap; the caller
                // keeps only the copy made above.
                Glide.with(appContext).clear(futureTarget);
            }
        }
        return null;
    }
}
