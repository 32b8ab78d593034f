package com.huawei.browser;

import android.app.Application;

import com.huawei.browser.common.services.CommonServiceInit;
import com.huawei.browser.common.services.config.ConfigService;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.services.config.ConfigServiceImpl;
import com.huawei.browser.services.event.EventService;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.ContextUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.event2.EventServiceImpl;

/**
 * What the browser's application sets up before any screen runs (context holder, the service
 * registry the view models read), for data tests on a plain Application.
 */
public final class DataJobsHost {
    private DataJobsHost() {
    }

    public static Application setUp() {
        Application app = RuntimeEnvironment.getApplication();
        if (AppContextHolder.getAppContext() == null) {
            AppContextHolder.init(app);
            ContextUtils.initApplicationContext(app);
        }
        ServiceManager.getInstance().registerService(EventService.class, new EventServiceImpl());
        CommonServiceInit.init(app, registry -> registry.registerFactory(ConfigService.class, ConfigServiceImpl::new));
        return app;
    }

    /** Runs work on the database executor, where the screens run their store calls, and waits. */
    public static <T> T onDb(Callable<T> work) throws Exception {
        return AppExecutors.getInstance().getDb().promise(work).get(5, TimeUnit.SECONDS).getResult();
    }
}
