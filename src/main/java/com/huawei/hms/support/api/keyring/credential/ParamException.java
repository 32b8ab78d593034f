/*
 * Carries a credential error code and message as a CredentialException.
 */
package com.huawei.hms.support.api.keyring.credential;

import com.huawei.hms.keyring_credential_inner.CredentialException;

/**
 * A rejected parameter, with its error code and message.
 */
final class ParamException extends CredentialException {
    private final int errorCode;

    private final String message;

    ParamException(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    /**
     * Both getters return the values stored here, so the code and message are whatever the checker
     * passed, not anything from the superclass.
     */
    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
