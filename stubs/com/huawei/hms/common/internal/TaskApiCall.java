// Stand-in for the unserved mobile-services core SDK: one call to an mobile-services API; subclasses turn the response into a task result.
package com.huawei.hms.common.internal;

import com.huawei.hmf.tasks.TaskCompletionSource;

public abstract class TaskApiCall<C, T> {
    private final String uri;
    private final String requestJson;
    private final String transactionId;

    public TaskApiCall(String uri, String requestJson, String transactionId) {
        this.uri = uri;
        this.requestJson = requestJson;
        this.transactionId = transactionId;
    }

    public String getUri() {
        return uri;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getApiLevel() {
        return 1;
    }

    protected abstract void doExecute(C client, ResponseErrorCode responseErrorCode, String responseData,
            TaskCompletionSource<T> taskCompletionSource);
}
