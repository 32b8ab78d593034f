/*
 * Holds a snapshot of the active NetworkInfo and the connected flag, both read from NetworkUtils,
 * in an IPCCacheTask with a 1000 ms expiry. doCacheTask fills a new CacheData and then swaps it
 * into the field, so the shared holder is never changed in place. getCacheData hands the snapshot
 * out only while the base isValid check passes, and returns null otherwise.
 */
package com.huawei.hicloud.base.utils.ipcpreload;

import android.content.Context;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.ipcpreload.IPCCacheDelegate;
import com.huawei.hicloud.base.ipcpreload.IPCCacheTask;
import com.huawei.hicloud.base.utils.NetworkUtils;

public class NetworkUtilsCacheTask extends IPCCacheTask {
    private static final String TAG = "NetworkUtilsCacheTask";
    /**
     * Expiry passed to the base constructor; by the millis suffix, 1000 is one second.
     */
    private static final long EXPIRED_TIME_MILLIS = 1000;

    public static class CacheData {
        @Nullable
        public NetworkInfo activeNetworkInfo;
        @Nullable
        public Boolean isNetworkConnected;

        @Nullable
        public NetworkInfo getActiveNetworkInfo() {
            return this.activeNetworkInfo;
        }

        @Nullable
        public Boolean getNetworkConnected() {
            return this.isNetworkConnected;
        }
    }

    @Nullable
    private CacheData cacheData;

    public NetworkUtilsCacheTask(@NonNull Context context) {
        super(context, TAG, EXPIRED_TIME_MILLIS);
        this.cacheData = new CacheData();
    }

    @Override
    public void bindCacheDelegate(@Nullable IPCCacheDelegate delegate) {
        NetworkUtils.setIPCCacheDelegate(delegate);
        if (delegate == null) {
            // Clearing the delegate also drops the snapshot, so getCacheData returns null until
            // doCacheTask runs again.
            this.cacheData = null;
        }
    }

    @Override
    protected boolean doCacheTask() {
        CacheData data = new CacheData();
        data.activeNetworkInfo = NetworkUtils.getActiveNetworkInfo(this.context);
        data.isNetworkConnected = NetworkUtils.isNetWorkConnected(this.context);

        this.cacheData = data;
        // Always reports success, even when NetworkUtils gives null for either field; the holder
        // allows both to be null.
        return true;
    }

    @Nullable
    public CacheData getCacheData() {
        if (isValid()) {
            return cacheData;
        }
        return null;
    }
}
