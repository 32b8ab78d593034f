/*
 * Error codes for credential calls; doExecute uses SYSTEM_INNER_ERROR when a response is null.
 */
package com.huawei.hms.support.api.keyring.credential;

public enum CredentialErrorCode {
    PARAM_ERROR(1),
    INVOKER_ERROR(2),
    INVALIDATION_ERROR(3),
    SYSTEM_INNER_ERROR(4),
    ANDROID_VERSION_ERROR(5);

    private final int code;

    private CredentialErrorCode(int code) {
        // Nonzero codes are offset, so PARAM_ERROR 1 becomes 907300801 and SYSTEM_INNER_ERROR 4
        // becomes 907300804, while zero would stay zero.
        this.code = code != 0 ? code + 907300800 : code;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return "CredentialErrorCode{code=" + this.code + '}';
    }
}
