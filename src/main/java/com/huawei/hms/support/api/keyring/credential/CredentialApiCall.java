/*
 * Base for credential calls that run through an HmsClient and complete a task with either a parsed
 * result or an ApiException. Subclasses supply parseResult, which doExecute calls only when both
 * the response error code and the status code are zero. Any other response becomes a Status built
 * from the JSON body when it can be parsed, and from the response's own code and reason otherwise.
 * When analytics is enabled, the constructor reports entry and doExecute reports exit from a
 * finally block, carrying the final status and error code.
 */
package com.huawei.hms.support.api.keyring.credential;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.HmsClient;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hianalytics.HiAnalyticsClient;
import com.huawei.hms.support.log.HMSLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CredentialApiCall<T> extends TaskApiCall<HmsClient, T> {
    /**
     * Set once at construction, and gates both the entry and the exit report so the two stay
     * paired.
     */
    private final boolean analyticsEnabled;
    private final Context context;

    public abstract T parseResult(String body, int errorCode, String errorReason);

    CredentialApiCall(Context context, String uri, String requestJson, boolean analyticsEnabled) {
        // The entry report is made only when analyticsEnabled is true; otherwise null is passed as
        // the report.
        super(uri, requestJson, analyticsEnabled ? HiAnalyticsClient.reportEntry(context, uri, 60900302) : null);
        this.context = context;
        this.analyticsEnabled = analyticsEnabled;
    }

    @Override
    protected void doExecute(HmsClient hmsClient, ResponseErrorCode responseErrorCode, String body, TaskCompletionSource<T> taskCompletionSource) {
        // On the null-response path these stay 1 and 0, so the exit report records a failure with
        // no error code; status becomes 0 only on success.
        int status = 1;
        int errorCode = 0;
        try {
            if (responseErrorCode == null) {
                HMSLog.i("AbstractTaskApiCall", getUri() + " response is null");
                taskCompletionSource.setException(new ApiException(new Status(CredentialErrorCode.SYSTEM_INNER_ERROR.getCode(), getUri() + " response is null")));
                return;
            }
            HMSLog.i("AbstractTaskApiCall", "doExecute. StatusCode=" + responseErrorCode.getStatusCode() + "|ErrorCode=" + responseErrorCode.getErrorCode() + "|ErrorReason=" + responseErrorCode.getErrorReason());
            // Both codes must be zero: for example, status code 0 with error code 5 takes the
            // failure branch.
            if (responseErrorCode.getErrorCode() == 0 && responseErrorCode.getStatusCode() == 0) {
                status = 0;
                taskCompletionSource.setResult(parseResult(body, responseErrorCode.getErrorCode(), responseErrorCode.getErrorReason()));
            } else {
                errorCode = responseErrorCode.getErrorCode();
                if (!TextUtils.isEmpty(body)) {
                    // The exit report's status comes from the body's statusCode rather than from
                    // the response, and an empty body keeps the default of 1.
                    status = parseStatusCode(body, 1);
                }
                taskCompletionSource.setException(new ApiException(buildStatus(errorCode, responseErrorCode.getErrorReason(), body)));
            }
        } finally {
            // Report the call outcome on every path, including failures
            if (this.analyticsEnabled) {
                HiAnalyticsClient.reportExit(this.context, getUri(), getTransactionId(), status, errorCode, 60900302);
            }
        }
    }

    /**
     * Each call reports level 610, while CredentialHmsService reports 100 for the service itself.
     */
    @Override
    public int getApiLevel() {
        return 610;
    }

    /**
     * If the statusCode key is missing, optInt returns 1; defaultStatus is kept only when the body
     * is not valid JSON.
     */
    private int parseStatusCode(String body, int defaultStatus) {
        int parseStatusCode = defaultStatus;
        try {
            parseStatusCode = new JSONObject(body).optInt("statusCode", 1);
        } catch (JSONException e) {
            HMSLog.e("AbstractTaskApiCall", getUri() + " Get Status Code Error : " + e.getMessage());
        }
        return parseStatusCode;
    }

    private Status buildStatus(int errorCode, String errorReason, String body) {
        if (body == null || body.isEmpty()) {
            return new Status(errorCode, errorReason);
        }
        // Both statusCode and statusMsg must be present, because getInt or getString throws if
        // either is missing and the response's own code and reason are used instead.
        try {
            JSONObject jSONObject = new JSONObject(body);
            return new Status(jSONObject.getInt("statusCode"), jSONObject.getString("statusMsg"));
        } catch (JSONException unused) {
            return new Status(errorCode, errorReason);
        }
    }
}
