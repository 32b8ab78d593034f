/*
 * Turns browser events into flat String-to-String parameter maps for metrics reporting. Every
 * nested class except EStartType implements MetricsData. Its constructor takes the event's values,
 * and toMap() builds a new LinkedHashMap on every call, so keys come out in the order of the put
 * calls. Some classes read app state when they are built (PullReasonData,
 * UserSettingsSnapshotData, PreloadData, ElapsedTimeData) and others when toMap() runs
 * (ModePageData, CustomHomePageData), so the moment of the call decides what is reported. The
 * marketing classes form a chain in which each subclass appends its keys to its parent's map.
 */
package com.huawei.browser.report.model;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.NewHomePageTabManager;
import com.huawei.browser.configserver.model.UserSettingModel;
import com.huawei.browser.defaultpage.DefaultPageConfigHelper;
import com.huawei.browser.defaultpage.PageSelection;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.hbid.HbIdManager;
import com.huawei.browser.preference.AdaptiveLayoutPreferenceDelegate;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.PersonalizedSearchPreference;
import com.huawei.browser.preload.PreloadTask;
import com.huawei.browser.setting.SwitchLangListManager;
import com.huawei.browser.sync.switchsetting.CloudSyncSwitchManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.DeviceInfoFacade;
import com.huawei.browser.utils.HomePageTypeUtil;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.SafeBrowseSettingsUtils;
import com.huawei.browser.websecure.WebSecureConfigManager;
import com.huawei.directsearch.base.model.data.MetricsData;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.usertag.IUserTagManager;
import com.huawei.feedskit.data.usertag.UserTagManager;
import com.huawei.feedskit.data.usertag.UserTagReporter;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Define the data models for report metrics data
 */
public class MetricsDataModel {
    /**
     * Key under which ViewUrlData writes its view name. The page and dialog names that follow are
     * plain text values a caller can pass as that name. ViewUrlData stores whatever string it
     * receives, so nothing checks the name against this list.
     */
    public static final String VIEW_NAME = "view_name";

    public static final String HOME_PAGE = "home_page";

    public static final String INFOFLOW_HOME_PAGE = "infoflow_home_page";

    public static final String SEARCH_PAGE = "search_page";

    public static final String MORE_SITE_PAGE = "more_site_page";

    public static final String NORMAL_WEB_PAGE = "normal_web_page";

    /**
     * Holds the same text as NEWSFEED_PAGE_ALT, so a comparison against either constant matches
     * the same page name.
     */
    public static final String NEWSFEED_PAGE = "newsfeedPage";

    public static final String VIDEOFEED_PAGE = "videofeedPage";

    /**
     * PreloadData.toMap compares a task's page name with this text. On a match it stops after the
     * result, page name and policy and leaves out the interval, channel and priority.
     */
    public static final String SHORTCUT_PAGE = "shortcutPage";

    public static final String INFOFLOW_WEB_PAGE = "infoflow_web_page";

    public static final String MULTI_WINDOW_PAGE = "multi_window_page";

    public static final String BOOKMARK_HISTORY_MANAGEMENT_PAGE = "bookmark_history_management_page";

    public static final String ADD_BOOKMARK_PAGE = "add_bookmark_page";

    public static final String EDIT_BOOKMARK_PAGE = "edit_bookmark_page";

    public static final String NEW_BOOKMARK_PAGE = "new_bookmark_page";

    public static final String SELECT_BOOKMARK_PAGE = "select_bookmark_page";

    public static final String DOWNLOAD_MANAGEMENT_PAGE = "download_management_page";

    public static final String SHARE_DIALOG = "share_dialog";

    public static final String TOOLBAR_TOOLBOX_MENU = "toolbar_toolbox_menu";

    public static final String SETTING_PAGE = "setting_page";

    public static final String PARENT_CONTROL_SPLASH = "parent_control_splash";

    public static final String PARENT_CONTROL_SETTING = "parent_control_setting";

    public static final String PARENT_CONTROL_LIST = "parent_control_list";

    public static final String PARENT_CONTROL_HISTORY = "parent_control_history";

    public static final String SETTING_SEARCH_PAGE = "setting_search_page";

    public static final String SETTING_HOME_PAGE = "setting_home_page";

    public static final String SETTING_DEFAULT_PAGE = "setting_default_page";

    public static final String SETTING_CUSTOM_HOME_PAGE = "setting_custom_home_page";

    public static final String SETTING_VIDEO_AUTOPLAY = "setting_video_autoplay";

    public static final String SETTING_FONTSIZE_PAGE = "setting_fontsize_page";

    public static final String SETTING_ROTATE_PAGE = "setting_rotate_page";

    public static final String SETTING_ACCOUNT_PAGE = "setting_account_page";

    public static final String SETTING_CLEARCACHE_PAGE = "setting_clearcache_page";

    public static final String SETTING_ADVANCED_PAGE = "setting_advanced_page";

    public static final String SETTING_ADVANCED_UA_PAGE = "setting_advanced_UA_page";

    public static final String SETTING_ABOUT_PAGE = "setting_about_page";

    public static final String SETTING_ABOUT_AGREEMENT_PAGE = "setting_about_agreement_page";

    public static final String SETTING_ABOUT_PRIVACY_PAGE = "setting_about_privacy_page";

    public static final String SETTING_BROWSER_STYLE_PAGE = "setting_browser_style_page";

    /**
     * Private key used only by OpenTypeData. OPEN_TYPE_0 and OPEN_TYPE_1 below are public values a
     * caller can hand to that class.
     */
    private static final String OPEN_TYPE_KEY = "openType";

    public static final String OPEN_TYPE_0 = "0";
    public static final String OPEN_TYPE_1 = "1";

    /**
     * Report values are held as strings because every toMap result maps String to String. These
     * numbered codes are plain texts whose meaning is set by the callers that pass them. Many
     * groups below repeat the same texts, for example CODE_1, TYPE_1 and STATE_1 are all "1", so
     * once a value is in a map nothing shows which group it came from.
     */
    public static final String CODE_MINUS_1 = "-1";
    public static final String CODE_0 = "0";
    public static final String CODE_1 = "1";
    public static final String CODE_2 = "2";
    public static final String CODE_3 = "3";
    public static final String CODE_4 = "4";
    public static final String CODE_5 = "5";
    public static final String CODE_6 = "6";
    public static final String CODE_7 = "7";
    public static final String CODE_8 = "8";
    public static final String CODE_9 = "9";
    public static final String CODE_10 = "10";
    public static final String CODE_11 = "11";
    public static final String CODE_12 = "12";
    public static final String CODE_13 = "13";
    public static final String CODE_14 = "14";
    public static final String CODE_15 = "15";
    public static final String CODE_16 = "16";
    public static final String CODE_17 = "17";
    public static final String CODE_18 = "18";
    public static final String CODE_19 = "19";
    public static final String CODE_20 = "20";
    public static final String CODE_21 = "21";
    public static final String CODE_22 = "22";
    public static final String CODE_23 = "23";
    public static final String CODE_24 = "24";
    public static final String CODE_25 = "25";

    /**
     * Unlike the string groups, MODE_0 and MODE_1 are ints. That matches the int mode field of
     * ModePageData, whose toMap chooses the defaultPage value by comparing mode with 0 and with 1.
     */
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;

    public static final String TYPE_0 = "0";
    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";
    public static final String TYPE_3 = "3";
    public static final String TYPE_4 = "4";
    public static final String TYPE_5 = "5";
    public static final String TYPE_6 = "6";
    public static final String TYPE_7 = "7";
    public static final String TYPE_99 = "99";

    /**
     * Style words used as report values. STYLE_0 and STYLE_1 below are the numeric-text
     * alternatives; which form a caller sends is up to that caller.
     */
    public static final String STANDARD_STYLE = "standard";

    public static final String CLASSIC_STYLE = "classic";

    public static final String STYLE_0 = "0";
    public static final String STYLE_1 = "1";

    public static final String FLAG_0 = "0";

    public static final String SWITCH_0 = "0";
    public static final String SWITCH_1 = "1";

    public static final String MARK_0 = "0";

    public static final String STATE_0 = "0";
    public static final String STATE_1 = "1";
    public static final String STATE_2 = "2";

    public static final String TOGGLE_0 = "0";
    public static final String TOGGLE_1 = "1";

    public static final String BIT_0 = "0";
    public static final String BIT_1 = "1";

    /**
     * Int levels, for fields that the classes below hold as int and convert when the map is built.
     */
    public static final int LEVEL_0 = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;

    public static final String KIND_1 = "1";
    public static final String KIND_2 = "2";
    public static final String KIND_3 = "3";
    public static final String KIND_4 = "4";
    public static final String KIND_5 = "5";
    public static final String KIND_6 = "6";

    public static final String OPTION_0 = "0";
    public static final String OPTION_1 = "1";

    public static final String CHOICE_0 = "0";
    public static final String CHOICE_1 = "1";

    public static final String INDEX_0 = "0";
    public static final String INDEX_1 = "1";
    public static final String INDEX_2 = "2";
    public static final String INDEX_3 = "3";
    public static final String INDEX_4 = "4";
    public static final String INDEX_5 = "5";
    public static final String INDEX_6 = "6";
    public static final String INDEX_7 = "7";
    /**
     * Unlike the other INDEX values, this text ends with an underscore, so it is the start of a
     * value that callers extend rather than a complete code.
     */
    public static final String INDEX_PREFIX_8 = "8_";

    public static final int SLOT_0 = 0;
    public static final int SLOT_1 = 1;

    /**
     * Same text as NEWSFEED_PAGE. Either constant can be used where that page name is expected,
     * because both compare equal by content.
     */
    public static final String NEWSFEED_PAGE_ALT = "newsfeedPage";

    public static final String OTHER_99 = "99";

    /**
     * Private key read by AgreementData for the user status value.
     */
    private static final String USER_STATUS_KEY = "userstatus";

    /**
     * Upper-case keys used by WindowCountData. The normal and privacy window counts are reported
     * under these two names rather than under snake_case keys.
     */
    private static final String NORMAL_WINDOW = "NORMAL";

    private static final String PRIVACY_WINDOW = "PRIVACY";

    /**
     * Action names for the media player, followed by the two keys that PlaybackRateData uses for
     * the rate and the URL origin.
     */
    public static final String BROWSER_PLAYER_ASSISTANCE_OPERATION = "browser_player_assistance_operation";

    public static final String MEDIA_ASSISTANT_SET_RATE_ACTION = "media_assistant_set_playback_rate";

    public static final String PLAYBACK_RATE_KEY = "playback_rate";

    public static final String URL_ORIGIN_KEY = "url_origin";

    public static final String PUSHDOWN_TO_REFRESH_WEBPAGE = "pushdown_to_refresh_webpage";

    /**
     * Key shared with UserSettingsSnapshotData, which reports the application service setting
     * status under it.
     */
    public static final String APPLICATION_SERVICE_SETTING_STATUS_KEY = "application_service_setting_status";

    /**
     * Used by UserSettingsSnapshotData as the key for the home page style setting.
     * HOMEPAGE_STYLE_0 and HOMEPAGE_STYLE_1 are the texts a caller can send with it.
     */
    public static final String HOMEPAGE_STYLE_SETTING = "homepage_style_setting";

    public static final String HOMEPAGE_STYLE_0 = "0";
    public static final String HOMEPAGE_STYLE_1 = "1";

    /**
     * Read by AdClickData for the ad's package name. PackageNameData declares its own constant
     * with the same text, so both classes report under the same key.
     */
    public static final String PACKAGE_NAME_KEY = "packageName";

    /**
     * Private keys read by LanguageChangeData for the language before and after the change.
     */
    private static final String OLD_LANGUAGE_KEY = "oldLanguage";

    private static final String NEW_LANGUAGE_KEY = "newLanguage";

    public static final String PHASE_0 = "0";
    public static final String PHASE_1 = "1";
    public static final String PHASE_2 = "2";

    public static final String UC_BROWSER = "uc";

    public static final String QQ_BROWSER = "qq";

    public static final String QQ_HOME = "qq_home";

    public static final String TIER_1 = "1";
    public static final String TIER_2 = "2";
    public static final String TIER_3 = "3";
    public static final String TIER_4 = "4";

    public static final String STEP_1 = "1";
    public static final String STEP_2 = "2";
    public static final String STEP_3 = "3";
    public static final String STEP_4 = "4";
    public static final String STEP_5 = "5";

    public static final String VARIANT_1 = "1";
    public static final String VARIANT_2 = "2";

    public static final String CASE_1 = "1";
    public static final String CASE_2 = "2";

    public static final String GRADE_1 = "1";
    public static final String GRADE_2 = "2";
    public static final String GRADE_3 = "3";

    public static final String ORDER_0 = "0";
    public static final String ORDER_1 = "1";
    public static final String ORDER_2 = "2";
    public static final String ORDER_3 = "3";

    public static final String SIGNAL_1 = "1";
    public static final String SIGNAL_2 = "2";

    public static final String ITEM_0 = "0";
    public static final String ITEM_1 = "1";

    public static final String SERIES_1 = "1";
    public static final String SERIES_2 = "2";

    public static final String DIGIT_0 = "0";
    public static final String DIGIT_1 = "1";

    public static final String PART_0 = "0";
    public static final String PART_1 = "1";
    public static final String PART_2 = "2";
    public static final String PART_4 = "4";

    public static final int SECTION_0 = 0;
    public static final int SECTION_1 = 1;
    public static final int SECTION_2 = 2;

    public static final int ROUND_0 = 0;
    public static final int ROUND_1 = 1;
    public static final int ROUND_2 = 2;

    public static final String STAGE_0 = "0";
    public static final String STAGE_1 = "1";
    public static final String STAGE_2 = "2";

    public static final String ANSWER_1 = "1";
    public static final String ANSWER_0 = "0";

    public static final String TRACK_0 = "0";
    public static final String TRACK_1 = "1";
    public static final String TRACK_2 = "2";

    /**
     * Private key read by BadgeOperationData; the badge config string is reported under it as
     * given.
     */
    private static final String USER_GROWTH_BADGE_CONFIG_KEY = "userGrowthDisplayBadgeConfig";

    /**
     * Shared operation key, used by BadgeOperationData, OperationResultData and ClickLocationData,
     * so these three report the operation under one name.
     */
    private static final String OPERATION_KEY = "operation";

    public static final String BADGE_OPERATION_1 = "1";
    public static final String BADGE_OPERATION_2 = "2";
    public static final String BADGE_OPERATION_3 = "3";
    public static final String BADGE_OPERATION_4 = "4";
    public static final String BADGE_OPERATION_5 = "5";

    public static final String POS_0 = "0";
    public static final String POS_1 = "1";
    public static final String POS_99 = "99";

    public static final String RESPONSE_1 = "1";
    public static final String RESPONSE_0 = "0";

    public static final String REPLY_1 = "1";
    public static final String REPLY_0 = "0";
    public static final String REPLY_99 = "99";

    public static final String ACTION_0 = "0";
    public static final String ACTION_1 = "1";
    public static final String ACTION_2 = "2";
    public static final String ACTION_3 = "3";
    public static final String ACTION_4 = "4";

    public static final String BOOL_1 = "1";
    public static final String BOOL_0 = "0";

    public static final String BINARY_0 = "0";
    public static final String BINARY_1 = "1";

    public static final String PAIR_0 = "0";
    public static final String PAIR_1 = "1";

    public static final String SEQUENCE_1 = "1";
    public static final String SEQUENCE_2 = "2";
    public static final String SEQUENCE_3 = "3";

    public static final String NOTICE_0 = "0";
    public static final String NOTICE_1 = "1";
    public static final String NOTICE_2 = "2";
    public static final String NOTICE_3 = "3";
    public static final String NOTICE_4 = "4";

    public static final String LAYER_0 = "0";
    public static final String LAYER_1 = "1";
    public static final String LAYER_2 = "2";
    public static final String LAYER_3 = "3";

    public static final String STATUS_FLAG_0 = "0";
    public static final String STATUS_FLAG_1 = "1";

    public static final int DEGREE_0 = 0;
    public static final int DEGREE_1 = 1;
    public static final int DEGREE_2 = 2;
    public static final int DEGREE_3 = 3;

    /**
     * Int forms of true and false, for fields held as int that the helper converts when the map is
     * built.
     */
    public static final int INT_TRUE = 1;
    public static final int INT_FALSE = 0;

    /**
     * Int codes; INT_CODE_99 parallels the "99" texts such as TYPE_99 and OTHER_99.
     */
    public static final int INT_CODE_1 = 1;
    public static final int INT_CODE_99 = 99;

    public static final String SCALE_1 = "1";
    public static final String SCALE_2 = "2";

    public static final String CONDITION_0 = "0";
    public static final String CONDITION_1 = "1";

    public static final String PRESET_1 = "1";
    public static final String PRESET_2 = "2";

    /**
     * Keys read by MarketingIconData for its big and small icon flags. MARKETING_ICON_0 and
     * MARKETING_ICON_1 below are texts a caller can pass as those flags.
     */
    public static final String MARKETING_BIG_ICON_SHOW_KEY = "marketingBigIconShow";

    public static final String MARKETING_SMALL_ICON_SHOW_KEY = "marketingSmallIconShow";

    public static final String MARKETING_ICON_0 = "0";
    public static final String MARKETING_ICON_1 = "1";

    public static final String DISPLAY_0 = "0";
    public static final String DISPLAY_1 = "1";

    public static final String SORT_0 = "0";
    public static final String SORT_1 = "1";
    public static final String SORT_2 = "2";
    public static final String SORT_3 = "3";
    public static final String SORT_4 = "4";
    public static final String SORT_5 = "5";
    public static final String SORT_6 = "6";

