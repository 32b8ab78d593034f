package com.huawei.browser.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.huawei.browser.agreement.AdAgreementSettings;
import com.huawei.browser.agreement.PersonalizedAdsDataManager;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.SafeUnbox;

/**
 * Variant of {@link SettingPersonalizedAdsViewModelImpl} that keeps the switches in local
 * settings without service mode checks.
 */
public class SettingPersonalizedAdsViewModelFakeImpl extends SettingPersonalizedAdsViewModel {
    private static final String TAG = "SettingPersonalizedAdsViewModelFakeImpl";

    /**
     * Backing store for all four switches. Every update writes the view value and this store
     * together, so the two stay equal.
     */
    @NonNull
    private final AdAgreementSettings personalizedAdsData;

    /**
     * Constructor of SettingPersonalizedAdsViewModelFakeImpl.
     *
     * @param application The application context.
     * @param uiChangeViewModel {@link UiChangeViewModel}.
     */
    public SettingPersonalizedAdsViewModelFakeImpl(@NonNull Application application,
            UiChangeViewModel uiChangeViewModel) {
        super(application, uiChangeViewModel);
        personalizedAdsData = PersonalizedAdsDataManager.getInstance().getSettings();
    }

    /**
     * Keeps domestic on exactly when at least one child switch is on. Turning it on while all
     * three children are off turns all three on, so domestic never shows on with nothing under it.
     * Turning it off clears all three.
     */
    @Override
    protected void onAdPersonalizationChanged(boolean isChecked) {
        Logger.infoLog(TAG, "personalized ads changed: " + isChecked);
        if (isChecked) {
            // Open the domestic personalization (下发个性化广告，包括Huawei、第三方广告及个性化搜索建议服务).
            updateDomesticPersonalizedAdSwitch(true);
            // If all of the domestic(包括Huawei、第三方广告及个性化搜索建议服务) personalized ads is closed
            if (!(SafeUnbox.unbox(huaweiAd.getValue())
                    || SafeUnbox.unbox(thirdPartyAd.getValue())
                    || SafeUnbox.unbox(personalizedSearchSuggestionAd.getValue()))) {
                // Open all of them.
                updateHuaweiAdSwitch(true);
                updateThirdPartyAdSwitch(true);
                updatePersonalizedSearchSuggestionAdSwitch(true);
            }
        } else {
            // Close all of the domestic personalized ads switch.
            updateDomesticPersonalizedAdSwitch(false);
            updateHuaweiAdSwitch(false);
            updateThirdPartyAdSwitch(false);
            updatePersonalizedSearchSuggestionAdSwitch(false);
        }
    }

    /**
     * The child is written first so the checks below read its new value. Turning it on forces
     * domestic on. Turning it off clears domestic only when the other two are already off; for
     * example, Huawei off with third party on leaves domestic on.
     */
    @Override
    protected void onHuaweiAdChanged(boolean isChecked) {
        Logger.infoLog(TAG, "huawei ads open: " + isChecked);

        updateHuaweiAdSwitch(isChecked);
        if (isChecked) {
            // Open domestic personalized ad switch(下发个性化广告，包括Huawei、第三方广告及个性化搜索建议服务).
            if (!SafeUnbox.unbox(domesticPersonalizedAd.getValue())) {
                updateDomesticPersonalizedAdSwitch(true);
            }
        } else {
            // If all of the personalized ad switches is closed
            if (!(SafeUnbox.unbox(thirdPartyAd.getValue())
                    || SafeUnbox.unbox(personalizedSearchSuggestionAd.getValue()))) {
                // Close the domestic personalized ad switch.
                updateDomesticPersonalizedAdSwitch(false);
            }
        }
    }

