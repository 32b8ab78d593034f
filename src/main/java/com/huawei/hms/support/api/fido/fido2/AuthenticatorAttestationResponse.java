/*
 * Holds the raw bytes of a registration result; no setters exist, so only reflective filling can
 * set them, and getters return the stored arrays, not copies.
 */
package com.huawei.hms.support.api.fido.fido2;

/**
 * The authenticator's answer to a registration (WebAuthn AuthenticatorAttestationResponse).
 */
public class AuthenticatorAttestationResponse {
    private byte[] credentialId;

    private byte[] clientDataJson;

    private byte[] attestationObject;

    public byte[] getCredentialId() {
        return credentialId;
    }

    public byte[] getClientDataJson() {
        return clientDataJson;
    }

    public byte[] getAttestationObject() {
        return attestationObject;
    }
}
