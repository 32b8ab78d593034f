/*
 * Invisible proxy activity for app reservation. It reads a Status parcelable from the launching
 * intent under INTENT_PARAM and starts that status's resolution for a result. When the result
 * arrives, it passes the request and result codes to ReserveStatusService, then closes. If the
 * extra is missing or the resolution intent cannot be sent, it finishes at once, and no callback
 * is forwarded.
 */
package com.huawei.feedskit.ad.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.huawei.appmarket.framework.coreservice.Status;
import com.huawei.feedskit.ad.api.ReserveStatusService;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

public class ReserveAppEmptyProxyActivity extends Activity {
    private static final String TAG = "ReserveAppEmptyProxyActivity";

    public static final String INTENT_PARAM = "intent_param";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i(TAG, "onActivityResult requestCode: " + requestCode + ",resultCode: " + resultCode);
        ReserveStatusService.instance().handleReserveAppCallback(requestCode, resultCode);
        finish();
        // Zero animation resources suppress the exit transition, so the proxy never visibly
        // appears.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SafeIntent intent = new SafeIntent(getIntent());
        Status result = intent.getParcelableExtra(INTENT_PARAM);
        if (result == null) {
            Logger.e(TAG, "get intent param failed, result is null");
            finish();
            return;
        }

        try {
            // The status code is used as the request code, so handleReserveAppCallback receives it
            // back as requestCode.
            result.startResolutionForResult(ReserveAppEmptyProxyActivity.this, result.getStatusCode());
        } catch (IntentSender.SendIntentException exception) {
            Logger.e(TAG, "SendIntentException");
            finish();
        }
    }
}
