/*
 * Computes keyed SHA-256 HMACs as lower-case hex text; HashUtil uses it to sign request keys when
 * a secret is set.
 */
package com.huawei.hms.ads.tcf.util;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC helpers.
 */
public final class CryptoUtil {
    private CryptoUtil() {
    }

    /**
     * Lower-case hex HmacSHA256 of data under key, "" on failure.
     */
    public static String hmacSha256(String key, String data) {
        // An empty key is refused up front because SecretKeySpec rejects empty key bytes; the
        // caller gets "" instead of an exception.
        if (key == null || data == null || key.isEmpty()) {
            return "";
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] out = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : out) {
                // Masking gives 0..255, so each byte prints as exactly two digits; the 32-byte MAC
                // becomes 64 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            // Only the exception class name is logged.
            Log.w("CryptoUtil", "hmacSha256 " + e.getClass().getSimpleName());
            return "";
        }
    }
}
