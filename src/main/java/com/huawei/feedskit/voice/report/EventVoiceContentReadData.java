/*
 * Builds the report payload for a VBACR event from a reader SDK ReadProgress and an InfoFlowDoc,
 * adding its own serialized fields to those inherited from EventVoiceContentDataBase. The
 * constructor first fills the values that come from the progress and the audio group id. Unless
 * isItemReport accepts the item and the progress id, it then fills the document fields from the
 * InfoFlowDoc. Gson writes each field under the key in its SerializedName annotation, and
 * getVersion reports 9. position, refreshNum, independentSum and pageNumber are left null by the
 * constructor and only get values through their setters.
 */
package com.huawei.feedskit.voice.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.vassistant.readersdk.bean.callback.ReadProgress;

/**
 * Report data of the VBACR event, with the fields it adds to the base content data.
 */
public class EventVoiceContentReadData extends EventVoiceContentDataBase {
    /**
     * Event name handed to the base constructor, so every instance of this class reports under the
     * same event.
     */
    public static final String S_E_VBACR = "VBACR";

    /**
     * Serialized as "po"; the constructor never assigns it, so it stays null unless setPosition is
     * called.
     */
    @SerializedName("po")
    @Nullable
    private String position;

    @SerializedName("re")
    @Nullable
    private String refreshNum;

    /**
     * Maximum read percent from the ReadProgress, kept as the text String.valueOf produces rather
     * than as a number.
     */
    @SerializedName("pro")
    @Nullable
    private String pro;

    /**
     * Play duration from the ReadProgress, also stored as its String.valueOf text.
     */
    @SerializedName("totalDur")
    @Nullable
    private String totalDur;

    @SerializedName("independentSum")
    @Nullable
    private String independentSum;

    @SerializedName("transId")
    @Nullable
    private String transId;

    /**
     * Holds the JSON text that GsonUtils produces from the progress person object, not the object
     * itself.
     */
    @SerializedName("person")
    @Nullable
    private String person;

    @SerializedName("logInfo")
    @Nullable
    private String logInfo;

    @SerializedName("tagCode")
    @Nullable
    private String tagCode;

    /**
     * Filled from the item's real CP id, which is a different getter from the one behind cpId.
     */
    @SerializedName("oricp")
    @Nullable
    private String oricp;

    /**
     * Filled from the item's original doc id, separate from docId.
     */
    @SerializedName("oridoc")
    @Nullable
    private String oridoc;

    @SerializedName("channelTraceInfo")
    @Nullable
    private String channelTraceInfo;

    @SerializedName("pipelineTraceInfo")
    @Nullable
    private String pipelineTraceInfo;

    @SerializedName("userTags")
    @Nullable
    private String userTags;

    @SerializedName("docTags")
    @Nullable
    private String docTags;

    @SerializedName("dtype")
    @Nullable
    private String dtype;

    @SerializedName("pageNumber")
    @Nullable
    private String pageNumber;

    @SerializedName("cpTrafficTraceInfo")
    @Nullable
    private String cpTrafficTraceInfo;


    /**
     * Several fields assigned here are inherited (groupId, cpId, docId, source, uuid, docExtInfo,
     * sourceId, trafficTraceInfo). The constructor sets the progress values and groupId before the
     * isItemReport check, so those are filled even when it returns early.
     */
    public EventVoiceContentReadData(@NonNull ReadProgress readProgress, @NonNull InfoFlowDoc item) {
        // The scene is converted with String.valueOf, so the base class receives its text form
        // rather than the raw value.
        super(S_E_VBACR, String.valueOf(readProgress.getScene()));
        this.pro = String.valueOf(readProgress.getMaxPercent());
        this.totalDur = String.valueOf(readProgress.getPlayDuration());
        this.transId = EventVoiceComponentClickData.getNonNullString(readProgress.getTransId());
        person = EventVoiceComponentClickData.getNonNullString(GsonUtils.instance().toJson(readProgress.getPerson()));
        groupId = EventVoiceComponentClickData.getNonNullString(item.getAudioGroupId());
        // When isItemReport returns true for this item and progress id, the constructor stops
        // here. None of the document fields below are then assigned by this class.
        if (isItemReport(item, readProgress.getId())) {
            return;
        }
        // Each item value goes through EventVoiceComponentClickData.getNonNullString before it is
        // stored, the same way the transId and person values above are handled.
        this.cpId = EventVoiceComponentClickData.getNonNullString(item.getCpId());
        this.docId = EventVoiceComponentClickData.getNonNullString(item.getDocId());
        this.source = EventVoiceComponentClickData.getNonNullString(item.getSource());
        this.uuid = EventVoiceComponentClickData.getNonNullString(item.getUuid());
        this.logInfo = EventVoiceComponentClickData.getNonNullString(item.getLogInfo());
        this.tagCode = EventVoiceComponentClickData.getNonNullString(item.getTagCode());
        this.oricp = EventVoiceComponentClickData.getNonNullString(item.getRealCpId());
        this.oridoc = EventVoiceComponentClickData.getNonNullString(item.getOrigDocid());
        this.channelTraceInfo = EventVoiceComponentClickData.getNonNullString(item.getChannelTraceInfo());
        this.pipelineTraceInfo = EventVoiceComponentClickData.getNonNullString(item.getPipelineTraceInfo());
        this.userTags = EventVoiceComponentClickData.getNonNullString(item.getUserTagInfo());
        this.docTags = EventVoiceComponentClickData.getNonNullString(item.getDocTagInfo());
        this.dtype = EventVoiceComponentClickData.getNonNullString(item.getDisplayType());
        this.docExtInfo = EventVoiceComponentClickData.getNonNullString(item.getDocExtInfo());
        this.sourceId = EventVoiceComponentClickData.getNonNullString(item.getSourceId());
        this.trafficTraceInfo = EventVoiceComponentClickData.getNonNullString(item.getTrafficTraceInfo());
        this.cpTrafficTraceInfo = EventVoiceComponentClickData.getNonNullString(item.getCpTrafficTraceInfo());
    }

