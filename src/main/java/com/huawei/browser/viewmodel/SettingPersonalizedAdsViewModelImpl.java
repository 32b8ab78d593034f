/*
 * Backs the personalized-ads settings screen with four inherited LiveData switches: a domestic
 * master switch and three sub-switches, huaweiAd, thirdPartyAd and personalizedSearchSuggestionAd.
 * onResume loads all four from PersonalizedAdManager. Each toggle handler first changes its own
 * switch, then keeps the master consistent (a sub-switch turned on turns the master on, all
 * sub-switches off turn it off), and reports event 563 with each switch encoded as "1" for on or
 * "2" for off. The three update methods persist a turn-on only when the app service mode is 1;
 * otherwise they call checkServiceModeSign, whose callback may reset every switch to false.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.setting.PersonalizedAdManager;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action1;

/**
 * The view model of setting personalized ads.
 */
public class SettingPersonalizedAdsViewModelImpl extends SettingPersonalizedAdsViewModel {
    private static final String TAG = "SettingPersonalizedAdsViewModelImpl";

    /**
     * Constructor of SettingPersonalizedAdsViewModelImpl.
     *
     * @param application The application context.
     * @param uiChangeViewModel {@link UiChangeViewModel}.
     */
    public SettingPersonalizedAdsViewModelImpl(@NonNull Application application,
            UiChangeViewModel uiChangeViewModel) {
        super(application, uiChangeViewModel);
    }

    /**
     * Requests a service-mode sign from ServiceModeManager and handles the Boolean answer in the
     * lambda. When the answer unboxes to false and the app is in trial mode, all four switches are
     * reset to false in LiveData only, undoing a value that an update method had already shown as
     * on. Nothing is written to PersonalizedAdManager here.
     */
    private void checkServiceModeSign() {
        Action1<Boolean> action = (Boolean isAgreeSign) -> {
            if (!SafeUnbox.unbox(isAgreeSign)) {
                Logger.infoLog(TAG, "not agree full mode, can't open personalizedAd");
                if (ServiceModeManager.getInstance().isTrialMode()) {
                    domesticPersonalizedAd.setValue(Boolean.FALSE);
                    huaweiAd.setValue(Boolean.FALSE);
                    thirdPartyAd.setValue(Boolean.FALSE);
                    personalizedSearchSuggestionAd.setValue(Boolean.FALSE);
                }
            }
        };
        ServiceModeManager.getInstance().requestServiceModeSign(0, action, uiChangeViewModel);

    }

    @Override
    protected void onAdPersonalizationChanged(boolean isChecked) {
        Logger.infoLog(TAG, "personalized ads changed: " + isChecked);

        // A toggle equal to the current master value is ignored, so the same state is never
        // written or reported twice.
        if (SafeUnbox.unbox(domesticPersonalizedAd.getValue()) == isChecked) {
            return;
        }

        // Turning off writes only the domestic flag through PersonalizedAdManager. The three
        // sub-switches are cleared in LiveData directly, not through their update methods, and the
        // event reports every switch as "2".
        if (!isChecked) {
            domesticPersonalizedAd.setValue(Boolean.FALSE);
            PersonalizedAdManager.getInstance().setDomesticAdPersonalization(false);

            huaweiAd.setValue(Boolean.FALSE);
            thirdPartyAd.setValue(Boolean.FALSE);
            personalizedSearchSuggestionAd.setValue(Boolean.FALSE);

            // Collect the switch of domestic personalized ads(下发个性化广告，
            // 包括Huawei、第三方广告及个性化搜索建议服务) status.
            EventReporter.getInstance().reportEvent(563,
                    new MetricsDataModel.AdSourceData("0","2", "2","2","2"));
            return;
        }


        // Turning on goes ahead only in service mode 1. In any other mode nothing is written and
        // the master LiveData keeps its old value while checkServiceModeSign runs.
        if (BrowserPreferenceManager.getInstance().getAppServiceMode() == 1) {
            // If is full mode
            Logger.infoLog(TAG, "already full service mode!");
            domesticPersonalizedAd.setValue(Boolean.TRUE);
            PersonalizedAdManager.getInstance().setDomesticAdPersonalization(true);

            // Sub-switches are auto-enabled only when all three are off; otherwise the user's
            // existing choices are kept. For example, with all three false, each update call
            // passes its equality check, sets true, persists it because the mode is 1, and returns
            // true.
            if (!(SafeUnbox.unbox(huaweiAd.getValue())
                    || SafeUnbox.unbox(thirdPartyAd.getValue())
                    || SafeUnbox.unbox(personalizedSearchSuggestionAd.getValue()))) {
                // Also open the switches of all personalized ads.
                updateHuaweiAdSwitch(true);
                updateThirdPartyAdSwitch(true);
                updatePersonalizedSearchSuggestionAdSwitch(true);
            }

            // Collect the switch of domestic personalized ads(下发个性化广告，
            // 包括Huawei、第三方广告及个性化搜索建议服务) status.
            String isHuaweiPersonalizationAllowed = SafeUnbox.unbox(huaweiAd.getValue()) ? "1" : "2";
            String isThirdPartyAdAllowed = SafeUnbox.unbox(thirdPartyAd.getValue()) ? "1" : "2";
            String isSearchSuggestionAdAllowed = SafeUnbox.unbox(personalizedSearchSuggestionAd.getValue()) ? "1" : "2";
            // The master is always reported as "1" on this path, and the sub-switches are read
            // after the possible auto-enable, so a fresh enable from all-off reports "1" for all
            // three.
            EventReporter.getInstance().reportEvent(563,
                    new MetricsDataModel.AdSourceData("0","1",
                            isHuaweiPersonalizationAllowed,isThirdPartyAdAllowed,
                            isSearchSuggestionAdAllowed));
        } else {
            // Not in full service mode yet.
            checkServiceModeSign();
        }
    }

