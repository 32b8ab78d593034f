// Stand-in for the unserved HMS core SDK: plain stand-in for TaskApiCall.
package com.huawei.hms.common.internal;

public class TaskApiCall<T, U> {
    public int getApiLevel() {
        return 0;
    }

    public TaskApiCall() {
    }

    public TaskApiCall(java.lang.String p0, java.lang.String p1, java.lang.Object p2) {
    }

    public TaskApiCall(java.lang.String p0, java.lang.String p1, java.lang.String p2) {
    }

    protected void doExecute(com.huawei.hms.common.internal.HmsClient hmsClient, com.huawei.hms.common.internal.ResponseErrorCode responseErrorCode, java.lang.String responseData, com.huawei.hmf.tasks.TaskCompletionSource<java.lang.Boolean> taskCompletionSource) {
        
    }
}
