/*
 * Sends an empty JSON object and, when the error code is 0, parses the response body with
 * Fido2Json into AuthenticatorMetadata entries. A nonzero code fails the task with an ApiException
 * of that code and reason, and the method returns before any parsing.
 */
package com.huawei.hms.support.api.fido.fido2;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.HmsClient;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.log.HMSLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * Task call whose result is the JSON array of platform authenticators in the response body; an
 * empty or malformed body gives an empty collection.
 */
final class GetPlatformAuthenticatorsRequest extends TaskApiCall<HmsClient, Collection<AuthenticatorMetadata>> {
    GetPlatformAuthenticatorsRequest(String apiName, String transId) {
        super(apiName, "{}", transId);
    }

    @Override
    protected void doExecute(HmsClient hmsClient, ResponseErrorCode responseErrorCode, String responseData,
        TaskCompletionSource<Collection<AuthenticatorMetadata>> taskCompletionSource) {
        if (responseErrorCode.getErrorCode() != 0) {
            HMSLog.e("fido2.GetPlatformAuthenticatorsRequest",
                "doExecute error. ErrorCode=" + responseErrorCode.getErrorCode());
            taskCompletionSource.setException(
                new ApiException(new Status(responseErrorCode.getErrorCode(), responseErrorCode.getErrorReason())));
            return;
        }
        // The list exists before parsing so that a parse failure still completes the task with a
        // result rather than an exception.
        Collection<AuthenticatorMetadata> result = new ArrayList<>();
        try {
            // Gson returns null for a null or empty body, which leaves the list empty, and "[]"
            // gives zero items as well.
            AuthenticatorMetadata[] items = Fido2Json.fromJson(responseData, AuthenticatorMetadata[].class);
            if (items != null) {
                result.addAll(Arrays.asList(items));
            }
        } catch (RuntimeException e) {
            // The body itself is not logged, and the empty list is still delivered below.
            HMSLog.e("fido2.GetPlatformAuthenticatorsRequest", "malformed response");
        }
        taskCompletionSource.setResult(result);
    }
}
