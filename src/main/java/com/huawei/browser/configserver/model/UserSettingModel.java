/*
 * Holds the user and browser settings exchanged with the config server as one flat Gson model.
 * Each private field is filled by reflection from the JSON key named in its @SerializedName, not
 * from its Java name, and the same keys are used when the object is written back out. Keys missing
 * from the JSON leave fields at Java defaults: int settings read 0, the boolean reads false, and
 * String, Map and ChildMode fields stay null. The getters and setters only read and write those
 * fields, with no checks or conversion, and no call order is required.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * web setting Model.
 *
 */
public class UserSettingModel {
    /**
     * personalization status.
     */
    @SerializedName("personalization_status")
    private int personalizationStatus;

    /**
     * May be null whenever the JSON omits the key, so callers must check before use. Like the
     * other String ad flags below, the value is kept exactly as sent and is never parsed into a
     * number or boolean here.
     */
    @SerializedName("personalized_hw_ad_flag")
    @Nullable
    private String hwAdFlag;

    @SerializedName("personalized_third_ad_flag")
    @Nullable
    private String thirdAdFlag;

    /**
     * The key is snake_case while the field is camelCase; Gson matches only the annotation string,
     * so the Java name can change freely but the string must stay as the JSON spells it.
     */
    @SerializedName("domestic_personalized_ad_flag")
    @Nullable
    private String domesticPersonalizedAdFlag;

    /**
     * Unlike the String ad flags around it this flag is a primitive int, so a missing key and an
     * explicit 0 both read back as 0 and cannot be told apart.
     */
    @SerializedName("disable_personalized_flag")
    private int disablePersonalizedFlag;

    /**
     * Keys in this class mix snake_case and camelCase; this one happens to equal the field name,
     * but any new key must be copied letter for letter from the JSON, because Gson matches key
     * strings exactly.
     */
    @SerializedName("oaidFlag")
    @Nullable
    private String oaidFlag;

    @SerializedName("gaidFlag")
    @Nullable
    private String gaidFlag;

    @SerializedName("adConsentFlag")
    @Nullable
    private String adConsentFlag;

    /**
     * Primitive boolean, so an absent key reads as false. The key spells searchengine in lower
     * case while the field and its accessors use searchEngine; only the annotation string affects
     * parsing.
     */
    @SerializedName("searchengineFlag")
    private boolean searchEngineFlag;

    /**
     * The id and the name below are separate nullable fields; nothing here requires both to be
     * present, so one may be set while the other is null.
     */
    @SerializedName("searchengineId")
    @Nullable
    private String searchEngineId;

    @SerializedName("searchengineName")
    @Nullable
    private String searchEngineName;

    @SerializedName("langAndRegion")
    @Nullable
    private String langAndRegion;

    /**
     * This String and the map below use different keys and are filled independently; neither is
     * derived from the other inside this class.
     */
    @SerializedName("infoflowColumns")
    @Nullable
    private String infoflowColumns;

    /**
     * Read from a JSON object whose values are strings, despite List in the key. The same Map
     * instance is stored and handed out by the accessors, never copied.
     */
    @SerializedName("infoflowColumnsList")
    @Nullable
    private Map<String, String> infoflowColumnsList;

    /**
     * Plain int flag; with no cookieFlag key it stays 0.
     */
    @SerializedName("cookieFlag")
    private int cookieFlag;

    @SerializedName("homepage_style_setting")
    private int homepageStyleSetting;

    /**
     * The style value and the use-server-config value below are two independent ints; nothing in
     * this class combines them, so each must be read and set on its own.
     */
    @SerializedName("browser_style")
    private int browserStyle;

    @SerializedName("browser_style_use_server_config")
    private int browserStyleUseServerConfig;

    /**
     * internal info push status.
     */
    @SerializedName("internalInfoPushStatus")
    private int internalInfoPushStatus;

