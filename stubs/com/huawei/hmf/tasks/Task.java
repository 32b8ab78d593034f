// Stand-in for the unserved task framework SDK: plain stand-in for Task.
package com.huawei.hmf.tasks;

public class Task<T> {
    public boolean isSuccessful() {
        return false;
    }

    public com.huawei.hms.support.hwid.result.AuthHuaweiId getResult() {
        return null;
    }

    public java.lang.Exception getException() {
        return null;
    }

    public void addOnSuccessListener(com.huawei.hmf.tasks.OnSuccessListener p0) {
        
    }
}
