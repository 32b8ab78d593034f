package com.huawei.browser.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hisurf.webview.WebView;

/**
 * CaptureUtil
 *
 */
public class CaptureUtil {
    private static final String TAG = "CaptureUtil";

    /**
     * Capture view bitmap.
     *
     * @param view target view
     * @param offsetY offset y, cut from the top of the view
     * @return view bitmap if width and height > 0
     */
    @MainThread
    @Nullable
    public static Bitmap captureViewBitmap(@Nullable View view, float offsetY) {
        if (view == null || offsetY < 0) {
            Logger.errorLog(TAG, "view is null or offsetY < 0");
            return null;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            Logger.errorLog(TAG, "getViewCapture: width or height invalid.");
            return null;
        }

        // offsetY is truncated toward zero. For example, height 1000 and offsetY 120.7 give 880
        // rows.
        int realHeight = height - (int) offsetY;
        if (realHeight <= 0) {
            Logger.errorLog(TAG, "bitmapHeight is smaller than 0, height is: "
                    + height + " offsetY is: " + offsetY);
            return null;
        }
        // ARGB_8888 takes 4 bytes per pixel, so a 1080x2000 capture is about 8.6 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, realHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifting up by offsetY leaves the top offsetY pixels outside the bitmap.
        canvas.translate(0, -offsetY);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Capture web view bitmap.
     *
     * @param webView target web view
     * @param offsetY offset y, cut from the top of the web view
     * @return web view bitmap if content width and content height > 0
     */
    @MainThread
    @Nullable
    public static Bitmap captureWebViewBitmap(@Nullable WebView webView, float offsetY) {
        // The content size only gates the capture. The bitmap covers the view's own width and
        // height, not the full page content.
        if (webView == null || webView.getContentWidth() <= 0 || webView.getContentHeight() <= 0
                || offsetY < 0) {
            Logger.errorLog(TAG, "view width and height must be > 0, offsetY must >= 0");
            return null;
        }
        return captureViewBitmap(webView, offsetY);
    }
}
