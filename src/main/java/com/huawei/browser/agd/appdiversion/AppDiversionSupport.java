package com.huawei.browser.agd.appdiversion;

/**
 * Implemented by the manager and by every handler in the chain.
 */
interface AppDiversionSupport {

    /**
     * Determine whether to jump to Google Play.
     *
     * @return 1、return true then jump Google Play.
     * 2、return false then do not jump Google Play.
     */
    boolean supportAppGuide();
}
