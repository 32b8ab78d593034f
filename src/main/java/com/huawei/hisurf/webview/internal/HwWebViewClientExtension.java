package com.huawei.hisurf.webview.internal;

import android.view.View;

import com.huawei.hisurf.webview.WebPerformanceTiming;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponseInfo;
import com.huawei.hisurf.webview.annotation.ApiVersion;

/**
 * HwWebViewClientExtension
 */
public class HwWebViewClientExtension {

    /**
     * The FCP event is triggered during which the browser renders the first piece of content from the DOM.
     * This is an important millestone for users because it provides feedback the the page is actually happening.
     * @param webView Reference to your HiSurf WebView.
     */
    public void onFirstContentfulPaint(IHwWebView webView) {}

    /**
     * Called when the browser renders the first paint of the page.
     * @param webView Reference to your HiSurf WebView.
     */
    public void onFirstPaint(IHwWebView webView) {}

    /**
     * Notify the host application that a page has finished loading.
     *
     * @param view Reference to your HiSurf WebView.
     * @param url The url of the page.
     * @param headerInfos The server's response header information.
     */
    public void onPageFinished(IHwWebView view, String url, String[] headerInfos) {}

    /**
     * Called when the browser renders the first piece of content that is visually non-empty.
     * @param webView Reference to your HiSurf WebView.
     */
    public void onFirstVisuallyNonEmptyPaint(IHwWebView webView) {}

    /**
     * @param view Reference to your HiSurf WebView.
     * @param visualViewportOffsetYDelta visual viewport drop change distance.
     * @param layoutViewportOffsetYDelta layout viewport drop change distance.
     */
    public void onTopControlsChanged(IHwWebView view, float visualViewportOffsetYDelta,
                                     float layoutViewportOffsetYDelta) {}

    /**
     * @param view Reference to your HiSurf WebView.
     * @return The height of the top controls.
     */
    public int onGetTopControlsHeight(IHwWebView view) {
        // The base class reports zero unless a subclass overrides this. Every other callback here
        // has an empty body, so a subclass overrides only the events it needs and inherits a no-op
        // for the rest.
        return 0;
    }

    /**
     * Called with the first contentful paint timing.
     *
     * @param view Reference to your HiSurf WebView.
     * @param fcp the time when FCP painted.
     * @param lcp the time when LCP painted.
     * @param cls the time when CLS painted.
     */
    @ApiVersion(5)
    public void onFirstContentfulPaint(IHwWebView view, long fcp, long lcp, long cls) {}

    /**
     * is called on a load timing event
     * @param view Reference to your HiSurf WebView.
     * @param navigationStart the navigationStart
     * @param unloadEventStart the unloadEventStart
     * @param redirectEnd the redirectEnd
     */
    @ApiVersion(5)
    public void onLoadEventStart(IHwWebView view, long navigationStart, long unloadEventStart, long redirectEnd) {}

    /**
     * is called with the timing of the first input to be delayed
     * @param view Reference to your HiSurf WebView.
     * @param input the timing of the first input to be delayed
     * @param process the timing the processing of the input event started
     */
    @ApiVersion(5)
    public void onFirstInputDelay(IHwWebView view, long input, long process) {}

    /**
     * is called when largestContentfulPaint painted
     *
     * @param view                  Reference to your HiSurf WebView.
     * @param navigationStart       the navigation start time.
     * @param largeStartTime        the start time of the largest contentful paint.
     * @param largeSize             The size(in square pixels)of the largest image or text painted so far
     * @param largeFinalFrameTime   the final frame time of the largest contentful paint.
     */
    @ApiVersion(5)
    public void onLargestContentfulPaint(IHwWebView view, long navigationStart,
                                         long largeStartTime, long largeSize, long largeFinalFrameTime) {}

    /**
     * is called with the time when session gap happened
     *
     * @param view Reference to your HiSurf WebView.
     * @param timestamp the time when session gap happened
     * @param sessionGap the sessionGap
     *
     */
    @ApiVersion(5)
    public void onNewNavigation(IHwWebView view, long timestamp, boolean sessionGap) {}

    /**
     * is called with a layout shift score
     *
     * @param view Reference to your HiSurf WebView.
     * @param timestamp the timestamp
     * @param lastInputTime  time since latest input event
     * @param sessionValue current cumulative layout shift score for the session
     */
    @ApiVersion(5)
    public void onLayoutShiftScore(IHwWebView view, long timestamp,
                                   float lastInputTime, float sessionValue) {}