    /**
     * This status and the one below sit next to internalInfoPushStatus but under their own keys;
     * each defaults to 0 when its key is missing.
     */
    @SerializedName("newsUpdatesStatus")
    private int newsUpdatesStatus;

    @SerializedName("sysNotificationsStatus")
    private int sysNotificationsStatus;
    /**
     * ChildMode.
     *
     */
    public static class ChildMode {
        /**
         * create child mode.
         *
         * @param openStatus open status.
         * @param webContentRestrictType webContentRestrictType.
         */
        public ChildMode(int openStatus, int webContentRestrictType) {
            // Both values come only from the arguments; for example new ChildMode(1, 2) gives
            // getOpenStatus() 1 and getWebContentRestrictType() 2.
            this.openStatus = openStatus;
            this.webContentRestrictType = webContentRestrictType;
        }

        /**
         * When Gson builds this object from the child_mode object, a missing inner key leaves its
         * int at 0; {"open_status":1} yields openStatus 1 and webContentRestrictType 0.
         */
        @SerializedName("open_status")
        private int openStatus;

        @SerializedName("web_content_restrict_type")
        private int webContentRestrictType;

        /**
         * The nested class has getters but no setters, so outside Gson parsing both values can be
         * chosen only through the constructor. Being static, it holds no reference to an enclosing
         * UserSettingModel.
         */
        public int getOpenStatus() {
            return openStatus;
        }

        public int getWebContentRestrictType() {
            return webContentRestrictType;
        }
    }

    /**
     * child mode.
     *
     */
    @SerializedName("child_mode")
    @Nullable
    private ChildMode childMode;

    /**
     * Is query use enable.
     */
    @SerializedName("isQueryUseEnable")
    @Nullable
    private String isQueryUseEnable;

    /**
     * home page status.
     */
    @SerializedName("home_page_status")
    private int homePageStatus;

    @SerializedName("baidu_box_setting")
    private int baiduBoxSetting;

    /**
     * Ad filter tip status.
     */
    @SerializedName("ad_filter_tips_status")
    private int adFilterTipsStatus;

    /**
     * smart Ad filter status.
     */
    @SerializedName("smart_ad_filter_status")
    private int smartAdFilterStatus;

    /**
     * enable block tracking cookies flag.
     */
    @SerializedName("enable_block_tracking_cookies_flag")
    private int enableBlockTrackingCookiesFlag;

    /**
     * daily news geolocation status.
     */
    @SerializedName("daily_news_geolocation")
    private int dailyNewsGeolocationStatus;

    /**
     * Each *SettingStatus int from here on is read under its own key, defaults to 0 when absent
     * and is independent of the others; the class gives no meaning to particular values.
     */
    @SerializedName("adBlockSettingStatus")
    private int adBlockSettingStatus;

    @SerializedName("savePasswordsSettingStatus")
    private int savePasswordsSettingStatus;

    @SerializedName("blockPopupsSettingStatus")
    private int blockPopupsSettingStatus;

    @SerializedName("blockImagesSettingStatus")
    private int blockImagesSettingStatus;

    @SerializedName("doNotTrackSettingStatus")
    private int doNotTrackSettingStatus;

    /**
     * Named a mode rather than a status but stored the same way, as a plain int that is 0 when the
     * key is absent.
     */
    @SerializedName("mobile_data_download_mode")
    private int mobileDataDownloadMode;

    /**
     * Several fields from here on add Status to the name while the key leaves it off; the key
     * string is what the JSON must contain.
     */
    @SerializedName("secure_download_setting")
    private int secureDownloadSettingStatus;

    @SerializedName("auto_evoked_blocking")
    private int autoEvokedBlockingStatus;

    @SerializedName("auto_download_blocking")
    private int autoDownloadBlockingStatus;

    @SerializedName("browserUASettingStatus")
    private int browserUASettingStatus;

    @SerializedName("screenRotateSettingStatus")
    private int screenRotateSettingStatus;

