/*
 * Response model whose only content is the list under the "videoAntiLeechingRsps" key, left null
 * by Gson when that key is absent.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BatchVideoRealUrlResponse {
    /**
     * The Java name differs from the JSON key; the annotation is what governs.
     */
    @Nullable @SerializedName("videoAntiLeechingRsps")
    private List<VideoAntiLeechingResponse> videoAntiLeechingList;

    @Nullable
    public List<VideoAntiLeechingResponse> getVideoAntiLeechingList() {
        return this.videoAntiLeechingList;
    }

    public void setVideoAntiLeechingList(@Nullable List<VideoAntiLeechingResponse> videoAntiLeechingList) {
        this.videoAntiLeechingList = videoAntiLeechingList;
    }
}