    /**
     * Called with the response start timing.
     *
     * @param view Reference to your HiSurf WebView.
     * @param start Start time.
     * @param duration Duration.
     */
    @ApiVersion(9)
    public void onResponseStart(IHwWebView view, long start, long duration) {}

    /**
     * Called when the first screen is painted.
     * @param view Reference to your HiSurf WebView.
     * @param start Start time.
     * @param duration Duration.
     */
    @ApiVersion(9)
    public void onFirstScreenPaint(IHwWebView view, long start, long duration) {}

    /**
     * Called when the text of the first screen is painted.
     *
     * @param view Reference to your HiSurf WebView.
     * @param start Start time.
     * @param duration Duration.
     */
    @ApiVersion(9)
    public void onFirstScreenTextPaint(IHwWebView view, long start, long duration) {}

    /**
     * Called when the largest image is painted.
     *
     * @param view Reference to your HiSurf WebView.
     * @param start Start time.
     * @param largeSize The size(in square pixels) of the largest image painted so far
     * @param loadTime the load time of the image.
     */
    @ApiVersion(9)
    public void onLargestImagePaint(IHwWebView view, long start, long largeSize, long loadTime) {}

    /**
     * Called when network quality estimates changed
     *
     * @param view Reference to your HiSurf WebView.
     * @param httpRtt Round trip time of an HTTP request observed by the browser
     * @param effectiveType Rough estimate of the quality of network connection
     * @param transportRtt Round trip time of the TCP packets observed by the transport layer
     * @param effectiveBandwidthKbps Downlink bandwidth estimate of the network in KiloBits per second
     *                               measured at the application layer
     */
    @ApiVersion(5)
    public void onNetworkQualityEstimate(IHwWebView view, long httpRtt, int effectiveType, long transportRtt,
                                         long effectiveBandwidthKbps) {}

    /**
     * @return whether showing a custom view is supported
     */
    @ApiVersion(8)
    public boolean isShowCustomViewSupport() {
        // The default of false matches the empty onShowCustomView and onHideCustomView below. A
        // subclass that implements those two should also override this to return true, so that
        // support is reported consistently with what it handles.
        return false;
    }

    /**
     * Called when a custom view should be shown
     * @param view the custom view to show
     */
    @ApiVersion(8)
    public void onShowCustomView(View view){}

    /**
     * Called when the custom view should be hidden
     */
    @ApiVersion(8)
    public void onHideCustomView(){}

    /**
     * Called when enters into manage passwords
     */
    @ApiVersion(2)
    public void onEnterPasswordsManager(){}

    /**
     * Reports the performance timing of the page.
     *
     * @param view Reference to your HiSurf WebView.
     * @param millis the time in milliseconds.
     * @param webPerformanceTiming the collected performance timing.
     */
    @ApiVersion(8)
    public void onReportPerformanceTiming(IHwWebView view, long millis, WebPerformanceTiming webPerformanceTiming) {}

    /**
     * Reports a fraud website.
     * @param view Reference to your HiSurf WebView.
     * @param url A url illegal sources.
     */
    @ApiVersion(9)
    public void onReportFraudWebsites(IHwWebView view, String url) {}

    /**
     * Notifies the host application that the main resource has been loaded.
     * @param view Reference to your HiSurf WebView.
     * @param resourceStart Start time.
     * @param fcp fcp timing.
     * @param lcp lcp timing.
     * @param cls cls value.
     * @param is280xx timing value.
     * @param subTimeHeadMs head time in ms.
     * @param subTimeBodyMs body time in ms.
     * @param subTimeClgMs timing value in ms.
     */
    @ApiVersion(5)
    public void onLoadedMainResource(IHwWebView view, long resourceStart, long fcp, long lcp, long cls, long is280xx,
        long subTimeHeadMs, long subTimeBodyMs, long subTimeClgMs) {}

    /**
     * is called with a request and its response for the main frame
     *
     * @param view Reference to your HiSurf WebView.
     * @param request a webResourceRequest instance.
     * @param webResponseInfo a webResourceResponseInfo instance.
     */
    @ApiVersion(5)
    public void onReceivedRequestResponseForMainFrame(IHwWebView view, WebResourceRequest request,
                                                      WebResourceResponseInfo webResponseInfo) {}

}
