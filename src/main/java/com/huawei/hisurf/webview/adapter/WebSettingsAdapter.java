/*
 * Implements the SDK settings for the system WebView by forwarding each call to one platform
 * WebSettings object. Booleans, ints, longs and strings pass straight through. The four enums are
 * converted with valueOf(name()), which relies on the SDK enums keeping the platform's constant
 * names. The adapter keeps no values of its own, so getters report the platform's current state,
 * including changes made on the platform object directly. setForceDark replaces the base class's
 * no-op, so force-dark calls take effect here.
 */
package com.huawei.hisurf.webview.adapter;

import com.huawei.hisurf.webview.WebSettings;

/**
 * Presents the platform WebView's settings as the SDK's WebSettings. Every call goes to the
 * platform settings; the enum values convert by constant name.
 */
public final class WebSettingsAdapter extends WebSettings {
    /**
     * Holds every setting. Being final, it binds the adapter to one platform settings object for
     * the adapter's whole lifetime.
     */
    private final android.webkit.WebSettings platformSettings;

    /**
     * Takes the settings of the platform WebView being adapted. The argument is stored without a
     * null check, so a null only surfaces as a NullPointerException on the first forwarded call.
     */
    public WebSettingsAdapter(android.webkit.WebSettings platformSettings) {
        this.platformSettings = platformSettings;
    }

    @Override
    public void setNavDump(boolean flag) {
        // Each pair from here on forwards to the same-named platform method, with the value going
        // through untouched in both directions.
        platformSettings.setNavDump(flag);
    }

    @Override
    public boolean getNavDump() {
        return platformSettings.getNavDump();
    }

    @Override
    public void setSupportZoom(boolean flag) {
        platformSettings.setSupportZoom(flag);
    }

    @Override
    public boolean supportZoom() {
        return platformSettings.supportZoom();
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean flag) {
        platformSettings.setMediaPlaybackRequiresUserGesture(flag);
    }

    @Override
    public boolean getMediaPlaybackRequiresUserGesture() {
        return platformSettings.getMediaPlaybackRequiresUserGesture();
    }

    @Override
    public void setBuiltInZoomControls(boolean flag) {
        platformSettings.setBuiltInZoomControls(flag);
    }

    @Override
    public boolean getBuiltInZoomControls() {
        return platformSettings.getBuiltInZoomControls();
    }

    @Override
    public void setDisplayZoomControls(boolean flag) {
        platformSettings.setDisplayZoomControls(flag);
    }

    @Override
    public boolean getDisplayZoomControls() {
        return platformSettings.getDisplayZoomControls();
    }

    @Override
    public void setAllowFileAccess(boolean flag) {
        platformSettings.setAllowFileAccess(flag);
    }

    @Override
    public boolean getAllowFileAccess() {
        return platformSettings.getAllowFileAccess();
    }

    @Override
    public void setAllowContentAccess(boolean flag) {
        platformSettings.setAllowContentAccess(flag);
    }

    @Override
    public boolean getAllowContentAccess() {
        return platformSettings.getAllowContentAccess();
    }

    @Override
    public void setLoadWithOverviewMode(boolean flag) {
        platformSettings.setLoadWithOverviewMode(flag);
    }

    @Override
    public boolean getLoadWithOverviewMode() {
        return platformSettings.getLoadWithOverviewMode();
    }

    @Override
    public void setEnableSmoothTransition(boolean flag) {
        platformSettings.setEnableSmoothTransition(flag);
    }

    @Override
    public boolean enableSmoothTransition() {
        return platformSettings.enableSmoothTransition();
    }

    @Override
    public void setUseWebViewBackgroundForOverscrollBackground(boolean flag) {
        platformSettings.setUseWebViewBackgroundForOverscrollBackground(flag);
    }

    @Override
    public boolean getUseWebViewBackgroundForOverscrollBackground() {
        return platformSettings.getUseWebViewBackgroundForOverscrollBackground();
    }

    @Override
    public void setSaveFormData(boolean flag) {
        platformSettings.setSaveFormData(flag);
    }

    @Override
    public boolean getSaveFormData() {
        return platformSettings.getSaveFormData();
    }

    @Override
    public void setSavePassword(boolean flag) {
        platformSettings.setSavePassword(flag);
    }

