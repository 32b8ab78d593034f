/*
 * Builds the key/value payloads for metrics events. Each nested class implements MetricsData,
 * holds the values of one kind of event and turns them into an ordered LinkedHashMap<String,
 * String> in toMap. Values nearly always arrive through a constructor and are only read back in
 * toMap, so most instances do not change after construction. AdMonitorData adds getters, one
 * setter and a copy constructor. Most map keys come from the shared private constants, while the
 * H5 classes also use short literal keys. The classes treat a missing value in different ways:
 * some store null under the key, some write an empty string, some drop the key, and many delegate
 * to putNonNullToMap or EventMetricsDataModel helpers.
 */
package com.huawei.feedskit.report.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.report.EventAdInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.LinkedHashMap;

/**
 * Container for the key constants and the payload classes. Every payload class is static, so each
 * one reads only the constants and the private getNonNullString helper and keeps no state in the
 * outer class.
 */
public class MetricsDataModel {
    /**
     * Map keys shared by the toMap methods below. The string value is what appears in the reported
     * map, so changing a value changes the output of every payload that uses that constant, while
     * renaming the constant itself changes nothing in the output.
     */
    private static final String E_KEY_TYPE = "type";
    private static final String E_KEY_U = "u";
    private static final String E_KEY_NAME = "name";
    private static final String E_KEY_TIME = "time";
    private static final String E_KEY_FROM = "from";
    private static final String E_KEY_DURING = "during";
    private static final String E_KEY_MODE = "mode";
    private static final String E_KEY_CHANNEL = "channel";
    public static final String KEY_TYPE = "netType";
    private static final String E_KEY_COLUMN = "column";
    private static final String E_KEY_COLUMNID = "column_id";
    private static final String E_KEY_COLUMN_NAME = "column_name";
    private static final String E_KEY_TITLE = "title";
    private static final String E_KEY_OPTION = "option";
    private static final String E_KEY_NUMBER = "number";
    private static final String E_KEY_INDEX = "index";
    /**
     * The count value used by ChannelEnterData is written under the key "no", not "count".
     */
    private static final String E_KEY_COUNT = "no";
    private static final String E_KEY_COLUMNS = "columns";
    private static final String E_KEY_STATUS = "status";
    private static final String E_KEY_LOCKED = "locked";
    private static final String E_KEY_DOC = "doc";
    private static final String E_KEY_URL = "url";
    private static final String E_KEY_BUTTON = "button";
    private static final String E_KEY_RESULT = "result";
    private static final String E_KEY_CPID = "cpid";
    private static final String E_KEY_INFOFLOW_LANGUAGE = "infoflow_language";
    private static final String E_KEY_CITYID = "cityid";
    private static final String E_KEY_TASK_ID = "taskid";
    private static final String E_KEY_ID = "id";
    private static final String E_KEY_SOURCE = "source";
    private static final String E_KEY_UUID = "uuid";
    private static final String E_KEY_DOCLIST = "doclist";
    private static final String E_KEY_AD_MONITOR_UUID = "ad_monitor_evt_id";
    private static final String E_KEY_DSPID = "dspid";
    private static final String E_KEY_ADID = "ad_id";
    private static final String E_KEY_INFOFLOW_REASON = "reason";
    private static final String E_KEY_DOCTYPE = "doctype";
    private static final String E_KEY_REFRESH_NUM = "refreshN";
    private static final String E_KEY_POS = "pos";
    private static final String E_KEY_TASK_PROGRESS = "progress";
    private static final String E_KEY_PAGE = "page";
    private static final String E_KEY_CLOSE_SHARETO = "shareto";
    private static final String E_KEY_CANCEL = "cancel";
    private static final String E_KEY_CLOSE_REASON = "closeRea";
    private static final String E_KEY_START_TIME = "start_time";
    private static final String E_KEY_END_TIME = "end_time";
    private static final String E_KEY_PACKAGE_NAME = "package_name";
    /**
     * Ad type values. InfoFlowAdvData, AdMonitorData and AppAdDownloadData write "3" under "type"
     * when their isNewsFeedV2 flag is set and "2" otherwise. The three H5 classes reuse "3" as the
     * value of their "pos" key.
     */
    public static final String NEWSFEED_V2_AD = "3";
    private static final String NEWS_AD_TYPE = "2";
    private static final String E_KEY_AD = "ad";
    private static final String E_KEY_ADCLICKEDPOS = "ad_ClickedPos";
    private static final String E_KEY_BLOCKTYPE = "blockType";
    public static final String PAGE_INFOFLOW_WEB_PAGE = "infoflow_web_page";
    private static final String E_KEY_ACTION_PAGEID = "pageid";
    private static final String E_KEY_LONGPRESS_ACTION = "longpress_action";
    private static final String E_KEY_ACTION_WEBVIDEO_FULLSCREEN_MODE = "screen_mode";
    public static final String E_KEY_VIEW_NAME = "view_name";
    public static final String PAGE_SHARE_DIALOG = "share_dialog";
    private static final String E_KEY_AD_COMPLAIN = "complaints";
    private static final String E_KEY_APP_ID = "app_id";

    /**
     * Payload for one column with its position and lock state. All four values are always written,
     * and the int and boolean are turned into text, so index 2 with locked true becomes index=2
     * and locked=true.
     */
    public static class ColumnData implements MetricsData {
        private String columnId;

        private String columnName;

        private int index;

        private boolean locked;

