package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Quick app identity to share credentials
 */
@Api
public class QuickAppIdentity extends AppIdentity {
    /*
     * Quick app certificate hash is used to identify the quick app developer,
     * which can be null.
     */
    private String certHash;

    /*
     * Android package name of the quick app, which can be identified by user.
     */
    private String packageName;

    /**
     * Quick app identity constructor.
     *
     * @param appId The id for the quick app.
     * @param pkgName Android package name of the quick app.
     * @param certHash The certificate hash of the quick app.
     */
    public QuickAppIdentity(String appId, String pkgName, String certHash) {
        // The identity type given to AppIdentity is fixed to "quickApp" for every instance. appId
        // is forwarded unchanged.
        super(appId, "quickApp");
        this.packageName = pkgName;
        // certHash may be null. No check is made here or in setCertHash.
        this.certHash = certHash;
    }

    /**
     * Returns the certificate hash of the quick app.
     */
    public String getCertHash() {
        return certHash;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setCertHash(String certHash) {
        this.certHash = certHash;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
