package com.huawei.browser.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff.Mode;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.BitmapUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hisurf.webview.BitmapSize;
import com.huawei.secure.android.common.util.SafeBase64;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
    private static final String TAG = "BitmapUtil";

    private static final int MAX_PIXEL_COUNT = 4096;

    private static final int MAX_WIDTH = 1000;

    public static final int DEFAULT_VALUE = 0;


    /**
     * Draws the bitmap into a rounded rectangle inset by the margin and strokes a border around it.
     *
     * @param bitmap source bitmap
     * @param radius corner radius
     * @param margin inset of the rounded rectangle
     * @param borderWidth border stroke width
     * @param borderColor border color
     * @return bitmap
     */
    public static Bitmap createRoundedBorderBitmap(@NonNull final Bitmap bitmap, final int radius,
                                                   int margin, int borderWidth, int borderColor) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        BitmapPool bitmapPool = Glide.get(AppContextHolder.getAppContext()).getBitmapPool();
        Bitmap output = bitmapPool.get(width, height, Config.ARGB_8888);
        if (output == null) {
            output = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        BitmapShader bitmapShader = new BitmapShader(bitmap, TileMode.CLAMP, TileMode.CLAMP);
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);

        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setColor(borderColor);
        border.setStyle(Style.STROKE);
        border.setStrokeWidth(borderWidth);

        width = width - margin;
        height = height - margin;

        float borderHalf = (float) (borderWidth / 1.0);

        float[] rids = new float[8];

        /**
         * Corner radii in top-left, top-right, bottom-right, bottom-left order; mask 0x0F rounds all four
         */
        int ridsObject = 0x0F;
        for (int i = 3; i >= 0; i--) {
            rids[i * 2 + 1] = (ridsObject & 1) != 0 ? radius : 0;
            rids[i * 2] = (ridsObject & 1) != 0 ? radius : 0;
            ridsObject = ridsObject >> 1;
        }

        RectF rectF = new RectF(margin + borderHalf, margin + borderHalf, width - borderHalf,
            height - borderHalf);

        Path roundPath = new Path();
        roundPath.addRoundRect(rectF, rids, Path.Direction.CW);
        canvas.drawPath(roundPath, paint);
        canvas.drawPath(roundPath, border);
        return BitmapResource.obtain(output, bitmapPool).get();
    }

    /**
     * Scale and cut the picture into a rounded shape
     *
     * @param bitmap bitmap
     * @param roundCornerRadius corner radius float
     * @return bitmap
     */
    public static Bitmap createRoundedCornerBitmap(@NonNull Bitmap bitmap, float roundCornerRadius) {
        if (bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Config.ARGB_8888);
            BitmapShader bitmapShader = new BitmapShader(bitmap, TileMode.CLAMP, TileMode.CLAMP);
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(bitmapShader);
            final RectF rect = new RectF(0, 0, output.getWidth(), output.getHeight());
            Canvas canvas = new Canvas(output);
            canvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
            canvas.drawRoundRect(rect, roundCornerRadius, roundCornerRadius, paint);
            canvas.setBitmap(null);
            return output;
        } else {
            Logger.errorLog(TAG, "createRoundedCornerBitmap: width or height is zero");
            return bitmap;
        }
    }

    /**
     * Convert byte array into bitmap
     *
     * @param imageBytes byte array of the image
     * @param expectedWidthDp expected width
     * @return a bitmap with an appropriate scaling rate set
     */
    @Nullable
    @WorkerThread
    public static Bitmap decodeSampledBitmap(@Nullable final byte[] imageBytes,
                                             final int expectedWidthDp) {
        Bitmap bitmap;
        if (imageBytes == null || imageBytes.length <= 0) {
            Logger.errorLog(TAG, "imageBytes is empty");
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (expectedWidthDp <= 0) {
                return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
            }
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);

            options.inSampleSize = options.outWidth / DensityUtil.dpToPx(expectedWidthDp);
            if (options.inSampleSize <= 0) {
                options.inSampleSize = 1;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
        } catch (IllegalArgumentException e) {
            bitmap = null;
            Logger.errorLog(TAG, "decodeBitmapForIcon IllegalArgumentException:" + e);
        } catch (Exception e) {
            bitmap = null;
            Logger.errorLog(TAG, "decodeBitmapForIcon Exception:" + e.toString());
        } catch (OutOfMemoryError e) {
            bitmap = null;
            Logger.errorLog(TAG, "decodeBitmapForIcon Exception");
        }
        return bitmap;
    }

    /**
     * Decode the bitmap in a string format, pass in the Base64 encoded string format of the image,
     * and return the bitmap
     *
     * @param base64String String
     * @return Bitmap
     */
    @Nullable
    @WorkerThread
    public static Bitmap decodeBase64Bitmap(@Nullable final String base64String) {
        if (base64String == null || StringUtils.isEmpty(base64String, true)) {
            return null;
        }
        return decodeBase64BitmapForWidth(base64String, DEFAULT_VALUE);
    }

    /**
     * Decode the bitmap in a string format, pass in the Base64 encoded string format of the image,
     * and return the bitmap
     *
     * @param base64String String
     * @param width int value
     * @return Bitmap
     */
    @Nullable
    @WorkerThread
    public static Bitmap decodeBase64BitmapForWidth(String base64String, int width) {
        return decodeSampledBitmap(SafeBase64.decode(base64String, Base64.DEFAULT), width);
    }

    /**
     * Decode the image path and return the picture scaled to the full screen.
     *
     * @param path String
     * @return Bitmap
     */
    @Nullable
    public static Bitmap decodeFileToScreen(final String path) {
        int widthPixels = UIUtils.getScreenWidth(AppContextHolder.getAppContext());
        int heightPixels = UIUtils.getScreenHeight(AppContextHolder.getAppContext());
        return BitmapUtils.decodeFile(path, widthPixels, heightPixels);
    }

    /**
     * Decode the resource and return the image according to the screen size.
     *
     * @param resources Resources
     * @param id int value
     * @return Bitmap
     */
    @Nullable
    public static Bitmap decodeResourceToScreen(final Resources resources, final int id) {
        int widthPixels = UIUtils.getScreenWidth(AppContextHolder.getAppContext());
        int heightPixels = UIUtils.getScreenHeight(AppContextHolder.getAppContext());
        return BitmapUtils.decodeResource(resources, id, widthPixels, heightPixels);
    }

    /**
     * Create the Bitmap according to Drawable
     *
     * @param drawable Drawable
     * @return Bitmap
     */
    public static @Nullable Bitmap drawableToBitmap(@NonNull Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            Logger.warnLog(TAG, "width or height is invalid");
            return null;
        }
        Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Config.ARGB_8888 : Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Convert a Bitmap to a Base64 String
     *
     * @param bitmap the bitmap, compressed as PNG
     * @return String
     */
    @WorkerThread
    public static String bitmapToBase64(@Nullable Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bout);
        return Base64.encodeToString(bout.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Filter premultiplied of alpha channel
     *
     * @param bitmap given bitmap
     * @return bitmap resource
     */
    public static Bitmap fixPremultipliedAlpha(@NonNull final Bitmap bitmap) {
        Bitmap imageBitmap = bitmap;
        int imageWidth = imageBitmap.getWidth();
        int imageHeight = imageBitmap.getHeight();
        int size = imageWidth * imageHeight;
        boolean lock = false;
        // Fix Premultiplied of alpha
        if (size <= MAX_PIXEL_COUNT && size > 0) {
            int[] colors = new int[size];
            imageBitmap.getPixels(colors, 0, imageWidth, 0, 0, imageWidth, imageHeight);
            for (int i = 0; i < size; i++) {
                if (colors[i] != 0) {
                    if (Color.alpha(colors[i]) == 0) {
                        // If the alpha channel is 0, set to 255.
                        colors[i] |= 0xFF000000;
                        lock = true;
                    } else {
                        // A pixel with a real alpha value means no transfer is needed
                        lock = false;
                        break;
                    }
                }
            }
            if (lock) {
                Logger.debugLog(TAG, "Bitmap transfer: Filter premultiplied of alpha channel");
                imageBitmap = Bitmap.createBitmap(colors, imageWidth, imageHeight, Config.ARGB_8888);
            }
        } else {
            Logger.infoLog(TAG, "No transfer due to improper pixel size: " + size);
        }
        return imageBitmap;
    }

    /**
     * Convert View to Bitmap
     *
     * @param view view
     * @return bitmap Bitmap
     */
    @Nullable
    public static Bitmap viewToBitmap(View view) {
        if (view == null) {
            Logger.errorLog(TAG, "the screenshot view is null");
            return null;
        }
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            Logger.errorLog(TAG, "getBitmapFromView failed, zero view size");
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private static Config getBitmapConfig(Bitmap bitmap) {
        Config config = bitmap.getConfig();
        if (config == null) {
            config = Config.ARGB_8888;
        }
        return config;
    }

    // Get the largest width of the given sizes, or 0 if it is out of range
    public static int getLargestValidWidth(BitmapSize[] bitmapSize) {
        int width = 0;
        if (bitmapSize == null || bitmapSize.length == 0) {
            Logger.infoLog(TAG, "BitmapSize is empty.");
            return width;
        }
        if (bitmapSize.length == 1) {
            Logger.infoLog(TAG, "BitmapSize length is 1.");
            width = bitmapSize[0].getWidth();
            return isWidthOutOfRange(width) ? 0 : width;
        }
        int temp = 0;
        for (BitmapSize size : bitmapSize) {
            if (size.getWidth() > temp) {
                temp = size.getWidth();
            }
        }

        return isWidthOutOfRange(temp) ? 0 : temp;
    }

    private static boolean isWidthOutOfRange(int width) {
        return width <= DEFAULT_VALUE || width > MAX_WIDTH;
    }

    /**
     * Crops the left half of the bitmap.
     *
     * @param bitmap The bitmap
     * @return The new bitmap
     */
    @Nullable
    public static Bitmap cropLeftHalf(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int halfWidth = width / 2;
        if (height <= 0 || halfWidth <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, halfWidth, height, null, false);
    }

    /**
     * Tells if the given bitmap is invalid.
     *
     * @param bmp the bitmap to check
     * @return <code>true</code> if invalid, <code>false</code> otherwise
     */
    public static boolean isBitmapInvalid(@Nullable Bitmap bmp) {
        return bmp == null || bmp.isRecycled() || bmp.getWidth() <= 0 || bmp.getHeight() <= 0;
    }

    /**
     * Recycle bitmap of imageView if needed
     *
     * @param imageView the imageView to recycle
     */
    public static void recycleImageViewBitmap(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        imageView.setImageBitmap(null);
        bitmap.recycle();
    }

    /**
     * Resize a bitmap by a specified scale, optionally recycling the input bitmap
     *
     * @param bitmap the input bitmap
     * @param scale the scale factor
     * @param recycle whether to recycle the bitmap
     * @return the resized bitmap
     */
    @Nullable
    public static Bitmap resizeBitmapByScale(Bitmap bitmap, float scale, boolean recycle) {
        if (isBitmapInvalid(bitmap)) {
            Logger.errorLog(TAG, "resizeBitmapByScale: bitmap null or recycled");
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int scaledWidth = Math.round(width * scale);
        int scaledHeight = Math.round(height * scale);

        if (scaledWidth <= 0 || scaledHeight <= 0) {
            return bitmap;
        }
        if (scaledWidth == width && scaledHeight == height) {
            return bitmap;
        }

        Bitmap newBitmap;
        newBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, getBitmapConfig(bitmap));
        Canvas canvas = new Canvas(newBitmap);

        canvas.scale(scale, scale);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        if (recycle) {
            bitmap.recycle();
        }
        return newBitmap;
    }
}
