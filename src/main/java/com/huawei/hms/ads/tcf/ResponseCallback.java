/*
 * Single-method hook that receives request data or parsed responses as untyped objects.
 */
package com.huawei.hms.ads.tcf;

public interface ResponseCallback {
    void onResponse(Object obj);
}
