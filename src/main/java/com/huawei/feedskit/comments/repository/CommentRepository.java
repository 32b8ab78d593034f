/*
 * Stateless static helpers for comment and message data. The cache helpers change a
 * CommentInfoCache, read it back with queryAll, and wrap the rebuilt list in Resource.success;
 * where a footer entry is needed, it is restored from the earlier list or by FooterStrategy. The
 * network helpers each build a one-off request object from their arguments. Most return that
 * object's asLiveData for the caller to observe. Nothing is shared between calls except the log
 * tag.
 */
package com.huawei.feedskit.comments.repository;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.repository.cache.CommentInfoCache;
import com.huawei.feedskit.comments.repository.network.CommentLikes;
import com.huawei.feedskit.comments.repository.network.ComplainComment;
import com.huawei.feedskit.comments.repository.network.DeleteComment;
import com.huawei.feedskit.comments.repository.network.DeleteMessage;
import com.huawei.feedskit.comments.repository.network.PublishComment;
import com.huawei.feedskit.comments.repository.network.QueryCommentForbiddenStatus;
import com.huawei.feedskit.comments.repository.network.QueryCommentList;
import com.huawei.feedskit.comments.repository.network.QueryCommentMessage;
import com.huawei.feedskit.comments.repository.network.QueryCommentReply;
import com.huawei.feedskit.comments.repository.network.QueryUserMessageDigest;
import com.huawei.feedskit.comments.repository.network.QueryUserMessageList;
import com.huawei.feedskit.comments.repository.strategy.FooterStrategy;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.MessageDetailInfoVo;
import com.huawei.feedskit.comments.repository.vo.MessageInfoVo;
import com.huawei.feedskit.comments.repository.vo.PublicationComment;
import com.huawei.feedskit.comments.repository.vo.Resource;
import com.huawei.feedskit.comments.viewmodel.CommentMessageCenterManager;
import com.huawei.feedskit.data.model.AdSeekData;
import com.huawei.feedskit.data.model.CommentContent;
import com.huawei.feedskit.data.model.CommentForbiddenStatusResponse;
import com.huawei.feedskit.data.model.ComplaintReason;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.log.Logger;

import java.util.List;

/**
 * 用户评论修改加载等仓库
 */
public class CommentRepository {
    private static final String TAG = "CommentRepository";

    /**
     * delete an ad comment from cache, keeping the footer.
     *
     * @param commentCache cache
     * @param commentId comment id
     * @param commentInfoVoListResource comment date
     * @return date
     */
    public static Resource<List<CommentInfoVo>> commentDeleteAd(@NonNull CommentInfoCache<CommentInfoVo> commentCache,
                                                                String commentId,
                                                                Resource<List<CommentInfoVo>> commentInfoVoListResource) {
        Resource<List<CommentInfoVo>> earlyListResource = commentInfoVoListResource;
        List<CommentInfoVo> commentInfoVoList = earlyListResource.getData();
        // With nothing to delete from, the incoming resource is returned unchanged. The same
        // happens below for an empty commentId, before the cache is touched.
        if (commentInfoVoList == null || ListUtil.isEmpty(commentInfoVoList)) {
            return earlyListResource;
        }
        if (StringUtils.isEmpty(commentId)) {
            Logger.w(TAG, "commentInfo is null when delete.");
            return earlyListResource;
        }
        // Removes only the entry from the cache; unlike commentDeleteCache, the total comment
        // count is left alone.
        commentCache.delete(commentId);

        // The result is rebuilt from the cache rather than by editing the incoming list, so it
        // holds exactly what the cache has after the deletion.
        Resource<List<CommentInfoVo>> lastResource =
                Resource.success(commentCache.queryAll());

        List<CommentInfoVo> lastInfoVoList = lastResource.getData();
        // If the cache is empty after the deletion, that empty success is returned without a
        // footer.
        if (lastInfoVoList == null || ListUtil.isEmpty(lastInfoVoList)) {
            Logger.w(TAG, "commentInfoVoList is empty.");
            return lastResource;
        }

        // The footer comes from the last entry of the list before deletion. Example: incoming
        // [comment A, ad B, footer F], delete B, and the cache now yields [A]. F's type is FOOTER,
        // so the result is [A, F]; had the last entry been A, the result would stay [A].
        CommentInfoVo footerCommentInfo = commentInfoVoList.get(commentInfoVoList.size() - 1);
        if (footerCommentInfo.getCardType() == Constants.CardType.FOOTER) {
            // The list returned by queryAll must accept add for this step to work.
            lastInfoVoList.add(footerCommentInfo);
        }

        Logger.i(TAG, "getDefaultActionOnDeleteAd: " + lastInfoVoList.size());
        return lastResource;
    }

