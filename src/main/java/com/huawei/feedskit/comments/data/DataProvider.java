package com.huawei.feedskit.comments.data;

import com.huawei.feedskit.comments.repository.vo.HttpResponse;
import com.huawei.feedskit.data.model.CommentComplaintsInfo;
import com.huawei.feedskit.data.model.CommentForbiddenStatusResponse;
import com.huawei.feedskit.data.model.CommentLikesInfo;
import com.huawei.feedskit.data.model.CommentListInfo;
import com.huawei.feedskit.data.model.CommentListResponse;
import com.huawei.feedskit.data.model.CommentMessageInfo;
import com.huawei.feedskit.data.model.CommentMessageResponse;
import com.huawei.feedskit.data.model.CommentPublicationInfo;
import com.huawei.feedskit.data.model.CommentPublicationResponse;
import com.huawei.feedskit.data.model.CommentReplyInfo;
import com.huawei.feedskit.data.model.CommentReplyResponse;
import com.huawei.feedskit.data.model.DeleteCommentInfo;
import com.huawei.feedskit.data.model.DeleteCommentResponse;
import com.huawei.feedskit.data.model.DeleteMessageInfo;
import com.huawei.feedskit.data.model.MessageListInfo;
import com.huawei.feedskit.data.model.MessageListResponse;
import com.huawei.feedskit.data.model.UserMessageDigestResponse;
import com.huawei.hicloud.concurrent.Promise;

/**
 * Comments data source.
 */
public interface DataProvider {
    /**
     * Query comment list data.
     *
     * @param queryCommentListParameters input parameters.
     * @return The HTTP response data fetched by the promise.
     */
    Promise<HttpResponse<CommentListResponse>> queryCommentList(
            CommentListInfo queryCommentListParameters);

    /**
     * Query comment list reply data.
     *
     * @param queryCommentReplyParameters input parameters.
     * @return The HTTP response data fetched by the promise.
     */
    Promise<HttpResponse<CommentReplyResponse>> queryCommentReply(
            CommentReplyInfo queryCommentReplyParameters);

    /**
     * Public comment or reply.
     *
     * @param publishCommentParameters input parameters.
     * @return The HTTP response data fetched by the promise.
     */
    Promise<HttpResponse<CommentPublicationResponse>>
            publicComment(CommentPublicationInfo publishCommentParameters);

    /**
     * Query user message digest data.
     *
     * @return The HTTP response data fetched by the promise.
     */
    Promise<HttpResponse<UserMessageDigestResponse>> queryUserMessageDigest();

    /**
     * Query comment forbidden status.
     *
     * @return The HTTP response data fetched by the promise.
     */
    Promise<HttpResponse<CommentForbiddenStatusResponse>> queryCommentForbiddenStatus();

    /**
     * Query message list data.
     *
     * @param queryMessageListParameters input parameters.
     * @return The HTTP response data fetched by the promise.
     */
    Promise<HttpResponse<MessageListResponse>> queryMessageList(
            MessageListInfo queryMessageListParameters);

    /**
     * Delete comment or reply.
     *
     * @param deleteCommentParameters input parameters.
     * @return The HTTP response data fetched by the promise.
     */
    Promise<HttpResponse<DeleteCommentResponse>> deleteComment(
            DeleteCommentInfo deleteCommentParameters);

    /**
     * Like or unlike a comment or reply message.
     *
     * @param likeCommentParameters input parameters.
     * @return The HTTP response data fetched by the promise.
     */
    Promise<HttpResponse<Void>> likeComment(CommentLikesInfo likeCommentParameters);

    /**
     * Report a comment or reply.
     *
     * @param complaintCommentParameters input parameters.
     * @return The HTTP response data fetched by the promise.
     */
    Promise<HttpResponse<Void>> complaintComment(
            CommentComplaintsInfo complaintCommentParameters);

    /**
     * Query comment message data.
     *
     * @param queryCommentMessageParameters input parameters.
     * @return The HTTP response data fetched by the promise.
     */
    Promise<HttpResponse<CommentMessageResponse>>
            queryCommentMessage(CommentMessageInfo queryCommentMessageParameters);

    /**
     * Delete message list data.
     *
     * @param deleteMessageParameters input parameters.
     * @return The HTTP response data fetched by the promise.
     */
    Promise<HttpResponse<Void>> deleteMessage(DeleteMessageInfo deleteMessageParameters);
}
