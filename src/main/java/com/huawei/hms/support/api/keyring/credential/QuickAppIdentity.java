/*
 * Identifies a quick app by its name, package name and signing certificate hash. Two quick apps
 * are equal when all three match.
 */
package com.huawei.hms.support.api.keyring.credential;

/**
 * A quick app: name, package and signing certificate hash.
 */
public class QuickAppIdentity extends AppIdentity {
    private final String packageName;

    private final String appCertHash;

    public QuickAppIdentity(String appName, String packageName, String appCertHash) {
        super(appName);
        this.packageName = packageName;
        this.appCertHash = appCertHash;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getCertHash() {
        return appCertHash;
    }

    /**
     * Compared element by element in AppIdentity.equals. Equal values in an AndroidAppIdentity
     * still do not match, because the classes differ.
     */
    @Override
    Object[] identityFields() {
        return new Object[] {packageName, appCertHash};
    }
}
