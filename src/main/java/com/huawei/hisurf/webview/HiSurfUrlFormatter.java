/*
 * A static facade over the engine helper for URL display formatting, fixup, input classification,
 * scope checks and origin lookups. Most methods first require the main looper and throw
 * IllegalStateException otherwise. They then return a neutral value (an empty string, false, null
 * or InputType.UNKNOWN) if engine init has not succeeded, and only after that delegate to the
 * helper. getDomainAndRegistry skips the thread check. The deprecated
 * formatUrlForSecurityDisplayOmitScheme returns an empty string without consulting the engine.
 */
package com.huawei.hisurf.webview;

import android.os.Looper;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.annotation.ApiVersion;

@Api
public final class HiSurfUrlFormatter {
    /**
     * The class has only static methods, so the private constructor prevents instantiation.
     */
    private HiSurfUrlFormatter() {
    }

    /**
     * The throws RuntimeException clause does not constrain callers; the exception actually thrown
     * on a wrong thread is IllegalStateException.
     */
    public static String formatUrlForDisplayOmitScheme(String urlString) throws RuntimeException {
        // Comparing loopers rejects every thread other than main, including a background thread
        // with no looper, where myLooper returns null.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("HiSurfUrlFormatter should be called on the UI thread");
        } else if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            // An empty string here means the engine is not ready, so callers cannot tell it apart
            // from an empty formatted result.
            return "";
        } else {
            return HiSurfWebEngineInitializer.getHelper().formatUrlForDisplayOmitScheme(urlString);
        }
    }

    public static String formatUrlForDisplayOmitHTTPScheme(String urlString) throws RuntimeException {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("HiSurfUrlFormatter should be called on the UI thread");
        } else if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            return "";
        } else {
            return HiSurfWebEngineInitializer.getHelper().formatUrlForDisplayOmitHTTPScheme(urlString);
        }
    }

    public static String formatUrlForSecurityDisplay(String urlString) throws RuntimeException {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("HiSurfUrlFormatter should be called on the UI thread");
        } else if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            return "";
        } else {
            return HiSurfWebEngineInitializer.getHelper().formatUrlForSecurityDisplay(urlString);
        }
    }

    /**
     * schemeDisplay is passed through unchecked. For example, 1 (OMIT_HTTP_AND_HTTPS) reaches the
     * helper as 1, and an out-of-range value such as 9 is forwarded just the same.
     */
    public static String formatUrlForSecurityDisplay(String urlString, int schemeDisplay) throws RuntimeException {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("HiSurfUrlFormatter should be called on the UI thread");
        } else if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            return "";
        } else {
            return HiSurfWebEngineInitializer.getHelper().formatUrlForSecurityDisplay(urlString, schemeDisplay);
        }
    }

    public static String fixupUrl(String urlString) throws RuntimeException {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("HiSurfUrlFormatter should be called on the UI thread");
        } else if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            return "";
        } else {
            return HiSurfWebEngineInitializer.getHelper().fixupUrl(urlString);
        }
    }

    public static String formatUrlForCopy(String urlString) throws RuntimeException {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("HiSurfUrlFormatter should be called on the UI thread");
        } else if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            return "";
        } else {
            return HiSurfWebEngineInitializer.getHelper().formatUrlForCopy(urlString);
        }
    }

    public static int parseInput(String urlString) throws RuntimeException {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("HiSurfUrlFormatter should be called on the UI thread");
        } else if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            // Returned while the engine is not ready.
            return InputType.UNKNOWN;
        } else {
            return HiSurfWebEngineInitializer.getHelper().parseInput(urlString);
        }
    }

    /**
     * Values for the schemeDisplay argument: 0 shows the scheme, 1 omits http and https, and 2
     * omits cryptographic.
     */
    @Api
    public static class SchemeDisplay {
        public static final int OMIT_CRYPTOGRAPHIC = 2;
        public static final int OMIT_HTTP_AND_HTTPS = 1;
        public static final int SHOW = 0;
    }

    /**
     * Results of parseInput. UNKNOWN is 3, not 0 as in the other constant sets, and 0 is INVLAID.
     */
    @Api
    public static class InputType {
        public static final int INVLAID = 0;
        public static final int QUERY = 2;
        public static final int UNKNOWN = 3;
        public static final int URL = 1;
    }

    /**
     * Returns an empty string on any thread and in any engine state.
     */
    @Deprecated
    public static String formatUrlForSecurityDisplayOmitScheme(String urlString) throws RuntimeException {
        return "";
    }

    @ApiVersion(5)
    public static boolean isUrlWithinScope(String url, String scope) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("HiSurfUrlFormatter should be called on the UI thread");
        } else if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            // false here covers an engine that is not ready as well as a URL outside the scope.
            return false;
        } else {
            return HiSurfWebEngineInitializer.getHelper().isUrlWithinScope(url, scope);
        }
    }

    /**
     * There is no main-thread check, so this can run on any thread; it returns null before engine
     * init has succeeded.
     */
    @ApiVersion(5)
    public static String getDomainAndRegistry(String url) throws RuntimeException {
        if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            return null;
        }
        return HiSurfWebEngineInitializer.getHelper().getDomainAndRegistry(url);
    }

    /**
     * The thread check comes first, so calling from the wrong thread throws even when the engine
     * is down.
     */
    public static boolean isValidForIntentFallbackNavigation(String url) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("HiSurfUrlFormatter should be called on the UI thread");
        } else if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            return false;
        } else {
            return HiSurfWebEngineInitializer.getHelper().isValidForIntentFallbackNavigation(url);
        }
    }

    @ApiVersion(9)
    public static String getOrigin(String url) throws RuntimeException {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("HiSurfUrlFormatter should be called on the UI thread");
        } else if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            // null means engine init has not succeeded.
            return null;
        } else {
            return HiSurfWebEngineInitializer.getHelper().getOrigin(url);
        }
    }
}
