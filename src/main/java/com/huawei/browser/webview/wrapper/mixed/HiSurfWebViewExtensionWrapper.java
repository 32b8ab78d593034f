/*
 * Implements the engine's web view extension interface by forwarding every method to one extension
 * instance held in a field, replaceable through setDelegate, much like the wrapper delegate in
 * this package. Arguments, callbacks and results, including null, Bitmap, List and plain Object
 * values, pass through untouched; the class adds no state, checks or thread handling. Each
 * overload of loadDataWithBaseURL, loadUrl and startPrefetching reaches the delegate's overload of
 * the same signature, not a shared one.
 */
package com.huawei.browser.webview.wrapper.mixed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hisurf.webview.HiSurfLoadParams;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.ImageCacheCallback;
import com.huawei.hisurf.webview.ImageThumbnailCallback;
import com.huawei.hisurf.webview.PageLanguageDetectResult;
import com.huawei.hisurf.webview.SafeBrowsingHitResult;
import com.huawei.hisurf.webview.ScreenshotCallback;
import com.huawei.hisurf.webview.SharedCredentialsDelegate;
import com.huawei.hisurf.webview.UrlEncodeInfo;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebBackForwardList;
import com.huawei.hisurf.webview.WebMessage;

import java.util.List;
import java.util.Map;

public class HiSurfWebViewExtensionWrapper implements IHiSurfWebViewExtension {
    /**
     * Sole state. It is dereferenced on every call without a null check, so it must always hold an
     * instance.
     */
    @NonNull
    private IHiSurfWebViewExtension delegate;

    public HiSurfWebViewExtensionWrapper(@NonNull IHiSurfWebViewExtension delegate) {
        this.delegate = delegate;
    }

    /**
     * Only the reference changes: night mode, navigation entry attributes, the shared credentials
     * delegate and any pending callbacks stay with the previous extension. Getters such as
     * getNightModeEnabled report the new target's own values after a swap. No lock or volatile
     * field orders the swap against calls on other threads.
     */
    public void setDelegate(@NonNull IHiSurfWebViewExtension delegate) {
        this.delegate = delegate;
    }

    @Override
    public void appendNavigationEntry(String url) {
        delegate.appendNavigationEntry(url);
    }

    @Override
    public boolean canGoBackWithinSamePage() {
        return delegate.canGoBackWithinSamePage();
    }

    @Override
    public boolean canGoForwardWithinSamePage() {
        return delegate.canGoForwardWithinSamePage();
    }

    @Override
    public boolean canSaveWebArchive() {
        return delegate.canSaveWebArchive();
    }

    @Override
    public void clearCache(String[] urls) {
        delegate.clearCache(urls);
    }

    @Override
    public void clearSelection() {
        delegate.clearSelection();
    }

    @Override
    public List<UrlEncodeInfo> copyBackListWithRedirectChain(int maxSize) {
        // maxSize is passed on as given and the list is returned as the delegate built it, so
        // limits and null handling belong to the delegate.
        return delegate.copyBackListWithRedirectChain(maxSize);
    }

    @Override
    public void detectPageLanguage(ValueCallback<String> callback) {
        delegate.detectPageLanguage(callback);
    }

    @Override
    public void detectPageLanguageEx(ValueCallback<PageLanguageDetectResult> callback) {
        delegate.detectPageLanguageEx(callback);
    }

    @Override
    public void dumpLayoutTreeToFile(String savePath) {
        delegate.dumpLayoutTreeToFile(savePath);
    }

    @Override
    public void dumpNetInfo(ValueCallback<String> callback) {
        delegate.dumpNetInfo(callback);
    }

    @Override
    public void getImageFromCache(final String url, final ImageCacheCallback callback) {
        // The final parameters only keep these references from being reassigned; the callback
        // itself is forwarded unwrapped and invoked by the delegate.
        delegate.getImageFromCache(url, callback);
    }

    @Override
    public void getImageFromContextNode(ImageThumbnailCallback callback) {
        delegate.getImageFromContextNode(callback);
    }

    @Override
    public int getInsecureContentLevel() {
        return delegate.getInsecureContentLevel();
    }

