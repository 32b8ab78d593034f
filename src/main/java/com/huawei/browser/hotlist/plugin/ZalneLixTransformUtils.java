/*
 * Converts hot events between the repository ZalneLix form and the HwBrZalneLix model exchanged
 * with web pages. Outbound, each ZalneLix that has a ThirdPartyHotListRecord is copied into an
 * HwBrZalneLix and wrapped in a ZalneLixResponse with the first trace info found, optionally cut
 * to a maximum length. Inbound, page JSON is parsed by fromJsonObject and rebuilt into
 * HotListRecord or ThirdZalneLixInfo objects with page links and a new ThirdPartyHotListRecord.
 * The hot event label and the type are mapped to each other both ways, label 1 matching type 2.
 * All methods are static and keep no state.
 */
package com.huawei.browser.hotlist.plugin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalnelix.model.ZalneLixResponse;
import app.zalnelix.model.HwBrZalneLix;

import com.huawei.browser.log.Logger;
import com.huawei.feedskit.database.entities.ThirdPartyHotListRecord;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.feedskit.hotlist.repository.HotListRecord;
import com.huawei.feedskit.hotlist.repository.PageLink;
import com.huawei.feedskit.hotlist.repository.ThirdZalneLixInfo;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Transform the hot event in plugin to local.
 *
 */
public class ZalneLixTransformUtils {
    private static final String TAG = "ZalneLixTransformUtils";
    /**
     * Fallback for a missing trace info and for absent URL and link-mode fields in fromJsonObject.
     */
    private static final String EMPTY = "";

    @NonNull
    public static List<HwBrZalneLix> toZalneLixList(@NonNull List<ZalneLix> totalHotEvents) {
        List<HwBrZalneLix> hwBrHotEvents = new ArrayList<>();
        // Null entries and entries without a third-party record are skipped, so the result can be
        // shorter than the input but never holds nulls.
        for (ZalneLix zalneLix : totalHotEvents) {
            if (zalneLix == null) {
                continue;
            }
            HwBrZalneLix hwBrZalneLix = toHwBrZalneLix(zalneLix);
            if (hwBrZalneLix != null) {
                hwBrHotEvents.add(hwBrZalneLix);
            }
        }
        return hwBrHotEvents;
    }

    @NonNull
    public static ZalneLixResponse toHotListInfo(@NonNull List<ZalneLix> totalHotEvents) {
        ZalneLixResponse hwBrHotList = new ZalneLixResponse();
        // Both fields come from the same input; an empty list gives an empty trace info and an
        // empty event list.
        hwBrHotList.setTrafficTraceInfo(extractTrafficTraceInfo(totalHotEvents));
        hwBrHotList.setZalneLixList(toZalneLixList(totalHotEvents));
        return hwBrHotList;
    }

    @Nullable
    public static ThirdZalneLixInfo toThirdZalneLixInfo(@NonNull JSONObject zalneLixJson) {
        // A JSON object missing any required field gives null here, and the caller then gets null
        // instead of an info with empty links.
        HwBrZalneLix hwBrZalneLix = fromJsonObject(zalneLixJson);
        if (hwBrZalneLix == null) {
            Logger.infoLog(TAG, "hwBrZalneLix is null");
            return null;
        }
        List<PageLink> pageLinkList = toPageLinks(hwBrZalneLix);
        return ThirdZalneLixInfo.buildThirdZalneLixInfo(pageLinkList);
    }

    @NonNull
    private static String extractTrafficTraceInfo(@NonNull List<ZalneLix> totalHotEvents) {
        // Returns the trace info of the first event whose record has a non-null one; an empty
        // string counts as found, and EMPTY is returned only when no record has a non-null value.
        for (ZalneLix zalneLix : totalHotEvents) {
            if (zalneLix == null) {
                continue;
            }
            ThirdPartyHotListRecord hotListRecord = zalneLix.getThirdPartyHotListRecord();
            if (hotListRecord == null) {
                continue;
            }
            String trafficTraceInfo = hotListRecord.getTrafficTraceInfo();
            if (trafficTraceInfo != null) {
                return trafficTraceInfo;
            }
        }
        return EMPTY;
    }

    @NonNull
    public static List<HwBrZalneLix> getLimitedHotEvents(@NonNull List<ZalneLix> totalHotEvents, int maxLen) {
        // Zero or a negative maximum gives an immutable empty list before any conversion runs.
        if (maxLen <= 0) {
            Logger.infoLog(TAG, "maxLen is invalid");
            return Collections.<HwBrZalneLix>emptyList();
        }
        List<HwBrZalneLix> total = toZalneLixList(totalHotEvents);
        if (ListUtil.isEmpty(total)) {
            Logger.infoLog(TAG, "totalHotEvents is empty");
            return total;
        }
        // a leading event of type 1 is not counted against maxLen
        boolean withZalneLixLabel = total.get(0).getType() == 1;
        // Example: 10 events with the first of type 1 and maxLen 5 gives min 5, then 6 because 5 <
        // 10; with only 5 events the count stays 5, since nothing lies beyond the limit.
        int expectedZalneLixNum = Math.min(total.size(), maxLen);
        expectedZalneLixNum =
                (withZalneLixLabel && (expectedZalneLixNum < total.size())) ? (expectedZalneLixNum + 1) : expectedZalneLixNum;
        // limit keeps the first events in their converted order and collects them into a new list.
        return total.stream()
                .limit(expectedZalneLixNum)
                .collect(Collectors.toList());
    }

