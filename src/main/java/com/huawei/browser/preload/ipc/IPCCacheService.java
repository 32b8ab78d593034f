/*
 * Declares a cache service: init starts it from an optional context, release tears it down, and
 * getTask returns a cached IPC task by its class.
 */
package com.huawei.browser.preload.ipc;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.ipcpreload.IPCCacheTask;
import com.huawei.hicloud.serviceregistry.core.Service;

public interface IPCCacheService extends Service {


    void init(@Nullable Context context);

    void release();

    <T extends IPCCacheTask> T getTask(@NonNull Class<T> clazz);
}
