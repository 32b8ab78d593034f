/*
 * Sends a CommentReplyInfo to /comment/v1/reading_reply. A status 200 body is parsed into
 * CommentReplyResponse; other bodies become ErrorResponse.
 */
package com.huawei.feedskit.comments.data.network;

import com.huawei.feedskit.data.model.CommentReplyInfo;
import com.huawei.feedskit.data.model.CommentReplyResponse;

/**
 * reply list
 *
 */
public final class QueryCommentReplyNetwork extends BaseCommentNetwork<CommentReplyResponse> {
    private static final String LOCATION = "/comment/v1/reading_reply";
    private CommentReplyInfo commentReplyInfo;

    /**
     * Constructor
     *
     * @param commentReplyInfo commentReplyInfo
     */
    public QueryCommentReplyNetwork(CommentReplyInfo commentReplyInfo) {
        super(LOCATION);
        // getBodyObject returns this object as it is, so later changes to it by the caller show up
        // in the body.
        this.commentReplyInfo = commentReplyInfo;
    }

    @Override
    public Object getBodyObject() {
        return commentReplyInfo;
    }
}
