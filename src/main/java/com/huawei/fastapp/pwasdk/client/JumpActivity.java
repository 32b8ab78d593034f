package com.huawei.fastapp.pwasdk.client;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.fastapp.pwa.AdDomainCache;
import com.huawei.fastapp.pwa.PwaLog;

/**
 * Invisible activity that starts the quick app engine so its PWA service can be bound, reports
 * whether that worked to the client, and closes.
 */
public class JumpActivity extends Activity {
    private static final String TAG = "JumpActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isSuccess = false;
        Intent launch = getPackageManager().getLaunchIntentForPackage(AdDomainCache.getEnginePackageName());
        if (launch != null) {
            try {
                startActivity(launch);
                isSuccess = true;
            } catch (ActivityNotFoundException | SecurityException e) {
                PwaLog.error(TAG, "start quick app center failed", e);
            }
        }
        FastAppPwaClient.getInstance().jumpActivityCallback(isSuccess);
        finish();
        overridePendingTransition(0, 0);
    }
}