    @Override
    public boolean getSavePassword() {
        return platformSettings.getSavePassword();
    }

    @Override
    public void setTextZoom(int value) {
        // Text zoom passes through unmodified: 150 asks the platform to draw text at 150 percent
        // of normal size, and no clamping happens here.
        platformSettings.setTextZoom(value);
    }

    @Override
    public int getTextZoom() {
        return platformSettings.getTextZoom();
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean flag) {
        platformSettings.setAcceptThirdPartyCookies(flag);
    }

    @Override
    public boolean getAcceptThirdPartyCookies() {
        return platformSettings.getAcceptThirdPartyCookies();
    }

    @Override
    public void setDefaultZoom(ZoomDensity value) {
        // Converts by constant name: ZoomDensity.CLOSE gives "CLOSE", and valueOf turns that into
        // the platform's ZoomDensity.CLOSE. A null value throws NullPointerException at name()
        // before the platform is reached.
        platformSettings.setDefaultZoom(android.webkit.WebSettings.ZoomDensity.valueOf(value.name()));
    }

    @Override
    public ZoomDensity getDefaultZoom() {
        // Reverse name mapping. It depends on every platform constant having an SDK twin;
        // otherwise valueOf throws IllegalArgumentException.
        return ZoomDensity.valueOf(platformSettings.getDefaultZoom().name());
    }

    @Override
    public void setLightTouchEnabled(boolean flag) {
        platformSettings.setLightTouchEnabled(flag);
    }

    @Override
    public boolean getLightTouchEnabled() {
        return platformSettings.getLightTouchEnabled();
    }

    @Override
    public void setUserAgent(int value) {
        // Integer user agent code forwarded as is, independent of setUserAgentString further down.
        platformSettings.setUserAgent(value);
    }

    @Override
    public int getUserAgent() {
        return platformSettings.getUserAgent();
    }

    @Override
    public void setUseWideViewPort(boolean flag) {
        platformSettings.setUseWideViewPort(flag);
    }

    @Override
    public boolean getUseWideViewPort() {
        return platformSettings.getUseWideViewPort();
    }

    @Override
    public void setSupportMultipleWindows(boolean flag) {
        platformSettings.setSupportMultipleWindows(flag);
    }

    @Override
    public boolean supportMultipleWindows() {
        return platformSettings.supportMultipleWindows();
    }

