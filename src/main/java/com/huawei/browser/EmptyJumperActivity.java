/*
 * Invisible hop that opens the HMS account detail screen and, once that screen returns, records
 * the child account agreement as signed before closing itself.
 */
package com.huawei.browser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.IntentUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hms.utils.HMSPackageManager;

public class EmptyJumperActivity extends BaseActivity {
    private static final String TAG = "EmptyJumperActivity";
    /**
     * Ties the result back in onActivityResult; only this code sets the agreement flag.
     */
    private static final int REQUEST_CODE_ACCOUNT_DETAIL = 10001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i(TAG, "onActivityResult:" + requestCode + "-" + resultCode);
        if (requestCode == REQUEST_CODE_ACCOUNT_DETAIL) {
            // Set for this request code whatever the result code is; the result code is only
            // logged.
            AgreementSignMgr.getInstance().setChildAccountAgreementSigned(true);
        }
        // Finishes for any request code, so the activity never stays on screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");
        Uri uri =
                new Uri.Builder()
                        .scheme("hwid")
                        .authority("com.huawei.hwid")
                        .path("AccountDetail")
                        .build();
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Pins the intent to the HMS package so only that app resolves the hwid URI.
        IntentUtils.safeSetPackage(
                intent, HMSPackageManager.getInstance(this).getHMSPackageName());
        startActivityForResult(intent, REQUEST_CODE_ACCOUNT_DETAIL);
    }
}
