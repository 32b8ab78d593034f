package com.huawei.vassistant.readerbase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.target.NotificationTarget;

import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

/**
 * GlideUtils
 *
 */
public class ReaderGlideUtils {

    private static final String TAG = "ReaderGlideUtils";

    /**
     * centerCropSquare
     *
     * @param bitmap Bitmap
     * @return 新的bitmap
     */
    public static Bitmap centerCropSquare(Bitmap bitmap) {
        // A null bitmap yields null here, unlike centerCrop, which needs a non-null bitmap.
        if (bitmap == null) {
            return null;
        }
        // The shorter side becomes the square edge, so a 400x300 bitmap yields a centered 300x300
        // crop.
        final int length = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return centerCrop(bitmap, length, length);
    }

    /**
     * 按比例切取
     *
     * @param bitmap 原图
     * @param targetWidth 目标图宽
     * @param targetHeight 目标图高
     * @return 切取后的图
     */
    public static Bitmap centerCrop(Bitmap bitmap, int targetWidth, int targetHeight) {
        int startX = 0;
        int startY = 0;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A zero side would divide by zero in the ratio below, so the caller gets null instead of
        // a bitmap.
        if (width == 0 || height == 0 || targetWidth == 0 || targetHeight == 0) {
            ReaderLog.warn(TAG, "centerCrop invalid");
            return null;
        }
        int cropWidth = width;
        int cropHeight = height;
        float targetRatio = (float) targetWidth / (float) targetHeight;
        // A source wider than the target ratio is trimmed in width and centered horizontally;
        // otherwise height is trimmed and centered vertically. Example: 400x300 to 1:1 gives
        // cropWidth 300 and startX 50.
        if ((float) width / (float) height > targetRatio) {
            cropWidth = (int) (cropHeight * targetRatio);
            startX = (width - cropWidth) / 2;
        } else {
            cropHeight = (int) (cropWidth / targetRatio);
            startY = (height - cropHeight) / 2;
        }
        return Bitmap.createBitmap(bitmap, startX, startY, cropWidth, cropHeight);
    }

