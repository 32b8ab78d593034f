/*
 * Defines report payload models, one nested class per kind of report event. Each class takes its
 * values in the constructor, or through setters in SearchMetrics, and its toMap builds a fresh
 * LinkedHashMap with short string keys. Because LinkedHashMap keeps insertion order, the order of
 * the put calls is the order of the entries. Values are written in three ways: with map.put, which
 * stores null values as they are; behind a TextUtils.isEmpty guard, which drops both null and "";
 * or through putNonNullToMap. Some search models also read global state while building the map:
 * the ServiceLocationManager search-report switch and the ClientDiversionUiConfigCache duration.
 */
package com.huawei.browser.report.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;
import java.util.Optional;

/**
 * Class for report metrics model
 */
public class ReportMetrics {
    /**
     * The key constants below set the field names written into the report maps. Several constants
     * hold the same string. Any two with equal values address one map slot, so a later put
     * replaces the earlier value but keeps the entry's first position in the LinkedHashMap.
     */
    private static final String ORI_DOC_KEY = "oriDoc";

    private static final String RESULT_KEY = "result";

    /**
     * The public prefixes and the FIRST_CODE_ to TENTH_CODE_ codes are plain values offered to
     * callers. Many of them share a value: FIRST_CODE_0, SECOND_CODE_0, THIRD_CODE_0 and
     * FOURTH_CODE_0 are all "0". Once stored, the value alone can't tell which constant produced
     * it.
     */
    public static final String PREFIX_12 = "12_";
    private static final String DOC_KEY = "doc";
    private static final String DETAIL_CODE_KEY = "detailCode";
    public static final String FIRST_CODE_0 = "0";
    private static final String HW_BOOK_ID_KEY = "hwBookId";
    private static final String SCENE_TYPE_KEY = "sceneType";
    public static final String FIRST_CODE_1 = "1";
    private static final String UD_KEY = "ud";
    private static final String HOT_WORD_LIST_ID_KEY = "hotWordListId";
    public static final String FIRST_CODE_2 = "2";
    private static final String MEDIA_TYPE_KEY = "mediaType";
    private static final String HOT_WORD_INDEX_KEY = "hotWordIndex";
    public static final String FIRST_CODE_3 = "3";
    /**
     * SearchMetrics writes its searchType under this public key.
     */
    public static final String SEARCH_TYPE_KEY = "sca";
    private static final String URL_KEY = "url";
    public static final String SECOND_CODE_0 = "0";
    public static final String SHEAD_KEY = "shead";
    public static final String CONTROL_CHAR_REGEX = "[\\p{C}]";
    public static final String SECOND_CODE_1 = "1";
    public static final String SR_KEY = "sr";
    private static final String IS_AGREEMENT_KEY = "isAgreement";
    public static final String SECOND_CODE_2 = "2";
    private static final String DUR_KEY = "dur";
    private static final String DELETE_COUNT_KEY = "deleteCount";
    public static final String SECOND_CODE_3 = "3";
    private static final String PKG_NAME_KEY = "pkgName";
    public static final String THIRD_CODE_0 = "0";
    public static final String SECOND_CODE_4 = "4";
    private static final String APP_KEY = "app";
    public static final String THIRD_CODE_1 = "1";
    public static final String SECOND_CODE_5 = "5";
    private static final String APP_VER_KEY = "appVer";
    public static final String THIRD_CODE_2 = "2";
    public static final String SECOND_CODE_6 = "6";
    private static final String APP_CHECK_LIST_KEY = "appCheckList";
    public static final String THIRD_CODE_3 = "3";
    public static final String SECOND_CODE_7 = "7";
    /**
     * "r" is a separate key from RESULT_KEY "result". ResultMetrics writes its value under "r",
     * while SceneResultMetrics and ResultDetailMetrics write theirs under "result".
     */
    private static final String RESULT_SHORT_KEY = "r";
    public static final String THIRD_CODE_4 = "4";
    public static final String FOURTH_CODE_0 = "0";
    public static final String BSA_TYPE = "BSA";
    public static final String THIRD_CODE_5 = "5";
    public static final String FOURTH_CODE_6 = "6";
    public static final String BCA_TYPE = "BCA";
    public static final String THIRD_CODE_6 = "6";
    public static final String FOURTH_CODE_8 = "8";
    public static final String RAD_TYPE = "RAD";
    public static final String THIRD_CODE_7 = "7";
    public static final String FOURTH_CODE_9 = "9";
    public static final String RADA_TYPE = "RADA";
    public static final String THIRD_CODE_8 = "8";
    public static final String FOURTH_CODE_1 = "1";
    public static final String SCS_TYPE = "SCS";
    public static final String THIRD_CODE_9 = "9";
    public static final String FOURTH_CODE_2 = "2";
    public static final String SCSA_TYPE = "SCSA";
    public static final String THIRD_CODE_10 = "10";
    public static final String FOURTH_CODE_3 = "3";
    public static final String FORUM_TYPE = "FORUM";
    public static final String THIRD_CODE_11 = "11";
    public static final String FOURTH_CODE_4 = "4";
    public static final String LGR_TYPE = "LGR";
    public static final String THIRD_CODE_12 = "12";
    public static final String FOURTH_CODE_5 = "5";
    public static final String BCF_TYPE = "BCF";
    public static final String THIRD_CODE_13 = "13";
    public static final String FOURTH_CODE_7 = "7";
    public static final String RC_TYPE = "RC";
    public static final String THIRD_CODE_14 = "14";
    public static final String FOURTH_CODE_10 = "10";
    public static final String NC_TYPE = "NC";
    public static final String THIRD_CODE_15 = "15";
    public static final String FIFTH_CODE_0 = "0";
    public static final String PAGEVIEW_TYPE = "PAGEVIEW";
    public static final String THIRD_CODE_16 = "16";
    public static final String FIFTH_CODE_1 = "1";
    /**
     * Most models put their event sub type under "u". SearchMetrics puts its uid under the same
     * key, and TYPE_KEY_ALT holds the identical string.
     */
    public static final String TYPE_KEY = "u";
    public static final String DUR_TYPE = "DUR";
    public static final String PREFIX_17 = "17_";
    public static final String FIFTH_CODE_2 = "2";
    private static final String AD_KEY = "ad";
    public static final String START_TYPE = "START";
    public static final String CODE_21 = "21";
    public static final String NO_IMG_ALL_NETWORK = "noImgAllNetwork";
    /**
     * Holds the same string as APP_KEY, so either constant addresses one and the same map entry.
     */
    private static final String APP_KEY_ALT = "app";
    public static final String NX_TYPE = "NX";
    public static final String PREFIX_21_1 = "21_1";
    public static final String NO_IMG_DATA_NETWORK = "noImgDataNetwork";
    private static final String ENGINE_KEY = "eng";
    public static final String SRC_TYPE = "SRC";
    public static final String PREFIX_21_2 = "21_2";
    public static final String PLAYER_ASSISTANCE_OFF = "playerAssistanceOff";
    private static final String POS_KEY = "pos";
    public static final String APPCHECK_TYPE = "APPCHECK";
    public static final String PREFIX_21_3 = "21_3";
    public static final String PLAYER_ASSISTANCE_ON = "playerAssistanceOn";
    /**
     * Holds the same "url" string as URL_KEY. All the toMap methods here write the url through
     * this constant.
     */
    private static final String URL_KEY_2 = "url";
    public static final String CTBM_TYPE = "CTBM";
    public static final String PREFIX_21_4 = "21_4";
    public static final String SIXTH_CODE_1 = "1";
    private static final String KEYWORD_KEY = "key";
    public static final String CTS_TYPE = "CTS";
    public static final String PREFIX_21_5 = "21_5";
    public static final String SIXTH_CODE_2 = "2";
    private static final String TYPE_KEY_ALT = "u";
    public static final String CTABM_TYPE = "CTABM";
    public static final String PREFIX_21_6 = "21_6";
    public static final String SIXTH_CODE_3 = "3";
    private static final String MODE_KEY = "mode";
    public static final String BAE_TYPE = "BAE";
    public static final String PREFIX_21_7 = "21_7";
    public static final String SEVENTH_CODE_0 = "0";
    private static final String SC_KEY = "sc";
    public static final String BDM_TYPE = "BDM";
    public static final String PREFIX_21_8 = "21_8";
    public static final String SEVENTH_CODE_1 = "1";
    private static final String URL_TYPE_KEY = "urltype";
    public static final String BSE_TYPE = "BSE";
    public static final String PREFIX_21_9 = "21_9";
    public static final String EIGHTH_CODE_0 = "0";
    private static final String SOURCE_ID_KEY = "sourceId";
    public static final String BPAO_TYPE = "BPAO";
    public static final String PREFIX_21_10 = "21_10";
    public static final String EIGHTH_CODE_1 = "1";
    private static final String CHANNEL_KEY = "ch";
    public static final String FSC_TYPE = "FSC";
    public static final String CODE_22 = "22";
    public static final String EIGHTH_CODE_2 = "2";
    private static final String PACK_NAME_KEY = "packName";
    public static final String PUC_TYPE = "PUC";
    public static final String PREFIX_22_1 = "22_1";
    public static final String EIGHTH_CODE_3 = "3";
    public static final String EXT_INFO_KEY = "extInfo";
    public static final String MEDIA_ASSISTANT_SET_PLAYBACK_RATE = "media_assistant_set_playback_rate";
    public static final String PREFIX_22_2 = "22_2";
    public static final String EIGHTH_CODE_4 = "4";
    private static final String AD_ID_KEY = "adId";
    public static final String PLAYBACK_RATE_KEY = "playback_rate";
    public static final String PREFIX_22_3 = "22_3";
    public static final String EIGHTH_CODE_5 = "5";
    private static final String MONITOR_ID_KEY = "monitorID";
    public static final String URL_ORIGIN_KEY = "url_origin";
    public static final String PREFIX_22_4 = "22_4";
    public static final String EIGHTH_CODE_10 = "10";
    private static final String SESSION_ID_KEY = "sessionID";
    private static final String BEHAVIOR_KEY = "behavior";
    public static final String PREFIX_22_5 = "22_5";
    public static final String NINTH_CODE_0 = "0";
    private static final String ABSOLUTE_POSITION_KEY = "absolutePosition";
    private static final String PAGE_MODE_KEY = "pageMode";
    public static final String PREFIX_22_6 = "22_6";
    public static final String NINTH_CODE_1 = "1";
    private static final String RELATIVE_POSITION_KEY = "relativePosition";
    private static final String SHOW_RED_DOT_KEY = "showRedDot";
    public static final String PREFIX_22_7 = "22_7";
    public static final String TENTH_CODE_1 = "1";
    private static final String SEARCH_REQ_ID_KEY = "searchReqID";
    private static final String FAST_APP_SHOW_NUM_KEY = "fastappshowNum";
    public static final String PREFIX_22_8 = "22_8";
    public static final String QTAG_TYPE = "QTAG";
    private static final String FROM_KEY = "from";
    private static final String FAST_APP_TOTAL_NUM_KEY = "fastapptotalNum";
    public static final String PREFIX_22_9 = "22_9";
    private static final String ET_KEY = "et";
    private static final String OPERATION_KEY = "operation";
    public static final String PREFIX_22_10 = "22_10";
    /**
     * Holds the same "eng" string as ENGINE_KEY.
     */
    private static final String ENGINE_KEY_ALT = "eng";
    private static final String PACKAGE_NAME_KEY = "packageName";
    public static final String CODE_9 = "9";
    private static final String TRAFFIC_TRACE_INFO_KEY = "trafficTraceInfo";
    /**
     * RESULT_KEY_ALT and DETAIL_CODE_KEY_ALT equal RESULT_KEY and DETAIL_CODE_KEY.
     * ResultDetailMetrics and SceneResultMetrics therefore emit the same key names for result and
     * detail code, though they use different constants.
     */
    private static final String RESULT_KEY_ALT = "result";
    public static final String CODE_10 = "10";
    private static final String ORI_CP_KEY = "oricp";
    private static final String DETAIL_CODE_KEY_ALT = "detailCode";
    public static final String PREFIX_11 = "11_";

