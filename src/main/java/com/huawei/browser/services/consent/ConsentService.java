package com.huawei.browser.services.consent;

import androidx.annotation.Nullable;

import com.huawei.hicloud.serviceregistry.core.Service;

/**
 * Privacy consent service
 */
public interface ConsentService extends Service {

    /**
     * Requests a consent update and synchronizes the local status to the SDK if the SDK has none.
     *
     * @param oldPersonalizedAds local stored personalisation status
     */
    void initConsentStatus(boolean oldPersonalizedAds);

    /**
     * Update local personalisation consent status.
     */
    void checkAndUpdateConsentStatus();

    /**
     * Updates privacy consent status
     *
     * @param isPersonalizationInDefaultService updated personalisation status
     */
    void setConsentStatus(boolean isPersonalizationInDefaultService);

    /**
     * Register privacy consent status callback.
     * @param consentChangListener callback
     */
    void addConsentChangListener(ConsentChangListener consentChangListener);

    /**
     * Get the non-personalized ads value according to server consent.
     *
     * @return the value, or null if not available
     */
    @Nullable
    Integer getNpaAccordingToServerConsent();
}
