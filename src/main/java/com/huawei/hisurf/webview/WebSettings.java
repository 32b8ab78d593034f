/*
 * Declares every setting a WebView exposes as abstract get/set pairs, so the engine and the
 * platform fallback can each supply their own implementation behind one type. The nested enums
 * mirror the platform enums constant for constant, which lets an adapter convert between them by
 * name. The static getDefaultUserAgent needs no instance and picks its source from the engine's
 * initialization state at the moment of the call. setForceDark is the one concrete setter and does
 * nothing unless a subclass overrides it.
 */
package com.huawei.hisurf.webview;

import android.content.Context;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * A WebView's settings. WebView.getSettings returns the engine's settings, or on the system
 * WebView an adapter over the platform settings.
 */
@Api
public abstract class WebSettings {
    /**
     * Constant names must stay identical to android.webkit.WebSettings.LayoutAlgorithm, because
     * WebSettingsAdapter converts with valueOf(name()); a constant without a platform twin would
     * make that conversion throw IllegalArgumentException.
     */
    public enum LayoutAlgorithm {
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS, TEXT_AUTOSIZING
    }

    /**
     * Same name-matching rule as LayoutAlgorithm: FAR, MEDIUM and CLOSE map one to one onto the
     * platform ZoomDensity.
     */
    public enum ZoomDensity {
        FAR, MEDIUM, CLOSE
    }

    /**
     * Matched by name to the platform PluginState in both directions, so ON_DEMAND becomes the
     * platform's ON_DEMAND and back again.
     */
    public enum PluginState {
        ON, ON_DEMAND, OFF
    }

    /**
     * Only ever written: the class declares setRenderPriority but no getter. The names must still
     * match the platform RenderPriority for the adapter's conversion.
     */
    public enum RenderPriority {
        NORMAL, HIGH, LOW
    }

