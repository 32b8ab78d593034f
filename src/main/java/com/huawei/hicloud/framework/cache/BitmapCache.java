package com.huawei.hicloud.framework.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * bitmap 缓存类
 *
 */
public class BitmapCache extends LruCache<String, Bitmap> {
    public BitmapCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Entries are weighed in bytes, so maxSize is a byte budget. For example, a 100x100
        // ARGB_8888 bitmap costs 40,000 bytes.
        return bitmap.getByteCount();
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        // Every bitmap leaving the cache is recycled, whether it was evicted, replaced, removed or
        // cleared; one put again under its own key stays. A caller still holding one must not draw
        // it afterwards.
        if ((oldValue != null) && (oldValue != newValue) && !oldValue.isRecycled()) {
            oldValue.recycle();
        }
    }

    /**
     * 获取 bitmap
     *
     * @param key bitmap 对应的 key
     */
    public Bitmap getBitmap(final String key) {
        return this.get(key);
    }

    public void clear() {
        super.evictAll();
    }
}
