/*
 * Field checks that share one failure path, paramError, so every rejection carries PARAM_ERROR and
 * a message naming the field.
 */
package com.huawei.hms.support.api.keyring.credential;

import android.content.Context;

import com.huawei.hms.keyring_credential_inner.CredentialException;

import java.util.List;

/**
 * Checks of credential fields; a failing check throws a CredentialException with PARAM_ERROR
 * that names the field.
 */
final class ParamChecker {
    private ParamChecker() {
    }

    private static CredentialException paramError(String message) {
        return new ParamException(CredentialErrorCode.PARAM_ERROR.getCode(), message);
    }

    /**
     * Required and at most maxLength characters.
     */
    static void checkNameLength(Context context, String name, String value, int maxLength)
        throws CredentialException {
        // A required string must be non-empty. After that, the same limit applies as in
        // checkStringLength.
        if (value == null || value.isEmpty()) {
            throw paramError(name + " is empty.");
        }
        checkStringLength(context, name, value, maxLength);
    }

    /**
     * Optional; when present at most maxLength characters.
     */
    static void checkStringLength(Context context, String name, String value, int maxLength)
        throws CredentialException {
        // Counts UTF-16 chars. With maxLength 3, "abc" passes, "abcd" fails and null passes.
        if (value != null && value.length() > maxLength) {
            throw paramError(name + " is longer than " + maxLength + ".");
        }
    }

    static void checkListSize(Context context, String name, List<?> value, int maxSize) throws CredentialException {
        // Null passes. With maxSize 2, a list of 3 items fails whatever the items are.
        if (value != null && value.size() > maxSize) {
            throw paramError(name + " has more than " + maxSize + " items.");
        }
    }

    static void checkBytesLength(Context context, String name, byte[] value, int maxLength)
        throws CredentialException {
        // Counts bytes, not Base64 characters. With maxLength 16, a 17-byte array fails.
        if (value != null && value.length > maxLength) {
            throw paramError(name + " is longer than " + maxLength + " bytes.");
        }
    }

    static void checkOwner(Context context, AppIdentity owner) throws CredentialException {
        if (owner == null) {
            // The message is fixed to the owner field, unlike the other checks, which take the
            // field name from the caller.
            throw paramError("Credential.owner is empty.");
        }
    }

    static void checkBoolean(Context context, String name, Boolean value) throws CredentialException {
        // Only null fails. Boolean.FALSE counts as a present value.
        if (value == null) {
            throw paramError(name + " is empty.");
        }
    }
}
