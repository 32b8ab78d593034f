package com.huawei.hwidauth.api;

/**
 * Result of sign in
 */
public class SignInResult implements Result {

    private AuthStatus status;

    public SignInResult(AuthStatus status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return this.status.isSuccess();
    }

    /**
     * Get the callback status
     *
     * @return AuthStatus
     */
    @Override
    public AuthStatus getStatus() {
        return status;
    }
}
