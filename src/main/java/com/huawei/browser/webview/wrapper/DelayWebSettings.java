package com.huawei.browser.webview.wrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.hisurf.webview.WebView;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

/**
 * Records every setter call as an action that is later applied to the settings of a wrapper's web view.
 * Getters only return default values.
 */
public class DelayWebSettings extends WebSettings {
    private static final String LOG_TAG = "DelayWebSettings";

    /**
     * Shared with the creator. The constructor stores this reference without copying it, so every
     * action appended here is visible to whoever holds the same list and later runs it against a
     * wrapper.
     */
    @NonNull
    private final List<Action1<BaseWebViewWrapper>> pendingActions;

    /**
     * The list must be non-null and accept additions. Nothing here checks it, so a null list makes
     * the first setter call throw NullPointerException and an unmodifiable one makes it throw
     * UnsupportedOperationException.
     */
    public DelayWebSettings(@NonNull
                            List<Action1<BaseWebViewWrapper>> pendingActions) {
        this.pendingActions = pendingActions;
    }

    /**
     * Each apply helper forwards exactly one value to the real settings. The helpers are static,
     * so the lambdas built in the setters capture only the argument and not this instance. As a
     * result, the queued actions hold no reference to this object.
     */
    private static void applyDefaultZoom(ZoomDensity zoomDensity, WebSettings webSettings) {
        webSettings.setDefaultZoom(zoomDensity);
    }

    private static void applyDisabledActionModeMenuItems(int i, WebSettings webSettings) {
        webSettings.setDisabledActionModeMenuItems(i);
    }

    private static void applyDisplayZoomControls(boolean z, WebSettings webSettings) {
        webSettings.setDisplayZoomControls(z);
    }

    private static void applyDomStorageEnabled(boolean z, WebSettings webSettings) {
        webSettings.setDomStorageEnabled(z);
    }

    private static void applyEnableSmoothTransition(boolean z, WebSettings webSettings) {
        webSettings.setEnableSmoothTransition(z);
    }

    private static void applyFantasyFontFamily(String str, WebSettings webSettings) {
        webSettings.setFantasyFontFamily(str);
    }

    private static void applyFixedFontFamily(String str, WebSettings webSettings) {
        webSettings.setFixedFontFamily(str);
    }

    private static void applyGeolocationDatabasePath(String str, WebSettings webSettings) {
        webSettings.setGeolocationDatabasePath(str);
    }

    private static void applyGeolocationEnabled(boolean z, WebSettings webSettings) {
        webSettings.setGeolocationEnabled(z);
    }

    private static void applyJavaScriptCanOpenWindowsAutomatically(boolean z, WebSettings webSettings) {
        webSettings.setJavaScriptCanOpenWindowsAutomatically(z);
    }

    private static void applyJavaScriptEnabled(boolean z, WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(z);
    }

    private static void applyLayoutAlgorithm(LayoutAlgorithm layoutAlgorithm, WebSettings webSettings) {
        webSettings.setLayoutAlgorithm(layoutAlgorithm);
    }

    private static void applyLightTouchEnabled(boolean z, WebSettings webSettings) {
        webSettings.setLightTouchEnabled(z);
    }

    private static void applyLoadWithOverviewMode(boolean z, WebSettings webSettings) {
        webSettings.setLoadWithOverviewMode(z);
    }

    private static void applyLoadsImagesAutomatically(boolean z, WebSettings webSettings) {
        webSettings.setLoadsImagesAutomatically(z);
    }

    private static void applyMediaPlaybackRequiresUserGesture(boolean z, WebSettings webSettings) {
        webSettings.setMediaPlaybackRequiresUserGesture(z);
    }

    private static void applyMinimumFontSize(int i, WebSettings webSettings) {
        webSettings.setMinimumFontSize(i);
    }

    private static void applyMinimumLogicalFontSize(int i, WebSettings webSettings) {
        webSettings.setMinimumLogicalFontSize(i);
    }

    private static void applyMixedContentMode(int i, WebSettings webSettings) {
        webSettings.setMixedContentMode(i);
    }

    private static void applyNavDump(boolean z, WebSettings webSettings) {
        webSettings.setNavDump(z);
    }

