/*
 * Holds the raw bytes of an assertion; with no setters or constructor arguments, only reflective
 * filling such as Gson parsing can set them, and the getters hand out the arrays themselves.
 */
package com.huawei.hms.support.api.fido.fido2;

/**
 * The authenticator's answer to an authentication (WebAuthn AuthenticatorAssertionResponse).
 */
public class AuthenticatorAssertionResponse {
    private byte[] credentialId;

    private byte[] clientDataJson;

    private byte[] authenticatorData;

    private byte[] signature;

    public byte[] getCredentialId() {
        return credentialId;
    }

    public byte[] getClientDataJson() {
        return clientDataJson;
    }

    public byte[] getAuthenticatorData() {
        return authenticatorData;
    }

    public byte[] getSignature() {
        return signature;
    }
}
