/*
 * Backs the advanced settings screen: it works out which privacy and personalization rows to show
 * and keeps their switch states in LiveData for the layout. Show flags are recomputed from service
 * location, child mode, European consent mode and TCF state, both in the constructor and on each
 * child-mode change. Switch states start as defaults and are loaded from preferences only when
 * update() runs. Toggles arrive through onToggleSwitch and taps through onItemClicked. The
 * child-mode listener registered in the constructor is removed in onCleared, so the two calls must
 * stay paired.
 */
package com.huawei.browser.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.BrowserCookiesActivity;
import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.LocationAuthorizationManagementActivity;
import com.huawei.browser.R;
import com.huawei.browser.SettingPersonalizedAdsActivity;
import com.huawei.browser.SettingPersonalizedContentActivity;
import com.huawei.browser.agreement.AdConsentModeManager;
import com.huawei.browser.agreement.NewsFeedAgreementSignMgr;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.agreement.newsfeed.state.AgreementStateManager;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.childmode.ChildModeStatusChangeListener;
import com.huawei.browser.content.activity.ContentRestrictionsActivity;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.PersonalizedSearchPreference;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.services.consent.ConsentService;
import com.huawei.browser.setting.PersonalizedAdManager;
import com.huawei.browser.setting.shortcut.SettingShortcutActivity;
import com.huawei.browser.tcf.TcfManager;
import com.huawei.browser.utils.AccountModeUtil;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.Optional;

/**
 * Description: AdvancedSettingViewModel view model class
 *
 */
