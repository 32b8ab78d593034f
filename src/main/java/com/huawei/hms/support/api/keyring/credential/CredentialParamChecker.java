/*
 * Rejects missing request parameters with a ParamException that carries the matching error code.
 */
package com.huawei.hms.support.api.keyring.credential;

import android.content.Context;

import com.huawei.hms.keyring_credential_inner.CredentialException;

/**
 * Checks of request parameters: each must be present, and strings non-empty.
 */
final class CredentialParamChecker {
    private CredentialParamChecker() {
    }

    static void checkParam(Context context, String name, Object value) throws CredentialException {
        // Only null, or a String of length zero, fails here. A blank " " string or an empty
        // collection passes.
        if (value == null || (value instanceof String && ((String) value).isEmpty())) {
            throw new ParamException(CredentialErrorCode.PARAM_ERROR.getCode(), "the " + name + " is empty.");
        }
    }

    /**
     * Differs from checkParam in its error code: a missing invoker reports INVOKER_ERROR, not
     * PARAM_ERROR.
     */
    static void checkInvoker(Context context, AppIdentity invoker) throws CredentialException {
        if (invoker == null) {
            throw new ParamException(CredentialErrorCode.INVOKER_ERROR.getCode(), "the invoker is empty.");
        }
    }
}
