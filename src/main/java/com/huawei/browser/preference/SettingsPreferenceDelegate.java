/*
 * Keeps browser settings as named keys in the shared preferences that a BrowserPreferenceManager
 * supplies, and gives each key a typed getter and setter. Reads go straight to
 * getSharedPreferences() with a default chosen per key. Writes go through the manager's put*Async
 * and removeKey helpers, while some removals call edit().remove().apply() on the preferences
 * directly. Some methods pick their key at call time: home page keys switch to child variants
 * through isChildModeActive, and user-agent keys switch between cast-screen and phone variants
 * through CastScreenUtil. The do-not-track methods share a "changed" marker, and once it is set,
 * trySetDoNotTrack stops applying automatic values.
 */
package com.huawei.browser.preference;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.childmode.ChildModeFacade;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.framework.utils.CastScreenUtil;

public class SettingsPreferenceDelegate {
    /**
     * Stores a second flag for force zoom, separate from webPageForceZoom. setWebPageForceZoom and
     * resetWebPageForceZoom also write it, so these two keys can hold different values.
     */
    private static final String webPageForceZoomEnable = "web_page_force_zoom_enable";

    /**
     * Package-private keys like this one have no private modifier, so other classes in this
     * package can refer to the key name directly.
     */
    static final String javaScriptEnabled = "java_script_enabled";

    private static final String operatorHomepageUrlFromXml = "operator_homepage_url_from_xml";

    static final String cookiesEnabled = "cookies_enabled";

    private static final String padHomePageUrl = "pad_home_page_url";

    private static final String ppsGuideTipsHasShow = "pps_guide_tips_has_show";

    static final String keyShowGovNav = "key_show_gov_nav";

    private static final String hasTrialModeCleanData = "has_trial_mode_clean_data";

    private static final String keyShowOperatorHomePage = "key_show_operator_home_page";

    private static final String hasChangedServiceModeCleanData = "has_changed_service_mode_clean_data";

    private static final String notificationPushEnable = "notification_push_enable";

    private static final String parentControlSettingSwitchesStatus = "parent_control_setting_switches_status";

    private static final String newsSwitchEnable = "news_switch_enable";

    private static final String promotionSwitchEnable = "promotion_switch_enable";

    private static final String internalInfoPushEnable = "internal_info_push_enable";

    private static final String notificationPushLastState = "notification_push_last_state";

    private static final String promotionSwitchForbidden = "promotion_switch_forbidden";

    private static final String promotionSwitchLastState = "promotion_switch_last_state";

    private static final String notificationPushForbidden = "notification_push_forbidden";

    private static final String promotionSwitchCallingSdk = "promotion_switch_calling_sdk";

    private static final String notificationPushToBeSet = "notification_push_to_be_set";

    private static final String promotionSwitchPushToBeSet = "promotion_switch_push_to_be_set";

    /**
     * Marker for the do-not-track setting. setDoNotTrackEnabled and resetDoNotTrack write true
     * here, and trySetDoNotTrack returns early once it reads true.
     */
    private static final String doNotTrackChanged = "do_not_track_changed";

    private static final String restrictPersonalizedContent = "restrict_personalized_content";

    static final String blockTrackingCookies = "block_tracking_cookies";

    static final String systemFontScaleFactor = "system_font_scale_factor";

    static final String uniqueFontScaleFactor = "unique_font_scale_factor";

    static final String fontStyleFollowSystem = "font_style_follow_system";

    private static final String settingGovNavigationLabel = "setting_gov_navigation_label";

    private static final String settingGovNavigationDescription = "setting_gov_navigation_description";

    private static final String settingGovNavigationShow = "setting_gov_navigation_show";

    private static final String adPersonalizationSign = "ad_personalization_sign";

    // ad prefrence
    public static final String domesticAdPersonalization = "domestic_ad_personalization";

    public static final String huaweiAdPersonalization = "huawei_ad_personalization";

    public static final String thirdPartyAdPersonalization = "third_party_ad_personalization";

    public static final String syncWithConsentSdk = "sync_with_consent_sdk";

    public static final String personalizedSearchSuggestionAd = "personalized_search_suggestion_Ad";

    public static final String locatePermissionSelected = "locate_permission_selected";

    /**
     * Returned by getLaunchMode when no launch mode has been stored; it is a value, not a key.
     */
    public static final String defaultLaunchMode = "icon";

    /**
     * Serves as the default value that getOperatorHomepageUrlFromXml returns, not as a key. A
     * result equal to this string means no URL was stored, unless that exact string was stored.
     */
    public static final String INIT_OPERATOR_HOMEPAGE_URL = "INIT_OPERATOR_HOMEPAGE_URL";

    public static final String thirdCookiesEnabled = "third_cookies_enabled";

    private static final String showLogInGuide = "show_log_in_guide";

    public static final String webVideoAssistant = "web_video_assistant";

    private static final String showTurnOnNewsfeed = "show_turn_on_newsfeed";

    /**
     * Holds the user-agent string for the phone case; pcModeUa holds it for the cast-screen case.
     * setUserAgentAndMode and getUserAgent pick between the two with
     * CastScreenUtil.isCastScreen().
     */
    public static final String phoneModeUa = "phone_mode_ua";

    static final String userSearchEngine = "user_search_engine";

    static final String savePasswordEnabled = "save_password_enabled";

    static final String userCustomSearchEngine = "user_custom_search_engine";

    static final String customHomePageUrl = "custom_home_page_url";

    private static final String launchMode = "launch_mode";

    static final String customHomePageMode = "custom_home_page_mode";

    private static final String passwordType = "password_type";

    static final String customChildHomePageUrl = "custom_child_home_page_url";

    private static final String hasIncognitoTipBeenShown = "has_incognito_tip_been_shown";

    static final String customChildHomePageMode = "custom_child_home_page_mode";

    static final String isAutoPlayVideo = "is_auto_play_video";

    private static final String displayBrowserHomePageCustom = "display_browser_home_page_custom";

    private static final String pcModeUa = "pc_mode_ua";

    private static final String homepageSettingGovNavSwitch = "homepage_setting_gov_nav_switch";

    private static final String showExitDialog = "show_exit_dialog";
    /**
     * Holds the UA mode integer for the cast-screen case, paired with phoneUaMode. getUaMode
     * returns -1 when the chosen key is absent.
     */
    private static final String castScreenUaMode = "cast_screen_ua_mode";

    private static final String phoneUaMode = "phone_ua_mode";

    static final String closeAllWindows = "close_all_windows";

    private static final String hasSwitchUaTipShown = "has_switch_ua_tip_shown";

    private static final String trialChangeToFullTime = "trial_change_to_full_time";

    private static final String noImageEnableStatus = "no_image_enable_status";

