/*
 * Forwards each extended web-settings call to the settings extension obtained from an IHwWebView,
 * acting as a guarded pass-through. Every method first returns early when no extension was
 * obtained. Most then ask checkCoreApiMatched whether the named method with the given parameter
 * count is matched, and skip the call when it is not. When a call is skipped, a setter does
 * nothing and a getter returns a fixed default: false, 0 or null, except true for
 * getAdBlockEnabled. The only state is the extension reference, which is set in the constructor
 * and read by every method.
 */
package com.huawei.hisurf.webview.adapter;

import static com.huawei.hisurf.webview.VersionUtils.checkCoreApiMatched;

import android.util.Log;

import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.ThemeProperty;
import com.huawei.hisurf.webview.internal.IHwWebView;

/**
 * Implements the same interface it wraps, so callers can hold it as an IHiSurfWebSettingsExtension
 * without checking for availability themselves.
 */
public final class WebSettingsExtAdapter implements IHiSurfWebSettingsExtension {

    /**
     * Stays null when the constructor receives a null view, or when the view yields no extension.
     * Every method tests it before anything else, and nothing in this class assigns it after
     * construction.
     */
    private IHiSurfWebSettingsExtension extension;

    /**
     * A null webView is tolerated: the field stays null and every method then falls back to its
     * no-op or default value instead of throwing.
     */
    public WebSettingsExtAdapter(IHwWebView webView) {
        if (webView != null) {
            extension = webView.getHwWebSettingsExtension();
        }
    }

