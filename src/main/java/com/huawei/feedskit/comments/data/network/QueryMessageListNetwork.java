/*
 * Sends a MessageListInfo to /user/v1/message/reading and parses a status 200 body into
 * MessageListResponse.
 */
package com.huawei.feedskit.comments.data.network;

import com.huawei.feedskit.data.model.MessageListInfo;
import com.huawei.feedskit.data.model.MessageListResponse;

/**
 * Message list
 *
 */
public final class QueryMessageListNetwork extends BaseCommentNetwork<MessageListResponse> {
    private static final String LOCATION = "/user/v1/message/reading";
    private MessageListInfo info;

    /**
     * Constructor
     *
     * @param info info
     */
    public QueryMessageListNetwork(MessageListInfo info) {
        super(LOCATION);

        // This field is the only per-request state; getBodyObject returns it as the body.
        this.info = info;
    }

    @Override
    public Object getBodyObject() {
        return info;
    }
}