        public ColumnData(String columnId, String columnName, int index, boolean locked) {
            this.columnId = columnId;
            this.columnName = columnName;
            this.index = index;
            this.locked = locked;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // LinkedHashMap keeps insertion order and accepts null values. The order of these put
            // calls is therefore the order of the keys in the map, and a null columnId or
            // columnName is stored as a null value rather than skipped. The same holds for every
            // toMap below that calls put directly.
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_COLUMNID, columnId);
            metricsDataMap.put(E_KEY_COLUMN_NAME, columnName);
            metricsDataMap.put(E_KEY_INDEX, String.valueOf(index));
            metricsDataMap.put(E_KEY_LOCKED, String.valueOf(locked));
            return metricsDataMap;
        }
    }

    /**
     * Single-entry payload under "status". The field is public and mutable, so whatever it holds
     * when toMap runs is what gets written, including null.
     */
    public static class StatusData implements MetricsData {
        public String status;

        public StatusData(String status) {
            this.status = status;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_STATUS, status);
            return metricsDataMap;
        }
    }

    /**
     * Single-entry payload under "time". The public field is written as it stands when toMap runs.
     */
    public static class TimeData implements MetricsData {
        public String time;

        public TimeData(String time) {
            this.time = time;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_TIME, time);
            return metricsDataMap;
        }
    }

    /**
     * Single-entry payload under "type". The public field is written as it stands, null included.
     */
    public static class TypeData implements MetricsData {
        public String type;

        public TypeData(String type) {
            this.type = type;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_TYPE, type);
            return metricsDataMap;
        }
    }

    /**
     * Single-entry payload that writes the screen mode under "screen_mode".
     */
    public static class WebVideoFullScreenData implements MetricsData {
        private String screenMode;

        public WebVideoFullScreenData(String screenMode) {
            this.screenMode = screenMode;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_ACTION_WEBVIDEO_FULLSCREEN_MODE, screenMode);
            return metricsDataMap;
        }
    }

    /**
     * Single-entry payload under "columns". The whole column list travels as one string built by
     * the caller.
     */
    public static class ColumnsData implements MetricsData {
        public String columns;

        public ColumnsData(String columns) {
            this.columns = columns;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_COLUMNS, columns);
            return metricsDataMap;
        }
    }

    /**
     * Payload for reading one article. All nine values pass through getNonNullString, so toMap
     * always emits the same nine keys in a fixed order, and a missing value appears as an empty
     * string instead of null.
     */
    public static class ArticleReadingData implements MetricsData {
        @Nullable
        private String column;

        @Nullable
        private String columnID;

        @Nullable
        private String doc;

        @Nullable
        private String time;

        @Nullable
        private String cpId;

        @Nullable
        private String progress;

        @Nullable
        private String from;

        @Nullable
        private String type;

        @Nullable
        private String u;

        /**
         * Nine adjacent String parameters. Swapping two of them still compiles and only shows up
         * as values under the wrong keys.
         */
        public ArticleReadingData(@Nullable String column, @Nullable String columnID,
                                  @Nullable String doc, @Nullable String time, @Nullable String cpId, @Nullable String progress,
                                  @Nullable String from, @Nullable String type, @Nullable String u) {
            this.column = column;
            this.columnID = columnID;
            this.doc = doc;
            this.time = time;
            this.cpId = cpId;
            this.progress = progress;
            this.from = from;
            this.type = type;
            this.u = u;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_COLUMN, getNonNullString(column));
            metricsDataMap.put(E_KEY_COLUMNID, getNonNullString(columnID));
            metricsDataMap.put(E_KEY_DOC, getNonNullString(doc));
            metricsDataMap.put(E_KEY_TIME, getNonNullString(time));
            metricsDataMap.put(E_KEY_CPID, getNonNullString(cpId));
            metricsDataMap.put(E_KEY_TASK_PROGRESS, getNonNullString(progress));
            metricsDataMap.put(E_KEY_FROM, getNonNullString(from));
            // The type field is written under the key "doctype", not "type".
            metricsDataMap.put(E_KEY_DOCTYPE, getNonNullString(type));
            metricsDataMap.put(E_KEY_U, getNonNullString(u));
            return metricsDataMap;
        }
    }

    /**
     * Single-entry payload under "infoflow_language". A null language is stored as a null value,
     * unlike the empty-string handling in ArticleReadingData.
     */
    public static class InfoFlowLanguageData implements MetricsData {
        @Nullable
        private String infoFlowLanguage;

        public InfoFlowLanguageData(@Nullable String infoFlowLanguage) {
            this.infoFlowLanguage = infoFlowLanguage;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_INFOFLOW_LANGUAGE, infoFlowLanguage);
            return metricsDataMap;
        }
    }

    /**
     * Payload for a read event covering several documents. docList carries them as one string, and
     * every value is put as is, so the nullable column, columnID and cpId can end up as null
     * values.
     */
    public static class NewsInfoReadData implements MetricsData {
        @Nullable
        private String column;
        @Nullable
        private String columnID;
        @Nullable
        private String cpId;
        private String docList;
        private String from;

        /**
         * The constructor takes docList before from, which matches the order in which toMap writes
         * them.
         */
        public NewsInfoReadData(@Nullable String column, @Nullable String columnID,
                @Nullable String cpId, String docList, String from) {
            this.column = column;
            this.columnID = columnID;
            this.cpId = cpId;
            this.docList = docList;
            this.from = from;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_COLUMN, column);
            metricsDataMap.put(E_KEY_COLUMNID, columnID);
            metricsDataMap.put(E_KEY_CPID, cpId);
            metricsDataMap.put(E_KEY_DOCLIST, docList);
            metricsDataMap.put(E_KEY_FROM, from);
            return metricsDataMap;
        }
    }

    /**
     * Payload for a click on a feed item. Column, column id, doc, cpid and u are always written,
     * null becoming an empty string. Between cpid and u comes exactly one of cancel or closeRea.
     */
    public static class NewsInfoClickData implements MetricsData {
        @Nullable
        private String column;

        @Nullable
        private String columnID;

        private String doc;

        private String closeRea;

        @Nullable
        private String cpId;

        @Nullable
        private String cancel;

        private String u;

        public NewsInfoClickData(@Nullable String column, @Nullable String columnID,
                                 String doc, String closeRea, @Nullable String cpId, @Nullable String cancel, String u) {
            this.column = column;
            this.columnID = columnID;
            this.doc = doc;
            this.closeRea = closeRea;
            this.cpId = cpId;
            this.cancel = cancel;
            this.u = u;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_COLUMN, getNonNullString(column));
            metricsDataMap.put(E_KEY_COLUMNID, getNonNullString(columnID));
            metricsDataMap.put(E_KEY_DOC, getNonNullString(doc));
            metricsDataMap.put(E_KEY_CPID, getNonNullString(cpId));
            // cancel and closeRea never both appear. When StringUtils.isEmpty(cancel) is false,
            // cancel is written and closeRea is dropped. Otherwise closeRea is written as stored,
            // with no null-to-empty conversion. For example, cancel "1" with closeRea "x" gives
            // cancel=1 and no closeRea key.
            if (!StringUtils.isEmpty(cancel)) {
                metricsDataMap.put(E_KEY_CANCEL, cancel);
            } else {
                metricsDataMap.put(E_KEY_CLOSE_REASON, closeRea);
            }
            metricsDataMap.put(E_KEY_U, getNonNullString(u));
            return metricsDataMap;
        }
    }

    /**
     * Payload for a dislike event. It builds the same map as NewsInfoClickData, including the
     * choice between cancel and closeRea, but has no u field.
     */
    public static class NewsInfoDislikeData implements MetricsData {
        @Nullable
        private String column;
        @Nullable
        private String columnID;
        private String doc;
        private String closeRea;
        @Nullable
        private String cpId;

        @Nullable
        private String cancel;

        public NewsInfoDislikeData(@Nullable String column, @Nullable String columnID,
                String doc, String closeRea, @Nullable String cpId, @Nullable String cancel) {
            this.column = column;
            this.columnID = columnID;
            this.doc = doc;
            this.closeRea = closeRea;
            this.cpId = cpId;
            this.cancel = cancel;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_COLUMN, getNonNullString(column));
            metricsDataMap.put(E_KEY_COLUMNID, getNonNullString(columnID));
            metricsDataMap.put(E_KEY_DOC, getNonNullString(doc));
            metricsDataMap.put(E_KEY_CPID, getNonNullString(cpId));
            // The same exclusive choice as in NewsInfoClickData. A cancel that StringUtils.isEmpty
            // does not report as empty replaces closeRea, and otherwise closeRea is written even
            // when it is null.
            if (!StringUtils.isEmpty(cancel)) {
                metricsDataMap.put(E_KEY_CANCEL, cancel);
            } else {
                metricsDataMap.put(E_KEY_CLOSE_REASON, closeRea);
            }
            return metricsDataMap;
        }
    }

    /**
     * Payload for a share event. The target is written only when the share was not cancelled, and
     * u is always written last.
     */
    public static class ShareData implements MetricsData {
        @Nullable
        private String column;
        @Nullable
        private String columnId;
        private String doc;
        @Nullable
        private String shareTo;
        @Nullable
        private String cpId;

        @Nullable
        private String cancel;

        private String from;

        private String u;

        public ShareData(@Nullable String column, @Nullable String columnId,
                String doc, @Nullable String shareTo, @Nullable String cpId, @Nullable String cancel,
                String from, String u) {
            this.column = column;
            this.columnId = columnId;
            this.doc = doc;
            this.shareTo = shareTo;
            this.cpId = cpId;
            this.cancel = cancel;
            this.from = from;
            this.u = u;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_COLUMN, getNonNullString(column));
            metricsDataMap.put(E_KEY_COLUMNID, getNonNullString(columnId));
            metricsDataMap.put(E_KEY_DOC, getNonNullString(doc));
            metricsDataMap.put(E_KEY_CPID, getNonNullString(cpId));
            metricsDataMap.put(E_KEY_FROM, getNonNullString(from));
            // cancel and shareto are exclusive. A cancel that StringUtils.isEmpty does not report
            // as empty is written alone. Otherwise shareTo goes under "shareto" as stored,
            // possibly null, since it skips getNonNullString.
            if (!StringUtils.isEmpty(cancel)) {
                metricsDataMap.put(E_KEY_CANCEL, cancel);
            } else {
                metricsDataMap.put(E_KEY_CLOSE_SHARETO, shareTo);
            }
            metricsDataMap.put(E_KEY_U, getNonNullString(u));
            return metricsDataMap;
        }
    }

    /**
     * Payload for marking a feed item. All six keys are always written, and each null becomes an
     * empty string through getNonNullString.
     */
    public static class InfoFlowMarkData implements MetricsData {
        @Nullable
        private String column;

        @Nullable
        private String columnId;

        private String doc;

        @Nullable
        private String cpId;

        private String from;

        private String u;

        public InfoFlowMarkData(@Nullable String column, @Nullable String columnId,
                String doc, @Nullable String cpId, String from, String u) {
            this.column = column;
            this.columnId = columnId;
            this.doc = doc;
            this.cpId = cpId;
            this.from = from;
            this.u = u;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_COLUMN, getNonNullString(column));
            metricsDataMap.put(E_KEY_COLUMNID, getNonNullString(columnId));
            metricsDataMap.put(E_KEY_DOC, getNonNullString(doc));
            metricsDataMap.put(E_KEY_CPID, getNonNullString(cpId));
            metricsDataMap.put(E_KEY_FROM, getNonNullString(from));
            metricsDataMap.put(E_KEY_U, getNonNullString(u));
            return metricsDataMap;
        }
    }

    /**
     * Payload for a feed failure in which every key is optional. Each null field is left out of
     * the map, so a failure with only reason set gives the single entry reason=..., and all-null
     * input gives an empty map. An empty string is not null and is still written.
     */
    public static class InfoFlowFailData implements MetricsData {
        @Nullable
        private String column;

        @Nullable
        private String columnId;

        @Nullable
        private String cpid;

        @Nullable
        private String doc;

        @Nullable
        private String type;

        @Nullable
        private String reason;

        public InfoFlowFailData(@Nullable String column, @Nullable String columnId,
                @Nullable String cpid, @Nullable String doc, @Nullable String type,
                @Nullable String reason) {
            this.column = column;
            this.columnId = columnId;
            this.cpid = cpid;
            this.doc = doc;
            this.type = type;
            this.reason = reason;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            if (column != null) {
                metricsDataMap.put(E_KEY_COLUMN, column);
            }
            if (columnId != null) {
                metricsDataMap.put(E_KEY_COLUMNID, columnId);
            }
            if (cpid != null) {
                metricsDataMap.put(E_KEY_CPID, cpid);
            }
            if (doc != null) {
                metricsDataMap.put(E_KEY_DOC, doc);
            }
            if (type != null) {
                // The failure type uses the general "type" key, unlike ArticleReadingData, which
                // writes its type under "doctype".
                metricsDataMap.put(E_KEY_TYPE, type);
            }
            if (reason != null) {
                metricsDataMap.put(E_KEY_INFOFLOW_REASON, reason);
            }
            return metricsDataMap;
        }
    }

    /**
     * Payload for a failure inside an article's detail view. Column, column id, cpid, doc and
     * reason follow the same rule of dropping the key when null as InfoFlowFailData.
     */
    public static class InfoFlowDetailFailData implements MetricsData {
        @Nullable
        private String column;

        @Nullable
        private String columnId;

        @Nullable
        private String cpId;

        @Nullable
        private String doc;

        private String reason;

        private String u;

        public InfoFlowDetailFailData(@Nullable String column, @Nullable String columnId,
                @Nullable String cpId, @Nullable String doc, String reason, String u) {
            this.column = column;
            this.columnId = columnId;
            this.cpId = cpId;
            this.doc = doc;
            this.reason = reason;
            this.u = u;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            if (column != null) {
                metricsDataMap.put(E_KEY_COLUMN, column);
            }
            if (columnId != null) {
                metricsDataMap.put(E_KEY_COLUMNID, columnId);
            }
            if (cpId != null) {
                metricsDataMap.put(E_KEY_CPID, cpId);
            }
            if (doc != null) {
                metricsDataMap.put(E_KEY_DOC, doc);
            }
            if (reason != null) {
                metricsDataMap.put(E_KEY_INFOFLOW_REASON, reason);
            }
            // u is always written, as an empty string when null, so this map always has at least
            // one entry.
            metricsDataMap.put(E_KEY_U, getNonNullString(u));
            return metricsDataMap;
        }
    }

    /**
     * Payload for leaving a column. It writes time, column, column_id and cpid with plain put
     * calls, so a null value, including the nullable column and cpId, is kept as a null entry.
     */
    public static class OutColumnData implements MetricsData {
        private String time;

        @Nullable
        private String column;

        private String columnId;

        @Nullable
        private String cpId;

        public OutColumnData(String time, @Nullable String column, String columnId,
                @Nullable String cpId) {
            this.time = time;
            this.column = column;
            this.columnId = columnId;
            this.cpId = cpId;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_TIME, time);
            metricsDataMap.put(E_KEY_COLUMN, column);
            metricsDataMap.put(E_KEY_COLUMNID, columnId);
            metricsDataMap.put(E_KEY_CPID, cpId);
            return metricsDataMap;
        }
    }

    /**
     * Payload for a page view. view_name is always written, and url is added only when present.
     */
    public static class ViewPageData implements MetricsData {
        private String viewName;

        private String url;

        public ViewPageData(String viewName, String url) {
            this.viewName = viewName;
            this.url = url;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_VIEW_NAME, viewName);
            // url is added only when StringUtils.isEmpty(url) is false, so a map can hold
            // view_name alone.
            if (!StringUtils.isEmpty(url)) {
                metricsDataMap.put(E_KEY_URL, url);
            }
            return metricsDataMap;
        }
    }

    /**
     * Payload for a feed ad. It carries the ad's identity, placement (refresh number, position)
     * and monitoring ids. Every field goes through putNonNullToMap, and the "type" entry is chosen
     * from isNewsFeedV2 rather than taken from the type field.
     */
    public static class InfoFlowAdvData implements MetricsData {
        @Nullable
        private String id;

        @Nullable
        private String column;

        @Nullable
        private String columnId;

        @Nullable
        private String cpId;

        @Nullable
        private String title;

        @Nullable
        private String source;

        @Nullable
        private String time;

        @Nullable
        private String uuId;

        private String type;

        @Nullable
        private String adMonitorUuid;
        @Nullable
        private String dspId;
        @Nullable
        private String refreshNum;
        @Nullable
        private String position;
        private boolean isNewsFeedV2;
        @Nullable
        private String blockType;

        /**
         * Parameter order differs from field order: uuid comes before time, and column, source,
         * adMonitorUuid and dspId follow later. Many adjacent String parameters mean a swapped
         * argument still compiles.
         */
        public InfoFlowAdvData(@Nullable String id, @Nullable String columnId,
                @Nullable String cpId, @Nullable String title, @Nullable String uuid,
                @Nullable String time, @Nullable String column, @Nullable String source,
                @Nullable String adMonitorUuid, @Nullable String dspId, String type,
                @Nullable String refreshNum, @Nullable String position, boolean isNewsFeedV2,
                @Nullable String blockType) {
            this.id = id;
            this.column = column;
            this.columnId = columnId;
            this.cpId = cpId;
            this.title = title;
            this.source = source;
            this.time = time;
            this.uuId = uuid;
            this.adMonitorUuid = adMonitorUuid;
            this.dspId = dspId;
            this.type = type;
            this.refreshNum = refreshNum;
            this.position = position;
            this.isNewsFeedV2 = isNewsFeedV2;
            this.blockType = blockType;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            putNonNullToMap(metricsDataMap, E_KEY_ID, id);
            // The type written is fixed by the flag. isNewsFeedV2 true gives type=3 followed by
            // blockType, and false gives type=2 with no blockType key. It is written right after
            // id, before the column fields.
            if (isNewsFeedV2) {
                putNonNullToMap(metricsDataMap, E_KEY_TYPE, NEWSFEED_V2_AD);
                putNonNullToMap(metricsDataMap, E_KEY_BLOCKTYPE, blockType);
            } else {
                putNonNullToMap(metricsDataMap, E_KEY_TYPE, NEWS_AD_TYPE);
            }
            putNonNullToMap(metricsDataMap, E_KEY_COLUMN, column);
            putNonNullToMap(metricsDataMap, E_KEY_COLUMNID, columnId);
            putNonNullToMap(metricsDataMap, E_KEY_CPID, cpId);
            putNonNullToMap(metricsDataMap, E_KEY_TITLE, title);
            putNonNullToMap(metricsDataMap, E_KEY_SOURCE, source);
            putNonNullToMap(metricsDataMap, E_KEY_TIME, time);
            putNonNullToMap(metricsDataMap, E_KEY_UUID, uuId);
            putNonNullToMap(metricsDataMap, E_KEY_AD_MONITOR_UUID, adMonitorUuid);
            putNonNullToMap(metricsDataMap, E_KEY_DSPID, dspId);
            putNonNullToMap(metricsDataMap, E_KEY_REFRESH_NUM, refreshNum);
            putNonNullToMap(metricsDataMap, E_KEY_POS, position);
            return metricsDataMap;
        }

        /**
         * Returns the type passed to the constructor. toMap does not write this field and writes
         * the ad type chosen from isNewsFeedV2 instead.
         */
        public String getType() {
            return type;
        }
    }

    /**
     * Payload for a click on a feed item. Column, columnId, cpId, doc and from are always put, so
     * nulls remain as null values. taskid is optional.
     */
    public static class InfoFlowClickData implements MetricsData {
        @Nullable
        private String column;

        @Nullable
        private String columnId;

        @Nullable
        private String cpId;

        private String doc;

        private String from;

        @Nullable
        private String taskid;

        public InfoFlowClickData(@Nullable String column, @Nullable String columnId,
                @Nullable String cpId, String doc, String from, @Nullable String taskid) {
            this.column = column;
            this.columnId = columnId;
            this.cpId = cpId;
            this.doc = doc;
            this.from = from;
            this.taskid = taskid;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_COLUMN, column);
            metricsDataMap.put(E_KEY_COLUMNID, columnId);
            metricsDataMap.put(E_KEY_CPID, cpId);
            metricsDataMap.put(E_KEY_DOC, doc);
            metricsDataMap.put(E_KEY_FROM, from);
            // taskid is added only when TextUtils.isEmpty is false, so both null and "" leave the
            // taskid key out.
            if (!TextUtils.isEmpty(taskid)) {
                metricsDataMap.put(E_KEY_TASK_ID, taskid);
            }
            return metricsDataMap;
        }
    }

    public static class AdMonitorData implements MetricsData {
        @SerializedName(value = "column")
        @Nullable
        private String column;

        @SerializedName(value = "columnId")
        @Nullable
        private String columnId;

        @SerializedName(value = "id")
        @Nullable
        private String id;

        @SerializedName(value = "cpId")
        @Nullable
        private String cpId;

        @SerializedName(value = "type")
        @Nullable
        private String type;

        @SerializedName(value = "title")
        @Nullable
        private String title;

        @SerializedName(value = "source")
        @Nullable
        private String source;

        @SerializedName(value = "time")
        @Nullable
        private String time;

        @SerializedName(value = "uuId")
        @Nullable
        private String uuid;
        @SerializedName(value = "adMonitorUuid")
        private String adMonitorUuid;
        @SerializedName(value = "dspId")
        @Nullable
        private String dspId;
        @SerializedName(value = "refreshNum")
        private String refreshNum;
        @SerializedName(value = "position")
        private String position;
        @SerializedName(value = "appId")
        @Nullable
        private String appId;
        @SerializedName("packageName")
        @Nullable
        private String packageName;
        @SerializedName("from")
        @Nullable
        private String from;
        @SerializedName(value = "adClickedPos")
        @Nullable
        private String adClickedPos;
        @SerializedName(value = "isFeedMode")
        private boolean isFeedMode;
        @SerializedName(value = "isNewsFeedV2")
        private boolean isNewsFeedV2;
        @SerializedName(value = "blockType")
        @Nullable
        private String blockType;
        @SerializedName(value = "ad")
        @Nullable
        private String ad;
        @SerializedName(value = "ca")
        private int ca;

        @SerializedName(value = "independentSum")
        private int independentSum;

        @SerializedName(value = "pageNumber")
        private int pageNumber;

        /**
         * Takes all 24 fields in the order they are declared. Most are adjacent Strings, so a
         * misplaced argument compiles and goes unnoticed.
         */
        public AdMonitorData(@Nullable String column, @Nullable String columnId,
                @Nullable String id, @Nullable String cpId, @Nullable String type,
                @Nullable String title, @Nullable String source, @Nullable String time,
                @Nullable String uuid, String adMonitorUuid, @Nullable String dspId,
                String refreshNum, String position, @Nullable String appId,
                @Nullable String packageName, @Nullable String from,
                @Nullable String adClickedPos, boolean isFeedMode, boolean isNewsFeedV2,
                @Nullable String blockType, @Nullable String ad, int ca, int independentSum,
                int pageNumber) {
            this.column = column;
            this.columnId = columnId;
            this.id = id;
            this.cpId = cpId;
            this.type = type;
            this.title = title;
            this.source = source;
            this.time = time;
            this.uuid = uuid;
            this.adMonitorUuid = adMonitorUuid;
            this.dspId = dspId;
            this.refreshNum = refreshNum;
            this.position = position;
            this.appId = appId;
            this.packageName = packageName;
            this.from = from;
            this.adClickedPos = adClickedPos;
            this.isFeedMode = isFeedMode;
            this.isNewsFeedV2 = isNewsFeedV2;
            this.blockType = blockType;
            this.ad = ad;
            this.ca = ca;
            this.independentSum = independentSum;
            this.pageNumber = pageNumber;
        }

        /**
         * Writes the identity, placement and monitoring values through putNonNullToMap, then the
         * ad type and ad. The type field, appId, packageName, from, isFeedMode, ca, independentSum
         * and pageNumber are not written here and reach callers only through the getters or Gson.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            putNonNullToMap(metricsDataMap, E_KEY_COLUMN, column);
            putNonNullToMap(metricsDataMap, E_KEY_COLUMNID, columnId);
            putNonNullToMap(metricsDataMap, E_KEY_ID, id);
            putNonNullToMap(metricsDataMap, E_KEY_CPID, cpId);
            putNonNullToMap(metricsDataMap, E_KEY_TITLE, title);
            putNonNullToMap(metricsDataMap, E_KEY_SOURCE, source);
            putNonNullToMap(metricsDataMap, E_KEY_TIME, time);
            putNonNullToMap(metricsDataMap, E_KEY_UUID, uuid);
            putNonNullToMap(metricsDataMap, E_KEY_AD_MONITOR_UUID, adMonitorUuid);
            putNonNullToMap(metricsDataMap, E_KEY_DSPID, dspId);
            putNonNullToMap(metricsDataMap, E_KEY_REFRESH_NUM, refreshNum);
            putNonNullToMap(metricsDataMap, E_KEY_POS, position);
            putNonNullToMap(metricsDataMap, E_KEY_ADCLICKEDPOS, adClickedPos);
            // Placed after adClickedPos, so the type entry comes late in this map. isNewsFeedV2
            // true gives type=3 plus blockType, and false gives type=2 with blockType omitted.
            if (isNewsFeedV2) {
                putNonNullToMap(metricsDataMap, E_KEY_TYPE, NEWSFEED_V2_AD);
                putNonNullToMap(metricsDataMap, E_KEY_BLOCKTYPE, blockType);
            } else {
                putNonNullToMap(metricsDataMap, E_KEY_TYPE, NEWS_AD_TYPE);
            }
            putNonNullToMap(metricsDataMap, E_KEY_AD, ad);
            return metricsDataMap;
        }

        /**
         * Field-by-field copy of all 24 fields. A field added to the class must also be copied
         * here, or the copy keeps Java's default (null, false or 0). Because Strings are
         * immutable, calling setCpId on the copy leaves the source unchanged.
         */
        public AdMonitorData(AdMonitorData adMonitorData) {
            column = adMonitorData.column;
            columnId = adMonitorData.columnId;
            id = adMonitorData.id;
            cpId = adMonitorData.cpId;
            type = adMonitorData.type;
            title = adMonitorData.title;
            source = adMonitorData.source;
            time = adMonitorData.time;
            uuid = adMonitorData.uuid;
            adMonitorUuid = adMonitorData.adMonitorUuid;
            dspId = adMonitorData.dspId;
            refreshNum = adMonitorData.refreshNum;
            position = adMonitorData.position;
            appId = adMonitorData.appId;
            packageName = adMonitorData.packageName;
            from = adMonitorData.from;
            adClickedPos = adMonitorData.adClickedPos;
            isFeedMode = adMonitorData.isFeedMode;
            isNewsFeedV2 = adMonitorData.isNewsFeedV2;
            blockType = adMonitorData.blockType;
            ad = adMonitorData.ad;
            ca = adMonitorData.ca;
            independentSum = adMonitorData.independentSum;
            pageNumber = adMonitorData.pageNumber;
        }

        @Nullable
        public String getColumn() {
            return column;
        }

        @Nullable
        public String getColumnId() {
            return columnId;
        }

        @Nullable
        public String getCpId() {
            return cpId;
        }

        /**
         * The only mutator on this class. A new cpId changes both getCpId and the cpid entry of
         * any later toMap call.
         */
        public void setCpId(@Nullable String cpId) {
            this.cpId = cpId;
        }

        @Nullable
        public String getId() {
            return id;
        }

        @Nullable
        public String getSource() {
            return source;
        }

        @Nullable
        public String getTime() {
            return time;
        }

        @Nullable
        public String getUuid() {
            return uuid;
        }

        public String getAdMonitorUuid() {
            return adMonitorUuid;
        }

        @Nullable
        public String getDspId() {
            return dspId;
        }

        public String getRefreshNum() {
            return refreshNum;
        }

        public String getPosition() {
            return position;
        }

        @Nullable
        public String getAppId() {
            return appId;
        }

        @Nullable
        public String getPackageName() {
            return packageName;
        }

        @Nullable
        public String getFrom() {
            return from;
        }

        @Nullable
        public String getAdClickedPos() {
            return adClickedPos;
        }

        public boolean isFeedMode() {
            return isFeedMode;
        }

        public boolean isNewsFeedV2() {
            return isNewsFeedV2;
        }

        @Nullable
        public String getBlockType() {
            return blockType;
        }

        @Nullable
        public String getAd() {
            return ad;
        }

        public int getCa() {
            return ca;
        }

        public int getIndependentSum() {
            return independentSum;
        }

        public int getPageNumber() {
            return pageNumber;
        }
    }

    /**
     * Payload for a channel that went offline. The package-private fields are written with put, so
     * a null column or id stays a null entry.
     */
    public static class InfoFlowChannelOffline implements MetricsData {
        String column;
        String columnID;

        public InfoFlowChannelOffline(String column, String columnID) {
            this.column = column;
            this.columnID = columnID;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_COLUMN, column);
            metricsDataMap.put(E_KEY_COLUMNID, columnID);
            return metricsDataMap;
        }
    }

    /**
     * Payload for an app download started from an ad. toMap writes every key on each call through
     * plain put, so fields the chosen constructor did not set appear as null values.
     */
    public static class AppAdDownloadData implements MetricsData {
        @Nullable
        private String column;
        @Nullable
        private String columnID;
        @Nullable
        private String cpid;
        @Nullable
        private String appId;
        @Nullable
        private String packageName;
        @Nullable
        private String id;
        private String adMonitorEvtId;
        @Nullable
        private String from;
        @Nullable
        private String uuId;
        @Nullable
        private String dspId;
        @Nullable
        private String refreshNum;
        @Nullable
        private String position;
        @Nullable
        private String adClickedPos;
        private boolean isNewsFeedV2;
        @Nullable
        private String blockType;

        /**
         * Short form that sets only the monitor event id, from and clicked position. The other
         * fields stay null and isNewsFeedV2 stays false, so toMap still writes all keys, with
         * type=2 and no blockType.
         */
        public AppAdDownloadData(String adMonitorEvtId, String from, String adClickedPos) {
            this.adMonitorEvtId = adMonitorEvtId;
            this.from = from;
            this.adClickedPos = adClickedPos;
        }

        /**
         * Full form. The parameter order places dspId before uuid, which is the reverse of the
         * field assignments below, so the two are easy to swap by mistake.
         */
        public AppAdDownloadData(@Nullable String column, @Nullable String columnID,
                @Nullable String cpid, @Nullable String appId, @Nullable String packageName,
                @Nullable String id, String adMonitorEvtId, @Nullable String from,
                @Nullable String dspId, @Nullable String uuid, @Nullable String refreshNum,
                @Nullable String position, @Nullable String adClickedPos, boolean isNewsFeedV2,
                @Nullable String blockType) {
            this.column = column;
            this.columnID = columnID;
            this.cpid = cpid;
            this.appId = appId;
            this.packageName = packageName;
            this.id = id;
            this.adMonitorEvtId = adMonitorEvtId;
            this.from = from;
            this.uuId = uuid;
            this.dspId = dspId;
            this.refreshNum = refreshNum;
            this.position = position;
            this.adClickedPos = adClickedPos;
            this.isNewsFeedV2 = isNewsFeedV2;
            this.blockType = blockType;
        }

        @Nullable
        public String getAdClickedPos() {
            return adClickedPos;
        }

        /**
         * The keys come out in a fixed order ending with pos and then type. Null values are kept
         * as null entries rather than dropped.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_COLUMN, column);
            metricsDataMap.put(E_KEY_COLUMNID, columnID);
            metricsDataMap.put(E_KEY_CPID, cpid);
            metricsDataMap.put(E_KEY_APP_ID, appId);
            metricsDataMap.put(E_KEY_PACKAGE_NAME, packageName);
            metricsDataMap.put(E_KEY_ID, id);
            metricsDataMap.put(E_KEY_AD_MONITOR_UUID, adMonitorEvtId);
            metricsDataMap.put(E_KEY_FROM, from);
            metricsDataMap.put(E_KEY_ADCLICKEDPOS, adClickedPos);
            metricsDataMap.put(E_KEY_UUID, uuId);
            metricsDataMap.put(E_KEY_DSPID, dspId);
            metricsDataMap.put(E_KEY_REFRESH_NUM, refreshNum);
            metricsDataMap.put(E_KEY_POS, position);
            // isNewsFeedV2 true adds type=3 and blockType, even when blockType is null. Otherwise
            // only type=2 is written.
            if (isNewsFeedV2) {
                metricsDataMap.put(E_KEY_TYPE, NEWSFEED_V2_AD);
                metricsDataMap.put(E_KEY_BLOCKTYPE, blockType);
            } else {
                metricsDataMap.put(E_KEY_TYPE, NEWS_AD_TYPE);
            }
            return metricsDataMap;
        }
    }

    /**
     * Payload for a font size change. result and status are each written only when non-null, so an
     * empty string is still written but null drops the key.
     */
    public static class InfoFlowFontSizeData implements MetricsData {
        private String result;

        @Nullable
        private String status;

        public InfoFlowFontSizeData(String result, @Nullable String status) {
            this.result = result;
            this.status = status;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            if (result != null) {
                metricsDataMap.put(E_KEY_RESULT, result);
            }
            if (status != null) {
                metricsDataMap.put(E_KEY_STATUS, status);
            }
            return metricsDataMap;
        }
    }

    /**
     * Payload for entering a channel. Column, column id and cpid are always put as given, while
     * result, count and city id are added only when non-empty.
     */
    public static class ChannelEnterData implements MetricsData {
        @Nullable
        private String column;

        private String columnId;

        @Nullable
        private String cpId;

        @Nullable
        private String cityId;

        @Nullable
        private String result;

        @Nullable
        private String count;

        /**
         * Short form used without a result. result and count stay null, and toMap then omits both
         * keys.
         */
        public ChannelEnterData(@Nullable String column, String columnId,
                @Nullable String cpId, @Nullable String cityId) {
            this.column = column;
            this.columnId = columnId;
            this.cpId = cpId;
            this.cityId = cityId;
        }

        /**
         * Full form that adds the result and the count, the count being written under the key
         * "no".
         */
        public ChannelEnterData(@Nullable String column, String columnId,
                @Nullable String cpId, String result, String count, @Nullable String cityId) {
            this.column = column;
            this.columnId = columnId;
            this.cpId = cpId;
            this.result = result;
            this.count = count;
            this.cityId = cityId;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_COLUMN, column);
            metricsDataMap.put(E_KEY_COLUMNID, columnId);
            metricsDataMap.put(E_KEY_CPID, cpId);
            // Each of these three checks uses TextUtils.isEmpty, so null and "" both drop the key.
            // For example, count "5" with result "" yields no=5 and no result key.
            if (!TextUtils.isEmpty(result)) {
                metricsDataMap.put(E_KEY_RESULT, result);
            }
            if (!TextUtils.isEmpty(count)) {
                metricsDataMap.put(E_KEY_COUNT, count);
            }
            if (!TextUtils.isEmpty(cityId)) {
                metricsDataMap.put(E_KEY_CITYID, cityId);
            }
            return metricsDataMap;
        }
    }

    /**
     * Payload for a complaint about an app ad. All eleven keys are always written with put, with
     * the complaint text under "complaints". Null values stay as null entries.
     */
    public static class AppAdComplainData implements MetricsData {
        private String column;

        @Nullable
        private String columnID;

        @Nullable
        private String cpId;

        @Nullable
        private String appId;

        @Nullable
        private String packageName;

        @Nullable
        private String id;

        private String complaints;

        @Nullable
        private String uuId;

        @Nullable
        private String dspId;

        private String refreshNum;

        private String position;

        /**
         * dspId precedes uuid in the parameters although the fields are assigned uuid first. Both
         * are nullable Strings, so a swap compiles.
         */
        public AppAdComplainData(String column, @Nullable String columnID,
                @Nullable String cpId, @Nullable String appId, @Nullable String packageName,
                @Nullable String id, String complaints, @Nullable String dspId,
                @Nullable String uuid, String refreshNum, String position) {
            this.column = column;
            this.columnID = columnID;
            this.cpId = cpId;
            this.appId = appId;
            this.packageName = packageName;
            this.id = id;
            this.complaints = complaints;
            this.uuId = uuid;
            this.dspId = dspId;
            this.refreshNum = refreshNum;
            this.position = position;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_COLUMN, column);
            metricsDataMap.put(E_KEY_COLUMNID, columnID);
            metricsDataMap.put(E_KEY_CPID, cpId);
            metricsDataMap.put(E_KEY_APP_ID, appId);
            metricsDataMap.put(E_KEY_PACKAGE_NAME, packageName);
            metricsDataMap.put(E_KEY_ID, id);
            metricsDataMap.put(E_KEY_AD_COMPLAIN, complaints);
            metricsDataMap.put(E_KEY_UUID, uuId);
            metricsDataMap.put(E_KEY_DSPID, dspId);
            metricsDataMap.put(E_KEY_REFRESH_NUM, refreshNum);
            metricsDataMap.put(E_KEY_POS, position);
            return metricsDataMap;
        }
    }

    /**
     * Payload for a running session. The start time, end time, channel and duration are written
     * exactly as the caller gives them, and no value is derived from another.
     */
    public static class BrowserRunningData implements MetricsData {
        private String startTime;

        private String endTime;

        private String channel;

        private String during;

        public BrowserRunningData(String startTime, String endTime, String channel, String during) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.channel = channel;
            this.during = during;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_START_TIME, startTime);
            metricsDataMap.put(E_KEY_END_TIME, endTime);
            metricsDataMap.put(E_KEY_CHANNEL, channel);
            metricsDataMap.put(E_KEY_DURING, during);
            return metricsDataMap;
        }
    }

    /**
     * Single-entry payload under "pageid". A null page id is stored as a null value.
     */
    public static class PageViewData implements MetricsData {
        @Nullable
        private String pageId;

        public PageViewData(@Nullable String pageId) {
            this.pageId = pageId;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_ACTION_PAGEID, pageId);
            return metricsDataMap;
        }
    }

    /**
     * Payload for playing a video card. It serves both normal content and ads through two
     * constructors, and toMap writes every field through putNonNullToMap in one fixed order.
     */
    public static class VideoCardPlayData implements MetricsData {
        @Nullable
        public String type;

        @Nullable
        private String columnId;

        @Nullable
        private String cpId;

        @Nullable
        private String doc;

        @Nullable
        private String adId;

        @Nullable
        private String dspId;

        @Nullable
        private String source;

        @Nullable
        private String adMonitorUuid;

        @Nullable
        private String uuId;

        @Nullable
        private String time;

        @Nullable
        private String refreshNum;

        @Nullable
        private String position;

        @Nullable
        private String u;

        /**
         * Content form. It sets doc and leaves adId, dspId, source and adMonitorUuid null.
         */
        public VideoCardPlayData(@Nullable String type, @Nullable String columnId,
                @Nullable String cpId, String doc, @Nullable String uuid, @Nullable String time,
                @Nullable String refreshNum, @Nullable String position, @Nullable String u) {
            this.type = type;
            this.columnId = columnId;
            this.cpId = cpId;
            this.doc = doc;
            this.uuId = uuid;
            this.time = time;
            this.refreshNum = refreshNum;
            this.position = position;
            this.u = u;
        }

        /**
         * Ad form. It sets adId, dspId, source and adMonitorUuid and leaves doc null.
         */
        public VideoCardPlayData(@Nullable String type, @Nullable String columnId,
                @Nullable String cpId, @Nullable String adId, @Nullable String dspId,
                @Nullable String source, @Nullable String adMonitorUuid, @Nullable String uuId,
                @Nullable String time, @Nullable String refreshNum, @Nullable String position,
                @Nullable String u) {
            this.type = type;
            this.columnId = columnId;
            this.cpId = cpId;
            this.adId = adId;
            this.dspId = dspId;
            this.source = source;
            this.adMonitorUuid = adMonitorUuid;
            this.uuId = uuId;
            this.time = time;
            this.refreshNum = refreshNum;
            this.position = position;
            this.u = u;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            putNonNullToMap(metricsDataMap, E_KEY_TYPE, type);
            putNonNullToMap(metricsDataMap, E_KEY_COLUMNID, columnId);
            putNonNullToMap(metricsDataMap, E_KEY_CPID, cpId);
            putNonNullToMap(metricsDataMap, E_KEY_DOC, doc);
            putNonNullToMap(metricsDataMap, E_KEY_ADID, adId);
            putNonNullToMap(metricsDataMap, E_KEY_DSPID, dspId);
            putNonNullToMap(metricsDataMap, E_KEY_SOURCE, source);
            putNonNullToMap(metricsDataMap, E_KEY_AD_MONITOR_UUID, adMonitorUuid);
            putNonNullToMap(metricsDataMap, E_KEY_UUID, uuId);
            putNonNullToMap(metricsDataMap, E_KEY_TIME, time);
            putNonNullToMap(metricsDataMap, E_KEY_REFRESH_NUM, refreshNum);
            putNonNullToMap(metricsDataMap, E_KEY_POS, position);
            putNonNullToMap(metricsDataMap, E_KEY_U, u);
            return metricsDataMap;
        }
    }

    /**
     * Payload for an ad click inside an H5 page. It uses short literal keys (ch, dsp, so, ud, re,
     * po, cp), and text values added after the int block go through
     * EventMetricsDataModel.getNonNullString. Four constructors chain down to the first one, and
     * the record-based forms derive most values from an InfoFlowRecord.
     */
    public static class H5EventAdvClickData implements MetricsData {
        private String type;

        @Nullable
        private String channelId;

        @Nullable
        private String dspId;

        @Nullable
        private String docId;

        @Nullable
        private String adSource;
        @Nullable
        private String uuId;
        @Nullable
        private String refreshNum;
        @Nullable
        private String position;
        @Nullable
        private String cpId;
        private String ticketId;
        @Nullable
        private String adMonitorId;
        @Nullable
        private String blockType;
        @Nullable
        private String channelTraceInfo;
        private String feedMode;
        private boolean isNewsFeedV2;
        @Nullable
        private String extInfo;
        @Nullable
        private String ad;
        @Nullable
        private String clickLinkType;
        @Nullable
        private String form;
        @Nullable
        private String styleCode;
        @Nullable
        private String oriCp;
        @Nullable
        private String oriDoc;
        @Nullable
        private String cpMode;
        @Nullable
        private String interactionType;
        @Nullable
        private String clickLoc;
        @Nullable
        private String clickAction;
        @Nullable
        private String appLink;
        @Nullable
        private String appId;
        private int ca;
        private int independentSum;
        private int pageNumber;
        private int sectionType;
        private String channelEnterMode;
        @Nullable
        private String trafficTraceInfo;
        private boolean isRedPacket;

        @Nullable
        private String packName;

        /**
         * Main constructor with 33 parameters. It stores feedMode as the string from
         * EventMetricsDataModel.getFeedModeString instead of the boolean, and always sets
         * channelEnterMode to "1" whatever the arguments.
         */
        public H5EventAdvClickData(String type, @Nullable String channelId,
                @Nullable String dspId, @Nullable String docId, @Nullable String adSource,
                @Nullable String uuid, @Nullable String refreshNum, @Nullable String position,
                @Nullable String cpId, String ticketId, @Nullable String adMonitorId,
                @Nullable String channelTraceInfo, boolean isFeedMode, boolean isNewsFeedV2,
                @Nullable String blockType, @Nullable String extInfo, @Nullable String ad,
                @Nullable String form,
                @Nullable String styleCode, @Nullable String oriCp, @Nullable String oriDoc,
                @Nullable String cpMode, @Nullable String interactionType,
                @Nullable String clickLoc, @Nullable String clickAction,
                @Nullable String appLink, int ca, int independentSum, int pageNumber,
                int sectionType, @Nullable String appId, @Nullable String trafficTraceInfo,
                @Nullable String packName) {
            this.type = type;
            this.channelId = channelId;
            this.dspId = dspId;
            this.docId = docId;
            this.adSource = adSource;
            this.uuId = uuid;
            this.refreshNum = refreshNum;
            this.position = position;
            this.cpId = cpId;
            this.ticketId = ticketId;
            this.adMonitorId = adMonitorId;
            this.channelTraceInfo = channelTraceInfo;
            this.feedMode = EventMetricsDataModel.getFeedModeString(isFeedMode);
            this.isNewsFeedV2 = isNewsFeedV2;
            this.blockType = blockType;
            this.extInfo = extInfo;
            this.ad = ad;
            this.form = form;
            this.styleCode = styleCode;
            this.oriCp = oriCp;
            this.oriDoc = oriDoc;
            this.cpMode = cpMode;
            this.interactionType = interactionType;
            this.clickLoc = clickLoc;
            this.clickAction = clickAction;
            this.appLink = appLink;
            this.ca = ca;
            this.independentSum = independentSum;
            this.pageNumber = pageNumber;
            this.sectionType = sectionType;
            this.appId = appId;
            this.channelEnterMode = "1";
            this.trafficTraceInfo = trafficTraceInfo;
            this.packName = packName;
        }

        /**
         * Same parameters as the main constructor except the last one: the package name is
         * obtained from the given InfoFlowRecord through BaseNewsAdUtils.getPackageName, then
         * passed on.
         */
        public H5EventAdvClickData(String type, @Nullable String channelId,
                @Nullable String dspId, @Nullable String docId, @Nullable String adSource,
                @Nullable String uuId, @Nullable String refreshNum, @Nullable String position,
                @Nullable String cpId, String ticketId, String adMonitorId,
                @Nullable String channelTraceInfo, boolean isFeedMode, boolean isNewsFeedV2,
                @Nullable String blockType, @Nullable String extInfo, @Nullable String ad,
                @Nullable String form,
                @Nullable String styleCode, @Nullable String oriCp, @Nullable String oriDoc,
                @Nullable String cpMode, @Nullable String interactionType,
                @Nullable String clickLoc, String clickAction, @Nullable String appLink,
                int ca, int independentSum, int pageNumber, int sectionType,
                @Nullable String appId, @Nullable String trafficTraceInfo,
                @Nullable InfoFlowRecord infoFlowRecord) {
            this(type, channelId, dspId, docId, adSource, uuId, refreshNum, position, cpId,
                    ticketId, adMonitorId, channelTraceInfo, isFeedMode, isNewsFeedV2, blockType,
                    extInfo, ad, form, styleCode, oriCp, oriDoc, cpMode,
                    interactionType, clickLoc, clickAction, appLink, ca, independentSum,
                    pageNumber, sectionType, appId, trafficTraceInfo,
                    BaseNewsAdUtils.getPackageName(infoFlowRecord));
        }

        /**
         * Builds the payload from a feed record plus click details. It fixes type to "1" and
         * isFeedMode to true, and takes channel, uuid, placement, ext info, section and counters
         * from the record. refreshNum and position are turned into text with String.valueOf.
         */
        public H5EventAdvClickData(@NonNull InfoFlowRecord infoFlowRecord,
                @Nullable String docId, @Nullable String cpId, String ticketId,
                String adMonitorId, @Nullable String blockType, @Nullable String ad,
                @Nullable String form, @Nullable String oriCp, @Nullable String oriDoc, String cpMode,
                @Nullable String clickLoc, String clickAction, @Nullable String appLink,
                @Nullable String trafficTraceInfo) {
            this("1", infoFlowRecord.getChannelId(),
                    infoFlowRecord.getCpId(), docId, BaseNewsAdUtils.getAdSource(infoFlowRecord),
                    infoFlowRecord.getUuid(),
                    String.valueOf(infoFlowRecord.getRefreshNum()), String.valueOf(infoFlowRecord.getPosition()),
                    cpId, ticketId, adMonitorId, infoFlowRecord.getChannelTraceInfo(), true,
                    infoFlowRecord.isNewsFeedV2(), blockType, infoFlowRecord.getAdExtInfo(),
                    ad, form, BaseNewsAdUtils.getStyleCode(infoFlowRecord), oriCp,oriDoc, cpMode,
                    BaseNewsAdUtils.getInteractiontype(infoFlowRecord), clickLoc, clickAction, appLink,
                    infoFlowRecord.getCa(), infoFlowRecord.getIndependentSum(),
                    infoFlowRecord.getPageNumber(), infoFlowRecord.getSectionType(),
                    BaseNewsAdUtils.getAppId(infoFlowRecord), trafficTraceInfo,
                    BaseNewsAdUtils.getPackageName(infoFlowRecord));
        }

        /**
         * Shortest form. It takes blockType from the record and passes the record's doc id as the
         * ad value. form is "5" when isExtLinkRecord is true and "1" otherwise.
         */
        public H5EventAdvClickData(@NonNull InfoFlowRecord infoFlowRecord, String docId,
                @Nullable String cpId, String ticketId, String adMonitorId, String oriCp,
                String oriDoc, String cpMode, @Nullable String clickLoc, String clickAction,
                @Nullable String appLink, @Nullable String trafficTraceInfo) {
            this(infoFlowRecord, docId, cpId, ticketId, adMonitorId,
                    infoFlowRecord.getBlockType(),infoFlowRecord.getDocId(),infoFlowRecord.isExtLinkRecord()?
                            "5": "1",
                    oriCp,oriDoc, cpMode, clickLoc, clickAction, appLink, trafficTraceInfo);
        }

        /**
         * The order of the puts fixes the key order. u carries the type, followed by channel, dsp,
         * doc and the other short keys, then feed mode, optional placement data, then the creative
         * fields, and finally channelEnterMode, trafficTraceInfo and packName.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            putNonNullToMap(metricsDataMap, E_KEY_U, type);
            putNonNullToMap(metricsDataMap, "ch", channelId);
            putNonNullToMap(metricsDataMap, "dsp", dspId);
            putNonNullToMap(metricsDataMap, E_KEY_DOC, docId);
            putNonNullToMap(metricsDataMap, "so", adSource);
            putNonNullToMap(metricsDataMap, "ud", uuId);
            putNonNullToMap(metricsDataMap, "re", refreshNum);
            putNonNullToMap(metricsDataMap, "po", position);
            putNonNullToMap(metricsDataMap, "cp", cpId);
            putNonNullToMap(metricsDataMap, "ticket", ticketId);
            putNonNullToMap(metricsDataMap, "monitorID", adMonitorId);
            // channelTraceInfo is passed through EventMetricsDataModel.getNonNullString before
            // putNonNullToMap, as are most text fields below, while trafficTraceInfo and packName
            // at the end are passed as stored.
            putNonNullToMap(metricsDataMap, "channelTraceInfo",
                    EventMetricsDataModel.getNonNullString(channelTraceInfo));
            putNonNullToMap(metricsDataMap, "feedMode", feedMode);
            if (!isRedPacket) {
                // pos=3 is written together with blockType when isNewsFeedV2 is true or blockType
                // equals "4". Otherwise pos=1 is written. For example, isNewsFeedV2 false with
                // blockType "4" still takes the first branch.
                if (isNewsFeedV2 || TextUtils.equals(String.valueOf(4), blockType)) {
                    metricsDataMap.put(E_KEY_POS, NEWSFEED_V2_AD);
                    metricsDataMap.put(E_KEY_BLOCKTYPE, blockType);
                } else {
                    metricsDataMap.put(E_KEY_POS, "1");
                }
                // The int counters are turned into text here, so a zero value is written as "0"
                // and never dropped.
                putNonNullToMap(metricsDataMap, "ca", String.valueOf(ca));
                putNonNullToMap(metricsDataMap, "independentSum",
                        String.valueOf(independentSum));
                putNonNullToMap(metricsDataMap, "sectionType",
                        String.valueOf(sectionType));
                putNonNullToMap(metricsDataMap, "pageNumber",
                        String.valueOf(pageNumber));
            }
            // From this point the text values go through EventMetricsDataModel.getNonNullString,
            // so these keys are written even when the field is null.
            putNonNullToMap(metricsDataMap, "extInfo", EventMetricsDataModel.getNonNullString(extInfo));
            putNonNullToMap(metricsDataMap, E_KEY_AD, EventMetricsDataModel.getNonNullString(ad));
            putNonNullToMap(metricsDataMap, "form", EventMetricsDataModel.getNonNullString(form));
            putNonNullToMap(metricsDataMap, "styleCode",
                    EventMetricsDataModel.getNonNullString(styleCode));
            putNonNullToMap(metricsDataMap, "oricp", EventMetricsDataModel.getNonNullString(oriCp));
            putNonNullToMap(metricsDataMap, "oridoc", EventMetricsDataModel.getNonNullString(oriDoc));
            putNonNullToMap(metricsDataMap, "cpmode", EventMetricsDataModel.getNonNullString(cpMode));
            putNonNullToMap(metricsDataMap, "interactionType",
                    EventMetricsDataModel.getNonNullString(interactionType));
            putNonNullToMap(metricsDataMap, "clickLoc",
                    EventMetricsDataModel.getNonNullString(clickLoc));
            putNonNullToMap(metricsDataMap, "clickAction",
                    EventMetricsDataModel.getNonNullString(clickAction));
            putNonNullToMap(metricsDataMap, "clickLinkType",
                    EventMetricsDataModel.getNonNullString(clickLinkType));
            putNonNullToMap(metricsDataMap, "appLink",
                    EventMetricsDataModel.getNonNullString(appLink));
            putNonNullToMap(metricsDataMap, "app",
                    EventMetricsDataModel.getNonNullString(appId));
            // channelEnterMode is always "1" from the constructor. trafficTraceInfo and packName
            // are passed without null conversion.
            putNonNullToMap(metricsDataMap, "channelEnterMode", channelEnterMode);
            putNonNullToMap(metricsDataMap, "trafficTraceInfo", trafficTraceInfo);
            putNonNullToMap(metricsDataMap, "packName", packName);
            return metricsDataMap;
        }
    }

    /**
     * Payload for showing or clicking an ad in an H5 page. It shares the short keys of
     * H5EventAdvClickData but writes most values with plain put, so null values are kept as null
     * entries.
     */
    public static class H5AdShowAndClickSuccessData implements MetricsData {
        private String mType;
        @Nullable
        private String mChannelId;
        @Nullable
        private String mDspId;
        @Nullable
        private String mDocId;
        @Nullable
        private String mTime;
        @Nullable
        private String mSource;
        @Nullable
        private String mUuId;
        private String mRefreshNum;
        @Nullable
        private String mPosition;
        private String mAdMonitorId;
        private String mFeedMode;
        private boolean mIsNewsFeedV2;
        @Nullable
        private String mBlockType;
        @Nullable
        private String mAd;
        private int mCa;

        private int mIndependentSum;

        private int mPageNumber;

        /**
         * feedMode is converted to its string form once here, through
         * EventMetricsDataModel.getFeedModeString, and is not recomputed in toMap.
         */
        public H5AdShowAndClickSuccessData(String type, @Nullable String channelId,
                @Nullable String dspId, @Nullable String docId, @Nullable String time,
                @Nullable String source, @Nullable String uuId, String refreshNum,
                String position, String adMonitorId, boolean isFeedMode, boolean isNewsFeedV2,
                @Nullable String blockType, @Nullable String ad, int ca, int independentSum, int pageNumber) {
            mType = type;
            mChannelId = channelId;
            mDspId = dspId;
            mDocId = docId;
            mTime = time;
            mSource = source;
            mUuId = uuId;
            mRefreshNum = refreshNum;
            mPosition = position;
            mAdMonitorId = adMonitorId;
            mFeedMode = EventMetricsDataModel.getFeedModeString(isFeedMode);
            mIsNewsFeedV2 = isNewsFeedV2;
            mBlockType = blockType;
            mAd = ad;
            mCa = ca;
            mIndependentSum = independentSum;
            mPageNumber = pageNumber;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_U, mType);
            metricsDataMap.put("ch", mChannelId);
            metricsDataMap.put("dsp", mDspId);
            metricsDataMap.put(E_KEY_DOC, mDocId);
            // The duration is written under "dur" only when TextUtils.isEmpty(mTime) is false. A
            // show event without a time therefore has no dur key.
            if (!TextUtils.isEmpty(mTime)) {
                metricsDataMap.put("dur", mTime);
            }
            metricsDataMap.put("so", mSource);
            metricsDataMap.put("ud", mUuId);
            metricsDataMap.put("re", mRefreshNum);
            metricsDataMap.put("po", mPosition);
            metricsDataMap.put("monitorID", mAdMonitorId);
            metricsDataMap.put("feedMode", mFeedMode);
            // Same placement rule as the other H5 payloads. V2 or blockType "4" gives pos=3 plus
            // blockType, and anything else gives pos=1.
            if (mIsNewsFeedV2 || TextUtils.equals(String.valueOf(4), mBlockType)) {
                metricsDataMap.put(E_KEY_POS, NEWSFEED_V2_AD);
                metricsDataMap.put(E_KEY_BLOCKTYPE, mBlockType);
            } else {
                metricsDataMap.put(E_KEY_POS, "1");
            }
            putNonNullToMap(metricsDataMap, E_KEY_AD, mAd);
            // The int counters are always written as text, so 0 becomes "0".
            metricsDataMap.put("ca", String.valueOf(mCa));
            metricsDataMap.put("independentSum", String.valueOf(mIndependentSum));
            metricsDataMap.put("pageNumber", String.valueOf(mPageNumber));
            return metricsDataMap;
        }
    }

    /**
     * Payload for an APK download started from an H5 ad. Nearly every value is copied once from an
     * EventAdInfo in the base constructor. The other constructors chain to it and then override et
     * or add clientTrackInfo, and toMap writes every key with plain put.
     */
    public static class H5EventAdvApkDownloadData implements MetricsData {
        private String type;

        @Nullable
        private String channelId;

        @Nullable
        private String dspId;

        @Nullable
        private String ad;

        @Nullable
        private String appId;

        @Nullable
        private String from;

        @Nullable
        private String uuId;

        @Nullable
        private String refreshNum;

        @Nullable
        private String position;

        @Nullable
        private String cpId;

        @Nullable
        private String channelTraceInfo;

        @Nullable
        private String feedMode;

        @Nullable
        private String blockType;

        @Nullable
        private String extInfo;

        @Nullable
        private String ca;

        @Nullable
        private String independentSum;

        @Nullable
        private String pageNumber;

        @Nullable
        private String styleCode;

        @Nullable
        private String interactionType;

        @Nullable
        private String et;

        private String eng;

        @Nullable
        private String so;

        @Nullable
        private String docId;

        @Nullable
        private String oriCp;

        @Nullable
        private String oriDoc;

        @Nullable
        private String cpMode;

        @Nullable
        private String form;

        @Nullable
        private String clientTrackInfo;
        private boolean isNewsFeedV2;
        @Nullable
        private String sectionType;

        private String channelEnterMode;

        @Nullable
        private String trafficTraceInfo;

        /**
         * Base constructor that all the others call first. The counters (ca, independentSum,
         * pageNumber, sectionType) are copied as Strings from EventAdInfo, so no int conversion
         * happens here or in toMap.
         */
        public H5EventAdvApkDownloadData(String type, EventAdInfo eventAdInfo) {
            this.type = type;

            this.channelId = eventAdInfo.getChannelId();
            this.dspId = eventAdInfo.getDspId();
            this.ad = eventAdInfo.getAd();
            this.appId = eventAdInfo.getAppId();
            this.uuId = eventAdInfo.getUuid();
            this.refreshNum = eventAdInfo.getRefreshNum();
            this.position = eventAdInfo.getPosition();
            this.cpId = eventAdInfo.getCpId();
            this.channelTraceInfo = eventAdInfo.getChannelTraceInfo();
            this.feedMode = eventAdInfo.getFeedMode();
            this.blockType = eventAdInfo.getBlockType();
            this.extInfo = eventAdInfo.getExtInfo();
            this.ca = eventAdInfo.getCa();
            this.independentSum = eventAdInfo.getIndependentSum();
            this.pageNumber = eventAdInfo.getPageNumber();
            this.styleCode = eventAdInfo.getStyleCode();
            this.interactionType = eventAdInfo.getInteractionType();
            this.so = eventAdInfo.getSo();
            this.docId = eventAdInfo.getDocId();
            this.oriCp = eventAdInfo.getOriCp();
            this.oriDoc = eventAdInfo.getOriDoc();
            this.cpMode = eventAdInfo.getCpMode();
            this.form = eventAdInfo.getForm();
            // from is copied only for the types accepted by needReportFrom. For any other type it
            // stays null, and toMap then writes it through EventMetricsDataModel.getNonNullString.
            if (needReportFrom(type)) {
                this.from = eventAdInfo.getFrom();
            }
            this.isNewsFeedV2 = eventAdInfo.isNewsFeedV2();
            this.sectionType = eventAdInfo.getSectionType();
            // et is derived from the download app type and status. Type 3 with status 5 gives
            // "sync_5", and type 2 with status 4 gives "async_2_4". Any other type leaves et null
            // unless a later constructor sets it.
            int agdAppType = eventAdInfo.getAgdAppType();
            if (agdAppType == 3) {
                this.et = "sync_" + eventAdInfo.getAgdStatus();
            } else if (agdAppType == 1 || agdAppType == 2) {
                this.et = "async_" + agdAppType + "_" + eventAdInfo.getAgdStatus();
            }
            // eng is "2" when isAgd is true and "1" otherwise, so it is never null.
            this.eng = eventAdInfo.isAgd() ? "2" : "1";
            this.channelEnterMode = "1";
            this.trafficTraceInfo = eventAdInfo.getTrafficTraceInfo();
        }

        /**
         * Accepts exactly the types "1", "6", "7", "19" and "20". TextUtils.equals also handles a
         * null type without throwing and returns false for it.
         */
        private static boolean needReportFrom(String type) {
            return TextUtils.equals(type, "1")
                    || TextUtils.equals(type, "6")
                    || TextUtils.equals(type, "7")
                    || TextUtils.equals(type, "19")
                    || TextUtils.equals(type, "20");
        }

        /**
         * Base construction followed by the clientTrackInfo lookup.
         */
        public H5EventAdvApkDownloadData(String type, EventAdInfo eventAdInfo,
                @Nullable InfoFlowRecord infoFlowRecord) {
            this(type, eventAdInfo);
            setClientTrackInfo(eventAdInfo, infoFlowRecord);
        }

        /**
         * Replaces whatever et the base constructor derived with the given value, even null.
         */
        public H5EventAdvApkDownloadData(String type, EventAdInfo eventAdInfo, String et) {
            this(type, eventAdInfo);
            this.et = et;
        }

        public H5EventAdvApkDownloadData(String type, EventAdInfo eventAdInfo,
                String et, @Nullable InfoFlowRecord infoFlowRecord) {
            this(type, eventAdInfo, et);
            setClientTrackInfo(eventAdInfo, infoFlowRecord);
        }

        /**
         * Overwrites et with both statuses combined, so sync 1 and async 0 give "sync_1,async_0"
         * regardless of the app type.
         */
        public H5EventAdvApkDownloadData(String type, EventAdInfo eventAdInfo,
                int syncStatus, int asyncStatus) {
            this(type, eventAdInfo);
            this.et = "sync_" + syncStatus + "," + "async_" + asyncStatus;
        }

        public H5EventAdvApkDownloadData(String type, EventAdInfo eventAdInfo,
                int syncStatus, int asyncStatus, @Nullable InfoFlowRecord infoFlowRecord) {
            this(type, eventAdInfo, syncStatus, asyncStatus);
            setClientTrackInfo(eventAdInfo, infoFlowRecord);
        }

        /**
         * clientTrackInfo is assigned only when TextUtils.isEmpty reports it non-empty. Otherwise
         * the field stays null and is passed through EventMetricsDataModel.getNonNullString in
         * toMap.
         */
        private void setClientTrackInfo(EventAdInfo eventAdInfo, @Nullable InfoFlowRecord infoFlowRecord) {
            if (!TextUtils.isEmpty(eventAdInfo.getClientTrackInfo())) {
                this.clientTrackInfo = eventAdInfo.getClientTrackInfo();
            }
        }


        /**
         * Every key is written with plain put, so fields such as ch, dsp, ud, feedMode, styleCode
         * and trafficTraceInfo can appear with null values, while the fields wrapped in
         * getNonNullString never do.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
            metricsDataMap.put(E_KEY_U, type);
            metricsDataMap.put("ch", channelId);
            metricsDataMap.put("dsp", dspId);
            metricsDataMap.put(E_KEY_DOC, EventMetricsDataModel.getNonNullString(docId));
            metricsDataMap.put("app", EventMetricsDataModel.getNonNullString(appId));
            metricsDataMap.put("ud", uuId);
            metricsDataMap.put("re", refreshNum);
            metricsDataMap.put("po", position);
            metricsDataMap.put("cp", cpId);
            metricsDataMap.put("channelTraceInfo", EventMetricsDataModel.getNonNullString(channelTraceInfo));
            metricsDataMap.put("feedMode", feedMode);
            // Same placement rule as the other H5 payloads, based on isNewsFeedV2 or blockType
            // "4", giving pos=3 plus blockType, and pos=1 otherwise.
            if (isNewsFeedV2 || TextUtils.equals(String.valueOf(4), blockType)) {
                metricsDataMap.put(E_KEY_POS, NEWSFEED_V2_AD);
                metricsDataMap.put(E_KEY_BLOCKTYPE, blockType);
            } else {
                metricsDataMap.put(E_KEY_POS, "1");
            }
            metricsDataMap.put("extInfo", EventMetricsDataModel.getNonNullString(extInfo));
            // ca, independentSum and pageNumber are already Strings taken from EventAdInfo, so
            // they are written as they are, including null.
            metricsDataMap.put("ca", ca);
            metricsDataMap.put("independentSum", independentSum);
            metricsDataMap.put("pageNumber", pageNumber);
            metricsDataMap.put("styleCode", styleCode);
            metricsDataMap.put(E_KEY_AD, EventMetricsDataModel.getNonNullString(ad));
            metricsDataMap.put("form", EventMetricsDataModel.getNonNullString(form));
            metricsDataMap.put("oricp", EventMetricsDataModel.getNonNullString(oriCp));
            metricsDataMap.put("oridoc", EventMetricsDataModel.getNonNullString(oriDoc));
            metricsDataMap.put("cpmode", EventMetricsDataModel.getNonNullString(cpMode));
            metricsDataMap.put("interactionType", interactionType);
            metricsDataMap.put(E_KEY_FROM, EventMetricsDataModel.getNonNullString(from));
            metricsDataMap.put("so", EventMetricsDataModel.getNonNullString(so));
            metricsDataMap.put("sectionType", sectionType);
            metricsDataMap.put("et", EventMetricsDataModel.getNonNullString(et));
            metricsDataMap.put("eng", EventMetricsDataModel.getNonNullString(eng));
            metricsDataMap.put("channelEnterMode", channelEnterMode);
            metricsDataMap.put("trafficTraceInfo", trafficTraceInfo);
            metricsDataMap.put("clientTrackInfo", EventMetricsDataModel.getNonNullString(clientTrackInfo));
            return metricsDataMap;
        }
    }

    /**
     * Turns null into "" and returns any other string unchanged. Payloads that call it always
     * write their key, with an empty value for anything missing.
     */
    @NonNull
    private static String getNonNullString(@Nullable String string) {
        return string == null ? "" : string;
    }
}
