package com.huawei.hms.support.api.fido.fido2;

/**
 * Token binding state of the connection to the relying party (WebAuthn TokenBinding).
 */
public class TokenBinding {
    private final String status;

    private final String id;

    public TokenBinding(String status, String id) {
        this.status = status;
        this.id = id;
    }
}
