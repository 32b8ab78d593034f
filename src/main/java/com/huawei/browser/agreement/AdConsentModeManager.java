/*
 * Decides how ad requests are personalized and answers consent queries, in two ways by region.
 * When ServiceLocationManager reports notification push allowed (the branch its logs call china),
 * it uses the per-source switches in PersonalizedAdManager. Otherwise it uses the TCF strings from
 * TcfManager and the consent mode stored in BrowserPreferenceManager. buildRequestOptions and
 * buildRequestOptionsWithoutConsent turn these into a RequestOptions.Builder, and the check and
 * string getters deliver results through callbacks. setAdConsentMode and resetAdConsentMode write
 * the mode to both the browser preferences and the feed SDK. A single instance is shared through
 * getInstance.
 */
package com.huawei.browser.agreement;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.PersonalizedSearchPreference;
import com.huawei.browser.setting.PersonalizedAdManager;
import com.huawei.browser.tcf.TcfManager;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.openalliance.ad.beans.parameter.RequestOptions;

/**
 * Implementation for advertise consent mode
 */
public class AdConsentModeManager {
    private static final String TAG = "AdConsentModeManager";

    /**
     * Consent mode values kept by BrowserPreferenceManager. The value -1 marks unset and is
     * written only by resetAdConsentMode, because setAdConsentMode rejects negatives.
     */
    private static final int CONSENT_DENIED = 0;

    private static final int CONSENT_GRANTED = 1;

    private static final int CONSENT_UNSET = -1;

    /**
     * The JVM initializes INSTANCE once, on the first getInstance call, so the lazy singleton
     * needs no explicit locking.
     */
    private static class InstanceHolder {
        private static final AdConsentModeManager INSTANCE = new AdConsentModeManager();
    }

