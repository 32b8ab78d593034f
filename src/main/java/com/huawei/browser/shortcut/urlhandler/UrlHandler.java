package com.huawei.browser.shortcut.urlhandler;

import androidx.annotation.NonNull;

/**
 * url handler
 */
public interface UrlHandler {

    /**
     * handle
     */
    void handle();

    /**
     * set next
     *
     * @param nextHandler nextHandler
     * @return UrlHandler
     */
    @NonNull
    UrlHandler setNext(@NonNull UrlHandler nextHandler);
}
