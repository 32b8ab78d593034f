/*
 * Bridges callbacks between three layers: the engine's internal listener types, which receive an
 * IHwWebView; the platform android.webkit listener types; and the public listener and client types
 * that app code implements. Each adapter is built once with the public target it wraps and, when
 * the callbacks carry a view, with the public WebView. Every view-bearing engine callback drops
 * the engine's IHwWebView and passes the stored WebView, so app code only ever sees the public
 * object. Some methods also rebuild arguments into public types, wrap reply callbacks in the other
 * direction, or bracket the call with trace markers from the initializer's helper.
 */
package com.huawei.hisurf.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.hisurf.webview.internal.HwCustomerClientExtension;
import com.huawei.hisurf.webview.internal.HwMediaPlayerListener;
import com.huawei.hisurf.webview.internal.HwSafeBrowsingResponse;
import com.huawei.hisurf.webview.internal.HwWebChromeClient;
import com.huawei.hisurf.webview.internal.HwWebChromeClientExtension;
import com.huawei.hisurf.webview.internal.HwWebIconDatabase;
import com.huawei.hisurf.webview.internal.HwWebStorage;
import com.huawei.hisurf.webview.internal.HwWebViewClient;
import com.huawei.hisurf.webview.internal.HwWebViewClientExtension;
import com.huawei.hisurf.webview.internal.HwWebViewRenderProcess;
import com.huawei.hisurf.webview.internal.HwWebViewRenderProcessClient;
import com.huawei.hisurf.webview.internal.IHwWebView;

import java.util.Map;

/**
 * Holds only static nested adapters and keeps no state of its own. Each nested adapter keeps only
 * the references passed to its constructor, and a fixed adapter instance always forwards to the
 * same target.
 */
public final class WebViewListenerAdapters {

    /**
     * Lets a public WebIconDatabase.IconListener receive icons from the engine's icon database.
     * The url and bitmap go through unchanged, and no view is involved.
     */
    public static final class IconListenerAdapter implements HwWebIconDatabase.IconListener {
        /**
         * Must be non-null, because onReceivedIcon calls it without a guard.
         */
        private WebIconDatabase.IconListener listener;

        public IconListenerAdapter(WebIconDatabase.IconListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onReceivedIcon(String url, Bitmap icon) {
            listener.onReceivedIcon(url, icon);
        }
    }

    /**
     * Lets a public ValueCallback be handed to platform code that expects
     * android.webkit.ValueCallback. Both sides share the type parameter T, so the value needs no
     * conversion.
     */
    public static final class ValueCallbackAdapter<T> implements android.webkit.ValueCallback<T> {
        private ValueCallback<T> callback;

        public ValueCallbackAdapter(ValueCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public final void onReceiveValue(T value) {
            callback.onReceiveValue(value);
        }
    }

    /**
     * Adapts a public DownloadListener to the platform DownloadListener. The five arguments keep
     * their order and are not checked or changed.
     */
    public static final class DownloadListenerAdapter implements android.webkit.DownloadListener {
        private DownloadListener listener;

        public DownloadListenerAdapter(DownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onDownloadStart(String url, String userAgent, String contentDisposition,
                String mimetype, long contentLength) {
            listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        }
    }

    /**
     * Forwards the engine's media-player events to a public listener. Each view-bearing callback
     * reports the WebView stored at construction in place of the engine's view argument.
     */
    public static final class MediaPlayerListenerAdapter extends HwMediaPlayerListener {
        private HiSurfMediaPlayerListener listener;
        /**
         * The view reported to the listener. The callback parameters named webView shadow this
         * field, so each forwarding call has to write this.webView to reach it.
         */
        private WebView webView;

        public MediaPlayerListenerAdapter(WebView webView, HiSurfMediaPlayerListener listener) {
            this.webView = webView;
            this.listener = listener;
        }

        /**
         * This event carries no view, so the flag is passed through as is.
         */
        @Override
        public final void onAllowMediaPlayUnderCellularChanged(boolean isOnlyCellular) {
            listener.onAllowMediaPlayUnderCellularChanged(isOnlyCellular);
        }

        /**
         * Eight values are forwarded in their original order. The engine's view argument is
         * ignored in favour of the stored public view.
         */
        @Override
        public final void onMediaPlayerActionChanged(IHwWebView webView, int mediaId, int action,
                int currentTime, double duration, double volume, boolean isResume, String msg) {
            listener.onMediaPlayerActionChanged(this.webView, mediaId, action, currentTime, duration, volume,
                isResume, msg);
        }

        /**
         * Timing and the input and output counters pass straight through; nothing is accumulated
         * or compared here.
         */
        @Override
        public final void onMediaPlayerStatusChanged(IHwWebView webView, int mediaId, int currentTime,
                int inputCount, int outputCount) {
            listener.onMediaPlayerStatusChanged(this.webView, mediaId, currentTime, inputCount, outputCount);
        }

        @Override
        public final void onMediaInputStateChanged(IHwWebView webView, String mediaInfo,
                int duration, boolean isAdded) {
            listener.onMediaInputStateChanged(this.webView, this.webView.getUrl(), duration, isAdded);
        }

        /**
         * The volume event, and the online, frozen and connection-type events that follow, each
         * forward media id and timestamp first, then their one state value.
         */
        @Override
        public final void onVolumeChanged(IHwWebView webView, int mediaId, int currentTs, double volume) {
            listener.onVolumeChanged(this.webView, mediaId, currentTs, volume);
        }

        @Override
        public final void onOnLineStateChanged(IHwWebView webView, int mediaId, int currentTs, boolean isOnline) {
            listener.onOnLineStateChanged(this.webView, mediaId, currentTs, isOnline);
        }

        @Override
        public final void onMediaPlayerFrozenWithPage(IHwWebView webView, int mediaId,
                int currentTs, boolean isFrozen) {
            listener.onMediaPlayerFrozenWithPage(this.webView, mediaId, currentTs, isFrozen);
        }

        @Override
        public final void onNetConnectionTypeChanged(IHwWebView webView, int mediaId, int currentTs, int connectionType) {
            listener.onNetConnectionTypeChanged(this.webView, mediaId, currentTs, connectionType);
        }
    }

    /**
     * Reports render-process responsiveness to a public WebViewRenderProcessClient. Each callback
     * wraps the engine's process handle in a public WebViewRenderProcess.
     */
    public static final class RenderProcessClientAdapter extends HwWebViewRenderProcessClient {
        private WebViewRenderProcessClient client;
        private WebView webView;

        public RenderProcessClientAdapter(WebView webView, WebViewRenderProcessClient client) {
            this.webView = webView;
            this.client = client;
        }