    /**
     * Pairs an event type with an extInfo string. The constructor takes type first, which is also
     * the order of the entries in the map.
     */
    public static class ExtInfoTypeMetrics implements MetricsData {
        private final String extInfo;
        private final String type;

        public ExtInfoTypeMetrics(String type, String extInfo) {
            this.type = type;
            this.extInfo = extInfo;
        }

        /**
         * Both values go through putNonNullToMap, while models that call map.put keep a null value
         * under its key. The order is "u", then "extInfo".
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, TYPE_KEY, type);
            putNonNullToMap(map, EXT_INFO_KEY, extInfo);
            return map;
        }
    }

    /**
     * Has the same constructor signature and the same toMap output as ExtInfoTypeMetrics. For
     * ("X", "y"), both classes pass u=X, then extInfo=y, through putNonNullToMap.
     */
    public static class TypedExtInfoMetrics implements MetricsData {
        private final String type;
        private final String extInfo;

        public TypedExtInfoMetrics(String type, String extInfo) {
            this.type = type;
            this.extInfo = extInfo;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, TYPE_KEY, type);
            putNonNullToMap(map, EXT_INFO_KEY, extInfo);
            return map;
        }
    }

    public static class AppVersionMetrics implements MetricsData {
        @Nullable
        private final String app;
        @Nullable
        private final String appVer;
        private final String type;

        public AppVersionMetrics(String type, @Nullable String app, @Nullable String appVer) {
            this.type = type;
            this.app = app;
            this.appVer = appVer;
        }

