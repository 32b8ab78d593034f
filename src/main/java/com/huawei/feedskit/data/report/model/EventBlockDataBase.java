/*
 * Carries one block event for reporting: the constructor gathers caller arguments plus global feed
 * state into string fields, and Gson writes each field under the short key in its @SerializedName
 * annotation. Identifier-like arguments pass through EventMetricsDataModel.getNonNullString and
 * integers become decimal text. Position, exposure scenario, feed mode and enter-channel mode are
 * looked up from PositionReportUtils, ReportedFeedsListManager, FeedKitStatus and
 * FeedsListStateDelegate at construction time. Plain getters and setters follow; setters store
 * values as given, without the constructor's conversions, so callers can overwrite any field,
 * including the five that start empty.
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.data.report.utils.PositionReportUtils;
import com.huawei.feedskit.feedlist.ReportedFeedsListManager;
import com.huawei.feedskit.feedlist.state.FeedsListStateDelegate;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;
import com.huawei.feedskit.report.model.EventMetricsDataModel;

/**
 * Data model of block event.
 */
public class EventBlockDataBase extends BaseFeedsEventReport {
    @SerializedName("ch")
    private String channelId;

    @SerializedName("cp")
    private String cpId;

    @SerializedName("bid")
    private String bid;

    @SerializedName("ud")
    private String uuid;

    /**
     * Starts as an empty string and, like pipelineTraceInfo, channelTraceInfo, userTags and
     * docTags, changes only through its setter.
     */
    @SerializedName("so")
    private String source;

    @SerializedName("pipelineTraceInfo")
    private String pipelineTraceInfo;

    @SerializedName("channelTraceInfo")
    private String channelTraceInfo;

    /**
     * Holds the refresh count as decimal text, so refreshNum 3 becomes "3"; setRefreshNum takes a
     * String and skips that conversion.
     */
    @SerializedName("re")
    private String refreshNum;

    /**
     * Not the raw position argument: PositionReportUtils.getRealPosition maps it together with
     * channelId and uuid before it is turned into text.
     */
    @SerializedName("po")
    private String position;

    @SerializedName("feedMode")
    private String feedMode;

    @SerializedName("userTags")
    private String userTags;

    @SerializedName("docTags")
    private String docTags;

    @SerializedName("ca")
    private String ca;

    @SerializedName("independentSum")
    private String independentSum;

    @SerializedName("pageNumber")
    private String pageNumber;

    @SerializedName("sourceId")
    private String sourceId;

    /**
     * A snapshot taken from the ReportedFeedsListManager singleton for channelId and uuid when the
     * event is built; later changes in that manager do not reach an already built event.
     */
    @SerializedName("exposureScenario")
    private String exposureScenario;

    @SerializedName("pageType")
    private String pageType;

    @SerializedName("pos")
    private String pos;

    /**
     * Read from the list instance that FeedsListStateDelegate reports as active at construction,
     * so building this event relies on that delegate having an active instance.
     */
    @SerializedName("channelEnterMode")
    private String channelEnterMode;

    @SerializedName("blockType")
    private String blockType;

    @SerializedName("elementId")
    private String elementId;

    @SerializedName("doc")
    private String docId;

    @SerializedName("dtype")
    private String dType;

    @SerializedName("oricp")
    private String oriCpId;

    /**
     * The only constructor argument stored as passed, without getNonNullString, so it may be null.
     */
    @SerializedName("trafficTraceInfo")
    @Nullable
    private String trafficTraceInfo;