        @Override
        public final void onHwRenderProcessResponsive(IHwWebView webView,
                @Nullable HwWebViewRenderProcess hwRenderProcess) {
            // A new wrapper is constructed on every call, even when hwRenderProcess is null as the
            // annotation allows. So the client receives a distinct object on each call and cannot
            // match calls by object identity.
            client.onRenderProcessResponsive(
                this.webView, new WebViewRenderProcess(hwRenderProcess));
        }

        @Override
        public final void onHwRenderProcessUnresponsive(IHwWebView webView,
                @Nullable HwWebViewRenderProcess hwRenderProcess) {
            // Mirrors the responsive case: the stored view and a freshly built wrapper around the
            // same kind of handle.
            client.onRenderProcessUnresponsive(
                this.webView, new WebViewRenderProcess(hwRenderProcess));
        }

        /**
         * Returns the wrapped public client unchanged, so code holding only this engine-side
         * adapter can get back the object the app registered.
         */
        @Override
        public final WebViewRenderProcessClient getHisurfWebViewRenderProcessClient() {
            return client;
        }

    }

    /**
     * Forwards page-paint milestones and main-resource response headers to a public
     * CustomizedClientExtension. The stored public view replaces the engine's view argument.
     */
    public static final class CustomerClientExtensionAdapter extends HwCustomerClientExtension {
        private WebView webView;
        private CustomizedClientExtension extension;

        public CustomerClientExtensionAdapter(WebView webView, CustomizedClientExtension extension) {
            this.webView = webView;
            this.extension = extension;
        }

        @Override
        public final void onFirstContentfulPaint(IHwWebView webView, String url) {
            extension.onFirstContentfulPaint(this.webView, url);
        }

        /**
         * The engine's onFirstPaint is routed to a method with a different name, onFirstPaintDid.
         * Renaming either side needs this mapping kept in step.
         */
        @Override
        public final void onFirstPaint(IHwWebView webView, String url) {
            extension.onFirstPaintDid(this.webView, url);
        }

        @Override
        public final void onFirstScreenPaintFinished(IHwWebView webView, String url,
                FirstScreenInfo firstScreenInfo) {
            extension.onFirstScreenPaintFinished(this.webView, url, firstScreenInfo);
        }

        /**
         * The same headers map object is handed on; this adapter makes no copy of it.
         */
        @Override
        public final void onReceivedMainResCustomResponseHeaders(IHwWebView webView,
                Map<String, String> headers) {
            extension.onReceivedMainResCustomResponseHeaders(this.webView, headers);
        }
    }

    /**
     * Bridges the engine's navigation, loading, error and request-interception callbacks to a
     * public WebViewClient. Methods returning a value give the client's answer straight back to
     * the engine, and every view argument becomes the stored public WebView.
     */
    public static final class HwWebViewClientAdapter extends HwWebViewClient {
        private WebViewClient client;
        private WebView webView;

        public HwWebViewClientAdapter(WebView webView, WebViewClient client) {
            this.webView = webView;
            this.client = client;
        }

        /**
         * The reload flag is forwarded unchanged along with the URL.
         */
        @Override
        public final void doUpdateVisitedHistory(IHwWebView webView, String url, boolean isReload) {
            client.doUpdateVisitedHistory(this.webView, url, isReload);
        }

        @Override
        public final void onReceivedHttpAuthRequest(IHwWebView webView,
                HttpAuthHandler httpAuthHandler, String host, String realm) {
            // The handler object the engine supplied is passed through, so the client's proceed or
            // cancel on it reaches the engine directly.
            client.onReceivedHttpAuthRequest(this.webView, httpAuthHandler, host, realm);
        }

        @Override
        public final void onTooManyRedirects(IHwWebView webView, Message cancelMsg, Message continueMsg) {
            // Both Message objects come from the engine. Whichever one the client sends decides
            // the outcome, and this adapter sends neither.
            client.onTooManyRedirects(this.webView, cancelMsg, continueMsg);
        }

        /**
         * The client's boolean goes back to the engine unchanged. As on the platform, true means
         * the app handles the key itself.
         */
        @Override
        public final boolean shouldOverrideKeyEvent(IHwWebView webView, KeyEvent keyEvent) {
            return client.shouldOverrideKeyEvent(this.webView, keyEvent);
        }

        /**
         * The string overload. The WebResourceRequest overload further down forwards to the
         * matching client overload, so a client has to implement whichever overload the engine
         * calls.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(IHwWebView webView, String url) {
            return client.shouldOverrideUrlLoading(this.webView, url);
        }

        @Override
        public final void onFormResubmission(IHwWebView webView, Message dontResend, Message resend) {
            // Like onTooManyRedirects, the decision is left to the client sending one of the two
            // engine messages.
            client.onFormResubmission(this.webView, dontResend, resend);
        }

        @Override
        public final void onLoadResource(IHwWebView webView, String url) {
            client.onLoadResource(this.webView, url);
        }

        @Override
        public final void onPageCommitVisible(IHwWebView webView, String url) {
            client.onPageCommitVisible(this.webView, url);
        }

        @Override
        public final void onPageFinished(IHwWebView webView, String url) {
            // Both markers use the same label, so the trace section spans exactly the client's
            // onPageFinished. Keep the two labels identical if either is changed.
            HiSurfWebEngineInitializer.getHelper().startTrace("onPageFinished");
            client.onPageFinished(this.webView, url);
            HiSurfWebEngineInitializer.getHelper().endTrace("onPageFinished");
        }

        @Override
        public final void onPageStarted(IHwWebView webView, String url, Bitmap faviconIn) {
            // Brackets onPageStarted the same way. The favicon bitmap is forwarded as received,
            // null included.
            HiSurfWebEngineInitializer.getHelper().startTrace("onPageStarted");
            client.onPageStarted(this.webView, url, faviconIn);
            HiSurfWebEngineInitializer.getHelper().endTrace("onPageStarted");
        }

        @Override
        public final void onReceivedClientCertRequest(IHwWebView webView, ClientCertRequest clientCertRequest) {
            client.onReceivedClientCertRequest(this.webView, clientCertRequest);
        }

        /**
         * The integer-code overload, which maps to the client's matching legacy overload; the
         * request and error overload below maps to its own counterpart.
         */
        @Override
        public final void onReceivedError(IHwWebView webView,
            int errorCode, String description, String url) {
            client.onReceivedError(this.webView, errorCode, description, url);
        }

        @Override
        public final void onReceivedError(IHwWebView webView,
            WebResourceRequest request, WebResourceError error) {
            client.onReceivedError(this.webView, request, error);
        }

        @Override
        public final void onReceivedHttpError(IHwWebView webView, WebResourceRequest request,
            WebResourceResponse errorResponse) {
            // Builds a new WebResourceResponse from the engine's one, using a leading true flag
            // and copying mime type, encoding, status code, reason phrase, headers and data in
            // that order. errorResponse must be non-null because its getters are called directly.
            client.onReceivedHttpError(this.webView, request, new WebResourceResponse(true,
                errorResponse.getMimeType(), errorResponse.getEncoding(), errorResponse.getStatusCode(),
                errorResponse.getReasonPhrase(), errorResponse.getResponseHeaders(), errorResponse.getData()));
        }

