package com.huawei.feedskit.voice.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.InfoFlowDoc;

/**
 * Voice Assistant Component Content Exposure Event Data
 */
public class EventVoiceContentExposureData extends EventVoiceContentDataBase {
    /**
     * Voice assistant component content exposure event ID
     */
    public static final String S_E_VBACE = "VBACE";

    /**
     * Location
     */
    @SerializedName("po")
    @Nullable
    private String position;

    /**
     * Page number
     */
    @SerializedName("pageNumber")
    @Nullable
    private String pageNumber;

    /**
     * Page Type
     */
    @SerializedName("pageType")
    @Nullable
    private String pageType;

    /**
     * Content display type
     */
    @SerializedName("dtype")
    @Nullable
    private String dType;

    /**
     * Channel traceability information
     */
    @SerializedName("channelTraceInfo")
    @Nullable
    private String channelTraceInfo;

    /**
     * Back end business logic traceability information
     */
    @SerializedName("pipelineTraceInfo")
    @Nullable
    private String pipelineTraceInfo;

    /**
     * User tag
     */
    @SerializedName("userTags")
    @Nullable
    private String userTags;

    /**
     * Content tag
     */
    @SerializedName("docTags")
    @Nullable
    private String docTags;

    /**
     * Original CP ID
     */
    @SerializedName("oricp")
    @Nullable
    private String oricp;

    /**
     * Original document ID
     */
    @SerializedName("oridoc")
    @Nullable
    private String oridoc;

    /**
     * Number of independent times
     */
    @SerializedName("independentSum")
    @Nullable
    private String independentSum;

    /**
     * Number of refreshes in the current period
     */
    @SerializedName("re")
    @Nullable
    private String refreshNum;

    /**
     * CP traffic trace information
     */
    @SerializedName("cpTrafficTraceInfo")
    @Nullable
    private String cpTrafficTraceInfo;

    /**
     * Voice assistant component content exposure event data structure
     *
     * @param actionType  Subtype.
     * @param infoFlowDoc Model object.
     * @param id          Audio item ID
     */
    public EventVoiceContentExposureData(String actionType, @NonNull InfoFlowDoc infoFlowDoc, @NonNull String id) {
        // The event key is fixed for content exposure and the caller supplies only the sub-event
        // type.
        super(S_E_VBACE, actionType);
        // The group ID is set before the item check, so both the item path and the document path
        // report it. A missing group ID becomes "".
        this.groupId = EventVoiceComponentClickData.getNonNullString(infoFlowDoc.getAudioGroupId());
        // When the ID matches an audio item, the base class has already filled the item fields.
        // Returning here stops the document values below from overwriting them. On that path
        // dType, the trace, tag, oricp, oridoc, pageType and cpTrafficTraceInfo fields stay null.
        if (isItemReport(infoFlowDoc, id)) {
            return;
        }
        // From here on, no audio item matched the ID, so the document itself is reported. Every
        // field below is set to a non-null string.
        this.uuid = EventVoiceComponentClickData.getNonNullString(infoFlowDoc.getUuid());
        // On this path cpId is the document's CP ID and oricp holds its real CP ID separately. On
        // the item path cpId already holds the item's real CP ID.
        this.cpId = EventVoiceComponentClickData.getNonNullString(infoFlowDoc.getCpId());
        this.docId = EventVoiceComponentClickData.getNonNullString(infoFlowDoc.getDocId());
        this.source = EventVoiceComponentClickData.getNonNullString(infoFlowDoc.getSource());
        this.dType = EventVoiceComponentClickData.getNonNullString(infoFlowDoc.getDisplayType());
        this.channelTraceInfo = EventVoiceComponentClickData.getNonNullString(infoFlowDoc.getChannelTraceInfo());
        this.pipelineTraceInfo = EventVoiceComponentClickData.getNonNullString(infoFlowDoc.getPipelineTraceInfo());
        this.userTags = EventVoiceComponentClickData.getNonNullString(infoFlowDoc.getUserTagInfo());
        this.docTags = EventVoiceComponentClickData.getNonNullString(infoFlowDoc.getDocTagInfo());
        this.oricp = EventVoiceComponentClickData.getNonNullString(infoFlowDoc.getRealCpId());
        this.oridoc = EventVoiceComponentClickData.getNonNullString(infoFlowDoc.getOrigDocid());
        this.docExtInfo = EventVoiceComponentClickData.getNonNullString(infoFlowDoc.getDocExtInfo());
        this.sourceId = EventVoiceComponentClickData.getNonNullString(infoFlowDoc.getSourceId());
        // A null page type is stored as "" here.
        this.pageType = EventVoiceComponentClickData.getNonNullString(infoFlowDoc.getPageType());
        // On this path the trace comes from the document, and groupTrafficTraceInfo is never set,
        // so it stays null.
        this.trafficTraceInfo = EventVoiceComponentClickData.getNonNullString(infoFlowDoc.getTrafficTraceInfo());
        // This field is only filled on the document path. An item report leaves it null.
        this.cpTrafficTraceInfo = EventVoiceComponentClickData.getNonNullString(infoFlowDoc.getCpTrafficTraceInfo());
    }

