// Stand-in for the unserved secure-component library: a WebView with a host white list (sub-domains not matched).
package com.huawei.secure.android.common.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SafeWebView extends WebView {
    private String[] whitelistNotMatchSubDomain;

    public SafeWebView(Context context) {
        super(context);
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWhitelistNotMathcSubDomain(String[] whitelist) {
        this.whitelistNotMatchSubDomain = whitelist == null ? null : whitelist.clone();
    }

    /** True when the URL's host is exactly one of the white-listed hosts. */
    public boolean isWhiteListUrl(String url) {
        return UriUtil.isUrlHostSameWhitelist(url, whitelistNotMatchSubDomain);
    }
}