    @Override
    public void setLayoutAlgorithm(LayoutAlgorithm value) {
        // Name mapping again: TEXT_AUTOSIZING becomes the platform's TEXT_AUTOSIZING, and a null
        // value throws at name().
        platformSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(value.name()));
    }

    @Override
    public LayoutAlgorithm getLayoutAlgorithm() {
        // Reverse mapping from the platform's constant to the SDK constant of the same name.
        return LayoutAlgorithm.valueOf(platformSettings.getLayoutAlgorithm().name());
    }

    @Override
    public void setStandardFontFamily(String value) {
        // Font family names pass through as given; nothing is validated or normalized here.
        platformSettings.setStandardFontFamily(value);
    }

    @Override
    public String getStandardFontFamily() {
        return platformSettings.getStandardFontFamily();
    }

    @Override
    public void setFixedFontFamily(String value) {
        platformSettings.setFixedFontFamily(value);
    }

    @Override
    public String getFixedFontFamily() {
        return platformSettings.getFixedFontFamily();
    }

    @Override
    public void setSansSerifFontFamily(String value) {
        platformSettings.setSansSerifFontFamily(value);
    }

    @Override
    public String getSansSerifFontFamily() {
        return platformSettings.getSansSerifFontFamily();
    }

    @Override
    public void setSerifFontFamily(String value) {
        platformSettings.setSerifFontFamily(value);
    }

    @Override
    public String getSerifFontFamily() {
        return platformSettings.getSerifFontFamily();
    }

    @Override
    public void setCursiveFontFamily(String value) {
        platformSettings.setCursiveFontFamily(value);
    }

    @Override
    public String getCursiveFontFamily() {
        return platformSettings.getCursiveFontFamily();
    }

    @Override
    public void setFantasyFontFamily(String value) {
        platformSettings.setFantasyFontFamily(value);
    }

    @Override
    public String getFantasyFontFamily() {
        return platformSettings.getFantasyFontFamily();
    }

    @Override
    public void setMinimumFontSize(int value) {
        // Font sizes are forwarded without range checks, so any bounds are the platform's.
        platformSettings.setMinimumFontSize(value);
    }

    @Override
    public int getMinimumFontSize() {
        return platformSettings.getMinimumFontSize();
    }

    @Override
    public void setMinimumLogicalFontSize(int value) {
        platformSettings.setMinimumLogicalFontSize(value);
    }

    @Override
    public int getMinimumLogicalFontSize() {
        return platformSettings.getMinimumLogicalFontSize();
    }

    @Override
    public void setDefaultFontSize(int value) {
        platformSettings.setDefaultFontSize(value);
    }

    @Override
    public int getDefaultFontSize() {
        return platformSettings.getDefaultFontSize();
    }

    @Override
    public void setDefaultFixedFontSize(int value) {
        platformSettings.setDefaultFixedFontSize(value);
    }

    @Override
    public int getDefaultFixedFontSize() {
        return platformSettings.getDefaultFixedFontSize();
    }

    @Override
    public void setLoadsImagesAutomatically(boolean flag) {
        platformSettings.setLoadsImagesAutomatically(flag);
    }

    @Override
    public boolean getLoadsImagesAutomatically() {
        return platformSettings.getLoadsImagesAutomatically();
    }

    @Override
    public void setBlockNetworkImage(boolean flag) {
        platformSettings.setBlockNetworkImage(flag);
    }

    @Override
    public boolean getBlockNetworkImage() {
        return platformSettings.getBlockNetworkImage();
    }

    @Override
    public void setBlockNetworkLoads(boolean flag) {
        platformSettings.setBlockNetworkLoads(flag);
    }

    @Override
    public boolean getBlockNetworkLoads() {
        return platformSettings.getBlockNetworkLoads();
    }

    @Override
    public void setJavaScriptEnabled(boolean flag) {
        // Its getter, further down, reads the value back from the platform rather than from any
        // copy held here.
        platformSettings.setJavaScriptEnabled(flag);
    }

    @Override
    public void setAllowUniversalAccessFromFileURLs(boolean flag) {
        platformSettings.setAllowUniversalAccessFromFileURLs(flag);
    }

    @Override
    public void setAllowFileAccessFromFileURLs(boolean flag) {
        platformSettings.setAllowFileAccessFromFileURLs(flag);
    }

    @Override
    public void setPluginsEnabled(boolean flag) {
        platformSettings.setPluginsEnabled(flag);
    }

    @Override
    public void setPluginState(PluginState value) {
        // PluginState by name: ON_DEMAND maps to the platform's ON_DEMAND, and a null value throws
        // at name().
        platformSettings.setPluginState(android.webkit.WebSettings.PluginState.valueOf(value.name()));
    }

    @Override
    public void setDatabasePath(String value) {
        platformSettings.setDatabasePath(value);
    }

    @Override
    public void setGeolocationDatabasePath(String value) {
        platformSettings.setGeolocationDatabasePath(value);
    }

    @Override
    public void setAppCacheEnabled(boolean flag) {
        // The app cache values are forwarded one by one with no getters, so they live only in the
        // platform object.
        platformSettings.setAppCacheEnabled(flag);
    }

    @Override
    public void setAppCachePath(String value) {
        platformSettings.setAppCachePath(value);
    }

    @Override
    public void setAppCacheMaxSize(long value) {
        // The size is forwarded as the same long, with no unit conversion.
        platformSettings.setAppCacheMaxSize(value);
    }

    @Override
    public void setDatabaseEnabled(boolean flag) {
        platformSettings.setDatabaseEnabled(flag);
    }

    @Override
    public void setDomStorageEnabled(boolean flag) {
        platformSettings.setDomStorageEnabled(flag);
    }

    @Override
    public boolean getDomStorageEnabled() {
        return platformSettings.getDomStorageEnabled();
    }

    @Override
    public String getDatabasePath() {
        return platformSettings.getDatabasePath();
    }

    @Override
    public boolean getDatabaseEnabled() {
        return platformSettings.getDatabaseEnabled();
    }

    @Override
    public void setGeolocationEnabled(boolean flag) {
        platformSettings.setGeolocationEnabled(flag);
    }

    @Override
    public boolean getJavaScriptEnabled() {
        return platformSettings.getJavaScriptEnabled();
    }

    @Override
    public boolean getAllowUniversalAccessFromFileURLs() {
        return platformSettings.getAllowUniversalAccessFromFileURLs();
    }

    @Override
    public boolean getAllowFileAccessFromFileURLs() {
        return platformSettings.getAllowFileAccessFromFileURLs();
    }

    @Override
    public boolean getPluginsEnabled() {
        return platformSettings.getPluginsEnabled();
    }

    @Override
    public PluginState getPluginState() {
        // Reverse name mapping for the plugin state; it throws IllegalArgumentException if the
        // platform's constant has no SDK twin.
        return PluginState.valueOf(platformSettings.getPluginState().name());
    }

    @Override
    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        platformSettings.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    @Override
    public boolean getJavaScriptCanOpenWindowsAutomatically() {
        return platformSettings.getJavaScriptCanOpenWindowsAutomatically();
    }

    @Override
    public void setDefaultTextEncodingName(String value) {
        // The encoding name, for example "UTF-8", is forwarded as given with no charset check
        // here.
        platformSettings.setDefaultTextEncodingName(value);
    }

    @Override
    public String getDefaultTextEncodingName() {
        return platformSettings.getDefaultTextEncodingName();
    }

    @Override
    public void setUserAgentString(String value) {
        // The user agent string is forwarded unchanged; getUserAgentString reads back whatever the
        // platform holds afterwards.
        platformSettings.setUserAgentString(value);
    }

    @Override
    public String getUserAgentString() {
        return platformSettings.getUserAgentString();
    }

    @Override
    public void setNeedInitialFocus(boolean flag) {
        platformSettings.setNeedInitialFocus(flag);
    }

    @Override
    public void setRenderPriority(RenderPriority value) {
        // RenderPriority is mapped by name. Since no getter exists, the conversion only ever runs
        // in this direction.
        platformSettings.setRenderPriority(android.webkit.WebSettings.RenderPriority.valueOf(value.name()));
    }

    @Override
    public void setCacheMode(int value) {
        // The cache mode int is forwarded unmapped, so it must be one of the platform's
        // WebSettings.LOAD_* values.
        platformSettings.setCacheMode(value);
    }

    @Override
    public int getCacheMode() {
        return platformSettings.getCacheMode();
    }

    @Override
    public void setMixedContentMode(int value) {
        // Likewise forwarded unmapped, so it must be one of the platform's MIXED_CONTENT_* values.
        platformSettings.setMixedContentMode(value);
    }

    @Override
    public int getMixedContentMode() {
        return platformSettings.getMixedContentMode();
    }

    @Override
    public void setVideoOverlayForEmbeddedEncryptedVideoEnabled(boolean flag) {
        platformSettings.setVideoOverlayForEmbeddedEncryptedVideoEnabled(flag);
    }

    @Override
    public boolean getVideoOverlayForEmbeddedEncryptedVideoEnabled() {
        return platformSettings.getVideoOverlayForEmbeddedEncryptedVideoEnabled();
    }

    @Override
    public void setOffscreenPreRaster(boolean flag) {
        platformSettings.setOffscreenPreRaster(flag);
    }

    @Override
    public boolean getOffscreenPreRaster() {
        return platformSettings.getOffscreenPreRaster();
    }

    @Override
    public void setDisabledActionModeMenuItems(int value) {
        // A set of platform MENU_ITEM_* flags forwarded as one int. For example, MENU_ITEM_SHARE |
        // MENU_ITEM_WEB_SEARCH disables both items.
        platformSettings.setDisabledActionModeMenuItems(value);
    }

    @Override
    public int getDisabledActionModeMenuItems() {
        return platformSettings.getDisabledActionModeMenuItems();
    }

    /**
     * Overrides the base class's no-op, so on the system WebView force-dark values reach the
     * platform settings. The warning suppression covers the platform method's deprecation.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void setForceDark(int forceDark) {
        platformSettings.setForceDark(forceDark);
    }
}
