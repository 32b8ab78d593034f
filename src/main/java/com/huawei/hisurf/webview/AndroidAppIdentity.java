package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * An Android app, known by its package and signing certificate hash, as a credential identity.
 */
@Api
public class AndroidAppIdentity extends AppIdentity {
    private final String packageName;
    private final String certHash;

    public AndroidAppIdentity(String name, String packageName, String certHash) {
        super(name, "androidApp");
        this.packageName = packageName;
        this.certHash = certHash;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getCertHash() {
        return certHash;
    }
}
