/*
 * Carries the fields of one subscription report, such as a novel or book subscription, and turns
 * them into a flat string map for metrics reporting. Every value is set once in the constructor
 * and is final. toMap builds a new LinkedHashMap on each call, so its keys always come out in the
 * same fixed order.
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.Nullable;

import com.huawei.feedskit.report.model.EventMetricsDataModel;
import com.huawei.feedskit.report.model.MetricsData;

import java.util.LinkedHashMap;

/**
 * 小说书籍订阅等订阅的统计上报.
 */
public class EbookSubscribeData implements MetricsData {
    /**
     * Every field may be null. toMap passes each one through
     * EventMetricsDataModel.getNonNullString instead of putting it in the map directly.
     */
    @Nullable
    private final String type;
    @Nullable
    private final String pageType;
    @Nullable
    private final String oriCp;
    @Nullable
    private final String oriDoc;
    @Nullable
    private final String doc;
    @Nullable
    private final String hwBookId;
    /**
     * Reported under the key "ud", not "uuid".
     */
    @Nullable
    private final String uuid;
    @Nullable
    private final String trafficTraceInfo;
    @Nullable
    private final String mediaType;

    /**
     * 小说书籍订阅等订阅的统计上报
     *
     * @param type             u
     * @param pageType         pageType
     * @param oriCp            oricp
     * @param oriDoc           oridoc
     * @param doc              doc
     * @param hwBookId         hwBookId
     * @param uuid             ud
     * @param trafficTraceInfo trafficTraceInfo
     * @param mediaType        mediaType
     */
    public EbookSubscribeData(@Nullable String type, @Nullable String pageType,
                              @Nullable String oriCp, @Nullable String oriDoc, @Nullable String doc,
                              @Nullable String hwBookId, @Nullable String uuid, @Nullable String trafficTraceInfo,
                              @Nullable String mediaType) {
        this.type = type;
        this.pageType = pageType;
        this.oriCp = oriCp;
        this.oriDoc = oriDoc;
        this.doc = doc;
        this.hwBookId = hwBookId;
        this.uuid = uuid;
        this.trafficTraceInfo = trafficTraceInfo;
        this.mediaType = mediaType;
    }

    @Override
    public LinkedHashMap<String, String> toMap() {
        // The map is created fresh on each call, so a caller that changes it does not affect this
        // object. The order of insertion fixes the order of the nine keys.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Wire keys differ from field names in places: type goes out as "u", oriCp as "oricp",
        // oriDoc as "oridoc" and uuid as "ud".
        map.put("u", EventMetricsDataModel.getNonNullString(type));
        map.put("pageType", EventMetricsDataModel.getNonNullString(pageType));
        map.put("oricp", EventMetricsDataModel.getNonNullString(oriCp));
        map.put("oridoc", EventMetricsDataModel.getNonNullString(oriDoc));
        map.put("doc", EventMetricsDataModel.getNonNullString(doc));
        map.put("hwBookId", EventMetricsDataModel.getNonNullString(hwBookId));
        map.put("ud", EventMetricsDataModel.getNonNullString(uuid));
        map.put("trafficTraceInfo", EventMetricsDataModel.getNonNullString(trafficTraceInfo));
        map.put("mediaType", EventMetricsDataModel.getNonNullString(mediaType));
        return map;
    }
}
