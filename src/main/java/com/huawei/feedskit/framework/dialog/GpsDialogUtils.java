/*
 * Shows a prompt saying GPS is off, with a positive button that opens the system location source
 * settings. No handler is set for the negative button, and the dialog can be cancelled.
 */
package com.huawei.feedskit.framework.dialog;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.feedskit.framework.R;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.secure.android.common.intent.IntentUtils;

public class GpsDialogUtils {
    public static void showOpenGpsDialog(@NonNull Activity activity) {
        // False leaves the positive button in its default text color.
        NewsFeedDialog newsFeedDialog = new NewsFeedDialog(false);
        newsFeedDialog
                .setMessage(activity.getString(R.string.feedskit_gps_not_opened_tips))
                .setPositive(activity.getString(R.string.feedskit_open_gps))
                .setNegative(activity.getString(R.string.feedskit_cancel))
                .setCancelable(true);
        newsFeedDialog.onPositiveClick(
                new BaseDialog.OnAction() {
                    @Override
                    public boolean call() {
                        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // NEW_TASK lets the settings screen start in its own task, and CLEAR_TOP
                        // removes activities above an existing instance of it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        IntentUtils.safeStartActivity(activity, intent);
                        return super.call();
                    }
                });
        newsFeedDialog.show(activity);
    }
}