    @NonNull
    public static AdConsentModeManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 是否允许个性化广告
     *
     * @return true 代表允许个性化广告，否则false
     */
    public boolean isAdPersonalizationAllowed() {
        //China and Overseas
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()
                && getInstance().isEuropeanModel()) {
            // Reached only outside the push region when the stored consent mode is 1, because
            // isEuropeanModel is true in no other case. AdConsentStore then reads TCF consent or
            // the local switches.
            boolean isAdConsentGranted = AdConsentStore.getInstance().isAdConsentGranted();
            if (!isAdConsentGranted) {
                Logger.infoLog(TAG, "oversea, not set or disable ad personalization, set NON_PERSONALIZED");
                return false;
            }
        } else {
            // Covers every other case, including outside the push region with mode 0 or -1. For
            // example, with push not allowed and mode 0, isEuropeanModel gives false, so the
            // domestic switch decides.
            boolean isAdAllowed = PersonalizedAdManager.getInstance().isDomesticPersonalizationAllowed();
            if (!isAdAllowed) {
                Logger.infoLog(TAG, "in china, disable ad personalization, set NON_PERSONALIZED");
                return false;
            }
        }
        // True only when the branch chosen above did not veto personalization.
        return true;
    }

    /**
     * 构建广告请求配置
     *
     * @return RequestOptions.Builder对象
     */
    public RequestOptions.Builder buildRequestOptions() {
        boolean enable = isAdPersonalizationAllowed();
        // The SDK field means non-personalized, so the value is inverted: allowed gives 0 and
        // denied gives 1.
        int adRequestPersonalization = !enable ? 1 : 0;
        RequestOptions.Builder builder = new RequestOptions().toBuilder();
        // Consent-based NPA is turned on only in the push region, and location use follows the
        // cached UI config.
        builder.setNonPersonalizedAd(adRequestPersonalization)
                .setUseConsentNpa(ServiceLocationManager.getInstance().isNotificationPushAllowed())
                .setRequestLocation(ClientDiversionUiConfigCache.getInstance().isSupportUseGpsInfo4Ads());

        int huaweiAdRequestPersonalization;
        int thirdPartyAdRequestPersonalization;
        int personalizedSearchAdRequestPersonalization;
        // In the push region the per-source switches are added and no TC string is set.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            huaweiAdRequestPersonalization = !PersonalizedAdManager.getInstance().isHuaweiAdPersonalizationAllowed()
                    ? 1 : 0;
            thirdPartyAdRequestPersonalization = !PersonalizedAdManager.getInstance().isThirdPartyAdAllowed()
                    ? 1 : 0;
            // Unlike the two flags above, this one is not inverted: allowed search suggestion ads
            // give 1, which is passed to setIsQueryUseEnabled.
            personalizedSearchAdRequestPersonalization = PersonalizedAdManager.getInstance().isSearchSuggestionAdAllowed()
                    ? 1 : 0;

            Logger.infoLog(TAG, "nonPersonalizedAd = " + adRequestPersonalization
                    + ", hwNonPersonalizedAd = " + huaweiAdRequestPersonalization
                    + ", thirdNonPersonalizedAd = " + thirdPartyAdRequestPersonalization
                    + ", isQueryUseEnabled = " + personalizedSearchAdRequestPersonalization);

            builder.setHwNonPersonalizedAd(huaweiAdRequestPersonalization)
                    .setThirdNonPersonalizedAd(thirdPartyAdRequestPersonalization)
                    .setIsQueryUseEnabled(personalizedSearchAdRequestPersonalization);
        } else {
            // Outside the push region only the overall flag and the TC string as consent are set,
            // and the per-source flags stay at the builder's defaults.
            String adTcString = TcfManager.getInstance().getTcString();
            Logger.infoLog(TAG, "nonPersonalizedAd = " + adRequestPersonalization);
            builder.setConsent(adTcString);
        }
        return builder;
    }

    /**
     * Unlike buildRequestOptions, it fixes consent NPA to false. In the push region, every
     * non-personalized flag comes from the personalized search suggestion preference and not from
     * PersonalizedAdManager.
     */
    public RequestOptions.Builder buildRequestOptionsWithoutConsent() {

        RequestOptions.Builder builder = new RequestOptions().toBuilder();
        builder.setUseConsentNpa(false)
                .setRequestLocation(ClientDiversionUiConfigCache.getInstance().isSupportUseGpsInfo4Ads());

        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            int personalizedSearchAdRequestPersonalization = !PersonalizedSearchPreference.getInstance()
                    .isPersonalizedSearchSuggestion() ? 1 : 0;

            // This is the complement of the value above. For example, with the preference on, all
            // three non-personalized flags get 0 and query use gets 1.
            int huaweiAdRequestPersonalization = PersonalizedSearchPreference.getInstance()
                    .isPersonalizedSearchSuggestion() ? 1 : 0;
            Logger.infoLog(TAG, "personalizedSearchAd = " + personalizedSearchAdRequestPersonalization);
            builder.setNonPersonalizedAd(personalizedSearchAdRequestPersonalization)
                    .setHwNonPersonalizedAd(personalizedSearchAdRequestPersonalization)
                    .setThirdNonPersonalizedAd(personalizedSearchAdRequestPersonalization)
                    .setIsQueryUseEnabled(huaweiAdRequestPersonalization);
        } else {
            // Outside the push region the result matches the non-push branch of
            // buildRequestOptions, apart from consent NPA.
            boolean enable = isAdPersonalizationAllowed();
            int adRequestPersonalization = !enable ? 1 : 0;
            builder.setNonPersonalizedAd(adRequestPersonalization);
            String adTcString = TcfManager.getInstance().getTcString();
            Logger.infoLog(TAG, "nonPersonalizedAd = " + adRequestPersonalization);
            builder.setConsent(adTcString);
        }
        return builder;
    }

    /**
     * 校验广告同意态
     *
     * @param callback 是否允许拉取广告的callback
     */
    public void checkAdConsent(@NonNull Action1<Boolean> callback) {
        // In the push region the callback receives the domestic switch at once, and the stored
        // consent mode is never read.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            boolean isAdPersonalizationSet = AdConsentStore.getInstance().isDomesticAdEnabled();
            Logger.infoLog(TAG, "served for china : " + isAdPersonalizationSet);
            callback.call(isAdPersonalizationSet);
            return;
        }

        int adConsentMode = BrowserPreferenceManager.getInstance().getAdConsentMode();
        Logger.infoLog(TAG, "AdConsentMode: " + adConsentMode);

        switch (adConsentMode) {
            case CONSENT_GRANTED:
                // For mode 1 the callback receives the negation of
                // AdConsentStore.isAdPersonalizationEnabled, so it gets true when the store
                // reports personalization off.
                callback.call(!AdConsentStore.getInstance().isAdPersonalizationEnabled());
                break;
            case CONSENT_DENIED:
                // callback is not invoked in this mode
                break;
            default:
                // Any other value, including -1 (unset), gives false.
                callback.call(false);
                break;
        }
    }

    /**
     * tcf广告相关业务需要使用acString,这里需要返回用户同意信息包含的hwacString
     *
     * @param action 用于获取acString的回调
     */
    public void getHwAcString(@NonNull Action1<String> action) {
        // The action is called only outside the push region, with TCF support, with mode 1 and
        // with a non-empty TC string. After any early return it is never called, so callers must
        // not wait for it.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.infoLog(TAG, "getAdConsentHwAcString: served for china and do nothing");
            return;
        }
        if (!NewsFeedUiSDK.getNewsFeedUiSDK().isSupportTcf()) {
            Logger.infoLog(TAG, "getAdConsentHwAcString: not support tcf and do nothing");
            return;
        }
        if (BrowserPreferenceManager.getInstance().getAdConsentMode()
                == CONSENT_GRANTED) {
            String adTcString = TcfManager.getInstance().getTcString();
            String hwAcString = TcfManager.getInstance().getHcString();
            // The call depends on the TC string being non-empty, and the action then receives the
            // HC string.
            if (!TextUtils.isEmpty(adTcString)) {
                action.call(hwAcString);
            }
        }
    }

    /**
     * tcf广告相关业务需要使用tcString,这里需要返回用户同意信息包含的tcString
     *
     * @param action 用于拉取广告的回调
     */
    public void getTcString(@NonNull Action1<String> action) {
        // Same gates as getHwAcString, but here the action receives the TC string itself.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.infoLog(TAG, "getAdConsentTcString: served for china and do nothing");
            return;
        }
        if (!NewsFeedUiSDK.getNewsFeedUiSDK().isSupportTcf()) {
            Logger.infoLog(TAG, "getAdConsentTcString: not support tcf and do nothing");
            return;
        }
        if (BrowserPreferenceManager.getInstance().getAdConsentMode()
                == CONSENT_GRANTED) {
            String adTcString = TcfManager.getInstance().getTcString();
            if (!TextUtils.isEmpty(adTcString)) {
                action.call(adTcString);
            }
        }
    }

    /**
     * 欧洲模式判断
     *
     * @return 是否为欧洲模式
     */
    public boolean isEuropeanModel() {
        // Always false in the push region. Elsewhere only mode 1 gives true, so both 0 and -1 give
        // false.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            return false;
        }
        boolean isEuropeanMode = (BrowserPreferenceManager.getInstance().getAdConsentMode()
                == CONSENT_GRANTED);
        Logger.infoLog(TAG, "isEuropeanModel: " + isEuropeanMode);
        return isEuropeanMode;
    }

    /**
     * 是否支持个性化广告
     *
     * @return true表示支持个性化广告
     */
    public boolean isOpenRestrictPersonalizedAd() {
        boolean isRestrictPersonalizedAd = BrowserPreferenceManager.getInstance().isRestrictPersonalizedAd();
        boolean isAdPersonalization = BrowserPreferenceManager.getInstance().isAdPersonalizationEnabled();
        boolean isShouldShow = InfoFlowDisplayManager.getInstance().isShouldShowInfoFlowConfigure();
        Logger.infoLog(TAG, "isOpenRestrictPersonalizedAd: "
                + isRestrictPersonalizedAd + " adPersonalization " + isAdPersonalization
                + " shouldShowInfoFlowConfig " + isShouldShow);
        // False only when personalization is off, the restriction is on and the info flow config
        // should show. For example, values false, true and true give false, while turning the
        // restriction off gives true.
        return isAdPersonalization || (!isRestrictPersonalizedAd) || !isShouldShow;
    }

    public void resetAdConsentMode() {
        Logger.infoLog(TAG, "reset adConsentMode");
        // Both stores are written so the browser and the feed SDK hold the same mode. Writing -1
        // here bypasses the check in setAdConsentMode.
        BrowserPreferenceManager.getInstance().setAdConsentMode(CONSENT_UNSET);
        // Unlike setAdConsentMode, this writes even when the stored mode is already -1.
        NewsFeedUiSDK.getNewsFeedUiSDK().setAdConsentMode(CONSENT_UNSET);
    }

    public void setAdConsentMode(int adConsentMode) {
        // Negative values are dropped, so this method can never write the unset mode.
        if (adConsentMode < 0) {
            Logger.infoLog(TAG, "adConsentMode is invalid.");
            return;
        }
        Logger.infoLog(TAG, "set adConsentMode : " + adConsentMode);
        int savedAdConsentMode = BrowserPreferenceManager.getInstance().getAdConsentMode();
        // The comparison reads only the browser store, so the feed SDK is written only when that
        // store's value changes.
        if (savedAdConsentMode == adConsentMode) {
            Logger.infoLog(TAG, "adConsentMode is never changed.");
            return;
        }

        BrowserPreferenceManager.getInstance().setAdConsentMode(adConsentMode);
        NewsFeedUiSDK.getNewsFeedUiSDK().setAdConsentMode(adConsentMode);
    }
}