        /**
         * The type is put directly, so a null type still leaves a "u" entry with a null value. app
         * and appVer go through putNonNullToMap after it.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(TYPE_KEY, type);
            putNonNullToMap(map, APP_KEY, app);
            putNonNullToMap(map, APP_VER_KEY, appVer);
            return map;
        }
    }

    /**
     * Search event with engine, keyword, two channel ids and extInfo. Whether the keyword is
     * reported depends on a global switch read each time toMap runs, not at construction.
     */
    public static class SearchChannelMetrics implements MetricsData {
        @Nullable
        private final String channelId;
        @Nullable
        private final String engine;
        @Nullable
        private final String extInfo;
        @Nullable
        private final String keyword;
        @Nullable
        private final String pendantChannel;
        private final String type;

        public SearchChannelMetrics(String type, @Nullable String engine, @Nullable String keyword,
                @Nullable String channelId, @Nullable String pendantChannel, @Nullable String extInfo) {
            this.type = type;
            this.engine = engine;
            this.keyword = keyword;
            this.channelId = channelId;
            this.pendantChannel = pendantChannel;
            this.extInfo = extInfo;
        }

        /**
         * The order is u, eng, then the optional key, sc, ch and extInfo. type and engine are
         * written with map.put, so a null engine still produces an "eng" entry holding null.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(TYPE_KEY, type);
            map.put(ENGINE_KEY, engine);
            // The switch is read on every call. When it is off, the keyword is left out entirely
            // while the other fields are still reported. For example, with keyword "news" an
            // enabled switch gives key=news, and a disabled one gives no "key" entry at all.
            if (ServiceLocationManager.getInstance().isSearchReportEnabled()) {
                map.put(KEYWORD_KEY, keyword);
            }
            putNonNullToMap(map, SC_KEY, channelId);
            putNonNullToMap(map, CHANNEL_KEY, pendantChannel);
            putNonNullToMap(map, EXT_INFO_KEY, extInfo);
            return map;
        }
    }

    public static class ResultAppUrlMetrics implements MetricsData {
        private final String appId;
        private final String resultType;
        private final String url;

        public ResultAppUrlMetrics(String resultType, String appId, String url) {
            this.resultType = resultType;
            this.appId = appId;
            this.url = url;
        }

        /**
         * appId and url are added only when TextUtils.isEmpty is false, so null and "" are both
         * dropped, while resultType is always put under "u". For example, ("R", "", "x") gives
         * {u=R, url=x}.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(TYPE_KEY, resultType);
            if (!TextUtils.isEmpty(appId)) {
                map.put(APP_KEY, appId);
            }

            if (!TextUtils.isEmpty(url)) {
                map.put(URL_KEY_2, url);
            }
            return map;
        }
    }

    /**
     * Carries only the type and yields {u=type} through a plain put. TypeValueMetrics,
     * TypeOnlyMetrics, TypeReportMetrics and ActionMetrics produce the same map the same way.
     * TypeMetrics differs by passing the value through putNonNullToMap.
     */
    public static class TypeBasicMetrics implements MetricsData {
        private final String type;

        public TypeBasicMetrics(String type) {
            this.type = type;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(TYPE_KEY, type);
            return map;
        }
    }

    /**
     * Media search report with up to twenty fields. The final fields are set by the
     * thirteen-argument constructor. The non-final ones, trafficTraceInfo and the ids declared
     * after it, stay null unless a longer constructor assigns them.
     */
    public static class MediaSearchMetrics implements MetricsData {
        @Nullable
        private final String adId;
        @Nullable
        private final String app;
        private final String absolutePosition;
        @Nullable
        private final String engine;
        @Nullable
        private final String eventType;
        @Nullable
        private final String extInfo;
        @Nullable
        private final String from;
        @Nullable
        private final String mode;
        @Nullable
        private final String monitorId;
        @Nullable
        private final String packName;
        private final String relativePosition;
        @Nullable
        private final String url;
        @Nullable
        private String bookId;
        @Nullable
        private String docId;
        @Nullable
        private String mediaType;
        @Nullable
        private String oriCp;
        @Nullable
        private String oriDoc;
        private final String subType;
        @Nullable
        private String trafficTraceInfo;
        @Nullable
        private String userDeviceId;

        /**
         * The base constructor. The two longer constructors call it first and then assign only
         * their extra fields, so the shared fields are set in one place.
         */
        public MediaSearchMetrics(String subType, @Nullable String app, @Nullable String url, @Nullable String mode,
                @Nullable String packName, @Nullable String extInfo, @Nullable String adId,
                @Nullable String monitorId, String absolutePosition, String relativePosition, @Nullable String from,
                @Nullable String eventType, @Nullable String engine) {
            this.subType = subType;
            this.app = app;
            this.url = url;
            this.mode = mode;
            this.packName = packName;
            this.extInfo = extInfo;
            this.adId = adId;
            this.monitorId = monitorId;
            this.absolutePosition = absolutePosition;
            this.relativePosition = relativePosition;
            this.from = from;
            this.eventType = eventType;
            this.engine = engine;
        }

        /**
         * Adds trafficTraceInfo on top of the base constructor. oriCp, oriDoc, docId, bookId,
         * userDeviceId and mediaType keep their default null.
         */
        public MediaSearchMetrics(String subType, @Nullable String app, @Nullable String url, @Nullable String mode,
                @Nullable String packName, @Nullable String extInfo, @Nullable String adId,
                @Nullable String monitorId, String absolutePosition, String relativePosition, @Nullable String from,
                @Nullable String eventType, @Nullable String engine, @Nullable String trafficTraceInfo) {
            this(subType, app, url, mode, packName, extInfo, adId, monitorId, absolutePosition, relativePosition, from,
                    eventType, engine);
            this.trafficTraceInfo = trafficTraceInfo;
        }

        public MediaSearchMetrics(String subType, @Nullable String app, @Nullable String url, String mode,
                @Nullable String packName, @Nullable String extInfo, @Nullable String adId,
                @Nullable String monitorId, String absolutePosition, String relativePosition, String from,
                @Nullable String eventType, @Nullable String engine, @Nullable String trafficTraceInfo,
                @Nullable String mHwCpId, @Nullable String oriDocId, @Nullable String hwDocId,
                @Nullable String hwBookId, @Nullable String uuid, @Nullable String mediaType) {
            this(subType, app, url, mode, packName, extInfo, adId, monitorId, absolutePosition, relativePosition, from,
                    eventType, engine, trafficTraceInfo);
            this.oriCp = mHwCpId;
            this.oriDoc = oriDocId;
            this.docId = hwDocId;
            this.bookId = hwBookId;
            this.userDeviceId = uuid;
            this.mediaType = mediaType;
        }

