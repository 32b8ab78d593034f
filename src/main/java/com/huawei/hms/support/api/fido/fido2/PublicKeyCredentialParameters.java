package com.huawei.hms.support.api.fido.fido2;

/**
 * A credential type with an algorithm the relying party accepts.
 */
public class PublicKeyCredentialParameters {
    private final PublicKeyCredentialType type;

    private final Algorithm alg;

    public PublicKeyCredentialParameters(PublicKeyCredentialType type, Algorithm alg) {
        this.type = type;
        this.alg = alg;
    }
}
