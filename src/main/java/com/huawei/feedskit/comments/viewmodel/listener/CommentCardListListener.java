package com.huawei.feedskit.comments.viewmodel.listener;

import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.data.model.Reply;
import com.huawei.hicloud.databinding.binder.ItemBinder;

/**
 * 评论列表相关回调监听
 */
public interface CommentCardListListener extends CommentCardListener {

    /**
     * 进入评论详情页
     *
     * @param commentInfoVo 评论实体
     */
    void enterCommentDetailPage(CommentInfoVo commentInfoVo);

    /**
     * 获取回复内容的绑定器
     *
     * @return 回复内容的 ItemBinder
     */
    ItemBinder<Reply> replyDescItemViewBinder();
}
