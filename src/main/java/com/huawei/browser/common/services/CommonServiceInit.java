/*
 * Registers the executor and core services in the ServiceLocator singleton, then hands the locator
 * to an optional callback so the caller can register or look up more services.
 */
package com.huawei.browser.common.services;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.common.services.core.CoreService;
import com.huawei.browser.common.services.core.impl.CoreServiceImpl;
import com.huawei.browser.common.services.executor.ExecutorService;

import executor.ExecutorServiceImpl;

/**
 * Common services initialization
 *
 */
public class CommonServiceInit {
    /**
     * Services are registered before the callback runs, so it can already get them.
     * CoreServiceImpl starts tracking activity lifecycles only from its construction here.
     */
    public static void init(@NonNull Application application, @Nullable InitCallBack initCallBack) {
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        serviceLocator.registerService(ExecutorService.class, new ExecutorServiceImpl());
        serviceLocator.registerService(CoreService.class, new CoreServiceImpl(application));
        if (initCallBack != null) {
            initCallBack.onInited(serviceLocator);
        }
    }

    public interface InitCallBack {
        void onInited(ServiceLocator serviceLocator);
    }
}
