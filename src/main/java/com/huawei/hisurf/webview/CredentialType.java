package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Kind of a shared credential; value() is the number SharedCredential.getType carries.
 */
@Api
public enum CredentialType {
    PASSWORD(0), TOKEN(1), FEDERATION(2);

    private final int value;

    CredentialType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
