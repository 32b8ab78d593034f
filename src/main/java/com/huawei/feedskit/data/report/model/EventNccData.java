/*
 * Builds the "NCC" click report event from one InfoFlowRecord plus click details supplied by the
 * caller, copying most record values into string fields that Gson writes under their
 * @SerializedName keys. Some values pass through getNonNullString, while those annotated @Nullable
 * are copied raw and may be null. Counters are turned into decimal text, positions are mapped by
 * PositionReportUtils, and feed mode comes from the isFeedMode argument. The class declares no
 * setters, so values are assigned only in the constructor, and getVersion reports 1 for this
 * event.
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.report.utils.PositionReportUtils;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;
import com.huawei.feedskit.report.model.EventMetricsDataModel;

/**
 * Data model of NCC event.
 */
public class EventNccData extends BaseFeedsEventReport {
    /**
     * Public values callers can pass as clickLoc; the constructor copies whatever string it
     * receives, so other values are not rejected.
     */
    public static final String CLICK_LOC_BUTTON = "0";

    public static final String CLICK_LOC_CARD = "1";

    /**
     * Every NCC event gets this value in nextStep; no constructor argument changes it.
     */
    private static final String NEXT_STEP_NCC = "8";

    @SerializedName("ch")
    private String channelId;

    @SerializedName("cp")
    private String cpId;

    @SerializedName("doc")
    private String docId;

    @SerializedName("ud")
    private String uuid;

    @SerializedName("so")
    private String source;

    /**
     * Copied from the record's display type without getNonNullString.
     */
    @SerializedName("dtype")
    @Nullable
    private String dataType;

    @SerializedName("logInfo")
    @Nullable
    private String logInfo;

    @SerializedName("pipelineTraceInfo")
    @Nullable
    private String pipelineTraceInfo;

    @SerializedName("cpch")
    @Nullable
    private String cpCh;

    @SerializedName("channelTraceInfo")
    @Nullable
    private String channelTraceInfo;

    /**
     * The record's refresh number as text, so 5 becomes "5", then passed through getNonNullString.
     */
    @SerializedName("re")
    private String refreshNum;

    /**
     * The result of PositionReportUtils.getRealPosition for the whole record, stored as text.
     */
    @SerializedName("po")
    private String position;

    @SerializedName("feedMode")
    private String feedMode;

    /**
     * Supplied by the caller rather than the record and stored as passed, so it may be null.
     */
    @SerializedName("exDocList")
    @Nullable
    private String exDocList;

    @SerializedName("userTags")
    @Nullable
    private String userTags;

    @SerializedName("docTags")
    @Nullable
    private String docTags;

    @SerializedName("tagCode")
    @Nullable
    private String tagCode;

    /**
     * Filled from the record's getRealCpId, not from getCpId, which feeds cpId.
     */
    @SerializedName("oricp")
    @Nullable
    private String oriCp;

    @SerializedName("oridoc")
    @Nullable
    private String oriDoc;

    /**
     * The record's CP cooperation mode, converted with String.valueOf.
     */
    @SerializedName("cpmode")
    private String cpMode;

    @SerializedName("ca")
    private String ca;

    @SerializedName("independentSum")
    private String independentSum;

    @SerializedName("pageNumber")
    private String pageNumber;

    @SerializedName("sectionType")
    private String sectionType;

    @SerializedName("docExtInfo")
    @Nullable
    private String docExtInfo;

    @SerializedName("sourceId")
    private String sourceId;

    @SerializedName("acExtInfo")
    private String acExtInfo;

    @SerializedName("acTraceInfo")
    private String acTraceInfo;

    /**
     * Computed by PositionReportUtils.getRealAcInnerPosition from the record and stored as text.
     */
    @SerializedName("acInnerPos")
    private String acInnerPos;

    /**
     * Taken from the int argument, so 2 becomes "2"; the block event instead looks this value up
     * in ReportedFeedsListManager.
     */
    @SerializedName("exposureScenario")
    private String exposureScenario;

