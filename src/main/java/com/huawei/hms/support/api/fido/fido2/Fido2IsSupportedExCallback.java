package com.huawei.hms.support.api.fido.fido2;

/**
 * Receives 0 when FIDO2 can be used, else an error code and message.
 */
public interface Fido2IsSupportedExCallback {
    void onResult(int resultCode, CharSequence resultString);
}