    /**
     * Get bitmap according to the image url.
     *
     * @param context The Activity Context
     * @param url Image url
     * @return Bitmap The image bitmap requested by url
     */
    public static Optional<Bitmap> getBitmap(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return Optional.empty();
        }
        Bitmap bitmap = null;
        try {
            // Blocks the calling thread until Glide finishes; getBitmapAsync runs this through
            // ThreadUtil.runAsync. Any load failure, interruption included, ends as an empty
            // Optional.
            bitmap = Glide.with(context).asBitmap().load(url).submit().get();
        } catch (InterruptedException exception) {
            ReaderLog.error(TAG, "getBitmap InterruptedException");
        } catch (ExecutionException exception) {
            ReaderLog.error(TAG, "getBitmap ExecutionException");
        }
        return Optional.ofNullable(bitmap);
    }

    /**
     * Load the rounded image from bitmap cache or url
     *
     * @param context Application Context
     * @param url image url
     * @param crashMessage Different positions are displayed when the image loading fails
     * @param imageView The imageView where the image needs to be set
     * @param radius radius
     */
    public static void loadRoundedImage(Context context, String url, int crashMessage,
        ImageView imageView, float radius) {
        loadImage(context, url, crashMessage, imageView,
            new BitmapTransformation[]{new CenterCrop(),
                new GranularRoundedCorners(radius, radius, radius, radius)});
    }

    /**
     * load image
     *
     * @param context The Activity Context
     * @param url image url
     * @param crashMessage Different positions are displayed when the image loading fails
     * @param imageView imageView
     * @param transforms transformation
     */
    public static void loadImage(Context context, String url, int crashMessage, ImageView imageView,
        BitmapTransformation[] transforms) {
        if (context == null || imageView == null) {
            return;
        }
        // Glide.with rejects a destroyed Activity, so the load is skipped instead of started.
        if (isActivityDestroyed(context)) {
            ReaderLog.warn(TAG, "Activity is destroyed");
            return;
        }
        try {
            // The current drawable stays as the placeholder and dontAnimate suppresses the
            // transition, so the old image remains until the new one replaces it. crashMessage is
            // the error resource id.
            Glide.with(context).load(url)
                .transform(transforms)
                .placeholder(imageView.getDrawable()).dontAnimate()
                .error(crashMessage).into(imageView);
        } catch (IllegalArgumentException exception) {
            ReaderLog.error(TAG, "loadImage IllegalArgumentException");
        }
    }

    /**
     * Set the rounded image to the notification from bitmap cache or url.
     *
     * @param context Application Context
     * @param url image url
     * @param crashMessage Different positions are displayed when the image loading fails.
     * @param imageTarget  Target for NotificationBuilder
     * @param radius       : radius param of rounded image
     * @param imageSize    :  imageSize param of notification rounded image
     */
    public static void loadNotificationImage(Context context, String url, int crashMessage,
        NotificationTarget imageTarget, float radius, float imageSize) {
        // CenterCrop runs before the rounded corners, so the corners are cut on the final cropped
        // shape.
        loadNotificationImageWithTransforms(context, url, crashMessage, imageTarget,
            new BitmapTransformation[]{new CenterCrop(),
                new GranularRoundedCorners(radius, radius, radius, radius)},
            imageSize);
    }

    /**
     * Loads the bitmap image cached by the Glide framework or pulled from a URL as an image for the notification
     *
     * @param context Application Context
     * @param url URL of the bitmap image to load
     * @param crashMessage Image to be loaded if loading from url fails
     * @param imageTarget Target for NotificationBuilder
     * @param transforms Transformations applied to the image to load
     * @param imageSize : imageSize of image
     */
    public static void loadNotificationImageWithTransforms(Context context, String url,
        int crashMessage, NotificationTarget imageTarget, BitmapTransformation[] transforms,
        float imageSize) {
        if (context == null) {
            return;
        }
        if (isActivityDestroyed(context)) {
            ReaderLog.warn(TAG, "Activity is destroyed");
            return;
        }
        try {
            // MultiTransformation applies the transforms in array order. override with one value
            // requests a square, and the float size is truncated, so 48.9 becomes 48. crashMessage
            // serves as both the placeholder and the error image.
            Glide.with(context).asBitmap().load(url).transform(new MultiTransformation<>(transforms))
                .placeholder(crashMessage).error(crashMessage).override((int) imageSize)
                .into(imageTarget);
        } catch (IllegalArgumentException exception) {
            ReaderLog.error(TAG, "loadImage IllegalArgumentException");
        } catch (Exception e) {
            ReaderLog.error(TAG, "loadImage exception: {}", e);
        }
    }

    /**
     * get bitmap asynchronously.
     *
     * @param context The Application Context
     * @param url Target bitmap url
     * @param bitmapConsumer Bitmap consumer
     */
    public static void getBitmapAsync(Context context, String url,
        Consumer<Bitmap> bitmapConsumer) {
        // The consumer is called from the task handed to ThreadUtil.runAsync and receives null
        // when loading fails or the context or url is empty.
        ThreadUtil.runAsync(() -> deliverBitmap(bitmapConsumer, context, url));
    }

    /**
     * Load the rounded image from bitmap cache or url
     *
     * @param url          image url
     * @param crashMessage Different positions are displayed when the image loading fails
     * @param imageView    The imageView where the image needs to be set
     * @param radius       radius
     * @param limitSize    image shown if loading fails
     */
    public static void loadRoundedImageByUrl(String url, int crashMessage, ImageView imageView,
        float radius, int limitSize) {
        loadImageWithTransforms(url, crashMessage, imageView, new BitmapTransformation[]{
            new CenterCrop(), new GranularRoundedCorners(radius, radius, radius, radius)},
            limitSize);
    }

    /**
     * Loads the bitmap image cached by the Glide framework or pulled from a URL into an ImageView
     *
     * @param url URL of the bitmap image to load
     * @param crashMessage Placeholder image shown while loading
     * @param imageView The imageView where the image needs to be set
     * @param transforms Transformations applied to the image to load
     * @param limitSize Image to be loaded if loading from url fails
     */
    public static void loadImageWithTransforms(String url, int crashMessage, ImageView imageView,
        BitmapTransformation[] transforms, int limitSize) {
        if (imageView == null) {
            return;
        }
        // The Context comes from the view itself, so no separate context argument is needed.
        Context context = imageView.getContext();
        if (isActivityDestroyed(context)) {
            ReaderLog.warn(TAG, "Activity is destroyed");
            return;
        }
        try {
            // crashMessage is shown while loading and limitSize is used as the error resource.
            Glide.with(context).load(url).transform(transforms).placeholder(crashMessage)
                .error(limitSize).into(imageView);
        } catch (IllegalArgumentException exception) {
            ReaderLog.error(TAG, "loadImage IllegalArgumentException");
        }
    }

    private static void deliverBitmap(Consumer bitmapConsumer, Context context, String url) {
        bitmapConsumer.accept(getBitmap(context, url).orElse(null));
    }

    /**
     * Walks ContextWrapper base contexts until it reaches an Activity or Application. An
     * Application, any other Context, and a wrapper whose base has no application context all
     * count as not destroyed.
     */
    private static boolean isActivityDestroyed(Context context) {
        if (context instanceof Application) {
            return false;
        } else if (context instanceof Activity) {
            return ((Activity) context).isDestroyed();
        } else if (context instanceof ContextWrapper) {
            ContextWrapper wrapper = (ContextWrapper) context;
            return wrapper.getBaseContext().getApplicationContext() != null ? isActivityDestroyed(
                wrapper.getBaseContext()) : false;
        }
        return false;
    }
}
