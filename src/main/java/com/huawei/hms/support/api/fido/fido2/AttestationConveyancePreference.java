/*
 * Pairs each constant with its lowercase WebAuthn string, which Fido2Json writes for it.
 */
package com.huawei.hms.support.api.fido.fido2;

/**
 * The attestation conveyance preference (WebAuthn AttestationConveyancePreference).
 */
public enum AttestationConveyancePreference {
    NONE("none"),
    INDIRECT("indirect"),
    DIRECT("direct"),
    ENTERPRISE("enterprise");

    private final String value;

    AttestationConveyancePreference(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Throws IllegalArgumentException for a value that names no constant.
     */
    public static AttestationConveyancePreference fromValue(String value) {
        // Linear search with exact, case-sensitive matching; e.g. "direct" gives DIRECT but
        // "Direct" throws. A null value matches nothing and also ends in IllegalArgumentException.
        for (AttestationConveyancePreference item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException("unknown AttestationConveyancePreference: " + value);
    }
}
