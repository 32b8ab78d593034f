package com.huawei.feedskit.data.model.availabilityconfig;

import com.google.gson.annotations.SerializedName;

/**
 * Availability configuration: the video domains to use.
 */
public class AvailabilityConfig {
    @SerializedName("video")
    private Video video;

    public Video getVideo() {
        return video;
    }
}