    @Override
    protected void onHuaweiAdChanged(boolean isChecked) {
        Logger.infoLog(TAG, "huawei ads open: " + isChecked);
        // The update returns false either when the value is unchanged or when turning on outside
        // service mode 1. In both cases the master adjustment and the event are skipped. In the
        // second case huaweiAd already shows on while the sign request is pending.
        if (!updateHuaweiAdSwitch(isChecked)) {
            return;
        }

        if (isChecked) {
            // Open domestic personalized ad switch(下发个性化广告，包括Huawei、第三方广告及个性化搜索建议服务).
            if (!SafeUnbox.unbox(domesticPersonalizedAd.getValue())) {
                // Only the master LiveData changes here; this handler does not write the domestic
                // flag to PersonalizedAdManager.
                domesticPersonalizedAd.setValue(Boolean.TRUE);
            }
        } else {
            // If all of the personalized ad switches is closed
            if (!(SafeUnbox.unbox(thirdPartyAd.getValue())
                    || SafeUnbox.unbox(personalizedSearchSuggestionAd.getValue()))) {
                // Close the domestic personalized ad switch.
                domesticPersonalizedAd.setValue(Boolean.FALSE);
            }
        }

        // Collect the switch of Huawei ad(华为广告设置) status.
        String isDomesticPersonalizationAllowed = SafeUnbox.unbox(domesticPersonalizedAd.getValue()) ? "1" : "2";
        // isChecked is used directly because a true return from the update means huaweiAd now
        // holds exactly this value.
        String isHuaweiPersonalizationAllowed = isChecked ? "1" : "2";
        String isThirdPartyAdAllowed = SafeUnbox.unbox(thirdPartyAd.getValue()) ? "1" : "2";
        String isSearchSuggestionAdAllowed = SafeUnbox.unbox(personalizedSearchSuggestionAd.getValue()) ? "1" : "2";
        EventReporter.getInstance().reportEvent(563,
                new MetricsDataModel.AdSourceData("0",isDomesticPersonalizationAllowed,
                        isHuaweiPersonalizationAllowed,isThirdPartyAdAllowed,isSearchSuggestionAdAllowed));
    }

    @Override
    protected void onPersonalizedSearchAdsChanged(boolean isChecked) {
        Logger.infoLog(TAG, "personalized search suggestion ads open: " + isChecked);

        // Same flow as onHuaweiAdChanged. Here the master is turned off only when huaweiAd and
        // thirdPartyAd are also off.
        if (!updatePersonalizedSearchSuggestionAdSwitch(isChecked)) {
            return;
        }

        if (isChecked) {
            // Open domestic personalized ad switch(下发个性化广告，包括Huawei、第三方广告及个性化搜索建议服务).
            if (!SafeUnbox.unbox(domesticPersonalizedAd.getValue())) {
                domesticPersonalizedAd.setValue(Boolean.TRUE);
            }
        } else {
            // If all of the personalized ad switches is closed
            if (!(SafeUnbox.unbox(huaweiAd.getValue())
                    || SafeUnbox.unbox(thirdPartyAd.getValue()))) {
                // Close the domestic personalized ad switch.
                domesticPersonalizedAd.setValue(Boolean.FALSE);
            }
        }

        // Collect the switch of search engine personalized suggestion ad(搜索引擎个性化搜索建议，"个性化搜索建议服务") status.
        String isDomesticPersonalizationAllowed = SafeUnbox.unbox(domesticPersonalizedAd.getValue()) ? "1" : "2";
        String isHuaweiPersonalizationAllowed = SafeUnbox.unbox(huaweiAd.getValue()) ? "1" : "2";
        String isThirdPartyAdAllowed = SafeUnbox.unbox(thirdPartyAd.getValue()) ? "1" : "2";
        String isSearchSuggestionAdAllowed = isChecked ? "1" : "2";
        EventReporter.getInstance().reportEvent(563,
                new MetricsDataModel.AdSourceData("0",isDomesticPersonalizationAllowed,
                        isHuaweiPersonalizationAllowed,isThirdPartyAdAllowed,isSearchSuggestionAdAllowed));
    }

