/*
 * Builds the comment value object that describes a deleted comment or reply from the delete
 * response, choosing the id that identifies the deleted item by the type argument.
 */
package com.huawei.feedskit.comments.repository.network.transformers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.data.model.DeleteCommentResponse;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DeleteCommentTransformer {
    private static final String TAG = "DeleteCommentTransformer";

    /**
     * 转换方法
     *
     * @param deleteCommentResponse 内联网路层返回的对象
     * @param type 评论/回复
     * @return 转换结果
     */
    @NonNull
    public List<CommentInfoVo> transform(@Nullable DeleteCommentResponse deleteCommentResponse,
            @Nullable String type) {
        // A null response yields this empty list rather than null, so callers can iterate the
        // result without a null check.
        List<CommentInfoVo> deleteCommentVos = new ArrayList<>();
        if (deleteCommentResponse == null) {
            return deleteCommentVos;
        }
        boolean isUnLikeOrAbuseType = StringUtils.equal(type, "1")
                || StringUtils.equal(type, "2");
        // For type "1" or "2" the reply id becomes the item id, otherwise the comment id does; a
        // null id falls back to an empty string so the constructor is never given null.
        String deleteCommentId = isUnLikeOrAbuseType
                ? deleteCommentResponse.getReplyId() : deleteCommentResponse.getCommentId();
        if (deleteCommentId == null) {
            deleteCommentId = "";
        }
        CommentInfoVo deleteCommentVo = new CommentInfoVo(deleteCommentId);
        deleteCommentVo.setDocId(deleteCommentResponse.getDocId());
        deleteCommentVo.setReplyId(deleteCommentResponse.getReplyId());
        // The result holds at most this one entry, which also carries the response's doc id and
        // reply id.
        deleteCommentVos.add(deleteCommentVo);
        return deleteCommentVos;
    }
}
