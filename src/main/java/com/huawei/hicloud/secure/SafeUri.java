/*
 * Wraps an android.net.Uri so that reading its parts never throws to the caller. Each getter
 * delegates to the Uri, catches any exception, and logs it. It then returns null, an empty list,
 * or the caller's default. Detailed messages that include the key go to debug level, and a generic
 * message goes to error level. parse, buildUpon and toString delegate without any guard.
 */
package com.huawei.hicloud.secure;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class SafeUri {
    private final Uri uri;

    private SafeUri(Uri uri) {
        this.uri = uri;
    }

    public static SafeUri parse(String uriString) {
        // Uri.parse does not validate its input, so failures show up later in the guarded getters.
        return new SafeUri(Uri.parse(uriString));
    }

    public Uri.Builder buildUpon() {
        return uri.buildUpon();
    }

    private static final String TAG = "SafeUri";

    @Nullable
    public String getAuthority() {
        try {
            return uri.getAuthority();
        } catch (Exception e) {
            Logger.e(TAG, "getAuthority exception: " + e.getMessage());
            return null;
        }
    }

    public boolean getBooleanQueryParameter(String key, boolean defaultValue) {
        try {
            // Uri throws UnsupportedOperationException for non-hierarchical URIs such as mailto:
            // ones, and that case lands in the catch.
            return uri.getBooleanQueryParameter(key, defaultValue);
        } catch (Exception e) {
            Logger.d(TAG, "getBooleanQueryParameter(" + key + ")  catch Exception:" + e.getMessage());
            Logger.e(TAG, "getBooleanQueryParameter catch Exception");
        }
        return defaultValue;
    }

    public List<String> getPathSegments() {
        try {
            return uri.getPathSegments();
        } catch (Exception e) {
            Logger.e(TAG, "getPathSegments exception: " + e.getMessage());
            // An empty list instead of null, so callers can iterate without a null check.
            return Collections.emptyList();
        }
    }

    @Nullable
    public String getQueryParameter(String key) {
        // Passes null as the default, so a failed lookup returns null.
        return getQueryParameter(key, null);
    }

    @Nullable
    public Set<String> getQueryParameterNames() {
        try {
            return uri.getQueryParameterNames();
        } catch (Exception e) {
            Logger.d(TAG, "getQueryParameterNames catch Exception:" + e.getMessage());
            Logger.e(TAG, "getQueryParameterNames catch Exception");
        }
        // Null on failure, unlike getPathSegments, which returns an empty list.
        return null;
    }

    @Nullable
    public List<String> getQueryParameters(String key) {
        try {
            return uri.getQueryParameters(key);
        } catch (Exception e) {
            Logger.d(TAG, "getQueryParameters(" + key + ") catch Exception:" + e.getMessage());
            Logger.e(TAG, "getQueryParameters catch Exception");
            return null;
        }
    }

    @Nullable
    public String getScheme() {
        try {
            return uri.getScheme();
        } catch (Exception e) {
            Logger.e(TAG, "getScheme exception: " + e.getMessage());
            return null;
        }
    }

    @Override
    public String toString() {
        return uri.toString();
    }

    @Nullable
    public String getQueryParameter(String key, @Nullable String defaultValue) {
        try {
            // defaultValue is used only when this call throws; a key that is simply absent returns
            // whatever the Uri gives, usually null.
            return uri.getQueryParameter(key);
        } catch (Exception e) {
            Logger.d(TAG, "getQueryParameter(" + key + ") catch Exception:" + e.getMessage());
            Logger.e(TAG, "getQueryParameter catch Exception");
        }
        return defaultValue;
    }
}