        /**
         * Entries are written in three ways. app, packName, extInfo, adId and url are added only
         * when not empty. mode, both positions, monitorId and from are always put, even when null.
         * The rest go through putNonNullToMap. For example, with app "" and adId "7", there is no
         * "app" key, adId=7 is present, and url follows adId but comes before the positions.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(TYPE_KEY, subType);

            if (!TextUtils.isEmpty(app)) {
                map.put(APP_KEY, app);
            }

            map.put(MODE_KEY, mode);
            if (!TextUtils.isEmpty(packName)) {
                map.put(PACK_NAME_KEY, packName);
            }

            if (!TextUtils.isEmpty(extInfo)) {
                map.put(EXT_INFO_KEY, extInfo);
            }

            if (!TextUtils.isEmpty(adId)) {
                map.put(AD_ID_KEY, adId);
            }

            if (!TextUtils.isEmpty(url)) {
                map.put(URL_KEY_2, url);
            }

            map.put(ABSOLUTE_POSITION_KEY, absolutePosition);
            map.put(RELATIVE_POSITION_KEY, relativePosition);
            map.put(MONITOR_ID_KEY, monitorId);
            map.put(FROM_KEY, from);
            putNonNullToMap(map, ET_KEY, eventType);
            putNonNullToMap(map, ENGINE_KEY, engine);
            putNonNullToMap(map, TRAFFIC_TRACE_INFO_KEY, trafficTraceInfo);
            putNonNullToMap(map, ORI_CP_KEY, oriCp);
            putNonNullToMap(map, ORI_DOC_KEY, oriDoc);
            putNonNullToMap(map, DOC_KEY, docId);
            putNonNullToMap(map, HW_BOOK_ID_KEY, bookId);
            putNonNullToMap(map, UD_KEY, userDeviceId);
            putNonNullToMap(map, MEDIA_TYPE_KEY, mediaType);
            // The duration is fetched from the ClientDiversionUiConfigCache singleton each time
            // toMap runs. The value reflects the cache at reporting time, is shared by every
            // report built at that moment, and is not stored in this object.
            putNonNullToMap(map, DUR_KEY, ClientDiversionUiConfigCache.getInstance().getDuration());
            return map;
        }
    }

    /**
     * Yields {u=type} through a plain put, the same map as TypeBasicMetrics.
     */
    public static class TypeValueMetrics implements MetricsData {
        private final String type;

        public TypeValueMetrics(String type) {
            this.type = type;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(TYPE_KEY, type);
            return map;
        }
    }

    /**
     * Scene check record. The constructor takes result first and url last, matching the key order
     * "result", "detailCode", "sceneType", "url". Each value goes through putNonNullToMap.
     */
    public static class SceneResultMetrics implements MetricsData {
        private final String detailCode;
        private final String result;
        private final String sceneType;
        private final String url;

        public SceneResultMetrics(String result, String detailCode, String sceneType, String url) {
            this.result = result;
            this.detailCode = detailCode;
            this.sceneType = sceneType;
            this.url = url;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, RESULT_KEY, result);
            putNonNullToMap(map, DETAIL_CODE_KEY, detailCode);
            putNonNullToMap(map, SCENE_TYPE_KEY, sceneType);
            putNonNullToMap(map, URL_KEY_2, url);
            return map;
        }
    }

    /**
     * urltype is a public non-final field read when toMap runs. A caller that changes it after
     * construction changes the reported "urltype" value.
     */
    public static class PosUrlTypeMetrics implements MetricsData {
        @Nullable
        private final String extInfo;
        @Nullable
        private final String pos;
        private final String type;
        @Nullable
        private final String url;
        public String urltype;

        /**
         * Delegates to the five-argument constructor with extInfo set to null.
         */
        public PosUrlTypeMetrics(String type, String pos, @Nullable String url, String urltype) {
            this(type, pos, url, urltype, null);
        }

        public PosUrlTypeMetrics(String type, @Nullable String pos, @Nullable String url, String urltype,
                @Nullable String extInfo) {
            this.type = type;
            this.pos = pos;
            this.url = url;
            this.urltype = urltype;
            this.extInfo = extInfo;
        }

        /**
         * type, pos and urltype are put directly, so each keeps its key even when null. url and
         * extInfo go through putNonNullToMap. The order is u, pos, urltype, url, extInfo.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(TYPE_KEY, type);
            map.put(POS_KEY, pos);
            map.put(URL_TYPE_KEY, urltype);
            putNonNullToMap(map, URL_KEY_2, url);
            putNonNullToMap(map, EXT_INFO_KEY, extInfo);
            return map;
        }
    }

    /**
     * Same entries as PosUrlTypeMetrics, without "urltype".
     */
    public static class PosUrlMetrics implements MetricsData {
        private final String type;
        @Nullable
        private final String pos;
        @Nullable
        private final String url;
        @Nullable
        private final String extInfo;

        /**
         * Delegates with extInfo set to "" rather than null, so putNonNullToMap receives a
         * non-null empty string for extInfo. The short PosUrlTypeMetrics constructor passes null
         * instead.
         */
        public PosUrlMetrics(String type, String pos, @Nullable String url) {
            this(type, pos, url, "");
        }

        public PosUrlMetrics(String type, @Nullable String pos, @Nullable String url, @Nullable String extInfo) {
            this.type = type;
            this.pos = pos;
            this.url = url;
            this.extInfo = extInfo;
        }

        /**
         * The order is u, pos, url, extInfo. type and pos use map.put and keep their keys when
         * null.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(TYPE_KEY, type);
            map.put(POS_KEY, pos);
            putNonNullToMap(map, URL_KEY_2, url);
            putNonNullToMap(map, EXT_INFO_KEY, extInfo);
            return map;
        }
    }

    /**
     * Of the type-only models, this is the one that writes the type through putNonNullToMap
     * instead of map.put.
     */
    public static class TypeMetrics implements MetricsData {
        private final String type;

        public TypeMetrics(String typeTmp) {
            type = typeTmp;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, TYPE_KEY, type);
            return map;
        }
    }

    /**
     * The constructor parameter id fills engineId, which is written under "eng" after "u". Both
     * values go through putNonNullToMap.
     */
    public static class EngineTypeMetrics implements MetricsData {
        private final String type;
        @Nullable
        private final String engineId;

        public EngineTypeMetrics(String type, @Nullable String id) {
            this.type = type;
            this.engineId = id;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, TYPE_KEY, type);
            putNonNullToMap(map, ENGINE_KEY, engineId);
            return map;
        }
    }

    /**
     * The show and total counts arrive as strings the caller has already formatted; nothing here
     * parses or computes them. The order is behavior, pageMode, fastappshowNum, fastapptotalNum.
     */
    public static class FastAppMetrics implements MetricsData {
        @Nullable
        private final String behavior;
        private final String fastAppShowNum;
        private final String fastAppTotalNum;
        @Nullable
        private final String pageMode;

        public FastAppMetrics(@Nullable String behavior, @Nullable String pageMode, String fastAppShowNum,
                String fastAppTotalNum) {
            this.behavior = behavior;
            this.pageMode = pageMode;
            this.fastAppShowNum = fastAppShowNum;
            this.fastAppTotalNum = fastAppTotalNum;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, BEHAVIOR_KEY, behavior);
            putNonNullToMap(map, PAGE_MODE_KEY, pageMode);
            putNonNullToMap(map, FAST_APP_SHOW_NUM_KEY, fastAppShowNum);
            putNonNullToMap(map, FAST_APP_TOTAL_NUM_KEY, fastAppTotalNum);
            return map;
        }
    }