    /**
     * The field name starts with a lower-case d followed by capital M, and the accessors keep that
     * spelling as getdMWebsitesSettingStatus and setdMWebsitesSettingStatus.
     */
    @SerializedName("dMWebsitesSettingStatus")
    private int dMWebsitesSettingStatus;

    @SerializedName("fontSizeSettingStatus")
    private int fontSizeSettingStatus;

    @SerializedName("homepageSettingGovnaviStatus")
    private int homepageSettingGovnaviStatus;

    /**
     * Geo location permission.
     */
    @SerializedName("geoLocationPermission")
    private int geoLocationPermissionStatus;

    /**
     * notification setting status.
     */
    @SerializedName("notificationsSettingSataus")
    private int notificationsSettingStatus;

    /**
     * forceEnableZoomSettingStatus status.
     */
    @SerializedName("forceEnableZoomSettingStatus")
    private int forceEnableZoomSettingStatus;

    /**
     * The key secure_browsing_service fills secureBrowsingServiceStatus; renaming the field leaves
     * parsing unchanged, while editing the key changes which JSON value is read.
     */
    @SerializedName("secure_browsing_service")
    private int secureBrowsingServiceStatus;

    /**
     * Unlike the int status fields around it this status is a nullable String, and its accessors
     * use the shorter name AppServiceSettingStatus.
     */
    @SerializedName("application_service_setting_status")
    @Nullable
    private String applicationServiceSettingStatus;

    /**
     * system_language.
     */
    @SerializedName("system_language")
    @Nullable
    private String systemLanguage;

    /**
     * personalization permissions.
     */
    @SerializedName("personalizationPermissions")
    @Nullable
    private Map<String, Integer> personalizationPermissions;

    /**
     * mdm web content restrict type.
     */
    @SerializedName("mdm_web_content_restrict_type")
    private int mdmWebContentRestrictType;

    /**
     * close windows flag.
     */
    @SerializedName("closewindows_flag")
    private int closeWindowsFlag;

    /**
     * government website navigation status.
     */
    @SerializedName("government_website_navigation_status")
    private int governmentWebsiteNavigationStatus;

    /**
     * Default channel config.
     */
    @SerializedName("default_channel_config")
    @Nullable
    private String defaultChannelConfig;

    /**
     * This int and the two below are read and written only through their own accessors at the end
     * of the class and are 0 when missing.
     */
    @SerializedName("video_mute_switch")
    private int videoMuteSwitch;

    @SerializedName("swipeBackForwardSettingStatus")
    private int swipeBackForwardSettingStatus;

    @SerializedName("search_word_recommended_setting")
    private int searchWordRecommendedSetting;

    public int getHomepageSettingGovnaviStatus() {
        return homepageSettingGovnaviStatus;
    }

    public void setHomepageSettingGovnaviStatus(int homepageSettingGovnaviStatus) {
        this.homepageSettingGovnaviStatus = homepageSettingGovnaviStatus;
    }

    public int getSysNotificationsStatus() {
        return sysNotificationsStatus;
    }

    public void setSysNotificationsStatus(int sysNotificationsStatus) {
        this.sysNotificationsStatus = sysNotificationsStatus;
    }

    public int getPersonalizationStatus() {
        return personalizationStatus;
    }

    public void setPersonalizationStatus(int personalizationStatus) {
        this.personalizationStatus = personalizationStatus;
    }

    public int getInternalInfoPushStatus() {
        return internalInfoPushStatus;
    }

    public void setInternalInfoPushStatus(int internalInfoPushStatus) {
        this.internalInfoPushStatus = internalInfoPushStatus;
    }

    public int getNewsUpdatesStatus() {
        return newsUpdatesStatus;
    }

    public void setNewsUpdatesStatus(int newsUpdatesStatus) {
        this.newsUpdatesStatus = newsUpdatesStatus;
    }

    @Nullable
    public String getGaidFlag() {
        return gaidFlag;
    }