    @Override
    public void onResume() {
        // These LiveData values are set without the update methods, so the stored state is shown
        // as is before the consistency rules below are applied.
        huaweiAd.setValue(PersonalizedAdManager.getInstance().isHuaweiAdPersonalizationAllowed());
        thirdPartyAd.setValue(PersonalizedAdManager.getInstance().isThirdPartyAdAllowed());
        personalizedSearchSuggestionAd.setValue(PersonalizedAdManager.getInstance().isSearchSuggestionAdAllowed());

        boolean domesticAdEnable = PersonalizedAdManager.getInstance().isDomesticPersonalizationAllowed();
        domesticPersonalizedAd.setValue(domesticAdEnable);

        // With the stored master off, each sub-switch is forced off. An update call returns early
        // for a switch that is already false and persists false for one that is true. For example,
        // a stored master of false with thirdPartyAd true ends with thirdPartyAd false in both
        // LiveData and the manager.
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
                // Like the call above it, outside service mode 1 this call and the next set their
                // LiveData to true but start checkServiceModeSign instead of persisting, so one
                // resume can issue three sign requests.
                updateThirdPartyAdSwitch(true);
                updatePersonalizedSearchSuggestionAdSwitch(true);
            }
        }
    }

    @Override
    protected void onThirdPartyAdChanged(boolean isChecked) {
        Logger.infoLog(TAG, "third party ads open: " + isChecked);

        // Same flow as the other sub-switch handlers. The master is turned off only when huaweiAd
        // and personalizedSearchSuggestionAd are both off.
        if (!updateThirdPartyAdSwitch(isChecked)) {
            return;
        }

        if (isChecked) {
            // Open domestic personalized ad switch(下发个性化广告，包括Huawei、第三方广告及个性化搜索建议服务).
            if (!SafeUnbox.unbox(domesticPersonalizedAd.getValue())) {
                domesticPersonalizedAd.setValue(Boolean.TRUE);
            }
        } else {
            // If all of the personalized ad switches is closed
            if (!(SafeUnbox.unbox(huaweiAd.getValue())
                    || SafeUnbox.unbox(personalizedSearchSuggestionAd.getValue()))) {
                // Close the domestic personalized ad switch.
                domesticPersonalizedAd.setValue(Boolean.FALSE);
            }
        }

        // Collect the switch of third party ad(三方广告设置) status.
        String isDomesticPersonalizationAllowed = SafeUnbox.unbox(domesticPersonalizedAd.getValue()) ? "1" : "2";
        String isHuaweiPersonalizationAllowed = SafeUnbox.unbox(huaweiAd.getValue()) ? "1" : "2";
        String isThirdPartyAdAllowed = isChecked ? "1" : "2";
        String isSearchSuggestionAdAllowed = SafeUnbox.unbox(personalizedSearchSuggestionAd.getValue()) ? "1" : "2";
        EventReporter.getInstance().reportEvent(563,
                new MetricsDataModel.AdSourceData("0",isDomesticPersonalizationAllowed,
                        isHuaweiPersonalizationAllowed,isThirdPartyAdAllowed,isSearchSuggestionAdAllowed));
    }

    @Override
    protected boolean updateHuaweiAdSwitch(boolean isChecked) {
        // Returns false with no side effects when the switch already holds the requested value.
        // Otherwise the LiveData is set before the mode check, so a turn-on outside mode 1 appears
        // on screen while the manager keeps its old value.
        if (SafeUnbox.unbox(huaweiAd.getValue()) == isChecked) {
            return false;
        }
        huaweiAd.setValue(isChecked);

        // Turning off is persisted in any service mode; only turning on requires mode 1.
        if (isChecked && BrowserPreferenceManager.getInstance().getAppServiceMode() != 1) {
            checkServiceModeSign();
            return false;
        }

        // A true return tells the handlers that the change was stored, so they go on to adjust the
        // master and report the event.
        PersonalizedAdManager.getInstance().setHuaweiAdPersonalization(isChecked);
        return true;
    }

    @Override
    protected boolean updatePersonalizedSearchSuggestionAdSwitch(boolean isChecked) {
        // Same contract as updateHuaweiAdSwitch: false for an unchanged value or a pending sign
        // request, true only after the manager has been written.
        if (SafeUnbox.unbox(personalizedSearchSuggestionAd.getValue()) == isChecked) {
            return false;
        }
        personalizedSearchSuggestionAd.setValue(isChecked);

        if (isChecked && BrowserPreferenceManager.getInstance().getAppServiceMode() != 1) {
            checkServiceModeSign();
            return false;
        }

        PersonalizedAdManager.getInstance().setPersonalizedSearchSuggestionAd(isChecked);
        return true;
    }

    @Override
    protected boolean updateThirdPartyAdSwitch(boolean isChecked) {
        // Same contract as the other two update methods, applied to the third-party switch.
        if (SafeUnbox.unbox(thirdPartyAd.getValue()) == isChecked) {
            return false;
        }
        thirdPartyAd.setValue(isChecked);

        if (isChecked && BrowserPreferenceManager.getInstance().getAppServiceMode() != 1) {
            checkServiceModeSign();
            return false;
        }

        PersonalizedAdManager.getInstance().setThirdPartyAdPersonalization(isChecked);
        return true;
    }
}
