/*
 * Sends a DeleteMessageInfo to /user/v1/message/deletion. The response type is Void, so no success
 * payload class is declared.
 */
package com.huawei.feedskit.comments.data.network;

import com.huawei.feedskit.data.model.DeleteMessageInfo;

/**
 * Delete message
 *
 */
public final class DeleteMessageNetwork extends BaseCommentNetwork<Void> {
    private static final String LOCATION = "/user/v1/message/deletion";
    private DeleteMessageInfo deleteMessageInfo;

    /**
     * Constructor
     *
     * @param deleteMessageInfo deleteMessageInfo
     */
    public DeleteMessageNetwork(DeleteMessageInfo deleteMessageInfo) {
        super(LOCATION);

        this.deleteMessageInfo = deleteMessageInfo;
    }

    @Override
    public Object getBodyObject() {
        return deleteMessageInfo;
    }

    /**
     * Replaces the inherited timeout with 3000 for this request only, in the base class's unit.
     */
    @Override
    protected int getTimeout() {
        return 3000;
    }
}
