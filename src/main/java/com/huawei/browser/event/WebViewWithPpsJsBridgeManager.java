/*
 * Attaches a PPS JS bridge to one WebView, and can attach it later when a config event turns the
 * bridge on. The constructor tries to create the bridge at once, then registers a handler for
 * EVENT_436 on BrowserDispatcher. That handler moves to the UI thread and, when the payload is a
 * PpsSdkCfg with flag "1", tries creation again. The owner calls unregisterPpsJsBridgeEnableEvent
 * to remove the handler and destroy the bridge; until then the registered lambda holds a reference
 * to the WebView.
 */
package com.huawei.browser.event;

import androidx.annotation.Nullable;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.PpsSdkCfg;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.ad.PpsWithFeedJsManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hisurf.webview.WebView;

/**
 * ppsJsBridge生成管理类
 *
 */
public class WebViewWithPpsJsBridgeManager {
    private static final String TAG = "WebViewWithPpsJsBridgeManager";

    @Nullable
    private PpsWithFeedJsManager ppsJsManager;

    @Nullable
    private Dispatcher.Handler handler;

    public WebViewWithPpsJsBridgeManager(@Nullable WebView webView) {
        initPpsJsBridge(webView);
        registerPpsJsBridgeEnableHandler(webView);
    }

    // 初始化ppsJsBridge
    private void initPpsJsBridge(@Nullable WebView webView) {
        Logger.infoLog(TAG, "initPPSJsBridge");
        // A null WebView means no bridge; in the constructor it also means no handler is
        // registered.
        if (webView == null) {
            return;
        }
        boolean isTrial = ServiceModeManager.getInstance().isTrialMode();
        boolean isAllowed = ServiceLocationManager.getInstance().isNotificationPushAllowed();
        boolean ppsJsBridgeEnable = ClientDiversionUiConfigCache.getInstance().isPpsJsBridgeEnabled();
        // Any one of these blocks creation: trial mode, notification push not allowed, or the
        // bridge disabled in config. All three are read again on each call.
        if (isTrial || (!isAllowed) || (!ppsJsBridgeEnable)) {
            return;
        }
        ppsJsManager = new PpsWithFeedJsManager(webView);
    }

    private void handlePpsJsBridgeEnable(Object eventContent, WebView webView) {
        PpsSdkCfg ppsSdkCfg = ClassCastUtils.cast(eventContent, PpsSdkCfg.class);
        // A null result from cast or the flag "0" stops here. Any value other than "0" or "1" also
        // ends without action, since neither branch runs.
        if (ppsSdkCfg == null || StringUtils.equals(ppsSdkCfg.getPpsJsBridgeEnable(), "0")) {
            Logger.infoLog(TAG, "receive ppsJsBridgeEnable close, but no need handle");
            return;
        }
        if (StringUtils.equals(ppsSdkCfg.getPpsJsBridgeEnable(), "1")) {
            Logger.infoLog(TAG, "receive ppsJsBridgeEnable open");
            initPpsJsBridge(webView);
        }
    }

    private void dispatchEvent(WebView webView, int eventId, Object eventContent) {
        // Posting to the UI thread makes bridge creation run there, whichever thread dispatched
        // the event.
        ThreadUtils.runOnUiThread(
                () -> {
                    handlePpsJsBridgeEnable(eventContent, webView);
                });
    }

    // 注册ppsJsBridgeEnable的处理
    private void registerPpsJsBridgeEnableHandler(@Nullable WebView webView) {
        Logger.infoLog(TAG, "registerPpsJsBridgeEnableHandler");
        if (webView == null) {
            Logger.infoLog(TAG, "webView is null");
            return;
        }
        // Guards against a second registration. Only the constructor calls this method, so handler
        // is still null at that point.
        if (handler != null) {
            Logger.infoLog(TAG, "handler already register");
            return;
        }
        handler =
                (eventId, eventContent) -> {
                    dispatchEvent(webView, eventId, eventContent);
                };
        BrowserDispatcher.getInstance().register(handler, EventCodes.EVENT_436);
    }

    // 取消订阅ppsJsBridge事件
    public void unregisterPpsJsBridgeEnableEvent() {
        Logger.infoLog(TAG, "unRegisterPpsJsBridgeEnableEvent");
        // Each field is cleared on its own, so a second call finds both null and does nothing.
        if (handler != null) {
            BrowserDispatcher.getInstance().unregister(EventCodes.EVENT_436, handler);
            handler = null;
        }
        PpsWithFeedJsManager tmp = ppsJsManager;
        if (tmp != null) {
            tmp.onDestroy();
            ppsJsManager = null;
        }
    }
}
