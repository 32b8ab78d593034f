/*
 * Pairs an outcome status with an optional assertion. The message-and-assertion constructor fixes
 * the status at 0, success, while the other two constructors leave the assertion null and may add
 * the CTAP byte and its message, so callers check the status before reading the assertion.
 */
package com.huawei.hms.support.api.fido.fido2;

/**
 * Outcome of an authentication; on success it holds the authenticator's assertion.
 */
public class Fido2AuthenticationResponse extends Fido2Response {
    private AuthenticatorAssertionResponse authenticatorAssertionResponse;

    public Fido2AuthenticationResponse(String message, AuthenticatorAssertionResponse response) {
        super(0, message);
        this.authenticatorAssertionResponse = response;
    }

    public Fido2AuthenticationResponse(int fido2Status, String message) {
        super(fido2Status, message);
    }

    public Fido2AuthenticationResponse(int fido2Status, String message, byte ctapStatus, String ctapMessage) {
        super(fido2Status, message, ctapStatus, ctapMessage);
    }

    public AuthenticatorAssertionResponse getAuthenticatorAssertionResponse() {
        return authenticatorAssertionResponse;
    }
}
