package com.huawei.hicloud.base.utils;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Null-safe string helpers.
 */
public final class StringUtils {
    /**
     * The empty string.
     */
    public static final String EMPTY = "";

    private static final String TAG = "StringUtils";

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private StringUtils() {
    }

    /**
     * @return true for null or ""
     */
    public static boolean isEmpty(@Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * @param trim whether whitespace alone counts as empty
     * @return true for null or "" (or blank, when trim)
     */
    public static boolean isEmpty(@Nullable String str, boolean trim) {
        if (str == null) {
            return true;
        }
        return trim ? str.trim().isEmpty() : str.isEmpty();
    }

    public static boolean isNotEmpty(@Nullable CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * @return "" for null or blank strings, else the string
     */
    @NonNull
    public static String emptyIfBlank(@Nullable String str) {
        return str == null || str.trim().isEmpty() ? EMPTY : str;
    }

    /**
     * Null-safe equality; two nulls are equal.
     */
    public static boolean equal(@Nullable String first, @Nullable String second) {
        return TextUtils.equals(first, second);
    }

    /**
     * Null-safe equality; two nulls are equal.
     */
    public static boolean equals(@Nullable String first, @Nullable String second) {
        return TextUtils.equals(first, second);
    }

    /**
     * Compares two strings; null sorts first.
     */
    public static int strCompare(@Nullable String first, @Nullable String second, boolean ignoreCase) {
        if (first == null) {
            return second == null ? 0 : -1;
        }
        if (second == null) {
            return 1;
        }
        return ignoreCase ? first.compareToIgnoreCase(second) : first.compareTo(second);
    }

    public static boolean contain(@Nullable String str, @Nullable String part) {
        return str != null && part != null && str.contains(part);
    }

    public static boolean containIgnoreCase(@Nullable String str, @Nullable String part) {
        return str != null && part != null
                && str.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    /**
     * @return the string trimmed, or "" for null
     */
    @NonNull
    public static String trim(@Nullable String str) {
        return str == null ? EMPTY : str.trim();
    }

    /**
     * @return the string without any whitespace, or "" for null
     */
    @NonNull
    public static String removeEmpty(@Nullable String str) {
        return str == null ? EMPTY : str.replaceAll("\\s+", EMPTY);
    }

    /**
     * @return the string without space characters, or "" for null
     */
    @NonNull
    public static String removeSpaces(@Nullable String str) {
        return str == null ? EMPTY : str.replace(" ", EMPTY);
    }

    /**
     * Replaces the first occurrence of target (taken literally) in source.
     */
    public static String replaceFirst(@NonNull String target, @NonNull String replacement, @Nullable String source) {
        if (source == null) {
            return null;
        }
        return source.replaceFirst(Pattern.quote(target), Matcher.quoteReplacement(replacement));
    }

    /**
     * @return at most the first length characters (for logs), "" for null
     */
    @NonNull
    public static String subString(@Nullable String str, int length) {
        if (str == null) {
            return EMPTY;
        }
        return str.length() <= length ? str : str.substring(0, Math.max(length, 0));
    }

    /**
     * Cuts the string into pieces of at most size characters.
     */
    @NonNull
    public static String[] split(@Nullable String str, int size) {
        if (str == null || str.isEmpty()) {
            return new String[0];
        }
        if (size <= 0) {
            return new String[] {str};
        }
        List<String> parts = new ArrayList<>();
        for (int start = 0; start < str.length(); start += size) {
            parts.add(str.substring(start, Math.min(start + size, str.length())));
        }
        return parts.toArray(new String[0]);
    }

    /**
     * Joins the parts with the separator; null parts are skipped.
     */
    @NonNull
    public static String join(@Nullable String separator, @Nullable Iterable<?> parts) {
        StringBuilder builder = new StringBuilder();
        if (parts == null) {
            return EMPTY;
        }
        for (Object part : parts) {
            if (part == null) {
                continue;
            }
            if (builder.length() > 0 && separator != null) {
                builder.append(separator);
            }
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Joins the parts with the separator; null parts are skipped.
     */
    @NonNull
    public static String join(@Nullable String separator, @Nullable Object... parts) {
        if (parts == null) {
            return EMPTY;
        }
        List<Object> list = new ArrayList<>();
        for (Object part : parts) {
            list.add(part);
        }
        return join(separator, list);
    }

    public static int parseInt(@Nullable String str, int defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * @return the int value of the text, or defaultValue when it is not one or lies outside
     * [min, max]
     */
    public static int parseInt(@Nullable String str, int defaultValue, int min, int max) {
        int value = parseInt(str, defaultValue);
        return value < min || value > max ? defaultValue : value;
    }

    public static long parseLong(@Nullable String str, long defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float parseFloat(@Nullable String str, float defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double parseDouble(@Nullable String str, double defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * @return true unless the string is a number of at least 0
     */
    public static boolean isNotEffectiveNumeric(@Nullable String str) {
        if (isEmpty(str, true)) {
            return true;
        }
        try {
            return Double.parseDouble(str.trim()) < 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * @return a random UUID without dashes
     */
    @NonNull
    public static String generateUUID() {
        return UUID.randomUUID().toString().replace("-", EMPTY);
    }

    /**
     * @return upper-case hex of the bytes, "" for null
     */
    @NonNull
    public static String byte2hex(@Nullable byte[] bytes) {
        return bytes == null ? EMPTY : byte2hex(bytes, bytes.length);
    }

    /**
     * @return upper-case hex of the first length bytes
     */
    @NonNull
    public static String byte2hex(@Nullable byte[] bytes, int length) {
        if (bytes == null) {
            return EMPTY;
        }
        int count = Math.max(0, Math.min(length, bytes.length));
        StringBuilder builder = new StringBuilder(count * 2);
        for (int i = 0; i < count; i++) {
            builder.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0F]).append(HEX_DIGITS[bytes[i] & 0x0F]);
        }
        return builder.toString();
    }

    /**
     * @return the SHA-256 of the UTF-8 bytes as hex, "" for null or on failure
     */
    @NonNull
    public static String getSHA256String(@Nullable String str) {
        if (str == null) {
            return EMPTY;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return byte2hex(digest.digest(str.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "getSHA256String: no SHA-256");
            return EMPTY;
        }
    }

    /**
     * @return the Base64 (no wrap) of the UTF-8 bytes, "" for null
     */
    @NonNull
    public static String base64Encode(@Nullable String str) {
        if (str == null) {
            return EMPTY;
        }
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * @return the decoded UTF-8 text, "" for null or bad input
     */
    @NonNull
    public static String base64Decode(@Nullable String str) {
        if (isEmpty(str)) {
            return EMPTY;
        }
        try {
            return new String(Base64.decode(str, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "base64Decode: bad input");
            return EMPTY;
        }
    }

    /**
     * Escapes a value to be put inside a quoted JavaScript string argument.
     */
    @NonNull
    public static String filterJsParam(@Nullable String str) {
        if (str == null) {
            return EMPTY;
        }
        StringBuilder builder = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            switch (c) {
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\'':
                    builder.append("\\'");
                    break;
                case '"':
                    builder.append("\\\"");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '<':
                    builder.append("\\u003C");
                    break;
                case '>':
                    builder.append("\\u003E");
                    break;
                case '\u2028':
                    builder.append("\\u2028");
                    break;
                case '\u2029':
                    builder.append("\\u2029");
                    break;
                default:
                    builder.append(c);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * @return the part after the last '/', the whole path when there is none, "" for null
     */
    @NonNull
    public static String extractFileName(@Nullable String path) {
        if (path == null) {
            return EMPTY;
        }
        int index = path.lastIndexOf('/');
        return index < 0 ? path : path.substring(index + 1);
    }

    /**
     * @return the extension after the last '.' of the file name, "" when there is none
     */
    @NonNull
    public static String extractFileExt(@Nullable String path) {
        String name = extractFileName(path);
        int index = name.lastIndexOf('.');
        return index < 0 ? EMPTY : name.substring(index + 1);
    }

    /**
     * @return the path with its file extension replaced by ext (added when there is none)
     */
    public static String changeFileExt(@Nullable String path, @NonNull String ext) {
        if (path == null) {
            return null;
        }
        String name = extractFileName(path);
        int dot = name.lastIndexOf('.');
        String base = dot < 0 ? path : path.substring(0, path.length() - name.length() + dot);
        return base + "." + ext;
    }
}
