/*
 * Reads ad consent state, taking TCF-backed values when TcfManager reports TCF support and the
 * local switches in BrowserPreferenceManager otherwise. Each call reads fresh values, and nothing
 * is cached. The single instance is created lazily with double-checked locking.
 */
package com.huawei.browser.agreement;

import androidx.annotation.Nullable;

import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.setting.PersonalizedAdManager;
import com.huawei.browser.tcf.TcfManager;

/**
 * <p>
 * Implementation for storing ad consent data
 */
public class AdConsentStore {
    /**
     * volatile is needed for the double-checked locking in getInstance, so that other threads
     * never see a partly constructed instance.
     */
    @Nullable
    private static volatile AdConsentStore instance;

    /**
     * Get instance of AdConsentStore
     *
     * @return instance object of AdConsentStore
     */
    public static AdConsentStore getInstance() {
        if (instance == null) {
            synchronized (AdConsentStore.class) {
                if (instance == null) {
                    instance = new AdConsentStore();
                }
            }
        }
        return instance;
    }

    /**
     * 支持tcf时读取tcf的个性化广告状态，否则读取本地开关状态
     */
    public boolean isAdConsentGranted() {
        boolean isEnablePersonalizedAd;
        if (TcfManager.getInstance().isTcfSupported()) {
            isEnablePersonalizedAd = TcfManager.getInstance().isAdPersonalizationEnabled();
        } else {
            // Without TCF, consent counts as granted unless the restriction is on and
            // personalization is off. For example, restrict true and enabled false give false, and
            // restrict false gives true whatever the switch says.
            isEnablePersonalizedAd = !(BrowserPreferenceManager.getInstance()
                    .isRestrictPersonalizedAd())
                    || BrowserPreferenceManager.getInstance().isAdPersonalizationEnabled();
        }
        return isEnablePersonalizedAd;
    }

    public boolean isDomesticAdEnabled() {
        return PersonalizedAdManager.getInstance().isDomesticPersonalizationAllowed();
    }

    public boolean isAdPersonalizationEnabled() {
        if (TcfManager.getInstance().isTcfSupported()) {
            // With TCF the consented flag is read instead of the local personalization switch.
            return BrowserPreferenceManager.getInstance().isAdPersonalizationConsented();
        } else {
            return BrowserPreferenceManager.getInstance().isAdPersonalizationEnabled();
        }
    }

    /**
     * 是否限制个性化广告，支持tcf时读取tcf下保存的状态，否则读取本地开关
     */
    public boolean isRestrictPersonalizedAd() {
        if (TcfManager.getInstance().isTcfSupported()) {
            // With TCF the state saved under TCF is read, and otherwise the local switch.
            return BrowserPreferenceManager.getInstance().isRestrictPersonalizedAdConsented();
        } else {
            return BrowserPreferenceManager.getInstance().isRestrictPersonalizedAd();
        }
    }

    /**
     * 保存协议签署状态
     *
     * @param isSigned true 代表已签署，否则为false
     */
    public void setAgreementSigned(boolean isSigned) {
        BrowserPreferenceManager.getInstance().setAgreementSigned(isSigned);
    }
}