    public void setGaidFlag(@Nullable String gaidFlag) {
        this.gaidFlag = gaidFlag;
    }

    @Nullable
    public String getAdConsentFlag() {
        return adConsentFlag;
    }

    public void setAdConsentFlag(@Nullable String adConsentFlag) {
        this.adConsentFlag = adConsentFlag;
    }

    @Nullable
    public String getOaidFlag() {
        return oaidFlag;
    }

    public void setOaidFlag(@Nullable String oaidFlag) {
        this.oaidFlag = oaidFlag;
    }

    public boolean isSearchEngineFlag() {
        return searchEngineFlag;
    }

    public void setSearchEngineFlag(boolean searchEngineFlag) {
        this.searchEngineFlag = searchEngineFlag;
    }

    @Nullable
    public String getSearchEngineId() {
        return searchEngineId;
    }

    public void setSearchEngineId(@Nullable String searchEngineId) {
        this.searchEngineId = searchEngineId;
    }

    @Nullable
    public String getSearchEngineName() {
        return searchEngineName;
    }

    public void setSearchEngineName(@Nullable String searchEngineName) {
        this.searchEngineName = searchEngineName;
    }

    @Nullable
    public String getLangAndRegion() {
        return langAndRegion;
    }

    public void setLangAndRegion(@Nullable String langAndRegion) {
        this.langAndRegion = langAndRegion;
    }

    @Nullable
    public Map<String, String> getInfoflowColumnsList() {
        // Returns the stored map itself, so changes made to it by a caller show in this model and
        // in anything later serialized from it.
        return infoflowColumnsList;
    }

    public void setInfoflowColumnsList(@Nullable Map<String, String> infoflowColumnsList) {
        // Keeps the caller's reference; later edits to that map change this model too. Passing
        // null clears it, and Gson then leaves the key out when writing, since nulls are skipped
        // by default.
        this.infoflowColumnsList = infoflowColumnsList;
    }

    @Nullable
    public String getInfoflowColumns() {
        return infoflowColumns;
    }

    public void setInfoflowColumns(@Nullable String infoflowColumns) {
        this.infoflowColumns = infoflowColumns;
    }

    public int getCookieFlag() {
        return cookieFlag;
    }

    public void setCookieFlag(int cookieFlag) {
        this.cookieFlag = cookieFlag;
    }

    public int getHomepageStyleSetting() {
        return homepageStyleSetting;
    }

    public void setHomepageStyleSetting(int homepageStyleSetting) {
        this.homepageStyleSetting = homepageStyleSetting;
    }

    public int getBrowserStyle() {
        return browserStyle;
    }

    /**
     * Reads only browserStyleUseServerConfig; it does not look at browserStyle or change what
     * getBrowserStyle returns.
     */
    public int getBrowserStyleUseServerConfig() {
        return browserStyleUseServerConfig;
    }

    public void setBrowserStyleUseServerConfig(int browserStyleUseServerConfig) {
        this.browserStyleUseServerConfig = browserStyleUseServerConfig;
    }
    public void setBrowserStyle(int browserStyle) {
        this.browserStyle = browserStyle;
    }

    /**
     * get ChildMode.
     *
     * @return ChildMode
     */
    @Nullable
    public ChildMode getChildMode() {
        // Null when the JSON had no child_mode object; a present but empty object {} gives a
        // ChildMode whose two values are both 0.
        return childMode;
    }

    /**
     * set childMode.
     *
     * @param chilMode Mode
     */
    public void setChilMode(ChildMode chilMode) {
        // Stores the reference as given, replacing any parsed child_mode. Passing null makes
        // getChildMode return null and drops child_mode from serialized output.
        this.childMode = chilMode;
    }

    /**
     * getIsQueryUseEnable.
     * @return isQueryUseEnable
     */
    @Nullable
    public String getIsQueryUseEnable() {
        // Kept as a String even though the name reads like a yes/no flag; callers get exactly the
        // text from the JSON, or null.
        return isQueryUseEnable;
    }

