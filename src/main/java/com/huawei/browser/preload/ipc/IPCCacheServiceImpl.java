/*
 * Preloads several system and device utility lookups in the background so later callers can read
 * them from one shared cache delegate. init lets only its first passing call through and then runs
 * buildTaskList on the global executor. buildTaskList does nothing when a performance switch is
 * closed or the device type is excluded. Otherwise it registers and starts six tasks under a lock
 * that release also takes.
 */
package com.huawei.browser.preload.ipc;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.PushColdPerformanceHelper;
import com.huawei.feedskit.common.util.ipcpreload.PhoneUtilCacheTask;
import com.huawei.hicloud.base.ipcpreload.IPCCacheDelegate;
import com.huawei.hicloud.base.ipcpreload.IPCCacheTask;
import com.huawei.hicloud.base.utils.ipcpreload.NetworkUtilsCacheTask;
import com.huawei.hicloud.download.thread.GlobalExecutor;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.ipcpreload.DefaultIPCCacheDelegateImpl;
import com.huawei.hicloud.framework.utils.ipcpreload.ScreenUtilsCacheTask;
import com.huawei.hicloud.framework.utils.ipcpreload.SystemServiceUtilsCacheTask;
import com.huawei.hicloud.framework.utils.ipcpreload.UIUtilsCacheTask;
import com.huawei.hicloud.framework.utils.ipcpreload.VolumeUtilsCacheTask;
import com.huawei.hicloud.log.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class IPCCacheServiceImpl implements IPCCacheService {

    private static final String TAG = "IPCCacheServiceImpl";

    @NonNull
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    @NonNull
    private final IPCCacheDelegate cacheDelegate = new DefaultIPCCacheDelegateImpl();

    @NonNull
    private List<IPCCacheTask> cacheTasks = Collections.emptyList();

    /**
     * Each task is added and bound to the delegate before it is submitted, so it already holds its
     * delegate when the executor starts it.
     */
    private void registerTask(IPCCacheTask task) {
        cacheDelegate.addTask(task);
        task.bindCacheDelegate(cacheDelegate);
        GlobalExecutor.getInstance().execute(task);
    }

    private void buildTaskList(Context context) {
        if (PushColdPerformanceHelper.isPerformanceSwitchClosed()) {
            Logger.i(TAG, "pushPerformanceSwitch is disabled when init");
            return;
        }
        final int deviceType = DeviceUtils.getDeviceType(context);
        // Device types 1 and 2 return early, which leaves cacheTasks empty and the cache never
        // marked valid.
        if (deviceType == 2 || deviceType == 1) {
            Logger.i(TAG, "deviceType is not supported by ipc cache when init");
            return;
        }
        Logger.i(TAG, "buildTaskList when init");
        // The list is replaced, the tasks started and validity set under one lock, so a concurrent
        // release never sees a half-registered set.
        synchronized (this) {
            cacheTasks = Arrays.asList(
                    new SystemServiceUtilsCacheTask(context),
                    new UIUtilsCacheTask(context),
                    new ScreenUtilsCacheTask(context),
                    new NetworkUtilsCacheTask(context),
                    new PhoneUtilCacheTask(context),
                    new VolumeUtilsCacheTask(context)
            );
            cacheTasks.forEach(task -> registerTask(task));
            // Validity is raised once all six tasks are submitted, not when they finish running.
            cacheDelegate.setCacheValid(true);
        }
    }

    private static void unbindTask(IPCCacheTask task) {
        task.bindCacheDelegate(null);
    }

    public boolean isCacheValid() {
        return cacheDelegate.isCacheValid();
    }

    @Override
    public <T extends IPCCacheTask> T getTask(@NonNull Class<T> clazz) {
        return cacheDelegate.getTask(clazz);
    }

    @Override
    public void init(@Nullable Context context) {
        if (context == null || context.getApplicationContext() == null) {
            Logger.i(TAG, "context is null when preloadAsync");
            return;
        }
        // This returns before the initialized flag is touched, so a later call can still try
        // again.
        if (!isCacheValid()) {
            Logger.i(TAG, "cache is invalid when preloadAsync ");
            return;
        }
        //保证初始化只进行一次
        if (!initialized.compareAndSet(false, true)) {
            Logger.i(TAG, "has init once, just exit");
            return;
        }
        GlobalExecutor.getInstance().execute(() -> buildTaskList(context));
    }

    @Override
    public void release() {
        if (!cacheDelegate.isCacheValid()) {
            Logger.i(TAG, "already release, just exit");
            return;
        }
        Logger.i(TAG, "release begin");
        synchronized (this) {
            // Tasks are detached first, then the delegate is cleared; cacheTasks keeps its
            // entries.
            cacheTasks.forEach(task -> unbindTask(task));
            cacheDelegate.clear();
        }
    }
}
