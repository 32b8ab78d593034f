/*
 * Base64 helpers that use NO_WRAP throughout and map null input to an empty result instead of
 * throwing.
 */
package com.huawei.hwidauth.crypto;

import android.util.Base64;

import java.util.Arrays;

/**
 * Base64 without line breaks.
 */
public final class Base64Util {
    private Base64Util() {
    }

    /**
     * Encodes the first length bytes.
     */
    public static String encode(byte[] data, int length) {
        if (data == null) {
            return "";
        }
        // For a 5-byte array, length 3 encodes the first 3 bytes. A length of 5 or more encodes
        // all of them, and a negative length encodes nothing, giving "".
        byte[] part = length >= data.length ? data : Arrays.copyOf(data, Math.max(length, 0));
        return Base64.encodeToString(part, Base64.NO_WRAP);
    }

    public static String encodeToString(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        // Text that is not valid Base64 makes Base64.decode throw IllegalArgumentException.
        return text == null ? new byte[0] : Base64.decode(text, Base64.NO_WRAP);
    }
}