    /**
     * Holds toChannelId after getNonNullString; the same argument also fills nextDest, but raw.
     */
    @SerializedName("clickLinkType")
    private String clickLinkType;

    @SerializedName("clickLoc")
    private String clickLoc;

    @SerializedName("pageType")
    @Nullable
    private String pageType;

    @SerializedName("agreementTraceInfo")
    @Nullable
    private String agreementTraceInfo;

    @SerializedName("trafficTraceInfo")
    @Nullable
    private String trafficTraceInfo;

    @SerializedName("cpTrafficTraceInfo")
    @Nullable
    private String cpTrafficTraceInfo;

    @SerializedName("nextStep")
    private String nextStep;

    /**
     * The raw toChannelId, so it is null whenever the caller passes no target channel, while
     * clickLinkType holds the normalized form.
     */
    @SerializedName("nextDest")
    @Nullable
    private String nextDest;

    /**
     * Constructor.
     *
     * @param infoFlowRecord   Record of the clicked article
     * @param isFeedMode       Whether feed mode is on
     * @param clickLoc         Position where the article card is clicked, button or body area
     * @param toChannelId      Channel the click leads to
     * @param exDocList        Extra doc list
     * @param exposureScenario Exposure scenario
     */
    public EventNccData(@NonNull InfoFlowRecord infoFlowRecord, boolean isFeedMode,
                        @Nullable String clickLoc, @Nullable String toChannelId,
                        @Nullable String exDocList, int exposureScenario) {
        // Passes null as the second base argument, where the block event forwards a value from the
        // caller.
        super("NCC", null);
        this.channelId = EventMetricsDataModel.getNonNullString(infoFlowRecord.getChannelId());
        this.cpId = EventMetricsDataModel.getNonNullString(infoFlowRecord.getCpId());
        this.docId = EventMetricsDataModel.getNonNullString(infoFlowRecord.getDocId());
        this.uuid = EventMetricsDataModel.getNonNullString(infoFlowRecord.getUuid());
        this.source = EventMetricsDataModel.getNonNullString(infoFlowRecord.getSource());
        // The @Nullable fields are copied straight from the record, so a null in the record stays
        // null in the report.
        this.dataType = infoFlowRecord.getDisplayType();
        this.logInfo = infoFlowRecord.getLogInfo();
        this.pipelineTraceInfo = infoFlowRecord.getPipelineTraceInfo();
        this.cpCh = infoFlowRecord.getCpChannelId();
        this.channelTraceInfo = infoFlowRecord.getChannelTraceInfo();
        this.refreshNum = EventMetricsDataModel.getNonNullString(
                String.valueOf(infoFlowRecord.getRefreshNum()));
        this.position = EventMetricsDataModel.getNonNullString(
                String.valueOf(PositionReportUtils.getRealPosition(infoFlowRecord)));
        // Feed mode follows the caller's isFeedMode flag, not the global FeedKitStatus state read
        // by the block event.
        this.feedMode = EventMetricsDataModel.getFeedModeString(isFeedMode);
        this.exDocList = exDocList;
        this.userTags = infoFlowRecord.getUserTagInfo();
        this.docTags = infoFlowRecord.getDocTagInfo();
        this.tagCode = infoFlowRecord.getTagCode();
        this.oriCp = infoFlowRecord.getRealCpId();
        this.oriDoc = infoFlowRecord.getOriDoc();
        // cpMode, ca, independentSum, pageNumber and sectionType use String.valueOf alone, without
        // getNonNullString.
        this.cpMode = String.valueOf(infoFlowRecord.getCpCooperationMode());
        this.ca = String.valueOf(infoFlowRecord.getCa());
        this.independentSum = String.valueOf(infoFlowRecord.getIndependentSum());
        this.pageNumber = String.valueOf(infoFlowRecord.getPageNumber());
        this.sectionType = String.valueOf(infoFlowRecord.getSectionType());
        this.docExtInfo = infoFlowRecord.getDocExtInfo();
        this.sourceId = EventMetricsDataModel.getNonNullString(infoFlowRecord.getSourceId());
        // acExtInfo and acTraceInfo are normalized with getNonNullString, unlike docExtInfo just
        // above.
        this.acExtInfo = EventMetricsDataModel.getNonNullString(infoFlowRecord.getAcExtInfo());
        this.acTraceInfo = EventMetricsDataModel
                .getNonNullString(infoFlowRecord.getAcTraceInfo());
        this.acInnerPos = String.valueOf(PositionReportUtils.getRealAcInnerPosition(infoFlowRecord));
        this.exposureScenario = String.valueOf(exposureScenario);
        this.clickLinkType = EventMetricsDataModel.getNonNullString(toChannelId);
        this.clickLoc = EventMetricsDataModel.getNonNullString(clickLoc);
        this.pageType = infoFlowRecord.getPageType();
        this.agreementTraceInfo = infoFlowRecord.getAgreementTraceInfo();

        // The two traffic trace values are copied raw and may be null.
        this.trafficTraceInfo = infoFlowRecord.getTrafficTraceInfo();
        this.cpTrafficTraceInfo = infoFlowRecord.getCpTrafficTraceInfo();
        // Set last, after all record fields; neither value depends on the record.
        this.nextStep = NEXT_STEP_NCC;
        this.nextDest = toChannelId;
    }


