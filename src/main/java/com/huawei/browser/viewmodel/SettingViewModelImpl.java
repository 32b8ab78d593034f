/*
 * Backs the browser's main settings screen, exposing visibility flags and summaries as observable
 * values and turning item clicks into screen launches, dialogs or event flags. The constructor
 * fills a key-to-action map, computes the initial entry visibility and registers for the account
 * logout event, which onCleared removes again. update() recomputes the values that can change
 * while the screen is open, and the view calls it as well as the restore flow. Restoring defaults
 * runs a confirmation dialog, resets many stores in one pass, refreshes the screen, shows a result
 * toast or re-signs the promotion consent, and then restarts the browser.
 */
package com.huawei.browser.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import parentcontrol.ParentControlUtils;

import accountlogout.AccountLogoutDialog;

import com.huawei.browser.AboutActivity;
import com.huawei.browser.AdvancedSettingsActivity;
import com.huawei.browser.ApplicationCenterActivity;
import com.huawei.browser.BrowserStyleSettingActivity;
import com.huawei.browser.BrowsingSettingActivity;
import com.huawei.browser.ClearHistoryDataActivity;
import com.huawei.browser.FontSettingActivity;
import com.huawei.browser.HomePageSettingsActivity;
import com.huawei.browser.NotificationPushActivity;
import com.huawei.browser.PasswordManagerActivity;
import com.huawei.browser.R;
import com.huawei.browser.SyncDataSettingActivity;
import com.huawei.browser.ToolbarStyleSettingActivity;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.agreement.promotion.PromotionConsentHelper;
import com.huawei.browser.applicationcenter.ApplicationListManager;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.cache.MiscellaneousInfoCache;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.AboutInfo;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.download.DownloadSettingsActivity;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.external.push.PushInitHelper;
import com.huawei.browser.external.push.PushManager;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.BrowserStyleMenuDelegate;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.ntp.InfoFlowInitHelper;
import com.huawei.browser.parentcontrol.ParentControlManager;
import com.huawei.browser.preference.AdaptiveLayoutPreferenceDelegate;
import com.huawei.browser.preference.BaiduBoxPreferenceManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.HomePageSetting;
import com.huawei.browser.preference.PersonalizedSearchPreference;
import com.huawei.browser.preference.ThirdPartyHomePageUrlManager;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.servicesetting.AppServiceSettingActivity;
import com.huawei.browser.setting.SiteSettingActivity;
import com.huawei.browser.setting.SwitchLangListManager;
import com.huawei.browser.CustomActivityUtils;
import com.huawei.browser.sync.CloudSyncUtils;
import com.huawei.browser.ui.SearchEngineActivity;
import com.huawei.browser.upgrade.UpgradeAppMarketManager;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.BrowserRestartManager;
import com.huawei.browser.utils.SafeBrowseSettingsUtils;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.UserAgentManager;
import com.huawei.browser.utils.CookieSettingUtil;
import com.huawei.browser.utils.AccountModeUtil;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.voiceread.VoiceReaderSdk;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.SettingSystemManager;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.Optional;

public class SettingViewModelImpl extends SettingViewModel {
    /**
     * Log tag used by every Logger call in this class.
     */
    private static final String TAG = "SettingViewModel";
    /**
     * PARTS and MULTIPLE_3 together give the 2/3 fraction of the screen width used for the summary
     * text width.
     */
    private static final int PARTS = 3;
    private static final int MULTIPLE_3 = 2;

    /**
     * constructor of SettingViewModelImpl.
     *
     * @param application application
     * @param uiChangeViewModel UiChangeViewModel
     */
    public SettingViewModelImpl(@NonNull Application application,
            UiChangeViewModel uiChangeViewModel) {
        // The order below matters: the action map is filled first, and updateApplicationCenter
        // must run before getApplicationList because the latter reads the visibility value the
        // former sets.
        super(application, uiChangeViewModel);
        initItemClickActionMap();
        initBrowserPrivacy();
        initCloudSyncVisibility();
        updateApplicationCenter();
        getApplicationList();
        registerAccountLogoutEvent();
        // The account status is read last, after the logout handler is registered.
        initAccountStatus();
    }