    static final String mobileNetDownloadMode = "mobile_net_download_mode";

    private static final String newNoImageEnableStatus = "new_no_image_enable_status";

    private static final String appServiceMode = "app_service_mode";

    /**
     * Default that getAppServiceMode returns when appServiceMode has never been written.
     */
    private static final int defaultAppServiceMode = 1;

    static final String maliUrlIntercept = "mali_url_intercept";

    static final String webPageForceZoom = "web_page_force_zoom";

    static final String doNotTrackEnabled = "do_not_track_enabled";

    static final String safeBrowseService = "safe_browse_service";

    static final String lastTimeChildMode = "last_time_child_mode";

    static final String autoDownloadBlockingStatus = "auto_download_blocking_status";

    static final String lastTimeDoNotTrack = "last_time_do_not_track";

    static final String autoEvokedBlockingStatus = "auto_evoked_blocking_status ";

    static final String lastTimeBlockTrackingCookies = "last_time_block_tracking_cookies";

    static final String webSecureDownloadStatus = "web_secure_download_status";

    private static final String TAG = "SettingsPreferenceDelegate";

    private static final String adPersonalizationTcfSign = "ad_personalization_tcf_sign";

    public static final String autoCloseTabsMode = "auto_close_tabs_mode";

    private static final String settingsFlag = "settings_flag";

    private static final String promotionSwitchDefault = "promotion_switch_default";

    private static final String infoFlowDocCfg = "info_flow_doc_cfg";

    private static final String switchState = "switch_state";

    private static final String closedBrowserStyleState = "closed_browser_style_state";

    /**
     * Every getter and setter in this class goes through this manager, and the constructor stores
     * it without checking for null.
     */
    private final BrowserPreferenceManager mPreferenceManager;

    /**
     * Takes the preference manager that backs all reads and writes. A null argument is stored as
     * is and fails on the first call.
     */
    public SettingsPreferenceDelegate(BrowserPreferenceManager preferenceManager) {
        this.mPreferenceManager = preferenceManager;
    }

    public void setCookiesEnabled(boolean enabled) {
        mPreferenceManager.putBooleanAsync(cookiesEnabled, enabled);
    }

    public void setSyncWithConsentSdk(boolean isSync) {
        Logger.infoLog(TAG,
            "setAdPersonalizedSwitch: isSync " + isSync);
        mPreferenceManager.putBooleanAsync(syncWithConsentSdk, isSync);
    }

    /**
     * Returns true when nothing is stored, so true does not show whether the user ever chose it.
     * hasInternalInfoPushEnable tells those two cases apart.
     */
    public boolean isInternalInfoPushEnabled() {
        return mPreferenceManager.getSharedPreferences()
            .getBoolean(internalInfoPushEnable, true);
    }

    public boolean isSwitchUaTipShown() {
        return this.mPreferenceManager.getSharedPreferences()
            .getBoolean(hasSwitchUaTipShown, false);
    }

    /**
     * Set custom home page mode.
     *
     * @param status custom home page mode
     */
    public void setCustomHomePageMode(int status) {
        // In active child mode the mode goes to the child key, so the normal home page mode is
        // left untouched. getCustomHomePageMode reads through the same selector.
        String mode = isChildModeActive() ? customChildHomePageMode : customHomePageMode;
        mPreferenceManager.putIntAsync(mode, status);
    }

    /**
     * Set system font scale factor.
     *
     * @param floatSize font scale factor
     */
    public void setSystemFontScaleFactor(float floatSize) {
        mPreferenceManager.putFloatAsync(systemFontScaleFactor, floatSize);
    }

    /**
     * Is display browser home page custom synchronized
     *
     * @return boolean
     */
    public synchronized boolean isDisplayBrowserHomePageCustom() {
        // Synchronized on this instance, like the other synchronized accessors here, so it cannot
        // run at the same time as them on the same delegate.
        return mPreferenceManager.getSharedPreferences()
            .getBoolean(displayBrowserHomePageCustom, false);
    }

    public boolean hasAdPersonalizationTcfSign() {
        // Checks only that the key is present, whatever its value. isAdPersonalizationTcfSign
        // returns true when the key is absent, so this method is how a caller tells "stored true"
        // from "never set".
        return mPreferenceManager.getSharedPreferences().contains(adPersonalizationTcfSign);
    }

    /**
     * Set the URL of the custom homepage.
     *
     * @param url custom home page url
     */
    public void setCustomHomePageUrl(String url) {
        String key = isChildModeActive() ? customChildHomePageUrl : customHomePageUrl;
        mPreferenceManager.putStringAsync(key, url);
    }

    public void setThirdCookiesEnabled(boolean enable) {
        mPreferenceManager.putBooleanAsync(thirdCookiesEnabled, enable);
    }

    public boolean isJavaScriptEnabled() {
        return mPreferenceManager.getSharedPreferences()
            .getBoolean(javaScriptEnabled, true);
    }

    public synchronized void setRestrictPersonalizedContent(boolean disablePersonalize) {
        mPreferenceManager.putBooleanAsync(restrictPersonalizedContent, disablePersonalize);
    }

    public void setThirdPartyAdPersonalization(boolean checked) {
        Logger.infoLog(TAG,
            "setThirdPartyAdPersonalization = " + checked);
        mPreferenceManager.putBooleanAsync(thirdPartyAdPersonalization, checked);
    }

    public boolean isNotificationPushLastState() {
        return mPreferenceManager.getSharedPreferences()
            .getBoolean(notificationPushLastState, false);
    }

    public synchronized boolean isCloseAllWindows() {
        return mPreferenceManager.getSharedPreferences()
            .getBoolean(closeAllWindows, true);
    }

    /**
     * Writes the new value and then sets the doNotTrackChanged marker. From then on,
     * trySetDoNotTrack leaves this value in place.
     */
    public synchronized void setDoNotTrackEnabled(boolean flag) {
        mPreferenceManager.putBooleanAsync(doNotTrackEnabled, flag);

        // Mark as changed so that trySetDoNotTrack no longer overrides it.
        mPreferenceManager.putBooleanAsync(doNotTrackChanged, true);
    }

    /**
     * Saves a long value; getTrialChangeToFullTime returns 0L when the key was never written.
     */
    public void setTrialChangeToFullTime(long changeToFullTime) {
        mPreferenceManager.putLongAsync(trialChangeToFullTime, changeToFullTime);
    }

    public boolean isPromotionSwitchLastState() {
        return mPreferenceManager.getSharedPreferences()
            .getBoolean(promotionSwitchLastState, false);
    }

    public synchronized boolean isDoNotTrackEnabled() {
        return mPreferenceManager.getSharedPreferences()
            .getBoolean(doNotTrackEnabled, false);
    }

