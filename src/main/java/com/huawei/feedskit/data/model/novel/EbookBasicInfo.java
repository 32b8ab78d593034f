package com.huawei.feedskit.data.model.novel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The EbookBasicInfo.
 */
public class EbookBasicInfo {
    /**
     * cover: book cover information object.
     */
    @SerializedName("cover")
    @Nullable
    private EbookCoverInformation cover;

    /**
     * finished: whether the book is completed.
     */
    @SerializedName("finished")
    @Nullable
    private Integer finished;

    /**
     * introduction : brief introduction to the book.
     */
    @SerializedName("introduction")
    @Nullable
    private String introduction;

    /**
     * maxChapterIndex : The maximum chapter number.
     */
    @SerializedName("maxChapterIndex")
    @Nullable
    private Integer maxChapterIndex;

    /**
     * name : book name.
     */
    @SerializedName("name")
    @Nullable
    private String name;

    /**
     * Obtains the book cover link.
     *
     * @return the cover.
     */
    @Nullable
    public EbookCoverInformation getCover() {
        // This returns the cover object, not a link; the link comes from
        // EbookCoverInformation.getPictureUrl, which may also be null.
        return cover;
    }

    /**
     * Determine whether it is completed.
     *
     * @return the finished.
     */
    @Nullable
    public Integer getFinished() {
        // This is an Integer, not an int, so an absent "finished" stays null, and unboxing it
        // without a null check throws NullPointerException.
        return finished;
    }

    /**
     * Obtains the book description information.
     *
     * @return the introduction.
     */
    @Nullable
    public String getIntroduction() {
        return introduction;
    }

    /**
     * Maximum number of chapters.
     *
     * @return the maxChapterIndex.
     */
    @Nullable
    public Integer getMaxChapterIndex() {
        // This is an Integer, while ReadProgress.maxChapterIndex is a String, so convert one side
        // before comparing them.
        return maxChapterIndex;
    }

    /**
     * Book Title.
     *
     * @return the name.
     */
    @Nullable
    public String getName() {
        return name;
    }

    public void setCover(@Nullable EbookCoverInformation cover) {
        this.cover = cover;
    }

    public void setFinished(@Nullable Integer finished) {
        this.finished = finished;
    }

    public void setIntroduction(@Nullable String introduction) {
        this.introduction = introduction;
    }

    public void setMaxChapterIndex(@Nullable Integer maxChapterIndex) {
        this.maxChapterIndex = maxChapterIndex;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }
}
