/*
 * Starts with only an AuthStatus; the string payload stays null until setData fills it, and
 * isSuccess asks the status.
 */
package com.huawei.hwidauth.api;

public class MutableDataResult implements Result {

    private String data;

    private AuthStatus status;

    public MutableDataResult(AuthStatus status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public boolean isSuccess() {
        return status.isSuccess();
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public AuthStatus getStatus() {
        return status;
    }
}
