package com.huawei.hms.support.api.fido.fido2;

/**
 * The authenticator attachment (WebAuthn AuthenticatorAttachment).
 */
public enum Attachment {
    PLATFORM("platform"),
    CROSS_PLATFORM("cross-platform");

    private final String value;

    Attachment(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Throws IllegalArgumentException for a value that names no constant.
     */
    public static Attachment fromValue(String value) {
        for (Attachment item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException("unknown Attachment: " + value);
    }
}