    public void setDomesticAdPersonalization(boolean checked) {
        Logger.infoLog(TAG,
            "setDomesticAdPersonalization = " + checked);
        mPreferenceManager.putBooleanAsync(domesticAdPersonalization, checked);
    }

    /**
     * Set user agent
     *
     * @param value user agent value
     */
    public void setUserAgentAndMode(String value, int mode) {
        // The cast-screen state is read once and used for both writes, so the UA string and its
        // mode always land in the same pair of keys, even if the cast state changes between the
        // two puts.
        boolean isCastScreen = CastScreenUtil.isCastScreen();
        mPreferenceManager.putStringAsync(isCastScreen ? pcModeUa : phoneModeUa, value);
        mPreferenceManager.putIntAsync(isCastScreen ? castScreenUaMode : phoneUaMode, mode);
    }

    public synchronized boolean isLastTimeBlockTrackingCookies() {
        return mPreferenceManager.getSharedPreferences().getBoolean(lastTimeBlockTrackingCookies, false);
    }

    public boolean isWebVideoAssistant() {
        return mPreferenceManager.getSharedPreferences()
            .getBoolean(webVideoAssistant, true);
    }

    public void setFontStyleFollowSystem(boolean isFollow) {
        mPreferenceManager.putBooleanAsync(fontStyleFollowSystem, isFollow);
    }

    /**
     * Writes only the mode, to whichever key the current cast-screen state selects; the stored UA
     * string is left as it is.
     */
    public void setUaMode(int mode) {
        boolean isCastScreen = CastScreenUtil.isCastScreen();
        mPreferenceManager.putIntAsync(isCastScreen ? castScreenUaMode : phoneUaMode, mode);
    }

    public synchronized boolean isLastTimeChildMode() {
        return mPreferenceManager.getSharedPreferences()
            .getBoolean(lastTimeChildMode, false);
    }

    public boolean isFontStyleFollowSystem() {
        return mPreferenceManager.getSharedPreferences()
            .getBoolean(fontStyleFollowSystem, false);
    }

    /**
     * The caller supplies the key, so any string is accepted. getBooleanPreference reads it back
     * with a default of true for three history and cache keys, and false for every other key.
     */
    public void setBooleanPreference(String type, boolean status) {
        mPreferenceManager.putBooleanAsync(type, status);
    }

    public void setUniqueFontScaleFactor(float floatSize) {
        mPreferenceManager.putFloatAsync(uniqueFontScaleFactor, floatSize);
    }

    public synchronized boolean isLastTimeDoNotTrack() {
        return mPreferenceManager.getSharedPreferences()
            .getBoolean(lastTimeDoNotTrack, false);
    }

    /**
     * Tells "stored" from "absent" for the internal info push flag. The getter cannot do this,
     * because it returns true in both the stored-true case and the absent case.
     */
    public boolean hasInternalInfoPushEnable() {
        return mPreferenceManager.getSharedPreferences().contains(internalInfoPushEnable);
    }

    public boolean hasNotificationPushLastState() {
        return mPreferenceManager.getSharedPreferences()
            .contains(notificationPushLastState);
    }

    /**
     * Set key show gov nav.
     *
     * @param showGovNav boolean
     */
    public void setKeyShowGovNav(boolean showGovNav) {
        mPreferenceManager.putBooleanAsync(keyShowGovNav, showGovNav);
    }

    /**
     * Set user custom search engine.
     *
     * @param userCustomSearchEngine String
     */
    public void setUserCustomSearchEngine(String userCustomSearchEngine) {
        // The parameter shadows the static key of the same name, so the key must be written with
        // its class-qualified name.
        mPreferenceManager.putStringAsync(SettingsPreferenceDelegate.userCustomSearchEngine, userCustomSearchEngine);
    }

    /**
     * Falls back to defaultLaunchMode when no launch mode has been stored.
     */
    public String getLaunchMode() {
        return mPreferenceManager.getSharedPreferences()
            .getString(launchMode, defaultLaunchMode);
    }

    public boolean hasPromotionSwitchLastState() {
        return mPreferenceManager.getSharedPreferences().contains(promotionSwitchLastState);
    }

    public void setHomepageSettingGovNavSwitch(int govNavStatus) {
        mPreferenceManager.putIntAsync(homepageSettingGovNavSwitch, govNavStatus);
    }

    public void setUserSearchEngine(String userSearchEngine) {
        // Uses the class-qualified key for the same reason as setUserCustomSearchEngine, because
        // the parameter shares the key's name.
        mPreferenceManager.putStringAsync(SettingsPreferenceDelegate.userSearchEngine, userSearchEngine);
    }

    public boolean isMaliUrlIntercept() {
        return mPreferenceManager.getSharedPreferences()
            .getBoolean(maliUrlIntercept, true);
    }

    public boolean isLocatePermissionSelected() {
        return mPreferenceManager.getSharedPreferences()
            .getBoolean(locatePermissionSelected, false);
    }

    public void setHuaweiAdPersonalization(boolean checked) {
        Logger.infoLog(TAG,
            "setHuaweiAdPersonalization = " + checked);
        mPreferenceManager.putBooleanAsync(huaweiAdPersonalization, checked);
    }

    /**
     * Turning force zoom off also writes false to webPageForceZoomEnable. Turning it on leaves
     * that flag unchanged. For example, setWebPageForceZoom(false) stores false in both keys. A
     * later setWebPageForceZoom(true) stores true only in webPageForceZoom, so
     * isWebPageForceZoomEnable still returns false.
     */
    public void setWebPageForceZoom(boolean enable) {
        mPreferenceManager.putBooleanAsync(webPageForceZoom, enable);
        if (!enable) {
            setWebPageForceZoomEnable(enable);
        }
    }

    /**
     * Returns 0 when no mode was stored.
     */
    public int getMobileNetDownloadMode() {
        return mPreferenceManager.getSharedPreferences().getInt(mobileNetDownloadMode, 0);
    }

    public boolean hasNewsSwitchEnable() {
        return mPreferenceManager.getSharedPreferences().contains(newsSwitchEnable);
    }

    /**
     * Mark incognito tip shown.
     */
    public void markIncognitoTipShown() {
        // Has the same effect as setHasIncognitoTipBeenShown(true).
        mPreferenceManager.putBooleanAsync(hasIncognitoTipBeenShown, true);
    }

    public void setHasIncognitoTipBeenShown(boolean isShown) {
        mPreferenceManager.putBooleanAsync(hasIncognitoTipBeenShown, isShown);
    }

    public void setWebPageForceZoomEnable(boolean enable) {
        mPreferenceManager.putBooleanAsync(webPageForceZoomEnable, enable);
    }

    /**
     * Returns 0 when no status was stored. This integer key is separate from the boolean
     * noImageEnableStatus.
     */
    public int getNewNoImageEnableStatus() {
        return mPreferenceManager.getSharedPreferences().getInt(newNoImageEnableStatus, 0);
    }

