/*
 * Maps each signature algorithm to its negative COSE identifier, the number Fido2Json writes in
 * place of the constant name.
 */
package com.huawei.hms.support.api.fido.fido2;

/**
 * Signature algorithms by their COSE identifiers.
 */
public enum Algorithm {
    ES256(-7),
    ES384(-35),
    ES512(-36),
    PS256(-37),
    PS384(-38),
    PS512(-39),
    RS256(-257),
    RS384(-258),
    RS512(-259);

    private final int algId;

    Algorithm(int algId) {
        this.algId = algId;
    }

    public int getAlgId() {
        return algId;
    }
}
