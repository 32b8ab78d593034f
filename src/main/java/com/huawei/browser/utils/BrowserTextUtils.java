package com.huawei.browser.utils;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * BrowserTextUtils
 */
public class BrowserTextUtils {
    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";
    private static final String PATH_SEPARATOR = "/";
    private static final int HTTP_PREFIX_LENGTH = HTTP_PREFIX.length();
    private static final String ELLIPSIS_SUFFIX = "/...";

    private static final Pattern ALPHANUMERIC_PATTERN = Pattern.compile("^[0-9a-zA-Z_.]+$");

    /**
     * @param str1 str1
     * @param str2 str2
     * @return whether both are equal ignoring case, or both null
     */
    public static boolean equalsIgnoreCaseNullSafe(@Nullable String str1, @Nullable String str2) {
        if (str1 == null) {
            return str2 == null;
        }
        return str1.equalsIgnoreCase(str2);
    }

    /**
     * "%d" with a locale can render locale-specific digits; callers pass Locale.ENGLISH where
     * ASCII digits are needed.
     */
    private static String formatNumber(Locale locale, long value) {
        return String.format(locale, "%d", value);
    }

    /**
     * mask the middle data
     *
     * @param text string
     * @return string
     */
    public static String maskMiddle(String text) {
        // Text of 11 or fewer characters gives "". Otherwise characters 5 to 10 become six
        // asterisks, so the length is kept: "abcdefghijklm" becomes "abcde******lm".
        if (!StringUtils.isNotEmpty(text) || text.length() <= 11) {
            return "";
        }
        return text.substring(0, 5) + "******" + text.substring(11);
    }

    public static String abbreviateUrl(String url) {
        if (url.startsWith(HTTPS_PREFIX)) {
            return url;
        }

        if (url.startsWith(HTTP_PREFIX) && url.lastIndexOf(PATH_SEPARATOR) >= HTTP_PREFIX_LENGTH) {
            url = url.substring(HTTP_PREFIX_LENGTH, url.lastIndexOf(PATH_SEPARATOR));
            url += ELLIPSIS_SUFFIX;
        }
        return url;
    }

    /**
     * Returns the string of id.
     *
     * @param stringName string id
     * @return string
     */
    public static String getStringById(int stringName) {
        return ResUtils.getString(AppContextHolder.getAppContext(), stringName);
    }

    /**
     * Returns the formatted string with args of id.
     *
     * @param resId      string id
     * @param formatArgs Format args
     * @return string
     */
    public static String getFormattedString(int resId, Object... formatArgs) {
        return ResUtils.getString(AppContextHolder.getAppContext(), resId, formatArgs);
    }

    /**
     * Collapse all consecutive whitespace in the specified text into single space, and trim the text.
     *
     * @param str the string to be operated on.
     * @return The string whose continuous white space or irregular white space is replaced by
     * a single space and remove surrounding whitespace
     */
    @NonNull
    public static String collapseWhitespace(@Nullable String str) {
        // Example: "  a \t\n b  " becomes "a b"; each run of whitespace becomes one space.
        if (str == null || StringUtils.isEmpty(str)) {
            return "";
        }
        str = StringUtils.trim(str);
        StringBuilder result = new StringBuilder();
        boolean lastCharIsWhitespace = false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (Character.isWhitespace(c)) {
                if (!lastCharIsWhitespace) {
                    lastCharIsWhitespace = true;
                    result.append(' ');
                }
            } else {
                lastCharIsWhitespace = false;
                result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * Returns whether the provided URL is for an HTTP(S) resource.
     *
     * @param url the resource url string
     * @return {@code true} if it is http or https url, otherwise, return {@code false}.
     */
    public static boolean isHttpUrl(@NonNull String url) {
        String scheme = UriUtils.getScheme(Uri.parse(url));
        return "http".equals(scheme)
                || "https".equals(scheme);
    }

    /**
     * Judge whether the string consists only of letters, digits, underscores and dots
     *
     * @param str 需要判断的字符串
     * @return boolean
     */
    public static boolean isAlphanumeric(String str) {
        // The pattern needs at least one character, so "" does not match. Dots and underscores are
        // accepted.
        return ALPHANUMERIC_PATTERN.matcher(str).matches();
    }

    /**
     * @param context context
     * @param totalNum the total num
     * @return formatted count
     */
    @NonNull
    public static String formatCount(Context context, long totalNum) {
        // Chinese locales group by 10^4 and 10^8, truncating: 123456 gives "12" with the 10^4
        // unit, and 9999 stays "9999".
        if (RtlUtils.isChineseSimplifiedOrTraditional()) {
            if (totalNum < 10000L) {
                return formatNumber(Locale.getDefault(), totalNum);
            } else if (totalNum < 100000000L) {
                String remain = String.valueOf(totalNum / 10000L);
                return ResUtils.getDecimalQuantityString(
                        context, R.plurals.feedskit_new_heat_unit_million, remain);
            } else {
                String remain = String.valueOf(totalNum / 100000000L);
                return ResUtils.getDecimalQuantityString(
                        context, R.plurals.feedskit_new_heat_unit_billion, remain);
            }
        }

        String origin;
        // Other locales truncate to K or M: 1500 gives "1K" and 2500000 gives "2M". Negative
        // values fall into the first branch unchanged.
        if (totalNum < 1000) {
            origin = formatNumber(Locale.ENGLISH, totalNum);
        } else if (totalNum < 1000000) {
            origin = formatNumber(Locale.ENGLISH, totalNum / 1000) + "K";
        } else {
            origin = formatNumber(Locale.ENGLISH, totalNum / 1000000) + "M";
        }

        return origin;
    }

    /**
     * Return the origin of a URL.
     *
     * @param url URL
     * @return an origin
     */
    public static String getOrigin(@NonNull String url) {
        Uri uri = Uri.parse(url);
        return UriUtils.getScheme(uri)
                + "://"
                + (UriUtil.getHostByURI(url) != null ? UriUtil.getHostByURI(url) : "")
                + (UriUtils.getPort(uri) != -1 ? ":" + UriUtils.getPort(uri) : "");
    }

    /**
     * Convert all uppercase characters in a String to lowercase according to rules.
     *
     * @param target source string
     * @return lower case string
     */
    @Nullable
    public static String toLowerCase(String target) {
        if (target == null) {
            return null;
        }
        // Locale.US keeps the mapping independent of the device locale, for example the Turkish
        // dotless i.
        return target.toLowerCase(Locale.US);
    }

    /**
     * Returns the text, or "" when it is null.
     *
     * @param text string
     * @return the text or ""
     */
    public static String nullToEmpty(@Nullable String text) {
        return text == null ? "" : text;
    }
}
