/*
 * Copies the fields of a comment publication response into a PublicationComment and tags it with
 * the comment type supplied by the caller; a null response gives null.
 */
package com.huawei.feedskit.comments.repository.network.transformers;

import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.repository.vo.PublicationComment;
import com.huawei.feedskit.data.model.CommentPublicationResponse;

/**
 * 评论发表返回数据转换器
 *
 */
public class PublicCommentTransformer {
    private static final String TAG = "PublicCommentTransformer";

    /**
     * 转换方法
     *
     * @param commentPublicationResponse 内联网路层返回的对象
     * @param type 评论类型
     * @return 转换结果
     */
    @Nullable
    public PublicationComment transform(@Nullable CommentPublicationResponse commentPublicationResponse,
            String type) {
        // Callers must handle a null result, since there is nothing to copy when the network layer
        // returns no body.
        if (commentPublicationResponse == null) {
            return null;
        }
        PublicationComment pc = new PublicationComment();
        pc.setDocId(commentPublicationResponse.getDocId());
        pc.setCommentId(commentPublicationResponse.getCommentId());
        pc.setReplyId(commentPublicationResponse.getReplyId());
        pc.setAvatar(commentPublicationResponse.getAvatar());
        pc.setNickname(commentPublicationResponse.getNickname());
        // The target type comes from the caller's argument, not from the response.
        pc.setTargetType(type);
        return pc;
    }
}
