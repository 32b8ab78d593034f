// Stand-in for the unserved secure-component library: plain stand-in for SafeWebView.
package com.huawei.secure.android.common.webview;

public class SafeWebView extends android.webkit.WebView {
    public SafeWebView(android.content.Context context) {
        super(context);
    }

    public SafeWebView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeWebView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWhitelistNotMathcSubDomain(java.lang.String[] p0) {
        
    }

    public boolean isWhiteListUrl(java.lang.String p0) {
        return false;
    }
}
