/*
 * Holds the display name and the id bytes of the account being registered, as carried by
 * FidoRegistrationParam.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * The user account of a WebAuthn registration.
 */
@Api
public class FidoCredentialUserEntity {
    private final String userDisplayName;
    private final byte[] userID;

    public FidoCredentialUserEntity(String userDisplayName, byte[] userID) {
        this.userDisplayName = userDisplayName;
        this.userID = userID;
    }

    public String getUserDisplayName() {
        return userDisplayName;
    }

    /**
     * Returns the stored array, not a copy.
     */
    public byte[] getUserID() {
        return userID;
    }
}
