/*
 * Holds one carousel block that Gson fills from JSON through the SerializedName keys: an icon
 * string, a list of rotating entries, and one related InfoFlowDoc. Each getter returns its field
 * as stored, which is null when the key was missing, and each setter replaces its field outright.
 */
package com.huawei.feedskit.data.model.block;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.InfoFlowDoc;

import java.util.List;

public class TopicCarouselBlock extends BlockBaseInfo {
    /**
     * This class never compares cycleDisplayContents against this value, so any minimum-size check
     * has to be done by the caller that reads the list.
     */
    public static final int MIN_TOPIC_DATA = 2;

    @SerializedName("icon")
    @Nullable
    private String icon;

    @SerializedName("cycleDisplayContents")
    @Nullable
    private List<TopicCarouselContent> cycleDisplayContents;

    @SerializedName("relatedTopicDoc")
    @Nullable
    private InfoFlowDoc relatedTopicDoc;

    @Nullable
    public List<TopicCarouselContent> getCycleDisplayContents() {
        return cycleDisplayContents;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    @Nullable
    public InfoFlowDoc getRelatedTopicDoc() {
        return relatedTopicDoc;
    }

    public void setCycleDisplayContents(List<TopicCarouselContent> cycleDisplayContents) {
        this.cycleDisplayContents = cycleDisplayContents;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setRelatedTopicDoc(InfoFlowDoc relatedTopicDoc) {
        this.relatedTopicDoc = relatedTopicDoc;
    }
}
