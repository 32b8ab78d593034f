/*
 * Null-tolerant string helpers, mainly for building log-safe masked forms of values and URLs.
 * maskValue sends input containing "://" to maskUrl and everything else to maskPath. Both keep at
 * most three leading characters of one segment and then append a fixed six-asterisk marker.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class StringUtils {
    /**
     * Returns "Tv" only when DeviceInfo reports a TV. It returns "" otherwise, including for a
     * null context.
     */
    public static String getDeviceType(Context context) {
        if (context == null) {
            return "";
        }
        if (com.huawei.hms.ads.tcf.util.DeviceInfo.getInstance(context).isTv()) {
            return "Tv";
        }
        return "";
    }

    /**
     * Null maps to null rather than to the text "null".
     */
    public static String asString(Object obj) {
        String answer = null;
        if (obj instanceof String) {
            answer = (String) obj;
        } else if (obj != null) {
            answer = String.valueOf(obj);
        }
        return answer;
    }

    public static void removeTrailingChar(StringBuilder targetBuilder, char charToRemove) {
        if (null == targetBuilder) {
            return;
        }
        // Removes one trailing occurrence only: "a,," with ',' becomes "a,".
        if (targetBuilder.length() > 0
                && targetBuilder.lastIndexOf(String.valueOf(charToRemove)) == targetBuilder.length() - 1) {
            targetBuilder.deleteCharAt(targetBuilder.length() - 1);
        }
    }

    /**
     * Whitespace-only strings count as blank.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEqualNotEmpty(String str1, String str2) {
        boolean equal = false;
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return false;
        }
        if (TextUtils.equals(str1, str2)) {
            equal = true;
        }
        return equal;
    }

    public static String escapeQuotes(String url) {
        if (url == null) {
            return null;
        }
        // Only double quotes are escaped, so a"b becomes a\"b. Existing backslashes are left as
        // they are.
        return url.replace("\"", "\\\"");
    }

    public static String maskString(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        int length = value.length();
        // Lengths 2 and 3 keep all but the last character, so "abc" becomes "ab******". A single
        // character is kept whole, so "x" becomes "x******".
        if (length <= 3) {
            result.append(length > 1 ? value.substring(0, length - 1) : value);
            result.append("******");
        } else {
            // count is length/5+1, capped at 3 for both ends. For "abcdefg" (length 7) count is 2,
            // giving "ab******fg". For length 4 count is 1, giving "a******d".
            int count = length / 5 + 1;
            String head = value.substring(0, Math.min(3, count));
            String tail = value.substring(length - Math.min(3, count));
            result.append(head);
            result.append("******");
            result.append(tail);
        }

        return result.toString();
    }

    public static String maskValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value.contains("://") ? maskUrl(value) : maskPath(value);
    }

    public static String toUpperCaseEn(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        return value.toUpperCase(Locale.ENGLISH);
    }

    /**
     * Blank input yields null, and so does text that is non-numeric or outside the int range. In
     * that case only the exception class is logged.
     */
    public static Integer toInteger(String value) {
        if (isBlank(value)) {
            return null;
        }

        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            Log.e("StringUtils","toInteger NumberFormatException:" + e.getClass().getSimpleName());
            return null;
        }
    }
    private static String maskUrl(String url) {
        StringBuilder sb = new StringBuilder();
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme != null) {
            sb.append(scheme).append("://");
        }
        String pathSegment = uri.getLastPathSegment();
        if (pathSegment == null) {
            pathSegment = uri.getHost();
        } else {
            sb.append("******").append('/');
        }
        if (pathSegment != null) {
            int length = pathSegment.length();
            if (length <= 3) {
                if (length > 1) {
                    sb.append(pathSegment, 0, length - 1);
                }
            } else {
                sb.append(pathSegment, 0, 3);
            }
        }
        sb.append("******");
        return sb.toString();
    }

    private static String maskPath(String path) {
        int lastIndex = path.lastIndexOf("/");
        // Keeps the text after the last slash unless that slash is the final character. So
        // "dir/file.txt" becomes "fil******", and "dir/" is masked whole as "dir******". Unlike
        // maskString, a single character becomes only "******".
        if (lastIndex >= 0 && lastIndex + 1 < path.length()) {
            path = path.substring(lastIndex + 1);
        }
        int length = path.length();
        if (length <= 3) {
            return length > 1 ? path.substring(0, length - 1) + "******" : "******";
        } else {
            return path.substring(0, 3) + "******";
        }
    }

}
