/*
 * Hosts the service-location choose dialog. Under a monkey test it finishes at once; otherwise it
 * requests the dialog through the client-verify path, which skips the shared dialogShowing claim.
 * The dialog is still suppressed by dialogBlocked or by an earlier user choice.
 */
package com.huawei.browser.grs;

import android.app.ActivityManager;
import android.os.Bundle;

import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.log.Logger;

public class GrsUserChooseActivity extends BaseBrowserActivity {
    private static final String logTag = "GrsUserChooseActivity";

    public GrsUserChooseActivity() {
        super(false);
    }

    private void showUserChooseDialog() {
        Logger.infoLog(logTag, "createLocationUserChooseDialog");
        GrsInitHelper.getInstance().showServiceChooseDialogInternal(this, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.infoLog(logTag, "onCreate");
        if (ActivityManager.isUserAMonkey()) {
            finish();
            return;
        }
        initNotchManager(getWindow().getDecorView());
        showUserChooseDialog();
    }
}