        @Override
        public final void onReceivedLoginRequest(IHwWebView webView, String realm, String account, String args) {
            client.onReceivedLoginRequest(this.webView, realm, account, args);
        }

        @Override
        public final void onReceivedSslError(IHwWebView webView, SslErrorHandler httpAuthHandler, SslError hasError) {
            // The parameter names here do not match their types: httpAuthHandler holds the
            // SslErrorHandler and hasError holds the SslError. Both are forwarded in position
            // order.
            client.onReceivedSslError(this.webView, httpAuthHandler, hasError);
        }

        @Override
        public final boolean onRenderProcessGone(IHwWebView webView, RenderProcessGoneDetail detail) {
            // The client's answer returns to the engine. As on the platform, true means the app
            // has dealt with the lost renderer.
            return client.onRenderProcessGone(this.webView, detail);
        }

        @Override
        public final void onSafeBrowsingHit(IHwWebView webView,
                WebResourceRequest request, int reason, HwSafeBrowsingResponse hwSafeBrowsingResponse) {
            // The engine's safe-browsing response is wrapped in a new public SafeBrowsingResponse
            // on each hit, so the client's choice reaches the engine through that wrapper.
            client.onSafeBrowsingHit(this.webView, request, reason, new SafeBrowsingResponse(hwSafeBrowsingResponse));
        }

        @Override
        public final void onScaleChanged(IHwWebView webView, float oldScale, float newScale) {
            // Both scale values are forwarded unchanged; no ratio or difference is computed.
            client.onScaleChanged(this.webView, oldScale, newScale);
        }

        @Override
        public final void onUnhandledInputEvent(IHwWebView webView, InputEvent inputEvent) {
            client.onUnhandledInputEvent(this.webView, inputEvent);
        }

        @Override
        public final void onUnhandledKeyEvent(IHwWebView webView, KeyEvent keyEvent) {
            client.onUnhandledKeyEvent(this.webView, keyEvent);
        }

