package com.huawei.browser.event;

import com.huawei.browser.feedback.AuditLogger;
import com.huawei.browser.log.Logger;

/**
 * Records the steps of a version upgrade in the audit log, next to the "history" entry the
 * upgrade writes when it ends.
 */
public final class UpgradeEventHelper {
    private static final String TAG = "UpgradeEventHelper";

    private UpgradeEventHelper() {
    }

    /**
     * Called when the upgrade-once operations of a new version start.
     */
    public static void onUpgradeStart() {
        Logger.i(TAG, "upgrade start");
        AuditLogger.log("upgrade", "start", "", "success", "");
    }
}