    private static void applyNeedInitialFocus(boolean z, WebSettings webSettings) {
        webSettings.setNeedInitialFocus(z);
    }

    private static void applyOffscreenPreRaster(boolean z, WebSettings webSettings) {
        webSettings.setOffscreenPreRaster(z);
    }

    private static void applyPluginState(PluginState pluginState, WebSettings webSettings) {
        webSettings.setPluginState(pluginState);
    }

    private static void applyPluginsEnabled(boolean z, WebSettings webSettings) {
        webSettings.setPluginsEnabled(z);
    }

    private static void applyRenderPriority(RenderPriority renderPriority, WebSettings webSettings) {
        webSettings.setRenderPriority(renderPriority);
    }

    private static void applySansSerifFontFamily(String str, WebSettings webSettings) {
        webSettings.setSansSerifFontFamily(str);
    }

    private static void applySaveFormData(boolean z, WebSettings webSettings) {
        webSettings.setSaveFormData(z);
    }

    private static void applySavePassword(boolean z, WebSettings webSettings) {
        webSettings.setSavePassword(z);
    }

    private static void applySerifFontFamily(String str, WebSettings webSettings) {
        webSettings.setSerifFontFamily(str);
    }

    private static void applyStandardFontFamily(String str, WebSettings webSettings) {
        webSettings.setStandardFontFamily(str);
    }

    private static void applySupportMultipleWindows(boolean z, WebSettings webSettings) {
        webSettings.setSupportMultipleWindows(z);
    }

    /**
     * Appends one action per call and applies nothing now. Actions are queued in the order the
     * setters are called, and repeated calls are not merged. For example, setTextZoom(100)
     * followed by setTextZoom(120) queues two actions, and if the list is run front to back the
     * settings end at 120. The argument is captured at call time, so a later setter call cannot
     * alter an action already queued.
     */
    private void deferAction(Consumer<WebSettings> consumer) {
        // The wrapper is supplied only when the action runs, so one queued list can be applied to
        // whichever wrapper is passed in at that point.
        pendingActions.add(webViewWrapper -> applyToWebSettings(consumer, webViewWrapper));
        // Logged once per deferred setter call, without the name or value of the setting.
        Logger.d(LOG_TAG, "delayWebSettingsAction");
    }

    private static void applySupportZoom(boolean z, WebSettings webSettings) {
        webSettings.setSupportZoom(z);
    }

    private static void applyTextZoom(int i, WebSettings webSettings) {
        webSettings.setTextZoom(i);
    }

    /**
     * Resolves the target settings when the action runs, not when it was queued. A null wrapper, a
     * null result from getWebView or a null result from getSettings leaves the Optional empty, and
     * the action is then skipped without any exception or log entry.
     */
    private static void applyToWebSettings(Consumer consumer, BaseWebViewWrapper baseWebViewWrapper) {
        Optional.ofNullable(baseWebViewWrapper)
                .map(BaseWebViewWrapper::getWebView)
                .map(WebView::getSettings)
                .ifPresent(consumer);
    }

    private static void applyUseWebViewBackgroundForOverscrollBackground(
            boolean z, WebSettings webSettings) {
        webSettings.setUseWebViewBackgroundForOverscrollBackground(z);
    }

    private static void applyAcceptThirdPartyCookies(boolean z, WebSettings webSettings) {
        webSettings.setAcceptThirdPartyCookies(z);
    }

    private static void applyUseWideViewPort(boolean z, WebSettings webSettings) {
        webSettings.setUseWideViewPort(z);
    }

    private static void applyAllowContentAccess(boolean z, WebSettings webSettings) {
        webSettings.setAllowContentAccess(z);
    }

    private static void applyUserAgent(int i, WebSettings webSettings) {
        webSettings.setUserAgent(i);
    }

    private static void applyAllowFileAccess(boolean z, WebSettings webSettings) {
        webSettings.setAllowFileAccess(z);
    }

    private static void applyUserAgentString(String str, WebSettings webSettings) {
        webSettings.setUserAgentString(str);
    }

