package com.huawei.browser.services.consent;

/**
 * Passed to ConsentStatus.forValue and compared with the SDK's NPA value.
 */
public class ConsentConstants {
    /**
     * Personalization referral consent
     */
    public static final int PERSONALIZED = 0;

    /**
     * Non-personalization referral consent
     */
    public static final int NON_PERSONALIZED = 1;
}
