/*
 * Collects complaint fields through chained setters and turns them into a CBGComplainAddInfo, or
 * into its JSON through toJson. Of the content fields, only those that match the sub-scene go into
 * the additional context: the ad fields for SubScene.AD, the article fields for SubScene.ARTICLE,
 * and none otherwise. build can be called any number of times and reflects whatever the setters
 * last stored. Unset fields stay null and disableUserUpload stays false.
 */
package com.huawei.feedskit.complaint.cbgcomplaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.CBGComplainAddInfo;
import com.huawei.feedskit.data.model.CBGComplaintAdditionalContext;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

public class CBGComplainAddInfoBuilder {
    @Nullable
    private String advertiseId;

    @Nullable
    private String advertiseTitle;

    @Nullable
    private String appId;

    @Nullable
    private String contentId;

    @Nullable
    private String contentTitle;

    @Nullable
    private String contentUrl;

    @Nullable
    private String creativeId;

    @Nullable
    private String deviceId;

    private boolean disableUserUpload;

    @Nullable
    private String imageUrl;

    @Nullable
    private String landingPageUrl;

    @Nullable
    private String sceneId;

    @Nullable
    private String slotId;

    @Nullable
    private String subSceneId;

    @Nullable
    private String videoUrl;

    /**
     * Returns null when subSceneId is null, empty, or matches neither AD nor ARTICLE, so other
     * sub-scenes carry no extra context. Fields set for the other branch are ignored; for example,
     * a content title set on an AD builder never appears in the output.
     */
    @Nullable
    private CBGComplaintAdditionalContext buildAdditionalContext() {
        if (subSceneId == null || StringUtils.isEmpty(subSceneId)) {
            return null;
        }

        // A String switch compares with equals, so the id must equal the constant text exactly,
        // for example "6" for AD.
        switch (subSceneId) {
            case CBGComplaintConstants.SubScene.AD:
                // Uses the seven-value constructor with the ad fields; ARTICLE below uses the
                // three-value one.
                return new CBGComplaintAdditionalContext(advertiseTitle, creativeId, slotId, landingPageUrl, imageUrl,
                        videoUrl, advertiseId);

            case CBGComplaintConstants.SubScene.ARTICLE:
                return new CBGComplaintAdditionalContext(contentTitle, contentId, contentUrl);

            default:
                return null;
        }
    }

    @NonNull
    public CBGComplainAddInfo build() {
        return new CBGComplainAddInfo(appId, sceneId, subSceneId,
                deviceId, buildAdditionalContext(), disableUserUpload);
    }

    /**
     * Each setter stores its value as given, null included, and returns this so calls can be
     * chained.
     */
    @NonNull
    public CBGComplainAddInfoBuilder setAdvertiseId(@Nullable String advertiseId) {
        this.advertiseId = advertiseId;
        return this;
    }

    @NonNull
    public CBGComplainAddInfoBuilder setAdvertiseTitle(@Nullable String advertiseTitle) {
        this.advertiseTitle = advertiseTitle;
        return this;
    }

    @NonNull
    public CBGComplainAddInfoBuilder setAppId(@Nullable String appId) {
        this.appId = appId;
        return this;
    }

    @NonNull
    public CBGComplainAddInfoBuilder setContentId(@Nullable String contentId) {
        this.contentId = contentId;
        return this;
    }

    @NonNull
    public CBGComplainAddInfoBuilder setContentTitle(@Nullable String contentTitle) {
        this.contentTitle = contentTitle;
        return this;
    }

    @NonNull
    public CBGComplainAddInfoBuilder setContentUrl(@Nullable String contentUrl) {
        this.contentUrl = contentUrl;
        return this;
    }

    @NonNull
    public CBGComplainAddInfoBuilder setCreativeId(@Nullable String creativeId) {
        this.creativeId = creativeId;
        return this;
    }

    @NonNull
    public CBGComplainAddInfoBuilder setDeviceId(@Nullable String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    @NonNull
    public CBGComplainAddInfoBuilder setDisableUserUpload(boolean disableUserUpload) {
        this.disableUserUpload = disableUserUpload;
        return this;
    }

    @NonNull
    public CBGComplainAddInfoBuilder setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    @NonNull
    public CBGComplainAddInfoBuilder setLandingPageUrl(@Nullable String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
        return this;
    }

    @NonNull
    public CBGComplainAddInfoBuilder setSceneId(@Nullable String sceneId) {
        this.sceneId = sceneId;
        return this;
    }

    @NonNull
    public CBGComplainAddInfoBuilder setSlotId(@Nullable String slotId) {
        this.slotId = slotId;
        return this;
    }

    @NonNull
    public CBGComplainAddInfoBuilder setSubSceneId(@Nullable String subSceneId) {
        this.subSceneId = subSceneId;
        return this;
    }

    @NonNull
    public CBGComplainAddInfoBuilder setVideoUrl(@Nullable String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    @Nullable
    public String toJson() {
        return GsonUtils.instance().toJson(build());
    }
}
