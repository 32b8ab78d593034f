package com.huawei.feedskit.data.model.novel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The ReadProgress.
 */
public class ReadProgress {
    /**
     * chapterId: The ID of your current chapter.
     */
    @SerializedName("chapterId")
    @Nullable
    private String chapterId;

    /**
     * chapterIndex: current chapter serial number.
     */
    @SerializedName("chapterIndex")
    @Nullable
    private String chapterIndex;

    /**
     * maxChapterIndex: The maximum chapter number.
     */
    @SerializedName("maxChapterIndex")
    @Nullable
    private String maxChapterIndex;

    /**
     * Get the current chapter ID.
     *
     * @return the chapterId.
     */
    @Nullable
    public String getChapterId() {
        // chapterId and chapterIndex are separate keys, and nothing here keeps them consistent.
        return chapterId;
    }

    /**
     * Obtains the sequence number of the current chapter.
     *
     * @return the chapterIndex.
     */
    @Nullable
    public String getChapterIndex() {
        // chapterIndex and maxChapterIndex are Strings, so parse them before comparing; string
        // comparison puts "10" before "9".
        return chapterIndex;
    }

    /**
     * Get maximum chapter number.
     *
     * @return the maxChapterIndex.
     */
    @Nullable
    public String getMaxChapterIndex() {
        return maxChapterIndex;
    }

    public void setChapterId(@Nullable String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterIndex(@Nullable String chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setMaxChapterIndex(@Nullable String maxChapterIndex) {
        this.maxChapterIndex = maxChapterIndex;
    }
}