    private static void applyAllowFileAccessFromFileURLs(boolean z, WebSettings webSettings) {
        webSettings.setAllowFileAccessFromFileURLs(z);
    }

    private static void applyVideoOverlayForEmbeddedEncryptedVideoEnabled(boolean z, WebSettings webSettings) {
        webSettings.setVideoOverlayForEmbeddedEncryptedVideoEnabled(z);
    }

    private static void applyAllowUniversalAccessFromFileURLs(boolean z, WebSettings webSettings) {
        webSettings.setAllowUniversalAccessFromFileURLs(z);
    }

    private static void applyAppCacheEnabled(boolean z, WebSettings webSettings) {
        webSettings.setAppCacheEnabled(z);
    }

    private static void applyAppCacheMaxSize(long j, WebSettings webSettings) {
        webSettings.setAppCacheMaxSize(j);
    }

    private static void applyAppCachePath(String str, WebSettings webSettings) {
        webSettings.setAppCachePath(str);
    }

    private static void applyBlockNetworkImage(boolean z, WebSettings webSettings) {
        webSettings.setBlockNetworkImage(z);
    }

    private static void applyBlockNetworkLoads(boolean z, WebSettings webSettings) {
        webSettings.setBlockNetworkLoads(z);
    }

    private static void applyBuiltInZoomControls(boolean z, WebSettings webSettings) {
        webSettings.setBuiltInZoomControls(z);
    }

    private static void applyCacheMode(int i, WebSettings webSettings) {
        webSettings.setCacheMode(i);
    }

    private static void applyCursiveFontFamily(String str, WebSettings webSettings) {
        webSettings.setCursiveFontFamily(str);
    }

    private static void applyDatabaseEnabled(boolean z, WebSettings webSettings) {
        webSettings.setDatabaseEnabled(z);
    }

    private static void applyDatabasePath(String str, WebSettings webSettings) {
        webSettings.setDatabasePath(str);
    }

    private static void applyDefaultFixedFontSize(int i, WebSettings webSettings) {
        webSettings.setDefaultFixedFontSize(i);
    }

    private static void applyDefaultFontSize(int i, WebSettings webSettings) {
        webSettings.setDefaultFontSize(i);
    }

    private static void applyDefaultTextEncodingName(String str, WebSettings webSettings) {
        webSettings.setDefaultTextEncodingName(str);
    }

    /**
     * Getters never read the pending actions. Each one returns its type's default (false, 0 or
     * null), even after the matching setter has been called. For example,
     * setJavaScriptEnabled(true) followed by getJavaScriptEnabled() still returns false here.
     */
    @Override
    public boolean enableSmoothTransition() {
        noOp();
        return false;
    }

    @Override
    public boolean getAcceptThirdPartyCookies() {
        noOp();
        return false;
    }

    @Override
    public boolean getAllowContentAccess() {
        noOp();
        return false;
    }

    @Override
    public boolean getAllowFileAccess() {
        noOp();
        return false;
    }

    @Override
    public boolean getAllowFileAccessFromFileURLs() {
        noOp();
        return false;
    }

    @Override
    public boolean getAllowUniversalAccessFromFileURLs() {
        noOp();
        return false;
    }

    @Override
    public boolean getBlockNetworkImage() {
        noOp();
        return false;
    }

    @Override
    public boolean getBlockNetworkLoads() {
        noOp();
        return false;
    }

    @Override
    public boolean getBuiltInZoomControls() {
        noOp();
        return false;
    }

    @Override
    public int getCacheMode() {
        noOp();
        return 0;
    }

    @Override
    @Nullable
    public String getCursiveFontFamily() {
        noOp();
        return null;
    }

    @Override
    public boolean getDatabaseEnabled() {
        noOp();
        return false;
    }

    @Override
    @Nullable
    public String getDatabasePath() {
        noOp();
        return null;
    }

    @Override
    public int getDefaultFixedFontSize() {
        noOp();
        return 0;
    }

    @Override
    public int getDefaultFontSize() {
        noOp();
        return 0;
    }

    @Override
    @Nullable
    public String getDefaultTextEncodingName() {
        noOp();
        return null;
    }

    @Override
    @Nullable
    public ZoomDensity getDefaultZoom() {
        noOp();
        return null;
    }

