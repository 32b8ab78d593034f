/*
 * Keeps one lazily created shared object that both static accessors return, one typed as the
 * marker interface and one as the cached-value interface. Both accessors go through the same
 * locked creation step, so every caller shares one object, built with the first caller's context.
 * resetCount clears a static counter that the class, not the object, owns.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;

import com.huawei.hms.ads.tcf.annotations.OuterVisible;

public class CacheStateHolder implements TcfInstance, CachedValueHolder {
    private static final byte[] lock = new byte[0];

    private static CacheStateHolder instance;

    private static int refreshCount;

    private Integer cachedValue;
    private Context appContext;

    public CacheStateHolder(Context context) {
        // Keeping the application context instead of the caller's lets this long-lived singleton
        // avoid holding on to a short-lived activity.
        this.appContext = context.getApplicationContext();
    }

    public static CachedValueHolder getSharedHolder(Context context) {
        return createInstance(context);
    }

    private static CacheStateHolder createInstance(Context context) {
        // The check and the creation run under one lock, so two first callers cannot build two
        // objects; contexts passed later are ignored.
        synchronized (lock) {
            if (instance == null) {
                instance = new CacheStateHolder(context);
            }
            return instance;
        }
    }

    @OuterVisible
    public static TcfInstance getInstance(Context context) {
        return createInstance(context);
    }

    @Override
    public Integer getCachedValue() {
        return cachedValue;
    }

    @Override
    public void resetCount() {
        refreshCount = 0;
    }
}
