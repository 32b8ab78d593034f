// Stand-in for the unserved task framework SDK: called with the result of a successful Task.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
