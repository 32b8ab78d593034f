/*
 * Forwards each IHiSurfWebViewExtension call to the extension object taken from an IHwWebView at
 * construction, so callers can use the interface even when no extension exists. Most methods
 * return a fixed default (false, 0, null, an empty string, or -3 in one case) or do nothing when
 * that extension is null, while the two image and screenshot methods still answer their callbacks.
 * Many methods also call VersionUtils.checkCoreApiMatched with the interface, the method name and
 * its parameter count, and fall back to the same default when it returns false. The only state is
 * the extension reference, assigned only in the constructor.
 */
package com.huawei.hisurf.webview.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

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
import com.huawei.hisurf.webview.VersionUtils;
import com.huawei.hisurf.webview.WebBackForwardList;
import com.huawei.hisurf.webview.WebMessage;
import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.internal.IHwWebView;
import com.huawei.hisurf.webview.utils.AsyncTaskUtil;

import java.util.List;
import java.util.Map;

@Api
public class HwHiSurfWebViewExtensionAdapter implements IHiSurfWebViewExtension {

    /**
     * Null when the constructor got a null view or the view returned no extension; every null
     * guard below exists for this case, and nothing reassigns it afterward.
     */
    private IHiSurfWebViewExtension extension;

    /**
     * Accepts a null view without throwing; the adapter then acts as an inert object that returns
     * defaults.
     */
    public HwHiSurfWebViewExtensionAdapter(IHwWebView webView) {
        if (webView != null) {
            extension = webView.getHwWebViewExtension();
        }
    }

    /**
     * Methods without a VersionUtils gate, like this one, forward straight to the extension once
     * it is present.
     */
    @Override
    public boolean hasBeenAdBlocked() {
        if (extension == null) {
            return false;
        }
        return extension.hasBeenAdBlocked();
    }

    @Override
    public void manuallyBlockAd() {
        if (extension == null) {
            return;
        }
        extension.manuallyBlockAd();
    }

