/*
 * Prepares window data for ScreenUtils ahead of use. doCacheTask fetches the WindowManager and the
 * real display size into a fresh CacheData, and getCacheData hands it out only while the base
 * class's isValid() reports it usable. bindCacheDelegate registers the delegate with ScreenUtils,
 * and passing null also drops the cached data.
 */
package com.huawei.hicloud.framework.utils.ipcpreload;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.ipcpreload.IPCCacheDelegate;
import com.huawei.hicloud.base.ipcpreload.IPCCacheTask;
import com.huawei.hicloud.framework.utils.ScreenUtils;
import com.huawei.hicloud.log.Logger;

/**
 * ScreenUtils对应的缓存任务
 */
public class ScreenUtilsCacheTask extends IPCCacheTask {
    private static final String TAG = "ScreenUtilsCacheTask";

    /**
     * 缓存的有效时长为2秒
     */
    private static final long EXPIRED_TIME_MILLIS = 2000L;

    @Nullable
    private CacheData cacheData = new CacheData();

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public ScreenUtilsCacheTask(@NonNull Context context) {
        super(context, TAG, EXPIRED_TIME_MILLIS);
    }

    @Override
    public void bindCacheDelegate(@Nullable IPCCacheDelegate delegate) {
        ScreenUtils.setIPCCacheDelegate(delegate);
        if (delegate == null) {
            // Once unbound, getCacheData returns null until doCacheTask runs again.
            cacheData = null;
        }
    }

    @Override
    protected boolean doCacheTask() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            Logger.w(TAG, "windowManager is null");
            // Returning false leaves the previous cacheData in place.
            return false;
        }
        CacheData data = new CacheData();
        data.setWindowManager(windowManager);
        data.setRealSize(ScreenUtils.getDisplayRealSize(context));
        // Published only after both fields are filled, so a reader sees either the old data or the
        // complete new set, never a half-built object.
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
        public WindowManager windowManager;
        @Nullable
        public Point realSize;

        @Nullable
        public WindowManager getWindowManager() {
            return windowManager;
        }

        @Nullable
        public Point getRealSize() {
            return realSize;
        }

        public void setWindowManager(@Nullable WindowManager windowManager) {
            this.windowManager = windowManager;
        }

        public void setRealSize(@Nullable Point realSize) {
            this.realSize = realSize;
        }
    }
}
