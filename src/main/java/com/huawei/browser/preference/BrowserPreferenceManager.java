/*
 * Keeps the browser's saved settings and flags in one SharedPreferences store and gives each entry
 * a typed getter and setter keyed by a string constant. A lazily created singleton holds the store
 * handle and a set of delegate objects, each built with this manager, and many public methods only
 * forward to one of those delegates. Most writes go through apply, so a read right after sees the
 * new value while the disk write happens later; a few flags go through commit so they reach disk
 * before the call returns. Every getter names its own default for an absent key, and a group of
 * synchronized methods serialize on the manager's monitor.
 */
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
 * Only one instance is meant to exist: the constructor is private and getInstance builds the
 * object on first use. Many public methods here are aliases that read or write the same key, or
 * call the same delegate method, so changing how one key is stored changes every method that
 * touches it.
 */
public class BrowserPreferenceManager {
    /**
     * Public key strings that callers can pass to the generic putBooleanAsync, contains or
     * removeKey; among the website permission keys, this class itself reads and writes only
     * WEBSITE_GLOBAL_PERMISSION_APP, whose default is true.
     */
    public static final String WEBSITE_GLOBAL_PERMISSION_PERSONALIZATION = "website_global_permission_personalization";
    public static final String WEBSITE_GLOBAL_PERMISSION_APP = "website_global_permission_app";
    public static final String OTHER = "other";
    public static final String DEEPLINK = "deeplink";
    /**
     * Returned by getAccountBrandId when no brand id has been stored, which is what lets that
     * getter be marked non-null.
     */
    public static final String ACCOUNT_BRAND_ID_DEFAULT = "99";
    public static final String ZERO_STRING = "0";
    /**
     * Key of the flag read by isWebviewConfigDownloadedByV2 with default false and written by
     * setWebviewConfigDownloadedByV2.
     */
    public static final String IS_WEBVIEW_CONFIG_FILE_DOWNLOAD_BY_V2_VERSION_INTERFACE = "is_webview_config_file_download_by_v2_version_interface";
    /**
     * Two separate long entries: this one is written by setEasylistV2Version and read by
     * getEasyListV2Version, while the _REAL key is written by setEasylistV2VersionReal and read by
     * getEasylistV2VersionReal; each reads 0 until first written.
     */
    public static final String EASYLIST_V2_VERSION = "easylist_v2_version";
    public static final String EASYLIST_V2_VERSION_REAL = "easylist_v2_version_real";
    public static final String WEBSITE_GLOBAL_PERMISSION_LOCATION = "website_global_permission_location";
    public static final String WEBSITE_GLOBAL_PERMISSION_MIC = "website_global_permission_mic";
    public static final String WEBSITE_GLOBAL_PERMISSION_CAMERA = "website_global_permission_camera";
    public static final String WEBSITE_GLOBAL_PERMISSION_CALENDAR = "website_global_permission_calendar";
    public static final String WEBSITE_GLOBAL_PERMISSION_EME = "website_global_permission_eme";
    public static final String WEBSITE_GLOBAL_PERMISSION_MIDI = "website_global_permission_midi";
    /**
     * Numeric constants; the ones this class uses act as defaults, bounds or fallbacks in its
     * getters. Equal values under different names, such as ZERO_A, ZERO_B and ZERO_C, are the same
     * int to the compiler, so which name a getter uses does not change its result.
     */
    public static final int ZERO_A = 0;
    public static final int ONE_A = 1;
    public static final int TWO_A = 2;
    public static final int THREE_A = 3;
    public static final int ZERO_B = 0;
    public static final int ONE_B = 1;
    public static final int TWO_B = 2;
    /**
     * Default and fallback of the download card disappear interval, and, turned into the string
     * "24", the default of getAdApkInstallCheckTime.
     */
    public static final int TWENTY_FOUR = 24;
    /**
     * ZERO_C, NINE_NINE_NINE and MINUS_ONE_A bound getDownloadCardDisappearInterval: a stored 0,
     * any value above 999 and any value below -1 all read back as 24.
     */
    public static final int ZERO_C = 0;
    public static final int NINE_NINE_NINE = 999;
    public static final int MINUS_ONE_A = -1;
    /**
     * Default of getCommentsUpdUnreadMessageInterval until setCommentsUpdUnreadMessageInterval has
     * run.
     */
    public static final int TEN = 10;
    /**
     * Default of getRpkQueryInterval and the value it hands back in place of any negative stored
     * interval.
     */
    public static final int ONE_SIX_EIGHT = 168;
    /**
     * Default of getConfigureCacheDetectionInterval; the int widens to the long 3600 that getLong
     * expects.
     */
    public static final int ONE_HOUR_SECONDS = 3600;
    /**
     * isGrsForceExpireEnable uses ONE_C both as the default and as the only value meaning enabled,
     * so an absent key reads as enabled.
     */
    public static final int ONE_C = 1;
    /**
     * Default of getNotificationPopupInterval when nothing has been stored.
     */
    public static final int THREE_B = 3;
    /**
     * Default of getStartupOrientation and getShowRedDotSource, so an absent entry reads as -1
     * rather than 0.
     */
    public static final int MINUS_ONE_B = -1;
    /**
     * Package-private so classes in this package can use the same keys. In this class
     * SWIPE_BACK_FORWARD_ENABLED is read with default true, and POP_WINDOW_OPEN_SWITCH is written
     * only by setPopWindowOpenSwitch, which also sets POP_WINDOW_OPEN_SWITCH_CHANGED.
     */
    static final String SWIPE_BACK_FORWARD_ENABLED = "swipe_back_forward_enabled";
    static final String POP_WINDOW_OPEN_SWITCH = "pop_window_open_switch";
    private static final int ZERO_D = 0;
    /**
     * Log tag passed to Logger by setSignAgreement, setNeedReportOobeSignFlag, getAllPrefs and
     * setHomepageExposureInterval.
     */
    private static final String TAG = "BrowserPreferenceManager";
    /**
     * Each private constant from here on names one entry in the store. The string, not the
     * constant's name, is what gets saved, so a constant can be renamed freely, but editing its
     * string leaves values saved under the old string unreachable.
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
    /**
     * VIDEO_MUTE, used by setVideoMute, isVideoMute and isVideoMuteSwitchOn, is a separate entry
     * from VIDEO_MUTED below, which setVideoMuted and isVideoMuted use.
     */
    private static final String VIDEO_MUTE = "video_mute";
    private static final String APK_VERSION_CODE = "apk_version_code";
    private static final String GMS_TRACK_LIMITED_FLAG = "gms_track_limited_flag";
    private static final String IS_GUIDE_CLOSE_CLOUD_MIGRATED = "is_guide_close_cloud_migrated";
    /**
     * Unlike its neighbours this string is upper case; keys are matched exactly, so it is its own
     * entry, written by setVideoMuteByUser and read by isVideoMuteByUser.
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
    /**
     * The camel-case string is stored exactly as written; getFsChannelCfgId and setFsChannelCfgId
     * use it, and FS_CHANNEL_INFO further down is a different entry.
     */
    private static final String FS_CHANNEL_CFG_ID = "fsChannelCfgId";
    /**
     * NEVER_TRANSLATE_LANG and NEVER_TRANSLATE_SITE hold the string sets behind
     * getNeverTranslateLang and getNeverTranslateSite; the plural keys NEVER_TRANSLATE_LANGS and
     * NEVER_TRANSLATE_SITES further down are separate sets with their own accessors.
     */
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
    /**
     * Differs by one letter from FEED_SERVER_PRE_CONNECT_ENABLE further down; they are two
     * separate entries, and this one serves only isFeedsServerPreConnectEnable and
     * setFeedsServerPreConnectEnable.
     */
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
    /**
     * THIRD_DATA_MIGRATED backs is3rdDataMigrated, setThirdDataMigrated and set3rdDataMigrated;
     * THIRD_DATA_MIGRATED_371 backs is3rdDataMigrated371, setThirdDataMigrated371 and
     * set3rdDataMigrated371; THIRD_DATA_VERIFY backs is3rdDataVerify and setThirdDataVerify.
     */
    private static final String THIRD_DATA_MIGRATED = "3rd_data_migrated";
    private static final String NEED_REPORT_OOBE_SIGN_FLAG = "need_report_oobe_sign_flag";
    private static final String THIRD_DATA_MIGRATED_371 = "3rd_data_migrated_371";
    private static final String THIRD_HISTORY_MIGRATED = "3rd_history_migrated";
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
    private static final String AD_BLOCK_ENABLE_SAVE = "ad_block_enable_save";
    private static final String AD_BLOCK_REGION_CHECKED = "ad_block_region_checked";
    private static final String AUDIT_LOG_SAVE = "audit_log_save";
    private static final String BOOKMARK_UPGRADE_SAVE = "bookmark_upgrade_save";
    private static final String BOOKMARK_VERIFIED = "bookmark_verified";
    private static final String BOOKMARK_VERIFY_SAVE = "bookmark_verify_save";
    private static final String BROWSER_PARENT_CONTROL_ENABLED = "browser_parent_control_enabled";
    private static final String CLOUD_SYNC_SNACK_BAR_POPUP_TIMES = "cloud_sync_snack_bar_popup_times";
    private static final String CLOUD_SYNC_SNACK_BAR_RECORD_TIME = "cloud_sync_snack_bar_record_time";
    private static final String CORE_PERMISSION_MIGRATION_SAVE = "core_permission_migration_save";
    private static final String CORE_PERMISSION_SETTING_MIGRATED = "core_permission_setting_migrated";
    private static final String DIRECT_SEARCH_DB_SAVE = "direct_search_db_save";
    private static final String DOWNLOAD_DB_MIGRATED = "download_db_migrated";
    private static final String DOWNLOAD_MIGRATION_SAVE = "download_migration_save";
    private static final String FAVICON_UPGRADED = "favicon_upgraded";
    private static final String FAVICON_UPGRADE_SAVE = "favicon_upgrade_save";
    private static final String FIRST_CREATED = "first_created";
    private static final String HISTORY_MIGRATE_SAVE = "history_migrate_save";
    private static final String HISTORY_UPGRADED = "history_upgraded";
    private static final String HISTORY_UPGRADE_SAVE = "history_upgrade_save";
    private static final String HOT_WORD_CACHE_INVALIDATED = "hot_word_cache_invalidated";
    private static final String INCOGNITO_RESET_NEEDED = "incognito_reset_needed";
    private static final String LANGUAGE_RESET = "language_reset";
    private static final String LEGACY_MIGRATED = "legacy_migrated";
    private static final String NEED_CLEAN_DATA_IN_TRIAL_MODE = "need_clean_data_in_trial_mode";
    private static final String NEWS_FEED_DB_MIGRATED = "news_feed_db_migrated";
    private static final String NEWS_FEED_DB_MIGRATION_DONE_SAVE = "news_feed_db_migration_done_save";
    private static final String NEWS_FEED_FAVOR_MIGRATION_SAVE = "news_feed_favor_migration_save";
    private static final String NEWS_FEED_SETTING_MIGRATION_SAVE = "news_feed_setting_migration_save";
    private static final String ODEX_COMPILE_COUNT = "odex_compile_count";
    private static final String ODEX_COMPILE_SUCCESS = "odex_compile_success";
    private static final String OPEN_CORE_SAVE = "open_core_save";
    private static final String PAD_TIP_SHOWN = "pad_tip_shown";
    private static final String PREVIOUS_VERSION_CODE = "previous_version_code";
    private static final String SETTING_MIGRATED = "setting_migrated";
    private static final String THIRD_PARTY_DATA_MIGRATED = "third_party_data_migrated";
    private static final String USER_AGENT_RESET = "user_agent_reset";
    private static final String VIDEO_AVATAR_CLOSED = "video_avatar_closed";
    private static final String ACCOUNT_LOGGED_IN = "account_logged_in";
    private static final String ADV_ID = "adv_id";
    private static final String AD_PERSONALIZATION_RESTRICT_ENABLED = "ad_personalization_restrict_enabled";
    private static final String AGREED_STATE = "agreed_state";
    private static final String AGREEMENT_ACCEPTED = "agreement_accepted";
    private static final String AGREEMENT_USER_ID_HASH = "agreement_user_id_hash";
    private static final String AGREE_STATE_CACHED = "agree_state_cached";
    private static final String APK_VERSION = "apk_version";
    private static final String APP_SAFE_DOWNLOAD_ENABLED = "app_safe_download_enabled";
    private static final String APP_SERVICE_MODE = "app_service_mode";
    private static final String AUTO_TRANSLATE_CLOSED = "auto_translate_closed";
    private static final String BLOCK_POPUPS_ENABLED = "block_popups_enabled";
    private static final String BOOKMARK_SETTING = "bookmark_setting";
    private static final String BROWSER_STYLE_AUTO_SWITCH = "browser_style_auto_switch";
    private static final String BROWSER_STYLE_FLAG = "browser_style_flag";
    private static final String BROWSER_STYLE_RESTORED = "browser_style_restored";
    private static final String CACHE_CLEARED = "cache_cleared";
    private static final String CACHE_DETECTION_INTERVAL = "cache_detection_interval";
    private static final String CARD_LAST_UPDATE_TIME = "card_last_update_time";
    private static final String CCT_ENABLED = "cct_enabled";
    private static final String CHANGE_FLAG = "change_flag";
    private static final String CHILD_ACCOUNT = "child_account";
    private static final String CHILD_ACCOUNT_GROW_UP = "child_account_grow_up";
    private static final String CHILD_ACCOUNT_RESIGNED = "child_account_resigned";
    private static final String CHILD_MODE_CHANGED = "child_mode_changed";
    private static final String CHILD_MODE_PUSH_APPLIED = "child_mode_push_applied";
    private static final String CHILD_MODE_STATE = "child_mode_state";
    private static final String CHILD_MODE_SWITCH_ON = "child_mode_switch_on";
    private static final String CHILD_SWITCH_ENABLED = "child_switch_enabled";
    private static final String CLOUD_SYNC_PENDING = "cloud_sync_pending";
    private static final String CONSENT_ENABLED = "consent_enabled";
    private static final String COOKIE_TRACKING_STATE = "cookie_tracking_state";
    private static final String CUSTOM_ENGINE_JSON = "custom_engine_json";
    private static final String CUSTOM_HOME_PAGE_SUPPORTED = "custom_home_page_supported";
    private static final String CUT_OVER = "cut_over";
    private static final String DARK_MODE_SETTING = "dark_mode_setting";
    private static final String DEFAULT_SHARE_ICON_URL = "default_share_icon_url";
    private static final String DEFAULT_START_PAGE = "default_start_page";
    private static final String DESKTOP_RED_DOT_ALLOWED = "desktop_red_dot_allowed";
    private static final String DESKTOP_SITE_MODE_ENABLED = "desktop_site_mode_enabled";
    private static final String DIRECT_SEARCH_MIGRATED = "direct_search_migrated";
    private static final String DISABLE_COOKIE_TRACKING = "disable_cookie_tracking";
    private static final String DISABLE_RANDOM_DOWNLOADING_OF_WEBPAGES_ENABLED = "disable_random_downloading_of_webpages_enabled";
    private static final String DISABLE_RANDOM_WEB_PAGE_JUMPS_ENABLED = "disable_random_web_page_jumps_enabled";
    private static final String DISABLE_WEBSITE_TRACKING_ENABLED = "disable_website_tracking_enabled";
    private static final String DISPLAY_BAIDU_SEARCH_ICON = "display_baidu_search_icon";
    private static final String DISPLAY_HOME_PAGE_CUSTOM = "display_home_page_custom";
    private static final String DISPLAY_MODE = "display_mode";
    private static final String DOWNLOAD_CARD_DELETE_TIME = "download_card_delete_time";
    private static final String DOWNLOAD_DIR_MIGRATED = "download_dir_migrated";
    private static final String DOWNLOAD_GUIDE_ENABLED = "download_guide_enabled";
    private static final String DOWNLOAD_PLAY_MODE = "download_play_mode";
    private static final String DOWNLOAD_SETTING = "download_setting";
    private static final String EASY_LIST_APK_VERSION = "easy_list_apk_version";
    private static final String EASY_LIST_LOCAL_VERSION = "easy_list_local_version";
    private static final String ENABLE_SETTING = "enable_setting";
    private static final String ENABLE_STATE = "enable_state";
    private static final String FAST_APP_MIGRATED = "fast_app_migrated";
    private static final String FAST_LAUNCH_ENABLED = "fast_launch_enabled";
    private static final String FEEDS_LANGUAGE = "feeds_language";
    /**
     * This key is read by isConnectionPoolConfigEnabled with default true and by
     * shouldPreConnectFeeds with default false, so until setFeedServerPreConnectEnable first runs
     * the two methods return opposite answers.
     */
    private static final String FEED_SERVER_PRE_CONNECT_ENABLE = "feed_server_pre_connect_enable";
    private static final String FIFTH_SWIPE_JUMP_COUNT = "fifth_swipe_jump_count";
    private static final String FILTER_OUT_DISTRACTING_ADS_ENABLED = "filter_out_distracting_ads_enabled";
    private static final String FIRST_BOOT_UP = "first_boot_up";
    private static final String FIRST_SWIPE_JUMP_COUNT = "first_swipe_jump_count";
    private static final String FIRST_TAB_SELECT = "first_tab_select";
    private static final String FLOAT_BALL = "float_ball";
    private static final String FOLLOW_COUNT = "follow_count";
    private static final String FONT_SETTINGS = "font_settings";
    private static final String FORBIDDEN = "forbidden";
    private static final String FORCE_ENABLE_ZOOM = "force_enable_zoom";
    private static final String FORCE_ZOOM_ALLOWED = "force_zoom_allowed";
    private static final String FOREGROUND_LAST_TIME = "foreground_last_time";
    private static final String FOREGROUND_START_TIME = "foreground_start_time";
    private static final String FOURTH_SWIPE_JUMP_COUNT = "fourth_swipe_jump_count";
    private static final String FS_CHANNEL_INFO = "fs_channel_info";
    /**
     * GAID_TRACK_LIMITED is only tested for presence, by isGmsAvailable; GMS_TRACK_LIMITED_FLAG is
     * a different entry, read as a boolean by isGmsTrackLimited.
     */
    private static final String GAID_TRACK_LIMITED = "gaid_track_limited";
    private static final String GENERAL_SETTING = "general_setting";
    private static final String GESTURE_METRICS_REPORT_TIME = "gesture_metrics_report_time";
    private static final String GLOBAL_PERMISSIONS = "global_permissions";
    private static final String GOVERNMENT_WEBSITE_NAVIGATION_STATUS = "government_website_navigation_status";
    private static final String GROW_UP = "grow_up";
    private static final String GROW_UP_SIGN_INDICATION = "grow_up_sign_indication";
    private static final String GUEST_ID_LAST_UPDATE_TIME = "guest_id_last_update_time";
    private static final String HAS_ENTERED_CHILD_MODE = "has_entered_child_mode";
    private static final String HISTORY_SETTING = "history_setting";
    private static final String HISTORY_SYNC_SWITCH_ON = "history_sync_switch_on";
    private static final String HOME_PAGE_BADGE_SHOWN = "home_page_badge_shown";
    private static final String HOME_PAGE_STARTUP_STATE = "home_page_startup_state";
    private static final String HOME_PAGE_STATUS = "home_page_status";
    private static final String HOME_PAGE_TABS = "home_page_tabs";
    private static final String HOME_PAGE_TYPE = "home_page_type";
    private static final String HOME_SCREEN_FULL = "home_screen_full";
    private static final String HOME_STYLE_SWITCH = "home_style_switch";
    private static final String HOME_TAB_INITIALIZED = "home_tab_initialized";
    private static final String INIT_AW_CONTENTS_NUMBER = "init_aw_contents_number";
    private static final String ITP_SWITCH_ENABLED = "itp_switch_enabled";
    private static final String ITP_SWITCH_USER_SET = "itp_switch_user_set";
    private static final String KERNEL_INFO_MIGRATED = "kernel_info_migrated";
    private static final String LANGUAGE_AND_REGION_AUTO_SELECTED = "language_and_region_auto_selected";
    private static final String LANGUAGE_TIPS_MANUAL_CLOSED = "language_tips_manual_closed";
    private static final String LAST_CHILD_MODE_STATE = "last_child_mode_state";
    private static final String LAST_EXIT_TIME = "last_exit_time";
    private static final String LAST_PAGE_URL = "last_page_url";
    private static final String LAST_PASTED_TEXT_SHA256 = "last_pasted_text_sha256";
    private static final String LAST_PRELOAD_TIME = "last_preload_time";
    private static final String LAST_REPORT_PRELOAD_TIME = "last_report_preload_time";
    private static final String LAST_SHOWN_TIME = "last_shown_time";
    private static final String LAST_SIGN_TIME = "last_sign_time";
    private static final String LAST_STOP_TIME = "last_stop_time";
    private static final String LAUNCHER_BADGE_NUM = "launcher_badge_num";
    private static final String LAUNCHER_BADGE_SHOWN = "launcher_badge_shown";
    private static final String LOCATION_SETTING = "location_setting";
    private static final String LOCK_SCREEN = "lock_screen";
    private static final String LOGIN_NAVIGATION_SHOWN = "login_navigation_shown";
    private static final String LOW_PERFORMANCE_CHECK_ENABLED = "low_performance_check_enabled";
    private static final String MANUALLY_BLOCK_AD_ENABLED = "manually_block_ad_enabled";
    private static final String MASTER_SWITCH_STATUS = "master_switch_status";
    private static final String MAX_NUM_OF_CACHED_MONITOR_EVENT = "max_num_of_cached_monitor_event";
    private static final String MDM_INITIALIZED = "mdm_initialized";
    private static final String MISC_SETTING = "misc_setting";
    private static final String MULTI_WINDOW = "multi_window";
    private static final String MY_FAST_APP_HIDDEN = "my_fast_app_hidden";
    private static final String NAVIGATION_MODE = "navigation_mode";
    private static final String NEED_RESTART = "need_restart";
    private static final String NEED_SHOW_NEWSFEED = "need_show_newsfeed";
    private static final String NEED_SIGN = "need_sign";
    private static final String NET_ERROR_REPORT_SAMPLED = "net_error_report_sampled";
    private static final String NEVER_TRANSLATE_LANGS = "never_translate_langs";
    private static final String NEVER_TRANSLATE_SITES = "never_translate_sites";
    private static final String NEWSFEED_FAVORITE_ENABLED = "newsfeed_favorite_enabled";
    private static final String NEWSFEED_SIGN = "newsfeed_sign";
    private static final String NEWSFEED_SIGNED = "newsfeed_signed";
    private static final String NEWSFEED_SIGN_AGREED = "newsfeed_sign_agreed";
    private static final String NEWSFEED_SIGN_RECORD = "newsfeed_sign_record";
    private static final String NEWSFEED_SIGN_RETRY_REPORT = "newsfeed_sign_retry_report";
    private static final String NEWS_FEED_ENABLED = "news_feed_enabled";
    private static final String NEWS_FEED_FAVOR_MIGRATED = "news_feed_favor_migrated";
    private static final String NEWS_FEED_INFO_FLOW_DATA_MIGRATED = "news_feed_info_flow_data_migrated";
    private static final String NEWS_FEED_MIGRATED = "news_feed_migrated";
    private static final String NEWS_FEED_NAVIGATION_SHOWN = "news_feed_navigation_shown";
    private static final String NEWS_FEED_PAGE = "news_feed_page";
    private static final String NEWS_FEED_SDK_STATUS = "news_feed_sdk_status";
    private static final String NEWS_FEED_SETTING_MIGRATED = "news_feed_setting_migrated";
    private static final String NEWS_NOTIFICATION_ENABLED = "news_notification_enabled";
    private static final String NEWS_PUSH_ENABLED = "news_push_enabled";
    private static final String NEWS_PUSH_SYNCED = "news_push_synced";
    private static final String NEWS_SERVICE_PRIVACY_REJECTED = "news_service_privacy_rejected";
    private static final String NEWS_SWITCH = "news_switch";
    private static final String NEWS_SWITCH_FORBIDDEN_FLAG = "news_switch_forbidden_flag";
    private static final String NEWS_SWITCH_RECORDED = "news_switch_recorded";
    private static final String NEWS_SWITCH_TOGGLE_FORBIDDEN = "news_switch_toggle_forbidden";
    private static final String NEW_RED_DOT_PANEL = "new_red_dot_panel";
    private static final String NOTIFICATION_PUSH_ALLOWED = "notification_push_allowed";
    private static final String NOTIFICATION_SETTING = "notification_setting";
    private static final String NO_IMAGE_INITIALIZED = "no_image_initialized";
    private static final String NO_PARENT_BOOKMARK_MIGRATED = "no_parent_bookmark_migrated";
    private static final String OAID_TRACK_LIMITED = "oaid_track_limited";
    private static final String OOBE_SIGNED = "oobe_signed";
    private static final String OOBE_TIMESTAMP_RECORDED = "oobe_timestamp_recorded";
    private static final String OPEN_APP_ALLOWED = "open_app_allowed";
    private static final String OPERATOR_HOME_PAGE_ENABLED = "operator_home_page_enabled";
    private static final String OPERATOR_HOME_PAGE_URL = "operator_home_page_url";
    private static final String OVER_TIME_OF_MONITOR_EVENT = "over_time_of_monitor_event";
    private static final String PAD_UA_AUTO_SET = "pad_ua_auto_set";
    private static final String PENDING_NEWS_PUSH_SWITCH = "pending_news_push_switch";
    private static final String PENDING_NEWS_SWITCH = "pending_news_switch";
    private static final String PENDING_PROMOTION_SWITCH = "pending_promotion_switch";
    private static final String PENDING_SIGN = "pending_sign";
    private static final String PERSONALIZED_ADS_CONFIGURED = "personalized_ads_configured";
    private static final String PERSONALIZED_ADS_ENABLED = "personalized_ads_enabled";
    private static final String PERSONALIZED_ADS_SWITCH_SYNCED = "personalized_ads_switch_synced";
    private static final String PERSONAL_SETTINGS = "personal_settings";
    private static final String POP_WINDOW_OPEN_ENABLED = "pop_window_open_enabled";
    private static final String PREVENT_POP_WINDOW_ENABLED = "prevent_pop_window_enabled";
    private static final String PRIVACY_REPORT_ENABLED = "privacy_report_enabled";
    private static final String PRIVACY_REPORT_MIGRATED = "privacy_report_migrated";
    private static final String PROMOTION_DEFAULTS = "promotion_defaults";
    private static final String PROMOTION_DIALOG_SHOW_TIME = "promotion_dialog_show_time";
    private static final String PROMOTION_PREFERENCE = "promotion_preference";
    private static final String PROMOTION_PUSH_SYNCED = "promotion_push_synced";
    private static final String PROMOTION_SIGNING = "promotion_signing";
    private static final String PROMOTION_SWITCH = "promotion_switch";
    private static final String PROTOCOL_VERSION_CHANGED = "protocol_version_changed";
    private static final String PUSH_BLOCK_STATUS = "push_block_status";
    private static final String PUSH_FLAG = "push_flag";
    private static final String PUSH_INIT_VERSION = "push_init_version";
    private static final String PUSH_MASTER_SWITCH = "push_master_switch";
    private static final String PUSH_STATE = "push_state";
    private static final String PUSH_TOKEN_REPORTED = "push_token_reported";
    private static final String QUERY_SERVER_STATUS = "query_server_status";
    private static final String READ_MODE = "read_mode";
    private static final String RECOMMEND_SETTING = "recommend_setting";
    private static final String RECOMMEND_SWITCH_STATUS = "recommend_switch_status";
    private static final String RECORDED_NEWS_SWITCH_ON = "recorded_news_switch_on";
    private static final String RECORDED_PROMOTION_SWITCH_ON = "recorded_promotion_switch_on";
    private static final String RED_DOT_APK_VERSION = "red_dot_apk_version";
    private static final String RED_DOT_SHOW_TIME = "red_dot_show_time";
    private static final String RED_DOT_VISIBLE = "red_dot_visible";
    private static final String RESTART_GUIDE_IF_NOT_USED_IN_TIME = "restart_guide_if_not_used_in_time";
    private static final String RESTRICT_AD_PERSONALIZATION = "restrict_ad_personalization";
    private static final String RESTRICT_PERSONALIZED_AD = "restrict_personalized_ad";
    private static final String SAVED_DOWNLOAD_MAP_JSON = "saved_download_map_json";
    private static final String SCAN_KIT_REPORT_ENABLED = "scan_kit_report_enabled";
    private static final String SEARCH_CONFIG = "search_config";
    private static final String SEARCH_DATA_COLLECT_PERCENT = "search_data_collect_percent";
    private static final String SEARCH_SUGGESTION = "search_suggestion";
    private static final String SECOND_SWIPE_JUMP_COUNT = "second_swipe_jump_count";
    private static final String SECURE_SEARCH_ENABLED = "secure_search_enabled";
    private static final String SERVER_TIME = "server_time";
    private static final String SERVICE_AGREED_FLAG = "service_agreed_flag";
    private static final String SERVICE_MODE_CHANGE_TIME = "service_mode_change_time";
    private static final String SERVICE_MODE_INITIALIZED = "service_mode_initialized";
    private static final String SETTINGS_ENABLED = "settings_enabled";
    private static final String SETTING_RED_DOT_APK_VERSION = "setting_red_dot_apk_version";
    private static final String SETTING_SWITCH_STATE = "setting_switch_state";
    private static final String SHARE_HBS_LOGO_URL = "share_hbs_logo_url";
    private static final String SHORTCUT_ENABLED = "shortcut_enabled";
    private static final String SHOULD_UPDATE_SIGNED_VERSION = "should_update_signed_version";
    private static final String SHOW_APP_CENTER = "show_app_center";
    private static final String SHOW_VIDEO_RED_DOT = "show_video_red_dot";
    private static final String SHOW_VIEW_BUTTON_ENABLED = "show_view_button_enabled";
    private static final String SIGN_RECORD_TIME = "sign_record_time";
    private static final String SIGN_REPORT_PENDING = "sign_report_pending";
    private static final String SITE_APP_QUERY_ON = "site_app_query_on";
    private static final String SITE_SETTINGS = "site_settings";
    private static final String SIXTH_SWIPE_JUMP_COUNT = "sixth_swipe_jump_count";
    private static final String SMART_HOME = "smart_home";
    private static final String SYNCED_NEWS_SWITCH = "synced_news_switch";
    private static final String SYNC_FINISHED = "sync_finished";
    private static final String TAB_CLOSE_MODE = "tab_close_mode";
    private static final String TAB_GUIDE_POPUP_SHOWN = "tab_guide_popup_shown";
    private static final String TAB_HOME_NEED_RESET = "tab_home_need_reset";
    private static final String TAB_HOME_PAGE_ENABLED = "tab_home_page_enabled";
    private static final String TAB_SETTING_ENABLED = "tab_setting_enabled";
    private static final String TCF_SIGNED = "tcf_signed";
    private static final String THIRD_SWIPE_JUMP_COUNT = "third_swipe_jump_count";
    private static final String TMS_GROW_UP_TIME = "tms_grow_up_time";
    private static final String TOOLBAR_STYLE = "toolbar_style";
    private static final String TOP_NAVIGATION_REMIND_ENABLED = "top_navigation_remind_enabled";
    private static final String TRIAL_MODE_ENABLED = "trial_mode_enabled";
    private static final String TRIED_CORRECT_PUSH_STATE = "tried_correct_push_state";
    /**
     * UID is separate from CURRENT_UID; hasUid tests this key, while hasCurrentUid, setCurrentUid
     * and clearCurrentUid work on CURRENT_UID.
     */
    private static final String UID = "uid";
    private static final String UI_CONFIG_CHANGE_ENABLED = "ui_config_change_enabled";
    private static final String UNREAD_MESSAGE_COUNT = "unread_message_count";
    private static final String UNREAD_MESSAGE_INTERVAL = "unread_message_interval";
    private static final String UPDATE_APK_SWITCH = "update_apk_switch";
    private static final String UPGRADE_HISTORY = "upgrade_history";
    private static final String USER_AGREEMENT_ACCEPTED = "user_agreement_accepted";
    private static final String USER_CHILD_INFO = "user_child_info";
    private static final String USER_CHOOSE_ENGINE_JSON = "user_choose_engine_json";
    private static final String USER_LOGGED_IN = "user_logged_in";
    private static final String USER_RED_DOT_ENABLED = "user_red_dot_enabled";
    private static final String USER_SIGN_INFO = "user_sign_info";
    private static final String USE_GUIDE_MAX_TIMES = "use_guide_max_times";
    private static final String VIDEO_AUTO_PLAY = "video_auto_play";
    private static final String VIDEO_MUTED = "video_muted";
    private static final String VIDEO_MUTE_CHANGED_BY_USER = "video_mute_changed_by_user";
    private static final String VIDEO_TAB_BADGE_SHOWN = "video_tab_badge_shown";
    private static final String VIDEO_TAB_RED_DOT_SHOWN = "video_tab_red_dot_shown";
    private static final String WEBSITE_TRACKING_STATE = "website_tracking_state";
    private static final String WEB_PAGE_OPEN_GUIDE_ENABLED = "web_page_open_guide_enabled";
    private static final String WEB_VIDEO_ASSISTANT_PUSH_ENABLED = "web_video_assistant_push_enabled";
    private static final String WHITE_LIST_JSON = "white_list_json";
    private static final String ZOOM_DISABLED_BY_POLICY = "zoom_disabled_by_policy";