    @Override
    public int getVersion() {
        // This overrides the base class version and matches the other voice report events.
        return 2;
    }

    /**
     * Obtain the channel traceability information.
     *
     * @return channel traceability information
     */
    @Nullable
    public String getChannelTraceInfo() {
        return channelTraceInfo;
    }

    /**
     * Obtain the cp ID.
     *
     * @return cp ID
     */
    @Nullable
    public String getCpId() {
        // This holds the item's real CP ID for an item report, or the document's CP ID otherwise.
        return cpId;
    }

    /**
     * Obtain the CP traffic trace information.
     *
     * @return CP traffic trace information
     */
    @Nullable
    public String getCpTrafficTraceInfo() {
        return cpTrafficTraceInfo;
    }

    /**
     * Obtain the document ID.
     *
     * @return document ID
     */
    @Nullable
    public String getDocId() {
        // This holds the audio item ID for an item report, or the document ID otherwise.
        return docId;
    }

    /**
     * Obtain the document tag.
     *
     * @return document tag
     */
    @Nullable
    public String getDocTags() {
        return docTags;
    }

    /**
     * Obtain the number of independent times.
     *
     * @return number of independent times
     */
    @Nullable
    public String getIndependentSum() {
        return independentSum;
    }

    /**
     * getter function for {@link #oricp}.
     *
     * @return the oricp
     */
    @Nullable
    public String getOricp() {
        return oricp;
    }

    /**
     * getter function for {@link #oridoc}.
     *
     * @return the oridoc
     */
    @Nullable
    public String getOridoc() {
        return oridoc;
    }

    /**
     * Obtain the page number.
     *
     * @return page number
     */
    @Nullable
    public String getPageNumber() {
        return pageNumber;
    }

    /**
     * Obtain the page type.
     *
     * @return page type
     */
    @Nullable
    public String getPageType() {
        return pageType;
    }

    /**
     * Obtain the back end business logic traceability information.
     *
     * @return Back end business logic traceability information
     */
    @Nullable
    public String getPipelineTraceInfo() {
        return pipelineTraceInfo;
    }

    /**
     * Obtain the component position.
     *
     * @return component position
     */
    @Nullable
    public String getPosition() {
        return position;
    }

    /**
     * Obtain the number of refreshes in the current period.
     *
     * @return number of refreshes in the current period
     */
    @Nullable
    public String getRefreshNum() {
        return refreshNum;
    }

    /**
     * Obtain the source.
     *
     * @return source
     */
    @Nullable
    public String getSource() {
        return source;
    }

