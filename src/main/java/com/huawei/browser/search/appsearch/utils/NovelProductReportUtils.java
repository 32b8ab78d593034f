/*
 * Reports a novel product creative from search results as two analytics events that carry the same
 * card fields. reportNovel pulls the app id and package from the creative's nested app info, the
 * trace info from the creative itself, the positions from the report data, and the book and
 * document identifiers from the feeds card. It then sends a media-search metric followed by a
 * full-search metric.
 */
package com.huawei.browser.search.appsearch.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.feedskit.data.model.inventory.ApkInfo;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.CreativeData;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.novel.EbookInfo;
import com.huawei.hicloud.base.utils.GsonUtils;

import java.util.Optional;

/**
 * Description novel product report
 */
public class NovelProductReportUtils {
    public static final String TYPE_104 = "104";

    public static final String TYPE_105 = "105";

    public static final String TYPE_106 = "106";

    private static final String TAG = "ProductNovelReportUtils";

    /**
     * Logs and returns without reporting when either creative or reportData is null, so no partial
     * event is sent; mode goes into both metrics unchanged.
     */
    public static void reportNovel(@Nullable ProductCreative creative, @Nullable ReportData reportData,
        @NonNull String mode) {
        Logger.infoLog(TAG, "novelReport, mode = " + mode);
        if (creative == null) {
            Logger.infoLog(TAG, "novel report but creative is null");
            return;
        }
        if (reportData == null) {
            Logger.infoLog(TAG, "novel report but reportData is null");
            return;
        }

        // Each map step yields empty when a link in the chain creative data -> creative -> apk
        // info is null, so a missing level leaves appId and packageName null instead of throwing.
        Optional<ApkInfo> nullableApkInfo = Optional.ofNullable(creative.getCreativeData())
            .map(CreativeData::getCreative)
            .map(Creative::getApkInfo);
        String appId = nullableApkInfo.map(ApkInfo::getAppId).orElse(null);
        String packageName = nullableApkInfo.map(ApkInfo::getPackageName).orElse(null);
        String trackingInfo = creative.getTrafficTraceInfo();
        String absolutePosition = String.valueOf(reportData.getAbsolutePos());
        String relativePosition = String.valueOf(reportData.getRelativePos());
        // The card-level identifiers stay null when the creative has no feeds card, and both
        // metrics are still sent with those fields null.
        String hwCpId = null;
        String oriDocId = null;
        String hwDocId = null;
        String hwBookId = null;
        String uuid = null;
        String mediaType = null;
        FeedsCardInfo feedsCardInfo = creative.getFeedsCardInfo();
        if (feedsCardInfo != null) {
            // The ebook info is held as a JSON string on the card and is parsed here only to read
            // the book id; a null parse result leaves hwBookId null while the other card fields
            // are still read.
            EbookInfo ebookInfo = GsonUtils.instance().fromJson(feedsCardInfo.getEbookInfo(), EbookInfo.class);
            hwBookId = ebookInfo != null ? ebookInfo.getHwBookId() : null;
            hwCpId = feedsCardInfo.getHwCpId();
            oriDocId = feedsCardInfo.getOriDocId();
            hwDocId = feedsCardInfo.getHwDocId();
            uuid = feedsCardInfo.getUuid();
            mediaType = feedsCardInfo.getMediaType();
        }
        // Both events reuse the values computed above, so the two records describe the same card;
        // this one carries no session or search request fields.
        ReportMetrics.MediaSearchMetrics mediaSearchMetrics = new ReportMetrics.MediaSearchMetrics(
            "3", appId, null, mode, packageName, null, null,
            null, absolutePosition, relativePosition, "1", null, null, trackingInfo,
            hwCpId, oriDocId, hwDocId, hwBookId, uuid, mediaType);
        EventReporter.getInstance().reportEvent(10010, mediaSearchMetrics);

        // Sent after the media-search event; unlike that one, this metric also carries the session
        // id, keyword and search request id taken from reportData.
        ReportMetrics.FullSearchMetrics fullSearch = new ReportMetrics.FullSearchMetrics(
            "3", appId, mode, packageName, null, null, null,
            reportData.getSessionId(), absolutePosition, relativePosition, reportData.getKey(),
            reportData.getSearchReqIdValue(), "1", null, null, null, trackingInfo,
            hwCpId, oriDocId, hwDocId, hwBookId, uuid);
        EventReporter.getInstance().reportEvent(30002, fullSearch);
    }
}
