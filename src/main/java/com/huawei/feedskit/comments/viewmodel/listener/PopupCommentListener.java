package com.huawei.feedskit.comments.viewmodel.listener;

/**
 * 评论弹窗的监听器.
 *
 */
public interface PopupCommentListener {
    /**
     * 评论弹窗收起时的回调.
     */
    void onHidden();
}