    private void initAccountStatus() {
        // True only when notification push is allowed in this region, an account is logged in and
        // it is not a child account; any one failing hides the logged-in state.
        isAccountLogin.setValue(ServiceLocationManager.getInstance().isNotificationPushAllowed()
                && HwAccountManager.getInstance().hasHwAccountLogin() && !ChildModeManager
                .getInstance().isChildAccount());
    }

    private void registerAccountLogoutEvent() {
        // The handler is kept in a field so that unregisterAccountLogoutEvent can pass the same
        // instance to unregister.
        accountLogoutHandler = this::handleAccountLogoutHandler;
        BrowserDispatcher.getInstance()
                .register(408, this.accountLogoutHandler);
    }

    private void handleAccountLogoutHandler(int eventType, @Nullable Object object) {
        // The dispatcher may pass other event types to this handler, so anything other than the
        // logout event is ignored.
        if (eventType != 408) {
            return;
        }
        // represent in main thread
        ThreadUtils.postOnUiThread(() -> isAccountLogin.setValue(false));
    }

    private void unregisterAccountLogoutEvent() {
        // A null handler means it was never registered or is already removed, so repeated calls do
        // nothing.
        if (accountLogoutHandler == null) {
            return;
        }
        BrowserDispatcher.getInstance()
                .unregister(408, this.accountLogoutHandler);
        // Clearing the field makes a second call a no-op rather than a second unregister.
        accountLogoutHandler = null;
    }

