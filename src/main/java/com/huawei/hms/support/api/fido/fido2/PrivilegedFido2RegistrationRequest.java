package com.huawei.hms.support.api.fido.fido2;

/**
 * A registration request made by a browser on behalf of a web origin.
 */
public class PrivilegedFido2RegistrationRequest extends Fido2RegistrationRequest {
    private final String origin;

    public PrivilegedFido2RegistrationRequest(PublicKeyCredentialCreationOptions options, TokenBinding tokenBinding,
        String origin) {
        super(options, tokenBinding);
        this.origin = origin;
    }

    public String getOrigin() {
        return origin;
    }
}
