/*
 * An LruCache of bitmaps whose budget is counted in bytes rather than entries, which recycles a
 * bitmap when it is evicted, removed or replaced.
 */
package com.huawei.hicloud.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache extends LruCache<String, Bitmap> {
    public BitmapCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value ) {
        return value.getByteCount();
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        // Re-putting the same bitmap under its key does not recycle it, so a live entry is not
        // destroyed.
        if (oldValue != null && oldValue != newValue && !oldValue.isRecycled()) {
            oldValue.recycle();
        }
    }

    public void clear() {
        super.evictAll();
    }

    public Bitmap getBitmap(String key) {
        return super.get(key);
    }
}
