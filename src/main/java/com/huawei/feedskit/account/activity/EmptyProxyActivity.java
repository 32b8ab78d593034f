/*
 * Has no UI of its own. onCreate at once launches the sign-in intent from AccountUtil, and
 * onActivityResult hands the outcome to the HwAccountManager singleton and then finishes. The
 * activity therefore lives only for one sign-in round trip, and each result it receives leads to
 * one handleLoginActivityResult call.
 */
package com.huawei.feedskit.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.account.utils.AccountUtil;
import com.huawei.hicloud.log.Logger;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/**
 * Starts the HUAWEI ID sign-in and forwards its result to HwAccountManager.
 */
public class EmptyProxyActivity extends Activity {
    private static final String TAG = "EmptyProxyActivity";

    /**
     * Matched in onActivityResult; only a result with this code is parsed into an auth task.
     */
    private static final int REQUEST_CODE = 8888;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i(TAG, "onActivityResult requestCode: " + requestCode + " resultCode: " + resultCode);
        if (requestCode == REQUEST_CODE) {
            Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
            HwAccountManager.getInstance().handleLoginActivityResult(authHuaweiIdTask);
        } else {
            // Any other request code passes null instead of a parsed task, so the manager is still
            // called once for this result.
            HwAccountManager.getInstance().handleLoginActivityResult(null);
        }

        // Finishing in both branches keeps this UI-less activity from staying on the back stack.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");
        startActivityForResult(AccountUtil.getHuaweiIdAuthService(this).getSignInIntent(), REQUEST_CODE);
    }
}
