/*
 * Invisible proxy Activity: onCreate reads a Status from its launch intent and starts that
 * status's resolution flow, and onActivityResult passes the outcome to the
 * ProtocolResultCallBackHelper singleton. Every path ends in finish(), whether the extra is
 * missing, sending fails, or a result arrives.
 */
package com.huawei.feedskit.hwbrplugin.agd;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.huawei.appmarket.framework.coreservice.Status;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * agd plugin逻辑配套代码，协议响应结果回调
 */
public class AgdPluginEmptyProxyActivity extends Activity {
    /**
     * pending intent Param
     */
    public static final String PENDING_INTENT_PARAM = "PENDING_INTENT_PARAM";
    private static final String TAG = "AgdPluginEmptyProxyActivity";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i(TAG, "onActivityResult:" + requestCode + "-" + resultCode);

        // Forward before finish() so registered listeners get the result while this Activity is
        // still alive.
        ProtocolResultCallBackHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SafeIntent intent = new SafeIntent(getIntent());
        Status status = intent.getParcelableExtra(PENDING_INTENT_PARAM);
        if (status == null) {
            Logger.e(TAG, "get intent param failed, result is null");
            // The return keeps execution from reaching startResolutionForResult with a null
            // status.
            finish();
            return;
        }
        try {
            // Listeners receive 15 as requestCode in IResult.onResult, so they can tell this
            // flow's results apart.
            status.startResolutionForResult(this, 15);
        } catch (IntentSender.SendIntentException e) {
            Logger.e(TAG, "SendIntentException");
            finish();
        }
    }

}