    /**
     * The engine's default user agent once the engine is up, otherwise the platform's.
     */
    public static String getDefaultUserAgent(Context context) {
        // Checked on every call rather than cached, so a call made before engine startup finishes
        // and one made after it can return different strings.
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            // Engine path: the initializer's helper supplies the engine's user agent for this
            // context.
            return HiSurfWebEngineInitializer.getHelper().getDefaultUserAgent(context);
        }
        // Fallback while the engine is not initialized, or its initialization failed: the platform
        // WebView's default user agent.
        return android.webkit.WebSettings.getDefaultUserAgent(context);
    }

    public abstract void setNavDump(boolean flag);

    public abstract boolean getNavDump();

    public abstract void setSupportZoom(boolean flag);

    public abstract boolean supportZoom();

    public abstract void setMediaPlaybackRequiresUserGesture(boolean flag);

    public abstract boolean getMediaPlaybackRequiresUserGesture();

    public abstract void setBuiltInZoomControls(boolean flag);

    public abstract boolean getBuiltInZoomControls();

    public abstract void setDisplayZoomControls(boolean flag);

    public abstract boolean getDisplayZoomControls();

    public abstract void setAllowFileAccess(boolean flag);

    public abstract boolean getAllowFileAccess();

    public abstract void setAllowContentAccess(boolean flag);

    public abstract boolean getAllowContentAccess();

    public abstract void setLoadWithOverviewMode(boolean flag);

    public abstract boolean getLoadWithOverviewMode();

    public abstract void setEnableSmoothTransition(boolean flag);

    public abstract boolean enableSmoothTransition();

    public abstract void setUseWebViewBackgroundForOverscrollBackground(boolean flag);

    public abstract boolean getUseWebViewBackgroundForOverscrollBackground();

    public abstract void setSaveFormData(boolean flag);

    public abstract boolean getSaveFormData();

    public abstract void setSavePassword(boolean flag);

    public abstract boolean getSavePassword();

    /**
     * Plain int handed to the implementation as is. On the platform adapter it is a percentage,
     * with 100 meaning unscaled text.
     */
    public abstract void setTextZoom(int value);

    public abstract int getTextZoom();

    public abstract void setAcceptThirdPartyCookies(boolean flag);

    public abstract boolean getAcceptThirdPartyCookies();

    public abstract void setDefaultZoom(ZoomDensity value);

    public abstract ZoomDensity getDefaultZoom();

    public abstract void setLightTouchEnabled(boolean flag);

    public abstract boolean getLightTouchEnabled();

    /**
     * Integer user agent code, separate from the string set through setUserAgentString; the
     * adapter forwards it unchanged.
     */
    public abstract void setUserAgent(int value);

    public abstract int getUserAgent();

    public abstract void setUseWideViewPort(boolean flag);

    public abstract boolean getUseWideViewPort();

    public abstract void setSupportMultipleWindows(boolean flag);

    public abstract boolean supportMultipleWindows();

    public abstract void setLayoutAlgorithm(LayoutAlgorithm value);

    public abstract LayoutAlgorithm getLayoutAlgorithm();

    public abstract void setStandardFontFamily(String value);

    public abstract String getStandardFontFamily();

    public abstract void setFixedFontFamily(String value);

    public abstract String getFixedFontFamily();

    public abstract void setSansSerifFontFamily(String value);

    public abstract String getSansSerifFontFamily();

    public abstract void setSerifFontFamily(String value);

    public abstract String getSerifFontFamily();

    public abstract void setCursiveFontFamily(String value);

    public abstract String getCursiveFontFamily();

    public abstract void setFantasyFontFamily(String value);

    public abstract String getFantasyFontFamily();

    /**
     * Font sizes are plain ints with no range check at this level; any bounds belong to the
     * implementation.
     */
    public abstract void setMinimumFontSize(int value);

    public abstract int getMinimumFontSize();

    public abstract void setMinimumLogicalFontSize(int value);

    public abstract int getMinimumLogicalFontSize();

    public abstract void setDefaultFontSize(int value);

    public abstract int getDefaultFontSize();

    public abstract void setDefaultFixedFontSize(int value);

    public abstract int getDefaultFixedFontSize();

    public abstract void setLoadsImagesAutomatically(boolean flag);

    public abstract boolean getLoadsImagesAutomatically();

    public abstract void setBlockNetworkImage(boolean flag);

    public abstract boolean getBlockNetworkImage();

    public abstract void setBlockNetworkLoads(boolean flag);

    public abstract boolean getBlockNetworkLoads();

    /**
     * The getter for this flag is declared further down with the other getters. Some settings in
     * this block have setters only: the geolocation database path and all three app cache values.
     */
    public abstract void setJavaScriptEnabled(boolean flag);

    public abstract void setAllowUniversalAccessFromFileURLs(boolean flag);

    public abstract void setAllowFileAccessFromFileURLs(boolean flag);

    public abstract void setPluginsEnabled(boolean flag);

    public abstract void setPluginState(PluginState value);

    public abstract void setDatabasePath(String value);

    public abstract void setGeolocationDatabasePath(String value);

    /**
     * App cache settings are write-only here, with no getter for enabled, path or maximum size, so
     * callers must track the values they set.
     */
    public abstract void setAppCacheEnabled(boolean flag);

    public abstract void setAppCachePath(String value);

    public abstract void setAppCacheMaxSize(long value);

    public abstract void setDatabaseEnabled(boolean flag);

    public abstract void setDomStorageEnabled(boolean flag);

    public abstract boolean getDomStorageEnabled();

    public abstract String getDatabasePath();

    public abstract boolean getDatabaseEnabled();

    /**
     * Also write-only; no getGeolocationEnabled exists.
     */
    public abstract void setGeolocationEnabled(boolean flag);

    public abstract boolean getJavaScriptEnabled();

    public abstract boolean getAllowUniversalAccessFromFileURLs();

    public abstract boolean getAllowFileAccessFromFileURLs();

    public abstract boolean getPluginsEnabled();

    public abstract PluginState getPluginState();

    public abstract void setJavaScriptCanOpenWindowsAutomatically(boolean flag);

    public abstract boolean getJavaScriptCanOpenWindowsAutomatically();

    public abstract void setDefaultTextEncodingName(String value);

    public abstract String getDefaultTextEncodingName();

    public abstract void setUserAgentString(String value);

    public abstract String getUserAgentString();

    public abstract void setNeedInitialFocus(boolean flag);

    public abstract void setRenderPriority(RenderPriority value);

    /**
     * Takes an int code rather than an enum. The adapter hands it to the platform unmapped, so the
     * platform's LOAD_* constants are the values that apply.
     */
    public abstract void setCacheMode(int value);

    public abstract int getCacheMode();

    /**
     * Also an unmapped int; the platform's MIXED_CONTENT_* constants are the values that apply.
     */
    public abstract void setMixedContentMode(int value);

    public abstract int getMixedContentMode();

    public abstract void setVideoOverlayForEmbeddedEncryptedVideoEnabled(boolean flag);

    public abstract boolean getVideoOverlayForEmbeddedEncryptedVideoEnabled();

    public abstract void setOffscreenPreRaster(boolean flag);

    public abstract boolean getOffscreenPreRaster();

    /**
     * An int forwarded unmapped; on the platform it is a set of MENU_ITEM_* flags combined with
     * bitwise OR.
     */
    public abstract void setDisabledActionModeMenuItems(int value);

    public abstract int getDisabledActionModeMenuItems();

    /**
     * Sets how the page is darkened in night mode (the platform's FORCE_DARK_* values). Settings
     * that cannot darken ignore it.
     */
    public void setForceDark(int forceDark) {
    }
}
