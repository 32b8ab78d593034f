/*
 * Defines the shared vocabulary for event reporting: the S_E_KEY_ constants are field names in a
 * report map, the short upper-case S_E_ constants are event and action type codes, and the
 * remaining strings and ints are codes for field values. The only non-constant state is the
 * private ad-check result table, which maps an app status key and an intent status key to one of
 * nine result codes. getCheckResultMap hands that table out as a copy. getNonNullString and
 * getFeedModeString turn a nullable string or a boolean into the string form a report field takes.
 * Every member is static, so nothing here needs an instance.
 */
package com.huawei.feedskit.report.model;

import androidx.annotation.Nullable;

/**
 * 事件度量数据model类
 *
 */
public class EventMetricsDataModel {
    /**
     * Several S_E_KEY_ constants share one string, so they name the same slot; if two of them are
     * written into one map, the second put replaces the first.
     */
    public static final String S_E_KEY_NUMBER = "no";

    /**
     * "st" is also S_E_KEY_STAY_TIME.
     */
    public static final String S_E_KEY_ST = "st";

    /**
     * "ca" is also S_E_KEY_REFRESH_MODE. It differs from the click event code S_E_AD_CLICK "CA"
     * only in case, and string comparison is case-sensitive.
     */
    public static final String S_E_KEY_CA = "ca";

    public static final String S_E_KEY_POSITION = "po";

    /**
     * S_E_KEY_AD_ID, S_E_KEY_AD and S_E_KEY_ADID are all "ad", so they are one field under three
     * names.
     */
    public static final String S_E_KEY_AD_ID = "ad";

    public static final String S_E_KEY_AD = "ad";

    public static final String S_E_KEY_ADID = "ad";

    /**
     * "ch" is also S_E_KEY_CITY_CH.
     */
    public static final String S_E_KEY_CH_ID = "ch";

    /**
     * "u" is also S_E_KEY_U.
     */
    public static final String S_E_KEY_TYPE = "u";

    public static final String S_E_KEY_PRO = "pro";

    public static final String S_E_KEY_SM = "sm";

    /**
     * "pos" is shared with S_E_KEY_POS, S_E_KEY_PLAY_POSITION and S_E_KEY_AD_POSITION, so a city
     * position, a play position and an ad position cannot sit in one map together.
     */
    public static final String S_E_KEY_CITY_POS = "pos";

    public static final String S_E_KEY_CITY_PROCID = "procid";

    public static final String S_E_KEY_CITY_CID = "cid";

    public static final String S_E_KEY_CITY_CH = "ch";

    public static final String S_E_KEY_TICKET_ID = "ticket";

    public static final String S_E_KEY_U = "u";

    /**
     * S_E_KEY_UUID and S_E_KEY_UD are the same "ud" key.
     */
    public static final String S_E_KEY_UUID = "ud";

    public static final String S_E_KEY_UD = "ud";

    /**
     * S_E_KEY_ET_TYPE and S_E_KEY_ET are the same "et" key.
     */
    public static final String S_E_KEY_ET_TYPE = "et";

    public static final String S_E_KEY_ET = "et";

    public static final String S_E_KEY_POS = "pos";

    public static final String S_E_KEY_R = "r";

    public static final String S_E_KEY_URL = "url";

    public static final String S_E_KEY_ENTRY = "entry";

    public static final String S_E_KEY_PACK_NAME = "packName";

    public static final String S_E_KEY_REAL_CH = "realCh";

    public static final String S_E_KEY_CLICK_ACTION = "clickAction";

    public static final String S_E_KEY_DOC_ID = "doc";
    public static final String S_E_KEY_ORI_DOC = "oridoc";
    public static final String S_E_KEY_ORI_CP = "oricp";
    public static final String S_E_KEY_PLAY_POSITION = "pos";
    public static final String S_E_KEY_DUR = "dur";
    public static final String S_E_KEY_DSP_ID = "dsp";
    public static final String S_E_KEY_EXT_INFO = "extInfo";
    public static final String S_E_KEY_AD_CHECK_RESULT = "adCheckResult";
    public static final String S_E_KEY_AD_TRACK_FLAG = "adTrackFlag";
    public static final String S_E_KEY_CP_TRAFFIC_TRACE_INFO = "cpTrafficTraceInfo";
    public static final String S_E_KEY_DEEPLINKID = "deeplinkId";
    public static final String S_E_KEY_CH_TRACE = "channelTraceInfo";

