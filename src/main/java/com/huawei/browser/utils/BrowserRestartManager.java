/*
 * Restarts the app in two stages coordinated by one atomic flag on a singleton. restartWithDelay
 * sets the flag, exits the app's activities and, after the delay, starts the restart activity on
 * the UI thread. A later call to restartIfPending from a launcher activity clears the flag and
 * finishes that activity. It then launches a main intent for the app's own package in a cleared
 * task and kills the current process.
 */
package com.huawei.browser.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import androidx.annotation.NonNull;

import com.huawei.browser.BaseLauncherActivity;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.BrowserRestartActivity;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.secure.SafeIntentUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class BrowserRestartManager {
    private static final String TAG = "BrowserRestartManager";

    /**
     * Delay used by restartWithDefaultDelay, in milliseconds.
     */
    private static final int RESTART_DELAY_MS = 500;

    private static final BrowserRestartManager INSTANCE = new BrowserRestartManager();

    /**
     * True from restartWithDelay until the first restartIfPending that consumes it.
     */
    private AtomicBoolean restarting = new AtomicBoolean(false);

    private BrowserRestartManager() {
    }

    public static BrowserRestartManager getInstance() {
        return INSTANCE;
    }

    private boolean consumeRestartingFlag() {
        // Only one caller can move the flag from true to false, so each restart request kills the
        // process at most once.
        return restarting.compareAndSet(true, false);
    }

    /**
     * Static so it can be posted as a method reference. A failed start is only logged, and the
     * flag stays set.
     */
    private static void startRestartActivity() {
        Context context = AppContextHolder.getAppContext();
        Intent intent = BrowserRestartActivity.createRestartIntent(context, true);

        try {
            context.startActivity(intent);
        } catch (Exception x) {
            Logger.errorLog(TAG, "startActivity got exception");
        }
    }

    private void killAndRelaunchProcess() {
        Context context = AppContextHolder.getAppContext();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        SafeIntentUtils.safeSetPackage(intent, context.getPackageName());
        // NEW_TASK is needed because the app context is not an activity. CLEAR_TASK drops the
        // existing task so the relaunch starts fresh.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        try {
            context.startActivity(intent);
        } catch (Exception x) {
            Logger.errorLog(TAG, "startActivity got exception");
        }

        Logger.warnLog(TAG, "killProcess: pid " + Process.myPid());
        // Runs after startActivity, so the launch is already handed to the system when the process
        // dies.
        Process.killProcess(Process.myPid());
    }

    private void setRestarting() {
        // Logs only on the false-to-true transition, so repeated calls are quiet.
        if (restarting.compareAndSet(false, true)) {
            Logger.infoLog(TAG, "setRestarting");
        }
    }

    public boolean restartIfPending(@NonNull BaseLauncherActivity activity) {
        if (consumeRestartingFlag()) {
            Logger.infoLog(TAG, "is restarting finish activity");
            // Finishes the launcher activity before the relaunch and kill.
            activity.finish();
            killAndRelaunchProcess();
            return true;
        }
        return false;
    }

    /**
     * Exits the app and starts the restart activity after the default delay.
     */
    public void restartWithDefaultDelay() {
        restartWithDelay(RESTART_DELAY_MS);
    }

    public void restartWithDelay(long delayMs) {
        setRestarting();

        // Exits first, and the restart activity opens only after delayMs, for example 500 ms from
        // restartWithDefaultDelay.
        BrowserActivityManager.getInstance().exitApp(false);
        ThreadUtils.postOnUiThreadDelayed(BrowserRestartManager::startRestartActivity, delayMs);
    }
}
