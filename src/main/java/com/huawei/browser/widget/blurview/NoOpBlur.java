/*
 * Stands in for a real blur: prepare always returns false, so callers that check it treat
 * preparation as failed, and blur and release do nothing.
 */
package com.huawei.browser.widget.blurview;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Empty implements avoid null checks later in impl
 */
public class NoOpBlur implements IBlur {

    @Override
    public boolean prepare(Context context, @Nullable Bitmap bitmapToBlur, float radius) {
        return false;
    }

    @Override
    public void blur(Bitmap inputBitmap, Bitmap outputBitmap) {}

    @Override
    public void release() {}
}