    /**
     * setIsQueryUseEnable.
     * @param isQueryUseEnable String
     */
    public void setIsQueryUseEnable(@Nullable String isQueryUseEnable) {
        this.isQueryUseEnable = isQueryUseEnable;
    }

    /**
     * get home page status.
     *
     * @return int
     */
    public int getHomePageStatus() {
        // Returns homePageStatus, which is unrelated to homepageStyleSetting and
        // homepageSettingGovnaviStatus; each of the three has its own key.
        return homePageStatus;
    }

    /**
     * set adfilter tips status.
     * @param adFilterTipsStatus status
     */
    public void setAdFilterTipsStatus(int adFilterTipsStatus) {
        this.adFilterTipsStatus = adFilterTipsStatus;
    }

    /**
     * home page status.
     *
     * @param homePageStatus status
     */
    public void setHomePageStatus(int homePageStatus) {
        this.homePageStatus = homePageStatus;
    }

    /**
     * getBaiduSetting.
     *
     * @return baidu Setting
     */
    public int getBaiduBoxSetting() {
        return baiduBoxSetting;
    }

    /**
     * setBaiduBoxSetting.
     *
     * @param baiduBoxSetting baiduBoxSetting
     */
    public void setBaiduBoxSetting(int baiduBoxSetting) {
        this.baiduBoxSetting = baiduBoxSetting;
    }

    /**
     * Get Ad filter tips status.
     *
     * @return int
     */
    public int getAdFilterTipsStatus() {
        return adFilterTipsStatus;
    }

    public int getSmartAdFilterStatus() {
        return smartAdFilterStatus;
    }

    public void setSmartAdFilterStatus(int smartAdFilterStatus) {
        this.smartAdFilterStatus = smartAdFilterStatus;
    }

    public int getEnableBlockTrackingCookiesFlag() {
        return enableBlockTrackingCookiesFlag;
    }

    public void setEnableBlockTrackingCookiesFlag(int enableBlockTrackingCookiesFlag) {
        this.enableBlockTrackingCookiesFlag = enableBlockTrackingCookiesFlag;
    }

    public int getDailyNewsGeolocationStatus() {
        return dailyNewsGeolocationStatus;
    }

    public void setDailyNewsGeolocationStatus(int dailyNewsGeolocationStatus) {
        this.dailyNewsGeolocationStatus = dailyNewsGeolocationStatus;
    }

    public int getAdBlockSettingStatus() {
        return adBlockSettingStatus;
    }

    public void setAdBlockSettingStatus(int adBlockSettingStatus) {
        this.adBlockSettingStatus = adBlockSettingStatus;
    }

    public int getSavePasswordsSettingStatus() {
        return savePasswordsSettingStatus;
    }

    public void setSavePasswordsSettingStatus(int savePasswordsSettingStatus) {
        this.savePasswordsSettingStatus = savePasswordsSettingStatus;
    }

    public int getBlockPopupsSettingStatus() {
        return blockPopupsSettingStatus;
    }

    public void setBlockPopupsSettingStatus(int blockPopupsSettingStatus) {
        this.blockPopupsSettingStatus = blockPopupsSettingStatus;
    }
    public int getBlockImagesSettingStatus() {
        return blockImagesSettingStatus;
    }

    public void setBlockImagesSettingStatus(int blockImagesSettingStatus) {
        this.blockImagesSettingStatus = blockImagesSettingStatus;
    }
    public int getDoNotTrackSettingStatus() {
        return doNotTrackSettingStatus;
    }

    public void setDoNotTrackSettingStatus(int doNotTrackSettingStatus) {
        this.doNotTrackSettingStatus = doNotTrackSettingStatus;
    }

    public int getMobileDataDownloadMode() {
        return mobileDataDownloadMode;
    }

    public void setMobileDataDownloadMode(int mobileDataDownloadMode) {
        this.mobileDataDownloadMode = mobileDataDownloadMode;
    }
    public int getSecureDownloadSettingStatus() {
        return secureDownloadSettingStatus;
    }

