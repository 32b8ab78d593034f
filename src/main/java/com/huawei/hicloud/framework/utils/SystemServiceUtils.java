/*
 * Hands out LocationManager and NfcAdapter instances, first from a process-level cache reached
 * through a static IPCCacheDelegate and, if the cache has none, from the given context. A cached
 * service is returned even when the context is null. A null context yields null only when the
 * cache has nothing.
 */
package com.huawei.hicloud.framework.utils;

import android.content.Context;
import android.location.LocationManager;
import android.nfc.NfcAdapter;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.ipcpreload.IPCCacheDelegate;
import com.huawei.hicloud.framework.utils.ipcpreload.SystemServiceUtilsCacheTask;
import com.huawei.hicloud.log.Logger;

import java.util.Optional;

/**
 * 用额外的方法获取系统服务(让进程级别缓存数据)，避免串行等待导致卡顿
 */
public class SystemServiceUtils {
    private static final String TAG = "SystemServiceUtils";

    /**
     * Shared by both getters. It stays null until setIPCCacheDelegate is called, and setting it
     * back to null turns the cache off.
     */
    @Nullable
    private static IPCCacheDelegate ipcCacheDelegate;

    private SystemServiceUtils() {
    }

    /**
     * locationManager
     *
     * @param context 上下文
     * @return locationManager
     */
    @Nullable
    public static LocationManager getLocationManager(@Nullable Context context) {
        // Empty when the delegate, its SystemServiceUtilsCacheTask, the task's cache data or the
        // cached LocationManager is missing; each map step turns a null into an empty Optional.
        LocationManager locationManager = Optional.ofNullable(ipcCacheDelegate)
                .map(delegate -> delegate.getTask(SystemServiceUtilsCacheTask.class))
                .map(SystemServiceUtilsCacheTask::getCacheData)
                .map(SystemServiceUtilsCacheTask.CacheData::getLocationManager).orElse(null);

        if (locationManager != null) {
            Logger.d(TAG, "get locationManager from ipcCache");
            return locationManager;
        }
        if (context == null) {
            Logger.i(TAG, "context is null when getLocationManager");
            return null;
        }
        // The fallback asks the given context directly, not its application context.
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * getNfcDefaultAdapter
     *
     * @param context 上下文
     * @return NfcAdapter
     */
    @Nullable
    public static NfcAdapter getNfcDefaultAdapter(@Nullable Context context) {
        NfcAdapter nfcAdapter = Optional.ofNullable(ipcCacheDelegate)
                .map(delegate -> delegate.getTask(SystemServiceUtilsCacheTask.class))
                .map(SystemServiceUtilsCacheTask::getCacheData)
                .map(SystemServiceUtilsCacheTask.CacheData::getNfcAdapter).orElse(null);
        if (nfcAdapter != null) {
            Logger.d(TAG, "get nfcAdapter from ipcCache");
            return nfcAdapter;
        }
        if (context == null) {
            Logger.w(TAG, "context is null when getNfcDefaultAdapter");
            return null;
        }
        // NfcAdapter.getDefaultAdapter returns null on devices without NFC, so callers must handle
        // null from this path as well as from a null context.
        return NfcAdapter.getDefaultAdapter(context);
    }

    /**
     * 设置进程级别缓存
     *
     * @param ipcCacheDelegate 托管对象
     */
    public static void setIPCCacheDelegate(@Nullable IPCCacheDelegate ipcCacheDelegate) {
        SystemServiceUtils.ipcCacheDelegate = ipcCacheDelegate;
    }
}
