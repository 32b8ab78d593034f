/*
 * Sends a CommentMessageInfo to /comment/v1/message, and getResponse parses a status 200 body into
 * CommentMessageResponse.
 */
package com.huawei.feedskit.comments.data.network;

import com.huawei.feedskit.data.model.CommentMessageInfo;
import com.huawei.feedskit.data.model.CommentMessageResponse;

/**
 * Comment message network
 *
 */
public final class CommentMessageNetwork extends BaseCommentNetwork<CommentMessageResponse> {
    private static final String LOCATION = "/comment/v1/message";
    private CommentMessageInfo commentMessageInfo;

    /**
     * Constructor
     *
     * @param commentMessageInfo commentMessageInfo
     */
    public CommentMessageNetwork(CommentMessageInfo commentMessageInfo) {
        super(LOCATION);

        // The info object is kept as given. getBodyObject hands it to the base class as the
        // request body.
        this.commentMessageInfo = commentMessageInfo;
    }

    @Override
    public Object getBodyObject() {
        return commentMessageInfo;
    }
}
