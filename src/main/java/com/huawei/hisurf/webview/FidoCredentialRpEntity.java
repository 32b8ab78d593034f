/*
 * Keeps the three relying-party strings of a registration unchanged; FidoRegistrationParam carries
 * one instance, and the getters hand each value back as stored.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * The relying party (site) of a WebAuthn registration.
 */
@Api
public class FidoCredentialRpEntity {
    private final String rpID;
    private final String rpName;
    private final String rpIcon;

    public FidoCredentialRpEntity(String rpID, String rpName, String rpIcon) {
        this.rpID = rpID;
        this.rpName = rpName;
        this.rpIcon = rpIcon;
    }

    public String getRpID() {
        return rpID;
    }

    public String getRpName() {
        return rpName;
    }

    public String getRpIcon() {
        return rpIcon;
    }
}
