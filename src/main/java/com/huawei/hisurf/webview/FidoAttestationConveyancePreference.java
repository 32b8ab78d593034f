package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * The attestation a WebAuthn registration asks for ("none", "indirect" or "direct").
 */
@Api
public class FidoAttestationConveyancePreference {
    private final String preference;

    public FidoAttestationConveyancePreference(String preference) {
        this.preference = preference;
    }

    public String getPreference() {
        return preference;
    }
}
