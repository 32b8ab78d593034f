/*
 * Collects authentication parameters through a Builder that writes straight into one options
 * instance; only getExtensions exposes a field, and the map it returns is the live one.
 */
package com.huawei.hms.support.api.fido.fido2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Options of an authentication (WebAuthn PublicKeyCredentialRequestOptions). Extensions start as
 * an empty map.
 */
public class PublicKeyCredentialRequestOptions {
    private byte[] challenge;

    private Long timeoutSeconds;

    private String rpId;

    private List<PublicKeyCredentialDescriptor> allowList;

    private Map<String, Object> extensions = new HashMap<>();

    public Map<String, Object> getExtensions() {
        return extensions;
    }

    /**
     * Collects the options; build returns them.
     */
    public static class Builder {
        /**
         * build hands back this same instance, so setters called after build still change the
         * returned options.
         */
        private final PublicKeyCredentialRequestOptions options = new PublicKeyCredentialRequestOptions();

        public Builder setChallenge(byte[] challenge) {
            // Keeps the caller's array itself, so later changes to it show up in the options.
            options.challenge = challenge;
            return this;
        }

        public Builder setTimeoutSeconds(Long timeoutSeconds) {
            options.timeoutSeconds = timeoutSeconds;
            return this;
        }

        public Builder setRpId(String rpId) {
            options.rpId = rpId;
            return this;
        }

        public Builder setAllowList(List<PublicKeyCredentialDescriptor> allowList) {
            options.allowList = allowList;
            return this;
        }

        public PublicKeyCredentialRequestOptions build() {
            return options;
        }
    }
}
