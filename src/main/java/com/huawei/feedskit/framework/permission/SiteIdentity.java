/*
 * Identifies a site by a protocol type and a host taken from a URL, for use as a map key, as
 * GeoPermissionManager does. Equality and hashing use both fields, so the http and https forms of
 * the same host are different keys.
 */
package com.huawei.feedskit.framework.permission;

import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Objects;

/**
 * Site identity info class.
 */
public class SiteIdentity {
    private String mDomain;
    private int mProtoType;

    public SiteIdentity(String url) {
        if (!StringUtils.isEmpty(url)) {
            mProtoType = PermissionUtils.getProtoType(url);
            mDomain = PermissionUtils.getDomain(url);
        } else {
            mProtoType = PermissionUtils.PROTOCOL_FAULT;
            mDomain = PermissionUtils.EMPTY_URL;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SiteIdentity that = (SiteIdentity) obj;
        return mProtoType == that.mProtoType && Objects.equals(mDomain, that.mDomain);
    }

    public String getDomain() {
        return mDomain;
    }

    public int getProtoType() {
        return mProtoType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mProtoType, mDomain);
    }

    /**
     * Both parts must be usable: a faulty protocol or an empty domain makes the site invalid.
     */
    public boolean isValidSite() {
        return mProtoType != PermissionUtils.PROTOCOL_FAULT
                && !PermissionUtils.EMPTY_URL.equals(mDomain);
    }

    /**
     * Changing a field changes the hash, so do not change an instance while it is a key in a map.
     */
    public void setDomain(String domain) {
        mDomain = domain;
    }

    public void setProtoType(int protoType) {
        mProtoType = protoType;
    }
}
