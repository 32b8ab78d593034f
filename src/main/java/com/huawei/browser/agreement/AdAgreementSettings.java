/*
 * Mutable holder for four ad personalization choices, each starting as true, with plain getters
 * and setters that neither check values nor cause side effects. PersonalizedAdsDataManager keeps
 * one instance as a draft, and its doAgree copies the draft into PersonalizedAdManager.
 */
package com.huawei.browser.agreement;

public class AdAgreementSettings {
    /**
     * All four flags default to true, which are the same values
     * PersonalizedAdsDataManager.resetSettingsToDefault restores after each agreement.
     */
    private boolean huaweiAdEnable = true;

    private boolean thirdPartyAdEnable = true;

    private boolean personalizedSearchSuggestionAdEnable = true;

    private boolean domesticPersonalizedAdEnable = true;

    public boolean getDomesticPersonalizedAdEnable() {
        return domesticPersonalizedAdEnable;
    }

    public boolean getHuaweiAdEnable() {
        return huaweiAdEnable;
    }

    public boolean getPersonalizedSearchSuggestionAdEnable() {
        return personalizedSearchSuggestionAdEnable;
    }

    public boolean getThirdPartyAdEnable() {
        return thirdPartyAdEnable;
    }

    public void setDomesticPersonalizedAdEnable(boolean domesticPersonalizedAdEnable) {
        this.domesticPersonalizedAdEnable = domesticPersonalizedAdEnable;
    }

    public void setHuaweiAdEnable(boolean huaweiAdEnable) {
        this.huaweiAdEnable = huaweiAdEnable;
    }

    public void setPersonalizedSearchSuggestionAdEnable(boolean personalizedSearchSuggestionAdEnable) {
        this.personalizedSearchSuggestionAdEnable = personalizedSearchSuggestionAdEnable;
    }

    public void setThirdPartyAdEnable(boolean thirdPartyAdEnable) {
        this.thirdPartyAdEnable = thirdPartyAdEnable;
    }
}
