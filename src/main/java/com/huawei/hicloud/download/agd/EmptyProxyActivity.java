/*
 * Trampoline activity that starts a PendingIntent supplied in its extras for a result and relays
 * that result to AgdClient. onCreate launches the intent sender using the request code from the
 * extras. The result from onActivityResult, or RESULT_CANCELED when the send fails, goes with that
 * code to handleProtocolCallback. The activity then finishes without a transition animation.
 */
package com.huawei.hicloud.download.agd;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.huawei.hicloud.framework.utils.StatusBarUtil;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

public class EmptyProxyActivity extends Activity {
    public static final String PENDINGINTENT_PARAM = "PENDINGINTENT_PARAM";

    private static final String TAG = "EmptyProxyActivity";

    /**
     * Request code read from the launch intent; it is also echoed back inside the fill-in bundle.
     */
    private int requestCode;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i(TAG, "onActivityResult:" + requestCode + "-" + resultCode);
        AgdClient.getInstance().handleProtocolCallback(requestCode, resultCode);
        finish();
        // Zero resources suppress the exit animation; this call must come right after finish() to
        // take effect.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SafeIntent intent = new SafeIntent(getIntent());
        PendingIntent pendingIntent = IntentUtils.safeGetParcelableExtra(intent, PENDINGINTENT_PARAM,
            PendingIntent.class);
        if (pendingIntent == null) {
            Logger.e(TAG, "pendingIntent is null");
            return;
        }
        // Defaults to 0 when the extra is absent; the same code is used for the launch and later
        // identifies the result.
        requestCode = intent.getIntExtra("agd.extra.bundle.requestcode", 0);
        // Fill-in intent merged into the sent intent, carrying the request code in a nested bundle
        // and agd.extra.autofinish set to 0.
        Intent backIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("agd.extra.bundle.requestcode", requestCode);
        backIntent.putExtra("agd.extra.bundle", bundle);
        backIntent.putExtra("agd.extra.autofinish", 0);
        try {
            // The three trailing zeros are flagsMask, flagsValues and extraFlags, so no intent
            // flags are changed.
            startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, backIntent,
                0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            // A send failure is logged and reported to the client as cancelled.
            Logger.e(TAG, "startIntentSenderForResult", e);
            AgdClient.getInstance().handleProtocolCallback(requestCode, RESULT_CANCELED);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume");
        // Runs on every resume, so the status bar text style is reapplied each time the activity
        // returns to the foreground.
        StatusBarUtil.setStatusBarTextBlack(this, false);

    }
}
