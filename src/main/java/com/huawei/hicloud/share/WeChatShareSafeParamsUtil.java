/*
 * Clamps share fields to fixed limits before they are handed to a share request. String getters
 * cut text to a maximum number of chars; getSafeText also maps empty input to a single space.
 * Image getters JPEG-encode a bitmap and lower the quality step by step until the bytes fit a cap.
 * The thumbnail path first scales so the longer side is 200 px and paints the result on white.
 * compressBitmap returns an empty array when no quality fits the cap or encoding throws, so
 * callers must treat a zero-length result as failure.
 */
package com.huawei.hicloud.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.ByteArrayOutputStream;

public class WeChatShareSafeParamsUtil {
    private static final String TAG = "WeChatShareSafeParamsUtil";

    // 图片大小限制
    private static final int IMAGE_MAX_SIZE = (10 * 1024 * 1024);

    // title长度限制
    private static final int TITLE_MAX_LENGTH = (1024 / 2);

    // url长度限制
    private static final int URL_MAX_LENGTH = 10240;

    // description长度限制
    private static final int DESC_MAX_LENGTH = 1024;

    // thumbdata大小限制
    private static final int THUMB_DATA_MAX_SIZE = 32768;

    // thumbData base length
    private static final int THUMB_DATA_BASE_LENGTH = 200;

    // 图片压缩质量步长
    private static final int STEP_OPTION = 10;

    /**
     * JPEG has no alpha channel, so painting over an opaque white canvas first makes transparent
     * areas come out white in the encoded thumbnail.
     */
    private static Bitmap drawableBitmapOnWhiteBg(Bitmap bitmap) {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return newBitmap;
    }

    @NonNull
    private static byte[] compressBitmap(Bitmap bitmap, boolean isRecycle, int maxSize) {
        try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
            // Qualities tried are 100, then 100 again on the first pass, then 90 down to 10; after
            // the pass at 10, options reaches 0 and the loop stops, so 10 is the lowest quality
            // used.
            int options = 100;
            // 质量压缩方法，把压缩后的数据存放到stream中
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            while (stream.toByteArray().length > maxSize && options > 0) {
                stream.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, stream);
                options -= STEP_OPTION;
            }
            Logger.d(TAG, "ouput length: " + stream.toByteArray().length
                    + " options: " + options);

            // Both public callers pass false, so the caller's bitmap is never recycled here.
            if (isRecycle) {
                bitmap.recycle();
            }
            byte[] result = stream.toByteArray();
            // If even quality 10 exceeds maxSize, an empty array is returned instead of oversized
            // data; for a thumbnail the cap is 32768 bytes.
            if (result.length > maxSize) {
                Logger.e(TAG, "compressBitmap: result is larger than maxSize");
                return new byte[0];
            }
            return result;
        } catch (RuntimeException e) {
            Logger.e(TAG, "compressBitmap RuntimeException error: " + e.getMessage());
            return new byte[0];
        } catch (Exception e) {
            Logger.e(TAG, "compressBitmap error: " + e.getMessage());
            return new byte[0];
        }
    }

    /**
     * Keeps the aspect ratio and makes the longer side 200 px. For example, 800 wide by 400 tall
     * gives 200 by 200*400/800 = 100, and 300 wide by 600 tall gives 300*200/600 = 100 by 200.
     * Integer division means a 1 by 1000 image gets a width of 0.
     */
    private static Bitmap createScaledBitmap(Bitmap bitmap) {
        int orilength = bitmap.getHeight();
        int widlength = bitmap.getWidth();
        Bitmap tmpBitmap;
        if (orilength > widlength) {
            tmpBitmap = Bitmap.createScaledBitmap(bitmap,
                    widlength * (THUMB_DATA_BASE_LENGTH) / orilength,
                    THUMB_DATA_BASE_LENGTH, true);
        } else if (orilength < widlength) {
            tmpBitmap = Bitmap.createScaledBitmap(bitmap, THUMB_DATA_BASE_LENGTH,
                    THUMB_DATA_BASE_LENGTH * orilength / widlength, true);
        } else {
            tmpBitmap = Bitmap.createScaledBitmap(bitmap, THUMB_DATA_BASE_LENGTH,
                    THUMB_DATA_BASE_LENGTH, true);
        }
        Logger.d(TAG,
                "createScaledBitmap width: " + tmpBitmap.getWidth() + " height: "
                        + tmpBitmap.getHeight());
        return tmpBitmap;
    }

    /**
     * Caps text at URL_MAX_LENGTH (10240 chars), not at the 1024-char description limit. Unlike
     * the other string getters, it replaces empty input with a space.
     */
    public static String getSafeText(String text) {
        if (StringUtils.isEmpty(text)) {
            // 分享内容不能为空
            return " ";
        } else if (text.length() > URL_MAX_LENGTH) {
            return text.substring(0, URL_MAX_LENGTH);
        }
        return text;
    }

    /*
     * 功能描述: <br>
     * 安全的分享图片信息
     * 
     */
    public static byte[] getSafeImageData(Bitmap bitmap) {
        return compressBitmap(bitmap, false, IMAGE_MAX_SIZE);
    }

    /*
     * 功能描述: <br>
     * 安全的分享标题
     * 
     */
    public static String getSafeTitle(String title) {
        // The limit is 1024 / 2 = 512 chars. Null passes through unchanged, as in getSafeUrl and
        // getSafeDesc.
        return (title != null) && (title.length() > TITLE_MAX_LENGTH)
                ? title.substring(0, TITLE_MAX_LENGTH)
                : title;
    }

    /*
     * 功能描述: <br>
     * 安全的分享URL
     * 
     */
    public static String getSafeUrl(String url) {
        return (url != null) && (url.length() > URL_MAX_LENGTH) ? url.substring(0, URL_MAX_LENGTH)
                : url;
    }

    /*
     * 功能描述: <br>
     * 安全的分享描述信息
     * 
     */
    public static String getSafeDesc(String text) {
        return (text != null) && (text.length() > DESC_MAX_LENGTH)
                ? text.substring(0, DESC_MAX_LENGTH)
                : text;
    }

    public static byte[] getSafeThumbData(Bitmap bitmap) {
        Bitmap tmpBitmap = drawableBitmapOnWhiteBg(createScaledBitmap(bitmap));
        return compressBitmap(tmpBitmap, false, THUMB_DATA_MAX_SIZE);
    }

}
