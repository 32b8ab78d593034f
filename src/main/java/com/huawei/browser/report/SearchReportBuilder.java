/*
 * Collects the fields of one search report: keyword, search type, engine name, channel and pendant
 * channel, the engine's diversion result, and a JsonObject of extra properties. Every static
 * factory first calls create, which resolves the search type through
 * ModuleReporter.resolveSearchOrigin and may add searchEntryType, then adds properties that depend
 * on that type or on the passed data. The fixed fields are set once in the private constructor,
 * while properties stays mutable and is handed out by reference through getProperties.
 */
package com.huawei.browser.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.report.model.SearchDiversionResult;
import com.huawei.browser.report.model.SearchReportInfo;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.utils.AppWidgetUtils;
import com.huawei.feedskit.hotlist.repository.ThirdZalneLixInfo;
import com.huawei.hicloud.base.utils.StringUtils;

import app.search.report.SearchReportUtils;

/**
 * Search page report information container
 */
public class SearchReportBuilder {
    @Nullable
    private final String keyword;
    @NonNull
    private final String searchType;
    @Nullable
    private final String engineName;
    @Nullable
    private final String engineCode;
    @Nullable
    private final String engineType;

    /**
     * Extra report properties filled by the factories; created empty so every builder has one even
     * when no property applies.
     */
    @NonNull
    private final JsonObject properties = new JsonObject();

    @NonNull
    private final String isDiversion;
    @Nullable
    private final String hitType;
    @Nullable
    private final String missType;

    /**
     * The engine info must carry a non-null diversion result, since it is dereferenced without a
     * check.
     */
    private SearchReportBuilder(@NonNull String searchType, @Nullable String keyword,
            @NonNull SearchEngineManager.SearchEngineInfo engineReportData) {
        this.searchType = searchType;
        this.keyword = keyword;
        this.engineName = engineReportData.getEngineName();
        this.engineCode = engineReportData.getChannelId();
        this.engineType = engineReportData.getPendantChannel();
        SearchDiversionResult diversionResult = engineReportData.getDiversionResult();
        isDiversion = diversionResult.getIsDiversion();
        hitType = diversionResult.getHitType();
        missType = diversionResult.getMissType();
    }

    /**
     * The search type comes from ModuleReporter.resolveSearchOrigin. searchEntryType is omitted when
     * empty and is "-1" when entryData lacks an entry type.
     */
    @NonNull
    public static SearchReportBuilder create(@Nullable SearchReportInfo entryData,
            @Nullable String searchTypeHint, @Nullable String keyword,
            @NonNull SearchEngineManager.SearchEngineInfo engineReportData) {
        SearchReportBuilder builder = new SearchReportBuilder(
                resolveSearchType(entryData, searchTypeHint), keyword, engineReportData);
        String searchEntryType = resolveSearchEntryType(entryData, searchTypeHint);
        if (!TextUtils.isEmpty(searchEntryType)) {
            builder.properties.addProperty("searchEntryType", searchEntryType);
        }
        return builder;
    }

    @NonNull
    public static SearchReportBuilder createWithTraceId(@Nullable SearchReportInfo entryData,
            @Nullable String searchTypeHint, @Nullable String keyword,
            @NonNull SearchEngineManager.SearchEngineInfo engineReportData, @Nullable String traceId) {
        SearchReportBuilder builder = create(entryData, searchTypeHint, keyword, engineReportData);
        // A null or empty traceId is skipped rather than stored as an empty value.
        if (!TextUtils.isEmpty(traceId)) {
            builder.properties.addProperty("traceId", traceId);
        }
        return builder;
    }

    @NonNull
    public static SearchReportBuilder createWithHistory(@Nullable SearchReportInfo entryData,
            @Nullable String searchTypeHint, @Nullable String keyword,
            @NonNull SearchEngineManager.SearchEngineInfo engineReportData, @NonNull SearchHistory history,
            int historyWordIndex) {
        SearchReportBuilder builder = create(entryData, searchTypeHint, keyword, engineReportData);
        // Resolved again from the same inputs, so it matches the builder's own searchType.
        String searchType = resolveSearchType(entryData, searchTypeHint);
        // Index and history type are added only for search type "4"; for any other type history
        // and historyWordIndex are ignored.
        if ("4".equals(searchType)) {
            builder.properties.addProperty("historyWordIndex", historyWordIndex);
            int historyWordType = SearchReportUtils.getHistoryType(history);
            builder.properties.addProperty("historyWordType", historyWordType);
        }
        return builder;
    }

    @NonNull
    public static SearchReportBuilder createWithHotWord(@Nullable SearchReportInfo entryData,
            @Nullable String searchTypeHint, @Nullable String keyword,
            @NonNull SearchEngineManager.SearchEngineInfo engineReportData, @Nullable Hotword hotword,
            boolean isReportStyle) {
        SearchReportBuilder builder = create(entryData, searchTypeHint, keyword, engineReportData);
        String searchType = resolveSearchType(entryData, searchTypeHint);
        // A null hotword adds nothing beyond what create set, even for types "6", "8" or "1".
        if (hotword != null) {
            builder.properties.addProperty("hotWordIndex", hotword.getLocationIndex());
            builder.properties.addProperty("hotWordListId", hotword.getHotwordListId());

            // Type "6" also records the remaining widget update seconds taken from AppWidgetUtils.
            if ("6".equals(searchType)) {
                builder.properties.addProperty("redDotKeepTime",
                        AppWidgetUtils.getRemainingUpdateSeconds());
            }

            // Style goes in only when the caller asks for it and the type is "8" or "1"; for
            // example type "6" with isReportStyle true adds redDotKeepTime but no style.
            if (isReportStyle && (StringUtils.equals("8", searchType)
                    || StringUtils.equals("1", searchType))) {
                builder.properties.addProperty("style", hotword.getStyle());
            }
        }
        return builder;
    }

