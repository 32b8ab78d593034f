/*
 * Shared contract so callers can read any result type's AuthStatus.
 */
package com.huawei.hwidauth.api;

public interface Result {
    AuthStatus getStatus();
}
