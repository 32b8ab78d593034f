// Stand-in for the unserved task framework SDK: plain stand-in for OnFailureListener.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(java.lang.Exception e);
}
