package com.huawei.feedskit.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the comment server's user message digest query: how many of the user's comment
 * messages are unread.
 */
public class UserMessageDigestResponse {
    @SerializedName("unreadMessageCount")
    private int unreadMessageCount;

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
}