    /**
     * Volatile so that the fully built manager, published inside getInstance's locked block, is
     * seen by threads taking the unlocked fast path. Package-private only so tests can read or set
     * it; resetInstance sets it to null.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    @Nullable
    static volatile BrowserPreferenceManager instance;

    /**
     * Field initializers run in the order written, before the constructor body, so every delegate
     * here receives this while sharedPreferences at the end is still null; a delegate's
     * constructor must not read preferences through this manager. This one receives the version
     * upgrade calls: last and latest version code and name, upgrade path and status, the
     * auto-upgrade minimum day and the already-shown red dot version and unread counts.
     */
    private final VersionUpgradePreferenceManager bookmarkMigrationPrefs = new VersionUpgradePreferenceManager(this);
    /**
     * Receives the swipe backward and forward counters (plain, load and default-image counts) and
     * the swipe report time; the UseDefaultImage aliases near the end reach the same calls.
     */
    private final SwipeBackForwardPreferenceManager historyMigrationPrefs = new SwipeBackForwardPreferenceManager(this);
    /**
     * Receives the browser style, location bar style, home page style, the two server-configured
     * styles, the upgrade-checked mark, the used home tab style mark and the unlocked label query.
     */
    private final BrowserStylePreferenceManager favoritePrefs = new BrowserStylePreferenceManager(this);
    /**
     * Receives badge, entry, page shown, page state and read time, guide show times, limit and
     * last show time, search switch, personal sites, customize desktop and setXEnable; the
     * shortcut-named aliases near the end call the same methods.
     */
    private final ShortcutPreferences downloadPrefs = new ShortcutPreferences(this);
    /**
     * Receives the ad filter and smart filter switches, the ad block and filter counters, the ad
     * consent mode, the domain whitelist, the splash ad timestamps and the agreement-record user
     * id.
     */
    private final AdPreferenceDelegate newsFeedPrefs = new AdPreferenceDelegate(this);
    /**
     * Receives most user-facing settings: cookies, JavaScript, do-not-track, push and promotion
     * switches, home page mode and URLs, fonts, zoom, UA mode, search engines, service mode,
     * passwords and site permissions, among others.
     */
    private final SettingsPreferenceDelegate settingsDelegate = new SettingsPreferenceDelegate(this);
    /**
     * Receives the grown-up sign indicates value, the resign flag and the current uid grown-up
     * flag.
     */
    private final GrownupPreferenceManager grownupDelegate = new GrownupPreferenceManager(this);
    /**
     * Receives the sync guide popup count and popup reset time.
     */
    private final BookmarkSyncGuidePreferences bookmarkSyncGuideDelegate = new BookmarkSyncGuidePreferences(this);
    /**
     * Receives the compilation success flag, the compilation count and resetCompilationState; the
     * ODEX_COMPILE_* keys read directly further down are separate entries in this store.
     */
    private final OdexCompilationPreference odexCompilationDelegate = new OdexCompilationPreference(this);
    /**
     * Receives the consent aaid, the consent dialog show time and enabled state, the consent
     * result, the result still to be set, and the home page enabled query.
     */
    private final ConsentPreferenceDelegate consentDelegate = new ConsentPreferenceDelegate(this);
    /**
     * Not wrapped call by call; callers reach it through getInfoFlowDocCfgPreferenceManager.
     */
    private final InfoFlowDocCfgPreferenceManager infoFlowDocDelegate = new InfoFlowDocCfgPreferenceManager(this);
    /**
     * The one store behind every direct read and write in this class, taken once when the manager
     * is built. getSharedPreferences hands it out, so writes made through it skip this class's
     * helpers but land in the same entries.
     */
    private final SharedPreferences sharedPreferences = AppContextHolder.getSharedPrefs();

    /**
     * Private so that instances come only from getInstance.
     */
    private BrowserPreferenceManager() {
    }

    /**
     * Double-checked locking: once the manager exists it is returned without locking, and only
     * callers that saw null on the first check contend for the class lock.
     */
    public static BrowserPreferenceManager getInstance() {
        if (instance == null) {
            synchronized (BrowserPreferenceManager.class) {
                // Checked again under the lock because another thread may have built the manager
                // between this thread's unlocked check and taking the lock; without it two
                // managers with two delegate sets could be created.
                if (instance == null) {
                    instance = new BrowserPreferenceManager();
                }
            }
        }
        return instance;
    }

    @VisibleForTesting
    public static void resetInstance() {
        // Not locked: the next getInstance builds a new manager with new delegates, while code
        // still holding the old reference keeps using the old one.
        instance = null;
    }

