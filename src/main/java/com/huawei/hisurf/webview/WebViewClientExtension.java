package com.huawei.hisurf.webview;

import android.view.View;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Default implementations of optional engine callbacks. Every method is a no-op or returns a fixed
 * default, so a subclass overrides only the events it needs. isShowCustomViewSupport returns false
 * unless overridden. onFirstContentfulPaint is overloaded: one form takes only the WebView, the
 * other adds request id, perceive time and cost. Overriding one does not handle the other. In
 * onLoadedMainResource the signature order is dns start/end, then connect_start and connect_end,
 * then ssl_connect_start and ssl_connect_end, then request_start and response_start. Positional
 * overrides must follow that order, not the order of the parameter list in its comment.
 * onPageFinished receives an extra String array beside the url.
 * onReceivedRequestResponseForMainFrame concerns only the main frame.
 */
@Api
public class WebViewClientExtension {
    /**
     * Check whether this browser supports going fullscreen (onShowCustomView and onHideCustomView).
     *
     * @return true if the browser supports going fullscreen, false otherwise
     */
    public boolean isShowCustomViewSupport() {
        // default return false
        return false;
    }


    /**
     * This event is used to send performance timing data.
     *
     * @param webView the WebView that is initiating the callback.
     * @param time time value reported with the timing data
     * @param timing timing data
     */
    public void onReportPerformanceTiming(WebView webView, long time, WebPerformanceTiming timing) {
    }

    /**
     * When the some main resource is loaded.
     *
     * @param webView the WebView that is initiating the callback.
     * @param dnsStart   the DNS start time in ms
     * @param dnsEnd   the DNS end time in ms
     * @param ssl_connect_start   the ssl connect start time in ms
     * @param ssl_connect_end the ssl connect end time in ms
     * @param connect_start   the connect start time in ms
     * @param connect_end the connect end time in ms
     * @param request_start   the request start time in ms
     * @param response_start  the get first byte time in ms
     */
    public void onLoadedMainResource(WebView webView, long dnsStart, long dnsEnd, long connect_start, long connect_end,
        long ssl_connect_start, long ssl_connect_end, long request_start, long response_start) {
    }

    /**
     * WebView will call this if is triggered a new navigation by the webpage.
     *
     * @param webView the WebView that is initiating the callback.
     * @param navigation_id  navigation id
     * @param is_same_document  whether or not the navigation is to a fragment within the
     * same document.
     */
    public void onNewNavigation(WebView webView, long navigation_id, boolean is_same_document) {
    }

    /**
     * WebView will call this if it is triggered a first paint by the
     * webpage.
     *
     * @param webView the WebView that is initiating the callback.
     */
    public void onFirstPaint(WebView webView) {
    }

    /**
     * WebView will call this if it is triggered the first contentful paint
     * by the webpage.
     *
     * @param webView the WebView that is initiating the callback.
     */
    public void onFirstContentfulPaint(WebView webView) {
    }

    /**
     * WebView will call this when the first screen has been painted.
     *
     * @param webView the WebView that is initiating the callback.
     * @param requestId  request id
     * @param paramType  perf type
     */
    public void onFirstScreenPaint(WebView webView, long requestId, long paramType) {
    }

    /**
     * WebView will call this on the first visually non-empty paint.
     *
     * @param webView the WebView that is initiating the callback.
     */
    public void onFirstVisuallyNonEmptyPaint(WebView webView) {
    }

    /**
     * WebView will call this if it is triggered  first text paint
     * by the webpage.
     *
     * @param webView the WebView that is initiating the callback.
     * @param perciveMs  perceive ms
     * @param requestId  request id
     */
    public void onFirstScreenTextPaint(WebView webView, long perciveMs, long requestId) {
    }

    /**
     * WebView will call this if it is triggered  FCP
     * by the webpage.
     *
     * @param webView the WebView that is initiating the callback.
     * @param requestId  request id
     * @param perciveMs  perceive ms
     * @param costMs  cost ms
     */
    public void onFirstContentfulPaint(WebView webView, long requestId, long perciveMs, long costMs) {
    }