    @NonNull
    public static ZalneLixResponse toLimitedHotListInfo(@NonNull List<ZalneLix> totalHotEvents, int maxLen) {
        ZalneLixResponse hwBrHotList = new ZalneLixResponse();
        // Same as toHotListInfo except the event list is cut by getLimitedHotEvents; the trace
        // info is still searched over the whole input.
        hwBrHotList.setTrafficTraceInfo(extractTrafficTraceInfo(totalHotEvents));
        hwBrHotList.setZalneLixList(getLimitedHotEvents(totalHotEvents, maxLen));
        return hwBrHotList;
    }

    private static boolean isZalneLixLabelOne(@NonNull ThirdPartyHotListRecord zalneLixRecord) {
        // True only when the label parses to 1; 0 is passed as the fallback for a label that does
        // not parse.
        return StringUtils.parseInt(zalneLixRecord.getZalneLixLabel(), 0) == 1;
    }

    private static void setThirdHotListFields(ZalneLix zalneLix, HwBrZalneLix aggregationHwBrZalneLix) {
        // Only the aggregation's id and ud are copied onto the event; its other parsed fields are
        // not used.
        zalneLix.setThirdHotListId(aggregationHwBrZalneLix.getZalneLixId());
        zalneLix.setThirdHotListUd(aggregationHwBrZalneLix.getUd());
    }

    @Nullable
    public static HotListRecord toHotListRecord(int channel, @NonNull String trafficTraceInfo,
            @Nullable JSONObject jsZalneLixAggregation, @NonNull JSONObject jsZalneLix, int displayPos, long lastViewTime) {
        // Returns null when the event JSON lacks a required field, which toHotListRecords treats
        // as a skip.
        HwBrZalneLix hwBrZalneLix = fromJsonObject(jsZalneLix);
        if (hwBrZalneLix == null) {
            Logger.infoLog(TAG, "hwBrZalneLix is null");
            return null;
        }
        // Page links are rebuilt from the parsed URLs and title, and the channel goes both to the
        // event and to its new third-party record.
        ZalneLix zalneLix = new ZalneLix(hwBrZalneLix.getType(), hwBrZalneLix.getTitle(),
                hwBrZalneLix.getPopularity(), hwBrZalneLix.getIconTag(), channel, null,
                toPageLinks(hwBrZalneLix),
                toThirdPartyHotListRecord(channel, trafficTraceInfo, hwBrZalneLix));
        zalneLix.setLastUpdateTime(lastViewTime);
        // An aggregation that is absent or fails to parse leaves the third hot list fields unset
        // instead of failing the record.
        Optional.ofNullable(jsZalneLixAggregation).map(ZalneLixTransformUtils::fromJsonObject)
                .ifPresent(aggregationHwBrZalneLix -> setThirdHotListFields(zalneLix, aggregationHwBrZalneLix));
        // The record uses the parsed type and the display position passed in, not the parsed
        // order.
        return new HotListRecord(hwBrZalneLix.getType(), displayPos, zalneLix);
    }

    @NonNull
    public static List<HotListRecord> toHotListRecords(int channel, @NonNull String trafficTraceInfo,
            @Nullable JSONObject jsZalneLixAggregation, @NonNull final JSONArray jsZalneLixList,
            @NonNull final JSONArray displayPosList, long lastViewTime) {
        List<HotListRecord> hotListRecords = new ArrayList<>();
        // Positions are matched to events by index; a position missing at index i makes getInt
        // throw, which drops only that event.
        for (int i = 0; i < jsZalneLixList.length(); i++) {
            try {
                JSONObject jsZalneLix = jsZalneLixList.getJSONObject(i);
                if (jsZalneLix  == null) {
                    continue;
                }
                HotListRecord hotListRecord = toHotListRecord(channel, trafficTraceInfo, jsZalneLixAggregation,
                        jsZalneLix, displayPosList.getInt(i), lastViewTime);
                if (hotListRecord != null) {
                    hotListRecords.add(hotListRecord);
                }
            } catch (JSONException e) {
                // A non-object entry or a non-integer position skips that one index, and the loop
                // goes on with the rest.
                Logger.infoLog(TAG, "getHotListRecords: jsonException is found");
            }
        }
        return hotListRecords;
    }

