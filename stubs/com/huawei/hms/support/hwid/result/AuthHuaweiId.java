// Stand-in for the unserved mobile-services account (sign-in) SDK: plain stand-in for AuthHuaweiId.
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
    /**
     * Gives null here; the SDK returns the signed-in account's value.
     */
    public java.lang.String getUid() {
        return null;
    }

    public java.lang.String getDisplayName() {
        return null;
    }

    public java.lang.String getCountryCode() {
        return null;
    }

    public java.lang.String getServiceCountryCode() {
        return null;
    }

    public java.lang.String getAvatarUriString() {
        return null;
    }

    public java.lang.String getAgeRange() {
        return null;
    }

    public java.lang.String getAccessToken() {
        return null;
    }

    public java.lang.String getAuthorizationCode() {
        return null;
    }
}
