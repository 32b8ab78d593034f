/*
 * Task-based HMS API call whose answer is a single Boolean. The constructor fixes the second
 * request argument to an empty JSON object and passes the caller's data through. doExecute
 * completes the task exactly once, with either an exception or the parsed result.
 */
package com.huawei.hms.support.api.fido.fido2;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.HmsClient;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.log.HMSLog;

final class SysIntegrityTaskApiCall extends TaskApiCall<HmsClient, Boolean> {
    SysIntegrityTaskApiCall(String apiName, String data) {
        super(apiName, "{}", data);
    }

    @Override
    protected void doExecute(HmsClient hmsClient, ResponseErrorCode responseErrorCode, String responseData, TaskCompletionSource<Boolean> taskCompletionSource) {
        HMSLog.i("fido2.SysIntegrityTaskApiCall", "doExecute. StatusCode=" + responseErrorCode.getStatusCode() + " | ErrorCode=" + responseErrorCode.getErrorCode() + " | ErrorReason=" + responseErrorCode.getErrorReason());
        // Any non-zero error code fails the task with an ApiException carrying that code and
        // reason. The return stops setResult from also running.
        if (responseErrorCode.getErrorCode() != 0) {
            taskCompletionSource.setException(new ApiException(new Status(responseErrorCode.getErrorCode(), responseErrorCode.getErrorReason())));
            HMSLog.e("fido2.SysIntegrityTaskApiCall", "doExecute error. StatusCode=" + responseErrorCode.getStatusCode() + " | ErrorCode=" + responseErrorCode.getErrorCode() + " | ErrorReason=" + responseErrorCode.getErrorReason());
            return;
        }
        // Boolean.parseBoolean yields true only for the text "true" in any letter case. Any other
        // response, including null, completes the task with false.
        taskCompletionSource.setResult(Boolean.valueOf(Boolean.parseBoolean(responseData)));
    }

    @Override
    public int getApiLevel() {
        return 610;
    }
}