    public boolean hasNotificationPushForbidden() {
        return mPreferenceManager.getSharedPreferences()
            .contains(notificationPushForbidden);
    }

    public void setInternalInfoPushEnable(boolean enable) {
        mPreferenceManager.putBooleanAsync(internalInfoPushEnable, enable);
    }

    public void setWebSecureDownloadStatus(boolean enable) {
        mPreferenceManager.putBooleanAsync(webSecureDownloadStatus, enable);
    }

    public boolean isAdPersonalizationSign() {
        return mPreferenceManager.getSharedPreferences()
            .getBoolean(adPersonalizationSign, true);
    }

    public boolean hasNotificationPushEnable() {
        return mPreferenceManager.getSharedPreferences().contains(notificationPushEnable);
    }

    public synchronized void setCloseAllWindows(boolean isCloseAllWindows) {
        mPreferenceManager.putBooleanAsync(closeAllWindows, isCloseAllWindows);
    }

    /**
     * The permission string is used as the preference key itself. isPermissionEnabled reads it
     * with a default of true, and clearPermission removes it.
     */
    public void setPermissionEnabled(@Nullable String permission, boolean enable) {
        mPreferenceManager.putBooleanAsync(permission, enable);
    }

    public boolean isAdPersonalizationTcfSign() {
        return mPreferenceManager.getSharedPreferences().getBoolean(adPersonalizationTcfSign, true);
    }

    public boolean hasPromotionSwitchEnable() {
        return mPreferenceManager.getSharedPreferences().contains(promotionSwitchEnable);
    }

    /**
     * Set displayBrowserHomepage by user.
     *
     * @param isDisplayHomePageCustom is homepage display
     */
    public synchronized void setDisplayBrowserHomePageCustom(boolean isDisplayHomePageCustom) {
        mPreferenceManager.putBooleanAsync(displayBrowserHomePageCustom, isDisplayHomePageCustom);
    }

    public void setWebVideoAssistant(boolean enable) {
        mPreferenceManager.putBooleanAsync(webVideoAssistant, enable);
    }

    public boolean isNewsSwitchEnable() {
        // If newsSwitchEnable was never stored, this returns the notification push flag, which
        // itself defaults to true. For example: nothing stored gives true; only
        // notificationPushEnable=false stored gives false; newsSwitchEnable=true stored gives
        // true, whatever the push flag holds.
        return mPreferenceManager.getSharedPreferences().getBoolean(newsSwitchEnable, isNotificationPushEnable());
    }

    public boolean hasPromotionSwitchForbidden() {
        return mPreferenceManager.getSharedPreferences()
            .contains(promotionSwitchForbidden);
    }

    public void setShowExitDialog(boolean isShowExitDialog) {
        mPreferenceManager.putBooleanAsync(showExitDialog, isShowExitDialog);
    }

    /**
     * Defaults to true when absent. hasNotificationPushToBeSet and removeNotificationPushToBeSet
     * manage whether the key is present.
     */
    public boolean isNotificationPushToBeSet() {
        return mPreferenceManager.getSharedPreferences().getBoolean(notificationPushToBeSet, true);
    }

    public boolean isShowExitDialog() {
        return mPreferenceManager.getSharedPreferences()
            .getBoolean(showExitDialog, true);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        mPreferenceManager.putBooleanAsync(javaScriptEnabled, enabled);
    }

    public boolean isNoImageEnableStatus() {
        return mPreferenceManager.getSharedPreferences().getBoolean(noImageEnableStatus, false);
    }

    public boolean isSyncWithConsentSdk() {
        return mPreferenceManager.getSharedPreferences().getBoolean(syncWithConsentSdk, false);
    }

    public void setNotificationPushLastState(boolean state) {
        mPreferenceManager.putBooleanAsync(notificationPushLastState, state);
    }

    public boolean isNotificationPushEnable() {
        // Defaults to true. isNewsSwitchEnable also uses this value as its own fallback.
        return mPreferenceManager.getSharedPreferences().getBoolean(notificationPushEnable, true);
    }

    /**
     * Returns false and changes nothing once doNotTrackChanged is true, which happens after
     * setDoNotTrackEnabled or resetDoNotTrack. Otherwise it passes the flag to the manager's
     * setDoNotTrack and returns true. It does not set the marker itself, so it keeps applying
     * values on every call until one of those two methods runs.
     */
    public synchronized boolean trySetDoNotTrack(boolean flag) {
        if (mPreferenceManager.getSharedPreferences().getBoolean(doNotTrackChanged, false)) {
            return false;
        }

        mPreferenceManager.setDoNotTrack(flag);
        return true;
    }

    public void setPromotionSwitchLastState(boolean state) {
        mPreferenceManager.putBooleanAsync(promotionSwitchLastState, state);
    }

    public boolean isNotificationPushForbidden() {
        return mPreferenceManager.getSharedPreferences().getBoolean(notificationPushForbidden, false);
    }

    public boolean isTrialModeCleanDataDone() {
        // Defaults to true, so an install that never wrote this key reads as "clean already done".
        return mPreferenceManager.getSharedPreferences().getBoolean(hasTrialModeCleanData, true);
    }

    synchronized public void setLastTimeBlockTrackingCookies(boolean flag) {
        mPreferenceManager.putBooleanAsync(lastTimeBlockTrackingCookies, flag);
    }

    public String getOperatorHomepageUrlFromXml() {
        // Returns the INIT_OPERATOR_HOMEPAGE_URL constant itself when no URL has been stored.
        return mPreferenceManager.getSharedPreferences().getString(
            operatorHomepageUrlFromXml, INIT_OPERATOR_HOMEPAGE_URL);
    }

    public void clearAutoCloseTabsMode() {
        // Clears the key through the manager, so getAutoCloseTabsMode goes back to returning the
        // default its caller passes.
        mPreferenceManager.removeKey(autoCloseTabsMode);
    }

    synchronized public void setLastTimeChildMode(boolean flag) {
        mPreferenceManager.putBooleanAsync(lastTimeChildMode, flag);
    }

    public String getPadHomePageUrl() {
        // Returns "about:blank" until a pad home page URL has been stored.
        return mPreferenceManager.getSharedPreferences().getString(
            padHomePageUrl, "about:blank");
    }

    public void clearAutoDownloadBlockingStatus() {
        mPreferenceManager.removeKey(autoDownloadBlockingStatus);
    }

    synchronized public void setLastTimeDoNotTrack(boolean flag) {
        mPreferenceManager.putBooleanAsync(lastTimeDoNotTrack, flag);
    }

    /**
     * Defaults to true when absent.
     */
    public boolean isParentControlSettingSwitchesStatus() {
        return mPreferenceManager.getSharedPreferences()
            .getBoolean(parentControlSettingSwitchesStatus, true);
    }

