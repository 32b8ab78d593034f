/*
 * Records settings calls that arrive while no real web view exists, so they can be replayed later
 * against a BaseWebViewWrapper. Each setter captures its arguments in a lambda that calls a static
 * apply helper, and that helper forwards the call unchanged to the same method on a real
 * IHiSurfWebSettingsExtension. enqueueAction wraps that lambda in an Action1 and appends it to a
 * list supplied by the caller. When the owner runs an action, it looks up the extension through
 * wrapper, then web view, then settings extension. Getters never read queued state and return
 * fixed defaults (false, 0 or null).
 */
package com.huawei.browser.webview.wrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.ThemeProperty;
import com.huawei.hisurf.webview.WebView;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

public class DelayedWebSettingsExtension implements IHiSurfWebSettingsExtension {
    /**
     * Log tag used by enqueueAction for every queued call; it does not match the class name.
     */
    private static final String TAG = "DelayHiSurfWebSettingsExtension";
    /**
     * Shared with the constructor's caller rather than copied, so each setter call grows the
     * caller's list by one entry. Nothing in this class runs, removes or clears entries, so
     * draining the list is left to its owner.
     */
    @NonNull
    private final List<Action1<BaseWebViewWrapper>> pendingActions;

    /**
     * Keeps the given reference, so actions added later are visible through the caller's own
     * handle to the same list.
     */
    public DelayedWebSettingsExtension(@NonNull List<Action1<BaseWebViewWrapper>> pendingActions) {
        this.pendingActions = pendingActions;
    }

    @Override
    public boolean getAdBlockEnabled() {
        // The result is a constant: after setEnableAdBlock(true) this still returns false, because
        // the setter only queued an action and stored nothing here.
        noOpGetter();
        return false;
    }

    @Override
    public boolean getBlockTrackingCookiesEnabled() {
        // Skips noOpGetter, unlike most getters, but behaves the same way by returning a constant
        // false.
        return false;
    }

    @Override
    public boolean getBrowserBasicServiceEnabled() {
        return false;
    }

    @Override
    public boolean getEnableImageDrag() {
        noOpGetter();
        return false;
    }

    @Override
    public boolean getEnableTextDrag() {
        noOpGetter();
        return false;
    }

    /**
     * Always 0 from this object, even after setForceAcceptCookie(1) has been queued, because the
     * value lives only inside the pending lambda.
     */
    @Override
    public int getForceAcceptCookie() {
        noOpGetter();
        return 0;
    }

    @Override
    public boolean getForceEnableZoom() {
        noOpGetter();
        return false;
    }

    @Override
    public int getForceJavaScriptEnabled() {
        noOpGetter();
        return 0;
    }

    @Override
    public boolean getSavePassword() {
        noOpGetter();
        return false;
    }

    @Override
    public boolean getSavePasswordAutomatically() {
        noOpGetter();
        return false;
    }

    @Nullable
    @Override
    public ThemeProperty getTheme() {
        // Returns null even after setTheme, so callers reading the theme from this object must
        // handle null.
        return null;
    }

    @Override
    public boolean isIgnoreFragmentCmpForAddAdditionalHeaders() {
        return false;
    }

    @Override
    public boolean isTouchEventInterceptorEnabled() {
        return false;
    }

    @Override
    public boolean isVideoAssistantEnabled() {
        noOpGetter();
        return false;
    }

    @Override
    public boolean isWebViewCacheEnabled() {
        noOpGetter();
        return false;
    }

    @Override
    public void resetTheme() {
        // A method reference is enough here because resetTheme takes no arguments, so no apply
        // helper is needed.
        enqueueAction(IHiSurfWebSettingsExtension::resetTheme);
    }

    @Override
    public void setBlockTrackingCookiesEnabeld(boolean enabled) {
        // The lambda captures enabled at call time. Calling with true and then false queues two
        // separate actions, and if they are replayed in list order the final state is false.
        // Repeated calls are never merged.
        enqueueAction(it -> applyBlockTrackingCookiesEnabled(enabled, it));
    }

