/*
 * Queries /comment/v1/forbidden_status with no request data, and parses a status 200 body into
 * CommentForbiddenStatusResponse.
 */
package com.huawei.feedskit.comments.data.network;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.CommentForbiddenStatusResponse;

/**
 * Query comment forbidden status
 *
 */
public final class QueryCommentForbiddenStatusNetwork extends BaseCommentNetwork<CommentForbiddenStatusResponse> {
    private static final String LOCATION = "/comment/v1/forbidden_status";

    /**
     * Constructor
     */
    public QueryCommentForbiddenStatusNetwork() {
        super(LOCATION);
    }

    @Nullable
    @Override
    public Object getBodyObject() {
        return null;
    }

    /**
     * Returning null here, as well as from getBodyObject, means neither route supplies body
     * content for this request.
     */
    @Override
    @Nullable
    protected String buildBody() {
        return null;
    }
}
