/*
 * Wraps an AuthStatus as a Result, with no isSuccess shortcut.
 */
package com.huawei.hwidauth.api;

public class StatusResult2 implements Result {

    private AuthStatus status;

    public StatusResult2(AuthStatus status) {
        this.status = status;
    }

    @Override
    public AuthStatus getStatus() {
        return status;
    }
}
