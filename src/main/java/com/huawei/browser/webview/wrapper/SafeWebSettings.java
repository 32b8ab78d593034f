/*
 * Applies one of several WebSettings security profiles to a HiSurf web view, chosen by SafeType.
 * applySafeSettings sends SAFE_TYPE_BASE to the base profile, SAFE_TYPE_SAFE to the safe profile,
 * and SAFE_TYPE_BASE_OVERSEA along with any other value, SAFE_TYPE_SAFE_LOCAL included, to the
 * oversea profile, which runs the base profile and then sets mixed content mode 2. Every profile
 * turns off file access and HTTP geolocation and passes enableJavaScript through. Only static
 * methods are used, and the constructor is private.
 */
package com.huawei.browser.webview.wrapper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.WebSettings;

/**
 * Custom Security WebSettings
 *
 */
public class SafeWebSettings {

    private static final String TAG = "SafeWebSettings";

    private SafeWebSettings() {
    }

    /**
     * apply the settings of the given security level to webSettings
     */
    public static void applySafeSettings(Context context, IHiSurfWebViewExtension extension,
            WebSettings webSettings, SafeType safeType, boolean enableJavaScript) {
        // safeType must not be null, because a switch on a null enum throws NullPointerException.
        switch (safeType) {
            case SAFE_TYPE_BASE:
                initBaseWebSettings(context, extension, webSettings, enableJavaScript);
                break;

            case SAFE_TYPE_BASE_OVERSEA:
                initBaseOverseaWebSettings(context, extension, webSettings, enableJavaScript);
                break;

            case SAFE_TYPE_SAFE:
                initSafeWebSettings(extension, webSettings, enableJavaScript);
                break;

            default:
                initBaseOverseaWebSettings(context, extension, webSettings, enableJavaScript);
                break;
        }
    }

    /**
     * disable file access
     */
    private static void disableFileAccess(WebSettings webSettings) {
        // Turns off all three file-URL access flags together, so no profile leaves a partial
        // file-access combination.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * disable geolocation for http
     */
    private static void disableHttpGeolocation(IHiSurfWebViewExtension extension,
            boolean disable) {
        Logger.i(TAG, "disableHttpGeolocation: " + disable);

        // The bundle holds the inverse of disable, so disable set to true sends
        // allowHttpGeolocation=false through HiSurf's setAllowHttpGeolocation misc method.
        Bundle bundle = new Bundle();
        bundle.putBoolean("allowHttpGeolocation", !disable);
        extension.invokeMiscMethod("setAllowHttpGeolocation", bundle);
    }

    private static void initBaseOverseaWebSettings(Context context,
            final IHiSurfWebViewExtension extension, WebSettings webSettings,
            boolean enableJavaScript) {
        Logger.i(TAG, "initBaseOverseaWebSettings");
        // The base profile must run first so that setMixedContentMode(2) below overrides its mode
        // 0; HTTP geolocation is therefore disabled twice.
        initBaseWebSettings(context, extension, webSettings, enableJavaScript);
        disableHttpGeolocation(extension, true);
        webSettings.setMixedContentMode(2);
    }

    private static void initBaseWebSettings(Context context,
            final IHiSurfWebViewExtension extension, WebSettings webSettings,
            boolean enableJavaScript) {
        Logger.i(TAG, "initBaseWebSettings");
        initBaseWebSettingsInner(context, webSettings, enableJavaScript);
        disableHttpGeolocation(extension, true);
        webSettings.setMixedContentMode(0);

        // Content access is turned off only in the base and oversea profiles; the inner method
        // leaves it unchanged.
        webSettings.setAllowContentAccess(false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private static void initBaseWebSettingsInner(Context context, WebSettings webSettings,
            boolean enableJavaScript) {
        Logger.i(TAG, "initBaseWebSettings inner");
        disableFileAccess(webSettings);
        webSettings.setSavePassword(false);
        // The base profiles allow geolocation in general while HTTP geolocation is off; the safe
        // profile turns geolocation off entirely.
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptEnabled(enableJavaScript);
        // Context is needed only here for the "appcache" directory, created in private mode 0, so
        // the safe profile takes no context and enables neither app cache nor database.
        webSettings.setAppCachePath(context.getDir("appcache", 0).getPath());
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private static void initSafeWebSettings(final IHiSurfWebViewExtension extension,
            WebSettings webSettings, boolean enableJavaScript) {
        Logger.i(TAG, "initSafeWebSettings");
        disableFileAccess(webSettings);
        disableHttpGeolocation(extension, true);
        // The safe profile uses mixed content mode 1, unlike 0 in the base profile and 2 in the
        // oversea profile.
        webSettings.setMixedContentMode(1);
        webSettings.setSavePassword(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setJavaScriptEnabled(enableJavaScript);
        webSettings.setAllowContentAccess(false);
    }

    /**
     * websettings with different security level
     */
    public enum SafeType {
        /**
         * In this mode, geolocation is OPEN if user set it open.
         */
        SAFE_TYPE_BASE,

        /**
         * Also the profile used for any type without its own case.
         */
        SAFE_TYPE_BASE_OVERSEA,

        /**
         * In this mode, geolocation is closed.
         */
        SAFE_TYPE_SAFE,

        /**
         * Has no case in applySafeSettings, so it falls to the default and gets the oversea
         * profile.
         */
        SAFE_TYPE_SAFE_LOCAL;
    }
}
