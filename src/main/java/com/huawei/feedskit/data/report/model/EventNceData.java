/*
 * Builds a flat JSON report for one displayed feed item from an InfoFlowRecord. The constructor
 * reads the record once and turns non-string values into text with String.valueOf. It then adds
 * the caller's feed-mode flag, entity type, pos and exposure scenario. The results go into fields
 * whose @SerializedName values fix the Gson keys. Because nothing is read from the record after
 * construction, later changes to the record do not show up here; the getters only hand back the
 * stored values.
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
 * Every field is a String, so numeric record values such as the refresh number or page number are
 * written as quoted text rather than JSON numbers.
 */
public class EventNceData extends BaseFeedsEventReport {

    /**
     * The annotation value, not the Java field name, is the serialized key: renaming the field
     * keeps the output unchanged, while editing the annotation changes it.
     */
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

    @SerializedName("dtype")
    @Nullable
    private String dataType;

    @SerializedName("pipelineTraceInfo")
    @Nullable
    private String pipelineTraceInfo;

    @SerializedName("channelTraceInfo")
    @Nullable
    private String channelTraceInfo;

    /**
     * Built by String.valueOf on the record value and then passed to getNonNullString; a refresh
     * number of 3 is stored as "3".
     */
    @SerializedName("re")
    private String refreshNum;

    @SerializedName("po")
    private String position;

    /**
     * Taken from the newFeedMode constructor argument through getFeedModeString, not from the
     * record.
     */
    @SerializedName("feedMode")
    private String feedMode;

    @SerializedName("userTags")
    @Nullable
    private String userTags;

    @SerializedName("docTags")
    @Nullable
    private String docTags;

    @SerializedName("tagCode")
    @Nullable
    private String tagCode;

    @SerializedName("oricp")
    @Nullable
    private String oriCp;

    // 记录实际的原始Doc
    @SerializedName("oridoc")
    @Nullable
    private String oriDoc;

    /**
     * cpMode, ca, independentSum, pageNumber and sectionType are String.valueOf results of record
     * getters and are not passed through getNonNullString.
     */
    @SerializedName("cpmode")
    private String cpMode;

    @SerializedName("ca")
    private String ca;

    @SerializedName("independentSum")
    private String independentSum;

    // 记录所处的页数
    @SerializedName("pageNumber")
    private String pageNumber;

    @SerializedName("sectionType")
    private String sectionType;

    @SerializedName("docExtInfo")
    @Nullable
    private String docExtInfo;

    @SerializedName("sourceId")
    @Nullable
    private String sourceId;

    @SerializedName("acExtInfo")
    @Nullable
    private String acExtInfo;

    @SerializedName("acTraceInfo")
    @Nullable
    private String acTraceInfo;

    /**
     * Computed by PositionReportUtils.getRealAcInnerPosition from the whole record rather than
     * read from one getter, then rendered as text.
     */
    @SerializedName("acInnerPos")
    private String acInnerPos;

    /**
     * Set from the int constructor argument as text, so 2 becomes "2".
     */
    @SerializedName("exposureScenario")
    private String exposureScenario;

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

    /**
     * The caller's pos, stored as given. It is separate from position (key "po"), which comes from
     * the record's getPosition().
     */
    @SerializedName("pos")
    private String pos;

