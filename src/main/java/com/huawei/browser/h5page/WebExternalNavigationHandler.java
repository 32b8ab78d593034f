package com.huawei.browser.h5page;

/**
 * Handler for external navigation of web pages
 */
public interface WebExternalNavigationHandler {
    /**
     * shouldOverrideUrlLoading
     *
     * @param url url
     * @return true, if need override
     */
    boolean shouldOverrideUrlLoading(String url);
}
