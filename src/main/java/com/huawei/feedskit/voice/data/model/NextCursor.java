/*
 * Pagination cursor from a response, where isEnd set to IS_END marks the last page.
 */
package com.huawei.feedskit.voice.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 分页游标信息
 */
public class NextCursor {
    /**
     * An int rather than a boolean, compared against IS_END; any other value, including the
     * default 0, means more pages follow.
     */
    @SerializedName("isEnd")
    private int isEnd;

    public static final int IS_END = 1;

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }
}
