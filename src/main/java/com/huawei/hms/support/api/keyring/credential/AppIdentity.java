package com.huawei.hms.support.api.keyring.credential;

import java.util.Objects;

/**
 * Identity of an app that owns, shares or asks for a credential. Two identities are equal when
 * they are of the same kind with the same fields.
 */
public abstract class AppIdentity {
    private final String appName;

    protected AppIdentity(String appName) {
        this.appName = appName;
    }

    public String getName() {
        return appName;
    }

    /**
     * Fields that tell this identity apart, after the name.
     */
    abstract Object[] identityFields();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        AppIdentity other = (AppIdentity) obj;
        return Objects.equals(appName, other.appName)
            && java.util.Arrays.equals(identityFields(), other.identityFields());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass().getName(), appName, java.util.Arrays.hashCode(identityFields()));
    }
}