    public void clearAutoEvokedBlockingStatus() {
        mPreferenceManager.removeKey(autoEvokedBlockingStatus);
    }

    public void setLaunchMode(String mode) {
        mPreferenceManager.putStringAsync(launchMode, mode);
    }

    /**
     * The caller supplies the default, which is returned while no password type is stored.
     */
    public String getPasswordType(String def) {
        return mPreferenceManager.getSharedPreferences()
            .getString(passwordType, def);
    }

    public void clearIsAutoPlayVideo() {
        mPreferenceManager.removeKey(isAutoPlayVideo);
    }

    public void setLocatePermissionSelected() {
        // Takes no argument: it can only record true, and no method shown here sets the key back
        // to false.
        mPreferenceManager.putBooleanAsync(locatePermissionSelected, true);
    }

    public boolean isPromotionSwitchEnable() {
        return mPreferenceManager.getSharedPreferences().getBoolean(promotionSwitchEnable, false);
    }

    public void clearBlockTrackingCookies() {
        mPreferenceManager.removeKey(blockTrackingCookies);
    }

    public void setMaliUrlIntercept(boolean enable) {
        mPreferenceManager.putBooleanAsync(maliUrlIntercept, enable);
    }

    public boolean isPromotionSwitchForbidden() {
        return mPreferenceManager.getSharedPreferences().getBoolean(promotionSwitchForbidden, false);
    }

    public void clearCookiesEnabled() {
        mPreferenceManager.removeKey(cookiesEnabled);
    }

    public void setMobileNetDownloadMode(int mode) {
        mPreferenceManager.putIntAsync(mobileNetDownloadMode, mode);
    }

    /**
     * Checks that the key is present before removing it. After the removal,
     * isAdPersonalizationSign returns its default of true again and hasAdPersonalizationSign
     * returns false.
     */
    public void removeAdPersonalizationSign() {
        if (mPreferenceManager.getSharedPreferences().contains(adPersonalizationSign)) {
            mPreferenceManager.getSharedPreferences().edit().remove(adPersonalizationSign).apply();
        }
    }

    public boolean isPromotionSwitchPushToBeSet() {
        return mPreferenceManager.getSharedPreferences().getBoolean(promotionSwitchPushToBeSet, true);
    }

    /**
     * Removing the key makes isDoNotTrackEnabled fall back to false. The marker is then set, so
     * trySetDoNotTrack will not replace the reset value.
     */
    public synchronized void resetDoNotTrack() {
        mPreferenceManager.removeKey(doNotTrackEnabled);

        // Mark as changed so that trySetDoNotTrack no longer overrides the reset value.
        mPreferenceManager.putBooleanAsync(doNotTrackChanged, true);
    }

    /**
     * Writes the flag that isTrialModeCleanDataDone reads; until this is called, that getter
     * returns true.
     */
    public void setHasTrialModeCleanData(boolean hasClean) {
        mPreferenceManager.putBooleanAsync(hasTrialModeCleanData, hasClean);
    }

    public void removeAdPersonalizationTcfSign() {
        if (mPreferenceManager.getSharedPreferences().contains(adPersonalizationTcfSign)) {
            mPreferenceManager.getSharedPreferences().edit().remove(adPersonalizationTcfSign).apply();
        }
    }

    public boolean isSafeBrowseService() {
        return mPreferenceManager.getSharedPreferences()
            .getBoolean(safeBrowseService, false);
    }

    public void clearWebVideoAssistant() {
        mPreferenceManager.removeKey(webVideoAssistant);
    }

    public void setNewNoImageEnableStatus(int status) {
        mPreferenceManager.putIntAsync(newNoImageEnableStatus, status);
    }

    public void removeInternalInfoPushEnable() {
        // Removes the key directly on the preferences' editor. SharedPreferences treats removing
        // an absent key as a no-op, so no presence check is needed for correctness.
        mPreferenceManager.getSharedPreferences().edit().remove(internalInfoPushEnable).apply();
    }

    public boolean isSavePasswordEnabled() {
        return mPreferenceManager.getSharedPreferences()
            .getBoolean(savePasswordEnabled, true);
    }

    public void clearFontStyleFollowSystem() {
        mPreferenceManager.removeKey(fontStyleFollowSystem);
    }

    /**
     * Writes the flag read by isAdPersonalizationSign. Storing false here differs from calling
     * removeAdPersonalizationSign, which brings back the default of true.
     */
    public void setAdPersonalizationSign(boolean isSigned) {
        Logger.infoLog(TAG,
            "setNewsFeedAdPersonalization = " + isSigned);
        mPreferenceManager.putBooleanAsync(adPersonalizationSign, isSigned);
    }

    public void removeNotificationPushLastState() {
        if (hasNotificationPushLastState()) {
            mPreferenceManager.getSharedPreferences().edit().remove(notificationPushLastState).apply();
        }
    }

    /**
     * Returns an empty string when no description has been stored.
     */
    public String getSettingGovNavigationDescription() {
        return mPreferenceManager.getSharedPreferences().getString(settingGovNavigationDescription, "");
    }

    /**
     * Clear preference.
     *
     * @param type String
     */
    public void clearPreference(@NonNull String type) {
        // Removes any key the caller names; the next read of that key returns whatever default its
        // getter supplies.
        mPreferenceManager.removeKey(type);
    }

    public void setAdPersonalizationTcfSign(boolean isSigned) {
        Logger.infoLog(TAG,
            "setNewsFeedLimitTcfAdPersonalization = " + isSigned);
        mPreferenceManager.putBooleanAsync(adPersonalizationTcfSign, isSigned);
    }

    public void removePromotionSwitchLastState() {
        if (hasPromotionSwitchLastState()) {
            mPreferenceManager.getSharedPreferences().edit().remove(promotionSwitchLastState).apply();
        }
    }

    public String getSettingGovNavigationLabel() {
        return mPreferenceManager.getSharedPreferences().getString(settingGovNavigationLabel, "");
    }

    public void clearKeyShowGovNav() {
        mPreferenceManager.removeKey(keyShowGovNav);
    }

    public void setNewsSwitchEnable(boolean enable) {
        mPreferenceManager.putBooleanAsync(newsSwitchEnable, enable);
    }

    public void removeNewsSwitchEnable() {
        if (hasNewsSwitchEnable()) {
            mPreferenceManager.getSharedPreferences().edit().remove(newsSwitchEnable).apply();
        }
    }

    /**
     * Defaults to false, unlike isKeyShowGovNav, which defaults to true, even though both relate
     * to gov navigation.
     */
    public boolean isSettingGovNavigationShow() {
        return mPreferenceManager.getSharedPreferences().getBoolean(settingGovNavigationShow, false);
    }

