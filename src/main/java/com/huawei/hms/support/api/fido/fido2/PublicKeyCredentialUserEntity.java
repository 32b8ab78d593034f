package com.huawei.hms.support.api.fido.fido2;

/**
 * The user account: display name and user handle.
 */
public class PublicKeyCredentialUserEntity {
    private final String displayName;

    private final byte[] id;

    public PublicKeyCredentialUserEntity(String displayName, byte[] id) {
        this.displayName = displayName;
        this.id = id;
    }
}
