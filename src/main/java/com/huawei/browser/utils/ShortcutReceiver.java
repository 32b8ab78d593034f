/*
 * Reports a successful shortcut install: an intent whose action is the start-webapp action is
 * logged and reported as event 459 with install result 1. A null intent is logged as an error and
 * dropped, and any other action is ignored.
 */
package com.huawei.browser.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ShortcutInstallModel;

/**
 * receiver for shortcut
 */
public class ShortcutReceiver extends BroadcastReceiver {
    private static final String TAG = "ShortcutReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Logger.errorLog(TAG, "onReceive, intent is null");
            return;
        }

        if ("com.huawei.browser.intent.ACTION_START_WEBAPP"
                .equals(intent.getAction())) {
            Logger.infoLog(TAG, "install by shortcut succeed");
            ShortcutInstallModel.ShortcutInstallEvent shortcutInstallEvent =
                    new ShortcutInstallModel.ShortcutInstallEvent();
            // Result 1 is the only value this receiver sets; it never reports a failed install.
            shortcutInstallEvent.setInstallResult(1);
            EventReporter.getInstance().reportEvent(459,
                    shortcutInstallEvent);
        }
    }
}
