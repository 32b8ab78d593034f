/*
 * Finds which of four charsets can hold a string, and re-decodes a string's bytes under a named
 * charset. getEncoding tries UTF-8, GBK, GB2312 and ISO-8859-1 in that order and returns the first
 * one through which the string survives an encode-decode round trip. The encodeTo methods turn the
 * string into bytes with one charset and read those bytes back as another.
 */
package com.huawei.feedskit.download.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;

public class StringEncodeUtils {
    public static final String ISO88591_ENCODING = "ISO-8859-1";

    public static final String GB2312_ENCODING = "GB2312";

    public static final String UTF8_ENCODING = "UTF-8";

    public static final String GBK_ENCODING = "GBK";

    /**
     * Order matters: the first match wins, so a string that round-trips through UTF-8 is reported
     * as UTF-8 even if it would also fit GBK.
     */
    private static String[] kEncodes = {
            UTF8_ENCODING, GBK_ENCODING, GB2312_ENCODING, ISO88591_ENCODING,
    };

    @Nullable
    public static String getEncoding(String contentString) {
        String realContentEncoding = null;
        // Null is returned only when every charset fails the round trip or throws.
        for (String kEncode : kEncodes) {
            realContentEncoding = isStringEncodeWith(contentString, kEncode);
            if (realContentEncoding != null) {
                break;
            }
        }
        return realContentEncoding;
    }

    /**
     * A charset matches when getBytes followed by new String gives back an equal string;
     * characters it can't encode become replacement bytes, which breaks equality. An unsupported
     * charset name or any other exception counts as no match.
     */
    @Nullable
    private static String isStringEncodeWith(String content, String encode) {
        try {
            if (content.equals(new String(content.getBytes(encode), encode))) {
                return encode;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @Nullable
    public static String encodeToCorrectType(String content, String encodeType) {
        String correctString = null;
        if (encodeType == null || TextUtils.isEmpty(encodeType)) {
            return correctString;
        }
        if (encodeType.equalsIgnoreCase(GB2312_ENCODING)) {
            correctString = encodeToGB2312(content, encodeType);
        } else if (encodeType.equalsIgnoreCase(ISO88591_ENCODING)) {
            correctString = encodeToISO88591(content, encodeType);
        } else if (encodeType.equalsIgnoreCase(UTF8_ENCODING)) {
            correctString = encodeToUTF8(content, encodeType);
        } else if (encodeType.equalsIgnoreCase(GBK_ENCODING)) {
            correctString = encodeToGBK(content, encodeType);
        }
        return correctString;
    }

    @Nullable
    public static String encodeToGB2312(String content, String srcString) {
        try {
            byte[] gB2312ByteString = content.getBytes(srcString);
            return new String(gB2312ByteString, GB2312_ENCODING);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static String encodeToGBK(String content, String srcString) {
        try {
            byte[] gB2312ByteString = content.getBytes(srcString);
            return new String(gB2312ByteString, GBK_ENCODING);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static String encodeToUTF8(String content, String srcString) {
        try {
            byte[] utf8ByteString = content.getBytes(srcString);
            return new String(utf8ByteString, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static String encodeToISO88591(String content, String srcString) {
        try {
            byte[] iso88591ByteString = content.getBytes(srcString);
            return new String(iso88591ByteString, StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            return null;
        }
    }
}
