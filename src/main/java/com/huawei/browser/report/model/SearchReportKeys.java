/*
 * Defines the report keys and small value holders that turn search-related browser events into
 * flat string maps for metrics reporting. Each nested class implements MetricsData: its
 * constructor captures the event values, turning ints and booleans into their report form, and
 * toMap builds a LinkedHashMap whose iteration order follows the order of its put calls. Most
 * entries go through putNonNullToMap, while some classes call metrics.put directly, so that key is
 * present even when its value is null. Several classes add or drop entries by a code value, such
 * as scene "4", isDiversion "1"/"0", openType "0", type "20" or "25", and originType "6".
 */
package com.huawei.browser.report.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.huawei.browser.report.SearchReportBuilder;
import com.huawei.browser.utils.AppWidgetUtils;
import com.huawei.directsearch.base.model.data.MetricsData;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Holds only constants and static nested classes and has no instance state. The private KEY_
 * constants can be read by every nested class because they share this outer class.
 */
public class SearchReportKeys {
    /**
     * number 0.
     *
     */
    public static final int NUMBER_ZERO = 0;

    /**
     * number 1.
     *
     */
    public static final int NUMBER_ONE = 1;

    /**
     * number 2.
     *
     */
    public static final int NUMBER_TWO = 2;

    /**
     * number 3.
     *
     */
    public static final int NUMBER_THREE = 3;

    /**
     * string 0.
     *
     */
    public static final String STRING_ZERO = "0";

    /**
     * string 1.
     *
     */
    public static final String STRING_ONE = "1";

    /**
     * string 0.
     *
     */
    public static final String TEXT_ZERO = "0";

    /**
     * string 1.
     *
     */
    public static final String TEXT_ONE = "1";

    /**
     * Each constant's text is the key name written into the report map; the Java name only matters
     * inside this file.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";

    /**
     * Used by SearchEngineTypeMetrics. These underscore-separated names differ from the
     * searchengine_name / searchengine_id pair just below, which SearchEngineMetrics and
     * SearchResultMetrics use, so the two engine reports carry differently spelled keys.
     */
    private static final String KEY_SEARCH_ENGINE_ID = "search_engine_id";
    private static final String KEY_SEARCH_ENGINE_TYPE = "search_engine_type";
    private static final String KEY_CUSTOMER_SEARCH_ENGINE_HOST = "customer_search_engine_host";

    private static final String KEY_SEARCHENGINE_NAME = "searchengine_name";
    private static final String KEY_SEARCHENGINE_ID = "searchengine_id";
    private static final String KEY_CLICK_ZONE = "click_zone";
    private static final String KEY_RESULT_TYPE = "result_type";
    private static final String KEY_RESULT_NAME = "result_name";
    private static final String KEY_QUICK_SEARCH_RESULT = "quicksearchresult";
    private static final String KEY_PAGE_ID = "pageid";
    private static final String KEY_ORIGIN_TYPE = "origintype";
    private static final String KEY_RAD_TYPE = "radType";
    private static final String KEY_STYLE = "style";
    private static final String KEY_FROM = "from";
    private static final String KEY_ACTION = "action";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_BUTTON_POSITION = "buttonPosition";
    private static final String KEY_KEY = "key";
    private static final String KEY_EXT_INFO = "extInfo";
    private static final String KEY_MODE = "mode";
    private static final String KEY_PRE_ID = "preid";
    private static final String KEY_NEXT_ID = "nextid";
    private static final String KEY_TYPE = "type";
    /**
     * KEY_HOT_WORD_KEY has the same text "key" as KEY_KEY and KEY_ITEM_KEY. Changing one constant
     * changes only the maps built with that constant, not the others that share the text.
     */
    private static final String KEY_HOT_WORD_KEY = "key";
    private static final String KEY_HOT_WORD_INDEX = "hotWordIndex";
    private static final String KEY_HOT_WORD_LIST_ID = "hotWordListId";
    private static final String KEY_DISPLAY_TYPE = "displayType";
    private static final String KEY_HOT_LIST_SWITCH = "hotListSwitch";
    private static final String KEY_HOT_LIST_DISPLAY_RESULT = "hotListDisplayResult";
    private static final String KEY_CLOUD_SOURCE = "cloudSource";
    private static final String KEY_SHOW_VOICE_ENTRY = "showVoiceEntry";
    private static final String KEY_UNDERSIDE_HOT_WORDS = "undersideHotWords";
    /**
     * The "ud" key is shared by HotWordReportMetrics and AppDownloadActionData.
     */
    private static final String KEY_UD = "ud";
    private static final String KEY_VOICE_RECOGNIZE_ENGINE = "voiceRecognizeEngine";
    private static final String KEY_CCT_PACKAGE = "cctPackage";
    private static final String KEY_TITLE = "title";
    private static final String KEY_WORD_NUM = "wordNum";
    private static final String KEY_URL_NUM = "urlNum";
    private static final String KEY_FREQUENT_WORD_NUM = "frequentWordNum";
    private static final String KEY_FREQUENT_URL_NUM = "frequentUrlNum";
    /**
     * hotHistory index.
     *
     */
    public static final String HISTORY_WORD_INDEX = "historyWordIndex";
    /**
     * hotHistory type.
     *
     */
    public static final String HISTORY_WORD_TYPE = "historyWordType";
    /**
     * displayStyle.
     *
     */
    public static final String DISPLAY_STYLE = "displayStyle";
    /**
     * searchChannel.
     *
     */
    public static final String SEARCH_CHANNEL = "searchChannel";
    /**
     * sceneId.
     *
     */
    public static final String SCENE_ID = "sceneId";

    /**
     * ch.
     *
     */
    public static final String CH = "ch";
    /**
     * 是否导流.
     *
     */
    public static final String IS_DIVERSION = "isDiversion";
    /**
     * 导流命中类型.
     *
     */
    public static final String HIT_TYPE = "hitType";
    /**
     * 导流未命中类型.
     *
     */
    public static final String MISS_TYPE = "missType";
    /**
     * Keys for a single hot word entry, used by HotWordItem.toMap and PositionedHotWordItem.toMap;
     * KEY_ITEM_KEY reuses the text "key".
     */
    private static final String KEY_LIST_ID = "listId";
    private static final String KEY_INDEX = "index";
    private static final String KEY_ITEM_KEY = "key";
    private static final String KEY_POS = "pos";

