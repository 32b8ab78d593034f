/*
 * Gson model of an asset statement's target. It maps the JSON keys namespace, package_name and
 * sha256_cert_fingerprints to fields. A missing key leaves its field null, and OriginVerifier
 * reads only the package name and fingerprint list when matching.
 */
package com.huawei.browser.browserservices;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * AssetStatement.AssetTarget
 */
public class AssetTarget {
    @SerializedName("namespace")
    @Nullable
    private String namespace;

    @SerializedName("package_name")
    @Nullable
    private String packageName;

    /**
     * Entries are compared with the colon-separated uppercase hex string that
     * OriginVerifier.bytesToHex builds from the client's signing certificate.
     */
    @SerializedName("sha256_cert_fingerprints")
    @Nullable
    private List<String> fingerprints;

    @Nullable
    public List<String> getFingerprints() {
        return fingerprints;
    }

    @Nullable
    public String getNamespace() {
        return namespace;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    public void setFingerprints(@Nullable List<String> fingerprints) {
        this.fingerprints = fingerprints;
    }

    public void setNamespace(@Nullable String namespace) {
        this.namespace = namespace;
    }

    public void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }
}