    public void clearCloseAllWindows() {
        mPreferenceManager.removeKey(closeAllWindows);
    }

    public void setNoImageEnableStatus(boolean status) {
        mPreferenceManager.putBooleanAsync(noImageEnableStatus, status);
    }

    public void removeNotificationPushToBeSet() {
        if (hasNotificationPushToBeSet()) {
            mPreferenceManager.getSharedPreferences().edit().remove(notificationPushToBeSet).apply();
        }
    }

    public boolean isKeyShowOperatorHomePage() {
        // Defaults to true. With a third-party URL and nothing stored, getCustomHomePageMode
        // therefore picks 3.
        return mPreferenceManager.getSharedPreferences().getBoolean(keyShowOperatorHomePage, true);
    }

    public void clearJavaScriptEnabled() {
        mPreferenceManager.removeKey(javaScriptEnabled);
    }

    public void setNotificationPushEnable(boolean enablePush) {
        mPreferenceManager.putBooleanAsync(notificationPushEnable, enablePush);
    }

    public void removeNotificationPushEnable() {
        if (hasNotificationPushEnable()) {
            mPreferenceManager.getSharedPreferences().edit().remove(notificationPushEnable).apply();
        }
    }

    /**
     * Get the system font scale factor.
     */
    public float getSystemFontScaleFactor(float defaultSize) {
        // The caller supplies the default, which is returned until setSystemFontScaleFactor has
        // stored a value.
        return mPreferenceManager.getSharedPreferences().getFloat(systemFontScaleFactor, defaultSize);
    }

    public void clearMaliUrlIntercept() {
        mPreferenceManager.removeKey(maliUrlIntercept);
    }

    public void setNotificationPushForbidden(boolean forbidden) {
        mPreferenceManager.putBooleanAsync(notificationPushForbidden, forbidden);
    }

    public void removeNotificationPushForbidden() {
        if (mPreferenceManager.getSharedPreferences().contains(notificationPushForbidden)) {
            mPreferenceManager.getSharedPreferences().edit().remove(notificationPushForbidden).apply();
        }
    }

    public boolean isThirdCookiesEnabled() {
        return mPreferenceManager.getSharedPreferences()
            .getBoolean(thirdCookiesEnabled, true);
    }

    public void clearMobileNetDownloadMode() {
        mPreferenceManager.removeKey(mobileNetDownloadMode);
    }

    public void setOperatorHomepageUrlFromXml(String operatorHomepageUrlFromXml) {
        mPreferenceManager.putStringAsync(
            SettingsPreferenceDelegate.operatorHomepageUrlFromXml,
            operatorHomepageUrlFromXml);
    }

    public void removePromotionSwitchCallingSdk() {
        if (mPreferenceManager.getSharedPreferences().contains(promotionSwitchCallingSdk)) {
            mPreferenceManager.getSharedPreferences().edit().remove(promotionSwitchCallingSdk).apply();
        }
    }

    public long getTrialChangeToFullTime() {
        // Returns 0L when no time has been stored.
        return mPreferenceManager.getSharedPreferences().getLong(trialChangeToFullTime, 0L);
    }

    public void clearSafeBrowseService() {
        mPreferenceManager.removeKey(safeBrowseService);
    }

    public void setPadHomePageUrl(String padHomepageUrl) {
        mPreferenceManager.putStringAsync(
            SettingsPreferenceDelegate.padHomePageUrl,
            padHomepageUrl);
    }

    public void removePromotionSwitchEnable() {
        if (hasPromotionSwitchEnable()) {
            mPreferenceManager.getSharedPreferences().edit().remove(promotionSwitchEnable).apply();
        }
    }

    /**
     * Get user agent.
     *
     * @return String
     */
    @Deprecated
    public String getUserAgent() {
        // Picks the UA key the same way setUserAgentAndMode does. Both branches return an empty
        // string when their key was never written.
        if (CastScreenUtil.isCastScreen()) {
            return mPreferenceManager.getSharedPreferences().getString(pcModeUa, "");
        }

        return mPreferenceManager.getSharedPreferences().getString(phoneModeUa, "");
    }

    public void clearSavePasswordEnabled() {
        mPreferenceManager.removeKey(savePasswordEnabled);
    }

    public void setParentControlSettingSwitchesStatus(boolean open) {
        mPreferenceManager.putBooleanAsync(parentControlSettingSwitchesStatus, open);
    }

    public void removePromotionSwitchForbidden() {
        if (mPreferenceManager.getSharedPreferences().contains(promotionSwitchForbidden)) {
            mPreferenceManager.getSharedPreferences().edit().remove(promotionSwitchForbidden).apply();
        }
    }

    /**
     * Get ua mode.
     *
     * @return int ua mode
     */
    public int getUaMode() {
        // Reads the mode key for the current cast-screen state. It returns -1 when that key is
        // absent, so -1 means no mode has been stored for that state.
        boolean isCastScreen = CastScreenUtil.isCastScreen();
        return mPreferenceManager.getSharedPreferences()
            .getInt(isCastScreen
                ? castScreenUaMode
                : phoneUaMode, -1);
    }

    public void clearThirdCookiesEnabled() {
        mPreferenceManager.removeKey(thirdCookiesEnabled);
    }

    public void setPasswordType(@Nullable String type) {
        mPreferenceManager.putStringAsync(passwordType, type);
    }

    public void removePromotionSwitchPushToBeSet() {
        if (hasPromotionSwitchPushToBeSet()) {
            mPreferenceManager.getSharedPreferences().edit().remove(promotionSwitchPushToBeSet).apply();
        }
    }

    /**
     * Get the unique font scale factor.
     */
    public float getUniqueFontScaleFactor(float defaultSize) {
        return mPreferenceManager.getSharedPreferences().getFloat(uniqueFontScaleFactor, defaultSize);
    }

    /**
     * Removes webPageForceZoom, so isWebPageForceZoom returns its default of true, but stores
     * false in webPageForceZoomEnable. After a reset, isWebPageForceZoom() is true and
     * isWebPageForceZoomEnable() is false.
     */
    public void resetWebPageForceZoom() {
        // Clear web page force zoom settings.
        mPreferenceManager.removeKey(webPageForceZoom);
        // Clear web page force zoom enable settings.
        setWebPageForceZoomEnable(false);
    }

    public void setPersonalizedSearchSuggestionAd(boolean checked) {
        Logger.infoLog(TAG,
            "setPersonalizedSearchSuggestionAd = " + checked);
        mPreferenceManager.putBooleanAsync(personalizedSearchSuggestionAd, checked);
    }

