package com.huawei.feedskit.hybrid;

/**
 * handler error page
 *
 */
public interface HybridErrorPagerHandler {

    /**
     * handle ssl error
     */
    void showSslErrPage();
}
