/*
 * Builds a snapshot of the user's browser and app settings and sends it as one metrics event.
 * reportUserSettings creates a UserSettingModel and fills each field from preference managers,
 * caches and other singletons. Most booleans become 1 or 0 through toStatus before the model is
 * passed to EventReporter. The private helpers translate stored values into reporting codes:
 * orientation, user agent, font size buckets, geolocation permission state and ad consent flags.
 * Several fields are set only under conditions and otherwise keep the model's defaults.
 */
package com.huawei.browser.utils;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.BrowserStyleMenuDelegate;
import com.huawei.browser.agreement.AdConsentStore;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.cache.WebsiteConfigCache;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.configserver.model.UserSettingModel;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.defaultpage.DefaultPage;
import com.huawei.browser.defaultpage.DefaultPageManager;
import com.huawei.browser.defaultpage.PageSelection;
import com.huawei.browser.log.Logger;
import com.huawei.browser.mdm.MdmUrlListManager;
import com.huawei.browser.preference.BaiduBoxPreferenceManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.QueryAnalysisPreferences;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.setting.PersonalizedAdManager;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.setting.SwitchLangListManager;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.viewmodel.RotationSettingViewModel;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * User Setting reporter.
 *
 */
public class UserSettingReporter {
    private static final String TAG = "UserSettingReportUtils";
    /**
     * Status: not available.
     */
    private static final int STATUS_UNSET = -1;

    /**
     * Browser UA setting selection status: default.
     */
    private static final int STATUS_DEFAULT = 1;

    /**
     * Browser UA setting selection status: secondary.
     */
    private static final int STATUS_SECONDARY = 2;

    /**
     * Browser UA setting selection status: tertiary.
     */
    private static final int STATUS_TERTIARY = 3;

    /**
     * Setting status: disabled.
     */
    private static final int STATUS_DISABLED = 0;

    /**
     * Setting status: enabled.
     */
    private static final int STATUS_ENABLED = 1;

    /**
     * Setting status: none.
     */
    private static final int STATUS_NONE = 0;

    /**
     * Setting status: granted.
     */
    private static final int STATUS_GRANTED = 1;

    /**
     * Setting status: partial.
     */
    private static final int STATUS_PARTIAL = 2;

