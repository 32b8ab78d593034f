/*
 * Holds two nullable strings, a package name and a signature fingerprint, bound to the hilink JSON
 * keys. Both stay null until JSON, the setters or the two-argument constructor fill them.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class HiLinkPrintParams {

    @SerializedName("hilinkAppPackageName")
    @Nullable
    private String hilinkAppPackageName;

    /**
     * Kept as plain text; nothing here compares or normalizes it.
     */
    @SerializedName("hilinkAppSignatureFingerprint")
    @Nullable
    private String hilinkAppSignatureFingerprint;

    @Nullable
    public String getHilinkAppPackageName() {
        return this.hilinkAppPackageName;
    }

    @Nullable
    public String getHilinkAppSignatureFingerprint() {
        return this.hilinkAppSignatureFingerprint;
    }

    public void setHilinkAppPackageName(@Nullable String hilinkAppPackageName) {
        this.hilinkAppPackageName = hilinkAppPackageName;
    }

    public void setHilinkAppSignatureFingerprint(@Nullable String hilinkAppSignatureFingerprint) {
        this.hilinkAppSignatureFingerprint = hilinkAppSignatureFingerprint;
    }

    public HiLinkPrintParams() {
    }

    /**
     * Stores both arguments as given, null included, without validation. The no-argument
     * constructor above leaves both fields null.
     */
    public HiLinkPrintParams(String hilinkAppPackageName, String hilinkAppSignatureFingerprint) {
        this.hilinkAppPackageName = hilinkAppPackageName;
        this.hilinkAppSignatureFingerprint = hilinkAppSignatureFingerprint;
    }
}
