/*
 * Encodes bytes as lower-case hex, two digits per byte; null gives an empty string.
 */
package com.huawei.ads.adsrec;

/**
 * Lower-case hex of bytes.
 */
final class HexEncoder {
    private HexEncoder() {
    }

    static String toHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking after the shift drops sign extension, so byte -1 gives ff.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
