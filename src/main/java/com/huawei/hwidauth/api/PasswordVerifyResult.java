package com.huawei.hwidauth.api;

/**
 * Result of a password check; b() tells whether the password was confirmed.
 */
public final class PasswordVerifyResult {
    private final boolean verified;

    PasswordVerifyResult(boolean verified) {
        this.verified = verified;
    }

    public boolean b() {
        return verified;
    }
}
