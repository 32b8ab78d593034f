package com.huawei.feedskit.voice.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.AudioItem;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;

/**
 * Voice assistant component for the click event data
 */
public class EventVoiceComponentClickData extends BaseFeedsEventReport {
    /**
     * Voice assistant component for the click of the event ID
     */
    public static final String S_E_VBCOC = "VBCOC";

    /**
     * Grouping ID.
     */
    @SerializedName("groupId")
    @Nullable
    private String groupId;

    /**
     * Additional parameters of cp
     */
    @SerializedName("docExtInfo")
    @Nullable
    private String docExtInfo;

    /**
     * Service data storage area
     */
    @SerializedName("trafficTraceInfo")
    @Nullable
    private String trafficTraceInfo;

    /**
     * Service data storage area of the voice playback group
     */
    @SerializedName("groupTrafficTraceInfo")
    @Nullable
    private String groupTrafficTraceInfo;

    /**
     * Constructor of the voice group component click data.
     *
     * @param actionType  Sub event ID.
     * @param infoFlowDoc List model object.
     * @param id          Audio item ID.
     */
    public EventVoiceComponentClickData(@Nullable String actionType, @NonNull InfoFlowDoc infoFlowDoc,
            @NonNull String id) {
        // The event key is fixed per class and the caller supplies only the sub-event type.
        super(S_E_VBCOC, actionType);
        // The group ID is set before the item lookup, so it is filled even when no audio item
        // matches. It becomes "" rather than null when the document has no group ID.
        this.groupId = getNonNullString(infoFlowDoc.getAudioGroupId());
        // This must run after the super call and uses the same document and ID, so the item fields
        // line up with the group set above.
        initItemReportData(infoFlowDoc, id);
    }

    /**
     * Parameter Initialize of the voice group component click data.
     *
     * @param infoFlowDoc List model object.
     * @param id          Audio item ID.
     */
    private void initItemReportData(@NonNull InfoFlowDoc infoFlowDoc, @NonNull String id) {
        // The document resolves the ID to one of its audio items. A null result means no item with
        // that ID belongs to this document.
        AudioItem audioItem = infoFlowDoc.getAudioItemById(id);
        // With no matching item, the three item-derived fields stay null, while groupId already
        // holds a non-null value.
        if (audioItem == null) {
            return;
        }
        this.docExtInfo = getNonNullString(audioItem.getDocExtInfo());
        this.trafficTraceInfo = getNonNullString(audioItem.getTrafficTraceInfo());
        // The group trace comes from the document itself, not from the item, so each item in one
        // group carries the same value here.
        this.groupTrafficTraceInfo = getNonNullString(infoFlowDoc.getTrafficTraceInfo());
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
     * @return service data storage area
     */
    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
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

    @Override
    public int getVersion() {
        // This overrides the base class version. The content click and exposure events return the
        // same value.
        return 2;
    }

    /**
     * This is package-private and shared by the sibling report classes in this package, so
     * changing it changes all of them. Null becomes "" and any other value, including "", is
     * returned unchanged.
     */
    static String getNonNullString(@Nullable String str) {
        return (str == null) ? "" : str;
    }
}
