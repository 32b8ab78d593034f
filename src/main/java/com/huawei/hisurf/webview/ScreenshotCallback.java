package com.huawei.hisurf.webview;

import android.graphics.Bitmap;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Receives a history entry's screenshot; the bitmap is null when none could be taken.
 */
@Api
public interface ScreenshotCallback {
    void onGetScreenshot(Bitmap bitmap, int index);
}