        @Override
        public final WebViewClient getHisurfWebViewClient() {
            // Returns the wrapped client unchanged, so engine-side code can recover the object the
            // app registered.
            return client;
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(IHwWebView webView, WebResourceRequest request) {
            // Any response the client returns is handed to the engine as is, and a null from the
            // client comes back as null. On the platform, null means the engine loads the resource
            // itself.
            WebResourceResponse response = client.shouldInterceptRequest(this.webView, request);
            return response == null ? null : response;
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(IHwWebView webView, String url) {
            // The string-URL overload follows the same rule: the client's response or null goes
            // back unchanged.
            WebResourceResponse response = client.shouldInterceptRequest(this.webView, url);
            return response == null ? null : response;
        }

        @Override
        public final boolean shouldOverrideUrlLoading(IHwWebView webView, WebResourceRequest request) {
            // Routes to the client's WebResourceRequest overload, separate from the string
            // overload above.
            return client.shouldOverrideUrlLoading(this.webView, request);
        }
    }

    /**
     * Forwards the engine's performance-timing, top-controls and custom-view callbacks to a public
     * WebViewClientExtension. Callbacks that carry no view go straight through, and the rest swap
     * in the stored WebView.
     */
    public static final class WebViewClientExtensionAdapter extends HwWebViewClientExtension {
        private WebViewClientExtension extension;
        private WebView webView;

        public WebViewClientExtensionAdapter(WebView webView, WebViewClientExtension extension) {
            this.webView = webView;
            this.extension = extension;
        }

        @Override
        public final boolean isShowCustomViewSupport() {
            // The extension's answer is returned directly to the engine; the adapter adds no
            // default.
            return extension.isShowCustomViewSupport();
        }

        @Override
        public final void onEnterPasswordsManager() {
            extension.onEnterPasswordsManager();
        }

        @Override
        public final void onHideCustomView() {
            extension.onHideCustomView();
        }

        @Override
        public final void onPageFinished(IHwWebView hwWebView, String str, String[] data) {
            // The URL and string array are handed on as the same objects, with no copy made.
            extension.onPageFinished(this.webView, str, data);
        }

        @Override
        public final void onReceivedRequestResponseForMainFrame(IHwWebView hwWebView, WebResourceRequest request,
                WebResourceResponseInfo response) {
            // The request and response-info objects pass through unchanged; only the view is
            // replaced.
            extension.onReceivedRequestResponseForMainFrame(this.webView, request, response);
        }

        @Override
        public final void onReportFraudWebsites(IHwWebView hwWebView, String data) {
            extension.onReportFraudWebsites(this.webView, data);
        }

        @Override
        public final void onResponseStart(IHwWebView hwWebView, long FirstRequestStart, long responseStart) {
            // Renamed to onTimeToFirstByte, and no arithmetic is done here. If the engine reports
            // 1000 and 1180, both values reach the extension, and any difference is left to it.
            extension.onTimeToFirstByte(this.webView, FirstRequestStart, responseStart);
        }

        @Override
        public final void onShowCustomView(View view) {
            // The custom view is forwarded without the web view, and the adapter keeps no
            // reference to it.
            extension.onShowCustomView(view);
        }

        @Override
        public final void onReportPerformanceTiming(IHwWebView hwWebView,
            long frameTreeNodeId, WebPerformanceTiming webPerformanceTiming) {
            // The frame id and timing object are passed unchanged.
            extension.onReportPerformanceTiming(this.webView, frameTreeNodeId, webPerformanceTiming);
        }

        @Override
        public final void onTopControlsChanged(IHwWebView webView, float top, float layoutHeight) {
            // Both floats go through unchanged.
            extension.onTopControlsChanged(this.webView, top, layoutHeight);
        }

        @Override
        public final int onGetTopControlsHeight(IHwWebView webView) {
            // The engine reads the height back from the extension's return value, so the
            // extension's number is used with no bounds applied here.
            return extension.onGetTopControlsHeight(this.webView);
        }

        @Override
        public final void onFirstContentfulPaint(IHwWebView hwWebView) {
            // There are two overloads. This one carries no timestamps; the one below carries
            // navigate, redirect and fetch start times, and each maps to the extension's matching
            // overload.
            extension.onFirstContentfulPaint(this.webView);
        }

        @Override
        public final void onFirstContentfulPaint(IHwWebView webView, long navigateStart,
            long redirectStart, long fetchStart) {
            extension.onFirstContentfulPaint(this.webView, navigateStart, redirectStart, fetchStart);
        }

        @Override
        public final void onFirstInputDelay(IHwWebView hwWebView, long frameTreeNodeId, long firstInputDelay) {
            // The delay value is forwarded as received, with no unit conversion.
            extension.onFirstInputDelay(this.webView, frameTreeNodeId, firstInputDelay);
        }

        @Override
        public final void onLargestContentfulPaint(IHwWebView hwWebView, long largestContentfulPaintEntryStartTime,
            long largestImagePaintEntryStartTime, long largestTextPaintEntryStartTime, long frameTreeNodeId) {
            // The four long values keep their exact order. Because they share one type, swapping
            // any two would still compile but would attach the wrong meaning to each value.
            extension.onLargestContentfulPaint(this.webView, largestContentfulPaintEntryStartTime,
                largestImagePaintEntryStartTime, largestTextPaintEntryStartTime, frameTreeNodeId);
        }

        @Override
        public final void onLargestImagePaint(IHwWebView hwWebView, long navigateStart,
                long largestImagePaint, long frameTreeNodeId) {
            // The navigation start, image-paint time and frame id go through in the engine's
            // order.
            extension.onLargestImagePaint(this.webView, navigateStart, largestImagePaint, frameTreeNodeId);
        }

        @Override
        public final void onLayoutShiftScore(IHwWebView hwWebView, long frameTreeNodeId,
            float layoutShiftScore, float layoutShiftAverageScore) {
            // Both the single and average layout-shift scores pass through; no averaging happens
            // here.
            extension.onLayoutShiftScore(this.webView, frameTreeNodeId, layoutShiftScore, layoutShiftAverageScore);
        }

        @Override
        public final void onLoadEventStart(IHwWebView hwWebView, long navigateStart,
                long loadEventStart, long frameTreeNodeId) {
            // The same order applies as for the image-paint event: navigation start, then event
            // time, then frame id.
            extension.onLoadEventStart(this.webView, navigateStart, loadEventStart, frameTreeNodeId);
        }

        @Override
        public final void onLoadedMainResource(IHwWebView hwWebView, long dnsStart,
            long connectStart, long connectEnd, long sendStart, long sendEnd,
            long receiveHeadersStart, long receiveHeadersEnd, long firstRequestStart) {
            // The eight timing values are forwarded in the engine's order. Since they are all
            // long, a reordering would compile silently, so match this list with the extension's
            // signature whenever either changes.
            extension.onLoadedMainResource(this.webView, dnsStart, connectStart, connectEnd,
                sendStart, sendEnd, receiveHeadersStart, receiveHeadersEnd, firstRequestStart);
        }

        @Override
        public final void onNetworkQualityEstimate(IHwWebView hwWebView, long frameTreeNodeId,
            int effectiveConnectionType, long httpRtt, long downstreamThroughputKbps) {
            // The connection type, round-trip time and throughput are forwarded as received.
            extension.onNetworkQualityEstimate(this.webView, frameTreeNodeId,
                effectiveConnectionType, httpRtt, downstreamThroughputKbps);
        }

        @Override
        public final void onNewNavigation(IHwWebView hwWebView, long frameTreeNodeId, boolean result) {
            // The boolean result is forwarded unchanged for the given frame.
            extension.onNewNavigation(this.webView, frameTreeNodeId, result);
        }

        @Override
        public final void onFirstScreenPaint(IHwWebView hwWebView, long navigationId, long endTimeInMs) {
            // Screen-paint events are keyed by navigationId, unlike the frame-keyed metrics above.
            extension.onFirstScreenPaint(this.webView, navigationId, endTimeInMs);
        }

        @Override
        public final void onFirstScreenTextPaint(IHwWebView hwWebView, long navigationId, long endTimeInMs) {
            extension.onFirstScreenTextPaint(this.webView, navigationId, endTimeInMs);
        }

        @Override
        public final void onFirstPaint(IHwWebView hwWebView) {
            // This overload carries only the view, like onFirstVisuallyNonEmptyPaint below.
            extension.onFirstPaint(this.webView);
        }

        @Override
        public final void onFirstVisuallyNonEmptyPaint(IHwWebView hwWebView) {
            extension.onFirstVisuallyNonEmptyPaint(this.webView);
        }
    }

    /**
     * Bridges browser-feature callbacks (downloads, FIDO credentials, password prompts, context
     * menus, navigation commits, blocking and web-app install) to a public
     * WebChromeClientExtension. Flat engine argument lists are packed into public value objects,
     * and engine reply callbacks are wrapped in the public callback types.
     */
    public static final class WebChromeClientExtensionAdapter extends HwWebChromeClientExtension {
        private WebChromeClientExtension extension;
        private WebView webView;

        public WebChromeClientExtensionAdapter(WebView webView, WebChromeClientExtension extension) {
            this.webView = webView;
            this.extension = extension;
        }

        @Override
        public final int isSavePasswordPermitted(String url) {
            // The extension's int answer returns to the engine unchanged; no view is involved.
            return extension.isSavePasswordPermitted(url);
        }

        @Override
        public final boolean onActionItemClickCopy(IHwWebView hwWebView, String selectedText) {
            // The copy, search and share handlers return the extension's boolean to the engine for
            // the selected text.
            return extension.onActionItemClickCopy(this.webView, selectedText);
        }

        @Override
        public final boolean onActionItemClickSearch(IHwWebView hwWebView, String selectedText) {
            return extension.onActionItemClickSearch(this.webView, selectedText);
        }

        @Override
        public final boolean onActionItemClickShare(IHwWebView hwWebView, String selectedText) {
            return extension.onActionItemClickShare(this.webView, selectedText);
        }

        @Override
        public final void onAdaptiveRelayoutHappen(IHwWebView hwWebView) {
            extension.onAdaptiveRelayoutHappen(this.webView);
        }

        @Override
        public final void onBlobDownloadStart(String url, String userAgent,
                String contentDisposition, String mimetype, String cookies,
                String referrer, String origLink, String origUrl,
                String currentUrl, String suggestedFilename, String method,
                String postData, long contentLength, boolean incognito) {
            // Overload resolution picks the DownloadCreateInfo constructor from the trailing
            // types: twelve strings, then a long and a boolean. Here postData is the last string,
            // but in the other two download paths it is seventh, so copying argument lists between
            // these methods would misplace fields without any compile error.
            DownloadCreateInfo info = new DownloadCreateInfo(url, userAgent, contentDisposition, mimetype, cookies,
                referrer, origLink, origUrl, currentUrl, suggestedFilename, method, postData, contentLength,
                incognito);
            extension.onBlobDownloadStart(info);
        }

        @Override
        public final void onClearContextMenu(IHwWebView hwWebView) {
            extension.onClearContextMenu(this.webView);
        }

        @Override
        public final boolean onDispatchNestedScroll(float dxConsumed, float dyConsumed, float[] offsetInWindow) {
            // The same offset array object is passed on, so any values the extension writes into
            // it are visible to the engine caller. The extension's boolean answer is returned.
            return extension.onDispatchNestedScroll(dxConsumed, dyConsumed, offsetInWindow);
        }

        @Override
        public final void onDownloadStartExtension(String url, String userAgent,
                String contentDisposition, String mimetype, String cookies,
                String referrer, String postData, String origLink,
                String origFilename, String currentUrl, String suggestedFilename,
                String method, long contentLength, int pdfType, boolean incognito) {
            // This path picks the constructor taking an int pdfType before the incognito flag, and
            // passes the built info to the generic download handler.
            DownloadCreateInfo info = new DownloadCreateInfo(url, userAgent, contentDisposition, mimetype, cookies,
                referrer, postData, origLink, origFilename, currentUrl, suggestedFilename, method,
                contentLength, pdfType, incognito);
            extension.onDownloadStartExtension(info);
        }

        @Override
        public final void onDownloadStartExtension2(
            DownloadCreateInfo downloadCreateInfo) {
            // The checks run in a fixed order: post first, then blob, then generic. An info
            // reporting both post and blob goes to the post handler. downloadCreateInfo must be
            // non-null.
            if (downloadCreateInfo.isPostDownload()) {
                extension.onDownloadStartForPostExtension(downloadCreateInfo);
            } else if (downloadCreateInfo.isBlobDownload()) {
                extension.onBlobDownloadStart(downloadCreateInfo);
            } else {
                extension.onDownloadStartExtension(downloadCreateInfo);
            }
        }

        @Override
        public final void onDownloadStartForPost(String url, String userAgent,
                String contentDisposition, String mimetype, String cookies,
                String referrer, String postData, String origLink,
                String origFilename, String currentUrl, String suggestedFilename,
                String method, String contentType, String charset, long contentLength) {
            // This path ends with fourteen strings and then a long, which selects the
            // post-download constructor; contentType and charset come right after method.
            DownloadCreateInfo info = new DownloadCreateInfo(url, userAgent, contentDisposition, mimetype, cookies,
                referrer, postData, origLink, origFilename, currentUrl, suggestedFilename, method, contentType,
                charset, contentLength);
            extension.onDownloadStartForPostExtension(info);
        }

        @Override
        public final void onErrorPageReport(HwNetErrorInfo hwNetErrorInfo) {
            // The engine's error info is wrapped in the public NetErrorInfo before the extension
            // sees it.
            WebChromeClientExtension.NetErrorInfo errorInfo = new WebChromeClientExtension.NetErrorInfo(hwNetErrorInfo);
            extension.onErrorPageReport(errorInfo);
        }

        @Override
        public final void onGetAssertion(final IHiSurfWebViewExtension.FidoAuthenticationParam param,
                final FidoGetAssertionResponse fidoGetAssertionResponse) {
            // The param object goes through unchanged. The extension gets a public response object
            // that relays onSuccess and onFailure back to the engine's response, so the engine
            // learns the result only when the extension calls one of them.
            extension.onGetAssertion(param, new WebChromeClientExtension.FidoGetAssertionResponse() {
                @Override
                public final void onSuccess(byte[] authenticatorData, byte[] signature, byte[] userHandle, byte[] credentialId, byte[] rawId) {
                    // The five byte arrays keep their order; swapping any two would still compile.
                    fidoGetAssertionResponse.onSuccess(authenticatorData, signature, userHandle, credentialId, rawId);
                }

                @Override
                public final void onFailure(int code, String errorMsg) {
                    fidoGetAssertionResponse.onFailure(code, errorMsg);
                }
            });
        }

        @Override
        public final void isUserVerifyingPlatformAuthenticatorAvailable(final FidoUserVerifyingCallback callback) {
            // The public callback relays the single availability flag back to the engine's
            // callback whenever the extension invokes it.
            extension.isUserVerifyingPlatformAuthenticatorAvailable(new WebChromeClientExtension.FidoUserVerifyingCallback() {
                @Override
                public final void onUserVerifying(boolean isSupportUserVerifying) {
                    callback.onUserVerifying(isSupportUserVerifying);
                }
            });
        }

        @Override
        public final void onInterstitialPageDontProceed(IHwWebView hwWebView, String url) {
            extension.onInterstitialPageDontProceed(this.webView, url);
        }

        @Override
        public final void onInterstitialPageProceed(IHwWebView hwWebView, String url) {
            extension.onInterstitialPageProceed(this.webView, url);
        }

        @Override
        public final void onLoadStarted(IHwWebView hwWebView, boolean isRestoreLoadFailed) {
            // The trace section covers only the extension call, labelled onLoadStarted.
            HiSurfWebEngineInitializer.getHelper().startTrace("onLoadStarted");
            extension.onLoadStarted(this.webView, isRestoreLoadFailed);
            HiSurfWebEngineInitializer.getHelper().endTrace("onLoadStarted");
        }

        @Override
        public final void onMakeCredential(final IHiSurfWebViewExtension.FidoRegistrationParam param,
                final HwWebChromeClientExtension.FidoMakeCredentialResponse fidoMakeCredentialResponse) {
            // Mirrors onGetAssertion for registration: success relays attestation object, client
            // data and raw id in order, and failure relays code and message.
            extension.onMakeCredential(param, new WebChromeClientExtension.FidoMakeCredentialResponse() {
                @Override
                public final void onSuccess(byte[] attestationObject, byte[] clientDataJSON, byte[] rawId) {
                    fidoMakeCredentialResponse.onSuccess(attestationObject, clientDataJSON, rawId);
                }

                @Override
                public final void onFailure(int code, String errorMsg) {
                    fidoMakeCredentialResponse.onFailure(code, errorMsg);
                }
            });
        }

        @Override
        public final void onNavigationEntryCommitted(IHwWebView hwWebView) {
            // This overload carries no details, but uses the same trace label as the detailed
            // overload below.
            HiSurfWebEngineInitializer.getHelper().startTrace("onNavigationEntryCommitted");
            extension.onNavigationEntryCommitted(this.webView);
            HiSurfWebEngineInitializer.getHelper().endTrace("onNavigationEntryCommitted");
        }

        @Override
        public final void onNavigationEntryCommitted(IHwWebView hwWebView, int entryId, int entryIndex, String urlIn,
                boolean shouldUpdateHistory, boolean promoteCurrentScreen, boolean useOriginalUrl, boolean isAutoSubFrame,
                boolean isNeedIncreaseSlotLeak, int pageTransitionType, String fragmentIn) {
            HiSurfWebEngineInitializer.getHelper().startTrace("onNavigationEntryCommitted");
            // The ten engine values are packed into LoadCommittedDetails inside the trace section,
            // so construction time is counted in it too. Keep the argument order in line with the
            // constructor, since several adjacent parameters are booleans.
            LoadCommittedDetails loadCommittedDetails = new LoadCommittedDetails(entryId, entryIndex, urlIn,
                shouldUpdateHistory, promoteCurrentScreen, useOriginalUrl, isAutoSubFrame, isNeedIncreaseSlotLeak,
                pageTransitionType, fragmentIn);
            extension.onNavigationEntryCommitted(this.webView, loadCommittedDetails);
            HiSurfWebEngineInitializer.getHelper().endTrace("onNavigationEntryCommitted");
        }

        @Override
        public final void onPageException(IHwWebView hwWebView, HiSurfWebPageException exception) {
            extension.onPageException(this.webView, exception);
        }

        @Override
        public final void onPermissionQuery(PermissionRequest request) {
            // The request object is passed on as received, without the wrapping that the
            // chrome-client adapter below applies.
            extension.onPermissionQuery(request);
        }

        @Override
        public final boolean onPullToRefreshAction(IHwWebView webView, HiSurfPullToRefresh.PullToRefreshAction action) {
            // The extension's answer returns to the engine for the given action.
            return extension.onPullToRefreshAction(this.webView, action);
        }

        @Override
        public final void onPullToRefreshPull(float dxConsumed, float dyConsumed, float[] offsetInWindow,
                boolean[] isTouchInPullToRefreshRange) {
            // Both arrays are the engine's own objects, so the extension can report offsets and
            // the in-range flag by writing into them.
            extension.onPullToRefreshPull(dxConsumed, dyConsumed, offsetInWindow, isTouchInPullToRefreshRange);
        }

        @Override
        public final void onReceivedIconUrl(IHwWebView hwWebView, String url, Bitmap favicon) {
            // The URL and favicon are forwarded as received.
            extension.onReceivedIconUrl(this.webView, url, favicon);
        }

        @Override
        public final void onReceivedSslError(IHwWebView hwWebView, SslErrorHandler httpAuthHandler,
                SslError hasError, boolean restrictedDomain, boolean showPrivacy,
                String pageReportUrl, String safeBrowsingReportUrl) {
            // The SSL error overload carries five extra values, which keep their order; as in the
            // client adapter, httpAuthHandler holds the SslErrorHandler.
            extension.onReceivedSslError(
                this.webView, httpAuthHandler, hasError, restrictedDomain, showPrivacy,
                pageReportUrl, safeBrowsingReportUrl);
        }

        @Override
        public final void onReceivedTouchIconUrlWithSizes(IHwWebView hwWebView,
            String url, boolean precomposed, BitmapSize[] sortedBitmapSizes) {
            // The size array goes on as the same object; the adapter neither sorts nor copies it.
            extension.onReceivedTouchIconUrlWithSizes(this.webView, url, precomposed, sortedBitmapSizes);
        }

        @Override
        public final void onReceivedWebManifest(IHwWebView hwWebView, WebAppManager.AppInfo appInfo) {
            extension.onReceivedWebManifest(this.webView, appInfo);
        }

        @Override
        public final void onReportNetErrorStatus(HwNetErrorInfo hwNetErrorInfo) {
            // Built the same way as onErrorPageReport, but routed to a different extension method.
            WebChromeClientExtension.NetErrorInfo errorInfo = new WebChromeClientExtension.NetErrorInfo(hwNetErrorInfo);
            extension.onReportNetErrorStatus(errorInfo);
        }

        @Override
        public final void onSaveOrUpdatePassword(boolean needtoShow, final PasswordPromptCallback callback) {
            // The prompt flag is forwarded, and the extension's later onPasswordPromptAction is
            // relayed to the engine's callback.
            extension.onSaveOrUpdatePassword(needtoShow, new WebChromeClientExtension.PasswordPromptCallback() {
                @Override
                public final void onPasswordPromptAction() {
                    callback.onPasswordPromptAction();
                }
            });
        }

        @Override
        public final void onSaveOrUpdatePassword(boolean needtoShow, String needpromot,
            final PasswordPromptCallback callback) {
            // Same as the overload above, plus the extra prompt string passed through unchanged.
            extension.onSaveOrUpdatePassword(needtoShow, needpromot, new WebChromeClientExtension.PasswordPromptCallback() {
                @Override
                public final void onPasswordPromptAction() {
                    callback.onPasswordPromptAction();
                }
            });
        }

        @Override
        public final boolean onShowContextMenu(IHwWebView hwWebView, ContextMenuParams contextMenuParams,
                Activity activity, View view, float scaleY) {
            // Activity, anchor view and vertical scale go to the extension along with the stored
            // public view, and its boolean answer returns to the engine.
            return extension.onShowContextMenu(this.webView, contextMenuParams, activity, view, scaleY);
        }

        @Override
        public final void onSwitchToCloudControlDefaultSearchEngine() {
            extension.onSwitchToCloudControlDefaultSearchEngine();
        }

        @Override
        public final void onTrackingCookiesBlocked(String url, String cookiesDomain) {
            // No view is involved; the URL and cookie domain are forwarded unchanged.
            extension.onTrackingCookiesBlocked(url, cookiesDomain);
        }

        @Override
        public final void onUrlBlocked(IHwWebView hwWebView, String url,
                Map<String, Integer> behaviorCounts, boolean urlNeedBlock) {
            // The counts map is handed on as the same object, together with the block decision
            // flag.
            extension.onUrlBlocked(this.webView, url, behaviorCounts, urlNeedBlock);
        }

        @Override
        public final void onUrlUpdated(IHwWebView hwWebView) {
            extension.onUrlUpdated(this.webView);
        }

        @Override
        public final void onWebAppInstallRequest(IHwWebView hwWebView,
            WebAppManager.AppInfo scopeInfo, WebAppManager.PromptType requestPrompt,
            ValueCallback<WebAppManager.RequestResult> params) {
            // The callback is already the public ValueCallback type, so it goes through without an
            // adapter, and the extension answers the engine through it directly.
            extension.onWebAppInstallRequest(this.webView, scopeInfo, requestPrompt, params);
        }

        @Override
        public final void isWebAppInstalled(IHwWebView hwWebView,
            String url, ValueCallback<WebAppManager.InstalledResult> params) {
            // As with the install request, the public ValueCallback is forwarded directly.
            extension.isWebAppInstalled(this.webView, url, params);
        }
    }

    /**
     * Bridges the engine's chrome callbacks (windows, JavaScript dialogs, permissions, custom
     * views, file choosers, storage quotas) to a public WebChromeClient. Engine reply objects are
     * wrapped in public callback types, and the stored WebView replaces view arguments.
     */
    public static final class HwWebChromeClientAdapter extends HwWebChromeClient {
        private WebChromeClient chromeClient;
        /**
         * Reassigned on every onCreateWindow call, so it refers only to the handler from the most
         * recent call.
         */
        private Handler handler;
        private WebView webView;

        public HwWebChromeClientAdapter(WebView webView, WebChromeClient chromeClient) {
            this.webView = webView;
            this.chromeClient = chromeClient;
        }

        @Override
        public final Bitmap getDefaultVideoPoster() {
            // The client's bitmap, null included, is returned to the engine unchanged.
            return chromeClient.getDefaultVideoPoster();
        }

        @Override
        public final View getVideoLoadingProgressView() {
            return chromeClient.getVideoLoadingProgressView();
        }

        @Override
        public final void getVisitedHistory(final ValueCallback<String[]> valueCallback2) {
            // The callback is passed through unchanged; the client fills it directly.
            chromeClient.getVisitedHistory(valueCallback2);
        }

        @Override
        public final void onCloseWindow(IHwWebView window) {
            // The engine's window argument is ignored, and the client is told about the stored
            // public view.
            chromeClient.onCloseWindow(this.webView);
        }

        @Override
        public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
            // This three-argument overload maps to the client's matching legacy overload and
            // returns nothing.
            chromeClient.onConsoleMessage(message, lineNumber, sourceID);
        }

        @Override
        public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Rebuilds the message as a public ConsoleMessage and converts the level by enum
            // constant name. valueOf throws IllegalArgumentException if a name is missing, so both
            // MessageLevel enums must keep matching constant names.
            return chromeClient.onConsoleMessage(new ConsoleMessage(consoleMessage.message(),
                consoleMessage.sourceId(), consoleMessage.lineNumber(),
                ConsoleMessage.MessageLevel.valueOf(consoleMessage.messageLevel().name())));
        }