    @Override
    public void setBrowserUserAgentString(String userAgent, Boolean enable) {
        // enable is a boxed Boolean and is captured and forwarded as-is, null included; nothing
        // here unboxes it.
        enqueueAction(it -> applyBrowserUserAgentString(userAgent, enable, it));
    }

    @Override
    public void setDelayDurationForBackroundTabFreezing(long delayDurationMs) {
        // The duration is captured as a long and forwarded unchanged; no range or sign is checked
        // before queuing.
        enqueueAction(it -> applyDelayDurationForBackgroundTabFreezing(delayDurationMs, it));
    }

    @Override
    public void setDoNotTrackEnabled(boolean enable) {
        enqueueAction(it -> applyDoNotTrackEnabled(enable, it));
    }

    @Override
    public void setEnableAdBlock(boolean value) {
        enqueueAction(it -> applyEnableAdBlock(value, it));
    }

    @Override
    public void setEnableImageDrag(Boolean enable, String localUrl, String base64) {
        // All three arguments are captured unchecked, including a possibly null Boolean and null
        // strings, and reach the real extension in the same order.
        enqueueAction(it -> applyEnableImageDrag(enable, localUrl, base64, it));
    }

    @Override
    public void setEnableTextDrag(boolean enable) {
        enqueueAction(it -> applyEnableTextDrag(enable, it));
    }

    @Override
    public void setErrorPageLoadParams(boolean firstFlag,
                                       boolean secondFlag,
                                       String firstValue,
                                       String secondValue) {
        // The two flags and two strings keep their argument positions through
        // applyErrorPageLoadParams, so swapping them here would swap them on the real extension.
        enqueueAction(it -> applyErrorPageLoadParams(firstFlag, secondFlag, firstValue, secondValue, it));
    }

    @Override
    public void setForFeedsPage(boolean value) {
        enqueueAction(it -> applyForFeedsPage(value, it));
    }

    @Override
    public void setForceAcceptCookie(int value) {
        enqueueAction(it -> applyForceAcceptCookie(value, it));
    }

    @Override
    public void setForceEnableZoom(boolean value) {
        enqueueAction(it -> applyForceEnableZoom(value, it));
    }

    @Override
    public void setForceJavaScriptEnabled(int value) {
        enqueueAction(it -> applyForceJavaScriptEnabled(value, it));
    }

    @Override
    public void setHotListConfig(String value) {
        enqueueAction(it -> applyHotListConfig(value, it));
    }

    @Override
    public void setLongPressShowSelectionEnabled(boolean enabled) {
        enqueueAction(it -> applyLongPressShowSelectionEnabled(enabled, it));
    }

    @Override
    public void setNestedScrollMonitor(boolean enable) {
        enqueueAction(it -> applyNestedScrollMonitor(enable, it));
    }

    @Override
    public void setPullToRefreshEnabled(boolean enabled) {
        enqueueAction(it -> applyPullToRefreshEnabled(enabled, it));
    }

    @Override
    public void setRegion(int value) {
        enqueueAction(it -> applyRegion(value, it));
    }

    @Override
    public void setReportPerformanceTimingEnabled(boolean enable) {
        enqueueAction(it -> applyReportPerformanceTimingEnabled(enable, it));
    }

    @Override
    public void setSavePassword(boolean value) {
        enqueueAction(it -> applySavePassword(value, it));
    }

    @Override
    public void setSavePasswordAutomatically(boolean value) {
        enqueueAction(it -> applySavePasswordAutomatically(value, it));
    }

    @Override
    public void setSearchEngine(String urlTemplate) {
        // The URL template string is queued without parsing or validation; any problem shows up
        // only when the real extension receives it.
        enqueueAction(it -> applySearchEngine(urlTemplate, it));
    }

    @Override
    public void setSearchEngines(String urlsString, String hisightUrlString) {
        enqueueAction(it -> applySearchEngines(urlsString, hisightUrlString, it));
    }