    @Override
    public void dumpNetInfo(ValueCallback<String> callback) {
        if (extension == null) {
            return;
        }
        // The trailing 1 equals this method's parameter count, and every check in this class
        // follows that pattern, so a new gated method must pass its own name and count.
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "dumpNetInfo", 1)) {
            extension.dumpNetInfo(callback);
        }
    }

    @Override
    public boolean isMediaNetworkTrafficNotifyShowing() {
        if (extension == null) {
            return false;
        }
        // When the check fails the method answers false, the same as with no extension, so callers
        // cannot tell the two cases apart.
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "isMediaNetworkTrafficNotifyShowing", 0)) {
            return extension.isMediaNetworkTrafficNotifyShowing();
        }
        return false;
    }

    @Override
    public void showMediaCastSearchView() {
        if (extension == null) {
            return;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "showMediaCastSearchView", 0)) {
            extension.showMediaCastSearchView();
        }
    }

    /**
     * Without an extension the flag is dropped, and getNightModeEnabled then reports false.
     */
    @Override
    public void setNightModeEnabled(boolean enabled) {
        if (extension == null) {
            return;
        }
        extension.setNightModeEnabled(enabled);
    }

    @Override
    public boolean getNightModeEnabled() {
        if (extension == null) {
            return false;
        }
        return extension.getNightModeEnabled();
    }

    @Override
    public void clearSelection() {
        if (extension == null) {
            return;
        }
        extension.clearSelection();
    }

    @Override
    public int getSecurityLevel() {
        if (extension == null) {
            return 0;
        }
        return extension.getSecurityLevel();
    }

    @Override
    public int getSecurityLevelByOffset(int offset) {
        // Unlike getSecurityLevel, this variant is version-gated, so it can yield 0 even when an
        // extension exists.
        if (extension == null) {
            return 0;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "getSecurityLevelByOffset", 1)) {
            return extension.getSecurityLevelByOffset(offset);
        }
        return 0;
    }

    @Override
    public List<String> getInvokeMiscMethods() {
        if (extension == null) {
            // Returns null rather than an empty list, so callers must null-check before iterating.
            return null;
        }
        return extension.getInvokeMiscMethods();
    }

    /**
     * methodName and params pass through untouched; the result is whatever the extension returns,
     * or null without an extension.
     */
    @Override
    public Object invokeMiscMethod(String methodName, Bundle params) {
        if (extension == null) {
            return null;
        }
        return extension.invokeMiscMethod(methodName, params);
    }

    /**
     * Without an extension or when the check fails, the callback is never invoked, unlike
     * getImageFromCache and getScreenshotByOffset.
     */
    @Override
    public void getImageFromContextNode(ImageThumbnailCallback callback) {
        if (extension == null) {
            return;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "getImageFromContextNode", 1)) {
            extension.getImageFromContextNode(callback);
        }
    }

    @Override
    public int getInsecureContentLevel() {
        if (extension == null) {
            return 0;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "getInsecureContentLevel", 0)) {
            return extension.getInsecureContentLevel();
        }
        return 0;
    }

    @Override
    public int getInsecureContentLevelByOffset(int offset) {
        if (extension == null) {
            return 0;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "getInsecureContentLevelByOffset", 1)) {
            return extension.getInsecureContentLevelByOffset(offset);
        }
        return 0;
    }

    @Override
    public void loadUrl(HiSurfLoadParams loadParams) {
        if (extension == null) {
            return;
        }
        // The check passes 1 here and 3 in the three-argument overload below, so both loadUrl
        // forms are checked separately under the same name.
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "loadUrl", 1)) {
            extension.loadUrl(loadParams);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders, boolean checkBlank) {
        if (extension == null) {
            return;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "loadUrl", 3)) {
            extension.loadUrl(url, additionalHttpHeaders, checkBlank);
        }
    }

    /**
     * Not version-gated, unlike both loadUrl overloads.
     */
    @Override
    public void loadUrlInCurAwContents(String url, Map<String, String> additionalHttpHeaders) {
        if (extension == null) {
            return;
        }
        extension.loadUrlInCurAwContents(url, additionalHttpHeaders);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
            boolean appendHistory, Map<String, String> javaScriptInterfaceWhiteList) {
        if (extension == null) {
            return;
        }
        // The counts 6 and 7 separate this overload from the one that adds enableSpeedup; each
        // must pass its own check before forwarding.
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "loadDataWithBaseURL", 6)) {
            extension.loadDataWithBaseURL(baseUrl, data, mimeType, encoding,
                    appendHistory, javaScriptInterfaceWhiteList);
        }
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
            boolean appendHistory, Map<String, String> javaScriptInterfaceWhiteList, boolean enableSpeedup) {
        if (extension == null) {
            return;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "loadDataWithBaseURL", 7)) {
            extension.loadDataWithBaseURL(baseUrl, data, mimeType, encoding,
                    appendHistory, javaScriptInterfaceWhiteList, enableSpeedup);
        }
    }

    @Override
    public boolean isIncognito() {
        if (extension == null) {
            return false;
        }
        return extension.isIncognito();
    }

    @Override
    public boolean isInErrorPage() {
        if (extension == null) {
            return false;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "isInErrorPage", 0)) {
            return extension.isInErrorPage();
        }
        return false;
    }

    @Override
    public boolean isInSafeBrowsingInterstitialPage() {
        if (extension == null) {
            return false;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "isInSafeBrowsingInterstitialPage", 0)) {
            return extension.isInSafeBrowsingInterstitialPage();
        }
        return false;
    }

    /**
     * With no extension or a failed check the delegate is silently not registered.
     */
    @Override
    public void setSharedCredentialsDelegate(SharedCredentialsDelegate delegate) {
        if (extension == null) {
            return;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "setSharedCredentialsDelegate", 1)) {
            extension.setSharedCredentialsDelegate(delegate);
        }
    }

    @Override
    public void startPrefetching(String url) {
        // Passing null headers routes through the two-argument overload, so this form inherits its
        // null guard and its check under count 2.
        startPrefetching(url, null);
    }

    @Override
    public void startPrefetching(String url, Map<String, String> additionalHttpHeaders) {
        if (extension == null) {
            return;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "startPrefetching", 2)) {
            extension.startPrefetching(url, additionalHttpHeaders);
        }
    }

    /**
     * Not gated, while insertNavigationEntryAtFront below is.
     */
    @Override
    public void appendNavigationEntry(String url) {
        if (extension == null) {
            return;
        }
        extension.appendNavigationEntry(url);
    }

    @Override
    public void insertNavigationEntryAtFront(String url) {
        if (extension == null) {
            return;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "insertNavigationEntryAtFront", 1)) {
            extension.insertNavigationEntryAtFront(url);
        }
    }

    @Override
    public void pruneForwardHistory() {
        if (extension == null) {
            return;
        }
        extension.pruneForwardHistory();
    }

    @Override
    public void reloadOriginalUrl() {
        if (extension == null) {
            return;
        }
        extension.reloadOriginalUrl();
    }

    @Override
    public void setNavigationEntryAtrribute(String key, String value) {
        if (extension == null) {
            return;
        }
        // The string passed to the check is spelled the same as the method name; any rename must
        // change both.
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "setNavigationEntryAtrribute", 2)) {
            extension.setNavigationEntryAtrribute(key, value);
        }
    }

    @Override
    public String getNavigationEntryAtrribute(String key) {
        if (extension == null) {
            return null;
        }
        // Returns null both without an extension and when the check fails.
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "getNavigationEntryAtrribute", 1)) {
            return extension.getNavigationEntryAtrribute(key);
        }
        return null;
    }

    @Override
    public void removeNavigationEntryAtrribute(String key) {
        if (extension == null) {
            return;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "removeNavigationEntryAtrribute", 1)) {
            extension.removeNavigationEntryAtrribute(key);
        }
    }

    @Override
    public void updateBrowserControlsHeight(int height, boolean animation) {
        if (extension == null) {
            return;
        }
        extension.updateBrowserControlsHeight(height, animation);
    }

    /**
     * state, animation and toggleNow pass through unchanged; no range check happens here.
     */
    @Override
    public void updateBrowserControlsState(int state, int animation, boolean toggleNow) {
        if (extension == null) {
            return;
        }
        extension.updateBrowserControlsState(state, animation, toggleNow);
    }

    @Override
    public int updateNavigationEntryUrl(int entryIndex, String newUrl) {
        if (extension == null) {
            // Returns -3 here rather than 0 as the int getters do; otherwise the extension's
            // result passes through, with no version check.
            return -3;
        }
        return extension.updateNavigationEntryUrl(entryIndex, newUrl);
    }

    @Override
    public void detectPageLanguage(ValueCallback<String> valueCallback){
        if (extension == null) {
            return;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "detectPageLanguage", 1)) {
            extension.detectPageLanguage(valueCallback);
        }
    }

    @Override
    public void detectPageLanguageEx(ValueCallback<PageLanguageDetectResult> valueCallback){
        if (extension == null) {
            return;
        }
        // Checked under its own name, independent of detectPageLanguage's check.
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "detectPageLanguageEx", 1)) {
            extension.detectPageLanguageEx(valueCallback);
        }
    }

    @Override
    public boolean isAdaptiveRelayoutEnabledForCurPage() {
        if (extension == null) {
            return false;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "isAdaptiveRelayoutEnabledForCurPage", 0)) {
            return extension.isAdaptiveRelayoutEnabledForCurPage();
        }
        return false;
    }

    @Override
    public boolean isAdaptiveRelayoutHappenForCurPage() {
        if (extension == null) {
            return false;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "isAdaptiveRelayoutHappenForCurPage", 0)) {
            return extension.isAdaptiveRelayoutHappenForCurPage();
        }
        return false;
    }

    @Override
    public void getImageFromCache(String imageUrl, ImageCacheCallback callback) {
        if (extension == null) {
            // Without an extension the callback still gets a reply, an empty byte array for the
            // same URL, with delivery handed to AsyncTaskUtil instead of calling back inline.
            AsyncTaskUtil.execute(() -> deliverEmptyImageData(callback, imageUrl));
            return;
        }
        // No version check on this path.
        extension.getImageFromCache(imageUrl, callback);
    }

    /**
     * callback is dereferenced without a null check, so getImageFromCache needs a non-null
     * callback when no extension exists.
     */
    private static void deliverEmptyImageData(ImageCacheCallback callback, String imageUrl) {
        callback.onGetImageDataForUrl(imageUrl, new byte[0]);
    }

    @Override
    public void dumpLayoutTreeToFile(String filePath){
        if (extension == null) {
            return;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "dumpLayoutTreeToFile", 1)) {
            extension.dumpLayoutTreeToFile(filePath);
        }
    }

    @Override
    public List<UrlEncodeInfo> copyBackListWithRedirectChain(int offset) {
        if (extension == null) {
            // Returns null, not an empty list, both without an extension and on a failed check.
            return null;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "copyBackListWithRedirectChain", 1)) {
            return extension.copyBackListWithRedirectChain(offset);
        }
        return null;
    }

    @Override
    public void notifySafeBrowsingHit(String url, int threatType){
    }

    @Override
    public void notifySafeBrowsingHit2(String url, int threatType, int actionType){
        // Wraps the three values in a SafeBrowsingHitResult with a null fourth argument and sends
        // it through notifySafeBrowsingHitResult, so that method's guard and check decide whether
        // anything is forwarded.
        notifySafeBrowsingHitResult(new SafeBrowsingHitResult(url, threatType, actionType, null));
    }

    @Override
    public void notifySafeBrowsingHitResult(SafeBrowsingHitResult result){
        if (extension == null) {
            return ;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "notifySafeBrowsingHitResult", 1)) {
            extension.notifySafeBrowsingHitResult(result);
        }
    }

    @Override
    public void notifyFoldScreenSizeChange() {
        if (extension == null) {
            return ;
        }
        extension.notifyFoldScreenSizeChange();
    }

    @Override
    public void selectAndCopy() {
        if (extension == null) {
            return ;
        }
        extension.selectAndCopy();
    }

    @Override
    public boolean isSelectActionBarShowing(){
        if (extension == null) {
            return false;
        }
        return extension.isSelectActionBarShowing();
    }

    @Override
    public boolean isAdditionalHttpHeadersAdded(){
        if (extension == null) {
            return false;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "isAdditionalHttpHeadersAdded", 0)) {
            return extension.isAdditionalHttpHeadersAdded();
        }
        return false;
    }

    @Override
    public String isHttpHeadersAdded(String headerName){
        if (extension == null) {
            return null;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "isHttpHeadersAdded", 1)) {
            // Returns the extension's string for headerName, or null without an extension or on a
            // failed check.
            return extension.isHttpHeadersAdded(headerName);
        }
        return null;
    }

    @Override
    public void smoothScroll(int targetX, int targetY, long duration) {
        if (extension == null) {
            return ;
        }
        extension.smoothScroll(targetX, targetY, duration);
    }

    @Override
    public void postWebMessageWithSourceOrigin(WebMessage message, Uri sourceOrigin, Uri targetOrigin) {
        if (extension == null) {
            return ;
        }
        // message and both origins go through unchanged once the check with count 3 passes;
        // otherwise the message is not sent.
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "postWebMessageWithSourceOrigin", 3)) {
            extension.postWebMessageWithSourceOrigin(message, sourceOrigin, targetOrigin);
        }
    }

    @Override
    public WebBackForwardList restoreState(Bundle inState, WebBackForwardList list, boolean enableSharedMemory, boolean useNewForwardList) {
        if (extension == null) {
            return null;
        }
        // Checked with 4, the parameter count; on failure null is returned and inState is not read
        // here at all.
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "restoreState", 4)) {
            return extension.restoreState(inState, list, enableSharedMemory, useNewForwardList);
        }
        return null;
    }

    @Override
    public double getLastClickGestureTime() {
        if (extension == null) {
            // 0L widens to the double 0.0, the fallback in both branches.
            return 0L;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "getLastClickGestureTime", 0)) {
            return extension.getLastClickGestureTime();
        }
        return 0L;
    }

    @Override
    public Bitmap getScreenshotByOffset(int offset, int width, int height, float scaleInPercentage, ScreenshotCallback callback) {
        if (extension == null) {
            // Reports status 4 with a null bitmap to a non-null callback, so callers waiting on
            // the callback still hear back; the return value is null too.
            if (callback != null) {
                callback.onGetScreenshot(null, 4);
            }
            return null;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "getScreenshotByOffset", 5)) {
            return extension.getScreenshotByOffset(offset, width, height, scaleInPercentage, callback);
        } else if (callback != null) {
            callback.onGetScreenshot(null, 4);
        }
        return null;
    }

    @Override
    public void clearCache(String[] urls) {
        if (extension == null) {
            return ;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "clearCache", 1)) {
            // urls is handed over as the same array reference; it is neither copied nor
            // null-checked here.
            extension.clearCache(urls);
        }
    }

    @Override
    public boolean shutdownRenderProcess() {
        if (extension == null) {
            return false;
        }
        return extension.shutdownRenderProcess();
    }

    @Override
    public String getTitleByOffset(int offset){
        if (extension == null) {
            // Falls back to an empty string, not null, unlike the other String getters here.
            return "";
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "getTitleByOffset", 1)) {
            return extension.getTitleByOffset(offset);
        }
        return "";
    }

    @Override
    public boolean isRenderProcessShutdownByClient() {
        if (extension == null) {
            return false;
        }
        return extension.isRenderProcessShutdownByClient();
    }

    @Override
    public boolean canGoBackWithinSamePage(){
        if (extension == null) {
            return false;
        }
        // Each within-same-page query is gated under its own name with count 0.
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "canGoBackWithinSamePage", 0)) {
            return extension.canGoBackWithinSamePage();
        }
        return false;
    }

    @Override
    public boolean canGoForwardWithinSamePage(){
        if (extension == null) {
            return false;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "canGoForwardWithinSamePage", 0)) {
            return extension.canGoForwardWithinSamePage();
        }
        return false;
    }

    @Override
    public boolean canSaveWebArchive(){
        if (extension == null) {
            return false;
        }
        if (VersionUtils.checkCoreApiMatched(
                IHiSurfWebViewExtension.class, "canSaveWebArchive", 0)) {
            return extension.canSaveWebArchive();
        }
        return false;
    }
}
