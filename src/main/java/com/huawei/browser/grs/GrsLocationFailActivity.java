/*
 * Hosts the location-result dialog. Under a monkey test it finishes at once; otherwise it sets up
 * the notch manager and asks GrsInitHelper to show the fail or reset dialog matching the stored
 * locate result, and on success nothing appears.
 */
package com.huawei.browser.grs;

import android.app.ActivityManager;
import android.os.Bundle;

import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.log.Logger;

public class GrsLocationFailActivity extends BaseBrowserActivity {
    private static final String logTag = "GrsLocationFailActivity";

    public GrsLocationFailActivity() {
        super(false);
    }

    private void showLocateFailDialog() {
        GrsInitHelper.getInstance().showLocateResultDialog(this);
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
        showLocateFailDialog();
    }
}
