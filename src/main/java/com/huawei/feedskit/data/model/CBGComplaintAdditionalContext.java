/*
 * Extra context attached to a complaint, in one of two shapes chosen by constructor. The
 * three-argument form fills only the content fields (title, id, URL), and the seven-argument form
 * fills only the advertising fields. Fields the chosen constructor skips stay null, and Gson by
 * default leaves null fields out of the JSON, so each shape serializes to its own set of keys.
 * Setters allow filling either group afterwards.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class CBGComplaintAdditionalContext {
    @Nullable @SerializedName("advertiseId")
    private String advertiseId;
    @Nullable @SerializedName("advertiseTitle")
    private String advertiseTitle;
    @Nullable @SerializedName("contentId")
    private String contentId;
    @Nullable @SerializedName("contentTitle")
    private String contentTitle;
    /**
     * Serialized under "contentURL", with uppercase URL, unlike the Java name contentUrl.
     */
    @Nullable
    @SerializedName("contentURL")
    private String contentUrl;
    @Nullable @SerializedName("creativeId")
    private String creativeId;
    @Nullable @SerializedName("imageUrl")
    private String imageUrl;
    @Nullable
    @SerializedName("landingPageUrl")
    private String landingPageUrl;
    @Nullable @SerializedName("slotId")
    private String slotId;

    @Nullable @SerializedName("videoUrl")
    private String videoUrl;

    /**
     * Content form, which leaves all seven advertising fields null. The two constructors are told
     * apart only by argument count, since every parameter is a String.
     */
    public CBGComplaintAdditionalContext(@Nullable String contentTitle, @Nullable String contentId, @Nullable String contentUrl) {
        this.contentTitle = contentTitle;
        this.contentId = contentId;
        this.contentUrl = contentUrl;
    }

    /**
     * Advertising form. The parameter order (title, creativeId, slotId, landingPageUrl, imageUrl,
     * videoUrl, advertiseId) differs from the field order above, and all seven are Strings, so a
     * swapped argument compiles and lands in the wrong key. For example, passing the ad id first
     * would put it in advertiseTitle.
     */
    public CBGComplaintAdditionalContext(@Nullable String advertiseTitle, @Nullable String creativeId, @Nullable String slotId, @Nullable String landingPageUrl, @Nullable String imageUrl, @Nullable String videoUrl, @Nullable String advertiseId) {
        this.advertiseTitle = advertiseTitle;
        this.creativeId = creativeId;
        this.slotId = slotId;
        this.landingPageUrl = landingPageUrl;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.advertiseId = advertiseId;
    }

    @Nullable
    public String getAdvertiseId() {
        return this.advertiseId;
    }

    @Nullable
    public String getAdvertiseTitle() {
        return this.advertiseTitle;
    }

    @Nullable
    public String getContentId() {
        return this.contentId;
    }

    @Nullable
    public String getContentTitle() {
        return this.contentTitle;
    }

    @Nullable
    public String getContentUrl() {
        return this.contentUrl;
    }

    @Nullable
    public String getCreativeId() {
        return this.creativeId;
    }

    @Nullable
    public String getImageUrl() {
        return this.imageUrl;
    }

    @Nullable
    public String getLandingPageUrl() {
        return this.landingPageUrl;
    }

    @Nullable
    public String getSlotId() {
        return this.slotId;
    }

    @Nullable
    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setAdvertiseId(@Nullable String advertiseId) {
        this.advertiseId = advertiseId;
    }

    public void setAdvertiseTitle(@Nullable String advertiseTitle) {
        this.advertiseTitle = advertiseTitle;
    }

    public void setContentId(@Nullable String contentId) {
        this.contentId = contentId;
    }

    public void setContentTitle(@Nullable String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setContentUrl(@Nullable String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setCreativeId(@Nullable String creativeId) {
        this.creativeId = creativeId;
    }

    public void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLandingPageUrl(@Nullable String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    public void setSlotId(@Nullable String slotId) {
        this.slotId = slotId;
    }

    public void setVideoUrl(@Nullable String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
