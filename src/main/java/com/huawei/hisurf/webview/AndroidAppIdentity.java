/*
 * Adds an Android package name and signing certificate hash to the base identity, always with the
 * type "androidApp", and extends the base class's equality and hashing so that two identities
 * match only when name, type, package and hash all match.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

import java.util.Objects;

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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because of the exact class check, this never equals a plain AppIdentity, even one with
        // the same name and type.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        AndroidAppIdentity other = (AndroidAppIdentity) o;
        return Objects.equals(packageName, other.packageName) && Objects.equals(certHash, other.certHash);
    }

    @Override
    public int hashCode() {
        // The base hash is folded in, so objects that are equal here also hash alike.
        return 31 * super.hashCode() + Objects.hash(packageName, certHash);
    }
}