    private static final String KEY_APP_ID = "appid";
    /**
     * Package-private rather than private, so other classes in this package can read the same
     * "packagename" key name.
     */
    static final String KEY_PACKAGE_NAME = "packagename";
    private static final String KEY_SEARCH_MONITOR_EVT_ID = "search_monitor_evt_id";
    private static final String KEY_AD_ID = "adid";

    /**
     * Used only by SearchTypeMetrics: search_type holds codes such as ps or cs,
     * browser_search_type holds the entry point.
     */
    private static final String KEY_SEARCH_TYPE = "search_type";
    private static final String KEY_BROWSER_SEARCH_TYPE = "browser_search_type";

    private static final String KEY_SEARCH_KEYWORD = "search_keyword";
    private static final String KEY_SEARCH_SUGGEST_KEYWORD_PAIR = "search_suggest_keyword_pair";
    private static final String KEY_ORIGIN_SOURCE = "originSource";
    private static final String KEY_ORIGIN_TITLE = "originTitle";
    private static final String KEY_TARGET_SOURCE = "targetSource";
    private static final String KEY_TARGET_TITLE = "targetTitle";
    private static final String KEY_DEFAULT_SOURCE = "defaultSource";
    private static final String KEY_DEFAULT_TITLE = "defaultTitle";
    /**
     * Used only by MonitorFailMetrics.
     */
    private static final String KEY_MONITOR_FAIL_LIST = "monitorFailList";

    /**
     * MonitorFailMetrics
     *
     */
    public static class MonitorFailMetrics implements MetricsData {
        /**
         * Both fields may be null. toMap passes each of them through putNonNullToMap.
         */
        @Nullable
        private String monitorFailList;
        private String type;

        /**
         * @param monitorFailList 失败上报列表
         * @param type            类型
         */
        public MonitorFailMetrics(@Nullable String monitorFailList, String type) {
            this.monitorFailList = monitorFailList;
            this.type = type;
        }

        /**
         * Emits monitorFailList before type, and the LinkedHashMap keeps that order for whoever
         * iterates the result.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            // 失败上报列表
            putNonNullToMap(metrics, KEY_MONITOR_FAIL_LIST, monitorFailList);
            // 类型
            putNonNullToMap(metrics, KEY_TYPE, type);
            return metrics;
        }
    }

    /**
     * SearchClickMetrics.
     */
    public static class SearchClickMetrics implements MetricsData {
        /**
         * Short key names local to this class, separate from the outer constants. KEY_SEARCH_KEY
         * has the same text "key" as the outer KEY_KEY.
         */
        private static final String KEY_SCENE = "scene";
        private static final String KEY_ENGINE = "engine";
        private static final String KEY_SEARCH_KEY = "key";
        private static final String KEY_SC = "sc";

        @Nullable
        private String scene;
        @Nullable
        private String engine;
        @Nullable
        private String key;
        @Nullable
        private String sc;
        /**
         * The constructor always stores this value, but toMap emits it only when scene equals "4".
         */
        @Nullable
        private Integer searchWordType; // 仅场景"4"时上报

        /**
         * channel is filled from the builder's getEngineType() and is emitted under CH, the key
         * "ch".
         */
        @Nullable
        private String channel; // 渠道
        @Nullable
        private String isDiversion; // 是否导流
        @Nullable
        private String hitType; // 导流命中类型
        @Nullable
        private String missType; // 导流未命中类型

        /**
         * SearchClickMetrics.
         *
         */
        public SearchClickMetrics(@NonNull SearchReportBuilder searchClickReportData,
                @Nullable Integer searchWordType) {
            // Reads each builder getter once, so the map reflects the builder's values at
            // construction time, not at reporting time.
            this.scene = searchClickReportData.getSearchType();
            this.engine = searchClickReportData.getEngineName();
            this.key = searchClickReportData.getKeyword();
            this.sc = searchClickReportData.getEngineCode();
            this.searchWordType = searchWordType;
            this.channel = searchClickReportData.getEngineType();
            this.isDiversion = searchClickReportData.getIsDiversion();
            this.hitType = searchClickReportData.getHitType();
            this.missType = searchClickReportData.getMissType();
        }

        /**
         * The entries go out in a fixed order: scene, engine, key, sc, the optional
         * historyWordType, ch, isDiversion, and then at most one of hitType or missType.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            putNonNullToMap(metrics, KEY_SCENE, scene);
            putNonNullToMap(metrics, KEY_ENGINE, engine);
            putNonNullToMap(metrics, KEY_SEARCH_KEY, key);
            putNonNullToMap(metrics, KEY_SC, sc);
            // Example: scene "4" with searchWordType 2 adds a historyWordType entry, while scene
            // "3" leaves it out even when searchWordType is set. A null scene never matches,
            // because equals is called on the literal.
            if ("4".equals(scene)) {
                putNonNullToMap(metrics, HISTORY_WORD_TYPE, searchWordType);
            }
            putNonNullToMap(metrics, CH, channel);
            putNonNullToMap(metrics, IS_DIVERSION, isDiversion);
            // isDiversion decides which type field goes out: "1" adds hitType and "0" adds
            // missType. Any other value, null included, adds neither, although isDiversion itself
            // is still passed to putNonNullToMap.
            if ("1".equals(isDiversion)) {
                putNonNullToMap(metrics, HIT_TYPE, hitType);
            }
            if ("0".equals(isDiversion)) {
                putNonNullToMap(metrics, MISS_TYPE, missType);
            }
            return metrics;
        }
    }

    /**
     * WordMetrics
     *
     */
    public static class WordMetrics implements MetricsData {
        private static final String KEY_WORD = "word";
        private static final String KEY_CLOUD_QUERY_MAX_WAITING_TIME = "cloudQueryMaxWaitingTime";
        /**
         * Both values are held as strings. The long timeout is turned into text once in the
         * constructor, so 1500 becomes "1500".
         */
        private final String word;
        private final String timeout;

