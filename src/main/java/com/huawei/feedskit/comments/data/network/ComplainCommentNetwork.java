/*
 * Sends a CommentComplaintsInfo to /comment/v1/complaints. The response type is Void, so a success
 * carries only the status code.
 */
package com.huawei.feedskit.comments.data.network;

import com.huawei.feedskit.data.model.CommentComplaintsInfo;

/**
 * Complain comment
 *
 */
public final class ComplainCommentNetwork extends BaseCommentNetwork<Void> {
    private static final String LOCATION = "/comment/v1/complaints";
    private CommentComplaintsInfo commentComplaintsInfo;

    /**
     * Constructor
     *
     * @param commentComplaintsInfo commentComplaintsInfo
     */
    public ComplainCommentNetwork(CommentComplaintsInfo commentComplaintsInfo) {
        super(LOCATION);
        this.commentComplaintsInfo = commentComplaintsInfo;
    }

    /**
     * Returns the object passed to the constructor, which may be null if the caller passed null.
     */
    @Override
    public Object getBodyObject() {
        return commentComplaintsInfo;
    }
}