    public static final String BAND_0 = "0";
    public static final String BAND_1 = "1";
    public static final String BAND_2 = "2";
    public static final String BAND_3 = "3";

    public static final String ENTRY_SCENE_0 = "0";
    public static final String ENTRY_SCENE_1 = "1";

    /**
     * Private key used by EntrySceneData, which sits at the base of the marketing class chain.
     * ENTRY_SCENE_0 and ENTRY_SCENE_1 above are the values a caller can supply.
     */
    private static final String ENTRY_SCENE_KEY = "entryScene";

    private static final String CCT_TRACE_ACTION = "com.huawei.browser.cct_trace";

    private static final String CCT_CONTEXT_ACTION = "com.huawei.browser.cct_context";

    private static final String CCT_RETURN_CONTEXT_ACTION = "com.huawei.browser.cct_return_context";

    private static final String WEBVIEW_MODE_KEY = "webviewMode";

    /**
     * Start types of the browser
     */
    public enum EStartType {
        /**
         * Each constant carries the text that start type is reported as, and of() turns such a
         * text back into the constant. The texts are all different, so a text matches at most one
         * constant.
         */
        DESKTOP("desktop"),
        URL("url"),
        PUSH("push"),
        SHORTCUT("shortcut"),
        DOWNLOAD("download"),
        CUSTOM_TABS("customTabs"),
        PWA("pwa"),
        WIDGET("widget"),
        DEEPLINK("deeplink"),
        SHORTCUT_SEARCH("shortcutSearch"),
        SHORTCUT_DOWNLOAD("shortcutDownload"),
        SHORTCUT_BOOKMARK("shortcutBookmark"),
        SHORTCUT_SCAN("shortcutScan"),
        FA("fa"),
        OTHER("other");

        /**
         * The reported text for this start type. It is public and final, so callers read it
         * directly instead of through a getter.
         */
        public final String startType;

        EStartType(String startType) {
            this.startType = startType;
        }

        /**
         * Transfer startType to EStartType
         *
         * @param name startType to be transferred
         * @return matching EStartType, OTHER if none matches
         */
        public static EStartType of(@Nullable String name) {
            // A one-element array holds the result because a lambda cannot assign a local
            // variable. The slot starts as OTHER, so it stays OTHER unless the stream finds a
            // match.
            EStartType[] types = {OTHER};
            // Scans the constants in declaration order and writes the first one whose text equals
            // name into the slot. Because the texts are distinct, at most one constant can match,
            // so findAny has no choice to make.
            Arrays.stream(values())
                .filter(type -> StringUtils.equals(type.startType, name))
                .findAny()
                .ifPresent(type -> types[0] = type);
            // Example: of("fa") returns FA and of("customTabs") returns CUSTOM_TABS. of("browser")
            // matches nothing and falls back to OTHER, the same constant that of("other") returns.
            return types[0];
        }
    }

    /**
     * Function: only one parameter - DomainData
     * Param: domain
     */
    public static class DomainData implements MetricsData {
        /**
         * Final and set once by the constructor; the value is reported as given, with no parsing
         * or trimming.
         */
        private final String domain;

        /**
         * Constructor
         *
         * @param domain domain of url
         */
        public DomainData(String domain) {
            this.domain = domain;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            // Written with a plain put, so a null domain still produces a "domain" entry whose
            // value is null.
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            paramsMap.put("domain", domain);
            return paramsMap;
        }
    }

    /**
     * <p>Function: only one parameter - SourceIdData
     */
    public static class SourceIdData implements MetricsData {
        /**
         * Public so that callers can refer to the same key. NewsDocData declares its own
         * "sourceId" constant and VideoAvatarData uses the literal, so the text is kept in three
         * places.
         */
        public static final String SOURCE_ID_KEY = "sourceId";
        @Nullable
        private final String sourceId;

        /**
         * Constructor
         *
         * @param sourceId source id
         */
        public SourceIdData(@Nullable String sourceId) {
            this.sourceId = sourceId;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The source id is passed to the helper as given.
            putNonNullToMap(paramsMap, SOURCE_ID_KEY, sourceId);
            return paramsMap;
        }
    }

    /**
     * Function: recommend id and close mode
     */
    public static class CloseRecommendData implements MetricsData {
        @Nullable
        private final String recommendId;

        private final int closeMode;

        /**
         * Constructor
         *
         * @param recommendId recommend id
         * @param closeMode close mode
         */
        public CloseRecommendData(@Nullable String recommendId, int closeMode) {
            this.recommendId = recommendId;
            this.closeMode = closeMode;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            putNonNullToMap(paramsMap, "recommendId", recommendId);
            // closeMode is an int and goes to a form of the helper that takes numbers. The helper
            // turns it into the map's String value, so a mode of 2 is stored as text rather than
            // as a number.
            putNonNullToMap(paramsMap, "closeMode", closeMode);
            return paramsMap;
        }
    }

    /**
     * <p>Function: only one parameter - RecommendIdData
     */
    public static class RecommendIdData implements MetricsData {
        @Nullable
        private final String recommendId;

        /**
         * Constructor
         *
         * @param recommendId recommendId
         */
        public RecommendIdData(@Nullable String recommendId) {
            this.recommendId = recommendId;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The one-key map holds just the recommend id, passed as given.
            putNonNullToMap(paramsMap, "recommendId", recommendId);
            return paramsMap;
        }
    }

    /**
     * Function: recommend id with its source, count and visibility
     */
    public static class RecommendVisibleData implements MetricsData {
        /**
         * Public int codes for callers of this class. The class itself never reads them; toMap
         * reports whatever ints the constructor received.
         */
        public static final int VALUE_1 = 1;

        public static final int VALUE_2 = 2;

        @Nullable
        private final String recommendId;

        private final int from;

        private final int count;

        /**
         * Held as an int rather than a boolean, so it is reported as a number text and can carry
         * values beyond two states.
         */
        private final int isVisible;

        /**
         * Constructor
         *
         * @param recommendId recommended Id,
         * @param from recommended id source,
         * @param count count of recommended id,
         * @param isVisible whether the icon is displayed
         */
        public RecommendVisibleData(@Nullable String recommendId, int from, int count, int isVisible) {
            this.recommendId = recommendId;
            this.from = from;
            this.count = count;
            this.isVisible = isVisible;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Key order is fixed by these calls: recommendId, then from, count and isVisible. The
            // three ints go through the number form of the helper.
            putNonNullToMap(paramsMap, "recommendId", recommendId);
            putNonNullToMap(paramsMap, "from", from);
            putNonNullToMap(paramsMap, "count", count);
            putNonNullToMap(paramsMap, "isVisible", isVisible);
            return paramsMap;
        }
    }

    /**
     * Function: os version and result
     */
    public static class OsVersionResultData implements MetricsData {
        private final int osVersion;

        private final int result;

        /**
         * Constructor
         *
         * @param osVersion os version
         * @param result result
         */
        public OsVersionResultData(int osVersion, @Nullable int result) {
            this.osVersion = osVersion;
            this.result = result;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Both values are ints and go through the number form of the helper, first osVersion
            // and then result.
            putNonNullToMap(paramsMap, "osVersion", osVersion);
            putNonNullToMap(paramsMap, "result", result);
            return paramsMap;
        }
    }

    /**
     * Function: os version and default browsers
     */
    public static class DefaultBrowserData implements MetricsData {
        private static final String DEFAULT_BROWSERS_KEY = "defaultBrowsers";

        /**
         * A boxed Integer, so a caller can pass null when the OS version is unknown. That null
         * goes to the helper instead of being converted first.
         */
        @Nullable
        private final Integer osVersion;

        @Nullable
        private final String browsers;

        /**
         * Constructor
         *
         * @param osVersion os version
         * @param browsers default browsers
         */
        public DefaultBrowserData(@Nullable Integer osVersion, @Nullable String browsers) {
            this.osVersion = osVersion;
            this.browsers = browsers;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The OS version comes first; the browsers text follows under defaultBrowsers.
            putNonNullToMap(paramsMap, "osVersion", osVersion);
            putNonNullToMap(paramsMap, DEFAULT_BROWSERS_KEY, browsers);
            return paramsMap;
        }
    }

    /**
     * <p>Function: badge config and operation
     */
    public static class BadgeOperationData implements MetricsData {
        private String userGrowthDisplayBadgeConfig;

        private String operation;

        /**
         * Constructor
         *
         * @param userGrowthDisplayBadgeConfig badge config
         * @param operation operation
         */
        public BadgeOperationData(String userGrowthDisplayBadgeConfig, String operation) {
            this.userGrowthDisplayBadgeConfig = userGrowthDisplayBadgeConfig;
            this.operation = operation;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The badge config text and the operation code go into the map unchanged, under the
            // shared outer keys.
            putNonNullToMap(paramsMap, USER_GROWTH_BADGE_CONFIG_KEY, userGrowthDisplayBadgeConfig);
            putNonNullToMap(paramsMap, OPERATION_KEY, operation);
            return paramsMap;
        }
    }

    /**
     * Function: only one parameter - From
     */
    public static class FromData implements MetricsData {
        private String from;

        /**
         * Constructor
         *
         * @param from FROM
         */
        public FromData(String from) {
            this.from = from;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The text is stored under "from" unchanged.
            putNonNullToMap(paramsMap, "from", from);
            return paramsMap;
        }
    }

    /**
     * Function: Data model for ad source data
     * Param: from, ad source, hw ad source, third ad source, search suggestion ad source
     */
    public static class AdSourceData implements MetricsData {
        private String from;

        private String ad;

        private String hwAd;

        private String thirdAd;

        private String searchSuggestionAd;

        /**
         * Constructor
         */
        public AdSourceData(String from, String ad, String hwAd, String thirdAd, String searchSuggestionAd) {
            this.from = from;
            this.ad = ad;
            this.hwAd = hwAd;
            this.thirdAd = thirdAd;
            this.searchSuggestionAd = searchSuggestionAd;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The five values go in with plain put, so every key is present even when its value is
            // null. Several keys differ from the field names: hwAd becomes "hw_ad", thirdAd
            // becomes "third_ad" and searchSuggestionAd becomes "suggestion_ad".
            paramsMap.put("from", from);
            paramsMap.put("ad", ad);
            paramsMap.put("hw_ad", hwAd);
            paramsMap.put("third_ad", thirdAd);
            paramsMap.put("suggestion_ad", searchSuggestionAd);
            return paramsMap;
        }
    }

    /**
     * Function: from and status
     */
    public static class FromStatusMapData implements MetricsData {
        private String from;

        private String status;

        /**
         * Constructor
         *
         * @param from FROM
         * @param status STATUS
         */
        public FromStatusMapData(String from, String status) {
            this.from = from;
            this.status = status;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Plain put, so both keys are present even when a value is null. This differs from the
            // helper calls used for optional values elsewhere.
            paramsMap.put("from", from);
            paramsMap.put("status", status);
            return paramsMap;
        }
    }

    /**
     * Function: OperationTypeMapData, operation reported as type
     */
    public static class OperationTypeMapData implements MetricsData {
        private String operation;

        /**
         * Constructor
         *
         * @param operation TYPE
         */
        public OperationTypeMapData(String operation) {
            this.operation = operation;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The value held in the operation field is reported under the key "type", not under
            // OPERATION_KEY.
            putNonNullToMap(paramsMap, "type", operation);
            return paramsMap;
        }
    }

    /**
     * Function: from and status
     */
    public static class FromStatusData implements MetricsData {
        @NonNull
        private final String from;

        @NonNull
        private final String status;

        /**
         * Constructor
         *
         * @param from FROM
         * @param status STATUS
         */
        public FromStatusData(@NonNull String from, @NonNull String status) {
            this.from = from;
            this.status = status;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            paramsMap.put("from", from);
            paramsMap.put("status", status);
            return paramsMap;
        }
    }

    /**
     * Function: only one parameter - Host
     * Param: host
     */
    public static class HostData implements MetricsData {
        private String host;

        /**
         * Constructor
         *
         * @param host HOST
         */
        public HostData(String host) {
            this.host = host;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The host is passed to the helper as given.
            putNonNullToMap(paramsMap, "host", host);
            return paramsMap;
        }
    }

    /**
     * Metrics interface input request string, reported as status
     */
    public static class StatusSimpleData implements MetricsData {
        private String status;

        /**
         * Input request string
         *
         * @param type STATUS
         */
        public StatusSimpleData(String type) {
            // The constructor parameter is named type, but its value is stored and reported as
            // status.
            this.status = type;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Plain put, so a null status gives a "status" entry with a null value.
            paramsMap.put("status", status);
            return paramsMap;
        }
    }

    /**
     * Metrics interface only one parameter - Status input by user
     */
    public static class StatusData implements MetricsData {
        /**
         * Public texts a caller can pass as the status; toMap reports whatever text it received.
         */
        public static final String STATUS_0 = "0";

        public static final String STATUS_1 = "1";

        private String status;

        /**
         * Input by user
         *
         * @param status STATUS
         */
        public StatusData(String status) {
            this.status = status;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            putNonNullToMap(paramsMap, "status", status);
            return paramsMap;
        }
    }

    /**
     * Data model only one parameter - integer Status input by user
     */
    public static class IntStatusData implements MetricsData {
        /**
         * Int codes for callers of this class; toMap converts the stored int through the helper.
         */
        public static final int STATUS_ZERO = 0;

        public static final int STATUS_ONE = 1;

        private final int status;

        /**
         * Input by user
         *
         * @param status STATUS
         */
        public IntStatusData(int status) {
            this.status = status;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The int status goes through the number form of the helper, so a status of 1 is
            // stored as the text "1".
            putNonNullToMap(paramsMap, "status", status);
            return paramsMap;
        }
    }

    /**
     * Function: Metrics include scene
     */
    public static class SceneData implements MetricsData {
        @Nullable
        private String scene;

        /**
         * include the scene value
         *
         * @param scene scene
         */
        public SceneData(@Nullable String scene) {
            this.scene = scene;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // A scene of null is handed to the helper like any other value.
            putNonNullToMap(paramsMap, "scene", scene);
            return paramsMap;
        }
    }

    /**
     * Function: Metrics start scene
     */
    public static class SceneStringData implements MetricsData {
        private String scene;

        /**
         * include the scene value
         *
         * @param scene scene
         */
        public SceneStringData(String scene) {
            this.scene = scene;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The scene text is stored as given. Nothing checks or converts it in this class.
            putNonNullToMap(paramsMap, "scene", scene);
            return paramsMap;
        }
    }

    /**
     * Function:includes result and scene
     */
    public static class ResultSceneData implements MetricsData {
        private String result;

        private String scene;

        /**
         * Constructor
         *
         * @param result result value
         * @param scene scene value
         */
        public ResultSceneData(String result, String scene) {
            this.result = result;
            this.scene = scene;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Key order is result first, then scene, matching the order of the constructor
            // arguments.
            putNonNullToMap(paramsMap, "result", result);
            putNonNullToMap(paramsMap, "scene", scene);
            return paramsMap;
        }
    }

    /**
     * Function:includes scene
     */
    public static class SceneOnlyData implements MetricsData {
        @Nullable
        private String scene;

        /**
         * Constructor
         *
         * @param scene scene value
         */
        public SceneOnlyData(@Nullable String scene) {
            this.scene = scene;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Same single "scene" key as SceneData; the value is passed to the helper unchanged.
            putNonNullToMap(paramsMap, "scene", scene);
            return paramsMap;
        }
    }

    /**
     * Function:includes scene and operate
     */
    public static class SceneOperateData implements MetricsData {
        @Nullable
        private String scene;

        @Nullable
        private String operate;

        /**
         * Either argument may be null. Each one goes to the helper on its own when the map is
         * built.
         */
        public SceneOperateData(@Nullable String scene, @Nullable String operate) {
            this.scene = scene;
            this.operate = operate;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The scene comes before the operate value in the map.
            putNonNullToMap(paramsMap, "scene", scene);
            putNonNullToMap(paramsMap, "operate", operate);
            return paramsMap;
        }
    }

    /**
     * Metrics result only one parameter
     */
    public static class ResultOnlyData implements MetricsData {
        private String result;

        /**
         * Constructor
         *
         * @param result result value
         */
        public ResultOnlyData(String result) {
            this.result = result;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The result text is handed to the helper under the key "result".
            putNonNullToMap(paramsMap, "result", result);
            return paramsMap;
        }
    }

    /**
     * Metrics result only one parameter
     */
    public static class ResultValueData implements MetricsData {
        private String result;

        public ResultValueData(String result) {
            this.result = result;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Same key and handling as ResultOnlyData, for callers that pass a result through this
            // type.
            putNonNullToMap(paramsMap, "result", result);
            return paramsMap;
        }
    }

    /**
     * <p>Function:Agree information including protocolAgree and basicServiceSelection
     */
    public static class ProtocolServiceData implements MetricsData {
        private String protocolAgree;

        @Nullable
        private String basicServiceSelection;

        /**
         * Constructor
         *
         * @param protocol protocol value
         */
        public ProtocolServiceData(String protocol) {
            // The one-argument constructor leaves basicServiceSelection null. toMap then hands
            // null to the helper for that key.
            this.protocolAgree = protocol;
        }

        /**
         * Constructor
         *
         * @param protocol protocol value
         * @param basicServiceSelection basicServiceSelection value
         */
        public ProtocolServiceData(String protocol, String basicServiceSelection) {
            this.protocolAgree = protocol;
            this.basicServiceSelection = basicServiceSelection;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // protocolAgree is written first and basicServiceSelection second, both through the
            // helper.
            putNonNullToMap(paramsMap, "protocolAgree", protocolAgree);
            putNonNullToMap(paramsMap, "basicServiceSelection", basicServiceSelection);
            return paramsMap;
        }
    }