    public void setSecureDownloadSettingStatus(int secureDownloadSettingStatus) {
        this.secureDownloadSettingStatus = secureDownloadSettingStatus;
    }

    public int getAutoEvokedBlockingStatus() {
        return autoEvokedBlockingStatus;
    }

    public int getAutoDownloadBlockingStatus() {
        return autoDownloadBlockingStatus;
    }

    public int getdMWebsitesSettingStatus() {
        return dMWebsitesSettingStatus;
    }

    public void setAutoEvokedBlockingStatus(int autoEvokedBlockingStatus) {
        this.autoEvokedBlockingStatus = autoEvokedBlockingStatus;
    }

    public void setAutoDownloadBlockingStatus(int autoDownloadBlockingStatus) {
        this.autoDownloadBlockingStatus = autoDownloadBlockingStatus;
    }

    public int getBrowserUASettingStatus() {
        return browserUASettingStatus;
    }

    public void setBrowserUASettingStatus(int browserUASettingStatus) {
        this.browserUASettingStatus = browserUASettingStatus;
    }

    public void setdMWebsitesSettingStatus(int dMWebsitesSettingStatus) {
        this.dMWebsitesSettingStatus = dMWebsitesSettingStatus;
    }

    public int getScreenRotateSettingStatus() {
        return screenRotateSettingStatus;
    }

    public void setScreenRotateSettingStatus(int screenRotateSettingStatus) {
        this.screenRotateSettingStatus = screenRotateSettingStatus;
    }

    public int getFontSizeSettingStatus() {
        return fontSizeSettingStatus;
    }

    public void setFontSizeSettingStatus(int fontSizeSettingStatus) {
        this.fontSizeSettingStatus = fontSizeSettingStatus;
    }

    /**
     * Get Geo location permission Status.
     *
     * @return int
     */
    public int getGeoLocationPermissionStatus() {
        return geoLocationPermissionStatus;
    }

    /**
     * Set Geo location permission status.
     *
     * @param geoLocationPermissionStatus geoLocationPermissionStatus
     */
    public void setGeoLocationPermissionStatus(int geoLocationPermissionStatus) {
        this.geoLocationPermissionStatus = geoLocationPermissionStatus;
    }

    public int getNotificationsSettingStatus() {
        return notificationsSettingStatus;
    }

    public void setNotificationsSettingStatus(int notificationsSettingStatus) {
        this.notificationsSettingStatus = notificationsSettingStatus;
    }

    public int getForceEnableZoomSettingStatus() {
        return forceEnableZoomSettingStatus;
    }

    public void setForceEnableZoomSettingStatus(int forceEnableZoomSettingStatus) {
        this.forceEnableZoomSettingStatus = forceEnableZoomSettingStatus;
    }

    public int getSecureBrowsingServiceStatus() {
        return secureBrowsingServiceStatus;
    }

    public void setSecureBrowsingServiceStatus(int secureBrowsingServiceStatus) {
        this.secureBrowsingServiceStatus = secureBrowsingServiceStatus;
    }

    @Nullable
    public String getAppServiceSettingStatus() {
        // Reads applicationServiceSettingStatus and may return null when the JSON lacked
        // application_service_setting_status.
        return applicationServiceSettingStatus;
    }

    /**
     * Stores the argument as is, with no null or format check, so null simply clears the value.
     */
    public void setAppServiceSettingStatus(String applicationServiceSettingStatus) {
        this.applicationServiceSettingStatus = applicationServiceSettingStatus;
    }

    /**
     * Get system language.
     *
     * @return String
     */
    @Nullable
    public String getSystemLanguage() {
        return systemLanguage;
    }