        public WordMetrics(@NonNull String word, long timeout) {
            this.word = word;
            this.timeout = String.valueOf(timeout);
        }

        /**
         * Emits the word, then its timeout under the key cloudQueryMaxWaitingTime.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            putNonNullToMap(metrics, KEY_WORD, word);
            putNonNullToMap(metrics, KEY_CLOUD_QUERY_MAX_WAITING_TIME, timeout);
            return metrics;
        }
    }

    /**
     * SourceTitleMetrics
     *
     */
    public static class SourceTitleMetrics implements MetricsData {
        /**
         * The three source codes are primitive ints, so they always hold a value; only the titles
         * can be null.
         */
        private int originSource;
        @Nullable
        private String originTitle;
        private int targetSource;
        @Nullable
        private String targetTitle;
        private int defaultSource;
        @Nullable
        private String defaultTitle;

        public SourceTitleMetrics(int originSource, @Nullable String originTitle, int targetSource,
                @Nullable String targetTitle, int defaultSource, @Nullable String defaultTitle) {
            this.originSource = originSource;
            this.originTitle = originTitle;
            this.targetSource = targetSource;
            this.targetTitle = targetTitle;
            this.defaultSource = defaultSource;
            this.defaultTitle = defaultTitle;
        }

        /**
         * Emits the origin, target and default pairs in that order, each source before its title.
         * The int sources are passed to putNonNullToMap as numbers rather than pre-converted
         * strings.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            putNonNullToMap(metrics, KEY_ORIGIN_SOURCE, originSource);
            putNonNullToMap(metrics, KEY_ORIGIN_TITLE, originTitle);
            putNonNullToMap(metrics, KEY_TARGET_SOURCE, targetSource);
            putNonNullToMap(metrics, KEY_TARGET_TITLE, targetTitle);
            putNonNullToMap(metrics, KEY_DEFAULT_SOURCE, defaultSource);
            putNonNullToMap(metrics, KEY_DEFAULT_TITLE, defaultTitle);
            return metrics;
        }
    }

    /**
     * WordCountMetrics
     *
     */
    public static class WordCountMetrics implements MetricsData {
        /**
         * All five counts are final ints set once by the constructor.
         */
        private final int wordNum;
        private final int urlNum;
        private final int frequentWordNum;
        private final int frequentUrlNum;
        private final int displayStyle;

        public WordCountMetrics(int wordNum, int urlNum, int frequentWordNum, int frequentUrlNum,
                int displayStyle) {
            this.wordNum = wordNum;
            this.urlNum = urlNum;
            this.frequentWordNum = frequentWordNum;
            this.frequentUrlNum = frequentUrlNum;
            this.displayStyle = displayStyle;
        }

        /**
         * Emits the four counts, then displayStyle under the public DISPLAY_STYLE key rather than
         * a private KEY_ constant.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            putNonNullToMap(metrics, KEY_WORD_NUM, wordNum);
            putNonNullToMap(metrics, KEY_URL_NUM, urlNum);
            putNonNullToMap(metrics, KEY_FREQUENT_WORD_NUM, frequentWordNum);
            putNonNullToMap(metrics, KEY_FREQUENT_URL_NUM, frequentUrlNum);
            putNonNullToMap(metrics, DISPLAY_STYLE, displayStyle);
            return metrics;
        }
    }

    /**
     * ActionStyleMetrics
     *
     */
    public static class ActionStyleMetrics implements MetricsData {
        /**
         * A plain pair. Either value may be null.
         */
        @Nullable
        private String action;
        @Nullable
        private String style;

        public ActionStyleMetrics(@Nullable String action, @Nullable String style) {
            this.action = action;
            this.style = style;
        }

        /**
         * Emits action first, then style, under the outer KEY_ACTION and KEY_STYLE names.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            putNonNullToMap(metrics, KEY_ACTION, action);
            putNonNullToMap(metrics, KEY_STYLE, style);
            return metrics;
        }
    }

    /**
     * ExtInfoMetrics
     */
    public static class ExtInfoMetrics implements MetricsData {
        @Nullable
        private String extInfo;

        public ExtInfoMetrics(@Nullable String extInfo) {
            this.extInfo = extInfo;
        }

        /**
         * The whole payload is the single extInfo string under the key "extInfo".
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            putNonNullToMap(metrics, KEY_EXT_INFO, extInfo);
            return metrics;
        }
    }

    /**
     * HotWordMetrics
     *
     */
    public static class HotWordMetrics implements MetricsData {

        /**
         * Public codes that callers pass as openType. toMap compares openType with the literal
         * "0", the same text as OPEN_TYPE_0, to decide whether the url is reported.
         */
        public static final String OPEN_TYPE_0 = "0";

        public static final String OPEN_TYPE_1 = "1";

        public static final String OPEN_TYPE_2 = "2";

        public static final String OPEN_TYPE_3 = "3";

        public static final String OPEN_TYPE_4 = "4";

        public static final String OPEN_TYPE_5 = "5";

        public static final String OPEN_TYPE_6 = "6";

        /**
         * Key names local to this class. KEY_HOT_WORD_STYLE has the text "style", the same as the
         * outer KEY_STYLE.
         */
        private static final String KEY_HOT_WORD = "hotword";
        private static final String KEY_OPEN_TYPE = "openType";
        private static final String KEY_URL = "url";
        private static final String KEY_HOT_WORD_STYLE = "style";

        @Nullable
        private String hotWordContent;
        /**
         * openType and hotWordStyle are marked NonNull, while the hot word content and url may be
         * null.
         */
        @NonNull
        private String openType;
        @Nullable
        private String url;
        @NonNull
        private String hotWordStyle;

        public HotWordMetrics(@Nullable String hotWordContent, @NonNull String openType,
                @Nullable String url, @NonNull String hotWordStyle) {
            this.hotWordContent = hotWordContent;
            this.openType = openType;
            this.url = url;
            this.hotWordStyle = hotWordStyle;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            putNonNullToMap(metrics, KEY_HOT_WORD, hotWordContent);
            putNonNullToMap(metrics, KEY_OPEN_TYPE, openType);
            // 打开类型不为"0"时才上报url
            if (!TextUtils.equals(openType, "0")) {
                putNonNullToMap(metrics, KEY_URL, url);
            }
            putNonNullToMap(metrics, KEY_HOT_WORD_STYLE, hotWordStyle);
            return metrics;
        }
    }

