package com.huawei.browser.smarttips;

/**
 * Smart Tips Page Hide Handler.
 */
public interface SmartTipsPageHideHandler {
    /**
     * Smart Tips Page Hide.
     */
    void onHide();
}