        @SuppressLint("HandlerLeak")
        @Override
        public final boolean onCreateWindow(IHwWebView view,
                boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The transport is created as an inner instance of the stored public view and carries
            // the engine message's payload. The handler is made with the no-argument constructor,
            // so the calling thread must have a Looper.
            WebView.WebViewTransport transport = this.webView.new WebViewTransport(resultMsg.obj);
            handler = new Handler() {
                @Override
                public final void handleMessage(Message callbackMsg) {
                    // A reply code other than 100 is only logged. The engine's resultMsg is still
                    // sent, so the engine proceeds whatever code comes back.
                    if (callbackMsg.what != 100) {
                        Log.e("WebChromeClientInternalAdapter", "onCreateWindow msg error");
                    }
                    resultMsg.sendToTarget();
                }
            };
            // The client receives a message with what 100 and the transport. When the client sends
            // it, handleMessage runs and sends the engine's resultMsg, so the engine continues
            // only after the client dispatches that message.
            return chromeClient.onCreateWindow(this.webView, isDialog, isUserGesture, handler.obtainMessage(100, transport));
        }

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier,
                long quota, long estimatedDatabaseSize, long totalQuota, HwWebStorage.QuotaUpdater quotaUpdater) {
            // Answers the engine directly with the quota it reported, without calling the client.
            // For example, a reported quota of 5242880 is passed back as 5242880.
            quotaUpdater.updateQuota(quota);
        }

