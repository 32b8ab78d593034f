package com.huawei.hms.ads.tcf.beans;

/**
 * A signed request to the consent server. The digest header names the application as user, the
 * method as realm, and signs with the server signature as key and the URL path as salt.
 */
public abstract class BaseRequest {
    public abstract String getUrlPath();

    public abstract String getMethodName();

    public abstract String getAppId();

    public abstract String getServerSig();

    public String getUsername() {
        return getAppId();
    }

    public String getRealm() {
        return getMethodName();
    }

    public String getKey() {
        return getServerSig();
    }

    public String getSalt() {
        return getUrlPath();
    }
}