    /**
     * Needs a non-null record because every record-based field is read from it. Only newFeedMode,
     * pos and exposureScenario come from outside the record; entityType goes to the base class
     * together with the fixed event name.
     */
    public EventNceData(@NonNull InfoFlowRecord infoFlowRecord,
                        boolean newFeedMode, String entityType, String pos,
                        int exposureScenario) {
        super("NCE", entityType);
        // The identifier-like fields go through getNonNullString, while the tag and trace fields
        // below are assigned straight from the record getters.
        this.channelId = EventMetricsDataModel.getNonNullString(infoFlowRecord.getChannelId());
        this.cpId = EventMetricsDataModel.getNonNullString(infoFlowRecord.getCpId());
        this.docId = EventMetricsDataModel.getNonNullString(infoFlowRecord.getDocId());
        this.uuid = EventMetricsDataModel.getNonNullString(infoFlowRecord.getUuid());
        this.source = EventMetricsDataModel.getNonNullString(infoFlowRecord.getSource());
        this.dataType = infoFlowRecord.getDisplayType();
        this.pipelineTraceInfo = infoFlowRecord.getPipelineTraceInfo();
        this.channelTraceInfo = infoFlowRecord.getChannelTraceInfo();
        // String.valueOf runs first, so getNonNullString receives text that has already been
        // converted.
        this.refreshNum = EventMetricsDataModel.getNonNullString(String.valueOf(infoFlowRecord.getRefreshNum()));
        this.position = EventMetricsDataModel.getNonNullString(String.valueOf(infoFlowRecord.getPosition()));
        this.feedMode = EventMetricsDataModel.getFeedModeString(newFeedMode);
        this.userTags = infoFlowRecord.getUserTagInfo();
        this.docTags = infoFlowRecord.getDocTagInfo();
        this.tagCode = infoFlowRecord.getTagCode();
        this.oriCp = infoFlowRecord.getRealCpId();
        this.oriDoc = infoFlowRecord.getOriDoc();
        this.cpMode = String.valueOf(infoFlowRecord.getCpCooperationMode());
        this.ca = String.valueOf(infoFlowRecord.getCa());
        this.independentSum = String.valueOf(infoFlowRecord.getIndependentSum());
        this.pageNumber = String.valueOf(infoFlowRecord.getPageNumber());
        this.sectionType = String.valueOf(infoFlowRecord.getSectionType());
        this.docExtInfo = infoFlowRecord.getDocExtInfo();
        this.sourceId = infoFlowRecord.getSourceId();
        this.acExtInfo = infoFlowRecord.getAcExtInfo();
        this.acTraceInfo = infoFlowRecord.getAcTraceInfo();
        this.acInnerPos = String.valueOf(PositionReportUtils.getRealAcInnerPosition(infoFlowRecord));
        this.exposureScenario = String.valueOf(exposureScenario);

        this.pageType = infoFlowRecord.getPageType();
        this.agreementTraceInfo = infoFlowRecord.getAgreementTraceInfo();
        this.trafficTraceInfo = infoFlowRecord.getTrafficTraceInfo();
        this.cpTrafficTraceInfo = infoFlowRecord.getCpTrafficTraceInfo();
        // No guard is applied here, so a null pos argument is stored as null.
        this.pos = pos;
    }

    @Nullable
    public String getAcExtInfo() {
        return acExtInfo;
    }

    public String getAcInnerPos() {
        return acInnerPos;
    }

    @Nullable
    public String getAcTraceInfo() {
        return acTraceInfo;
    }

    @Nullable
    public String getAgreementTraceInfo() {
        return agreementTraceInfo;
    }

    public String getCa() {
        return ca;
    }

    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getChannelTraceInfo() {
        return channelTraceInfo;
    }

    public String getCpId() {
        return cpId;
    }

    public String getCpMode() {
        return cpMode;
    }

    @Nullable
    public String getCpTrafficTraceInfo() {
        return cpTrafficTraceInfo;
    }

    @Nullable
    public String getDataType() {
        return dataType;
    }

    @Nullable
    public String getDocExtInfo() {
        return docExtInfo;
    }

    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getDocTags() {
        return docTags;
    }

    public String getExposureScenario() {
        return exposureScenario;
    }

    public String getFeedMode() {
        return feedMode;
    }

    public String getIndependentSum() {
        return independentSum;
    }

    @Nullable
    public String getOriCp() {
        return oriCp;
    }

    @Nullable
    public String getOriDoc() {
        return oriDoc;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    @Nullable
    public String getPageType() {
        return pageType;
    }

    @Nullable
    public String getPipelineTraceInfo() {
        return pipelineTraceInfo;
    }

    public String getPos() {
        return pos;
    }

    public String getPosition() {
        return position;
    }

    public String getRefreshNum() {
        return refreshNum;
    }

    public String getSectionType() {
        return sectionType;
    }

    public String getSource() {
        return source;
    }

    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    @Nullable
    public String getTagCode() {
        return tagCode;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    @Nullable
    public String getUserTags() {
        return userTags;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Returns the fixed version number 1, whereas the two other event classes in this package
     * return 2.
     */
    @Override
    public int getVersion() {
        return 1;
    }
}