    /**
     * 点击搜索统计.
     */
    public static class SearchWordMetrics implements MetricsData {
        private static final String KEY_WORD = "word";
        private static final String KEY_TARGET_SEARCH_ENGINE = "targetSearchEngine";
        private static final String KEY_ORIGIN_SEARCH_ENGINE_NAME = "originSearchEngineName";

        /**
         * word and originSearchEngineName carry no nullability mark; targetSearchEngine and
         * hitType are nullable.
         */
        private String word;
        @Nullable
        private String targetSearchEngine;
        private String originSearchEngineName;
        @Nullable
        private String hitType;

        /**
         * SearchWordMetrics.
         *
         */
        public SearchWordMetrics(String word, @Nullable String targetSearchEngine,
                String originSearchEngineName, @Nullable String hitType) {
            this.word = word;
            this.targetSearchEngine = targetSearchEngine;
            this.originSearchEngineName = originSearchEngineName;
            this.hitType = hitType;
        }

        /**
         * Emits the word and both engine names, then hitType under the outer HIT_TYPE key. Unlike
         * SearchClickMetrics, hitType is passed whatever any diversion flag says.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            putNonNullToMap(metrics, KEY_WORD, word);
            putNonNullToMap(metrics, KEY_TARGET_SEARCH_ENGINE, targetSearchEngine);
            putNonNullToMap(metrics, KEY_ORIGIN_SEARCH_ENGINE_NAME, originSearchEngineName);
            putNonNullToMap(metrics, HIT_TYPE, hitType);
            return metrics;
        }
    }

    /**
     * 公共度量：hotListShow， source.
     */
    public static class HotListMetrics implements MetricsData {
        private static final String KEY_HOT_LIST_SHOW = "hotListShow";
        private static final String KEY_HOT_LIST_SOURCE = "source";

        /**
         * The boolean switch is stored as an int: 1 for on, 0 for off.
         */
        private static final int HOT_LIST_SWITCH_OFF = 0;
        private static final int HOT_LIST_SWITCH_ON = 1;
        private int hotListShow;
        private int source;

        /**
         * HotListMetrics.
         *
         */
        public HotListMetrics(boolean switchOn, int source) {
            // Example: new HotListMetrics(true, 3) holds hotListShow 1 and source 3; with false it
            // holds hotListShow 0.
            this.hotListShow = switchOn ? HOT_LIST_SWITCH_ON : HOT_LIST_SWITCH_OFF;
            this.source = source;
        }

        /**
         * Both ints are passed to putNonNullToMap as numbers. The source key is the local
         * "source", the same text as the outer KEY_SOURCE.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            putNonNullToMap(metrics, KEY_HOT_LIST_SHOW, hotListShow);
            putNonNullToMap(metrics, KEY_HOT_LIST_SOURCE, source);
            return metrics;
        }
    }

    /**
     * 公共度量：appid- appid.
     */
    public static class AppIdMetrics implements MetricsData {

        @Nullable
        private String appId;

        /**
         * AppIdMetrics.
         *
         */
        public AppIdMetrics(@Nullable String appId) {
            this.appId = appId;
        }

        /**
         * A single entry under "appid", the same key that AppInfoMetrics and SearchMonitorMetrics
         * put first.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            putNonNullToMap(metrics, KEY_APP_ID, appId);
            return metrics;
        }
    }

    /**
     * 公共度量：appid. packageName. from
     */
    public static class AppInfoMetrics implements MetricsData {
        @Nullable
        private String appId;
        @Nullable
        private String packageName;
        @Nullable
        private String from;

        /**
         * AppInfoMetrics.
         *
         */
        public AppInfoMetrics(@Nullable String appId, @Nullable String packageName,
                @Nullable String from) {
            this.appId = appId;
            this.packageName = packageName;
            this.from = from;
        }

        /**
         * Emits appid, packagename and from, in that order, each through putNonNullToMap.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            putNonNullToMap(metrics, KEY_APP_ID, appId);
            putNonNullToMap(metrics, KEY_PACKAGE_NAME, packageName);
            putNonNullToMap(metrics, KEY_FROM, from);
            return metrics;
        }
    }

    /**
     * 公共度量：search_Type. Browser_search_type .
     */
    public static class SearchTypeMetrics implements MetricsData {
        /**
         * Within this class only SUGGEST is read, by the constructor. The other codes are there
         * for callers to pass in as searchType or browserSearchType.
         */
        public static final String PS = "ps";
        public static final String CS = "cs";
        public static final String INPUT = "input";
        public static final String HISTORY = "history";
        public static final String HOT_WORD = "hotword";
        public static final String HOT_URL = "hoturl";
        public static final String SUGGEST = "suggest";
        public static final String MENU = "menu";
        public static final String ADDRESS = "address";
        public static final String COMMON = "common"; //通用

        @Nullable
        private String keyWord; //input Keyword
        private String searchType; // ps, cs 等搜索类型
        @Nullable
        private String browserSearchType; // input, history, hotword, hoturl, suggest, menu, address, common
        /**
         * Set only by the constructor in the suggest case. In every other case it stays null.
         */
        @Nullable
        private String suggestKeyWordPair; //suggest场景下上报json格式："{"sug":"result","inputKeyword":"original"}"

