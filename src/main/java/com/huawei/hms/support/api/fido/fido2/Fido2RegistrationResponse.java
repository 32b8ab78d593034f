/*
 * Pairs an outcome status with an optional attestation. The message-and-attestation constructor
 * fixes the status at 0, success, while the other two constructors leave the attestation null and
 * may add the CTAP byte and its message, so callers check the status before reading the
 * attestation.
 */
package com.huawei.hms.support.api.fido.fido2;

/**
 * Outcome of a registration; on success it holds the authenticator's attestation.
 */
public class Fido2RegistrationResponse extends Fido2Response {
    private AuthenticatorAttestationResponse authenticatorAttestationResponse;

    public Fido2RegistrationResponse(String message, AuthenticatorAttestationResponse response) {
        super(0, message);
        this.authenticatorAttestationResponse = response;
    }

    public Fido2RegistrationResponse(int fido2Status, String message) {
        super(fido2Status, message);
    }

    public Fido2RegistrationResponse(int fido2Status, String message, byte ctapStatus, String ctapMessage) {
        super(fido2Status, message, ctapStatus, ctapMessage);
    }

    public AuthenticatorAttestationResponse getAuthenticatorAttestationResponse() {
        return authenticatorAttestationResponse;
    }
}