    /**
     * Same rule as onHuaweiAdChanged, with the search suggestion switch as the changed child.
     */
    @Override
    protected void onPersonalizedSearchAdsChanged(boolean isChecked) {
        Logger.infoLog(TAG, "personalized search suggestion ads open: " + isChecked);

        updatePersonalizedSearchSuggestionAdSwitch(isChecked);
        if (isChecked) {
            // Open domestic personalized ad switch(下发个性化广告，包括Huawei、第三方广告及个性化搜索建议服务).
            if (!SafeUnbox.unbox(domesticPersonalizedAd.getValue())) {
                updateDomesticPersonalizedAdSwitch(true);
            }
        } else {
            // If all of the personalized ad switches is closed
            if (!(SafeUnbox.unbox(huaweiAd.getValue())
                    || SafeUnbox.unbox(thirdPartyAd.getValue()))) {
                // Close the domestic personalized ad switch.
                updateDomesticPersonalizedAdSwitch(false);
            }
        }
    }

    /**
     * Reloads from settings and repairs a stored state that breaks the domestic rule. Domestic off
     * forces every child off, and domestic on with every child off turns all three on. Both
     * repairs are written back to settings.
     */
    @Override
    public void onResume() {
        huaweiAd.setValue(personalizedAdsData.getHuaweiAdEnable());
        thirdPartyAd.setValue(personalizedAdsData.getThirdPartyAdEnable());
        personalizedSearchSuggestionAd.setValue(personalizedAdsData
                .getPersonalizedSearchSuggestionAdEnable());

        boolean domesticAdEnable = personalizedAdsData.getDomesticPersonalizedAdEnable();
        domesticPersonalizedAd.setValue(domesticAdEnable);

        if (!domesticAdEnable) {
            // Domestic personalization is off, close all of them.
            updateHuaweiAdSwitch(false);
            updateThirdPartyAdSwitch(false);
            updatePersonalizedSearchSuggestionAdSwitch(false);
        } else {
            // If all of the domestic personalized ads is closed
            if (!(SafeUnbox.unbox(huaweiAd.getValue())
                    || SafeUnbox.unbox(thirdPartyAd.getValue())
                    || SafeUnbox.unbox(personalizedSearchSuggestionAd.getValue()))) {
                // Open all of them.
                updateHuaweiAdSwitch(true);
                updateThirdPartyAdSwitch(true);
                updatePersonalizedSearchSuggestionAdSwitch(true);
            }
        }
    }

    /**
     * Same rule as onHuaweiAdChanged, with the third party switch as the changed child.
     */
    @Override
    protected void onThirdPartyAdChanged(boolean isChecked) {
        Logger.infoLog(TAG, "third party ads open: " + isChecked);

        updateThirdPartyAdSwitch(isChecked);
        if (isChecked) {
            // Open domestic personalized ad switch(下发个性化广告，包括Huawei、第三方广告及个性化搜索建议服务).
            if (!SafeUnbox.unbox(domesticPersonalizedAd.getValue())) {
                updateDomesticPersonalizedAdSwitch(true);
            }
        } else {
            // If all of the personalized ad switches is closed
            if (!(SafeUnbox.unbox(huaweiAd.getValue())
                    || SafeUnbox.unbox(personalizedSearchSuggestionAd.getValue()))) {
                // Close the domestic personalized ad switch.
                updateDomesticPersonalizedAdSwitch(false);
            }
        }
    }

    /**
     * Always returns true: this variant has no service mode check, so every change is applied and
     * stored at once.
     */
    @Override
    protected boolean updateHuaweiAdSwitch(boolean isChecked) {
        huaweiAd.setValue(isChecked);
        personalizedAdsData.setHuaweiAdEnable(isChecked);
        return true;
    }

    @Override
    protected boolean updatePersonalizedSearchSuggestionAdSwitch(boolean isChecked) {
        personalizedSearchSuggestionAd.setValue(isChecked);
        personalizedAdsData.setPersonalizedSearchSuggestionAdEnable(isChecked);
        return true;
    }

    @Override
    protected boolean updateThirdPartyAdSwitch(boolean isChecked) {
        thirdPartyAd.setValue(isChecked);
        personalizedAdsData.setThirdPartyAdEnable(isChecked);
        return true;
    }

    /**
     * Writes the view value and the stored flag together, like the child update methods.
     */
    private void updateDomesticPersonalizedAdSwitch(boolean isChecked) {
        domesticPersonalizedAd.setValue(isChecked);
        personalizedAdsData.setDomesticPersonalizedAdEnable(isChecked);
    }
}
