/*
 * Stores the creation options and token binding exactly as given, without null checks, in final
 * fields; the privileged subclass adds the web origin on top of these two values.
 */
package com.huawei.hms.support.api.fido.fido2;

/**
 * A registration request: creation options and the optional token binding.
 */
public class Fido2RegistrationRequest {
    private final PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions;

    private final TokenBinding tokenBinding;

    public Fido2RegistrationRequest(PublicKeyCredentialCreationOptions options, TokenBinding tokenBinding) {
        this.publicKeyCredentialCreationOptions = options;
        this.tokenBinding = tokenBinding;
    }

    public PublicKeyCredentialCreationOptions getPublicKeyCredentialCreationOptions() {
        return publicKeyCredentialCreationOptions;
    }

    public TokenBinding getTokenBinding() {
        return tokenBinding;
    }
}
