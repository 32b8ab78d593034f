/*
 * Carries an AuthStatus with no payload; isSuccess delegates straight to that status.
 */
package com.huawei.hwidauth.api;

public class StatusResult implements Result {
    private AuthStatus status;

    public StatusResult(AuthStatus status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return status.isSuccess();
    }

    @Override
    public AuthStatus getStatus() {
        return status;
    }
}
