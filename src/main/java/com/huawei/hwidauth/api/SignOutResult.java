package com.huawei.hwidauth.api;

/**
 * Result of sign out
 */
public class SignOutResult implements Result{

    private AuthStatus status;
    public SignOutResult(AuthStatus status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return status.isSuccess();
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
