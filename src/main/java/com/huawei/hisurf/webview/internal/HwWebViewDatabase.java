package com.huawei.hisurf.webview.internal;

/**
 * The engine core's WebView database. Only a loaded engine core hands out instances; this build
 * has none, so WebViewDatabase serves its calls from the platform database.
 */
public abstract class HwWebViewDatabase implements IHwWebViewDatabase {
}
