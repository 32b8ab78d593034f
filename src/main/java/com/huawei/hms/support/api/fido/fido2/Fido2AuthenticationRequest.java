/*
 * Stores the request options and token binding exactly as given, without null checks, in final
 * fields; the privileged subclass adds the web origin on top of these two values.
 */
package com.huawei.hms.support.api.fido.fido2;

/**
 * An authentication request: request options and the optional token binding.
 */
public class Fido2AuthenticationRequest {
    private final PublicKeyCredentialRequestOptions publicKeyCredentialRequestOptions;

    private final TokenBinding tokenBinding;

    public Fido2AuthenticationRequest(PublicKeyCredentialRequestOptions options, TokenBinding tokenBinding) {
        this.publicKeyCredentialRequestOptions = options;
        this.tokenBinding = tokenBinding;
    }

    public PublicKeyCredentialRequestOptions getPublicKeyCredentialRequestOptions() {
        return publicKeyCredentialRequestOptions;
    }

    public TokenBinding getTokenBinding() {
        return tokenBinding;
    }
}
