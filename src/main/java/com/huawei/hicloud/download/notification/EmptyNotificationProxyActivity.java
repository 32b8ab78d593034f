/*
 * Relaunches the app's own launcher entry when a notification opens this activity, copying over
 * the incoming intent's extras, and then finishes itself.
 */
package com.huawei.hicloud.download.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hicloud.log.Logger;

/**
 * Target of a tap on a download notification: opens the app with the notification's extras and
 * closes at once.
 */
public class EmptyNotificationProxyActivity extends Activity {
    private static final String TAG = "EmptyNotificationProxyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the package has no launcher activity; in that case only finish runs.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            Intent source = getIntent();
            if (source != null && source.getExtras() != null) {
                launch.putExtras(source.getExtras());
            }
            try {
                startActivity(launch);
            } catch (RuntimeException e) {
                Logger.e(TAG, "start app failed: " + e.getClass().getSimpleName());
            }
        }
        // Runs on every path, including a failed start, so this activity never stays open.
        finish();
    }
}