    /**
     * <p>Function:Agree information including protocolAgree and basicServiceSelection
     */
    public static class ProtocolAgreeData implements MetricsData {
        private String protocolAgree;

        @Nullable
        private String basicServiceSelection;

        /**
         * Constructor
         *
         * @param protocol protocol value
         */
        public ProtocolAgreeData(String protocol) {
            // As in ProtocolServiceData, this constructor leaves basicServiceSelection null, so
            // toMap hands that null to the helper.
            this.protocolAgree = protocol;
        }

        /**
         * Constructor
         *
         * @param protocol protocol value
         * @param basicServiceSelection basicServiceSelection value
         */
        public ProtocolAgreeData(String protocol, String basicServiceSelection) {
            this.protocolAgree = protocol;
            this.basicServiceSelection = basicServiceSelection;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Same two keys and order as ProtocolServiceData.toMap.
            putNonNullToMap(paramsMap, "protocolAgree", protocolAgree);
            putNonNullToMap(paramsMap, "basicServiceSelection", basicServiceSelection);
            return paramsMap;
        }
    }

    /**
     * Function:result type and scene
     */
    public static class ResultTypeSceneData implements MetricsData {
        private String result;

        private String type;

        private String scene;

        /**
         * Constructor
         *
         * @param result result value
         * @param type type value
         * @param scene scene value
         */
        public ResultTypeSceneData(String result, String type, String scene) {
            this.result = result;
            this.type = type;
            this.scene = scene;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Order is result, type, scene; each goes through the helper separately.
            putNonNullToMap(paramsMap, "result", result);
            putNonNullToMap(paramsMap, "type", type);
            putNonNullToMap(paramsMap, "scene", scene);
            return paramsMap;
        }
    }

    /**
     * Function: Metrics type only one parameter
     */
    public static class TypeOnlyData implements MetricsData {
        private String type;

        /**
         * show the type
         *
         * @param type type
         */
        public TypeOnlyData(String type) {
            this.type = type;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The type is stored under "type" through the helper.
            putNonNullToMap(paramsMap, "type", type);
            return paramsMap;
        }
    }

    /**
     * Function: Metrics type only one parameter
     */
    public static class TypeData implements MetricsData {
        @Nullable
        private String type;

        /**
         * show the type
         *
         * @param type type
         */
        public TypeData(@Nullable String type) {
            this.type = type;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Same as TypeOnlyData, except the field is marked @Nullable, so callers may pass
            // null.
            putNonNullToMap(paramsMap, "type", type);
            return paramsMap;
        }
    }

    /**
     * Function: Metrics integer scene only one parameter
     */
    public static class SceneIdData implements MetricsData {
        private int scene;

        /**
         * Constructor
         *
         * @param scene scene
         */
        public SceneIdData(int scene) {
            // An int scene, unlike the String scene of SceneData. It is converted by the number
            // form of the helper when the map is built.
            this.scene = scene;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            putNonNullToMap(paramsMap, "scene", scene);
            return paramsMap;
        }
    }

    /**
     * Metrics interface only one parameter - Status
     */
    public static class PlainStatusData implements MetricsData {
        @Nullable
        private final String status;

        /**
         * include the status value
         *
         * @param status status
         */
        public PlainStatusData(String status) {
            // The constructor parameter is not marked @Nullable, although the field is; whatever
            // arrives is handed to the helper unchanged.
            this.status = status;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            putNonNullToMap(paramsMap, "status", status);
            return paramsMap;
        }
    }

    /**
     * Metrics interface only one parameter - Status
     */
    public static class ResultStatusData implements MetricsData {
        private String status;

        /**
         * include the status value
         *
         * @param status status
         */
        public ResultStatusData(String status) {
            this.status = status;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Same "status" key as StatusData; the text goes through the helper.
            putNonNullToMap(paramsMap, "status", status);
            return paramsMap;
        }
    }

    /**
     * Metrics interface only one parameter - Status
     */
    public static class StatusOnlyData implements MetricsData {
        private String status;

        public StatusOnlyData(String status) {
            this.status = status;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Single-key map built through the helper, the same as PlainStatusData.
            putNonNullToMap(paramsMap, "status", status);
            return paramsMap;
        }
    }

    /**
     * Metrics interface only one parameter - Status
     */
    public static class StatusMapData implements MetricsData {
        private String status;

        public StatusMapData(String status) {
            this.status = status;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Plain put, so a null status still creates the "status" key.
            paramsMap.put("status", status);
            return paramsMap;
        }
    }

    /**
     * Function: Source metrics
     */
    public static class SourceData implements MetricsData {
        private String source;

        /**
         * include source value
         *
         * @param source source
         */
        public SourceData(String source) {
            this.source = source;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The source text goes into the map unchanged, under "source".
            putNonNullToMap(paramsMap, "source", source);
            return paramsMap;
        }
    }

    /**
     * Function: TypeMapData
     */
    public static class TypeMapData implements MetricsData {
        private String type;

        /**
         * Constructor
         *
         * @param type TYPE
         */
        public TypeMapData(String type) {
            this.type = type;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Plain put, so a null type still yields a "type" entry.
            paramsMap.put("type", type);
            return paramsMap;
        }
    }

    /**
     * Function: operation reported as status
     */
    public static class OperationStatusMapData implements MetricsData {
        private String operation;

        /**
         * Local key constant: the operation value is reported under "status".
         */
        private static final String STATUS_KEY = "status";

        /**
         * Constructor
         *
         * @param operation query status
         */
        public OperationStatusMapData(String operation) {
            this.operation = operation;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Plain put under STATUS_KEY, so a null operation still produces the key.
            paramsMap.put(STATUS_KEY, operation);
            return paramsMap;
        }
    }

    /**
     * UrlActionData, url identity and user action
     */
    public static class UrlActionData implements MetricsData {
        /**
         * Public int codes for callers of this class. The constructor takes any int, so these are
         * not enforced.
         */
        public static final int VALUE_0 = 0;

        public static final int VALUE_1 = 1;

        private int urlIdentity;

        private int userAction;

        /**
         * Constructor
         *
         * @param urlIdentity url safe level identity
         * @param userAction user action
         */
        public UrlActionData(int urlIdentity, int userAction) {
            this.urlIdentity = urlIdentity;
            this.userAction = userAction;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // String.valueOf on an int cannot give null, so both keys are always present. Example:
            // urlIdentity 1 and userAction 0 produce url_identity "1" and user_action "0".
            paramsMap.put("url_identity", String.valueOf(urlIdentity));
            paramsMap.put("user_action", String.valueOf(userAction));
            return paramsMap;
        }
    }

    /**
     * Function: url and result type
     */
    public static class UrlResultTypeData implements MetricsData {
        @Nullable
        private String url;

        private String resultType;

        /**
         * include the url and resultType
         *
         * @param url url
         * @param resultType result
         */
        public UrlResultTypeData(@Nullable String url, String resultType) {
            this.url = url;
            this.resultType = resultType;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The URL may be null and goes through the helper. The result type follows under the
            // camelCase key "resultType".
            putNonNullToMap(paramsMap, "url", url);
            putNonNullToMap(paramsMap, "resultType", resultType);
            return paramsMap;
        }
    }

    /**
     * Function: scene
     */
    public static class SceneTextData implements MetricsData {
        private String scene;

        /**
         * Constructor
         *
         * @param scene scene value
         */
        public SceneTextData(String scene) {
            this.scene = scene;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Single "scene" entry, handed to the helper unchanged.
            putNonNullToMap(paramsMap, "scene", scene);
            return paramsMap;
        }
    }

    /**
     * Function: pull reason with recommend id, back trace code and pulled package name
     */
    public static class PullReasonData implements MetricsData {
        private int reason;

        @Nullable
        private String recommendId;

        private int forceDownloadGuidEnable;

        @Nullable
        private String backTraceCode;

        @Nullable
        private String pullPackageName;

        /**
         * Constructor
         *
         * @param reason reason code
         * @param recommendId recommend id
         */
        public PullReasonData(int reason, @Nullable String recommendId) {
            // Delegates to the three-argument constructor with no back trace code. That one
            // delegates again with no package name, so this form ends with both of those null.
            this(reason, recommendId, null);
        }

        /**
         * Constructor
         *
         * @param reason reason code
         * @param recommendId recommend id
         * @param backTraceCode back trace code
         */
        public PullReasonData(int reason, @Nullable String recommendId, @Nullable String backTraceCode) {
            // Passes null for the pulled package name into the full constructor, where every field
            // is assigned.
            this(reason, recommendId, backTraceCode, null);
        }

        /**
         * Constructor
         *
         * @param reason reason code
         * @param recommendId recommend id
         * @param backTraceCode back trace code
         * @param pullPackageName pulled package name
         */
        public PullReasonData(int reason, @Nullable String recommendId, @Nullable String backTraceCode,
            @Nullable String pullPackageName) {
            this.reason = reason;
            this.recommendId = recommendId;
            // Read from the WebSecureConfigManager singleton when the object is built, not when
            // toMap runs. The reported flag therefore reflects the config at the moment of the
            // event.
            this.forceDownloadGuidEnable = WebSecureConfigManager.getInstance().getForceDownloadGuideEnable();
            this.backTraceCode = backTraceCode;
            this.pullPackageName = pullPackageName;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // reason is turned into text here with String.valueOf. The int forceDownloadGuidEnable
            // goes straight to the number form of the helper.
            putNonNullToMap(paramsMap, "reason", String.valueOf(reason));
            putNonNullToMap(paramsMap, "recommendId", recommendId);
            putNonNullToMap(paramsMap, "forceDownloadGuidEnable", forceDownloadGuidEnable);
            putNonNullToMap(paramsMap, "backTraceCode", backTraceCode);
            putNonNullToMap(paramsMap, "pullPackageName", pullPackageName);
            return paramsMap;
        }
    }

    /**
     * Function: package name
     */
    public static class PackageNameData implements MetricsData {
        /**
         * Same text as the outer PACKAGE_NAME_KEY. Inside this class the nested constant hides the
         * outer one.
         */
        public static final String PACKAGE_NAME_KEY = "packageName";
        private final String packageName;

        /**
         * Constructor
         *
         * @param packageName package name
         */
        public PackageNameData(String packageName) {
            this.packageName = packageName;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The package name is passed to the helper under the class's own key.
            putNonNullToMap(paramsMap, PACKAGE_NAME_KEY, packageName);
            return paramsMap;
        }
    }

    /**
     * Function: domain and status
     */
    public static class DomainStatusData implements MetricsData {
        private String domain;

        private String status;

        /**
         * Constructor
         *
         * @param domain domain value
         * @param status domain status value
         */
        public DomainStatusData(String domain, String status) {
            this.domain = domain;
            this.status = status;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The domain comes before its status in the map.
            putNonNullToMap(paramsMap, "domain", domain);
            putNonNullToMap(paramsMap, "status", status);
            return paramsMap;
        }
    }

    /**
     * Item click: type, position, url, url type, item style, category, background click
     */
    public static class ItemClickData implements MetricsData {
        private String type;

        @Nullable
        private String pos;

        @Nullable
        private String url;

        private String urlType;

        @Nullable
        private String itemStyle;

        @Nullable
        private String category;

        @Nullable
        private String backgroundClick;

        /**
         * Constructor
         *
         * @param type type value
         * @param pos position
         * @param url url
         * @param urlType url type
         */
        public ItemClickData(String type, String pos, @Nullable String url, String urlType) {
            // Fills itemStyle and category with null through the six-argument constructor, which
            // then passes null for backgroundClick.
            this(type, pos, url, urlType, null, null);
        }

        /**
         * Constructor
         *
         * @param type type value
         * @param pos position
         * @param url url
         * @param urlType url type
         * @param itemStyle item style
         * @param category category name
         */
        public ItemClickData(String type, @Nullable String pos, @Nullable String url, String urlType,
                @Nullable String itemStyle, @Nullable String category) {
            // Delegates to the seven-argument constructor with backgroundClick null. Only the
            // seven-argument form assigns the fields.
            this(type, pos, url, urlType, itemStyle, category, null);
        }

        /**
         * Constructor
         *
         * @param type type value
         * @param pos position
         * @param url url
         * @param urlType url type
         * @param itemStyle item style
         * @param category category name
         * @param backgroundClick background click param
         */
        public ItemClickData(String type, @Nullable String pos, @Nullable String url, String urlType,
                @Nullable String itemStyle, @Nullable String category, @Nullable String backgroundClick) {
            this.type = type;
            this.pos = pos;
            this.url = url;
            this.urlType = urlType;
            this.itemStyle = itemStyle;
            this.category = category;
            this.backgroundClick = backgroundClick;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Seven optional values in a fixed order. The url type is reported under the
            // lower-case key "urltype" rather than "urlType".
            putNonNullToMap(paramsMap, "type", type);
            putNonNullToMap(paramsMap, "pos", pos);
            putNonNullToMap(paramsMap, "url", url);
            putNonNullToMap(paramsMap, "urltype", urlType);
            putNonNullToMap(paramsMap, "itemStyle", itemStyle);
            putNonNullToMap(paramsMap, "category", category);
            putNonNullToMap(paramsMap, "backgroundClick", backgroundClick);
            return paramsMap;
        }
    }

    /**
     * Function: Metrics interface
     * Value: type, operation, domain, resultCode, innerResultCode
     */
    public static class OperationResultData implements MetricsData {
        private String type;

        private String operation;

        private String domain;

        private String resultCode;

        private String innerResultCode;

        /**
         * Constructor
         *
         * @param type TYPE
         * @param operation OPERATION
         * @param domain DOMAIN
         * @param resultCode RESULT
         * @param innerResultCode InnerResultCode
         */
        public OperationResultData(String type, String operation, String domain, String resultCode, String innerResultCode) {
            this.type = type;
            this.operation = operation;
            this.domain = domain;
            this.resultCode = resultCode;
            this.innerResultCode = innerResultCode;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            putNonNullToMap(paramsMap, "type", type);
            // The operation uses the shared OPERATION_KEY; the other keys are literals.
            putNonNullToMap(paramsMap, OPERATION_KEY, operation);
            putNonNullToMap(paramsMap, "domain", domain);
            putNonNullToMap(paramsMap, "resultCode", resultCode);
            putNonNullToMap(paramsMap, "innerResultCode", innerResultCode);
            return paramsMap;
        }
    }

    /**
     * Function: option with old and new version
     */
    public static class VersionChangeData implements MetricsData {
        private String option;

        private String oldVer;

        private String newVer;

        public VersionChangeData(String option, String oldVer, String newVer) {
            this.option = option;
            this.oldVer = oldVer;
            this.newVer = newVer;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            String optionMap = "option";
            // Each value is checked for null before put, so a missing one leaves its key out
            // entirely.
            if (option != null) {
                paramsMap.put(optionMap, option);
            }
            // The map order puts the new version "ver" before the old one "oldver", which is the
            // reverse of the constructor's argument order.
            String newVerMap = "ver";
            if (newVer != null) {
                paramsMap.put(newVerMap, newVer);
            }
            String oldVerMap = "oldver";
            if (oldVer != null) {
                paramsMap.put(oldVerMap, oldVer);
            }
            return paramsMap;
        }
    }

    /**
     * Function: start time, end time, channel and duration
     */
    public static class DurationData implements MetricsData {
        private String startTime;

        private String endTime;

        private String channel;

        private String during;

