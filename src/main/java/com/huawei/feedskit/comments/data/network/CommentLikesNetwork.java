/*
 * Sends a CommentLikesInfo as the request body to /comment/v1/likes. The response type is Void, so
 * no success payload class is declared.
 */
package com.huawei.feedskit.comments.data.network;

import com.huawei.feedskit.data.model.CommentLikesInfo;

/**
 * Comment likes
 *
 */
public final class CommentLikesNetwork extends BaseCommentNetwork<Void> {
    private static final String LOCATION = "/comment/v1/likes";
    private CommentLikesInfo commentLikesInfo;

    /**
     * Constructor
     *
     * @param commentLikesInfo commentLikesInfo
     */
    public CommentLikesNetwork(CommentLikesInfo commentLikesInfo) {
        super(LOCATION);

        // This stored object is returned unchanged by getBodyObject each time it is called.
        this.commentLikesInfo = commentLikesInfo;
    }

    @Override
    public Object getBodyObject() {
        return commentLikesInfo;
    }
}
