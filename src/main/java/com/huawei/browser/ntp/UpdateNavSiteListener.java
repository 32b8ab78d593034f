package com.huawei.browser.ntp;

/**
 * define NavSite update interface.
 */
public interface UpdateNavSiteListener {
    /**
     * call back for NavSite update.
     */
    void update();
}
