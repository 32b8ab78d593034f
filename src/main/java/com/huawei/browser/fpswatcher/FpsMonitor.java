/*
 * Singleton that installs FpsPrinter as the FpsWatcher output once and then starts the watcher.
 * init guards against repeat setup with an atomic flag, while start can also be called on its own.
 */
package com.huawei.browser.fpswatcher;

import androidx.annotation.NonNull;

import com.huawei.browser.crash.BrowserExceptionManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.fpswatcher.FpsWatcher;

import java.util.concurrent.atomic.AtomicBoolean;

public class FpsMonitor {
    private static final String TAG = "FpsMonitor";

    private static final FpsMonitor INSTANCE = new FpsMonitor();

    @NonNull
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    public static FpsMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public void init() {
        // compareAndSet lets only the first caller through, even across threads; later calls just
        // log a warning.
        if (!initialized.compareAndSet(false, true)) {
            Logger.warnLog(TAG, "already initialized");
            return;
        }
        Logger.infoLog(TAG, "init");
        FpsWatcher.instance().setPrinter(new FpsPrinter());
        start();
    }

    /**
     * 启动
     */
    public void start() {
        Logger.infoLog(TAG, "start");
        // Passes the app context and whether this is a formal build.
        FpsWatcher.instance().start(AppContextHolder.getAppContext(), BrowserExceptionManager.isFormalVersion());
    }
}
