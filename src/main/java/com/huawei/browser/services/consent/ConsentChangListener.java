package com.huawei.browser.services.consent;

/**
 * Callback of consent status changes.
 */
public interface ConsentChangListener {
    /**
     * Notify listeners if consent status updates
     *
     * @param isPersonalization if privacy consent status is personalisation
     */
    void onConsentChange(boolean isPersonalization);
}
