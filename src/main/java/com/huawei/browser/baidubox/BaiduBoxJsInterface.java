package com.huawei.browser.baidubox;

import static com.huawei.browser.log.Logger.infoLog;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.browser.webview.wrapper.HwWebViewExtension;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;

/**
 * Baidu box js interface. This class is referenced by JavaScript interface of the name '_na'.
 */
public class BaiduBoxJsInterface extends SafeDomainJsInterface {
    private static final String TAG = "BaiduBoxJsInterface";

    /**
     * The name page script uses for this object. It is a constant so it is usable during the
     * superclass constructor.
     */
    private static final String JS_INTERFACE_NAME = "_na";

    /**
     * Construct method.
     *
     * @param webViewWrapper {@link BaseWebViewWrapper}.
     */
    public BaiduBoxJsInterface(BaseWebViewWrapper webViewWrapper) {
        super(webViewWrapper);
    }

    private static Boolean hasSwanHeaders(String headerKey,
        IHiSurfWebViewExtension extension) {
        // A non-empty value from the extension means the header was added.
        return !StringUtils.isEmpty(extension.isHttpHeadersAdded(headerKey));
    }

    /**
     * Whether domain is allowed by {@link BaiduBoxHostChecker}.
     *
     * @param url host to be checked
     * @return Affirmative return true,Otherwise return false
     */
    @Override
    public boolean isDomainInAllowList(@NonNull String url) {
        // Despite its name, the parameter receives the host extracted in isAllowVisit, not a full
        // URL.
        return BaiduBoxHostChecker.isHostWhitelisted(url);
    }

    @Override
    @NonNull
    public String getJsInterfaceName() {
        return JS_INTERFACE_NAME;
    }

    /**
     * Get the scheme header string.
     *
     * @return scheme header value
     */
    @Nullable
    @JavascriptInterface
    public String getSchemeHeader() {
        infoLog(TAG, "getSchemeHeader");
        // Null on a failed host check or missing swan support. isSupportSwan repeats the host
        // check.
        if (!isAllowVisit()) {
            return null;
        }
        if (!isSupportSwan()) {
            return null;
        }
        String swanMsg = FastAppMsgHolder.getInstance().getCachedSwanMsg();
        // Parses the cached message, not the header value stored in the web view.
        return FastAppMsgHolder.parseSchemaHeader(swanMsg);
    }

    /**
     * Whether swan is supported.
     *
     * @return Affirmative return true,Otherwise return false
     */
    @JavascriptInterface
    public boolean isSupportSwan() {
        // Page script calls this on a WebView background thread, not the UI thread, so every call
        // rechecks the current page's host first.
        if (!isAllowVisit()) {
            return false;
        }
        // Uses the key from the latest cached config, with HEADER_KEY as the fallback.
        String headerKey = BaiduBoxCloudParaManager.getInstance().getHeaderKey();
        boolean isSupported = getWebView().map(HwWebViewExtension::getHiSurfWebViewExtension)
            .map(extension -> hasSwanHeaders(headerKey, extension))
            .orElse(Boolean.FALSE);
        infoLog(TAG, "isSupportSwan " + isSupported);
        return isSupported;
    }
}
