/*
 * Carries messages between a Custom Tabs client connection and a page in a WebView over a two-port
 * web message channel. resetWebView attaches the WebView first. After OriginVerifier reports
 * success, onOriginVerified builds an android-app origin, and initializeChannel creates the
 * channel, keeps port 0, passes port 1 to the page at the verified origin and tells the client the
 * channel is ready. Page messages on port 0 go to the client; sendMessage posts client text to
 * port 0 on the UI thread. disconnectChannel closes port 0, drops the WebView and unbinds the
 * connection.
 */
package com.huawei.browser.browserservices;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.PostMessageServiceConnection;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hisurf.webview.WebMessage;
import com.huawei.hisurf.webview.WebMessagePort;
import com.huawei.hisurf.webview.WebView;

/**
 * Tab-specific handler for passing messages from a CustomTabsService to a Tab.
 *
 */
public class PostMessageHandler implements OriginVerifier.OriginVerificationListener {

    private static final String TAG = "PostMessageHandler";

    @Nullable
    private WebView webView;

    /**
     * Null means no open channel. Port 0 stays with this handler and port 1 is transferred to the
     * page.
     */
    @Nullable
    private WebMessagePort[] channelPorts;

    private final PostMessageServiceConnection serviceConnection;

    /**
     * Built once in the constructor, so every channel this handler opens forwards page messages
     * the same way.
     */
    private final WebMessagePort.WebMessageCallback webMessageCallback;

    /**
     * @param postMessageServiceConnection client端的PostMessageServiceConnection。
     */
    public PostMessageHandler(PostMessageServiceConnection postMessageServiceConnection) {
        serviceConnection = postMessageServiceConnection;
        webMessageCallback = new WebMessagePort.WebMessageCallback() {
            @Override
            public void onMessage(WebMessagePort webMessagePort, WebMessage webMessage) {
                Logger.b(TAG, "onMessage");
                // Only the text data of a page message is forwarded to the client; the second
                // argument is passed as null.
                serviceConnection.postMessage(webMessage.getData(), null);
            }
        };
    }

    private void disconnectChannel() {
        Logger.b(TAG, "disconnectChannel");
        // With no channel this returns before clearing webView or unbinding the service
        // connection.
        if (channelPorts == null) {
            Logger.b(TAG, "mChannel is null");
            return;
        }
        // Only port 0 is closed here, because port 1 was handed to the page.
        channelPorts[0].close();
        channelPorts = null;
        webView = null;
        serviceConnection.unbindFromContext(AppContextHolder.getAppContext());
    }

    private void initializeChannel(final WebView webView, String uriString, Uri toUri) {
        if (webView == null) {
            Logger.p(TAG, "webview is null");
            return;
        }
        try {
            // A channel is expected to have exactly two ports; anything else, or a null port 0,
            // stops setup before the client is notified.
            channelPorts = webView.createWebMessageChannel();
            if (channelPorts == null || channelPorts.length != 2) {
                Logger.c(TAG, "createWebMessageChannel failed");
                return;
            }
            if (channelPorts[0] == null) {
                Logger.c(TAG, "mChannel[0] is null");
                return;
            }
            channelPorts[0].setWebMessageCallback(webMessageCallback, null);
            // The android-app URI string becomes the message data that carries port 1, and toUri
            // is passed as the origin the message may be delivered to.
            WebMessage webMessage = new WebMessage(uriString, new WebMessagePort[] {channelPorts[1]});
            webView.postWebMessage(webMessage, toUri);
            // The client is notified only after the port has been posted to the page.
            serviceConnection.notifyMessageChannelReady(null);
        } catch (IllegalStateException e) {
            Logger.c(TAG, "initializeWithWebContents catch exception: " + e.getMessage());
        }
    }

    private void postMessageFromClient(String message) {
        if (channelPorts == null || channelPorts.length != 2 || channelPorts[0] == null) {
            Logger.c(TAG, "mChannel is null");
            return;
        }
        Logger.b(TAG, "postMessage");
        try {
            WebMessage webMessage = new WebMessage(message);
            channelPorts[0].postMessage(webMessage);
        } catch (IllegalStateException e) {
            Logger.c(TAG, "postMessageFromClientApp catch exception: " + e.getMessage());
        }
    }

    /**
     * origin校验完成的回调，校验成功时初始化postMessage通道。
     */
    @Override
    public void onOriginVerified(String packageName, @Nullable Origin verifiedOrigin, boolean isSucceed, @Nullable Boolean isOnline) {
        // Failed verifications and a null origin leave no channel; isOnline is not used.
        if (!isSucceed) {
            return;
        }
        if (verifiedOrigin == null) {
            return;
        }
        // OriginVerifier校验成功之后才在这里初始化通道，因为postMessageUri中的域名是从OriginVerifier中的。
        postMessage2(OriginVerifier.buildOriginUri(packageName, verifiedOrigin).toString(), verifiedOrigin.getUri());
    }

    /**
     * 初始化postMessage的channel
     * @param postMessageUri poseMessage的uri，用于标识约定中的服务端。
     * @param originToPostMessageTo 本次poseMessage通道的目标源。
     */
    public void postMessage2(String postMessageUri, Uri originToPostMessageTo) {
        // Without a WebView set through resetWebView, a successful verification opens no channel.
        if (webView == null) {
            Logger.p(TAG, "mWebview is null or destroyed");
            return;
        }
        initializeChannel(webView, postMessageUri, originToPostMessageTo);
    }

    /**
     * client端调此方法发送webMessage。
     * @param message client端发送到tab中的信息。
     * @return 接口返回是否成功。
     */
    public int sendMessage(final String message) {
        // Returns -3 when there is no channel or WebView. A 0 only means the post was queued on
        // the UI thread, where postMessageFromClient checks the channel again.
        if (channelPorts == null) {
            Logger.u(TAG, "mChannel is null or close");
            return -3;
        }
        if (webView == null) {
            Logger.u(TAG, "mWebView is null or destroyed");
            return -3;
        }
        ThreadUtils.runOnUiThread(() -> {
            postMessageFromClient(message);
        });
        return 0;
    }

    /**
     * 安全容错，防止tab重建时创建重复的poseMessage通道。
     * @param webView 关联的webView。
     */
    public void resetWebView(@Nullable final WebView webView) {
        // A null WebView tears the channel down, and the same WebView is a no-op. A different
        // WebView tears down any existing channel and replaces the reference.
        if (webView == null) {
            Logger.b(TAG, "reset webview is null");
            disconnectChannel();
            return;
        }
        if (webView.equals(this.webView)) {
            return;
        }
        // Any channel built for the previous WebView is closed before the new reference is stored.
        disconnectChannel();
        this.webView = webView;
    }

}
