/*
 * Process-wide singleton that connects the ANR watcher to this app. init installs an AnrPrinter
 * and a listener that forwards each stack trace to event reporting, and start begins watching. The
 * calls must come in that order: start before init only logs a warning, and a second init is
 * ignored.
 */
package com.huawei.browser.anrwatcher;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.report.EventReporter;
import com.huawei.hicloud.anrwatcher.AnrWatcher;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class is for anr watching.
 *
 */
public final class AnrWatchDog {
    private static final String tag = "AnrWatchDog";

    private static final int maxStackTraceLength = 1000;

    private static final AnrWatchDog instance = new AnrWatchDog();

    /**
     * Set only once, by init through compare-and-set, so concurrent init calls install the printer
     * and listener a single time.
     */
    @NonNull
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Get instance of {@link AnrWatchDog}
     */
    public static AnrWatchDog getInstance() {
        return instance;
    }

    /**
     * Traces longer than 1000 characters are cut to their first 1000; a 2500-character trace keeps
     * characters 0 to 999. A null trace is logged and dropped.
     */
    private void reportAnr(String stackTrace) {
        if (stackTrace == null) {
            Logger.errorLog(tag, "reportAnr stackTrace is null");
            return;
        }

        String trimedTrace = stackTrace;
        int stackTraceLength = stackTrace.length();
        if (stackTraceLength > maxStackTraceLength) {
            trimedTrace = stackTrace.substring(0, maxStackTraceLength);
        }

        ErrorReport errorReport = new ErrorReport(null, "101_005003", trimedTrace);
        EventReporter.getInstance().reportEvent(9999, errorReport);
    }

    /**
     * It should be called just once.
     * setPrinter and setListener for anr watcher.
     */
    public void init() {
        if (!initialized.compareAndSet(false, true)) {
            Logger.warnLog(tag, "already initialized");
            return;
        }

        Logger.infoLog(tag, "init");
        AnrWatcher.instance().setPrinter(new AnrPrinter());
        AnrWatcher.instance().setListener(this::reportAnr);
    }

    /**
     * It should be called after {@link AnrWatchDog#init()}.
     *
     */
    public void start() {
        if (!initialized.get()) {
            Logger.warnLog(tag, "try to start but has not been initialized");
            return;
        }

        Logger.infoLog(tag, "start");
        AnrWatcher.instance().start();
    }
}