        /**
         * SearchTypeMetrics.
         *
         */
        public SearchTypeMetrics(@Nullable String keyWord, String searchType,
                @Nullable String browserSearchType, @Nullable String suggestKeyWord) {
            // suggestKeyWord itself is not kept in a field. It only feeds the JSON pair built
            // below.
            this.keyWord = keyWord;
            this.searchType = searchType;
            this.browserSearchType = browserSearchType;

            /**
             *
             * 1.sug联想：Browser_search_type传"suggest"， search_keyword传输入内容，
             * search_suggest_keyword_pair传json格式："{"sug":"result", "inputKeyword":"original"}"
             * */
            if (SearchTypeMetrics.SUGGEST.equals(browserSearchType) && StringUtils.isNotEmpty(
                    keyWord) && StringUtils.isNotEmpty(suggestKeyWord)) {
                // Example: keyWord "wea" and suggestKeyWord "weather" give the pair
                // {"sug":"weather","inputKeyword":"wea"}, with JsonObject.toString doing the
                // quoting and escaping. If browserSearchType is not "suggest", or either word is
                // null or empty, no pair is built.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("sug", suggestKeyWord);
                jsonObject.addProperty("inputKeyword", keyWord);
                suggestKeyWordPair = jsonObject.toString();
            }
        }

        /**
         * Emits search_type, browser_search_type, search_keyword and then the JSON pair, each
         * through putNonNullToMap.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            putNonNullToMap(metrics, KEY_SEARCH_TYPE, searchType);
            putNonNullToMap(metrics, KEY_BROWSER_SEARCH_TYPE, browserSearchType);
            putNonNullToMap(metrics, KEY_SEARCH_KEYWORD, keyWord);
            putNonNullToMap(metrics, KEY_SEARCH_SUGGEST_KEYWORD_PAIR, suggestKeyWordPair);
            return metrics;
        }
    }

    /**
     * 公共度量：appid. packagename. search_monitor_evt_id. adid. from.
     */
    public static class SearchMonitorMetrics implements MetricsData {

        /**
         * All five fields are nullable, but toMap treats them in two different ways.
         */
        @Nullable
        private String appid;

        @Nullable
        private String packagename;

        @Nullable
        private String searchMonitorEvtId;

        @Nullable
        private String adid;

        @Nullable
        private String from;

        /**
         * SearchMonitorMetrics.
         *
         */
        public SearchMonitorMetrics(@Nullable String appid, @Nullable String packagename,
                @Nullable String searchMonitorEvtId, @Nullable String adid, @Nullable String from) {
            this.appid = appid;
            this.packagename = packagename;
            this.searchMonitorEvtId = searchMonitorEvtId;
            this.adid = adid;
            this.from = from;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            // appid, packagename and from are put directly, so their keys are in the map even when
            // the value is null. Only the event id and the ad id go through putNonNullToMap.
            metrics.put(KEY_APP_ID, appid);
            metrics.put(KEY_PACKAGE_NAME, packagename);
            putNonNullToMap(metrics, KEY_SEARCH_MONITOR_EVT_ID, searchMonitorEvtId);
            putNonNullToMap(metrics, KEY_AD_ID, adid);
            metrics.put(KEY_FROM, from);
            return metrics;
        }
    }

    /**
     * 公共度量：pageid， origintype.
     */
    public static class PageOriginMetrics implements MetricsData {

        @Nullable
        private String pageid;

        @Nullable
        private String originType;

        /**
         * PageOriginMetrics.
         *
         */
        public PageOriginMetrics(@Nullable String pageid, @Nullable String originType) {
            this.pageid = pageid;
            this.originType = originType;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            // Both keys are put directly, so the map from this class always has exactly two
            // entries, possibly with null values.
            metrics.put(KEY_PAGE_ID, pageid);
            metrics.put(KEY_ORIGIN_TYPE, originType);
            return metrics;
        }
    }

    /**
     * 热词上报.
     */
    public static class HotWordReportMetrics implements MetricsData {
        /**
         * type is put directly in toMap, so the type key is present even when type is null.
         */
        @Nullable
        private String type; // 热词类型
        private String displayType; // 热词展示类型
        private String hotListSwitch; // 热词开关
        private String hotListDisplayResult; // 热词展示效果
        @Nullable
        private String source; // 热词来源
        @Nullable
        private String cloudSource; // 热词云管通道来源
        @Nullable
        private String hotWordListId; // 热词列表ID
        @Nullable
        private String hotWordIndex; // 热词启示序号
        @Nullable
        private String hotWordKey; // 热词关键字
        /**
         * showVoiceEntry and voiceRecognizeEngine carry no nullability mark. The shorter
         * constructors pass them through from the caller.
         */
        private String showVoiceEntry; // 语音搜索入口是否展示
        @Nullable
        private List<HotWordItem> undersideHotWords; // 搜索结果页面底部的热词集合

        /**
         * 唯一标识ud
         */
        @Nullable
        private String uniqueId;

        private String voiceRecognizeEngine;

        /**
         * The constructor stores packageName only when type is "20". For any other type it stays
         * null whatever the caller passes.
         */
        @Nullable
        private String packageName;//热词所属包名，仅类型"20"时设置
        /**
         * 标题
         */
        @Nullable
        private String title;

        /**
         * 渠道
         *
         */
        @Nullable
        private String searchChannel;
        /**
         * sceneId
         *
         */
        @Nullable
        private String sceneId;

        /**
         * Delegates to the three-argument constructor with empty strings for showVoiceEntry and
         * voiceRecognizeEngine.
         */
        public HotWordReportMetrics(String type) {
            this(type, "", "");
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // Emits type, then the hot word key, list id and index, the display and switch fields,
            // both sources, voice entry, the underside list, ud, voice engine, cctPackage and
            // title, with the two type "25" fields last.
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            metrics.put(KEY_TYPE, type);
            putNonNullToMap(metrics, KEY_HOT_WORD_KEY, hotWordKey);
            putNonNullToMap(metrics, KEY_HOT_WORD_LIST_ID, hotWordListId);
            putNonNullToMap(metrics, KEY_HOT_WORD_INDEX, hotWordIndex);
            putNonNullToMap(metrics, KEY_DISPLAY_TYPE, displayType);
            putNonNullToMap(metrics, KEY_HOT_LIST_SWITCH, hotListSwitch);
            putNonNullToMap(metrics, KEY_HOT_LIST_DISPLAY_RESULT, hotListDisplayResult);
            putNonNullToMap(metrics, KEY_SOURCE, source);
            putNonNullToMap(metrics, KEY_CLOUD_SOURCE, cloudSource);
            putNonNullToMap(metrics, KEY_SHOW_VOICE_ENTRY, showVoiceEntry);
            // 搜索结果页面底部的热词集合
            if (undersideHotWords != null && !undersideHotWords.isEmpty()) {
                putNonNullToMap(metrics, KEY_UNDERSIDE_HOT_WORDS, GsonUtils.instance().toJson(undersideHotWords));
            }
            putNonNullToMap(metrics, KEY_UD, uniqueId);
            putNonNullToMap(metrics, KEY_VOICE_RECOGNIZE_ENGINE, voiceRecognizeEngine);
            putNonNullToMap(metrics, KEY_CCT_PACKAGE, packageName);
            putNonNullToMap(metrics, KEY_TITLE, title);
            // searchChannel and sceneId are emitted only when type is "25". For other types they
            // are stored but never reported.
            if (TextUtils.equals(type, "25")) {
                putNonNullToMap(metrics, SEARCH_CHANNEL, searchChannel);
                putNonNullToMap(metrics, SCENE_ID, sceneId);
            }
            return metrics;
        }

