/*
 * Keeps a short-lived snapshot of the phone's network operator so callers can read it without a
 * new lookup. doCacheTask reads the operator through PhoneUtil and swaps in a new CacheData.
 * bindCacheDelegate passes the delegate on to PhoneUtil and drops the snapshot when the delegate
 * is null. getCacheData returns the snapshot only while the base class reports it valid.
 */
package com.huawei.feedskit.common.util.ipcpreload;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.util.PhoneUtil;
import com.huawei.hicloud.base.ipcpreload.IPCCacheDelegate;
import com.huawei.hicloud.base.ipcpreload.IPCCacheTask;

/**
 * the phone util cache task
 *
 */
public class PhoneUtilCacheTask extends IPCCacheTask {
    /**
     * Five seconds; passed to the base class as the lifetime of a snapshot.
     */
    private static final long EXPIRED_TIME_MILLIS = 5 * 1000L;
    private static final String TAG = "PhoneUtilCacheTask";

    @Nullable
    private CacheData cacheData;

    public PhoneUtilCacheTask(@NonNull Context context) {
        super(context, TAG, EXPIRED_TIME_MILLIS);
        cacheData = new CacheData();
    }

    @Override
    public void bindCacheDelegate(@Nullable IPCCacheDelegate ipcCacheDelegate) {
        PhoneUtil.setIPCCacheDelegate(ipcCacheDelegate);
        if (ipcCacheDelegate == null) {
            cacheData = null;
        }
    }

    @Override
    protected boolean doCacheTask() {
        // A new object is filled and then assigned in one step, so getCacheData sees either the
        // old snapshot or the complete new one.
        CacheData data = new CacheData();
        data.setNetworkOperator(PhoneUtil.getNetworkOperator());
        cacheData = data;
        return true;
    }

    @Nullable
    public CacheData getCacheData() {
        return isValid() ? cacheData : null;
    }

    /**
     * cache data
     */
    public static class CacheData {
        @Nullable
        private String networkOperator;

        @Nullable
        public String getNetworkOperator() {
            return networkOperator;
        }

        public void setNetworkOperator(@Nullable String networkOperator) {
            this.networkOperator = networkOperator;
        }
    }
}
