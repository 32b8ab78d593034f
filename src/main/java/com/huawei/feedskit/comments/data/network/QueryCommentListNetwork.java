/*
 * Sends a CommentListInfo to /comment/v1/reading, and a status 200 body is parsed into
 * CommentListResponse.
 */
package com.huawei.feedskit.comments.data.network;

import com.huawei.feedskit.data.model.CommentListInfo;
import com.huawei.feedskit.data.model.CommentListResponse;

/**
 * Comment list
 *
 */
public final class QueryCommentListNetwork extends BaseCommentNetwork<CommentListResponse> {
    private static final String LOCATION = "/comment/v1/reading";
    private CommentListInfo commentListInfo;

    /**
     * Constructor
     *
     * @param commentListInfo commentListInfo
     */
    public QueryCommentListNetwork(CommentListInfo commentListInfo) {
        super(LOCATION);

        this.commentListInfo = commentListInfo;
    }

    /**
     * This is the only class in this package that overrides needDspRequest, and it turns the flag
     * on for this request.
     */
    @Override
    protected boolean needDspRequest() {
        return true;
    }

    @Override
    public Object getBodyObject() {
        return commentListInfo;
    }
}
