package com.huawei.browser.ntp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.agreement.AdConsentModeManager;
import com.huawei.browser.configserver.model.Privacy;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.setting.PersonalizedAdManager;

/**
 * Builds privacy-related information.
 */
public class PrivacyBuilder {
    /**
     * Flags are sent as strings "1"/"0" rather than booleans.
     */
    private static final String FLAG_TRUE = "1";
    private static final String FLAG_FALSE = "0";

    /**
     * Build new {@code Privacy} instance with latest info.
     *
     * @return a new Privacy instance.
     */
    @NonNull
    public static Privacy buildPrivacy() {
        Privacy privacy = new Privacy();
        // Inverted: the track flag is true when OAID tracking is not limited.
        privacy.setOaidTrackFlag(!BrowserPreferenceManager.getInstance().isOaidTrackLimited());
        privacy.setGaidTrackFlag(getGaidTrackFlag());
        privacy.setDisablePersonalRecommFlag(getPersonalRecommFlag());
        privacy.setHwDspNpa(getHwDspNpa());
        privacy.setThirdDspNpa(getThirdDspNpa());
        // These three fields are set only through the callbacks; the returned object holds them
        // once each callback has run.
        AdConsentModeManager.getInstance().checkAdConsent(privacy::setAdConsentFlag);
        AdConsentModeManager.getInstance().getTcString(privacy::setTcString);
        AdConsentModeManager.getInstance().getHwAcString(privacy::setHwAcString);
        return privacy;
    }

    @NonNull
    private static String getPersonalRecommFlag() {
        // "1" means personalized recommendation is disabled.
        return BrowserPreferenceManager.getInstance().isRestrictPersonalizedContent()
            ? FLAG_TRUE : FLAG_FALSE;
    }

    /**
     * Return a Boolean instance, if GMS ads identifier is available.
     *
     * @return null if the GMS ads identifier is not available.
     */
    @Nullable
    private static Boolean getGaidTrackFlag() {
        // Three-state: null without GMS, otherwise true when GAID tracking is not limited.
        return BrowserPreferenceManager.getInstance().isGmsAvailable()
            ? !BrowserPreferenceManager.getInstance().isGmsTrackLimited() : null;
    }

    /**
     * Return whether Huawei ads personalization is allowed.
     *
     * @return null if not supported.
     */
    @Nullable
    private static Boolean getHwDspNpa() {
        // Gated on isNotificationPushAllowed; outside it the field stays null rather than false.
        return ServiceLocationManager.getInstance().isNotificationPushAllowed()
            ? PersonalizedAdManager.getInstance().isHuaweiAdPersonalizationAllowed() : null;
    }

    /**
     * Return whether third-party ads are allowed.
     *
     * @return null if not supported.
     */
    @Nullable
    private static Boolean getThirdDspNpa() {
        // Same gate as getHwDspNpa: null when isNotificationPushAllowed is false.
        return ServiceLocationManager.getInstance().isNotificationPushAllowed()
            ? PersonalizedAdManager.getInstance().isThirdPartyAdAllowed() : null;
    }
}