        /**
         * Fills displayType, hotListSwitch, hotListDisplayResult, source, cloudSource,
         * hotWordListId, hotWordIndex and hotWordKey with empty strings. It leaves the underside
         * list, uniqueId, packageName, title, searchChannel and sceneId null.
         */
        public HotWordReportMetrics(String type, String showVoiceEntry, String voiceRecognizeEngine) {
            this(type, "", "", "", "", "", "", "", "", showVoiceEntry, null, null, voiceRecognizeEngine,
                    null, null, null, null);
        }

        /**
         * HotWordReportMetrics.
         *
         * @param type                 热词类型
         * @param displayType          热词展示类型
         * @param hotListSwitch        热词开关
         * @param hotListDisplayResult 热词展示效果
         * @param source               热词来源
         * @param cloudSource          热词云管通道来源
         * @param hotWordListId        热词列表ID
         * @param hotWordIndex         热词启示序号
         * @param hotWordKey           热词关键字
         * @param showVoiceEntry       语音搜索入口是否展示
         * @param undersideHotWords    底部热词集合
         * @param uniqueId             唯一标识ud
         * @param voiceRecognizeEngine 语音识别引擎
         * @param packageName          包名
         * @param title                标题
         * @param searchChannel        渠道
         * @param sceneId              sceneId
         */
        public HotWordReportMetrics(@Nullable String type, String displayType, String hotListSwitch,
                String hotListDisplayResult, @Nullable String source, @Nullable String cloudSource,
                @Nullable String hotWordListId, @Nullable String hotWordIndex, @Nullable String hotWordKey,
                String showVoiceEntry, @Nullable List<HotWordItem> undersideHotWords,
                @Nullable String uniqueId, String voiceRecognizeEngine, @Nullable String packageName,
                @Nullable String title, @Nullable String searchChannel, @Nullable String sceneId) {
            // Assigns each field straight from its parameter. packageName is the only assignment
            // with a condition.
            this.type = type;
            this.displayType = displayType;
            this.hotListSwitch = hotListSwitch;
            this.hotListDisplayResult = hotListDisplayResult;
            this.source = source;
            this.cloudSource = cloudSource;
            this.hotWordListId = hotWordListId;
            this.hotWordIndex = hotWordIndex;
            this.hotWordKey = hotWordKey;
            this.showVoiceEntry = showVoiceEntry;
            this.undersideHotWords = undersideHotWords;
            this.uniqueId = uniqueId;
            this.voiceRecognizeEngine = voiceRecognizeEngine;
            // Example: type "20" keeps the given package name, and toMap emits it under
            // cctPackage. Type "25" with the same argument stores null instead.
            if (TextUtils.equals(type, "20")) {
                this.packageName = packageName;
            }
            this.title = title;
            this.searchChannel = searchChannel;
            this.sceneId = sceneId;
        }
    }

    /**
     * 热词列表中内容.
     *
     */
    public static class HotWordItem implements MetricsData {
        @SerializedName("listId")
        @Nullable
        protected String listId;

        @SerializedName("index")
        protected int index;

        @SerializedName("key")
        @Nullable
        protected String key;

        public HotWordItem(@Nullable String listId, int index, @Nullable String key) {
            this.listId = listId;
            this.index = index;
            this.key = key;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            // Uses put directly, so listId and key appear even when null. index is always present
            // as text, so 0 becomes "0".
            metrics.put(KEY_LIST_ID, listId);
            metrics.put(KEY_INDEX, String.valueOf(index));
            metrics.put(KEY_ITEM_KEY, key);
            return metrics;
        }
    }

    /**
     * 热词列表中内容.
     *
     * @see HotWordItem
     */
    public static class PositionedHotWordItem extends HotWordItem {
        /**
         * pos is the only field added to HotWordItem. Gson writes it as "pos", and toMap emits it
         * last.
         */
        @SerializedName("pos")
        private int pos;

        public PositionedHotWordItem(@Nullable String listId, int index, @Nullable String key,
                int pos) {
            super(listId, index, key);
            this.pos = pos;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // Rebuilds the three base entries itself instead of calling super.toMap, then appends
            // pos. A change to HotWordItem.toMap is therefore not picked up here.
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            metrics.put(KEY_LIST_ID, listId);
            metrics.put(KEY_INDEX, String.valueOf(index));
            metrics.put(KEY_ITEM_KEY, key);
            metrics.put(KEY_POS, String.valueOf(pos));
            return metrics;
        }
    }


    /**
     * 搜索引擎度量
     *
     */
    public static class SearchEngineMetrics implements MetricsData {
        @Nullable
        private String searchEngineName;
        @Nullable
        private String searchEngineId;

        /**
         * SearchEngineMetrics.
         *
         * @param searchEngineName 搜索引擎名称
         * @param searchEngineId   搜索引擎ID
         */
        public SearchEngineMetrics(@Nullable String searchEngineName,
                @Nullable String searchEngineId) {
            this.searchEngineName = searchEngineName;
            this.searchEngineId = searchEngineId;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // Both keys are put directly, so both are always present. They use the searchengine_*
            // names, not the search_engine_* names of SearchEngineTypeMetrics.
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            metrics.put(KEY_SEARCHENGINE_NAME, searchEngineName);
            metrics.put(KEY_SEARCHENGINE_ID, searchEngineId);
            return metrics;
        }
    }

