/*
 * Answers package questions for the PWA client. Two getters return one engine package constant.
 * getAppSign hashes this app's first signing certificate with SHA-256 and hex-encodes it,
 * returning an empty string on any failure instead of throwing.
 */
package com.huawei.fastapp.pwa;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Package facts the PWA client needs: the quick app engine's package and this app's signing
 * certificate hash.
 */
public final class AdDomainCache {
    private static final String ENGINE_PACKAGE = "com.huawei.fastapp";

    private AdDomainCache() {
    }

    public static String getEnginePackageName() {
        return ENGINE_PACKAGE;
    }

    /**
     * Same constant as getEnginePackageName, so both names resolve to one package.
     */
    public static String getQuickAppCenterPackageName() {
        return ENGINE_PACKAGE;
    }

    /**
     * Upper-case hex SHA-256 of this app's first signing certificate, or "" when it cannot be
     * read.
     */
    public static String getAppSign(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only the first certificate is hashed; any further signers are ignored.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask gives the unsigned value 0..255, so each byte prints as two upper-case
                // digits, e.g. -1 prints FF; the 32-byte digest yields 64 characters.
                sb.append(String.format(Locale.ENGLISH, "%02X", b & 0xff));
            }
            return sb.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException | RuntimeException e) {
            PwaLog.error("AdDomainCache", "getAppSign failed");
            return "";
        }
    }
}
