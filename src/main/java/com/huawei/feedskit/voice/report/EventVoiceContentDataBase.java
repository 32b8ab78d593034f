package com.huawei.feedskit.voice.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.AudioItem;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;

/**
 * Basic information of the audio and video component content report event data.
 */
public class EventVoiceContentDataBase extends BaseFeedsEventReport {
    /**
     * Source ID.
     */
    @SerializedName("sourceId")
    @Nullable
    protected String sourceId;

    /**
     * Source.
     */
    @SerializedName("so")
    @Nullable
    protected String source;

    /**
     * cp ID.
     */
    @SerializedName("cp")
    @Nullable
    protected String cpId;

    /**
     * uuid.
     */
    @SerializedName("ud")
    @Nullable
    protected String uuid;

    /**
     * docId.
     */
    @SerializedName("doc")
    @Nullable
    protected String docId;

    /**
     * Grouping ID.
     */
    @SerializedName("groupId")
    @Nullable
    protected String groupId;

    /**
     * Additional parameters of cp
     */
    @SerializedName("docExtInfo")
    @Nullable
    protected String docExtInfo;

    /**
     * Service data storage area of each item in the voice playback group
     */
    @SerializedName("trafficTraceInfo")
    @Nullable
    protected String trafficTraceInfo;

    /**
     * Service data storage area of the voice playing group
     */
    @SerializedName("groupTrafficTraceInfo")
    @Nullable
    protected String groupTrafficTraceInfo;

    /**
     * Constructor of the audio and video component content report event data.
     *
     * @param eventKey Event key.
     * @param actionType Event type.
     */
    public EventVoiceContentDataBase(@NonNull String eventKey, @Nullable String actionType) {
        // The base class sets no content fields. Subclasses fill them through isItemReport or from
        // the document.
        super(eventKey, actionType);
    }

    /**
     * Obtain the audio playlist extension.
     *
     * @return audio playlist extension
     */
    @Nullable
    public String getDocExtInfo() {
        return docExtInfo;
    }

    /**
     * Obtain grouping ID.
     *
     * @return grouping ID
     */
    @Nullable
    public String getGroupId() {
        return groupId;
    }

    /**
     * Obtain the service data storage area of the audio playback group.
     *
     * @return service data storage area of the audio playback group
     */
    @Nullable
    public String getGroupTrafficTraceInfo() {
        return groupTrafficTraceInfo;
    }

    /**
     * Obtain the Service data storage area.
     *
     * @return Service data storage area
     */
    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    /**
     * Initialize Audio and Video at Each Item.
     *
     * @param infoFlowDoc Document.
     * @param id Audio item ID.
     * @return true if an audio item with the ID exists and its data was filled in.
     */
    protected boolean isItemReport(@NonNull InfoFlowDoc infoFlowDoc, String id) {
        // A null result means the ID names no audio item of this document. The method then returns
        // false without touching any field.
        AudioItem audioItem = infoFlowDoc.getAudioItemById(id);
        if (audioItem == null) {
            return false;
        }
        // Each value is stored as "" when the item lacks it, so an item report has no null field
        // among these.
        this.uuid = EventVoiceComponentClickData.getNonNullString(audioItem.getUuid());
        // The item's real CP ID is stored as cpId, not a separate original CP field.
        this.cpId = EventVoiceComponentClickData.getNonNullString(audioItem.getRealCpID());
        // The item ID stands in as the document ID for an item report.
        this.docId = EventVoiceComponentClickData.getNonNullString(audioItem.getItemId());
        this.source = EventVoiceComponentClickData.getNonNullString(audioItem.getSource());
        this.sourceId = EventVoiceComponentClickData.getNonNullString(audioItem.getSourceID());
        this.docExtInfo = EventVoiceComponentClickData.getNonNullString(audioItem.getDocExtInfo());
        this.trafficTraceInfo = EventVoiceComponentClickData.getNonNullString(audioItem.getTrafficTraceInfo());
        // The group trace is read from the document, so all items of one group share it. The
        // item's own trace is stored just above.
        this.groupTrafficTraceInfo = EventVoiceComponentClickData.getNonNullString(infoFlowDoc.getTrafficTraceInfo());
        // True tells the caller the item fields are set and the document-level fill must be
        // skipped. groupId is never set here, so callers set it themselves.
        return true;
    }

    /**
     * Setting audio playlist extension
     *
     * @param docExtInfo audio playlist extension
     */
    public void setDocExtInfo(@Nullable String docExtInfo) {
        this.docExtInfo = docExtInfo;
    }

    /**
     * Setting grouping ID.
     *
     * @param groupId grouping ID
     */
    public void setGroupId(@Nullable String groupId) {
        this.groupId = groupId;
    }

    /**
     * Set the service data storage area of the audio playback group.
     *
     * @param groupTrafficTraceInfo service data storage area of the audio playback group
     */
    public void setGroupTrafficTraceInfo(@Nullable String groupTrafficTraceInfo) {
        this.groupTrafficTraceInfo = groupTrafficTraceInfo;
    }

    /**
     * Set the Service data storage area.
     *
     * @param trafficTraceInfo Service data storage area
     */
    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }
}