    @Override
    public void cacheScreenshots(boolean enabled) {
        if (extension == null) {
            return;
        }
        // In each check call here the third argument equals the method's parameter count, for
        // example 1 for a single boolean and 0 for a getter. If the check reports false, the
        // setter returns with no effect, so the extension is called only when both guards pass.
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "cacheScreenshots", 1)) {
            return;
        }
        // Logged only after both guards pass, so the log line records a value that was actually
        // forwarded to the extension.
        Log.d("WebSettingsExtAdapter", "cacheScreenshots  " + enabled);
        extension.cacheScreenshots(enabled);
    }

    @Override
    public void disableProcessingTextItems() {
        if (extension == null) {
            return;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "disableProcessingTextItems", 0)) {
            return;
        }
        extension.disableProcessingTextItems();
    }

    @Override
    public void enableAdaptiveRelayout(boolean enabled) {
        if (extension == null) {
            return;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "enableAdaptiveRelayout", 1)) {
            return;
        }
        extension.enableAdaptiveRelayout(enabled);
    }

    @Override
    public void enableBlankTargetPopupIntercept(boolean enabled) {
        if (extension == null) {
            return;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "enableBlankTargetPopupIntercept", 1)) {
            return;
        }
        extension.enableBlankTargetPopupIntercept(enabled);
    }

    @Override
    public void enableBrowserBasicService(boolean enabled) {
        if (extension == null) {
            return;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "enableBrowserBasicService", 1)) {
            return;
        }
        extension.enableBrowserBasicService(enabled);
    }

    @Override
    public void enableSyncDrawWhenTileResourceReleased(boolean enabled) {
        if (extension == null) {
            return;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "enableSyncDrawWhenTileResourceReleased", 1)) {
            return;
        }
        extension.enableSyncDrawWhenTileResourceReleased(enabled);
    }

    /**
     * Delegates to enableSyncDrawWhenTileResourceReleased, so the null guard and the core check
     * both run there, with the check keyed on that method name rather than on this one.
     */
    @Override
    public void enableSyncDrawWhenTileResourceRleased(boolean enabled) {
        enableSyncDrawWhenTileResourceReleased(enabled);
    }

    @Override
    public void enableTextSelectionPatch(boolean enabled) {
        if (extension == null) {
            return;
        }
        // Written in positive form instead of as an early return; the behaviour matches the other
        // guarded setters.
        if (checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "enableTextSelectionPatch", 1)) {
            extension.enableTextSelectionPatch(enabled);
        }
    }

    @Override
    public void enableThemeFont(boolean enabled) {
        if (extension == null) {
            return;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "enableThemeFont", 1)) {
            return;
        }
        extension.enableThemeFont(enabled);
    }

    @Override
    public void enableTouchEventInterceptor(boolean enabled) {
        if (extension == null) {
            return;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "enableTouchEventInterceptor", 1)) {
            return;
        }
        Log.d("WebSettingsExtAdapter", "enableTouchEventInterceptor  " + enabled);
        extension.enableTouchEventInterceptor(enabled);
    }

    @Override
    public void enableVideoAssistant(boolean enabled) {
        if (extension == null) {
            return;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "enableVideoAssistant", 1)) {
            return;
        }
        extension.enableVideoAssistant(enabled);
    }

    @Override
    public void enableWebViewCache(boolean enabled) {
        if (extension == null) {
            return;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "enableWebViewCache", 1)) {
            return;
        }
        Log.d("WebSettingsExtAdapter", "enableWebViewCache  " + enabled);
        extension.enableWebViewCache(enabled);
    }

    @Override
    public boolean getAdBlockEnabled() {
        if (extension == null) {
            return true;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "getAdBlockEnabled", 0)) {
            return true;
        }
        return extension.getAdBlockEnabled();
    }

    @Override
    public boolean getBlockTrackingCookiesEnabled() {
        if (extension == null) {
            return false;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "getBlockTrackingCookiesEnabled", 0)) {
            return false;
        }
        return extension.getBlockTrackingCookiesEnabled();
    }

    @Override
    public boolean getBrowserBasicServiceEnabled() {
        if (extension == null) {
            return false;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "getBrowserBasicServiceEnabled", 0)) {
            return false;
        }
        return extension.getBrowserBasicServiceEnabled();
    }

    @Override
    public boolean getEnableImageDrag() {
        if (extension == null) {
            return false;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "getEnableImageDrag", 0)) {
            return false;
        }
        return extension.getEnableImageDrag();
    }

    @Override
    public boolean getEnableTextDrag() {
        if (extension == null) {
            return false;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "getEnableTextDrag", 0)) {
            return false;
        }
        return extension.getEnableTextDrag();
    }

    @Override
    public int getForceAcceptCookie() {
        if (extension == null) {
            return 0;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "getForceAcceptCookie", 0)) {
            return 0;
        }
        return extension.getForceAcceptCookie();
    }

    /**
     * Only the null guard applies here; checkCoreApiMatched is not called, so a present extension
     * is always queried.
     */
    @Override
    public boolean getForceEnableZoom() {
        if (extension == null) {
            return false;
        }
        return extension.getForceEnableZoom();
    }

    @Override
    public int getForceJavaScriptEnabled() {
        if (extension == null) {
            return 0;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "getForceJavaScriptEnabled", 0)) {
            return 0;
        }
        return extension.getForceJavaScriptEnabled();
    }

    /**
     * Like getForceEnableZoom, this getter has only the null guard and no core API check.
     */
    @Override
    public boolean getSavePassword() {
        if (extension == null) {
            return false;
        }
        return extension.getSavePassword();
    }

    /**
     * Also unchecked against the core; it falls back to false only when no extension exists.
     */
    @Override
    public boolean getSavePasswordAutomatically() {
        if (extension == null) {
            return false;
        }
        return extension.getSavePasswordAutomatically();
    }

    @Override
    public ThemeProperty getTheme() {
        if (extension == null) {
            return null;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "getTheme", 0)) {
            return null;
        }
        return extension.getTheme();
    }

    @Override
    public void ignoreFragmentCmpForAddAdditionalHeaders(boolean enabled) {
        if (extension == null) {
            return;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "ignoreFragmentCmpForAddAdditionalHeaders", 1)) {
            return;
        }
        // Logged after both guards pass, the same as cacheScreenshots, so it appears only for
        // forwarded calls.
        Log.d("WebSettingsExtAdapter", "ignoreFragmentCmpForAddAdditionalHeaders  " + enabled);
        extension.ignoreFragmentCmpForAddAdditionalHeaders(enabled);
    }

    @Override
    public boolean isIgnoreFragmentCmpForAddAdditionalHeaders() {
        if (extension == null) {
            return false;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "isIgnoreFragmentCmpForAddAdditionalHeaders", 0)) {
            return false;
        }
        return extension.isIgnoreFragmentCmpForAddAdditionalHeaders();
    }

    @Override
    public boolean isTouchEventInterceptorEnabled() {
        if (extension == null) {
            return false;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "isTouchEventInterceptorEnabled", 0)) {
            return false;
        }
        return extension.isTouchEventInterceptorEnabled();
    }

    @Override
    public boolean isVideoAssistantEnabled() {
        if (extension == null) {
            return false;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "isVideoAssistantEnabled", 0)) {
            return false;
        }
        return extension.isVideoAssistantEnabled();
    }

    @Override
    public boolean isWebViewCacheEnabled() {
        if (extension == null) {
            return false;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "isWebViewCacheEnabled", 0)) {
            return false;
        }
        return extension.isWebViewCacheEnabled();
    }

    @Override
    public void resetTheme() {
        if (extension == null) {
            return;
        }
        if (checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "resetTheme", 0)) {
            extension.resetTheme();
        }
    }

    @Override
    public void setBlockTrackingCookiesEnabeld(boolean enabeld) {
        if (extension == null) {
            return;
        }
        if (checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "setBlockTrackingCookiesEnabeld", 1)) {
            extension.setBlockTrackingCookiesEnabeld(enabeld);
        }
    }

    @Override
    public void setBrowserUserAgentString(String brand, Boolean removeBrowserUA) {
        if (extension == null) {
            return;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "setBrowserUserAgentString", 2)) {
            return;
        }
        extension.setBrowserUserAgentString(brand, removeBrowserUA);
    }

    @Override
    public void setDelayDurationForBackroundTabFreezing(long delayinSec) {
        if (extension == null) {
            return;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "setDelayDurationForBackroundTabFreezing", 1)) {
            return;
        }
        extension.setDelayDurationForBackroundTabFreezing(delayinSec);
    }

    @Override
    public void setDoNotTrackEnabled(boolean enabled) {
        if (extension == null) {
            return;
        }
        extension.setDoNotTrackEnabled(enabled);
    }

    @Override
    public void setEnableAdBlock(boolean enabled) {
        if (extension == null) {
            return;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "setEnableAdBlock", 1)) {
            return;
        }
        extension.setEnableAdBlock(enabled);
    }

    @Override
    public void setEnableImageDrag(Boolean longPressImage, String singleImageExt, String multiImagesExt) {
        if (extension == null) {
            return;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "setEnableImageDrag", 3)) {
            return;
        }
        extension.setEnableImageDrag(longPressImage, singleImageExt, multiImagesExt);
    }

    @Override
    public void setEnableTextDrag(boolean enabled) {
        if (extension == null) {
            return;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "setEnableTextDrag", 1)) {
            return;
        }
        extension.setEnableTextDrag(enabled);
    }

    @Override
    public void setErrorPageLoadParams(boolean successLoad,
                                       boolean errPageshown, String loadingUrl, String errorCode) {
        if (extension == null) {
            return;
        }
        if (checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "setErrorPageLoadParams", 4)) {
            extension.setErrorPageLoadParams(successLoad, errPageshown, loadingUrl, errorCode);
        }
    }

    @Override
    public void setForFeedsPage(boolean forFeedsPage) {
        if (extension == null) {
            return;
        }
        if (checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "setForFeedsPage", 1)) {
            extension.setForFeedsPage(forFeedsPage);
        }
    }

    @Override
    public void setForceAcceptCookie(int enableType) {
        if (extension == null) {
            return;
        }
        // The log runs before the core check, so it records the requested value even when the call
        // is then skipped.
        Log.d("WebSettingsExtAdapter", "setForceAcceptCookie " + enableType);
        if (checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "setForceAcceptCookie", 1)) {
            extension.setForceAcceptCookie(enableType);
        }
    }

    @Override
    public void setForceEnableZoom(boolean forceEnableZoom) {
        if (extension == null) {
            return;
        }
        extension.setForceEnableZoom(forceEnableZoom);
    }

    @Override
    public void setForceJavaScriptEnabled(int enableType) {
        if (extension == null) {
            return;
        }
        // As in setForceAcceptCookie, logging comes before the check and therefore also covers
        // skipped calls.
        Log.d("WebSettingsExtAdapter", "setForceJavaScriptEnabled " + enableType);
        if (checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "setForceJavaScriptEnabled", 1)) {
            extension.setForceJavaScriptEnabled(enableType);
        }
    }

    @Override
    public void setHotListConfig(String conf) {
        if (extension == null) {
            return;
        }
        if (checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "setHotListConfig", 1)) {
            extension.setHotListConfig(conf);
        }
    }

    @Override
    public void setLongPressShowSelectionEnabled(boolean enabled) {
        if (extension == null) {
            return;
        }
        extension.setLongPressShowSelectionEnabled(enabled);
    }

    @Override
    public void setNestedScrollMonitor(boolean doMonitor) {
        if (extension == null) {
            return;
        }
        if (checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "setNestedScrollMonitor", 1)) {
            extension.setNestedScrollMonitor(doMonitor);
        }
    }

    @Override
    public void setPullToRefreshEnabled(boolean enabled) {
        if (extension == null) {
            return;
        }
        if (checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "setPullToRefreshEnabled", 1)) {
            extension.setPullToRefreshEnabled(enabled);
        }
    }

    @Override
    public void setRegion(int regionType) {
        if (extension == null) {
            return;
        }
        if (checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "setRegion", 1)) {
            extension.setRegion(regionType);
        }
    }

    @Override
    public void setReportPerformanceTimingEnabled(boolean enable) {
        if (extension == null) {
            return;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "setReportPerformanceTimingEnabled", 1)) {
            return;
        }
        extension.setReportPerformanceTimingEnabled(enable);
    }


    @Override
    public void setSavePassword(boolean enabled) {
        if (extension == null) {
            return;
        }
        extension.setSavePassword(enabled);
    }

    @Override
    public void setSavePasswordAutomatically(boolean enabled) {
        if (extension == null) {
            return;
        }
        extension.setSavePasswordAutomatically(enabled);
    }

    @Override
    public void setSearchEngine(String searchEngine) {
        if (extension == null) {
            return;
        }
        if (checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "setSearchEngine", 1)) {
            extension.setSearchEngine(searchEngine);
        }
    }

    @Override
    public void setSearchEngines(String engineUrl, String softKbEngineUrl) {
        if (extension == null) {
            return;
        }
        if (checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "setSearchEngines", 2)) {
            extension.setSearchEngines(engineUrl, softKbEngineUrl);
        }
    }

    @Override
    public void setTheme(ThemeProperty theme) {
        if (extension == null) {
            return;
        }
        if (checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "setTheme", 1)) {
            extension.setTheme(theme);
        }
    }

    @Override
    public void setUsageScenario(int scenario) {
        if (extension == null) {
            return;
        }
        if (!checkCoreApiMatched(
                IHiSurfWebSettingsExtension.class, "setUsageScenario", 1)) {
            return;
        }
        extension.setUsageScenario(scenario);
    }

}
