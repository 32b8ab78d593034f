/*
 * Pairs a string payload, fixed when the object is built, with its AuthStatus; isSuccess simply
 * asks that status.
 */
package com.huawei.hwidauth.api;

public class DataResult implements Result {
    private String data;

    private AuthStatus status;

    public DataResult(String data, AuthStatus status) {
        this.data = data;
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public boolean isSuccess() {
        return status.isSuccess();
    }

    @Override
    public AuthStatus getStatus() {
        return status;
    }
}
