package com.huawei.hwidauth.api;

/**
 * Result of authorization
 */
public class AuthorizeResult implements Result{

    private AuthStatus status;

    public AuthorizeResult(AuthStatus status) {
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
