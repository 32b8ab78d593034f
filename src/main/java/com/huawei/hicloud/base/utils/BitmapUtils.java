package com.huawei.hicloud.base.utils;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * The base library's bitmap helpers: those of {@link com.huawei.hicloud.framework.utils.BitmapUtils}
 * and recycling.
 */
public class BitmapUtils extends com.huawei.hicloud.framework.utils.BitmapUtils {
    /**
     * Recycles the bitmap unless it is null or recycled already.
     */
    public static void recycleBitmap(@Nullable Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