    /**
     * Overrides the base version for this event with the constant 1.
     */
    @Override
    public int getVersion() {
        return 1;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCpId() {
        return cpId;
    }

    public String getDocId() {
        return docId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSource() {
        return source;
    }

    @Nullable
    public String getDataType() {
        return dataType;
    }

    @Nullable
    public String getLogInfo() {
        return logInfo;
    }

    @Nullable
    public String getPipelineTraceInfo() {
        return pipelineTraceInfo;
    }

    @Nullable
    public String getCpCh() {
        return cpCh;
    }

    @Nullable
    public String getChannelTraceInfo() {
        return channelTraceInfo;
    }

    public String getRefreshNum() {
        return refreshNum;
    }

    public String getPosition() {
        return position;
    }

    public String getFeedMode() {
        return feedMode;
    }

    @Nullable
    public String getExDocList() {
        return exDocList;
    }

    @Nullable
    public String getUserTags() {
        return userTags;
    }

    @Nullable
    public String getDocTags() {
        return docTags;
    }

    @Nullable
    public String getTagCode() {
        return tagCode;
    }

    @Nullable
    public String getOriCp() {
        return oriCp;
    }

    @Nullable
    public String getOriDoc() {
        return oriDoc;
    }

    public String getCpMode() {
        return cpMode;
    }

    public String getCa() {
        return ca;
    }

    public String getIndependentSum() {
        return independentSum;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public String getSectionType() {
        return sectionType;
    }

    @Nullable
    public String getDocExtInfo() {
        return docExtInfo;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getAcExtInfo() {
        return acExtInfo;
    }

    public String getAcTraceInfo() {
        return acTraceInfo;
    }

    public String getAcInnerPos() {
        return acInnerPos;
    }

    public String getExposureScenario() {
        return exposureScenario;
    }

    public String getClickLinkType() {
        return clickLinkType;
    }

    public String getClickLoc() {
        return clickLoc;
    }

    @Nullable
    public String getPageType() {
        return pageType;
    }

    @Nullable
    public String getAgreementTraceInfo() {
        return agreementTraceInfo;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    @Nullable
    public String getCpTrafficTraceInfo() {
        return cpTrafficTraceInfo;
    }

    public String getNextStep() {
        return nextStep;
    }

    /**
     * Null when the constructor received no toChannelId.
     */
    @Nullable
    public String getNextDest() {
        return nextDest;
    }
}