    private void initBrowserPrivacy() {
        AboutInfo aboutInfo = MiscellaneousInfoCache.getInstance().getAboutInfo();
        // Outside the push-allowed region, or with no cached about info, none of the privacy flags
        // are set and they keep their defaults.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed() && aboutInfo != null) {
            // The third-party SDK privacy entry is additionally hidden for cross-package builds,
            // even when the about info asks to display it.
            showThirdSdkPrivacy
                    .setValue(aboutInfo.isThirdSdkPrivacyDisplay() && !ProductDataUtils
                            .isCrossPackage(getApplication()));
            showThirdSharePrivacy.setValue(aboutInfo.isThirdSharePrivacyDisplay());
            showPrivacyStatementSummary.setValue(aboutInfo.isInfoListDisplay());
            showDynamicInfoList.setValue(isShowDynamicInfoListEntrance(aboutInfo));
        }
    }

    private void initCloudSyncVisibility() {
        // The check runs on the network IO executor, so the result is published with postValue
        // instead of setValue.
        Runnable runnable = () -> {
            if (CloudSyncUtils.isCloudSyncSupported() && CloudSyncUtils.isSyncFeatureEnabled()) {
                // Only true is ever posted here, so an unsupported or disabled sync leaves the
                // entry at its default.
                showCloudSync.postValue(true);
            }
        };
        AppExecutors.getInstance().getNetworkIo().submit(runnable);
    }

    private void initItemClickActionMap() {
        // Each key is the preference key the view passes to onItemClicked; adding a settings row
        // needs a matching entry here or its click only logs an error.
        itemClickActionMap.put("search_engine", this::onSearchEngineClicked);
        itemClickActionMap.put("website_password", this::onWebsitePasswordClicked);
        itemClickActionMap.put("notification_push", this::onNotificationPushClicked);
        itemClickActionMap.put("appearance_setting", this::onAppearanceSettingClicked);
        itemClickActionMap.put("browsing_setting", this::onBrowsingSettingClicked);
        itemClickActionMap.put("about", this::onAboutClicked);
        itemClickActionMap.put("advanced_settings", this::onAdvancedSettingsClicked);
        itemClickActionMap.put("q_and_s", this::onFeedBackClicked);
        itemClickActionMap.put("help_and_service", this::onHelpServiceClicked);
        itemClickActionMap.put("homepage_setting", this::onHomepageSettingClicked);
        itemClickActionMap.put("check_update", this::onCheckUpdateClicked);
        itemClickActionMap.put("restore_default_setting", this::onRestoreDefaultSettingClicked);
        itemClickActionMap.put("site_setting", this::onSiteSettingClicked);
        itemClickActionMap.put("clean_history", this::onCleanHistoryClicked);
        itemClickActionMap.put("disable_service", this::onDisableServiceClicked);
        itemClickActionMap.put("setting_download", this::onDownloadSettingClick);
        itemClickActionMap.put("app_service_setting", this::onAppServiceSettingClicked);
        itemClickActionMap.put("toolbar_style_setting", this::onToolBarStyleSettingClicked);
        itemClickActionMap.put("font_setting", this::onFontSettingClick);
        itemClickActionMap.put("sync_setting", this::onSyncSettingClick);
        itemClickActionMap.put("application_center", this::onApplicationCenterClick);
        itemClickActionMap.put("third_sdk_layout", this::thirdSdkClick);
        itemClickActionMap.put("third_share_layout", this::thirdShareClick);
        itemClickActionMap.put("privacy_statement_summary_layout", this::privacyStatementSummaryClick);
        itemClickActionMap.put("dynamic_info_list_layout", this::dynamicInfoListClick);
        itemClickActionMap.put("parent_control_setting", this::youthModeClick);
        itemClickActionMap.put("safe_browsing", this::safeBrowsingClick);
    }

    @Override
    public void update() {
        // Recomputes the values that can change while the screen is open; the restore dialog calls
        // it right after resetting settings so the screen shows the defaults.
        updateSearchEngine();
        updateCheckUpgrade();
        updateHomePage();
        updateDisableService();
        updateAppearanceSetting();
        updateToolbarStyleSetting();
        updateParentControl();
    }

    @Override
    public void onItemClicked(@Nullable String key) {
        // An unknown key logs an error and does nothing.
        Action0 action0 = itemClickActionMap.get(key);
        if (action0 == null) {
            Logger.error(TAG, "onItemClicked action is null, key:" + key);
            return;
        }
        action0.call();
    }

    @Override
    public void onToggleSwitch(View view, @Nullable String key) {
    }

    /**
     * The available width(summaryMaxWidth) is calculated according to the screen width.
     *
     * @param screenWidth The current total width(dp) of the screen
     */
    @Override
    public void setAccountAndPwdDescViewMaxWidth(int screenWidth) {
        // The width is converted to pixels before comparing, so the stored width is in pixels, not
        // dp.
        int currentScreenWidth = DensityUtil.dpToPx(screenWidth);
        // Skipping an unchanged width avoids pushing the same summary width again on repeated
        // layout passes.
        if (mCurrenScreenWidth != currentScreenWidth) {
            mCurrenScreenWidth = currentScreenWidth;
            // Multiplying before dividing keeps integer precision; for example 1080 px gives 1080
            // * 2 / 3 = 720, and with a cs_16_dp size of 48 px the summary gets 672 px.
            summaryMaxWidth.setValue(currentScreenWidth * MULTIPLE_3 / PARTS
                    - ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_16_dp));
        }
    }

    @Override
    protected void onCleared() {
        // Unregistering here removes the dispatcher's reference to this view model's handler once
        // the view model is cleared.
        super.onCleared();
        unregisterAccountLogoutEvent();
    }

    private void resetWebSiteGlobalSetting() {
        // Each of these global permission keys is cleared one by one before the global permissions
        // and per-site settings are reset as a whole.
        String[] webSitePreference = {
            "website_global_permission_location",
            "website_global_permission_mic",
            "website_global_permission_camera",
            "website_global_permission_eme",
            "website_global_permission_midi",
            "website_global_permission_personalization"
        };
        for (String key : webSitePreference) {
            BrowserPreferenceManager.getInstance().clearPermission(key);
        }
        BrowserPreferenceManager.getInstance().resetGlobalPermissions();
        BrowserPreferenceManager.getInstance().clearSiteSettings();
    }

    private void showTips() {
        // The first three branches only show the success toast; the promotion consent is re-signed
        // only outside the push-allowed region, with push available, and with promotion signed or
        // child mode on.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            ToastUtils.toastShortMsg(getApplication(), R.string.restored_default_setting);
        } else if (!PushInitHelper.isPushAvailable(AppContextHolder.getAppContext())) {
            ToastUtils.toastShortMsg(getApplication(), R.string.restored_default_setting);
        } else if (!BrowserPreferenceManager.getInstance().isPromotionSigned() && !ChildModeManager
                .getInstance()
                .isChildMode()) {
            ToastUtils.toastShortMsg(getApplication(), R.string.restored_default_setting);
        } else {
            resetPromotionState();
        }
    }

    private void resetPromotionState() {
        // Without a network the consent cannot be signed, so the failure toast and failure metric
        // are issued at once.
        if (!NetworkUtils.isNetWorkConnected(AppContextHolder.getAppContext())) {
            changePromotionFailed();
            return;
        }
        PromotionConsentHelper.signConsentAsync(false, false)
                .thenAcceptAsync(result -> {
                    // A null result or a null inner result is treated the same as a rejected
                    // signing.
                    if (result == null || result.getResult() == null) {
                        Logger.warn(TAG, "consent sign failed");
                        changePromotionFailed();
                    } else {
                        if (result.getResult()) {
                            Logger.info(TAG, "promotion set successfully to: false");
                            // Local promotion state is changed only after the server accepted the
                            // consent as false, so a failed call leaves the old local state.
                            PromotionConsentHelper.saveEnableState(false);
                            BrowserPreferenceManager.getInstance().resetPromotionPreference();
                            EventReporter.getInstance().reportEvent(551,
                                    new MetricsDataModel.OperationStatusData("2", "0"));
                            ToastUtils.toastShortMsg(getApplication(), R.string.restored_default_setting);
                        } else {
                            Logger.warn(TAG, "consent sign failed");
                            changePromotionFailed();
                        }
                    }
                });
    }

    private void changePromotionFailed() {
        // The toast is run through runOnUiThread because this method is also reached from the
        // async consent callback.
        Runnable runnable = () -> ToastUtils.toastShortMsg(getApplication(),
                getApplication().getString(R.string.settings_restore_fail_toast));
        ThreadUtils.runOnUiThread(runnable);
        // The failure metric uses the same event as the success path with the status "1" instead
        // of "0".
        EventReporter.getInstance()
                .reportEvent(551, new MetricsDataModel.OperationStatusData("2", "1"));
    }

    private void updateSearchEngine() {
        SearchEngine currentSearchEngine = SearchEngineManager.getCurrentSearchEngine();
        // With no current engine the summary keeps its previous value.
        if (currentSearchEngine != null) {
            this.currentSearchEngine.setValue(currentSearchEngine.getName());
        }
    }

    private void updateCheckUpgrade() {
        // The red badge on the update entry needs both upgrade support and pending update info.
        showRedIcon.setValue(UpgradeAppMarketManager.getInstance().isUpgradeSupported()
                && UpgradeAppMarketManager.getInstance().hasUpdateInfo());
    }

    private void updateHomePage() {
        hideHomePageSetting.setValue(!needShowHomePageSetting());
    }

    private void updateDisableService() {
        disableServiceVisible
                .setValue(ServiceLocationManager.getInstance().isNotificationPushAllowed()
                        && !ChildModeManager.getInstance().isChildMode());
    }

    private boolean needShowHomePageSetting() {
        // Without a configured third-party home page URL the entry is hidden, whatever the other
        // conditions say.
        if (!ThirdPartyHomePageUrlManager.getInstance().isHomePageUrlConfigured()) {
            return false;
        }
        boolean isCustomHomePageSet = BrowserPreferenceManager.getInstance().isCustomHomePageSet();
        boolean isCarrierHomePageReady =
                ThirdPartyHomePageUrlManager.getInstance().isCarrierHomePageReady(getApplication());
        boolean isInfoFlowLangSwitchAvailable = SwitchLangListManager.getInstance().isInfoFlowLangSwitchAvailable();
        boolean isNativeHomeModeEnabled = HomePageUtils.isNativeHomeModeEnabled();
        // Otherwise any single one of these five conditions is enough to show the home page
        // setting entry.
        return canShowAutoPlaySetting()
                || isCustomHomePageSet
                || isInfoFlowLangSwitchAvailable
                || isCarrierHomePageReady
                || isNativeHomeModeEnabled;
    }

    private void updateAppearanceSetting() {
        // The appearance entry is hidden exactly when native home mode is enabled.
        hideAppearanceSetting.setValue(HomePageUtils.isNativeHomeModeEnabled());
    }

    private void updateToolbarStyleSetting() {
        int homepageForceStyle = ClientDiversionUiConfigCache.getInstance().getHomepageForceStyle();
        // Visible only when the home page feature is enabled, native home mode is on and the
        // config forces no style (0); the LiveData stores the inverse as a hide flag.
        boolean isToolbarStyleSettingVisible =
                HomePageUtils.isHomePageFeatureEnabled(getApplication()) && HomePageUtils
                        .isNativeHomeMode() && (homepageForceStyle == 0);
        Logger.info(TAG, "isToolbarStyleSettingVisible: " + isToolbarStyleSettingVisible);
        hideToolbarStyleSetting.setValue(!isToolbarStyleSettingVisible);
    }

    private void updateParentControl() {
        // Refreshed on every update() so a change in parent control availability shows when the
        // screen is resumed.
        parentControlVisible.setValue(ParentControlUtils.isParentControlAvailable());
    }

    /**
     * Whether the infoFlow auto play setting entry can be shown; outside the notification push region it is
     * also hidden while casting the screen.
     *
     * @return Whether infoFlow setting entry is supported.
     */
    public boolean canShowAutoPlaySetting() {
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            return InfoFlowDisplayManager.getInstance().isShouldShowInfoFlowConfigure();
        } else {
            return InfoFlowDisplayManager.getInstance().isShouldShowInfoFlowConfigure()
                    && !CastScreenUtil.isCastScreen();
        }
    }

    private boolean isShowApplicationCenter() {
        // Cross-package builds never show the application center, before any cached config is
        // read.
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            Logger.info(TAG, "isCrossPackage, not support application center");
            return false;
        }
        boolean isShowAppCenter = BrowserSelfCfgCache.getInstance().isApplicationCenterEnabled();
        Logger.info(TAG, "isShowApplicationCenter: " + isShowAppCenter);

        // All of these must hold: enabled in config, no youth mode, no trial mode, no child mode,
        // push allowed in this region and a configured URL that is a web page URL.
        return isShowAppCenter && !AccountModeUtil.isYouthModeActive()
                && !ServiceModeManager.getInstance().isTrialMode()
                && !ChildModeManager.getInstance().isChildMode()
                && ServiceLocationManager.getInstance().isNotificationPushAllowed()
                && UrlUtils.isWebPageUrl(BrowserSelfCfgCache.getInstance().getApplicationCenterH5Url());
    }

    private boolean isShowDynamicInfoListEntrance(@Nullable AboutInfo aboutInfo) {
        // Without about info there is nothing to link to, so the entrance is hidden.
        if (aboutInfo == null) {
            return false;
        }
        String dynamicInfoListUrl = aboutInfo.getDynamicInfoListUrl();
        // The empty check runs before isNetworkUrl, and an http or https URL is still hidden in
        // trial mode.
        return !TextUtils.isEmpty(dynamicInfoListUrl) && URLUtil.isNetworkUrl(dynamicInfoListUrl)
                && !ServiceModeManager.getInstance().isTrialMode();
    }

    private void onAdvancedSettingsClicked() {
        // Each click reports its own event id before the screen is started.
        EventReporter
                .getInstance()
                .reportEvent(141, null);
        mUiChangeViewModel.startActivity(AdvancedSettingsActivity.class);
    }

    private void onAboutClicked() {
        EventReporter
                .getInstance()
                .reportEvent(144, null);
        mUiChangeViewModel.startActivity(AboutActivity.class);
    }

    private void onSearchEngineClicked() {
        EventReporter
                .getInstance()
                .reportEvent(137, null);
        mUiChangeViewModel.startActivity(SearchEngineActivity.class);
    }

    private void onWebsitePasswordClicked() {
        // Two events are reported for one click, the typed password event first and the plain
        // click event second.
        EventReporter
                .getInstance()
                .reportEvent(423,
                        new MetricsDataModel.TypeData("0"));
        EventReporter
                .getInstance()
                .reportEvent(140, null);
        mUiChangeViewModel.startActivity(PasswordManagerActivity.class);
    }

    private void onNotificationPushClicked() {
        mUiChangeViewModel.startActivity(NotificationPushActivity.class);
    }

    private void onAppearanceSettingClicked() {
        mUiChangeViewModel.startActivity(BrowserStyleSettingActivity.class);
    }

    private void onBrowsingSettingClicked() {
        mUiChangeViewModel.startActivity(BrowsingSettingActivity.class);
    }

    private void onFeedBackClicked() {
        onFeedBackIssueClick();
    }

    private void onHelpServiceClicked() {
        onHelpServiceIssueClick();
    }

    private void onHomepageSettingClicked() {
        mUiChangeViewModel.startActivity(HomePageSettingsActivity.class);
    }

    private void onRestoreDefaultSettingClicked() {
        showResetDialog();
    }

    private void privacyStatementSummaryClick() {
        // Privacy statement summary, dynamic info list, third-party share and third-party SDK
        // entries all open the same custom activity, told apart only by the type number passed.
        startCustomActivity(12);
    }

    private void dynamicInfoListClick() {
        startCustomActivity(16);
    }

    private void thirdShareClick() {
        startCustomActivity(9);
    }

    private void thirdSdkClick() {
        startCustomActivity(10);
    }

    private void youthModeClick() {
        // The parent control entry hands the UI change view model to ParentControlManager instead
        // of starting a screen here.
        ParentControlManager.showParentControl(mUiChangeViewModel);
    }

    private void safeBrowsingClick() {
        Logger.info(TAG, "safeBrowsingClick");
        // The current activity is cast to BaseActivity before entering the safe browse screen with
        // mode 1 and no extra data.
        SafeBrowseSettingsUtils.enterSafeBrowseActivity(ClassCastUtils.cast(
                BrowserActivityManager.getInstance().getCurrentActivity(), BaseActivity.class),
                1, null);
        // The scene metric is reported after the safe browse screen has been requested.
        EventReporter.getInstance().reportEvent(736,
                new MetricsDataModel.SceneData("0"));
    }

    private void startCustomActivity(int type) {
        // Uses the application context, not an activity, to start the custom screen.
        CustomActivityUtils.start(getApplication(), type);
    }

    private void onCleanHistoryClicked() {
        // The clear history screen is started after its click event is reported.
        EventReporter.getInstance().reportEvent(142, null);
        mUiChangeViewModel.startActivity(ClearHistoryDataActivity.class);
    }

    private void onSiteSettingClicked() {
        // The site setting click is reported with type "0" before the screen opens.
        EventReporter.getInstance().reportEvent(432,
                new MetricsDataModel.TypeReportData("0"));
        mUiChangeViewModel.startActivity(SiteSettingActivity.class);
    }

    private void onCheckUpdateClicked() {
        // The click event is reported after the check, even when the check returned early.
        onCheckUpdateClick();
        EventReporter.getInstance().reportEvent(717, null);
    }

    private void onCheckUpdateClick() {
        // Until the update SDK has returned, a click only logs and does not start a check.
        if (!UpgradeAppMarketManager.getInstance().isReturned()) {
            Logger.info(TAG, "Update SDK has not returned");
            return;
        }

        // While data cleaning is required the check is skipped as well.
        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.info(TAG, "onCheckUpdateClick it is now in the OfflineMode");
            return;
        }
        UpgradeAppMarketManager.getInstance().checkAppUpgrade(false);
        Logger.info(
                TAG,
                "checkAppUpgrade over,UpgradeAppMarketManager.hasUpdateInfo() is"
                        + UpgradeAppMarketManager.getInstance()
                        .hasUpdateInfo());
        // Refreshes the red badge from the update info that is available right after the check
        // call.
        updateCheckUpgrade();
    }

    private void onDisableServiceClicked() {
        EventReporter.getInstance()
                .reportEvent(560,
                        new MetricsDataModel.SceneTextData("1"));
        // The view observes this flag to show the disable service flow; nothing else happens here.
        disableService.setValue(true);
    }

    private void onDownloadSettingClick() {
        mUiChangeViewModel.startActivity(DownloadSettingsActivity.class);
    }

    private void onAppServiceSettingClicked() {
        // The intent carries the current app service mode and a from value of 1 to the app service
        // setting screen.
        Intent intent = new SafeIntent(new Intent());
        intent.putExtra("com.huawei.browser.appservice.setting.mode",
                BrowserPreferenceManager.getInstance().getAppServiceMode());
        intent.putExtra("com.huawei.browser.appservice.setting.from", 1);
        mUiChangeViewModel.startActivity(AppServiceSettingActivity.class, intent);
    }

    private void onToolBarStyleSettingClicked() {
        mUiChangeViewModel.startActivity(ToolbarStyleSettingActivity.class);
    }

    private void onFontSettingClick() {
        EventReporter.getInstance()
                .reportEvent(138, null);
        mUiChangeViewModel.startActivity(FontSettingActivity.class);
    }

    private void onSyncSettingClick() {
        Logger.info(TAG, "onSyncSettingClick");
        // Without a logged-in account the intent built by CloudSyncUtils is started instead of the
        // in-app sync data screen.
        if (!HwAccountManager.getInstance().hasHwAccountLogin()) {
            Intent syncSettingIntent = CloudSyncUtils.createSyncSettingIntent();
            mUiChangeViewModel.startActivity(syncSettingIntent);
            return;
        }
        mUiChangeViewModel.startActivity(SyncDataSettingActivity.class);
    }

    private void onApplicationCenterClick() {
        // fill the package name placeholder of the configured url
        String applicationCenterUrl =
                Optional.ofNullable(BrowserSelfCfgCache.getInstance().getApplicationCenterH5Url())
                        .map(url -> url.replace("%PackageName%", "com.hicloud.browser"))
                        .orElse("");
        // An invalid URL logs an error and starts nothing, and no click event is reported.
        if (!UrlUtils.isWebPageUrl(applicationCenterUrl)) {
            Logger.error(TAG, "applicationCenter url is invalid");
            return;
        }
        Intent intent = new SafeIntent(new Intent());
        intent.putExtra("application_center_url", applicationCenterUrl);
        mUiChangeViewModel.startActivity(ApplicationCenterActivity.class, intent);
        // The click event is reported only after the application center has been started.
        EventReporter.getInstance().reportEvent(708, null);
    }

    private void getApplicationList() {
        // The list is fetched only when the entry is visible, which relies on
        // updateApplicationCenter having run first.
        if (!SafeUnbox.unbox(applicationCenterVisible.getValue())) {
            Logger.info(TAG, "applicationCenterVisible is false");
            return;
        }

        // The list update runs on the network IO executor, off the calling thread.
        AppExecutors.getInstance().getNetworkIo().submit(() -> {
            ApplicationListManager.getInstance().updateApplicationList();

        });
    }

    private void updateApplicationCenter() {
        applicationCenterVisible.setValue(isShowApplicationCenter());
    }

    private void onFeedBackIssueClick() {
        EventReporter.getInstance()
                .reportEvent(143, null);
        // Feedback is signalled with postValue and help service with setValue; the view reacts to
        // each flag.
        gotoFeedback.postValue(true);
    }

    private void onHelpServiceIssueClick() {
        Logger.info(TAG, "enter onHelpServiceIssueClick");
        gotoHelpService.setValue(true);
    }

    @Override
    public void onAccountLogoutClick() {
        // The logout dialog needs a BaseActivity to show in, so any other or missing current
        // activity only logs an error.
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (!(activity instanceof BaseActivity)) {
            Logger.error(TAG, "activity not instance BaseActivity");
            return;
        }
        AccountLogoutDialog dialog = new AccountLogoutDialog();
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.info(TAG, "click account logout");
                // not allow silent login
                SettingSystemManager.getInstance()
                        .setForbidSilentLoginStatus(1);
                HwAccountManager.getInstance()
                        .clearAccountData(BrowserPreferenceManager.getInstance().getSharedPreferences());
                return super.call();
            }
        });
        dialog.customShow((BaseActivity) activity);
    }

    private void showResetDialog() {
        EventReporter.getInstance()
                .reportEvent(145, null);
        // The dialog texts come from the application context rather than an activity.
        BrowserDialog dialog = new BrowserDialog(false);
        Context mContext = AppContextHolder.getAppContext();
        dialog.setMessage(mContext.getString(R.string.restore_default_settings))
                .setPositive(mContext.getString(R.string.restore))
                .setNegative(mContext.getString(R.string.location_dialog_cancel))
                .setCancelable(true);

        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // restoreSetting must run before update so the refreshed screen values read the
                // reset defaults; showTips then reports the outcome.
                restoreSetting();
                update();
                showTips();
                Runnable restartAction = SettingViewModelImpl::restartBrowser;
                // The restart is posted 500 ms later on the UI thread, so this callback returns
                // and the toast is queued before the browser restarts.
                ThreadUtils.postOnUiThreadDelayed(restartAction, 500L);
                return super.call();
            }
        });
        mUiChangeViewModel.showDialog(dialog);
    }

    private void restoreSetting() {
        Logger.info(TAG, "Configuration change : restore settings");
        SearchEngineManager.clearUserChooseEngine();
        FontSettingViewModel.setDefaultFontSize();
        SavePasswordViewModel.setDefaultPasswordMode();
        ClearHistoryDataActivity.clearHistoryPreferences();
        resetRotationType.setValue(true);
        // The push-allowed flag is read before any reset so the value written back further down is
        // the one from before the restore.
        boolean isAllowNewFeedAndAppCenter = ServiceLocationManager.getInstance().isNotificationPushAllowed();
        UserAgentManager.restoreUa();
        HomePageSetting.INSTANCE.restoreDefaultSet();
        // A local broadcast tells in-process receivers to show the government navigation name
        // again.
        Intent intent = new Intent("action_home_page_gov_nav");
        intent.putExtra("show_gov_nav_name", true);
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
        BrowserPreferenceManager browserPreferenceManager = BrowserPreferenceManager.getInstance();
        browserPreferenceManager.resetSearchConfig();
        browserPreferenceManager.resetAdFilterEnabled();
        browserPreferenceManager.resetNotificationSetting();
        browserPreferenceManager.resetHistorySetting();
        browserPreferenceManager.resetBookmarkSetting();
        browserPreferenceManager.resetDownloadSetting();
        // The float ball is reset only where safe browsing is supported.
        if (SafeBrowseSettingsUtils.isSafeBrowseSupported()) {
            browserPreferenceManager.resetFloatBall();
        }
        // News feed, video auto play and push are switched on again only in the push-allowed
        // region.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            browserPreferenceManager.setNewsFeedEnabled(true);
            browserPreferenceManager.setVideoAutoPlay(true);
            browserPreferenceManager.setPushEnabled(true);
        }
        browserPreferenceManager.setShowAppCenter(false);
        CookieSettingUtil.resetCookieSettings();
        browserPreferenceManager.setTabCloseMode(true);
        browserPreferenceManager.resetReadMode();
        browserPreferenceManager.resetGeneralSetting();
        browserPreferenceManager.resetMiscSetting();
        PersonalizedSearchPreference.getInstance().clearPersonalizedSearchSetting();
        // Writes back the flag captured at the start, then applies the news feed settings that
        // depend on it.
        browserPreferenceManager.setNotificationPushAllowed(isAllowNewFeedAndAppCenter);
        InfoFlowInitHelper.applyNewsFeedSettings();
        // News push is enabled again only when the captured flag allowed it.
        if (isAllowNewFeedAndAppCenter) {
            PushManager.enableNewsPush(true);
        }
        browserPreferenceManager.resetMultiWindow();
        NewsFeedUiSDK.getNewsFeedUiSDK().setVideoPlayMode(0);
        BrowserStyleMenuDelegate.restoreDefaultBrowserStyle();
        // clear the website global permissions
        resetWebSiteGlobalSetting();
        CloseTabsAutoViewModel.setDefaultCloseTabsMode();
        browserPreferenceManager.resetLockScreen();
        // The dispatcher events sent here let other parts of the browser react to the restore.
        BrowserDispatcher.getInstance().send(28, true);
        browserPreferenceManager.resetPersonalSettings();
        PushManager.restoreDefaultSettings();
        PromotionConsentHelper.restoreDefaultSetting();
        // reset to original state after restore defaults
        BrowserDispatcher.getInstance().send(365, null);
        // clear custom resources in custom home page
        CustomHomePageViewModel.resetCustomHomePageSetting();
        // reset flow recommend
        BrowserPreferenceManager.getInstance().resetRecommendSetting();
        BrowserPreferenceManager.getInstance().setSearchSuggestion(true);
        BrowserPreferenceManager.getInstance().resetSmartHome();
        browserPreferenceManager.resetLocationSetting();
        DownloadUtils.setMobileDownloadMode(0);
        BrowserPreferenceManager.getInstance().setNewsFeedPage("newsfeedPage");
        AdaptiveLayoutPreferenceDelegate.getInstance().resetAdaptiveLayout();
        BaiduBoxPreferenceManager.getInstance().enablePersonalSwitch();
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        // The voice reader float ball can only be hidden with a current activity, but its
        // parameters are reset either way.
        if (activity != null) {
            VoiceReaderSdk.getInstance().hideVoiceReadFloatBall(activity);
        }
        VoiceReaderSdk.getInstance().resetFloatBallParam();
        // Location permissions granted to the daily news and local channel features are cleared
        // last.
        NewsFeedUiSDK.getNewsFeedUiSDK().clearDailyNewsLocationPermission();
        NewsFeedUiSDK.getNewsFeedUiSDK().clearLocalChannelGeoPermission();
    }

    private static void restartBrowser() {
        // Static so the delayed runnable only references the class and not this view model
        // instance.
        BrowserRestartManager.getInstance().restartWithDefaultDelay();
    }
}
