package com.huawei.hms.support.api.keyring.credential;

/**
 * Receives the result of a credential call, or an error code and message.
 */
public interface CredentialCallback<T> {
    void onSuccess(T result);

    void onFailure(long errorCode, CharSequence description);
}
