package com.huawei.browser.preference;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.CastScreenUtil;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * This class is the single access point for the browser's SharedPreferences. Simple keys are read
 * and written here directly; other groups of settings go through delegate objects built with this
 * manager. Most writes use apply, which updates the in-memory map at once and writes to disk later
 * without reporting failure. The few commit writes block until the disk write ends. All
 * synchronized methods here share one lock, the instance itself.
 */
public class BrowserPreferenceManager {
    public static final String WEBSITE_GLOBAL_PERMISSION_PERSONALIZATION = "website_global_permission_personalization";
    public static final String WEBSITE_GLOBAL_PERMISSION_APP = "website_global_permission_app";
    public static final String OTHER = "other";
    public static final String DEEPLINK = "deeplink";
    public static final String ACCOUNT_BRAND_ID_DEFAULT = "99";
    public static final String ZERO_STRING = "0";
    public static final String IS_WEBVIEW_CONFIG_FILE_DOWNLOAD_BY_V2_VERSION_INTERFACE = "is_webview_config_file_download_by_v2_version_interface";
    public static final String EASYLIST_V2_VERSION = "easylist_v2_version";
    public static final String EASYLIST_V2_VERSION_REAL = "easylist_v2_version_real";
    public static final String WEBSITE_GLOBAL_PERMISSION_LOCATION = "website_global_permission_location";
    public static final String WEBSITE_GLOBAL_PERMISSION_MIC = "website_global_permission_mic";
    public static final String WEBSITE_GLOBAL_PERMISSION_CAMERA = "website_global_permission_camera";
    public static final String WEBSITE_GLOBAL_PERMISSION_CALENDAR = "website_global_permission_calendar";
    public static final String WEBSITE_GLOBAL_PERMISSION_EME = "website_global_permission_eme";
    public static final String WEBSITE_GLOBAL_PERMISSION_MIDI = "website_global_permission_midi";
    /**
     * Several of these constants serve as defaults and bounds in the getters below: MINUS_ONE_A,
     * NINE_NINE_NINE, TWENTY_FOUR, ONE_SIX_EIGHT, ONE_HOUR_SECONDS, ONE_C, THREE_B, MINUS_ONE_B
     * and TEN. Changing one changes what those getters return for absent or out-of-range values.
     */
    public static final int ZERO_A = 0;
    public static final int ONE_A = 1;
    public static final int TWO_A = 2;
    public static final int THREE_A = 3;
    public static final int ZERO_B = 0;
    public static final int ONE_B = 1;
    public static final int TWO_B = 2;
    public static final int TWENTY_FOUR = 24;
    public static final int ZERO_C = 0;
    public static final int NINE_NINE_NINE = 999;
    public static final int MINUS_ONE_A = -1;
    public static final int TEN = 10;
    public static final int ONE_SIX_EIGHT = 168;
    public static final int ONE_HOUR_SECONDS = 3600;
    public static final int ONE_C = 1;
    public static final int THREE_B = 3;
    public static final int MINUS_ONE_B = -1;
    /**
     * Package-private, so classes in this package can use these raw key names but code outside it
     * cannot.
     */
    static final String SWIPE_BACK_FORWARD_ENABLED = "swipe_back_forward_enabled";
    static final String POP_WINDOW_OPEN_SWITCH = "pop_window_open_switch";
    private static final int ZERO_D = 0;
    private static final String TAG = "BrowserPreferenceManager";
    /**
     * These strings are the key names stored on disk. Renaming one leaves existing values under
     * the old name, and the getter falls back to its default.
     */
    private static final String SIGN_PROTOCOL_VERSION = "sign_protocol_version";
    private static final String PUSH_TOKEN_REPORT_FLAG = "push_token_report_flag";
    private static final String ALLOW_IMAGE_SAVE_ENTRY = "allow_image_save_entry";
    private static final String OLD_VERSION = "old_version";
    private static final String JS_REPORT_STATUS = "js_report_status";
    private static final String FORBID_DOWNLOAD_SAVE_ENTRY = "forbid_download_save_entry";
    private static final String CURRENT_UID = "current_uid";
    private static final String PRE_SEARCH = "pre_search";
    private static final String PPS_APP_SHOW_ID = "pps_app_show_id";
    private static final String CURRENT_UID_ENCRYPTION = "current_uid_encryption";
    private static final String LANGUAGE_AND_REGION = "language_and_region";
    private static final String BD_JAVA_SCRIPT_PERMISSION = "bd_java_script_permission";
    private static final String LAST_SYNC_RESULT = "last_sync_result";
    private static final String ACCOUNT_BRAND_ID = "account_brand_id";
    private static final String IS_LANGUAGE_TIPS_CLOSE = "is_language_tips_close";
    private static final String BD_COOKIE_PERMISSION = "bd_cookie_permission";
    private static final String IS_LAST_SYNC_FINISHED = "is_last_sync_finished";
    private static final String SPLASH_AD_SHOWN_LAST_TIME = "splash_ad_shown_last_time";
    private static final String LAST_TOOL_BAR_ADV_ID = "last_tool_bar_adv_id";
    private static final String INCOGNITO_KEY_SETTINGS = "incognito_key_settings";
    private static final String GUIDE_CLOUD_CLOSE_POP_TIME_STAMP = "guide_cloud_close_pop_time_stamp";
    private static final String DAILY_ID_GENERATION_DATE = "daily_id_generation_date";
    private static final String HBS_GUEST_ACCOUNT_USERNAME = "hbs_guest_account_username";
    private static final String CURRENT_UID_CHILD = "current_uid_child";
    private static final String BOOKMARK_GUIDE_CLOUD_CLOSE_POP_TIME_STAMP = "bookmark_guide_cloud_close_pop_time_stamp";
    private static final String YOUTH_ACCOUNT_FUNCTION_RESTRICT_TIPS_NUMBER = "youth_account_function_restrict_tips_number";
    private static final String HBS_GUEST_ACCOUNT_LAST_UPDATE = "hbs_guest_account_last_update";
    private static final String CURRENT_UID_AGE_RANGE = "current_uid_age_range";
    private static final String HISTORY_GUIDE_CLOUD_CLOSE_POP_TIME_STAMP = "history_guide_cloud_close_pop_time_stamp";
    private static final String DAILY_ID = "daily_id";
    private static final String BROWSER_EVENT_ACTION = "browser_event_action";
    private static final String OAID = "oaid";
    private static final String GUIDE_CLOUD_CLOSE_POP_TIMES = "guide_cloud_close_pop_times";
    private static final String CAROUSEL_STYLE = "carousel_style";
    private static final String UUID = "uuid";
    private static final String GAID = "gaid";
    private static final String BOOKMARK_GUIDE_CLOUD_CLOSE_POP_TIMES = "bookmark_guide_cloud_close_pop_times";
    private static final String PUSH_STATE_CORRECTED = "push_state_corrected";
    private static final String NETWORK_BLACK_LIST = "network_black_list";
    private static final String HMS_TRACK_LIMITED_FLAG = "hms_track_limited_flag";
    private static final String HISTORY_GUIDE_CLOUD_CLOSE_POP_TIMES = "history_guide_cloud_close_pop_times";
    private static final String VIDEO_MUTE = "video_mute";
    private static final String APK_VERSION_CODE = "apk_version_code";
    private static final String GMS_TRACK_LIMITED_FLAG = "gms_track_limited_flag";
    private static final String IS_GUIDE_CLOSE_CLOUD_MIGRATED = "is_guide_close_cloud_migrated";
    /**
     * This key is stored in upper case, unlike the others. Key lookup is case-sensitive, so the
     * exact spelling must stay.
     */
    private static final String VIDEO_MUTE_BY_USER = "VIDEO_MUTE_BY_USER";
    private static final String LAST_PASTED_TEXT = "last_pasted_text";
    private static final String SHARE_LOGO_URL_KEY = "share_logo_url_key";
    private static final String SHOW_VIDEO_TAB_BADGE = "show_video_tab_badge";
    private static final String HOMEPAGE_GUIDE_IS_SHOWN = "homepage_guide_is_shown";
    private static final String OFFLINE_AD_VERSION = "offline_ad_version";
    private static final String AD_APK_INSTALL_CHECK_TIME = "ad_apk_install_check_time";
    private static final String NEWS_FEED_CONTROL_CONFIG = "news_feed_control_config";
    private static final String HOMEPAGE_IS_FIRST_CREATE = "homepage_is_first_create";
    private static final String INIT_PAD_UA_FLAG = "init_pad_ua_flag";
    private static final String FOREGROUND_RUNNING_START = "foreground_running_start";
    private static final String CONFIGURE_CACHE_DETECTION_INTERVAL = "configure_cache_detection_interval";
    private static final String WEB_SECURE_COMMON_GUIDE_FIRST_POPUP_TIME = "web_secure_common_guide_first_popup_time";
    private static final String RESET_LARGE_FOLD_UA_FLAG = "reset_large_fold_ua_flag";
    private static final String FOREGROUND_RUNNING_END = "foreground_running_end";
    private static final String FAST_APP_PACKAGE_NAME_UPDATED = "fast_app_package_name_updated";
    private static final String WEB_SECURE_COMMON_GUIDE_LAST_POPUP_TIME = "web_secure_common_guide_last_popup_time";
    private static final String BOOKMARK_HAS_MIGRATED = "bookmark_has_migrated";
    private static final String LOGIN_TIME = "login_time";
    private static final String PRIVACY_REPORT_UPDATED = "privacy_report_updated";
    private static final String WEB_SECURE_COMMON_GUIDE_POPUP_COUNT = "web_secure_common_guide_popup_count";
    private static final String HISTORY_HAS_MIGRATED = "history_has_migrated";
    private static final String STARTUP_LAST_SAVE_SUCCESS = "startup_last_save_success";
    private static final String PRIVACY_REPORT_SWITCH = "privacy_report_switch";
    private static final String APK_DOWNLOAD_GUIDE_DIALOG_LAST_POPUP_TIME = "apk_download_guide_dialog_last_popup_time";
    private static final String FAVICON_HAS_MIGRATED = "favicon_has_migrated";
    private static final String STARTUP_LOCALE_LANGUAGE = "startup_locale_language";
    private static final String RPK_QUERY_INTERVAL = "rpk_query_interval";
    private static final String SEARCH_ENGINE_CHANGE_VIEW_LAST_POPUP_TIME = "search_engine_change_view_last_popup_time";
    private static final String KERNEL_INFOR_HAS_MIGRATED = "kernel_infor_has_migrated";
    private static final String STARTUP_ORIENTATION = "startup_orientation";
    private static final String DOWNLOAD_CARD_DISAPPEAR_INTERVAL = "download_card_disappear_interval";
    private static final String LOCAL_FONT_CONFIG_FILES = "local_font_config_files";
    private static final String NEWSFEED_DB_HAS_MIGRATED = "newsfeed_db_has_migrated";
    private static final String PARENT_CONTROL_STATUS_KEY = "parent_control_status_key";
    private static final String DESKTOP_RED_DOT_SWITCH = "desktop_red_dot_switch";
    private static final String NEWSFEED_FAVOR_HAS_MIGRATED = "newsfeed_favor_has_migrated";
    private static final String INFOFLOW_NO_NTP_CONFIGURE = "infoflow_no_ntp_configure";
    private static final String PARSE_APK_SWITCH = "parse_apk_switch";
    private static final String NEWSFEED_SETTING_HAS_MIGRATED = "newsfeed_setting_has_migrated";
    private static final String SHOULD_SHOW_INFO_FLOW_CONFIGURE = "should_show_info_flow_configure";
    private static final String DEFAULT_BROWSER_SET_INTERVAL = "default_browser_set_interval";
    private static final String DOWNLOAD_HAS_MIGRATED = "download_has_migrated";
    private static final String PUSH_TOKEN = "push_token";
    private static final String DEFAULT_BROWSER_SET_LIMIT = "default_browser_set_limit";
    private static final String PUSH_CHANNEL = "push_channel";
    private static final String TOTAL_AMOUNT_DEFAULT_BROWSER_SET = "total_amount_default_browser_set";
    private static final String IS_FIRST_BOOT_UP_AFTER_AGREEMENT = "is_first_boot_up_after_agreement";
    private static final String LATEST_DEFAULT_BROWSER_SET_TIME = "latest_default_browser_set_time";
    private static final String POP_WINDOW_OPEN_SWITCH_CHANGED = "pop_window_open_switch_changed";
    private static final String LOCALE = "locale";
    private static final String PIN_TO_TOP_NAVIGATION_REMIND = "pin_to_top_navigation_remind";
    private static final String CACHED_NEWSFEED_SIGN = "cached_newsfeed_sign";
    private static final String DS_DB_HAS_MIGRATED = "ds_db_has_migrated";
    private static final String BOOKMARK_CONFIG_XML_HASH_VALUE = "bookmark_config_xml_hash_value";
    private static final String CORE_PERMISSION_HAS_MIGRATED = "core_permission_has_migrated";
    private static final String HOME_SCREEN_BOOKMARK_FULL = "home_screen_bookmark_full";
    private static final String OFFLINE_PAGE_HAS_MIGRATED = "offline_page_has_migrated";
    private static final String LABORATORY_SETTING_DEFAULT_PAGE = "laboratory_setting_default_page";
    private static final String SHOW_RED_DOT_IN_ICON = "show_red_dot_in_icon";
    private static final String HISTORY_SYNC_FLAG = "history_sync_flag";
    private static final String PREF_DEFAULT_PAGE_SELECT = "pref_default_page_select";
    private static final String TRANSLATE_AUTO_REFER = "translate_auto_refer";
    private static final String USER_DELETE_DOWNLOAD_CARD_TIME = "user_delete_download_card_time";
    private static final String PREF_DEFAULT_PAGE_CACHE = "pref_default_page_cache";
    private static final String ALWAYS_TRANSLATE_LANG = "always_translate_lang";
    private static final String FS_CHANNEL_CFG_ID = "fsChannelCfgId";
    private static final String NEVER_TRANSLATE_LANG = "never_translate_lang";
    private static final String CLEAR_MANUAL_BLOCK_HISTORY_STATUS = "clear_manual_block_history_status";
    private static final String SHOW_RED_DOT_SOURCE = "show_red_dot_source";
    private static final String NEVER_TRANSLATE_SITE = "never_translate_site";
    private static final String FIXED_AD_FILTER_ENABLE = "fixed_ad_filter_enable";
    private static final String HOMEPAGE_EXPOSURE_INTERVAL = "homepage_exposure_interval";
    private static final String CLOSE_AUTO_POPUP_TRANSLATE_DIALOG = "close_auto_popup_translate_dialog";
    private static final String PUSH_CONSENT_POPUP_COUNTS = "push_consent_popup_counts";
    private static final String LATEST_TIME_LEAVE_BROWSER = "latest_time_leave_browser";
    private static final String TRANSLATE_START_TIME = "translate_start_time";
    private static final String PERSONAL_CENTER_FOLLOW_COUNTS = "personal_center_follow_counts";
    private static final String INFO_FLOW_DATA_HAS_MIGRATED = "info_flow_data_has_migrated";
    private static final String TRANSLATE_CHARACTERS = "translate_characters";
    private static final String NOTIFICATION_POPUP_NUM = "notification_popup_num";
    private static final String HOT_WORD_DATA_HAS_REMOVED = "hot_word_data_has_removed";
    private static final String COMMENTS_UPD_UNREAD_MESSAGE_INTERVAL = "comments_upd_unread_message_interval";
    private static final String FEEDS_SERVER_PRE_CONNECT_ENABLE = "feeds_server_pre_connect_enable";
    private static final String LASTTIME_REPORT_PRELOAD_TIMES = "lasttime_report_preload_times";
    private static final String DISPLAY_BAIDU_LOGO_CUSTOM_SWITCH = "display_baidu_logo_custom_switch";
    private static final String CONNECTION_POOL_NUM = "connection_pool_num";
    private static final String BROWSER_LAST_USE_TIME = "browser_last_use_time";
    private static final String GRS_FORCE_EXPIRE_INTERVAL_TIME = "grs_force_expire_interval_time";
    private static final String BROWSER_NET_ERROR_REPORT_TIME = "browser_net_error_report_time";
    private static final String GRS_FORCE_EXPIRE_ENABLE = "grs_force_expire_enable";
    private static final String BROWSER_NET_ERROR_SAMPLING_RANDOM = "browser_net_error_sampling_random";
    private static final String HAS_SIGN_AGREEMENT = "has_sign_agreement";
    private static final String GRS_ADJUSTMENT_SERVER_TIME = "grs_adjustment_server_time";
    private static final String NOTIFICATION_POPUP_INTERVAL = "notification_popup_interval";
    private static final String SIGN_AGREEMENT_COUNTRY = "sign_agreement_country";
    private static final String MOURNING_DAY = "mourning_day";
    private static final String AGREEMENT_CHANGE_FLAG = "agreement_change_flag";
    private static final String THIRD_DATA_MIGRATED = "3rd_data_migrated";
    private static final String NEED_REPORT_OOBE_SIGN_FLAG = "need_report_oobe_sign_flag";
    private static final String THIRD_DATA_MIGRATED_371 = "3rd_data_migrated_371";
    private static final String LAST_CLICK_NPS_ID = "last_click_nps_id";
    private static final String NEED_UPDATE_LOCAL_SIGN_VERSION = "need_update_local_sign_version";
    private static final String THIRD_DATA_VERIFY = "3rd_data_verify";
    private static final String LAST_REFRESH_ACCESS_TOKEN_TIME = "last_refresh_access_token_time";
    private static final String PROTOCOL_VERSION_INFOS = "protocol_version_infos";
    private static final String THIRD_HISTORY_VERIFY = "3rd_history_verify";
    private static final String OVER_TIME_OF_MONITOR = "over_time_of_monitor";
    private static final String PROTOCOL_VERSION_INFOS_DATE = "protocol_version_infos_date";
    private static final String SEARCH_RESULT_DATA_COLLECT_PERCENT = "search_result_data_collect_percent";
    private static final String MAX_NUM_OF_MONITOR = "max_num_of_monitor";