        @Override
        public final void onGeolocationPermissionsHidePrompt() {
            chromeClient.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin,
                final GeolocationPermissions.Callback callback) {
            // The callback types on both sides are the same, so the wrapper is a new object that
            // only delegates invoke with all three values unchanged.
            chromeClient.onGeolocationPermissionsShowPrompt(origin, new GeolocationPermissions.Callback() {
                @Override
                public final void invoke(String origin, boolean allow, boolean settings) {
                    callback.invoke(origin, allow, settings);
                }
            });
        }

        @Override
        public final void onHideCustomView() {
            chromeClient.onHideCustomView();
        }

        @Override
        public final boolean onJsAlert(IHwWebView view, String url, String message, JsResult result) {
            // The JsResult object is the engine's own, so the client's confirm or cancel on it
            // reaches the engine directly; the boolean tells the engine whether the client took
            // the dialog.
            return chromeClient.onJsAlert(this.webView, url, message, result);
        }

        @Override
        public final boolean onJsBeforeUnload(IHwWebView view, String url, String message, JsResult result) {
            // Same rule as onJsAlert: the client answers through the engine's JsResult.
            return chromeClient.onJsBeforeUnload(this.webView, url, message, result);
        }

        @Override
        public final boolean onJsConfirm(IHwWebView view, String url, String message, JsResult result) {
            // Same rule as onJsAlert: the boolean marks whether the client takes the confirm
            // dialog.
            return chromeClient.onJsConfirm(this.webView, url, message, result);
        }