    public static final String S_E_KEY_LOG_INFO = "logInfo";
    public static final String S_E_KEY_CLIENT_TRACK_INFO = "clientTrackInfo";
    public static final String S_E_KEY_TRANSID = "transId";

    public static final String S_E_KEY_SOURCE_ID = "sourceId";
    public static final String S_E_KEY_AGREEMENT_TRACE_INFO = "agreementTraceInfo";
    public static final String S_E_KEY_TRAFFIC_TRACE_INFO = "trafficTraceInfo";
    public static final String S_E_KEY_PIPELINE_TRACE_INFO = "pipelineTraceInfo";
    public static final String S_E_KEY_ERROR_CODE = "errorCode";
    public static final String S_E_KEY_DOMAIN = "domain";
    public static final String S_E_KEY_RTEXT = "rText";
    public static final String S_E_KEY_R_CODE = "rCode";
    public static final String S_E_KEY_EXTLINK_AD_TYPE = "adType";
    public static final String S_E_KEY_EXTLINK_AD_ID = "adId";

    //关注tag上报字段
    public static final String S_E_KEY_TAG_CODE = "tagCode";
    public static final String S_E_KEY_DTYPE = "dtype";
    public static final String S_E_KEY_STYLE_CODE = "styleCode";
    public static final String S_E_KEY_PATH_TYPE = "pathType";
    public static final String S_E_KEY_PATH_VALUE = "pathValue";

    public static final String S_E_KEY_AC_EXT_INFO = "acExtInfo";
    public static final String S_E_KEY_AC_TRACE_INFO = "acTraceInfo";
    public static final String S_E_KEY_TOTAL_DUR = "totalDur";
    public static final String S_E_AD_SEEK = "ADSEEK";

    public static final String S_E_KEY_INTERACTION_TYPE = "interactionType";
    public static final String S_E_KEY_BLOCK_TYPE = "blockType";
    public static final String S_E_KEY_FORBID_REASON = "forbidReason";
    public static final String S_E_KEY_SECTION_TYPE = "sectionType";
    public static final String S_E_KEY_BLOCK_INNER_POS = "blockInnerPos";
    public static final String S_E_KEY_AC_INNER_POS = "acInnerPos";
    public static final String S_E_KEY_CP_MODE = "cpmode";

    public static final String S_E_KEY_MAX_DURATION = "maxDur";
    public static final String S_E_KEY_FOLD_PERCENT = "foldPercent";


    //videostartmode
    public static final String S_E_KEY_VIDEO_MODEL = "videoStartMode";

    public static final String S_E_KEY_ACC_DURATION = "accDur";
    public static final String S_E_KEY_IS_BLOCK = "isBlock";
    public static final String S_E_KEY_MONITOR_ID = "monitorID";
    public static final String S_E_KEY_MONITOR_FAIL_LIST = "monitorFailList";
    /**
     * Unlike its camelCase neighbours this key uses an underscore; the exact spelling is what goes
     * into the map, so it must stay as written.
     */
    public static final String S_E_KEY_PAGE_SCENARIO = "page_scenario";

    public static final String S_E_KEY_EF_TYPE = "ty";

    public static final String S_E_KEY_CP_ID = "cp";
    public static final String S_E_KEY_CP_CH = "cpch";
    public static final String S_E_KEY_MEDIA_TYPE = "mediaType";
    public static final String S_E_KEY_INDEPENDENT_SUM = "independentSum";
    public static final String S_E_KEY_PAGE_NUMBER = "pageNumber"; // 非必须
    public static final String S_E_KEY_APP_ID = "app";

    public static final String S_E_KEY_EXPOS_SCENARIO = "exposureScenario";
    public static final String S_E_KEY_ACCESS_SCENARIO = "accessScenario";
    public static final String S_E_KEY_PAGE_TYPE = "pageType";
    public static final String S_E_KEY_USER_TAGS = "userTags";
    public static final String S_E_KEY_DOC_TAGS = "docTags";
    public static final String S_E_KEY_EX_DOC_LIST = "exDocList";
    public static final String S_E_KEY_CLICK_LINK_TYPE = "clickLinkType";

    public static final String S_E_KEY_CLICK_LOC = "clickLoc";

