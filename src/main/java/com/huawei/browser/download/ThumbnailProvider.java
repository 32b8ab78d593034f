package com.huawei.browser.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Pair;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * Builds rounded thumbnails for downloaded images and videos, and icons for APKs, on the disk-IO
 * executor. Each Promise yields a Pair of the drawable and the path or Uri it was loaded from, so
 * callers can match a result to the item that asked for it.
 */
public class ThumbnailProvider {
    private static final String TAG = "ThumbnailProvider";

    private static final int RETRY_DELAY_MS = 1000;
    private static ThumbnailProvider INSTANCE = new ThumbnailProvider();

    private ThumbnailProvider() {}

    /**
     * Gets instance of ThumbnailProvider.
     *
     * @return The instance.
     */
    public static ThumbnailProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Creates rounded corner drawable.
     *
     * @param context Context
     * @param srcBitmap Bitmap
     * @return RoundedBitmapDrawable
     */
    @Nullable
    private Drawable createRoundedDrawable(@NonNull Context context, @Nullable Bitmap srcBitmap) {
        // Zero-sized and recycled bitmaps are rejected as well as null, so callers fall back to
        // the placeholder.
        if (srcBitmap == null || srcBitmap.getWidth() <= 0 || srcBitmap.getHeight() <= 0
                || srcBitmap.isRecycled()) {
            Logger.errorLog(TAG, "getRoundedDrawable: srcBitmap is null");
            return null;
        }
        RoundedBitmapDrawable girdedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(),
                srcBitmap);
        girdedDrawable.setCornerRadius(DensityUtil.dpToPx(8.0f));
        return girdedDrawable;
    }

    /**
     * Loads bitmap of thumbnail from file path.
     *
     * @param context Context
     * @param filePath File path
     * @param thumbnailType Type of content
     * @return Bitmap, or null
     */
    @Nullable
    private Bitmap loadBitmap(@NonNull Context context, @Nullable String filePath, ThumbnailType thumbnailType) {
        Bitmap bitmap = thumbnailType == ThumbnailType.IMAGE
            ? DownloadUtils.getImageThumbnail(context, filePath)
            : DownloadUtils.getVideoThumbnail(context, filePath);
        return bitmap;
    }

    /**
     * Loads thumbnail from a content uri on Android Q and above.
     *
     * @param context Context
     * @param contentUri Content uri of an image or video.
     * @param defaultDrawableId DefaultDrawableId, placeholder
     * @return RoundedBitmapDrawable If there is one else return defaultDrawableId.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Nullable
    private Drawable loadContentUriThumbnail(@NonNull Context context, Uri contentUri, int defaultDrawableId) {
        // Requests a square thumbnail 48dp wide. For example, at a density of 3.0 that is 144 by
        // 144 px.
        int thumbnailSize = DensityUtil.dpToPx(48.0f);
        Bitmap bitmap = DownloadUtils.loadMediaThumbnail(context, contentUri, new Size(thumbnailSize,thumbnailSize));
        if (bitmap != null) {
            Drawable roundDrawable = createRoundedDrawable(context, bitmap);
            if (roundDrawable != null) {
                return roundDrawable;
            }
        }
        Logger.errorLog(TAG, "getThumbnailDrawable failed, user default icon");
        return ResUtils.getDrawable(context, defaultDrawableId);
    }

    /**
     * Loads thumbnail from file path.
     *
     * @param context Context
     * @param filePath: File path which content type is image or video.
     * @param thumbnailType: Type of content
     * @param defaultDrawableId DefaultDrawableId, placeholder
     * @return RoundedBitmapDrawable If there is one else return defaultDrawableId.
     */
    private Drawable loadFileThumbnail(@NonNull Context context, @Nullable String filePath, ThumbnailType thumbnailType, int defaultDrawableId) {
        Bitmap bitmap = loadBitmap(context, filePath, thumbnailType);
        // A single retry after RETRY_DELAY_MS. It sleeps the disk-IO thread, so a file that fails
        // both attempts delays the result by at least 1000 ms before the placeholder is returned.
        if (bitmap == null) {
            Logger.infoLog(TAG, "getThumbnailDrawable first failed, sleep one second then retry");
            SystemClock.sleep(RETRY_DELAY_MS);
            bitmap = loadBitmap(context, filePath, thumbnailType);
        }
        if (bitmap != null) {
            Drawable roundDrawable = createRoundedDrawable(context, bitmap);
            if (roundDrawable != null) {
                return roundDrawable;
            }
        }
        Logger.errorLog(TAG, "getThumbnailDrawable failed, user default icon");
        return ResUtils.getDrawable(context, defaultDrawableId);
    }

    /**
     * Unlike images and videos, an APK icon has no placeholder fallback here.
     */
    private static Pair loadApplicationIcon(Context context, String filePath) throws Exception {
        Drawable drawable = DownloadUtils.getApkIcon(context, filePath);
        return Pair.create(drawable, filePath);
    }

    private Pair loadImageThumbnail(Context context, String filePath) throws Exception {
        Drawable drawable = loadFileThumbnail(context, filePath, ThumbnailType.IMAGE, R.drawable.ic_list_picture);
        return Pair.create(drawable, filePath);
    }

    private Pair loadVideoThumbnail(Context context, String filePath) throws Exception {
        Drawable drawable = loadFileThumbnail(context, filePath, ThumbnailType.VIDEO, R.drawable.ic_list_film);
        return Pair.create(drawable, filePath);
    }

    private Pair loadImageUriThumbnail(Context context, Uri fileUri) throws Exception {
        Drawable drawable = loadContentUriThumbnail(context, fileUri, R.drawable.ic_list_picture);
        // The second element of the Pair is the Uri, not a file path.
        return Pair.create(drawable, fileUri);
    }

    private Pair loadVideoUriThumbnail(Context context, Uri fileUri) throws Exception {
        Drawable drawable = loadContentUriThumbnail(context, fileUri, R.drawable.ic_list_film);
        return Pair.create(drawable, fileUri);
    }

    /**
     * loadThumbnail
     *
     * @param context the context
     * @param fileUri the content uri
     * @param types the type
     * @return Promise of the thumbnail drawable and the uri, or null
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Nullable
    public Promise<Pair> loadThumbnailFromUri(Context context, Uri fileUri, ThumbnailType types) {
        // A null context gives a null return rather than a Promise, so callers must check for
        // null.
        if (context == null) {
            Logger.errorLog(TAG, "loadThumbnail, context is null");
            return null;
        }
        switch(types) {
            case IMAGE:
                return AppExecutors.getInstance().getDiskIo().promise(() -> loadImageUriThumbnail(context, fileUri));
            case VIDEO:
                return AppExecutors.getInstance().getDiskIo().promise(() -> loadVideoUriThumbnail(context, fileUri));
            // Thumbnails from a Uri are not supported for APPLICATION, so no Promise is returned.
            case APPLICATION:
            default:
                return null;
        }
    }

    /**
     * loadThumbnail
     *
     * @param context the context
     * @param filePath the filePath
     * @param type the type
     * @return Promise of the thumbnail drawable and the file path, or null
     */
    @Nullable
    public Promise<Pair> loadThumbnail(Context context, @Nullable String filePath, ThumbnailType type) {
        // A null context gives a null return rather than a Promise.
        if (context == null) {
            Logger.errorLog(TAG, "loadThumbnail, context is null");
            return null;
        }
        switch(type) {
            case APPLICATION:
                return AppExecutors.getInstance().getDiskIo().promise(() -> loadApplicationIcon(context, filePath));
            case IMAGE:
                return AppExecutors.getInstance().getDiskIo().promise(() -> loadImageThumbnail(context, filePath));
            case VIDEO:
                return AppExecutors.getInstance().getDiskIo().promise(() -> loadVideoThumbnail(context, filePath));
            default:
                return null;
        }
    }

    public enum ThumbnailType {
        APPLICATION,
        IMAGE,
        VIDEO
    }
}