    @Override
    public int getDisabledActionModeMenuItems() {
        noOp();
        return 0;
    }

    @Override
    public boolean getDisplayZoomControls() {
        noOp();
        return false;
    }

    @Override
    public boolean getDomStorageEnabled() {
        noOp();
        return false;
    }

    @Override
    @Nullable
    public String getFantasyFontFamily() {
        noOp();
        return null;
    }

    @Override
    @Nullable
    public String getFixedFontFamily() {
        noOp();
        return null;
    }

    @Override
    public boolean getJavaScriptCanOpenWindowsAutomatically() {
        return false;
    }

    @Override
    public boolean getJavaScriptEnabled() {
        noOp();
        return false;
    }

    @Override
    @Nullable
    public LayoutAlgorithm getLayoutAlgorithm() {
        noOp();
        return null;
    }

    @Override
    public boolean getLightTouchEnabled() {
        noOp();
        return false;
    }

    @Override
    public boolean getLoadWithOverviewMode() {
        noOp();
        return false;
    }

    @Override
    public boolean getLoadsImagesAutomatically() {
        noOp();
        return false;
    }

    @Override
    public boolean getMediaPlaybackRequiresUserGesture() {
        noOp();
        return false;
    }

    @Override
    public int getMinimumFontSize() {
        noOp();
        return 0;
    }

    @Override
    public int getMinimumLogicalFontSize() {
        noOp();
        return 0;
    }

    @Override
    public int getMixedContentMode() {
        noOp();
        return 0;
    }

    @Override
    public boolean getNavDump() {
        noOp();
        return false;
    }

    @Override
    public boolean getOffscreenPreRaster() {
        noOp();
        return false;
    }

    @Override
    @Nullable
    public PluginState getPluginState() {
        noOp();
        return null;
    }

    @Override
    public boolean getPluginsEnabled() {
        noOp();
        return false;
    }

    @Override
    @Nullable
    public String getSansSerifFontFamily() {
        noOp();
        return null;
    }

    @Override
    public boolean getSaveFormData() {
        noOp();
        return false;
    }

    @Override
    public boolean getSavePassword() {
        noOp();
        return false;
    }

    @Override
    @Nullable
    public String getSerifFontFamily() {
        noOp();
        return null;
    }

    @Override
    @Nullable
    public String getStandardFontFamily() {
        noOp();
        return null;
    }

    @Override
    public int getTextZoom() {
        noOp();
        return 0;
    }

    @Override
    public boolean getUseWebViewBackgroundForOverscrollBackground() {
        noOp();
        return false;
    }

    @Override
    public boolean getUseWideViewPort() {
        noOp();
        return false;
    }

    @Override
    public int getUserAgent() {
        noOp();
        return 0;
    }

    @Override
    @Nullable
    public String getUserAgentString() {
        noOp();
        return null;
    }

    @Override
    public boolean getVideoOverlayForEmbeddedEncryptedVideoEnabled() {
        noOp();
        return false;
    }

    /**
     * Every setter goes through deferAction, so none has an immediate effect, and the only failure
     * possible at call time comes from the shared list. This class does no argument checking;
     * values reach the real settings unchanged only when the action is applied.
     */
    @Override
    public void setAcceptThirdPartyCookies(boolean z) {
        deferAction(webSettings -> applyAcceptThirdPartyCookies(z, webSettings));
    }

    @Override
    public void setAllowContentAccess(boolean z) {
        deferAction(webSettings -> applyAllowContentAccess(z, webSettings));
    }

    @Override
    public void setAllowFileAccess(boolean z) {
        deferAction(webSettings -> applyAllowFileAccess(z, webSettings));
    }

    @Override
    public void setAllowFileAccessFromFileURLs(boolean z) {
        deferAction(webSettings -> applyAllowFileAccessFromFileURLs(z, webSettings));
    }

    @Override
    public void setAllowUniversalAccessFromFileURLs(boolean z) {
        deferAction(webSettings -> applyAllowUniversalAccessFromFileURLs(z, webSettings));
    }

    @Override
    public void setAppCacheEnabled(boolean z) {
        deferAction(webSettings -> applyAppCacheEnabled(z, webSettings));
    }