    @Override
    public void setTheme(ThemeProperty value) {
        // A null ThemeProperty is captured and forwarded as-is; it does not act like resetTheme,
        // which queues its own separate call.
        enqueueAction(it -> applyTheme(value, it));
    }

    @Override
    public void setUsageScenario(int scenario) {
        enqueueAction(it -> applyUsageScenario(scenario, it));
    }

    @Override
    public void cacheScreenshots(boolean enable) {
        enqueueAction(it -> applyCacheScreenshots(enable, it));
    }

    @Override
    public void disableProcessingTextItems() {
        // Takes no arguments, so the queued lambda only carries the extension through to the
        // helper.
        enqueueAction(it -> applyDisableProcessingTextItems(it));
    }

    @Override
    public void enableAdaptiveRelayout(boolean enabled) {
        enqueueAction(it -> applyEnableAdaptiveRelayout(enabled, it));
    }

    @Override
    public void enableBlankTargetPopupIntercept(boolean enable) {
        enqueueAction(it -> applyBlankTargetPopupIntercept(enable, it));
    }

    @Override
    public void enableBrowserBasicService(boolean enable) {
        enqueueAction(it -> applyBrowserBasicService(enable, it));
    }

    @Override
    public void enableSyncDrawWhenTileResourceReleased(boolean enable) {
        // Goes to enableSyncDrawWhenTileResourceReleased; the differently spelled method below is
        // a separate interface method with its own helper.
        enqueueAction(it -> applySyncDrawWhenTileResourceReleased(enable, it));
    }

    @Override
    public void enableSyncDrawWhenTileResourceRleased(boolean enable) {
        // Forwards to the interface method spelled Rleased, which is distinct from the Released
        // variant above; each reaches only its own counterpart.
        enqueueAction(it -> applySyncDrawWhenTileResourceRleased(enable, it));
    }

    @Override
    public void enableTextSelectionPatch(boolean enable) {
        enqueueAction(it -> applyTextSelectionPatch(enable, it));
    }

    @Override
    public void enableThemeFont(boolean enable) {
        enqueueAction(it -> applyThemeFont(enable, it));
    }

    @Override
    public void enableTouchEventInterceptor(boolean enable) {
        enqueueAction(it -> applyTouchEventInterceptor(enable, it));
    }

    @Override
    public void enableVideoAssistant(boolean enable) {
        enqueueAction(it -> applyVideoAssistant(enable, it));
    }

    @Override
    public void enableWebViewCache(boolean enable) {
        enqueueAction(it -> applyWebViewCache(enable, it));
    }

    @Override
    public void ignoreFragmentCmpForAddAdditionalHeaders(boolean ignore) {
        enqueueAction(it -> applyIgnoreFragmentCmpForAddAdditionalHeaders(ignore, it));
    }

    // Intentionally does nothing; the getters only return default values.
    private void noOpGetter() {
    }

    // Queues the call; it is applied later to the wrapper's web view settings extension, if any.
    private void enqueueAction(Consumer<IHiSurfWebSettingsExtension> action) {
        // Adapts a Consumer of the extension into the list's Action1 of BaseWebViewWrapper, so the
        // owner only needs a wrapper to replay it. The real extension is looked up when the action
        // runs, not when it is queued.
        pendingActions.add(webViewWrapper -> dispatchToExtension(action, webViewWrapper));
        // Logs once per queued action and records no argument values.
        Logger.d(TAG, "delayWebSettingExtensionAction");
    }

    private static void applyCacheScreenshots(boolean enable, IHiSurfWebSettingsExtension extension) {
        // Like every apply helper below, it only forwards its arguments to the same-named method
        // on the given extension, in the same order.
        extension.cacheScreenshots(enable);
    }