    @NonNull
    public static SearchReportBuilder createWithRadType(@Nullable SearchReportInfo entryData,
            @Nullable String searchTypeHint, @Nullable String keyword,
            @NonNull SearchEngineManager.SearchEngineInfo engineReportData, @NonNull String radType,
            @NonNull String hotWordType) {
        SearchReportBuilder builder = create(entryData, searchTypeHint, keyword, engineReportData);
        // Both properties are added unconditionally, and hotWordType is stored under the same
        // "style" key that createWithHotWord fills from the hotword.
        builder.properties.addProperty("radType", radType);
        builder.properties.addProperty("style", hotWordType);
        return builder;
    }

    @NonNull
    public static SearchReportBuilder createWithZalneLix(@Nullable SearchReportInfo entryData,
            @Nullable String searchTypeHint, @Nullable String keyword,
            @NonNull SearchEngineManager.SearchEngineInfo engineReportData,
            @Nullable ThirdZalneLixInfo zalneLixInfo) {
        SearchReportBuilder builder = create(entryData, searchTypeHint, keyword, engineReportData);
        // This is the resolved search type, which isZalneLixType checks against the hot event
        // range.
        String entryType = resolveSearchType(entryData, searchTypeHint);
        // Added as a nested "zalneLix" object only for hot event types. A hot event type of 1 is
        // labelled "hotList" and any other value "zalneLix".
        if (zalneLixInfo != null && isZalneLixType(entryType)) {
            JsonObject json = new JsonObject();
            json.addProperty("type", zalneLixInfo.getType() == 1 ? "hotList" : "zalneLix");
            json.addProperty("hotListId", zalneLixInfo.getHotListId());
            json.addProperty("hotListUd", zalneLixInfo.getHotListUd());
            json.addProperty("lastUpdateTime", zalneLixInfo.getLastUpdateTime());
            json.addProperty("title", zalneLixInfo.getTitle());
            json.addProperty("tag", zalneLixInfo.getIconTag());
            json.addProperty("popularity", zalneLixInfo.getPopularity());
            json.addProperty("seq", zalneLixInfo.getSeq());
            builder.properties.add("zalneLix", json);
        }
        return builder;
    }

    public static SearchReportBuilder createForScene(@NonNull String searchScene,
            @Nullable String keyword, @NonNull SearchEngineManager.SearchEngineInfo engineReportData) {
        // The scene serves both as entry data and as the hint, so searchEntryType is the scene
        // itself unless the SearchReportInfo built from it reports no entry type, which gives
        // "-1".
        return create(sceneEntryData(searchScene), searchScene, keyword, engineReportData);
    }

    @NonNull
    private static SearchReportInfo sceneEntryData(@NonNull String sceneType) {
        return new SearchReportInfo(sceneType, false);
    }

    @NonNull
    private static String resolveSearchType(@Nullable SearchReportInfo entryData,
            @Nullable String searchTypeHint) {
        return ModuleReporter.resolveSearchOrigin(entryData, searchTypeHint);
    }

    @Nullable
    private static String resolveSearchEntryType(@Nullable SearchReportInfo entryData,
            @Nullable String searchTypeHint) {
        // Only a non-null entryData without an entry type yields "-1"; a null entryData falls
        // through to the hint.
        if (entryData != null && !entryData.hasEntryType()) {
            return "-1";
        }
        return searchTypeHint;
    }

    private static boolean isZalneLixType(@Nullable String entryType) {
        if (StringUtils.isEmpty(entryType)) {
            return false;
        }
        int type;
        // Any value containing "17_" counts as 17; other values are parsed as integers, with -1
        // when parsing fails.
        if (entryType != null && entryType.contains("17_")) {
            type = StringUtils.parseInt("17", -1);
        } else {
            type = StringUtils.parseInt(entryType, -1);
        }
        int badgeHot = StringUtils.parseInt("9", -1);
        int zalneLix = StringUtils.parseInt("17", -1);
        // Accepted: exactly "19", or a parsed value from 9 to 17; for example "12" and "17_2"
        // pass, while "8", "18" and a non-number fail.
        return TextUtils.equals(entryType, "19")
                || (type > 0 && type >= badgeHot && type <= zalneLix);
    }

    @Nullable
    public String getEngineCode() {
        return engineCode;
    }

    @Nullable
    public String getEngineName() {
        return engineName;
    }

    @NonNull
    public JsonObject getProperties() {
        // Returns the live object, so properties a caller adds appear in this builder.
        return properties;
    }

    @NonNull
    public String getIsDiversion() {
        return isDiversion;
    }

    @Nullable
    public String getMissType() {
        return missType;
    }

    @Nullable
    public String getKeyword() {
        return keyword;
    }

    @Nullable
    public String getHitType() {
        return hitType;
    }

    @Nullable
    public String getEngineType() {
        return engineType;
    }

    @NonNull
    public String getSearchType() {
        return searchType;
    }
}