    /**
     * Writes a boolean with a synchronous commit so the value is on disk before returning; the
     * agreement-related flags HAS_SIGN_AGREEMENT, NEED_REPORT_OOBE_SIGN_FLAG and
     * AGREEMENT_CHANGE_FLAG go through here. The boolean commit returns is not checked, so a
     * failed write goes unreported.
     */
    private void putBooleanCommit(String key, boolean value) {
        // The edit is staged before the try so that only the commit runs inside the
        // StrictModeContext opened with allowDiskReads, which try-with-resources closes as soon as
        // commit returns, even if it throws.
        SharedPreferences.Editor editor = sharedPreferences.edit().putBoolean(key, value);
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            editor.commit();
        }
    }

    /**
     * Synchronous long write, used only by setBrowserLastUseTime when fastCommit is true; unlike
     * putBooleanCommit it is not wrapped in a StrictModeContext, and its result is not checked.
     */
    private void putLongCommit(String key, long value) {
        sharedPreferences.edit().putLong(key, value).commit();
    }

    /**
     * Stores a string set with apply for the never-translate setters; a null set removes the key,
     * which is how SharedPreferences treats a null value.
     */
    private void putStringSetAsync(String key, Set<String> values) {
        sharedPreferences.edit().putStringSet(key, values).apply();
    }

    public boolean contains(@NonNull String key) {
        return sharedPreferences.contains(key);
    }

    /**
     * Alias of isHmsTrackLimitedFlag, so an absent entry reads as limited.
     */
    public boolean isHmsTrackLimited() {
        return isHmsTrackLimitedFlag();
    }

    /**
     * Alias of allowImageSaveEntry; it stays false until setAllowImageSaveEntry(true) runs.
     */
    public boolean isImageSaveEnabled() {
        return allowImageSaveEntry();
    }

    /**
     * An absent entry and a stored empty string both come back as "".
     */
    public String getStartupLocaleLanguage() {
        return sharedPreferences.getString(STARTUP_LOCALE_LANGUAGE, "");
    }

    /**
     * Tests presence, not value: true once setShouldShowInfoFlowConfigure or
     * migrateInfoFlowNoNtpConfigure has written the key, even if the stored value is false;
     * shouldShowInfoFlowConfigure returns the value.
     */
    public boolean hasInfoFlowConfigure() {
        return sharedPreferences.contains(SHOULD_SHOW_INFO_FLOW_CONFIGURE);
    }

    public boolean isWebviewConfigDownloadedByV2() {
        return sharedPreferences.getBoolean(IS_WEBVIEW_CONFIG_FILE_DOWNLOAD_BY_V2_VERSION_INTERFACE, false);
    }

    /**
     * Read back through allowImageSaveEntry and isImageSaveEnabled; apply makes the new value
     * visible to them at once.
     */
    public void setAllowImageSaveEntry(boolean allowImageSaveEntry) {
        putBooleanAsync(ALLOW_IMAGE_SAVE_ENTRY, allowImageSaveEntry);
    }

    /**
     * The same delegate value is read by getCustomHomePageUrl, getCustomHomePageUrlValue,
     * getBlankHomePageUrl and getHomePageUrl.
     */
    public void setCustomHomePageUrl(String url) {
        settingsDelegate.setCustomHomePageUrl(url);
    }

    /**
     * Same key as setGuideCloseCloudMigrated; read by isGuideCloudCloseMigrated and
     * isGuideCloudMigrated.
     */
    public void setGuideCloudCloseMigrated(boolean isMigrated) {
        putBooleanAsync(IS_GUIDE_CLOSE_CLOUD_MIGRATED, isMigrated);
    }

    /**
     * Read back by getOldVersion, which gives "" until this has run.
     */
    public void setOldVersion(String version) {
        putStringAsync(OLD_VERSION, version);
    }

    /**
     * Read back through isGovNavigationEnabled, which calls the delegate's
     * isSettingGovNavigationShow.
     */
    public void setSettingGovNavigationShow(boolean showGovNav) {
        settingsDelegate.setSettingGovNavigationShow(showGovNav);
    }

    /**
     * Read back by isWebPageForceZoomEnableValue, isWebPageForceZoomEnabled and
     * isZoomFeatureEnabled; setWebPageForceZoom, isWebPageForceZoom and resetWebPageForceZoom use
     * a different delegate pair, and FORCE_ENABLE_ZOOM is a third, directly stored entry.
     */
    public void setWebPageForceZoomEnable(boolean enable) {
        settingsDelegate.setWebPageForceZoomEnable(enable);
    }

    /**
     * Calls the delegate's isSyncWithConsentSdkEnabled, a different method from the
     * isSyncWithConsentSdk that isSyncWithConsentSdk and isSyncWithConsentSdkValue call.
     */
    public boolean isSyncWithConsentSdkEnabled() {
        return settingsDelegate.isSyncWithConsentSdkEnabled();
    }

    /**
     * Written by setClearManualBlockHistoryStatus; false until that runs with true.
     */
    public boolean isClearManualBlockHistory() {
        return sharedPreferences.getBoolean(CLEAR_MANUAL_BLOCK_HISTORY_STATUS, false);
    }

    /**
     * Paired with setInternalInfoPushEnable; hasInternalInfoPushEnable and
     * removeInternalInfoPushEnable work on the same delegate value.
     */
    public boolean isInternalInfoPushEnabled() {
        return settingsDelegate.isInternalInfoPushEnabled();
    }

    /**
     * Written by setParentControlStatus; BROWSER_PARENT_CONTROL_ENABLED, used by
     * isBrowserParentControlEnabled and setParentControlEnabled, is a different entry.
     */
    public boolean isParentControlStatus() {
        return sharedPreferences.getBoolean(PARENT_CONTROL_STATUS_KEY, false);
    }

    /**
     * No method of this class writes STARTUP_ORIENTATION under its constant, so callers should
     * expect -1 unless another writer uses the same key string.
     */
    public int getStartupOrientation() {
        return sharedPreferences.getInt(STARTUP_ORIENTATION, MINUS_ONE_B);
    }

    public boolean hasNotificationPushToBeSet() {
        return settingsDelegate.hasNotificationPushToBeSet();
    }

    /**
     * The delegate's try-and-set runs while holding this manager's monitor, so it cannot
     * interleave with the other synchronized do-not-track calls such as setDoNotTrackEnabled,
     * isDoNotTrackEnabled or clearResetDoNotTrack; the unsynchronized setDoNotTrack writes without
     * that lock.
     */
    public synchronized boolean trySetDoNotTrack(boolean flag) {
        return settingsDelegate.trySetDoNotTrack(flag);
    }

    /**
     * Read back by getAlreadyShownRedDotVersionCode, which takes the caller's default for an
     * absent value.
     */
    public void setAlreadyShownRedDotVersionCode(int versionCode) {
        bookmarkMigrationPrefs.setAlreadyShownRedDotVersionCode(versionCode);
    }

    /**
     * DAILY_ID and DAILY_ID_GENERATION_DATE are two separate writes, each applied on its own, so a
     * reader between setDailyId and setDailyIdGenerationDate can see a new id with the old date.
     */
    public void setDailyId(String uuid) {
        putStringAsync(DAILY_ID, uuid);
    }

    /**
     * Synchronized like isDisplayBrowserHomePageCustom, so a read and a write of this value never
     * overlap; setDisplayHomePageCustom writes DISPLAY_HOME_PAGE_CUSTOM directly and is a
     * different entry.
     */
    public synchronized void setDisplayBrowserHomePageCustom(boolean isDisplayHomePageCustom) {
        settingsDelegate.setDisplayBrowserHomePageCustom(isDisplayHomePageCustom);
    }

    public void setOperatorHomepageUrlFromXml(String operatorHomepageUrlFromXml) {
        settingsDelegate.setOperatorHomepageUrlFromXml(operatorHomepageUrlFromXml);
    }

    public void setShowLogInGuide(boolean needShow) {
        settingsDelegate.setShowLogInGuide(needShow);
    }

    /**
     * Read back by getWebSecureCommonGuideFirstPopupTime, which gives 0 when nothing was stored;
     * the last popup time and the popup count are separate entries.
     */
    public void setWebSecureCommonGuideFirstPopupTime(long time) {
        putLongAsync(WEB_SECURE_COMMON_GUIDE_FIRST_POPUP_TIME, time);
    }

    /**
     * Moves the legacy inverted no-ntp flag to the info flow configure flag.
     *
     * @return true if the legacy key existed and was migrated
     */
    public boolean migrateInfoFlowNoNtpConfigure() {
        // Runs only while the legacy key exists; removeKey updates memory at once, so a second
        // call finds the key gone and returns false, which makes the migration happen once.
        if (sharedPreferences.contains(INFOFLOW_NO_NTP_CONFIGURE)) {
            // The legacy flag means the opposite of the new one, so it is inverted: a stored true
            // becomes shouldShow false and a stored false becomes true. The default true is never
            // used, since the key was just found present.
            setShouldShowInfoFlowConfigure(!sharedPreferences.getBoolean(INFOFLOW_NO_NTP_CONFIGURE, true));
            // Removed only after the new value is written, so at no point are both the old and the
            // new entry missing.
            removeKey(INFOFLOW_NO_NTP_CONFIGURE);
            return true;
        }
        return false;
    }

    /**
     * 0 until setGuideCloudClosePopTimeStamp runs, so callers comparing against the current time
     * see the longest possible gap.
     */
    public long getGuideCloudClosePopTimeStamp() {
        return sharedPreferences.getLong(GUIDE_CLOUD_CLOSE_POP_TIME_STAMP, 0L);
    }

    public synchronized boolean isDisplayBrowserHomePageCustom() {
        return settingsDelegate.isDisplayBrowserHomePageCustom();
    }

    /**
     * The caller's default is returned until setParseApkSwitch stores a state.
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
     * Writes only while POP_WINDOW_OPEN_SWITCH_CHANGED is false; once setPopWindowOpenSwitch has
     * run it sets that flag, so later calls here leave the stored switch alone.
     * clearPopWindowOpenSwitch removes only the switch, not the flag, so after a clear this method
     * still writes nothing.
     */
    public synchronized void setPopWindowOpenSwitchIfUnchanged(boolean enabled) {
        // Holding the monitor makes this check and the write one step with respect to the
        // synchronized setPopWindowOpenSwitch; the inner call re-enters the same monitor, which
        // Java allows.
        if (!sharedPreferences.getBoolean(POP_WINDOW_OPEN_SWITCH_CHANGED, false)) {
            setPopWindowOpenSwitch(enabled);
        }
    }

    /**
     * Read back by getAlreadyShownRedDotUnreadCount with the caller's default.
     */
    public void setAlreadyShownRedDotUnreadCount(int unReadMessageCount) {
        bookmarkMigrationPrefs.setAlreadyShownRedDotUnreadCount(unReadMessageCount);
    }

    /**
     * Read back by getDailyIdGenerationDate, "" until written.
     */
    public void setDailyIdGenerationDate(String date) {
        putStringAsync(DAILY_ID_GENERATION_DATE, date);
    }

    /**
     * Read back by isLastSyncFinished; SYNC_FINISHED, written by setSyncFinished, is a different
     * entry.
     */
    public void setLastSyncFinished(boolean isFinished) {
        putBooleanAsync(IS_LAST_SYNC_FINISHED, isFinished);
    }

    /**
     * Read back by getOverTimeOfMonitor with the caller's default; OVER_TIME_OF_MONITOR_EVENT is a
     * separate entry.
     */
    public void setOverTimeOfMonitor(long time) {
        putLongAsync(OVER_TIME_OF_MONITOR, time);
    }

    public void setKeyShowOperatorHomePage(boolean showOperatorHomePage) {
        settingsDelegate.setKeyShowOperatorHomePage(showOperatorHomePage);
    }

    public void setWebSecureCommonGuideLastPopupTime(long time) {
        putLongAsync(WEB_SECURE_COMMON_GUIDE_LAST_POPUP_TIME, time);
    }

    /**
     * 0 until setGuideCloudClosePopTimes runs.
     */
    public int getGuideCloudClosePopTimes() {
        return sharedPreferences.getInt(GUIDE_CLOUD_CLOSE_POP_TIMES, 0);
    }

    public boolean isLastSyncFinished() {
        return sharedPreferences.getBoolean(IS_LAST_SYNC_FINISHED, false);
    }

    /**
     * The caller's default is forwarded to the delegate, which picks it when no password type is
     * stored.
     */
    public String getPasswordType(String def) {
        return settingsDelegate.getPasswordType(def);
    }

    /**
     * Returns false on a pad facade or while casting the screen, whatever is stored; only
     * otherwise does the stored flag, defaulting to true, decide. Example: not a pad, not casting,
     * nothing stored gives true; a pad always gives false.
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

    /**
     * Read back by getDefaultBrowserSetInterval, which gives 720 until this runs.
     */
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

    /**
     * Read back by getWebSecureCommonGuidePopupCount, which starts at 0.
     */
    public void setWebSecureCommonGuidePopupCount(int count) {
        putIntAsync(WEB_SECURE_COMMON_GUIDE_POPUP_COUNT, count);
    }

    /**
     * Written by setThirdDataMigrated and set3rdDataMigrated, which share this key.
     */
    public boolean is3rdDataMigrated() {
        return sharedPreferences.getBoolean(THIRD_DATA_MIGRATED, false);
    }

    /**
     * Gives 10 until setCommentsUpdUnreadMessageInterval stores a value.
     */
    public int getCommentsUpdUnreadMessageInterval() {
        return sharedPreferences.getInt(COMMENTS_UPD_UNREAD_MESSAGE_INTERVAL, TEN);
    }

    public boolean isJavaScriptEnabled() {
        return settingsDelegate.isJavaScriptEnabled();
    }

    /**
     * PERSONAL_CENTER_FOLLOW_COUNTS is a separate entry from FOLLOW_COUNT behind getFollowCount.
     */
    public int getPersonalCenterFollowCounts() {
        return sharedPreferences.getInt(PERSONAL_CENTER_FOLLOW_COUNTS, 0);
    }

    /**
     * Read from the swipe delegate and written by setSwipeBackForwardReportTime.
     */
    public long getSwipeBackForwardReportTime() {
        return historyMigrationPrefs.getSwipeBackForwardReportTime();
    }

    public boolean hasPromotionSwitchPushToBeSet() {
        return settingsDelegate.hasPromotionSwitchPushToBeSet();
    }

    /**
     * Written by setNeedUpdateLocalSignVersion; false until then.
     */
    public boolean isNeedUpdateLocalSignVersion() {
        return sharedPreferences.getBoolean(NEED_UPDATE_LOCAL_SIGN_VERSION, false);
    }

    public void setAlwaysTranslateLang(String alwaysTranslateLang) {
        putStringAsync(ALWAYS_TRANSLATE_LANG, alwaysTranslateLang);
    }

    /**
     * Read back by getDefaultBrowserSetLimit, which gives 0 until this runs.
     */
    public void setDefaultBrowserSetLimit(int limit) {
        putIntAsync(DEFAULT_BROWSER_SET_LIMIT, limit);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settingsDelegate.setJavaScriptEnabled(enabled);
    }

    /**
     * Read back by isInitPadUaFlag; PAD_UA_AUTO_SET is a different entry.
     */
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

    /**
     * -1 until setConnectionPoolNum stores a count, so callers can tell an unset pool size from
     * any real one.
     */
    public int getConnectionPoolNum() {
        return sharedPreferences.getInt(CONNECTION_POOL_NUM, -1);
    }

    /**
     * Gives the caller's default until setJsReportStatus runs.
     */
    public int getJsReportStatus(int defaultValue) {
        return sharedPreferences.getInt(JS_REPORT_STATUS, defaultValue);
    }

    /**
     * Defaults to true, so the reminder is on until setPinToTopNavigationRemind(false);
     * TOP_NAVIGATION_REMIND_ENABLED is a separate entry.
     */
    public boolean isPinToTopNavigationRemind() {
        return sharedPreferences.getBoolean(PIN_TO_TOP_NAVIGATION_REMIND, true);
    }

    public int getSwipeBackwardCount() {
        return historyMigrationPrefs.getSwipeBackwardCount();
    }

    /**
     * Written by setPushStateCorrected; false until then.
     */
    public boolean isPushStateCorrected() {
        return sharedPreferences.getBoolean(PUSH_STATE_CORRECTED, false);
    }

    /**
     * Works on any key and gives 0 when it is absent; a key stored as a non-int makes getInt throw
     * ClassCastException.
     */
    public int getIntByKey(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public void setApkDownloadGuideDialogLastPopupTime(long time) {
        putLongAsync(APK_DOWNLOAD_GUIDE_DIALOG_LAST_POPUP_TIME, time);
    }

    /**
     * Read back by getPrefDefaultPageCache, "" until written.
     */
    public void setPrefDefaultPageCache(String data) {
        putStringAsync(PREF_DEFAULT_PAGE_CACHE, data);
    }

    public void setJsReportStatus(int jsReportStatus) {
        putIntAsync(JS_REPORT_STATUS, jsReportStatus);
    }

    /**
     * Changes several settings switches inside the delegate; PARENT_CONTROL_STATUS_KEY, set by
     * setParentControlStatus, is not touched here.
     */
    public void setParentControlSettingSwitchesStatus(boolean open) {
        settingsDelegate.setParentControlSettingSwitchesStatus(open);
    }

    public void setShowTurnOnNewsfeed(boolean needShow) {
        settingsDelegate.setShowTurnOnNewsfeed(needShow);
    }

    /**
     * A null permission is passed on to the delegate unchanged.
     */
    public void setPermissionEnabled(@Nullable String permission, boolean enable) {
        settingsDelegate.setPermissionEnabled(permission, enable);
    }

    /**
     * Written by setThirdDataVerify.
     */
    public boolean is3rdDataVerify() {
        return sharedPreferences.getBoolean(THIRD_DATA_VERIFY, false);
    }

    public String getConsentAaid() {
        return consentDelegate.getConsentAaid();
    }

    /**
     * Gives "newsfeedPage" until setLaboratorySettingDefaultPage or saveDefaultPage stores another
     * value.
     */
    public String getLaboratorySettingDefaultPage() {
        return sharedPreferences.getString(LABORATORY_SETTING_DEFAULT_PAGE, "newsfeedPage");
    }

    /**
     * null rather than "" when nothing is stored.
     */
    public String getPpsAppShowId() {
        return sharedPreferences.getString(PPS_APP_SHOW_ID, null);
    }

    public int getSwipeBackwardLoadCount() {
        return historyMigrationPrefs.getSwipeBackwardLoadCount();
    }

    /**
     * Same delegate call as isSwitchUATipShown.
     */
    public boolean isSwitchUaTipShownFlag() {
        return settingsDelegate.isSwitchUaTipShown();
    }

    /**
     * Removes unconditionally with apply; removeKeyIfContains skips the edit when the key is
     * absent.
     */
    public void removeKey(@NonNull String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public void setApkVersionCode(int code) {
        putIntAsync(APK_VERSION_CODE, code);
    }

    /**
     * Read by getLastVersionPrefSelect and getPrefDefaultPageSelect, which share this key.
     */
    public void setPrefDefaultPageSelect(String data) {
        putStringAsync(PREF_DEFAULT_PAGE_SELECT, data);
    }

    /**
     * KERNEL_INFOR_HAS_MIGRATED is separate from KERNEL_INFO_MIGRATED, which setKernelInfoMigrated
     * and isKernelInfoMigrated use.
     */
    public void setKernelInforHasMigrated(boolean kernelInforHasMigrated) {
        putBooleanAsync(KERNEL_INFOR_HAS_MIGRATED, kernelInforHasMigrated);
    }

    /**
     * Read back by isParentControlStatus.
     */
    public void setParentControlStatus(boolean status) {
        putBooleanAsync(PARENT_CONTROL_STATUS_KEY, status);
    }

    /**
     * Committed synchronously, so the agreement state is on disk before this returns;
     * setAgreementSigned forwards here, and isSignAgreement and its aliases read the result.
     */
    public void setSignAgreement(boolean signFlag) {
        Logger.debugLog(TAG, "setSignAgreement signFlag is" + signFlag);
        putBooleanCommit(HAS_SIGN_AGREEMENT, signFlag);
    }

    public void setWebVideoAssistant(boolean enable) {
        settingsDelegate.setWebVideoAssistant(enable);
    }

    /**
     * Written by setThirdHistoryVerify; false until then.
     */
    public boolean isHistorySyncFlagVerified() {
        return sharedPreferences.getBoolean(THIRD_HISTORY_VERIFY, false);
    }

    public long getConsentDialogShowTime() {
        return consentDelegate.getConsentDialogShowTime();
    }

    /**
     * "" until setLanguageAndRegion stores a value; passing null to the setter removes the entry
     * and brings back "".
     */
    public String getLanguageAndRegion() {
        return sharedPreferences.getString(LANGUAGE_AND_REGION, "");
    }

    public String getPreSearch() {
        return sharedPreferences.getString(PRE_SEARCH, "");
    }

    public int getSwipeBackwardDefaultImageCount() {
        return historyMigrationPrefs.getSwipeBackwardDefaultImageCount();
    }

    /**
     * Forwards to the delegate; this class keeps no flag of its own under that name.
     */
    public boolean isSettingsFlagSet() {
        return settingsDelegate.isSettingsFlagSet();
    }

    public void resetAdFilterEnabled() {
        newsFeedPrefs.resetAdFilterEnabled();
    }

    /**
     * Read back by isWebsiteGlobalPermissionApp and its aliases isAppQueryDefaultAllowed,
     * isAppQueryEnabledByDefault, isDefaultPermitted and isOpenAppEnabled.
     */
    public void setWebsiteGlobalPermissionApp(boolean enabled) {
        putBooleanAsync(WEBSITE_GLOBAL_PERMISSION_APP, enabled);
    }

    public void setOldAdBlockDeleted(boolean hasDeleted) {
        newsFeedPrefs.setOldAdBlockDeleted(hasDeleted);
    }

    public void setLaboratorySettingDefaultPage(String defaultPage) {
        putStringAsync(LABORATORY_SETTING_DEFAULT_PAGE, defaultPage);
    }

    /**
     * Read back by getParseApkSwitch.
     */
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
     * Never null: an absent entry gives ACCOUNT_BRAND_ID_DEFAULT, and setAccountBrandId takes a
     * non-null id.
     */
    @NonNull
    public String getAccountBrandId() {
        return sharedPreferences.getString(ACCOUNT_BRAND_ID, ACCOUNT_BRAND_ID_DEFAULT);
    }

    public boolean isConsentDialogEnabled() {
        return consentDelegate.isConsentDialogEnabled();
    }

    /**
     * "" until setLastClickNpsId stores an id; a null id there removes the entry.
     */
    public String getLastClickNpsId() {
        return sharedPreferences.getString(LAST_CLICK_NPS_ID, "");
    }

    /**
     * null until setLocale runs.
     */
    public String getLocale() {
        return sharedPreferences.getString(LOCALE, null);
    }

    public int getSwipeForwardCount() {
        return historyMigrationPrefs.getSwipeForwardCount();
    }

    /**
     * Presence test; a stored empty uid still counts as present.
     */
    public boolean hasCurrentUid() {
        return contains(CURRENT_UID);
    }

    /**
     * Same delegate call as resetCloseTabsMode.
     */
    public void clearAutoCloseTabsModeEntry() {
        settingsDelegate.clearAutoCloseTabsMode();
    }

    /**
     * Same delegate call as setServiceMode; read back by getAppServiceMode.
     */
    public void setAppServiceModeValue(int mode) {
        settingsDelegate.setAppServiceMode(mode);
    }

    public void setDesktopRedDotSwitch(int desktopRedDotSwitch) {
        putIntAsync(DESKTOP_RED_DOT_SWITCH, desktopRedDotSwitch);
    }

    /**
     * A null value removes the entry, since putString treats null like remove, so
     * getLanguageAndRegion then returns "".
     */
    public void setLanguageAndRegion(@Nullable String languageAndRegion) {
        putStringAsync(LANGUAGE_AND_REGION, languageAndRegion);
    }

    public void setPasswordType(@Nullable String type) {
        settingsDelegate.setPasswordType(type);
    }

    /**
     * A null JSON removes the entry, so getSignProtocolVersion returns null again.
     */
    public void setSignProtocolVersion(@Nullable String protocolVersionInfosJson) {
        putStringAsync(SIGN_PROTOCOL_VERSION, protocolVersionInfosJson);
    }

    public void setYouthAccountFunctionRestrictTipsNumber(int number) {
        putIntAsync(YOUTH_ACCOUNT_FUNCTION_RESTRICT_TIPS_NUMBER, number);
    }

    /**
     * The default is the string "24", built from TWENTY_FOUR, so callers always get digits to
     * parse.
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

    /**
     * Synchronized with setPopWindowOpenSwitch, so a reader never runs in the middle of that
     * write; the caller supplies the default used until the switch is first stored.
     */
    public synchronized boolean getPopWindowOpenSwitch(boolean defValue) {
        return sharedPreferences.getBoolean(POP_WINDOW_OPEN_SWITCH, defValue);
    }

    public int getSwipeForwardLoadCount() {
        return historyMigrationPrefs.getSwipeForwardLoadCount();
    }

    /**
     * Same delegate call as isBrowserStyleUserSet; written by setBrowserStyleManuallyChanged.
     */
    public boolean isBrowserStyleManuallyChanged() {
        return favoritePrefs.isBrowserStyleManuallyChanged();
    }

    /**
     * Same delegate call as clearFontStyleFollowSystem.
     */
    public void clearFontStyleDefault() {
        settingsDelegate.clearFontStyleFollowSystem();
    }

    public void setAutoCloseTabsMode(int mode) {
        settingsDelegate.setAutoCloseTabsMode(mode);
    }

    public void setDsDbHasMigrated(boolean hasMigrated) {
        putBooleanAsync(DS_DB_HAS_MIGRATED, hasMigrated);
    }

    /**
     * Read back by isLanguageTipsClose, which defaults to true; LANGUAGE_TIPS_MANUAL_CLOSED is a
     * different entry.
     */
    public void setLanguageTipsClose(boolean isClose) {
        putBooleanAsync(IS_LANGUAGE_TIPS_CLOSE, isClose);
    }

    /**
     * Read back by getPersonalCenterFollowCounts.
     */
    public void setPersonalCenterFollowCounts(final int counts) {
        putIntAsync(PERSONAL_CENTER_FOLLOW_COUNTS, counts);
    }

    public void setSmartAdFilterEnabledValue(boolean enabled) {
        newsFeedPrefs.setSmartAdFilterEnabledValue(enabled);
    }

    /**
     * Asks the consent delegate whether a result is still waiting to be set;
     * setConsentResultToBeSet stores it.
     */
    public boolean hasConsentResultToBeSetValue() {
        return consentDelegate.hasConsentResultToBeSetValue();
    }

    public int getAdBlockNum() {
        return newsFeedPrefs.getAdBlockNum();
    }

    /**
     * Written by setCookiesEnabled and cleared by clearCookiesEnabled, both through the delegate.
     */
    public boolean isCookiesEnabled() {
        return settingsDelegate.isCookiesEnabled();
    }

    public boolean isNotificationPushLastState() {
        return settingsDelegate.isNotificationPushLastState();
    }

    /**
     * PRIVACY_REPORT_SWITCH defaults to false, while PRIVACY_REPORT_ENABLED behind
     * isPrivacyReportEnabled and isPrivacyReportSwitchOn defaults to true; the two are separate
     * entries.
     */
    public boolean isPrivacyReportSwitch() {
        return sharedPreferences.getBoolean(PRIVACY_REPORT_SWITCH, false);
    }

    public int getSwipeForwardDefaultImageCount() {
        return historyMigrationPrefs.getSwipeForwardDefaultImageCount();
    }

    /**
     * Synchronized with setCloseAllWindows; clearCloseAllWindows is not synchronized.
     */
    public synchronized boolean isCloseAllWindows() {
        return settingsDelegate.isCloseAllWindows();
    }

    public void clearAutoEvokedBlockingStatus() {
        settingsDelegate.clearAutoEvokedBlockingStatus();
    }

    public void setAutoDownloadBlockingStatus(boolean enable) {
        settingsDelegate.setAutoDownloadBlockingStatus(enable);
    }

    /**
     * Synchronized, like isRestrictPersonalizedContent and every alias that reads it, so a write
     * and a read never overlap.
     */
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
     * The delegate's add runs under this manager's monitor, so two concurrent adds are serialized;
     * setAdBlockNum and resetAdBlockNum are not synchronized and can interleave with an add.
     */
    public synchronized void addAdBlockNum(int value) {
        newsFeedPrefs.addAdBlockNum(value);
    }

    /**
     * Written by setAdConsentMode through the same delegate.
     */
    public int getAdConsentMode() {
        return newsFeedPrefs.getAdConsentMode();
    }

    public boolean isCorePermissionHasMigrated() {
        return sharedPreferences.getBoolean(CORE_PERMISSION_HAS_MIGRATED, false);
    }

    /**
     * "" until setLastPastedText stores text; LAST_PASTED_TEXT_SHA256 is a separate entry.
     */
    public String getLastPastedTextValue() {
        return sharedPreferences.getString(LAST_PASTED_TEXT, "");
    }

    public boolean isPrivacyReportUpdated() {
        return sharedPreferences.getBoolean(PRIVACY_REPORT_UPDATED, false);
    }

    /**
     * The caller's default is forwarded to the delegate for when no factor is stored.
     */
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

    /**
     * Synchronized with the other do-not-track methods; setDoNotTrack writes the same value
     * without the lock.
     */
    public synchronized void setDoNotTrackEnabled(boolean flag) {
        settingsDelegate.setDoNotTrackEnabled(flag);
    }

    /**
     * Writes the do-not-track value only; unlike setDoNotTrackEnabled it leaves the changed flag
     * alone, so the value is not taken as the user's choice.
     */
    public void setDoNotTrack(boolean flag) {
        // The key string comes from SettingsPreferenceDelegate's doNotTrackEnabled, so this writes
        // the very entry the delegate reads for isDoNotTrackEnabled.
        putBooleanAsync(SettingsPreferenceDelegate.doNotTrackEnabled, flag);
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

    /**
     * Serialized on this manager's monitor like addAdBlockNum.
     */
    public synchronized void addAdFilterSum(int value) {
        newsFeedPrefs.addAdFilterSum(value);
    }

    public String getAdDomainWhitelist() {
        return newsFeedPrefs.getAdDomainWhitelist();
    }

    /**
     * The string "-1" stands for no stored age range, so callers comparing strings must handle it.
     */
    public String getCurrentUidAgeRange() {
        return sharedPreferences.getString(CURRENT_UID_AGE_RANGE, "-1");
    }

    public boolean isPromotionSwitchLastState() {
        return settingsDelegate.isPromotionSwitchLastState();
    }

    public boolean isPromotionSwitchEnable() {
        return settingsDelegate.isPromotionSwitchEnable();
    }

    /**
     * Written by setGrownupSignIndicates through the same delegate.
     */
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

    /**
     * Written by setAdFilterEnabled and restored by resetAdFilterEnabled through the delegate.
     */
    public boolean isAdFilterEnabled() {
        return newsFeedPrefs.isAdFilterEnabled();
    }

    /**
     * Same key as getCurrentUid, but with null instead of "" as the default; callers must
     * null-check here.
     */
    public String getCurrentUidValue() {
        return sharedPreferences.getString(CURRENT_UID, null);
    }

    /**
     * 0 until updateLastRefreshAccessTokenTime stamps the current time.
     */
    public long getLastRefreshAccessTokenTime() {
        return sharedPreferences.getLong(LAST_REFRESH_ACCESS_TOKEN_TIME, 0L);
    }

    public boolean isPromotionSwitchForbiddenValue() {
        return settingsDelegate.isPromotionSwitchForbidden();
    }

    public boolean isThirdCookiesEnabled() {
        return settingsDelegate.isThirdCookiesEnabled();
    }

    /**
     * Defaults to true, so an unknown user counts as a child until setCurrentUidChild(false);
     * clearCurrentUid removes the entry and brings back that default.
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
     * The string is parsed with TWENTY_FOUR as StringUtils.parseInt's fallback and stored as an
     * int; getDownloadCardDisappearInterval checks the range again when reading, so a stored 0
     * still reads as 24.
     */
    public void setDownloadCardDisappearInterval(@Nullable String interval) {
        putIntAsync(DOWNLOAD_CARD_DISAPPEAR_INTERVAL, StringUtils.parseInt(interval, TWENTY_FOUR));
    }

    /**
     * A null text removes the entry, so getLastPastedTextValue returns "" again.
     */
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
     * Generic boolean writer behind nearly every boolean setter. apply updates memory at once and
     * writes to disk in the background, so a process death right after can lose the value;
     * putBooleanCommit is used where that must not happen.
     */
    public void putBooleanAsync(@Nullable String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean isAdFilterNoticeEnabled() {
        return newsFeedPrefs.isAdFilterNoticeEnabled();
    }

    /**
     * Read through the aliases getBlankHomePageType, getCurrentMode and getHomePageModeValue as
     * well; isCustomHomePageSet compares it to 1.
     */
    public int getCustomHomePageMode() {
        return settingsDelegate.getCustomHomePageMode();
    }

    public int getLastSyncResult() {
        return sharedPreferences.getInt(LAST_SYNC_RESULT, 0);
    }

    public boolean isPromotionSwitchPushToBeSet() {
        return settingsDelegate.isPromotionSwitchPushToBeSet();
    }

    public int getTotalAmountDefaultBrowserSet() {
        return sharedPreferences.getInt(TOTAL_AMOUNT_DEFAULT_BROWSER_SET, 0);
    }

    public boolean isDsDbHasMigrated() {
        return sharedPreferences.getBoolean(DS_DB_HAS_MIGRATED, false);
    }

    /**
     * Runs under the manager's monitor with the other synchronized do-not-track methods.
     */
    public synchronized void clearResetDoNotTrack() {
        settingsDelegate.resetDoNotTrack();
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

    /**
     * Read back by isSwipeBackForwardEnabled, which still returns false on pads or while casting,
     * and by isSwipeBackForwardEnabledValue, which returns the raw value.
     */
    public void setSwipeBackForwardEnabled(boolean enabled) {
        putBooleanAsync(SWIPE_BACK_FORWARD_ENABLED, enabled);
    }

    public int getAdFilterSum() {
        return newsFeedPrefs.getAdFilterSum();
    }

    /**
     * Same delegate call as getCustomHomePageUrlValue, getBlankHomePageUrl and getHomePageUrl.
     */
    public String getCustomHomePageUrl() {
        return settingsDelegate.getCustomHomePageUrl();
    }

    public synchronized boolean isLastTimeBlockTrackingCookies() {
        return settingsDelegate.isLastTimeBlockTrackingCookies();
    }

    /**
     * Reads two entries one after the other; setProtocolVersionInfos writes them in two separate
     * edits, so a reader running between them can pair a new version with an old date. An absent
     * version is null and an absent date is 0.
     */
    public Pair<String, Long> getProtocolVersionInfos() {
        String version = sharedPreferences.getString(PROTOCOL_VERSION_INFOS, null);
        // Boxed to Long because Pair holds objects; the value is never null here, since getLong
        // gives 0 when the key is absent.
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
     * Also marks the switch as changed, which from then on makes setPopWindowOpenSwitchIfUnchanged
     * a no-op; both writes happen under the monitor so the If-unchanged check never sees one
     * without the other.
     */
    public synchronized void setPopWindowOpenSwitch(boolean enabled) {
        putBooleanAsync(POP_WINDOW_OPEN_SWITCH, enabled);
        putBooleanAsync(POP_WINDOW_OPEN_SWITCH_CHANGED, true);
    }

    public void setSwipeBackForwardReportTime(long time) {
        historyMigrationPrefs.setSwipeBackForwardReportTime(time);
    }

    /**
     * Generic float writer, applied like the other *Async helpers.
     */
    public void putFloatAsync(String key, float value) {
        sharedPreferences.edit().putFloat(key, value).apply();
    }

    /**
     * Written by setPopupResetTime through the same delegate.
     */
    public long getPopupResetTime() {
        return bookmarkSyncGuideDelegate.getPopupResetTime();
    }

    /**
     * "" until setDailyId stores an id.
     */
    public String getDailyId() {
        return sharedPreferences.getString(DAILY_ID, "");
    }

    /**
     * Synchronized with setLastTimeChildMode.
     */
    public synchronized boolean isLastTimeChildMode() {
        return settingsDelegate.isLastTimeChildMode();
    }

    public String getPushChannel() {
        return sharedPreferences.getString(PUSH_CHANNEL, "");
    }

    /**
     * 0 until setTranslateCharacters stores a count.
     */
    public long getTranslateCharacters() {
        return sharedPreferences.getLong(TRANSLATE_CHARACTERS, 0L);
    }

    public boolean isDownloadHasMigrated() {
        return sharedPreferences.getBoolean(DOWNLOAD_HAS_MIGRATED, false);
    }

    public void clearFontStyleFollowSystem() {
        settingsDelegate.clearFontStyleFollowSystem();
    }

    /**
     * Synchronized with isBlockTrackingCookies and setLastTimeBlockTrackingCookies on this
     * manager's monitor.
     */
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

    /**
     * Generic int writer behind the int setters, applied in the background like putBooleanAsync.
     */
    public void putIntAsync(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * Written by setPopupTimes through the same delegate.
     */
    public int getPopupTimes() {
        return bookmarkSyncGuideDelegate.getPopupTimes();
    }

    public String getDailyIdGenerationDate() {
        return sharedPreferences.getString(DAILY_ID_GENERATION_DATE, "");
    }

    public synchronized boolean isLastTimeDoNotTrack() {
        return settingsDelegate.isLastTimeDoNotTrack();
    }

    /**
     * Written by setPushConsentPopupCounts and by setPopupCounts, which share the key.
     */
    public int getPushConsentPopupCounts() {
        return sharedPreferences.getInt(PUSH_CONSENT_POPUP_COUNTS, 0);
    }

    public long getTranslateStartTime() {
        return sharedPreferences.getLong(TRANSLATE_START_TIME, 0L);
    }

    public boolean isWebVideoAssistant() {
        return settingsDelegate.isWebVideoAssistant();
    }

    /**
     * The type string picks the entry inside the delegate; getBooleanPreference and
     * setBooleanPreference take the same kind of string.
     */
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

    /**
     * Generic long writer behind the time and version setters, applied in the background.
     */
    public void putLongAsync(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    /**
     * Committed by setAgreementChangeFlag, so a value read after a restart reflects every
     * completed call.
     */
    public boolean isAgreementChangeFlag() {
        return sharedPreferences.getBoolean(AGREEMENT_CHANGE_FLAG, false);
    }

    /**
     * 720 until setDefaultBrowserSetInterval stores a value.
     */
    public int getDefaultBrowserSetInterval() {
        return sharedPreferences.getInt(DEFAULT_BROWSER_SET_INTERVAL, 720);
    }

    /**
     * LASTTIME_REPORT_PRELOAD_TIMES is separate from LAST_REPORT_PRELOAD_TIME written by
     * setLastReportPreloadTime.
     */
    public long getLastTimeReportPreloadTimes() {
        return sharedPreferences.getLong(LASTTIME_REPORT_PRELOAD_TIMES, 0L);
    }

    /**
     * "" until setPushToken stores a token.
     */
    public String getPushToken() {
        return sharedPreferences.getString(PUSH_TOKEN, "");
    }

    public long getTrialChangeToFullTime() {
        return settingsDelegate.getTrialChangeToFullTime();
    }

    /**
     * Written by setFaviconHasMigrated; FAVICON_UPGRADED is a separate entry.
     */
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

    /**
     * Same delegate call as onPromotionSwitchSyncStart; removePromotionSwitchCallingSdk and
     * onPromotionSwitchSyncEnd clear it.
     */
    public void markPromotionSwitchCallingSdkValue() {
        settingsDelegate.markPromotionSwitchCallingSdk();
    }

    public void setSwipeBackwardDefaultImageCount(int count) {
        historyMigrationPrefs.setSwipeBackwardDefaultImageCount(count);
    }

    /**
     * False until setAllowImageSaveEntry(true) runs; isImageSaveEnabled is an alias.
     */
    public boolean allowImageSaveEntry() {
        return sharedPreferences.getBoolean(ALLOW_IMAGE_SAVE_ENTRY, false);
    }

    public int getDefaultBrowserSetLimit() {
        return sharedPreferences.getInt(DEFAULT_BROWSER_SET_LIMIT, 0);
    }

    /**
     * Also reached through getSavedApkVerCode and getVersion.
     */
    public int getLastVersionCode(int defaultCode) {
        return bookmarkMigrationPrefs.getLastVersionCode(defaultCode);
    }

    /**
     * PUSH_TOKEN_REPORT_FLAG is a separate entry from PUSH_TOKEN_REPORTED behind
     * isPushTokenReported.
     */
    public boolean isPushTokenReportFlag() {
        return sharedPreferences.getBoolean(PUSH_TOKEN_REPORT_FLAG, false);
    }

    @Deprecated
    public String getUserAgent() {
        return settingsDelegate.getUserAgent();
    }

    /**
     * Reads FEEDS_SERVER_PRE_CONNECT_ENABLE, not the one-letter-shorter key used by
     * isConnectionPoolConfigEnabled and shouldPreConnectFeeds.
     */
    public boolean isFeedsServerPreConnectEnable() {
        return sharedPreferences.getBoolean(FEEDS_SERVER_PRE_CONNECT_ENABLE, false);
    }

    /**
     * Checks presence first so no edit is created when there is nothing to remove;
     * clearPopWindowOpenSwitch, clearSwipeBackForwardEnabled, clearCachedNewsFeedSign and
     * clearNetworkBlackList use it.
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
     * Generic string writer; a null value removes the key, since putString treats null like
     * remove, so the getter's default comes back.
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
     * Snapshot of every entry, never null; any exception from the store is logged and an empty map
     * comes back instead. getAllSettings reads the same map without this guard.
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

    /**
     * False until setFirstBootUpAfterAgreement(true); removeFirstBootUpAfterAgreement deletes the
     * entry and brings back false. FIRST_BOOT_UP is a separate entry that defaults to true.
     */
    public boolean isFirstBootUpAfterAgreement() {
        return sharedPreferences.getBoolean(IS_FIRST_BOOT_UP_AFTER_AGREEMENT, false);
    }

    public void clearCloseAllWindows() {
        settingsDelegate.clearCloseAllWindows();
    }

    /**
     * Same key as setBookmarkUpgraded; read by isBookmarkHasMigrated and isBookmarkUpgraded.
     */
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

    /**
     * Reads PREF_DEFAULT_PAGE_SELECT, the same entry as getPrefDefaultPageSelect.
     */
    public String getLastVersionPrefSelect() {
        return sharedPreferences.getString(PREF_DEFAULT_PAGE_SELECT, "");
    }

    /**
     * 0 until setLatestDefaultBrowserSetTime stores a time.
     */
    public long getLatestDefaultBrowserSetTime() {
        return sharedPreferences.getLong(LATEST_DEFAULT_BROWSER_SET_TIME, 0L);
    }

    /**
     * -1 until setShowRedDotSource stores a source.
     */
    public int getShowRedDotSource() {
        return sharedPreferences.getInt(SHOW_RED_DOT_SOURCE, MINUS_ONE_B);
    }

    public boolean isUiAdBlockEnabled() {
        return newsFeedPrefs.isUiAdBlockEnabled();
    }

    /**
     * Presence test inside the delegate; isPromotionSwitchLastState returns the value.
     */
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
     * The two entries are written in two separate applied edits, so a concurrent
     * getProtocolVersionInfos can see them out of step; a null JSON removes the version entry.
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

    /**
     * Written by setResetLargeFoldUaFlag; false until then.
     */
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
     * fastCommit picks a synchronous commit, so the time is on disk before returning, over an
     * applied write that may still be pending when the process ends. Either way
     * getBrowserLastUseTime sees the new value at once.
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

    /**
     * 0 until setDesktopRedDotSwitch stores a value.
     */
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

    /**
     * HOME_SCREEN_BOOKMARK_FULL is separate from HOME_SCREEN_FULL behind isHomeScreenFull.
     */
    public boolean isHomeScreenBookmarkFull() {
        return sharedPreferences.getBoolean(HOME_SCREEN_BOOKMARK_FULL, false);
    }

    public void clearMobileNetDownloadMode() {
        settingsDelegate.clearMobileNetDownloadMode();
    }

    public void setBrowserNetErrorReportTime(long time) {
        putLongAsync(BROWSER_NET_ERROR_REPORT_TIME, time);
    }

    /**
     * Read back by getForbidDownloadSaveEntry, whose default is "*".
     */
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
     * 0 until setApkDownloadGuideDialogLastPopupTime runs.
     */
    public long getApkDownloadGuideDialogLastPopupTime() {
        return sharedPreferences.getLong(APK_DOWNLOAD_GUIDE_DIALOG_LAST_POPUP_TIME, 0L);
    }

    /**
     * Synchronized with setRestrictPersonalizedContent; the aliases isPersonalRecommDisabled,
     * isPersonalizationDisabled, getHbidSwitchState and others call this and take the same lock.
     */
    public synchronized boolean isRestrictPersonalizedContent() {
        return settingsDelegate.isRestrictPersonalizedContent();
    }

    public String getLaunchMode() {
        return settingsDelegate.getLaunchMode();
    }

    /**
     * A negative stored interval is replaced by 168, while 0 and positive values pass through
     * unchanged. Example: stored -5 gives 168, stored 0 gives 0, stored 24 gives 24, nothing
     * stored gives 168.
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
     * Removes only the switch: POP_WINDOW_OPEN_SWITCH_CHANGED stays, so getPopWindowOpenSwitch
     * returns the caller's default afterwards and setPopWindowOpenSwitchIfUnchanged still does not
     * write.
     */
    public void clearPopWindowOpenSwitch() {
        removeKeyIfContains(POP_WINDOW_OPEN_SWITCH);
    }

    public void setBrowserNetErrorSamplingRandom(boolean enabled) {
        putBooleanAsync(BROWSER_NET_ERROR_SAMPLING_RANDOM, enabled);
    }

    /**
     * Read back by getForegroundRunningEnd, which gives the current time, not 0, when nothing was
     * stored.
     */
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

    public int getApkVersionCode(int defValue) {
        return sharedPreferences.getInt(APK_VERSION_CODE, defValue);
    }

    /**
     * Values from -1 through 999, except 0, are returned as stored; everything else becomes 24.
     * Example: stored -1 gives -1, 0 gives 24, 999 gives 999, 1000 gives 24, -2 gives 24, nothing
     * stored gives 24. getDownloadRecoverHours returns the same result.
     */
    public int getDownloadCardDisappearInterval() {
        int downloadCardDisappearInterval = sharedPreferences.getInt(DOWNLOAD_CARD_DISAPPEAR_INTERVAL, TWENTY_FOUR);
        if (downloadCardDisappearInterval == ZERO_C || downloadCardDisappearInterval > NINE_NINE_NINE
            || downloadCardDisappearInterval < MINUS_ONE_A) {
            return TWENTY_FOUR;
        }
        return downloadCardDisappearInterval;
    }

    /**
     * Marked nullable, though getString here falls back to "" when the key is absent.
     */
    @Nullable
    public String getLocalFontConfigFiles() {
        return sharedPreferences.getString(LOCAL_FONT_CONFIG_FILES, "");
    }

    public boolean isSafeBrowseService() {
        return settingsDelegate.isSafeBrowseService();
    }

    /**
     * The caller's default is forwarded to the version delegate.
     */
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

    /**
     * Read back through isBrowserStyleChecked and isBrowserStyleInitialized; applyUpgradeDefaults
     * calls this.
     */
    public void markUpgradeChecked() {
        favoritePrefs.markUpgradeChecked();
    }

    /**
     * Settles the preferences an upgrade decides: an upgraded user counts as browser-style
     * checked, so the settings page keeps the style the user already had.
     */
    public void applyUpgradeDefaults() {
        markUpgradeChecked();
    }

    /**
     * Clears what one upgrade run records for itself, so the next version's upgrade does it
     * again: the hot word cache is invalidated once per upgrade.
     */
    public void resetUpgradeSessionState() {
        setHotWordCacheInvalidated(false);
    }

    /**
     * Defaults to true, so opening apps is allowed until setWebsiteGlobalPermissionApp(false)
     * runs.
     */
    public boolean isWebsiteGlobalPermissionApp() {
        return sharedPreferences.getBoolean(WEBSITE_GLOBAL_PERMISSION_APP, true);
    }

    public long getSwipeBackForwardLong() {
        return sharedPreferences.getLong(EASYLIST_V2_VERSION, 0L);
    }

    /**
     * Also returned by getLocationBarStyleJson.
     */
    public String getLocationBarStyle() {
        return favoritePrefs.getLocationBarStyle();
    }

    public boolean isSavePasswordEnabled() {
        return settingsDelegate.isSavePasswordEnabled();
    }

    /**
     * Marked through markUsedHomeTabPageStyle on the same delegate.
     */
    public int getUsedHomeTabPageStyle() {
        return favoritePrefs.getUsedHomeTabPageStyle();
    }

    /**
     * Written by setHotWordDataHasRemoved; HOT_WORD_CACHE_INVALIDATED is a separate entry.
     */
    public boolean isHotWordDataHasRemoved() {
        return sharedPreferences.getBoolean(HOT_WORD_DATA_HAS_REMOVED, false);
    }

    public void resetSmartAdFilterEnabled() {
        newsFeedPrefs.resetSmartAdFilterEnabled();
    }

    public void setBrowserStyleManuallyChanged(boolean hasChanged) {
        favoritePrefs.setBrowserStyleManuallyChanged(hasChanged);
    }

    /**
     * A null id removes the entry, so getFsChannelCfgId returns "" again.
     */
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
     * Afterwards isCachedNewsfeedSign returns false and both containsCachedNewsfeedSign and
     * hasCachedNewsfeedSign return false.
     */
    public void clearCachedNewsFeedSign() {
        removeKeyIfContains(CACHED_NEWSFEED_SIGN);
    }

    public int getAppServiceMode() {
        return settingsDelegate.getAppServiceMode();
    }

    /**
     * 0 until setEasylistV2VersionReal stores a version.
     */
    public long getEasylistV2VersionReal() {
        return sharedPreferences.getLong(EASYLIST_V2_VERSION_REAL, 0L);
    }

    public boolean isMaliUrlIntercept() {
        return settingsDelegate.isMaliUrlIntercept();
    }

    public long getSearchEngineChangeViewLastPopupTime() {
        return sharedPreferences.getLong(SEARCH_ENGINE_CHANGE_VIEW_LAST_POPUP_TIME, 0L);
    }

    public String getUserCustomSearchEngine() {
        return settingsDelegate.getUserCustomSearchEngine();
    }

    public boolean isInfoFlowDataHasMigrated() {
        return sharedPreferences.getBoolean(INFO_FLOW_DATA_HAS_MIGRATED, false);
    }

    /**
     * Afterwards the stored flag reads as its default true, though isSwipeBackForwardEnabled still
     * returns false on pads or while casting.
     */
    public void clearSwipeBackForwardEnabled() {
        removeKeyIfContains(SWIPE_BACK_FORWARD_ENABLED);
    }

    public void setServerConfigStyle(int style) {
        favoritePrefs.setServerConfigStyle(style);
    }

    /**
     * Read back by isGmsTrackLimited; containsGmsTrackLimited and hasGmsTrackLimitedFlag become
     * true once this has run with either value.
     */
    public void setGmsTrackLimitedFlag(boolean flag) {
        putBooleanAsync(GMS_TRACK_LIMITED_FLAG, flag);
    }

    public void setLocationBarStyle(@Nullable String locationBarStyle) {
        favoritePrefs.setLocationBarStyle(locationBarStyle);
    }

    /**
     * Read back by getShowRedDotSource, which is -1 until this runs.
     */
    public void setShowRedDotSource(int source) {
        putIntAsync(SHOW_RED_DOT_SOURCE, source);
    }

    public void setThirdPartyAdPersonalization(boolean checked) {
        settingsDelegate.setThirdPartyAdPersonalization(checked);
    }

    public void removeAdPersonalizationSign() {
        settingsDelegate.removeAdPersonalizationSign();
    }

    /**
     * Same delegate call as getAutoCloseTabsMode, getCloseTabsMode and getTabKeepCycle; the
     * caller's default is forwarded.
     */
    public int getAutoCloseTabsModeValue(int defaultMode) {
        return settingsDelegate.getAutoCloseTabsMode(defaultMode);
    }

    /**
     * null until setCurrentUidEncryption stores a value; removeCurrentUidEncryption brings null
     * back.
     */
    public String getCurrentUidEncryption() {
        return sharedPreferences.getString(CURRENT_UID_ENCRYPTION, null);
    }

    /**
     * The caller's default is returned until setMaxNumOfMonitor stores a number.
     */
    public int getMaxNumOfMonitor(int defaultValue) {
        return sharedPreferences.getInt(MAX_NUM_OF_MONITOR, defaultValue);
    }

    public boolean isDisplayBaiduLogoCustomSwitch() {
        return sharedPreferences.getBoolean(DISPLAY_BAIDU_LOGO_CUSTOM_SWITCH, false);
    }

    /**
     * USER_DELETE_DOWNLOAD_CARD_TIME is separate from DOWNLOAD_CARD_DELETE_TIME written by
     * setDownloadCardDeleteTime.
     */
    public long getUserDeleteDownloadCardTime() {
        return sharedPreferences.getLong(USER_DELETE_DOWNLOAD_CARD_TIME, 0L);
    }

    public boolean isKernelInforHasMigrated() {
        return sharedPreferences.getBoolean(KERNEL_INFOR_HAS_MIGRATED, false);
    }

    public void clearThirdCookiesEnabledValue() {
        settingsDelegate.clearThirdCookiesEnabled();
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

    /**
     * Not synchronized, so it can interleave with the synchronized addAdBlockNum.
     */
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
        return settingsDelegate.getMobileNetDownloadMode();
    }

    /**
     * The caller's default is returned until setSearchResultDataCollectPercent runs;
     * SEARCH_DATA_COLLECT_PERCENT is a separate entry.
     */
    public int getSearchResultDataCollectPercent(int defaultValue) {
        return sharedPreferences.getInt(SEARCH_RESULT_DATA_COLLECT_PERCENT, defaultValue);
    }

    public String getUserIdFromAgreementRecord() {
        return newsFeedPrefs.getUserIdFromAgreementRecord();
    }

    /**
     * Defaults to true, so the tips count as closed until setLanguageTipsClose(false) runs.
     */
    public boolean isLanguageTipsClose() {
        return sharedPreferences.getBoolean(IS_LANGUAGE_TIPS_CLOSE, true);
    }

    public void resetWebPageForceZoom() {
        settingsDelegate.resetWebPageForceZoom();
    }

    /**
     * Read back by getConfigureCacheDetectionInterval, whose default is 3600;
     * CACHE_DETECTION_INTERVAL is a separate entry.
     */
    public void setConfigureCacheDetectionInterval(long interval) {
        putLongAsync(CONFIGURE_CACHE_DETECTION_INTERVAL, interval);
    }

    /**
     * isGrsForceExpireEnable treats only 1 as enabled, so any other stored int, such as 0 or 2,
     * turns it off.
     */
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

    /**
     * Same delegate call as clearBrowserStyleServerConfig and clearServerBrowserStyle.
     */
    public void clearBrowserStyleConfig() {
        favoritePrefs.clearServerConfig();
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
        // The key string read here is MOURNING_DAY; no setter in this class writes it.
        return sharedPreferences.getString(MOURNING_DAY, null);
    }

    public String getSettingGovNavigationDescription() {
        return settingsDelegate.getSettingGovNavigationDescription();
    }

    /**
     * Written by setLatestTimeLeaveBrowserValue; 0 until then.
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

    /**
     * Clears the updated server config inside the style delegate, which hasServerConfigUpdated and
     * getServerConfigUpdatedStyle read.
     */
    public void clearHomePageStyleConfig() {
        favoritePrefs.clearServerConfigUpdated();
    }

    public int getUaMode(int def) {
        // -1 means no mode is stored for the current cast state.
        int mode = settingsDelegate.getUaMode();
        // Example with def 0: a delegate value of 2 is returned as 2, while -1 gives 0;
        // getBrowserUaSetting returns the raw value, -1 included.
        return mode == -1 ? def : mode;
    }

    /**
     * Defaults to "*" when no entry list has been saved.
     */
    public String getForbidDownloadSaveEntry() {
        return sharedPreferences.getString(FORBID_DOWNLOAD_SAVE_ENTRY, "*");
    }

    public boolean isNeedReportOobeSignFlag() {
        return sharedPreferences.getBoolean(NEED_REPORT_OOBE_SIGN_FLAG, false);
    }

    public String getSettingGovNavigationLabel() {
        return settingsDelegate.getSettingGovNavigationLabel();
    }

    /**
     * "" until setLoginTime stores a value; a null time there removes the entry.
     */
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
     * Also stamps the last update with the current wall-clock time, in a second applied edit;
     * getHbsGuestAccountLastUpdate reads that stamp.
     */
    public void setHbsGuestAccountUsername(String userName) {
        putStringAsync(HBS_GUEST_ACCOUNT_USERNAME, userName);
        putLongAsync(HBS_GUEST_ACCOUNT_LAST_UPDATE, System.currentTimeMillis());
    }

    public void setTrialModeCleanDataDone(boolean hasClean) {
        settingsDelegate.setHasTrialModeCleanData(hasClean);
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
     * With no stored end the current time comes back, not 0, so an end read before any
     * setForegroundRunningEnd looks like "now"; getForegroundRunningStart, by contrast, defaults
     * to 0.
     */
    public long getForegroundRunningEnd() {
        return sharedPreferences.getLong(FOREGROUND_RUNNING_END, System.currentTimeMillis());
    }

    /**
     * null, not an empty set, when nothing is stored; the returned set comes from
     * SharedPreferences and should not be modified.
     */
    public Set<String> getNeverTranslateLang() {
        return sharedPreferences.getStringSet(NEVER_TRANSLATE_LANG, null);
    }

    /**
     * A missing or empty stored URL gives def. Example: nothing stored and def "x" gives "x"; a
     * stored "y" gives "y".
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
     * Stamps System.currentTimeMillis, so the stored value follows the device clock and can move
     * backwards if the clock is changed.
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
     * Committed synchronously like setSignAgreement, after logging the flag.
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
     * 0 until setForegroundRunningStart stores a time.
     */
    public long getForegroundRunningStart() {
        return sharedPreferences.getLong(FOREGROUND_RUNNING_START, 0L);
    }

    public Set<String> getNeverTranslateSite() {
        return sharedPreferences.getStringSet(NEVER_TRANSLATE_SITE, null);
    }

    /**
     * Hands out the raw store; writes made through it reach the same entries but skip this class's
     * helpers and locks.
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
     * Removes the two delegate flags in two separate calls; removeShowTurnOnNewsfeedAndLogIn does
     * exactly the same.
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
        settingsDelegate.setUserAgentAndMode(value, mode);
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

    /**
     * Written by setNewNoImageEnableStatus; setNoImageEnableStatus takes a boolean and goes
     * through a different delegate method.
     */
    public int getNewNoImageEnableStatus() {
        return settingsDelegate.getNewNoImageEnableStatus();
    }

    /**
     * Same delegate call as getGuideShowTimes.
     */
    public int getGuideShowTimesValue() {
        return downloadPrefs.getGuideShowTimes();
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
        settingsDelegate.setHasChangedServiceModeCleanData(hasClean);
    }

    public void setHistoryGuideCloudClosePopTimes(int times) {
        putIntAsync(HISTORY_GUIDE_CLOUD_CLOSE_POP_TIMES, times);
    }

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
     * Afterwards isFirstBootUpAfterAgreement returns false again, its default.
     */
    public void removeFirstBootUpAfterAgreement() {
        sharedPreferences.edit().remove(IS_FIRST_BOOT_UP_AFTER_AGREEMENT).apply();
    }

    /**
     * Synchronized with setBlockTrackingCookies; isHasBlockTrackingCookies tests presence without
     * the lock.
     */
    public synchronized boolean isBlockTrackingCookies() {
        return settingsDelegate.isBlockTrackingCookies();
    }

    /**
     * Defaults to true, so tracking counts as limited until setGmsTrackLimitedFlag(false) runs.
     */
    public boolean isGmsTrackLimited() {
        return sharedPreferences.getBoolean(GMS_TRACK_LIMITED_FLAG, true);
    }

    public String getNewsFeedControlConfig() {
        return sharedPreferences.getString(NEWS_FEED_CONTROL_CONFIG, "");
    }

    public long getGuideLastShowTime() {
        return downloadPrefs.getGuideLastShowTime();
    }

    public boolean isWebPageForceZoomEnableValue() {
        return settingsDelegate.isWebPageForceZoomEnable();
    }

    public boolean isNewsFeedSettingHasMigrated() {
        return sharedPreferences.getBoolean(NEWSFEED_SETTING_HAS_MIGRATED, false);
    }

    public void removeShowLogInGuide() {
        settingsDelegate.removeShowLogInGuide();
    }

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

    public long getBookmarkGuideCloudClosePopTimeStamp() {
        return sharedPreferences.getLong(BOOKMARK_GUIDE_CLOUD_CLOSE_POP_TIME_STAMP, 0L);
    }

    /**
     * The caller's default is returned until setGrsAdjustmentServerTime runs.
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
     * True when the stored int equals 1, and also when nothing is stored, since the default is 1.
     * Example: nothing stored gives true, 1 gives true, 0 gives false.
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

    public String getBookmarkConfigXmlHashValue() {
        return sharedPreferences.getString(BOOKMARK_CONFIG_XML_HASH_VALUE, null);
    }

    /**
     * 300 until setGrsForceExpireIntervalTime stores a value.
     */
    public long getGrsForceExpireIntervalTime() {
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
        settingsDelegate.setKeyShowGovNav(showGovNav);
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
        // removeKey deletes even when the key is absent; the next getMelneRel sees null because
        // apply updates memory at once.
        removeKey(MOURNING_DAY);
    }

    public boolean isBookmarkHasMigrated() {
        return sharedPreferences.getBoolean(BOOKMARK_HAS_MIGRATED, false);
    }

    public String getHbsGuestAccountUsername() {
        return sharedPreferences.getString(HBS_GUEST_ACCOUNT_USERNAME, "");
    }

    /**
     * Written by setNotificationPushToBeSet and removed by removeNotificationPushToBeSet.
     */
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
        return settingsDelegate.hasPromotionSwitchEnable();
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
        removeKeyIfContains(NETWORK_BLACK_LIST);
    }

    public int getBrowserEventAction() {
        return sharedPreferences.getInt(BROWSER_EVENT_ACTION, 0);
    }

    /**
     * 0 until setHbsGuestAccountUsername stamps it.
     */
    public long getHbsGuestAccountLastUpdate() {
        return sharedPreferences.getLong(HBS_GUEST_ACCOUNT_LAST_UPDATE, 0L);
    }

    /**
     * Same delegate call as hasPromotionSwitchCallingSdk.
     */
    public boolean isPromotionSwitchCallingSdk() {
        return settingsDelegate.hasPromotionSwitchCallingSdk();
    }

    public int getPageShowState() {
        return downloadPrefs.getPageShowState();
    }

    /**
     * A null permission is forwarded unchanged; setPermissionEnabled writes the same delegate
     * value.
     */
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
        settingsDelegate.removeNewsSwitchEnable();
    }

    /**
     * -1 until setBrowserLastUseTime runs, which tells "never stored" apart from any real time.
     */
    public long getBrowserLastUseTime() {
        return sharedPreferences.getLong(BROWSER_LAST_USE_TIME, -1L);
    }

    /**
     * Defaults to true, so tracking counts as limited until setHmsTrackLimitedFlag(false).
     */
    public boolean isHmsTrackLimitedFlag() {
        return sharedPreferences.getBoolean(HMS_TRACK_LIMITED_FLAG, true);
    }

    /**
     * 3 until setNotificationPopupInterval runs.
     */
    public int getNotificationPopupInterval() {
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
     * Accepts 0 through 86400 inclusive; anything else is logged and leaves the stored value
     * unchanged. Example: 300 is stored, 86400 is stored, 86401 or -1 only logs.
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
     * -1 until setBrowserNetErrorReportTime stores a time.
     */
    public long getBrowserNetErrorReportTime() {
        return sharedPreferences.getLong(BROWSER_NET_ERROR_REPORT_TIME, -1L);
    }

    public long getPreviousTimeValue() {
        return sharedPreferences.getLong(HISTORY_GUIDE_CLOUD_CLOSE_POP_TIME_STAMP, 0L);
    }

    /**
     * 1 until setNotificationPopupNum stores a number.
     */
    public int getNotificationPopupNum() {
        return sharedPreferences.getInt(NOTIFICATION_POPUP_NUM, 1);
    }

    /**
     * The caller's default is returned until setShouldShowInfoFlowConfigure or
     * migrateInfoFlowNoNtpConfigure writes the key; isInfoFlowShown is an alias.
     */
    public boolean shouldShowInfoFlowConfigure(boolean defValue) {
        return sharedPreferences.getBoolean(SHOULD_SHOW_INFO_FLOW_CONFIGURE, defValue);
    }

    public boolean hasAdPersonalizationSign() {
        return settingsDelegate.hasAdPersonalizationSign();
    }

    public boolean isPersonalSitesEnabledValue() {
        return downloadPrefs.isPersonalSitesEnabled();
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

    /**
     * This int overload goes to the delegate's setGuideEnabledPeriod; the boolean overload below
     * goes to setPersonalSitesEnabled.
     */
    public void setPersonalSitesEnabled(int period) {
        downloadPrefs.setGuideEnabledPeriod(period);
    }

    public void setPersonalSitesEnabled(boolean enabled) {
        downloadPrefs.setPersonalSitesEnabled(enabled);
    }

    public void setUserDeleteDownloadCardTime(long deleteTime) {
        putLongAsync(USER_DELETE_DOWNLOAD_CARD_TIME, deleteTime);
    }

    /**
     * Does exactly what removeShowTurnOnNewsfeedAndLogInGuide does.
     */
    public void removeShowTurnOnNewsfeedAndLogIn() {
        settingsDelegate.removeShowTurnOnNewsfeed();
        settingsDelegate.removeShowLogInGuide();
    }

    /**
     * Raw stored flag, default true, without the pad and cast-screen checks of
     * isSwipeBackForwardEnabled.
     */
    public boolean isSwipeBackForwardEnabledValue() {
        return sharedPreferences.getBoolean(SWIPE_BACK_FORWARD_ENABLED, true);
    }

    public int getHistoryGuideCloudClosePopTimes() {
        return sharedPreferences.getInt(HISTORY_GUIDE_CLOUD_CLOSE_POP_TIMES, 0);
    }

    public boolean isSyncWithConsentSdk() {
        return settingsDelegate.isSyncWithConsentSdk();
    }

    public boolean isShowExitDialogState() {
        return settingsDelegate.isShowExitDialog();
    }

    public boolean isHasBlockTrackingCookies() {
        return settingsDelegate.hasBlockTrackingCookies();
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

    /**
     * Forwards the string as the user id of the ad delegate's agreement record, which
     * getUserIdFromAgreementRecord reads.
     */
    public void setLatestTimeLeaveBrowser(String userId) {
        newsFeedPrefs.setUserIdForAgreementRecord(userId);
    }

    public void removeNotificationPushEnable() {
        settingsDelegate.removeNotificationPushEnable();
    }

    public String getBrowserStyle() {
        return favoritePrefs.getBrowserStyle();
    }

    /**
     * Reads through the delegate by type string; setBooleanPreference and clearPreference use the
     * same strings.
     */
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

    /**
     * Read back by getLatestTimeLeaveBrowser.
     */
    public void setLatestTimeLeaveBrowserValue(long userLeaveBrowserLatestTime) {
        putLongAsync(LATEST_TIME_LEAVE_BROWSER, userLeaveBrowserLatestTime);
    }

    public void removePromotionSwitchCallingSdk() {
        settingsDelegate.removePromotionSwitchCallingSdk();
    }

    public int getServerConfigStyle() {
        return favoritePrefs.getServerConfigStyle();
    }

    /**
     * Also read through isPreferenceSwitchOn; written by setHistorySyncFlag.
     */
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
        settingsDelegate.removeNotificationPushEnable();
    }

    public int getServerConfigUpdatedStyle() {
        return favoritePrefs.getServerConfigUpdatedStyle();
    }

    public boolean isKeyShowGovNavValue() {
        return settingsDelegate.isKeyShowGovNav();
    }

    public boolean isOfflinePageHasMigrated() {
        return sharedPreferences.getBoolean(OFFLINE_PAGE_HAS_MIGRATED, false);
    }

    /**
     * HAS_SIGN_AGREEMENT is written with commit by setSignAgreement; isAgreementSigned,
     * isLocalAgreed, isSignAgreed and getAgreementSignFlag all return this value, and
     * clearSignAgreement removes it.
     */
    public boolean isSignAgreement() {
        return sharedPreferences.getBoolean(HAS_SIGN_AGREEMENT, false);
    }

    /**
     * Same presence test as hasCachedNewsfeedSign; true even when the cached sign is false.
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

    /**
     * 3600 until setConfigureCacheDetectionInterval stores a value.
     */
    public long getConfigureCacheDetectionInterval() {
        return sharedPreferences.getLong(CONFIGURE_CACHE_DETECTION_INTERVAL, ONE_HOUR_SECONDS);
    }

    public int getHomePageStyle() {
        return favoritePrefs.getHomePageStyle();
    }

    public String getOldVersion() {
        return sharedPreferences.getString(OLD_VERSION, "");
    }

    /**
     * null until setSignProtocolVersion stores JSON.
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
        return settingsDelegate.getCustomHomePageUrl();
    }

    /**
     * 300 until setHomepageExposureInterval stores an in-range value.
     */
    public int getHomepageExposureInterval() {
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
     * Removes the uid and its child flag in one edit, but only when a uid is present; if only
     * CURRENT_UID_CHILD exists it stays. Afterwards isCurrentUidChild reads its default true.
     */
    public void clearCurrentUid() {
        if (sharedPreferences.contains(CURRENT_UID)) {
            sharedPreferences.edit().remove(CURRENT_UID).remove(CURRENT_UID_CHILD).apply();
        }
    }

    /**
     * null until setOaid stores a value; isOaidEnabled treats null and "" alike.
     */
    public String getOaid() {
        return sharedPreferences.getString(OAID, null);
    }

    public int getHomepageSettingGovNavSwitch() {
        return settingsDelegate.getHomepageSettingGovNavSwitch();
    }

    /**
     * The caller's default is returned until setOverTimeOfMonitor runs.
     */
    public long getOverTimeOfMonitor(long defaultValue) {
        return sharedPreferences.getLong(OVER_TIME_OF_MONITOR, defaultValue);
    }

    public long getSplashAdPreloadLastTime() {
        return newsFeedPrefs.getSplashAdPreloadLastTime();
    }

    /**
     * Presence test; isCurrentUidChild's default true hides whether the flag was ever stored, and
     * this tells the two cases apart.
     */
    public boolean containsCurrentUidChild() {
        return contains(CURRENT_UID_CHILD);
    }

    public boolean isSyncWithConsentSdkValue() {
        return settingsDelegate.isSyncWithConsentSdk();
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
     * Reads the style through getInstance() and writes through this instance; the write is skipped
     * when the style is already 0, saving an edit.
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
     * Returns false while casting the screen, whatever is stored; otherwise the stored flag,
     * default false, decides.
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

    /**
     * Handed out directly, so callers work on the delegate itself rather than through forwarding
     * methods here.
     */
    @NonNull
    public InfoFlowDocCfgPreferenceManager getInfoFlowDocCfgPreferenceManager() {
        return infoFlowDocDelegate;
    }

    public boolean isInitPadUaFlag() {
        return sharedPreferences.getBoolean(INIT_PAD_UA_FLAG, false);
    }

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
     * Committed synchronously, so the flag is on disk before this returns.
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

    /**
     * Once written, hasInfoFlowConfigure returns true even if the value is false.
     */
    public void setShouldShowInfoFlowConfigure(boolean shouldShowInfoFlowConfigure) {
        putBooleanAsync(SHOULD_SHOW_INFO_FLOW_CONFIGURE, shouldShowInfoFlowConfigure);
    }

    public void setWebPageForceZoom(boolean enable) {
        settingsDelegate.setWebPageForceZoom(enable);
    }

    /**
     * Same delegate call as clearBrowserStyleConfig and clearServerBrowserStyle.
     */
    public void clearBrowserStyleServerConfig() {
        favoritePrefs.clearServerConfig();
    }

    /**
     * Afterwards isEnableSetting reads its default true and isPromotionPushConfigured returns
     * false.
     */
    public void clearEnableState() {
        removeKey(ENABLE_STATE);
    }

    public void clearNeedSign() {
        removeKey(NEED_SIGN);
    }

    public void clearNewsSwitch() {
        removeKey(NEWS_SWITCH);
    }

    public void clearNewsfeedSign() {
        removeKey(NEWSFEED_SIGN);
    }

    public void clearPendingNewsPushSwitch() {
        removeKey(PENDING_NEWS_PUSH_SWITCH);
    }

    public void clearPendingNewsSwitch() {
        removeKey(PENDING_NEWS_SWITCH);
    }

    public void clearPendingPromotionSwitch() {
        removeKey(PENDING_PROMOTION_SWITCH);
    }

    /**
     * Afterwards getAgreedSetting returns false and isRetryPending returns false.
     */
    public void clearPendingSign() {
        removeKey(PENDING_SIGN);
    }

    public void clearPromotionDefaults() {
        removeKey(PROMOTION_DEFAULTS);
    }

    public void clearPromotionSwitch() {
        removeKey(PROMOTION_SWITCH);
    }

    public void clearPushFlag() {
        removeKey(PUSH_FLAG);
    }

    public void clearPushMasterSwitch() {
        removeKey(PUSH_MASTER_SWITCH);
    }

    public void clearPushState() {
        removeKey(PUSH_STATE);
    }

    public void clearServerBrowserStyle() {
        favoritePrefs.clearServerConfig();
    }

    /**
     * Removed with apply, not commit, unlike the committed write in setSignAgreement;
     * isSignAgreement then reads false.
     */
    public void clearSignAgreement() {
        removeKey(HAS_SIGN_AGREEMENT);
    }

    /**
     * AGREED_STATE is the entry behind getSavedAgreed, hasSignRecord and isPromotionSigned, so all
     * three report false afterwards.
     */
    public void clearSignRecord() {
        removeKey(AGREED_STATE);
    }

    public void clearSiteSettings() {
        removeKey(SITE_SETTINGS);
    }

    /**
     * Same value as getConsentAaid.
     */
    public String getAaid() {
        return getConsentAaid();
    }

    public String getAdvId() {
        return sharedPreferences.getString(ADV_ID, "");
    }

    /**
     * Reads PENDING_SIGN, the entry written by setPendingSign and tested for presence by
     * isRetryPending.
     */
    public boolean getAgreedSetting() {
        return sharedPreferences.getBoolean(PENDING_SIGN, false);
    }

    /**
     * Maps the committed agreement flag to an int: signed gives 1, unsigned or absent gives 0.
     */
    public int getAgreementSignFlag() {
        return isSignAgreement() ? 1 : 0;
    }

    public String getAgreementUserIdHash() {
        return sharedPreferences.getString(AGREEMENT_USER_ID_HASH, "");
    }

    /**
     * Unlike getAllPrefs this does not catch exceptions from the store.
     */
    public Map<String, ?> getAllSettings() {
        return sharedPreferences.getAll();
    }

    public int getApkVersion(int defaultValue) {
        return sharedPreferences.getInt(APK_VERSION, defaultValue);
    }

    /**
     * getAutoCloseTabsMode, getCloseTabsMode, getTabKeepCycle and getAutoCloseTabsModeValue all
     * make the same delegate call with the caller's default.
     */
    public int getAutoCloseTabsMode(int a0) {
        return settingsDelegate.getAutoCloseTabsMode(a0);
    }

    /**
     * getAutoPlayMode, getAutoPlayVideoMode and getVideoPlayMode are the same call;
     * setIsAutoPlayVideo writes the value.
     */
    public int getAutoPlayMode(int a0) {
        return settingsDelegate.getIsAutoPlayVideo(a0);
    }

    public int getAutoPlayVideoMode(int a0) {
        return settingsDelegate.getIsAutoPlayVideo(a0);
    }

    /**
     * Same value as getCustomHomePageMode.
     */
    public int getBlankHomePageType() {
        return getCustomHomePageMode();
    }

    public String getBlankHomePageUrl() {
        return getCustomHomePageUrl();
    }

    /**
     * getBrowserStyleMenuConfig, getBrowserStyleServerConfig, getServerBrowserStyle, getInt and
     * getServerConfigStyle all return the delegate's getServerConfigStyle.
     */
    public int getBrowserStyleMenuConfig() {
        return getBrowserStyleServerConfig();
    }

    public int getBrowserStyleServerConfig() {
        return favoritePrefs.getServerConfigStyle();
    }

    /**
     * Returns the raw delegate value, so -1 comes back as is; getUaMode replaces it with a caller
     * default.
     */
    public int getBrowserUaSetting() {
        return settingsDelegate.getUaMode();
    }

    public int getCardLastUpdateTime(int defaultValue) {
        return sharedPreferences.getInt(CARD_LAST_UPDATE_TIME, defaultValue);
    }

    public boolean getChangeFlag() {
        return sharedPreferences.getBoolean(CHANGE_FLAG, false);
    }

    /**
     * Same value as isChildAccountSaved.
     */
    public boolean getChildAccountResult() {
        return isChildAccountSaved();
    }

    public int getChildModeState() {
        return sharedPreferences.getInt(CHILD_MODE_STATE, 0);
    }

    public int getCloseTabsMode(int a0) {
        return settingsDelegate.getAutoCloseTabsMode(a0);
    }

    public int getCurrentMode() {
        return getCustomHomePageMode();
    }

    /**
     * Same key as getCurrentUidValue, but "" instead of null when absent.
     */
    public String getCurrentUid() {
        return sharedPreferences.getString(CURRENT_UID, "");
    }

    public String getCustomEngineJson() {
        return sharedPreferences.getString(CUSTOM_ENGINE_JSON, null);
    }

    public int getDarkModeSetting() {
        return sharedPreferences.getInt(DARK_MODE_SETTING, 0);
    }

    public String getDefaultShareIconUrl(String defaultValue) {
        return sharedPreferences.getString(DEFAULT_SHARE_ICON_URL, defaultValue);
    }

    public String getDefaultStartPage() {
        return sharedPreferences.getString(DEFAULT_START_PAGE, "");
    }

    public String getDesktopRedDotSwitchPath() {
        return getBrowserStyle();
    }

    public int getDisplayMode() {
        return sharedPreferences.getInt(DISPLAY_MODE, 0);
    }

    /**
     * Gives the range-checked result of getDownloadCardDisappearInterval.
     */
    public int getDownloadRecoverHours() {
        return getDownloadCardDisappearInterval();
    }

    public int getEasyListApkVersion(int defaultValue) {
        return sharedPreferences.getInt(EASY_LIST_APK_VERSION, defaultValue);
    }

    public int getEasyListLocalVersion() {
        return sharedPreferences.getInt(EASY_LIST_LOCAL_VERSION, 0);
    }

    public long getEasyListV2Version() {
        return sharedPreferences.getLong(EASYLIST_V2_VERSION, 0L);
    }

    public int getFifthSwipeJumpCount() {
        return sharedPreferences.getInt(FIFTH_SWIPE_JUMP_COUNT, 0);
    }

    public int getFirstSwipeJumpCount() {
        return sharedPreferences.getInt(FIRST_SWIPE_JUMP_COUNT, 0);
    }

    public int getFollowCount() {
        return sharedPreferences.getInt(FOLLOW_COUNT, 0);
    }

    public int getFourthSwipeJumpCount() {
        return sharedPreferences.getInt(FOURTH_SWIPE_JUMP_COUNT, 0);
    }

    public String getGaid() {
        return sharedPreferences.getString(GAID, "");
    }

    public long getGestureMetricsReportTime() {
        return sharedPreferences.getLong(GESTURE_METRICS_REPORT_TIME, 0L);
    }

    public int getGovernmentWebsiteNavigationStatus() {
        return sharedPreferences.getInt(GOVERNMENT_WEBSITE_NAVIGATION_STATUS, 0);
    }

    public long getGuestIdLastUpdateTime() {
        return sharedPreferences.getLong(GUEST_ID_LAST_UPDATE_TIME, 0L);
    }

    /**
     * Maps the synchronized restrict flag to an int: restricted gives 0, not restricted gives 1.
     */
    public int getHbidSwitchState() {
        return isRestrictPersonalizedContent() ? 0 : 1;
    }

    public long getHistoryGuideCloudClosePopTimeStamp() {
        return sharedPreferences.getLong(HISTORY_GUIDE_CLOUD_CLOSE_POP_TIME_STAMP, 0L);
    }

    public int getHomePageModeValue() {
        return getCustomHomePageMode();
    }

    public int getHomePageStatus() {
        return sharedPreferences.getInt(HOME_PAGE_STATUS, 0);
    }

    public int getHomePageType() {
        return sharedPreferences.getInt(HOME_PAGE_TYPE, 0);
    }

    /**
     * Same delegate call as getCustomHomePageUrl.
     */
    public String getHomePageUrl() {
        return settingsDelegate.getCustomHomePageUrl();
    }

    public int getHomeStyleSwitch() {
        return sharedPreferences.getInt(HOME_STYLE_SWITCH, 0);
    }

    /**
     * Same value as getToolbarStyle.
     */
    public int getHomepageStyleSetting() {
        return getToolbarStyle();
    }

    public int getInt() {
        return favoritePrefs.getServerConfigStyle();
    }

    public boolean getLastChildModeState() {
        return sharedPreferences.getBoolean(LAST_CHILD_MODE_STATE, false);
    }

    public String getLastPageUrl() {
        return sharedPreferences.getString(LAST_PAGE_URL, "");
    }

    public String getLastPastedTextSha256() {
        return sharedPreferences.getString(LAST_PASTED_TEXT_SHA256, "");
    }

    /**
     * PROMOTION_DIALOG_SHOW_TIME is written by setPromotionDialogShowTime; isConsentDialogShown
     * tests its presence.
     */
    public long getLastPopupTime() {
        return sharedPreferences.getLong(PROMOTION_DIALOG_SHOW_TIME, 0L);
    }

    public long getLastPreloadTime() {
        return sharedPreferences.getLong(LAST_PRELOAD_TIME, 0L);
    }

    /**
     * getLastReadShortcutTime, getShortcutReadTime and getPageReadTime are the same delegate call.
     */
    public long getLastReadShortcutTime() {
        return downloadPrefs.getPageReadTime();
    }

    public long getLastShownTime() {
        return sharedPreferences.getLong(LAST_SHOWN_TIME, 0L);
    }

    public long getLastSignTime() {
        return sharedPreferences.getLong(LAST_SIGN_TIME, 0L);
    }

    /**
     * Same value as getLocationBarStyle.
     */
    public String getLocationBarStyleJson() {
        return getLocationBarStyle();
    }

    public int getMaxNumOfCachedMonitorEvent(int defaultValue) {
        return sharedPreferences.getInt(MAX_NUM_OF_CACHED_MONITOR_EVENT, defaultValue);
    }

    public int getNavigationMode() {
        return sharedPreferences.getInt(NAVIGATION_MODE, 0);
    }

    /**
     * Plural key, separate from NEVER_TRANSLATE_LANG behind getNeverTranslateLang; null when
     * absent.
     */
    public Set<String> getNeverTranslateLangs() {
        return sharedPreferences.getStringSet(NEVER_TRANSLATE_LANGS, null);
    }

    public Set<String> getNeverTranslateSites() {
        return sharedPreferences.getStringSet(NEVER_TRANSLATE_SITES, null);
    }

    /**
     * Same value as isOaidTrackLimited and isOaIdTracking.
     */
    public boolean getOaidTrackFlag() {
        return isOaidTrackLimited();
    }

    public long getOverTimeOfMonitorEvent(long defaultValue) {
        return sharedPreferences.getLong(OVER_TIME_OF_MONITOR_EVENT, defaultValue);
    }

    public String getPadHomePageUrl() {
        return settingsDelegate.getPadHomePageUrl();
    }

    /**
     * getPageZoomScale and getTextZoomScale both return getUniqueFontScaleFactor with the caller's
     * default.
     */
    public float getPageZoomScale(float defaultValue) {
        return getUniqueFontScaleFactor(defaultValue);
    }

    public boolean getPendingNewsSwitch() {
        return sharedPreferences.getBoolean(PENDING_NEWS_SWITCH, false);
    }

    public boolean getPendingPromotionSwitch() {
        return sharedPreferences.getBoolean(PENDING_PROMOTION_SWITCH, false);
    }

    public String getPrefDefaultPageSelect() {
        return sharedPreferences.getString(PREF_DEFAULT_PAGE_SELECT, "");
    }

    public int getPushBlockStatus() {
        return sharedPreferences.getInt(PUSH_BLOCK_STATUS, 0);
    }

    public int getRecommendSwitchStatus() {
        return sharedPreferences.getInt(RECOMMEND_SWITCH_STATUS, 0);
    }

    public int getRedDotApkVersion(int defaultValue) {
        return sharedPreferences.getInt(RED_DOT_APK_VERSION, defaultValue);
    }

    public boolean getSavedAgreed() {
        return sharedPreferences.getBoolean(AGREED_STATE, false);
    }

    /**
     * getSavedApkVerCode and getVersion both return getLastVersionCode with the caller's default.
     */
    public int getSavedApkVerCode(int defaultValue) {
        return getLastVersionCode(defaultValue);
    }

    public boolean getSavedCookieTrackingState() {
        return sharedPreferences.getBoolean(COOKIE_TRACKING_STATE, false);
    }

    public String getSavedDownloadMapJson() {
        return sharedPreferences.getString(SAVED_DOWNLOAD_MAP_JSON, null);
    }

    /**
     * The default comes from SettingsPreferenceDelegate's INIT_OPERATOR_HOMEPAGE_URL;
     * setOperatorHomePageUrl writes this entry.
     */
    public String getSavedOperatorHomePageUrl() {
        return sharedPreferences.getString(OPERATOR_HOME_PAGE_URL, SettingsPreferenceDelegate.INIT_OPERATOR_HOMEPAGE_URL);
    }

    public boolean getSavedWebsiteTrackingState() {
        return sharedPreferences.getBoolean(WEBSITE_TRACKING_STATE, false);
    }

    public int getSearchDataCollectPercent(int defaultValue) {
        return sharedPreferences.getInt(SEARCH_DATA_COLLECT_PERCENT, defaultValue);
    }

    public int getSecondSwipeJumpCount() {
        return sharedPreferences.getInt(SECOND_SWIPE_JUMP_COUNT, 0);
    }

    public int getServerBrowserStyle() {
        return favoritePrefs.getServerConfigStyle();
    }

    public long getServerTime(long defaultValue) {
        return sharedPreferences.getLong(SERVER_TIME, defaultValue);
    }

    public int getSettingRedDotApkVersion(int defaultValue) {
        return sharedPreferences.getInt(SETTING_RED_DOT_APK_VERSION, defaultValue);
    }

    /**
     * Same delegate call as getPageShowState.
     */
    public int getShortcutPageStatus() {
        return downloadPrefs.getPageShowState();
    }

    public long getShortcutReadTime() {
        return downloadPrefs.getPageReadTime();
    }

    public int getSixthSwipeJumpCount() {
        return sharedPreferences.getInt(SIXTH_SWIPE_JUMP_COUNT, 0);
    }

    /**
     * Same delegate call as getSwipeBackwardDefaultImageCount.
     */
    public int getSwipeBackwardUseDefaultImageCount() {
        return historyMigrationPrefs.getSwipeBackwardDefaultImageCount();
    }

    public int getSwipeForwardUseDefaultImageCount() {
        return historyMigrationPrefs.getSwipeForwardDefaultImageCount();
    }

    /**
     * Same delegate call as getAutoCloseTabsMode with the caller's default.
     */
    public int getTabKeepCycle(int defaultValue) {
        return settingsDelegate.getAutoCloseTabsMode(defaultValue);
    }

    public float getTextZoomScale(float defaultValue) {
        return getUniqueFontScaleFactor(defaultValue);
    }

    public int getThirdSwipeJumpCount() {
        return sharedPreferences.getInt(THIRD_SWIPE_JUMP_COUNT, 0);
    }

    public long getTmsGrowUpTime() {
        return sharedPreferences.getLong(TMS_GROW_UP_TIME, 0L);
    }

    public int getToolbarStyle() {
        return sharedPreferences.getInt(TOOLBAR_STYLE, 0);
    }

    public int getUnreadMessageCount(int defaultValue) {
        return sharedPreferences.getInt(UNREAD_MESSAGE_COUNT, defaultValue);
    }

    public String getUpgradeHistory() {
        return sharedPreferences.getString(UPGRADE_HISTORY, null);
    }

    public String getUserChooseEngineJson() {
        return sharedPreferences.getString(USER_CHOOSE_ENGINE_JSON, "");
    }

    /**
     * Same delegate call as getHomePageStyle.
     */
    public int getUserHomeStyle() {
        return favoritePrefs.getHomePageStyle();
    }

    public int getVersion(int defaultValue) {
        return getLastVersionCode(defaultValue);
    }

    public int getVideoPlayMode(int a0) {
        return settingsDelegate.getIsAutoPlayVideo(a0);
    }

    public String getWhiteListJson() {
        return sharedPreferences.getString(WHITE_LIST_JSON, "");
    }

    /**
     * Tests APP_SERVICE_MODE in this store; getAppServiceMode and setAppServiceModeValue go
     * through the settings delegate.
     */
    public boolean hasAppServiceMode() {
        return sharedPreferences.contains(APP_SERVICE_MODE);
    }

    /**
     * hasServerConfig, hasServerBrowserStyle and isBrowserStyleConfigSynced are the same call.
     */
    public boolean hasBrowserStyleServerConfig() {
        return favoritePrefs.hasServerConfig();
    }

    public boolean hasCachedNewsfeedSign() {
        return sharedPreferences.contains(CACHED_NEWSFEED_SIGN);
    }

    /**
     * Presence test; isChildAccountSaved gives the value, default false.
     */
    public boolean hasChildAccountResult() {
        return sharedPreferences.contains(CHILD_ACCOUNT);
    }

    public boolean hasCurrentUidEncryption() {
        return sharedPreferences.contains(CURRENT_UID_ENCRYPTION);
    }

    public boolean hasCutOver() {
        return sharedPreferences.contains(CUT_OVER);
    }

    public boolean hasGmsTrackLimitedFlag() {
        return sharedPreferences.contains(GMS_TRACK_LIMITED_FLAG);
    }

    public boolean hasNewRedDotPanel() {
        return sharedPreferences.contains(NEW_RED_DOT_PANEL);
    }

    public boolean hasNewsSwitchForbiddenFlag() {
        return sharedPreferences.contains(NEWS_SWITCH_FORBIDDEN_FLAG);
    }

    /**
     * Presence test on NEWSFEED_SIGN_RECORD.
     */
    public boolean hasNewsfeedSignRecord() {
        return sharedPreferences.contains(NEWSFEED_SIGN_RECORD);
    }

    /**
     * Presence test, so true even after setPendingNewsSwitch(false); clearPendingNewsSwitch makes
     * it false.
     */
    public boolean hasPendingNewsSwitch() {
        return sharedPreferences.contains(PENDING_NEWS_SWITCH);
    }

    /**
     * Presence test, so true even after setPendingPromotionSwitch(false);
     * clearPendingPromotionSwitch makes it false.
     */
    public boolean hasPendingPromotionSwitch() {
        return sharedPreferences.contains(PENDING_PROMOTION_SWITCH);
    }

    public boolean hasServerBrowserStyle() {
        return favoritePrefs.hasServerConfig();
    }

    /**
     * Presence test on AGREED_STATE, the same check as isPromotionSigned; getSavedAgreed gives the
     * value.
     */
    public boolean hasSignRecord() {
        return sharedPreferences.contains(AGREED_STATE);
    }

    /**
     * Presence test, so true once setTriedCorrectPushState has run with either value.
     */
    public boolean hasTriedCorrectPushState() {
        return sharedPreferences.contains(TRIED_CORRECT_PUSH_STATE);
    }

    public boolean hasUid() {
        return sharedPreferences.contains(UID);
    }

    /**
     * Shares THIRD_DATA_MIGRATED_371 with setThirdDataMigrated371 and set3rdDataMigrated371.
     */
    public boolean is3rdDataMigrated371() {
        return sharedPreferences.getBoolean(THIRD_DATA_MIGRATED_371, false);
    }

    public boolean is3rdHistoryMigrated() {
        return sharedPreferences.getBoolean(THIRD_HISTORY_MIGRATED, false);
    }

    /**
     * Same value as isAdFilterNoticeEnabled.
     */
    public boolean isAdFilterTipsShown() {
        return isAdFilterNoticeEnabled();
    }

    /**
     * True only when RESTRICT_PERSONALIZED_AD is stored and false. Example: nothing stored gives
     * false, stored true gives false, stored false gives true.
     */
    public boolean isAdPersonalizationConsented() {
        return sharedPreferences.contains(RESTRICT_PERSONALIZED_AD) && !isRestrictPersonalizedAd();
    }

    /**
     * Negates RESTRICT_AD_PERSONALIZATION, so an absent entry counts as enabled.
     */
    public boolean isAdPersonalizationEnabled() {
        return !isAdPersonalizationRestricted();
    }

    public boolean isAdPersonalizationRestrictEnabled() {
        return sharedPreferences.getBoolean(AD_PERSONALIZATION_RESTRICT_ENABLED, false);
    }

    public boolean isAdPersonalizationRestricted() {
        return sharedPreferences.getBoolean(RESTRICT_AD_PERSONALIZATION, false);
    }

    /**
     * Negates RESTRICT_PERSONALIZED_AD, so an absent entry gives true; isAdRestrictionSet tells
     * whether a value was stored at all.
     */
    public boolean isAdRestrictionEnabled() {
        return !isRestrictPersonalizedAd();
    }

    public boolean isAdRestrictionSet() {
        return sharedPreferences.contains(RESTRICT_PERSONALIZED_AD);
    }

    public boolean isAgreementSigned() {
        return isSignAgreement();
    }

    /**
     * Same delegate call as isNewsSwitchEnable.
     */
    public boolean isAppPushSwitchEnabled() {
        return isNewsSwitchEnable();
    }

    public boolean isAppQueryDefaultAllowed() {
        return isWebsiteGlobalPermissionApp();
    }

    public boolean isAppQueryEnabledByDefault() {
        return isWebsiteGlobalPermissionApp();
    }

    public boolean isAppSafeDownloadEnabled() {
        return sharedPreferences.getBoolean(APP_SAFE_DOWNLOAD_ENABLED, true);
    }

    public boolean isAutoTranslateClosed() {
        return sharedPreferences.getBoolean(AUTO_TRANSLATE_CLOSED, false);
    }

    public boolean isAutoTranslateEnabled() {
        return !isAutoTranslateClosed();
    }

    /**
     * Same result as isSwipeBackForwardEnabled, pad and cast checks included.
     */
    public boolean isBackForwardAnimationOpen(boolean isPadFacade) {
        return isSwipeBackForwardEnabled(isPadFacade);
    }

    public boolean isBlockPopupsEnabled(boolean defaultValue) {
        return sharedPreferences.getBoolean(BLOCK_POPUPS_ENABLED, defaultValue);
    }

    /**
     * Reads BOOKMARK_HAS_MIGRATED, the same entry as isBookmarkHasMigrated.
     */
    public boolean isBookmarkUpgraded() {
        return sharedPreferences.getBoolean(BOOKMARK_HAS_MIGRATED, false);
    }

    /**
     * isBrowserStyleInitialized returns the same value; markUpgradeChecked sets it.
     */
    public boolean isBrowserStyleChecked() {
        return favoritePrefs.isUpgradeChecked();
    }

    public boolean isBrowserStyleConfigSynced() {
        return hasBrowserStyleServerConfig();
    }

    public boolean isBrowserStyleInitialized() {
        return isBrowserStyleChecked();
    }

    public boolean isBrowserStyleRestored() {
        return sharedPreferences.getBoolean(BROWSER_STYLE_RESTORED, false);
    }

    public boolean isBrowserStyleUserSet() {
        return favoritePrefs.isBrowserStyleManuallyChanged();
    }

    public boolean isCctEnabled() {
        return sharedPreferences.getBoolean(CCT_ENABLED, true);
    }

    public boolean isChildAccountResigned() {
        return sharedPreferences.getBoolean(CHILD_ACCOUNT_RESIGNED, false);
    }

    public boolean isChildAccountSaved() {
        return sharedPreferences.getBoolean(CHILD_ACCOUNT, false);
    }

    public boolean isChildModeSwitchOn() {
        return sharedPreferences.getBoolean(CHILD_MODE_SWITCH_ON, false);
    }

    public boolean isChildSwitchEnabled() {
        return sharedPreferences.getBoolean(CHILD_SWITCH_ENABLED, true);
    }

    public boolean isCloudDesktopSettingOn() {
        return isCustomizeDesktopEnabled();
    }

    public boolean isCloudPersonalSiteSettingOn() {
        return isPersonalSitesEnabled();
    }

    /**
     * FEED_SERVER_PRE_CONNECT_ENABLE with default true; shouldPreConnectFeeds reads the same entry
     * with default false.
     */
    public boolean isConnectionPoolConfigEnabled() {
        return sharedPreferences.getBoolean(FEED_SERVER_PRE_CONNECT_ENABLE, true);
    }

    public boolean isConsentEnabled() {
        return sharedPreferences.getBoolean(CONSENT_ENABLED, false);
    }

    /**
     * The custom home page counts as set only when the mode is exactly 1.
     */
    public boolean isCustomHomePageSet() {
        return getCustomHomePageMode() == 1;
    }

    public boolean isCustomHomePageSupported() {
        return sharedPreferences.getBoolean(CUSTOM_HOME_PAGE_SUPPORTED, false);
    }

    public boolean isCustomizingShortcutEnabled() {
        return downloadPrefs.isCustomizeDesktopEnabled();
    }

    public boolean isDefaultPermitted() {
        return isWebsiteGlobalPermissionApp();
    }

    public boolean isDesktopRedDotAllowed() {
        return sharedPreferences.getBoolean(DESKTOP_RED_DOT_ALLOWED, true);
    }

    /**
     * Negation of isCustomizeDesktopEnabled.
     */
    public boolean isDesktopShortcutDisabled() {
        return !isCustomizeDesktopEnabled();
    }

    public boolean isDesktopSiteModeEnabled() {
        return sharedPreferences.getBoolean(DESKTOP_SITE_MODE_ENABLED, false);
    }

    public boolean isDisableRandomDownloadingOfWebpagesEnabled() {
        return sharedPreferences.getBoolean(DISABLE_RANDOM_DOWNLOADING_OF_WEBPAGES_ENABLED, true);
    }

    public boolean isDisableRandomWebPageJumpsEnabled() {
        return sharedPreferences.getBoolean(DISABLE_RANDOM_WEB_PAGE_JUMPS_ENABLED, true);
    }

    public boolean isDisableWebsiteTrackingEnabled() {
        return sharedPreferences.getBoolean(DISABLE_WEBSITE_TRACKING_ENABLED, true);
    }

    public boolean isDownloadDirMigrated() {
        return sharedPreferences.getBoolean(DOWNLOAD_DIR_MIGRATED, false);
    }

    public boolean isDownloadGuideEnabled() {
        return sharedPreferences.getBoolean(DOWNLOAD_GUIDE_ENABLED, true);
    }

    public boolean isEnableSetting() {
        return sharedPreferences.getBoolean(ENABLE_SETTING, true);
    }

    public boolean isFastLaunchEnabled() {
        return sharedPreferences.getBoolean(FAST_LAUNCH_ENABLED, true);
    }

    public boolean isFilterOutDistractingAdsEnabled() {
        return sharedPreferences.getBoolean(FILTER_OUT_DISTRACTING_ADS_ENABLED, true);
    }

    public boolean isFirstBootUp() {
        return sharedPreferences.getBoolean(FIRST_BOOT_UP, true);
    }

    public boolean isFirstTabSelect() {
        return sharedPreferences.getBoolean(FIRST_TAB_SELECT, true);
    }

    /**
     * isFollowSystemFontStyle, isFontFollowSystem, isFontStyleFollowSystem and isThemeFontEnabled
     * all make the same delegate call.
     */
    public boolean isFollowSystemFontStyle() {
        return settingsDelegate.isFontStyleFollowSystem();
    }

    public boolean isFontFollowSystem() {
        return settingsDelegate.isFontStyleFollowSystem();
    }

    public boolean isFontStyleFollowSystem() {
        return settingsDelegate.isFontStyleFollowSystem();
    }

    public boolean isForbiddenRecorded() {
        return sharedPreferences.getBoolean(FORBIDDEN, false);
    }

    /**
     * isForceEnableZoom, isForceEnableZoomEnabled and isForceZoomEnabled read the same
     * FORCE_ENABLE_ZOOM entry, written by setForceZoomEnable.
     */
    public boolean isForceEnableZoom() {
        return sharedPreferences.getBoolean(FORCE_ENABLE_ZOOM, false);
    }

    public boolean isForceEnableZoomEnabled() {
        return sharedPreferences.getBoolean(FORCE_ENABLE_ZOOM, false);
    }

    public boolean isForceZoomEnabled() {
        return sharedPreferences.getBoolean(FORCE_ENABLE_ZOOM, false);
    }

    /**
     * True for any non-empty GAID; nothing stored gives "" and so false.
     */
    public boolean isGaidEnabled() {
        return !TextUtils.isEmpty(getGaid());
    }

    /**
     * Tests presence of GAID_TRACK_LIMITED, so it turns true once setGaidTrackLimited runs with
     * either value; isGmsTrackLimitedSupported returns the same.
     */
    public boolean isGmsAvailable() {
        return sharedPreferences.contains(GAID_TRACK_LIMITED);
    }

    public boolean isGmsTrackLimitedSupported() {
        return isGmsAvailable();
    }

    /**
     * isGovNavSupported and isGovnaviHomepageEnabled both read the delegate's isKeyShowGovNav.
     */
    public boolean isGovNavSupported() {
        return settingsDelegate.isKeyShowGovNav();
    }

    public boolean isGovNavigationEnabled() {
        return settingsDelegate.isSettingGovNavigationShow();
    }

    public boolean isGovnaviHomepageEnabled() {
        return isKeyShowGovNavValue();
    }

    public boolean isGuideCloudMigrated() {
        return sharedPreferences.getBoolean(IS_GUIDE_CLOSE_CLOUD_MIGRATED, false);
    }

    public boolean isHistorySyncSwitchOn() {
        return sharedPreferences.getBoolean(HISTORY_SYNC_SWITCH_ON, true);
    }

    public boolean isHomePageBadgeShown() {
        return sharedPreferences.getBoolean(HOME_PAGE_BADGE_SHOWN, false);
    }

    public boolean isHomeScreenFull() {
        return sharedPreferences.getBoolean(HOME_SCREEN_FULL, false);
    }

    /**
     * Asks the account manager's singleton directly; no preference is read.
     */
    public boolean isHwAccountLogin() {
        return com.huawei.feedskit.account.logic.HwAccountManager.getInstance().hasHwAccountLogin();
    }

    /**
     * Same value as shouldShowInfoFlowConfigure with the caller's default.
     */
    public boolean isInfoFlowShown(boolean defaultValue) {
        return shouldShowInfoFlowConfigure(defaultValue);
    }

    public boolean isItpSwitchEnabled() {
        return sharedPreferences.getBoolean(ITP_SWITCH_ENABLED, true);
    }

    public boolean isItpSwitchUserSet() {
        return sharedPreferences.getBoolean(ITP_SWITCH_USER_SET, false);
    }

    public boolean isLanguageTipsManualClosed() {
        return sharedPreferences.getBoolean(LANGUAGE_TIPS_MANUAL_CLOSED, false);
    }

    public boolean isLauncherBadgeShown() {
        return sharedPreferences.getBoolean(LAUNCHER_BADGE_SHOWN, false);
    }

    public boolean isLocalAgreed() {
        return isSignAgreement();
    }

    public boolean isLocationPermissionRequested() {
        return settingsDelegate.isLocatePermissionSelected();
    }

    public boolean isLowPerformanceCheckEnabled() {
        return sharedPreferences.getBoolean(LOW_PERFORMANCE_CHECK_ENABLED, true);
    }

    public boolean isMyFastAppHidden() {
        return sharedPreferences.getBoolean(MY_FAST_APP_HIDDEN, false);
    }

    public boolean isNetErrorReportSampled() {
        return sharedPreferences.getBoolean(NET_ERROR_REPORT_SAMPLED, false);
    }

    public boolean isNewsNotificationEnabled() {
        return sharedPreferences.getBoolean(NEWS_NOTIFICATION_ENABLED, true);
    }

    /**
     * Same delegate call as hasNotificationPushEnable, a presence check rather than the push
     * value.
     */
    public boolean isNewsPushConfigured() {
        return hasNotificationPushEnable();
    }

    public boolean isNewsPushEnabled() {
        return sharedPreferences.getBoolean(NEWS_PUSH_ENABLED, true);
    }

    public boolean isNewsPushSynced() {
        return sharedPreferences.getBoolean(NEWS_PUSH_SYNCED, false);
    }

    public boolean isNewsSwitchForbidden() {
        return sharedPreferences.getBoolean(NEWS_SWITCH_FORBIDDEN_FLAG, false);
    }

    public boolean isNewsSwitchRecorded() {
        return sharedPreferences.getBoolean(NEWS_SWITCH_RECORDED, false);
    }

    public boolean isNewsSwitchToggleForbidden() {
        return sharedPreferences.getBoolean(NEWS_SWITCH_TOGGLE_FORBIDDEN, false);
    }

    public boolean isNewsUpdatesEnabled() {
        return isNewsNotificationEnabled();
    }

    public boolean isNewsfeedFavoriteEnabled() {
        return sharedPreferences.getBoolean(NEWSFEED_FAVORITE_ENABLED, true);
    }

    public boolean isNewsfeedSignAgreed() {
        return sharedPreferences.getBoolean(NEWSFEED_SIGN_AGREED, false);
    }

    public boolean isNewsfeedSigned() {
        return sharedPreferences.getBoolean(NEWSFEED_SIGNED, false);
    }

    public boolean isNoImageInitialized() {
        return sharedPreferences.getBoolean(NO_IMAGE_INITIALIZED, false);
    }

    public boolean isNoParentBookmarkMigrated() {
        return sharedPreferences.getBoolean(NO_PARENT_BOOKMARK_MIGRATED, false);
    }

    /**
     * isNotificationPushEnabled, isNotificationsEnabled and isPushSwitchOn are the same delegate
     * call.
     */
    public boolean isNotificationPushEnabled() {
        return settingsDelegate.isNotificationPushEnable();
    }

    public boolean isNotificationsEnabled() {
        return settingsDelegate.isNotificationPushEnable();
    }

    public boolean isOaIdTracking() {
        return isOaidTrackLimited();
    }

    /**
     * null and "" both give false, since getOaid defaults to null and TextUtils.isEmpty accepts
     * it.
     */
    public boolean isOaidEnabled() {
        return !TextUtils.isEmpty(getOaid());
    }

    public boolean isOaidTrackLimited() {
        return sharedPreferences.getBoolean(OAID_TRACK_LIMITED, false);
    }

    public boolean isOobeSigned() {
        return sharedPreferences.getBoolean(OOBE_SIGNED, false);
    }

    public boolean isOobeTimestampRecorded() {
        return sharedPreferences.getBoolean(OOBE_TIMESTAMP_RECORDED, false);
    }

    public boolean isOpenAppAllowed() {
        return sharedPreferences.getBoolean(OPEN_APP_ALLOWED, true);
    }

    public boolean isPadUaAutoSet() {
        return sharedPreferences.getBoolean(PAD_UA_AUTO_SET, false);
    }

    /**
     * isPersonalRecommDisabled, isPersonalRecommendDisabled, isPersonalizationDisabled and
     * isPersonalizedAdDisabled all return the synchronized isRestrictPersonalizedContent.
     */
    public boolean isPersonalRecommDisabled() {
        return isRestrictPersonalizedContent();
    }

    public boolean isPersonalRecommendDisabled() {
        return isRestrictPersonalizedContent();
    }

    public boolean isPersonalizationDisabled() {
        return isRestrictPersonalizedContent();
    }

    public boolean isPersonalizedAdDisabled() {
        return isRestrictPersonalizedContent();
    }

    public boolean isPersonalizedAdsConfigured() {
        return sharedPreferences.getBoolean(PERSONALIZED_ADS_CONFIGURED, false);
    }

    public boolean isPersonalizedAdsSwitchSynced() {
        return sharedPreferences.getBoolean(PERSONALIZED_ADS_SWITCH_SYNCED, false);
    }

    /**
     * isPersonalizedContentEnabled and isPersonalizedServiceEnabled negate the synchronized
     * restrict flag.
     */
    public boolean isPersonalizedContentEnabled() {
        return !isRestrictPersonalizedContent();
    }

    public boolean isPersonalizedServiceEnabled() {
        return !isRestrictPersonalizedContent();
    }

    public boolean isPersonalizedSiteEnabled() {
        return downloadPrefs.isPersonalSitesEnabled();
    }

    public boolean isPopWindowOpenEnabled(boolean defaultValue) {
        return sharedPreferences.getBoolean(POP_WINDOW_OPEN_ENABLED, defaultValue);
    }

    public boolean isPreferenceSwitchOn() {
        return isHistorySyncFlag();
    }

    /**
     * isPrivacyAgreed, isUserAgreed and isUserAgreementSigned all return isSignAgreed, which reads
     * the committed agreement flag.
     */
    public boolean isPrivacyAgreed() {
        return isSignAgreed();
    }

    public boolean isPrivacyReportEnabled() {
        return sharedPreferences.getBoolean(PRIVACY_REPORT_ENABLED, true);
    }

    /**
     * Reads PRIVACY_REPORT_ENABLED, default true, not PRIVACY_REPORT_SWITCH.
     */
    public boolean isPrivacyReportSwitchOn() {
        return isPrivacyReportEnabled();
    }

    /**
     * Reads the same FORBIDDEN entry as isForbiddenRecorded, written by setForbidden.
     */
    public boolean isPromotionConsentCheckNeeded() {
        return sharedPreferences.getBoolean(FORBIDDEN, false);
    }

    /**
     * Presence test on ENABLE_SETTING; isEnableSetting returns its value, default true.
     */
    public boolean isPromotionPushConfigured() {
        return sharedPreferences.contains(ENABLE_SETTING);
    }

    public boolean isPromotionPushSynced() {
        return sharedPreferences.getBoolean(PROMOTION_PUSH_SYNCED, false);
    }

    /**
     * Presence test on AGREED_STATE, the same as hasSignRecord.
     */
    public boolean isPromotionSigned() {
        return sharedPreferences.contains(AGREED_STATE);
    }

    public boolean isPromotionSwitchForbidden() {
        return settingsDelegate.isPromotionSwitchForbidden();
    }

    /**
     * Presence test on SYNCED_NEWS_SWITCH, so true once setSyncedNewsSwitch runs with either
     * value.
     */
    public boolean isPushFlagSetManually() {
        return sharedPreferences.contains(SYNCED_NEWS_SWITCH);
    }

    /**
     * Defaults to true until setPushMasterSwitchEnabled(false); clearPushMasterSwitch brings back
     * true.
     */
    public boolean isPushMasterSwitchEnabled() {
        return sharedPreferences.getBoolean(PUSH_MASTER_SWITCH, true);
    }

    /**
     * Presence check through the delegate's hasNewsSwitchEnable.
     */
    public boolean isPushStateSet() {
        return hasNewsSwitchEnable();
    }

    public boolean isPushSwitchOn() {
        return isNotificationPushEnabled();
    }

    public boolean isPushTokenReported() {
        return sharedPreferences.getBoolean(PUSH_TOKEN_REPORTED, false);
    }

    public boolean isRecordedNewsSwitchOn() {
        return sharedPreferences.getBoolean(RECORDED_NEWS_SWITCH_ON, false);
    }

    public boolean isRecordedPromotionSwitchOn() {
        return sharedPreferences.getBoolean(RECORDED_PROMOTION_SWITCH_ON, false);
    }

    public boolean isRestrictPersonalizedAd() {
        return sharedPreferences.getBoolean(RESTRICT_PERSONALIZED_AD, false);
    }

    /**
     * Returns the stored restrict flag itself, the same value as isRestrictPersonalizedAd.
     */
    public boolean isRestrictPersonalizedAdConsented() {
        return isRestrictPersonalizedAd();
    }

    /**
     * Presence test on PENDING_SIGN, so true even after setPendingSign(false); clearPendingSign
     * ends it.
     */
    public boolean isRetryPending() {
        return sharedPreferences.contains(PENDING_SIGN);
    }

    public boolean isScanKitReportEnabled() {
        return sharedPreferences.getBoolean(SCAN_KIT_REPORT_ENABLED, true);
    }

    public boolean isSecureSearchEnabled() {
        return sharedPreferences.getBoolean(SECURE_SEARCH_ENABLED, true);
    }

    public boolean isServiceAgreedFlag() {
        return sharedPreferences.getBoolean(SERVICE_AGREED_FLAG, false);
    }

    public boolean isSettingsEnabled() {
        return sharedPreferences.getBoolean(SETTINGS_ENABLED, true);
    }

    /**
     * Same delegate call as isShowBadge.
     */
    public boolean isShortcutBadgeShow() {
        return downloadPrefs.isShowBadge();
    }

    public boolean isShortcutEnabled() {
        return sharedPreferences.getBoolean(SHORTCUT_ENABLED, true);
    }

    /**
     * Reads the delegate value written by setEntryStatus and setShortcutEntryVisible.
     */
    public boolean isShortcutEntryShown() {
        return downloadPrefs.isEntryStatus();
    }

    /**
     * Same delegate call as isPageHasShown.
     */
    public boolean isShortcutHasShown() {
        return downloadPrefs.isPageHasShown();
    }

    public boolean isShowVideoRedDot() {
        return sharedPreferences.getBoolean(SHOW_VIDEO_RED_DOT, false);
    }

    public boolean isShowViewButtonEnabled() {
        return sharedPreferences.getBoolean(SHOW_VIEW_BUTTON_ENABLED, true);
    }

    public boolean isSignAgreed() {
        return isSignAgreement();
    }

    public boolean isSiteAppQueryOn() {
        return sharedPreferences.getBoolean(SITE_APP_QUERY_ON, true);
    }

    public boolean isSwitchUATipShown() {
        return settingsDelegate.isSwitchUaTipShown();
    }

    public boolean isTabGuidePopupShown() {
        return sharedPreferences.getBoolean(TAB_GUIDE_POPUP_SHOWN, false);
    }

    public boolean isTabHomeNeedReset(boolean defaultValue) {
        return sharedPreferences.getBoolean(TAB_HOME_NEED_RESET, defaultValue);
    }

    public boolean isTabSettingEnabled() {
        return sharedPreferences.getBoolean(TAB_SETTING_ENABLED, true);
    }

    public boolean isTcfSigned() {
        return sharedPreferences.getBoolean(TCF_SIGNED, false);
    }

    public boolean isThemeFontEnabled() {
        return isFontStyleFollowSystem();
    }

    /**
     * isThirdPartyCookiesBlockedBySetting and isThirdCookiesDisabled both negate
     * isThirdCookiesEnabled.
     */
    public boolean isThirdPartyCookiesBlockedBySetting() {
        return !isThirdCookiesEnabled();
    }

    public boolean isTopNavigationRemindNeeded() {
        return sharedPreferences.getBoolean(TOP_NAVIGATION_REMIND_ENABLED, true);
    }

    public boolean isUiConfigChangeEnabled() {
        return sharedPreferences.getBoolean(UI_CONFIG_CHANGE_ENABLED, true);
    }

    /**
     * Same value as isSignAgreed.
     */
    public boolean isUserAgreed() {
        return isSignAgreed();
    }

    public boolean isUserAgreementSigned() {
        return isSignAgreed();
    }

    public boolean isUserLoggedIn() {
        return sharedPreferences.getBoolean(USER_LOGGED_IN, false);
    }

    public boolean isUserRedDotEnabled() {
        return sharedPreferences.getBoolean(USER_RED_DOT_ENABLED, true);
    }

    /**
     * Reads VIDEO_MUTE, not VIDEO_MUTED.
     */
    public boolean isVideoMuteSwitchOn() {
        return isVideoMute();
    }

    public boolean isVideoMuted() {
        return sharedPreferences.getBoolean(VIDEO_MUTED, false);
    }

    public boolean isVideoTabBadgeShown() {
        return sharedPreferences.getBoolean(VIDEO_TAB_BADGE_SHOWN, false);
    }

    public void setVideoTabBadgeShown(boolean shown) {
        putBooleanAsync(VIDEO_TAB_BADGE_SHOWN, shown);
    }

    public boolean isVideoTabRedDotShown() {
        return sharedPreferences.getBoolean(VIDEO_TAB_RED_DOT_SHOWN, false);
    }

    /**
     * Same delegate call as isWebPageForceZoomEnableValue; isZoomFeatureEnabled returns this.
     */
    public boolean isWebPageForceZoomEnabled() {
        return settingsDelegate.isWebPageForceZoomEnable();
    }

    public boolean isWebVideoAssistantPushEnabled() {
        return sharedPreferences.getBoolean(WEB_VIDEO_ASSISTANT_PUSH_ENABLED, true);
    }

    /**
     * Same result as isSwipeBackForwardEnabled.
     */
    public boolean isWebViewCacheEnabledForPad(boolean isPadFacade) {
        return isSwipeBackForwardEnabled(isPadFacade);
    }

    public boolean isZoomDisabledByPolicy() {
        return sharedPreferences.getBoolean(ZOOM_DISABLED_BY_POLICY, false);
    }

    public boolean isZoomFeatureEnabled() {
        return isWebPageForceZoomEnabled();
    }

    /**
     * True until onServerStatusQueried stores false.
     */
    public boolean needQueryServerStatus() {
        return sharedPreferences.getBoolean(QUERY_SERVER_STATUS, true);
    }

    /**
     * Afterwards getCurrentUidEncryption returns null and hasCurrentUidEncryption returns false.
     */
    public void removeCurrentUidEncryption() {
        removeKey(CURRENT_UID_ENCRYPTION);
    }

    public void resetBookmarkSetting() {
        removeKey(BOOKMARK_SETTING);
    }

    public void resetBrowserStyleFlag() {
        removeKey(BROWSER_STYLE_FLAG);
    }

    /**
     * Same delegate call as clearAutoCloseTabsModeEntry.
     */
    public void resetCloseTabsMode() {
        settingsDelegate.clearAutoCloseTabsMode();
    }

    public void resetDownloadSetting() {
        removeKey(DOWNLOAD_SETTING);
    }

    public void resetFloatBall() {
        removeKey(FLOAT_BALL);
    }

    public void resetFontSettings() {
        removeKey(FONT_SETTINGS);
    }

    public void resetGeneralSetting() {
        removeKey(GENERAL_SETTING);
    }

    public void resetGlobalPermissions() {
        removeKey(GLOBAL_PERMISSIONS);
    }

    public void resetHistorySetting() {
        removeKey(HISTORY_SETTING);
    }

    public void resetHomePageTabs() {
        removeKey(HOME_PAGE_TABS);
    }

    public void resetLocationSetting() {
        removeKey(LOCATION_SETTING);
    }

    public void resetLockScreen() {
        removeKey(LOCK_SCREEN);
    }

    public void resetMiscSetting() {
        removeKey(MISC_SETTING);
    }

    public void resetMultiWindow() {
        removeKey(MULTI_WINDOW);
    }

    public void resetNotificationSetting() {
        removeKey(NOTIFICATION_SETTING);
    }

    public void resetPersonalSettings() {
        removeKey(PERSONAL_SETTINGS);
    }

    public void resetPromotionPreference() {
        removeKey(PROMOTION_PREFERENCE);
    }

    public void resetReadMode() {
        removeKey(READ_MODE);
    }

    public void resetRecommendSetting() {
        removeKey(RECOMMEND_SETTING);
    }

    public void resetSearchConfig() {
        removeKey(SEARCH_CONFIG);
    }

    public void resetSmartHome() {
        removeKey(SMART_HOME);
    }

    /**
     * Same delegate call as clearThirdCookiesEnabledValue.
     */
    public void resetThirdPartyCookiesAccepted() {
        settingsDelegate.clearThirdCookiesEnabled();
    }

    public void resetUserChildInfo() {
        removeKey(USER_CHILD_INFO);
    }

    public void resetUserSignInfo() {
        removeKey(USER_SIGN_INFO);
    }

    public void saveAdvId(String value) {
        putStringAsync(ADV_ID, value);
    }

    /**
     * saveChildAccount, setChildAccount and setIsChildAccount all write CHILD_ACCOUNT.
     */
    public void saveChildAccount(boolean enabled) {
        putBooleanAsync(CHILD_ACCOUNT, enabled);
    }

    public void saveCookieTrackingState(boolean enabled) {
        putBooleanAsync(COOKIE_TRACKING_STATE, enabled);
    }

    /**
     * Writes LABORATORY_SETTING_DEFAULT_PAGE through setLaboratorySettingDefaultPage.
     */
    public void saveDefaultPage(String value) {
        setLaboratorySettingDefaultPage(value);
    }

    public void saveForegroundLastTime(long value) {
        putLongAsync(FOREGROUND_LAST_TIME, value);
    }

    public void saveForegroundStartTime(long value) {
        putLongAsync(FOREGROUND_START_TIME, value);
    }

    public void saveFsChannelInfo(String value) {
        putStringAsync(FS_CHANNEL_INFO, value);
    }

    public void saveWebsiteTrackingState(boolean enabled) {
        putBooleanAsync(WEBSITE_TRACKING_STATE, enabled);
    }

    public void saveWhiteListJson(String value) {
        putStringAsync(WHITE_LIST_JSON, value);
    }

    /**
     * Same key as setThirdDataMigrated.
     */
    public void set3rdDataMigrated(boolean enabled) {
        putBooleanAsync(THIRD_DATA_MIGRATED, enabled);
    }

    /**
     * Same key as setThirdDataMigrated371.
     */
    public void set3rdDataMigrated371(boolean enabled) {
        putBooleanAsync(THIRD_DATA_MIGRATED_371, enabled);
    }

    public void set3rdHistoryMigrated(boolean enabled) {
        putBooleanAsync(THIRD_HISTORY_MIGRATED, enabled);
    }

    /**
     * Not synchronized, unlike addAdBlockNum, so it can overwrite a concurrent add.
     */
    public void setAdBlockNum(int value) {
        newsFeedPrefs.setAdBlockNum(value);
    }

    public void setAgreeStateCached(boolean enabled) {
        putBooleanAsync(AGREE_STATE_CACHED, enabled);
    }

    public void setAgreedState(boolean enabled) {
        putBooleanAsync(AGREED_STATE, enabled);
    }

    public void setAgreementAccepted(boolean enabled) {
        putBooleanAsync(AGREEMENT_ACCEPTED, enabled);
    }

    /**
     * Goes through setSignAgreement, so the value is committed synchronously.
     */
    public void setAgreementSigned(boolean enabled) {
        setSignAgreement(enabled);
    }

    public void setAgreementUserIdHash(String value) {
        putStringAsync(AGREEMENT_USER_ID_HASH, value);
    }

    public void setAppSafeDownloadEnabled(boolean enabled) {
        putBooleanAsync(APP_SAFE_DOWNLOAD_ENABLED, enabled);
    }

    public void setAutoTranslateClosed(boolean enabled) {
        putBooleanAsync(AUTO_TRANSLATE_CLOSED, enabled);
    }

    public void setBrowserStyleAutoSwitch(boolean enabled) {
        putBooleanAsync(BROWSER_STYLE_AUTO_SWITCH, enabled);
    }

    public void setBrowserStyleFlag(boolean enabled) {
        putBooleanAsync(BROWSER_STYLE_FLAG, enabled);
    }

    public void setBrowserStyleRestored(boolean enabled) {
        putBooleanAsync(BROWSER_STYLE_RESTORED, enabled);
    }

    /**
     * setBrowserStyleServerConfig, setServerBrowserStyle and setServerConfigStyle make the same
     * delegate call.
     */
    public void setBrowserStyleServerConfig(int a0) {
        favoritePrefs.setServerConfigStyle(a0);
    }

    public void setCacheDetectionInterval(long value) {
        putLongAsync(CACHE_DETECTION_INTERVAL, value);
    }

    public void setCctEnabled(boolean enabled) {
        putBooleanAsync(CCT_ENABLED, enabled);
    }

    public void setChangeFlag(boolean enabled) {
        putBooleanAsync(CHANGE_FLAG, enabled);
    }

    public void setChildAccount(boolean enabled) {
        putBooleanAsync(CHILD_ACCOUNT, enabled);
    }

    public void setChildAccountGrowUp(boolean enabled) {
        putBooleanAsync(CHILD_ACCOUNT_GROW_UP, enabled);
    }

    public void setChildAccountResigned(boolean enabled) {
        putBooleanAsync(CHILD_ACCOUNT_RESIGNED, enabled);
    }

    public void setChildModeChanged(boolean enabled) {
        putBooleanAsync(CHILD_MODE_CHANGED, enabled);
    }

    public void setChildModePushApplied(boolean enabled) {
        putBooleanAsync(CHILD_MODE_PUSH_APPLIED, enabled);
    }

    public void setChildSwitchEnabled(boolean enabled) {
        putBooleanAsync(CHILD_SWITCH_ENABLED, enabled);
    }

    /**
     * Same delegate call as setAutoCloseTabsMode; TAB_CLOSE_MODE, written by setTabCloseMode, is a
     * separate boolean entry.
     */
    public void setCloseTabsMode(int value) {
        settingsDelegate.setAutoCloseTabsMode(value);
    }

    public void setCloudSyncPending(boolean enabled) {
        putBooleanAsync(CLOUD_SYNC_PENDING, enabled);
    }

    public void setCustomEngineJson(String value) {
        putStringAsync(CUSTOM_ENGINE_JSON, value);
    }

    public void setDefaultStartPage(String value) {
        putStringAsync(DEFAULT_START_PAGE, value);
    }

    public void setDirectSearchMigrated(boolean enabled) {
        putBooleanAsync(DIRECT_SEARCH_MIGRATED, enabled);
    }

    /**
     * Stores the value under ITP_SWITCH_ENABLED and marks ITP_SWITCH_USER_SET true, in two applied
     * edits; isItpSwitchEnabled and isItpSwitchUserSet read them.
     */
    public void setDisableCookieTracking(boolean enabled) {
        putBooleanAsync(ITP_SWITCH_ENABLED, enabled);
        putBooleanAsync(ITP_SWITCH_USER_SET, true);
    }

    public void setDisableRandomDownloadingOfWebpages(boolean enabled) {
        putBooleanAsync(DISABLE_RANDOM_DOWNLOADING_OF_WEBPAGES_ENABLED, enabled);
    }

    public void setDisableRandomWebPageJumps(boolean enabled) {
        putBooleanAsync(DISABLE_RANDOM_WEB_PAGE_JUMPS_ENABLED, enabled);
    }

    public void setDisableWebsiteTracking(boolean enabled) {
        putBooleanAsync(DISABLE_WEBSITE_TRACKING_ENABLED, enabled);
    }

    public void setDisplayBaiduSearchIcon(boolean enabled) {
        putBooleanAsync(DISPLAY_BAIDU_SEARCH_ICON, enabled);
    }

    public void setDisplayHomePageCustom(boolean enabled) {
        putBooleanAsync(DISPLAY_HOME_PAGE_CUSTOM, enabled);
    }

    public void setDownloadCardDeleteTime(long value) {
        putLongAsync(DOWNLOAD_CARD_DELETE_TIME, value);
    }

    public void setDownloadGuideEnabled(boolean enabled) {
        putBooleanAsync(DOWNLOAD_GUIDE_ENABLED, enabled);
    }

    public void setDownloadPlayMode(int value) {
        putIntAsync(DOWNLOAD_PLAY_MODE, value);
    }

    public void setEasyListLocalVersion(int value) {
        putIntAsync(EASY_LIST_LOCAL_VERSION, value);
    }

    public void setEnableSetting(boolean enabled) {
        putBooleanAsync(ENABLE_SETTING, enabled);
    }

    public void setEnableState(boolean enabled) {
        putBooleanAsync(ENABLE_STATE, enabled);
    }

    public void setFastAppMigrated(boolean enabled) {
        putBooleanAsync(FAST_APP_MIGRATED, enabled);
    }

    public void setFeedServerPreConnectEnable(boolean enabled) {
        putBooleanAsync(FEED_SERVER_PRE_CONNECT_ENABLE, enabled);
    }

    public void setFeedsLanguage(String value) {
        putStringAsync(FEEDS_LANGUAGE, value);
    }

    public void setFifthSwipeJumpCount(int value) {
        putIntAsync(FIFTH_SWIPE_JUMP_COUNT, value);
    }

    public void setFilterOutDistractingAds(boolean enabled) {
        putBooleanAsync(FILTER_OUT_DISTRACTING_ADS_ENABLED, enabled);
    }

    public void setFirstSwipeJumpCount(int value) {
        putIntAsync(FIRST_SWIPE_JUMP_COUNT, value);
    }

    public void setFollowCount(int value) {
        putIntAsync(FOLLOW_COUNT, value);
    }

    public void setForbidden(boolean enabled) {
        putBooleanAsync(FORBIDDEN, enabled);
    }

    public void setForceZoomAllowed(boolean enabled) {
        putBooleanAsync(FORCE_ZOOM_ALLOWED, enabled);
    }

    /**
     * Writes FORCE_ENABLE_ZOOM, read by isForceEnableZoom and its two aliases; FORCE_ZOOM_ALLOWED
     * is a different entry.
     */
    public void setForceZoomEnable(boolean enabled) {
        putBooleanAsync(FORCE_ENABLE_ZOOM, enabled);
    }

    public void setFourthSwipeJumpCount(int value) {
        putIntAsync(FOURTH_SWIPE_JUMP_COUNT, value);
    }

    public void setGaidTrackLimited(boolean enabled) {
        putBooleanAsync(GAID_TRACK_LIMITED, enabled);
    }

    public void setGestureMetricsReportTime(long value) {
        putLongAsync(GESTURE_METRICS_REPORT_TIME, value);
    }

    /**
     * Same delegate call as setShowGovNav.
     */
    public void setGovNavSupported(boolean a0) {
        settingsDelegate.setKeyShowGovNav(a0);
    }

    public void setGrowUp(boolean enabled) {
        putBooleanAsync(GROW_UP, enabled);
    }

    public void setGrowUpSignIndication(long value) {
        putLongAsync(GROW_UP_SIGN_INDICATION, value);
    }

    /**
     * Same key as setGuideCloudCloseMigrated.
     */
    public void setGuideCloseCloudMigrated(boolean enabled) {
        putBooleanAsync(IS_GUIDE_CLOSE_CLOUD_MIGRATED, enabled);
    }

    public void setHasEnteredChildMode(boolean enabled) {
        putBooleanAsync(HAS_ENTERED_CHILD_MODE, enabled);
    }

    /**
     * Read back through getCustomHomePageMode and its aliases; a mode of 1 makes
     * isCustomHomePageSet true.
     */
    public void setHomePageMode(int a0) {
        settingsDelegate.setCustomHomePageMode(a0);
    }

    public void setHomePageStartupState(int value) {
        putIntAsync(HOME_PAGE_STARTUP_STATE, value);
    }

    public void setHomePageType(int value) {
        putIntAsync(HOME_PAGE_TYPE, value);
    }

    public void setHomeScreenFull(boolean enabled) {
        putBooleanAsync(HOME_SCREEN_FULL, enabled);
    }

    public void setIsChildAccount(boolean enabled) {
        putBooleanAsync(CHILD_ACCOUNT, enabled);
    }

    public void setKernelInfoMigrated(boolean enabled) {
        putBooleanAsync(KERNEL_INFO_MIGRATED, enabled);
    }

    public void setLanguageAndRegionAutoSelected(boolean enabled) {
        putBooleanAsync(LANGUAGE_AND_REGION_AUTO_SELECTED, enabled);
    }

    public void setLanguageTipsManualClosed(boolean enabled) {
        putBooleanAsync(LANGUAGE_TIPS_MANUAL_CLOSED, enabled);
    }

    public void setLastChildModeState(boolean enabled) {
        putBooleanAsync(LAST_CHILD_MODE_STATE, enabled);
    }

    public void setLastExitTime(long value) {
        putLongAsync(LAST_EXIT_TIME, value);
    }

    public void setLastPastedTextSha256(String value) {
        putStringAsync(LAST_PASTED_TEXT_SHA256, value);
    }

    public void setLastPreloadTime(long value) {
        putLongAsync(LAST_PRELOAD_TIME, value);
    }

    public void setLastReportPreloadTime(long value) {
        putLongAsync(LAST_REPORT_PRELOAD_TIME, value);
    }

    public void setLastShownTime(long value) {
        putLongAsync(LAST_SHOWN_TIME, value);
    }

    public void setLastSignTime(long value) {
        putLongAsync(LAST_SIGN_TIME, value);
    }

    public void setLastStopTime(long value) {
        putLongAsync(LAST_STOP_TIME, value);
    }

    public void setLauncherBadgeNum(int value) {
        putIntAsync(LAUNCHER_BADGE_NUM, value);
    }

    public void setLauncherBadgeShown(boolean enabled) {
        putBooleanAsync(LAUNCHER_BADGE_SHOWN, enabled);
    }

    public void setLoginNavigationShown(boolean enabled) {
        putBooleanAsync(LOGIN_NAVIGATION_SHOWN, enabled);
    }

    public void setManuallyBlockAdEnabled(boolean enabled) {
        putBooleanAsync(MANUALLY_BLOCK_AD_ENABLED, enabled);
    }

    public void setMasterSwitchStatus(boolean enabled) {
        putBooleanAsync(MASTER_SWITCH_STATUS, enabled);
    }

    public void setMaxNumOfCachedMonitorEvent(int value) {
        putIntAsync(MAX_NUM_OF_CACHED_MONITOR_EVENT, value);
    }

    public void setNeedRestart(boolean enabled) {
        putBooleanAsync(NEED_RESTART, enabled);
    }

    public void setNeedShowNewsfeed(boolean enabled) {
        putBooleanAsync(NEED_SHOW_NEWSFEED, enabled);
    }

    public void setNetErrorReportSampled(boolean enabled) {
        putBooleanAsync(NET_ERROR_REPORT_SAMPLED, enabled);
    }

    public void setNeverTranslateLangs(Set<String> value) {
        putStringSetAsync(NEVER_TRANSLATE_LANGS, value);
    }

    public void setNeverTranslateSites(Set<String> value) {
        putStringSetAsync(NEVER_TRANSLATE_SITES, value);
    }

    public void setNewsFeedEnabled(boolean enabled) {
        putBooleanAsync(NEWS_FEED_ENABLED, enabled);
    }

    public void setNewsFeedFavorMigrated(boolean enabled) {
        putBooleanAsync(NEWS_FEED_FAVOR_MIGRATED, enabled);
    }

    public void setNewsFeedInfoFlowDataMigrated(boolean enabled) {
        putBooleanAsync(NEWS_FEED_INFO_FLOW_DATA_MIGRATED, enabled);
    }

    public void setNewsFeedMigrated(boolean enabled) {
        putBooleanAsync(NEWS_FEED_MIGRATED, enabled);
    }

    public void setNewsFeedNavigationShown(boolean enabled) {
        putBooleanAsync(NEWS_FEED_NAVIGATION_SHOWN, enabled);
    }

    public void setNewsFeedPage(String value) {
        putStringAsync(NEWS_FEED_PAGE, value);
    }

    public void setNewsFeedSdkStatus(int value) {
        putIntAsync(NEWS_FEED_SDK_STATUS, value);
    }

    public void setNewsFeedSettingMigrated(boolean enabled) {
        putBooleanAsync(NEWS_FEED_SETTING_MIGRATED, enabled);
    }

    public void setNewsNotificationEnabled(boolean enabled) {
        putBooleanAsync(NEWS_NOTIFICATION_ENABLED, enabled);
    }

    /**
     * setNewsPushEnabled and setNewsPushSwitch both write NEWS_PUSH_ENABLED.
     */
    public void setNewsPushEnabled(boolean enabled) {
        putBooleanAsync(NEWS_PUSH_ENABLED, enabled);
    }

    public void setNewsPushSwitch(boolean enabled) {
        putBooleanAsync(NEWS_PUSH_ENABLED, enabled);
    }

    public void setNewsServicePrivacyRejected(boolean enabled) {
        putBooleanAsync(NEWS_SERVICE_PRIVACY_REJECTED, enabled);
    }

    public void setNewsSwitchForbidden(boolean enabled) {
        putBooleanAsync(NEWS_SWITCH_FORBIDDEN_FLAG, enabled);
    }

    /**
     * shouldReportNewsFeed tests only presence, so it turns true here whether the value is true or
     * false.
     */
    public void setNewsfeedSignRetryReport(boolean enabled) {
        putBooleanAsync(NEWSFEED_SIGN_RETRY_REPORT, enabled);
    }

    public void setNoImageInitialized(boolean enabled) {
        putBooleanAsync(NO_IMAGE_INITIALIZED, enabled);
    }

    public void setNoParentBookmarkMigrated(boolean enabled) {
        putBooleanAsync(NO_PARENT_BOOKMARK_MIGRATED, enabled);
    }

    public void setNotificationPushAllowed(boolean enabled) {
        putBooleanAsync(NOTIFICATION_PUSH_ALLOWED, enabled);
    }

    public void setOaidTrackLimited(boolean enabled) {
        putBooleanAsync(OAID_TRACK_LIMITED, enabled);
    }

    public void setOperatorHomePageEnabled(boolean enabled) {
        putBooleanAsync(OPERATOR_HOME_PAGE_ENABLED, enabled);
    }

    public void setOperatorHomePageUrl(String value) {
        putStringAsync(OPERATOR_HOME_PAGE_URL, value);
    }

    public void setOverTimeOfMonitorEvent(long value) {
        putLongAsync(OVER_TIME_OF_MONITOR_EVENT, value);
    }

    public void setPadUaAutoSet(boolean enabled) {
        putBooleanAsync(PAD_UA_AUTO_SET, enabled);
    }

    public void setPendingNewsPushSwitch(boolean enabled) {
        putBooleanAsync(PENDING_NEWS_PUSH_SWITCH, enabled);
    }

    public void setPendingNewsSwitch(boolean enabled) {
        putBooleanAsync(PENDING_NEWS_SWITCH, enabled);
    }

    public void setPendingPromotionSwitch(boolean enabled) {
        putBooleanAsync(PENDING_PROMOTION_SWITCH, enabled);
    }

    public void setPendingSign(boolean enabled) {
        putBooleanAsync(PENDING_SIGN, enabled);
    }

    public void setPersonalizedAdsEnabled(boolean enabled) {
        putBooleanAsync(PERSONALIZED_ADS_ENABLED, enabled);
    }

    public void setPopWindowOpenEnabled(boolean enabled) {
        putBooleanAsync(POP_WINDOW_OPEN_ENABLED, enabled);
    }

    /**
     * Same key as setPushConsentPopupCounts.
     */
    public void setPopupCounts(int value) {
        putIntAsync(PUSH_CONSENT_POPUP_COUNTS, value);
    }

    public void setPreventPopWindowEnabled(boolean enabled) {
        putBooleanAsync(PREVENT_POP_WINDOW_ENABLED, enabled);
    }

    public void setPrivacyReportEnabled(boolean enabled) {
        putBooleanAsync(PRIVACY_REPORT_ENABLED, enabled);
    }

    public void setPrivacyReportMigrated(boolean enabled) {
        putBooleanAsync(PRIVACY_REPORT_MIGRATED, enabled);
    }

    public void setPromotionDialogShowTime(long value) {
        putLongAsync(PROMOTION_DIALOG_SHOW_TIME, value);
    }

    public void setProtocolVersionChanged(boolean enabled) {
        putBooleanAsync(PROTOCOL_VERSION_CHANGED, enabled);
    }

    /**
     * Writes PUSH_FLAG; clearPushFlag removes it.
     */
    public void setPushEnabled(boolean enabled) {
        putBooleanAsync(PUSH_FLAG, enabled);
    }

    public void setPushInitVersion(String value) {
        putStringAsync(PUSH_INIT_VERSION, value);
    }

    public void setPushMasterSwitchEnabled(boolean enabled) {
        putBooleanAsync(PUSH_MASTER_SWITCH, enabled);
    }

    public void setPushTokenReported(boolean enabled) {
        putBooleanAsync(PUSH_TOKEN_REPORTED, enabled);
    }

    public void setRedDotApkVersion(int value) {
        putIntAsync(RED_DOT_APK_VERSION, value);
    }

    public void setRedDotShowTime(long value) {
        putLongAsync(RED_DOT_SHOW_TIME, value);
    }

    public void setRedDotVisible(boolean enabled) {
        putBooleanAsync(RED_DOT_VISIBLE, enabled);
    }

    public void setRestartGuideIfNotUsedInTime(int value) {
        putIntAsync(RESTART_GUIDE_IF_NOT_USED_IN_TIME, value);
    }

    public void setRestrictAdPersonalization(boolean enabled) {
        putBooleanAsync(RESTRICT_AD_PERSONALIZATION, enabled);
    }

    public void setRestrictPersonalizedAd(boolean enabled) {
        putBooleanAsync(RESTRICT_PERSONALIZED_AD, enabled);
    }

    public void setSavedDownloadMapJson(String value) {
        putStringAsync(SAVED_DOWNLOAD_MAP_JSON, value);
    }

    public void setSearchDataCollectPercent(int value) {
        putIntAsync(SEARCH_DATA_COLLECT_PERCENT, value);
    }

    public void setSearchSuggestion(boolean enabled) {
        putBooleanAsync(SEARCH_SUGGESTION, enabled);
    }

    public void setSecondSwipeJumpCount(int value) {
        putIntAsync(SECOND_SWIPE_JUMP_COUNT, value);
    }

    public void setSecureSearchEnabled(boolean enabled) {
        putBooleanAsync(SECURE_SEARCH_ENABLED, enabled);
    }

    /**
     * Same delegate call as setServerConfigStyle.
     */
    public void setServerBrowserStyle(int a0) {
        favoritePrefs.setServerConfigStyle(a0);
    }

    public void setServerTime(long value) {
        putLongAsync(SERVER_TIME, value);
    }

    /**
     * Same delegate call as setAppServiceModeValue.
     */
    public void setServiceMode(int a0) {
        settingsDelegate.setAppServiceMode(a0);
    }

    public void setServiceModeChangeTime(long value) {
        putLongAsync(SERVICE_MODE_CHANGE_TIME, value);
    }

    public void setServiceModeInitialized(boolean enabled) {
        putBooleanAsync(SERVICE_MODE_INITIALIZED, enabled);
    }

    public void setSettingRedDotApkVersion(int value) {
        putIntAsync(SETTING_RED_DOT_APK_VERSION, value);
    }

    public void setSettingSwitchState(int value) {
        putIntAsync(SETTING_SWITCH_STATE, value);
    }

    public void setShareHbsLogoUrl(String value) {
        putStringAsync(SHARE_HBS_LOGO_URL, value);
    }

    /**
     * Same delegate call as setShowBadge.
     */
    public void setShortcutBadgeStatus(boolean a0) {
        downloadPrefs.setShowBadge(a0);
    }

    /**
     * Same delegate call as setEntryStatus.
     */
    public void setShortcutEntryVisible(boolean a0) {
        downloadPrefs.setEntryStatus(a0);
    }

    /**
     * Same delegate call as setPageHasShown.
     */
    public void setShortcutHasShown(boolean a0) {
        downloadPrefs.setPageHasShown(a0);
    }

    /**
     * Same delegate call as setPageReadTime.
     */
    public void setShortcutReadTime(long a0) {
        downloadPrefs.setPageReadTime(a0);
    }

    /**
     * Same delegate call as setSearchSwitch.
     */
    public void setShortcutSearchSwitch(String a0) {
        downloadPrefs.setSearchSwitch(a0);
    }

    /**
     * Same delegate call as setPageShowState.
     */
    public void setShortcutState(int a0) {
        downloadPrefs.setPageShowState(a0);
    }

    public void setShouldUpdateSignedVersion(boolean enabled) {
        putBooleanAsync(SHOULD_UPDATE_SIGNED_VERSION, enabled);
    }

    public void setShowAppCenter(boolean enabled) {
        putBooleanAsync(SHOW_APP_CENTER, enabled);
    }

    public void setShowVideoRedDot(boolean enabled) {
        putBooleanAsync(SHOW_VIDEO_RED_DOT, enabled);
    }

    public void setSignRecordTime(long value) {
        putLongAsync(SIGN_RECORD_TIME, value);
    }

    public void setSignReportPending(boolean enabled) {
        putBooleanAsync(SIGN_REPORT_PENDING, enabled);
    }

    public void setSixthSwipeJumpCount(int value) {
        putIntAsync(SIXTH_SWIPE_JUMP_COUNT, value);
    }

    /**
     * Same delegate call as setSwipeBackwardDefaultImageCount.
     */
    public void setSwipeBackwardUseDefaultImageCount(int a0) {
        historyMigrationPrefs.setSwipeBackwardDefaultImageCount(a0);
    }

    /**
     * Same delegate call as setSwipeForwardDefaultImageCount.
     */
    public void setSwipeForwardUseDefaultImageCount(int a0) {
        historyMigrationPrefs.setSwipeForwardDefaultImageCount(a0);
    }

    public void setSyncFinished(boolean enabled) {
        putBooleanAsync(SYNC_FINISHED, enabled);
    }

    public void setSyncedNewsSwitch(boolean enabled) {
        putBooleanAsync(SYNCED_NEWS_SWITCH, enabled);
    }

    public void setTabCloseMode(boolean enabled) {
        putBooleanAsync(TAB_CLOSE_MODE, enabled);
    }

    public void setTabGuidePopupShown(boolean enabled) {
        putBooleanAsync(TAB_GUIDE_POPUP_SHOWN, enabled);
    }

    public void setTabHomePageEnabled(boolean enabled) {
        putBooleanAsync(TAB_HOME_PAGE_ENABLED, enabled);
    }

    public void setThirdSwipeJumpCount(int value) {
        putIntAsync(THIRD_SWIPE_JUMP_COUNT, value);
    }

    public void setTmsGrowUpTime(long value) {
        putLongAsync(TMS_GROW_UP_TIME, value);
    }

    public void setToolbarStyle(int value) {
        putIntAsync(TOOLBAR_STYLE, value);
    }

    public void setTopNavigationRemindEnabled(boolean enabled) {
        putBooleanAsync(TOP_NAVIGATION_REMIND_ENABLED, enabled);
    }

    public void setTrialModeEnabled(boolean enabled) {
        putBooleanAsync(TRIAL_MODE_ENABLED, enabled);
    }

    /**
     * hasTriedCorrectPushState tests only presence, so either value makes it true.
     */
    public void setTriedCorrectPushState(boolean enabled) {
        putBooleanAsync(TRIED_CORRECT_PUSH_STATE, enabled);
    }

    public void setUnreadMessageCount(int value) {
        putIntAsync(UNREAD_MESSAGE_COUNT, value);
    }

    public void setUnreadMessageInterval(int value) {
        putIntAsync(UNREAD_MESSAGE_INTERVAL, value);
    }

    public void setUpdateApkSwitch(int value) {
        putIntAsync(UPDATE_APK_SWITCH, value);
    }

    public void setUpgradeHistory(String value) {
        putStringAsync(UPGRADE_HISTORY, value);
    }

    public void setUseGuideMaxTimes(int value) {
        putIntAsync(USE_GUIDE_MAX_TIMES, value);
    }

    public void setUserAgreementAccepted(boolean enabled) {
        putBooleanAsync(USER_AGREEMENT_ACCEPTED, enabled);
    }

    public void setUserChooseEngineJson(String value) {
        putStringAsync(USER_CHOOSE_ENGINE_JSON, value);
    }

    public void setVideoAutoPlay(boolean enabled) {
        putBooleanAsync(VIDEO_AUTO_PLAY, enabled);
    }

    public void setVideoMuteChangedByUser(boolean enabled) {
        putBooleanAsync(VIDEO_MUTE_CHANGED_BY_USER, enabled);
    }

    public void setVideoMuted(boolean enabled) {
        putBooleanAsync(VIDEO_MUTED, enabled);
    }

    public void setWebPageOpenGuideEnabled(boolean enabled) {
        putBooleanAsync(WEB_PAGE_OPEN_GUIDE_ENABLED, enabled);
    }

    public void setWebVideoAssistantPushEnabled(boolean enabled) {
        putBooleanAsync(WEB_VIDEO_ASSISTANT_PUSH_ENABLED, enabled);
    }

    /**
     * False until INIT_AW_CONTENTS_NUMBER is written.
     */
    public boolean shouldInitAwContentsNumber() {
        return sharedPreferences.getBoolean(INIT_AW_CONTENTS_NUMBER, false);
    }

    /**
     * Presence test, so true once setNewsfeedSignRetryReport has run with either value.
     */
    public boolean shouldReportNewsFeed() {
        return sharedPreferences.contains(NEWSFEED_SIGN_RETRY_REPORT);
    }

    public boolean shouldShowShortcutUserAddBadge() {
        return downloadPrefs.isShowUserAddBadge();
    }

    public boolean shouldUpdateSignedVersion() {
        return sharedPreferences.getBoolean(SHOULD_UPDATE_SIGNED_VERSION, false);
    }

    public boolean wasAccountLoggedIn() {
        return sharedPreferences.getBoolean(ACCOUNT_LOGGED_IN, false);
    }

    /**
     * Every setter here hands its write to apply at once, so no change is left pending.
     */
    public void apply() {
    }

    /**
     * Calls the empty apply, so it returns at once.
     */
    public void applyPreferences() {
        apply();
    }

    /**
     * beginSign and endSign set PROMOTION_SIGNING to true and false around a signing step; each is
     * a separate applied write.
     */
    public void beginSign() {
        putBooleanAsync(PROMOTION_SIGNING, true);
    }

    public void endSign() {
        putBooleanAsync(PROMOTION_SIGNING, false);
    }

    public void initHomeTabFlag() {
        putBooleanAsync(HOME_TAB_INITIALIZED, true);
    }

    public void markCacheCleared() {
        putBooleanAsync(CACHE_CLEARED, true);
    }

    /**
     * The news push state changed locally, so it has to be synced again.
     */
    public void notifyNewsPushChanged() {
        putBooleanAsync(NEWS_PUSH_SYNCED, false);
    }

    /**
     * Marks the promotion push state as needing another sync; onPromotionSwitchSyncEnd sets it
     * back to true.
     */
    public void notifyPromotionPushChanged() {
        putBooleanAsync(PROMOTION_PUSH_SYNCED, false);
    }

    public void onMdmInitialized() {
        putBooleanAsync(MDM_INITIALIZED, true);
    }

    /**
     * Pairs with notifyNewsPushChanged; isNewsPushSynced reads the result.
     */
    public void onNewsSwitchSynced() {
        putBooleanAsync(NEWS_PUSH_SYNCED, true);
    }

    /**
     * Clears the calling-SDK mark set by onPromotionSwitchSyncStart, then records the promotion
     * push as synced.
     */
    public void onPromotionSwitchSyncEnd() {
        settingsDelegate.removePromotionSwitchCallingSdk();
        putBooleanAsync(PROMOTION_PUSH_SYNCED, true);
    }

    /**
     * Marks that the promotion switch sync is in progress; onPromotionSwitchSyncEnd clears the
     * mark.
     */
    public void onPromotionSwitchSyncStart() {
        settingsDelegate.markPromotionSwitchCallingSdk();
    }

    /**
     * Afterwards needQueryServerStatus returns false.
     */
    public void onServerStatusQueried() {
        putBooleanAsync(QUERY_SERVER_STATUS, false);
    }

    public int getCloudSyncSnackBarPopupTimes() {
        return sharedPreferences.getInt(CLOUD_SYNC_SNACK_BAR_POPUP_TIMES, 0);
    }

    public long getCloudSyncSnackBarRecordTime() {
        return sharedPreferences.getLong(CLOUD_SYNC_SNACK_BAR_RECORD_TIME, 0L);
    }

    public int getOdexCompileCount() {
        return sharedPreferences.getInt(ODEX_COMPILE_COUNT, 0);
    }

    public boolean isAdBlockEnableSave() {
        return sharedPreferences.getBoolean(AD_BLOCK_ENABLE_SAVE, false);
    }

    public boolean isAdBlockRegionChecked() {
        return sharedPreferences.getBoolean(AD_BLOCK_REGION_CHECKED, false);
    }

    public boolean isAuditLogSave() {
        return sharedPreferences.getBoolean(AUDIT_LOG_SAVE, false);
    }

    public boolean isBookmarkUpgradeSave() {
        return sharedPreferences.getBoolean(BOOKMARK_UPGRADE_SAVE, false);
    }

    public boolean isBookmarkVerified() {
        return sharedPreferences.getBoolean(BOOKMARK_VERIFIED, false);
    }

    public boolean isBookmarkVerifySave() {
        return sharedPreferences.getBoolean(BOOKMARK_VERIFY_SAVE, false);
    }

    public boolean isBrowserParentControlEnabled() {
        return sharedPreferences.getBoolean(BROWSER_PARENT_CONTROL_ENABLED, false);
    }

    public void setParentControlEnabled(boolean enabled) {
        putBooleanAsync(BROWSER_PARENT_CONTROL_ENABLED, enabled);
    }

    /**
     * Presence test on PROMOTION_DIALOG_SHOW_TIME, so true once setPromotionDialogShowTime has
     * stored any time.
     */
    public boolean isConsentDialogShown() {
        return sharedPreferences.contains(PROMOTION_DIALOG_SHOW_TIME);
    }

    public boolean isCorePermissionMigrationSave() {
        return sharedPreferences.getBoolean(CORE_PERMISSION_MIGRATION_SAVE, false);
    }

    public boolean isCorePermissionSettingMigrated() {
        return sharedPreferences.getBoolean(CORE_PERMISSION_SETTING_MIGRATED, false);
    }

    public boolean isDirectSearchDBSave() {
        return sharedPreferences.getBoolean(DIRECT_SEARCH_DB_SAVE, false);
    }

    public boolean isDirectSearchMigrated() {
        return sharedPreferences.getBoolean(DIRECT_SEARCH_MIGRATED, false);
    }

    public boolean isDownloadDbMigrated() {
        return sharedPreferences.getBoolean(DOWNLOAD_DB_MIGRATED, false);
    }

    public boolean isDownloadMigrationSave() {
        return sharedPreferences.getBoolean(DOWNLOAD_MIGRATION_SAVE, false);
    }

    /**
     * isFastAppPackageUpdated and isOnceFastAppApkUpdated both read FAST_APP_MIGRATED, written by
     * setFastAppMigrated.
     */
    public boolean isFastAppPackageUpdated() {
        return sharedPreferences.getBoolean(FAST_APP_MIGRATED, false);
    }

    public boolean isFaviconUpgradeSave() {
        return sharedPreferences.getBoolean(FAVICON_UPGRADE_SAVE, false);
    }

    public boolean isFaviconUpgraded() {
        return sharedPreferences.getBoolean(FAVICON_UPGRADED, false);
    }

    /**
     * Reads PRIVACY_REPORT_MIGRATED, written by setPrivacyReportMigrated.
     */
    public boolean isFirstPrivacyReportEventSent() {
        return sharedPreferences.getBoolean(PRIVACY_REPORT_MIGRATED, false);
    }

    public boolean isHistoryMigrateSave() {
        return sharedPreferences.getBoolean(HISTORY_MIGRATE_SAVE, false);
    }

    public boolean isHistoryUpgradeSave() {
        return sharedPreferences.getBoolean(HISTORY_UPGRADE_SAVE, false);
    }

    public boolean isHistoryUpgraded() {
        return sharedPreferences.getBoolean(HISTORY_UPGRADED, false);
    }

    public boolean isHotWordCacheInvalidated() {
        return sharedPreferences.getBoolean(HOT_WORD_CACHE_INVALIDATED, false);
    }

    public boolean isIncognitoResetNeeded() {
        return sharedPreferences.getBoolean(INCOGNITO_RESET_NEEDED, false);
    }

    public boolean isKernelInfoMigrated() {
        return sharedPreferences.getBoolean(KERNEL_INFO_MIGRATED, false);
    }

    public boolean isLanguageReset() {
        return sharedPreferences.getBoolean(LANGUAGE_RESET, false);
    }

    public boolean isLegacyMigrated() {
        return sharedPreferences.getBoolean(LEGACY_MIGRATED, false);
    }

    public boolean isNeedCleanDataInTrialMode() {
        return sharedPreferences.getBoolean(NEED_CLEAN_DATA_IN_TRIAL_MODE, false);
    }

    public boolean isServiceModeInitialized() {
        return sharedPreferences.getBoolean(SERVICE_MODE_INITIALIZED, false);
    }

    public boolean isNewsFeedDbMigrated() {
        return sharedPreferences.getBoolean(NEWS_FEED_DB_MIGRATED, false);
    }

    public boolean isNewsFeedDbMigrationDoneSave() {
        return sharedPreferences.getBoolean(NEWS_FEED_DB_MIGRATION_DONE_SAVE, false);
    }

    public boolean isNewsFeedFavorMigrated() {
        return sharedPreferences.getBoolean(NEWS_FEED_FAVOR_MIGRATED, false);
    }

    public boolean isNewsFeedFavorMigrationSave() {
        return sharedPreferences.getBoolean(NEWS_FEED_FAVOR_MIGRATION_SAVE, false);
    }

    public boolean isNewsFeedSettingMigrationSave() {
        return sharedPreferences.getBoolean(NEWS_FEED_SETTING_MIGRATION_SAVE, false);
    }

    public boolean isOdexCompileSuccess() {
        return sharedPreferences.getBoolean(ODEX_COMPILE_SUCCESS, false);
    }

    public boolean isOnceFastAppApkUpdated() {
        return sharedPreferences.getBoolean(FAST_APP_MIGRATED, false);
    }

    /**
     * Same value as isWebsiteGlobalPermissionApp, default true.
     */
    public boolean isOpenAppEnabled() {
        return isWebsiteGlobalPermissionApp();
    }

    public boolean isOpenCoreSave() {
        return sharedPreferences.getBoolean(OPEN_CORE_SAVE, false);
    }

    public boolean isPadTipShown() {
        return sharedPreferences.getBoolean(PAD_TIP_SHOWN, false);
    }

    public boolean isSettingMigrated() {
        return sharedPreferences.getBoolean(SETTING_MIGRATED, false);
    }

    public boolean isThirdCookiesDisabled() {
        return !isThirdCookiesEnabled();
    }

    public boolean isThirdPartyDataMigrated() {
        return sharedPreferences.getBoolean(THIRD_PARTY_DATA_MIGRATED, false);
    }

    public boolean isUserAgentReset() {
        return sharedPreferences.getBoolean(USER_AGENT_RESET, false);
    }

    public boolean isVideoAvatarClosed() {
        return sharedPreferences.getBoolean(VIDEO_AVATAR_CLOSED, false);
    }

    public void setAdBlockEnableSave(boolean enabled) {
        putBooleanAsync(AD_BLOCK_ENABLE_SAVE, enabled);
    }

    public void setAdBlockRegionChecked(boolean enabled) {
        putBooleanAsync(AD_BLOCK_REGION_CHECKED, enabled);
    }

    public void setAuditLogSave(boolean enabled) {
        putBooleanAsync(AUDIT_LOG_SAVE, enabled);
    }

    public void setBookmarkUpgradeSave(boolean enabled) {
        putBooleanAsync(BOOKMARK_UPGRADE_SAVE, enabled);
    }

    /**
     * Same key as setBookmarkHasMigrated.
     */
    public void setBookmarkUpgraded(boolean enabled) {
        putBooleanAsync(BOOKMARK_HAS_MIGRATED, enabled);
    }

    public void setBookmarkVerified(boolean enabled) {
        putBooleanAsync(BOOKMARK_VERIFIED, enabled);
    }

    public void setBookmarkVerifySave(boolean enabled) {
        putBooleanAsync(BOOKMARK_VERIFY_SAVE, enabled);
    }

    public void setCloudSyncSnackBarPopupTimes(int value) {
        putIntAsync(CLOUD_SYNC_SNACK_BAR_POPUP_TIMES, value);
    }

    public void setCloudSyncSnackBarRecordTime(long value) {
        putLongAsync(CLOUD_SYNC_SNACK_BAR_RECORD_TIME, value);
    }

    public void setCorePermissionMigrationSave(boolean enabled) {
        putBooleanAsync(CORE_PERMISSION_MIGRATION_SAVE, enabled);
    }

    public void setCorePermissionSettingMigrated(boolean enabled) {
        putBooleanAsync(CORE_PERMISSION_SETTING_MIGRATED, enabled);
    }

    public void setCurrentUidEncryption(String value) {
        putStringAsync(CURRENT_UID_ENCRYPTION, value);
    }

    public void setDirectSearchDBSave(boolean enabled) {
        putBooleanAsync(DIRECT_SEARCH_DB_SAVE, enabled);
    }

    public void setDownloadDbMigrated(boolean enabled) {
        putBooleanAsync(DOWNLOAD_DB_MIGRATED, enabled);
    }

    public void setDownloadMigrationSave(boolean enabled) {
        putBooleanAsync(DOWNLOAD_MIGRATION_SAVE, enabled);
    }

    public void setFaviconUpgradeSave(boolean enabled) {
        putBooleanAsync(FAVICON_UPGRADE_SAVE, enabled);
    }

    public void setFaviconUpgraded(boolean enabled) {
        putBooleanAsync(FAVICON_UPGRADED, enabled);
    }

    public void setFirstCreated(boolean enabled) {
        putBooleanAsync(FIRST_CREATED, enabled);
    }

    public void setHistoryMigrateSave(boolean enabled) {
        putBooleanAsync(HISTORY_MIGRATE_SAVE, enabled);
    }

    public void setHistoryUpgradeSave(boolean enabled) {
        putBooleanAsync(HISTORY_UPGRADE_SAVE, enabled);
    }

    public void setHistoryUpgraded(boolean enabled) {
        putBooleanAsync(HISTORY_UPGRADED, enabled);
    }

    /**
     * resetUpgradeSessionState calls this with false.
     */
    public void setHotWordCacheInvalidated(boolean enabled) {
        putBooleanAsync(HOT_WORD_CACHE_INVALIDATED, enabled);
    }

    public void setLanguageReset(boolean enabled) {
        putBooleanAsync(LANGUAGE_RESET, enabled);
    }

    public void setNeedCleanDataInTrialMode(boolean enabled) {
        putBooleanAsync(NEED_CLEAN_DATA_IN_TRIAL_MODE, enabled);
    }

    public void setNewsFeedDbMigrated(boolean enabled) {
        putBooleanAsync(NEWS_FEED_DB_MIGRATED, enabled);
    }

    public void setNewsFeedDbMigrationDoneSave(boolean enabled) {
        putBooleanAsync(NEWS_FEED_DB_MIGRATION_DONE_SAVE, enabled);
    }

    public void setNewsFeedFavorMigrationSave(boolean enabled) {
        putBooleanAsync(NEWS_FEED_FAVOR_MIGRATION_SAVE, enabled);
    }

    public void setNewsFeedSettingMigrationSave(boolean enabled) {
        putBooleanAsync(NEWS_FEED_SETTING_MIGRATION_SAVE, enabled);
    }

    public void setOdexCompileCount(int value) {
        putIntAsync(ODEX_COMPILE_COUNT, value);
    }

    public void setOdexCompileSuccess(boolean enabled) {
        putBooleanAsync(ODEX_COMPILE_SUCCESS, enabled);
    }

    public void setOpenCoreSave(boolean enabled) {
        putBooleanAsync(OPEN_CORE_SAVE, enabled);
    }

    public void setPadTipShown(boolean enabled) {
        putBooleanAsync(PAD_TIP_SHOWN, enabled);
    }

    public void setPreviousVersionCode(int value) {
        putIntAsync(PREVIOUS_VERSION_CODE, value);
    }

    public void setSettingMigrated(boolean enabled) {
        putBooleanAsync(SETTING_MIGRATED, enabled);
    }

    public void setThirdPartyDataMigrated(boolean enabled) {
        putBooleanAsync(THIRD_PARTY_DATA_MIGRATED, enabled);
    }

    public void setUserAgentReset(boolean enabled) {
        putBooleanAsync(USER_AGENT_RESET, enabled);
    }

    /**
     * Same entry as isConnectionPoolConfigEnabled but with default false, so the two disagree
     * until the key is written.
     */
    public boolean shouldPreConnectFeeds() {
        return sharedPreferences.getBoolean(FEED_SERVER_PRE_CONNECT_ENABLE, false);
    }

    /**
     * Waits until the store has been read from disk, so later reads on the UI thread do not
     * block on it.
     */
    public void preload() {
        // The result is thrown away; any read would do, since each one waits for the store's first
        // load to finish.
        sharedPreferences.contains(PRE_SEARCH);
    }
}