    @Override
    public void setAppCacheMaxSize(long j) {
        // The long value is queued unchanged, including zero or negative sizes.
        deferAction(webSettings -> applyAppCacheMaxSize(j, webSettings));
    }

    @Override
    public void setAppCachePath(String str) {
        deferAction(webSettings -> applyAppCachePath(str, webSettings));
    }

    @Override
    public void setBlockNetworkImage(boolean z) {
        deferAction(webSettings -> applyBlockNetworkImage(z, webSettings));
    }

    @Override
    public void setBlockNetworkLoads(boolean z) {
        deferAction(webSettings -> applyBlockNetworkLoads(z, webSettings));
    }

    @Override
    public void setBuiltInZoomControls(boolean z) {
        deferAction(webSettings -> applyBuiltInZoomControls(z, webSettings));
    }

    @Override
    public void setCacheMode(int i) {
        deferAction(webSettings -> applyCacheMode(i, webSettings));
    }

    @Override
    public void setCursiveFontFamily(String str) {
        deferAction(webSettings -> applyCursiveFontFamily(str, webSettings));
    }

    @Override
    public void setDatabaseEnabled(boolean z) {
        deferAction(webSettings -> applyDatabaseEnabled(z, webSettings));
    }

    @Override
    public void setDatabasePath(String str) {
        deferAction(webSettings -> applyDatabasePath(str, webSettings));
    }

    @Override
    public void setDefaultFixedFontSize(int i) {
        deferAction(webSettings -> applyDefaultFixedFontSize(i, webSettings));
    }

    @Override
    public void setDefaultFontSize(int i) {
        deferAction(webSettings -> applyDefaultFontSize(i, webSettings));
    }

    @Override
    public void setDefaultTextEncodingName(String str) {
        deferAction(webSettings -> applyDefaultTextEncodingName(str, webSettings));
    }

    @Override
    public void setDefaultZoom(ZoomDensity zoomDensity) {
        deferAction(webSettings -> applyDefaultZoom(zoomDensity, webSettings));
    }

    @Override
    public void setDisabledActionModeMenuItems(int i) {
        deferAction(webSettings -> applyDisabledActionModeMenuItems(i, webSettings));
    }

    @Override
    public void setDisplayZoomControls(boolean z) {
        deferAction(webSettings -> applyDisplayZoomControls(z, webSettings));
    }

    @Override
    public void setDomStorageEnabled(boolean z) {
        deferAction(webSettings -> applyDomStorageEnabled(z, webSettings));
    }

    @Override
    public void setEnableSmoothTransition(boolean z) {
        deferAction(webSettings -> applyEnableSmoothTransition(z, webSettings));
    }

    @Override
    public void setFantasyFontFamily(String str) {
        deferAction(webSettings -> applyFantasyFontFamily(str, webSettings));
    }

    @Override
    public void setFixedFontFamily(String str) {
        deferAction(webSettings -> applyFixedFontFamily(str, webSettings));
    }

    @Override
    public void setGeolocationDatabasePath(String str) {
        deferAction(webSettings -> applyGeolocationDatabasePath(str, webSettings));
    }

    @Override
    public void setGeolocationEnabled(boolean z) {
        deferAction(webSettings -> applyGeolocationEnabled(z, webSettings));
    }

    @Override
    public void setJavaScriptCanOpenWindowsAutomatically(boolean z) {
        deferAction(webSettings -> applyJavaScriptCanOpenWindowsAutomatically(z, webSettings));
    }

    @Override
    public void setJavaScriptEnabled(boolean z) {
        deferAction(webSettings -> applyJavaScriptEnabled(z, webSettings));
    }

    @Override
    public void setLayoutAlgorithm(LayoutAlgorithm layoutAlgorithm) {
        deferAction(webSettings -> applyLayoutAlgorithm(layoutAlgorithm, webSettings));
    }

    @Override
    public void setLightTouchEnabled(boolean z) {
        deferAction(webSettings -> applyLightTouchEnabled(z, webSettings));
    }

    @Override
    public void setLoadWithOverviewMode(boolean z) {
        deferAction(webSettings -> applyLoadWithOverviewMode(z, webSettings));
    }

