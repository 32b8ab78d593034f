/*
 * Starts the odex compile once, ten seconds after init. It schedules a task that submits an
 * OdexCompilationExecutor constructor to the disk I/O pool, where construction runs the whole
 * compile.
 */
package com.huawei.browser.odex;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class OdexCompilationManager {

    private static final int INIT_DELAY_SECONDS = 10;
    private static final OdexCompilationManager INSTANCE = new OdexCompilationManager();
    private static final String LOG_TAG = "OdexCompilationManager";

    private OdexCompilationManager() {}

    public static OdexCompilationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Declared to throw so the method reference fits Callable. init keeps neither the returned
     * Future nor the scheduled one.
     */
    private static Future submitCompileTask() throws Exception {
        return AppExecutors.getInstance().getDiskIo().submit(OdexCompilationExecutor::new);
    }

    public void init() {
        Logger.i(LOG_TAG, "odex compile init.");
        AppExecutors.getInstance().getScheduler().
                schedule(OdexCompilationManager::submitCompileTask,
                INIT_DELAY_SECONDS, TimeUnit.SECONDS);
    }
}
