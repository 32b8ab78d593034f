/*
 * Routes SSL certificate errors reported by the web engine either to one HybridWebViewEvent
 * delegate, when one is set, or to the base class handling followed by showing the SSL error page
 * through the handler given at construction. The delegate can be replaced or cleared at any time
 * with setHybridSslErrorHandler, and clearing it brings back the error page path.
 */
package com.huawei.feedskit.hybrid;

import android.net.http.SslError;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebView;

/**
 * {@link WebChromeClient} 的扩展类, 处理客户端的 https ssl 错误。
 *
 * <p> 展示 https ssl 错误页面 </p>
 *
 */
public class HybridWebChromeClientExtension extends WebChromeClientExtension {
    private static final String TAG = "HybridWebChromeClientExtension";

    /**
     * 控制错误页面的显示
     */
    private HybridErrorPagerHandler hybridErrorPagerHandler;

    /**
     * Optional delegate that, when non-null, takes over SSL errors completely.
     */
    @Nullable
    private HybridWebViewEvent webViewEvent;

    /**
     * Hybrid Chrome Client
     *
     * @param hybridErrorPagerHandler HybridErrorPageHandler
     *
     */
    public HybridWebChromeClientExtension(HybridErrorPagerHandler hybridErrorPagerHandler) {
        this.hybridErrorPagerHandler = hybridErrorPagerHandler;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error,
                                   SslErrorInfo errorInfo) {
        Logger.e(TAG, "onReceivedSslError");
        // With a delegate set, neither the base handling nor the error page runs, so the delegate
        // alone decides what happens with the handler.
        if (webViewEvent != null) {
            webViewEvent.onReceivedSslError(view, handler, error);
            return;
        }
        super.onReceivedSslError(view, handler, error, errorInfo);
        hybridErrorPagerHandler.showSslErrPage();
    }

    public void setHybridSslErrorHandler(@Nullable HybridWebViewEvent webViewEvent) {
        this.webViewEvent = webViewEvent;
    }
}