    /**
     * onLoadEventStart time
     *
     * @param webView the WebView that is initiating the callback.
     * @param naviStart navigation start time
     * @param loadEventStart loadevent start time
     * @param loadEventEnd loadevent end time
     */
    public void onLoadEventStart(WebView webView, long naviStart,
        long loadEventStart, long loadEventEnd) {
    }

    /**
     * onTimeToFirstByte time
     *
     * @param webView the WebView that is initiating the callback.
     * @param naviStart navigation start time
     * @param firstByteReceive ttfb  time
     */
    public void onTimeToFirstByte(WebView webView, long naviStart,
        long firstByteReceive) {
    }

    /**
     * onLargestContentfulPaint
     *
     * @param webView webview
     * @param naviStart navigation start time
     * @param pid pid
     * @param elementPname element pname
     * @param element_paint_time paint time
     */
    public void onLargestContentfulPaint(WebView webView, long naviStart, long pid,
        long elementPname, long element_paint_time) {
    }

    /**
     * onLargestImagePaint
     *
     * @param webView webview
     * @param naviStart navigation start time
     * @param pid pid
     * @param pname_hashed hash url
     */
    public void onLargestImagePaint(WebView webView, long naviStart, long pid,
        long pname_hashed) {
    }

    /**
     * Netinfo
     *
     * @param webView webview
     * @param naviStart navigation start time
     * @param netinfo netinfo
     * @param effect_netinfo effect netinfo
     * @param rtt rtt
     */
    public void onNetworkQualityEstimate(WebView webView, long naviStart,
        int netinfo, long effect_netinfo,long rtt) {
    }

    /**
     * Cls
     *
     * @param webView webview
     * @param navi_id navigation id
     * @param percentile percentile score
     * @param score cls score
     */
    public void onLayoutShiftScore(WebView webView, long navi_id,
        float percentile, float score) {
    }

    /**
     * FirstInputDelay
     *
     * @param webView webview
     * @param navi_id navi_id
     * @param firstInputDelay firstInputDelay
     */
    public void onFirstInputDelay(WebView webView, long navi_id,
        long firstInputDelay) {
    }

    /**
     * Callback called on fullscreen mode.
     *
     * @param view this is the view given from the developer.
     */
    public void onShowCustomView(View view) {
    }

    /**
     * Called when the passwords manager is entered.
     */
    public void onEnterPasswordsManager() {
    }

    /**
     * Called when a fraud website is reported.
     *
     * @param webView the WebView that is initiating the callback.
     * @param url the reported url
     */
    public void onReportFraudWebsites(WebView webView, String url) {
    }

    /**
     * Notify the host application that the top controls changed.
     *
     * @param webView the WebView that is initiating the callback.
     */
    public void onTopControlsChanged(WebView webView, float topControlsOffsetYPix, float contentOffsetYPix) {
    }

    /**
     * Notify the host application to get topbar's height.
     *
     * @param webView the WebView that is initiating the callback.
     * @return the height of the top controls
     */
    public int onGetTopControlsHeight(WebView webView) {
        // Zero means the host reports no top-controls height.
        return 0;
    }

    /**
     * Notify the host application that the custom view should be hidden.
     */
    public void onHideCustomView() {
    }

    /**
     * Notify the host application that loading a webPage is complete.
     *
     * @param webView the WebView that is initiating the callback.
     * @param url     The url to be loaded.
     * @param params  additional parameters
     */
    public void onPageFinished(WebView webView, String url, String[] params) {
    }

    /**
     * Notify the host application that a response has been received for main frame.
     *
     * @param webView  The WebView that initiating the callback.
     * @param request  The original request used to retrieve the resource.
     * @param response The received response.
     */
    public void onReceivedRequestResponseForMainFrame(WebView webView, WebResourceRequest request,
        WebResourceResponseInfo response) {
    }
}