    @Nullable
    public String getChannelTraceInfo() {
        return channelTraceInfo;
    }

    @Nullable
    public String getCpId() {
        return cpId;
    }

    @Nullable
    public String getCpTrafficTraceInfo() {
        return cpTrafficTraceInfo;
    }

    @Nullable
    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getDocTags() {
        return docTags;
    }

    @Nullable
    public String getDtype() {
        return dtype;
    }

    @Nullable
    public String getIndependentSum() {
        return independentSum;
    }

    @Nullable
    public String getLogInfo() {
        return logInfo;
    }

    @Nullable
    public String getOricp() {
        return oricp;
    }

    @Nullable
    public String getOridoc() {
        return oridoc;
    }

    @Nullable
    public String getPageNumber() {
        return pageNumber;
    }

    @Nullable
    public String getPerson() {
        return person;
    }

    @Nullable
    public String getPipelineTraceInfo() {
        return pipelineTraceInfo;
    }

    @Nullable
    public String getPosition() {
        return position;
    }

    @Nullable
    public String getPro() {
        return pro;
    }

    @Nullable
    public String getRefreshNum() {
        return refreshNum;
    }

    @Nullable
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
    public String getTotalDur() {
        return totalDur;
    }

    @Nullable
    public String getTransId() {
        return transId;
    }

    /**
     * Overrides the base class and always returns 9 for this event data.
     */
    @Override
    public int getVersion() {
        return 9;
    }

    @Nullable
    public String getUserTags() {
        return userTags;
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    /**
     * Setters overwrite whatever the constructor stored, including inherited fields such as cpId,
     * docId, source, sourceId and uuid, and they accept null.
     */
    public void setChannelTraceInfo(@Nullable String channelTraceInfo) {
        this.channelTraceInfo = channelTraceInfo;
    }

    public void setCpId(@Nullable String cpId) {
        this.cpId = cpId;
    }

    public void setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo) {
        this.cpTrafficTraceInfo = cpTrafficTraceInfo;
    }

    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    public void setDocTags(@Nullable String docTags) {
        this.docTags = docTags;
    }

    public void setDtype(@Nullable String dtype) {
        this.dtype = dtype;
    }

    public void setIndependentSum(@Nullable String independentSum) {
        this.independentSum = independentSum;
    }

    public void setLogInfo(@Nullable String logInfo) {
        this.logInfo = logInfo;
    }

    public void setOricp(@Nullable String oricp) {
        this.oricp = oricp;
    }

    public void setOridoc(@Nullable String oridoc) {
        this.oridoc = oridoc;
    }

    public void setPageNumber(@Nullable String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPerson(@Nullable String person) {
        this.person = person;
    }

    public void setPipelineTraceInfo(@Nullable String pipelineTraceInfo) {
        this.pipelineTraceInfo = pipelineTraceInfo;
    }

    /**
     * Only way to fill position, since the constructor never sets it.
     */
    public void setPosition(@Nullable String position) {
        this.position = position;
    }

    public void setPro(@Nullable String pro) {
        this.pro = pro;
    }

    /**
     * Only way to fill refreshNum; the same holds for setIndependentSum and setPageNumber.
     */
    public void setRefreshNum(@Nullable String refreshNum) {
        this.refreshNum = refreshNum;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    public void setSourceId(@Nullable String sourceId) {
        this.sourceId = sourceId;
    }

    public void setTagCode(@Nullable String tagCode) {
        this.tagCode = tagCode;
    }

    public void setTotalDur(@Nullable String totalDur) {
        this.totalDur = totalDur;
    }

    public void setTransId(@Nullable String transId) {
        this.transId = transId;
    }

    public void setUserTags(@Nullable String userTags) {
        this.userTags = userTags;
    }

    public void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }
}
