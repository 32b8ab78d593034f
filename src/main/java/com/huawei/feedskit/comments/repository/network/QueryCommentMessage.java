/*
 * Fetches one comment by document and comment id and turns it into a MessageDetailInfoVo. The
 * object to fill can be handed in through the constructor and is then updated in place; otherwise
 * one is created from the returned comment's id. getAllData returns this same field, so every
 * failure path sets it to null and leaves nothing to show: an error response, a null response or a
 * response without a comment. Loading starts at the end of the constructor.
 */
package com.huawei.feedskit.comments.repository.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.HttpResponse;
import com.huawei.feedskit.comments.repository.vo.MessageDetailInfoVo;
import com.huawei.feedskit.comments.repository.vo.Status;
import com.huawei.feedskit.comments.utils.CommentUtil;
import com.huawei.feedskit.data.model.Comment;
import com.huawei.feedskit.data.model.CommentContent;
import com.huawei.feedskit.data.model.CommentMessageInfo;
import com.huawei.feedskit.data.model.CommentMessageResponse;
import com.huawei.feedskit.data.model.ErrorResponse;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.NegativeMenu;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

/**
 * Query comment information.
 */
public class QueryCommentMessage extends BaseNetworkBoundResource<CommentMessageResponse, MessageDetailInfoVo> {
    private static final String TAG = "QueryCommentMessage";

    private CommentMessageInfo commentMessageInfo = new CommentMessageInfo();

    /**
     * Shared by transCommentVO, processErrorResponse, processResponse and getAllData. It holds the
     * caller's object until a result fills it or a failure clears it.
     */
    @Nullable
    private MessageDetailInfoVo mMessageResponseInfo;

    public QueryCommentMessage(@NonNull Context context, String docId, String commentId, @Nullable String lpConfigFactor,
            @Nullable MessageDetailInfoVo messageDetailInfo) {
        super(context);
        commentMessageInfo.setDocId(docId);
        commentMessageInfo.setCommentId(commentId);
        commentMessageInfo.setLpConfigFactor(lpConfigFactor);
        this.mMessageResponseInfo = messageDetailInfo;
        this.loadResource();
    }

    private void transCommentVO(@NonNull Comment comment, @Nullable NegativeMenu complaintMenu,
            @Nullable InfoFlowDoc doc) {
        // A new detail object is created only when the caller supplied none.
        if (mMessageResponseInfo == null) {
            mMessageResponseInfo = new MessageDetailInfoVo(comment.getCommentId());
        }
        mMessageResponseInfo.setAvatar(comment.getAvatar());
        mMessageResponseInfo.setReplyCount(comment.getRepliesCount());
        mMessageResponseInfo.setCommentTimeStamp(comment.getPostTime());
        CommentContent commentContent = comment.getCommentContent();
        // A comment without a content object gets an empty text.
        String content = commentContent != null ? commentContent.getContent() : "";
        mMessageResponseInfo.setCommentText(content);
        mMessageResponseInfo.setCommentLikeCount(comment.getLikesCount());
        mMessageResponseInfo.setHasLikeThisComment(comment.isLikeStatus());
        mMessageResponseInfo.setCommenterName(comment.getNickname());
        mMessageResponseInfo.setReplyDescItemList(CommentUtil.getValidReplies(comment.getExposedReplies()));
        // The reply type is always set to "0" here.
        mMessageResponseInfo.setReplyType("0");
        // The complaint menu is stored as its JSON text produced by GsonUtils.
        String complaintMenuJson = GsonUtils.instance().toJson(complaintMenu);
        mMessageResponseInfo.setComplaintMenu(complaintMenuJson);
        mMessageResponseInfo.setStatus(comment.getStatus());
        transTags(mMessageResponseInfo, comment.getTags());
        mMessageResponseInfo.setInfoFlowDoc(doc);
        mMessageResponseInfo.setPostLocation(comment.getPostLocation());
    }

    private void transTags(@NonNull CommentInfoVo infoVo, @Nullable String tags) {
        // Flags are only ever set to true, so an object passed in keeps any flag already set even
        // when the new tags lack it.
        if (tags == null || StringUtils.isEmpty(tags)) {
            return;
        }
        // Matching is by substring: tags "top,mine" set both the excellent flag and the my-comment
        // flag.
        if (tags.contains("top")) {
            infoVo.setExcellentComment(true);
        }
        if (tags.contains("mine")) {
            Logger.i(TAG, "transTags mine");
            infoVo.setMyComment(true);
        }
    }

    @NonNull
    @Override
    protected Promise<HttpResponse<CommentMessageResponse>> createCall() {
        return getDataProvider().queryCommentMessage(commentMessageInfo);
    }

    @Override
    protected int processErrorResponse(int httpCode, @Nullable ErrorResponse errorResponse) {
        Logger.i(TAG, "processErrorResponse begin. httpCode = " + httpCode);
        // Clearing the field makes getAllData return null after any error.
        mMessageResponseInfo = null;
        // Without an error body the HTTP code is returned as the result code. For example,
        // httpCode 500 with no body returns 500.
        int serverCode = httpCode;
        if (errorResponse != null) {
            Logger.i(TAG, "processErrorResponse begin. response.getCode() = " + errorResponse.getCode());
            serverCode = errorResponse.getCode();
        }
        return serverCode;
    }

    @Nullable
    @Override
    protected MessageDetailInfoVo getAllData(Status status) {
        // The status is ignored; the result is whatever the field holds at that point.
        return mMessageResponseInfo;
    }

    @Nullable
    @Override
    protected MessageDetailInfoVo processResponse(@NonNull Context context,
            @Nullable CommentMessageResponse itemResponse) {
        Logger.i(TAG, "processResponse begin.");
        if (itemResponse == null) {
            Logger.e(TAG, "QueryCommentMessage processResponse: CommentMessageResponse is null.");
            mMessageResponseInfo = null;
            return mMessageResponseInfo;
        }
        Comment comment = itemResponse.getComment();
        if (comment == null) {
            Logger.e(TAG, "QueryCommentMessage processResponse: comment is null.");
            mMessageResponseInfo = null;
            return mMessageResponseInfo;
        }
        transCommentVO(comment, itemResponse.getComplaintMenu(), itemResponse.getDoc());
        // Returns the same object getAllData exposes, now filled from the comment, the complaint
        // menu and the document.
        return mMessageResponseInfo;
    }

    @Nullable
    @Override
    protected MessageDetailInfoVo saveCallResult(@Nullable MessageDetailInfoVo item) {
        Logger.i(TAG, "saveCallResult begin.");
        // Nothing is cached; the item passes through unchanged.
        return item;
    }
}
