package com.huawei.hwidauth.api;

/**
 * Exception carrying an authorization error code and message.
 */
public class AuthException extends Exception {
    private int code;

    private String message;

    /**
     * Message is not passed to super, so getMessage() returns null; use getErrorMessage().
     */
    AuthException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
