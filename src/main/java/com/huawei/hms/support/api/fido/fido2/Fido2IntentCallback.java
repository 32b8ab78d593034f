package com.huawei.hms.support.api.fido.fido2;

/**
 * Receives the intent to launch, or an error code and message.
 */
public interface Fido2IntentCallback {
    void onSuccess(Fido2Intent fido2Intent);

    void onFailure(int errorCode, CharSequence errorString);
}
