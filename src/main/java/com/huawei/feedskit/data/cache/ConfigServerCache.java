/*
 * Base for the sub-caches that ChangedCfgListCache drives. It adds one method, which exposes the
 * version head of the stored response.
 */
package com.huawei.feedskit.data.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.ClientHead;
import com.huawei.hicloud.cache.SpCache;
import com.huawei.hicloud.concurrent.ThreadExecutor;

/**
 * ConfigServerCache class, base of the caches filled from the config server
 */
public abstract class ConfigServerCache<T> extends SpCache<T> {
    public ConfigServerCache(@NonNull Context context, @NonNull ThreadExecutor executor, String fileName,
        long cacheValidTime, long updateIntervalMills) {
        super(context, executor, fileName, cacheValidTime, updateIntervalMills);
    }

    /**
     * ChangedCfgListCache reads and resets versions through this head; null means no stored head.
     */
    @Nullable
    public abstract ClientHead getClientHead();
}
