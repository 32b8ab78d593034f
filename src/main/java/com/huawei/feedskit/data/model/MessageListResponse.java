package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * MessageListResponse (UserMessRsp, scenario: message center)
 *
 */
public class MessageListResponse {
    /**
     * Stays false when the key is absent.
     */
    @SerializedName("end")
    private boolean end;

    /**
     * Indicates the cursor for the next page message.
     */
    @SerializedName("nextCursor")
    @Nullable
    private String nextCursor;

    /**
     * Number of unread messages sent in the request. If this field is not required, the total number of unread messages
     * is returned.
     */
    @SerializedName("numberOfUnreadMessage")
    private int numberOfUnreadMessage;

    /**
     * Interaction between the user and all documents.
     */
    @SerializedName("userMessages")
    @Nullable
    private List<Message> userMessages;

    @Nullable
    public String getNextCursor() {
        return nextCursor;
    }

    /**
     * Stays 0 when the key is absent.
     */
    public int getNumberOfUnreadMessage() {
        return numberOfUnreadMessage;
    }

    /**
     * Null when the key is absent, which callers must tell apart from an empty list.
     */
    @Nullable
    public List<Message> getUserMessages() {
        return userMessages;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public void setNumberOfUnreadMessage(int numberOfUnreadMessage) {
        this.numberOfUnreadMessage = numberOfUnreadMessage;
    }

    public void setUserMessages(List<Message> userMessages) {
        this.userMessages = userMessages;
    }
}