    @Override
    public int getInsecureContentLevelByOffset(int offset) {
        // Offsets are not validated here. Their range and meaning, and what comes back for one out
        // of range, are defined by the delegate, and the same holds for the other ByOffset
        // methods.
        return delegate.getInsecureContentLevelByOffset(offset);
    }

    @Override
    public List<String> getInvokeMiscMethods() {
        return delegate.getInvokeMiscMethods();
    }

    @Override
    public double getLastClickGestureTime() {
        return delegate.getLastClickGestureTime();
    }

    @Override
    public String getNavigationEntryAtrribute(String key) {
        return delegate.getNavigationEntryAtrribute(key);
    }

    @Override
    public boolean getNightModeEnabled() {
        return delegate.getNightModeEnabled();
    }

    @Override
    public Bitmap getScreenshotByOffset(int offset, int width, int height, float ratio, ScreenshotCallback callback) {
        // Both a Bitmap result and a ScreenshotCallback are passed through, so the image may
        // arrive either way depending on the delegate. This class neither awaits the callback nor
        // inspects the return value.
        return delegate.getScreenshotByOffset(offset, width, height, ratio, callback);
    }

    @Override
    public int getSecurityLevel() {
        return delegate.getSecurityLevel();
    }

    @Override
    public int getSecurityLevelByOffset(int offset) {
        return delegate.getSecurityLevelByOffset(offset);
    }

    @Override
    public String getTitleByOffset(int offset) {
        return delegate.getTitleByOffset(offset);
    }

    @Override
    public boolean hasBeenAdBlocked() {
        return delegate.hasBeenAdBlocked();
    }

    @Override
    public void insertNavigationEntryAtFront(String url) {
        delegate.insertNavigationEntryAtFront(url);
    }

    @Override
    public Object invokeMiscMethod(String methodName, Bundle parameter) {
        // The name and Bundle go through unchecked and the Object result is not cast, so callers
        // must cast it to whatever type the named method yields.
        return delegate.invokeMiscMethod(methodName, parameter);
    }

    @Override
    public boolean isAdaptiveRelayoutEnabledForCurPage() {
        return delegate.isAdaptiveRelayoutEnabledForCurPage();
    }

    @Override
    public boolean isAdaptiveRelayoutHappenForCurPage() {
        return delegate.isAdaptiveRelayoutHappenForCurPage();
    }

    @Override
    public boolean isAdditionalHttpHeadersAdded() {
        return delegate.isAdditionalHttpHeadersAdded();
    }

    @Override
    public String isHttpHeadersAdded(String url) {
        return delegate.isHttpHeadersAdded(url);
    }

    @Override
    public boolean isInErrorPage() {
        return delegate.isInErrorPage();
    }

    @Override
    public boolean isInSafeBrowsingInterstitialPage() {
        return delegate.isInSafeBrowsingInterstitialPage();
    }

    @Override
    public boolean isIncognito() {
        return delegate.isIncognito();
    }

    @Override
    public boolean isMediaNetworkTrafficNotifyShowing() {
        return delegate.isMediaNetworkTrafficNotifyShowing();
    }

    @Override
    public boolean isRenderProcessShutdownByClient() {
        return delegate.isRenderProcessShutdownByClient();
    }

