/*
 * Gives an activity a single JS bridge, created in the constructor, and forwards web view
 * registration and removal to it. registerWebView should come before unRegisterWebView; otherwise
 * the bridge finds no web view and removes nothing.
 */
package webcontainer;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;

public class WebContainerHostManager {
    private static final String TAG = "WebContainerHostManager";

    @NonNull
    private WebContainerJsBridge webContainerJsBridge;

    public WebContainerHostManager(Activity activity) {
        webContainerJsBridge = new WebContainerJsBridge(activity);
    }

    public void registerWebView(BaseWebViewWrapper baseWebViewWrapper) {
        Logger.infoLog(TAG, "registerJavascriptInterface");
        // A null wrapper is ignored here, so the bridge keeps any web view it already holds.
        if (baseWebViewWrapper == null) {
            Logger.warnLog(TAG, "webView is null");
            return;
        }
        webContainerJsBridge.registerJavascriptInterface(baseWebViewWrapper);
    }

    public void unRegisterWebView() {
        Logger.infoLog(TAG, "unRegisterJavascriptInterface");
        webContainerJsBridge.unRegisterJavascriptInterface();
    }
}
