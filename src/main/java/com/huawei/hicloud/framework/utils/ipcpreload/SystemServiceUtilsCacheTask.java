/*
 * Preloads the location manager and the default NFC adapter into a CacheData for
 * SystemServiceUtils, and also touches several other system services whose results are not stored.
 * getCacheData returns the data only while the base class's isValid() allows it. bindCacheDelegate
 * registers the delegate with SystemServiceUtils and clears the data when given null.
 */
package com.huawei.hicloud.framework.utils.ipcpreload;

import android.content.Context;
import android.location.LocationManager;
import android.nfc.NfcAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.ipcpreload.IPCCacheDelegate;
import com.huawei.hicloud.base.ipcpreload.IPCCacheTask;
import com.huawei.hicloud.framework.utils.SystemServiceUtils;

/**
 * SystemServiceUtils对应的缓存任务
 */
public class SystemServiceUtilsCacheTask extends IPCCacheTask {
    private static final String TAG = "SystemServiceUtilsCacheTask";

    /**
     * 缓存的有效时长为5秒
     */
    private static final long EXPIRED_TIME_MILLIS = 5000L;

    @Nullable
    private CacheData cacheData = new CacheData();

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public SystemServiceUtilsCacheTask(@NonNull Context context) {
        super(context, TAG, EXPIRED_TIME_MILLIS);
    }

    @Override
    public void bindCacheDelegate(@Nullable IPCCacheDelegate delegate) {
        SystemServiceUtils.setIPCCacheDelegate(delegate);
        if (delegate == null) {
            // After this, getCacheData returns null until doCacheTask builds new data.
            cacheData = null;
        }
    }

    @Override
    protected boolean doCacheTask() {
        CacheData data = new CacheData();
        data.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getDefaultAdapter returns null on devices without NFC, so nfcAdapter may stay null after
        // a successful run.
        data.nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        context.getPackageManager();
        context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        context.getSystemService(Context.CONNECTIVITY_SERVICE);
        context.getSystemService(Context.ACTIVITY_SERVICE);
        context.getSystemService(Context.POWER_SERVICE);
        context.getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE);
        // The task always reports success here. A null location manager is stored as it is rather
        // than failing the task.
        cacheData = data;
        return true;
    }

    @Nullable
    public CacheData getCacheData() {
        return isValid() ? cacheData : null;
    }

    /**
     * 事前缓存数据类
     */
    public static class CacheData {
        @Nullable
        public LocationManager locationManager;
        @Nullable
        public NfcAdapter nfcAdapter;

        @Nullable
        public LocationManager getLocationManager() {
            return locationManager;
        }

        @Nullable
        public NfcAdapter getNfcAdapter() {
            return nfcAdapter;
        }
    }
}
