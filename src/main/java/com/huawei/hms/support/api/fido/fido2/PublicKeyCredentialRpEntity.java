package com.huawei.hms.support.api.fido.fido2;

/**
 * The relying party: id, display name and icon.
 */
public class PublicKeyCredentialRpEntity {
    private final String id;

    private final String name;

    private final String icon;

    public PublicKeyCredentialRpEntity(String id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }
}