    @Nullable
    public static HwBrZalneLix toHwBrZalneLix(@NonNull ZalneLix zalneLix) {
        // Events without a third-party record cannot be converted and give null, which
        // toZalneLixList drops.
        ThirdPartyHotListRecord zalneLixRecord = zalneLix.getThirdPartyHotListRecord();
        if (zalneLixRecord == null) {
            return null;
        }
        HwBrZalneLix hwBrZalneLix =  new HwBrZalneLix();
        if (isZalneLixLabelOne(zalneLixRecord)) {
            // records with hot event label 1 are reported as type 2
            hwBrZalneLix.setType(2);
        } else {
            hwBrZalneLix.setType(zalneLixRecord.getType());
        }
        hwBrZalneLix.setZalneLixId(zalneLixRecord.getHotListId());
        hwBrZalneLix.setUd(zalneLixRecord.getHotListUd());
        hwBrZalneLix.setOrder(zalneLixRecord.getOrder());
        hwBrZalneLix.setTitle(zalneLixRecord.getTitle());
        hwBrZalneLix.setPopularity(zalneLixRecord.getPopularity());
        hwBrZalneLix.setIconTag(zalneLixRecord.getIconTag());
        hwBrZalneLix.setAppUrl(zalneLixRecord.getAppUrl());
        hwBrZalneLix.setFastAppUrl(zalneLixRecord.getFastAppUrl());
        hwBrZalneLix.setUrl(zalneLixRecord.getUrl());
        hwBrZalneLix.setH5LinkMode(zalneLixRecord.getH5LinkMode());
        return hwBrZalneLix;
    }

    /**
     * type, zalneLixId, ud, order, title, popularity and iconTag are required; a missing or
     * wrongly typed one yields null. The three URLs and the link mode default to an empty string.
     */
    @Nullable
    public static HwBrZalneLix fromJsonObject(@NonNull JSONObject zalneLix) {
        try {
            HwBrZalneLix hwBrZalneLix =  new HwBrZalneLix();
            hwBrZalneLix.setType(zalneLix.getInt("type"));
            hwBrZalneLix.setZalneLixId(zalneLix.getString("zalneLixId"));
            hwBrZalneLix.setUd(zalneLix.getString("ud"));
            hwBrZalneLix.setOrder(zalneLix.getInt("order"));
            hwBrZalneLix.setTitle(zalneLix.getString("title"));
            hwBrZalneLix.setPopularity(zalneLix.getLong("popularity"));
            hwBrZalneLix.setIconTag(zalneLix.getInt("iconTag"));
            hwBrZalneLix.setAppUrl(zalneLix.optString("appUrl", EMPTY));
            hwBrZalneLix.setFastAppUrl(zalneLix.optString("fastAppUrl", EMPTY));
            hwBrZalneLix.setUrl(zalneLix.optString("url", EMPTY));
            hwBrZalneLix.setH5LinkMode(zalneLix.optString("h5LinkMode", EMPTY));
            return hwBrZalneLix;
        } catch (JSONException e) {
            Logger.infoLog(TAG, "fromJsonObject: jsonException is found");
            return null;
        }
    }

    @NonNull
    private static List<PageLink> toPageLinks(@NonNull HwBrZalneLix hwBrZalneLix) {
        List<PageLink> pageLinks = new ArrayList<>();
        // Four links in fixed order with codes 3, 2, 1 and 4 for app URL, fast-app URL, web URL
        // and title; a missing URL still gives a link holding an empty string.
        pageLinks.add(new PageLink(3, hwBrZalneLix.getAppUrl()));
        pageLinks.add(new PageLink(2, hwBrZalneLix.getFastAppUrl()));
        pageLinks.add(new PageLink(1, hwBrZalneLix.getUrl()));
        pageLinks.add(new PageLink(4, hwBrZalneLix.getTitle()));
        return pageLinks;
    }

    /**
     * Events of type 2 get hot event label "1" and all others an empty label. This is the inverse
     * of the label check in toHwBrZalneLix.
     */
    @NonNull
    private static ThirdPartyHotListRecord toThirdPartyHotListRecord(int channel,
            @NonNull String trafficTraceInfo, @NonNull HwBrZalneLix hwBrZalneLix) {
        // Channel and trace info come from the caller, not from the parsed JSON.
        ThirdPartyHotListRecord zalneLixRecord =  new ThirdPartyHotListRecord(channel, hwBrZalneLix.getType(),
                hwBrZalneLix.getOrder(), hwBrZalneLix.getTitle(), hwBrZalneLix.getPopularity(),
                hwBrZalneLix.getIconTag(), hwBrZalneLix.getAppUrl(), hwBrZalneLix.getFastAppUrl(),
                hwBrZalneLix.getUrl(), hwBrZalneLix.getZalneLixId(), hwBrZalneLix.getUd(), trafficTraceInfo,
                hwBrZalneLix.getType() == 2
                ? String.valueOf(1)
                : EMPTY, hwBrZalneLix.getH5LinkMode());
        return zalneLixRecord;
    }
}
