/*
 * Logs each web view console message under the given tag, then lets the base client handle it.
 */
package com.huawei.feedskit.hybrid;

import com.huawei.feedskit.webview.util.LoggerUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hisurf.webview.ConsoleMessage;
import com.huawei.hisurf.webview.WebChromeClient;

/**
 * 打印 Hybrid WebView console 信息
 *
 */
public class HybridWebChromeClient extends WebChromeClient {
    private final String tag;

    public HybridWebChromeClient(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // A null or empty tag turns off the logging, but the base client is still called.
        if (StringUtils.isNotEmpty(this.tag)) {
            LoggerUtils.printConsoleMessage(this.tag, consoleMessage);
        }
        return super.onConsoleMessage(consoleMessage);
    }
}
