/*
 * Static helpers for Android `Uri` objects and URL strings. Most getters check for a null argument
 * and wrap the matching `Uri` accessor in a try/catch, so a failure is logged and turned into
 * null, -1, `defaultValue` or an empty collection instead of an exception. The query-editing
 * helpers parse the string with `SafeUri`, clear the query with `Uri.Builder` and append the kept
 * or new parameters again. Host lookup for a `Uri` goes through its string form. The class holds
 * no mutable state, only constants.
 */
package com.huawei.hicloud.framework.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.secure.SafeUri;
import com.huawei.secure.android.common.webview.UriUtil;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class UriUtils {
    /**
     * Matches only the full eight-group form with no `::` shortening: "fe80:0:0:0:0:0:0:1"
     * matches, but "::1" does not, because exactly seven "group:" pieces must come before a final
     * group.
     */
    public static final String IP_6 = "^([\\da-fA-F]{1,4}:){7}[\\da-fA-F]{1,4}$";
    private static final String TAG = "UriUtils";
    private static final int HTTPS_PREFIX_LENGTH = 8;
    private static final int HTTP_PREFIX_LENGTH = 7;

    /**
     * The name check is exact and case-sensitive through `Set.contains`. A null name set from
     * `SafeUri` counts as "not present".
     */
    public static boolean containsParams(@NonNull String url, @NonNull String param) {
        SafeUri uri = SafeUri.parse(url);
        Set<String> names = uri.getQueryParameterNames();
        if (names == null) {
            return false;
        }
        return names.contains(param);
    }

    @Nullable
    public static String getAuthority(Uri uri) {
        if (uri == null) {
            return null;
        }

        // Android's query accessors throw `UnsupportedOperationException` on opaque URIs such as
        // "mailto:a@b". The catch here and in the getters below turns any such failure into a log
        // entry plus the fallback value.
        try {
            return uri.getAuthority();
        } catch (Exception e) {
            Logger.e(TAG, "getAuthority exception: " + e.getMessage());
        }
        return null;
    }

    /**
     * Returns `defaultValue` in three cases: a null uri, a null key, or an exception from the
     * accessor.
     */
    public static boolean getBooleanQueryParameter(Uri uri, String key, boolean defaultValue) {
        if (uri == null || key == null) {
            return defaultValue;
        }

        try {
            return uri.getBooleanQueryParameter(key, defaultValue);
        } catch (Exception e) {
            Logger.e(TAG, "getBooleanQueryParameter exception: " + e.getMessage());
        }
        return defaultValue;
    }

    @Nullable
    public static String getEncodedAuthority(Uri uri) {
        if (uri == null) {
            return null;
        }

        try {
            return uri.getEncodedAuthority();
        } catch (Exception e) {
            Logger.e(TAG, "getEncodedAuthority exception: " + e.getMessage());
        }
        return null;
    }

    @Nullable
    public static String getEncodedFragment(Uri uri) {
        if (uri == null) {
            return null;
        }

        try {
            return uri.getEncodedFragment();
        } catch (Exception e) {
            Logger.e(TAG, "getEncodedFragment exception: " + e.getMessage());
        }
        return null;
    }

    @Nullable
    public static String getEncodedPath(Uri uri) {
        if (uri == null) {
            return null;
        }

        try {
            return uri.getEncodedPath();
        } catch (Exception e) {
            Logger.e(TAG, "getEncodedPath exception: " + e.getMessage());
        }
        return null;
    }

    @Nullable
    public static String getEncodedQuery(Uri uri) {
        if (uri == null) {
            return null;
        }

        try {
            return uri.getEncodedQuery();
        } catch (Exception e) {
            Logger.e(TAG, "getEncodedQuery exception: " + e.getMessage());
        }
        return null;
    }

    @Nullable
    public static String getEncodedSchemeSpecificPart(Uri uri) {
        if (uri == null) {
            return null;
        }

        try {
            return uri.getEncodedSchemeSpecificPart();
        } catch (Exception e) {
            Logger.e(TAG, "getEncodedSchemeSpecificPart exception: " + e.getMessage());
        }
        return null;
    }

    @Nullable
    public static String getEncodedUserInfo(Uri uri) {
        if (uri == null) {
            return null;
        }

        try {
            return uri.getEncodedUserInfo();
        } catch (Exception e) {
            Logger.e(TAG, "getEncodedUserInfo exception: " + e.getMessage());
        }
        return null;
    }

    @Nullable
    public static String getFragment(Uri uri) {
        if (uri == null) {
            return null;
        }

        try {
            return uri.getFragment();
        } catch (Exception e) {
            Logger.e(TAG, "getFragment exception: " + e.getMessage());
        }
        return null;
    }

    @Nullable
    public static String getHost(Uri uri) {
        // Uses the string-based `getHost` instead of `uri.getHost()`, so the result follows that
        // method's network versus non-network branches.
        return uri == null ? null : getHost(uri.toString());
    }

    @Nullable
    public static String getLastPathSegment(Uri uri) {
        if (uri == null) {
            return null;
        }

        try {
            return uri.getLastPathSegment();
        } catch (Exception e) {
            Logger.e(TAG, "getLastPathSegment exception: " + e.getMessage());
        }
        return null;
    }

    @Nullable
    public static String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }

        try {
            return uri.getPath();
        } catch (Exception e) {
            Logger.e(TAG, "getPath exception: " + e.getMessage());
        }
        return null;
    }

    /**
     * The fallback is the immutable `Collections.emptyList()`, so callers must not add to the list
     * returned for a null uri or a failure.
     */
    public static List<String> getPathSegments(Uri uri) {
        if (uri == null) {
            return Collections.emptyList();
        }

        try {
            return uri.getPathSegments();
        } catch (Exception e) {
            Logger.e(TAG, "getPathSegments exception: " + e.getMessage());
        }
        return Collections.emptyList();
    }

    /**
     * -1 is also what `Uri.getPort` returns when there is no port. Callers therefore cannot tell a
     * missing port from a null or failing uri.
     */
    public static int getPort(Uri uri) {
        if (uri == null) {
            return -1;
        }

        try {
            return uri.getPort();
        } catch (Exception e) {
            Logger.e(TAG, "getPort exception: " + e.getMessage());
        }
        return -1;
    }

    @Nullable
    public static String getQuery(Uri uri) {
        if (uri == null) {
            return null;
        }

        try {
            return uri.getQuery();
        } catch (Exception e) {
            Logger.e(TAG, "getQuery exception: " + e.getMessage());
        }
        return null;
    }

    @Nullable
    public static String getQueryParameter(Uri uri, String key) {
        if (uri == null || key == null) {
            return null;
        }

        try {
            return uri.getQueryParameter(key);
        } catch (Exception e) {
            Logger.e(TAG, "getQueryParameter exception: " + e.getMessage());
        }
        return null;
    }

    /**
     * On a null uri or a failure this returns the immutable `Collections.emptySet()`.
     */
    public static Set<String> getQueryParameterNames(Uri uri) {
        if (uri == null) {
            return Collections.emptySet();
        }

        try {
            return uri.getQueryParameterNames();
        } catch (Exception e) {
            Logger.e(TAG, "getQueryParameterNames exception: " + e.getMessage());
        }
        return Collections.emptySet();
    }

    public static List<String> getQueryParameters(Uri uri, String key) {
        if (uri == null || key == null) {
            return Collections.emptyList();
        }

        try {
            return uri.getQueryParameters(key);
        } catch (Exception e) {
            Logger.e(TAG, "getQueryParameters exception: " + e.getMessage());
        }
        return Collections.emptyList();
    }

    @Nullable
    public static String getScheme(Uri uri) {
        if (uri == null) {
            return null;
        }

        try {
            return uri.getScheme();
        } catch (Exception e) {
            Logger.e(TAG, "getScheme exception: " + e.getMessage());
        }
        return null;
    }

    @Nullable
    public static String getSchemeAndSpecificPart(Uri uri) {
        if (uri == null) {
            return null;
        }

        try {
            Uri.Builder builder = new Uri.Builder();
            return builder.scheme(uri.getScheme())
                    .encodedOpaquePart(uri.getEncodedSchemeSpecificPart())
                    .build()
                    .toString();
        } catch (Exception e) {
            Logger.e(TAG, "getSchemeAndSpecificPart exception: " + e.getMessage());
        }
        return null;
    }

    @Nullable
    public static String getSchemeSpecificPart(Uri uri) {
        if (uri == null) {
            return null;
        }

        try {
            return uri.getSchemeSpecificPart();
        } catch (Exception e) {
            Logger.e(TAG, "getSchemeSpecificPart exception: " + e.getMessage());
        }
        return null;
    }

    @Nullable
    public static String getUrlRemoveScheme(@Nullable String url) {
        if (url != null && (!StringUtils.isEmpty(url))) {
            if (URLUtil.isHttpUrl(url)) {
                url = url.substring(HTTP_PREFIX_LENGTH);
            } else if (URLUtil.isHttpsUrl(url)) {
                url = url.substring(HTTPS_PREFIX_LENGTH);
            }
        }
        return url;
    }

    @Nullable
    public static String getUserInfo(Uri uri) {
        if (uri == null) {
            return null;
        }

        try {
            return uri.getUserInfo();
        } catch (Exception e) {
            Logger.e(TAG, "getUserInfo exception: " + e.getMessage());
        }
        return null;
    }

    /**
     * Rebuilds the query name by name, and each name keeps only its first value from
     * `getQueryParameter`. So "?a=1&a=2&b=3" with key "b" and value "9" becomes "?a=1&b=9". The
     * key match is case-sensitive. If the key is absent, it is appended after all existing
     * parameters. A null name set returns the input unchanged.
     */
    public static String insertOrReplaceUriParameter(String url, String key, String value) {
        SafeUri uri = SafeUri.parse(url);
        Set<String> keyRes = uri.getQueryParameterNames();
        if (keyRes == null) {
            return url;
        }

        // The query is cleared first so that each appended pair replaces the old one rather than
        // duplicating it. Appending also re-encodes the values.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        boolean replaceFlag = false;
        for (String name : keyRes) {
            if (name.equals(key)) {
                builder.appendQueryParameter(name, value);
                replaceFlag = true;
                Logger.d(TAG, "replace query parameter with " + value);
            } else {
                builder.appendQueryParameter(name, uri.getQueryParameter(name));
            }
        }
        if (!replaceFlag) {
            builder.appendQueryParameter(key, value);
            Logger.d(TAG, "insert query parameter " + value);
        }

        return builder.toString();
    }

    /**
     * The IPv6 pattern is compiled again on each call. A domain is accepted if Android's
     * `Patterns.WEB_URL` matches the whole string, for example "example.com", or if the full-form
     * IPv6 pattern above matches.
     */
    public static boolean isValidDomain(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        Pattern ip6Pattern = Pattern.compile(IP_6);
        return Patterns.WEB_URL.matcher(domain).matches()
                || ip6Pattern.matcher(domain).matches();
    }

    /**
     * Unlike `containsParams`, the name comparison here ignores case, so removing "ID" also drops
     * "id". As in `insertOrReplaceUriParameter`, every kept name keeps only its first value. With
     * no `params`, the query is just rebuilt.
     */
    public static String removeParameter(@NonNull String url, @NonNull String... params) {
        SafeUri uri = SafeUri.parse(url);
        Set<String> queryKeys = uri.getQueryParameterNames();
        if (queryKeys == null) {
            return url;
        }
        Uri.Builder builder = uri.buildUpon().clearQuery();

        for (String key : queryKeys) {
            boolean paramNeedDelete = false;
            for (String paramToDelete : params) {
                if (paramToDelete.equalsIgnoreCase(key)) {
                    paramNeedDelete = true;
                    break;
                }
            }
            if (paramNeedDelete) {
                continue;
            }
            builder.appendQueryParameter(key, uri.getQueryParameter(key));
        }
        return builder.toString();
    }

    /**
     * Only replaces a key that already has a value. When `getQueryParameter` returns null, the uri
     * comes back unchanged instead of gaining a new parameter. Any null argument also returns the
     * input.
     */
    public static String replaceParameter(String uri, String key, String value) {
        if (uri == null || key == null || value == null) {
            return uri;
        }
        SafeUri safeUri = SafeUri.parse(uri);
        String replaceValue = safeUri.getQueryParameter(key);
        if (replaceValue == null) {
            return uri;
        }

        uri = insertOrReplaceUriParameter(uri, key, value);
        return uri;
    }

    public static @Nullable
    String getHost(String uri) {
        if (StringUtils.isEmpty(uri)) {
            return null;
        }
        // For URLs that `URLUtil.isNetworkUrl` accepts (http and https), the host comes from
        // `UriUtil.getHostByURI`. Every other string is parsed with the java.net classes below.
        if (URLUtil.isNetworkUrl(uri)) {
            return UriUtil.getHostByURI(uri);
        } else {
            try {
                if (uri.contains("{") || uri.contains("}")
                        || uri.contains("[") || uri.contains("]")) {
                    uri = uri.replaceAll("[\\\\#]", "/");
                    URL getUrl = new URL(uri);
                    return getUrl.getHost();
                }
                // `URI.getHost` can itself return null, for example for an opaque URI or a host
                // the parser cannot read as a server name.
                URI getUrl = new URI(uri);
                return getUrl.getHost();
            } catch (URISyntaxException e) {
                Logger.e(TAG, "getHost error : " + e.getMessage());
            } catch (MalformedURLException ex) {
                Logger.e(TAG, "getHost error MalformedURLException : " + ex.getMessage());
            } catch (Exception e) {
                Logger.e(TAG, "getHost Exception : " + e.getMessage());
            }
            return null;
        }
    }
}
