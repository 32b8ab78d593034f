/*
 * Stores the browser's ad-personalization switches in preferences: a domestic master switch and
 * three sub-switches (setHuaweiAdPersonalization, setThirdPartyAdPersonalization,
 * setPersonalizedSearchSuggestionAd). It also stores the personalized-content restriction and the
 * info-flow query-analysis flag, and pushes each change to the news-feed SDK and related managers.
 * The setters call one another: turning a sub-switch on turns the master on, turning the last
 * sub-switch off turns the master off, and the master cascades to all three. Each setter writes
 * its preference before cascading and returns early when the value is unchanged, which ends the
 * mutual calls. The getters named *Allowed return false while youth mode is active and leave
 * stored values untouched.
 */
package com.huawei.browser.setting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.hbid.HbIdManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.PersonalizedSearchPreference;
import com.huawei.browser.preference.QueryAnalysisPreferences;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.services.consent.ConsentService;
import com.huawei.browser.utils.AccountModeUtil;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.report.ReportManager;

public class PersonalizedAdManager {
    private static final String TAG = "PersonalizedManager";

    /**
     * Volatile so that the unlocked first check in getInstance sees a fully constructed object.
     */
    @Nullable
    private static volatile PersonalizedAdManager instance;

    /**
     * Raw stored value, true when never written and not filtered by youth mode; the setters
     * compare against it to detect a real change.
     */
    private boolean isDomesticAdPersonalized() {
        return BrowserPreferenceManager.getInstance().getSharedPreferences()
                .getBoolean("domestic_ad_personalization", true);
    }

