/*
 * Holds twenty optional strings describing one card exposure, fixed at construction, and writes
 * them into a linked map for the metrics report. Because the map keeps insertion order, the key
 * order in the report follows the order of the calls in toMap. Most keys match their field names,
 * but two differ in case, so a rename must keep the key strings as they are.
 */
package search;

import androidx.annotation.Nullable;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 * Exposure report of a direct search card: where and what was shown, with the feed card ids when
 * the card comes from the feed. Null values are left out of the report.
 */
public class ExposeMetrics implements MetricsData {
    @Nullable
    private final String adClickCoords;

    @Nullable
    private final String extInfo;

    @Nullable
    private final String abTestId;

    @Nullable
    private final String oaid;

    @Nullable
    private final String packName;

    @Nullable
    private final String clickUrl;

    @Nullable
    private final String label;

    @Nullable
    private final String monitorId;

    /**
     * Positions are carried as strings, not numbers, and are passed into the report unchanged.
     */
    @Nullable
    private final String absolutePosition;

    @Nullable
    private final String relativePosition;

    @Nullable
    private final String imageUrl;

    @Nullable
    private final String et;

    @Nullable
    private final String eng;

    @Nullable
    private final String trafficTraceInfo;

    @Nullable
    private final String oriCp;

    @Nullable
    private final String oriDoc;

    @Nullable
    private final String doc;

    @Nullable
    private final String hwBookId;

    @Nullable
    private final String ud;

    @Nullable
    private final String mediaType;

    /**
     * Every parameter is a String, so swapped arguments still compile, e.g. absolutePosition and
     * relativePosition; callers must follow this exact order.
     */
    public ExposeMetrics(@Nullable String adClickCoords, @Nullable String extInfo, @Nullable String abTestId,
            @Nullable String oaid, @Nullable String packName, @Nullable String clickUrl,
            @Nullable String label, @Nullable String monitorId, @Nullable String absolutePosition,
            @Nullable String relativePosition, @Nullable String imageUrl, @Nullable String et,
            @Nullable String eng, @Nullable String trafficTraceInfo, @Nullable String oriCp,
            @Nullable String oriDoc, @Nullable String doc, @Nullable String hwBookId, @Nullable String ud,
            @Nullable String mediaType) {
        this.adClickCoords = adClickCoords;
        this.extInfo = extInfo;
        this.abTestId = abTestId;
        this.oaid = oaid;
        this.packName = packName;
        this.clickUrl = clickUrl;
        this.label = label;
        this.monitorId = monitorId;
        this.absolutePosition = absolutePosition;
        this.relativePosition = relativePosition;
        this.imageUrl = imageUrl;
        this.et = et;
        this.eng = eng;
        this.trafficTraceInfo = trafficTraceInfo;
        this.oriCp = oriCp;
        this.oriDoc = oriDoc;
        this.doc = doc;
        this.hwBookId = hwBookId;
        this.ud = ud;
        this.mediaType = mediaType;
    }

    @Override
    public LinkedHashMap<String, String> toMap() {
        // A LinkedHashMap, so iterating the map gives the keys in the order they are put below.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putNonNullToMap(map, "adClickCoords", adClickCoords);
        putNonNullToMap(map, "extInfo", extInfo);
        putNonNullToMap(map, "abTestId", abTestId);
        putNonNullToMap(map, "oaid", oaid);
        putNonNullToMap(map, "packName", packName);
        putNonNullToMap(map, "clickUrl", clickUrl);
        putNonNullToMap(map, "label", label);
        // The key is spelled "monitorID" with a capital ID, unlike the field; keep this spelling
        // when renaming.
        putNonNullToMap(map, "monitorID", monitorId);
        putNonNullToMap(map, "absolutePosition", absolutePosition);
        putNonNullToMap(map, "relativePosition", relativePosition);
        putNonNullToMap(map, "imageUrl", imageUrl);
        putNonNullToMap(map, "et", et);
        putNonNullToMap(map, "eng", eng);
        putNonNullToMap(map, "trafficTraceInfo", trafficTraceInfo);
        // The key is all lower-case "oricp", unlike the field oriCp.
        putNonNullToMap(map, "oricp", oriCp);
        putNonNullToMap(map, "oriDoc", oriDoc);
        putNonNullToMap(map, "doc", doc);
        putNonNullToMap(map, "hwBookId", hwBookId);
        putNonNullToMap(map, "ud", ud);
        putNonNullToMap(map, "mediaType", mediaType);
        return map;
    }
}
