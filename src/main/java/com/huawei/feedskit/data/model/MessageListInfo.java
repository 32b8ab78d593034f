package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * MessageListInfo (UserMessPageRsp, scenario: message page)
 *
 */
public class MessageListInfo {

    /**
     * After caching the content, the client uses the paging cursor (cursor) to pull the messages for the next
     * page.Currently, the timestamp is used.Optional.
     */
    @SerializedName("cursor")
    @Nullable
    private String strCursor;

    /**
     * The JSON key is "cursor", not the field name. Renaming the field is harmless, but changing
     * the annotation breaks parsing.
     */
    @Nullable
    public String getStrCursor() {
        return strCursor;
    }

    public void setStrCursor(@Nullable String strCursor) {
        this.strCursor = strCursor;
    }

}