    public static class RedDotMetrics implements MetricsData {
        private final String behavior;
        private final String pageMode;
        private final String showRedDot;

        /**
         * Delegates with shownRedDotFlag set to false, which the three-argument constructor stores
         * as "1".
         */
        public RedDotMetrics(String behavior, String pageMode) {
            this(behavior, pageMode, false);
        }

        /**
         * The flag becomes a string at construction: true gives "0" and false gives "1". For
         * example, new RedDotMetrics("open", "dark", true) reports showRedDot=0 after
         * behavior=open and pageMode=dark.
         */
        public RedDotMetrics(String behavior, String pageMode, boolean shownRedDotFlag) {
            this.behavior = behavior;
            this.pageMode = pageMode;
            this.showRedDot = shownRedDotFlag ? "0" : "1";
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, BEHAVIOR_KEY, behavior);
            putNonNullToMap(map, PAGE_MODE_KEY, pageMode);
            putNonNullToMap(map, SHOW_RED_DOT_KEY, showRedDot);
            return map;
        }
    }

    /**
     * Both values are put directly, so a null adId still gives an "ad" entry holding null. This
     * key is "ad", not the "adId" used by the search and position models.
     */
    public static class AdTypeMetrics implements MetricsData {
        private final String type;
        @Nullable
        private final String adId;

        public AdTypeMetrics(String type, @Nullable String adId) {
            this.type = type;
            this.adId = adId;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(TYPE_KEY, type);
            map.put(AD_KEY, adId);
            return map;
        }
    }

    /**
     * Yields {u=type} through a plain put, the same as TypeBasicMetrics.
     */
    public static class TypeOnlyMetrics implements MetricsData {
        private final String type;

        public TypeOnlyMetrics(String type) {
            this.type = type;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(TYPE_KEY, type);
            return map;
        }
    }

    /**
     * Yields {u=type} through a plain put, the same as TypeBasicMetrics.
     */
    public static class TypeReportMetrics implements MetricsData {
        private final String type;

        public TypeReportMetrics(String type) {
            this.type = type;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(TYPE_KEY, type);
            return map;
        }
    }

    /**
     * All three values are put directly, so nulls are kept. The package goes under "packageName",
     * while other models use "packName" or "pkgName" for package values.
     */
    public static class ResultDetailMetrics implements MetricsData {
        private final String detailCode;
        private final String packageName;
        private final String result;

        public ResultDetailMetrics(String result, String detailCode, String packageName) {
            this.result = result;
            this.detailCode = detailCode;
            this.packageName = packageName;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(RESULT_KEY_ALT, result);
            map.put(DETAIL_CODE_KEY_ALT, detailCode);
            map.put(PACKAGE_NAME_KEY, packageName);
            return map;
        }
    }

    /**
     * Both fields are nullable and both are put directly, so the map always has exactly two keys,
     * u and extInfo, whichever values are null. ExtInfoTypeMetrics passes the same pair through
     * putNonNullToMap instead.
     */
    public static class SimpleTypeExtMetrics implements MetricsData {
        @Nullable
        private final String extInfo;
        @Nullable
        private final String type;

        public SimpleTypeExtMetrics(@Nullable String type, @Nullable String extInfo) {
            this.type = type;
            this.extInfo = extInfo;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(TYPE_KEY, type);
            map.put(EXT_INFO_KEY, extInfo);
            return map;
        }
    }

    /**
     * Always produces exactly the two keys "operation" and "packageName", null values included.
     */
    public static class OperationMetrics implements MetricsData {
        private final String operation;
        private final String packageName;

        public OperationMetrics(String operation, String packageName) {
            this.operation = operation;
            this.packageName = packageName;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(OPERATION_KEY, operation);
            map.put(PACKAGE_NAME_KEY, packageName);
            return map;
        }
    }

    /**
     * Mutable search record filled through setters. It has no declared constructor, so every field
     * starts as null until it is set. Its map is empty unless the global search-report switch is
     * on when toMap is called.
     */
    public static class SearchMetrics implements MetricsData {
        @Nullable
        private String channelId;
        @Nullable
        private String engine;
        @Nullable
        private String keyword;
        @Nullable
        private String pendantChannel;
        @Nullable
        private String searchHeader;
        @Nullable
        private String searchStatusCode;
        @Nullable
        private String searchType;
        @Nullable
        private String uid;
        @Nullable
        private String url;

        /**
         * Returns a copy with every \p{C} code point removed. FullSearchMetrics has its own
         * identical helper, and each class calls only its own.
         */
        private static String removeControlChars(String str) {
            return str.replaceAll(CONTROL_CHAR_REGEX, "");
        }

        @Nullable
        public String getChannelId() {
            return channelId;
        }

        @Nullable
        public String getEngine() {
            return engine;
        }

        @Nullable
        public String getKeyword() {
            return keyword;
        }

        @Nullable
        public String getPendantChannel() {
            return pendantChannel;
        }

        @Nullable
        public String getSearchHeader() {
            return searchHeader;
        }

        @Nullable
        public String getSearchStatusCode() {
            return searchStatusCode;
        }

        @Nullable
        public String getSearchType() {
            return searchType;
        }

        @Nullable
        public String getUid() {
            return uid;
        }

        @Nullable
        public String getUrl() {
            return url;
        }

        public void setChannelId(@Nullable String channelIdTmp) {
            channelId = channelIdTmp;
        }

        public void setEngine(@Nullable String engineTmp) {
            engine = engineTmp;
        }

        /**
         * A null keyword stays null instead of becoming "". A non-null keyword is stripped before
         * it is stored, so getKeyword returns the cleaned text; for example, "tea\ncup" becomes
         * "teacup". The other setters store their values as given.
         */
        public void setKeyword(@Nullable String keywordTmp) {
            keyword = Optional.ofNullable(keywordTmp).map(value -> removeControlChars(value)).orElse(null);
        }

        public void setPendantChannel(@Nullable String pendantChannelTmp) {
            pendantChannel = pendantChannelTmp;
        }

        public void setSearchHeader(@Nullable String searchHeaderTmp) {
            searchHeader = searchHeaderTmp;
        }

        public void setSearchStatusCode(@Nullable String searchStatusCodeTmp) {
            searchStatusCode = searchStatusCodeTmp;
        }

        public void setSearchType(@Nullable String searchTypeTmp) {
            searchType = searchTypeTmp;
        }

        public void setUid(@Nullable String uidTmp) {
            uid = uidTmp;
        }

        public void setUrl(@Nullable String urlTmp) {
            url = urlTmp;
        }

