package com.huawei.hms.support.api.fido.fido2;

/**
 * Which authenticators a registration accepts (WebAuthn AuthenticatorSelectionCriteria). Null
 * members are left to the authenticator.
 */
public class AuthenticatorSelectionCriteria {
    private final Attachment authenticatorAttachment;

    private final Boolean requireResidentKey;

    private final UserVerificationRequirement userVerification;

    public AuthenticatorSelectionCriteria(Attachment authenticatorAttachment, Boolean requireResidentKey,
        UserVerificationRequirement userVerification) {
        this.authenticatorAttachment = authenticatorAttachment;
        this.requireResidentKey = requireResidentKey;
        this.userVerification = userVerification;
    }
}
