/*
 * Ends the browser process whose pid is carried in the intent and optionally relaunches the app
 * before ending its own process. createRestartIntent records the calling process's pid and a
 * restart flag in an explicit intent for this activity. onCreate kills that pid, starts the
 * package's main entry point in a cleared task when the flag is set, then finishes and kills the
 * process it runs in.
 */
package com.huawei.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

/**
 * The browser restart activity.
 */
public class BrowserRestartActivity extends BaseActivity {
    public static final String MAIN_PID_EXTRA = "com.huawei.browser.BrowserRestartActivity.main_pid";
    public static final String RESTART_EXTRA = "com.huawei.browser.BrowserRestartActivity.restart";
    private static final String TAG = "BrowserRestartActivity";

    /**
     * The pid is taken at the moment the intent is built, so it must be built in the process that
     * is to be ended.
     */
    public static Intent createRestartIntent(Context context, boolean restart) {
        Logger.infoLog(TAG, "createIntent");
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), BrowserRestartActivity.class.getName());
        // NEW_TASK lets the intent be started from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MAIN_PID_EXTRA, android.os.Process.myPid());
        intent.putExtra(RESTART_EXTRA, restart);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.warnLog(TAG, "onCreate begin");

        Intent intent = getIntent();
        // -1 is the fallback when the extra is absent.
        int mainBrowserPid = IntentUtils.safeGetIntExtra(intent, MAIN_PID_EXTRA, -1);
        android.os.Process.killProcess(mainBrowserPid);
        Logger.warnLog(TAG, "killProcess: mainBrowserPid " + mainBrowserPid);

        boolean restart = IntentUtils.safeGetBooleanExtra(intent, RESTART_EXTRA, false);
        Logger.warnLog(TAG, "Does need restart? " + restart);

        // ACTION_MAIN limited to this package, with NEW_TASK and CLEAR_TASK, relaunches the app in
        // a fresh task; a failed start is logged and ignored so that the process still exits.
        if (restart) {
            Context context = AppContextHolder.getAppContext();
            Intent mainIntent = new Intent(Intent.ACTION_MAIN);
            SafeIntentUtils.safeSetPackage(mainIntent, context.getPackageName());
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            try {
                context.startActivity(mainIntent);
            } catch (Exception e) {
                Logger.errorLog(TAG, "startActivity got exception");
            }

        }

        Logger.warnLog(TAG, "killProcess: pid " + android.os.Process.myPid());
        // The activity is finished before its own process is killed.
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
