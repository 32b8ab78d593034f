/*
 * Keeps the app's settings and small cached values in one SharedPreferences store, reached through
 * a single lazily created instance from getInstance. Most accessors pair a fixed key with their
 * own default, so a key that was never written reads back as that default rather than failing.
 * Most writes go through small helpers that open an Editor, put one value, and then either apply
 * it or commit it. Apply updates memory at once and writes to disk in the background, while commit
 * writes synchronously on the calling thread. A few public methods take keys chosen by the caller,
 * and listeners can be registered to hear about any key that changes in the same store.
 */
package com.huawei.feedskit.preference;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.log.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * getInstance can be called from any thread, and SharedPreferences synchronizes its own reads and
 * edits, so the accessors need no extra locking.
 */
public class NewsFeedPreferenceManager {
    /**
     * Code outside this class can use these public key names, for example to match the key
     * reported to a registered change listener, or to pass to the public read and write helpers
     * that take a key.
     */
    public static final String COLUMN_SWITCH = "column_switch";
    public static final String CONFIG_BCM_LOCAL_SYNC_VER = "config_bcm_local_sync_ver";
    public static final int GUEST_ID_CHANGED_BY_SDK = 0;
    public static final int GUEST_ID_CHANGED_BY_THIRD = 1;
    public static final String INTO_INFOFLOW_CHANNEL_TIMESTAMP = "into_infoflow_channel_timestamp";
    public static final String INTO_INFOFLOW_TIMESTAMP = "into_infoflow_timestamp";
    /**
     * This is a format pattern, not a key by itself. getIntoFlowTimeByChannelId fills the single
     * %s with a channel id, so channel "7" maps to the key "into_info_flow_time_by_7".
     */
    public static final String INTO_INFO_FLOW_TIME_BY_CHANNEL_ID = "into_info_flow_time_by_%s";
    public static final String NO_IMAGE_ENABLE_STATUS = "no_image_enable_status";
    public static final int STATUS_ALLOW = 1;
    public static final int STATUS_BLOCK = 2;
    public static final int STATUS_DEFAULT = 0;
    public static final String USER_TAG_CACHED_ADD = "user_tag_cached_add";
    public static final String USER_TAG_CACHED_REMOVE = "user_tag_cached_remove";
    public static final String USER_TAG_CACHED_SELECT = "user_tag_cached_select";
    public static final String USER_TAG_LAST_CLOUD_TAGS = "user_tag_last_cloud_tags";
    public static final String USER_TAG_MY_TAGS = "user_tag_my_tags";
    public static final String USER_TAG_RECOMMEND_TAGS = "user_tag_recommend_tags";
    /**
     * The string values of these constants are the keys actually persisted on the device. Changing
     * any of them makes previously saved values unreachable, because the getters would then fall
     * back to their defaults.
     */
    private static final String AD_CONSENT_HWAC_STRING = "ad_consent_hwac_string";
    private static final String AD_CONSENT_MODE = "ad_consent_mode";
    private static final String AD_CONSENT_TCF_STRING = "ad_consent_tcf_string";
    private static final String ARTICLE_READING_CURRENT_URL = "article_reading_current_url";
    private static final String ARTICLE_READING_DETAIL = "article_reading_detail";
    private static final String ARTICLE_READING_ELAPSE_TIME = "article_reading_elapse_time";
    private static final String ARTICLE_READING_PROGRESS = "article_reading_progress";
    public static final String ARTICLE_READING_TIMESTAMP = "article_reading_timestamp";
    /**
     * Although the key text reads like a yes/no flag, the auto-play accessors store and read it as
     * an int. Reading it with getBoolean would make SharedPreferences throw a ClassCastException.
     */
    private static final String AUTO_PLAY_VIDEO_STATUS = "is_auto_play_video";
    private static final String CACHE_DETECTION_INTERVAL = "cache_detection_interval";
    /**
     * This is the fallback for getCacheDetectionInterval when nothing is stored. It is declared as
     * an int and widened to long in that getter.
     */
    private static final int CACHE_DETECTION_INTERVAL_DEFAULT = 3600;
    private static final String CAN_REQUEST_USER_ID_DATA = "can_request_user_id_data";
    private static final String CHANNEL_SUBSCRIBER = "subscriber_tag";
    private static final String CITY_BANNER_SHOW_INFO = "city_banner_show_info";
    private static final String CLICK_SUPPRESSED_MINUTE = "click_suppressed_minute";
    private static final String CLOSE_SUPPRESSED_MINUTE = "close_suppressed_minute";
    private static final String CURRENT_AGE_RANGE = "current_age_range";
    private static final String DEFAULT_CHANNEL_ID = "default_channel_id";
    private static final String DEFAULT_CHANNEL_POS = "default_channel_pos";
    private static final String DIALOG_ALERT_STRING = "dialog_alert_string";
    private static final String DIALOG_SHOW_ALERT_CHECKBOX = "dialog_show_alert_checkbox";
    private static final String DISABLE_AD_PERSONALIZATION = "disable_ad_personalization";
    private static final String DISABLE_PERSONAL_RECOMMEND = "disable_personal_recommend";
    private static final String DOC_CHANNEL_ID = "doc_channel_id";
    private static final String DOC_CHANNEL_NAME = "doc_channel_name";
    private static final String DOC_DATA = "doc_data";
    private static final String DOMAIN_CONFIG_FILE_DATA_BCM = "domain_config_file_data_bcm";
    private static final String DOMESTIC_AD_PERSONALIZATION = "domestic_ad_personalization";
    private static final String ENABLE_NIGHT_MODE = "enable_night_mode";
    private static final String EVENT_TIME_COUNT_TRIGGER = "event_time_count_trigger";
    private static final String FOREGROUND_RUNNING_DURATION = "foreground_running_duration";
    private static final String FOREGROUND_RUNNING_END = "foreground_running_end";
    private static final String FOREGROUND_RUNNING_START = "foreground_running_start";
    private static final String GMS_TRACK_LIMITED_FLAG = "gms_track_limited_flag";
    private static final String GUEST_ID = "guest_id";
    private static final String GUESTID_LAST_UPDATE = "guest_id_last_update";
    private static final String HBID = "hbid";
    private static final String HBID_ENABLE_UPDATE_TAG = "hbid_enable_update_tag";
    private static final String HBID_SET_BY_APP = "hbid_set_by_app";
    private static final String HBID_UPDATE_TAG = "hbid_update_tag";
    private static final String HMS_TRACK_LIMITED_FLAG = "hms_track_limited_flag";
    private static final String HUAWEI_AD_PERSONALIZATION = "huawei_ad_personalization";
    /**
     * Here the constant name and the key text differ, as they do for several other constants. Only
     * the key text decides where the data is stored.
     */
    private static final String INCOGNITO_MODE = "incognito_key_settings";
    private static final String INFOFLOW_NO_NEWS_CONFIGURE = "infoflow_no_ntp_configure";
    private static final String INFO_FLOW_SELF_CFG = "info_flow_self_cfg";
    private static final String INTERNAL_PUSH_DATE = "internal_push_date";
    private static final String INTERNAL_PUSH_SUM = "internal_push_sum";
    private static final String INTO_INFOFLOW_CHANNEL_STAY_TIME = "into_infoflow_channel_stay_time";
    private static final String IS_HOME_TAB_PAGE_MODE = "is_home_tab_page_mode";
    private static final String IS_IN_CUSTOM_CHANNEL = "is_in_custom_channel";
    private static final String IS_TIME_SETTING_CHANNEL_ID = "is_time_setting_channel_id";
    private static final String KEY_HW_USERID = "key_hw_user_id";
    private static final String LAST_REFRESH_ACCESS_TOKEN_TIME = "last_refresh_access_token_time";
    private static final String LAST_TIME_ENTER_FEED_MODE = "last_time_enter_feed_mode";
    private static final String LAUNCH_MODE = "launch_mode";
    private static final String LOCALE_LANGUAGE = "locale_language";
    private static final String LOCAL_FONT_CONFIG = "local_font_config";
    private static final String LOCATION_AREA_ID = "location_area_id";
    private static final String LOCATION_PARENT_AREA_ID = "location_parent_area_id";
    private static final String MAINTENANCE_OWNER = "maintenance_owner";
    private static final String MANUAL_SET_BACKGROUND = "manual_set_background";
    private static final String MOBILE_NET_DOWNLOAD_MODE = "mobile_net_download_mode";
    private static final String OAID = "oaid";
    private static final String OFFLINE_AD_VER = "offline_ad_version";
    private static final String OFFLINE_DOC_VER = "offline_doc_version";
    private static final String OPERATOR_HOMEPAGE_URL_FROM_XML = "operator_homepage_url_from_xml";
    private static final String ORIGINAL_INFO_FLOW_LANGUAGE = "original_info_flow_language";
    private static final String PASSWORD_TYPE = "password_type";
    private static final String PERSONALIZED_SEARCH_SUGGESTION_AD = "personalized_search_suggestion_Ad";
    private static final String PREF_CHANNEL_REFRESH_TIME = "pref_channel_refresh_time";
    private static final String PREF_CHANNEL_SESSION_TIME = "pref_channel_session_time";
    private static final String PREF_USER_FONT_SCALE_FACTOR = "user_font_scale_factor";
    private static final String RED_PACKECT_DISMISS_TYPE = "red_packect_dismiss_type";
    private static final String RED_PACKET_FREQUENCY_CONTROL = "red_packet_frequency_control";
    public static final String REPORT_DEVICEID = "report_deviceid";
    private static final String SDK_VERSION_CODE = "sdk_version_code";
    public static final String SMART_IMAGE_LOADING_MODE = "smart_image_loading_mode";
    private static final String SWITCH_NIGHT_MODE = "night_key_settings";
    private static final String TAG = "NewsFeedPreferenceManager";
    private static final String THIRD_PARTY_AD_PERSONALIZATION = "third_party_ad_personalization";
    private static final String UJM_ID = "ujm_id";
    private static final String USER_ID_DATA_REQUEST_COUNT = "user_id_data_request_count";
    private static final String USER_OPERATE_RED_PACKECT_TIME = "user_operate_red_packect_time";
    private static final String VIDEO_CARD_PLAY_DATA = "video_card_play_data";
    private static final String VIDEO_CARD_PLAY_TIME = "video_card_play_time";
    private static final String VIDEO_CARD_PLAY_TRANS_ID = "video_card_play_trans_id";
    /**
     * The field is volatile so that a thread reading a non-null reference in the unsynchronized
     * first check of getInstance also sees the fully constructed instance and its store.
     */
    @Nullable
    private static volatile NewsFeedPreferenceManager sPrefs;
    public final static String EXTERNAL_NAVIGATION_JUMP_HISTORY = "external_navigation_jump_history";
    public final static int USER_ID_DATA_STATUS_DEFAULT = -1;
    private static final String FONT_SIZE_FOLLOW_SYSTEM = "font_size_follow_system";
    private static final String FONT_STYLE_FOLLOW_SYSTEM = "font_style_follow_system";
    /**
     * This is the one store that every accessor reads and writes. It is final and assigned once in
     * the constructor, so all callers of the singleton share the same view.
     */
    private final SharedPreferences mSharedPreferences;
    /**
     * The constructor is private, so instances come only from getInstance. The store is fetched
     * inside a StrictModeContext opened by allowDiskReads and closed by try-with-resources,
     * because getting SharedPreferences can load the file from disk on the calling thread.
     */
    private NewsFeedPreferenceManager() {
        try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
            mSharedPreferences = ContextUtils.getAppSharedPreferences();
        }
    }
    /**
     * This uses double-checked locking. The first null check skips the class lock once the
     * instance exists. The second check, made under the lock, stops two threads that both saw null
     * from each building an instance.
     */
    public static NewsFeedPreferenceManager getInstance() {
        if (sPrefs == null) {
            synchronized (NewsFeedPreferenceManager.class) {
                if (sPrefs == null) {
                    sPrefs = new NewsFeedPreferenceManager();
                }
            }
        }
        return sPrefs;
    }
    /**
     * These four ad personalization switches default to true, so on a fresh install they read as
     * enabled until a setter stores false.
     */
    public boolean getPersonalizedSearchSuggestionAd() {
        return mSharedPreferences.getBoolean(PERSONALIZED_SEARCH_SUGGESTION_AD, true);
    }
    public void setPersonalizedSearchSuggestionAd(boolean isPersonalizedAd) {
        writeBoolean(PERSONALIZED_SEARCH_SUGGESTION_AD, isPersonalizedAd);
    }
    public boolean getThirdPartyAdPersonalization() {
        return mSharedPreferences.getBoolean(THIRD_PARTY_AD_PERSONALIZATION, true);
    }
    public void setThirdPartyAdPersonalization(boolean isPersonalizedAd) {
        writeBoolean(THIRD_PARTY_AD_PERSONALIZATION, isPersonalizedAd);
    }
    public boolean getHuaweiAdPersonalization() {
        return mSharedPreferences.getBoolean(HUAWEI_AD_PERSONALIZATION, true);
    }
    public void setHuaweiAdPersonalization(boolean isPersonalizedAd) {
        writeBoolean(HUAWEI_AD_PERSONALIZATION, isPersonalizedAd);
    }
    public boolean getDomesticAdPersonalization() {
        return mSharedPreferences.getBoolean(DOMESTIC_AD_PERSONALIZATION, true);
    }
    public void setDomesticAdPersonalization(boolean isPersonalizedAd) {
        writeBoolean(DOMESTIC_AD_PERSONALIZATION, isPersonalizedAd);
    }
    /**
     * This tells a mode that was never set apart from a stored value. getAdConsentMode cannot do
     * that alone, because it returns -1 for an absent key and a caller could also store -1.
     */
    public boolean hasAdConsentMode() {
        return mSharedPreferences.contains(AD_CONSENT_MODE);
    }
    public int getAdConsentMode() {
        return mSharedPreferences.getInt(AD_CONSENT_MODE, -1);
    }
    public void setAdConsentMode(int adConsentMode) {
        writeInt(AD_CONSENT_MODE, adConsentMode);
    }
    /**
     * The key is removed only when present, so no editor is opened and no apply is queued when
     * there is nothing to remove. Afterwards hasAdConsentMode returns false and getAdConsentMode
     * returns -1.
     */
    public void clearAdConsentMode() {
        if (mSharedPreferences.contains(AD_CONSENT_MODE)) {
            mSharedPreferences.edit().remove(AD_CONSENT_MODE).apply();
        }
    }
    /**
     * This returns null, not an empty string, when nothing is stored. Both consent strings use
     * this null default, and passing null to either setter removes its key.
     */
    public String getAdConsentTcfString() {
        return mSharedPreferences.getString(AD_CONSENT_TCF_STRING, null);
    }
    public void setAdConsentTcfString(String adConsentTcfString) {
        writeString(AD_CONSENT_TCF_STRING, adConsentTcfString);
    }
    public String getAdConsentHwacString() {
        return mSharedPreferences.getString(AD_CONSENT_HWAC_STRING, null);
    }
    public void setAdConsentHwacString(String adConsentHwacString) {
        writeString(AD_CONSENT_HWAC_STRING, adConsentHwacString);
    }
    /**
     * This reads the key named for disabling ad personalization, with a default of false. The
     * value returned is the stored flag exactly as given to setOverseaAdPersonalization, not its
     * inverse.
     */
    public boolean getOverseaAdPersonalization() {
        return mSharedPreferences.getBoolean(DISABLE_AD_PERSONALIZATION, false);
    }
    public void setOverseaAdPersonalization(boolean disableAd) {
        writeBoolean(DISABLE_AD_PERSONALIZATION, disableAd);
    }
    /**
     * Like clearAdConsentMode, this removes the key only if it exists. After that the getter falls
     * back to false.
     */
    public void clearOverseaAdPersonalization() {
        if (mSharedPreferences.contains(DISABLE_AD_PERSONALIZATION)) {
            mSharedPreferences.edit().remove(DISABLE_AD_PERSONALIZATION).apply();
        }
    }
    public boolean getDisablePersonalRecommend() {
        return mSharedPreferences.getBoolean(DISABLE_PERSONAL_RECOMMEND, false);
    }
    public void setDisablePersonalRecommend(boolean disable) {
        writeBoolean(DISABLE_PERSONAL_RECOMMEND, disable);
    }
    /**
     * The stored long is autoboxed into a Long, so the result is never null. Absent data reads as
     * 0.
     */
    public Long getForegroundRunningTime() {
        return mSharedPreferences.getLong(FOREGROUND_RUNNING_DURATION, 0L);
    }
    public void setForegroundRunningTime(long foregroundRunningTime) {
        writeLong(FOREGROUND_RUNNING_DURATION, foregroundRunningTime);
    }
    /**
     * The value -1 marks that no entry time was ever stored, which sets it apart from any real
     * timestamp.
     */
    public long getLastTimeEnterFeedMode() {
        return mSharedPreferences.getLong(LAST_TIME_ENTER_FEED_MODE, -1);
    }
    public void setLastTimeEnterFeedMode(long lastEnterTime) {
        writeLong(LAST_TIME_ENTER_FEED_MODE, lastEnterTime);
    }
    /**
     * The caller chooses the key, and it shares the store with every fixed key here. If that key
     * already holds a non-string value, getString throws ClassCastException. An absent key reads
     * as an empty string.
     */
    public String getRecordTimeList(String recordKey) {
        return mSharedPreferences.getString(recordKey, "");
    }
    /**
     * Passing null for timeList removes the key, because putString with a null value acts as a
     * remove. The next read then returns "".
     */
    public void setRecordTimeList(String recordKey, @Nullable String timeList) {
        writeString(recordKey, timeList);
    }
    /**
     * This reads the value saved by saveReportDeviceIdInfo under the public REPORT_DEVICEID key,
     * or "" when none is stored.
     */
    public String getReportDeviceidInfo() {
        return mSharedPreferences.getString(REPORT_DEVICEID, "");
    }
    public void saveReportDeviceIdInfo(String timelist) {
        writeString(REPORT_DEVICEID, timelist);
    }
    public String getEventTimeCountTrigger() {
        return mSharedPreferences.getString(EVENT_TIME_COUNT_TRIGGER, "");
    }
    /**
     * A null triggerMessage clears the stored trigger, and getEventTimeCountTrigger then yields
     * "".
     */
    public void setEventTimeCountTrigger(@Nullable String triggerMessage) {
        writeString(EVENT_TIME_COUNT_TRIGGER, triggerMessage);
    }
    /**
     * Night mode uses two independent keys: this switch and the enable flag read by
     * isNightModeEnable. Setting one does not change the other, and both default to false.
     */
    public boolean isNightModeOpen() {
        return mSharedPreferences.getBoolean(SWITCH_NIGHT_MODE, false);
    }
    public void setSwitchNightMode(boolean b) {
        writeBoolean(SWITCH_NIGHT_MODE, b);
    }
    public boolean isNightModeEnable() {
        return mSharedPreferences.getBoolean(ENABLE_NIGHT_MODE, false);
    }
    public void setEnableNightMode(boolean b) {
        writeBoolean(ENABLE_NIGHT_MODE, b);
    }
    public boolean isIncognitoMode() {
        return mSharedPreferences.getBoolean(INCOGNITO_MODE, false);
    }
    public void setIncognitoMode(boolean b) {
        writeBoolean(INCOGNITO_MODE, b);
    }
    public boolean getColumnSwitch() {
        return mSharedPreferences.getBoolean(COLUMN_SWITCH, false);
    }
    public void setColumnSwitch(boolean b) {
        writeBoolean(COLUMN_SWITCH, b);
    }
    /**
     * This returns null when no language was ever stored, so callers must handle null rather than
     * an empty string.
     */
    public String getLocaleLanguage() {
        return mSharedPreferences.getString(LOCALE_LANGUAGE, null);
    }
    public void setLocaleLanguage(String lang) {
        writeString(LOCALE_LANGUAGE, lang);
    }
    /**
     * Unlike the other getters, this read is wrapped in a StrictModeContext from allowDiskReads,
     * which closes when the try block returns. That allows the read even if the store must still
     * be loaded from disk on this thread.
     */
    public String getHbid() {
        try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
            return mSharedPreferences.getString(HBID, "");
        }
    }
    public void setHbid(String hbid) {
        writeString(HBID, hbid);
    }
    /**
     * Both tag values default to 0 when never stored, so an explicitly saved 0 cannot be told
     * apart from a missing value.
     */
    public long getHbIdEnableUpdateTag() {
        return mSharedPreferences.getLong(HBID_ENABLE_UPDATE_TAG, 0);
    }
    public void setHbIdEnableUpdateTag(long hbIdEnableUpdateTag) {
        writeLong(HBID_ENABLE_UPDATE_TAG, hbIdEnableUpdateTag);
    }
    public long getHbIdUpdateTag() {
        return mSharedPreferences.getLong(HBID_UPDATE_TAG, 0);
    }
    public void setHbIdUpdateTag(long hbIdUpdateTag) {
        writeLong(HBID_UPDATE_TAG, hbIdUpdateTag);
    }
    public boolean getHbIdSetByApp() {
        return mSharedPreferences.getBoolean(HBID_SET_BY_APP, false);
    }
    public void setHbIdSetByApp(boolean hbidSetByApp) {
        writeBoolean(HBID_SET_BY_APP, hbidSetByApp);
    }
    /**
     * An empty string stands for no stored user id. A null passed to setHwUserId removes the key,
     * which also reads back as "".
     */
    public String getHwUserId() {
        return mSharedPreferences.getString(KEY_HW_USERID, "");
    }
    public void setHwUserId(String userId) {
        writeString(KEY_HW_USERID, userId);
    }
    /**
     * Both track-limited flags default to true, so tracking counts as limited until a setter
     * stores false.
     */
    public boolean getGMSTrackLimitedFlag() {
        return mSharedPreferences.getBoolean(GMS_TRACK_LIMITED_FLAG, true);
    }
    public void setGMSTrackLimitedFlag(boolean gmsTrackLimitedFlag) {
        writeBoolean(GMS_TRACK_LIMITED_FLAG, gmsTrackLimitedFlag);
    }
    public boolean getHMSTrackLimitedFlag() {
        return mSharedPreferences.getBoolean(HMS_TRACK_LIMITED_FLAG, true);
    }
    public void setHMSTrackLimitedFlag(boolean hmsTrackLimitedFlag) {
        writeBoolean(HMS_TRACK_LIMITED_FLAG, hmsTrackLimitedFlag);
    }
    /**
     * An empty string, not null, means no guest id is stored. getGuestIdLastUpdate reads 0 when
     * its own key is absent.
     */
    public String getGuestId() {
        return mSharedPreferences.getString(GUEST_ID, "");
    }
    public void setGuestId(String guestId) {
        writeString(GUEST_ID, guestId);
    }
    public long getGuestIdLastUpdate() {
        return mSharedPreferences.getLong(GUESTID_LAST_UPDATE, 0);
    }
    public void setGuestIdLastUpdate(long guestIdLastUpdate) {
        writeLong(GUESTID_LAST_UPDATE, guestIdLastUpdate);
    }
    /**
     * Both offline version strings read as "" until a version is saved. They are kept under
     * separate keys, so each is updated independently.
     */
    public String getOfflineAdVer() {
        return mSharedPreferences.getString(OFFLINE_AD_VER, "");
    }
    public void setOfflineAdVer(String offlineAdVer) {
        writeString(OFFLINE_AD_VER, offlineAdVer);
    }
    public String getOfflineDocVer() {
        return mSharedPreferences.getString(OFFLINE_DOC_VER, "");
    }
    public void setOfflineDocVer(String offlineDocVer) {
        writeString(OFFLINE_DOC_VER, offlineDocVer);
    }
    /**
     * The domain config and the local version list are opaque strings to this class. They are
     * stored and returned unchanged, with "" when nothing is stored.
     */
    public void saveDomainConfigData(String domainConfig) {
        writeString(DOMAIN_CONFIG_FILE_DATA_BCM, domainConfig);
    }
    public String getDomainConfigData() {
        return mSharedPreferences.getString(DOMAIN_CONFIG_FILE_DATA_BCM, "");
    }
    public void saveLocalVersionList(String localVersionList) {
        writeString(CONFIG_BCM_LOCAL_SYNC_VER, localVersionList);
    }
    public String getLocalVersionList() {
        return mSharedPreferences.getString(CONFIG_BCM_LOCAL_SYNC_VER, "");
    }
    /**
     * The position defaults to 0 when none is saved. No range check is done, so any int the caller
     * saves comes back unchanged.
     */
    public int getDefaultChannelPos() {
        return mSharedPreferences.getInt(DEFAULT_CHANNEL_POS, 0);
    }
    public void saveDefaultChannelPos(int pos) {
        writeInt(DEFAULT_CHANNEL_POS, pos);
    }
    public String getDefaultChannelId() {
        return mSharedPreferences.getString(DEFAULT_CHANNEL_ID, "");
    }
    public void saveDefaultChannelId(String channelId) {
        writeString(DEFAULT_CHANNEL_ID, channelId);
    }
    /**
     * This reads true once setChannelSubscribed has run. That setter takes no argument and only
     * ever writes true.
     */
    public boolean getChannelSubscribed() {
        return mSharedPreferences.getBoolean(CHANNEL_SUBSCRIBER, false);
    }
    public void setChannelSubscribed() {
        writeBoolean(CHANNEL_SUBSCRIBER, true);
    }
    public int getSdkVersionCode() {
        return mSharedPreferences.getInt(SDK_VERSION_CODE, 0);
    }
    public void setSdkVersionCode(int versionCode) {
        writeInt(SDK_VERSION_CODE, versionCode);
    }
    /**
     * Session and refresh times are kept as strings, not longs, so their format is whatever the
     * caller writes. Each reads "" when absent.
     */
    public String getChannelSessionTime() {
        return mSharedPreferences.getString(PREF_CHANNEL_SESSION_TIME, "");
    }
    public void setChannelSessionTime(String sessionTime) {
        writeString(PREF_CHANNEL_SESSION_TIME, sessionTime);
    }
    public String getChannelRefreshTime() {
        return mSharedPreferences.getString(PREF_CHANNEL_REFRESH_TIME, "");
    }
    public void setChannelRefreshTime(String refreshTime) {
        writeString(PREF_CHANNEL_REFRESH_TIME, refreshTime);
    }
    /**
     * The mode is stored as an int with a default of 0. Its key constant is public, so the same
     * value can also be read or written through readInt or writeInt with that key.
     */
    public int getSmartImageLoadingMode() {
        return mSharedPreferences.getInt(SMART_IMAGE_LOADING_MODE, 0);
    }
    public void setSmartImageLoadingMode(int smartImageLoadingMode) {
        writeInt(SMART_IMAGE_LOADING_MODE, smartImageLoadingMode);
    }
    public String getManualSetBackground() {
        return mSharedPreferences.getString(MANUAL_SET_BACKGROUND, "");
    }
    public void setManualSetBackground(String manualSetBackground) {
        writeString(MANUAL_SET_BACKGROUND, manualSetBackground);
    }
    /**
     * The checkbox state and the alert text are separate keys, defaulting to false and ""
     * respectively.
     */
    public boolean getDialogShowAlertCheckbox() {
        return mSharedPreferences.getBoolean(DIALOG_SHOW_ALERT_CHECKBOX, false);
    }
    public void setDialogShowAlertCheckbox(boolean checkbox) {
        writeBoolean(DIALOG_SHOW_ALERT_CHECKBOX, checkbox);
    }
    public String getDialogAlertString() {
        return mSharedPreferences.getString(DIALOG_ALERT_STRING, "");
    }
    public void setDialogAlertString(String alertString) {
        writeString(DIALOG_ALERT_STRING, alertString);
    }
    /**
     * Both entry timestamps default to 0 when never written.
     */
    public long getIntoFlowTimeStamp() {
        return mSharedPreferences.getLong(INTO_INFOFLOW_TIMESTAMP, 0);
    }
    public void setIntoFlowTimeStamp(long infoFlowTimeStamp) {
        writeLong(INTO_INFOFLOW_TIMESTAMP, infoFlowTimeStamp);
    }
    public long getIntoFlowChannelTimeStamp() {
        return mSharedPreferences.getLong(INTO_INFOFLOW_CHANNEL_TIMESTAMP, 0);
    }
    public void setIntoFlowChannelTimeStamp(long infoFlowTimeStamp) {
        writeLong(INTO_INFOFLOW_CHANNEL_TIMESTAMP, infoFlowTimeStamp);
    }
    /**
     * The key is built from the pattern with Locale.US, so formatting does not depend on the
     * device locale. A null channelId becomes the text "null" inside the key. Any code that writes
     * these values must build the key the same way, or this read finds nothing and returns 0L.
     */
    public long getIntoFlowTimeByChannelId(String channelId) {
        String key = String.format(Locale.US, INTO_INFO_FLOW_TIME_BY_CHANNEL_ID, channelId);
        return mSharedPreferences.getLong(key, 0L);
    }
    /**
     * This exposes the underlying store itself. Callers can then read or edit any key directly,
     * bypassing the defaults these accessors apply.
     */
    public SharedPreferences getSharedPreferences() {
        return mSharedPreferences;
    }
    public boolean getNoImageStatus() {
        return mSharedPreferences.getBoolean(NO_IMAGE_ENABLE_STATUS, false);
    }
    public void setNoImageStatus(boolean noImageStatus) {
        writeBoolean(NO_IMAGE_ENABLE_STATUS, noImageStatus);
    }
    /**
     * The value is stored as an int with a default of 0. Write it only through
     * setAutoPlayVideoStatus or writeInt, since any other type under this key would make this read
     * throw.
     */
    public int getAutoPlayVideoStatus() {
        return mSharedPreferences.getInt(AUTO_PLAY_VIDEO_STATUS, 0);
    }
    public void setAutoPlayVideoStatus(int noImageStatus) {
        writeInt(AUTO_PLAY_VIDEO_STATUS, noImageStatus);
    }
    public void saveNavigationJumpHistory(String history) {
        writeString(EXTERNAL_NAVIGATION_JUMP_HISTORY, history);
    }
    public String getNavigationJumpHistory() {
        return mSharedPreferences.getString(EXTERNAL_NAVIGATION_JUMP_HISTORY, "");
    }
    /**
     * The caller supplies the fallback. For example, getClickSuppressedMinute(30) returns 30 until
     * a value is saved, and then returns the saved value. getCloseSuppressedMinute works the same
     * way.
     */
    public int getClickSuppressedMinute(int clickSuppressedMinute) {
        return mSharedPreferences.getInt(CLICK_SUPPRESSED_MINUTE, clickSuppressedMinute);
    }
    public void setClickSuppressedMinute(int clickSuppressedMinute) {
        writeInt(CLICK_SUPPRESSED_MINUTE, clickSuppressedMinute);
    }
    public int getCloseSuppressedMinute(int closeSuppressedMinute) {
        return mSharedPreferences.getInt(CLOSE_SUPPRESSED_MINUTE, closeSuppressedMinute);
    }
    public void setCloseSuppressedMinute(int closeSuppressedMinute) {
        writeInt(CLOSE_SUPPRESSED_MINUTE, closeSuppressedMinute);
    }
    public long getIntoFlowChannelStayTime() {
        return mSharedPreferences.getLong(INTO_INFOFLOW_CHANNEL_STAY_TIME, 0);
    }
    public void setIntoFlowChannelStayTime(long stayTime) {
        writeLong(INTO_INFOFLOW_CHANNEL_STAY_TIME, stayTime);
    }
    public boolean getIsInCustomChannel() {
        return mSharedPreferences.getBoolean(IS_IN_CUSTOM_CHANNEL, false);
    }
    public void setIsInCustomChannel(boolean isInCustomChannel) {
        writeBoolean(IS_IN_CUSTOM_CHANNEL, isInCustomChannel);
    }
    public boolean isHomeTabPageMode() {
        return mSharedPreferences.getBoolean(IS_HOME_TAB_PAGE_MODE, false);
    }
    public void setIsHomeTabPageMode(boolean isHomeTabPageMode) {
        writeBoolean(IS_HOME_TAB_PAGE_MODE, isHomeTabPageMode);
    }
    /**
     * The value is stored as a long with a default of 0, even though it is read through a method
     * named for a channel id.
     */
    public long getTimeSettingChannelId() {
        return mSharedPreferences.getLong(IS_TIME_SETTING_CHANNEL_ID, 0L);
    }
    public void setTimeSettingChannelId(long channelId) {
        writeLong(IS_TIME_SETTING_CHANNEL_ID, channelId);
    }
    /**
     * The doc data and the doc channel id are independent strings, so writing one leaves the other
     * untouched.
     */
    public String getDocData() {
        return mSharedPreferences.getString(DOC_DATA, "");
    }
    public void setDocData(String docData) {
        writeString(DOC_DATA, docData);
    }
    public String getDocChannelId() {
        return mSharedPreferences.getString(DOC_CHANNEL_ID, "");
    }
    public void setDocChannelId(String channelId) {
        writeString(DOC_CHANNEL_ID, channelId);
    }
    /**
     * The argument is the fallback. With nothing saved, getFontScaleFactor(1.0f) returns 1.0f.
     * Once setFontScaleFactor(1.2f) has been applied, it returns 1.2f.
     */
    public float getFontScaleFactor(float fontScaleFactor) {
        return mSharedPreferences.getFloat(PREF_USER_FONT_SCALE_FACTOR, fontScaleFactor);
    }
    public void setFontScaleFactor(float scaleFactor) {
        writeFloat(PREF_USER_FONT_SCALE_FACTOR, scaleFactor);
    }
    /**
     * This returns null when absent, whereas getParentLocationAreaId returns "" when absent.
     * Callers checking for "no area" must handle both forms.
     */
    @Nullable
    public String getLocationAreaId() {
        return mSharedPreferences.getString(LOCATION_AREA_ID, null);
    }
    public void setLocationAreaId(@Nullable String areaId) {
        writeString(LOCATION_AREA_ID, areaId);
    }
    @Nullable
    public String getParentLocationAreaId() {
        return mSharedPreferences.getString(LOCATION_PARENT_AREA_ID, "");
    }
    /**
     * A null parentId removes the key, after which the getter yields "".
     */
    public void setParentLocationAreaId(@Nullable String parentId) {
        writeString(LOCATION_PARENT_AREA_ID, parentId);
    }
    /**
     * This reads "" when no id is stored. A null passed to setUjmId removes the key.
     */
    @Nullable
    public String getUjmId() {
        return mSharedPreferences.getString(UJM_ID, "");
    }
    public void setUjmId(@Nullable String ujmId) {
        writeString(UJM_ID, ujmId);
    }
    /**
     * This returns null when no value has been cached, unlike most string getters here, which fall
     * back to "".
     */
    public String getCacheOaid() {
        return mSharedPreferences.getString(OAID, null);
    }
    public void setCacheOaid(String oaid) {
        writeString(OAID, oaid);
    }
    /**
     * The date and the sum are stored under separate keys. Each setter is its own edit, so
     * updating both takes two writes.
     */
    public long getTalraViaDate() {
        return mSharedPreferences.getLong(INTERNAL_PUSH_DATE, 0L);
    }
    public void setTalraViaDate(long pushDate) {
        writeLong(INTERNAL_PUSH_DATE, pushDate);
    }
    public int getTalraViaSum() {
        return mSharedPreferences.getInt(INTERNAL_PUSH_SUM, 0);
    }
    public void setTalraViaSum(int pushSum) {
        writeInt(INTERNAL_PUSH_SUM, pushSum);
    }
    /**
     * The article reading values live under five separate keys, and each setter is a separate
     * edit. A group saved one setter at a time is therefore not written atomically, and a reader
     * between calls can see a mix of old and new values.
     */
    public String getArticleReadingUrl() {
        return mSharedPreferences.getString(ARTICLE_READING_CURRENT_URL, "");
    }
    public void setArticleReadingUrl(String url) {
        writeString(ARTICLE_READING_CURRENT_URL, url);
    }
    public String getArticleReadingDetail() {
        return mSharedPreferences.getString(ARTICLE_READING_DETAIL, "");
    }
    public void setArticleReadingDetail(String value) {
        writeString(ARTICLE_READING_DETAIL, value);
    }
    public int getArticleReadingProgress() {
        return mSharedPreferences.getInt(ARTICLE_READING_PROGRESS, 0);
    }
    public void setArticleReadingProgress(int progress) {
        writeInt(ARTICLE_READING_PROGRESS, progress);
    }
    public long getArticleReadingTimeStamp() {
        return mSharedPreferences.getLong(ARTICLE_READING_TIMESTAMP, 0L);
    }
    public void setArticleReadingTimeStamp(long time) {
        writeLong(ARTICLE_READING_TIMESTAMP, time);
    }
    public long getArticleReadingElapseTime() {
        return mSharedPreferences.getLong(ARTICLE_READING_ELAPSE_TIME, 0L);
    }
    public void setArticleReadingElapseTime(long time) {
        writeLong(ARTICLE_READING_ELAPSE_TIME, time);
    }
    /**
     * Both follow-system flags default to false when never set.
     */
    public void setFontSizeFollowSystem(boolean enable) {
        writeBoolean(FONT_SIZE_FOLLOW_SYSTEM,enable);
    }
    public boolean isFontSizeFollowSystem() {
        return mSharedPreferences.getBoolean(FONT_SIZE_FOLLOW_SYSTEM,false);
    }
    public void setFontStyleFollowSystem(boolean enable) {
        writeBoolean(FONT_STYLE_FOLLOW_SYSTEM,enable);
    }
    public boolean isFontStyleFollowSystem() {
        return mSharedPreferences.getBoolean(FONT_STYLE_FOLLOW_SYSTEM,false);
    }
    public String getCityBannerShowInfo() {
        return mSharedPreferences.getString(CITY_BANNER_SHOW_INFO, "");
    }
    public void setCityBannerShowInfo(String cityBannerShowInfo) {
        writeString(CITY_BANNER_SHOW_INFO, cityBannerShowInfo);
    }
    /**
     * This returns 0 when no mode is stored.
     */
    public int getMobileNetDownloadMode() {
        return mSharedPreferences.getInt(MOBILE_NET_DOWNLOAD_MODE,0);
    }
    public void setMobileNetDownloadMode(int downloadMode) {
        writeInt(MOBILE_NET_DOWNLOAD_MODE,downloadMode);
    }
    @Nullable
    public String getLocalFontConfig() {
        return mSharedPreferences.getString(LOCAL_FONT_CONFIG,"");
    }
    public void saveLocalFontConfig(@Nullable String localFontConfig) {
        writeString(LOCAL_FONT_CONFIG,localFontConfig);
    }
    /**
     * This returns -1 when no dismiss type was ever stored.
     */
    public int getRedPackectDismissType() {
        return mSharedPreferences.getInt(RED_PACKECT_DISMISS_TYPE,-1);
    }
    public void setRedPackectDismissType(int dismissType) {
        writeInt(RED_PACKECT_DISMISS_TYPE,dismissType);
    }
    public String getRedPacketFrequency() {
        return mSharedPreferences.getString(RED_PACKET_FREQUENCY_CONTROL,"");
    }
    public void setRedPacketFrequency(String redPacketFrequency) {
        writeString(RED_PACKET_FREQUENCY_CONTROL,redPacketFrequency);
    }
    /**
     * A value of 0 means no refresh time was ever recorded.
     */
    public long getLastRefreshAccessTokenTime() {
        return mSharedPreferences.getLong(LAST_REFRESH_ACCESS_TOKEN_TIME,0L);
    }
    /**
     * This takes no argument and stores the current wall-clock time in milliseconds. Subtracting
     * the stored value from a later System.currentTimeMillis() gives the elapsed milliseconds,
     * though a change to the device clock affects that result.
     */
    public void resetLastRefreshAccessTokenTime() {
        writeLong(LAST_REFRESH_ACCESS_TOKEN_TIME,System.currentTimeMillis());
    }
    public void setOperatorHomepageUrlFromXml(String url) {
        writeString(OPERATOR_HOMEPAGE_URL_FROM_XML,url);
    }
    /**
     * This returns null when no URL was saved.
     */
    public String getOperatorHomepageUrlFromXml() {
        return mSharedPreferences.getString(OPERATOR_HOMEPAGE_URL_FROM_XML,null);
    }
    /**
     * When no interval is stored, this falls back to CACHE_DETECTION_INTERVAL_DEFAULT, widened to
     * 3600L.
     */
    public long getCacheDetectionInterval() {
        return mSharedPreferences.getLong(CACHE_DETECTION_INTERVAL,CACHE_DETECTION_INTERVAL_DEFAULT);
    }
    public void setCacheDetectionInterval(long cacheDetectionInterval) {
        writeLong(CACHE_DETECTION_INTERVAL,cacheDetectionInterval);
    }
    /**
     * The list is saved as a string set under a key the caller chooses. Because the values pass
     * through a HashSet, duplicates collapse and order is lost.
     */
    public void setListStringBySharedPreferencesKeyword(List<String> stringList,String keyword) {
        // The editor is created before the keyword check. When the keyword is empty, the editor is
        // dropped without apply, so nothing is written.
        Editor editor = mSharedPreferences.edit();
        Set<String> stringSet = new HashSet<>();
        // TextUtils.isEmpty treats both null and "" as empty, so either keyword value makes the
        // call a no-op.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // A null or empty list removes the key, because putStringSet with a null value acts as a
        // remove.
        if (stringList == null || stringList.size() == 0) {
            editor.putStringSet(keyword, null);
            editor.apply();
            return;
        }
        // Null and empty entries are dropped. For ["a", "", "a", null, "b"], the stored set is
        // {"a", "b"}. If every entry is empty, an empty set is stored rather than the key being
        // removed.
        for (String str : stringList) {
            if (!TextUtils.isEmpty(str)) {
                stringSet.add(str);
            }
        }
        editor.putStringSet(keyword, stringSet);
        editor.apply();
    }
    public String getVideoCardPlayData() {
        return mSharedPreferences.getString(VIDEO_CARD_PLAY_DATA, "");
    }
    public void setVideoCardPlayData(String playData) {
        writeString(VIDEO_CARD_PLAY_DATA, playData);
    }
    /**
     * The default is the string "-1", not null or "", when no age range was stored.
     */
    public String getCurrentAgeRange() {
        return mSharedPreferences.getString(CURRENT_AGE_RANGE,"-1");
    }
    public void setCurrentAgeRange(String ageRange) {
        writeString(CURRENT_AGE_RANGE,ageRange);
    }
    public String getOriginalInfoFlowLang() {
        return mSharedPreferences.getString(ORIGINAL_INFO_FLOW_LANGUAGE,"");
    }
    public void setOriginalInfoFlowLang(String localLanguage) {
        writeString(ORIGINAL_INFO_FLOW_LANGUAGE,localLanguage);
    }
    /**
     * This returns -1 when no operation time was stored.
     */
    public long getUserOperateRedPackectTime() {
        return mSharedPreferences.getLong(USER_OPERATE_RED_PACKECT_TIME,-1);
    }
    public void setUserOperateRedPackectTime(long mLastUserOperatingTime) {
        writeLong(USER_OPERATE_RED_PACKECT_TIME,mLastUserOperatingTime);
    }
    /**
     * Each of the six user-tag strings reads as null when absent. Their key constants are public,
     * and passing null to a save method removes that key.
     */
    @Nullable
    public String getUserTagMyTags() {
        return mSharedPreferences.getString(USER_TAG_MY_TAGS, null);
    }
    public void saveUserTagMyTags(String tag) {
        writeString(USER_TAG_MY_TAGS, tag);
    }
    @Nullable
    public String getUserTagRecommendTags() {
        return mSharedPreferences.getString(USER_TAG_RECOMMEND_TAGS, null);
    }
    public void saveUserTagRecommendTags(String tag) {
        writeString(USER_TAG_RECOMMEND_TAGS, tag);
    }
    @Nullable
    public String getUserTagLastCloudTags() {
        return mSharedPreferences.getString(USER_TAG_LAST_CLOUD_TAGS, null);
    }
    public void saveUserTagLastCloudTags(String tag) {
        writeString(USER_TAG_LAST_CLOUD_TAGS, tag);
    }
    @Nullable
    public String getUserTagCachedSelect() {
        return mSharedPreferences.getString(USER_TAG_CACHED_SELECT, null);
    }
    public void saveUserTagCachedSelect(String tag) {
        writeString(USER_TAG_CACHED_SELECT, tag);
    }
    @Nullable
    public String getUserTagCachedAdd() {
        return mSharedPreferences.getString(USER_TAG_CACHED_ADD, null);
    }
    public void saveUserTagCachedAdd(String tag) {
        writeString(USER_TAG_CACHED_ADD, tag);
    }
    @Nullable
    public String getUserTagCachedRemoved() {
        return mSharedPreferences.getString(USER_TAG_CACHED_REMOVE, null);
    }
    public void saveUserTagCachedRemoved(String tag) {
        writeString(USER_TAG_CACHED_REMOVE, tag);
    }
    public String getVideoCardPlayTransId() {
        return mSharedPreferences.getString(VIDEO_CARD_PLAY_TRANS_ID, "");
    }
    public void setVideoCardPlayTransId(String transId) {
        writeString(VIDEO_CARD_PLAY_TRANS_ID, transId);
    }
    public long getVideoCardPlayTime() {
        return mSharedPreferences.getLong(VIDEO_CARD_PLAY_TIME, 0L);
    }
    public void setVideoCardPlayTime(long playTime) {
        writeLong(VIDEO_CARD_PLAY_TIME, playTime);
    }
    /**
     * This returns 0 when no owner value is stored.
     */
    public int getMaintenanceOwner() {
        return mSharedPreferences.getInt(MAINTENANCE_OWNER, 0);
    }
    public void setMaintenanceOwner(int maintenanceOwner) {
        writeInt(MAINTENANCE_OWNER, maintenanceOwner);
    }
    /**
     * This returns null when no config has been saved.
     */
    public String getInfoFlowSelfCfg() {
        return mSharedPreferences.getString(INFO_FLOW_SELF_CFG, null);
    }
    public void setInfoFlowSelfCfg(String infoFlowCfg) {
        writeString(INFO_FLOW_SELF_CFG, infoFlowCfg);
    }
    /**
     * This is the shared string write path: one edit per call, applied asynchronously. A null
     * value removes the key rather than storing null, so the getters return their defaults
     * afterwards.
     */
    private void writeString(String key, @Nullable String value) {
        Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
    /**
     * This is the same single-edit apply path for booleans. Readers see the new value in memory at
     * once, and the disk write happens later.
     */
    private void writeBoolean(String key, boolean value) {
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
    /**
     * commit writes to disk synchronously and blocks the caller until it finishes. It returns
     * whether the write succeeded, but that result is discarded here.
     */
    public void writeBooleanAndCommit(String key, boolean value) {
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    /**
     * This is the synchronous path for strings. A null value removes the key before committing.
     */
    public void writeStringAndCommit(String key, String value) {
        Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
    /**
     * This method is public, so any caller can write an int under any key. Writing an int over a
     * key that another accessor reads as a different type makes that accessor throw
     * ClassCastException.
     */
    public void writeInt(String key, int value) {
        Editor editor = mSharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }
    /**
     * This is the synchronous counterpart of writeInt and blocks until the disk write completes.
     */
    public void writeIntAndCommit(String key, int value) {
        Editor editor = mSharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    /**
     * This is the public float write that setFontScaleFactor uses. It is applied asynchronously.
     */
    public void writeFloat(String key, float value) {
        Editor editor = mSharedPreferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }
    /**
     * This is the private long write path shared by all the long setters. It is applied
     * asynchronously.
     */
    private void writeLong(String key, long value) {
        Editor editor = mSharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }
    /**
     * A null listener is ignored. SharedPreferences keeps only a weak reference to registered
     * listeners, so the caller must hold its own strong reference, or the listener may be
     * collected and stop firing.
     */
    public void registerChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        if (listener != null) {
            Logger.i(TAG, "registerOnSharedPreferenceChangeListener");
            mSharedPreferences.registerOnSharedPreferenceChangeListener(listener);
        }
    }
    /**
     * Null is ignored. Unregistering a listener that was never registered has no effect on
     * SharedPreferences.
     */
    public void unregisterChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        if (listener != null) {
            Logger.i(TAG, "unregisterOnSharedPreferenceChangeListener");
            mSharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
        }
    }
    /**
     * This reads any key as an int with 0 as the default, so an absent key and a stored 0 look the
     * same. A key holding a different type raises ClassCastException.
     */
    public int readInt(String key) {
        return mSharedPreferences.getInt(key, 0);
    }
}
