/*
 * Agreement screen for service mode. The base class shows the start page or dialog and reports the
 * user's choice through the action returned by sign(). Each choice is posted to
 * ServiceModeManager, and on agreement the safe download guide may be shown first. Leaving by back
 * before any choice posts a refusal.
 */
package com.huawei.browser;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.download.safedownload.SafeDownloadAgreeUtil;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.Action1;

public class ServiceModeAgreementActivity extends BaseAgreementActivity {
    private static final String LOG_TAG = "ServiceModeAgreementActivity";
    /**
     * Set once a sign result arrives, so a later back press does not post a second, refusing
     * result.
     */
    private volatile boolean signed;

    private void onSignResult(Boolean flag) {
        Logger.infoLog(LOG_TAG, "sign result: " + flag);
        recordAgreement(flag);
        signed = true;
        // Agreement finishes every activity of the task with this affinity; refusal finishes only
        // this screen.
        if (flag) {
            finishAffinity();
        } else {
            finish();
        }
    }

    private void recordAgreement(boolean flag) {
        // The guide is tried only on agreement. Example: agree with the guide shown posts (true,
        // false); refuse posts (false, true).
        boolean showSafeDownloadPage = flag && SafeDownloadAgreeUtil.tryShowGuideOnServiceMode(this);
        ServiceModeManager.getInstance().postAgreeResult(flag, !showSafeDownloadPage);
    }

    @Override
    public void onBackPressed() {
        if (!signed) {
            recordAgreement(false);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStartPageOrDialog();
    }

    @Override
    @NonNull
    protected Action1<Boolean> sign() {
        return this::onSignResult;
    }
}