        /**
         * If the ServiceLocationManager switch is off, an empty map is returned and no field is
         * reported. The check runs on every call, so the same object can give an empty map at one
         * time and a full one later.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            if (!ServiceLocationManager.getInstance().isSearchReportEnabled()) {
                return map;
            }

            putNonNullToMap(map, SEARCH_TYPE_KEY, searchType);
            putNonNullToMap(map, SC_KEY, channelId);
            putNonNullToMap(map, URL_KEY_2, url);
            putNonNullToMap(map, ENGINE_KEY, engine);
            putNonNullToMap(map, SHEAD_KEY, searchHeader);
            putNonNullToMap(map, SR_KEY, searchStatusCode);
            putNonNullToMap(map, KEYWORD_KEY, keyword);
            // The uid is written under "u", the key the other models use for their type, so in
            // this map "u" carries the uid.
            putNonNullToMap(map, TYPE_KEY, uid);
            putNonNullToMap(map, CHANNEL_KEY, pendantChannel);
            return map;
        }
    }

    /**
     * Like MediaSearchMetrics, but adds sessionId, keyword and searchReqId, takes url as a
     * constructor parameter and has no mediaType. Its keyword is stripped of \p{C} characters
     * once, in the base constructor.
     */
    public static class FullSearchMetrics implements MetricsData {
        @Nullable
        private final String adId;
        @Nullable
        private final String app;
        private final String absolutePosition;
        @Nullable
        private final String engine;
        @Nullable
        private final String eventType;
        @Nullable
        private final String extInfo;
        @Nullable
        private final String from;
        @Nullable
        private final String key;
        @Nullable
        private final String mode;
        @Nullable
        private final String monitorId;
        @Nullable
        private final String packName;
        private final String relativePosition;
        @Nullable
        private final String searchReqId;
        @Nullable
        private final String sessionId;
        private final String subType;
        @Nullable
        private final String url;
        @Nullable
        private String bookId;
        @Nullable
        private String docId;
        @Nullable
        private String oriCp;
        @Nullable
        private String oriDoc;
        @Nullable
        private String trafficTraceInfo;
        @Nullable
        private String userDeviceId;

        /**
         * The base constructor. The two longer constructors delegate here before setting their own
         * extra fields.
         */
        public FullSearchMetrics(String subType, @Nullable String app, @Nullable String mode,
                @Nullable String packName, @Nullable String extInfo, @Nullable String adId,
                @Nullable String monitorId, @Nullable String sessionId, String absolutePosition,
                String relativePosition, @Nullable String key, @Nullable String searchReqId, @Nullable String from,
                @Nullable String eventType, @Nullable String engine, @Nullable String url) {
            this.subType = subType;
            this.app = app;
            this.mode = mode;
            this.packName = packName;
            this.extInfo = extInfo;
            this.adId = adId;
            this.monitorId = monitorId;
            this.sessionId = sessionId;
            this.absolutePosition = absolutePosition;
            this.relativePosition = relativePosition;
            // The Optional chain strips control characters from a non-null key and leaves null as
            // null. Every constructor passes through here, so the keyword is cleaned the same way
            // in every instance.
            this.key = Optional.ofNullable(key).map(value -> removeControlChars(value)).orElse(null);
            this.searchReqId = searchReqId;
            this.from = from;
            this.eventType = eventType;
            this.engine = engine;
            this.url = url;
        }

        /**
         * Adds trafficTraceInfo. oriCp, oriDoc, docId, bookId and userDeviceId stay null.
         */
        public FullSearchMetrics(String subType, @Nullable String app, @Nullable String mode,
                @Nullable String packName, @Nullable String extInfo, @Nullable String adId,
                @Nullable String monitorId, @Nullable String sessionId, String absolutePosition,
                String relativePosition, @Nullable String key, @Nullable String searchReqId, @Nullable String from,
                @Nullable String eventType, @Nullable String engine, @Nullable String url,
                @Nullable String trafficTraceInfo) {
            this(subType, app, mode, packName, extInfo, adId, monitorId, sessionId, absolutePosition, relativePosition,
                    key, searchReqId, from, eventType, engine, url);
            this.trafficTraceInfo = trafficTraceInfo;
        }

        public FullSearchMetrics(String subType, @Nullable String app, String mode, @Nullable String packName,
                @Nullable String extInfo, @Nullable String adId, @Nullable String monitorId,
                @Nullable String sessionId, String absolutePosition, String relativePosition, @Nullable String key,
                @Nullable String searchReqId, String from, @Nullable String eventType, @Nullable String engine,
                @Nullable String url, @Nullable String trafficTraceInfo, @Nullable String hwCpId,
                @Nullable String oriDocId, @Nullable String hwDocId, @Nullable String hwBookId,
                @Nullable String ud) {
            this(subType, app, mode, packName, extInfo, adId, monitorId, sessionId, absolutePosition, relativePosition,
                    key, searchReqId, from, eventType, engine, url, trafficTraceInfo);
            this.oriCp = hwCpId;
            this.oriDoc = oriDocId;
            this.docId = hwDocId;
            this.bookId = hwBookId;
            this.userDeviceId = ud;
        }

        private static String removeControlChars(String str) {
            return str.replaceAll(CONTROL_CHAR_REGEX, "");
        }

        /**
         * mode, monitorId, sessionId, both positions, key, searchReqId and from are always put,
         * null included. url is added only when not empty, and everything else goes through
         * putNonNullToMap. The keyword here is not gated by the search-report switch, unlike in
         * SearchChannelMetrics and SearchMetrics.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(TYPE_KEY, subType);
            putNonNullToMap(map, APP_KEY, app);
            map.put(MODE_KEY, mode);
            putNonNullToMap(map, PACK_NAME_KEY, packName);
            putNonNullToMap(map, EXT_INFO_KEY, extInfo);
            putNonNullToMap(map, AD_ID_KEY, adId);
            map.put(MONITOR_ID_KEY, monitorId);
            map.put(SESSION_ID_KEY, sessionId);
            map.put(ABSOLUTE_POSITION_KEY, absolutePosition);
            map.put(RELATIVE_POSITION_KEY, relativePosition);
            map.put(KEYWORD_KEY, key);
            map.put(SEARCH_REQ_ID_KEY, searchReqId);
            map.put(FROM_KEY, from);
            putNonNullToMap(map, ET_KEY, eventType);
            putNonNullToMap(map, ENGINE_KEY, engine);
            if (!TextUtils.isEmpty(url)) {
                map.put(URL_KEY_2, url);
            }

            putNonNullToMap(map, TRAFFIC_TRACE_INFO_KEY, trafficTraceInfo);
            putNonNullToMap(map, ORI_CP_KEY, oriCp);
            putNonNullToMap(map, ORI_DOC_KEY, oriDoc);
            putNonNullToMap(map, DOC_KEY, docId);
            putNonNullToMap(map, HW_BOOK_ID_KEY, bookId);
            putNonNullToMap(map, UD_KEY, userDeviceId);
            // As in MediaSearchMetrics, the duration is read from the cache at reporting time and
            // not stored in this object.
            putNonNullToMap(map, DUR_KEY, ClientDiversionUiConfigCache.getInstance().getDuration());
            return map;
        }
    }

    /**
     * Every field except subType is added only when not empty, so the smallest possible map is
     * {u=subType}. KeywordSearchMetrics extends this class and adds to its map.
     */
    public static class BaseSearchMetrics implements MetricsData {
        private final String absolutePosition;
        @Nullable
        private final String app;
        private final String mode;
        @Nullable
        private final String packageName;
        @Nullable
        private final String searchReqId;
        @Nullable
        private final String sessionId;
        private final String subType;

