// Stand-in for the unserved mobile-services ads SDK: plain stand-in for IWebView.
package com.huawei.hms.ads.jsb;

public interface IWebView {
    void addJavascriptInterface(java.lang.Object object, java.lang.String name);

    void evaluateJavascript(java.lang.String script, android.webkit.ValueCallback<java.lang.String> callback);

    android.content.Context getContext();

    java.lang.String getUrl();

    void loadUrl(java.lang.String url);

    void removeJavascriptInterface(java.lang.String name);
}