    // 上报事件度量类型
    public static final String S_E_SC = "SC";
    /**
     * From here to S_E_NCE the constants are event type codes rather than field keys, and each
     * string in this block is distinct from the others in it.
     */
    public static final String S_E_SF = "SF";
    public static final String S_E_AD_SHOW = "SA";
    public static final String S_E_AD_APK_DOWNLOAD = "AD";
    public static final String S_E_AD_CLICK = "CA";
    public static final String S_E_ALP = "ALP";
    public static final String S_E_AAO = "AAO";

    public static final String S_E_SHOW_ARTICLE = "E";
    public static final String S_E_CLICK_ARTICLE = "C";
    public static final String S_E_READ_ARTICLE = "R";
    public static final String S_E_SHARE_ARTICLE = "S";
    public static final String S_E_CLICK_SHARE = "CS";
    public static final String S_E_COMMENT_ARTICLE = "M";
    public static final String S_E_COMPLAINT_ARTICLE = "P";
    public static final String S_E_DO_NOT_LIKE_ARTICLE = "D";
    public static final String S_E_COLLECTION_ARTICLE = "L";
    public static final String S_E_CANCEL_COLLECTION_ARTICLE = "CL";
    public static final String S_E_READ_COLLECTION_ARTICLE = "RL";
    public static final String S_E_ENTER_CHANNEL = "EC";
    public static final String S_E_EXIT_CHANNEL = "V";
    public static final String S_E_NCC = "NCC";
    public static final String S_E_NCE = "NCE";

    // 上报行为度量类型
    public static final String S_E_ACTION_CUSTOM_CHANNEL = "CM";
    /**
     * Action type codes; "RETURN" and "PURETURN" are distinct strings, so matching must be exact
     * rather than by suffix.
     */
    public static final String S_E_ACTION_OUT_COLUMN = "CV";
    public static final String S_E_ACTION_INFOFLOW_REFRESH = "CR";
    public static final String S_E_ACTION_IN_INFOFLOW = "EF";
    public static final String S_E_ACTION_RETURN = "RETURN";
    public static final String S_E_ACTION_PUSH_READ = "PUR";
    public static final String S_E_ACTION_PUSH_RETURN = "PURETURN";

    public static final String S_E_KEY_ALLOW_FOLLOW = "allowFollow";
    public static final String S_E_KEY_FOLLOW_STATUS = "followStatus";

    public static final String S_E_ACC = "ACC";
    public static final String S_E_ACE = "ACE";
    public static final String S_E_CPOA = "CPOA";

    public static final String S_E_ACTION_NEWSVIDEO_CARD = "DP";
    public static final String S_E_ACTION_AD_NEWSVIDEO_CARD = "AP";

    public static final String S_E_KEY_APP_VER = "appVer";

    public static final String S_E_CITY_CHANGE = "LCS";
    public static final String PAGE_LOCAL_CITY_LIST_PAGE = "local_city_list_page";

    public static final String S_E_BC = "BC";
    public static final String S_E_BS = "BS";
    public static final String S_E_BE = "BE";
    public static final String B_E_PAGE_VIEW = "PAGEVIEW";
    public static final String S_E_TAB_STAY = "PV";
    public static final String S_E_EX = "CER";
    public static final String S_E_DETAILS_EX = "DER";
    public static final String S_E_ADREV = "ADREV";
    public static final String S_E_KEY_LOCALE_LANG = "localeLang";
    public static final String S_E_FRQ = "FRQ";
    public static final String S_E_FRQREQ = "FRQREQ";
    public static final String S_E_ISRF = "ISRF";
    public static final String S_E_RQC = "RQC";
    public static final String S_E_RQE = "RQE";
    public static final String S_E_INPUE = "INPUE";
    public static final String S_E_INPUR = "INPUR";
    public static final String S_E_INPUC = "INPUC";
    public static final String S_E_CMTR = "CMTR";

    /**
     * Same "st" string as S_E_KEY_ST, so stay time and that field share a slot.
     */
    public static final String S_E_KEY_STAY_TIME = "st";
    public static final String S_E_KEY_LOGO_SHOW_STATUS = "logoShowStatus";
    public static final String S_E_KEY_HW_BOOK_ID = "hwBookId";


    public static final String S_E_ACTION_AD_SHOW_SUCCESS = "SAS";

    // 广告相关上报字段
    public static final String S_E_ACTION_AD_VISIT_SUCCESS = "CAS";
    public static final String S_E_ACTION_AD_SHARE = "AS";
    public static final String S_E_ACTION_AD_RETURN_FROM_APP = "ADR";
    public static final String S_E_ACTION_AD_SERVE_SUCCESS = "IAS";
    public static final String S_E_KEY_FORM = "form";