    /**
     * Maps orientation mode 1 to 1 and mode 6 to 2; every other mode, including unknown ones,
     * reports 0.
     */
    private static int mapScreenOrientation(int screenOrientation) {
        switch (screenOrientation) {
            case 1:
                return 1;
            case 6:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Shared boolean conversion used across the report: true gives STATUS_ENABLED (1), false gives
     * STATUS_DISABLED (0).
     */
    private static int toStatus(boolean enabled) {
        return enabled ? STATUS_ENABLED : STATUS_DISABLED;
    }

    /**
     * Both ad filter helpers report a plain 1 or 0 from their preference.
     */
    private static int getAdFilterTipsStatus() {
        return BrowserPreferenceManager.getInstance().isAdFilterTipsShown()
                ? STATUS_ENABLED : STATUS_DISABLED;
    }

    private static int getSmartAdFilterStatus() {
        return BrowserPreferenceManager.getInstance().isAdSmartFilterEnabled()
                ? STATUS_ENABLED : STATUS_DISABLED;
    }

    /**
     * Returned as a string rather than an int: "0" in trial mode, otherwise "1".
     */
    private static String getAppServiceSettingStatus() {
        return ServiceModeManager.getInstance().isTrialMode() ? "0" : "1";
    }

    /**
     * Returns an empty string when no default page exists; otherwise it returns the Gson JSON of a
     * PageSelection built from that page's name and channel id.
     */
    @Nullable
    private static String getDefaultChannelConfig() {
        DefaultPage newestDefaultPage = DefaultPageManager.getInstance().getNewestDefaultPage();
        if (newestDefaultPage == null) {
            return "";
        }
        PageSelection pageSelection =
                new PageSelection(newestDefaultPage.getPageName(), newestDefaultPage.getChannelId());
        return GsonUtils.instance().toJson(pageSelection);
    }

    /**
     * Translates the stored UA option: -1 and 1 report 0, 2 reports 3, 4 reports 2, and any other
     * value, such as 3, reports STATUS_DEFAULT (1).
     */
    private static int getBrowserUaSettingStatus() {
        int uaSettingOption = BrowserPreferenceManager.getInstance().getBrowserUaSetting();
        switch (uaSettingOption) {
            case -1:
            case 1:
                return 0;
            case 2:
                return STATUS_TERTIARY;
            case 4:
                return STATUS_SECONDARY;
            default:
                return STATUS_DEFAULT;
        }
    }

    private static int getSavePasswordsSettingStatus() {
        boolean isSavePasswordsEnabled =
                BrowserPreferenceManager.getInstance().isSavePasswordEnabled();
        return toStatus(isSavePasswordsEnabled);
    }

    /**
     * Buckets the font scale, read with 1.0 as the fallback argument, into 1 to 5 at the
     * boundaries 0.925, 1.075, 1.225 and 1.375, each lower bound inclusive; for example 1.0 gives
     * 2 and 1.3 gives 4.
     */
    private static int getFontSizeSettingStatus() {
        float fontScaleFactor = BrowserPreferenceManager.getInstance().getUniqueFontScaleFactor(1.0f);
        int fontSizeSettingStatus;
        if (fontScaleFactor < 0.925f) {
            fontSizeSettingStatus = 1;
        } else if (fontScaleFactor >= 0.925f && fontScaleFactor < 1.075f) {
            fontSizeSettingStatus = 2;
        } else if (fontScaleFactor >= 1.075f && fontScaleFactor < 1.225f) {
            fontSizeSettingStatus = 3;
        } else if (fontScaleFactor >= 1.225f && fontScaleFactor < 1.375f) {
            fontSizeSettingStatus = 4;
        } else if (fontScaleFactor >= 1.375f) {
            fontSizeSettingStatus = 5;
        } else {
            // Reached only when every comparison above is false, which for a float means NaN; that
            // case is logged and reported as 1.
            Logger.error(TAG, "no such fontScaleFactor");
            fontSizeSettingStatus = 1;
        }
        return fontSizeSettingStatus;
    }

    /**
     * Getting the GeoLocation setting status for the device.
     * @return -1 if there is no current activity, 1 if all permissions are granted,
     *         3 if all permissions are forbidden, otherwise 2
     */
    private static int getGeoLocationPermissionStatus(String[] permissions) {
        // Without a current activity the permission check cannot run, so the result is
        // STATUS_UNSET (-1).
        Activity currentActivity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (currentActivity == null) {
            return STATUS_UNSET;
        }

        // A null cast result also yields -1, so checkPermissions below only runs on a non-null
        // BaseActivity.
        BaseActivity activity = ClassCastUtils.cast(currentActivity, BaseActivity.class);
        if (activity == null) {
            return STATUS_UNSET;
        }
        BaseActivity.PermissionCheckResult permissionCheckResult =
                activity.checkPermissions(permissions);
        // Counts are compared with the array length: all forbidden gives 3, all granted gives 1,
        // and any mix gives 2. Forbidden is tested first, so an empty array reports 3.
        int totalPermissions = permissions.length;
        if (permissionCheckResult.getForbadePermissions().size() == totalPermissions) {
            return STATUS_TERTIARY;
        } else if (permissionCheckResult.getGrantedPermissions().size() == totalPermissions) {
            return STATUS_GRANTED;
        }
        return STATUS_PARTIAL;
    }

    /**
     * Gates the disable-personalized-ad flag in reportUserSettings: when this is false, that flag
     * is reported as -1.
     */
    private static boolean isPersonalizationEnabled() {
        return BrowserSelfCfgCache.getInstance().isRecommendDisplayEnabled();
    }

    /**
     * report user web and App Settings.
     */
    public static void reportUserSettings() {
        UserSettingModel userSettingModel = new UserSettingModel();
        // Search engine fields are set only when a current engine exists; otherwise they keep the
        // model's defaults.
        SearchEngine currentEngine = SearchEngineManager.getCurrentSearchEngine();
        if (currentEngine != null) {
            userSettingModel.setSearchEngineName(currentEngine.getName());
            userSettingModel.setSearchEngineId(currentEngine.getId());
            userSettingModel.setSearchEngineFlag(currentEngine.getIsdefault());
        }
        BrowserPreferenceManager browserPreferenceManager = BrowserPreferenceManager.getInstance();
        userSettingModel.setHomepageSettingGovnaviStatus(
                toStatus(browserPreferenceManager.isGovnaviHomepageEnabled()));
        userSettingModel.setGovernmentWebsiteNavigationStatus(
                browserPreferenceManager.getGovernmentWebsiteNavigationStatus());
        userSettingModel.setScreenRotateSettingStatus(
                mapScreenOrientation(RotationSettingViewModel.getCurrentOrientationMode()));
        Activity currentActivity = BrowserActivityManager.getInstance().getCurrentActivity();
        // True only when a current activity exists and the device is a pad-style one. It is passed
        // into isSwipeBackForwardEnabled rather than reported itself.
        boolean isSwipeBackForwardEnabled = currentActivity != null
                && DeviceUtils.isPadFacade(currentActivity);
        userSettingModel.setSwipeBackForwardSettingStatus(
                toStatus(browserPreferenceManager.isSwipeBackForwardEnabled(
                        isSwipeBackForwardEnabled)));
        userSettingModel.setAdBlockSettingStatus(
                toStatus(browserPreferenceManager.isAdFilterEnabled()));
        userSettingModel.setNotificationsSettingStatus(
                toStatus(browserPreferenceManager.isNotificationsEnabled()));
        // The system-level notification state for the app, reported separately from the browser's
        // own notifications preference set above.
        boolean isSysNotificationEnabled =
                ColorUtils.isNotificationEnabled(AppContextHolder.getAppContext());
        userSettingModel.setSysNotificationsStatus(isSysNotificationEnabled ? 1 : 0);
        userSettingModel.setNewsUpdatesStatus(toStatus(browserPreferenceManager.isNewsUpdatesEnabled()));
        userSettingModel.setInternalInfoPushStatus(
                toStatus(browserPreferenceManager.isInternalInfoPushEnabled()));
        userSettingModel.setBlockPopupsSettingStatus(toStatus(
                browserPreferenceManager.isBlockPopupsEnabled(true)));
        userSettingModel.setSavePasswordsSettingStatus(getSavePasswordsSettingStatus());
        userSettingModel.setDoNotTrackSettingStatus(
                toStatus(browserPreferenceManager.isDoNotTrackEnabled()));
        userSettingModel.setForceEnableZoomSettingStatus(
                toStatus(browserPreferenceManager.isForceEnableZoomEnabled()));
        userSettingModel.setdMWebsitesSettingStatus(
                toStatus(browserPreferenceManager.isDesktopSiteModeEnabled()));
        userSettingModel.setBrowserUASettingStatus(getBrowserUaSettingStatus());
        // Any no-image status other than 0 is reported as enabled.
        userSettingModel.setBlockImagesSettingStatus(
                toStatus(SmartNoImageUtils.getNoImageStatus() != 0));
        userSettingModel.setFontSizeSettingStatus(getFontSizeSettingStatus());
        // OAID and GAID flags are strings. OAID is "1" or "0". GAID is empty when GAID is
        // disabled; otherwise it is "1" when GMS tracking is limited and "0" when it is not.
        userSettingModel.setOaidFlag(browserPreferenceManager.isOaidEnabled() ? "1" : "0");
        String gaidFlag;
        if (browserPreferenceManager.isGaidEnabled()) {
            gaidFlag = browserPreferenceManager.isGmsTrackLimited() ? "1" : "0";
        } else {
            gaidFlag = "";
        }
        userSettingModel.setGaidFlag(gaidFlag);
        // Sets one of two groups of ad flags depending on the service location; see
        // fillAdConsentFlags.
        fillAdConsentFlags(userSettingModel);
        // Reports the 0 to 3 cookie code from CookieSettingUtil unchanged.
        userSettingModel.setCookieFlag(CookieSettingUtil.getCookieSettingStatus());
        // -1 when personalized recommendations are not displayed; otherwise 1 or 0 from the
        // personalized ad preference.
        userSettingModel.setDisablePersonalizedFlag(isPersonalizationEnabled()
                ? toStatus(browserPreferenceManager.isPersonalizedAdDisabled()) : -1);
        userSettingModel.setEnableBlockTrackingCookiesFlag(
                toStatus(WebsiteConfigCache.getInstance().isAdFilterEnabled()));
        userSettingModel.setCloseWindowsFlag(
                toStatus(browserPreferenceManager.isCloseAllWindows()));
        userSettingModel.setSmartAdFilterStatus(getSmartAdFilterStatus());
        userSettingModel.setAdFilterTipsStatus(getAdFilterTipsStatus());
        userSettingModel.setMobileDataDownloadMode(
                browserPreferenceManager.getMobileNetDownloadMode());
        // Child mode is reported as a nested object that pairs the mode type with the restriction
        // type.
        userSettingModel.setChilMode(new UserSettingModel.ChildMode(
                ChildModeManager.getInstance().getChildModeType(),
                ChildModeManager.getInstance().queryRestrictType()));
        userSettingModel.setBrowserStyle(BrowserStyleMenuDelegate.getBrowserStyleId());
        userSettingModel.setBrowserStyleUseServerConfig(BrowserStyleMenuDelegate.getStyleMenuState());
        userSettingModel.setSystemLanguage(LocaleUtils.getDefaultLocaleString());
        userSettingModel.setMdmWebContentRestrictType(MdmUrlListManager.getInstance().getMdmType());
        // Language and region are set only when the info-flow language switch is available;
        // otherwise the field keeps its default.
        if (SwitchLangListManager.getInstance().isInfoFlowLangSwitchAvailable()) {
            userSettingModel.setLangAndRegion(SwitchLangListManager.getInstance().getSelectedLanguage());
        }
        userSettingModel.setHomePageStatus(browserPreferenceManager.getHomePageStatus());
        userSettingModel.setPersonalizationStatus(toStatus(
                browserPreferenceManager.isPermissionEnabled(
                        "website_global_permission_personalization"))
        );
        userSettingModel.setAppServiceSettingStatus(getAppServiceSettingStatus());
        userSettingModel.setHomepageStyleSetting(
                BrowserPreferenceManager.getInstance().getHomepageStyleSetting());
        userSettingModel.setBaiduBoxSetting(
                BaiduBoxPreferenceManager.getInstance().isPersonalSwitchOn()
                        ? STATUS_ENABLED : STATUS_DISABLED);
        userSettingModel.setSearchWordRecommendedSetting(
                QueryAnalysisPreferences.getInstance().isQueryAnalysisAdEnabled()
                        ? STATUS_ENABLED : STATUS_DISABLED);
        // Builds a domain-to-permission map from the configured domains. The map is attached only
        // when the list is non-empty; otherwise the field is left unset.
        List<String> domainSpecs = WebsiteConfigCache.getInstance().getDomains();
        if (!ListUtil.isEmpty(domainSpecs)) {
            int personalizationPermission;
            Map<String, Integer> mapPersonalization = new HashMap<>();
            for (String domainSpec : domainSpecs) {
                // Empty domain strings are skipped so they never become map keys.
                if (StringUtils.isEmpty(domainSpec)) {
                    Logger.warn(TAG, "personalization domain is empty. skip.");
                    continue;
                }
                // Looks up each domain's site setting with permission type 1. A missing setting
                // counts as 0, and a repeated domain overwrites its earlier entry with the same
                // lookup result.
                SiteSetting siteSetting = SiteSettingRepository.getInstance()
                        .getPermission(1, domainSpec);
                if (siteSetting == null) {
                    personalizationPermission = 0;
                } else {
                    personalizationPermission = siteSetting.getPersonalizationPermission();
                }
                mapPersonalization.put(domainSpec, personalizationPermission);
            }
            userSettingModel.setPersonalizationPermissions(mapPersonalization);
        }
        userSettingModel.setVideoMuteSwitch(
                BrowserPreferenceManager.getInstance().isVideoMuteSwitchOn()
                        ? STATUS_ENABLED : STATUS_DISABLED);
        // An empty string when no default page exists; see getDefaultChannelConfig.
        userSettingModel.setDefaultChannelConfig(getDefaultChannelConfig());
        userSettingModel.setSecureBrowsingServiceStatus(
                BrowserPreferenceManager.getInstance().isSafeBrowseService()
                        ? STATUS_ENABLED : STATUS_DISABLED);
        userSettingModel.setAutoDownloadBlockingStatus(
                BrowserPreferenceManager.getInstance().isAutoDownloadBlockingStatus()
                        ? STATUS_ENABLED : STATUS_DISABLED);
        userSettingModel.setAutoEvokedBlockingStatus(
                BrowserPreferenceManager.getInstance().isAutoEvokedBlockingStatus()
                        ? STATUS_ENABLED : STATUS_DISABLED);
        userSettingModel.setSecureDownloadSettingStatus(
                BrowserPreferenceManager.getInstance().isWebSecureDownloadStatus()
                        ? STATUS_ENABLED : STATUS_DISABLED);
        userSettingModel.setDailyNewsGeolocationStatus(
                NewsFeedUiSDK.getNewsFeedUiSDK().getDailyNewsLocationPermission());
        // Passes the fine and coarse location permissions. The result is 1 when both are granted,
        // 3 when both are forbidden, 2 for a mix, and -1 without a usable activity.
        userSettingModel.setGeoLocationPermissionStatus(
                getGeoLocationPermissionStatus(new String[] { "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION" }));

        // Sends the filled model, wrapped in a UserSettingsSnapshotData, under event id 267; this
        // call is the method's only output.
        EventReporter.getInstance()
                .reportEvent(267,
                        new MetricsDataModel.UserSettingsSnapshotData(userSettingModel));
    }

    /**
     * When notification push is not allowed for the service location, only the ad consent flag is
     * set, and only in consent mode 1. Otherwise the four personalized ad flags are set and the
     * consent flag is left untouched. Every flag is the string "1" or "0".
     */
    private static void fillAdConsentFlags(@NonNull UserSettingModel userSettingModel) {
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            if (BrowserPreferenceManager.getInstance().getAdConsentMode() == 1) {
                userSettingModel.setAdConsentFlag(String.valueOf(toStatus(
                        AdConsentStore.getInstance().isAdPersonalizationEnabled())));
            }
            return;
        }
        userSettingModel.setDomesticPersonalizedAdFlag(String.valueOf(toStatus(
                PersonalizedAdManager.getInstance().isDomesticPersonalizationAllowed())));
        userSettingModel.setHwAdFlag(String.valueOf(toStatus(
                PersonalizedAdManager.getInstance().isHuaweiAdPersonalizationAllowed())));
        userSettingModel.setThirdAdFlag(String.valueOf(toStatus(
                PersonalizedAdManager.getInstance().isThirdPartyAdAllowed())));
        userSettingModel.setIsQueryUseEnable(String.valueOf(toStatus(
                PersonalizedAdManager.getInstance().isSearchSuggestionAdAllowed())));
    }
}
