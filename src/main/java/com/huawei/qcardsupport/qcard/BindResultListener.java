package com.huawei.qcardsupport.qcard;

/**
 * Told the outcome of each data bind: errorCode 0 is success.
 */
public interface BindResultListener {
    void onBindResult(QCardHost host, Object data, int errorCode);
}