    /**
     * Obtain the source ID.
     *
     * @return source ID
     */
    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    /**
     * Obtain the user tag.
     *
     * @return user tag
     */
    @Nullable
    public String getUserTags() {
        return userTags;
    }

    /**
     * Obtain the uuid.
     *
     * @return uuid
     */
    @Nullable
    public String getUuid() {
        return uuid;
    }

    /**
     * Obtain the content display type.
     *
     * @return content display type
     */
    @Nullable
    public String getdType() {
        return dType;
    }

    /**
     * Setting the channel traceability information.
     *
     * @param channelTraceInfo channel traceability information
     */
    public void setChannelTraceInfo(@Nullable String channelTraceInfo) {
        this.channelTraceInfo = channelTraceInfo;
    }

    /**
     * Setting the cp ID.
     *
     * @param cpId cp ID
     */
    public void setCpId(@Nullable String cpId) {
        this.cpId = cpId;
    }

    /**
     * Set the CP traffic trace information.
     *
     * @param cpTrafficTraceInfo CP traffic trace information
     */
    public void setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo) {
        this.cpTrafficTraceInfo = cpTrafficTraceInfo;
    }

    /**
     * Setting the document ID.
     *
     * @param docId document ID
     */
    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    /**
     * Setting the document tag.
     *
     * @param docTags document tag
     */
    public void setDocTags(@Nullable String docTags) {
        this.docTags = docTags;
    }

    /**
     * Setting the number of independent times.
     *
     * @param independentSum number of independent times
     */
    public void setIndependentSum(@Nullable String independentSum) {
        // The constructor never sets this field, so it stays null until this setter is called.
        this.independentSum = independentSum;
    }

    /**
     * setter function for {@link #oricp}.
     *
     * @param oricp the oricp to set
     */
    public void setOricp(@Nullable String oricp) {
        this.oricp = oricp;
    }

    /**
     * setter function for {@link #oridoc}.
     *
     * @param oridoc the oridoc to set
     */
    public void setOridoc(@Nullable String oridoc) {
        this.oridoc = oridoc;
    }

    /**
     * Setting the page number.
     *
     * @param pageNumber page number
     */
    public void setPageNumber(@Nullable String pageNumber) {
        // The constructor never sets the page number. Only this setter fills it.
        this.pageNumber = pageNumber;
    }

    /**
     * Setting the page type.
     *
     * @param pageType page type
     */
    public void setPageType(@Nullable String pageType) {
        this.pageType = pageType;
    }

    /**
     * Setting the back end business logic traceability information.
     *
     * @param pipelineTraceInfo Back end business logic traceability information
     */
    public void setPipelineTraceInfo(@Nullable String pipelineTraceInfo) {
        this.pipelineTraceInfo = pipelineTraceInfo;
    }

    /**
     * Setting the component position.
     *
     * @param position Component position
     */
    public void setPosition(@Nullable String position) {
        // The constructor never sets the position. It stays null unless the caller sets it here.
        this.position = position;
    }

    /**
     * Setting the number of refreshes in the current period.
     *
     * @param refreshNum Number of refreshes in the current period
     */
    public void setRefreshNum(@Nullable String refreshNum) {
        // The constructor never sets the refresh count. Only this setter fills it.
        this.refreshNum = refreshNum;
    }

    /**
     * Setting the source.
     *
     * @param source source
     */
    public void setSource(@Nullable String source) {
        this.source = source;
    }

    /**
     * Setting the source ID.
     *
     * @param sourceId source ID
     */
    public void setSourceId(@Nullable String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Setting the user tag.
     *
     * @param userTags user tag
     */
    public void setUserTags(@Nullable String userTags) {
        this.userTags = userTags;
    }

    /**
     * Setting the uuid.
     *
     * @param uuid uuid
     */
    public void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }

    /**
     * Setting the content display type.
     *
     * @param dType content display type
     */
    public void setdType(@Nullable String dType) {
        this.dType = dType;
    }
}
