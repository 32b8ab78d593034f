/*
 * A single carousel entry with read-only "ud" and "title" values; with no setters, the values come
 * from Gson's field binding, and either one is null when its key is missing.
 */
package com.huawei.feedskit.data.model.block;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TopicCarouselContent {
    @SerializedName("ud")
    @Nullable
    private String ud;

    @SerializedName("title")
    @Nullable
    private String title;

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getUd() {
        return ud;
    }
}
