/*
 * Turns a wallet response into the outcome of the task returned by WalletAssetBrowserClient. A
 * nonzero error code fails the task with an ApiException. Otherwise the task succeeds with a
 * WalletResult holding either an intent or the response JSON.
 */
package com.huawei.browser.myassets.walletkit;

import android.content.Intent;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;

public class WalletAssetTaskCall extends TaskApiCall<WalletHmsClient, WalletResult> {
    public WalletAssetTaskCall(String uri, String reqJson, String transactionId) {
        super(uri, reqJson, transactionId);
    }

    @Override
    protected void doExecute(
            WalletHmsClient baseHmsClient,
            ResponseErrorCode errorCode,
            String responseJson,
            TaskCompletionSource<WalletResult> taskCompletionSource) {
        // The exception's status keeps the same code and reason, which MyAssetsServiceImpl reads
        // back through getStatusCode.
        if (errorCode.getErrorCode() != 0) {
            taskCompletionSource.setException(
                    new ApiException(
                            new Status(errorCode.getErrorCode(), errorCode.getErrorReason())));
            return;
        }
        WalletResult walletResult = null;
        // An Intent parcelable takes priority, and the response JSON is then ignored.
        if (errorCode.getParcelable() != null && errorCode.getParcelable() instanceof Intent) {
            Intent intent = (Intent) (errorCode.getParcelable());
            walletResult = new WalletResult(intent);
        }

        // Exactly one of intent or body is set, so a jump response without an intent reaches the
        // caller as a body-only result.
        taskCompletionSource.setResult((walletResult == null) ? (new WalletResult(responseJson))
                : walletResult);
    }
}
