/*
 * Carries the fields of one search or ad analytics record and turns them into an ordered string
 * map through toMap. All values are fixed at construction, and the search keyword is the only
 * value changed on the way in, losing its Unicode control and format characters. toMap always
 * writes the first fifteen keys, even when the value is null. A non-empty url and six trailing
 * fields are added only when present.
 */
package app.search;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;
import java.util.Optional;

/**
 * Metrics
 */
public class SearchMetrics implements MetricsData {
    /**
     * Metrics constructor.
     *
     * @param id               id
     * @param appName          appName
     * @param mode             mode
     * @param pkgName          pkgName
     * @param extInfo          extInfo
     * @param adId             adId
     * @param monitorInfo      monitorInfo
     * @param sessionId        sessionId
     * @param absolutePosition absolutePosition
     * @param relativePosition relativePosition
     * @param key              key
     * @param searchRequestId searchRequestId
     * @param from             from
     */
    public SearchMetrics(String id, @Nullable String appName, String mode,
        @Nullable String pkgName, @Nullable String extInfo, @Nullable String adId, @Nullable String monitorInfo,
        @Nullable String sessionId, String absolutePosition, String relativePosition, @Nullable String key,
        @Nullable String searchRequestId, String from, @Nullable String et, @Nullable String eng,
        @Nullable String url, @Nullable String trafficTraceInfo, @Nullable String oriCp,
        @Nullable String oriDoc, @Nullable String doc, @Nullable String hwBookId, @Nullable String ud) {
        // Several parameters are stored under other names and emitted under other keys, e.g.
        // monitorInfo becomes monitorId and is written as "monitorID".
        this.userId = id;
        this.app = appName;
        this.mode = mode;
        this.packName = pkgName;
        this.extInfo = extInfo;
        this.adId = adId;
        this.monitorId = monitorInfo;
        this.sessionId = sessionId;
        this.absolutePosition = absolutePosition;
        this.relativePosition = relativePosition;
        // A null keyword stays null; otherwise every control character is removed, e.g. "a\tb"
        // becomes "ab".
        this.key = Optional.ofNullable(key).map(SearchMetrics::stripControlChars).orElse(null);
        this.searchReqId = searchRequestId;
        this.from = from;
        this.et = et;
        this.eng = eng;
        this.url = url;
        this.trafficTraceInfo = trafficTraceInfo;
        this.oricp = oriCp;
        this.oriDoc = oriDoc;
        this.doc = doc;
        this.hwBookId = hwBookId;
        this.ud = ud;
    }


    /**
     * \p{C} is the Unicode "Other" category: control, format (such as zero-width space),
     * surrogate, private-use and unassigned code points.
     */
    public static final String CONTROL_CHARS_REGEX = "[\\p{C}]";

    private static String stripControlChars(String str) {
        // String.replaceAll compiles the pattern again on every call.
        return str.replaceAll(CONTROL_CHARS_REGEX, "");
    }

    /**
     * user id
     */
    private final String userId;

    /**
     * app名
     */
    @Nullable
    private final String app;

    /**
     * 模式
     */
    @Nullable
    private final String mode;

    /**
     * 包名， nullable
     */
    @Nullable
    private final String packName;

    /**
     * 扩展字段
     */
    @Nullable
    private final String extInfo;

    /**
     * 广告id
     */
    @Nullable
    private final String adId;

    /**
     * 监控记录id
     */
    @Nullable
    private final String monitorId;

    /**
     * 回话id
     */
    @Nullable
    private final String sessionId;

    /**
     * 绝对位置
     */
    private final String absolutePosition;

    /**
     * 相对位置
     */
    private final String relativePosition;

    /**
     * 关键词，请过滤控制字符
     */
    @Nullable
    private final String key;

    /**
     * 请求搜索id搜索
     */
    @Nullable
    private final String searchReqId;

    /**
     * 搜索来源
     */
    @Nullable
    private final String from;

    /**
     * et
     */
    @Nullable
    private final String et;

    /**
     * eng
     */
    @Nullable
    private final String eng;

    /**
     * url
     */
    @Nullable
    private final String url;

    /**
     * trafficTraceInfo
     */
    @Nullable
    private final String trafficTraceInfo;

    /**
     * oricp
     */
    @Nullable
    private final String oricp;
    /**
     * oriDoc
     */
    @Nullable
    private final String oriDoc;

    /**
     * doc
     */
    @Nullable
    private final String doc;

    /**
     * hwBookId
     */
    @Nullable
    private final String hwBookId;

    /**
     * ud
     */
    @Nullable
    private final String ud;

    @Override
    public LinkedHashMap<String, String> toMap() {
        // A LinkedHashMap keeps the insertion order, so consumers see the keys in exactly the
        // order they are put below.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        // These fifteen keys are always present, and their values may be null.
        map.put("u", userId);
        map.put("app", app);
        map.put("mode", mode);
        map.put("packName", packName);
        map.put("extInfo", extInfo);

        map.put("adId", adId);
        map.put("monitorID", monitorId);
        map.put("sessionID", sessionId);
        map.put("absolutePosition", absolutePosition);
        map.put("relativePosition", relativePosition);

        map.put("key", key);
        map.put("searchReqID", searchReqId);
        map.put("from", from);
        map.put("et", et);
        map.put("eng", eng);

        // Both null and empty url are skipped, so the "url" key appears only with a real value.
        if (!TextUtils.isEmpty(url)) {
            map.put("url", url);
        }

        // The remaining six go through putNonNullToMap rather than a direct put, unlike the block
        // above.
        putNonNullToMap(map, "trafficTraceInfo", trafficTraceInfo);
        putNonNullToMap(map, "oricp", oricp);
        putNonNullToMap(map, "oriDoc", oriDoc);
        putNonNullToMap(map, "doc", doc);
        putNonNullToMap(map, "hwBookId", hwBookId);
        putNonNullToMap(map, "ud", ud);
        return map;
    }

}
