/*
 * Keeps one draft AdAgreementSettings that callers edit through getSettings. doAgree writes the
 * four draft flags to PersonalizedAdManager, resets the draft to all true, and reports event 563
 * only when the choice counts as changed. syncSettingsFromStore loads the draft from the stored
 * switches. The single instance is created lazily with double-checked locking.
 */
package com.huawei.browser.agreement;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.setting.PersonalizedAdManager;

/**
 * 个性化广告信息管理
 */
public class PersonalizedAdsDataManager {
    private static final String TAG = "PersonalizedAdsDataManager";

    @Nullable
    private static volatile PersonalizedAdsDataManager instance;

    /**
     * getSettings returns this same object, so edits by any caller change the draft that doAgree
     * reads.
     */
    @NonNull
    private final AdAgreementSettings settings = new AdAgreementSettings();

    private PersonalizedAdsDataManager() {
    }

    public static PersonalizedAdsDataManager getInstance() {
        if (instance == null) {
            synchronized (PersonalizedAdsDataManager.class) {
                if (instance == null) {
                    instance = new PersonalizedAdsDataManager();
                }
            }
        }
        return instance;
    }

    private boolean isSettingsChanged(boolean isDomesticAd, boolean isHuaweiAd, boolean isThirdPartyAd,
                                      boolean isPersonalizedSearchAd, boolean isResign) {
        // On re-signing, a change means any flag differs from the stored switch. On a first
        // signing, any false flag counts, because the default is all true. For example, all true
        // on first signing reports nothing, while third party off reports.
        if (isResign) {
            return isDomesticAd != PersonalizedAdManager.getInstance().isDomesticPersonalizationAllowed()
                    || isHuaweiAd != PersonalizedAdManager.getInstance().isHuaweiAdPersonalizationAllowed()
                    || isThirdPartyAd != PersonalizedAdManager.getInstance().isThirdPartyAdAllowed()
                    || isPersonalizedSearchAd != PersonalizedAdManager.getInstance().isSearchSuggestionAdAllowed();
        } else {
            return !isDomesticAd || !isHuaweiAd
                    || !isThirdPartyAd || !isPersonalizedSearchAd;
        }
    }

    public void doAgree(boolean isResign) {
        Logger.infoLog(TAG, "doAgree");
        boolean isHuaweiAd = settings.getHuaweiAdEnable();
        boolean isThirdPartyAd = settings.getThirdPartyAdEnable();
        boolean isPersonalizedSearchAd = settings.getPersonalizedSearchSuggestionAdEnable();
        boolean isDomestic = settings.getDomesticPersonalizedAdEnable();
        // This must be computed before the setters below. Afterwards the stored switches equal the
        // draft, and a re-sign would never count as changed.
        boolean isSettingsChanged = isSettingsChanged(isDomestic, isHuaweiAd, isThirdPartyAd, isPersonalizedSearchAd, isResign);

        PersonalizedAdManager.getInstance().setHuaweiAdPersonalization(isHuaweiAd);
        PersonalizedAdManager.getInstance().setThirdPartyAdPersonalization(isThirdPartyAd);
        PersonalizedAdManager.getInstance().setPersonalizedSearchSuggestionAd(isPersonalizedSearchAd);
        PersonalizedAdManager.getInstance().setDomesticAdPersonalization(isDomestic);

        // The draft is reset after the write, so the next edit starts from defaults, and the
        // locals still hold the agreed values for the report.
        resetSettingsToDefault();

        if (!isSettingsChanged) {
            return;
        }

        // Each switch is reported as "1" when on and "2" when off.
        String isDomesticEnable = isDomestic ? "1" : "2";
        String isHuaweiEnable = isHuaweiAd ? "1" : "2";
        String isThirdPartyEnable = isThirdPartyAd ? "1" : "2";
        String isPersonalizedSearchEnable = isPersonalizedSearchAd ? "1" : "2";
        EventReporter.getInstance().reportEvent(563, new MetricsDataModel
                .AdSourceData("1", isDomesticEnable, isHuaweiEnable, isThirdPartyEnable, isPersonalizedSearchEnable));
    }

    @NonNull
    public AdAgreementSettings getSettings() {
        return settings;
    }

    public void resetSettingsToDefault() {
        settings.setDomesticPersonalizedAdEnable(true);
        settings.setHuaweiAdEnable(true);
        settings.setThirdPartyAdEnable(true);
        settings.setPersonalizedSearchSuggestionAdEnable(true);
    }

    public void syncSettingsFromStore() {
        // This overwrites every draft flag with the stored value, so it discards unsaved edits.
        settings.setDomesticPersonalizedAdEnable(PersonalizedAdManager.getInstance().isDomesticPersonalizationAllowed());
        settings.setHuaweiAdEnable(PersonalizedAdManager.getInstance().isHuaweiAdPersonalizationAllowed());
        settings.setThirdPartyAdEnable(PersonalizedAdManager.getInstance().isThirdPartyAdAllowed());
        settings.setPersonalizedSearchSuggestionAdEnable(PersonalizedAdManager.getInstance().isSearchSuggestionAdAllowed());
    }
}
