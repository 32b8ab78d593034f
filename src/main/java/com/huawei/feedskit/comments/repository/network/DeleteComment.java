/*
 * Deletes one comment or reply on the server and, on success, mirrors the change in the comment
 * cache. processResponse turns the server reply into the list of removed items. saveCallResult
 * drops those items from the cache, lowers the totals and returns the cache's remaining contents
 * as the success data.
 */
package com.huawei.feedskit.comments.repository.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.repository.cache.CommentInfoCache;
import com.huawei.feedskit.comments.repository.network.transformers.DeleteCommentTransformer;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.HttpResponse;
import com.huawei.feedskit.data.model.DeleteCommentInfo;
import com.huawei.feedskit.data.model.DeleteCommentResponse;
import com.huawei.feedskit.data.model.DeleteTargetObject;
import com.huawei.hicloud.concurrent.Promise;

import java.util.List;

public class DeleteComment
        extends BaseNetworkBoundResource<DeleteCommentResponse, List<CommentInfoVo>> {
    private static final String TAG = "DeleteComment";

    @Nullable private final CommentInfoCache<CommentInfoVo> commentInfoCache;
    private DeleteCommentInfo deleteCommentInfo = new DeleteCommentInfo();

    public DeleteComment(
            Context context,
            @Nullable CommentInfoCache<CommentInfoVo> commentInfoCache,
            @Nullable String targetType,
            String docId,
            String commentId,
            @Nullable String replyId,
            String entryScene) {
        super(context);
        this.commentInfoCache = commentInfoCache;

        final DeleteTargetObject targetObject = new DeleteTargetObject();
        targetObject.setDocId(docId);
        targetObject.setCommentId(commentId);
        targetObject.setReplyId(replyId);
        deleteCommentInfo.setTargetObject(targetObject);
        // A null target type is sent as "0", and processResponse later reads the same value back
        // for the transformer.
        deleteCommentInfo.setTargetType(targetType == null ? "0" : targetType);
        deleteCommentInfo.setEntryScence(entryScene);
        // Runs last, because loadResource reaches createCall, which sends deleteCommentInfo.
        loadResource();
    }

    @NonNull
    @Override
    protected Promise<HttpResponse<DeleteCommentResponse>> createCall() {
        return getDataProvider().deleteComment(deleteCommentInfo);
    }

    @Override
    protected List<CommentInfoVo> processResponse(
            @NonNull Context context, @Nullable DeleteCommentResponse response) {
        return new DeleteCommentTransformer().transform(response, deleteCommentInfo.getTargetType());
    }

    @Nullable
    @Override
    protected List<CommentInfoVo> saveCallResult(@Nullable List<CommentInfoVo> response) {
        if (commentInfoCache == null) {
            return null;
        }
        commentInfoCache.delete(response);
        commentInfoCache.decreaseTotalComments();
        return commentInfoCache.queryAll();
    }
}