    /**
     * 类型度量.
     *
     */
    public static class TypeMetrics implements MetricsData {
        private String type;

        public TypeMetrics(String type) {
            this.type = type;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // A one-entry map holding the type key, present even when type is null.
            LinkedHashMap<String, String> metric = new LinkedHashMap<>();
            metric.put(KEY_TYPE, type);
            return metric;
        }
    }

    /**
     * 前后ID.
     *
     */
    public static class PreNextIdMetrics implements MetricsData {
        private String preId;
        private String nextId;

        public PreNextIdMetrics(String preId, String nextId) {
            this.preId = preId;
            this.nextId = nextId;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // Always two entries, preid then nextid, with null values kept.
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            metrics.put(KEY_PRE_ID, preId);
            metrics.put(KEY_NEXT_ID, nextId);
            return metrics;
        }
    }

    /**
     * KeyModeMetrics.
     *
     */
    public static class KeyModeMetrics implements MetricsData {
        private String key;

        private String extInfo;

        private String mode;

        /**
         * KeyModeMetrics.
         *
         */
        public KeyModeMetrics(String key, String extInfo, String mode) {
            this.key = key;
            this.extInfo = extInfo;
            this.mode = mode;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // Emits key, then mode, then extInfo. This order differs from the constructor's
            // parameter order of key, extInfo, mode.
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            putNonNullToMap(metrics, KEY_KEY, key);
            putNonNullToMap(metrics, KEY_MODE, mode);
            putNonNullToMap(metrics, KEY_EXT_INFO, extInfo);
            return metrics;
        }
    }

    /**
     * 搜索结果上报.
     */
    public static class SearchResultMetrics implements MetricsData {
        /**
         * A local key for the red-dot keep time, which is filled only by constructors that see
         * originType "6".
         */
        private static final String KEY_RED_DOT_KEEP_TIME = "redDotKeepTime";

        /**
         * Each of the seven constructors fills a different subset of these fields, and any field a
         * constructor skips stays null.
         */
        @Nullable
        private String searchEngineName;
        @Nullable
        private String searchEngineId;
        @Nullable
        private String clickZone;
        @Nullable
        private String resultType;
        @Nullable
        private String pageId;
        @Nullable
        private String resultName;
        @Nullable
        private String quickSearchResult;
        @Nullable
        private String originType;
        @Nullable
        private String radType;
        @Nullable
        private String style;
        @Nullable
        private String from;
        @Nullable
        private String buttonPosition;
        @Nullable
        private String appId;
        @Nullable
        private String redDotKeepTime;//红点保持时间
        @Nullable
        private String historyWordIndex;//历史搜索词位置
        @Nullable
        private String historyWordType; // 历史搜索词类型

        /**
         * 搜索结果上报构造方法.
         *
         */
        public SearchResultMetrics(@Nullable String searchEngineName,
                @Nullable String searchEngineId, @Nullable String clickZone,
                @Nullable String resultType, @Nullable String quickSearchResult,
                @Nullable String originType) {
            this.searchEngineName = searchEngineName;
            this.searchEngineId = searchEngineId;
            this.clickZone = clickZone;
            this.resultType = resultType;
            this.quickSearchResult = quickSearchResult;
            this.originType = originType;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // The engine name and id, clickZone, resultType, pageId, from and buttonPosition are
            // put directly, so their keys appear even when the chosen constructor left them null.
            // The remaining fields go through putNonNullToMap.
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            metrics.put(KEY_SEARCHENGINE_NAME, searchEngineName);
            metrics.put(KEY_SEARCHENGINE_ID, searchEngineId);
            metrics.put(KEY_CLICK_ZONE, clickZone);
            metrics.put(KEY_RESULT_TYPE, resultType);
            metrics.put(KEY_PAGE_ID, pageId);
            putNonNullToMap(metrics, KEY_RESULT_NAME, resultName);
            putNonNullToMap(metrics, KEY_QUICK_SEARCH_RESULT, quickSearchResult);
            putNonNullToMap(metrics, KEY_ORIGIN_TYPE, originType);
            putNonNullToMap(metrics, KEY_RAD_TYPE, radType);
            putNonNullToMap(metrics, KEY_STYLE, style);
            putNonNullToMap(metrics, KEY_APP_ID, appId);
            metrics.put(KEY_FROM, from);
            metrics.put(KEY_BUTTON_POSITION, buttonPosition);
            putNonNullToMap(metrics, KEY_RED_DOT_KEEP_TIME, redDotKeepTime);
            putNonNullToMap(metrics, HISTORY_WORD_INDEX, historyWordIndex);
            putNonNullToMap(metrics, HISTORY_WORD_TYPE, historyWordType);
            return metrics;
        }

        /**
         * SearchResultMetrics.
         *
         * @param style 样式
         */
        public SearchResultMetrics(@Nullable String searchEngineName,
                @Nullable String searchEngineId, @Nullable String pageId,
                @Nullable String quickSearchResult, @Nullable String originType, int style) {
            this.searchEngineName = searchEngineName;
            this.searchEngineId = searchEngineId;
            this.pageId = pageId;
            this.quickSearchResult = quickSearchResult;
            this.originType = originType;
            // The int style is stored as text, so style 2 becomes "2".
            this.style = String.valueOf(style);
            // Only originType "6" reads AppWidgetUtils.getRemainingUpdateSeconds(). Any other
            // origin, null included, leaves redDotKeepTime null.
            if (StringUtils.equals("6", originType)) {
                this.redDotKeepTime = AppWidgetUtils.getRemainingUpdateSeconds();
            }
        }

        /**
         * 原始构造函数.
         *
         */
        public SearchResultMetrics(@Nullable String searchEngineName,
                @Nullable String searchEngineId, @Nullable String pageId,
                @Nullable String quickSearchResult, @Nullable String originType) {
            this.searchEngineName = searchEngineName;
            this.searchEngineId = searchEngineId;
            this.pageId = pageId;
            this.quickSearchResult = quickSearchResult;
            this.originType = originType;
            // Same originType "6" rule as the constructor with the int style, without a style
            // value.
            if ("6".equals(originType)) {
                this.redDotKeepTime = AppWidgetUtils.getRemainingUpdateSeconds();
            }
        }

