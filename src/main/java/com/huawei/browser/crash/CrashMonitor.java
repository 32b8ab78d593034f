package com.huawei.browser.crash;

import com.huawei.browser.log.Logger;

/**
 * Tells whether the browser's last run ended abnormally (a crash), from the mark file that
 * {@link AbnormalExitReader} checks at application start.
 */
public final class CrashMonitor {
    private static final String TAG = "CrashMonitor";

    private CrashMonitor() {
    }

    /**
     * Waits for the check that the application starts.
     *
     * @return true if the last run of the browser exited abnormally
     */
    public static boolean isCrashedRecently() {
        Boolean isAbnormalExit = AbnormalExitReader.getInstance().getExitPromise().getFinalResult();
        boolean crashed = isAbnormalExit != null && isAbnormalExit;
        Logger.i(TAG, "isCrashedRecently: " + crashed);
        return crashed;
    }
}