        @Override
        public final boolean onJsPrompt(IHwWebView view, String url, String message,
                String defaultValue, JsPromptResult result) {
            // The default value and the engine's JsPromptResult go to the client, which confirms
            // through that result object.
            return chromeClient.onJsPrompt(this.webView, url, message, defaultValue, result);
        }

        @Override
        public final boolean onJsTimeout() {
            // The client's boolean goes back to the engine unchanged.
            return chromeClient.onJsTimeout();
        }

        @Override
        public final void onPermissionRequest(final PermissionRequest request) {
            // The client gets a new delegating PermissionRequest rather than the engine's object.
            // Origin, resources, default-allow, grant, deny and remember calls all reach the
            // original request.
            chromeClient.onPermissionRequest(new PermissionRequest() {
                @Override
                public final Uri getOrigin() {
                    return request.getOrigin();
                }

                @Override
                public final String[] getResources() {
                    return request.getResources();
                }

                @Override
                public final void grant(String[] resources) {
                    request.grant(resources);
                }

                @Override
                public final void deny() {
                    request.deny();
                }

                @Override
                public final void rememberPermissions(boolean rememberPermissions) {
                    request.rememberPermissions(rememberPermissions);
                }

                @Override
                public final boolean getAllowedByDefault() {
                    return request.getAllowedByDefault();
                }

                @Override
                public void setStatus(int status) {
                }
            });
        }

        @Override
        public final void onPermissionRequestCanceled(final PermissionRequest request) {
            // Built the same way as in onPermissionRequest, so the client sees a different object
            // here from the one it received earlier and cannot match the two by identity.
            chromeClient.onPermissionRequestCanceled(new PermissionRequest() {
                @Override
                public final Uri getOrigin() {
                    return request.getOrigin();
                }

                @Override
                public final String[] getResources() {
                    return request.getResources();
                }

                @Override
                public final void grant(String[] resources) {
                    request.grant(resources);
                }

                @Override
                public final void deny() {
                    request.deny();
                }

                @Override
                public final void rememberPermissions(boolean rememberPermissions) {
                    request.rememberPermissions(rememberPermissions);
                }

                @Override
                public final boolean getAllowedByDefault() {
                    return request.getAllowedByDefault();
                }

                @Override
                public void setStatus(int status) {
                }
            });
        }

        @Override
        public final void onProgressChanged(IHwWebView view, int newProgress) {
            // The progress value is forwarded unchanged with the stored view.
            chromeClient.onProgressChanged(this.webView, newProgress);
        }

