package com.huawei.hms.support.api.fido.fido2;

/**
 * Description of a platform authenticator as the FIDO service reports it.
 */
public class AuthenticatorMetadata {
    private String aaguid;

    public String getAaguid() {
        return aaguid;
    }
}
