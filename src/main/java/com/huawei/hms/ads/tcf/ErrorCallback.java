/*
 * Callback that receives the Throwable of a failed operation.
 */
package com.huawei.hms.ads.tcf;

public interface ErrorCallback {
    void onError(Throwable throwable);
}
