package com.huawei.feedskit.data.model.novel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The EbookStatisticInfo.
 */
public class EbookStatisticInfo {
    /**
     * hotValue : the hotness level of the book, that is, the hotness level.
     */
    @SerializedName("hotValue")
    @Nullable
    private Long hotValue;

    /**
     * readCount: number of reads.
     */
    @SerializedName("readCount")
    @Nullable
    private Long readCount;

    /**
     * readUsers: number of readers.
     */
    @SerializedName("readUsers")
    @Nullable
    private Long readUsers;

    /**
     * score: a book score.
     */
    @SerializedName("score")
    @Nullable
    private String score;

    /**
     * searchCount : number of books searched.
     */
    @SerializedName("searchCount")
    @Nullable
    private Long searchCount;

    /**
     * Obtains a book hotspot class.
     *
     * @return the hotValue.
     */
    @Nullable
    public Long getHotValue() {
        // The counts are Long so a missing key stays null rather than becoming 0, and unboxing
        // into a long without a check throws NullPointerException.
        return hotValue;
    }

    /**
     * Times Viewed.
     *
     * @return the readCount.
     */
    @Nullable
    public Long getReadCount() {
        return readCount;
    }

    /**
     * Number of readers.
     *
     * @return the readUsers.
     */
    @Nullable
    public Long getReadUsers() {
        return readUsers;
    }

    /**
     * Obtains a book score.
     *
     * @return the score.
     */
    @Nullable
    public String getScore() {
        // The score is a String, unlike the numeric counts, so parse it before comparing and
        // expect null or non-numeric text.
        return score;
    }

    /**
     * Obtain the number of books searched.
     *
     * @return the searchCount.
     */
    @Nullable
    public Long getSearchCount() {
        return searchCount;
    }

    public void setHotValue(@Nullable Long hotValue) {
        this.hotValue = hotValue;
    }

    public void setReadCount(@Nullable Long readCount) {
        this.readCount = readCount;
    }

    public void setReadUsers(@Nullable Long readUsers) {
        this.readUsers = readUsers;
    }

    public void setScore(@Nullable String score) {
        this.score = score;
    }

    public void setSearchCount(@Nullable Long searchCount) {
        this.searchCount = searchCount;
    }
}
