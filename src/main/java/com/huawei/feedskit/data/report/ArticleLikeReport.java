/*
 * Builds the fields of a like or dislike report for one article and sends them as the CIL event.
 * Either constructor copies the article's ids, trace data and position into an insertion-ordered
 * map; the record-based one also adds "re" and "po", while the feed-info one adds follow fields
 * when source data is present. Each doReport method then stamps the "u" key with its code and
 * hands the same map to the event reporter with version 3, so one instance can report several
 * actions in turn.
 */
package com.huawei.feedskit.data.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.report.utils.PositionReportUtils;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.SourceDataForReport;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.hicloud.log.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p> Description: Class used to be response for reporting article like data. </p>
 * <Br> </Br>
 */
public class ArticleLikeReport {
    private static final String TAG = "ArticleLikeReport";
    private static final String DEFAULT_POS = "1";
    private static final int VERSION = 2;
    private static final int VERSION_3 = 3;
    /**
     * Codes written to "u": 1 for like, 0 for dislike, 2 for a double-click like.
     */
    private static final String LIKE = "1";
    private static final String DISLIKE = "0";
    private static final String DOUBLE_CLICK_LIKE = "2";
    /**
     * Shared by every report call and never reset, so keys added by setSourceDataForReport or by a
     * previous doReport remain for later ones.
     */
    Map<String, String> map;
    /**
     * Mirrors the last code put under "u"; the reporter receives the map, not this field.
     */
    @SerializedName("u")
    @Nullable
    private String subType;
    /**
     * Transient, so Gson serialization skips it despite the SerializedName.
     */
    @SerializedName("e")
    private transient String eventName = "CIL";

    /**
     * Values are stored as returned, null included, which LinkedHashMap accepts; non-text values
     * go through String.valueOf, so a value of 3 becomes "3".
     */
    public ArticleLikeReport(InfoFlowRecord infoFlowRecord) {
        map = new LinkedHashMap<>();
        map.put("cp", infoFlowRecord.getCpId());
        map.put("dtype", infoFlowRecord.getDisplayType());
        map.put("doc", infoFlowRecord.getDocId());
        map.put("acExtInfo", infoFlowRecord.getAcExtInfo());
        map.put("acTraceInfo", infoFlowRecord.getAcTraceInfo());
        // Positions come from PositionReportUtils, not from raw getters, while "pos" is always the
        // fixed "1".
        map.put("acInnerPos", String.valueOf(PositionReportUtils.getRealAcInnerPosition(infoFlowRecord)));
        map.put("ca", String.valueOf(infoFlowRecord.getCa()));
        map.put("ch", infoFlowRecord.getChannelId());
        map.put("ud", infoFlowRecord.getUuid());
        map.put("so", infoFlowRecord.getSource());
        map.put("channelTraceInfo", infoFlowRecord.getChannelTraceInfo());
        map.put("pipelineTraceInfo", infoFlowRecord.getPipelineTraceInfo());
        map.put("userTags", infoFlowRecord.getUserTagInfo());
        map.put("re", String.valueOf(infoFlowRecord.getRefreshNum()));
        map.put("po", String.valueOf(PositionReportUtils.getRealPosition(infoFlowRecord)));
        map.put("pos", DEFAULT_POS);
        map.put("docTags", infoFlowRecord.getDocTagInfo());
        map.put("tagCode", infoFlowRecord.getTagCode());
        map.put("oridoc", infoFlowRecord.getOriDoc());
        map.put("oricp", infoFlowRecord.getRealCpId());
        map.put("cpmode", String.valueOf(infoFlowRecord.getCpCooperationMode()));
        map.put("independentSum", String.valueOf(infoFlowRecord.getIndependentSum()));
        map.put("pageNumber", String.valueOf(infoFlowRecord.getPageNumber()));
        // Feed mode is sampled now, so a later mode change does not alter a report that is already
        // built.
        map.put("feedMode", FeedKitStatus.isFeedMode() ? "1" : "0");
        map.put("sectionType", String.valueOf(infoFlowRecord.getSectionType()));
        map.put("docExtInfo", infoFlowRecord.getDocExtInfo());
        map.put("sourceId", infoFlowRecord.getSourceId());
        map.put("agreementTraceInfo", infoFlowRecord.getAgreementTraceInfo());
        map.put("trafficTraceInfo", infoFlowRecord.getTrafficTraceInfo());
        map.put("cpTrafficTraceInfo", infoFlowRecord.getCpTrafficTraceInfo());
    }

