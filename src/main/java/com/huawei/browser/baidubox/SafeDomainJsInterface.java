/*
 * Base for JavaScript bridges whose methods should answer only on allowed pages. The constructor
 * keeps a weak reference and registers the subclass right away under getJsInterfaceName.
 * isAllowVisit reads the current URL, takes its host and asks the subclass's isDomainInAllowList,
 * refusing on an empty URL or host. onDestroy removes the interface under the same name. Because
 * the constructor calls the abstract getJsInterfaceName before subclass fields are set, that
 * method must not rely on them.
 */
package com.huawei.browser.baidubox;

import static com.huawei.browser.log.Logger.errorLog;
import static com.huawei.browser.log.Logger.infoLog;
import static com.huawei.browser.log.Logger.warnLog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.feedskit.common.base.secure.BaseJsBridge;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.lang.ref.WeakReference;
import java.util.Optional;

/**
 * Safe domain js interface.
 */
public abstract class SafeDomainJsInterface extends BaseJsBridge {
    private static final String TAG = "SafeDomainJsInterface";
    /**
     * Weak so the bridge does not keep the web view alive; once collected, the URL reads as empty
     * and unregistering is skipped.
     */
    private final WeakReference<BaseWebViewWrapper> mWebView;

    /**
     * Construct method.
     *
     * @param webViewWrapper {@link BaseWebViewWrapper}.
     */
    public SafeDomainJsInterface(BaseWebViewWrapper webViewWrapper) {
        mWebView = new WeakReference<>(webViewWrapper);
        // Runs during superclass construction, so the subclass is exposed to JavaScript before its
        // own constructor body runs.
        this.registerJavascriptInterface(webViewWrapper);
    }

    /**
     * Get javascript interface name.
     *
     * @return Javascript interface name.
     */
    @NonNull
    public abstract String getJsInterfaceName();

    /**
     * Whether the domain is in allow list or not.
     *
     * @param domain the url to be checked.
     * @return true if white list contains domain.
     */
    protected abstract boolean isDomainInAllowList(@NonNull String domain);

    private String getCurWebViewUrl() {
        // Yields "" when the wrapper is gone, its inner web view is null or no URL is returned,
        // and isAllowVisit treats "" as a refusal.
        return getWebView().map(BaseWebViewWrapper::getWebView)
            .map(webView -> getUrl(() -> webView))
            .orElse("");
    }

    private void registerJavascriptInterface(@Nullable BaseWebViewWrapper baseWebViewWrapper) {
        infoLog(TAG, "registerJavascriptInterface!");
        if (baseWebViewWrapper == null) {
            errorLog(TAG, "WebView is null!");
            return;
        }
        try {
            // Any exception is logged and swallowed; the bridge is then simply not exposed.
            baseWebViewWrapper.addJavascriptInterface(this, getJsInterfaceName());
        } catch (Exception exception) {
            errorLog(TAG, "registerJavascriptInterface Exception!" + exception.getMessage());
        }
    }

    private void unRegisterJavascriptInterface() {
        infoLog(TAG, "unRegisterJavascriptInterface!");
        getWebView().ifPresent(webView -> {
            try {
                // Removal uses the name from getJsInterfaceName, so it must match the name used at
                // registration.
                webView.removeJavascriptInterface(getJsInterfaceName());
            } catch (Exception exception) {
                errorLog(TAG, "unRegisterJavascriptInterface Exception!" + exception.getMessage());
            }
        });
    }

    public Optional<BaseWebViewWrapper> getWebView() {
        return Optional.ofNullable(mWebView).map(WeakReference::get);
    }

    /**
     * Check whether access permissions of webView are cropped.
     *
     * @return Affirmative return true,Otherwise return false
     */
    protected boolean isAllowVisit() {
        // Re-read on each call, so navigating to a page that is not allowed cuts off access
        // immediately.
        String curWebViewUrl = getCurWebViewUrl();
        if (StringUtils.isEmpty(curWebViewUrl)) {
            errorLog(TAG, " url is null or empty");
            return false;
        }
        String host = UriUtil.getHostByURI(curWebViewUrl);
        if (StringUtils.isEmpty(host)) {
            warnLog(TAG, "url host is empty!");
            return false;
        }
        // Only the host is passed to the subclass, not the full URL.
        if (!isDomainInAllowList(host)) {
            warnLog(TAG, "host not allow");
            return false;
        }
        return true;
    }

    /**
     * Called when the WebView is destroyed.
     */
    public void onDestroy() {
        unRegisterJavascriptInterface();
    }
}
