// Stand-in for the unserved task framework SDK: called with a Task once it has finished.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