public class AdvancedSettingViewModel extends AndroidViewModel
        implements SettingItemListener, ChildModeStatusChangeListener {
    private static final String TAG = "AdvancedSettingViewMode";
    private static final String VALUE_TRACK = "1";
    private static final String VALUE_NOT_TRACK = "0";
    private static final String KEY_NOT_TRACK = "not_track";

    private static final String PERSONALIZED_ADS = "personalized_ads";
    private static final String PERSONALIZED_CONTENT = "personalized_content";
    private static final String LOCATION_AUTHORIZATION_MANAGEMENT = "location_authorization_management";
    private static final String COOKIES = "Cookies";
    private static final String CONTENT_ACCESS_RESTRICT = "content_access_restrict";
    private static final String ADS_PERSONALIZATION = "ads_personalization";
    private static final String MALI_URL_INTERCEPT = "mali_url_intercept";
    private static final String SHORTCUT = "shortcut";

    private static final String BROWSER_UA_DEFAULT_SUMMARY = "Android";

    private static final String RESTRICT_PERSONALIZED_CONTENT = "restrict_personalized_content";
    private static final String RESTRICT_AD_PERSONALIZED_CONTENT = "restrict_ad_personalized_content";
    private static final String PERSONALIZED_SEARCH_SUGGESTION = "personalized_search_suggestion";

    /**
     * Nullable collaborator that opens activities and dialogs; onItemClicked dereferences it
     * directly, while showDialog guards against null.
     */
    private final UiChangeViewModel mUiChangeViewModel;
    /**
     * Pixel width limit for summary and title text, published only when setSummaryOrTitleMaxWidth
     * sees a new screen width.
     */
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();
    public MutableLiveData<Boolean> webPageForceZoomEnabled = new MutableLiveData<>();
    public MutableLiveData<String> userAgentType = new MutableLiveData<>();
    public MutableLiveData<Boolean> restrictPersonalizedContent = new MutableLiveData<>();
    public MutableLiveData<Boolean> restrictPersonalizedAd = new MutableLiveData<>();
    public MutableLiveData<Boolean> restrictPersonalizedContentShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> restrictPersonalizedAdShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> personalizedContentShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> personalizedAdShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> restrictPersonalizedAdEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> shortcutVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> tcfContentShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> personalizedSearchSuggestionShow = new MutableLiveData<>();
    @NonNull public final MutableLiveData<Boolean> personalizedSearchSuggestion =
            new MutableLiveData<>();

    /**
     * Last pixel width seen, used to skip recomputing summaryMaxWidth when the width is unchanged;
     * starting at 0 forces the first real width through.
     */
    private int mCurrentWidth = 0;

    /**
     * Constructor of AdvancedSettingViewModel.
     *
     * @param application the application.
     * @param uiChangeViewModel the Instance is UiChangeViewModel
     */
    public AdvancedSettingViewModel(@NonNull Application application,
                                    UiChangeViewModel uiChangeViewModel) {
        super(application);
        Logger.infoLog(TAG, "AdvancedSettingViewModel");
        // Placeholder switch values: restrictPersonalizedContent starts false and
        // personalizedSearchSuggestion starts true until update() loads the stored preferences.
        restrictPersonalizedContent.setValue(false);
        restrictPersonalizedContentShow.setValue(isRestrictPersonalizedContentShow());
        restrictPersonalizedAdShow.setValue(isRestrictPersonalizedAdShow());
        personalizedContentShow.setValue(isPersonalizedContentShow());
        personalizedAdShow.setValue(isPersonalizedAdShow());
        personalizedSearchSuggestionShow.setValue(isPersonalizedSearchSuggestionShow());
        personalizedSearchSuggestion.setValue(true);
        mUiChangeViewModel = uiChangeViewModel;
        // Registered here and removed in onCleared; without the removal the manager would keep
        // calling back into a cleared view model.
        ChildModeManager.getInstance().addChildModeStatusListener(this);
        shortcutVisible.setValue(isShortcutTabVisible());
        tcfContentShow.setValue(isTcfContentAdShow());
    }

    /**
     * Always mirrors the new value into LiveData, but only writes the disable flag to
     * PersonalizedAdManager while the restrict-content row is actually shown.
     */
    private void doRestrictPersonalizedContentChange(boolean isChangeToTrue) {
        restrictPersonalizedContent.setValue(isChangeToTrue);
        if (!isRestrictPersonalizedContentShow()) {
            Logger.infoLog(TAG, "recommendDisplayFlag: false");
            return;
        }
        // 设置个性化展示是否已禁止
        PersonalizedAdManager.getInstance().setPersonalizedDisabled(isChangeToTrue);
    }

    /**
     * Ad personalization entry is offered only where notification push is allowed, outside child
     * mode, and when account mode is inactive.
     */
    private boolean isPersonalizedAdShow() {
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            return false;
        }
        return !ChildModeManager.getInstance().isChildMode() && !AccountModeUtil.isAccountModeActive();
    }

    /**
     * Complements isRestrictPersonalizedContentShow on the push flag: when recommend display is
     * enabled and child mode is off, exactly one of the two content rows is shown.
     */
    private boolean isPersonalizedContentShow() {
        return ServiceLocationManager.getInstance().isNotificationPushAllowed()
                && BrowserSelfCfgCache.getInstance().isRecommendDisplayEnabled()
                && !ChildModeManager.getInstance().isChildMode();
    }

    private boolean isPersonalizedSearchSuggestionShow() {
        return ServiceLocationManager.getInstance().isNotificationPushAllowed()
                && !ChildModeManager.getInstance().isChildMode();
    }

    /**
     * The restrict-ads switch is the European-mode fallback used when TCF is not supported;
     * isTcfContentAdShow covers the TCF case instead.
     */
    private boolean isRestrictPersonalizedAdShow() {
        return AdConsentModeManager.getInstance().isEuropeanModel()
                && !ChildModeManager.getInstance().isChildMode()
                && !TcfManager.getInstance().isTcfSupported();
    }

    private boolean isRestrictPersonalizedContentShow() {
        return !ServiceLocationManager.getInstance().isNotificationPushAllowed()
                && BrowserSelfCfgCache.getInstance().isRecommendDisplayEnabled()
                && !ChildModeManager.getInstance().isChildMode();
    }

    private boolean isShortcutTabVisible() {
        return HomePageUtils.isNativeHomeModeEnabled()
                && HomePageTabInfoManager.getInstance().getShortcutTabInfo() != null;
    }

    /**
     * Shows the TCF ads entry in European mode, outside child mode, and only once the CMP dialog
     * has been shown.
     */
    private boolean isTcfContentAdShow() {
        return AdConsentModeManager.getInstance().isEuropeanModel()
                && !ChildModeManager.getInstance().isChildMode()
                && TcfManager.getInstance().isCmpDialogShown();
    }

    /**
     * The equality check drops repeated toggles. Turning the suggestion on during trial mode first
     * requests a service-mode sign. If that sign fails and the app is still in trial mode, the
     * LiveData is forced back to false. All other cases report the change, then update LiveData
     * and the stored preference.
     */
    private void onPersonalizedSearchSugChanged(boolean isOpen) {
        Logger.infoLog(TAG, "personalized search suggestion changed: " + isOpen);
        if (SafeUnbox.unbox(personalizedSearchSuggestion.getValue()) == isOpen) {
            return;
        }
        if (isOpen && ServiceModeManager.getInstance().isTrialMode()) {
            ServiceModeManager.getInstance().requestServiceModeSign(0, success -> {
                if (!SafeUnbox.unbox(success) && ServiceModeManager.getInstance().isTrialMode()) {
                    personalizedSearchSuggestion.setValue(false);
                }
            }, mUiChangeViewModel);
        } else {
            reportPersonalizedSearchEvents(isOpen);
            personalizedSearchSuggestion.setValue(isOpen);
            PersonalizedSearchPreference.getInstance().setPersonalizedSearchSuggestion(isOpen);
        }
    }

    /**
     * Turning the restriction on takes effect at once. Turning it off is not applied here: it
     * opens the news privacy dialog, and the result is applied through
     * signPersonalizedAdsComplete.
     */
    private void onRestrictAdPersonalizationChanged(boolean isOpen) {
        Logger.infoLog(TAG, "restrict personalized ads open: " + isOpen);
        // 禁止信息流个性化推荐
        if (SafeUnbox.unbox(restrictPersonalizedAd.getValue()) == isOpen) {
            return;
        }
        if (isOpen) {
            restrictPersonalizedAd.setValue(true);
            BrowserPreferenceManager.getInstance().setRestrictAdPersonalization(true);
            // 禁止后调用disableAdPersonalizationFlag(false)
            NewsFeedUiSDK.getNewsFeedUiSDK().disableAdPersonalizationFlag(false);
            reportTmsReject();
        } else {
            showPersonalizedAdDialog();
        }
    }

    /**
     * Skips the change when the switch already matches the LiveData value, so a rebind does not
     * rewrite the disable flag.
     */
    private void onRestrictPersonalizedContentChanged(boolean isChangeToTrue) {
        if (SafeUnbox.unbox(restrictPersonalizedContent.getValue()) == isChangeToTrue) {
            return;
        }
        doRestrictPersonalizedContentChange(isChangeToTrue);
    }

    private void reportPersonalizedSearchEvents(boolean isOpen) {
        // Status "1" marks the suggestion switched on and "2" switched off; it is sent as event
        // 685 with a from value of "0".
        String status = isOpen ? "1" : "2";
        EventReporter.getInstance().reportEvent(685,
                new MetricsDataModel.FromStatusData("0", status));
    }

    /**
     * Sends the reject-sign event only when the foreground activity is a BaseActivity that reports
     * itself valid; otherwise it logs and sends nothing.
     */
    private void reportTmsReject() {
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (!(activity instanceof BaseActivity)) {
            Logger.warnLog(TAG, "current activity is NOT instance of BaseActivity");
            return;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        if (!baseActivity.isValid()) {
            Logger.warnLog(TAG, "invalid baseActivity");
            return;
        }
        AgreementStateManager.getInstance().sendRejectSignEvent(baseActivity);
    }

    /**
     * Updates the switch LiveData only where notification push is not allowed; elsewhere this is a
     * no-op and the switch is refreshed later by update().
     */
    private void setNewsAdPersonalState(boolean isOpen) {
        Logger.infoLog(TAG, "setNewsAdPersonalState open: " + isOpen);
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.infoLog(TAG, "setNewsServiceSwitchState: no need do this");
            return;
        }
        restrictPersonalizedAd.setValue(isOpen);
    }

    private void showDialog(@Nullable BrowserDialog dialog) {
        if (dialog == null) {
            Logger.warnLog(TAG, "dialog is null, not show it");
            return;
        }
        Optional.ofNullable(mUiChangeViewModel).ifPresent(model -> model.showDialog(dialog));
    }

    /**
     * Needs a valid foreground BaseActivity to host the dialog; if there is none, it returns
     * without changing any switch state.
     */
    private void showPersonalizedAdDialog() {
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (!(activity instanceof BaseActivity)) {
            Logger.warnLog(TAG, "current activity is NOT instance of BaseActivity");
            return;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        if (!baseActivity.isValid()) {
            Logger.warnLog(TAG, "invalid baseActivity");
            return;
        }
        NewsFeedAgreementSignMgr.getInstance().showNewsServicePrivacyDialog(baseActivity,
                baseActivity.getString(R.string.user_agreement_dialog_disagree), null,
                signPersonalizedAdsComplete());
    }

    /**
     * Callback for the privacy dialog. A true result lifts the restriction: it clears the switch,
     * sends event 6007, clears the preference and enables the SDK flag. Any other result keeps the
     * restriction. In both branches update() runs last, so every row re-reads the stored state.
     */
    private Action1<Boolean> signPersonalizedAdsComplete() {
        return result -> {
            Logger.infoLog(TAG, "signNewsFeedAgreementComplete: " + result);
            if (result) {
                setNewsAdPersonalState(false);
                BrowserDispatcher.getInstance().send(6007, null);
                BrowserPreferenceManager.getInstance().setRestrictAdPersonalization(false);
                NewsFeedUiSDK.getNewsFeedUiSDK().disableAdPersonalizationFlag(true);
            } else {
                setNewsAdPersonalState(true);
                BrowserPreferenceManager.getInstance().setRestrictAdPersonalization(true);
                NewsFeedUiSDK.getNewsFeedUiSDK().disableAdPersonalizationFlag(false);
            }
            update();
        };
    }

    /**
     * Makes the local domestic ad-personalization flag match the consent SDK. A null status leaves
     * everything alone. Status 0 means personalized. The XOR is true only when the local and
     * server values differ; for example, local allowed with server status 1 gives true, so the
     * local flag is set to false. The status is reported only if that write succeeds.
     */
    private void updateDomesticAdPersonalizationByConsentSdk() {
        Integer status = ServiceManager.getInstance().get(ConsentService.class)
                .getNpaAccordingToServerConsent();
        if (status == null) {
            Logger.infoLog(TAG, "consent status is null, no need update.");
            return;
        }
        boolean isPersonalization = status.equals(0);
        Logger.infoLog(TAG, "consent sdk status isPersonalization: " + isPersonalization);
        if (PersonalizedAdManager.getInstance().isDomesticPersonalizationAllowed()
                ^ isPersonalization) {
            Logger.infoLog(TAG, "status is not equals, update local status by consent SDK. "
                    + "isPersonalization: " + isPersonalization);
            if (PersonalizedAdManager.getInstance().setDomesticAdPersonalization(isPersonalization)) {
                PersonalizedAdManager.getInstance().reportPersonalizationStatus();
            }
        }
    }

    private void updatePersonalizedContentDisabled() {
        boolean isRestricted = BrowserPreferenceManager.getInstance().isRestrictPersonalizedContent();
        restrictPersonalizedContent.setValue(isRestricted);
    }

    private void updatePersonalizedSearchSuggestion() {
        boolean isOpen = PersonalizedSearchPreference.getInstance().isPersonalizedSearchSuggestion();
        personalizedSearchSuggestion.setValue(isOpen);
    }

    /**
     * Refreshes the row visibility and then runs the consent-SDK sync, so each update() can
     * correct the domestic flag.
     */
    private void updatePersonalizedShow() {
        personalizedContentShow.setValue(isPersonalizedContentShow());
        personalizedAdShow.setValue(isPersonalizedAdShow());
        updateDomesticAdPersonalizationByConsentSdk();
    }

    /**
     * Runs only while the restrict-ads row is shown. The switch reads as restricted when the
     * preference says so, when the restrict option is disabled, or when the info flow is
     * configured not to show. For example, showInfoFlow false gives restricted true with the
     * switch disabled. The switch's enabled state follows showInfoFlow alone.
     */
    private void updateRestrictPersonalizedAd() {
        if (!isRestrictPersonalizedAdShow()) {
            return;
        }
        boolean showInfoFlow = BrowserPreferenceManager.getInstance().isAdPersonalizationRestrictEnabled();
        boolean isClosed = BrowserPreferenceManager.getInstance().isAdPersonalizationRestricted()
                || !showInfoFlow
                || !InfoFlowDisplayManager.getInstance().isShouldShowInfoFlowConfigure();
        // 限制海外Ads个性化的控制项的更新
        restrictPersonalizedAd.setValue(isClosed);
        restrictPersonalizedAdEnabled.setValue(showInfoFlow);
    }

    /**
     * Callback for childmode status change.
     *
     * @param isCurrentChildMode true means childmode is on, false means childmode is off
     */
    @Override
    public void onChildModeStatusChanged(boolean isCurrentChildMode) {
        // Child mode feeds every show flag, so all of them are recomputed, not just the one that
        // changed.
        restrictPersonalizedContentShow.setValue(isRestrictPersonalizedContentShow());
        restrictPersonalizedAdShow.setValue(isRestrictPersonalizedAdShow());
        personalizedContentShow.setValue(isPersonalizedContentShow());
        personalizedAdShow.setValue(isPersonalizedAdShow());
        personalizedSearchSuggestionShow.setValue(isPersonalizedSearchSuggestionShow());
        shortcutVisible.setValue(isShortcutTabVisible());
        tcfContentShow.setValue(isTcfContentAdShow());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ChildModeManager.getInstance().removeChildModeStatusListener(this);
    }

    /**
     * Description: Click listener callback
     *
     * @param key the item key
     */
    @Override
    public void onItemClicked(@Nullable String key) {
        // Null and empty keys are rejected before the switch, which would throw on a null String.
        if (key == null || StringUtils.isEmpty(key)) {
            Logger.errorLog(TAG, "onItemClicked, key is null");
            return;
        }
        // Known keys open their settings page or, for ads personalization, the CMP detail page;
        // any other key, such as the unused malicious-URL or user-agent constants, falls through
        // to default and does nothing.
        switch (key) {
            case PERSONALIZED_ADS:
                mUiChangeViewModel.startActivity(SettingPersonalizedAdsActivity.class);
                break;
            case PERSONALIZED_CONTENT:
                EventReporter.getInstance().reportEvent(689, null);
                mUiChangeViewModel.startActivity(SettingPersonalizedContentActivity.class);
                break;
            case LOCATION_AUTHORIZATION_MANAGEMENT:
                mUiChangeViewModel.startActivity(LocationAuthorizationManagementActivity.class);
                break;
            case COOKIES:
                mUiChangeViewModel.startActivity(BrowserCookiesActivity.class);
                break;
            case CONTENT_ACCESS_RESTRICT:
                mUiChangeViewModel.startActivity(ContentRestrictionsActivity.class);
                break;
            case SHORTCUT:
                mUiChangeViewModel.startActivity(SettingShortcutActivity.class);
                break;
            case ADS_PERSONALIZATION:
                TcfManager.getInstance().openCmpDetailPage();
                break;
            default:
                break;
        }
    }

    /**
     * Description: Switch listener callback
     *
     * @param view the View which has been clicked
     * @param key  the item key
     */
    @Override
    public void onToggleSwitch(View view, @Nullable String key) {
        // Only CompoundButton views carry a checked state; by the time this runs the state already
        // reflects the user's toggle.
        if (!(view instanceof CompoundButton) || TextUtils.isEmpty(key)) {
            return;
        }
        boolean isChecked = ((CompoundButton) view).isChecked();
        switch (key) {
            case RESTRICT_PERSONALIZED_CONTENT:
                onRestrictPersonalizedContentChanged(isChecked);
                break;
            case RESTRICT_AD_PERSONALIZED_CONTENT: // 海外版，限制或取消Ads个性化内容推送开关
                onRestrictAdPersonalizationChanged(isChecked);
                break;
            case PERSONALIZED_SEARCH_SUGGESTION:
                // 个性化搜索建议开关
                onPersonalizedSearchSugChanged(isChecked);
                break;
            default:
                break;
        }
    }

    /**
     * Updates the maximum width of summaries and titles from the screen width.
     *
     * @param width the screen width in dp
     */
    public void setSummaryOrTitleMaxWidth(int width) {
        // Converts the dp width to pixels and caps text at two-thirds of it minus the cs_16_dp
        // dimension; for example, 1080 px gives 720 px minus that dimension.
        int currentDpWidth = DensityUtil.dpToPx(width);
        if (mCurrentWidth != currentDpWidth) {
            mCurrentWidth = currentDpWidth;
            int maxWidth = (currentDpWidth * 2 / 3)
                    - ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_16_dp);
            summaryMaxWidth.setValue(maxWidth);
        }
    }

    /**
     * Refreshes the ad switch first, then the content and search switches from preferences, then
     * row visibility together with the consent-SDK sync; it is also called after the privacy
     * dialog result.
     */
    public void update() {
        updateRestrictPersonalizedAd();
        updatePersonalizedContentDisabled();
        updatePersonalizedSearchSuggestion();
        updatePersonalizedShow();
    }
}