        public BaseSearchMetrics(String subType, @Nullable String app, String mode, @Nullable String packageName,
                @Nullable String sessionId, @Nullable String searchReqId, String absolutePosition) {
            this.subType = subType;
            this.app = app;
            this.mode = mode;
            this.packageName = packageName;
            this.sessionId = sessionId;
            this.searchReqId = searchReqId;
            this.absolutePosition = absolutePosition;
        }

        /**
         * Example: ("S", null, "1", "p", "", "r9", "0") gives {u=S, mode=1, packName=p,
         * searchReqID=r9, absolutePosition=0}. The null app and the empty sessionId are dropped,
         * and packageName is written under "packName".
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(TYPE_KEY, subType);
            if (!TextUtils.isEmpty(app)) {
                map.put(APP_KEY, app);
            }

            if (!TextUtils.isEmpty(mode)) {
                map.put(MODE_KEY, mode);
            }

            if (!TextUtils.isEmpty(packageName)) {
                map.put(PACK_NAME_KEY, packageName);
            }

            if (!TextUtils.isEmpty(sessionId)) {
                map.put(SESSION_ID_KEY, sessionId);
            }

            if (!TextUtils.isEmpty(searchReqId)) {
                map.put(SEARCH_REQ_ID_KEY, searchReqId);
            }

            if (!TextUtils.isEmpty(absolutePosition)) {
                map.put(ABSOLUTE_POSITION_KEY, absolutePosition);
            }
            return map;
        }
    }

    /**
     * Adds the keyword under "key" after all the base entries. Unlike the base fields, it is put
     * even when null or empty, and it is not stripped of control characters.
     */
    public static class KeywordSearchMetrics extends BaseSearchMetrics {
        private final String keyword;

        public KeywordSearchMetrics(String subType, @Nullable String app, String mode, @Nullable String packageName,
                @Nullable String sessionId, @Nullable String searchReqId, String absolutePosition, String keyword) {
            super(subType, app, mode, packageName, sessionId, searchReqId, absolutePosition);
            this.keyword = keyword;
        }

        /**
         * Relies on super.toMap returning a fresh, mutable LinkedHashMap on every call. Because
         * the keyword is put last, "key" is always the final entry.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = super.toMap();
            map.put(KEYWORD_KEY, keyword);
            return map;
        }
    }

    /**
     * type is always put. mode, pkgName (under "pkgName"), app and appVer are added only when not
     * empty. extInfo is put last with a plain put, so its key is always present, possibly holding
     * null.
     */
    public static class PackageMetrics implements MetricsData {
        @Nullable
        private final String extInfo;
        private final String app;
        private final String appVer;
        private final String mode;
        private final String pkgName;
        private final String type;

        public PackageMetrics(String type, String mode, String pkgName, String app, String appVer,
                @Nullable String extInfo) {
            this.type = type;
            this.mode = mode;
            this.pkgName = pkgName;
            this.app = app;
            this.appVer = appVer;
            this.extInfo = extInfo;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(TYPE_KEY, type);

            if (!TextUtils.isEmpty(mode)) {
                map.put(MODE_KEY, mode);
            }

            if (!TextUtils.isEmpty(pkgName)) {
                map.put(PKG_NAME_KEY, pkgName);
            }

            if (!TextUtils.isEmpty(app)) {
                map.put(APP_KEY, app);
            }

            if (!TextUtils.isEmpty(appVer)) {
                map.put(APP_VER_KEY, appVer);
            }
            map.put(EXT_INFO_KEY, extInfo);

            return map;
        }
    }

    /**
     * Holds a single "dur" entry whose value the caller supplies, whereas the search models read
     * "dur" from ClientDiversionUiConfigCache.
     */
    public static class DurationMetrics implements MetricsData {
        private final String duration;

        public DurationMetrics(String duration) {
            this.duration = duration;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(DUR_KEY, duration);
            return map;
        }
    }

    public static class ExtInfoMetrics implements MetricsData {
        private final String extInfo;

        public ExtInfoMetrics(String extInfoTmp) {
            extInfo = extInfoTmp;
        }

        /**
         * A null extInfo yields an empty map; otherwise the value is passed to putNonNullToMap.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            if (extInfo != null) {
                putNonNullToMap(map, EXT_INFO_KEY, extInfo);
            }

            return map;
        }
    }

    /**
     * Ad exposure record of a recommended app: sub type, page mode, app, package, ad id, both
     * positions and the product id, written with the same keys as FullPositionMetrics.
     */
    public static class AdExposureMetrics implements MetricsData {
        private final String subType;
        @Nullable
        private final String mode;
        @Nullable
        private final String appId;
        @Nullable
        private final String packageName;
        @Nullable
        private final String adId;
        /**
         * The positions are primitive ints, so unlike the String positions in the search models
         * they can never be null.
         */
        private final int absolutePosition;
        private final int relativePosition;
        @Nullable
        private final String sourceId;

        public AdExposureMetrics(String subType, @Nullable String mode, @Nullable String appId,
                @Nullable String packageName, @Nullable String adId, int absolutePosition,
                int relativePosition, @Nullable String sourceId) {
            this.subType = subType;
            this.mode = mode;
            this.appId = appId;
            this.packageName = packageName;
            this.adId = adId;
            this.absolutePosition = absolutePosition;
            this.relativePosition = relativePosition;
            this.sourceId = sourceId;
        }

        /**
         * Every field goes through putNonNullToMap in the order u, mode, app, packName, adId,
         * absolutePosition, relativePosition, sourceId, with int arguments for the two positions.
         * There is no "extInfo" entry, and sourceId comes last.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, TYPE_KEY, subType);
            putNonNullToMap(map, MODE_KEY, mode);
            putNonNullToMap(map, APP_KEY, appId);
            putNonNullToMap(map, PACK_NAME_KEY, packageName);
            putNonNullToMap(map, AD_ID_KEY, adId);
            putNonNullToMap(map, ABSOLUTE_POSITION_KEY, absolutePosition);
            putNonNullToMap(map, RELATIVE_POSITION_KEY, relativePosition);
            putNonNullToMap(map, SOURCE_ID_KEY, sourceId);
            return map;
        }
    }

    /**
     * Written in the order u, sourceId, app, packName, absolutePosition, relativePosition, adId,
     * extInfo, all through putNonNullToMap. The constructor takes sourceId second, before appId,
     * which matches that order.
     */
    public static class FullPositionMetrics implements MetricsData {
        @Nullable
        private final String adId;
        @Nullable
        private final String appId;
        private final int absolutePosition;
        @Nullable
        private final String extInfo;
        @Nullable
        private final String packageName;
        private final int relativePosition;
        @Nullable
        private final String sourceId;
        private final String type;