    /**
     * Same keys as the record constructor, except that "re" and "po" are absent, "ch" and "oricp"
     * come from getHwChannelId and getOriCp, and follow fields are added when present.
     */
    public ArticleLikeReport(NewsFeedInfo newsFeedInfo) {
        map = new LinkedHashMap<>();
        map.put("cp", newsFeedInfo.getCpId());
        map.put("dtype", newsFeedInfo.getDType());
        map.put("doc", newsFeedInfo.getDocId());
        map.put("acExtInfo", newsFeedInfo.getAcExtInfo());
        map.put("acTraceInfo", newsFeedInfo.getAcTraceInfo());
        map.put("acInnerPos", String.valueOf(PositionReportUtils.getRealAcInnerPosition(newsFeedInfo)));
        map.put("ca", String.valueOf(newsFeedInfo.getCa()));
        map.put("ch", newsFeedInfo.getHwChannelId());
        map.put("ud", newsFeedInfo.getUuid());
        map.put("so", newsFeedInfo.getSource());
        map.put("channelTraceInfo", newsFeedInfo.getChannelTraceInfo());
        map.put("pipelineTraceInfo", newsFeedInfo.getPipelineTraceInfo());
        map.put("userTags", newsFeedInfo.getUserTagInfo());
        map.put("pos", DEFAULT_POS);
        map.put("docTags", newsFeedInfo.getDocTagInfo());
        map.put("tagCode", newsFeedInfo.getTagCode());
        map.put("oridoc", newsFeedInfo.getOriDoc());
        map.put("oricp", newsFeedInfo.getOriCp());
        map.put("cpmode", String.valueOf(newsFeedInfo.getCpCooperationMode()));
        map.put("independentSum", String.valueOf(newsFeedInfo.getIndependentSum()));
        map.put("pageNumber", String.valueOf(newsFeedInfo.getPageNumber()));
        map.put("feedMode", FeedKitStatus.isFeedMode() ? "1" : "0");
        map.put("sectionType", String.valueOf(newsFeedInfo.getSectionType()));
        map.put("docExtInfo", newsFeedInfo.getDocExtInfo());
        map.put("sourceId", newsFeedInfo.getSourceId());
        map.put("agreementTraceInfo", newsFeedInfo.getAgreementTraceInfo());
        // Without source data the three follow keys are left out unless setSourceDataForReport
        // adds them later.
        SourceDataForReport sourceDataForReport = newsFeedInfo.getSourceDataForReport();
        if (sourceDataForReport != null) {
            map.put("allowFollow", sourceDataForReport.getAllowFollow());
            map.put("followStatus", sourceDataForReport.getFollowStatus());
            map.put("logoShowStatus", sourceDataForReport.getLogoShowStatus());
        }
        map.put("trafficTraceInfo", newsFeedInfo.getTrafficTraceInfo());
        map.put("cpTrafficTraceInfo", newsFeedInfo.getCpTrafficTraceInfo());
    }

    /**
     * Overwrites "u", so calling a different doReport afterwards on this instance resends all
     * fields with the new code.
     */
    public void doReportDislike() {
        Logger.i(TAG, "doReport dislike");
        subType = DISLIKE;
        map.put("u", DISLIKE);
        ReportManager.instance().getEventReport()
                .onEvent(eventName, map, VERSION_3, false, false, false);
    }

    public void doReportDoubleClickLike() {
        Logger.i(TAG, "doReport double click like");
        subType = DOUBLE_CLICK_LIKE;
        map.put("u", DOUBLE_CLICK_LIKE);
        ReportManager.instance().getEventReport()
                .onEvent(eventName, map, VERSION_3, false, false, false);
    }

    public void doReportLike() {
        Logger.i(TAG, "doReport like");
        subType = LIKE;
        map.put("u", LIKE);
        ReportManager.instance().getEventReport()
                .onEvent(eventName, map, VERSION_3, false, false, false);
    }

    /**
     * Adds or overwrites the three follow keys; it must run before a doReport call for them to be
     * sent.
     */
    public void setSourceDataForReport(@NonNull SourceDataForReport sourceDataForReport) {
        map.put("allowFollow", sourceDataForReport.getAllowFollow());
        map.put("followStatus", sourceDataForReport.getFollowStatus());
        map.put("logoShowStatus", sourceDataForReport.getLogoShowStatus());
    }
}
