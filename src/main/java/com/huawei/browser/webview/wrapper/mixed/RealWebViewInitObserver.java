/*
 * Callback telling an instance that a peer has created its real view.
 */
package com.huawei.browser.webview.wrapper.mixed;

public interface RealWebViewInitObserver {
    void onRealWebViewInitialized();
}
