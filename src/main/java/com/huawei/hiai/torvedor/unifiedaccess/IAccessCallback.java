/*
 * Delivers an access outcome, either as an error code with text or as a result object.
 */
package com.huawei.hiai.torvedor.unifiedaccess;
public interface IAccessCallback {
    void onResultCode(int error, String description);
    void onResult(Object result);
}
