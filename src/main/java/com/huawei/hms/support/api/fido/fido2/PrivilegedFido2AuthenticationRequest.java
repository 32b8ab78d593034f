package com.huawei.hms.support.api.fido.fido2;

/**
 * An authentication request made by a browser on behalf of a web origin.
 */
public class PrivilegedFido2AuthenticationRequest extends Fido2AuthenticationRequest {
    private final String origin;

    public PrivilegedFido2AuthenticationRequest(PublicKeyCredentialRequestOptions options, TokenBinding tokenBinding,
        String origin) {
        super(options, tokenBinding);
        this.origin = origin;
    }

    public String getOrigin() {
        return origin;
    }
}
