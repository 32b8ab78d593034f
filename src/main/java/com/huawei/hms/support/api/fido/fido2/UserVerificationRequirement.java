/*
 * Maps the three WebAuthn user verification levels to and from their lowercase string forms.
 */
package com.huawei.hms.support.api.fido.fido2;

/**
 * The user verification requirement (WebAuthn UserVerificationRequirement).
 */
public enum UserVerificationRequirement {
    REQUIRED("required"),
    PREFERRED("preferred"),
    DISCOURAGED("discouraged");

    private final String value;

    UserVerificationRequirement(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Throws IllegalArgumentException for a value that names no constant.
     */
    public static UserVerificationRequirement fromValue(String value) {
        // Match is exact and case-sensitive, so "Required" throws. A null value also throws,
        // because equals(null) is false for every constant.
        for (UserVerificationRequirement item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException("unknown UserVerificationRequirement: " + value);
    }
}
