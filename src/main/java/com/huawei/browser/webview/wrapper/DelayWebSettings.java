/*
 * Captures each settings change made before a web view's real settings can be reached, and does
 * not apply it at call time. Each public setter builds a Consumer that calls a private static
 * apply helper with its argument. deferAction wraps that Consumer in an Action1 and appends it to
 * a list the caller supplies. When the action later runs with a BaseWebViewWrapper, it looks up
 * the wrapper's web view and that view's settings and hands them to the Consumer. Running the
 * queued actions is left to whoever owns the list, and the getters keep no state, answering false,
 * 0 or null whatever was set.
 */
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
    /**
     * Tag for the debug line that deferAction writes each time a setter call is queued.
     */
    private static final String LOG_TAG = "DelayWebSettings";

    /**
     * Queue shared with the caller. The constructor stores the reference as given, and every
     * setter appends one action here. No method of this class reads, removes or clears entries, so
     * draining or replaying them belongs to the list's owner. Entries keep call order, so setting
     * the same property twice queues two actions; run front to back, the later value is the one
     * left on the settings.
     */
    @NonNull
    private final List<Action1<BaseWebViewWrapper>> pendingActions;

    /**
     * Keeps the caller's list by reference, so actions queued through this object appear in the
     * caller's list at once. No null check is made here, so a null list would only surface as a
     * NullPointerException at the first setter call.
     */
    public DelayWebSettings(@NonNull
                            List<Action1<BaseWebViewWrapper>> pendingActions) {
        this.pendingActions = pendingActions;
    }

    /**
     * Each apply helper like this one forwards one captured argument to the matching setter on the
     * real settings object. It runs only when a queued action is replayed, never when the public
     * setter is called. Being static, the helpers cannot reach this object, so the value captured
     * at call time is their only input.
     */
    private static void applyDefaultZoom(ZoomDensity zoomDensity, WebSettings webSettings) {
        webSettings.setDefaultZoom(zoomDensity);
    }

    private static void applyDisabledActionModeMenuItems(int value, WebSettings webSettings) {
        webSettings.setDisabledActionModeMenuItems(value);
    }

    private static void applyDisplayZoomControls(boolean value, WebSettings webSettings) {
        webSettings.setDisplayZoomControls(value);
    }

    private static void applyDomStorageEnabled(boolean value, WebSettings webSettings) {
        webSettings.setDomStorageEnabled(value);
    }

    private static void applyEnableSmoothTransition(boolean value, WebSettings webSettings) {
        webSettings.setEnableSmoothTransition(value);
    }

    private static void applyFantasyFontFamily(String value, WebSettings webSettings) {
        webSettings.setFantasyFontFamily(value);
    }

    private static void applyFixedFontFamily(String value, WebSettings webSettings) {
        webSettings.setFixedFontFamily(value);
    }

    private static void applyGeolocationDatabasePath(String value, WebSettings webSettings) {
        webSettings.setGeolocationDatabasePath(value);
    }

    private static void applyGeolocationEnabled(boolean value, WebSettings webSettings) {
        webSettings.setGeolocationEnabled(value);
    }

    private static void applyJavaScriptCanOpenWindowsAutomatically(boolean value, WebSettings webSettings) {
        webSettings.setJavaScriptCanOpenWindowsAutomatically(value);
    }

    private static void applyJavaScriptEnabled(boolean value, WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(value);
    }

    private static void applyLayoutAlgorithm(LayoutAlgorithm layoutAlgorithm, WebSettings webSettings) {
        webSettings.setLayoutAlgorithm(layoutAlgorithm);
    }

    private static void applyLightTouchEnabled(boolean value, WebSettings webSettings) {
        webSettings.setLightTouchEnabled(value);
    }

    private static void applyLoadWithOverviewMode(boolean value, WebSettings webSettings) {
        webSettings.setLoadWithOverviewMode(value);
    }

    private static void applyLoadsImagesAutomatically(boolean value, WebSettings webSettings) {
        webSettings.setLoadsImagesAutomatically(value);
    }

    private static void applyMediaPlaybackRequiresUserGesture(boolean value, WebSettings webSettings) {
        webSettings.setMediaPlaybackRequiresUserGesture(value);
    }

    private static void applyMinimumFontSize(int value, WebSettings webSettings) {
        webSettings.setMinimumFontSize(value);
    }

    private static void applyMinimumLogicalFontSize(int value, WebSettings webSettings) {
        webSettings.setMinimumLogicalFontSize(value);
    }

    private static void applyMixedContentMode(int value, WebSettings webSettings) {
        webSettings.setMixedContentMode(value);
    }

    private static void applyNavDump(boolean value, WebSettings webSettings) {
        webSettings.setNavDump(value);
    }

    private static void applyNeedInitialFocus(boolean value, WebSettings webSettings) {
        webSettings.setNeedInitialFocus(value);
    }

    private static void applyOffscreenPreRaster(boolean value, WebSettings webSettings) {
        webSettings.setOffscreenPreRaster(value);
    }

    private static void applyPluginState(PluginState pluginState, WebSettings webSettings) {
        webSettings.setPluginState(pluginState);
    }

    private static void applyPluginsEnabled(boolean value, WebSettings webSettings) {
        webSettings.setPluginsEnabled(value);
    }

    private static void applyRenderPriority(RenderPriority renderPriority, WebSettings webSettings) {
        webSettings.setRenderPriority(renderPriority);
    }

    private static void applySansSerifFontFamily(String value, WebSettings webSettings) {
        webSettings.setSansSerifFontFamily(value);
    }

    private static void applySaveFormData(boolean value, WebSettings webSettings) {
        webSettings.setSaveFormData(value);
    }

    private static void applySavePassword(boolean value, WebSettings webSettings) {
        webSettings.setSavePassword(value);
    }

    private static void applySerifFontFamily(String value, WebSettings webSettings) {
        webSettings.setSerifFontFamily(value);
    }

    private static void applyStandardFontFamily(String value, WebSettings webSettings) {
        webSettings.setStandardFontFamily(value);
    }

    private static void applySupportMultipleWindows(boolean value, WebSettings webSettings) {
        webSettings.setSupportMultipleWindows(value);
    }

    /**
     * Turns one setter's Consumer into a queued action. The lambda added to pendingActions closes
     * over the Consumer, so the setter's argument is fixed at call time. The lambda then calls
     * applyToWebSettings with whichever wrapper the action is later run against. For example,
     * setTextZoom(120) appends one action, and running it with a wrapper whose web view is present
     * ends in setTextZoom(120) on that view's settings. No locking is done here, so thread safety
     * rests on the list passed to the constructor.
     */
    private void deferAction(Consumer<WebSettings> consumer) {
        pendingActions.add(webViewWrapper -> applyToWebSettings(consumer, webViewWrapper));
        // Logged after the append, once per queued setter; the message does not say which property
        // was queued.
        Logger.d(LOG_TAG, "delayWebSettingsAction");
    }

    private static void applySupportZoom(boolean value, WebSettings webSettings) {
        webSettings.setSupportZoom(value);
    }

    private static void applyTextZoom(int value, WebSettings webSettings) {
        webSettings.setTextZoom(value);
    }

    /**
     * Resolves the wrapper to its web view, then to that view's settings, and feeds the settings
     * to the Consumer only if every step yields a non-null value. A null wrapper, a wrapper with
     * no web view, or a view whose getSettings returns null leaves the Consumer uncalled, with no
     * log. The Consumer is a raw type, so the settings object reaches the setter's lambda without
     * a compile-time type check at this point.
     */
    private static void applyToWebSettings(Consumer consumer, BaseWebViewWrapper baseWebViewWrapper) {
        Optional.ofNullable(baseWebViewWrapper)
                .map(BaseWebViewWrapper::getWebView)
                .map(WebView::getSettings)
                .ifPresent(consumer);
    }

    private static void applyUseWebViewBackgroundForOverscrollBackground(
            boolean value, WebSettings webSettings) {
        webSettings.setUseWebViewBackgroundForOverscrollBackground(value);
    }

    private static void applyAcceptThirdPartyCookies(boolean value, WebSettings webSettings) {
        webSettings.setAcceptThirdPartyCookies(value);
    }

    private static void applyUseWideViewPort(boolean value, WebSettings webSettings) {
        webSettings.setUseWideViewPort(value);
    }

    private static void applyAllowContentAccess(boolean value, WebSettings webSettings) {
        webSettings.setAllowContentAccess(value);
    }

    private static void applyUserAgent(int value, WebSettings webSettings) {
        webSettings.setUserAgent(value);
    }

    private static void applyAllowFileAccess(boolean value, WebSettings webSettings) {
        webSettings.setAllowFileAccess(value);
    }

    private static void applyUserAgentString(String value, WebSettings webSettings) {
        webSettings.setUserAgentString(value);
    }

    private static void applyAllowFileAccessFromFileURLs(boolean value, WebSettings webSettings) {
        webSettings.setAllowFileAccessFromFileURLs(value);
    }

    private static void applyVideoOverlayForEmbeddedEncryptedVideoEnabled(boolean value, WebSettings webSettings) {
        webSettings.setVideoOverlayForEmbeddedEncryptedVideoEnabled(value);
    }

    private static void applyAllowUniversalAccessFromFileURLs(boolean value, WebSettings webSettings) {
        webSettings.setAllowUniversalAccessFromFileURLs(value);
    }

    private static void applyAppCacheEnabled(boolean value, WebSettings webSettings) {
        webSettings.setAppCacheEnabled(value);
    }

    /**
     * Receives the long captured by setAppCacheMaxSize and forwards it without narrowing.
     */
    private static void applyAppCacheMaxSize(long value, WebSettings webSettings) {
        webSettings.setAppCacheMaxSize(value);
    }

    private static void applyAppCachePath(String value, WebSettings webSettings) {
        webSettings.setAppCachePath(value);
    }

    private static void applyBlockNetworkImage(boolean value, WebSettings webSettings) {
        webSettings.setBlockNetworkImage(value);
    }

    private static void applyBlockNetworkLoads(boolean value, WebSettings webSettings) {
        webSettings.setBlockNetworkLoads(value);
    }

    private static void applyBuiltInZoomControls(boolean value, WebSettings webSettings) {
        webSettings.setBuiltInZoomControls(value);
    }

    private static void applyCacheMode(int value, WebSettings webSettings) {
        webSettings.setCacheMode(value);
    }

    private static void applyCursiveFontFamily(String value, WebSettings webSettings) {
        webSettings.setCursiveFontFamily(value);
    }

    private static void applyDatabaseEnabled(boolean value, WebSettings webSettings) {
        webSettings.setDatabaseEnabled(value);
    }

    private static void applyDatabasePath(String value, WebSettings webSettings) {
        webSettings.setDatabasePath(value);
    }

    private static void applyDefaultFixedFontSize(int value, WebSettings webSettings) {
        webSettings.setDefaultFixedFontSize(value);
    }

    private static void applyDefaultFontSize(int value, WebSettings webSettings) {
        webSettings.setDefaultFontSize(value);
    }

    private static void applyDefaultTextEncodingName(String value, WebSettings webSettings) {
        webSettings.setDefaultTextEncodingName(value);
    }

    /**
     * Like the other getters, this answers a fixed default (false here) instead of any value
     * queued through the setters. A caller that sets a value and reads it back sees the default,
     * not its own value. noOp does nothing, so the result is decided by the return statement
     * alone.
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

    /**
     * Returns 0 even after setCacheMode queued some other mode, since no setter stores its
     * argument in this object.
     */
    @Override
    public int getCacheMode() {
        noOp();
        return 0;
    }

    /**
     * Reference getters such as this one return null, hence the Nullable mark, so callers must
     * handle null even after setting a font family here.
     */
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

    /**
     * Returns false directly, the same answer the other boolean getters give.
     */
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

    /**
     * Always 0, so it cannot be used to confirm a queued text zoom.
     */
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
     * Every setter has this shape: it builds a Consumer that calls the matching static apply
     * helper with the argument, and deferAction queues it. The call returns at once, and the real
     * settings change only when the queued action runs.
     */
    @Override
    public void setAcceptThirdPartyCookies(boolean value) {
        deferAction(webSettings -> applyAcceptThirdPartyCookies(value, webSettings));
    }

    @Override
    public void setAllowContentAccess(boolean value) {
        deferAction(webSettings -> applyAllowContentAccess(value, webSettings));
    }

    @Override
    public void setAllowFileAccess(boolean value) {
        deferAction(webSettings -> applyAllowFileAccess(value, webSettings));
    }

    @Override
    public void setAllowFileAccessFromFileURLs(boolean value) {
        deferAction(webSettings -> applyAllowFileAccessFromFileURLs(value, webSettings));
    }

    @Override
    public void setAllowUniversalAccessFromFileURLs(boolean value) {
        deferAction(webSettings -> applyAllowUniversalAccessFromFileURLs(value, webSettings));
    }

    @Override
    public void setAppCacheEnabled(boolean value) {
        deferAction(webSettings -> applyAppCacheEnabled(value, webSettings));
    }

    @Override
    public void setAppCacheMaxSize(long value) {
        // The long is captured by value in the lambda, so later changes to the caller's variable
        // cannot alter the queued size.
        deferAction(webSettings -> applyAppCacheMaxSize(value, webSettings));
    }

    @Override
    public void setAppCachePath(String value) {
        // Only the String reference is captured, and since Java strings are immutable, the queued
        // path is exactly the one passed at call time, null included.
        deferAction(webSettings -> applyAppCachePath(value, webSettings));
    }

    @Override
    public void setBlockNetworkImage(boolean value) {
        deferAction(webSettings -> applyBlockNetworkImage(value, webSettings));
    }

    @Override
    public void setBlockNetworkLoads(boolean value) {
        deferAction(webSettings -> applyBlockNetworkLoads(value, webSettings));
    }

    @Override
    public void setBuiltInZoomControls(boolean value) {
        deferAction(webSettings -> applyBuiltInZoomControls(value, webSettings));
    }

    @Override
    public void setCacheMode(int value) {
        deferAction(webSettings -> applyCacheMode(value, webSettings));
    }

    @Override
    public void setCursiveFontFamily(String value) {
        deferAction(webSettings -> applyCursiveFontFamily(value, webSettings));
    }

    @Override
    public void setDatabaseEnabled(boolean value) {
        deferAction(webSettings -> applyDatabaseEnabled(value, webSettings));
    }

    @Override
    public void setDatabasePath(String value) {
        deferAction(webSettings -> applyDatabasePath(value, webSettings));
    }

    @Override
    public void setDefaultFixedFontSize(int value) {
        deferAction(webSettings -> applyDefaultFixedFontSize(value, webSettings));
    }

    @Override
    public void setDefaultFontSize(int value) {
        deferAction(webSettings -> applyDefaultFontSize(value, webSettings));
    }

    @Override
    public void setDefaultTextEncodingName(String value) {
        deferAction(webSettings -> applyDefaultTextEncodingName(value, webSettings));
    }

    /**
     * The ZoomDensity constant, or null, is captured as is and forwarded by applyDefaultZoom when
     * the action runs.
     */
    @Override
    public void setDefaultZoom(ZoomDensity zoomDensity) {
        deferAction(webSettings -> applyDefaultZoom(zoomDensity, webSettings));
    }

    @Override
    public void setDisabledActionModeMenuItems(int value) {
        deferAction(webSettings -> applyDisabledActionModeMenuItems(value, webSettings));
    }

    @Override
    public void setDisplayZoomControls(boolean value) {
        deferAction(webSettings -> applyDisplayZoomControls(value, webSettings));
    }

    @Override
    public void setDomStorageEnabled(boolean value) {
        deferAction(webSettings -> applyDomStorageEnabled(value, webSettings));
    }

    @Override
    public void setEnableSmoothTransition(boolean value) {
        deferAction(webSettings -> applyEnableSmoothTransition(value, webSettings));
    }

    @Override
    public void setFantasyFontFamily(String value) {
        deferAction(webSettings -> applyFantasyFontFamily(value, webSettings));
    }

    @Override
    public void setFixedFontFamily(String value) {
        deferAction(webSettings -> applyFixedFontFamily(value, webSettings));
    }

    @Override
    public void setGeolocationDatabasePath(String value) {
        deferAction(webSettings -> applyGeolocationDatabasePath(value, webSettings));
    }

    @Override
    public void setGeolocationEnabled(boolean value) {
        deferAction(webSettings -> applyGeolocationEnabled(value, webSettings));
    }

    @Override
    public void setJavaScriptCanOpenWindowsAutomatically(boolean value) {
        deferAction(webSettings -> applyJavaScriptCanOpenWindowsAutomatically(value, webSettings));
    }

    /**
     * Order across different properties is kept too. setJavaScriptEnabled(true) followed by
     * setDomStorageEnabled(true) yields two entries in that order, and they reach the real
     * settings in list order if replayed front to back.
     */
    @Override
    public void setJavaScriptEnabled(boolean value) {
        deferAction(webSettings -> applyJavaScriptEnabled(value, webSettings));
    }

    @Override
    public void setLayoutAlgorithm(LayoutAlgorithm layoutAlgorithm) {
        deferAction(webSettings -> applyLayoutAlgorithm(layoutAlgorithm, webSettings));
    }

    @Override
    public void setLightTouchEnabled(boolean value) {
        deferAction(webSettings -> applyLightTouchEnabled(value, webSettings));
    }

    @Override
    public void setLoadWithOverviewMode(boolean value) {
        deferAction(webSettings -> applyLoadWithOverviewMode(value, webSettings));
    }

    @Override
    public void setLoadsImagesAutomatically(boolean value) {
        deferAction(webSettings -> applyLoadsImagesAutomatically(value, webSettings));
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean value) {
        deferAction(webSettings -> applyMediaPlaybackRequiresUserGesture(value, webSettings));
    }

    /**
     * No range check is done at queue time. A value such as -1 is queued unchanged and meets only
     * the real setter's own rules on replay.
     */
    @Override
    public void setMinimumFontSize(int value) {
        deferAction(webSettings -> applyMinimumFontSize(value, webSettings));
    }

    @Override
    public void setMinimumLogicalFontSize(int value) {
        deferAction(webSettings -> applyMinimumLogicalFontSize(value, webSettings));
    }

    @Override
    public void setMixedContentMode(int value) {
        deferAction(webSettings -> applyMixedContentMode(value, webSettings));
    }

    @Override
    public void setNavDump(boolean value) {
        deferAction(webSettings -> applyNavDump(value, webSettings));
    }

    @Override
    public void setNeedInitialFocus(boolean value) {
        deferAction(webSettings -> applyNeedInitialFocus(value, webSettings));
    }

    @Override
    public void setOffscreenPreRaster(boolean value) {
        deferAction(webSettings -> applyOffscreenPreRaster(value, webSettings));
    }

    @Override
    public void setPluginState(PluginState pluginState) {
        deferAction(webSettings -> applyPluginState(pluginState, webSettings));
    }

    @Override
    public void setPluginsEnabled(boolean value) {
        deferAction(webSettings -> applyPluginsEnabled(value, webSettings));
    }

    @Override
    public void setRenderPriority(RenderPriority renderPriority) {
        deferAction(webSettings -> applyRenderPriority(renderPriority, webSettings));
    }

    /**
     * A null family is queued like any other value and passed unchanged to the real setter, so how
     * null is treated is decided by the real settings object.
     */
    @Override
    public void setSansSerifFontFamily(@Nullable String value) {
        deferAction(webSettings -> applySansSerifFontFamily(value, webSettings));
    }

    @Override
    public void setSaveFormData(boolean value) {
        deferAction(webSettings -> applySaveFormData(value, webSettings));
    }

    @Override
    public void setSavePassword(boolean value) {
        deferAction(webSettings -> applySavePassword(value, webSettings));
    }

    @Override
    public void setSerifFontFamily(@Nullable String value) {
        deferAction(webSettings -> applySerifFontFamily(value, webSettings));
    }

    @Override
    public void setStandardFontFamily(String value) {
        deferAction(webSettings -> applyStandardFontFamily(value, webSettings));
    }

    @Override
    public void setSupportMultipleWindows(boolean value) {
        deferAction(webSettings -> applySupportMultipleWindows(value, webSettings));
    }

    @Override
    public void setSupportZoom(boolean value) {
        deferAction(webSettings -> applySupportZoom(value, webSettings));
    }

    @Override
    public void setTextZoom(int value) {
        // For example, setTextZoom(150) queues an action that, when run with a wrapper, calls
        // applyTextZoom(150, settings) on that wrapper's web view settings, while getTextZoom here
        // still returns 0.
        deferAction(webSettings -> applyTextZoom(value, webSettings));
    }

    @Override
    public void setUseWebViewBackgroundForOverscrollBackground(boolean value) {
        deferAction(webSettings -> applyUseWebViewBackgroundForOverscrollBackground(value, webSettings));
    }

    @Override
    public void setUseWideViewPort(boolean value) {
        deferAction(webSettings -> applyUseWideViewPort(value, webSettings));
    }

    /**
     * setUserAgent and setUserAgentString queue independent actions. When both are called, their
     * relative order in the list decides which one is applied last.
     */
    @Override
    public void setUserAgent(int value) {
        deferAction(webSettings -> applyUserAgent(value, webSettings));
    }

    @Override
    public void setUserAgentString(String value) {
        deferAction(webSettings -> applyUserAgentString(value, webSettings));
    }

    @Override
    public void setVideoOverlayForEmbeddedEncryptedVideoEnabled(boolean value) {
        deferAction(webSettings -> applyVideoOverlayForEmbeddedEncryptedVideoEnabled(value, webSettings));
    }

    /**
     * No stored state backs this getter either: after setSupportMultipleWindows(true) it still
     * answers false.
     */
    @Override
    public boolean supportMultipleWindows() {
        noOp();
        return false;
    }

    /**
     * Returns false even after setSupportZoom(true) was queued.
     */
    @Override
    public boolean supportZoom() {
        noOp();
        return false;
    }

    /**
     * Empty body called by the getters; it has no effect on their results.
     */
    private void noOp() {
        // do nothing
    }
}
