package com.huawei.feedskit.comments.repository.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.repository.cache.CommentInfoCache;
import com.huawei.feedskit.comments.repository.network.transformers.QueryCommentReplyTransformer;
import com.huawei.feedskit.comments.repository.strategy.FooterStrategy;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.HttpResponse;
import com.huawei.feedskit.comments.repository.vo.ServerResponseInfo;
import com.huawei.feedskit.comments.repository.vo.Status;
import com.huawei.feedskit.data.model.CommentReplyInfo;
import com.huawei.feedskit.data.model.CommentReplyResponse;
import com.huawei.feedskit.data.model.ErrorResponse;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Query the replies of one comment, one page after what the cache already holds.
 */
public class QueryCommentReply extends BaseNetworkBoundResource<CommentReplyResponse, List<CommentInfoVo>> {
    private static final String TAG = "QueryCommentReply";

    private final CommentInfoCache<CommentInfoVo> commentInfoCache;

    private final CommentReplyInfo commentReplyInfo = new CommentReplyInfo();

    @Nullable
    private final String docId;

    @Nullable
    private String nextCursor;

    private boolean isEnd;

    /**
     * @param docId          the document the comment belongs to.
     * @param commentId      the comment whose replies are read.
     * @param lpConfigFactor the pop up scene code.
     */
    public QueryCommentReply(@NonNull Context context, @NonNull CommentInfoCache<CommentInfoVo> commentInfoCache,
        @NonNull String docId, @Nullable String commentId, @Nullable String lpConfigFactor) {
        super(context);
        Logger.i(TAG, "QueryCommentReply docId: " + docId + ", commentId: " + commentId);
        this.commentInfoCache = commentInfoCache;
        this.docId = docId;
        commentReplyInfo.setDocId(docId);
        commentReplyInfo.setCommentId(commentId);
        commentReplyInfo.setLpConfigFactor(lpConfigFactor);
        commentReplyInfo.setCursor(commentInfoCache.getCursor());
        this.loadResource();
    }

    @NonNull
    @Override
    protected Promise<HttpResponse<CommentReplyResponse>> createCall() {
        return getDataProvider().queryCommentReply(commentReplyInfo);
    }

    @Override
    protected int processErrorResponse(int httpCode, @Nullable ErrorResponse errorResponse) {
        int serverCode = super.processErrorResponse(httpCode, errorResponse, TAG);
        commentInfoCache.updateGlobalErrorStatus(httpCode, serverCode);
        return serverCode;
    }

    @Override
    protected List<CommentInfoVo> getAllData(Status status) {
        return new FooterStrategy().apply(commentInfoCache, isEnd, status);
    }

    @Nullable
    @Override
    protected List<CommentInfoVo> processResponse(@NonNull Context context,
        @Nullable CommentReplyResponse itemResponse) {
        ServerResponseInfo responseInfo = new QueryCommentReplyTransformer().transform(context, itemResponse, docId);
        if (responseInfo == null) {
            Logger.w(TAG, "response is null.");
            return new ArrayList<>();
        }
        isEnd = responseInfo.isEnd();
        commentInfoCache.setEnd(isEnd);
        nextCursor = responseInfo.getNextCursor();
        commentInfoCache.setTotalComments(responseInfo.getTotalComments());
        commentInfoCache.updateGlobalErrorStatusSuccess();
        List<CommentInfoVo> replies = responseInfo.getCommentInfoVos();
        return replies == null ? new ArrayList<>() : replies;
    }

    @Override
    protected List<CommentInfoVo> saveCallResult(@Nullable List<CommentInfoVo> item) {
        commentInfoCache.insert(item, nextCursor);
        return getAllData(Status.SUCCESS);
    }
}