    private static void dispatchToExtension(Consumer<IHiSurfWebSettingsExtension> action,
                                            BaseWebViewWrapper webViewWrapper) {
        // Optional.map turns a null result into an empty Optional, so a null wrapper, a null web
        // view or a null settings extension each cause the action to be skipped silently. The
        // action is not re-queued, so a setting replayed too early is lost.
        Optional.ofNullable(webViewWrapper).map(BaseWebViewWrapper::getWebView).map(WebView::getHiSurfWebSettingsExtension).ifPresent(action);
    }

    private static void applyDisableProcessingTextItems(IHiSurfWebSettingsExtension extension) {
        extension.disableProcessingTextItems();
    }

    private static void applyEnableAdaptiveRelayout(boolean enabled, IHiSurfWebSettingsExtension extension) {
        extension.enableAdaptiveRelayout(enabled);
    }

    private static void applyBlankTargetPopupIntercept(boolean enable, IHiSurfWebSettingsExtension extension) {
        extension.enableBlankTargetPopupIntercept(enable);
    }

    private static void applyBrowserBasicService(boolean enable, IHiSurfWebSettingsExtension extension) {
        extension.enableBrowserBasicService(enable);
    }

    private static void applySyncDrawWhenTileResourceReleased(boolean enable,
                                                              IHiSurfWebSettingsExtension extension) {
        // Calls the correctly spelled interface method; compare with the helper below.
        extension.enableSyncDrawWhenTileResourceReleased(enable);
    }

    private static void applySyncDrawWhenTileResourceRleased(boolean enable,
                                                             IHiSurfWebSettingsExtension extension) {
        // Calls the Rleased-spelled interface method; the misspelling is part of the interface
        // name and must stay as it is.
        extension.enableSyncDrawWhenTileResourceRleased(enable);
    }

    private static void applyTextSelectionPatch(boolean enable, IHiSurfWebSettingsExtension extension) {
        extension.enableTextSelectionPatch(enable);
    }

    private static void applyThemeFont(boolean enable, IHiSurfWebSettingsExtension extension) {
        extension.enableThemeFont(enable);
    }

    private static void applyTouchEventInterceptor(boolean enable, IHiSurfWebSettingsExtension extension) {
        extension.enableTouchEventInterceptor(enable);
    }

    private static void applyVideoAssistant(boolean enable, IHiSurfWebSettingsExtension extension) {
        extension.enableVideoAssistant(enable);
    }

    private static void applyWebViewCache(boolean enable, IHiSurfWebSettingsExtension extension) {
        extension.enableWebViewCache(enable);
    }

    private static void applyIgnoreFragmentCmpForAddAdditionalHeaders(boolean ignore,
                                                                      IHiSurfWebSettingsExtension extension) {
        extension.ignoreFragmentCmpForAddAdditionalHeaders(ignore);
    }

    private static void applyBlockTrackingCookiesEnabled(boolean enabled, IHiSurfWebSettingsExtension extension) {
        extension.setBlockTrackingCookiesEnabeld(enabled);
    }

    private static void applyBrowserUserAgentString(String ua,
                                                    Boolean refreshPage,
                                                    IHiSurfWebSettingsExtension extension) {
        // The parameter is named refreshPage here but receives the value the public setter calls
        // enable; the same Boolean is passed on unchanged.
        extension.setBrowserUserAgentString(ua, refreshPage);
    }

    private static void applyDelayDurationForBackgroundTabFreezing(long durationMs,
                                                                   IHiSurfWebSettingsExtension extension) {
        // The interface method name is spelled Backround, so this helper's corrected spelling does
        // not match the call it makes.
        extension.setDelayDurationForBackroundTabFreezing(durationMs);
    }

    private static void applyDoNotTrackEnabled(boolean enable, IHiSurfWebSettingsExtension extension) {
        extension.setDoNotTrackEnabled(enable);
    }

    private static void applyEnableAdBlock(boolean value, IHiSurfWebSettingsExtension extension) {
        extension.setEnableAdBlock(value);
    }

