/*
 * Data-binding adapters that connect a context-menu controller and a full-screen manager to an
 * ExWebView by registering extra chrome callbacks on it. The context-menu callbacks hand the
 * engine's show request to the controller. Clearing the menu and any configuration change both
 * dismiss it. Custom-view show and hide run the default WebChromeClient behaviour first and then
 * inform the manager.
 */
package com.huawei.feedskit.webview;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;

import com.huawei.feedskit.webview.api.ContextMenuController;
import com.huawei.feedskit.webview.api.FullScreenManagerApi;
import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebView;

/**
 * ExWebView的DataBinding适配器
 */
public class WebViewBindingAdapter {
    @BindingAdapter("contextMenuController")
    public static void addContextMenuController(@NonNull ExWebView webView,
        @NonNull ContextMenuController controller) {
        webView.addWebChromeClientExtension(new WebChromeClientExtension() {
            @Override
            public boolean onShowContextMenu(
                WebView view, ContextMenuParams params, Activity activity, View anchor, float scale) {
                // The controller's return value goes back to the engine as whether the menu was
                // shown.
                return controller.show(view, params, activity, anchor, scale);
            }

            @Override
            public void onClearContextMenu(WebView view) {
                controller.dismiss();
            }
        });
        // Any configuration change dismisses an open menu.
        webView.onConfigurationChanged(newConfig -> controller.dismiss());
    }

    @BindingAdapter("fullScreenManager")
    public static void addFullScreenManager(@NonNull ExWebView webView,
        @NonNull FullScreenManagerApi manager) {
        webView.addWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // The manager receives the web view itself along with the engine's custom view and
                // callback.
                manager.show(webView, view, callback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                manager.hide(webView);
            }
        });
    }
}
