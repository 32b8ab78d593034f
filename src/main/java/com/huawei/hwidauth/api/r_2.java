package com.huawei.hwidauth.api;

/**
 * Result of an account call: its status and, after a sign-in, the authorization code (a()).
 */
public final class r_2 {
    private final t_2 status;

    private final String authCode;

    r_2(t_2 status, String authCode) {
        this.status = status;
        this.authCode = authCode;
    }

    public t_2 getStatus() {
        return status;
    }

    public String a() {
        return authCode;
    }
}
