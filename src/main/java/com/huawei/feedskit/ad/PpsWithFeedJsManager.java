/*
 * Attaches the ads PPSJsBridge to a browser WebView. The constructor sets the bridge's global
 * configuration with user info and logging enabled. It then wraps the WebView in HwBrowserWebView
 * and creates the bridge over that wrapper. HwBrowserWebView forwards each IWebView call to the
 * WebView and logs it. onDestroy releases the bridge; the final field cannot be replaced
 * afterwards, so a destroyed manager is not reused.
 */
package com.huawei.feedskit.ad;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hms.ads.jsb.IWebView;
import com.huawei.hms.ads.jsb.JsbConfig;
import com.huawei.hms.ads.jsb.PPSJsBridge;

/**
 * 广告的JS相关的管理类，管理WebView上的PPSJsBridge。
 */
public class PpsWithFeedJsManager {
    private static final String TAG = "PpsWithFeedJsManager";
    @NonNull
    private final PPSJsBridge ppsJsBridge;

    public PpsWithFeedJsManager(@NonNull WebView webView) {
        // 注册并启用PPSJsBridge相关功能
        PPSJsBridge.init(new JsbConfig.Builder().enableUserInfo(true).enableLog(true).build());
        HwBrowserWebView hwBrowserWebView = new HwBrowserWebView(webView);
        ppsJsBridge = new PPSJsBridge(hwBrowserWebView);
    }

    /**
     * 销毁时调用，释放PPSJsBridge。
     */
    public void onDestroy() {
        ppsJsBridge.destroy();
        Logger.i(TAG, "onDestroy");
    }

    /**
     * 对浏览器WebView的JS功能的封装，供PPSJsBridge使用。
     */
    private static class HwBrowserWebView implements IWebView {
        @NonNull
        private final WebView webView;

        public HwBrowserWebView(@NonNull WebView webView) {
            this.webView = webView;
        }

        @Override
        public void addJavascriptInterface(Object object, String name) {
            Logger.i(TAG, "addJavascriptInterface");
            webView.addJavascriptInterface(object, name);
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> callback) {
            Logger.i(TAG, "evaluateJavascript");
            // Wraps the caller's callback so that a null callback is allowed; the result is then
            // simply discarded.
            webView.evaluateJavascript(script, s -> {
                if (callback != null) {
                    callback.onReceiveValue(s);
                }
            });

        }

        @Override
        @Nullable
        public Context getContext() {
            Context context = webView.getContext();
            // A WebView created with a MutableContextWrapper reports the wrapper, so the wrapped
            // base context is returned instead.
            if (context instanceof MutableContextWrapper) {
                Logger.d(TAG, "is MutableContextWrapper, need getBaseContext");
                context = (((MutableContextWrapper) context).getBaseContext());
            }
            return context;
        }

        @Override
        @Nullable
        public String getUrl() {
            return webView.getUrl();
        }

        @Override
        public void loadUrl(String url) {
            Logger.i(TAG, "loadUrl");
            webView.loadUrl(url);
        }

        @Override
        public void removeJavascriptInterface(String name) {
            Logger.i(TAG, "removeJavascriptInterface");
            webView.removeJavascriptInterface(name);
        }
    }
}
