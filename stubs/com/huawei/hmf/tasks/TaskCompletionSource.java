// Stand-in for the unserved task framework SDK: plain stand-in for TaskCompletionSource.
package com.huawei.hmf.tasks;

public class TaskCompletionSource<T> {
    public void setResult(java.lang.Boolean p0) {
        
    }

    public java.lang.Object setResult(java.lang.Object p0) {
        return null;
    }

    public void setException(com.huawei.hwidauth.api.AuthException p0) {
        
    }

    public com.huawei.hmf.tasks.Task getTask() {
        return null;
    }

    public void setResult(com.huawei.hwidauth.api.AuthCodeInfo p0) {
        
    }
}