    /**
     * Constructor.
     */
    public EventBlockDataBase(@NonNull String eventName, @Nullable String infoFlowConstant,
                              @Nullable String channelId, @Nullable String cpId,
                              @Nullable String bid, @Nullable String uuid,
                              int refreshNum, int position, int ca, int independentSum,
                              int pageNumber, @Nullable String sourceId, String pageType,
                              String pos, String blockType, @Nullable String elementId, @Nullable String docId, String dtype,
                              @Nullable String oriCpId, @Nullable String trafficTraceInfo) {
        // The event name and infoFlowConstant go to the base report class; the rest of the
        // constructor only fills this class's fields.
        super(eventName,infoFlowConstant);
        this.channelId = EventMetricsDataModel.getNonNullString(channelId);
        this.cpId = EventMetricsDataModel.getNonNullString(cpId);
        this.bid = EventMetricsDataModel.getNonNullString(bid);
        this.uuid = EventMetricsDataModel.getNonNullString(uuid);
        // These five text fields start as empty strings rather than null, so a serialized event
        // carries them even when no setter is called.
        this.source = "";
        this.pipelineTraceInfo = "";
        this.channelTraceInfo = "";
        this.refreshNum = String.valueOf(refreshNum);
        // The conversion uses the raw, possibly null channelId and uuid parameters, not the
        // normalized fields assigned above.
        this.position = String.valueOf(PositionReportUtils.getRealPosition(channelId, position, uuid));
        // Feed mode is taken from the global FeedKitStatus flag at construction, not from an
        // argument, and is converted by getFeedModeString.
        this.feedMode = EventMetricsDataModel.getFeedModeString(FeedKitStatus.isFeedMode());
        this.userTags = "";
        this.docTags = "";
        // The counters ca, independentSum and pageNumber are stored as decimal text; a negative
        // pageNumber such as -1 becomes "-1".
        this.ca = String.valueOf(ca);
        this.independentSum = String.valueOf(independentSum);
        this.pageNumber = String.valueOf(pageNumber);
        this.sourceId = EventMetricsDataModel.getNonNullString(sourceId);
        this.exposureScenario = String.valueOf(ReportedFeedsListManager.getInstance().getExposureScenario(channelId, uuid));
        this.pageType = EventMetricsDataModel.getNonNullString(pageType);
        this.pos = EventMetricsDataModel.getNonNullString(pos);
        this.channelEnterMode = String.valueOf(FeedsListStateDelegate.get().getActiveInstance().getEnterChannelMode());
        this.blockType = EventMetricsDataModel.getNonNullString(blockType);
        this.elementId = EventMetricsDataModel.getNonNullString(elementId);
        this.docId = EventMetricsDataModel.getNonNullString(docId);
        this.dType = EventMetricsDataModel.getNonNullString(dtype);
        this.oriCpId = EventMetricsDataModel.getNonNullString(oriCpId);
        this.trafficTraceInfo = trafficTraceInfo;
    }

    public String getBid() {
        return this.bid;
    }

    public String getSource() {
        return this.source;
    }

    public String getRefreshNum() {
        return this.refreshNum;
    }

    public String getPosition() {
        return this.position;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getCpId() {
        return this.cpId;
    }

    public String getUuid() {
        return this.uuid;
    }

    public String getFeedMode() {
        return feedMode;
    }

    public String getUserTags() {
        return userTags;
    }

    public String getDocTags() {
        return docTags;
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

    public String getSourceId() {
        return sourceId;
    }

    public String getPipelineTraceInfo() {
        return pipelineTraceInfo;
    }

    public String getChannelTraceInfo() {
        return channelTraceInfo;
    }

    public String getExposureScenario() { return exposureScenario; }

    public String getPageType() {
        return pageType;
    }

    public String getPos() {
        return pos;
    }

    public String getChannelEnterMode() {
        return channelEnterMode;
    }

    public String getBlockType() {
        return blockType;
    }

    /**
     * Setters store the value as given: unlike the constructor, they apply no getNonNullString, so
     * passing null leaves the field null.
     */
    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setRefreshNum(String refreshNum) {
        this.refreshNum = refreshNum;
    }

    /**
     * Overwrites the adjusted position directly; getRealPosition is not applied to values set
     * here.
     */
    public void setPosition(String position) {
        this.position = position;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Replaces the value derived from FeedKitStatus; the string is stored without
     * getFeedModeString.
     */
    public void setFeedMode(String feedMode) {
        this.feedMode = feedMode;
    }

    public void setUserTags(String userTags) {
        this.userTags = userTags;
    }

    public void setDocTags(String docTags) {
        this.docTags = docTags;
    }

    public void setCa(String ca) {
        this.ca = ca;
    }

    public void setIndependentSum(String independentSum) {
        this.independentSum = independentSum;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setPipelineTraceInfo(String pipelineTraceInfo) {
        this.pipelineTraceInfo = pipelineTraceInfo;
    }

    public void setChannelTraceInfo(String channelTraceInfo) {
        this.channelTraceInfo = channelTraceInfo;
    }

    /**
     * Overrides the snapshot taken from ReportedFeedsListManager in the constructor.
     */
    public void setExposureScenario(String exposureScenario) {
        this.exposureScenario = exposureScenario;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    /**
     * Replaces the mode read from the active FeedsListStateDelegate instance.
     */
    public void setChannelEnterMode(String channelEnterMode) {
        this.channelEnterMode = channelEnterMode;
    }

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDType() {
        return dType;
    }

    public void setDType(String dType) {
        this.dType = dType;
    }

    public String getOriCpId() {
        return oriCpId;
    }

    public void setOriCpId(String oriCpId) {
        this.oriCpId = oriCpId;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    /**
     * Can be null whether it was set by the constructor or by setTrafficTraceInfo, so callers must
     * handle null.
     */
    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }
}
