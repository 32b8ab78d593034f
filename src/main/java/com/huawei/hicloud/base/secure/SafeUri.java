/*
 * Wraps android.net.Uri so that query lookups do not throw. parse builds the wrapped Uri from a
 * string. Authority, scheme and path segments come from UriUtils helpers. The query methods call
 * Uri directly inside try blocks; on any Exception they log at debug level with the key and
 * message, log at error level without them, and then return the default or null. The wrapped Uri
 * is final, and buildUpon gives out a builder seeded from it.
 */
package com.huawei.hicloud.base.secure;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.UriUtils;

import java.util.List;
import java.util.Set;

/**
 * a safe android.net.Uri.
 */

public final class SafeUri {

    private static final String TAG = "SafeUri";

    private final Uri uri;

    private SafeUri(Uri uri) {
        this.uri = uri;
    }

    public static SafeUri parse(String uriString) {
        // Unlike the query getters, this call has no try, so anything Uri.parse throws reaches the
        // caller.
        return new SafeUri(Uri.parse(uriString));
    }

    public Uri.Builder buildUpon() {
        return uri.buildUpon();
    }

    @Nullable
    public String getAuthority() {
        return UriUtils.getAuthority(uri);
    }

    public boolean getBooleanQueryParameter(String key, boolean defaultValue) {
        boolean result;
        try {
            result = uri.getBooleanQueryParameter(key, defaultValue);
        } catch (Exception e) {
            // Only the debug line carries the key and exception text; the error line is generic.
            Logger.d(TAG, "getBooleanQueryParameter(" + key + ")  catch Exception:" + e.getMessage());
            Logger.e(TAG, "getBooleanQueryParameter catch Exception");
            result = defaultValue;
        }
        return result;
    }

    public List<String> getPathSegments() {
        return UriUtils.getPathSegments(uri);
    }

    @Nullable
    public String getQueryParameter(String key) {
        // Passes a null default, so a missing key and a failed lookup both give null.
        return getQueryParameter(key, null);
    }

    @Nullable
    public Set<String> getQueryParameterNames() {
        Set<String> result;
        try {
            result = uri.getQueryParameterNames();
        } catch (Exception e) {
            // Uri throws UnsupportedOperationException for an opaque URI such as "mailto:x", which
            // ends here as null, while a hierarchical URI without a query yields an empty set.
            result = null;
            Logger.d(TAG, "getQueryParameterNames catch Exception:" + e.getMessage());
            Logger.e(TAG, "getQueryParameterNames catch Exception");
        }
        return result;
    }

    @Nullable
    public List<String> getQueryParameters(String key) {
        List<String> result;
        try {
            result = uri.getQueryParameters(key);
        } catch (Exception e) {
            result = null;
            Logger.d(TAG, "getQueryParameters(" + key + ") catch Exception:" + e.getMessage());
            Logger.e(TAG, "getQueryParameters catch Exception");
        }
        return result;
    }

    @Nullable
    public String getScheme() {
        return UriUtils.getScheme(uri);
    }

    @Nullable
    public String getQueryParameter(String key, @Nullable String defaultValue) {
        String result;
        try {
            result = uri.getQueryParameter(key);
        } catch (Exception e) {
            result = defaultValue;
            Logger.d(TAG, "getQueryParameter(" + key + ") catch Exception:" + e.getMessage());
            Logger.e(TAG, "getQueryParameter catch Exception");
        }
        return result;
    }
}
