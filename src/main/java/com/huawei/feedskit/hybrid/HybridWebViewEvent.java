package com.huawei.feedskit.hybrid;

import android.graphics.Bitmap;
import android.net.http.SslError;

import androidx.annotation.NonNull;

import com.huawei.hisurf.webview.RenderProcessGoneDetail;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebView;

/**
 * 处理 {@link WebView} 的事件回调的接口
 */
public interface HybridWebViewEvent {
    /**
     * 网页停止 loading 时触发
     *
     * @param webView 网页的 WebView
     */
    void onPageFinished(WebView webView, String url);

    /**
     * 网页开始加载时触发
     *
     * @param webView   网页的 WebView
     * @param url       所加载的 url
     * @param harbinger 网页图标
     */
    void onPageStarted(WebView webView, String url, Bitmap harbinger);

    void onLoadUrl(WebView webView);

    /**
     * 网页首次可见
     */
    void onPageCommitVisible(WebView webView, String url);

    /**
     * 网页首次绘制内容
     */
    void onFirstContentfulPaint(WebView webView);

    /**
     * 页面首次有可见内容
     */
    void onFirstVisuallyNonEmptyPaint(WebView webView);

    /**
     * 网页加载错误时触发
     *
     * @param errorCode    错误代码
     * @param webViewError 错误详细信息
     */
    void onReceivedError(int errorCode, @NonNull WebResourceRequest webViewError);

    /**
     * https ssl 证书验证错误时触发
     *
     * @param webView         WebView
     * @param sslErrorHandler Ssl错误回调
     * @param sslError        sslError
     */
    void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError);

    /**
     * webView 的渲染进程异常时触发
     *
     * @param webView            webView
     * @param rendererDetailInfo 进程详细信息
     */
    void onRenderProcessGone(WebView webView, RenderProcessGoneDetail rendererDetailInfo);
}
