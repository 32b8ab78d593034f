/*
 * Bridge that opens the app tied to a tapped download notification. onStart reads the task id from
 * the launching intent and scans the notification records stored as strings under
 * agd_notification_data. On the first record whose parsed task id matches, it deletes that record
 * from the stored set and launches its package. It then finishes whether or not anything matched.
 */
package com.huawei.browser.agd;

import androidx.annotation.NonNull;

import app.notification.NotificationPrefs;
import com.huawei.browser.agd.notification.NotificationData;
import com.huawei.browser.log.Logger;
import com.huawei.browser.download.utils.OpenAppUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hms.ui.SafeIntent;

import java.util.Set;

public class AgdOpenAppBridgeActivity extends BaseActivity {

    private static final String TAG = "AgdOpenAppBridgeActivity";

    private void launchMatchedApp() {
        SafeIntent safeIntent = new SafeIntent(getIntent());
        String taskId =
                safeIntent.getStringExtra("com.huawei.browser.agd.taskid");

        Set<String> dataSet = NotificationPrefs.getInstance().getStringSet(
                "agd_notification_data");
        // With no stored records there is nothing to launch; onStart still finishes the activity.
        if (dataSet == null) {
            Logger.info(TAG, "dataSet is null, taskId: " + taskId);
            return;
        }

        for (String notifyStr : dataSet) {
            if (notifyStr == null) {
                Logger.info(TAG, "notifyStr is null, taskId: " + taskId);
                continue;
            }

            NotificationData.Item notifyItem = NotificationData.Item.parse(notifyStr);
            // Records that fail to parse are skipped rather than ending the scan.
            if (notifyItem == null) {
                Logger.error(TAG, "notifyItem is null, taskId: " + taskId);
                continue;
            }

            // matching task: drop its stored notification and start the app
            if (StringUtils.equals(taskId, notifyItem.taskId)) {
                removeNotification(notifyStr);
                launchApp(notifyItem.packageName);
                // Stops at the first match, so a duplicate task id in another record stays in the
                // set.
                return;
            }
        }

        Logger.warn(TAG, "app not matched, taskId: " + taskId);
    }

    private void removeNotification(@NonNull String notifyStr) {
        // Re-reads the set and writes the reduced set back under the same key; if the string is no
        // longer present, the set is written back unchanged.
        Set<String> dataSet = NotificationPrefs.getInstance().getStringSet(
                "agd_notification_data");

        if (dataSet == null) {
            return;
        }
        dataSet.remove(notifyStr);
        NotificationPrefs.getInstance().putStringSet(
                "agd_notification_data", dataSet);
    }

    private void launchApp(String pkgName) {
        // A matching record with no package name has already been removed by this point, since
        // removal happens before launch.
        if (StringUtils.isEmpty(pkgName)) {
            Logger.error(TAG, "package name is null or empty");
            return;
        }

        Logger.info(TAG, "Start app: " + pkgName);
        OpenAppUtil.launchApp(this, pkgName);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setVisible(true);
        launchMatchedApp();
        this.finish();
    }
}