    /**
     * Get personalization permissions.
     *
     * @return {@link Map}
     */
    @Nullable
    public Map<String, Integer> getPersonalizationPermissions() {
        // Returns the stored map, not a copy. Its values are Integer, so a JSON null value arrives
        // as a null entry, and unboxing such an entry to int throws NullPointerException.
        return personalizationPermissions;
    }

    /**
     * Set system language.
     *
     * @param systemLanguage String
     */
    public void setSystemLanguage(@Nullable String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    @Nullable
    public String getHwAdFlag() {
        return hwAdFlag;
    }

    public void setHwAdFlag(@Nullable String hwAdFlag) {
        this.hwAdFlag = hwAdFlag;
    }

    @Nullable
    public String getThirdAdFlag() {
        return thirdAdFlag;
    }

    public void setThirdAdFlag(@Nullable String thirdAdFlag) {
        this.thirdAdFlag = thirdAdFlag;
    }

    @Nullable
    public String getDomesticPersonalizedAdFlag() {
        return domesticPersonalizedAdFlag;
    }

    public void setDomesticPersonalizedAdFlag(@Nullable String domesticPersonalizedAdFlag) {
        this.domesticPersonalizedAdFlag = domesticPersonalizedAdFlag;
    }

    public int getDisablePersonalizedFlag() {
        return disablePersonalizedFlag;
    }

    public void setDisablePersonalizedFlag(int disablePersonalizedFlag) {
        this.disablePersonalizedFlag = disablePersonalizedFlag;
    }

    /**
     * Set personalization permissions.
     *
     * @param personalizationPermissions Map
     */
    public void setPersonalizationPermissions(@Nullable Map<String, Integer> personalizationPermissions) {
        // Keeps the caller's map reference without copying or filtering null values.
        this.personalizationPermissions = personalizationPermissions;
    }

    /**
     * Writes only the top-level mdmWebContentRestrictType; ChildMode keeps its own
     * webContentRestrictType, and this class does not reconcile the two.
     */
    public void setMdmWebContentRestrictType(int mdmType) {
        this.mdmWebContentRestrictType = mdmType;
    }

    public int getMdmWebContentRestrictType() {
        return mdmWebContentRestrictType;
    }

    public int getCloseWindowsFlag() {
        return closeWindowsFlag;
    }

    public void setCloseWindowsFlag(int closeWindowsFlag) {
        this.closeWindowsFlag = closeWindowsFlag;
    }

    public int getGovernmentWebsiteNavigationStatus() {
        return governmentWebsiteNavigationStatus;
    }

    public void setGovernmentWebsiteNavigationStatus(int governmentWebsiteNavigationStatus) {
        this.governmentWebsiteNavigationStatus = governmentWebsiteNavigationStatus;
    }

    /**
     * Get the default channel config.
     *
     * @return String
     */
    @Nullable
    public String getDefaultChannelConfig() {
        // Null when default_channel_config was absent; the String is returned exactly as parsed.
        return defaultChannelConfig;
    }

    /**
     * Set the default channel config.
     *
     * @param channelConfig String
     */
    public void setDefaultChannelConfig(@Nullable String channelConfig) {
        // The parameter channelConfig is stored into defaultChannelConfig unchanged, and null is
        // accepted.
        this.defaultChannelConfig = channelConfig;
    }

    public int getVideoMuteSwitch() {
        return videoMuteSwitch;
    }

    public void setVideoMuteSwitch(int videoMuteSwitch) {
        this.videoMuteSwitch = videoMuteSwitch;
    }

    public int getSwipeBackForwardSettingStatus() {
        return swipeBackForwardSettingStatus;
    }

    public void setSwipeBackForwardSettingStatus(int swipeBackForwardSettingStatus) {
        this.swipeBackForwardSettingStatus = swipeBackForwardSettingStatus;
    }

    public int getSearchWordRecommendedSetting() {
        return searchWordRecommendedSetting;
    }

    public void setSearchWordRecommendedSetting(int searchWordRecommendedSetting) {
        this.searchWordRecommendedSetting = searchWordRecommendedSetting;
    }
}
