/*
 * Holds the show id of one ad exposure; Gson serializes it under the key showId.
 */
package com.huawei.feedskit.report.model;

import com.google.gson.annotations.SerializedName;

public class AdExposeInfo {
    @SerializedName("showId")
    private String showId;

    public AdExposeInfo(String showId) {
        this.showId = showId;
    }

    public String getShowId() {
        return showId;
    }
}