    private static void applyEnableImageDrag(Boolean enable,
                                             String localUrl,
                                             String base64,
                                             IHiSurfWebSettingsExtension extension) {
        // Argument order enable, localUrl, base64 matches the public setter, so values pass
        // straight through.
        extension.setEnableImageDrag(enable, localUrl, base64);
    }

    private static void applyEnableTextDrag(boolean enable, IHiSurfWebSettingsExtension extension) {
        extension.setEnableTextDrag(enable);
    }

    private static void applyErrorPageLoadParams(boolean firstFlag,
                                                 boolean secondFlag,
                                                 String firstValue,
                                                 String secondValue,
                                                 IHiSurfWebSettingsExtension extension) {
        // Passes the four values in the order they were captured: the two flags first, then the
        // two strings.
        extension.setErrorPageLoadParams(firstFlag, secondFlag, firstValue, secondValue);
    }

    private static void applyForFeedsPage(boolean value, IHiSurfWebSettingsExtension extension) {
        extension.setForFeedsPage(value);
    }

    private static void applyForceAcceptCookie(int value, IHiSurfWebSettingsExtension extension) {
        // The int is passed through without range checks, so any meaning of particular values is
        // decided by the real extension.
        extension.setForceAcceptCookie(value);
    }

    private static void applyForceEnableZoom(boolean value, IHiSurfWebSettingsExtension extension) {
        extension.setForceEnableZoom(value);
    }

    private static void applyForceJavaScriptEnabled(int value, IHiSurfWebSettingsExtension extension) {
        // Like setForceAcceptCookie, this is an int rather than a boolean and is forwarded exactly
        // as given.
        extension.setForceJavaScriptEnabled(value);
    }

    private static void applyHotListConfig(String value, IHiSurfWebSettingsExtension extension) {
        extension.setHotListConfig(value);
    }

    private static void applyLongPressShowSelectionEnabled(boolean enabled,
                                                           IHiSurfWebSettingsExtension extension) {
        extension.setLongPressShowSelectionEnabled(enabled);
    }

    private static void applyNestedScrollMonitor(boolean enable, IHiSurfWebSettingsExtension extension) {
        extension.setNestedScrollMonitor(enable);
    }

    private static void applyPullToRefreshEnabled(boolean enabled, IHiSurfWebSettingsExtension extension) {
        extension.setPullToRefreshEnabled(enabled);
    }

    private static void applyRegion(int value, IHiSurfWebSettingsExtension extension) {
        // The region int is forwarded with no mapping or validation.
        extension.setRegion(value);
    }

    private static void applyReportPerformanceTimingEnabled(boolean enable,
                                                            IHiSurfWebSettingsExtension extension) {
        extension.setReportPerformanceTimingEnabled(enable);
    }

    private static void applySavePassword(boolean value, IHiSurfWebSettingsExtension extension) {
        extension.setSavePassword(value);
    }

    private static void applySavePasswordAutomatically(boolean value, IHiSurfWebSettingsExtension extension) {
        extension.setSavePasswordAutomatically(value);
    }

    private static void applySearchEngine(String urlTemplate, IHiSurfWebSettingsExtension extension) {
        extension.setSearchEngine(urlTemplate);
    }

    private static void applySearchEngines(String urlsString,
                                           String hisightUrlString,
                                           IHiSurfWebSettingsExtension extension) {
        // Both strings are forwarded together in one call, so they always reach the extension as a
        // pair from the same setter call.
        extension.setSearchEngines(urlsString, hisightUrlString);
    }

    private static void applyTheme(ThemeProperty value, IHiSurfWebSettingsExtension extension) {
        // May receive null if setTheme was called with null, and passes it to the real extension
        // unchanged.
        extension.setTheme(value);
    }

    private static void applyUsageScenario(int scenario, IHiSurfWebSettingsExtension extension) {
        // The scenario int is forwarded unchanged, completing the pattern where each helper
        // mirrors exactly one interface method.
        extension.setUsageScenario(scenario);
    }

}
