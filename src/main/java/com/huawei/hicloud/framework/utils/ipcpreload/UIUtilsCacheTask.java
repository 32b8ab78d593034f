/*
 * Snapshots display metrics and four screen sizes from UIUtils into one CacheData, for UIUtils,
 * which receives this task's delegate through bindCacheDelegate. getCacheData returns the snapshot
 * only while the base class's isValid() holds. It returns null once the task is unbound with a
 * null delegate.
 */
package com.huawei.hicloud.framework.utils.ipcpreload;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.ipcpreload.IPCCacheDelegate;
import com.huawei.hicloud.base.ipcpreload.IPCCacheTask;
import com.huawei.hicloud.framework.utils.UIUtils;

/**
 * UIUtils对应的缓存任务
 */
public class UIUtilsCacheTask extends IPCCacheTask {
    private static final String TAG = "UIUtilsCacheTask";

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
    public UIUtilsCacheTask(@NonNull Context context) {
        super(context, TAG, EXPIRED_TIME_MILLIS);
    }

    @Override
    public void bindCacheDelegate(@Nullable IPCCacheDelegate delegate) {
        UIUtils.setIPCCacheDelegate(delegate);
        if (delegate == null) {
            // Dropping the data means later getCacheData calls return null even if the task still
            // counts as valid.
            cacheData = null;
        }
    }

    @Override
    protected boolean doCacheTask() {
        CacheData data = new CacheData();
        data.displayMetrics = UIUtils.getDisplayMetrics(context);
        data.physicalMetrics = UIUtils.getPhysicalMetrics(context);
        data.screenWidth = UIUtils.getScreenWidth(context);
        data.screenHeight = UIUtils.getScreenHeight(context);
        data.realScreenHeight = UIUtils.getRealScreenHeight(context);
        data.realScreenWidth = UIUtils.getRealScreenWidth(context);
        // Assigned in one step after all six values are gathered. A reader gets either the
        // previous snapshot or the complete new one.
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
        public DisplayMetrics displayMetrics;
        @Nullable
        public DisplayMetrics physicalMetrics;
        /**
         * Boxed, so an empty CacheData holds null here, which a caller can tell apart from a
         * measured width of 0.
         */
        @Nullable
        public Integer screenWidth;
        @Nullable
        public Integer screenHeight;
        @Nullable
        public Integer realScreenHeight;
        @Nullable
        public Integer realScreenWidth;

        @Nullable
        public DisplayMetrics getDisplayMetrics() {
            return displayMetrics;
        }

        @Nullable
        public DisplayMetrics getPhysicalMetrics() {
            return physicalMetrics;
        }

        @Nullable
        public Integer getScreenWidth() {
            return screenWidth;
        }

        @Nullable
        public Integer getScreenHeight() {
            return screenHeight;
        }

        @Nullable
        public Integer getRealScreenHeight() {
            return realScreenHeight;
        }

        @Nullable
        public Integer getRealScreenWidth() {
            return realScreenWidth;
        }
    }
}
