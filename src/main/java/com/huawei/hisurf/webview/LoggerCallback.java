package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Receives the engine's log lines, so the host writes them with its own logger. loggerType tells
 * which engine logger wrote the line.
 */
@Api
public abstract class LoggerCallback {
    public void d(String tag, String msg) {
    }

    public void e(String tag, String msg) {
    }

    public void i(String tag, String msg) {
    }

    public void v(String tag, String msg) {
    }

    public void w(String tag, String msg) {
    }

    public void d(String tag, String msg, int loggerType) {
    }

    public void e(String tag, String msg, int loggerType) {
    }

    public void i(String tag, String msg, int loggerType) {
    }

    public void v(String tag, String msg, int loggerType) {
    }

    public void w(String tag, String msg, int loggerType) {
    }

    public void logUrl(String url) {
    }

    public boolean onServiceWorkerConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    public void reportJavaExceptionToUI(String message) {
    }
}
