/*
 * Declares the engine-only settings a host can change on a WebView. Most are boolean switches, and
 * several come as setter and getter pairs so the host can read back what it set. A few take int
 * modes or strings. Implementers must supply every method, including both sync-draw variants.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * The engine's extra settings (ad blocking, night theme, drag, search engines, password saving).
 * WebView.getHiSurfWebSettingsExtension returns an adapter that ignores them while no engine core
 * is loaded.
 */
@Api
public interface IHiSurfWebSettingsExtension {
    void cacheScreenshots(boolean enabled);

    void disableProcessingTextItems();

    void enableAdaptiveRelayout(boolean enabled);

    void enableBlankTargetPopupIntercept(boolean enabled);

    void enableBrowserBasicService(boolean enabled);

    void enableSyncDrawWhenTileResourceReleased(boolean enabled);

    /**
     * Declared beside enableSyncDrawWhenTileResourceReleased with the same boolean parameter, so
     * an implementation has to provide both names.
     */
    void enableSyncDrawWhenTileResourceRleased(boolean enabled);

    void enableTextSelectionPatch(boolean enabled);

    void enableThemeFont(boolean enabled);

    void enableTouchEventInterceptor(boolean enabled);

    void enableVideoAssistant(boolean enabled);

    void enableWebViewCache(boolean enabled);

    boolean getAdBlockEnabled();

    boolean getBlockTrackingCookiesEnabled();

    boolean getBrowserBasicServiceEnabled();

    boolean getEnableImageDrag();

    boolean getEnableTextDrag();

    /**
     * Returns an int rather than a boolean, paired with setForceAcceptCookie(int);
     * getForceJavaScriptEnabled and its setter work the same way.
     */
    int getForceAcceptCookie();

    boolean getForceEnableZoom();

    int getForceJavaScriptEnabled();

    boolean getSavePassword();

    boolean getSavePasswordAutomatically();

    ThemeProperty getTheme();

    void ignoreFragmentCmpForAddAdditionalHeaders(boolean enabled);

    boolean isIgnoreFragmentCmpForAddAdditionalHeaders();

    boolean isTouchEventInterceptorEnabled();

    boolean isVideoAssistantEnabled();

    boolean isWebViewCacheEnabled();

    void resetTheme();

    void setBlockTrackingCookiesEnabeld(boolean enabeld);

    /**
     * removeBrowserUA is a boxed Boolean, so a caller may pass null and an implementation must
     * handle that case.
     */
    void setBrowserUserAgentString(String brand, Boolean removeBrowserUA);

    void setDelayDurationForBackroundTabFreezing(long delayinSec);

    void setDoNotTrackEnabled(boolean enabled);

    void setEnableAdBlock(boolean enabled);

    /**
     * longPressImage is a boxed Boolean and may be null, while getEnableImageDrag returns a
     * primitive boolean.
     */
    void setEnableImageDrag(Boolean longPressImage, String singleImageExt, String multiImagesExt);

    void setEnableTextDrag(boolean enabled);

    void setErrorPageLoadParams(boolean successLoad, boolean errPageshown, String loadingUrl, String errorCode);

    void setForFeedsPage(boolean forFeedsPage);

    void setForceAcceptCookie(int enableType);

    void setForceEnableZoom(boolean forceEnableZoom);

    void setForceJavaScriptEnabled(int enableType);

    void setHotListConfig(String conf);

    void setLongPressShowSelectionEnabled(boolean enabled);

    void setNestedScrollMonitor(boolean doMonitor);

    void setPullToRefreshEnabled(boolean enabled);

    void setRegion(int regionType);

    void setReportPerformanceTimingEnabled(boolean enable);

    void setSavePassword(boolean enabled);

    void setSavePasswordAutomatically(boolean enabled);

    void setSearchEngine(String searchEngine);

    void setSearchEngines(String engineUrl, String softKbEngineUrl);

    /**
     * setTheme and getTheme exchange a ThemeProperty, and resetTheme takes no argument.
     */
    void setTheme(ThemeProperty theme);

    void setUsageScenario(int scenario);
}