    public boolean isSyncWithConsentSdkEnabled() {
        // Asks the manager's contains for the key instead of reading its boolean. Unlike
        // isSyncWithConsentSdk, it does not look at the stored value, so a stored false still
        // gives true here.
        return mPreferenceManager.contains(syncWithConsentSdk);
    }

    public String getUserCustomSearchEngine() {
        // Returns null, not an empty string, when no custom engine is stored.
        return mPreferenceManager.getSharedPreferences().getString(userCustomSearchEngine, null);
    }

    public void clearWebSecureDownloadStatus() {
        mPreferenceManager.removeKey(webSecureDownloadStatus);
    }

    public void setPpsGuideTipsHasShow(boolean shown) {
        mPreferenceManager.putBooleanAsync(ppsGuideTipsHasShow, shown);
    }

    public int getAppServiceMode() {
        // Returns defaultAppServiceMode (1) until setAppServiceMode has stored a value.
        return mPreferenceManager.getSharedPreferences().getInt(appServiceMode, defaultAppServiceMode);
    }

    public String getUserSearchEngine() {
        // Like the custom engine getter, returns null when nothing has been stored.
        return mPreferenceManager.getSharedPreferences().getString(userSearchEngine, null);

    }

    public void clearPermission(@NonNull String permission) {
        mPreferenceManager.removeKey(permission);
    }

    public void markPromotionSwitchCallingSdk() {
        mPreferenceManager.putBooleanAsync(promotionSwitchCallingSdk, true);
    }

    /**
     * Get auto close tabs mode
     * @return auto close tabs mode
     */
    public int getAutoCloseTabsMode(int defaultMode) {
        // Uses -1 to mean "not stored" and then swaps in the caller's default. For example, stored
        // 2 gives 2; no key with defaultMode 5 gives 5; a stored -1 also gives 5.
        final int result = mPreferenceManager.getSharedPreferences().getInt(autoCloseTabsMode, -1);
        return result == -1 ? defaultMode : result;
    }

    public boolean isWebPageForceZoom() {
        // Defaults to true, which is also what resetWebPageForceZoom brings back by removing the
        // key.
        return mPreferenceManager.getSharedPreferences().getBoolean(webPageForceZoom, true);
    }

    public void removeShowLogInGuide() {
        if (mPreferenceManager.getSharedPreferences().contains(showLogInGuide)) {
            mPreferenceManager.getSharedPreferences().edit().remove(showLogInGuide).apply();
        }
    }

    public void setPromotionSwitchEnable(boolean enable) {
        mPreferenceManager.putBooleanAsync(promotionSwitchEnable, enable);
    }

    public boolean isAutoDownloadBlockingStatus() {
        // Defaults to true when absent; clearAutoDownloadBlockingStatus brings back that default.
        return mPreferenceManager.getSharedPreferences().getBoolean(autoDownloadBlockingStatus, true);
    }

    public boolean isWebPageForceZoomEnable() {
        // Defaults to true; only the setWebPageForceZoom(false) and resetWebPageForceZoom paths
        // turn it false here.
        return mPreferenceManager.getSharedPreferences().getBoolean(webPageForceZoomEnable, true);
    }

    public void removeShowTurnOnNewsfeed() {
        if (mPreferenceManager.getSharedPreferences().contains(showTurnOnNewsfeed)) {
            mPreferenceManager.getSharedPreferences().edit().remove(showTurnOnNewsfeed).apply();
        }
    }

    public void setPromotionSwitchForbidden(boolean forbidden) {
        mPreferenceManager.putBooleanAsync(promotionSwitchForbidden, forbidden);
    }

    public boolean isAutoEvokedBlockingStatus() {
        return mPreferenceManager.getSharedPreferences().getBoolean(autoEvokedBlockingStatus, true);
    }

    public boolean isWebSecureDownloadStatus() {
        // In child mode this returns true no matter what is stored. It calls ChildModeManager
        // directly, not isChildModeActive, so trial mode does not lift the override.
        if (ChildModeManager.getInstance().isChildMode()) {
            return true;
        }

        return mPreferenceManager.getSharedPreferences().getBoolean(webSecureDownloadStatus, false);
    }

    public void setNotificationPushToBeSet(boolean enablePush) {
        mPreferenceManager.putBooleanAsync(notificationPushToBeSet, enablePush);
    }

    public void setSafeBrowseService(boolean enable) {
        mPreferenceManager.putBooleanAsync(safeBrowseService, enable);
    }

    public int getIsAutoPlayVideo(int def) {
        return mPreferenceManager.getSharedPreferences().getInt(isAutoPlayVideo, def);
    }

    public boolean isPermissionEnabled(@Nullable String permission) {
        // Permissions nobody has stored read as enabled; only an explicit false from
        // setPermissionEnabled turns one off.
        return mPreferenceManager.getSharedPreferences().getBoolean(permission, true);
    }

    public void setPromotionSwitchPushToBeSet(boolean enablePush) {
        mPreferenceManager.putBooleanAsync(promotionSwitchPushToBeSet, enablePush);
    }

    public void setSavePasswordEnabled(boolean enable) {
        mPreferenceManager.putBooleanAsync(savePasswordEnabled, enable);
    }

    /**
     * Defaults to false; hasBlockTrackingCookies tells an unset key from a stored false.
     */
    synchronized public boolean isBlockTrackingCookies() {
        return mPreferenceManager.getSharedPreferences().getBoolean(blockTrackingCookies, false);
    }

    public boolean hasAdPersonalizationSign() {
        return mPreferenceManager.getSharedPreferences().contains(adPersonalizationSign);
    }

    public void setAppServiceMode(int mode) {
        mPreferenceManager.putIntAsync(appServiceMode, mode);
    }

    public void setSettingGovNavigationDescription(@Nullable String description) {
        mPreferenceManager.putStringAsync(settingGovNavigationDescription, description);
    }

    public boolean isCookiesEnabled() {
        // Defaults to true until setCookiesEnabled stores a value or clearCookiesEnabled removes
        // it.
        return mPreferenceManager.getSharedPreferences().getBoolean(cookiesEnabled, true);
    }

    public boolean hasBlockTrackingCookies() {
        return mPreferenceManager.getSharedPreferences().contains(blockTrackingCookies);
    }

    /**
     * Set auto close tabs mode
     * @param mode auto close tabs mode
     */
    public void setAutoCloseTabsMode(int mode) {
        mPreferenceManager.putIntAsync(autoCloseTabsMode, mode);
    }

    public void setSettingGovNavigationLabel(@Nullable String label) {
        mPreferenceManager.putStringAsync(settingGovNavigationLabel, label);
    }

