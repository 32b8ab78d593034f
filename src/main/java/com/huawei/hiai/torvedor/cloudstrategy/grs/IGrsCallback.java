/*
 * Receives the error code and URL from an asynchronous server address lookup.
 */
package com.huawei.hiai.torvedor.cloudstrategy.grs;
public interface IGrsCallback {
    void onGrsResult(int errCode, String url);
}