        public DurationData(String startTime, String endTime, String channel, String during) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.channel = channel;
            this.during = during;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            String startTimeMap = "start_time";
            // Four plain puts with snake_case keys. The texts are stored as given, and a null
            // keeps its key with a null value.
            paramsMap.put(startTimeMap, startTime);
            String endTimeMap = "end_time";
            paramsMap.put(endTimeMap, endTime);
            String channelMap = "channel";
            paramsMap.put(channelMap, channel);
            String duringMap = "during";
            paramsMap.put(duringMap, during);
            return paramsMap;
        }
    }

    /**
     * Function: action value, extInfo
     */
    public static class ActionExtData implements MetricsData {
        @Nullable
        private String action;

        @Nullable
        private String extInfo;

        public ActionExtData(@Nullable String action, @Nullable String extInfo) {
            this.action = action;
            this.extInfo = extInfo;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            String actionMap = "action";
            // Plain put, so both keys are present even when the @Nullable fields are null.
            paramsMap.put(actionMap, action);
            String extInfoMap = "extInfo";
            paramsMap.put(extInfoMap, extInfo);
            return paramsMap;
        }
    }

    /**
     * Function: agreement sign information
     */
    public static class AgreementData implements MetricsData {
        private String userStatus;

        private String result;

        @Nullable
        private String agreementVersion;

        private String signTime;

        private String agreementType;

        public AgreementData(String userStatus, String result, @Nullable String agreementVersion, String signTime, String agreementType) {
            this.userStatus = userStatus;
            this.result = result;
            this.agreementVersion = agreementVersion;
            this.signTime = signTime;
            this.agreementType = agreementType;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            String agreementVerMap = "agreementver";
            // Plain put in the order agreementver, userstatus, result, sign_time, type. The
            // agreement version may be null and still creates its key.
            paramsMap.put(agreementVerMap,  agreementVersion);
            String userStatusMap = USER_STATUS_KEY;
            paramsMap.put(userStatusMap,  userStatus);
            String resultMap = "result";
            paramsMap.put(resultMap, result);
            String signTimeMap = "sign_time";
            paramsMap.put(signTimeMap, signTime);
            String agreementTypeMap = "type";
            paramsMap.put(agreementTypeMap, agreementType);
            return paramsMap;
        }
    }

    /**
     * Function: agreementver, privacyver, sign_time
     */
    public static class AgreementSignData implements MetricsData {
        private String agreementVer;

        private String privacyVer;

        private String signTime;

        public AgreementSignData(String agreementVer, String privacyVer, String signTime) {
            this.agreementVer = agreementVer;
            this.privacyVer = privacyVer;
            this.signTime = signTime;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            String agreementVerMap = "agreementver";
            // The three values go in unchanged with plain put. None is converted or checked.
            paramsMap.put(agreementVerMap, agreementVer);
            String privacyVerMap = "privacyver";
            paramsMap.put(privacyVerMap, privacyVer);
            String signTimeMap = "sign_time";
            paramsMap.put(signTimeMap, signTime);
            return paramsMap;
        }
    }

    /**
     * Function: origin, browser_ui_style, module
     */
    public static class OriginStyleData implements MetricsData {
        private String origin;
        private String browserUiStyle;
        private int module;

        public OriginStyleData(String origin,  String browserUiStyle, int module) {
            this.origin = origin;
            this.browserUiStyle = browserUiStyle;
            this.module = module;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            String originMap = "origin";
            paramsMap.put(originMap, origin);
            String browserUiStyleMap = "browser_ui_style";
            paramsMap.put(browserUiStyleMap, browserUiStyle);
            String moduleMap = "module";
            // module is turned into text with String.valueOf, so it is always present. Example: 2
            // becomes "2".
            paramsMap.put(moduleMap, String.valueOf(module));
            return paramsMap;
        }
    }

    /**
     * Function: pageid
     */
    public static class PageIdData implements MetricsData {
        @Nullable
        private String pageId;

        public PageIdData(@Nullable String pageId) {
            this.pageId = pageId;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            String pageIdMap = "pageid";
            // Plain put under "pageid", so a null page id keeps the key.
            paramsMap.put(pageIdMap, pageId);
            return paramsMap;
        }
    }

    /**
     * Function: ad click
     * pos, url, urltype, opType, appId, packageName, adId, source, monitorId
     */
    public static class AdClickData implements MetricsData {
        @Nullable
        private String appId;

        @Nullable
        private String packageName;

        private String pos;
        @Nullable
        private String url;
        @Nullable
        private String urlType;
        @Nullable
        private String opType;

        @Nullable
        private String monitorId;

        @Nullable
        private String adId;

        @Nullable
        private String source;

        /**
         * AD Click Data
         *
         * @param pos        clicked position
         * @param url        target URL
         * @param urlType    url type
         */
        public AdClickData(String pos, @Nullable String url, @Nullable String urlType) {
            // This three-argument form leaves opType, monitorId and the ad material fields null.
            this.pos = pos;
            this.url = url;
            this.urlType = urlType;
        }

        /**
         * AD Click Data
         *
         * @param pos        clicked position
         * @param url        target URL
         * @param urlType    url type
         * @param opType     operate type
         * @param adMaterial material of ad
         * @param monitorId monitor id
         */
        public AdClickData(String pos, @Nullable String url, String urlType, String opType,
                           @Nullable AdMaterial adMaterial, String monitorId) {
            // Sets pos, url, urlType and opType through the four-argument constructor before
            // adding the monitor id.
            this(pos, url, urlType, opType);
            this.monitorId = monitorId;
            // Without material the object keeps null appId, packageName, adId and source. The
            // monitor id has already been set above, so it is still reported.
            if (adMaterial == null) {
                return;
            }
            // The app info is optional. appId and packageName are filled only when the material
            // carries one, while adId and source are read from the material either way.
            Optional.ofNullable(adMaterial.getAppInfo()).ifPresent(this::fillAppInfo);
            this.adId = adMaterial.getAdId();
            this.source = adMaterial.getSource();
        }

        /**
         * AD Click Data
         *
         * @param pos     clicked position
         * @param url     target URL
         * @param urlType url type
         * @param opType  operate type
         */
        public AdClickData(String pos, @Nullable String url, String urlType, String opType) {
            this.pos = pos;
            this.url = url;
            this.urlType = urlType;
            this.opType = opType;
        }

        /**
         * Copies the two app identifiers from the material's app info into this object's fields.
         */
        private void fillAppInfo(AppInfo info) {
            this.appId = info.getAppId();
            this.packageName = info.getPackageName();
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            String posParam = "pos";
            // String.valueOf is applied to the pos text. A null pos is therefore stored as the
            // four-letter text "null" instead of being left out.
            paramsMap.put(posParam, String.valueOf(pos));
            putNonNullToMap(paramsMap, "urltype", urlType);
            putNonNullToMap(paramsMap, "url", url);
            putNonNullToMap(paramsMap, "opType", opType);
            putNonNullToMap(paramsMap, "appId", appId);
            // The outer PACKAGE_NAME_KEY is the one used here, so this key reads "packageName".
            putNonNullToMap(paramsMap, PACKAGE_NAME_KEY, packageName);
            putNonNullToMap(paramsMap, "adId", adId);
            putNonNullToMap(paramsMap, "source", source);
            putNonNullToMap(paramsMap, "monitorId", monitorId);
            return paramsMap;
        }
    }

    /**
     * Metrics interface type,number
     */
    public static class WindowTypeData implements MetricsData {
        /**
         * Private codes for the window kind: incognito maps to "2" and normal to "1".
         */
        private static final String NORMAL_TYPE = "1";
        private static final String INCOGNITO_TYPE = "2";
        private String type;
        private String number;

        /**
         * Constructor
         *
         * @param incognitoStatus whether the window is incognito
         * @param typeNumber number of windows
         */
        public WindowTypeData(boolean incognitoStatus, int typeNumber) {
            // The boolean becomes a code and the count becomes text. Example: incognitoStatus true
            // with typeNumber 3 gives type "2" and number "3".
            this.type = incognitoStatus ? INCOGNITO_TYPE : NORMAL_TYPE;
            this.number = String.valueOf(typeNumber);
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            String typeParam = "type";
            paramsMap.put(typeParam, type);
            String statusParam = "number";
            paramsMap.put(statusParam, number);
            return paramsMap;
        }
    }

    /**
     * Function: host, source and destination language
     */
    public static class TranslateLangData implements MetricsData {
        private String host;
        private String sourceCodeLang;
        private String destCodeLang;

        public TranslateLangData(String host, String sourceLang, String destinationLang) {
            this.host = host;
            this.sourceCodeLang = sourceLang;
            this.destCodeLang = destinationLang;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            String nameParam = "host_name";
            // The host goes out under "host_name", followed by the source and destination language
            // codes, all with plain put.
            paramsMap.put(nameParam, host);
            String sourceCodeLangParam = "sourceCodeLang";
            paramsMap.put(sourceCodeLangParam,  sourceCodeLang);
            String destCodeLangParam = "destCodeLang";
            paramsMap.put(destCodeLangParam, destCodeLang);
            return paramsMap;
        }
    }

    /**
     * Function: domain number fixedAdNum
     */
    public static class AdCountData implements MetricsData {
        @NonNull
        private final String domain;

        @NonNull
        private final String totalAdNum;
        @NonNull
        private final String fixedAdNum;

        /**
         * AD Count Data
         *
         * @param domain domain name
         * @param totalAdNum total number of ad
         * @param fixedAdNum number of fixed place ad
         */
        public AdCountData(@NonNull String domain, @NonNull String totalAdNum, @NonNull String fixedAdNum) {
            this.domain = domain;
            this.totalAdNum = totalAdNum;
            this.fixedAdNum = fixedAdNum;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            String domainParam = "domain";
            paramsMap.put(domainParam, domain);

            String totalAdNumParam = "number";
            // The total ad count is reported under "number", not under a key named after
            // totalAdNum.
            paramsMap.put(totalAdNumParam, totalAdNum);
            String fixedAdNumParam = "fixedAdNum";
            paramsMap.put(fixedAdNumParam, fixedAdNum);
            return paramsMap;
        }
    }

    /**
     * Function: source and destination language with translated characters
     */
    public static class TranslateCharData implements MetricsData {
        private String sourceCodeLang;
        private String destCodeLang;
        private String translateCharacters;

        public TranslateCharData(String sourceLang, String destinationLang, long charNum) {
            this.sourceCodeLang = sourceLang;
            this.destCodeLang = destinationLang;
            // The long character count is turned into text here, so the map holds, for example,
            // "1500" for 1500 characters.
            this.translateCharacters = Long.toString(charNum);
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            String sourceCodeLangParam = "sourceCodeLang";
            paramsMap.put(sourceCodeLangParam,  sourceCodeLang);
            String destCodeLangParam = "destCodeLang";
            paramsMap.put(destCodeLangParam, destCodeLang);
            String translateCharactersParam = "translateCharacters";
            paramsMap.put(translateCharactersParam, translateCharacters);
            return paramsMap;
        }
    }

    /**
     * Function: PWA source
     */
    public static class PwaSourceData implements MetricsData {
        private String pwaSource;

        public PwaSourceData(int sourceType) {
            // The int source type is turned into text when the object is built. Example: 3 becomes
            // "3".
            this.pwaSource = Integer.toString(sourceType);
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            String pwaSourceParam = "pwa_source";
            paramsMap.put(pwaSourceParam, pwaSource);
            return paramsMap;
        }
    }

    /**
     * Window numbers of privacy & normal mode
     */
    public static class WindowCountData implements MetricsData {
        private String normalWindowNumber;

        private String privacyWindowNumber;

        public WindowCountData(int normalWindowNumber, int privacyWindowNumber) {
            // Both counts are turned into text at construction, so toMap only copies them.
            this.normalWindowNumber = Integer.toString(normalWindowNumber);
            this.privacyWindowNumber = Integer.toString(privacyWindowNumber);
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            String normalWindowNumberReport = NORMAL_WINDOW;
            // The counts go out under the upper-case outer keys "NORMAL" and "PRIVACY".
            paramsMap.put(normalWindowNumberReport,  this.normalWindowNumber);
            String privacyWindowNumberReport = PRIVACY_WINDOW;
            paramsMap.put(privacyWindowNumberReport, this.privacyWindowNumber);
            return paramsMap;
        }
    }

    /**
     * Metrics interface screen mode
     */
    public static class ScreenModeData implements MetricsData {
        private String screenMode;

        public ScreenModeData(String screenMode) {
            this.screenMode = screenMode;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            String screenMp = "screen_mode";
            // The screen mode is stored under "screen_mode" with plain put, so a null mode keeps
            // the key.
            map.put(screenMp, this.screenMode);
            return map;
        }
    }

    /**
     * View name and url, the url is reported only when not empty
     */
    public static class ViewUrlData implements MetricsData {
        private String viewName;
        private String url;

        public ViewUrlData(String viewName, String url) {
            this.viewName = viewName;
            this.url = url;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();

            String viewName = VIEW_NAME;
            // The local named viewName hides the field, which is why the value is read through
            // this.viewName.
            paramsMap.put(viewName, this.viewName);

            // A null or empty URL leaves the "url" key out, so the map may hold only the view
            // name.
            if (!StringUtils.isEmpty(url)) {
                // This local shadows the url field inside the block, so the value must be read as
                // this.url.
                String url = "url";
                paramsMap.put(url, this.url);
            }
            return paramsMap;
        }
    }

    /**
     * Entry scene of a tab, base of the marketing icon data
     */
    private static class EntrySceneData implements MetricsData {
        /**
         * The "0" initializer runs before the constructor body, which then overwrites it. Passing
         * null therefore leaves the field null rather than "0".
         */
        @Nullable
        private String entryScene = "0";

        public EntrySceneData(@Nullable String entryScene) {
            this.entryScene = entryScene;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // This map is the base for MarketingIconData and its subclasses, so entryScene is
            // always their first key.
            putNonNullToMap(paramsMap, ENTRY_SCENE_KEY, entryScene);
            return paramsMap;
        }
    }

    /**
     * Marketing big and small icon display with tab entry scene
     */
    public static class MarketingIconData extends EntrySceneData implements MetricsData {
        @Nullable
        protected final String marketingBigIconShow;

        @Nullable
        protected final String marketingSmallIconShow;

        public MarketingIconData(@Nullable String marketingBigIconShow, @Nullable String marketingSmallIconShow,
                @Nullable String tabEntryScene) {
            super(tabEntryScene);
            this.marketingBigIconShow = marketingBigIconShow;
            this.marketingSmallIconShow = marketingSmallIconShow;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            // Starts from the entryScene map built by EntrySceneData, then appends the big and
            // small icon flags after it.
            LinkedHashMap<String, String> paramsMap = super.toMap();
            putNonNullToMap(paramsMap, MARKETING_BIG_ICON_SHOW_KEY, marketingBigIconShow);
            putNonNullToMap(paramsMap, MARKETING_SMALL_ICON_SHOW_KEY, marketingSmallIconShow);
            return paramsMap;
        }
    }

    /**
     * Video avatar display with marketing icon data
     */
    public static class VideoAvatarData extends MarketingIconData {
        public static final String AVATAR_SHOW_KEY = "avatarShow";

        private final int videoAvatarShow;

        @Nullable
        private final String videoAvatarSourceId;

        public VideoAvatarData(int videoAvatarShow, @Nullable String videoAvatarSourceId,
                               @Nullable String marketingBigIconShow, @Nullable String marketingSmallIconShow,
                               @Nullable String tabEntryScene) {
            super(marketingBigIconShow, marketingSmallIconShow, tabEntryScene);
            this.videoAvatarShow = videoAvatarShow;
            this.videoAvatarSourceId = videoAvatarSourceId;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            // Key order here is entryScene, the big and small icon flags, then avatarShow and
            // sourceId.
            LinkedHashMap<String, String> paramsMap = super.toMap();
            // videoAvatarShow is an int, so it goes through the number form of the helper. The
            // source id uses the literal "sourceId".
            putNonNullToMap(paramsMap, AVATAR_SHOW_KEY, videoAvatarShow);
            putNonNullToMap(paramsMap, "sourceId", videoAvatarSourceId);
            return paramsMap;
        }
    }

    /**
     * Badge type and status with marketing icon data
     */
    public static class BadgeMarketingData extends MarketingIconData {
        private int undertakeBadgeType;

        private int badgeStatus;

        public BadgeMarketingData(int undertakeBadgeType, int badgeStatus, @Nullable String marketingBigIconShow,
                @Nullable String marketingSmallIconShow, @Nullable String tabEntryScene) {
            super(marketingBigIconShow, marketingSmallIconShow, tabEntryScene);
            this.undertakeBadgeType = undertakeBadgeType;
            this.badgeStatus = badgeStatus;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            // The badge type and status are appended after the marketing keys. They use the same
            // key names as BadgeStatusData.
            LinkedHashMap<String, String> paramsMap = super.toMap();
            putNonNullToMap(paramsMap, "undertakeBadgeType", undertakeBadgeType);
            putNonNullToMap(paramsMap, "badgeStatus", badgeStatus);
            return paramsMap;
        }
    }

    /**
     * Page with marketing icon data
     */
    public static class MarketingPageData extends MarketingIconData {
        @Nullable
        private final String page;

        public MarketingPageData(@Nullable String page, @Nullable String marketingBigIconShow,
                @Nullable String marketingSmallIconShow, @Nullable String tabEntryScene) {
            super(marketingBigIconShow, marketingSmallIconShow, tabEntryScene);
            this.page = page;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = super.toMap();
            // Plain put, so the page key is added even when page is null, after the entry scene
            // and icon keys.
            paramsMap.put("page", page);
            return paramsMap;
        }
    }

    /**
     * This class is import file params
     */
    public static class ImportFileData implements MetricsData {
        @Nullable
        private String uuid;

        @Nullable
        private String type;

        @Nullable
        private String source;

        private int totalCount;

        private int validCount;

        private int deleteCount;

        private int folderCount;

        private int inValidFolderCount;

        public ImportFileData(@Nullable String uuid, String type, @Nullable String source, int totalCount, int validCount, int deleteCount, int folderCount, int inValidFolderCount) {
            this.uuid = uuid;
            this.type = type;
            this.source = source;
            this.totalCount = totalCount;
            this.validCount = validCount;
            this.deleteCount = deleteCount;
            this.folderCount = folderCount;
            this.inValidFolderCount = inValidFolderCount;

        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            putNonNullToMap(paramsMap, "uuid", uuid);
            putNonNullToMap(paramsMap, "type", type);
            putNonNullToMap(paramsMap, "source", source);
            // The counts reported depend on the type text. "0" adds totalCount, validCount and
            // deleteCount; "1" adds totalCount and validCount; "2" adds folderCount and
            // inValidFolderCount. Any other type, including null, reports only uuid, type and
            // source.
            if (StringUtils.equal(type, "0")) {
                putNonNullToMap(paramsMap, "totalCount", totalCount);
                putNonNullToMap(paramsMap, "validCount", validCount);
                putNonNullToMap(paramsMap, "deleteCount", deleteCount);
            }
            if (StringUtils.equal(type, "1")) {
                putNonNullToMap(paramsMap, "totalCount", totalCount);
                putNonNullToMap(paramsMap, "validCount", validCount);
            }
            if (StringUtils.equal(type, "2")) {
                putNonNullToMap(paramsMap, "folderCount", folderCount);
                putNonNullToMap(paramsMap, "inValidFolderCount", inValidFolderCount);
            }
            return paramsMap;
        }
    }

    /**
     * This class is delete selection params
     */
    public static class DeleteSelectionData implements MetricsData {
        private static final String VALUE_TRUE = "1";

        private static final String VALUE_FALSE = "0";

        private int selectedNum;

        @Nullable
        private String deleteLocaleFile;

        public DeleteSelectionData(int selectedNum, @Nullable boolean deleteLocaleFile) {
            this.selectedNum = selectedNum;
            // The boolean is stored as text: true becomes "1" and false becomes "0".
            this.deleteLocaleFile = deleteLocaleFile ? VALUE_TRUE : VALUE_FALSE;

        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // selectedNum goes through the number form of the helper; the delete flag follows as
            // "1" or "0".
            putNonNullToMap(paramsMap, "selectedNum", selectedNum);
            putNonNullToMap(paramsMap, "deleteLocaleFile", deleteLocaleFile);
            return paramsMap;
        }
    }

    /**
     * The class is used for report a language change
     */
    public static class LanguageChangeData implements MetricsData {
        private String oldLang;
        @Nullable
        private String newLang;

        public LanguageChangeData(String oldLang, @Nullable String newLang) {
            this.oldLang = oldLang;
            this.newLang = newLang;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The old language comes first, then the new one, which may be null.
            putNonNullToMap(paramsMap, OLD_LANGUAGE_KEY, oldLang);
            putNonNullToMap(paramsMap, NEW_LANGUAGE_KEY, newLang);
            return paramsMap;
        }
    }

    /**
     * The class is used for report home page config change action.
     */
    public static class PageConfigChangeData implements MetricsData {
        @Nullable
        private final String oldPageName;

        @Nullable
        private final String newPageName;

        @Nullable
        private final String oldChannelId;

        @Nullable
        private final String newChannelId;

        public PageConfigChangeData(@Nullable String oldPageName, @Nullable String newPageName,
                @Nullable String oldChannelId, @Nullable String newChannelId) {
            this.oldPageName = oldPageName;
            this.newPageName = newPageName;
            this.oldChannelId = oldChannelId;
            this.newChannelId = newChannelId;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Each old and new name-and-channel pair is wrapped in a PageSelection and turned into
            // JSON when toMap runs. The two keys therefore hold JSON texts, not the bare names.
            paramsMap.put("oldConfig", GsonUtils.instance().toJson(new PageSelection(oldPageName, oldChannelId)));
            paramsMap.put("newConfig", GsonUtils.instance().toJson(new PageSelection(newPageName, newChannelId)));
            return paramsMap;
        }
    }

    /**
     * The class is used for report a tampered download url
     */
    public static class TamperUrlData implements MetricsData {
        private final String domain;
        private final String tamperDownloadUrl;
        @Nullable
        private final String originUrl;
        @Nullable
        private final String modifyUrl;

        public TamperUrlData(String domain, String tamperDownloadUrl, @Nullable String originUrl,
                             @Nullable String modifyUrl) {
            this.domain = domain;
            this.tamperDownloadUrl = tamperDownloadUrl;
            this.originUrl = originUrl;
            this.modifyUrl = modifyUrl;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // These locals shadow the fields of the same names, so the values below must be read
            // through this.
            String domain = "domain";
            String tamperDownloadUrl = "tamperDownloadUrl";
            String originUrl = "originUrl";
            String modifyUrl = "modifyUrl";

            // Plain put, so originUrl and modifyUrl create their keys even when they are null.
            paramsMap.put(domain, this.domain);
            paramsMap.put(tamperDownloadUrl, this.tamperDownloadUrl);
            paramsMap.put(originUrl, this.originUrl);
            paramsMap.put(modifyUrl, this.modifyUrl);
            return paramsMap;
        }
    }

    /**
     * This class is used for report recommend domain data.
     */
    public static class RecommendDomainData implements MetricsData {
        private final int reason;

        @Nullable
        private final String recommendId;

        @Nullable
        private final String domain;

        public RecommendDomainData(int reason, @Nullable String recommendId, @Nullable String domain) {
            this.reason = reason;
            this.recommendId = recommendId;
            this.domain = domain;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The locals shadow the fields, so the values are read through this.
            String reason = "reason";
            String recommendId = "recommendId";
            String domain = "domain";

            // The map order follows these calls, not the locals: recommendId first, then the int
            // reason, then domain.
            putNonNullToMap(paramsMap, recommendId, this.recommendId);
            putNonNullToMap(paramsMap, reason, this.reason);
            putNonNullToMap(paramsMap, domain, this.domain);
            return paramsMap;
        }
    }

    /**
     * This class is used for report ad operation data.
     */
    public static class AdOperateData implements MetricsData {
        @Nullable
        private final String recommendId;

        @Nullable
        private final String officialPackageName;

        @Nullable
        private final String operate;

        @Nullable
        private final String scene;

        @Nullable
        private final String adId;

        public AdOperateData(@Nullable String recommendId, @Nullable String officialPkgName, @Nullable String operate,
                             @Nullable String scene, @Nullable String adId) {
            this.recommendId = recommendId;
            this.officialPackageName = officialPkgName;
            this.operate = operate;
            this.scene = scene;
            this.adId = adId;
        }


        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Key texts held in locals that shadow the fields. Each value below is therefore read
            // through this.
            String recommendId = "recommendId";
            String officialPkgName = "officialPackageName";
            String operate = "operate";
            String scene = "scene";
            String adId = "adId";

            // Five optional values go through the helper in this order: recommendId,
            // officialPackageName, operate, scene, adId.
            putNonNullToMap(paramsMap, recommendId, this.recommendId);
            putNonNullToMap(paramsMap, officialPkgName, this.officialPackageName);
            putNonNullToMap(paramsMap, operate, this.operate);
            putNonNullToMap(paramsMap, scene, this.scene);
            putNonNullToMap(paramsMap, adId, this.adId);
            return paramsMap;
        }
    }

    /**
     * This class is used for report app download data.
     */
    public static class AppDownloadData implements MetricsData {

        @Nullable
        private final String recommendId;

        @Nullable
        private final String thirdPackageName;

        @Nullable
        private final String officialPackageName;

        @Nullable
        private final String hwPackageName;

        @Nullable
        private final String appId;

        @Nullable
        private final String partnerId;

        @Nullable
        private final String appName;

        @Nullable
        private final String versionCode;

        @Nullable
        private final String fileSize;

        @Nullable
        private final String stars;

        @Nullable
        private final String downloadNumbers;

        @Nullable
        private final String scene;

        @Nullable
        private final String adId;

        public AppDownloadData(@Nullable String recommendId, @Nullable String thirdPackageName, @Nullable String officialPackageName,
                               @Nullable String hwPackageName, @Nullable String appId, @Nullable String partnerId, @Nullable String appName,
                               @Nullable String versionCode, @Nullable String fileSize, @Nullable String stars,
                               @Nullable String downloadNumbers,
                               @Nullable String scene, @Nullable String adId) {
            this.recommendId = recommendId;
            this.thirdPackageName = thirdPackageName;
            this.officialPackageName = officialPackageName;
            this.hwPackageName = hwPackageName;
            this.appId = appId;
            this.partnerId = partnerId;
            this.appName = appName;
            this.versionCode = versionCode;
            this.fileSize = fileSize;
            this.stars = stars;
            this.downloadNumbers = downloadNumbers;
            this.scene = scene;
            this.adId = adId;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Thirteen key texts in locals that shadow the fields of the same names.
            String recommendId = "recommendId";
            String thirdPackageName = "thirdPackageName";
            String officialPackageName = "officialPackageName";
            String hwPackageName = "hwPackageName";
            String appId = "appId";
            String partnerId = "partnerId";
            String appName = "appName";
            String versionCode = "versionCode";
            String fileSize = "fileSize";
            String stars = "stars";
            String downloadNumbers = "downloadNumbers";

            String scene = "scene";
            String adId = "adId";

            // The put order fixes the map order, from recommendId through adId. Each value is
            // handed to the helper as given.
            putNonNullToMap(paramsMap, recommendId, this.recommendId);
            putNonNullToMap(paramsMap, thirdPackageName, this.thirdPackageName);
            putNonNullToMap(paramsMap, officialPackageName, this.officialPackageName);
            putNonNullToMap(paramsMap, hwPackageName, this.hwPackageName);
            putNonNullToMap(paramsMap, appId, this.appId);
            putNonNullToMap(paramsMap, partnerId, this.partnerId);
            putNonNullToMap(paramsMap, appName, this.appName);
            putNonNullToMap(paramsMap, versionCode, this.versionCode);
            putNonNullToMap(paramsMap, fileSize, this.fileSize);
            putNonNullToMap(paramsMap, stars, this.stars);
            putNonNullToMap(paramsMap, downloadNumbers, this.downloadNumbers);
            putNonNullToMap(paramsMap, scene, this.scene);
            putNonNullToMap(paramsMap, adId, this.adId);
            return paramsMap;
        }
    }

    /**
     * This class is used for report a snapshot of the user settings.
     */
    public static class UserSettingsSnapshotData implements MetricsData {
        /**
         * The suffixed constants all repeat "0", "1" or "2". They are kept apart to pair with
         * particular settings: the A set with the preference flags, the B set with the sync
         * switches and the C set with personalized search.
         */
        private static final String ZERO_A = "0";

        private static final String ONE_A = "1";

        private static final String USER_TAGS_KEY = "userTags";

        private static final String ZERO_C = "0";

        private static final String ONE_C = "1";

        private static final String TWO_A = "2";

        private static final String ZERO_B = "0";

        private static final String ONE_B = "1";

        /**
         * Appended to each personalization permission name in toMap. Example: "location" becomes
         * "location_personalization_permission".
         */
        private static final String PERSONALIZATION_PERMISSION_SUFFIX = "_personalization_permission";

        @Nullable
        private String searchEngineName;

        @Nullable
        private String searchEngineId;

        private String searchEngineFlag;

        private String homepageSettingGovnaviStatus;

        private String governmentWebsiteNavigationStatus;

        private String fontSizeSettingStatus;

        private String screenRotateSettingStatus;

        private String swipeBackForwardSettingStatus;

        private String adBlockSettingStatus;

        private String notificationsSettingStatus;

        private String sysNotificationsStatus;

        private String newsUpdatesStatus;

        private String internalInfoPushStatus;

        private String blockPopupsSettingStatus;

        private String savePasswordsSettingStatus;

        private String doNotTrackSettingStatus;

        private String browserUaSettingStatus;

        private String forceEnableZoomSettingStatus;

        private String identifyMaliciousWebsitesSettingStatus;

        private String blockImagesSettingStatus;

        @Nullable
        private String infoflowColumns;

        @Nullable
        private String oaidFlag;

        @Nullable
        private String adConsentFlag;

        @Nullable
        private String gaidFlag;

        private String cookieFlag;

        @Nullable
        private String disablePersonalizedFlag;

        private String enableBlockTrackingCookiesFlag;

        private String closeWindowsFlag;

        private String smartAdFilterStatus;

        private String adFilterTipsStatus;

        private String mobileDataDownloadMode;

        private String childModeOpenStatus;

        private String childModeWebContentRestrictType;

        private String browserStyle;

        private String browserStyleUseServerConfig;

        private String systemLanguage;

        private String mdmWebContentRestrictType;

        @Nullable
        private String langAndRegion;

        private String homePageStatus;

        private String personalizationStatus;

        @Nullable
        private String appServiceSettingStatus;

        @Nullable
        private String domesticPersonalizedAdFlag;

        @Nullable
        private String hwAdFlag;

        @Nullable
        private String thirdAdFlag;

        @Nullable
        private String isQueryUseEnable;

        private String cloudDesktopSetting;

        private String cloudPersonalSiteSetting;

        private String homepageStyleSetting;

        private String baiduBoxSetting;

        private String userTags;

        private String siteAppQuerySetting;

        private String globalAdaptiveLayoutSetting;

        private String personalizedSearch;

        private String cloudSwitch;
        private String bookmarkSwitch;
        private String historySwitch;

        private String searchWordRecommendedSetting;

        /**
         * Holds the map the settings model returns. toMap walks it when called, so its entries at
         * that time are what gets reported.
         */
        @Nullable
        private final Map<String, Integer> personalizationPermissions;

        private int videoMuteSwitch;

        @Nullable
        private String defaultChannelConfig;

        private int secureBrowsingServiceStatus;

        private int autoDownloadBlockingStatus;

        private int autoEvokedBlockingStatus;

        private int secureDownloadSettingStatus;

        private int dailyNewsGeolocationStatus;

        private int geoLocationPermissionStatus;

        /**
         * Takes a snapshot when built. Most values come from the settings model and are turned
         * into text here, while several are read from preference, layout, search and sync
         * singletons, so those must be ready before this constructor runs.
         */
        public UserSettingsSnapshotData(UserSettingModel userSettingModel) {
            this.searchEngineName = userSettingModel.getSearchEngineName();
            this.searchEngineId = userSettingModel.getSearchEngineId();
            // The mapping is inverted: a true flag is reported as "0" and a false one as "1".
            this.searchEngineFlag = userSettingModel.isSearchEngineFlag() ? ZERO_A : ONE_A;
            this.homepageSettingGovnaviStatus = String.valueOf(userSettingModel.getHomepageSettingGovnaviStatus());
            this.governmentWebsiteNavigationStatus = String.valueOf(
                    userSettingModel.getGovernmentWebsiteNavigationStatus());
            this.fontSizeSettingStatus = String.valueOf(userSettingModel.getFontSizeSettingStatus());
            this.screenRotateSettingStatus = String.valueOf(userSettingModel.getScreenRotateSettingStatus());
            this.swipeBackForwardSettingStatus = String.valueOf(userSettingModel.getSwipeBackForwardSettingStatus());
            this.adBlockSettingStatus = String.valueOf(userSettingModel.getAdBlockSettingStatus());
            this.notificationsSettingStatus = String.valueOf(userSettingModel.getNotificationsSettingStatus());
            this.sysNotificationsStatus = String.valueOf(userSettingModel.getSysNotificationsStatus());
            this.newsUpdatesStatus = String.valueOf(userSettingModel.getNewsUpdatesStatus());
            this.internalInfoPushStatus = String.valueOf(userSettingModel.getInternalInfoPushStatus());
            this.blockPopupsSettingStatus = String.valueOf(userSettingModel.getBlockPopupsSettingStatus());
            this.savePasswordsSettingStatus = String.valueOf(userSettingModel.getSavePasswordsSettingStatus());
            this.doNotTrackSettingStatus = String.valueOf(userSettingModel.getDoNotTrackSettingStatus());
            this.browserUaSettingStatus = String.valueOf(userSettingModel.getBrowserUASettingStatus());
            this.forceEnableZoomSettingStatus = String.valueOf(userSettingModel.getForceEnableZoomSettingStatus());
            this.identifyMaliciousWebsitesSettingStatus = String.valueOf(
                    userSettingModel.getdMWebsitesSettingStatus());
            this.blockImagesSettingStatus = String.valueOf(userSettingModel.getBlockImagesSettingStatus());
            this.infoflowColumns = userSettingModel.getInfoflowColumns();
            this.oaidFlag = userSettingModel.getOaidFlag();
            this.adConsentFlag = userSettingModel.getAdConsentFlag();
            this.gaidFlag = userSettingModel.getGaidFlag();
            this.cookieFlag = String.valueOf(userSettingModel.getCookieFlag());
            // -1 from the model means no value. It becomes null here, and the flag then reaches
            // the helper as null.
            this.disablePersonalizedFlag = userSettingModel.getDisablePersonalizedFlag() == -1 ? null
                    : String.valueOf(userSettingModel.getDisablePersonalizedFlag());
            this.enableBlockTrackingCookiesFlag = String.valueOf(userSettingModel.getEnableBlockTrackingCookiesFlag());
            this.closeWindowsFlag = String.valueOf(userSettingModel.getCloseWindowsFlag());
            this.smartAdFilterStatus = String.valueOf(userSettingModel.getSmartAdFilterStatus());
            this.adFilterTipsStatus = String.valueOf(userSettingModel.getAdFilterTipsStatus());
            this.mobileDataDownloadMode = String.valueOf(userSettingModel.getMobileDataDownloadMode());
            // A missing child mode object reports 0 for both the open status and the restrict
            // type.
            this.childModeOpenStatus = String.valueOf(Optional.ofNullable(userSettingModel.getChildMode())
                    .map(UserSettingModel.ChildMode::getOpenStatus)
                    .orElse(0));
            this.childModeWebContentRestrictType = String.valueOf(Optional.ofNullable(userSettingModel.getChildMode())
                    .map(UserSettingModel.ChildMode::getWebContentRestrictType)
                    .orElse(0));
            this.browserStyle = String.valueOf(userSettingModel.getBrowserStyle());
            this.browserStyleUseServerConfig = String.valueOf(userSettingModel.getBrowserStyleUseServerConfig());
            this.systemLanguage = String.valueOf(userSettingModel.getSystemLanguage());
            this.mdmWebContentRestrictType = String.valueOf(userSettingModel.getMdmWebContentRestrictType());
            this.langAndRegion = userSettingModel.getLangAndRegion();
            this.homePageStatus = String.valueOf(userSettingModel.getHomePageStatus());
            this.personalizationStatus = String.valueOf(userSettingModel.getPersonalizationStatus());
            this.appServiceSettingStatus = userSettingModel.getAppServiceSettingStatus();
            this.domesticPersonalizedAdFlag = userSettingModel.getDomesticPersonalizedAdFlag();
            this.hwAdFlag = userSettingModel.getHwAdFlag();
            this.thirdAdFlag = userSettingModel.getThirdAdFlag();
            this.isQueryUseEnable = userSettingModel.getIsQueryUseEnable();
            // These flags come from BrowserPreferenceManager, not from the model: on gives "1" and
            // off gives "0".
            this.cloudDesktopSetting =
                    BrowserPreferenceManager.getInstance().isCloudDesktopSettingOn() ? ONE_A : ZERO_A;
            this.cloudPersonalSiteSetting =
                    BrowserPreferenceManager.getInstance().isCloudPersonalSiteSettingOn() ? ONE_A : ZERO_A;
            this.homepageStyleSetting = String.valueOf(userSettingModel.getHomepageStyleSetting());
            this.baiduBoxSetting = String.valueOf(userSettingModel.getBaiduBoxSetting());
            // The user tag content is built once here, from the tag manager's current tag, in the
            // reporter's text format.
            this.userTags = buildUserTagContent();
            this.siteAppQuerySetting = BrowserPreferenceManager.getInstance().isSiteAppQueryOn() ? ONE_A : ZERO_A;
            this.globalAdaptiveLayoutSetting =
                    AdaptiveLayoutPreferenceDelegate.getInstance().isGlobalStateEnabled() ? ONE_A : ZERO_A;
            PersonalizedSearchPreference personalizedSearchPreference = PersonalizedSearchPreference.getInstance();
            // Gives "0" when no personalized search setting exists. When one exists it gives "1"
            // if suggestions are on and "2" if they are off.
            this.personalizedSearch = personalizedSearchPreference.hasPersonalizedSearchSetting()
                    ? personalizedSearchPreference.isPersonalizedSearchSuggestion() ? ONE_C : TWO_A : ZERO_C;
            // The three sync switches are read from CloudSyncSwitchManager as "1" for open and "0"
            // for closed.
            this.cloudSwitch = CloudSyncSwitchManager.getInstance().isMasterSwitchOpen() ? ONE_B : ZERO_B;
            this.bookmarkSwitch = CloudSyncSwitchManager.getInstance().isBookmarkSwitchOpen() ? ONE_B : ZERO_B;
            this.historySwitch = CloudSyncSwitchManager.getInstance().isHistorySwitchOpen() ? ONE_B : ZERO_B;
            this.searchWordRecommendedSetting = String.valueOf(userSettingModel.getSearchWordRecommendedSetting());
            this.personalizationPermissions = userSettingModel.getPersonalizationPermissions();
            this.videoMuteSwitch = userSettingModel.getVideoMuteSwitch();
            this.defaultChannelConfig = userSettingModel.getDefaultChannelConfig();
            this.secureBrowsingServiceStatus = userSettingModel.getSecureBrowsingServiceStatus();
            this.autoDownloadBlockingStatus = userSettingModel.getAutoDownloadBlockingStatus();
            this.autoEvokedBlockingStatus = userSettingModel.getAutoEvokedBlockingStatus();
            this.secureDownloadSettingStatus = userSettingModel.getSecureDownloadSettingStatus();
            this.dailyNewsGeolocationStatus = userSettingModel.getDailyNewsGeolocationStatus();
            this.geoLocationPermissionStatus = userSettingModel.getGeoLocationPermissionStatus();
        }

        /**
         * Looks up the current user tag, fetches its content and formats it for reporting. The
         * result becomes the userTags field.
         */
        private String buildUserTagContent() {
            IUserTagManager userTagManager = UserTagManager.getInstance();
            return UserTagReporter.getReportFormatContent(
                    userTagManager.getUserTagContent(userTagManager.getMyUserTag()));
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            // Key texts are declared as locals first. Many of them keep their mixed or irregular
            // casing, which is how they are reported, so keep the exact texts when editing.
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();

            String searchEngineNameString = "searchengine_name";
            String searchEngineIdString = "searchengine_id";
            String searchEngineFlagString = "searchengine_flag";
            String homepageSettingGovnaviStatusString = "homepage_setting_govnavi_status";
            String governmentWebsiteNavigationStatusString = "government_website_navigation_status";
            String fontSizeSettingStatusString = "font_size_setting_status";
            String screenRotateSettingStatusString = "screen_rotate_setting_status";
            String swipeBackForwardSettingStatusString = "swipe_back_forward_setting_Status";
            String adBlockSettingStatusString = "ad_block_setting_Status";
            String notificationsSettingStatusString = "Notifications_setting_sataus";
            String sysNotificationsStatusString = "system_notifications_flag";
            String newsUpdatesStatusString = "newsUpdates_flag";
            String internalInfoPushStatusString = "banner_notification";
            String blockPopupsSettingStatusString = "Block_popups_setting_status";
            String browserUaSettingStatusString = "Browser_UA_Setting_status";
            String savePasswordsSettingStatusString = "Save_Passwords_setting_status";
            String doNotTrackSettingStatusString = "Do_not_track_setting_status";
            String forceEnableZoomSettingStatusString = "Force_enable_zoom_setting_status";
            String identifyMaliciousWebsitesSettingStatusString = "Identify_Malicious_websites_setting_status";
            String blockImagesSettingStatusString = "Block_images_setting_status";
            String cookieFlagString = "cookie_flag";
            String infoflowColumnsListString = "infoflow_columns_list";
            String oaidFlagString = "oaid_flag";
            String gaidFlagString = "gaid_flag";
            String disablePersonalizedAdFlagString = "disable_personalized_ad_flag";
            String disablePersonalizedFlagString = "disable_personalized_flag";
            String enableBlockTrackingCookiesFlagString = "enable_block_tracking_cookies_flag";
            String closeWindowsFlagString = "closewindows_flag";
            String smartAdFilterStatusString = "smart_ad_filter_status";
            String adFilterTipsStatusString = "ad_filter_tips_status";
            String mobileDataDownloadModeString = "mobile_data_download_mode";
            String childModeOpenStatusString = "child_mode_open_status";
            String childModeWebContentRestrictTypeString = "child_mode_web_content_restrict_type";
            String browserStyleString = "browser_style";
            String browserStyleUseServerConfigString = "browser_style_use_server_config";
            String systemLanguageString = "systemLanguage";
            String mdmWebContentRestrictTypeString = "mdmWebContentRestrictType";
            String langAndRegionString = "langAndRegion";
            String personalizedAdFlagString = "personalized_ad_flag";
            String homePageStatusString = "home_page_status";
            String personalizationStatusString = "personalization_status";
            String appServiceSettingStatusString = APPLICATION_SERVICE_SETTING_STATUS_KEY;
            String personalizedHwAdFlagString = "personalized_hw_ad_flag";
            String personalizedThirdAdFlagString = "personalized_third_ad_flag";
            String isQueryUseEnabledString = "isQueryUseEnabled";
            String cloudDesktopSettingString = "cloud_desktop_setting";
            String cloudPersonalSiteSettingString = "cloud_personal_site_setting";
            String homepageStyleSettingString = HOMEPAGE_STYLE_SETTING;
            String baiduBoxSettingString = "baidu_box_setting";
            String searchWordRecommendedSettingString = "search_word_recommended_setting";
            String userTagString = USER_TAGS_KEY;
            String siteAppQuerySettingString = "site_app_query_setting";
            String globalAdaptiveLayoutSettingString = "global_adaptive_layout_setting";
            String personalizedSearch = "personalizedSearch";
            String cloudSwitchString = "cloud_switch";
            String bookmarkSwitchString = "bookmark_switch";
            String historySwitchString = "history_switch";
            String secureBrowsingServiceString = "secure_browsing_service";
            String autoDownloadBlockingString = "auto_download_blocking";
            String autoEvokedBlockingString = "auto_evoked_blocking";
            String secureDownloadSettingString = "secure_download_setting";
            putNonNullToMap(paramsMap, searchEngineNameString, searchEngineName);
            putNonNullToMap(paramsMap, searchEngineIdString, searchEngineId);
            putNonNullToMap(paramsMap, searchEngineFlagString, searchEngineFlag);
            putNonNullToMap(paramsMap, homepageSettingGovnaviStatusString, homepageSettingGovnaviStatus);
            // This gate and the others below are checked when toMap runs, not when the snapshot
            // was taken. The same object can yield different keys if app state changes between the
            // two.
            if (NewHomePageTabManager.getInstance().isEnabled()) {
                putNonNullToMap(paramsMap, governmentWebsiteNavigationStatusString,
                        governmentWebsiteNavigationStatus);
            }
            putNonNullToMap(paramsMap, fontSizeSettingStatusString, fontSizeSettingStatus);
            putNonNullToMap(paramsMap, screenRotateSettingStatusString, screenRotateSettingStatus);
            putNonNullToMap(paramsMap, swipeBackForwardSettingStatusString, swipeBackForwardSettingStatus);
            putNonNullToMap(paramsMap, adBlockSettingStatusString, adBlockSettingStatus);
            putNonNullToMap(paramsMap, notificationsSettingStatusString, notificationsSettingStatus);
            // The system notifications flag is omitted when ProductDataUtils reports a
            // cross-package context.
            if (!ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
                putNonNullToMap(paramsMap, sysNotificationsStatusString, sysNotificationsStatus);
            }
            putNonNullToMap(paramsMap, blockPopupsSettingStatusString, blockPopupsSettingStatus);
            putNonNullToMap(paramsMap, browserUaSettingStatusString, browserUaSettingStatus);
            putNonNullToMap(paramsMap, savePasswordsSettingStatusString, savePasswordsSettingStatus);
            putNonNullToMap(paramsMap, doNotTrackSettingStatusString, doNotTrackSettingStatus);
            putNonNullToMap(paramsMap, forceEnableZoomSettingStatusString, forceEnableZoomSettingStatus);
            putNonNullToMap(paramsMap, identifyMaliciousWebsitesSettingStatusString,
                    identifyMaliciousWebsitesSettingStatus);
            putNonNullToMap(paramsMap, blockImagesSettingStatusString, blockImagesSettingStatus);
            putNonNullToMap(paramsMap, cookieFlagString, cookieFlag);
            putNonNullToMap(paramsMap, infoflowColumnsListString, infoflowColumns);
            putNonNullToMap(paramsMap, oaidFlagString, oaidFlag);
            putNonNullToMap(paramsMap, gaidFlagString, gaidFlag);
            putNonNullToMap(paramsMap, disablePersonalizedFlagString, disablePersonalizedFlag);
            putNonNullToMap(paramsMap, enableBlockTrackingCookiesFlagString, enableBlockTrackingCookiesFlag);
            putNonNullToMap(paramsMap, closeWindowsFlagString, closeWindowsFlag);
            putNonNullToMap(paramsMap, smartAdFilterStatusString, smartAdFilterStatus);
            putNonNullToMap(paramsMap, adFilterTipsStatusString, adFilterTipsStatus);
            putNonNullToMap(paramsMap, mobileDataDownloadModeString, mobileDataDownloadMode);
            putNonNullToMap(paramsMap, childModeOpenStatusString, childModeOpenStatus);
            putNonNullToMap(paramsMap, childModeWebContentRestrictTypeString, childModeWebContentRestrictType);
            putNonNullToMap(paramsMap, browserStyleString, browserStyle);
            putNonNullToMap(paramsMap, browserStyleUseServerConfigString, browserStyleUseServerConfig);
            putNonNullToMap(paramsMap, systemLanguageString, systemLanguage);
            putNonNullToMap(paramsMap, mdmWebContentRestrictTypeString, mdmWebContentRestrictType);
            // langAndRegion is added only when the info flow language switch is available.
            if (SwitchLangListManager.getInstance().isInfoFlowLangSwitchAvailable()) {
                putNonNullToMap(paramsMap, langAndRegionString, langAndRegion);
            }
            // The branch depends on whether notification push is allowed. If not, only
            // adConsentFlag is sent, under disable_personalized_ad_flag. If so, the news and
            // banner flags (outside cross-package), the three personalized ad flags,
            // isQueryUseEnabled and personalizedSearch are sent instead.
            if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
                putNonNullToMap(paramsMap, disablePersonalizedAdFlagString, adConsentFlag);
            } else {
                if (!ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
                    putNonNullToMap(paramsMap, newsUpdatesStatusString, newsUpdatesStatus);
                    putNonNullToMap(paramsMap, internalInfoPushStatusString, internalInfoPushStatus);
                }
                putNonNullToMap(paramsMap, personalizedAdFlagString, domesticPersonalizedAdFlag);
                putNonNullToMap(paramsMap, personalizedHwAdFlagString, hwAdFlag);
                putNonNullToMap(paramsMap, personalizedThirdAdFlagString, thirdAdFlag);
                putNonNullToMap(paramsMap, isQueryUseEnabledString, isQueryUseEnable);
                putNonNullToMap(paramsMap, personalizedSearch, this.personalizedSearch);
            }
            putNonNullToMap(paramsMap, homePageStatusString, homePageStatus);
            putNonNullToMap(paramsMap, personalizationStatusString, personalizationStatus);
            putNonNullToMap(paramsMap, appServiceSettingStatusString, appServiceSettingStatus);
            // The cloud desktop and personal site flags are reported only when the new home page
            // tab is enabled.
            if (NewHomePageTabManager.getInstance().isEnabled()) {
                putNonNullToMap(paramsMap, cloudDesktopSettingString, cloudDesktopSetting);
                putNonNullToMap(paramsMap, cloudPersonalSiteSettingString, cloudPersonalSiteSetting);
            }
            putNonNullToMap(paramsMap, homepageStyleSettingString, homepageStyleSetting);
            putNonNullToMap(paramsMap, baiduBoxSettingString, baiduBoxSetting);
            putNonNullToMap(paramsMap, searchWordRecommendedSettingString, searchWordRecommendedSetting);
            // A null user tag text is sent as an empty string, so the key is always present.
            paramsMap.put(userTagString, userTags == null ? "" : userTags);
            // These five keys use plain put, so they appear even if a value were null.
            paramsMap.put(siteAppQuerySettingString, siteAppQuerySetting);
            paramsMap.put(globalAdaptiveLayoutSettingString, globalAdaptiveLayoutSetting);
            paramsMap.put(cloudSwitchString, cloudSwitch);
            paramsMap.put(bookmarkSwitchString, bookmarkSwitch);
            paramsMap.put(historySwitchString, historySwitch);
            // The three security statuses are ints and go through the number form of the helper.
            putNonNullToMap(paramsMap, secureBrowsingServiceString, secureBrowsingServiceStatus);
            putNonNullToMap(paramsMap, autoDownloadBlockingString, autoDownloadBlockingStatus);
            putNonNullToMap(paramsMap, autoEvokedBlockingString, autoEvokedBlockingStatus);
            // The secure download setting is added only when safe browsing is supported.
            if (SafeBrowseSettingsUtils.isSafeBrowseSupported()) {
                putNonNullToMap(paramsMap, secureDownloadSettingString, secureDownloadSettingStatus);
            }
            // The daily news geolocation and location permission statuses share the push-allowed
            // check used earlier.
            if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
                putNonNullToMap(paramsMap, "daily_news_geolocation", dailyNewsGeolocationStatus);
                putNonNullToMap(paramsMap, "geo_location_permission", geoLocationPermissionStatus);
            }
            // The video mute switch depends on default page config being allowed, and the default
            // channel config below depends on the default page being supported. These are two
            // separate checks.
            if (DefaultPageConfigHelper.isDefaultPageConfigAllowed()) {
                putNonNullToMap(paramsMap, "video_mute_switch", videoMuteSwitch);
            }
            if (DefaultPageConfigHelper.isDefaultPageSupported()) {
                putNonNullToMap(paramsMap, "default_channel_config", defaultChannelConfig);
            }
            // Each permission entry is reported under its name plus the suffix, with its Integer
            // value. Entries with a null or empty name are skipped.
            if (personalizationPermissions != null) {
                for (Map.Entry<String, Integer> entry : personalizationPermissions.entrySet()) {
                    String permissionName = entry.getKey();
                    if (permissionName != null && !StringUtils.isEmpty(permissionName)) {
                        permissionName = permissionName + PERSONALIZATION_PERMISSION_SUFFIX;
                        putNonNullToMap(paramsMap, permissionName, entry.getValue());
                    }
                }
            }
            return paramsMap;
        }
    }

    /**
     * Push id and push uri
     */
    public static class PushLinkData implements MetricsData {
        @Nullable
        private String pushId;

        @Nullable
        private String pushUri;
        public PushLinkData(@Nullable String pushId, @Nullable String pushUri) {
            this.pushId = pushId;
            this.pushUri = pushUri;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            String pushId = "push_id";
            String pushUri = "uri";
            // The locals shadow the fields, so values are read through this. Plain put keeps
            // "push_id" and "uri" even when they are null.
            paramsMap.put(pushId,  this.pushId);
            paramsMap.put(pushUri, this.pushUri);
            return paramsMap;
        }
    }

    /**
     * Start type with push id, push uri, mode and package name
     */
    public static class PushStartData implements MetricsData {
        @Nullable
        private String startType;

        @Nullable
        private String pushId;

        @Nullable
        private String pushUri;

        @Nullable
        private String mode;

        @Nullable
        private String pkgName;

        public PushStartData(@Nullable String startType, @Nullable String pushID,
                @Nullable String pushURI, @Nullable String mode, String pkgName) {
            this.startType = startType;
            this.pushId = pushID;
            this.pushUri = pushURI;
            this.mode = mode;
            this.pkgName = pkgName;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The key locals shadow the fields. The five plain puts keep every key even when the
            // @Nullable values are null.
            String startType = "start_type";
            String pushId = "push_id";
            String pushUri = "uri";
            String mode = "mode";
            String pkgName = "pkgName";
            paramsMap.put(startType, this.startType);
            paramsMap.put(pushId,  this.pushId);
            paramsMap.put(pushUri, this.pushUri);
            paramsMap.put(mode,  this.mode);
            paramsMap.put(pkgName, this.pkgName);
            return paramsMap;
        }
    }

    /**
     * This class is the params of PlaybackRate.
     */
    public static class PlaybackRateData implements MetricsData {
        @Nullable
        private String playRate;
        @Nullable
        private String urlOrigin;

        public PlaybackRateData(@Nullable String playRate, @Nullable String urlOrigin) {
            this.playRate = playRate;
            this.urlOrigin = urlOrigin;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Plain put under the outer PLAYBACK_RATE_KEY and URL_ORIGIN_KEY, so both keys are
            // present even when null.
            paramsMap.put(PLAYBACK_RATE_KEY, this.playRate);
            paramsMap.put(URL_ORIGIN_KEY, this.urlOrigin);
            return paramsMap;
        }
    }

    /**
     * This class is the params of info bar click.
     */
    public static class InfoBarClickData implements MetricsData {
        private String actionIndex;

        public InfoBarClickData(String actionIndex) {
            this.actionIndex = actionIndex;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            String infoBarClickIndex = "info_bar_click_index";
            // The action index text is stored unchanged with plain put.
            paramsMap.put(infoBarClickIndex, this.actionIndex);
            return paramsMap;
        }
    }

    /**
     * Function: custom home page mode with hbid and udid
     */
    public static class CustomHomePageData implements MetricsData {
        private String customHomePageMode;

        public CustomHomePageData(int pageMode) {
            // The int mode is turned into text at construction, for example 1 becomes "1".
            this.customHomePageMode = String.valueOf(pageMode);
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            String modeParam = "custom_home_page_mode";
            paramsMap.put(modeParam,  customHomePageMode);
            String hbIdParam = "hbid";
            // The hbid is fetched from HbIdManager when toMap runs, not when the object was built.
            paramsMap.put(hbIdParam, HbIdManager.getInstance().getHbId());
            String udidParam = "udid";
            // The udid is also read when the map is built, through DeviceInfoFacade.
            paramsMap.put(udidParam, DeviceInfoFacade.getUdidItem().getUdid());
            return paramsMap;
        }
    }

    /**
     * This class is the params of open type.
     */
    public static class OpenTypeData implements MetricsData {
        private final String openType;

        public OpenTypeData(String openType) {
            this.openType = openType;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The open type is written under the private outer OPEN_TYPE_KEY.
            putNonNullToMap(paramsMap, OPEN_TYPE_KEY,  this.openType);
            return paramsMap;
        }
    }

    /**
     * Network probing report info
     */
    public static class NetworkProbeData implements MetricsData {
        /**
         * The keys are public so other code can read entries of the map by the same names.
         */
        public static final String URL_KEY = "url";

        public static final String ERROR_CODE_KEY = "errorCode";

        public static final String IP_LIST_KEY = "ipList";

        public static final String DNS_SERVER_IP_KEY = "dnsServerIP";

        public static final String NETWORK_REACHABLE_KEY = "networkReachable";

        public static final String NET_WORK_TYPE_KEY = "netWorkType";

        public static final String CARRIER_TYPE_KEY = "carrierType";

        public static final String POLICY_KEY = "policy";

        public static final String HW_CODE_KEY = "hwCode";

        public static final String GPS_INFO_KEY = "gpsInfo";

        private String url;

        private int errorCode;

        private String ipList;

        private String dnsServerIP;

        private String networkReachable;

        private String netWorkType;

        private int carrierType;

        private int policy;

        private int hwCode;

        private String gpsInfo;

        public NetworkProbeData(String url, int errorCode, String ipList, String dnsServerIP, String networkReachable,
                                String netWorkType, int carrierType, int policy, int hwCode, String gpsInfo) {
            this.url = url;
            this.errorCode = errorCode;
            this.ipList = ipList;
            this.dnsServerIP = dnsServerIP;
            this.networkReachable = networkReachable;
            this.netWorkType = netWorkType;
            this.carrierType = carrierType;
            this.policy = policy;
            this.hwCode = hwCode;
            this.gpsInfo = gpsInfo;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Ten values in a fixed order. errorCode, carrierType, policy and hwCode are ints and
            // go through the number form of the helper.
            putNonNullToMap(paramsMap, URL_KEY, this.url);
            putNonNullToMap(paramsMap, ERROR_CODE_KEY, this.errorCode);
            putNonNullToMap(paramsMap, IP_LIST_KEY, this.ipList);
            putNonNullToMap(paramsMap, DNS_SERVER_IP_KEY, this.dnsServerIP);
            putNonNullToMap(paramsMap, NETWORK_REACHABLE_KEY, this.networkReachable);
            putNonNullToMap(paramsMap, NET_WORK_TYPE_KEY, this.netWorkType);
            putNonNullToMap(paramsMap, CARRIER_TYPE_KEY, this.carrierType);
            putNonNullToMap(paramsMap, POLICY_KEY, this.policy);
            putNonNullToMap(paramsMap, HW_CODE_KEY, this.hwCode);
            putNonNullToMap(paramsMap, GPS_INFO_KEY, this.gpsInfo);
            return paramsMap;
        }
    }

    /**
     * The class is used for report quick app start data or temporary app start data
     */
    public static class AppLinkData implements MetricsData {
        @Nullable
        private String id;

        private int type;

        @Nullable
        private String appUrl;

        @Nullable
        private String fastAppUrl;

        @Nullable
        private String resUrl;

        public AppLinkData(@Nullable String id, int type, @Nullable String appUrl,
            @Nullable String fastAppUrl, @Nullable String resUrl) {
            this.id = id;
            this.type = type;
            this.appUrl = appUrl;
            this.fastAppUrl = fastAppUrl;
            this.resUrl = resUrl;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The locals shadow the fields, so values are read through this. The int type goes
            // through the number form of the helper.
            String id = "id";
            String type = "type";
            String appUrl = "appUrl";
            String fastAppUrl = "fastAppUrl";
            String resUrl = "resUrl";
            putNonNullToMap(paramsMap, id, this.id);
            putNonNullToMap(paramsMap, type, this.type);
            putNonNullToMap(paramsMap, appUrl, this.appUrl);
            putNonNullToMap(paramsMap, fastAppUrl, this.fastAppUrl);
            putNonNullToMap(paramsMap, resUrl, this.resUrl);
            return paramsMap;
        }
    }

    /**
     * <p>Function: id, integer type and url
     */
    public static class IdTypeUrlData implements MetricsData {
        @Nullable
        private String id;

        private int type;

        private String url;

        /**
         * Constructor
         *
         * @param id Id value
         * @param type type value
         * @param url url value
         */
        public IdTypeUrlData(@Nullable String id, int type, String url) {
            this.id = id;
            this.type = type;
            this.url = url;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The locals shadow the fields. id and url are passed as text, and type as an int.
            String id = "id";
            String type = "type";
            String url = "url";
            putNonNullToMap(paramsMap, id, this.id);
            putNonNullToMap(paramsMap, type, this.type);
            putNonNullToMap(paramsMap, url, this.url);
            return paramsMap;
        }
    }

    /**
     * Function: type only
     */
    public static class TypeSimpleData implements MetricsData {
        private String type;

        /**
         * Constructor
         *
         * @param type type value
         */
        public TypeSimpleData(String type) {
            this.type = type;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The local type shadows the field. The plain put keeps "type" even when the value is
            // null.
            String type = "type";
            paramsMap.put(type, this.type);
            return paramsMap;
        }
    }

    /**
     * Function: type only
     */
    public static class TypeValueData implements MetricsData {
        private String type;

        public TypeValueData(String type) {
            this.type = type;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Single plain put, so a null type still produces the key.
            paramsMap.put("type", this.type);
            return paramsMap;
        }
    }

    /**
     * Function: type only
     */
    public static class TypeReportData implements MetricsData {
        private String type;

        public TypeReportData(String type) {
            this.type = type;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Same single plain put under "type" as TypeValueData.
            paramsMap.put("type", this.type);
            return paramsMap;
        }
    }

    /**
     * <p>Function: id, type and url, each reported only when not null
     */
    public static class IdTypeUrlMapData implements MetricsData {
        @Nullable
        private String id;

        private String type;

        @Nullable
        private String url;

        /**
         * Constructor
         *
         * @param id Id value
         * @param type type value
         * @param url url value
         */
        public IdTypeUrlMapData(@Nullable String id, String type, @Nullable String url) {
            this.id = id;
            this.type = type;
            this.url = url;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The locals shadow the fields. Each value is checked for null before put, so a
            // missing value leaves its key out, while an empty text is still added.
            String id = "id";
            String type = "type";
            String url = "url";
            if (this.id != null) {
                paramsMap.put(id, this.id);
            }
            if (this.type != null) {
                paramsMap.put(type, this.type);
            }
            if (this.url != null) {
                paramsMap.put(url, this.url);
            }
            return paramsMap;
        }
    }

    /**
     * Function: result
     */
    public static class ResultData implements MetricsData {
        private final String result;

        /**
         * Constructor
         *
         * @param result result value
         */
        public ResultData(String result) {
            this.result = result;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The local shadows the field; the result is read through this and handed to the
            // helper.
            String result = "result";
            putNonNullToMap(paramsMap, result, this.result);
            return paramsMap;
        }
    }

    /**
     * Function: result
     */
    public static class ResultMapData implements MetricsData {
        private String result;

        public ResultMapData(String result) {
            this.result = result;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Plain put, so a null result keeps the "result" key.
            paramsMap.put("result", this.result);
            return paramsMap;
        }
    }

    /**
     * Function: status only
     */
    public static class PhoneStatusData implements MetricsData {
        private String status;

        /**
         * include the status value
         *
         * @param status status
         */
        public PhoneStatusData(String status) {
            this.status = status;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The status goes through the helper under "status".
            putNonNullToMap(paramsMap, "status", status);
            return paramsMap;
        }
    }

    /**
     * Preload result of a page with its name, policy, interval, channel and priority
     */
    public static class PreloadData implements MetricsData {
        private static final String PRELOAD_RESULT_KEY = "preloadResult";
        private static final String PRELOAD_INTERVAL_TIME_KEY = "preloadIntervalTime";
        private static final String PAGE_NAME_KEY = "pageName";
        private static final String CHANNEL_ID_KEY = "channelId";
        private static final String PRELOAD_POLICY_KEY = "preloadPolicy";
        private static final String PRIORITY_KEY = "priority";

        /**
         * Result codes: 0 when there was no task, 1 when it was not executed and 2 when it was.
         */
        private static final int RESULT_NONE = 0;
        private static final int RESULT_NOT_EXECUTED = 1;
        private static final int RESULT_EXECUTED = 2;

        private final int preloadResult;
        @Nullable
        private String pageName;
        private long preloadIntervalTime;
        @Nullable
        private String channelId;
        @Nullable
        private String preloadPolicy;
        private int priority;

        public PreloadData(@Nullable PreloadTask preloadTask) {
            // Example: a null task gives 0, an executed task gives 2 and an unexecuted one gives
            // 1.
            this.preloadResult = (preloadTask == null) ? RESULT_NONE
                    : preloadTask.isExecuted() ? RESULT_EXECUTED : RESULT_NOT_EXECUTED;
            // With no task, the page name, channel and policy stay null and the interval stays 0.
            // toMap then stops after the result.
            if (preloadTask == null) {
                return;
            }
            this.pageName = preloadTask.getPageName();
            // The interval is measured once, here, against SystemClock.elapsedRealtime(), so
            // getExecuteTime() has to be on that clock for the value to be a duration. Example:
            // start 40000, now 41200, giving 1200.
            this.preloadIntervalTime = SystemClock.elapsedRealtime() - preloadTask.getExecuteTime();
            this.channelId = preloadTask.getChannelId();
            // The policy's value text is read here; the priority is copied as an int.
            this.preloadPolicy = preloadTask.getPreloadPolicy().getValue();
            this.priority = preloadTask.getPriority();
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            putNonNullToMap(paramsMap, PRELOAD_RESULT_KEY, preloadResult);
            // Result 0 yields a map with only preloadResult.
            if (preloadResult == RESULT_NONE) {
                return paramsMap;
            }
            putNonNullToMap(paramsMap, PAGE_NAME_KEY, pageName);
            putNonNullToMap(paramsMap, PRELOAD_POLICY_KEY, preloadPolicy);
            // ignore other fields for shortcut preload
            if (SHORTCUT_PAGE.equals(pageName)) {
                return paramsMap;
            }
            // The interval is sent only for executed tasks, even though it is computed for every
            // task in the constructor.
            if (preloadResult == RESULT_EXECUTED) {
                paramsMap.put(PRELOAD_INTERVAL_TIME_KEY, String.valueOf(preloadIntervalTime));
            }
            // Channel id and priority follow. Example: an unexecuted non-shortcut task reports
            // preloadResult "1", pageName, preloadPolicy, channelId and priority.
            putNonNullToMap(paramsMap, CHANNEL_ID_KEY, channelId);
            putNonNullToMap(paramsMap, PRIORITY_KEY, priority);
            return paramsMap;
        }
    }

    /**
     * Cloud, bookmark and history sync switches with scene
     */
    public static class CloudSwitchData implements MetricsData {
        private final String cloudSwitch;

        private final String bookmarkSwitch;

        private final String historySwitch;

        private final String scene;

        public CloudSwitchData(String cloudSwitch, String bookmarkSwitch, String historySwitch, String scene) {
            this.cloudSwitch = cloudSwitch;
            this.bookmarkSwitch = bookmarkSwitch;
            this.historySwitch = historySwitch;
            this.scene = scene;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The three switch values and the scene go through the helper as given.
            putNonNullToMap(paramsMap, "cloud_switch", cloudSwitch);
            putNonNullToMap(paramsMap, "bookmark_switch", bookmarkSwitch);
            putNonNullToMap(paramsMap, "history_switch", historySwitch);
            putNonNullToMap(paramsMap, "scene", scene);
            return paramsMap;
        }
    }

    /**
     * Search switch
     */
    public static class SearchSwitchData implements MetricsData {
        private final String searchSwitch;

        public SearchSwitchData(String searchSwitch) {
            this.searchSwitch = searchSwitch;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The value is reported under the short key "switch".
            putNonNullToMap(paramsMap, "switch", searchSwitch);
            return paramsMap;
        }
    }

    /**
     * Search type
     */
    public static class SearchTypeData implements MetricsData {
        public static final String SEARCH_TYPE_KEY = "searchType";

        /**
         * Public int codes for callers. toMap sends whatever int the constructor received.
         */
        public static final int SEARCH_TYPE_0 = 0;

        public static final int SEARCH_TYPE_1 = 1;

        private final int searchType;

        public SearchTypeData(int searchType) {
            this.searchType = searchType;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The int goes through the number form of the helper under SEARCH_TYPE_KEY.
            putNonNullToMap(paramsMap, SEARCH_TYPE_KEY, searchType);
            return paramsMap;
        }
    }

    /**
     * From and search type
     */
    public static class FromSearchTypeData implements MetricsData {
        public static final String FROM_KEY = "from";

        public static final String SEARCH_TYPE_KEY = "searchType";

        /**
         * Int codes for from and searchType. They match the SEARCH_TYPE_0 and SEARCH_TYPE_1 values
         * of SearchTypeData.
         */
        public static final int FROM_0 = 0;

        public static final int FROM_1 = 1;

        public static final int SEARCH_TYPE_0 = 0;

        public static final int SEARCH_TYPE_1 = 1;

        private final int from;

        private final int searchType;

        public FromSearchTypeData(int from, int searchType) {
            this.from = from;
            this.searchType = searchType;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // from comes first and searchType second, both as ints through the helper.
            putNonNullToMap(paramsMap, FROM_KEY, from);
            putNonNullToMap(paramsMap, SEARCH_TYPE_KEY, searchType);
            return paramsMap;
        }
    }

    /**
     * News doc information: cp, doc, type, uuid, source and tracking info
     */
    public static class NewsDocData implements MetricsData {
        /**
         * Private key texts. Some are short forms, such as "ud" for the uuid field and "so" for
         * the source field, so search by the constant name rather than the field name.
         */
        private static final String PAGE_TYPE_KEY = "pageType";
        private static final String CLIENT_TRACK_INFO_KEY = "clientTrackInfo";
        private static final String CP_KEY = "cp";
        private static final String DOC_KEY = "doc";
        private static final String DTYPE_KEY = "dtype";
        private static final String UUID_KEY = "ud";
        private static final String ORI_CP_KEY = "oricp";
        private static final String ORI_DOC_KEY = "oridoc";
        private static final String CP_MODE_KEY = "cpmode";
        private static final String SOURCE_KEY = "so";
        private static final String SOURCE_ID_KEY = "sourceId";
        private static final String CATEGORY_ID_KEY = "categoryID";
        private static final String TRAFFIC_TRACE_INFO_KEY = "trafficTraceInfo";
        private static final String DOC_EXT_INFO_KEY = "docExtInfo";

        @Nullable
        private final String cp;
        @Nullable
        private final String doc;
        @Nullable
        private final Integer dtype;
        @Nullable
        private final String uuid;
        @Nullable
        private final String oricp;
        @Nullable
        private final String oridoc;
        @Nullable
        private final String cpCooperationMode;
        @Nullable
        private final String source;
        @Nullable
        private final String sourceId;
        @Nullable
        private final String category;
        @Nullable
        private final String trafficTraceInfo;
        @Nullable
        private final String docExtInfo;
        @Nullable
        private final String pageType;
        @Nullable
        private final String clientTrackInfo;

        public NewsDocData(@Nullable String cp, @Nullable String doc, @Nullable Integer dtype, @Nullable String uuid,
                @Nullable String oricp, @Nullable String oridoc, @Nullable String cpCooperationMode,
                @Nullable String source, @Nullable String sourceId, @Nullable String category,
                @Nullable String trafficTraceInfo, @Nullable String docExtInfo, @Nullable String pageType,
                @Nullable String clientTrackInfo) {
            this.cp = cp;
            this.doc = doc;
            this.dtype = dtype;
            this.uuid = uuid;
            this.oricp = oricp;
            this.oridoc = oridoc;
            this.cpCooperationMode = cpCooperationMode;
            this.source = source;
            this.sourceId = sourceId;
            this.category = category;
            this.trafficTraceInfo = trafficTraceInfo;
            this.docExtInfo = docExtInfo;
            this.pageType = pageType;
            this.clientTrackInfo = clientTrackInfo;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Fourteen values in a fixed order. dtype is an Integer and goes through the helper in
            // its number form.
            putNonNullToMap(paramsMap, CP_KEY, cp);
            putNonNullToMap(paramsMap, DOC_KEY, doc);
            putNonNullToMap(paramsMap, DTYPE_KEY, dtype);
            putNonNullToMap(paramsMap, UUID_KEY, uuid);
            putNonNullToMap(paramsMap, ORI_CP_KEY, oricp);
            putNonNullToMap(paramsMap, ORI_DOC_KEY, oridoc);
            putNonNullToMap(paramsMap, CP_MODE_KEY, cpCooperationMode);
            putNonNullToMap(paramsMap, SOURCE_KEY, source);
            putNonNullToMap(paramsMap, SOURCE_ID_KEY, sourceId);
            putNonNullToMap(paramsMap, CATEGORY_ID_KEY, category);
            putNonNullToMap(paramsMap, TRAFFIC_TRACE_INFO_KEY, trafficTraceInfo);
            putNonNullToMap(paramsMap, DOC_EXT_INFO_KEY, docExtInfo);
            putNonNullToMap(paramsMap, PAGE_TYPE_KEY, pageType);
            putNonNullToMap(paramsMap, CLIENT_TRACK_INFO_KEY, clientTrackInfo);
            return paramsMap;
        }
    }

    /**
     * Elapsed time since the given start time
     */
    public static class ElapsedTimeData implements MetricsData {
        private static final String TIME_KEY = "time";

        private long time;

        public ElapsedTimeData(long startTime) {
            // Measured once, here, against System.currentTimeMillis(), so startTime must be a
            // wall-clock millisecond time. Example: start 1000, now 4500, giving 3500.
            this.time = System.currentTimeMillis() - startTime;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The elapsed time is turned into text before it reaches the helper.
            putNonNullToMap(paramsMap, TIME_KEY, String.valueOf(time));
            return paramsMap;
        }
    }

    /**
     * Undertake badge type and badge status
     */
    public static class BadgeStatusData implements MetricsData {
        /**
         * Public codes and keys for callers. toMap reports the two ints it was given under the
         * public key constants.
         */
        public static final int UNDERTAKE_TYPE_0 = 0;

        public static final int UNDERTAKE_TYPE_1 = 1;

        public static final int UNDERTAKE_TYPE_2 = 2;

        public static final int UNDERTAKE_TYPE_3 = 3;

        public static final int UNDERTAKE_TYPE_4 = 4;

        public static final String UNDERTAKE_BADGE_TYPE_KEY = "undertakeBadgeType";

        public static final String BADGE_STATUS_KEY = "badgeStatus";

        private int undertakeBadgeType;

        private int badgeStatus;

        public BadgeStatusData(int undertakeBadgeType, int badgeStatus) {
            this.undertakeBadgeType = undertakeBadgeType;
            this.badgeStatus = badgeStatus;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Same key names as BadgeMarketingData, without the marketing keys.
            putNonNullToMap(paramsMap, UNDERTAKE_BADGE_TYPE_KEY, undertakeBadgeType);
            putNonNullToMap(paramsMap, BADGE_STATUS_KEY, badgeStatus);
            return paramsMap;
        }
    }

    /**
     * Style and result
     */
    public static class StyleResultData implements MetricsData {
        private final int style;

        @Nullable
        private final Integer result;

        /**
         * result is a boxed Integer, so a caller can pass null. style is a plain int and always
         * has a value.
         */
        public StyleResultData(int style, @Nullable Integer result) {
            this.style = style;
            this.result = result;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            putNonNullToMap(paramsMap, "style", style);
            // Both go to the helper; the null case applies only to result.
            putNonNullToMap(paramsMap, "result", result);
            return paramsMap;
        }
    }

    /**
     * Mode, page and scene, with badge and default page information
     */
    public static class ModePageData implements MetricsData {
        private static final String SCENE_KEY = "scene";

        private static final String DEFAULT_PAGE_KEY = "defaultPage";

        private int mode;

        @Nullable
        private String page;

        private Integer scene;

        public ModePageData(int mode, String page) {
            // The two-argument form passes scene 0, so "scene" is reported as "0". The
            // three-argument form can pass null to leave scene out.
            this(mode, page, 0);
        }

        public ModePageData(int mode, @Nullable String page, Integer scene) {
            this.mode = mode;
            this.page = page;
            this.scene = scene;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            putNonNullToMap(paramsMap, "mode", mode);
            putNonNullToMap(paramsMap, "page", page);
            // scene is an Integer. When present it is turned into text before the helper call.
            if (scene != null) {
                putNonNullToMap(paramsMap, SCENE_KEY, scene.toString());
            }
            // The badge pair, with the fixed values 0 and 3, is added only if the home page, which
            // carries the badge, is enabled and its badge is currently shown. Both checks are made
            // when toMap() runs.
            boolean isBadgeShown = BrowserPreferenceManager.getInstance().isHomePageBadgeShown();
            if (HomePageUtils.isHomePageEnabled() && isBadgeShown) {
                putNonNullToMap(paramsMap, "undertakeBadgeType", 0);
                putNonNullToMap(paramsMap, "badgeStatus", 3);
            }
            // defaultPage is decided by mode. Mode 0 reports 0, mode 1 reports the current home
            // page type from HomePageTypeUtil, and any other mode leaves the key out.
            if (mode == 0) {
                putNonNullToMap(paramsMap, DEFAULT_PAGE_KEY, 0);
            } else if (mode == 1) {
                putNonNullToMap(paramsMap, DEFAULT_PAGE_KEY, HomePageTypeUtil.getHomePageType());
            }
            return paramsMap;
        }
    }

    /**
     * Operation type and status
     */
    public static class OperationStatusData implements MetricsData {
        private String operationType;

        private String status;

        public OperationStatusData(String operationType, String status) {
            this.operationType = operationType;
            this.status = status;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The operation type comes first, then the status.
            putNonNullToMap(paramsMap, "operationType", operationType);
            putNonNullToMap(paramsMap, "status", status);
            return paramsMap;
        }
    }

    /**
     * Event notifications status and inoperable scene type
     */
    public static class EventNotificationData implements MetricsData {
        private String eventNotificationsStatus;

        @Nullable
        private String sceneType;

        /**
         * This one-argument form leaves sceneType null. That null is handed to the helper under
         * "InoperableSceneType".
         */
        public EventNotificationData(String eventNotificationsStatus) {
            this.eventNotificationsStatus = eventNotificationsStatus;
        }

        public EventNotificationData(String eventNotificationsStatus, String sceneType) {
            this.eventNotificationsStatus = eventNotificationsStatus;
            this.sceneType = sceneType;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            putNonNullToMap(paramsMap, "eventNotificationsStatus", eventNotificationsStatus);
            // This key starts with a capital letter, unlike the status key before it.
            putNonNullToMap(paramsMap, "InoperableSceneType", sceneType);
            return paramsMap;
        }
    }

    /**
     * Operation type
     */
    public static class OperationTypeData implements MetricsData {
        private String operationType;

        public OperationTypeData(String operationType) {
            this.operationType = operationType;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Single value under "operationType".
            putNonNullToMap(paramsMap, "operationType", operationType);
            return paramsMap;
        }
    }

    /**
     * Download head information of an app package
     */
    public static class HeadDownloadData implements MetricsData {
        @Nullable
        private final String packageName;
        @Nullable
        private final String host;
        private final int result;
        private final int headSize;
        private final String headHash;
        private final long headDownloadDuration;
        @Nullable
        private final String downloadUrl;
        private final String urlList;
        private final String appName;
        private final long versionCode;
        @Nullable
        private final String requestId;

        public HeadDownloadData(@Nullable String packageName, @Nullable String host, int result, int headSize,
                String headHash, long headDownloadDuration, @Nullable String downloadUrl, String urlList,
                String appName, long versionCode, @Nullable String requestId) {
            this.packageName = packageName;
            this.host = host;
            this.result = result;
            this.headSize = headSize;
            this.headHash = headHash;
            this.headDownloadDuration = headDownloadDuration;
            this.downloadUrl = downloadUrl;
            this.urlList = urlList;
            this.appName = appName;
            this.versionCode = versionCode;
            this.requestId = requestId;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // This class reports the package name under the lower-case "packagename", not the
            // outer PACKAGE_NAME_KEY.
            putNonNullToMap(paramsMap, "packagename", packageName);
            putNonNullToMap(paramsMap, "host", host);
            putNonNullToMap(paramsMap, "result", result);
            putNonNullToMap(paramsMap, "headSize", headSize);
            putNonNullToMap(paramsMap, "headHash", headHash);
            // The long duration and, below, the long versionCode are turned into text here. The
            // int result and headSize go through the number form of the helper.
            putNonNullToMap(paramsMap, "headDownloadDuration", String.valueOf(headDownloadDuration));
            putNonNullToMap(paramsMap, "downloadUrl", downloadUrl);
            // urlList is already a String, but it is passed through GsonUtils toJson, so the
            // stored value is that serializer's output for the text.
            putNonNullToMap(paramsMap, "urlList", GsonUtils.instance().toJson(urlList));
            putNonNullToMap(paramsMap, "appName", appName);
            putNonNullToMap(paramsMap, "versionCode", String.valueOf(versionCode));
            putNonNullToMap(paramsMap, "requestId", requestId);
            return paramsMap;
        }
    }

    /**
     * Reason and detail code
     */
    public static class ReasonDetailData implements MetricsData {
        private int reason;

        private int detailCode;

        public ReasonDetailData(int reason, int detailCode) {
            this.reason = reason;
            this.detailCode = detailCode;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Both ints go through the number form of the helper, reason first.
            putNonNullToMap(paramsMap, "reason", reason);
            putNonNullToMap(paramsMap, "detailCode", detailCode);
            return paramsMap;
        }
    }

    /**
     * Click on an item: name, type, operation, click location and opened app
     */
    public static class ClickLocationData implements MetricsData {
        @Nullable
        private final String name;
        @Nullable
        private final String type;
        private final String operation;
        private final String clickLocation;
        @Nullable
        private final String openApp;

        public ClickLocationData(@Nullable String name, @Nullable String type, String operation,
                String clickLocation, @Nullable String openApp) {
            this.name = name;
            this.type = type;
            this.operation = operation;
            this.clickLocation = clickLocation;
            this.openApp = openApp;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The name and type may be null. The operation follows under the shared OPERATION_KEY,
            // and the click location comes after it.
            putNonNullToMap(paramsMap, "name", name);
            putNonNullToMap(paramsMap, "type", type);
            putNonNullToMap(paramsMap, OPERATION_KEY, operation);
            putNonNullToMap(paramsMap, "clickLocation", clickLocation);
            // the opened app is only reported for operation "5"
            if (StringUtils.equals("5", operation)) {
                putNonNullToMap(paramsMap, "openapp", openApp);
            }
            return paramsMap;
        }
    }

    /**
     * AGD notification action
     */
    public static class AgdNotificationData implements MetricsData {
        private String action;

        public AgdNotificationData(String action) {
            this.action = action;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The action is reported under "agdNotificationAction".
            putNonNullToMap(paramsMap, "agdNotificationAction", action);
            return paramsMap;
        }
    }

    /**
     * Launch source, scene, package name, deeplink id and splash ad skipping
     */
    public static class LaunchSourceData implements MetricsData {
        private String source;

        private int scene;

        @Nullable
        private String pkgName;

        @Nullable
        private String deeplinkId;

        @Nullable
        private String skipSplashAd;

        /**
         * This three-argument form leaves deeplinkId and skipSplashAd null.
         */
        public LaunchSourceData(String source, int scene, @Nullable String pkgName) {
            this.source = source;
            this.scene = scene;
            this.pkgName = pkgName;
        }

        public LaunchSourceData(String source, int scene, @Nullable String pkgName, @Nullable String deeplinkId,
                @Nullable String skipSplashAd) {
            this.source = source;
            this.scene = scene;
            this.pkgName = pkgName;
            this.deeplinkId = deeplinkId;
            this.skipSplashAd = skipSplashAd;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Five values in a fixed order. The int scene goes through the number form of the
            // helper.
            putNonNullToMap(paramsMap, "source", source);
            putNonNullToMap(paramsMap, "scene", scene);
            putNonNullToMap(paramsMap, "pkgName", pkgName);
            putNonNullToMap(paramsMap, "deeplinkId", deeplinkId);
            putNonNullToMap(paramsMap, "skipSplashAd", skipSplashAd);
            return paramsMap;
        }
    }

    /**
     * Push status
     */
    public static class PushStatusData implements MetricsData {
        private static final String VALUE_FALSE = "0";

        private static final String VALUE_TRUE = "1";

        private String pushStatus;

        public PushStatusData(boolean pushStatus) {
            // The boolean is stored as text: true becomes "1" and false becomes "0".
            this.pushStatus = pushStatus ? VALUE_TRUE : VALUE_FALSE;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            putNonNullToMap(paramsMap, "pushStatus", pushStatus);
            return paramsMap;
        }
    }

    /**
     * Push token and aaid
     */
    public static class PushTokenData implements MetricsData {
        private String pushToken;

        private String aaid;

        public PushTokenData(String pushToken, String aaid) {
            this.pushToken = pushToken;
            this.aaid = aaid;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The token and the aaid go into the map unchanged through the helper.
            putNonNullToMap(paramsMap, "pushToken", pushToken);
            putNonNullToMap(paramsMap, "aaid", aaid);
            return paramsMap;
        }
    }

    /**
     * Type with notification number
     */
    public static class NotificationNumData implements MetricsData {
        private String type;

        private int notificationNum;

        public NotificationNumData(String type, int notificationNum) {
            this.type = type;
            this.notificationNum = notificationNum;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Plain put. The int count is turned into text, so "notification_num" is always
            // present, while a null type keeps its key.
            paramsMap.put("type", type);
            paramsMap.put("notification_num", String.valueOf(notificationNum));
            return paramsMap;
        }
    }

    /**
     * Jump time with backward and forward image counts
     */
    public static class JumpImageData implements MetricsData {
        private int jumpTime;
        private int backwardCount;
        private int backwardUseDefaultImageCount;
        private int backwardLoadCount;
        private int forwardCount;
        private int forwardUseDefaultImageCount;
        private int forwardLoadCount;

        public JumpImageData(int jumpTime, int backwardCount, int backwardUseDefaultImageCount,
                int backwardLoadCount, int forwardCount, int forwardUseDefaultImageCount, int forwardLoadCount) {
            this.jumpTime = jumpTime;
            this.backwardCount = backwardCount;
            this.backwardUseDefaultImageCount = backwardUseDefaultImageCount;
            this.backwardLoadCount = backwardLoadCount;
            this.forwardCount = forwardCount;
            this.forwardUseDefaultImageCount = forwardUseDefaultImageCount;
            this.forwardLoadCount = forwardLoadCount;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // Seven ints are turned into text with String.valueOf and added with plain put. The
            // jump time uses snake_case and the counts use camelCase keys.
            paramsMap.put("jump_time", String.valueOf(jumpTime));
            paramsMap.put("backwardCount", String.valueOf(backwardCount));
            paramsMap.put("backwardUseDefaultImageCount", String.valueOf(backwardUseDefaultImageCount));
            paramsMap.put("backwardLoadCount", String.valueOf(backwardLoadCount));
            paramsMap.put("forwardCount", String.valueOf(forwardCount));
            paramsMap.put("forwardUseDefaultImageCount", String.valueOf(forwardUseDefaultImageCount));
            paramsMap.put("forwardLoadCount", String.valueOf(forwardLoadCount));
            return paramsMap;
        }
    }

    /**
     * Hot word click: from, key, list id, index and style
     */
    public static class HotWordData implements MetricsData {
        private static final String FROM_VALUE_1 = "1";

        private static final String FROM_VALUE_2 = "2";

        @Nullable
        private String hotWordListId;

        private String hotWordIndex;

        @Nullable
        private String hotWordKey;

        private String from;

        private String style;

        public HotWordData(@Nullable String hotWordListId, String hotWordIndex, @Nullable String hotWordKey,
                String hotWordStyle) {
            this.hotWordListId = hotWordListId;
            this.hotWordIndex = hotWordIndex;
            this.hotWordKey = hotWordKey;
            // The constructor fixes from to "1". No parameter can change it.
            this.from = FROM_VALUE_1;
            this.style = hotWordStyle;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // The key order is from, key, hotWordListId, hotWordIndex, style. The hot word text
            // goes out under the short key "key".
            putNonNullToMap(paramsMap, "from", from);
            putNonNullToMap(paramsMap, "key", hotWordKey);
            putNonNullToMap(paramsMap, "hotWordListId", hotWordListId);
            putNonNullToMap(paramsMap, "hotWordIndex", hotWordIndex);
            putNonNullToMap(paramsMap, "style", style);
            return paramsMap;
        }
    }
}