    @Override
    public void setLoadsImagesAutomatically(boolean z) {
        deferAction(webSettings -> applyLoadsImagesAutomatically(z, webSettings));
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean z) {
        deferAction(webSettings -> applyMediaPlaybackRequiresUserGesture(z, webSettings));
    }

    @Override
    public void setMinimumFontSize(int i) {
        deferAction(webSettings -> applyMinimumFontSize(i, webSettings));
    }

    @Override
    public void setMinimumLogicalFontSize(int i) {
        deferAction(webSettings -> applyMinimumLogicalFontSize(i, webSettings));
    }

    @Override
    public void setMixedContentMode(int i) {
        deferAction(webSettings -> applyMixedContentMode(i, webSettings));
    }

    @Override
    public void setNavDump(boolean z) {
        deferAction(webSettings -> applyNavDump(z, webSettings));
    }

    @Override
    public void setNeedInitialFocus(boolean z) {
        deferAction(webSettings -> applyNeedInitialFocus(z, webSettings));
    }

    @Override
    public void setOffscreenPreRaster(boolean z) {
        deferAction(webSettings -> applyOffscreenPreRaster(z, webSettings));
    }

    @Override
    public void setPluginState(PluginState pluginState) {
        deferAction(webSettings -> applyPluginState(pluginState, webSettings));
    }

    @Override
    public void setPluginsEnabled(boolean z) {
        deferAction(webSettings -> applyPluginsEnabled(z, webSettings));
    }

    @Override
    public void setRenderPriority(RenderPriority renderPriority) {
        deferAction(webSettings -> applyRenderPriority(renderPriority, webSettings));
    }

    /**
     * A null family name is queued as is and passed as null to the real settings when the action
     * is applied.
     */
    @Override
    public void setSansSerifFontFamily(@Nullable String str) {
        deferAction(webSettings -> applySansSerifFontFamily(str, webSettings));
    }

    @Override
    public void setSaveFormData(boolean z) {
        deferAction(webSettings -> applySaveFormData(z, webSettings));
    }

    @Override
    public void setSavePassword(boolean z) {
        deferAction(webSettings -> applySavePassword(z, webSettings));
    }

    @Override
    public void setSerifFontFamily(@Nullable String str) {
        deferAction(webSettings -> applySerifFontFamily(str, webSettings));
    }

    @Override
    public void setStandardFontFamily(String str) {
        deferAction(webSettings -> applyStandardFontFamily(str, webSettings));
    }

    @Override
    public void setSupportMultipleWindows(boolean z) {
        deferAction(webSettings -> applySupportMultipleWindows(z, webSettings));
    }

    @Override
    public void setSupportZoom(boolean z) {
        deferAction(webSettings -> applySupportZoom(z, webSettings));
    }

    @Override
    public void setTextZoom(int i) {
        deferAction(webSettings -> applyTextZoom(i, webSettings));
    }

    @Override
    public void setUseWebViewBackgroundForOverscrollBackground(boolean z) {
        deferAction(webSettings -> applyUseWebViewBackgroundForOverscrollBackground(z, webSettings));
    }

    @Override
    public void setUseWideViewPort(boolean z) {
        deferAction(webSettings -> applyUseWideViewPort(z, webSettings));
    }

    @Override
    public void setUserAgent(int i) {
        deferAction(webSettings -> applyUserAgent(i, webSettings));
    }

    @Override
    public void setUserAgentString(String str) {
        deferAction(webSettings -> applyUserAgentString(str, webSettings));
    }

    @Override
    public void setVideoOverlayForEmbeddedEncryptedVideoEnabled(boolean z) {
        deferAction(webSettings -> applyVideoOverlayForEmbeddedEncryptedVideoEnabled(z, webSettings));
    }

    @Override
    public boolean supportMultipleWindows() {
        noOp();
        return false;
    }

    @Override
    public boolean supportZoom() {
        noOp();
        return false;
    }

    /**
     * Empty body. The getters call it before returning their fixed default, so it has no effect on
     * what they return.
     */
    private void noOp() {
        // do nothing
    }
}
