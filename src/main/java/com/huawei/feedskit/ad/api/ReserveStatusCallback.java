/*
 * Reports success or failure of a single reserveApp request to its caller.
 */
package com.huawei.feedskit.ad.api;

public interface ReserveStatusCallback {
    void onReserveStatusCallSuccess();

    void onReserveStatusCallFail();
}
