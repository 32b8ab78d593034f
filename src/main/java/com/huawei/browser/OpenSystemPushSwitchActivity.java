/*
 * Trampoline screen that opens the system notification settings and records the outcome. onCreate
 * asks ColorUtils for the settings intent and starts it for result with REQUEST_CODE. When the
 * settings page returns, the notification-enabled state is queried again and passed to
 * PushSwitchGuideUtils, then the screen leaves through onBackPressed.
 */
package com.huawei.browser;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.ColorUtils;
import com.huawei.browser.widget.snackbar.utils.PushSwitchGuideUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.secure.android.common.intent.IntentUtils;

/**
 * The type Open system push switch activity.
 *
 */
public class OpenSystemPushSwitchActivity extends BaseActivity {
    private static final String LOG_TAG = "OpenSystemPushSwitchActivity";

    public static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        openSystemPushSettingPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(LOG_TAG, "onActivityResult resultCode: " + resultCode);
        // The result code is only logged; the state is read again from the system because it alone
        // shows whether notifications are now enabled.
        if (requestCode == REQUEST_CODE) {
            PushSwitchGuideUtils.setSystemPushResult(
                    ColorUtils.isNotificationEnabled(getApplicationContext()));
        }
        // Runs for any request code, so every returning result closes this screen.
        onBackPressed();
    }

    private void openSystemPushSettingPage() {
        Logger.info(LOG_TAG, "openSystemPushSettingPage");
        Intent intent = ColorUtils.getSystemPushSettingIntent(getApplicationContext());
        // With no settings intent, nothing is started and no result comes back.
        if (intent == null) {
            Logger.info(LOG_TAG, "intent is null");
            return;
        }
        IntentUtils.safeStartActivityForResultStatic(this, intent, REQUEST_CODE);
    }
}