    /**
     * The field is volatile so a thread that sees a non-null value in the unlocked check also sees
     * a fully built manager. Tests may assign it directly; other code goes through getInstance.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    @Nullable
    static volatile BrowserPreferenceManager instance;

    /**
     * Field initializers run in declaration order, so every delegate below is constructed while
     * sharedPreferences is still null. A delegate constructor must not read or write preferences
     * through this manager, or it would hit that null field. Only after construction finishes are
     * the delegates and the store both ready.
     */
    private final VersionUpgradePreferenceManager bookmarkMigrationPrefs = new VersionUpgradePreferenceManager(this);
    private final SwipeBackForwardPreferenceManager historyMigrationPrefs = new SwipeBackForwardPreferenceManager(this);
    private final BrowserStylePreferenceManager favoritePrefs = new BrowserStylePreferenceManager(this);
    private final ShortcutPreferences downloadPrefs = new ShortcutPreferences(this);
    private final AdPreferenceDelegate newsFeedPrefs = new AdPreferenceDelegate(this);
    private final SettingsPreferenceDelegate settingsDelegate = new SettingsPreferenceDelegate(this);
    private final GrownupPreferenceManager grownupDelegate = new GrownupPreferenceManager(this);
    private final BookmarkSyncGuidePreferences bookmarkSyncGuideDelegate = new BookmarkSyncGuidePreferences(this);
    private final OdexCompilationPreference odexCompilationDelegate = new OdexCompilationPreference(this);
    private final ConsentPreferenceDelegate consentDelegate = new ConsentPreferenceDelegate(this);
    private final InfoFlowDocCfgPreferenceManager infoFlowDocDelegate = new InfoFlowDocCfgPreferenceManager(this);
    /**
     * Fetched once when the manager is built; every accessor here reads and writes this same
     * object.
     */
    private final SharedPreferences sharedPreferences = AppContextHolder.getSharedPrefs();

    private BrowserPreferenceManager() {
    }

    /**
     * This is double-checked locking. The outer check avoids the class lock once the instance
     * exists. The inner check stops two threads that both saw null from each building a manager.
     */
    public static BrowserPreferenceManager getInstance() {
        if (instance == null) {
            synchronized (BrowserPreferenceManager.class) {
                if (instance == null) {
                    instance = new BrowserPreferenceManager();
                }
            }
        }
        return instance;
    }

    /**
     * This drops the shared instance, so the next getInstance builds a new manager with new
     * delegates. References already handed out still point at the old object. Synchronized methods
     * on the old and the new object do not exclude each other.
     */
    @VisibleForTesting
    public static void resetInstance() {
        instance = null;
    }