    public static final String S_E_ACTION_AD_COMPLAINT = "AMP";
    public static final String S_E_KEY_REFRESH_NUM = "re";
    public static final String S_E_KEY_AD_POSITION = "pos";
    public static final String S_E_KEY_ENG = "eng";
    public static final String S_E_KEY_SO = "so";


    /**
     * PERSONALIZED_TIPS_ENTRY_MANUAL and PERSONALIZED_TIPS_SHOW are both "1", so these codes only
     * mean something together with the key they are stored under.
     */
    public static final String ACTION_PERSONALIZED_TIPS = "PNC";
    public static final String PERSONALIZED_TIPS_ENTRY_AUTO = "0";
    public static final String PERSONALIZED_TIPS_ENTRY_MANUAL = "1";
    public static final String PERSONALIZED_TIPS_SHOW = "1";
    public static final String PERSONALIZED_OPEN = "2";
    public static final String PERSONALIZED_TIPS_CLOSE = "3";
    public static final String PERSONALIZED_TIPS_CLOSE_AUTO = "4";

    public static final String S_E_KEY_FROM = "from";
    public static final String S_E_ARA = "ARA";

    // 上报订阅频道的字段
    public static final String S_E_KEY_CHANNEL_ENTER_MODE = "channelEnterMode";

    /**
     * S_E_KEY_EVT_SOURCE and S_E_KEY_EVTSOURCE below are both "evtSource".
     */
    public static final String S_E_KEY_EVT_SOURCE = "evtSource";
    // 字段数据透传
    public static final String DOC_EXT_INFO = "docExtInfo";

    public static final String S_E_KEY_EVTSOURCE = "evtSource";

    public static final String S_E_KEY_APP_LINK = "appLink";
    public static final String S_E_KEY_NEXT_STEP = "nextStep";
    public static final String S_E_KEY_NEXT_DEST = "nextDest";

    public static final String S_E_KEY_FEED_MODE = "feedMode";
    /**
     * getFeedModeString returns these two values.
     */
    public static final String NOT_FEED_MODE = "0";
    public static final String FEED_MODE = "1";
    /**
     * EVENT_TRIGGER_SCENARIO_ID_PAGE and FEED_PAGE are both "1".
     */
    public static final String EVENT_TRIGGER_SCENARIO_ID_PAGE = "1";

    public static final String FEED_PAGE = "1";

    /**
     * The string "0" marks a list and "1" marks a detail page.
     */
    public static final String EVENT_FROM_LIST = "0";
    public static final String EVENT_FROM_DETAIL = "1";

    //点击通知数据上报
    public static final String S_E_KEY_PUSH_ID = "tid";
    public static final String S_E_KEY_PUSH_CHANNEL = "pushChannel";

    /**
     * Reuses "ca", the same slot as S_E_KEY_CA.
     */
    public static final String S_E_KEY_REFRESH_MODE = "ca";

    /**
     * City change sources are strings, so they must be compared with equals; "15" is not in the 1
     * to 3 run.
     */
    public static final String CITY_CHANGE_FROM_BANNER = "1";
    public static final String CITY_CHANGE_FROM_MANAGE = "2";
    public static final String CITY_CHANGE_AUTO = "3";
    public static final String CITY_CHANGE_FROM_RESET = "15";

    public static final String ALP_TYPE_OPEN = "1";
    public static final String ALP_TYPE_LOAD_FINISH = "2";
    public static final String ALP_TYPE_CLOSE = "3";

    /**
     * RED_PACKET and NEWSFEED_V2_AD are both "3", so a stored "3" alone does not tell which of
     * them was meant.
     */
    public static final String RED_PACKET = "3";
    public static final String NEWSFEED_V2_AD = "3";
    public static final String INFOFLOW_EXTLINK_AD = "5";
    public static final String NEWSFEED_H5_CLICK_DIALOG = "8";
    public static final String NEWSFEED_NATIVE_BOTTOM_CLICK_DIALOG = "9";
    public static final String INFOFLOW_AD = "1";
    // 详情页
    public static final String DETAIL_PAGE = "2";
    /**
     * These ad types skip "1"; "0" and "2" are the only extlink ad type values defined here.
     */
    public static final String EXTLINK_APP_AD_TYPE = "0";
    public static final String EXTLINK_GOODS_AD_TYPE = "2";

