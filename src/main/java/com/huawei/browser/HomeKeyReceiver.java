/*
 * Listens for the broadcast that closes system dialogs and, when its reason is the home key or
 * recent apps, hides the find-in-page keyboard of the owning main activity.
 */
package com.huawei.browser;

import android.content.Context;
import android.content.Intent;

import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

class HomeKeyReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "SafeBroadcastReceiver";

    /**
     * Extra key and reason values are compared exactly, case included.
     */
    static final String REASON_KEY = "reason";
    static final String REASON_HOME_KEY = "homekey";
    static final String REASON_RECENT_APPS = "recentapps";

    private final BrowserMainActivity activity;

    HomeKeyReceiver(BrowserMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        // A null intent, another action or a missing reason is ignored after the action has been
        // logged.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        Logger.i(TAG, "onReceiveMsg: action = " + action);
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            String reason = intent.getStringExtra(REASON_KEY);
            if (reason == null) {
                return;
            }
            if (reason.equals(REASON_HOME_KEY) || reason.equals(REASON_RECENT_APPS)) {
                activity.findInPageHideKeyboard();
            }
        }
    }
}
