// Stand-in for the unserved mobile-services core SDK: HasPlatformAuthenticatorsRequest, the task call that
// asks whether the device has platform authenticators; its result is the response body read as a boolean.
package com.huawei.hms.fido_fido2;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.HmsClient;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;

public class HasPlatformAuthenticatorsRequest extends TaskApiCall<HmsClient, Boolean> {
    public HasPlatformAuthenticatorsRequest(String apiName, String transId) {
        super(apiName, "{}", transId);
    }

    @Override
    protected void doExecute(HmsClient client, ResponseErrorCode responseErrorCode, String responseData,
            TaskCompletionSource<Boolean> taskCompletionSource) {
        if (responseErrorCode.getErrorCode() != 0) {
            taskCompletionSource.setException(
                new ApiException(new Status(responseErrorCode.getErrorCode(), responseErrorCode.getErrorReason())));
            return;
        }
        taskCompletionSource.setResult(Boolean.parseBoolean(responseData));
    }
}
