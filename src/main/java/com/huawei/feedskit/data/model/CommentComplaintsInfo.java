package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentComplaintsInfo {
    /**
     * Entry scenario
     */
    @SerializedName("entryScence")
    @Nullable
    private String entryScence;

    /**
     * Complaints object type
     */
    @SerializedName("targetType")
    @Nullable
    private String targetType;

    /**
     * Complaints object information
     */
    @SerializedName("targetObject")
    @Nullable
    private ComplaintTargetObject targetObject;

    /**
     * Reason for complaint
     */
    @SerializedName("complaintReason")
    @Nullable
    private List<ComplaintReason> complaintReasons;

    /**
     * Get the list of complaint reasons.
     *
     * @return List of complaint reasons.
     */
    @Nullable
    public List<ComplaintReason> getComplaintReasons() {
        // Holds a list, but it is bound to the singular JSON key "complaintReason"; keep that key
        // when renaming the field.
        return complaintReasons;
    }

    /**
     * Get the complaint scenario.
     *
     * @return Complaint scenario.
     */
    @Nullable
    public String getEntryScence() {
        // Sent under the key "entryScence"; null unless it is set.
        return entryScence;
    }

    /**
     * Get the complaint object.
     *
     * @return Complaint object.
     */
    @Nullable
    public ComplaintTargetObject getTargetObject() {
        // Carries the content, comment and reply IDs of the target; any of them may be null.
        return targetObject;
    }

    /**
     * Get the complaint type.
     *
     * @return Complaint type.
     */
    @Nullable
    public String getTargetType() {
        return targetType;
    }

    /**
     * Set the complaint reason.
     *
     * @param complaintReasons Complaint reason List.
     **/
    public void setComplaintReasons(List<ComplaintReason> complaintReasons) {
        this.complaintReasons = complaintReasons;
    }

    /**
     * Set the complaint scenario.
     *
     * @param entryScence Complaint scenario.
     **/
    public void setEntryScence(@Nullable String entryScence) {
        this.entryScence = entryScence;
    }

    /**
     * Set the complaint object.
     *
     * @param targetObject Complaint object.
     **/
    public void setTargetObject(ComplaintTargetObject targetObject) {
        this.targetObject = targetObject;
    }

    /**
     * Set the complaint object type.
     *
     * @param targetType Complaint object type.
     **/
    public void setTargetType(@Nullable String targetType) {
        this.targetType = targetType;
    }
}