    private boolean isHuaweiAdPersonalized() {
        return BrowserPreferenceManager.getInstance().getSharedPreferences()
                .getBoolean("huawei_ad_personalization", true);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each creating one.
     */
    public static PersonalizedAdManager getInstance() {
        if (instance == null) {
            synchronized (PersonalizedAdManager.class) {
                if (instance == null) {
                    instance = new PersonalizedAdManager();
                }
            }
        }
        return instance;
    }

    @NonNull
    public static String getReportStatus(boolean isSwitchOn) {
        // Returns "1" or "2" for on or off when hasPersonalizedSearchSetting() is true or the
        // stored suggestion value differs from isSwitchOn, otherwise "0"; e.g. with no setting and
        // a stored value of true, isSwitchOn=true gives "0" and isSwitchOn=false gives "2".
        if (PersonalizedSearchPreference.getInstance().hasPersonalizedSearchSetting()
                || PersonalizedSearchPreference.getInstance().isPersonalizedSearchSuggestion() != isSwitchOn) {
            return isSwitchOn ? "1" : "2";
        }
        return "0";
    }

    private boolean isPersonalizedSearchSuggestionAdEnabled() {
        return BrowserPreferenceManager.getInstance().getSharedPreferences()
                .getBoolean("personalized_search_suggestion_Ad", true);
    }

    private boolean isThirdPartyAdPersonalized() {
        return BrowserPreferenceManager.getInstance().getSharedPreferences()
                .getBoolean("third_party_ad_personalization", true);
    }

    /**
     * Uses the effective value, so consent is set to false in youth mode even when the stored
     * switch is on.
     */
    private void syncConsentStatus() {
        boolean isRegisterAuth = isDomesticPersonalizationAllowed();
        ServiceManager.getInstance().get(ConsentService.class).setConsentStatus(isRegisterAuth);
    }

    /**
     * Restricting content also turns the info flow off, and switching the master off cascades to
     * all three ad sub-switches.
     */
    public void disablePersonalization() {
        setPersonalizedDisabled(true);
        setDomesticAdPersonalization(false);
        setPersonalizedSearchEnabled(false);
    }

    public boolean isDomesticPersonalizationAllowed() {
        if (AccountModeUtil.isYouthModeActive()) {
            return false;
        }
        return isDomesticAdPersonalized();
    }

    @Nullable
    public String getPersonalizedContent() {
        return QueryAnalysisPreferences.getInstance().getEngineAnalysisFileMap();
    }

    public boolean isHuaweiAdPersonalizationAllowed() {
        if (AccountModeUtil.isYouthModeActive()) {
            return false;
        }
        return isHuaweiAdPersonalized();
    }

    public boolean isSearchSuggestionAdAllowed() {
        if (AccountModeUtil.isYouthModeActive()) {
            return false;
        }
        return isPersonalizedSearchSuggestionAdEnabled();
    }

    /**
     * All three must hold, so the restriction set by setPersonalizedDisabled(true) overrides both
     * query-analysis flags.
     */
    public boolean isPersonalizedContentEnabled() {
        return QueryAnalysisPreferences.getInstance().isQueryAnalysisAdEnabled()
                && !BrowserPreferenceManager.getInstance().isRestrictPersonalizedContent()
                && QueryAnalysisPreferences.getInstance().isQueryAnalysisConfigEnabled();
    }

    public boolean isThirdPartyAdAllowed() {
        if (AccountModeUtil.isYouthModeActive()) {
            return false;
        }
        return isThirdPartyAdPersonalized();

    }

    /**
     * Reports effective values after the youth-mode check, encoding each as "1" when allowed and
     * "2" otherwise.
     */
    public void reportPersonalizationStatus() {
        String domesticAuth = isDomesticPersonalizationAllowed() ? "1"
                : "2";
        String huaweiAuth = isHuaweiAdPersonalizationAllowed() ? "1"
                : "2";
        String thirdAuth = isThirdPartyAdAllowed() ? "1"
                : "2";
        String adSearch = isSearchSuggestionAdAllowed() ? "1"
                : "2";
        MetricsDataModel.AdSourceData adSourceData = new MetricsDataModel.AdSourceData(
                "2", domesticAuth, huaweiAuth, thirdAuth, adSearch);
        EventReporter.getInstance().reportEvent(563, adSourceData);
    }

    /**
     * Returns false and writes nothing when the stored value already matches, and true after an
     * actual change.
     */
    public boolean setDomesticAdPersonalization(boolean isAllow) {
        if (isDomesticAdPersonalized() == isAllow) {
            Logger.infoLog(TAG, "setDomesticPersonalizedAd: no need update");
            return false;
        }
        // Written before any cascade so that the nested sub-switch setters, which call back here,
        // see the new value and return early.
        BrowserPreferenceManager.getInstance().setDomesticAdPersonalization(isAllow);
        NewsFeedUiSDK.getNewsFeedUiSDK().enableDomesticAdPersonalizationFlag(isAllow);
        syncConsentStatus();
        // Only when every sub-switch is off does turning the master on restore all three; if any
        // one is already on, the others stay as they are.
        if (isAllow && !isHuaweiAdPersonalized()
                && !isThirdPartyAdPersonalized()
                && !isPersonalizedSearchSuggestionAdEnabled()) {
            setHuaweiAdPersonalization(true);
            setThirdPartyAdPersonalization(true);
            setPersonalizedSearchSuggestionAd(true);
        }
        // Trace: with the master on and only third-party on, setThirdPartyAdPersonalization(false)
        // writes false and calls here with false; all three sub-switches are then set off, and
        // each call returns early because its value already matches.
        if (!isAllow) {
            setHuaweiAdPersonalization(false);
            setThirdPartyAdPersonalization(false);
            setPersonalizedSearchSuggestionAd(false);
        }

        return true;
    }

    public void setPersonalizedContentMap(String engineConfig) {
        QueryAnalysisPreferences.getInstance().setEngineAnalysisFileMap(engineConfig);
    }

    /**
     * Works together with setInfoFlowEnabled: enabling here turns the info flow on if it was off,
     * and enabling the info flow clears this restriction. The restriction is written first, so the
     * nested call finds it already cleared and does not recurse.
     */
    public void setPersonalizedDisabled(boolean isDisable) {
        BrowserPreferenceManager.getInstance().setRestrictPersonalizedContent(isDisable);
        if (!isDisable && !QueryAnalysisPreferences.getInstance().isQueryAnalysisAdEnabled()) {
            setInfoFlowEnabled(true);
        }
        if (isDisable) {
            setInfoFlowEnabled(false);
        }

        // The new state is passed on to the account, report and news-feed components on every
        // call, even when it has not changed.
        HbIdManager.getInstance().setPersonalizedDisabled(isDisable);
        ReportManager.instance().setDisablePersonalizedContent(isDisable);
        NewsFeedUiSDK.getNewsFeedUiSDK().disablePersonalizedFlag(isDisable);
    }

    /**
     * Trace: with the master off, passing true writes true, then
     * setDomesticAdPersonalization(true) turns the master on but skips its cascade because this
     * switch is now on, so the other two stay off.
     */
    public void setHuaweiAdPersonalization(boolean isAllow) {
        if (isHuaweiAdPersonalized() == isAllow) {
            return;
        }
        BrowserPreferenceManager.getInstance().setHuaweiAdPersonalization(isAllow);
        NewsFeedUiSDK.getNewsFeedUiSDK().enableHuaweiAdFlag(isAllow);

        if (isAllow && !isDomesticAdPersonalized()) {
            setDomesticAdPersonalization(true);
        }

        if (!isAllow
                && !isThirdPartyAdPersonalized()
                && !isPersonalizedSearchSuggestionAdEnabled()) {
            setDomesticAdPersonalization(false);
        }
    }

    /**
     * Only updates the search-suggestion preference; it does not touch the ad switches or the
     * news-feed SDK.
     */
    public void setPersonalizedSearchEnabled(boolean isEnabled) {
        if (PersonalizedSearchPreference.getInstance().isPersonalizedSearchSuggestion() == isEnabled) {
            return;
        }
        PersonalizedSearchPreference.getInstance().setPersonalizedSearchSuggestion(isEnabled);
    }

    public void setPersonalizedSearchSuggestionAd(boolean isAllow) {
        if (isPersonalizedSearchSuggestionAdEnabled() == isAllow) {
            return;
        }
        BrowserPreferenceManager.getInstance().setPersonalizedSearchSuggestionAd(isAllow);
        NewsFeedUiSDK.getNewsFeedUiSDK().enablePersonalizedSearchSuggestionAdFlag(isAllow);

        if (isAllow && !isDomesticAdPersonalized()) {
            setDomesticAdPersonalization(true);
        }

        if (!isAllow && !isHuaweiAdPersonalized() && !isThirdPartyAdPersonalized()) {
            setDomesticAdPersonalization(false);
        }
    }

    public void setThirdPartyAdPersonalization(boolean isAllow) {
        if (isThirdPartyAdPersonalized() == isAllow) {
            return;
        }
        BrowserPreferenceManager.getInstance().setThirdPartyAdPersonalization(isAllow);
        NewsFeedUiSDK.getNewsFeedUiSDK().enableThirdPartyAdFlag(isAllow);

        if (isAllow && !isDomesticAdPersonalized()) {
            setDomesticAdPersonalization(true);
        }

        if (!isAllow && !isHuaweiAdPersonalized() && !isPersonalizedSearchSuggestionAdEnabled()) {
            setDomesticAdPersonalization(false);
        }
    }

    /**
     * Disabling only clears the query-analysis flag and leaves the content restriction as it is;
     * enabling also clears the restriction if it is set.
     */
    public void setInfoFlowEnabled(boolean isEnabled) {
        if (QueryAnalysisPreferences.getInstance().isQueryAnalysisAdEnabled() == isEnabled) {
            return;
        }
        QueryAnalysisPreferences.getInstance().setQueryAnalysisAdEnabled(isEnabled);
        if (isEnabled && BrowserPreferenceManager.getInstance().isRestrictPersonalizedContent()) {
            setPersonalizedDisabled(false);
        }
    }

    /**
     * Does nothing when isNotificationPushAllowed() is false. Unlike the setters, which push the
     * raw value passed in, this pushes the youth-mode-filtered values, so it can turn the SDK
     * flags off while stored values remain on.
     */
    public void syncAdPersonalizationWithNewsFeed() {
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.infoLog(TAG, "service area is oversea");
            return;
        }
        syncConsentStatus();
        NewsFeedUiSDK.getNewsFeedUiSDK().enableDomesticAdPersonalizationFlag(getInstance().isDomesticPersonalizationAllowed());

        NewsFeedUiSDK.getNewsFeedUiSDK().enableHuaweiAdFlag(getInstance().isHuaweiAdPersonalizationAllowed());

        NewsFeedUiSDK.getNewsFeedUiSDK().enableThirdPartyAdFlag(getInstance().isThirdPartyAdAllowed());

        NewsFeedUiSDK.getNewsFeedUiSDK().enablePersonalizedSearchSuggestionAdFlag(getInstance().isSearchSuggestionAdAllowed());
    }
}
