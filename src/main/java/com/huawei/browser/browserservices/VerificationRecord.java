/*
 * Holds the four values that identify one verification. Its toString string is the key
 * VerificationResultCache stores and looks up, so two records count as the same entry only when
 * that string matches.
 */
package com.huawei.browser.browserservices;

import androidx.annotation.Nullable;

/**
 * Stores all properties related to a verification, used as the key of a cached verification result.
 */
public class VerificationRecord {
    public final String packageName;

    @Nullable
    public final String signatureFingerprint;

    @Nullable
    public final Origin origin;

    public final int relation;

    public VerificationRecord(String packageName, @Nullable String signatureFingerprint,
        @Nullable Origin origin, int relationship) {
        this.packageName = packageName;
        this.signatureFingerprint = signatureFingerprint;
        this.origin = origin;
        this.relation = relationship;
    }

    @Override
    public String toString() {
        // Fields are joined with commas in the order package, origin, relation, fingerprint, so
        // package p, origin o, relation 1 and fingerprint f give "p,o,1,f"; a null origin or
        // fingerprint appears as the text "null".
        return String.join(",", packageName, String.valueOf(origin),
            String.valueOf(relation), signatureFingerprint);
    }
}