    /**
     * commit writes synchronously, so the value is on disk when this returns and survives a
     * process kill right after. The commit runs inside StrictModeContext.allowDiskReads;
     * try-with-resources closes that context even if commit throws. The boolean result of commit
     * is not examined.
     */
    private void putBooleanCommit(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit().putBoolean(key, value);
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            editor.commit();
        }
    }

    /**
     * This is the same synchronous write as putBooleanCommit, but without the StrictModeContext
     * wrapper around commit.
     */
    private void putLongCommit(String key, long value) {
        sharedPreferences.edit().putLong(key, value).commit();
    }

    /**
     * This uses apply like the other async writers. A null set removes the key, so
     * getNeverTranslateLang and getNeverTranslateSite return null again.
     */
    private void putStringSetAsync(String key, Set<String> values) {
        sharedPreferences.edit().putStringSet(key, values).apply();
    }

    /**
     * This is a presence check only; a key stored as false, 0 or an empty string still counts as
     * present.
     */
    public boolean contains(@NonNull String key) {
        return sharedPreferences.contains(key);
    }

    public boolean isHmsTrackLimited() {
        return grownupDelegate.isHmsTrackLimited();
    }

    public boolean isImageSaveEnabled() {
        return settingsDelegate.isImageSaveEnabled();
    }

    public String getStartupLocaleLanguage() {
        return sharedPreferences.getString(STARTUP_LOCALE_LANGUAGE, "");
    }

    /**
     * This tests presence only, so a stored false also counts as configured. In that case
     * shouldShowInfoFlowConfigure returns the stored false rather than the caller's default.
     */
    public boolean hasInfoFlowConfigure() {
        return sharedPreferences.contains(SHOULD_SHOW_INFO_FLOW_CONFIGURE);
    }

    public boolean isWebviewConfigDownloadedByV2() {
        return sharedPreferences.getBoolean(IS_WEBVIEW_CONFIG_FILE_DOWNLOAD_BY_V2_VERSION_INTERFACE, false);
    }

    public void setAllowImageSaveEntry(boolean allowImageSaveEntry) {
        putBooleanAsync(ALLOW_IMAGE_SAVE_ENTRY, allowImageSaveEntry);
    }

    public void setCustomHomePageUrl(String url) {
        settingsDelegate.setCustomHomePageUrl(url);
    }

    public void setGuideCloudCloseMigrated(boolean isMigrated) {
        putBooleanAsync(IS_GUIDE_CLOSE_CLOUD_MIGRATED, isMigrated);
    }

    public void setOldVersion(String version) {
        putStringAsync(OLD_VERSION, version);
    }

    public void setSettingGovNavigationShow(boolean showGovNav) {
        settingsDelegate.setSettingGovNavigationShow(showGovNav);
    }

    public void setWebPageForceZoomEnable(boolean enable) {
        settingsDelegate.setWebPageForceZoomEnable(enable);
    }

    public boolean isSyncWithConsentSdkEnabled() {
        return settingsDelegate.isSyncWithConsentSdkEnabled();
    }

    public boolean isClearManualBlockHistory() {
        return sharedPreferences.getBoolean(CLEAR_MANUAL_BLOCK_HISTORY_STATUS, false);
    }

    public boolean isInternalInfoPushEnabled() {
        return settingsDelegate.isInternalInfoPushEnabled();
    }

    public boolean isParentControlStatus() {
        return sharedPreferences.getBoolean(PARENT_CONTROL_STATUS_KEY, false);
    }

    /**
     * -1, from MINUS_ONE_B, is returned when no orientation has been saved.
     */
    public int getStartupOrientation() {
        return sharedPreferences.getInt(STARTUP_ORIENTATION, MINUS_ONE_B);
    }

    public boolean hasNotificationPushToBeSet() {
        return settingsDelegate.hasNotificationPushToBeSet();
    }

    /**
     * synchronized on this manager, so it runs one at a time with every other synchronized method
     * here. Code that reaches the same keys through the delegate or the raw store without this
     * lock is not covered.
     */
    public synchronized boolean trySetDoNotTrack(boolean flag) {
        return settingsDelegate.trySetDoNotTrack(flag);
    }

    public void setAlreadyShownRedDotVersionCode(int versionCode) {
        bookmarkMigrationPrefs.setAlreadyShownRedDotVersionCode(versionCode);
    }

    public void setDailyId(String uuid) {
        putStringAsync(DAILY_ID, uuid);
    }

    public synchronized void setDisplayBrowserHomePageCustom(boolean isDisplayHomePageCustom) {
        settingsDelegate.setDisplayBrowserHomePageCustom(isDisplayHomePageCustom);
    }

    public void setOperatorHomepageUrlFromXml(String operatorHomepageUrlFromXml) {
        settingsDelegate.setOperatorHomepageUrlFromXml(operatorHomepageUrlFromXml);
    }

    public void setShowLogInGuide(boolean needShow) {
        settingsDelegate.setShowLogInGuide(needShow);
    }

    public void setWebSecureCommonGuideFirstPopupTime(long time) {
        putLongAsync(WEB_SECURE_COMMON_GUIDE_FIRST_POPUP_TIME, time);
    }

    /**
     * Moves the legacy inverted no-ntp flag to the info flow configure flag.
     *
     * @return true if the legacy key existed and was migrated
     */
    public boolean migrateInfoFlowNoNtpConfigure() {
        // The legacy flag is inverted: it is stored negated into the new key. The getBoolean
        // default of true is never used, because contains() has already shown the key exists. The
        // new flag is written before the old key is removed, so in-memory readers never see both
        // missing at once. A second call after a successful one finds no legacy key and returns
        // false.
        if (sharedPreferences.contains(INFOFLOW_NO_NTP_CONFIGURE)) {
            setShouldShowInfoFlowConfigure(!sharedPreferences.getBoolean(INFOFLOW_NO_NTP_CONFIGURE, true));
            removeKey(INFOFLOW_NO_NTP_CONFIGURE);
            return true;
        }
        return false;
    }

    public long getGuideCloudClosePopTimeStamp() {
        // 0 means no timestamp has been stored yet.
        return sharedPreferences.getLong(GUIDE_CLOUD_CLOSE_POP_TIME_STAMP, 0L);
    }

    public synchronized boolean isDisplayBrowserHomePageCustom() {
        return settingsDelegate.isDisplayBrowserHomePageCustom();
    }

    /**
     * The caller's default applies only while the key is absent. A stored value of another type
     * throws ClassCastException.
     */
    public int getParseApkSwitch(int defaultValue) {
        return sharedPreferences.getInt(PARSE_APK_SWITCH, defaultValue);
    }

    public boolean isCompilationSuccess() {
        return odexCompilationDelegate.isCompilationSuccess();
    }

    public boolean isPpsGuideTipsHasShow() {
        return settingsDelegate.isPpsGuideTipsHasShow();
    }

    /**
     * In practice only the first write takes effect. setPopWindowOpenSwitch always sets the
     * changed marker, so once any value has been stored, including one stored by this method,
     * later calls here do nothing. synchronized keeps the check and the write together against the
     * other synchronized methods of this manager.
     */
    public synchronized void setPopWindowOpenSwitchIfUnchanged(boolean enabled) {
        if (!sharedPreferences.getBoolean(POP_WINDOW_OPEN_SWITCH_CHANGED, false)) {
            setPopWindowOpenSwitch(enabled);
        }
    }

    public void setAlreadyShownRedDotUnreadCount(int unReadMessageCount) {
        bookmarkMigrationPrefs.setAlreadyShownRedDotUnreadCount(unReadMessageCount);
    }

    public void setDailyIdGenerationDate(String date) {
        putStringAsync(DAILY_ID_GENERATION_DATE, date);
    }

    public void setLastSyncFinished(boolean isFinished) {
        putBooleanAsync(IS_LAST_SYNC_FINISHED, isFinished);
    }

    public void setOverTimeOfMonitor(long time) {
        putLongAsync(OVER_TIME_OF_MONITOR, time);
    }

    public void setKeyShowOperatorHomePage(boolean showOperatorHomePage) {
        settingsDelegate.setKeyShowOperatorHomePage(showOperatorHomePage);
    }

    public void setWebSecureCommonGuideLastPopupTime(long time) {
        putLongAsync(WEB_SECURE_COMMON_GUIDE_LAST_POPUP_TIME, time);
    }

    public int getGuideCloudClosePopTimes() {
        return sharedPreferences.getInt(GUIDE_CLOUD_CLOSE_POP_TIMES, 0);
    }

    public boolean isLastSyncFinished() {
        return sharedPreferences.getBoolean(IS_LAST_SYNC_FINISHED, false);
    }

    public String getPasswordType(String def) {
        return settingsDelegate.getPasswordType(def);
    }

    /**
     * A pad layout or an active screen cast forces false whatever is stored. Otherwise the stored
     * flag decides, defaulting to true when never set.
     */
    public boolean isSwipeBackForwardEnabled(boolean isPadFacade) {
        return !isPadFacade && !CastScreenUtil.isCastScreen()
            && sharedPreferences.getBoolean(SWIPE_BACK_FORWARD_ENABLED, true);
    }

    public boolean hasPromotionSwitchCallingSdk() {
        return settingsDelegate.hasPromotionSwitchCallingSdk();
    }

    public boolean isTrialModeCleanDataDone() {
        return settingsDelegate.isTrialModeCleanDataDone();
    }

    public void setAlreadyShownSettingRedDotVersionCode(int versionCode) {
        bookmarkMigrationPrefs.setAlreadyShownSettingRedDotVersionCode(versionCode);
    }

    public void setDefaultBrowserSetInterval(int interval) {
        putIntAsync(DEFAULT_BROWSER_SET_INTERVAL, interval);
    }

    public void setShowExitDialog(boolean isShowExitDialog) {
        settingsDelegate.setShowExitDialog(isShowExitDialog);
    }

    public void setPadHomePageUrl(String padHomepageUrl) {
        settingsDelegate.setPadHomePageUrl(padHomepageUrl);
    }

    public void setShowRedDotInIcon(boolean show) {
        putBooleanAsync(SHOW_RED_DOT_IN_ICON, show);
    }

    public void setWebSecureCommonGuidePopupCount(int count) {
        putIntAsync(WEB_SECURE_COMMON_GUIDE_POPUP_COUNT, count);
    }

    public boolean is3rdDataMigrated() {
        return sharedPreferences.getBoolean(THIRD_DATA_MIGRATED, false);
    }

    public int getCommentsUpdUnreadMessageInterval() {
        // The default is 10 until an interval is stored.
        return sharedPreferences.getInt(COMMENTS_UPD_UNREAD_MESSAGE_INTERVAL, TEN);
    }

    public boolean isJavaScriptEnabled() {
        return settingsDelegate.isJavaScriptEnabled();
    }

    public int getPersonalCenterFollowCounts() {
        return sharedPreferences.getInt(PERSONAL_CENTER_FOLLOW_COUNTS, 0);
    }

    public long getSwipeBackForwardReportTime() {
        return historyMigrationPrefs.getSwipeBackForwardReportTime();
    }

    public boolean hasPromotionSwitchPushToBeSet() {
        return settingsDelegate.hasPromotionSwitchPushToBeSet();
    }

    public boolean isNeedUpdateLocalSignVersion() {
        return sharedPreferences.getBoolean(NEED_UPDATE_LOCAL_SIGN_VERSION, false);
    }

    public void setAlwaysTranslateLang(String alwaysTranslateLang) {
        putStringAsync(ALWAYS_TRANSLATE_LANG, alwaysTranslateLang);
    }

    public void setDefaultBrowserSetLimit(int limit) {
        putIntAsync(DEFAULT_BROWSER_SET_LIMIT, limit);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settingsDelegate.setJavaScriptEnabled(enabled);
    }

    public void setInitPadUaFlag(boolean flag) {
        putBooleanAsync(INIT_PAD_UA_FLAG, flag);
    }

    public void setShowUserAddBadge(boolean show) {
        downloadPrefs.setShowUserAddBadge(show);
    }

    public void setWebSecureDownloadStatus(boolean enable) {
        settingsDelegate.setWebSecureDownloadStatus(enable);
    }

    public boolean is3rdDataVerified() {
        return sharedPreferences.getBoolean(THIRD_DATA_MIGRATED_371, false);
    }

    public int getConnectionPoolNum() {
        // -1 is returned when no pool size has been stored.
        return sharedPreferences.getInt(CONNECTION_POOL_NUM, -1);
    }

    /**
     * The caller's default applies only while the key is absent.
     */
    public int getJsReportStatus(int defaultValue) {
        return sharedPreferences.getInt(JS_REPORT_STATUS, defaultValue);
    }

    public boolean isPinToTopNavigationRemind() {
        // This reads true until a false has been stored.
        return sharedPreferences.getBoolean(PIN_TO_TOP_NAVIGATION_REMIND, true);
    }

    public int getSwipeBackwardCount() {
        return historyMigrationPrefs.getSwipeBackwardCount();
    }

    public boolean isPushStateCorrected() {
        return sharedPreferences.getBoolean(PUSH_STATE_CORRECTED, false);
    }

    /**
     * An absent key gives 0. getInt throws ClassCastException when the key holds another type, so
     * pass only keys stored as int.
     */
    public int getIntByKey(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public void setApkDownloadGuideDialogLastPopupTime(long time) {
        putLongAsync(APK_DOWNLOAD_GUIDE_DIALOG_LAST_POPUP_TIME, time);
    }

    public void setPrefDefaultPageCache(String data) {
        putStringAsync(PREF_DEFAULT_PAGE_CACHE, data);
    }

    public void setJsReportStatus(int jsReportStatus) {
        putIntAsync(JS_REPORT_STATUS, jsReportStatus);
    }

    public void setParentControlSettingSwitchesStatus(boolean open) {
        settingsDelegate.setParentControlSettingSwitchesStatus(open);
    }

    public void setShowTurnOnNewsfeed(boolean needShow) {
        settingsDelegate.setShowTurnOnNewsfeed(needShow);
    }

    public void setPermissionEnabled(@Nullable String permission, boolean enable) {
        settingsDelegate.setPermissionEnabled(permission, enable);
    }

    public boolean is3rdDataVerify() {
        return sharedPreferences.getBoolean(THIRD_DATA_VERIFY, false);
    }

    public String getConsentAaid() {
        return consentDelegate.getConsentAaid();
    }

    public String getLaboratorySettingDefaultPage() {
        // "newsfeedPage" is returned until another page is stored.
        return sharedPreferences.getString(LABORATORY_SETTING_DEFAULT_PAGE, "newsfeedPage");
    }

    /**
     * null, not "", is returned when nothing has been stored.
     */
    public String getPpsAppShowId() {
        return sharedPreferences.getString(PPS_APP_SHOW_ID, null);
    }

    public int getSwipeBackwardLoadCount() {
        return historyMigrationPrefs.getSwipeBackwardLoadCount();
    }

    public boolean isSwitchUaTipShownFlag() {
        return settingsDelegate.isSwitchUaTipShownFlag();
    }

    /**
     * This removal is unconditional, unlike removeKeyIfContains. It uses apply, so the key is gone
     * for readers immediately.
     */
    void removeKey(@NonNull String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public void setApkVersionCode(int code) {
        putIntAsync(APK_VERSION_CODE, code);
    }

    public void setPrefDefaultPageSelect(String data) {
        putStringAsync(PREF_DEFAULT_PAGE_SELECT, data);
    }

    public void setKernelInforHasMigrated(boolean kernelInforHasMigrated) {
        putBooleanAsync(KERNEL_INFOR_HAS_MIGRATED, kernelInforHasMigrated);
    }

    public void setParentControlStatus(boolean status) {
        putBooleanAsync(PARENT_CONTROL_STATUS_KEY, status);
    }

    /**
     * Committed synchronously so the agreement state is on disk before the call returns; the log
     * line records the value first.
     */
    public void setSignAgreement(boolean signFlag) {
        Logger.debugLog(TAG, "setSignAgreement signFlag is" + signFlag);
        putBooleanCommit(HAS_SIGN_AGREEMENT, signFlag);
    }

    public void setWebVideoAssistant(boolean enable) {
        settingsDelegate.setWebVideoAssistant(enable);
    }

    public boolean isHistorySyncFlagVerified() {
        return sharedPreferences.getBoolean(THIRD_HISTORY_VERIFY, false);
    }

    public long getConsentDialogShowTime() {
        return consentDelegate.getConsentDialogShowTime();
    }

    public String getLanguageAndRegion() {
        return sharedPreferences.getString(LANGUAGE_AND_REGION, "");
    }

    public String getPreSearch() {
        return sharedPreferences.getString(PRE_SEARCH, "");
    }

    public int getSwipeBackwardDefaultImageCount() {
        return historyMigrationPrefs.getSwipeBackwardDefaultImageCount();
    }

    public boolean isSettingsFlagSet() {
        return settingsDelegate.isSettingsFlagSet();
    }

    public void resetAdFilterEnabled() {
        newsFeedPrefs.resetAdFilterEnabled();
    }

    public void setWebsiteGlobalPermissionApp(boolean enabled) {
        putBooleanAsync(WEBSITE_GLOBAL_PERMISSION_APP, enabled);
    }

    public void setOldAdBlockDeleted(boolean hasDeleted) {
        newsFeedPrefs.setOldAdBlockDeleted(hasDeleted);
    }

    public void setLaboratorySettingDefaultPage(String defaultPage) {
        putStringAsync(LABORATORY_SETTING_DEFAULT_PAGE, defaultPage);
    }

    public void setParseApkSwitch(int switchState) {
        putIntAsync(PARSE_APK_SWITCH, switchState);
    }

    public void setSignAgreementCountry(String country) {
        putStringAsync(SIGN_AGREEMENT_COUNTRY, country);
    }

    public void setWebviewConfigDownloadedByV2(boolean downloaded) {
        putBooleanAsync(IS_WEBVIEW_CONFIG_FILE_DOWNLOAD_BY_V2_VERSION_INTERFACE, downloaded);
    }

    /**
     * This returns "99" when the key is absent, including after the key was removed by a null
     * string write.
     */
    @NonNull
    public String getAccountBrandId() {
        return sharedPreferences.getString(ACCOUNT_BRAND_ID, ACCOUNT_BRAND_ID_DEFAULT);
    }

    public boolean isConsentDialogEnabled() {
        return consentDelegate.isConsentDialogEnabled();
    }

    public String getLastClickNpsId() {
        return sharedPreferences.getString(LAST_CLICK_NPS_ID, "");
    }

    /**
     * null, not "", is returned when no locale has been stored.
     */
    public String getLocale() {
        return sharedPreferences.getString(LOCALE, null);
    }

    public int getSwipeForwardCount() {
        return historyMigrationPrefs.getSwipeForwardCount();
    }

    public boolean hasCurrentUid() {
        // Presence of the uid key decides this, whatever its value.
        return contains(CURRENT_UID);
    }

    public void clearAutoCloseTabsModeEntry() {
        settingsDelegate.clearAutoCloseTabsModeEntry();
    }

    public void setAppServiceModeValue(int mode) {
        settingsDelegate.setAppServiceModeValue(mode);
    }

    public void setDesktopRedDotSwitch(int desktopRedDotSwitch) {
        putIntAsync(DESKTOP_RED_DOT_SWITCH, desktopRedDotSwitch);
    }

    public void setLanguageAndRegion(@Nullable String languageAndRegion) {
        putStringAsync(LANGUAGE_AND_REGION, languageAndRegion);
    }

    public void setPasswordType(@Nullable String type) {
        settingsDelegate.setPasswordType(type);
    }

    public void setSignProtocolVersion(@Nullable String protocolVersionInfosJson) {
        putStringAsync(SIGN_PROTOCOL_VERSION, protocolVersionInfosJson);
    }

    public void setYouthAccountFunctionRestrictTipsNumber(int number) {
        putIntAsync(YOUTH_ACCOUNT_FUNCTION_RESTRICT_TIPS_NUMBER, number);
    }

    /**
     * The default is the string "24", built from the int constant. The value is kept as a string,
     * so callers parse it themselves.
     */
    public String getAdApkInstallCheckTime() {
        return sharedPreferences.getString(AD_APK_INSTALL_CHECK_TIME, TWENTY_FOUR + "");
    }

    public boolean isHomePageEnabled() {
        return consentDelegate.isHomePageEnabled();
    }

    public String getLastToolBarAdvId() {
        return sharedPreferences.getString(LAST_TOOL_BAR_ADV_ID, "");
    }

    public synchronized boolean getPopWindowOpenSwitch(boolean defValue) {
        return sharedPreferences.getBoolean(POP_WINDOW_OPEN_SWITCH, defValue);
    }

    public int getSwipeForwardLoadCount() {
        return historyMigrationPrefs.getSwipeForwardLoadCount();
    }

    public boolean isBrowserStyleManuallyChanged() {
        return favoritePrefs.isBrowserStyleManuallyChanged();
    }

    public void clearFontStyleDefault() {
        settingsDelegate.clearFontStyleDefault();
    }

    public void setAutoCloseTabsMode(int mode) {
        settingsDelegate.setAutoCloseTabsMode(mode);
    }

    public void setDsDbHasMigrated(boolean hasMigrated) {
        putBooleanAsync(DS_DB_HAS_MIGRATED, hasMigrated);
    }

    public void setLanguageTipsClose(boolean isClose) {
        putBooleanAsync(IS_LANGUAGE_TIPS_CLOSE, isClose);
    }

    public void setPersonalCenterFollowCounts(final int counts) {
        putIntAsync(PERSONAL_CENTER_FOLLOW_COUNTS, counts);
    }

    public void setSmartAdFilterEnabledValue(boolean enabled) {
        newsFeedPrefs.setSmartAdFilterEnabledValue(enabled);
    }

    public boolean hasConsentResultToBeSetValue() {
        return consentDelegate.hasConsentResultToBeSetValue();
    }

    public int getAdBlockNum() {
        return newsFeedPrefs.getAdBlockNum();
    }

    public boolean isCookiesEnabled() {
        return settingsDelegate.isCookiesEnabled();
    }

    public boolean isNotificationPushLastState() {
        return settingsDelegate.isNotificationPushLastState();
    }

    public boolean isPrivacyReportSwitch() {
        return sharedPreferences.getBoolean(PRIVACY_REPORT_SWITCH, false);
    }

    public int getSwipeForwardDefaultImageCount() {
        return historyMigrationPrefs.getSwipeForwardDefaultImageCount();
    }

    public synchronized boolean isCloseAllWindows() {
        return settingsDelegate.isCloseAllWindows();
    }

    public void clearAutoEvokedBlockingStatus() {
        settingsDelegate.clearAutoEvokedBlockingStatus();
    }

    public void setAutoDownloadBlockingStatus(boolean enable) {
        settingsDelegate.setAutoDownloadBlockingStatus(enable);
    }

    public synchronized void setRestrictPersonalizedContent(boolean disablePersonalize) {
        settingsDelegate.setRestrictPersonalizedContent(disablePersonalize);
    }

    public void setLastClickNpsId(@Nullable String npsId) {
        putStringAsync(LAST_CLICK_NPS_ID, npsId);
    }

    public void setPersonalizedSearchSuggestionAd(boolean checked) {
        settingsDelegate.setPersonalizedSearchSuggestionAd(checked);
    }

    public void setSplashAdPreloadLastTime(long time) {
        newsFeedPrefs.setSplashAdPreloadLastTime(time);
    }

    /**
     * synchronized so concurrent adds made through this manager run one after another.
     * addAdFilterSum and the other synchronized methods share the same lock.
     */
    public synchronized void addAdBlockNum(int value) {
        newsFeedPrefs.addAdBlockNum(value);
    }

    public int getAdConsentMode() {
        return newsFeedPrefs.getAdConsentMode();
    }

    public boolean isCorePermissionHasMigrated() {
        return sharedPreferences.getBoolean(CORE_PERMISSION_HAS_MIGRATED, false);
    }

    public String getLastPastedTextValue() {
        return sharedPreferences.getString(LAST_PASTED_TEXT, "");
    }

    public boolean isPrivacyReportUpdated() {
        return sharedPreferences.getBoolean(PRIVACY_REPORT_UPDATED, false);
    }

    public float getSystemFontScaleFactor(float defaultSize) {
        return settingsDelegate.getSystemFontScaleFactor(defaultSize);
    }

    public boolean isCloseAutoPopupTranslateDialog() {
        return sharedPreferences.getBoolean(CLOSE_AUTO_POPUP_TRANSLATE_DIALOG, false);
    }

    public void clearIsAutoPlayVideo() {
        settingsDelegate.clearIsAutoPlayVideo();
    }

    public void setAutoEvokedBlockingStatus(boolean enable) {
        settingsDelegate.setAutoEvokedBlockingStatus(enable);
    }

    public synchronized void setDoNotTrackEnabled(boolean flag) {
        settingsDelegate.setDoNotTrackEnabled(flag);
    }

    public void setLastToolBarAdvId(@Nullable String id) {
        putStringAsync(LAST_TOOL_BAR_ADV_ID, id);
    }

    public void setPinToTopNavigationRemind(boolean isRemind) {
        putBooleanAsync(PIN_TO_TOP_NAVIGATION_REMIND, isRemind);
    }

    public void setSplashAdSettingMonitorLastReportTime(long time) {
        newsFeedPrefs.setSplashAdSettingMonitorLastReportTime(time);
    }

    public synchronized void addAdFilterSum(int value) {
        newsFeedPrefs.addAdFilterSum(value);
    }

    public String getAdDomainWhitelist() {
        return newsFeedPrefs.getAdDomainWhitelist();
    }

    public String getCurrentUidAgeRange() {
        // The default is the string "-1", not an int.
        return sharedPreferences.getString(CURRENT_UID_AGE_RANGE, "-1");
    }

    public boolean isPromotionSwitchLastState() {
        return settingsDelegate.isPromotionSwitchLastState();
    }

    public boolean isPromotionSwitchEnable() {
        return settingsDelegate.isPromotionSwitchEnable();
    }

    public long getGrownupSignIndicates() {
        return grownupDelegate.getGrownupSignIndicates();
    }

    public boolean isGuideCloudCloseMigrated() {
        return sharedPreferences.getBoolean(IS_GUIDE_CLOSE_CLOUD_MIGRATED, false);
    }

    public void clearBlockTrackingCookies() {
        settingsDelegate.clearBlockTrackingCookies();
    }

    public void setIsAutoPlayVideo(int status) {
        settingsDelegate.setIsAutoPlayVideo(status);
    }

    public void setDomesticAdPersonalization(boolean checked) {
        settingsDelegate.setDomesticAdPersonalization(checked);
    }

    public void setNotificationPushLastState(boolean state) {
        settingsDelegate.setNotificationPushLastState(state);
    }

    public void setPpsGuideTipsHasShow(boolean shown) {
        settingsDelegate.setPpsGuideTipsHasShow(shown);
    }

    public void setSplashAdShownLastTime(long time) {
        putLongAsync(SPLASH_AD_SHOWN_LAST_TIME, time);
    }

    public void setPpsAppShowId(String exposeInfo) {
        putStringAsync(PPS_APP_SHOW_ID, exposeInfo);
    }

    public boolean isAdFilterEnabled() {
        return newsFeedPrefs.isAdFilterEnabled();
    }

    /**
     * null is returned when no uid is stored, and also after clearCurrentUid.
     */
    public String getCurrentUidValue() {
        return sharedPreferences.getString(CURRENT_UID, null);
    }

    public long getLastRefreshAccessTokenTime() {
        return sharedPreferences.getLong(LAST_REFRESH_ACCESS_TOKEN_TIME, 0L);
    }

    public boolean isPromotionSwitchForbiddenValue() {
        return settingsDelegate.isPromotionSwitchForbiddenValue();
    }

    public boolean isThirdCookiesEnabled() {
        return settingsDelegate.isThirdCookiesEnabled();
    }

    /**
     * The default is true: with no stored flag the current uid is reported as a child.
     * containsCurrentUidChild tells an explicit value from this default.
     */
    public boolean isCurrentUidChild() {
        return sharedPreferences.getBoolean(CURRENT_UID_CHILD, true);
    }

    public void clearCookiesEnabled() {
        settingsDelegate.clearCookiesEnabled();
    }

    public void setAutoUpgradeMinDay(int minDay) {
        bookmarkMigrationPrefs.setAutoUpgradeMinDay(minDay);
    }

    /**
     * 24 is passed as the parse fallback for the string. Whatever is stored is range-checked again
     * on read by getDownloadCardDisappearInterval.
     */
    public void setDownloadCardDisappearInterval(@Nullable String interval) {
        putIntAsync(DOWNLOAD_CARD_DISAPPEAR_INTERVAL, StringUtils.parseInt(interval, TWENTY_FOUR));
    }

    public void setLastPastedText(@Nullable String pastedText) {
        putStringAsync(LAST_PASTED_TEXT, pastedText);
    }

    public void setPreSearch(String preSearch) {
        putStringAsync(PRE_SEARCH, preSearch);
    }

    public void setCompilationSuccess(boolean success) {
        odexCompilationDelegate.setCompilationSuccess(success);
    }

    /**
     * With apply, the value is visible to getBoolean as soon as this returns, while the disk write
     * happens later with no result reported. A key already holding another type is overwritten
     * with the boolean.
     */
    public void putBooleanAsync(@Nullable String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean isAdFilterNoticeEnabled() {
        return newsFeedPrefs.isAdFilterNoticeEnabled();
    }

    public int getCustomHomePageMode() {
        return settingsDelegate.getCustomHomePageMode();
    }

    /**
     * 0 is returned until a result code has been stored.
     */
    public int getLastSyncResult() {
        return sharedPreferences.getInt(LAST_SYNC_RESULT, 0);
    }

    public boolean isPromotionSwitchPushToBeSet() {
        return settingsDelegate.isPromotionSwitchPushToBeSet();
    }

    public int getTotalAmountDefaultBrowserSet() {
        // 0 is returned until an amount has been stored.
        return sharedPreferences.getInt(TOTAL_AMOUNT_DEFAULT_BROWSER_SET, 0);
    }

    public boolean isDsDbHasMigrated() {
        return sharedPreferences.getBoolean(DS_DB_HAS_MIGRATED, false);
    }

    public synchronized void clearResetDoNotTrack() {
        settingsDelegate.clearResetDoNotTrack();
    }

    public void setBdCookiePermission(int permission) {
        putIntAsync(BD_COOKIE_PERMISSION, permission);
    }

    public void setDownloadHasMigrated(boolean hasMigrated) {
        putBooleanAsync(DOWNLOAD_HAS_MIGRATED, hasMigrated);
    }

    public void setPromotionSwitchLastState(boolean state) {
        settingsDelegate.setPromotionSwitchLastState(state);
    }

    public void setLocale(String locale) {
        putStringAsync(LOCALE, locale);
    }

    public void setSwipeBackForwardEnabled(boolean enabled) {
        putBooleanAsync(SWIPE_BACK_FORWARD_ENABLED, enabled);
    }

    public int getAdFilterSum() {
        return newsFeedPrefs.getAdFilterSum();
    }

    public String getCustomHomePageUrl() {
        return settingsDelegate.getCustomHomePageUrl();
    }

    public synchronized boolean isLastTimeBlockTrackingCookies() {
        return settingsDelegate.isLastTimeBlockTrackingCookies();
    }

    /**
     * version is null and date is 0 when nothing has been stored. The primitive long is boxed for
     * the Pair.
     */
    public Pair<String, Long> getProtocolVersionInfos() {
        String version = sharedPreferences.getString(PROTOCOL_VERSION_INFOS, null);
        Long date = sharedPreferences.getLong(PROTOCOL_VERSION_INFOS_DATE, 0L);
        return new Pair<>(version, date);
    }

    public String getTranslateAutoRefer() {
        return sharedPreferences.getString(TRANSLATE_AUTO_REFER, "");
    }

    public synchronized boolean isDoNotTrackEnabled() {
        return settingsDelegate.isDoNotTrackEnabled();
    }

    public void clearWebVideoAssistant() {
        settingsDelegate.clearWebVideoAssistant();
    }

    public void setBdJavaScriptPermission(int permission) {
        putIntAsync(BD_JAVA_SCRIPT_PERMISSION, permission);
    }

    public void setEasylistV2Version(long version) {
        putLongAsync(EASYLIST_V2_VERSION, version);
    }

    public void setLastSyncResult(int resultCode) {
        putIntAsync(LAST_SYNC_RESULT, resultCode);
    }

    /**
     * These are two separate apply edits: first the value, then the marker. Every call sets the
     * marker, so setPopWindowOpenSwitchIfUnchanged stops writing from the first call on. A reader
     * outside the lock can briefly see the new value before the marker.
     */
    public synchronized void setPopWindowOpenSwitch(boolean enabled) {
        putBooleanAsync(POP_WINDOW_OPEN_SWITCH, enabled);
        putBooleanAsync(POP_WINDOW_OPEN_SWITCH_CHANGED, true);
    }

    public void setSwipeBackForwardReportTime(long time) {
        historyMigrationPrefs.setSwipeBackForwardReportTime(time);
    }

    public void putFloatAsync(String key, float value) {
        sharedPreferences.edit().putFloat(key, value).apply();
    }

    public long getPopupResetTime() {
        return bookmarkSyncGuideDelegate.getPopupResetTime();
    }

    public String getDailyId() {
        return sharedPreferences.getString(DAILY_ID, "");
    }

    public synchronized boolean isLastTimeChildMode() {
        return settingsDelegate.isLastTimeChildMode();
    }

    public String getPushChannel() {
        return sharedPreferences.getString(PUSH_CHANNEL, "");
    }

    public long getTranslateCharacters() {
        // 0 is returned until a count has been stored.
        return sharedPreferences.getLong(TRANSLATE_CHARACTERS, 0L);
    }

    public boolean isDownloadHasMigrated() {
        return sharedPreferences.getBoolean(DOWNLOAD_HAS_MIGRATED, false);
    }

    public void clearFontStyleFollowSystem() {
        settingsDelegate.clearFontStyleFollowSystem();
    }

    public synchronized void setBlockTrackingCookies(boolean blockTrackingCookies) {
        settingsDelegate.setBlockTrackingCookies(blockTrackingCookies);
    }

    public void setEasylistV2VersionReal(long version) {
        putLongAsync(EASYLIST_V2_VERSION_REAL, version);
    }

    public synchronized void setLastTimeBlockTrackingCookies(boolean flag) {
        settingsDelegate.setLastTimeBlockTrackingCookies(flag);
    }

    public void setPrivacyReportSwitch(boolean privacyReportSwitch) {
        putBooleanAsync(PRIVACY_REPORT_SWITCH, privacyReportSwitch);
    }

    public void setSwipeBackwardCount(int count) {
        historyMigrationPrefs.setSwipeBackwardCount(count);
    }

    public void putIntAsync(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public int getPopupTimes() {
        return bookmarkSyncGuideDelegate.getPopupTimes();
    }

    public String getDailyIdGenerationDate() {
        return sharedPreferences.getString(DAILY_ID_GENERATION_DATE, "");
    }

    public synchronized boolean isLastTimeDoNotTrack() {
        return settingsDelegate.isLastTimeDoNotTrack();
    }

    public int getPushConsentPopupCounts() {
        return sharedPreferences.getInt(PUSH_CONSENT_POPUP_COUNTS, 0);
    }

    public long getTranslateStartTime() {
        return sharedPreferences.getLong(TRANSLATE_START_TIME, 0L);
    }

    public boolean isWebVideoAssistant() {
        return settingsDelegate.isWebVideoAssistant();
    }

    public void clearPreference(@NonNull String type) {
        settingsDelegate.clearPreference(type);
    }

    public void setBookmarkGuideCloudClosePopTimeStamp(long timeStamp) {
        putLongAsync(BOOKMARK_GUIDE_CLOUD_CLOSE_POP_TIME_STAMP, timeStamp);
    }

    public void setFastAppPackageNameUpdated(boolean verify) {
        putBooleanAsync(FAST_APP_PACKAGE_NAME_UPDATED, verify);
    }

    public synchronized void setLastTimeChildMode(boolean flag) {
        settingsDelegate.setLastTimeChildMode(flag);
    }

    public void setPrivacyReportUpdated(boolean verify) {
        putBooleanAsync(PRIVACY_REPORT_UPDATED, verify);
    }

    public void setSwipeBackwardLoadCount(int count) {
        historyMigrationPrefs.setSwipeBackwardLoadCount(count);
    }

    public void putLongAsync(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public boolean isAgreementChangeFlag() {
        return sharedPreferences.getBoolean(AGREEMENT_CHANGE_FLAG, false);
    }

    public int getDefaultBrowserSetInterval() {
        // The default is 720 when no interval has been stored.
        return sharedPreferences.getInt(DEFAULT_BROWSER_SET_INTERVAL, 720);
    }

    public long getLastTimeReportPreloadTimes() {
        return sharedPreferences.getLong(LASTTIME_REPORT_PRELOAD_TIMES, 0L);
    }

    public String getPushToken() {
        return sharedPreferences.getString(PUSH_TOKEN, "");
    }

    public long getTrialChangeToFullTime() {
        return settingsDelegate.getTrialChangeToFullTime();
    }

    public boolean isFaviconHasMigrated() {
        return sharedPreferences.getBoolean(FAVICON_HAS_MIGRATED, false);
    }

    public void clearKeyShowGovNav() {
        settingsDelegate.clearKeyShowGovNav();
    }

    public void setBookmarkGuideCloudClosePopTimes(int times) {
        putIntAsync(BOOKMARK_GUIDE_CLOUD_CLOSE_POP_TIMES, times);
    }

    public void setFaviconHasMigrated(boolean faviconHasMigrated) {
        putBooleanAsync(FAVICON_HAS_MIGRATED, faviconHasMigrated);
    }

    public synchronized void setLastTimeDoNotTrack(boolean flag) {
        settingsDelegate.setLastTimeDoNotTrack(flag);
    }

    public void markPromotionSwitchCallingSdkValue() {
        settingsDelegate.markPromotionSwitchCallingSdkValue();
    }

    public void setSwipeBackwardDefaultImageCount(int count) {
        historyMigrationPrefs.setSwipeBackwardDefaultImageCount(count);
    }

    public boolean allowImageSaveEntry() {
        return sharedPreferences.getBoolean(ALLOW_IMAGE_SAVE_ENTRY, false);
    }

    public int getDefaultBrowserSetLimit() {
        return sharedPreferences.getInt(DEFAULT_BROWSER_SET_LIMIT, 0);
    }

    public int getLastVersionCode(int defaultCode) {
        return bookmarkMigrationPrefs.getLastVersionCode(defaultCode);
    }

    public boolean isPushTokenReportFlag() {
        return sharedPreferences.getBoolean(PUSH_TOKEN_REPORT_FLAG, false);
    }

    @Deprecated
    public String getUserAgent() {
        return settingsDelegate.getUserAgent();
    }

    public boolean isFeedsServerPreConnectEnable() {
        return sharedPreferences.getBoolean(FEEDS_SERVER_PRE_CONNECT_ENABLE, false);
    }

    /**
     * This skips creating an editor when the key is absent. The check and the removal are separate
     * steps, so another thread can write the key in between.
     */
    void removeKeyIfContains(@NonNull String key) {
        if (sharedPreferences.contains(key)) {
            sharedPreferences.edit().remove(key).apply();
        }
    }

    public void setBookmarkConfigXmlHashValue(String hashvalue) {
        putStringAsync(BOOKMARK_CONFIG_XML_HASH_VALUE, hashvalue);
    }

    public void setFeedsServerPreConnectEnable(boolean feedsServerPreConnectEnable) {
        putBooleanAsync(FEEDS_SERVER_PRE_CONNECT_ENABLE, feedsServerPreConnectEnable);
    }

    public void setLasttimeReportPreloadTimes(long value) {
        putLongAsync(LASTTIME_REPORT_PRELOAD_TIMES, value);
    }

    public void setPromotionSwitchEnable(boolean enable) {
        settingsDelegate.setPromotionSwitchEnable(enable);
    }

    public void setSwipeForwardCount(int count) {
        historyMigrationPrefs.setSwipeForwardCount(count);
    }

    /**
     * Passing null removes the key rather than storing null, so the matching getter falls back to
     * its default. Example: setLanguageAndRegion(null) makes getLanguageAndRegion return "".
     */
    public void putStringAsync(String key, @Nullable String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public int getAlreadyShownRedDotVersionCode(int defValue) {
        return bookmarkMigrationPrefs.getAlreadyShownRedDotVersionCode(defValue);
    }

    public String getPrefDefaultPageCache() {
        return sharedPreferences.getString(PREF_DEFAULT_PAGE_CACHE, "");
    }

    public String getLastVersion() {
        return bookmarkMigrationPrefs.getLastVersion();
    }

    /**
     * This never returns null. Any exception from getAll is logged without its details and an
     * empty map is returned instead. Callers must not modify the result: the empty map rejects
     * writes, and the getAll map must not be changed either.
     */
    @NonNull
    Map<String, ?> getAllPrefs() {
        Map<String, ?> prefs = Collections.emptyMap();
        try {
            prefs = sharedPreferences.getAll();
        } catch (Exception unknown) {
            Logger.warnLog(TAG, "unknown exception is found");
        }
        return prefs;
    }

    public int getMobileNetDownloadMode() {
        return settingsDelegate.getMobileNetDownloadMode();
    }

    public boolean isFirstBootUpAfterAgreement() {
        return sharedPreferences.getBoolean(IS_FIRST_BOOT_UP_AFTER_AGREEMENT, false);
    }

    public void clearCloseAllWindows() {
        settingsDelegate.clearCloseAllWindows();
    }

    public void setBookmarkHasMigrated(boolean bookmarkHasMigrated) {
        putBooleanAsync(BOOKMARK_HAS_MIGRATED, bookmarkHasMigrated);
    }

    public void setFirstBootUpAfterAgreement(boolean isFirst) {
        putBooleanAsync(IS_FIRST_BOOT_UP_AFTER_AGREEMENT, isFirst);
    }

    public void setLastVersionCode(int versionCode) {
        bookmarkMigrationPrefs.setLastVersionCode(versionCode);
    }

    public void setPromotionSwitchForbidden(boolean forbidden) {
        settingsDelegate.setPromotionSwitchForbidden(forbidden);
    }

    public void setSwipeForwardLoadCount(int count) {
        historyMigrationPrefs.setSwipeForwardLoadCount(count);
    }

    public int getAlreadyShownRedDotUnreadCount(int defCount) {
        return bookmarkMigrationPrefs.getAlreadyShownRedDotUnreadCount(defCount);
    }

    public String getLastVersionPrefSelect() {
        return sharedPreferences.getString(PREF_DEFAULT_PAGE_SELECT, "");
    }

    public long getLatestDefaultBrowserSetTime() {
        return sharedPreferences.getLong(LATEST_DEFAULT_BROWSER_SET_TIME, 0L);
    }

    public int getShowRedDotSource() {
        // -1, from MINUS_ONE_B, is returned when no source has been stored.
        return sharedPreferences.getInt(SHOW_RED_DOT_SOURCE, MINUS_ONE_B);
    }

    public boolean isUiAdBlockEnabled() {
        return newsFeedPrefs.isUiAdBlockEnabled();
    }

    public boolean hasPromotionSwitchLastState() {
        return settingsDelegate.hasPromotionSwitchLastState();
    }

    public void clearJavaScriptEnabled() {
        settingsDelegate.clearJavaScriptEnabled();
    }

    public void setBrowserEventAction(int browserEventAction) {
        putIntAsync(BROWSER_EVENT_ACTION, browserEventAction);
    }

    public void setFixedAdFilterEnable(boolean enable) {
        putBooleanAsync(FIXED_AD_FILTER_ENABLE, enable);
    }

    public void setLastVersion(String versionName) {
        bookmarkMigrationPrefs.setLastVersion(versionName);
    }

    /**
     * These are two separate edits, string first and date second. A reader between them sees the
     * new text with the old date. A null json removes the version key but still stores the date.
     */
    public void setProtocolVersionInfos(@Nullable String protocolVersionInfosJson, long protocolVersionInfosDate) {
        putStringAsync(PROTOCOL_VERSION_INFOS, protocolVersionInfosJson);
        putLongAsync(PROTOCOL_VERSION_INFOS_DATE, protocolVersionInfosDate);
    }

    public void setSwipeForwardDefaultImageCount(int count) {
        historyMigrationPrefs.setSwipeForwardDefaultImageCount(count);
    }

    public int getAlreadyShownSettingRedDotVersionCode(int defValue) {
        return bookmarkMigrationPrefs.getAlreadyShownSettingRedDotVersionCode(defValue);
    }

    public boolean isOldAdBlockDeleted() {
        return newsFeedPrefs.isOldAdBlockDeleted();
    }

    public long getLatestVersionCodeDefault(long defaultCode) {
        return bookmarkMigrationPrefs.getLatestVersionCode(defaultCode);
    }

    public boolean isResetLargeFoldUaFlag() {
        return sharedPreferences.getBoolean(RESET_LARGE_FOLD_UA_FLAG, false);
    }

    public boolean isUiSetAdBlockSwitch() {
        return newsFeedPrefs.isUiSetAdBlockSwitch();
    }

    public boolean isHistoryHasMigrated() {
        return sharedPreferences.getBoolean(HISTORY_HAS_MIGRATED, false);
    }

    public void clearMaliUrlIntercept() {
        settingsDelegate.clearMaliUrlIntercept();
    }

    /**
     * fastCommit chooses a synchronous commit, so the time is on disk before returning; otherwise
     * apply defers the disk write. In-memory readers see the new value immediately either way.
     */
    public void setBrowserLastUseTime(long time, boolean fastCommit) {
        if (fastCommit) {
            putLongCommit(BROWSER_LAST_USE_TIME, time);
        } else {
            putLongAsync(BROWSER_LAST_USE_TIME, time);
        }
    }

    public void setFontStyleFollowSystem(boolean isFollow) {
        settingsDelegate.setFontStyleFollowSystem(isFollow);
    }

    public void setLatestDefaultBrowserSetTime(long time) {
        putLongAsync(LATEST_DEFAULT_BROWSER_SET_TIME, time);
    }

    public void setPushChannel(String pushChannel) {
        putStringAsync(PUSH_CHANNEL, pushChannel);
    }

    public void setHasSwitchUaTipShown(boolean shown) {
        settingsDelegate.setHasSwitchUaTipShown(shown);
    }

    public String getAlwaysTranslateLang() {
        return sharedPreferences.getString(ALWAYS_TRANSLATE_LANG, "");
    }

    public int getDesktopRedDotSwitch() {
        return sharedPreferences.getInt(DESKTOP_RED_DOT_SWITCH, 0);
    }

    public String getLatestVersionName() {
        return bookmarkMigrationPrefs.getLatestVersionName();
    }

    public boolean isResign() {
        return grownupDelegate.isResign();
    }

    public float getUniqueFontScaleFactor(float defaultSize) {
        return settingsDelegate.getUniqueFontScaleFactor(defaultSize);
    }

    public boolean isHomeScreenBookmarkFull() {
        return sharedPreferences.getBoolean(HOME_SCREEN_BOOKMARK_FULL, false);
    }

    public void clearMobileNetDownloadMode() {
        settingsDelegate.clearMobileNetDownloadMode();
    }

    public void setBrowserNetErrorReportTime(long time) {
        putLongAsync(BROWSER_NET_ERROR_REPORT_TIME, time);
    }

    public void setForbidDownloadSaveEntry(final String forbidDownloadSaveEntries) {
        putStringAsync(FORBID_DOWNLOAD_SAVE_ENTRY, forbidDownloadSaveEntries);
    }

    public void setLatestVersionCode(long versionCode) {
        bookmarkMigrationPrefs.setLatestVersionCode(versionCode);
    }

    public void setPushConsentPopupCounts(int popupCounts) {
        putIntAsync(PUSH_CONSENT_POPUP_COUNTS, popupCounts);
    }

    public void setSyncWithConsentSdk(boolean isSync) {
        settingsDelegate.setSyncWithConsentSdk(isSync);
    }

    /**
     * 0 means no popup time has been stored yet.
     */
    public long getApkDownloadGuideDialogLastPopupTime() {
        return sharedPreferences.getLong(APK_DOWNLOAD_GUIDE_DIALOG_LAST_POPUP_TIME, 0L);
    }

    public synchronized boolean isRestrictPersonalizedContent() {
        return settingsDelegate.isRestrictPersonalizedContent();
    }

    public String getLaunchMode() {
        return settingsDelegate.getLaunchMode();
    }

    /**
     * A negative stored value falls back to 168, but zero is returned as stored. Examples: stored
     * -5 gives 168, stored 0 gives 0, a missing key gives 168.
     */
    public int getRpkQueryInterval() {
        int rpkQueryInterval = sharedPreferences.getInt(RPK_QUERY_INTERVAL, ONE_SIX_EIGHT);
        if (rpkQueryInterval < 0) {
            return ONE_SIX_EIGHT;
        }
        return rpkQueryInterval;
    }

    public String getUpgradePath() {
        return bookmarkMigrationPrefs.getUpgradePath();
    }

    public boolean isHomepageIsFirstCreate() {
        return sharedPreferences.getBoolean(HOMEPAGE_IS_FIRST_CREATE, false);
    }

    /**
     * This removes only the value, not the changed marker. Afterwards getPopWindowOpenSwitch
     * returns the caller's default, and setPopWindowOpenSwitchIfUnchanged still does nothing.
     */
    public void clearPopWindowOpenSwitch() {
        removeKeyIfContains(POP_WINDOW_OPEN_SWITCH);
    }

    public void setBrowserNetErrorSamplingRandom(boolean enabled) {
        putBooleanAsync(BROWSER_NET_ERROR_SAMPLING_RANDOM, enabled);
    }

    public void setForegroundRunningEnd(long time) {
        putLongAsync(FOREGROUND_RUNNING_END, time);
    }

    public void setLatestVersionName(String versionName) {
        bookmarkMigrationPrefs.setLatestVersionName(versionName);
    }

    public void setPushStateCorrected(boolean corrected) {
        putBooleanAsync(PUSH_STATE_CORRECTED, corrected);
    }

    public void setSystemFontScaleFactor(float floatSize) {
        settingsDelegate.setSystemFontScaleFactor(floatSize);
    }

    /**
     * The caller's default applies only while no version code has been stored.
     */
    public int getApkVersionCode(int defValue) {
        return sharedPreferences.getInt(APK_VERSION_CODE, defValue);
    }

    public int getDownloadCardDisappearInterval() {
        // Accepted values are -1 and 1 through 999. A stored 0, anything above 999 and anything
        // below -1 all read as 24. Examples: 0 gives 24, -1 gives -1, 1000 gives 24, 12 gives 12,
        // and a missing key gives 24.
        int downloadCardDisappearInterval = sharedPreferences.getInt(DOWNLOAD_CARD_DISAPPEAR_INTERVAL, TWENTY_FOUR);
        if (downloadCardDisappearInterval == ZERO_C || downloadCardDisappearInterval > NINE_NINE_NINE
            || downloadCardDisappearInterval < MINUS_ONE_A) {
            return TWENTY_FOUR;
        }
        return downloadCardDisappearInterval;
    }

    @Nullable
    public String getLocalFontConfigFiles() {
        // An absent key gives "". A null write removes the key, so this read still gives "".
        return sharedPreferences.getString(LOCAL_FONT_CONFIG_FILES, "");
    }

    public boolean isSafeBrowseService() {
        return settingsDelegate.isSafeBrowseService();
    }

    public int getUpgradeStatus(int def) {
        return bookmarkMigrationPrefs.getUpgradeStatus(def);
    }

    public boolean isHomepageGuideIsShown() {
        return sharedPreferences.getBoolean(HOMEPAGE_GUIDE_IS_SHOWN, false);
    }

    public void clearSavePasswordEnabled() {
        settingsDelegate.clearSavePasswordEnabled();
    }

    public void setBrowserStyle(String style) {
        favoritePrefs.setBrowserStyle(style);
    }

    public void setForegroundRunningStart(long time) {
        putLongAsync(FOREGROUND_RUNNING_START, time);
    }

    public void setLaunchMode(String mode) {
        settingsDelegate.setLaunchMode(mode);
    }

    public void setPushToken(String token) {
        putStringAsync(PUSH_TOKEN, token);
    }

    public void setGrownupSignIndicates(long statusValues) {
        grownupDelegate.setGrownupSignIndicates(statusValues);
    }

    public void markUpgradeChecked() {
        favoritePrefs.markUpgradeChecked();
    }

    public boolean isWebsiteGlobalPermissionApp() {
        // This reads true until a false has been stored.
        return sharedPreferences.getBoolean(WEBSITE_GLOBAL_PERMISSION_APP, true);
    }

    public long getSwipeBackForwardLong() {
        return sharedPreferences.getLong(EASYLIST_V2_VERSION, 0L);
    }

    public String getLocationBarStyle() {
        return favoritePrefs.getLocationBarStyle();
    }

    public boolean isSavePasswordEnabled() {
        return settingsDelegate.isSavePasswordEnabled();
    }

    public int getUsedHomeTabPageStyle() {
        return favoritePrefs.getUsedHomeTabPageStyle();
    }

    public boolean isHotWordDataHasRemoved() {
        return sharedPreferences.getBoolean(HOT_WORD_DATA_HAS_REMOVED, false);
    }

    public void resetSmartAdFilterEnabled() {
        newsFeedPrefs.resetSmartAdFilterEnabled();
    }

    public void setBrowserStyleManuallyChanged(boolean hasChanged) {
        favoritePrefs.setBrowserStyleManuallyChanged(hasChanged);
    }

    public void setFsChannelCfgId(@Nullable String fsChannelCfgId) {
        putStringAsync(FS_CHANNEL_CFG_ID, fsChannelCfgId);
    }

    public void setLocatePermissionSelected() {
        settingsDelegate.setLocatePermissionSelected();
    }

    public void setPushTokenReportFlag(boolean reported) {
        putBooleanAsync(PUSH_TOKEN_REPORT_FLAG, reported);
    }

    public void setThirdCookiesEnabled(boolean enable) {
        settingsDelegate.setThirdCookiesEnabled(enable);
    }

    /**
     * The key goes back to absent, so containsCachedNewsfeedSign returns false afterwards.
     */
    public void clearCachedNewsFeedSign() {
        removeKeyIfContains(CACHED_NEWSFEED_SIGN);
    }

    public int getAppServiceMode() {
        return settingsDelegate.getAppServiceMode();
    }

    public long getEasylistV2VersionReal() {
        return sharedPreferences.getLong(EASYLIST_V2_VERSION_REAL, 0L);
    }

    public boolean isMaliUrlIntercept() {
        return settingsDelegate.isMaliUrlIntercept();
    }

    /**
     * 0 means no popup time has been stored yet.
     */
    public long getSearchEngineChangeViewLastPopupTime() {
        return sharedPreferences.getLong(SEARCH_ENGINE_CHANGE_VIEW_LAST_POPUP_TIME, 0L);
    }

    public String getUserCustomSearchEngine() {
        return settingsDelegate.getUserCustomSearchEngine();
    }

    public boolean isInfoFlowDataHasMigrated() {
        return sharedPreferences.getBoolean(INFO_FLOW_DATA_HAS_MIGRATED, false);
    }

    public void clearSwipeBackForwardEnabled() {
        removeKeyIfContains(SWIPE_BACK_FORWARD_ENABLED);
    }

    public void setServerConfigStyle(int style) {
        favoritePrefs.setServerConfigStyle(style);
    }

    public void setGmsTrackLimitedFlag(boolean flag) {
        putBooleanAsync(GMS_TRACK_LIMITED_FLAG, flag);
    }

    public void setLocationBarStyle(@Nullable String locationBarStyle) {
        favoritePrefs.setLocationBarStyle(locationBarStyle);
    }

    public void setShowRedDotSource(int source) {
        putIntAsync(SHOW_RED_DOT_SOURCE, source);
    }

    public void setThirdPartyAdPersonalization(boolean checked) {
        settingsDelegate.setThirdPartyAdPersonalization(checked);
    }

    public void removeAdPersonalizationSign() {
        settingsDelegate.removeAdPersonalizationSign();
    }

    public int getAutoCloseTabsModeValue(int defaultMode) {
        return settingsDelegate.getAutoCloseTabsModeValue(defaultMode);
    }

    /**
     * null is returned when nothing has been stored.
     */
    public String getCurrentUidEncryption() {
        return sharedPreferences.getString(CURRENT_UID_ENCRYPTION, null);
    }

    /**
     * The caller's default applies only while the key is absent.
     */
    public int getMaxNumOfMonitor(int defaultValue) {
        return sharedPreferences.getInt(MAX_NUM_OF_MONITOR, defaultValue);
    }

    public boolean isDisplayBaiduLogoCustomSwitch() {
        return sharedPreferences.getBoolean(DISPLAY_BAIDU_LOGO_CUSTOM_SWITCH, false);
    }

    public long getUserDeleteDownloadCardTime() {
        return sharedPreferences.getLong(USER_DELETE_DOWNLOAD_CARD_TIME, 0L);
    }

    public boolean isKernelInforHasMigrated() {
        return sharedPreferences.getBoolean(KERNEL_INFOR_HAS_MIGRATED, false);
    }

    public void clearThirdCookiesEnabledValue() {
        settingsDelegate.clearThirdCookiesEnabledValue();
    }

    public void setServerConfigUpdatedStyle(int style) {
        favoritePrefs.setServerConfigUpdatedStyle(style);
    }

    public void setGrsAdjustmentServerTime(long serverTime) {
        putLongAsync(GRS_ADJUSTMENT_SERVER_TIME, serverTime);
    }

    public void setMaliUrlIntercept(boolean enable) {
        settingsDelegate.setMaliUrlIntercept(enable);
    }

    public void setResetLargeFoldUaFlag(boolean flag) {
        putBooleanAsync(RESET_LARGE_FOLD_UA_FLAG, flag);
    }

    public void setTotalAmountDefaultBrowserSet(int amount) {
        putIntAsync(TOTAL_AMOUNT_DEFAULT_BROWSER_SET, amount);
    }

    public void resetAdBlockNum() {
        newsFeedPrefs.resetAdBlockNum();
    }

    public boolean isAutoDownloadBlockingStatus() {
        return settingsDelegate.isAutoDownloadBlockingStatus();
    }

    public boolean isFastAppPackageNameUpdated() {
        return sharedPreferences.getBoolean(FAST_APP_PACKAGE_NAME_UPDATED, false);
    }

    public int getMobileNetDownloadModeValue() {
        return settingsDelegate.getMobileNetDownloadModeValue();
    }

    /**
     * The caller's default applies only while the key is absent. The setter stores any int without
     * a range check.
     */
    public int getSearchResultDataCollectPercent(int defaultValue) {
        return sharedPreferences.getInt(SEARCH_RESULT_DATA_COLLECT_PERCENT, defaultValue);
    }

    public String getUserIdFromAgreementRecord() {
        return newsFeedPrefs.getUserIdFromAgreementRecord();
    }

    public boolean isLanguageTipsClose() {
        // The default is true, so tips count as closed until a false is stored.
        return sharedPreferences.getBoolean(IS_LANGUAGE_TIPS_CLOSE, true);
    }

    public void resetWebPageForceZoom() {
        settingsDelegate.resetWebPageForceZoom();
    }

    public void setConfigureCacheDetectionInterval(long interval) {
        putLongAsync(CONFIGURE_CACHE_DETECTION_INTERVAL, interval);
    }

    public void setGrsForceExpireEnable(int grsForceExpireEnable) {
        putIntAsync(GRS_FORCE_EXPIRE_ENABLE, grsForceExpireEnable);
    }

    public void setMaxNumOfMonitor(int num) {
        putIntAsync(MAX_NUM_OF_MONITOR, num);
    }

    public void setResign(boolean values) {
        grownupDelegate.setResign(values);
    }

    public void setTranslateAutoRefer(String translateAutoRefer) {
        putStringAsync(TRANSLATE_AUTO_REFER, translateAutoRefer);
    }

    public void clearBrowserStyleConfig() {
        favoritePrefs.clearBrowserStyleConfig();
    }

    public boolean isAutoEvokedBlockingStatus() {
        return settingsDelegate.isAutoEvokedBlockingStatus();
    }

    public boolean isFixedAdFilterEnable() {
        return sharedPreferences.getBoolean(FIXED_AD_FILTER_ENABLE, false);
    }

    /**
     * null is returned when nothing is stored, including after clearMelneRel.
     */
    public String getMelneRel() {
        return sharedPreferences.getString(MOURNING_DAY, null);
    }

    public String getSettingGovNavigationDescription() {
        return settingsDelegate.getSettingGovNavigationDescription();
    }

    /**
     * 0 means no leave time has been stored yet.
     */
    public long getLatestTimeLeaveBrowser() {
        return sharedPreferences.getLong(LATEST_TIME_LEAVE_BROWSER, 0L);
    }

    public boolean hasInternalInfoPushEnable() {
        return settingsDelegate.hasInternalInfoPushEnable();
    }

    public void clearWebSecureDownloadStatus() {
        settingsDelegate.clearWebSecureDownloadStatus();
    }

    public void setGaid(String cacheGaid) {
        putStringAsync(GAID, cacheGaid);
    }

    public void setGrsForceExpireIntervalTime(long grsForceExpireIntervalTime) {
        putLongAsync(GRS_FORCE_EXPIRE_INTERVAL_TIME, grsForceExpireIntervalTime);
    }

    public void setMobileNetDownloadMode(int mode) {
        settingsDelegate.setMobileNetDownloadMode(mode);
    }

    public void setRpkQueryInterval(int interval) {
        putIntAsync(RPK_QUERY_INTERVAL, interval);
    }

    public void setTranslateCharacters(long count) {
        putLongAsync(TRANSLATE_CHARACTERS, count);
    }

    public void clearHomePageStyleConfig() {
        favoritePrefs.clearHomePageStyleConfig();
    }

    public int getUaMode(int def) {
        return settingsDelegate.getUaMode(def);
    }

    public String getForbidDownloadSaveEntry() {
        // "*" is returned when nothing has been stored.
        return sharedPreferences.getString(FORBID_DOWNLOAD_SAVE_ENTRY, "*");
    }

    public boolean isNeedReportOobeSignFlag() {
        return sharedPreferences.getBoolean(NEED_REPORT_OOBE_SIGN_FLAG, false);
    }

    public String getSettingGovNavigationLabel() {
        return settingsDelegate.getSettingGovNavigationLabel();
    }

    public String getLoginTime() {
        return sharedPreferences.getString(LOGIN_TIME, "");
    }

    public boolean isPromotionSwitchDefault() {
        return settingsDelegate.isPromotionSwitchDefault();
    }

    public void clearPermission(@NonNull String permission) {
        settingsDelegate.clearPermission(permission);
    }

    public void setOaid(@Nullable String cacheOaid) {
        putStringAsync(OAID, cacheOaid);
    }

    /**
     * The name and the timestamp are written in two separate edits. A reader on another thread can
     * briefly see the new name with the previous timestamp. The timestamp is wall-clock
     * milliseconds at the time of this call.
     */
    public void setHbsGuestAccountUsername(String userName) {
        putStringAsync(HBS_GUEST_ACCOUNT_USERNAME, userName);
        putLongAsync(HBS_GUEST_ACCOUNT_LAST_UPDATE, System.currentTimeMillis());
    }

    public void setTrialModeCleanDataDone(boolean hasClean) {
        settingsDelegate.setTrialModeCleanDataDone(hasClean);
    }

    public void setSafeBrowseService(boolean enable) {
        settingsDelegate.setSafeBrowseService(enable);
    }

    public void setTranslateStartTime(long time) {
        putLongAsync(TRANSLATE_START_TIME, time);
    }

    public void clearConsentAaid() {
        consentDelegate.clearConsentAaid();
    }

    public int getAutoUpgradeMinDay(int def) {
        return bookmarkMigrationPrefs.getAutoUpgradeMinDay(def);
    }

    /**
     * A missing key reads as the current wall-clock time, not 0. Two calls before any write can
     * return different values.
     */
    public long getForegroundRunningEnd() {
        return sharedPreferences.getLong(FOREGROUND_RUNNING_END, System.currentTimeMillis());
    }

    /**
     * This returns null, not an empty set, when nothing has been stored. The returned set belongs
     * to SharedPreferences and must not be modified; copy it, change the copy and store that.
     */
    public Set<String> getNeverTranslateLang() {
        return sharedPreferences.getStringSet(NEVER_TRANSLATE_LANG, null);
    }

    /**
     * A missing or empty stored url both yield def; only a non-empty stored value is returned.
     */
    public String getShareLogoUrl(String def) {
        String logoUrl = sharedPreferences.getString(SHARE_LOGO_URL_KEY, "");
        return !TextUtils.isEmpty(logoUrl) ? logoUrl : def;
    }

    public String getUserSearchEngine() {
        return settingsDelegate.getUserSearchEngine();
    }

    public boolean hasNotificationPushEnable() {
        return settingsDelegate.hasNotificationPushEnable();
    }

    /**
     * This stores wall-clock milliseconds. getLastRefreshAccessTokenTime reads 0 until the first
     * call.
     */
    public void updateLastRefreshAccessTokenTime() {
        putLongAsync(LAST_REFRESH_ACCESS_TOKEN_TIME, System.currentTimeMillis());
    }

    public void setCachedNewsfeedSign(boolean isSigned) {
        putBooleanAsync(CACHED_NEWSFEED_SIGN, isSigned);
    }

    public void setHmsTrackLimitedFlag(boolean flag) {
        putBooleanAsync(HMS_TRACK_LIMITED_FLAG, flag);
    }

    /**
     * Committed synchronously so the report flag is on disk before the call returns.
     */
    public void setNeedReportOobeSignFlag(boolean flag) {
        Logger.debugLog(TAG, "setNeedReportOOBESignFlag repostFlag is" + flag);
        putBooleanCommit(NEED_REPORT_OOBE_SIGN_FLAG, flag);
    }

    public void setSavePasswordEnabled(boolean enable) {
        settingsDelegate.setSavePasswordEnabled(enable);
    }

    public void setTrialChangeToFullTime(long changeToFullTime) {
        settingsDelegate.setTrialChangeToFullTime(changeToFullTime);
    }

    public void clearConsentDialogShowTime() {
        consentDelegate.clearConsentDialogShowTime();
    }

    public int getBdCookiePermission() {
        return sharedPreferences.getInt(BD_COOKIE_PERMISSION, 0);
    }

    /**
     * 0 means no start time has been stored, unlike getForegroundRunningEnd, which defaults to the
     * current time.
     */
    public long getForegroundRunningStart() {
        return sharedPreferences.getLong(FOREGROUND_RUNNING_START, 0L);
    }

    /**
     * As with getNeverTranslateLang: null when never stored, and the returned set must not be
     * modified in place.
     */
    public Set<String> getNeverTranslateSite() {
        return sharedPreferences.getStringSet(NEVER_TRANSLATE_SITE, null);
    }

    /**
     * This exposes the backing store directly. Writes through it bypass the helpers here,
     * including the changed marker kept by setPopWindowOpenSwitch and the range checks in the
     * setters.
     */
    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public String getUuid() {
        return sharedPreferences.getString(UUID, "");
    }

    public boolean isNewsfeedDbHasMigrated() {
        return sharedPreferences.getBoolean(NEWSFEED_DB_HAS_MIGRATED, false);
    }

    /**
     * The two flags are removed by two separate delegate calls, not in one edit.
     */
    public void removeShowTurnOnNewsfeedAndLogInGuide() {
        settingsDelegate.removeShowTurnOnNewsfeed();
        settingsDelegate.removeShowLogInGuide();
    }

    public void setCarouselStyle(int carouselStyle) {
        putIntAsync(CAROUSEL_STYLE, carouselStyle);
    }

    public void setHistoryGuideCloudClosePopTimeStamp(long timeStamp) {
        putLongAsync(HISTORY_GUIDE_CLOUD_CLOSE_POP_TIME_STAMP, timeStamp);
    }

    public void setNeedUpdateLocalSignVersion(boolean needUpdate) {
        putBooleanAsync(NEED_UPDATE_LOCAL_SIGN_VERSION, needUpdate);
    }

    public void setSearchEngineChangeViewLastPopupTime(long time) {
        putLongAsync(SEARCH_ENGINE_CHANGE_VIEW_LAST_POPUP_TIME, time);
    }

    public void setUserAgent(String value, int mode) {
        settingsDelegate.setUserAgent(value, mode);
    }

    public void clearConsentResult() {
        consentDelegate.clearConsentResult();
    }

    public int getBdJavaScriptPermission() {
        return sharedPreferences.getInt(BD_JAVA_SCRIPT_PERMISSION, 0);
    }

    public String getFsChannelCfgId() {
        return sharedPreferences.getString(FS_CHANNEL_CFG_ID, "");
    }

    public int getNewNoImageEnableStatus() {
        return settingsDelegate.getNewNoImageEnableStatus();
    }

    public int getGuideShowTimesValue() {
        return downloadPrefs.getGuideShowTimesValue();
    }

    public boolean isWebPageForceZoom() {
        return settingsDelegate.isWebPageForceZoom();
    }

    public boolean isNewsfeedFavorHasMigrated() {
        return sharedPreferences.getBoolean(NEWSFEED_FAVOR_HAS_MIGRATED, false);
    }

    public void resetCompilationState() {
        odexCompilationDelegate.resetCompilationState();
    }

    public void setClearChangedServiceModeCleanData(boolean hasClean) {
        settingsDelegate.setClearChangedServiceModeCleanData(hasClean);
    }

    public void setHistoryGuideCloudClosePopTimes(int times) {
        putIntAsync(HISTORY_GUIDE_CLOUD_CLOSE_POP_TIMES, times);
    }

    /**
     * A null set removes the key, after which getNeverTranslateLang returns null.
     */
    public void setNeverTranslateLang(Set<String> neverTranslateLang) {
        putStringSetAsync(NEVER_TRANSLATE_LANG, neverTranslateLang);
    }

    public void setDisplayBaiduLogoCustomSwitch(boolean value) {
        putBooleanAsync(DISPLAY_BAIDU_LOGO_CUSTOM_SWITCH, value);
    }

    public void setUaMode(int mode) {
        settingsDelegate.setUaMode(mode);
    }

    /**
     * After removal isFirstBootUpAfterAgreement reads false, the same as an explicit false.
     */
    public void removeFirstBootUpAfterAgreement() {
        sharedPreferences.edit().remove(IS_FIRST_BOOT_UP_AFTER_AGREEMENT).apply();
    }

    public synchronized boolean isBlockTrackingCookies() {
        return settingsDelegate.isBlockTrackingCookies();
    }

    public boolean isGmsTrackLimited() {
        // The default is true until a value is stored. containsGmsTrackLimited tells an explicit
        // true from this default.
        return sharedPreferences.getBoolean(GMS_TRACK_LIMITED_FLAG, true);
    }

    public String getNewsFeedControlConfig() {
        return sharedPreferences.getString(NEWS_FEED_CONTROL_CONFIG, "");
    }

    public long getGuideLastShowTime() {
        return downloadPrefs.getGuideLastShowTime();
    }

    public boolean isWebPageForceZoomEnableValue() {
        return settingsDelegate.isWebPageForceZoomEnableValue();
    }

    public boolean isNewsFeedSettingHasMigrated() {
        return sharedPreferences.getBoolean(NEWSFEED_SETTING_HAS_MIGRATED, false);
    }

    public void removeShowLogInGuide() {
        settingsDelegate.removeShowLogInGuide();
    }

    /**
     * The value is handled entirely by the delegate; no key from this class is written.
     */
    public void setCurrentUidGrownup(boolean values) {
        grownupDelegate.setCurrentUidGrownup(values);
    }

    public void setBooleanPreference(String type, boolean status) {
        settingsDelegate.setBooleanPreference(type, status);
    }

    public void setNeverTranslateSite(Set<String> neverTranslateSite) {
        putStringSetAsync(NEVER_TRANSLATE_SITE, neverTranslateSite);
    }

    public void setSearchResultDataCollectPercent(int dataCollectPercent) {
        putIntAsync(SEARCH_RESULT_DATA_COLLECT_PERCENT, dataCollectPercent);
    }

    public void setAdBlockSetSwitch(boolean enable) {
        newsFeedPrefs.setAdBlockSetSwitch(enable);
    }

    public void removeInternalInfoPushEnable() {
        settingsDelegate.removeInternalInfoPushEnable();
    }

    /**
     * 0 means no timestamp has been stored yet.
     */
    public long getBookmarkGuideCloudClosePopTimeStamp() {
        return sharedPreferences.getLong(BOOKMARK_GUIDE_CLOUD_CLOSE_POP_TIME_STAMP, 0L);
    }

    /**
     * The caller's default applies only while no server time has been stored.
     */
    public long getGrsAdjustmentServerTime(long defaultValue) {
        return sharedPreferences.getLong(GRS_ADJUSTMENT_SERVER_TIME, defaultValue);
    }

    public boolean isAdPersonalizationSign() {
        return settingsDelegate.isAdPersonalizationSign();
    }

    public int getGuideLimitTimes() {
        return downloadPrefs.getGuideLimitTimes();
    }

    /**
     * 0 means no first popup time has been stored yet.
     */
    public long getWebSecureCommonGuideFirstPopupTime() {
        return sharedPreferences.getLong(WEB_SECURE_COMMON_GUIDE_FIRST_POPUP_TIME, 0L);
    }

    public boolean hasNewsSwitchEnable() {
        return settingsDelegate.hasNewsSwitchEnable();
    }

    public void removeShowTurnOnNewsfeed() {
        settingsDelegate.removeShowTurnOnNewsfeed();
    }

    public void setClearManualBlockHistoryStatus(boolean state) {
        putBooleanAsync(CLEAR_MANUAL_BLOCK_HISTORY_STATUS, state);
    }

    public void setHistoryHasMigrated(boolean historyHasMigrated) {
        putBooleanAsync(HISTORY_HAS_MIGRATED, historyHasMigrated);
    }

    public void setNewNoImageEnableStatus(int status) {
        settingsDelegate.setNewNoImageEnableStatus(status);
    }

    public void setSettingGovNavigationDescription(@Nullable String description) {
        settingsDelegate.setSettingGovNavigationDescription(description);
    }

    public void setAdBlockUiSetSwitch(boolean value) {
        newsFeedPrefs.setAdBlockUiSetSwitch(value);
    }

    public void removeNotificationPushLastState() {
        settingsDelegate.removeNotificationPushLastState();
    }

    public int getBookmarkGuideCloudClosePopTimes() {
        return sharedPreferences.getInt(BOOKMARK_GUIDE_CLOUD_CLOSE_POP_TIMES, 0);
    }

    /**
     * This is true when the key is absent or holds 1. Any other stored int, such as 0 or 2, reads
     * as false.
     */
    public boolean isGrsForceExpireEnable() {
        return ONE_C == sharedPreferences.getInt(GRS_FORCE_EXPIRE_ENABLE, ONE_C);
    }

    public boolean isAdPersonalizationTcfSign() {
        return settingsDelegate.isAdPersonalizationTcfSign();
    }

    public int getGuideShowTimes() {
        return downloadPrefs.getGuideShowTimes();
    }

    /**
     * 0 means no last popup time has been stored yet.
     */
    public long getWebSecureCommonGuideLastPopupTime() {
        return sharedPreferences.getLong(WEB_SECURE_COMMON_GUIDE_LAST_POPUP_TIME, 0L);
    }

    public boolean hasNotificationPushForbidden() {
        return settingsDelegate.hasNotificationPushForbidden();
    }

    public void setAccountBrandId(@NonNull String brandId) {
        putStringAsync(ACCOUNT_BRAND_ID, brandId);
    }

    public void setCloseAutoPopupTranslateDialog(boolean enable) {
        putBooleanAsync(CLOSE_AUTO_POPUP_TRANSLATE_DIALOG, enable);
    }

    public void setHistorySyncFlag(boolean flag) {
        putBooleanAsync(HISTORY_SYNC_FLAG, flag);
    }

    public void setNewsFeedControlConfig(@NonNull String configStr) {
        putStringAsync(NEWS_FEED_CONTROL_CONFIG, configStr);
    }

    public void setSettingGovNavigationLabel(@Nullable String label) {
        settingsDelegate.setSettingGovNavigationLabel(label);
    }

    public void setUniqueFontScaleFactor(float floatSize) {
        settingsDelegate.setUniqueFontScaleFactor(floatSize);
    }

    public void removePromotionSwitchLastState() {
        settingsDelegate.removePromotionSwitchLastState();
    }

    /**
     * null, not "", is returned when no hash has been stored.
     */
    public String getBookmarkConfigXmlHashValue() {
        return sharedPreferences.getString(BOOKMARK_CONFIG_XML_HASH_VALUE, null);
    }

    public long getGrsForceExpireIntervalTime() {
        // The default is 300 when nothing has been stored.
        return sharedPreferences.getLong(GRS_FORCE_EXPIRE_INTERVAL_TIME, 300L);
    }

    public boolean isNewsSwitchEnable() {
        return settingsDelegate.isNewsSwitchEnable();
    }

    public boolean isPageHasShown() {
        return downloadPrefs.isPageHasShown();
    }

    public int getWebSecureCommonGuidePopupCount() {
        return sharedPreferences.getInt(WEB_SECURE_COMMON_GUIDE_POPUP_COUNT, 0);
    }

    public boolean hasNotificationPushLastState() {
        return settingsDelegate.hasNotificationPushLastState();
    }

    public void setLocalFontConfigFiles(@Nullable String localFontConfigFiles) {
        putStringAsync(LOCAL_FONT_CONFIG_FILES, localFontConfigFiles);
    }

    public void setGuideCloudClosePopTimeStamp(long timeStamp) {
        putLongAsync(GUIDE_CLOUD_CLOSE_POP_TIME_STAMP, timeStamp);
    }

    public void setShowGovNav(boolean showGovNav) {
        settingsDelegate.setShowGovNav(showGovNav);
    }

    public void setNewsfeedDbHasMigrated(boolean hasMigrated) {
        putBooleanAsync(NEWSFEED_DB_HAS_MIGRATED, hasMigrated);
    }

    @Nullable
    public void setShareLogoUrl(String logoUrl) {
        putStringAsync(SHARE_LOGO_URL_KEY, logoUrl);
    }

    public void setUpgradePath(String path) {
        bookmarkMigrationPrefs.setUpgradePath(path);
    }

    /**
     * The removal is unconditional, so getMelneRel returns null right after.
     */
    public void clearMelneRel() {
        removeKey(MOURNING_DAY);
    }

    public boolean isBookmarkHasMigrated() {
        return sharedPreferences.getBoolean(BOOKMARK_HAS_MIGRATED, false);
    }

    public String getHbsGuestAccountUsername() {
        return sharedPreferences.getString(HBS_GUEST_ACCOUNT_USERNAME, "");
    }

    public boolean isNotificationPushToBeSet() {
        return settingsDelegate.isNotificationPushToBeSet();
    }

    public long getPageReadTime() {
        return downloadPrefs.getPageReadTime();
    }

    public boolean isWebSecureDownloadStatus() {
        return settingsDelegate.isWebSecureDownloadStatus();
    }

    public boolean hasPromotionSwitchEnableValue() {
        return settingsDelegate.hasPromotionSwitchEnableValue();
    }

    public void setNotificationPushToBeSet(boolean enablePush) {
        settingsDelegate.setNotificationPushToBeSet(enablePush);
    }

    public void setGuideCloudClosePopTimes(int times) {
        putIntAsync(GUIDE_CLOUD_CLOSE_POP_TIMES, times);
    }

    public void setHomePageStyle(int style) {
        favoritePrefs.setHomePageStyle(style);
    }

    public void setNewsfeedFavorHasMigrated(boolean hasMigrated) {
        putBooleanAsync(NEWSFEED_FAVOR_HAS_MIGRATED, hasMigrated);
    }

    public void setShowBadge(boolean show) {
        downloadPrefs.setShowBadge(show);
    }

    public void setUpgradeStatus(int status) {
        bookmarkMigrationPrefs.setUpgradeStatus(status);
    }

    public void clearNetworkBlackList() {
        // The key is removed only if present; no editor is created otherwise.
        removeKeyIfContains(NETWORK_BLACK_LIST);
    }

    public int getBrowserEventAction() {
        return sharedPreferences.getInt(BROWSER_EVENT_ACTION, 0);
    }

    /**
     * 0 means no guest username has been stored yet, since the timestamp is written only by
     * setHbsGuestAccountUsername.
     */
    public long getHbsGuestAccountLastUpdate() {
        return sharedPreferences.getLong(HBS_GUEST_ACCOUNT_LAST_UPDATE, 0L);
    }

    public boolean isPromotionSwitchCallingSdk() {
        return settingsDelegate.isPromotionSwitchCallingSdk();
    }

    public int getPageShowState() {
        return downloadPrefs.getPageShowState();
    }

    public boolean isPermissionEnabled(@Nullable String permission) {
        return settingsDelegate.isPermissionEnabled(permission);
    }

    public boolean hasPromotionSwitchForbidden() {
        return settingsDelegate.hasPromotionSwitchForbidden();
    }

    public void setPromotionSwitchPushToBeSet(boolean enablePush) {
        settingsDelegate.setPromotionSwitchPushToBeSet(enablePush);
    }

    public void setCommentsUpdUnreadMessageInterval(int interval) {
        putIntAsync(COMMENTS_UPD_UNREAD_MESSAGE_INTERVAL, interval);
    }

    public void setHomeScreenBookmarkFull(boolean isHomeScreenFull) {
        putBooleanAsync(HOME_SCREEN_BOOKMARK_FULL, isHomeScreenFull);
    }

    public void setAdPersonalizationSign(boolean isSigned) {
        settingsDelegate.setAdPersonalizationSign(isSigned);
    }

    public void setCustomizeDesktopEnabled(boolean enable) {
        downloadPrefs.setCustomizeDesktopEnabled(enable);
    }

    public void markUsedHomeTabPageStyle() {
        favoritePrefs.markUsedHomeTabPageStyle();
    }

    public void resetNewsSwitchEnable() {
        settingsDelegate.resetNewsSwitchEnable();
    }

    /**
     * -1 means no use time has been recorded yet.
     */
    public long getBrowserLastUseTime() {
        return sharedPreferences.getLong(BROWSER_LAST_USE_TIME, -1L);
    }

    public boolean isHmsTrackLimitedFlag() {
        return sharedPreferences.getBoolean(HMS_TRACK_LIMITED_FLAG, true);
    }

    public int getNotificationPopupInterval() {
        // The default is 3 until an interval is stored.
        return sharedPreferences.getInt(NOTIFICATION_POPUP_INTERVAL, THREE_B);
    }

    public int getSearchSwitch() {
        return downloadPrefs.getSearchSwitch();
    }

    public int getYouthAccountFunctionRestrictTipsNumber() {
        return sharedPreferences.getInt(YOUTH_ACCOUNT_FUNCTION_RESTRICT_TIPS_NUMBER, 0);
    }

    public boolean isCustomizeDesktopEnabled() {
        return downloadPrefs.isCustomizeDesktopEnabled();
    }

    public void setThirdDataMigrated(boolean migrated) {
        putBooleanAsync(THIRD_DATA_MIGRATED, migrated);
    }

    public void setConnectionPoolNum(int num) {
        putIntAsync(CONNECTION_POOL_NUM, num);
    }

    /**
     * Only values from 0 through 86400 inclusive are stored. A value outside that range is logged
     * and dropped, so the previous value stays, or the read default of 300 if none was ever
     * stored. Example: 90000 is rejected, 86400 is kept.
     */
    public void setHomepageExposureInterval(int homepageExposureInterval) {
        if (homepageExposureInterval >= 0 && homepageExposureInterval <= 86400) {
            putIntAsync(HOMEPAGE_EXPOSURE_INTERVAL, homepageExposureInterval);
            return;
        }
        Logger.errorLog(TAG,
            "homepageExposureInterval(" + homepageExposureInterval + ") exceed valid scope");
    }

    public void setAdPersonalizationTcfSign(boolean isSigned) {
        settingsDelegate.setAdPersonalizationTcfSign(isSigned);
    }

    public void setEntryStatus(boolean status) {
        downloadPrefs.setEntryStatus(status);
    }

    public void setUserCustomSearchEngine(String userCustomSearchEngine) {
        settingsDelegate.setUserCustomSearchEngine(userCustomSearchEngine);
    }

    public void removeNotificationPushToBeSet() {
        settingsDelegate.removeNotificationPushToBeSet();
    }

    /**
     * -1 means no report time has been recorded yet.
     */
    public long getBrowserNetErrorReportTime() {
        return sharedPreferences.getLong(BROWSER_NET_ERROR_REPORT_TIME, -1L);
    }

    public long getPreviousTimeValue() {
        return sharedPreferences.getLong(HISTORY_GUIDE_CLOUD_CLOSE_POP_TIME_STAMP, 0L);
    }

    public int getNotificationPopupNum() {
        // The default is 1 until a number is stored.
        return sharedPreferences.getInt(NOTIFICATION_POPUP_NUM, 1);
    }

    /**
     * defValue applies only while the key is absent, for example on a device where
     * migrateInfoFlowNoNtpConfigure found no legacy flag and nothing was set since.
     */
    public boolean shouldShowInfoFlowConfigure(boolean defValue) {
        return sharedPreferences.getBoolean(SHOULD_SHOW_INFO_FLOW_CONFIGURE, defValue);
    }

    public boolean hasAdPersonalizationSign() {
        return settingsDelegate.hasAdPersonalizationSign();
    }

    public boolean isPersonalSitesEnabledValue() {
        return downloadPrefs.isPersonalSitesEnabledValue();
    }

    public void setThirdDataMigrated371(boolean migrated) {
        putBooleanAsync(THIRD_DATA_MIGRATED_371, migrated);
    }

    public void setAaid(String aaid) {
        consentDelegate.setAaid(aaid);
    }

    public void setHomepageGuideIsShown(boolean isShown) {
        putBooleanAsync(HOMEPAGE_GUIDE_IS_SHOWN, isShown);
    }

    public void setNewsfeedSettingHasMigrated(boolean hasMigrated) {
        putBooleanAsync(NEWSFEED_SETTING_HAS_MIGRATED, hasMigrated);
    }

    public void setPersonalSitesEnabled(int period) {
        downloadPrefs.setPersonalSitesEnabled(period);
    }

    public void setUserDeleteDownloadCardTime(long deleteTime) {
        putLongAsync(USER_DELETE_DOWNLOAD_CARD_TIME, deleteTime);
    }

    public void removeShowTurnOnNewsfeedAndLogIn() {
        settingsDelegate.removeShowTurnOnNewsfeedAndLogIn();
    }

    public boolean isSwipeBackForwardEnabledValue() {
        return sharedPreferences.getBoolean(BROWSER_NET_ERROR_SAMPLING_RANDOM, false);
    }

    public int getHistoryGuideCloudClosePopTimes() {
        return sharedPreferences.getInt(HISTORY_GUIDE_CLOUD_CLOSE_POP_TIMES, 0);
    }

    public boolean isSyncWithConsentSdk() {
        return settingsDelegate.isSyncWithConsentSdk();
    }

    public boolean isShowExitDialogState() {
        return settingsDelegate.isShowExitDialogState();
    }

    public boolean isHasBlockTrackingCookies() {
        return settingsDelegate.isHasBlockTrackingCookies();
    }

    public boolean isPersonalSitesEnabled() {
        return downloadPrefs.isPersonalSitesEnabled();
    }

    public void setThirdDataVerify(boolean verify) {
        putBooleanAsync(THIRD_DATA_VERIFY, verify);
    }

    public void setDialogShowTime(long time) {
        consentDelegate.setDialogShowTime(time);
    }

    public void setHomepageIsFirstCreate(boolean isFirstCreate) {
        putBooleanAsync(HOMEPAGE_IS_FIRST_CREATE, isFirstCreate);
    }

    public void setNewsSwitchEnable(boolean enable) {
        settingsDelegate.setNewsSwitchEnable(enable);
    }

    public void setGuideLastShowTime(long time) {
        downloadPrefs.setGuideLastShowTime(time);
    }

    public void setLatestTimeLeaveBrowser(String userId) {
        newsFeedPrefs.setUserIdForAgreementRecord(userId);
    }

    public void removeNotificationPushEnable() {
        settingsDelegate.removeNotificationPushEnable();
    }

    public String getBrowserStyle() {
        return favoritePrefs.getBrowserStyle();
    }

    public boolean getBooleanPreference(String type) {
        return settingsDelegate.getBooleanPreference(type);
    }

    public boolean isNotificationPushForbidden() {
        return settingsDelegate.isNotificationPushForbidden();
    }

    public boolean isKeyShowOperatorHomePage() {
        return settingsDelegate.isKeyShowOperatorHomePage();
    }

    public boolean hasServerConfig() {
        return favoritePrefs.hasServerConfig();
    }

    public boolean isShowExitDialog() {
        return settingsDelegate.isShowExitDialog();
    }

    public void setThirdHistoryVerify(boolean verify) {
        putBooleanAsync(THIRD_HISTORY_VERIFY, verify);
    }

    public void setConsentResult(boolean isAgree) {
        consentDelegate.setConsentResult(isAgree);
    }

    public void setHomepageSettingGovNavSwitch(int govNavStatus) {
        settingsDelegate.setHomepageSettingGovNavSwitch(govNavStatus);
    }

    public void setNoImageEnableStatus(boolean status) {
        settingsDelegate.setNoImageEnableStatus(status);
    }

    public void setGuideLimitTimes(int times) {
        downloadPrefs.setGuideLimitTimes(times);
    }

    public void setLatestTimeLeaveBrowserValue(long userLeaveBrowserLatestTime) {
        putLongAsync(LATEST_TIME_LEAVE_BROWSER, userLeaveBrowserLatestTime);
    }

    public void removePromotionSwitchCallingSdk() {
        settingsDelegate.removePromotionSwitchCallingSdk();
    }

    public int getServerConfigStyle() {
        return favoritePrefs.getServerConfigStyle();
    }

    public boolean isHistorySyncFlag() {
        return sharedPreferences.getBoolean(HISTORY_SYNC_FLAG, false);
    }

    public int getCompilationCount() {
        return odexCompilationDelegate.getCompilationCount();
    }

    public boolean isShowUserAddBadge() {
        return downloadPrefs.isShowUserAddBadge();
    }

    public boolean hasServerConfigUpdated() {
        return favoritePrefs.hasServerConfigUpdated();
    }

    public boolean isShowRedDotInIcon() {
        return sharedPreferences.getBoolean(SHOW_RED_DOT_IN_ICON, false);
    }

    public void setAdConsentMode(int adConsentMode) {
        newsFeedPrefs.setAdConsentMode(adConsentMode);
    }

    public void setConsentResultToBeSet(boolean isAgree) {
        consentDelegate.setConsentResultToBeSet(isAgree);
    }

    public void setHotWordDataHasRemoved(boolean hasRemoved) {
        putBooleanAsync(HOT_WORD_DATA_HAS_REMOVED, hasRemoved);
    }

    public void setNotificationPopupInterval(int interval) {
        putIntAsync(NOTIFICATION_POPUP_INTERVAL, interval);
    }

    public void setGuideShowTimes(int showTimes) {
        downloadPrefs.setGuideShowTimes(showTimes);
    }

    public void setLoginTime(@Nullable String loginTime) {
        putStringAsync(LOGIN_TIME, loginTime);
    }

    public void removeNotificationPushEnableValue() {
        settingsDelegate.removeNotificationPushEnableValue();
    }

    public int getServerConfigUpdatedStyle() {
        return favoritePrefs.getServerConfigUpdatedStyle();
    }

    public boolean isKeyShowGovNavValue() {
        return settingsDelegate.isKeyShowGovNavValue();
    }

    public boolean isOfflinePageHasMigrated() {
        return sharedPreferences.getBoolean(OFFLINE_PAGE_HAS_MIGRATED, false);
    }

    public boolean isSignAgreement() {
        return sharedPreferences.getBoolean(HAS_SIGN_AGREEMENT, false);
    }

    /**
     * This tells an explicit false apart from absence, since isCachedNewsfeedSign reads false in
     * both cases. clearCachedNewsFeedSign returns the key to absent.
     */
    public boolean containsCachedNewsfeedSign() {
        return sharedPreferences.contains(CACHED_NEWSFEED_SIGN);
    }

    public boolean isShowBadge() {
        return downloadPrefs.isShowBadge();
    }

    public void setAdDomainWhitelist(String whiteList) {
        newsFeedPrefs.setAdDomainWhitelist(whiteList);
    }

    public void setCookiesEnabled(boolean enabled) {
        settingsDelegate.setCookiesEnabled(enabled);
    }

    public void setHuaweiAdPersonalization(boolean checked) {
        settingsDelegate.setHuaweiAdPersonalization(checked);
    }

    public void setNotificationPopupNum(int number) {
        putIntAsync(NOTIFICATION_POPUP_NUM, number);
    }

    public void setPageHasShown(boolean hasShown) {
        downloadPrefs.setPageHasShown(hasShown);
    }

    public void setUserSearchEngine(String userSearchEngine) {
        settingsDelegate.setUserSearchEngine(userSearchEngine);
    }

    public void removePromotionSwitchForbidden() {
        settingsDelegate.removePromotionSwitchForbidden();
    }

    public long getConfigureCacheDetectionInterval() {
        // The default is 3600, taken from ONE_HOUR_SECONDS.
        return sharedPreferences.getLong(CONFIGURE_CACHE_DETECTION_INTERVAL, ONE_HOUR_SECONDS);
    }

    public int getHomePageStyle() {
        return favoritePrefs.getHomePageStyle();
    }

    public String getOldVersion() {
        return sharedPreferences.getString(OLD_VERSION, "");
    }

    /**
     * null is returned when nothing has been stored, including after a null write.
     */
    public String getSignProtocolVersion() {
        return sharedPreferences.getString(SIGN_PROTOCOL_VERSION, null);
    }

    public boolean hasChangedServiceModeCleanData() {
        return settingsDelegate.hasChangedServiceModeCleanData();
    }

    public boolean isShowVideoTabBadge() {
        return sharedPreferences.getBoolean(SHOW_VIDEO_TAB_BADGE, false);
    }

    public void setAdFilterEnabled(boolean enabled) {
        newsFeedPrefs.setAdFilterEnabled(enabled);
    }

    public void setCorePermissionHasMigrated(boolean corePermissionHasMigrated) {
        putBooleanAsync(CORE_PERMISSION_HAS_MIGRATED, corePermissionHasMigrated);
    }

    public void setIncognitoKeySettings(boolean isIncognito) {
        putBooleanAsync(INCOGNITO_KEY_SETTINGS, isIncognito);
    }

    public void setNotificationPushEnable(boolean enablePush) {
        settingsDelegate.setNotificationPushEnable(enablePush);
    }

    public void setPageReadTime(long time) {
        downloadPrefs.setPageReadTime(time);
    }

    public void setUuid(String uuId) {
        putStringAsync(UUID, uuId);
    }

    public void removePromotionSwitchPushToBeSet() {
        settingsDelegate.removePromotionSwitchPushToBeSet();
    }

    public String getCustomHomePageUrlValue() {
        return sharedPreferences.getString(GAID, null);
    }

    public int getHomepageExposureInterval() {
        // The default is 300 when never set. setHomepageExposureInterval rejects values outside 0
        // to 86400, but writes through getSharedPreferences are not checked.
        return sharedPreferences.getInt(HOMEPAGE_EXPOSURE_INTERVAL, 300);
    }

    public String getInfoFlowDocCfgValue() {
        return settingsDelegate.getInfoFlowDocCfgValue();
    }

    public boolean isAdSmartFilterEnabled() {
        return newsFeedPrefs.isAdSmartFilterEnabled();
    }

    public boolean hasUnlockedLabel() {
        return favoritePrefs.hasUnlockedLabel();
    }

    public boolean isStartupLastSaveSuccess() {
        return sharedPreferences.getBoolean(STARTUP_LAST_SAVE_SUCCESS, false);
    }

    public void setAdFilterNoticeEnabled(boolean enabled) {
        newsFeedPrefs.setAdFilterNoticeEnabled(enabled);
    }

    public void setCurrentUidAgeRange(String ageRange) {
        putStringAsync(CURRENT_UID_AGE_RANGE, ageRange);
    }

    public void markIncognitoTipShown() {
        settingsDelegate.markIncognitoTipShown();
    }

    public void setHasIncognitoTipBeenShown(boolean forbidden) {
        settingsDelegate.setHasIncognitoTipBeenShown(forbidden);
    }

    public void setPageShowState(int state) {
        downloadPrefs.setPageShowState(state);
    }

    public void setVideoMuteByUser(boolean hasSet) {
        putBooleanAsync(VIDEO_MUTE_BY_USER, hasSet);
    }

    /**
     * The uid and its child flag are removed in one edit, but only when the uid key exists. A
     * child flag stored without a uid stays in place. After removal isCurrentUidChild reads true,
     * its default, not false.
     */
    public void clearCurrentUid() {
        if (sharedPreferences.contains(CURRENT_UID)) {
            sharedPreferences.edit().remove(CURRENT_UID).remove(CURRENT_UID_CHILD).apply();
        }
    }

    /**
     * null is returned when nothing has been stored.
     */
    public String getOaid() {
        return sharedPreferences.getString(OAID, null);
    }

    public int getHomepageSettingGovNavSwitch() {
        return settingsDelegate.getHomepageSettingGovNavSwitch();
    }

    /**
     * The caller's default applies only while the key is absent.
     */
    public long getOverTimeOfMonitor(long defaultValue) {
        return sharedPreferences.getLong(OVER_TIME_OF_MONITOR, defaultValue);
    }

    public long getSplashAdPreloadLastTime() {
        return newsFeedPrefs.getSplashAdPreloadLastTime();
    }

    /**
     * This lets callers tell a stored child flag apart from the true default returned by
     * isCurrentUidChild.
     */
    public boolean containsCurrentUidChild() {
        return contains(CURRENT_UID_CHILD);
    }

    public boolean isSyncWithConsentSdkValue() {
        return settingsDelegate.isSyncWithConsentSdkValue();
    }

    public void setPopupResetTime(long time) {
        bookmarkSyncGuideDelegate.setPopupResetTime(time);
    }

    public void setCurrentUidChild(boolean isChild) {
        putBooleanAsync(CURRENT_UID_CHILD, isChild);
    }

    public void setInfoFlowDataHasMigrated(boolean hasMigrated) {
        putBooleanAsync(INFO_FLOW_DATA_HAS_MIGRATED, hasMigrated);
    }

    public void setCompilationCount(int num) {
        odexCompilationDelegate.setCompilationCount(num);
    }

    public void setXEnable(boolean enable) {
        downloadPrefs.setXEnable(enable);
    }

    public void setVideoMute(boolean mute) {
        putBooleanAsync(VIDEO_MUTE, mute);
    }

    /**
     * The write is skipped when the style is already 0, so repeated calls cause no extra disk
     * writes.
     */
    public void resetHomePageStyleIfNeeded() {
        if (getInstance().getHomePageStyle() != 0) {
            setHomePageStyle(0);
        }
    }

    public boolean isCachedNewsfeedSign() {
        return sharedPreferences.getBoolean(CACHED_NEWSFEED_SIGN, false);
    }

    /**
     * An active screen cast forces false even when the stored flag is true.
     */
    public boolean isIncognitoKeySettingsEnabled() {
        return sharedPreferences.getBoolean(INCOGNITO_KEY_SETTINGS, false) && !CastScreenUtil.isCastScreen();
    }

    public String getSwitchState() {
        return settingsDelegate.getSwitchState();
    }

    public long getSplashAdSettingMonitorLastReportTime() {
        return newsFeedPrefs.getSplashAdSettingMonitorLastReportTime();
    }

    /**
     * This is a presence check, needed because isGmsTrackLimited reads true both for a stored true
     * and for a missing key.
     */
    public boolean containsGmsTrackLimited() {
        return sharedPreferences.contains(GMS_TRACK_LIMITED_FLAG);
    }

    public boolean isVideoMuteByUser() {
        return sharedPreferences.getBoolean(VIDEO_MUTE_BY_USER, false);
    }

    public void setPopupTimes(int times) {
        bookmarkSyncGuideDelegate.setPopupTimes(times);
    }

    public void setCurrentUid(String uid) {
        putStringAsync(CURRENT_UID, uid);
    }

    public void setInternalInfoPushEnable(boolean enable) {
        settingsDelegate.setInternalInfoPushEnable(enable);
    }

    public void setOfflineAdVersion(String pastedText) {
        putStringAsync(OFFLINE_AD_VERSION, pastedText);
    }

    public void setSearchSwitch(@Nullable String searchSwitch) {
        downloadPrefs.setSearchSwitch(searchSwitch);
    }

    public void setShowVideoTabBadge(boolean show) {
        putBooleanAsync(SHOW_VIDEO_TAB_BADGE, show);
    }

    public boolean hasConsentResult() {
        return consentDelegate.hasConsentResult();
    }

    public int getCarouselStyle() {
        return sharedPreferences.getInt(CAROUSEL_STYLE, 0);
    }

    @NonNull
    public InfoFlowDocCfgPreferenceManager getInfoFlowDocCfgPreferenceManager() {
        return infoFlowDocDelegate;
    }

    public boolean isInitPadUaFlag() {
        return sharedPreferences.getBoolean(INIT_PAD_UA_FLAG, false);
    }

    /**
     * 0 means no show time has been stored yet.
     */
    public long getSplashAdShownLastTime() {
        return sharedPreferences.getLong(SPLASH_AD_SHOWN_LAST_TIME, 0L);
    }

    public boolean isHasIncognitoTipBeenShown() {
        return settingsDelegate.isHasIncognitoTipBeenShown();
    }

    public boolean isVideoMute() {
        return sharedPreferences.getBoolean(VIDEO_MUTE, false);
    }

    /**
     * Committed synchronously, unlike most setters here, so the flag is on disk before the call
     * returns.
     */
    public void setAgreementChangeFlag(boolean changeFlag) {
        putBooleanCommit(AGREEMENT_CHANGE_FLAG, changeFlag);
    }

    public void setClosedBrowserStyleState(int status) {
        settingsDelegate.setClosedBrowserStyleState(status);
    }

    public synchronized void setCloseAllWindows(boolean isCloseAllWindows) {
        settingsDelegate.setCloseAllWindows(isCloseAllWindows);
    }

    public void setOfflinePageHasMigrated(boolean corePermissionHasMigrated) {
        putBooleanAsync(OFFLINE_PAGE_HAS_MIGRATED, corePermissionHasMigrated);
    }

    public void setShouldShowInfoFlowConfigure(boolean shouldShowInfoFlowConfigure) {
        putBooleanAsync(SHOULD_SHOW_INFO_FLOW_CONFIGURE, shouldShowInfoFlowConfigure);
    }

    public void setWebPageForceZoom(boolean enable) {
        settingsDelegate.setWebPageForceZoom(enable);
    }
}
