/*
 * A ConsentService that keeps no state: initialisation, periodic checks and listener registration
 * do nothing, and getNpaAccordingToServerConsent always returns null. Only setConsentStatus still
 * reaches the HMS consent SDK, and only when the canUseConsentSdk supplier allows it.
 */
package com.huawei.browser.services.consent;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.log.Logger;
import com.huawei.hms.ads.consent.constant.ConsentStatus;
import com.huawei.hms.ads.consent.inter.Consent;

public class EmptyConsentServiceImpl implements ConsentService {
    private static final String TAG = "EmptyConsentServiceImpl";

    private final Context context;

    private final Supplier<Boolean> canUseConsentSdk;

    public EmptyConsentServiceImpl(Context context, Supplier<Boolean> canUseConsentSdk) {
        this.context = context;
        this.canUseConsentSdk = canUseConsentSdk;
    }

    @Override
    public void initConsentStatus(boolean isPersonalizeAd) {
        // Do nothing.
    }

    @Override
    public void checkAndUpdateConsentStatus() {
        // Do nothing.
    }

    @Override
    public @Nullable Integer getNpaAccordingToServerConsent() {
        // Callers must treat null as no server value, which is the same answer ConsentServiceImpl
        // gives when the SDK is gated off.
        return null;
    }

    @Override
    public void setConsentStatus(boolean isPersonalizationInDefaultService) {
        Logger.i(TAG, "setConsentStatus: "
                + "isPersonalizationInDefaultService " + isPersonalizationInDefaultService);
        if (!SafeUnbox.unbox(canUseConsentSdk.get())) {
            Logger.i(TAG, "setConsentStatus: can not use consent sdk.");
            return;
        }
        // Writes 0 for personalised and 1 for non-personalised, matching
        // ConsentServiceImpl.setConsentStatus.
        Consent.getInstance(context).setConsentStatus(
                ConsentStatus.forValue(isPersonalizationInDefaultService
                        ? ConsentConstants.PERSONALIZED
                        : ConsentConstants.NON_PERSONALIZED));
    }

    /**
     * Listeners are dropped here, so they never receive consent changes from this service.
     */
    @Override
    public void addConsentChangListener(ConsentChangListener consentChangListener) {
        // Do nothing.
    }
}
