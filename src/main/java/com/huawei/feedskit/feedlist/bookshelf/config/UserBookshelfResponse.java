package com.huawei.feedskit.feedlist.bookshelf.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;

import java.util.List;

/**
 * UserBookshelfResponse.
 */
public class UserBookshelfResponse {
    /**
     * acquireBookshelfContentFinish.
     */
    @SerializedName("end")
    @Nullable
    private Boolean acquireBookshelfContentFinish;

    /**
     * code.
     */
    @SerializedName("code")
    @Nullable
    private String code;

    /**
     * FeedsCardInfoList.
     */
    @SerializedName("feedsCardInfoList")
    @Nullable
    private List<FeedsCardInfo> feedsCardInfoList;

    /**
     * message.
     */
    @SerializedName("message")
    @Nullable
    private String message;

    /**
     * nextCursor.
     */
    @SerializedName("nextCursor")
    @Nullable
    private String nextCursor;

    /**
     * nextTimestamp.
     */
    @SerializedName("nextTimestamp")
    @Nullable
    private String nextTimestamp;

    /**
     * tokenCode.
     */
    @SerializedName("tokenCode")
    @Nullable
    private String tokenCode;

    /**
     * totalBookNum.
     */
    @SerializedName("totalBookNum")
    @Nullable
    private Integer totalBookNum;

    /**
     * get acquireBookshelfContentFinish.
     *
     * @return AcquireBookshelfContentFinish.
     */
    @Nullable
    public Boolean getAcquireBookshelfContentFinish() {
        // Filled from the JSON key "end", not from the field name. This may be null when the key
        // is absent, and unboxing it to a boolean would then throw a NullPointerException.
        return acquireBookshelfContentFinish;
    }

    /**
     * get code.
     *
     * @return code.
     */
    @Nullable
    public String getCode() {
        // This body code is text, separate from the numeric response code that EbookBehaviorFacade
        // checks, so compare it as a string.
        return code;
    }

    /**
     * get feedsCardInfoList.
     *
     * @return feedsCardInfoList.
     */
    @Nullable
    public List<FeedsCardInfo> getFeedsCardInfoList() {
        // May be null as well as empty. Both cases mean the response carried no cards.
        return feedsCardInfoList;
    }

    /**
     * get message.
     *
     * @return message.
     */
    @Nullable
    public String getMessage() {
        return message;
    }

    /**
     * get nextCursor.
     *
     * @return nextCursor.
     */
    @Nullable
    public String getNextCursor() {
        // Kept as a string. Gson also reads a JSON number into a String field, so either form from
        // the server deserializes.
        return nextCursor;
    }

    /**
     * get  nextTimestamp.
     *
     * @return nextTimestamp.
     */
    @Nullable
    public String getNextTimestamp() {
        return nextTimestamp;
    }

    /**
     *  get tokenCode.
     *
     * @return tokenCode.
     */
    @Nullable
    public String getTokenCode() {
        return tokenCode;
    }

    /**
     *  get totalBookNum.
     *
     * @return totalBookNum.
     */
    @Nullable
    public Integer getTotalBookNum() {
        // A boxed Integer, so a missing total stays null rather than 0. Unboxing it to an int
        // would throw a NullPointerException.
        return totalBookNum;
    }

    /**
     * set acquireBookshelfContentFinish
     *
     * @param acquireBookshelfContentFinish acquireBookshelfContentFinish
     */
    public void setAcquireBookshelfContentFinish(@Nullable Boolean acquireBookshelfContentFinish) {
        this.acquireBookshelfContentFinish = acquireBookshelfContentFinish;
    }

    /**
     *  set code
     *
     * @param code code
     */
    public void setCode(@Nullable String code) {
        this.code = code;
    }

    /**
     * set feedsCardInfoList.
     *
     * @param feedsCardInfoList feedsCardInfoList
     */
    public void setFeedsCardInfoList(@Nullable List<FeedsCardInfo> feedsCardInfoList) {
        // Keeps the caller's list itself, so later edits to that list change this response.
        this.feedsCardInfoList = feedsCardInfoList;
    }

    /**
     * set message.
     *
     * @param message message
     */
    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    /**
     * set nextCursor.
     *
     * @param nextCursor nextCursor
     */
    public void setNextCursor(@Nullable String nextCursor) {
        this.nextCursor = nextCursor;
    }

    /**
     * set nextTimestamp.
     *
     * @param nextTimestamp nextTimestamp
     */
    public void setNextTimestamp(@Nullable String nextTimestamp) {
        this.nextTimestamp = nextTimestamp;
    }

    /**
     *  set tokenCode.
     * @param tokenCode tokenCode.
     */
    public void setTokenCode(@Nullable String tokenCode) {
        this.tokenCode = tokenCode;
    }

    /**
     * set totalBookNum.
     *
     * @param totalBookNum totalBookNum.
     */
    public void setTotalBookNum(@Nullable Integer totalBookNum) {
        this.totalBookNum = totalBookNum;
    }
}
