/*
 * Serves each comments data request by building a new network request object from the caller's
 * parameters and sending it asynchronously. Nine operations send with post and the two
 * parameterless queries send with get. When the request completes, thenApply turns the raw result
 * into an HttpResponse via getResponse, typed by the class argument, and wraps it in a
 * Promise.Result. The first Promise.Result argument is always the literal 0, whatever getResponse
 * returns. No state is kept between calls, since each call creates, sends and parses through its
 * own network object.
 */
package com.huawei.feedskit.comments.data.impl;

import com.huawei.feedskit.comments.data.DataProvider;
import com.huawei.feedskit.comments.data.network.CommentLikesNetwork;
import com.huawei.feedskit.comments.data.network.CommentMessageNetwork;
import com.huawei.feedskit.comments.data.network.ComplainCommentNetwork;
import com.huawei.feedskit.comments.data.network.DeleteCommentNetwork;
import com.huawei.feedskit.comments.data.network.DeleteMessageNetwork;
import com.huawei.feedskit.comments.data.network.PublicCommentNetwork;
import com.huawei.feedskit.comments.data.network.QueryCommentForbiddenStatusNetwork;
import com.huawei.feedskit.comments.data.network.QueryCommentListNetwork;
import com.huawei.feedskit.comments.data.network.QueryCommentReplyNetwork;
import com.huawei.feedskit.comments.data.network.QueryMessageListNetwork;
import com.huawei.feedskit.comments.data.network.QueryUserMessageDigestNetwork;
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
 * Data provider implementation.
 */
public class DataProviderImpl implements DataProvider {
    /**
     * Sends the comment list query as a POST and parses the completed result as
     * CommentListResponse.
     */
    @Override
    public Promise<HttpResponse<CommentListResponse>> queryCommentList(
            CommentListInfo queryCommentListParameters) {
        // The local is final so the lambda below can capture it; the same object that sent the
        // request also parses its result.
        final QueryCommentListNetwork network =
                new QueryCommentListNetwork(queryCommentListParameters);
        // The mapping runs only once post completes, so getResponse never sees a result from
        // another request.
        return network.post().thenApply(
                result -> new Promise.Result<>(0,
                        network.getResponse(result, CommentListResponse.class)));
    }

    /**
     * Fetches replies with the same POST-then-parse flow, typed as CommentReplyResponse.
     */
    @Override
    public Promise<HttpResponse<CommentReplyResponse>> queryCommentReply(
            CommentReplyInfo queryCommentReplyParameters) {
        final QueryCommentReplyNetwork network =
                new QueryCommentReplyNetwork(queryCommentReplyParameters);
        // The class argument must match the method's declared response type, or the returned
        // Promise would not type-check.
        return network.post().thenApply(
                result -> new Promise.Result<>(0,
                        network.getResponse(result, CommentReplyResponse.class)));
    }

    /**
     * Publishes a comment or reply through POST and parses the result as
     * CommentPublicationResponse.
     */
    @Override
    public Promise<HttpResponse<CommentPublicationResponse>> publicComment(
            CommentPublicationInfo publishCommentParameters) {
        final PublicCommentNetwork publicCommentNetwork
                = new PublicCommentNetwork(publishCommentParameters);
        // The lambda captures publicCommentNetwork, so the parse uses the object that sent the
        // request.
        return publicCommentNetwork.post().thenApply(
                result -> new Promise.Result<>(0,
                        publicCommentNetwork.getResponse(result, CommentPublicationResponse.class)));
    }

    /**
     * Takes no parameters, so the network object is built empty and sent with get instead of post.
     */
    @Override
    public Promise<HttpResponse<UserMessageDigestResponse>> queryUserMessageDigest() {
        final QueryUserMessageDigestNetwork network = new QueryUserMessageDigestNetwork();
        // The completed result is parsed as UserMessageDigestResponse.
        return network.get().thenApply(
                result -> new Promise.Result<>(0,
                        network.getResponse(result, UserMessageDigestResponse.class)));
    }

    /**
     * The second parameterless query; like the digest query it uses get and parses as
     * CommentForbiddenStatusResponse.
     */
    @Override
    public Promise<HttpResponse<CommentForbiddenStatusResponse>> queryCommentForbiddenStatus() {
        final QueryCommentForbiddenStatusNetwork network =
                new QueryCommentForbiddenStatusNetwork();
        return network.get().thenApply(
                result -> new Promise.Result<>(0,
                        network.getResponse(result, CommentForbiddenStatusResponse.class)));
    }

    /**
     * Queries the message list with POST and parses the result as MessageListResponse.
     */
    @Override
    public Promise<HttpResponse<MessageListResponse>> queryMessageList(
            MessageListInfo queryMessageListParameters) {
        final QueryMessageListNetwork network =
                new QueryMessageListNetwork(queryMessageListParameters);
        return network.post().thenApply(
                result -> new Promise.Result<>(0,
                        network.getResponse(result, MessageListResponse.class)));
    }

    /**
     * Deletes a comment or reply through POST and parses the result as DeleteCommentResponse.
     */
    @Override
    public Promise<HttpResponse<DeleteCommentResponse>> deleteComment(
            DeleteCommentInfo deleteCommentParameters) {
        final DeleteCommentNetwork network =
                new DeleteCommentNetwork(deleteCommentParameters);
        return network.post().thenApply(
                result -> new Promise.Result<>(0,
                        network.getResponse(result, DeleteCommentResponse.class)));
    }

    /**
     * Sends a like or unlike through POST; the parse targets Void.class, so the HttpResponse type
     * argument is Void.
     */
    @Override
    public Promise<HttpResponse<Void>> likeComment(CommentLikesInfo likeCommentParameters) {
        final CommentLikesNetwork network = new CommentLikesNetwork(likeCommentParameters);
        return network.post().thenApply(
                result -> new Promise.Result<>(0,
                        network.getResponse(result, Void.class)));
    }

    /**
     * Sends a complaint through POST with the same Void-typed parse as likeComment.
     */
    @Override
    public Promise<HttpResponse<Void>> complaintComment(
            CommentComplaintsInfo complaintCommentParameters) {
        final ComplainCommentNetwork network =
                new ComplainCommentNetwork(complaintCommentParameters);
        return network.post().thenApply(
                result -> new Promise.Result<>(0,
                        network.getResponse(result, Void.class)));
    }

    /**
     * Queries comment messages through POST and parses the result as CommentMessageResponse.
     */
    @Override
    public Promise<HttpResponse<CommentMessageResponse>> queryCommentMessage(
            CommentMessageInfo queryCommentMessageParameters) {
        final CommentMessageNetwork network =
                new CommentMessageNetwork(queryCommentMessageParameters);
        return network.post().thenApply(
                result -> new Promise.Result<>(0,
                        network.getResponse(result, CommentMessageResponse.class)));
    }

    /**
     * Deletes messages through POST; the response is parsed against Void.class.
     */
    @Override
    public Promise<HttpResponse<Void>> deleteMessage(
            DeleteMessageInfo deleteMessageParameters) {
        final DeleteMessageNetwork network = new DeleteMessageNetwork(deleteMessageParameters);
        // Like every method here, the wrapper code is the fixed 0 and only the parsed HttpResponse
        // varies.
        return network.post().thenApply(
                result -> new Promise.Result<>(0,
                        network.getResponse(result, Void.class)));
    }
}
