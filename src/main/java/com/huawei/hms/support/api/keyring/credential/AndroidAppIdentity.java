/*
 * Identifies an Android app by its name, package name and signing certificate hash. Through
 * AppIdentity, any two instances with equal values in all three fields are equal.
 */
package com.huawei.hms.support.api.keyring.credential;

/**
 * An installed Android app: name, package and signing certificate hash.
 */
public class AndroidAppIdentity extends AppIdentity {
    private final String packageName;

    private final String appCertHash;

    public AndroidAppIdentity(String appName, String packageName, String appCertHash) {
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
     * AppIdentity.equals compares this array element by element, after the name and the concrete
     * class. A QuickAppIdentity with the same three values is therefore not equal.
     */
    @Override
    Object[] identityFields() {
        return new Object[] {packageName, appCertHash};
    }
}
