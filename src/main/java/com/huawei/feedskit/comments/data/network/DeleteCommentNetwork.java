/*
 * Sends a DeleteCommentInfo to /comment/v1/deletion and reads a status 200 body as
 * DeleteCommentResponse.
 */
package com.huawei.feedskit.comments.data.network;

import com.huawei.feedskit.data.model.DeleteCommentInfo;
import com.huawei.feedskit.data.model.DeleteCommentResponse;

/**
 * Delete comment
 *
 */
public final class DeleteCommentNetwork extends BaseCommentNetwork<DeleteCommentResponse> {
    private static final String LOCATION = "/comment/v1/deletion";
    private DeleteCommentInfo deleteCommentInfo;

    /**
     * Constructor
     *
     * @param deleteCommentInfo deleteCommentInfo
     */
    public DeleteCommentNetwork(DeleteCommentInfo deleteCommentInfo) {
        super(LOCATION);

        this.deleteCommentInfo = deleteCommentInfo;
    }

    @Override
    public Object getBodyObject() {
        return deleteCommentInfo;
    }

    /**
     * Overrides the inherited timeout with 3000 for this request, in whatever unit the base class
     * uses.
     */
    @Override
    protected int getTimeout() {
        return 3000;
    }
}
