package com.huawei.feedskit.ad;

/**
 * Callback that removes a comment ad, identified by its uuid.
 */
public interface CommentAdDeleteDelegate {
    /**
     * Delete comment ad by uuid
     *
     * @param uuid uuid of the comment ad
     */
    void deleteCommentAd(String uuid);
}
