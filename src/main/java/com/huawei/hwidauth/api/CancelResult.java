package com.huawei.hwidauth.api;

/**
 * Result with status
 */
public class CancelResult implements Result{

    private AuthStatus status;
    public CancelResult(AuthStatus status) {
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