        @Override
        public final void onReachedMaxAppCacheSize(long requiredStorage, long quota,
                HwWebStorage.QuotaUpdater quotaUpdater) {
            // Like onExceededDatabaseQuota, the updater gets back the reported quota, and the
            // client is not called.
            quotaUpdater.updateQuota(quota);
        }

        @Override
        public final void onReceivedIcon(IHwWebView view, Bitmap icon) {
            // The icon is forwarded with the stored view; the title and touch-icon callbacks below
            // follow the same pattern.
            chromeClient.onReceivedIcon(this.webView, icon);
        }

        @Override
        public final void onReceivedTitle(IHwWebView view, String title) {
            chromeClient.onReceivedTitle(this.webView, title);
        }

        @Override
        public final void onReceivedTouchIconUrl(IHwWebView view, String url, boolean precomposed) {
            chromeClient.onReceivedTouchIconUrl(this.webView, url, precomposed);
        }

        @Override
        public final void onRequestFocus(IHwWebView view) {
            // The engine's view argument is replaced by the stored public view.
            chromeClient.onRequestFocus(this.webView);
        }

        @Override
        public final void onShowCustomView(View view, int requestedOrientation, final HwWebChromeClient.CustomViewCallback callback) {
            // The orientation is forwarded, and the engine callback is wrapped so that hiding
            // reaches it. If the engine passed a null callback, the client's onCustomViewHidden
            // does nothing.
            chromeClient.onShowCustomView(view, requestedOrientation, new WebChromeClient.CustomViewCallback() {
                @Override
                public final void onCustomViewHidden() {
                    if (callback != null) {
                        callback.onCustomViewHidden();
                    }
                }
            });
        }

        @Override
        public final void onShowCustomView(View view, final HwWebChromeClient.CustomViewCallback callback) {
            // Same as the overload above without an orientation; a null engine callback makes
            // hiding a no-op.
            chromeClient.onShowCustomView(view, new WebChromeClient.CustomViewCallback() {
                @Override
                public final void onCustomViewHidden() {
                    if (callback != null) {
                        callback.onCustomViewHidden();
                    }
                }
            });
        }

        @Override
        public final boolean onShowFileChooser(IHwWebView webView, ValueCallback<Uri[]> filePathCallback, final HwWebChromeClient.FileChooserParams fileChooserParams) {
            // The wrapper reads each value from the engine's params when it is asked, not when it
            // is built. The TargetApi annotations only mark the API level for lint, and the
            // client's boolean answer returns to the engine.
            return chromeClient.onShowFileChooser(this.webView, filePathCallback, new WebChromeClient.FileChooserParams() {
                @Override
                @TargetApi(21)
                public final int getMode() {
                    return fileChooserParams.getMode();
                }

                @Override
                @TargetApi(21)
                public final String[] getAcceptTypes() {
                    return fileChooserParams.getAcceptTypes();
                }

                @Override
                @TargetApi(21)
                public final boolean isCaptureEnabled() {
                    return fileChooserParams.isCaptureEnabled();
                }

                @Override
                @TargetApi(21)
                public final CharSequence getTitle() {
                    return fileChooserParams.getTitle();
                }

                @Override
                @TargetApi(21)
                public final String getFilenameHint() {
                    return fileChooserParams.getFilenameHint();
                }

                @Override
                @TargetApi(21)
                public final Intent createIntent() {
                    return fileChooserParams.createIntent();
                }
            });
        }

        @Override
        public final void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // The upload callback and both strings go to the client unchanged.
            chromeClient.openFileChooser(uploadMsg, acceptType, capture);
        }

        @Override
        public final WebChromeClient getHisurfWebChromeClient() {
            // Returns the wrapped client so engine-side code can get back the app's object.
            return chromeClient;
        }
    }

    /**
     * Delivers engine picture notifications to a public WebView.PictureListener, reporting the
     * stored view in place of the engine's view.
     */
    public static final class HwPictureListenerAdapter implements IHwWebView.PictureListener {
        private WebView.PictureListener listener;
        private WebView webView;

        public HwPictureListenerAdapter(WebView webView, WebView.PictureListener listener) {
            this.webView = webView;
            this.listener = listener;
        }

        @Override
        public final void onNewPicture(IHwWebView hwWebView, Picture picture) {
            // The picture is forwarded as received.
            listener.onNewPicture(this.webView, picture);
        }
    }

    /**
     * Delivers platform android.webkit picture notifications to the same public listener type. The
     * platform view is dropped and the stored public WebView is reported instead.
     */
    public static final class PictureListenerAdapter implements android.webkit.WebView.PictureListener {
        private WebView.PictureListener listener;
        private WebView webView;

        public PictureListenerAdapter(WebView webView, WebView.PictureListener listener) {
            this.webView = webView;
            this.listener = listener;
        }

        @Override
        public final void onNewPicture(android.webkit.WebView view, @Nullable Picture picture) {
            // The picture may be null, as the annotation allows, and is passed on unchanged.
            listener.onNewPicture(this.webView, picture);
        }
    }

    /**
     * Forwards platform find-in-page results to a public listener. A null listener is allowed and
     * simply drops every result.
     */
    static final class FindListenerAdapter implements android.webkit.WebView.FindListener {
        private WebView.FindListener listener;

        FindListenerAdapter(WebView.FindListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onFindResultReceived(int activeMatchOrdinal,
                int numberOfMatches, boolean isDoneCounting) {
            // Unlike most adapters here, this one checks for null, so it can be built before any
            // listener is set.
            if (listener != null) {
                listener.onFindResultReceived(activeMatchOrdinal, numberOfMatches, isDoneCounting);
            }
        }
    }

    /**
     * The engine-side counterpart of FindListenerAdapter, with the same null rule and the three
     * values passed in the same order.
     */
    static final class HwFindListenerAdapter implements IHwWebView.FindListener {
        private WebView.FindListener listener;

        HwFindListenerAdapter(WebView.FindListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onFindResultReceived(int activeMatchOrdinal,
                int numberOfMatches, boolean isDoneCounting) {
            if (listener != null) {
                listener.onFindResultReceived(activeMatchOrdinal, numberOfMatches, isDoneCounting);
            }
        }
    }

    /**
     * The platform VisualStateCallback exists from API 23, which the annotation marks; the request
     * id is relayed to the public callback.
     */
    @TargetApi(23)
    static final class VisualStateCallbackAdapter extends android.webkit.WebView.VisualStateCallback {
        private WebView.VisualStateCallback callback;

        VisualStateCallbackAdapter(WebView.VisualStateCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onComplete(long requestId) {
            // A null callback turns onComplete into a no-op instead of failing.
            if (callback != null) {
                callback.onComplete(requestId);
            }
        }
    }
}
