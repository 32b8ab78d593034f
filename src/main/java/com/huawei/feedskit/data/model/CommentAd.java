package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one ad entry in a comment list's ad block. Every reference field is nullable and
 * stays null when its key is absent. adPosition is a primitive int, so a missing key and a
 * position of 0 look the same.
 */
public class CommentAd {
    /**
     * Advertisement ID
     */
    @SerializedName("dspId")
    @Nullable
    private String dspId;

    /**
     * Traffic statistics tracking parameter
     */
    @SerializedName("trafficTraceInfo")
    @Nullable
    private String trafficTraceInfo;

    /**
     * Channel statistics tracking parameter
     */
    @SerializedName("channelTraceInfo")
    @Nullable
    private String channelTraceInfo;

    /**
     * ad materials
     */
    @SerializedName("adMaterial")
    @Nullable
    private AdMaterial adMaterial;

    /**
     * Comment ID
     */
    @SerializedName("commentId")
    @Nullable
    private String commentId;

    /**
     * Advertisement impressions Sequence number
     */
    @SerializedName("adPosition")
    private int adPosition;

    /**
     * Unique package identifier
     */
    @SerializedName("uuid")
    @Nullable
    private String uuid;

    /**
     * Get the ad materials.
     *
     * @return Ad materials.
     */
    @Nullable
    public AdMaterial getAdMaterial() {
        return adMaterial;
    }

    /**
     * Get the position of the advertisement.
     *
     * @return Advertisement position.
     */
    public int getAdPosition() {
        // Gives 0 for both a missing key and a JSON null, because Gson does not assign null to a
        // primitive field.
        return adPosition;
    }

    /**
     * Get the channel tracking information.
     *
     * @return Channel tracking information.
     */
    @Nullable
    public String getChannelTraceInfo() {
        return channelTraceInfo;
    }

    /**
     * Get the comment ID.
     *
     * @return Comment ID.
     */
    @Nullable
    public String getCommentId() {
        // Nullable here, unlike Comment, whose commentId starts as an empty string.
        return commentId;
    }

    /**
     * Get the advertisement ID.
     *
     * @return Advertisement ID.
     */
    @Nullable
    public String getDspId() {
        // Read from the JSON key "dspId"; null when absent.
        return dspId;
    }

    /**
     * Get the traffic tracking information.
     *
     * @return Traffic tracking information.
     */
    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    /**
     * Get the unique package identifier.
     *
     * @return Unique package identifier.
     */
    @Nullable
    public String getUuid() {
        // Read from the JSON key "uuid"; its format is not checked.
        return uuid;
    }

    /**
     * Set the carrier carrying ad materials.
     *
     * @param adMaterial Carrier carrying ad materials.
     **/
    public void setAdMaterial(AdMaterial adMaterial) {
        // Stored as given; none of this class's setters checks for null.
        this.adMaterial = adMaterial;
    }

    /**
     * Set the position of the advertisement.
     *
     * @param adPosition Advertisement position.
     **/
    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    /**
     * Set the channel tracking information.
     *
     * @param channelTraceInfo Channel tracking information.
     **/
    public void setChannelTraceInfo(String channelTraceInfo) {
        this.channelTraceInfo = channelTraceInfo;
    }

    /**
     * Set the comment ID.
     *
     * @param commentId Comment ID.
     **/
    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * Set the advertisement ID.
     *
     * @param dspId Advertisement ID.
     **/
    public void setDspId(String dspId) {
        this.dspId = dspId;
    }

    /**
     * Set the traffic tracking information.
     *
     * @param trafficTraceInfo Traffic tracking information.
     **/
    public void setTrafficTraceInfo(String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }

    /**
     * Set the unique package identifier.
     *
     * @param uuid Unique package identifier.
     **/
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