        public FullPositionMetrics(String type, @Nullable String sourceId, @Nullable String appId,
                @Nullable String packageName, int absolutePosition, int relativePosition,
                @Nullable String adId, @Nullable String extInfo) {
            this.type = type;
            this.sourceId = sourceId;
            this.appId = appId;
            this.packageName = packageName;
            this.absolutePosition = absolutePosition;
            this.relativePosition = relativePosition;
            this.adId = adId;
            this.extInfo = extInfo;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, TYPE_KEY, type);
            putNonNullToMap(map, SOURCE_ID_KEY, sourceId);
            putNonNullToMap(map, APP_KEY, appId);
            putNonNullToMap(map, PACK_NAME_KEY, packageName);
            putNonNullToMap(map, ABSOLUTE_POSITION_KEY, absolutePosition);
            putNonNullToMap(map, RELATIVE_POSITION_KEY, relativePosition);
            putNonNullToMap(map, AD_ID_KEY, adId);
            putNonNullToMap(map, EXT_INFO_KEY, extInfo);
            return map;
        }
    }

    public static class ModePositionMetrics implements MetricsData {
        public static final String CODE_0 = "0";
        public static final String CODE_1 = "1";
        @Nullable
        private final String subType;
        @NonNull
        private final String mode;
        @Nullable
        private final String appId;
        @Nullable
        private final String packageName;
        @Nullable
        private final String adId;
        private final int absolutePosition;
        private final int relativePosition;
        @Nullable
        private final String sourceId;

        public ModePositionMetrics(@Nullable String subType, @NonNull String mode, @Nullable String appId,
                @Nullable String packageName, @Nullable String adId, int absolutePosition, int relativePosition,
                @Nullable String sourceId) {
            this.subType = subType;
            this.mode = mode;
            this.appId = appId;
            this.packageName = packageName;
            this.adId = adId;
            this.absolutePosition = absolutePosition;
            this.relativePosition = relativePosition;
            this.sourceId = sourceId;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, TYPE_KEY, subType);
            putNonNullToMap(map, MODE_KEY, mode);
            putNonNullToMap(map, APP_KEY, appId);
            putNonNullToMap(map, PACK_NAME_KEY, packageName);
            putNonNullToMap(map, AD_ID_KEY, adId);
            putNonNullToMap(map, ABSOLUTE_POSITION_KEY, absolutePosition);
            putNonNullToMap(map, RELATIVE_POSITION_KEY, relativePosition);
            putNonNullToMap(map, SOURCE_ID_KEY, sourceId);
            return map;
        }
    }

    /**
     * Writes its single value under "r", not under "result".
     */
    public static class ResultMetrics implements MetricsData {
        private final String result;

        public ResultMetrics(String resultTmp) {
            result = resultTmp;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(RESULT_SHORT_KEY, result);
            return map;
        }
    }

    /**
     * The count is a primitive int, so it always has a value; it is handed to putNonNullToMap
     * under "deleteCount".
     */
    public static class DeleteCountMetrics implements MetricsData {
        private final int deleteCount;

        public DeleteCountMetrics(int deleteCountTmp) {
            deleteCount = deleteCountTmp;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, DELETE_COUNT_KEY, deleteCount);
            return map;
        }
    }

    /**
     * Puts the caller's string as it is under "isAgreement"; a null value is kept.
     */
    public static class AgreementMetrics implements MetricsData {
        private final String agreement;

        public AgreementMetrics(String agreementTmp) {
            agreement = agreementTmp;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(IS_AGREEMENT_KEY, agreement);
            return map;
        }
    }

    /**
     * Puts the caller's string as it is under "appCheckList"; a null value is kept.
     */
    public static class AppCheckListMetrics implements MetricsData {
        private final String appCheckList;

        public AppCheckListMetrics(String appCheckListTmp) {
            appCheckList = appCheckListTmp;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(APP_CHECK_LIST_KEY, appCheckList);
            return map;
        }
    }

    /**
     * The share, copy and edit constants are public strings, and toMap writes whatever type was
     * passed under "u". For example, new ActionMetrics(ActionMetrics.COPY_ACTION) gives {u=copy}.
     */
    public static class ActionMetrics implements MetricsData {
        public static final String SHARE_ACTION = "share";
        public static final String COPY_ACTION = "copy";
        public static final String EDIT_ACTION = "edit";
        private final String type;

        public ActionMetrics(String typeTmp) {
            type = typeTmp;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(TYPE_KEY, type);
            return map;
        }
    }

    /**
     * The type is an int passed to putNonNullToMap. ad is written last with a plain put, so its
     * key is always present.
     */
    public static class AppReportMetrics implements MetricsData {
        @NonNull
        private int type;
        @NonNull
        private String appId;
        @NonNull
        private String ud;
        @NonNull
        private String ad;
        @Nullable
        private String from;
        @Nullable
        private String eventType;

        public AppReportMetrics(int typeTmp, @NonNull String appIdTmp, @NonNull String udTmp,
                @NonNull String adTmp, @Nullable String fromTmp, @Nullable String eventTypeTmp) {
            type = typeTmp;
            appId = appIdTmp;
            ud = udTmp;
            ad = adTmp;
            from = fromTmp;
            eventType = eventTypeTmp;
        }

        /**
         * The order is u, app, ud, from, et, ad. from and eventType are nullable and go through
         * putNonNullToMap.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, TYPE_KEY, type);
            putNonNullToMap(map, APP_KEY, appId);
            putNonNullToMap(map, UD_KEY, ud);
            putNonNullToMap(map, FROM_KEY, from);
            putNonNullToMap(map, ET_KEY, eventType);
            map.put(AD_KEY, ad);
            return map;
        }
    }

    /**
     * Groups report event code strings as public constants; the class holds no state and no
     * behavior.
     */
    public static class ReportEventCodes {
        public static final String B_C_N_E_CODE = "BCNE";
        public static final String B_C_C_E_CODE = "BCCE";
        public static final String B_W_C_E_CODE = "BWCE";
        public static final String B_D_C_E_CODE = "BDCE";
        public static final String B_B_H_C_E_CODE = "BBHCE";
        public static final String B_S_C_E_CODE = "BSCE";
        public static final String B_E_C_E_CODE = "BECE";
        public static final String B_O_C_E_CODE = "BOCE";
        public static final String B_W_P_A_E_CODE = "BWPAE";
        public static final String B_U_O_A_E_A_D_CODE = "BUOAEAD";
        public static final String B_U_O_A_E_A_F_CODE = "BUOAEAF";
        public static final String Q_S_U_G_CODE = "QSUG";
        public static final String B_W_P_A_E_T_L_P_CODE = "BWPAETLP";
        public static final String B_W_P_A_E_D_L_A_CODE = "BWPAEDLA";
        public static final String B_W_P_A_E_D_L_A_A_C_CODE = "BWPAEDLAAC";
        public static final String B_W_P_A_E_D_CODE = "BWPAED";
        public static final String B_W_P_A_E_U_CODE = "BWPAEU";
        public static final String W_P_A_D_R_CODE = "WPADR";
        public static final String N_A_D_CODE = "NAD";
        public static final String R_A_R_CODE = "RAR";
        public static final String S_A_D_CODE = "SAD";
    }
}
