/*
 * Defers HiSurf web view extension calls instead of running them. Each overridden call builds a
 * lambda that captures its arguments and passes it to enqueue. enqueue wraps that lambda in an
 * entry that takes a BaseWebViewWrapper and appends the entry to a list supplied by the caller.
 * When the entry is later run with a wrapper, applyToWebViewExtension looks up the wrapper, then
 * its WebView, then that WebView's HiSurf extension, and makes the captured call only if all three
 * exist. Results requested through callbacks therefore arrive only after replay, never during the
 * original call.
 */
package com.huawei.browser.webview.wrapper.mixed;

import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.browser.webview.wrapper.EmptyWebViewExtension;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.ImageCacheCallback;
import com.huawei.hisurf.webview.ImageThumbnailCallback;
import com.huawei.hisurf.webview.PageLanguageDetectResult;
import com.huawei.hisurf.webview.SafeBrowsingHitResult;
import com.huawei.hisurf.webview.SharedCredentialsDelegate;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebView;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

/**
 * The overridden calls only grow the list and reach no engine when made. Methods that are not
 * overridden are inherited from EmptyWebViewExtension.
 */
public class DelayedWebViewExtension extends EmptyWebViewExtension {
    private static final String TAG = "DelayHiSurfWebViewExtension";

    /**
     * Entries are appended in call order and never removed here, so running and clearing them is
     * up to the list's owner. Repeated calls are not merged: setNightModeEnabled(true) followed by
     * setNightModeEnabled(false) adds two entries, and replaying them in list order applies true
     * and then false.
     */
    private final List<Action1<BaseWebViewWrapper>> actions;

    /**
     * Keeps the given list by reference without copying, so entries added through this object are
     * visible to the owner. A null list makes the first enqueue throw a NullPointerException.
     */
    public DelayedWebViewExtension(List<Action1<BaseWebViewWrapper>> actions) {
        this.actions = actions;
    }

    /**
     * The override lambdas call these static helpers with their captured arguments, so no recorded
     * entry reads this object's state when it runs.
     */
    private static void invokeGetImageFromContextNode(ImageThumbnailCallback callback, IHiSurfWebViewExtension extension) {
        extension.getImageFromContextNode(callback);
    }

    private static void invokeNotifySafeBrowsingHit(String url, int threatType, IHiSurfWebViewExtension extension) {
        extension.notifySafeBrowsingHit(url, threatType);
    }

    private static void invokeNotifySafeBrowsingHit2(String url, int threatType, int threatClue, IHiSurfWebViewExtension extension) {
        extension.notifySafeBrowsingHit2(url, threatType, threatClue);
    }

    private static void invokeNotifySafeBrowsingHitResult(SafeBrowsingHitResult result, IHiSurfWebViewExtension extension) {
        extension.notifySafeBrowsingHitResult(result);
    }

    private static void invokeSetNightModeEnabled(boolean isNightMode, IHiSurfWebViewExtension extension) {
        extension.setNightModeEnabled(isNightMode);
    }

    private static void invokeSetSharedCredentialsDelegate(SharedCredentialsDelegate delegate, IHiSurfWebViewExtension extension) {
        extension.setSharedCredentialsDelegate(delegate);
    }

    private static void invokeSmoothScroll(int dx, int dy, long duration, IHiSurfWebViewExtension extension) {
        extension.smoothScroll(dx, dy, duration);
    }

    private static void invokeStartPrefetching(String url, IHiSurfWebViewExtension extension) {
        extension.startPrefetching(url);
    }

    /**
     * Receives the header map from the two-argument startPrefetching override and passes that same
     * map instance on. Any changes made to the map before replay are therefore what the extension
     * sees.
     */
    private static void invokeStartPrefetchingWithMap(String url, Map headers, IHiSurfWebViewExtension extension) {
        extension.startPrefetching(url, headers);
    }

    private static void invokeUpdateBrowserControlsHeight(int height, boolean animate, IHiSurfWebViewExtension extension) {
        extension.updateBrowserControlsHeight(height, animate);
    }

    private static void invokeUpdateBrowserControlsState(int stateFlag, int allowedTransitionDirs, boolean animate, IHiSurfWebViewExtension extension) {
        extension.updateBrowserControlsState(stateFlag, allowedTransitionDirs, animate);
    }

    // Records the call so it can be replayed later on a wrapper's HiSurf extension.
    private void enqueue(Consumer<IHiSurfWebViewExtension> action) {
        actions.add(wrapper -> applyToWebViewExtension(action, wrapper));
        // Logs once per deferred call with a fixed message, so the log shows how many calls were
        // queued but not which ones.
        Logger.d(TAG, "delayWebViewExtensionAction");
    }

    private static void invokeClearCache(String[] directories, IHiSurfWebViewExtension webViewExtension) {
        webViewExtension.clearCache(directories);
    }

    private static void applyToWebViewExtension(Consumer<IHiSurfWebViewExtension> consumer, BaseWebViewWrapper wrapper) {
        // Each map step yields an empty Optional when its function returns null. A null wrapper, a
        // wrapper without a WebView, or a WebView without a HiSurf extension therefore drops the
        // call silently. For example, replaying clearSelection against a wrapper whose
        // getWebView() returns null does nothing.
        Optional.ofNullable(wrapper).map(BaseWebViewWrapper::getWebView)
                .map(WebView::getHiSurfWebViewExtension).ifPresent(consumer);
    }

