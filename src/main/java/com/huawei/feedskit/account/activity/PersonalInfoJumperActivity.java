/*
 * Opens the account detail screen through a view intent on the hwid scheme, restricted to the
 * mobile services package. When that screen returns, it sends message 3376 with no payload through
 * NewsDispatcher and closes itself.
 */
package com.huawei.feedskit.account.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.hms.utils.HMSPackageManager;

/**
 * support start HuaweiId sdk account activity and wait for result to then handle
 */
public class PersonalInfoJumperActivity extends BaseActivity {
    private static final String TAG = "EmptyJumperActivity";

    /**
     * Only this request code leads to the dispatch; the result code is ignored, so the message
     * goes out whether the user changed anything or backed out.
     */
    private static final int REQUEST_CODE_NICKNAME = 10001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i(TAG, "onActivityResult:" + requestCode + "-" + resultCode);
        if (requestCode == REQUEST_CODE_NICKNAME) {
            NewsDispatcher.instance().send(3376, null);
        }

        // Finishes after any result, so this helper screen never remains open.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");

        // Builds a hwid-scheme URI whose path is AccountDetail, which the target app resolves.
        Uri uri = new Uri.Builder()
                .scheme("hwid")
                .authority("com.huawei.hwid")
                .path("AccountDetail")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Restricting the intent to the package name from HMSPackageManager means only that app
        // can resolve it.
        SafeIntentUtils.safeSetPackage(intent, HMSPackageManager.getInstance(this).getHMSPackageName());
        startActivityForResult(intent, REQUEST_CODE_NICKNAME);
    }
}