    /**
     * delete comment cache.
     *
     * @param commentCache cache
     * @param commentId comment id
     * @param earlyListResource comment date
     * @return date
     */
    public static Resource<List<CommentInfoVo>> commentDeleteCache(
            @NonNull CommentInfoCache<CommentInfoVo> commentCache,
            @Nullable String commentId, Resource<List<CommentInfoVo>> earlyListResource) {
        // commentId goes to the cache as given, even when null, and every call lowers the total
        // comment count by one.
        commentCache.delete(commentId);
        commentCache.decreaseTotalComments();
        List<CommentInfoVo> commentInfoVos = commentCache.queryAll();

        // FooterStrategy receives both the refreshed cache list and the earlier resource, and its
        // output is what gets wrapped as success.
        List<CommentInfoVo> lastInfoVoList = new FooterStrategy().apply(commentInfoVos, earlyListResource);
        return Resource.success(lastInfoVoList);
    }

    public static LiveData<Resource<List<CommentInfoVo>>> commentLikes(Context context, String contentId,
                                                                       String action, String userId,
                                                                       @Nullable String commentId,
                                                                       String contentUuid,
                                                                       String contentClassification) {
        Logger.i(TAG, "commentLikes:  " + action);
        // Nothing is kept here: the request object is built per call, and callers see the result
        // only through the returned LiveData.
        return new CommentLikes(context, contentId, action, userId, commentId, contentUuid, contentClassification)
                .asLiveData();
    }

    public static Resource<List<CommentInfoVo>> commentUpdateCache(@NonNull CommentInfoCache<CommentInfoVo> commentCache,
                                                                   CommentInfoVo earlyComment,
                                                                   Resource<List<CommentInfoVo>> earlyListResource) {
        // Replaces the cached entry with earlyComment, then rebuilds the list from the cache in
        // the same way as commentDeleteCache.
        commentCache.update(earlyComment);
        List<CommentInfoVo> commentInfoVos = commentCache.queryAll();

        List<CommentInfoVo> lastInfoVoList = new FooterStrategy().apply(commentInfoVos, earlyListResource);
        return Resource.success(lastInfoVoList);
    }

    public static LiveData<Resource<List<CommentInfoVo>>> complainComment(@NonNull Context context,
                                                                          @Nullable String commentId,
                                                                          @Nullable String complaintType,
                                                                          @Nullable String contentId,
                                                                          @Nullable String complaintContent,
                                                                          List<ComplaintReason> complaintReasonList,
                                                                          @Nullable String contentUuid) {
        Logger.i(TAG, "complainComment: " + complaintType);
        // The complaint type, optional text and reason list go straight to the request object;
        // nothing here checks them.
        return new ComplainComment(context, commentId, complaintType, contentId, complaintContent, complaintReasonList,
                contentUuid).asLiveData();
    }

    public static LiveData<Resource<List<CommentInfoVo>>> deleteComment(Context context,
                                                                        @Nullable CommentInfoCache<CommentInfoVo> cache,
                                                                        String contentId, String commentId,
                                                                        @Nullable String parentId,
                                                                        @Nullable String userId,
                                                                        String operation) {
        Logger.i(TAG, "deleteComment: " + contentId);
        // The cache may be null. Arguments reach the constructor in a different order from this
        // method's parameters: userId comes before contentId, and commentId and parentId follow.
        return new DeleteComment(context, cache, userId, contentId, commentId, parentId, operation).asLiveData();
    }

    /**
     * 删除点赞与回复的或某条点赞接口
     */
    public static LiveData<Resource<List<MessageInfoVo>>>
        deleteMessage(Context context, @Nullable CommentInfoCache<MessageInfoVo> cache,
        String messageType, String userId, List<String> allMsgInfos) {
        Logger.i(TAG, "DeleteMessage: " + messageType + ", " + messageType);
        // The possibly null cache and the list of message entries are forwarded as given.
        return new DeleteMessage(context, cache, messageType, userId, allMsgInfos).asLiveData();
    }

