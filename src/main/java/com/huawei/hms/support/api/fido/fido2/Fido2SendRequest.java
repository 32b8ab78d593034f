/*
 * Runs as a TaskApiCall over an HmsClient with an empty JSON object as request body; doExecute
 * turns the service's answer into either a failed task or an intent result.
 */
package com.huawei.hms.support.api.fido.fido2;

import android.content.Intent;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.HmsClient;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.log.HMSLog;

/**
 * Task call whose result is the intent the service hands back; no intent in the response gives a
 * null result.
 */
final class Fido2SendRequest extends TaskApiCall<HmsClient, Intent> {
    Fido2SendRequest(String apiName, String transId) {
        super(apiName, "{}", transId);
    }

    @Override
    protected void doExecute(HmsClient hmsClient, ResponseErrorCode responseErrorCode, String responseData,
        TaskCompletionSource<Intent> taskCompletionSource) {
        // A nonzero code fails the task with an ApiException carrying that code and reason, and
        // the return keeps the task from also receiving a result.
        if (responseErrorCode.getErrorCode() != 0) {
            HMSLog.e("fido2.Fido2SendRequest", "doExecute error. ErrorCode=" + responseErrorCode.getErrorCode());
            taskCompletionSource.setException(
                new ApiException(new Status(responseErrorCode.getErrorCode(), responseErrorCode.getErrorReason())));
            return;
        }
        Object parcelable = responseErrorCode.getParcelable();
        // A parcelable that is not an Intent, including null, completes the task successfully with
        // null, so whoever reads the task must check for null.
        taskCompletionSource.setResult(parcelable instanceof Intent ? (Intent) parcelable : null);
    }
}
