package com.huawei.hisurf.webview;

import android.text.TextUtils;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.internal.IHwCookieManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The cookie store. Calls go to the engine's cookie manager once the engine is up, otherwise to
 * the platform CookieManager that the system WebView uses.
 */
@Api
public final class CookieManager {
    private static volatile CookieManager instance;

    private CookieManager() {
    }

    public static CookieManager getInstance() {
        if (instance == null) {
            synchronized (CookieManager.class) {
                if (instance == null) {
                    HiSurfWebEngineInitializer.getHelper().checkWebEngineReady("CookieManager");
                    instance = new CookieManager();
                }
            }
        }
        return instance;
    }

    /**
     * The engine's cookie manager, or null while the system WebView is in use.
     */
    private static IHwCookieManager engineCookies() {
        WebEngineHelper helper = HiSurfWebEngineInitializer.getHelper();
        return helper.isWebEngineInitSuccessful() ? helper.getHwCookieManager() : null;
    }

    public void setAcceptCookie(boolean accept) {
        IHwCookieManager engine = engineCookies();
        if (engine != null) {
            engine.setAcceptCookie(accept);
        } else {
            android.webkit.CookieManager.getInstance().setAcceptCookie(accept);
        }
    }

    public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        IHwCookieManager engine = engineCookies();
        if (engine != null && webView != null && !webView.isSystemWebview()) {
            engine.setAcceptThirdPartyCookies(webView.getHwWebView(), accept);
        } else if (webView != null && webView.getView() instanceof android.webkit.WebView) {
            android.webkit.CookieManager.getInstance()
                    .setAcceptThirdPartyCookies((android.webkit.WebView) webView.getView(), accept);
        }
    }

    /**
     * Removes every cookie except those of the given domains (or URLs). The callback, when not
     * null, gets whether any cookie was removed.
     */
    public void removeAllCookiesExt(ValueCallback<Boolean> callback, List<String> excludingDomains) {
        IHwCookieManager engine = engineCookies();
        if (engine != null) {
            engine.removeAllCookiesExt(callback, excludingDomains);
            return;
        }
        // The platform store cannot skip domains, so the cookies of the excluded ones are read
        // first and written back once everything is removed.
        final android.webkit.CookieManager platform = android.webkit.CookieManager.getInstance();
        final List<String[]> kept = new ArrayList<>();
        if (excludingDomains != null) {
            for (String domain : excludingDomains) {
                if (TextUtils.isEmpty(domain)) {
                    continue;
                }
                String url = domain.contains("://") ? domain : "https://" + domain;
                String cookies = platform.getCookie(url);
                if (!TextUtils.isEmpty(cookies)) {
                    kept.add(new String[] {url, cookies});
                }
            }
        }
        platform.removeAllCookies(removed -> {
            for (String[] entry : kept) {
                for (String cookie : entry[1].split(";")) {
                    if (!TextUtils.isEmpty(cookie.trim())) {
                        platform.setCookie(entry[0], cookie.trim());
                    }
                }
            }
            if (!kept.isEmpty()) {
                platform.flush();
            }
            if (callback != null) {
                callback.onReceiveValue(removed);
            }
        });
    }

    /**
     * Removes the cookies of private browsing. The system WebView keeps no separate private
     * store, so there is nothing to remove then.
     */
    public void removeAllIncognitoCookies() {
        WebEngineHelper helper = HiSurfWebEngineInitializer.getHelper();
        if (!helper.isWebEngineInitSuccessful()) {
            return;
        }
        IHwCookieManager incognito = helper.getHwIncognitoCookieManager();
        if (incognito != null) {
            incognito.removeAllCookies(null);
        }
    }
}
