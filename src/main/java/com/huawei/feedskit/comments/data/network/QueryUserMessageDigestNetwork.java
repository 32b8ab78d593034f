/*
 * Queries /user/v1/message/digest with no request data, and parses a status 200 body into
 * UserMessageDigestResponse.
 */
package com.huawei.feedskit.comments.data.network;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.UserMessageDigestResponse;

/**
 * Query user message digest
 *
 */
public final class QueryUserMessageDigestNetwork extends BaseCommentNetwork<UserMessageDigestResponse> {
    private static final String LOCATION = "/user/v1/message/digest";

    /**
     * Constructor
     */
    public QueryUserMessageDigestNetwork() {
        super(LOCATION);
    }

    @Nullable
    @Override
    public Object getBodyObject() {
        return null;
    }

    /**
     * Both body hooks return null, so only the location and headers describe this request.
     */
    @Override
    @Nullable
    protected String buildBody() {
        return null;
    }
}
