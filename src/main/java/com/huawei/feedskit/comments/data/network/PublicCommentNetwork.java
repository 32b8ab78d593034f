/*
 * Sends a CommentPublicationInfo to /comment/v1/publication, and a status 200 body is parsed into
 * CommentPublicationResponse.
 */
package com.huawei.feedskit.comments.data.network;

import com.huawei.feedskit.data.model.CommentPublicationInfo;
import com.huawei.feedskit.data.model.CommentPublicationResponse;

/**
 * Public comment
 *
 */
public final class PublicCommentNetwork extends BaseCommentNetwork<CommentPublicationResponse> {
    private static final String LOCATION = "/comment/v1/publication";

    private CommentPublicationInfo commentPublicationInfo;

    /**
     * Constructor
     *
     * @param commentPublicationInfo commentPublicationInfo
     */
    public PublicCommentNetwork(CommentPublicationInfo commentPublicationInfo) {
        super(LOCATION);
        // The publication info is kept as given. getBodyObject passes it to the base class for
        // every request this instance sends.
        this.commentPublicationInfo = commentPublicationInfo;
    }

    @Override
    public Object getBodyObject() {
        return commentPublicationInfo;
    }
}