    // 广告屏蔽状态
    public static final String AD_BLOCK = "1";
    /**
     * Block status is sent as the string "1" or "0", not as a boolean.
     */
    public static final String AD_NOT_BLOCK = "0";

    public static final String DETAIL_ERROR_FROM_H5 = "H5";
    public static final String DETAIL_ERROR_FROM_SDK = "SDK";

    //详情页是否为广告
    public static final String DETAIL_AD = "2";

    /**
     * Ad download action codes; "1" here equals AD_BLOCK and INFOFLOW_AD, so the key decides the
     * meaning.
     */
    public static final String AD_PAUSE = "6";
    public static final String AD_RESUME = "7";
    public static final String AD_CLICK_DOWNLOAD = "1";
    public static final String AD_DOWNLOAD_FAIL_RETRY = "19";
    public static final String AD_INSTALL_FAIL_RETRY = "20";

    /**
     * Intent status keys rise from empty 0 to valid 2 and give the column in the ad-check result
     * table.
     */
    public static final int KEY_INTENT_VALID = 2;
    public static final int KEY_INTENT_INVALID = 1;
    public static final int KEY_INTENT_EMPTY = 0;
    /**
     * App status keys run the other way, from valid 0 to empty 2, and give the row. Both range
     * over 0 to 2, so swapping app and intent when indexing still returns a cell, just the wrong
     * one.
     */
    public static final int KEY_APP_VALID = 0;
    public static final int KEY_APP_INVALID = 1;
    public static final int KEY_APP_EMPTY = 2;
    /**
     * The nine result codes "1" to "9" cover each (app, intent) pair once. The table places them
     * so that [app][intent] lands on the matching name: app empty (2) with intent invalid (1)
     * gives row 2, column 1, which is RESULT_APP_EMPTY_INTENT_INVALID "7".
     */
    public static final String RESULT_APP_VALID_INTENT_EMPTY = "1";
    public static final String RESULT_APP_INVALID_INTENT_INVALID = "2";
    public static final String RESULT_APP_VALID_INTENT_INVALID = "3";
    public static final String RESULT_APP_VALID_INTENT_VALID = "4";
    public static final String RESULT_APP_INVALID_INTENT_VALID = "5";
    public static final String RESULT_APP_INVALID_INTENT_EMPTY = "6";
    public static final String RESULT_APP_EMPTY_INTENT_INVALID = "7";
    public static final String RESULT_APP_EMPTY_INTENT_VALID = "8";
    public static final String RESULT_APP_EMPTY_INTENT_EMPTY = "9";
    // 广告屏蔽结果对照表(app,intent)
    private static final String[][] CHECK_RESULT_MAP = {
        {RESULT_APP_VALID_INTENT_EMPTY, RESULT_APP_VALID_INTENT_INVALID, RESULT_APP_VALID_INTENT_VALID},
        {RESULT_APP_INVALID_INTENT_EMPTY, RESULT_APP_INVALID_INTENT_INVALID, RESULT_APP_INVALID_INTENT_VALID},
        {RESULT_APP_EMPTY_INTENT_EMPTY, RESULT_APP_EMPTY_INTENT_INVALID, RESULT_APP_EMPTY_INTENT_VALID}};

    /**
     * Click locations are ints, unlike most value codes in this class.
     */
    public static final int CLICK_LOC_ENTER_HW_READER = 1;
    public static final int CLICK_LOC_OTHER = 0;



    // 获取资讯广告屏蔽结果对照表
    public static String[][] getCheckResultMap() {
        // clone gives the caller a new outer array, so replacing a row in the result leaves the
        // table alone. Index the result as [app key][intent key]:
        // [KEY_APP_INVALID][KEY_INTENT_VALID] is [1][2], which is "5". A key outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        return CHECK_RESULT_MAP.clone();
    }

    /**
     * Only null is changed, into ""; any other value, "" included, is returned as the same
     * reference, so callers can use the result without a null check.
     */
    public static String getNonNullString(@Nullable String text) {
        return text == null ? "" : text;
    }

    /**
     * true gives FEED_MODE "1" and false gives NOT_FEED_MODE "0", the values for the
     * S_E_KEY_FEED_MODE field.
     */
    public static String getFeedModeString(boolean feedMode) {
        return feedMode ? FEED_MODE : NOT_FEED_MODE;
    }
}
