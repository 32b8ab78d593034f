/*
 * Implements the HiSurf web view extension interface with fixed answers, so no call reaches a
 * browser engine. Queries return false, 0, null, an empty string or a new empty list, and commands
 * return without doing anything. No state is kept and no method calls another, so calls may arrive
 * in any order and any number of times. Callbacks passed to the asynchronous methods are never
 * invoked, so a caller waiting on one never receives a result from this class.
 */
package com.huawei.browser.webview.wrapper;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * There are no fields, so every instance behaves the same way and its answers never change between
 * calls.
 */
public class EmptyWebViewExtension implements IHiSurfWebViewExtension {

    @Override
    public boolean shutdownRenderProcess() {
        // Always false, which matches isRenderProcessShutdownByClient also answering false.
        return false;
    }

    @Override
    public boolean isRenderProcessShutdownByClient() {
        return false;
    }

    @Override
    public List<UrlEncodeInfo> copyBackListWithRedirectChain(int steps) {
        // A new ArrayList is built on each call, so a caller can add to it without affecting later
        // results. steps is ignored: steps 3 still gives a list of size 0.
        return new ArrayList<>();
    }

    @Override
    public boolean isSelectActionBarShowing() {
        return false;
    }

    @Override
    public void clearSelection() {

    }

    @Override
    public void selectAndCopy() {

    }

    @Override
    public void setSharedCredentialsDelegate(SharedCredentialsDelegate sharedCredentialsDelegate) {

    }

    @Override
    public int getSecurityLevel() {
        // Level 0 is returned here and by getSecurityLevelByOffset for every offset, so current
        // and historical entries always agree.
        return 0;
    }

    @Override
    public int getSecurityLevelByOffset(int steps) {
        return 0;
    }

    @Override
    public void setNightModeEnabled(boolean enabled) {

    }

    @Override
    public boolean getNightModeEnabled() {
        return false;
    }

    @Override
    public String getTitleByOffset(int offset) {
        // Returns an empty string, not null, for every offset; for example, offset -1 gives "". A
        // caller that only checks for null sees a present but blank title.
        return "";
    }

    @Override
    public boolean isIncognito() {
        return false;
    }

    @Override
    public boolean isInErrorPage() {
        return false;
    }

    @Override
    public void reloadOriginalUrl() {

    }

    @Override
    public int getInsecureContentLevel() {
        return 0;
    }

    @Override
    public int getInsecureContentLevelByOffset(int steps) {
        return 0;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
        boolean withHistory, Map<String, String> header) {

    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
        boolean withHistory, Map<String, String> header, boolean isJump) {

    }

    @Override
    public void setNavigationEntryAtrribute(String key, String value) {

    }

    @Override
    public void insertNavigationEntryAtFront(String contents) {

    }

    @Override
    public void appendNavigationEntry(String contents) {

    }

    @Override
    public int updateNavigationEntryUrl(int index, String entryUrl) {
        // Returns 0 for any index and URL; the entry URL is not stored.
        return 0;
    }

    @Override
    public void removeNavigationEntryAtrribute(String key) {

    }

    @Override
    @Nullable
    public String getNavigationEntryAtrribute(String key) {
        // Returns null for every key, including one just passed to setNavigationEntryAtrribute,
        // because that setter discards its arguments.
        return null;
    }

    @Override
    public boolean isAdaptiveRelayoutEnabledForCurPage() {
        return false;
    }

    @Override
    public boolean isAdaptiveRelayoutHappenForCurPage() {
        return false;
    }

    @Override
    @Nullable
    public WebBackForwardList restoreState(Bundle bundle, WebBackForwardList backForwardList,
        boolean readNavigationEntry, boolean readExtraData) {
        // Returns null rather than the supplied backForwardList. The bundle and both read flags
        // are not examined.
        return null;
    }

    @Override
    public void dumpLayoutTreeToFile(String path) {

    }

    @Override
    public void dumpNetInfo(ValueCallback<String> callback) {

    }

    @Override
    public void getImageFromCache(String imageUrl, ImageCacheCallback callback) {

    }

    @Override
    public void getImageFromContextNode(ImageThumbnailCallback callback) {

    }

    @Override
    public List<String> getInvokeMiscMethods() {
        // Returns an empty list, yet invokeMiscMethod still answers any funcName, so this list
        // cannot be used to predict which calls succeed.
        return new ArrayList<>();
    }

    @Override
    public Object invokeMiscMethod(String funcName, Bundle msgData) {
        // Returns a new, non-null plain Object for any funcName and msgData, including names that
        // are not listed. The result carries no data, so a caller casting it to a specific type
        // will fail.
        return new Object();
    }

    @Override
    public void loadUrl(HiSurfLoadParams params) {

    }

    @Override
    public void manuallyBlockAd() {

    }

    @Override
    public boolean hasBeenAdBlocked() {
        // False regardless of any earlier manuallyBlockAd call, since that method records nothing.
        return false;
    }

    @Override
    public void startPrefetching(String url) {

    }

    @Override
    public void startPrefetching(String url, Map<String, String> extraHeaders) {

    }

    @Override
    public void updateBrowserControlsHeight(int height, boolean animate) {
    }

    @Override
    public void updateBrowserControlsState(int constraints, int current, boolean animate) {

    }

    @Override
    public void
        notifySafeBrowsingHitResult(SafeBrowsingHitResult safeBrowsingHitResult) {

    }

    @Override
    public void detectPageLanguage(ValueCallback<String> callback) {

    }

    @Override
    public void detectPageLanguageEx(ValueCallback<PageLanguageDetectResult> callback) {

    }

    @Override
    public boolean isAdditionalHttpHeadersAdded() {
        return false;
    }

    @Override
    @Nullable
    public String isHttpHeadersAdded(String key) {
        // Null for every key, consistent with isAdditionalHttpHeadersAdded answering false.
        return null;
    }

    @Override
    public void loadUrlInCurAwContents(String url, Map<String, String> additionalHttpHeaders) {

    }

    @Override
    public void smoothScroll(int offsetX, int offsetY, long duration) {

    }

    @Override
    public double getLastClickGestureTime() {
        // 0 is widened to the double 0.0.
        return 0;
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders, boolean enablePostData) {

    }

    @Override
    public void clearCache(String[] options) {

    }

    @Override
    public boolean isMediaNetworkTrafficNotifyShowing() {
        return false;
    }

    @Override
    public boolean isInSafeBrowsingInterstitialPage() {
        return false;
    }

    @Override
    public void postWebMessageWithSourceOrigin(WebMessage message, Uri targetOrigin, Uri sourceOrigin) {

    }

    @Override
    public boolean canSaveWebArchive() {
        return false;
    }

    @Override
    public boolean canGoForwardWithinSamePage() {
        return false;
    }

    @Override
    public boolean canGoBackWithinSamePage() {
        return false;
    }

    @Override
    public Bitmap getScreenshotByOffset(int offsetDy, int offsetHeight, int scaledWidth,
        float maxPrescale, ScreenshotCallback callback) {
        // Builds a new 1x1 RGB_565 bitmap on each call, whatever the offsets, width or prescale.
        // The caller owns the bitmap, and the screenshot callback is never invoked.
        return Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
    }

    @Override
    public void notifyFoldScreenSizeChange() {

    }

    @Override
    public void pruneForwardHistory() {

    }

    @Override
    public void notifySafeBrowsingHit(String securityService, int hitAction) {

    }

    @Override
    public void notifySafeBrowsingHit2(String securityService, int hitAction, int threatType) {

    }

    @Override
    public void showMediaCastSearchView() {

    }
}