        /**
         * SearchResultMetrics.
         *
         * @param historyWordIndex 历史词列表中的索引
         * @param historyWordType  历史词类型
         */
        public SearchResultMetrics(@Nullable String searchEngineName, @Nullable String searchEngineId,
                @Nullable String pageId, @Nullable String quickSearchResult, @Nullable String originType,
                int historyWordIndex, int historyWordType) {
            this.searchEngineName = searchEngineName;
            this.searchEngineId = searchEngineId;
            this.pageId = pageId;
            this.quickSearchResult = quickSearchResult;
            this.originType = originType;
            // Both ints become text, so index 3 and type 1 give "3" and "1". This constructor does
            // not set redDotKeepTime, even for originType "6".
            this.historyWordIndex = String.valueOf(historyWordIndex);
            this.historyWordType = String.valueOf(historyWordType);
        }

        /**
         * SearchResultMetrics.
         *
         */
        public SearchResultMetrics(@Nullable String searchEngineName,
                @Nullable String searchEngineId, @Nullable String pageId,
                @Nullable String quickSearchResult, @Nullable String originType, String radType,
                String style) {
            this.searchEngineName = searchEngineName;
            this.searchEngineId = searchEngineId;
            this.pageId = pageId;
            this.quickSearchResult = quickSearchResult;
            this.originType = originType;
            // radType and style arrive as strings here, unlike the int style taken by the other
            // overload.
            this.radType = radType;
            this.style = style;
        }

        /**
         * SearchResultMetrics.
         *
         * @param clickZone 点击区域
         * @param resultType 搜索结果类型
         * @param resultName 搜索结果名称
         */
        public SearchResultMetrics(int clickZone, int resultType, String resultName,
                @Nullable String quickSearchResult, String from, @Nullable String appId) {
            // The int codes become text, so clickZone 2 is "2". pageId and the engine name and id
            // stay null, yet toMap still puts their keys.
            this.clickZone = String.valueOf(clickZone);
            this.resultType = String.valueOf(resultType);
            this.resultName = resultName;
            this.quickSearchResult = quickSearchResult;
            this.from = from;
            this.appId = appId;
        }

        /**
         * SearchResultMetrics.
         *
         * @param buttonPosition 访问按钮位置
         */
        public SearchResultMetrics(int clickZone, int resultType, String resultName,
                @Nullable String quickSearchResult, String from, int buttonPosition,
                @Nullable String appId) {
            this.clickZone = String.valueOf(clickZone);
            this.resultType = String.valueOf(resultType);
            this.resultName = resultName;
            this.quickSearchResult = quickSearchResult;
            this.from = from;
            // Differs from the previous constructor only by buttonPosition, which is stored as
            // text, so 1 becomes "1".
            this.buttonPosition = String.valueOf(buttonPosition);
            this.appId = appId;
        }
    }

    /**
     * 用户选用搜索引擎的方式统计.
     *
     */
    public static class SearchEngineTypeMetrics implements MetricsData {
        /**
         * These are values for searchEngineType, not map keys.
         */
        private static final String USE_SEARCH_ENGINE = "useSearchEngine";
        private static final String USE_CUSTOM_SEARCH_ENGINE = "useCustomSearchEngine";

        @Nullable
        private String id;
        private String searchEngineType;
        @Nullable
        private String host;

        /**
         * 构造方法.
         */
        public SearchEngineTypeMetrics(@Nullable String id, boolean isCustomEngine,
                @Nullable String host) {
            this.id = id;
            // Example: isCustomEngine true gives "useCustomSearchEngine", and false gives
            // "useSearchEngine".
            this.searchEngineType = isCustomEngine ? USE_CUSTOM_SEARCH_ENGINE : USE_SEARCH_ENGINE;
            this.host = host;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // Emits the engine id, the chosen type value and the custom host under the
            // search_engine_* style keys.
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            putNonNullToMap(metrics, KEY_SEARCH_ENGINE_ID, id);
            putNonNullToMap(metrics, KEY_SEARCH_ENGINE_TYPE, searchEngineType);
            putNonNullToMap(metrics, KEY_CUSTOMER_SEARCH_ENGINE_HOST, host);
            return metrics;
        }
    }

    /**
     * id，name类度量.
     */
    public static class IdNameMetrics implements MetricsData {

        @Nullable
        private String id;
        private String name;

        /**
         * IdNameMetrics.
         *
         */
        public IdNameMetrics(@Nullable String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // Emits id, then name, under the keys "id" and "name".
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            putNonNullToMap(metrics, KEY_ID, id);
            putNonNullToMap(metrics, KEY_NAME, name);
            return metrics;
        }
    }

    /**
     * App download action of a direct search result (start, pause, resume).
     */
    public static class AppDownloadActionData implements MetricsData {
        /**
         * All five fields are final and set once by the constructor.
         */
        @Nullable
        private final String appId;
        @Nullable
        private final String packageName;
        @Nullable
        private final String ud;
        @Nullable
        private final String ad;
        @Nullable
        private final String from;

        public AppDownloadActionData(@Nullable String appId, @Nullable String packageName, @Nullable String ud,
                @Nullable String ad, @Nullable String from) {
            this.appId = appId;
            this.packageName = packageName;
            this.ud = ud;
            this.ad = ad;
            this.from = from;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metrics = new LinkedHashMap<>();
            putNonNullToMap(metrics, KEY_APP_ID, appId);
            putNonNullToMap(metrics, KEY_PACKAGE_NAME, packageName);
            putNonNullToMap(metrics, KEY_UD, ud);
            // The "ad" key is written as a literal. It differs from KEY_AD_ID, "adid", which
            // SearchMonitorMetrics uses.
            putNonNullToMap(metrics, "ad", ad);
            putNonNullToMap(metrics, KEY_FROM, from);
            return metrics;
        }
    }
}
