/*
 * Pairs a token string with the AuthStatus of the call that produced it.
 */
package com.huawei.hwidauth.api;

public class TokenResult implements Result{
    private String token;
    private AuthStatus status;

    public TokenResult(String token, AuthStatus status) {
        this.token = token;
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    /**
     * Throws NullPointerException if the constructor was given a null status.
     */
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