    /**
     * Get custom home page mode.
     *
     * @return int
     */
    public int getCustomHomePageMode() {
        // A stored mode for the active key (child or normal) wins. With nothing stored, the result
        // comes from the third-party home page URL. For example: with no mode stored, a non-empty
        // URL and keyShowOperatorHomePage absent (default true), it returns 3. With the same URL,
        // the operator flag false and the MDM check true, it returns 6. With an empty URL, it
        // returns 0.
        String homePageModeKey = isChildModeActive() ? customChildHomePageMode : customHomePageMode;
        int homePageMode = mPreferenceManager.getSharedPreferences().getInt(homePageModeKey, -1);
        // no mode stored yet: derive one from the third-party home page settings
        if (homePageMode != -1) {
            return homePageMode;
        }

        // third-party home page url present and operator home page shown
        String thirdPartyUrl = ThirdPartyHomePageUrlManager.getInstance()
                .getHomePageUrl(AppContextHolder.getAppContext());
        if (!TextUtils.isEmpty(thirdPartyUrl) && isKeyShowOperatorHomePage()) {
            return 3;
        }

        // Reached only when the URL is non-empty but the operator home page flag is false, or when
        // the URL is empty, in which case this test fails as well.
        if (!TextUtils.isEmpty(thirdPartyUrl)
                && MdmPreferenceManager.getInstance().isNeedShowMdmHomePage()) {
            return 6;
        }

        return 0;
    }

    public boolean hasChangedServiceModeCleanData() {
        return mPreferenceManager.getSharedPreferences().getBoolean(hasChangedServiceModeCleanData, false);
    }

    public void setAutoDownloadBlockingStatus(boolean enable) {
        mPreferenceManager.putBooleanAsync(autoDownloadBlockingStatus, enable);
    }

    public void setSettingGovNavigationShow(boolean showGovNav) {
        mPreferenceManager.putBooleanAsync(settingGovNavigationShow, showGovNav);
    }

    /**
     * Get custom home page url.
     *
     * @return String
     */
    public String getCustomHomePageUrl() {
        // Reads the child or normal URL key, using the same selector as setCustomHomePageUrl. It
        // returns an empty string when the chosen key is empty.
        String url = isChildModeActive() ? customChildHomePageUrl : customHomePageUrl;
        return mPreferenceManager.getSharedPreferences().getString(url, "");
    }

    public boolean isHasIncognitoTipBeenShown() {
        return mPreferenceManager.getSharedPreferences().getBoolean(hasIncognitoTipBeenShown, false);
    }

    public void setAutoEvokedBlockingStatus(boolean enable) {
        mPreferenceManager.putBooleanAsync(autoEvokedBlockingStatus, enable);
    }

    public void setShowLogInGuide(boolean needShow) {
        mPreferenceManager.putBooleanAsync(showLogInGuide, needShow);
    }

    /**
     * Defaults to false until setRestrictPersonalizedContent stores a value.
     */
    synchronized public boolean isRestrictPersonalizedContent() {
        return mPreferenceManager.getSharedPreferences().getBoolean(restrictPersonalizedContent, false);
    }

    public boolean hasNotificationPushToBeSet() {
        return mPreferenceManager.getSharedPreferences().contains(notificationPushToBeSet);
    }

    public void setIsAutoPlayVideo(int status) {
        mPreferenceManager.putIntAsync(isAutoPlayVideo, status);
    }

    public void setKeyShowOperatorHomePage(boolean showOperatorHomePage) {
        mPreferenceManager.putBooleanAsync(keyShowOperatorHomePage, showOperatorHomePage);
    }

    public boolean getBooleanPreference(String type) {
        // The keys "input_history", "browsing_history" and "cached_pages" default to true, and
        // every other key defaults to false. For example, an unset "browsing_history" reads true,
        // while any other unset key reads false.
        if (TextUtils.equals(type, "input_history")
                || TextUtils.equals(type, "browsing_history")
                || TextUtils.equals(type, "cached_pages")) {
            return mPreferenceManager.getSharedPreferences().getBoolean(type, true);
        }

        return mPreferenceManager.getSharedPreferences().getBoolean(type, false);
    }

    public boolean isPpsGuideTipsHasShow() {
        return mPreferenceManager.getSharedPreferences().getBoolean(ppsGuideTipsHasShow, false);
    }

    synchronized public void setBlockTrackingCookies(boolean blockTrackingCookies) {
        // The parameter shadows the static key of the same name, so the class-qualified field is
        // used as the key.
        mPreferenceManager.putBooleanAsync(SettingsPreferenceDelegate.blockTrackingCookies, blockTrackingCookies);
    }

    public void setShowTurnOnNewsfeed(boolean needShow) {
        mPreferenceManager.putBooleanAsync(showTurnOnNewsfeed, needShow);
    }

    public boolean isKeyShowGovNav() {
        // Defaults to true, and clearKeyShowGovNav brings that default back.
        return mPreferenceManager.getSharedPreferences().getBoolean(keyShowGovNav, true);
    }

    public boolean hasPromotionSwitchCallingSdk() {
        return mPreferenceManager.getSharedPreferences().contains(promotionSwitchCallingSdk);
    }

    public void setHasChangedServiceModeCleanData(boolean hasClean) {
        mPreferenceManager.putBooleanAsync(hasChangedServiceModeCleanData, hasClean);
    }
    /**
     * Child mode counts only while the child-mode facade reports it active and the service mode is
     * not trial. In trial mode, the home page methods use the normal keys even with child mode on.
     */
    private boolean isChildModeActive() {
        return ChildModeFacade.isChildModeActive() && !ServiceModeManager.getInstance().isTrialMode();
    }

    public int getHomepageSettingGovNavSwitch() {
        // Returns 1 when no switch status has been stored.
        return mPreferenceManager.getSharedPreferences().getInt(homepageSettingGovNavSwitch, 1);
    }

    public boolean hasPromotionSwitchPushToBeSet() {
        return mPreferenceManager.getSharedPreferences().contains(promotionSwitchPushToBeSet);
    }

    public void setHasSwitchUaTipShown(boolean shown) {
        mPreferenceManager.putBooleanAsync(hasSwitchUaTipShown, shown);
    }

    public boolean isSettingsFlagSet() {
        return mPreferenceManager.getSharedPreferences().getBoolean(settingsFlag, false);
    }

    public boolean isPromotionSwitchDefault() {
        return mPreferenceManager.getSharedPreferences().getBoolean(promotionSwitchDefault, false);
    }

    /**
     * Returns an empty string when the key is absent; no setter for this key appears in this
     * class.
     */
    public String getInfoFlowDocCfgValue() {
        return mPreferenceManager.getSharedPreferences().getString(infoFlowDocCfg, "");
    }

    public String getSwitchState() {
        // Returns an empty string when no switch state is stored.
        return mPreferenceManager.getSharedPreferences().getString(switchState, "");
    }

    public void setClosedBrowserStyleState(int status) {
        mPreferenceManager.putIntAsync(closedBrowserStyleState, status);
    }
}
