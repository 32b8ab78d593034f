// Stand-in for the unserved HMS core SDK: plain stand-in for TaskApiCall.
package com.huawei.hms.common.internal;

public abstract class TaskApiCall<C, T> {
    public int getApiLevel() {
        return 0;
    }

    public TaskApiCall(java.lang.String p0, java.lang.String p1, java.lang.String p2) {
    }

    protected abstract void doExecute(C client, com.huawei.hms.common.internal.ResponseErrorCode responseErrorCode, java.lang.String responseData, com.huawei.hmf.tasks.TaskCompletionSource<T> taskCompletionSource);

    protected void doExecute(com.huawei.hms.common.internal.HmsClient hmsClient, com.huawei.hms.common.internal.ResponseErrorCode responseErrorCode, java.lang.String str, com.huawei.hmf.tasks.TaskCompletionSource<T> taskCompletionSource) {
        
    }
}
