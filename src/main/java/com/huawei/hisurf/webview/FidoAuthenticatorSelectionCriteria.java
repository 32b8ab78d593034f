/*
 * Turns three numeric authenticator-selection codes into the string and boolean values the getters
 * return. All mapping happens once in the constructor, and with no setters the values never change
 * afterwards.
 */
package com.huawei.hisurf.webview;

import android.util.Log;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public class FidoAuthenticatorSelectionCriteria {
    private String attachment;
    private boolean requireResidentKey;
    private String requireUserVerification;

    public FidoAuthenticatorSelectionCriteria(int secAuthAttachment, boolean secAuthRequireResidentKey, int secAuthRequireUserVerification) {
        // The raw codes are logged at warning level before mapping, so a log line shows what
        // arrived next to what the getters later return.
        Log.w("AuthenticatorSelection", "FidoAuthenticatorSelectionCriteria attachment = " + secAuthAttachment + ", requireResidentKey = " + secAuthRequireResidentKey + ", requireUserVerification = " + secAuthRequireUserVerification);
        // Codes 0, 1 and 2 map to no-preference, platform and cross-platform. Any other code, for
        // example 7 or -1, falls back to platform, the same result as 1.
        switch (secAuthAttachment) {
            case 0:
                this.attachment = "no-preference";
                break;
            case 1:
                this.attachment = "platform";
                break;
            case 2:
                this.attachment = "cross-platform";
                break;
            default:
                this.attachment = "platform";
                break;
        }
        this.requireResidentKey = secAuthRequireResidentKey;
        // The order differs from the attachment mapping: 0 is required, 1 is preferred and 2 is
        // discouraged. Any other code becomes preferred. Every branch returns, which ends the
        // constructor.
        switch (secAuthRequireUserVerification) {
            case 0:
                this.requireUserVerification = "required";
                return;
            case 1:
                this.requireUserVerification = "preferred";
                return;
            case 2:
                this.requireUserVerification = "discouraged";
                return;
            default:
                this.requireUserVerification = "preferred";
                return;
        }
    }

    public String getAttachment() {
        return this.attachment;
    }

    public boolean getRequireResidentKey() {
        return this.requireResidentKey;
    }

    public String getRequireUserVerification() {
        return this.requireUserVerification;
    }
}