    private static void invokeDetectPageLanguage(ValueCallback<String> callback, IHiSurfWebViewExtension extension) {
        extension.detectPageLanguage(callback);
    }

    private static void invokeDetectPageLanguageEx(ValueCallback<PageLanguageDetectResult> callback, IHiSurfWebViewExtension extension) {
        extension.detectPageLanguageEx(callback);
    }

    private static void invokeDumpLayoutTreeToFile(String fileName, IHiSurfWebViewExtension extension) {
        extension.dumpLayoutTreeToFile(fileName);
    }

    private static void invokeDumpNetInfo(ValueCallback<String> callback, IHiSurfWebViewExtension extension) {
        extension.dumpNetInfo(callback);
    }

    private static void invokeGetImageFromCache(String url, ImageCacheCallback callback, IHiSurfWebViewExtension extension) {
        extension.getImageFromCache(url, callback);
    }

    @Override
    public void clearCache(String[] directories) {
        // The array is captured by reference, so edits to its elements between this call and
        // replay change which directories get cleared.
        enqueue(extension -> invokeClearCache(directories, extension));
    }

    @Override
    public void clearSelection() {
        enqueue(IHiSurfWebViewExtension::clearSelection);
    }

    @Override
    public void detectPageLanguage(ValueCallback<String> callback) {
        // The extension invokes the callback only during replay. If replay finds no extension, the
        // callback never fires.
        enqueue(extension -> invokeDetectPageLanguage(callback, extension));
    }

    @Override
    public void detectPageLanguageEx(ValueCallback<PageLanguageDetectResult> callback) {
        enqueue(extension -> invokeDetectPageLanguageEx(callback, extension));
    }

    @Override
    public void dumpLayoutTreeToFile(String fileName) {
        enqueue(extension -> invokeDumpLayoutTreeToFile(fileName, extension));
    }

    @Override
    public void dumpNetInfo(ValueCallback<String> callback) {
        enqueue(extension -> invokeDumpNetInfo(callback, extension));
    }

    @Override
    public void getImageFromCache(String url, ImageCacheCallback callback) {
        enqueue(extension -> invokeGetImageFromCache(url, callback, extension));
    }

    @Override
    public void getImageFromContextNode(ImageThumbnailCallback callback) {
        enqueue(extension -> invokeGetImageFromContextNode(callback, extension));
    }

    @Override
    public void manuallyBlockAd() {
        enqueue(IHiSurfWebViewExtension::manuallyBlockAd);
    }

    @Override
    public void notifyFoldScreenSizeChange() {
        enqueue(IHiSurfWebViewExtension::notifyFoldScreenSizeChange);
    }

    @Override
    public void notifySafeBrowsingHit(String url, int threatType) {
        // Each safe-browsing variant queues its own entry, so calling two variants queues both,
        // and each is replayed to its own extension method.
        enqueue(extension -> invokeNotifySafeBrowsingHit(url, threatType, extension));
    }

    @Override
    public void notifySafeBrowsingHit2(String url, int threatType, int threatClue) {
        enqueue(extension -> invokeNotifySafeBrowsingHit2(url, threatType, threatClue, extension));
    }

    @Override
    public void notifySafeBrowsingHitResult(SafeBrowsingHitResult hitResult) {
        enqueue(extension -> invokeNotifySafeBrowsingHitResult(hitResult, extension));
    }

    @Override
    public void selectAndCopy() {
        enqueue(IHiSurfWebViewExtension::selectAndCopy);
    }

    @Override
    public void setNightModeEnabled(boolean isNightMode) {
        enqueue(extension -> invokeSetNightModeEnabled(isNightMode, extension));
    }

    @Override
    public void setSharedCredentialsDelegate(SharedCredentialsDelegate delegate) {
        enqueue(extension -> invokeSetSharedCredentialsDelegate(delegate, extension));
    }

    @Override
    public void showMediaCastSearchView() {
        enqueue(IHiSurfWebViewExtension::showMediaCastSearchView);
    }

    @Override
    public void smoothScroll(int dx, int dy, long durationInMilliSecond) {
        // The scroll begins only when the entry is replayed, not at this call, using the offsets
        // and duration captured here.
        enqueue(extension -> invokeSmoothScroll(dx, dy, durationInMilliSecond, extension));
    }

    @Override
    public void startPrefetching(String orcUrl) {
        enqueue(extension -> invokeStartPrefetching(orcUrl, extension));
    }

    @Override
    public void updateBrowserControlsHeight(int bridgeHeight, boolean browserControlsShrinkBlink) {
        enqueue(extension -> invokeUpdateBrowserControlsHeight(bridgeHeight, browserControlsShrinkBlink, extension));
    }

    @Override
    public void updateBrowserControlsState(int stateFlag, int allowedTransitionDirs, boolean animate) {
        // All three values are fixed at call time. A later call queues a second entry rather than
        // replacing this one.
        enqueue(extension -> invokeUpdateBrowserControlsState(stateFlag, allowedTransitionDirs, animate, extension));
    }

    @Override
    public void startPrefetching(String orcUrl, Map<String, String> additionalHttpHeaders) {
        // Queues the header-carrying form through invokeStartPrefetchingWithMap. The one-argument
        // overload queues a separate entry that passes no headers.
        enqueue(extension -> invokeStartPrefetchingWithMap(orcUrl, additionalHttpHeaders, extension));
    }
}
