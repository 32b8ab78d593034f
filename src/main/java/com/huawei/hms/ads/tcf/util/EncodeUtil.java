/*
 * Hashes a string's UTF-8 bytes with SHA-256 and renders the digest as 64 lower-case hex
 * characters; HashUtil uses it when no secret is set.
 */
package com.huawei.hms.ads.tcf.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way encoding of device data: lower-case hex SHA-256, "" for null.
 */
public final class EncodeUtil {
    private EncodeUtil() {
    }

    public static String encode(String data) {
        if (data == null) {
            // Null gives "" without hashing, while an empty string is still hashed.
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // If SHA-256 is unavailable, the result is also "".
            return "";
        }
    }
}
