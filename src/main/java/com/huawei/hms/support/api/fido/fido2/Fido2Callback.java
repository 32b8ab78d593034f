package com.huawei.hms.support.api.fido.fido2;

/**
 * Receives a result, or an error code and message.
 */
public interface Fido2Callback<T> {
    void onSuccess(T result);

    void onFailure(long errorCode, CharSequence errorString);
}