    @Override
    public boolean isSelectActionBarShowing() {
        return delegate.isSelectActionBarShowing();
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
        boolean historyUrlForData, Map<String, String> responseHeaders, boolean needHiddenAds) {
        // Seven-argument form with needHiddenAds. The six-argument form near the end goes to the
        // delegate's six-argument method, so this class never supplies a default for that flag.
        delegate.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrlForData, responseHeaders,
            needHiddenAds);
    }

    @Override
    public void loadUrl(HiSurfLoadParams loadParams) {
        delegate.loadUrl(loadParams);
    }

    @Override
    public void loadUrlInCurAwContents(String newUrl, Map<String, String> headers) {
        delegate.loadUrlInCurAwContents(newUrl, headers);
    }

    @Override
    public void manuallyBlockAd() {
        delegate.manuallyBlockAd();
    }

    @Override
    public void notifyFoldScreenSizeChange() {
        delegate.notifyFoldScreenSizeChange();
    }

    @Override
    public void notifySafeBrowsingHit(String url, int riskType) {
        delegate.notifySafeBrowsingHit(url, riskType);
    }

    @Override
    public void notifySafeBrowsingHit2(String url, int riskType, int action) {
        delegate.notifySafeBrowsingHit2(url, riskType, action);
    }

    @Override
    public void notifySafeBrowsingHitResult(SafeBrowsingHitResult hitResult) {
        delegate.notifySafeBrowsingHitResult(hitResult);
    }

    @Override
    public void postWebMessageWithSourceOrigin(WebMessage message, Uri sourceOrigin, Uri targetOrigin) {
        delegate.postWebMessageWithSourceOrigin(message, sourceOrigin, targetOrigin);
    }

    @Override
    public void pruneForwardHistory() {
        delegate.pruneForwardHistory();
    }

    @Override
    public void reloadOriginalUrl() {
        delegate.reloadOriginalUrl();
    }

    @Override
    public void removeNavigationEntryAtrribute(String key) {
        delegate.removeNavigationEntryAtrribute(key);
    }

    @Nullable
    @Override
    public WebBackForwardList restoreState(Bundle inState, WebBackForwardList items,
        boolean canRestoreHistory, boolean restoreFormRecord) {
        // Returns the delegate's list, or null, unchanged; the two flags reach it exactly as
        // given.
        return delegate.restoreState(inState, items, canRestoreHistory, restoreFormRecord);
    }

    @Override
    public void selectAndCopy() {
        delegate.selectAndCopy();
    }

    @Override
    public void setNavigationEntryAtrribute(String key, String value) {
        // The attribute is stored by the delegate, so getNavigationEntryAtrribute and
        // removeNavigationEntryAtrribute only see it while that same delegate is current.
        delegate.setNavigationEntryAtrribute(key, value);
    }

    @Override
    public void setNightModeEnabled(boolean enable) {
        delegate.setNightModeEnabled(enable);
    }

    @Override
    public void setSharedCredentialsDelegate(SharedCredentialsDelegate delegate) {
        // The parameter shadows the field of the same name, so the explicit this is what sends the
        // call to the held extension; without it, the call would go to the argument itself.
        this.delegate.setSharedCredentialsDelegate(delegate);
    }

    @Override
    public void showMediaCastSearchView() {
        delegate.showMediaCastSearchView();
    }

    @Override
    public boolean shutdownRenderProcess() {
        // The boolean from the delegate is returned as is. Whatever
        // isRenderProcessShutdownByClient reports afterwards also comes from the delegate, because
        // nothing is recorded here.
        return delegate.shutdownRenderProcess();
    }

    @Override
    public void smoothScroll(int targetX, int targetY, long durationMs) {
        delegate.smoothScroll(targetX, targetY, durationMs);
    }

    @Override
    public void startPrefetching(String url) {
        delegate.startPrefetching(url);
    }

    @Override
    public void updateBrowserControlsHeight(int bottomHeight, boolean animate) {
        delegate.updateBrowserControlsHeight(bottomHeight, animate);
    }

    @Override
    public void updateBrowserControlsState(int backgroundColor, int state, boolean quickReturn) {
        delegate.updateBrowserControlsState(backgroundColor, state, quickReturn);
    }

    @Override
    public int updateNavigationEntryUrl(int offset, String newUrl) {
        // The int result from the delegate is returned without interpretation; callers must read
        // it by the delegate's contract.
        return delegate.updateNavigationEntryUrl(offset, newUrl);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
        boolean historyUrlForData, Map<String, String> responseHeaders) {
        delegate.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrlForData, responseHeaders);
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers, boolean buildAdditionalHttpHeaders) {
        // buildAdditionalHttpHeaders is handed on as given. isAdditionalHttpHeadersAdded and
        // isHttpHeadersAdded, forwarded above, ask the same delegate, so their answers reflect
        // only loads made through it.
        delegate.loadUrl(url, headers, buildAdditionalHttpHeaders);
    }

    @Override
    public void startPrefetching(String url, Map<String, String> headers) {
        // Header-taking overload of startPrefetching. The single-argument one above is separate,
        // so a call without headers passes no empty map.
        delegate.startPrefetching(url, headers);
    }
}
