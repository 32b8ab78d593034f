package com.huawei.hwidauth.api;

/**
 * Receives the result of an account call.
 */
public interface ResultCallBack<T> {
    void onResult(T result);
}
