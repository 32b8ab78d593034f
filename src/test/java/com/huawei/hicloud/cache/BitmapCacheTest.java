/*
 * Checks that putting the same Bitmap again under its own key does not recycle the bitmap that
 * getBitmap still returns.
 */
package com.huawei.hicloud.cache;

import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Bitmaps are kept by key within a byte budget.
 */
@RunWith(RobolectricTestRunner.class)
public class BitmapCacheTest {
    @Test
    public void aBitmapPutAgainUnderItsKeyStaysDrawable() {
        BitmapCache cache = new BitmapCache(1024 * 1024);
        // A 10x10 ARGB_8888 bitmap takes 400 bytes, far below the 1 MiB budget, so eviction plays
        // no part.
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        cache.put("icon", bitmap);

        cache.put("icon", bitmap);

        assertFalse(cache.getBitmap("icon").isRecycled());
    }
}
