/*
 * Collects registration parameters through a Builder that writes straight into one options
 * instance. Apart from getExtensions no getter exposes the fields, and any left unset by the
 * Builder stays null.
 */
package com.huawei.hms.support.api.fido.fido2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Options of a registration (WebAuthn PublicKeyCredentialCreationOptions). Extensions start as an
 * empty map.
 */
public class PublicKeyCredentialCreationOptions {
    private PublicKeyCredentialRpEntity rp;

    private PublicKeyCredentialUserEntity user;

    private byte[] challenge;

    private List<PublicKeyCredentialParameters> pubKeyCredParams;

    private Long timeoutSeconds;

    private List<PublicKeyCredentialDescriptor> excludeList;

    private AuthenticatorSelectionCriteria authenticatorSelection;

    private AttestationConveyancePreference attestation;

    /**
     * getExtensions returns this live map, so entries a caller puts into it become part of the
     * options.
     */
    private Map<String, Object> extensions = new HashMap<>();

    public Map<String, Object> getExtensions() {
        return extensions;
    }

    /**
     * Collects the options; build returns them.
     */
    public static class Builder {
        /**
         * build returns this same instance rather than a copy, so a setter called after build
         * still changes options already handed out, and calling build twice gives one object.
         */
        private final PublicKeyCredentialCreationOptions options = new PublicKeyCredentialCreationOptions();

        public Builder setRp(PublicKeyCredentialRpEntity rp) {
            options.rp = rp;
            return this;
        }

        public Builder setUser(PublicKeyCredentialUserEntity user) {
            options.user = user;
            return this;
        }

        public Builder setChallenge(byte[] challenge) {
            // Keeps the caller's array itself, so later changes to that array show up in the
            // options.
            options.challenge = challenge;
            return this;
        }

        public Builder setPubKeyCredParams(List<PublicKeyCredentialParameters> pubKeyCredParams) {
            // Keeps the caller's list itself; adding to or removing from it afterwards changes the
            // options.
            options.pubKeyCredParams = pubKeyCredParams;
            return this;
        }

        public Builder setTimeoutSeconds(Long timeoutSeconds) {
            options.timeoutSeconds = timeoutSeconds;
            return this;
        }

        public Builder setExcludeList(List<PublicKeyCredentialDescriptor> excludeList) {
            options.excludeList = excludeList;
            return this;
        }

        public Builder setAuthenticatorSelection(AuthenticatorSelectionCriteria authenticatorSelection) {
            options.authenticatorSelection = authenticatorSelection;
            return this;
        }

        public Builder setAttestation(AttestationConveyancePreference attestation) {
            options.attestation = attestation;
            return this;
        }

        public PublicKeyCredentialCreationOptions build() {
            return options;
        }
    }
}
