package com.huawei.hwidauth.api;

/**
 * Status of an account call as the account service answers it: a() the operate code, b() the
 * status code, c() the message, d() whether the call succeeded.
 */
public final class t_2 {
    private final int statusCode;

    private final int operateCode;

    private final String message;

    private final boolean success;

    t_2(int statusCode, int operateCode, String message, boolean success) {
        this.statusCode = statusCode;
        this.operateCode = operateCode;
        this.message = message;
        this.success = success;
    }

    public int a() {
        return operateCode;
    }

    public int b() {
        return statusCode;
    }

    public String c() {
        return message;
    }

    public boolean d() {
        return success;
    }
}