    public static Resource<List<MessageInfoVo>> messageUpdateCache(
        @NonNull CommentInfoCache<MessageInfoVo> commentCache,
            MessageInfoVo earlyComment,
            Resource<List<MessageInfoVo>> earlyListResource) {
        commentCache.update(earlyComment);
        List<MessageInfoVo> commentInfoVos = commentCache.queryAll();

        // Same refresh as commentUpdateCache, but it goes through applyToMessageInfoCache because
        // the items are MessageInfoVo.
        List<MessageInfoVo> lastInfoVoList = new FooterStrategy().applyToMessageInfoCache(commentInfoVos,
                earlyListResource);
        return Resource.success(lastInfoVoList);
    }

    /**
     * public comment.
     */
    public static LiveData<Resource<PublicationComment>> publicComment(@NonNull Context context, String contentId,
                                                                       @Nullable String replyCommId,
                                                                       @Nullable String comId,
                                                                       String userId,
                                                                       @NonNull CommentContent commentsContent,
                                                                       boolean isAnonymous,
                                                                       @Nullable String nickName,
                                                                       @Nullable String contentUuid) {
        Logger.i(TAG, "publicComment: " + contentId);
        // The reply and comment ids, the anonymity flag and the nickname go straight to the
        // request object without any checks here.
        return new PublishComment(context, contentId, replyCommId, comId, userId, commentsContent, isAnonymous,
                nickName, contentUuid).asLiveData();
    }

    /**
     * 查询是否禁言或者停权
     */
    public static LiveData<Resource<CommentForbiddenStatusResponse>> queryCommentForbiddenStatus(Context context) {
        Logger.i(TAG, "queryCommentForbiddenStatus");
        // Takes only a context; no cache or id is involved.
        return new QueryCommentForbiddenStatus(context).asLiveData();
    }

    /**
     * 拉取评论列
     */
    public static LiveData<Resource<List<CommentInfoVo>>> queryCommentList(Context context,
        @NonNull CommentInfoCache<CommentInfoVo> commentCache,
        @NonNull String contentId, @Nullable String action,
        int pageNum, int pageSize, @Nullable Action1<AdSeekData> adSeekCallback) {
        Logger.i(TAG, "queryCommentListEx: " + contentId);
        // pageNum and pageSize are forwarded without checks, and adSeekCallback may be null.
        return new QueryCommentList(context, commentCache, contentId, action, pageNum, pageSize,
                adSeekCallback).asLiveData();
    }

    /**
     * 查询评论信息流
     */
    public static LiveData<Resource<MessageDetailInfoVo>> queryCommentMessage(@NonNull Context context,
        String messageType, String messageId, @Nullable String userId,
        MessageDetailInfoVo cacheData) {
        Logger.i(TAG, "queryCommentMessage: ");
        // cacheData is handed to the request along with the message type, message id and user id.
        return new QueryCommentMessage(context, messageType, messageId, userId, cacheData).asLiveData();
    }

    /**
     * comment reply.
     */
    public static LiveData<Resource<List<CommentInfoVo>>> queryCommentReply(Context context,
                                                                            @NonNull CommentInfoCache<CommentInfoVo> cache,
                                                                            @NonNull String commentId,
                                                                            @Nullable String replyId,
                                                                            @Nullable String contentUuid) {
        Logger.i(TAG, "queryCommentReply: " + commentId);
        // replyId and contentUuid are optional and forwarded as given, together with the reply
        // cache.
        return new QueryCommentReply(context, cache, commentId, replyId, contentUuid).asLiveData();
    }

    public static void queryUserMessageDigest(@NonNull Context context,
                                              @NonNull CommentMessageCenterManager.UserMessageDigestCallback callback) {
        // Nothing is returned or stored, so the callback given to the constructor is the only way
        // a result can reach the caller.
        new QueryUserMessageDigest(context, callback);
    }

    public static LiveData<Resource<List<MessageInfoVo>>> queryUserMessageList(@NonNull Context context,
                                                                               @NonNull CommentInfoCache<MessageInfoVo> cache) {
        // Takes only a context and the message cache; no paging or ids are passed.
        return new QueryUserMessageList(context, cache).asLiveData();
    }
}
