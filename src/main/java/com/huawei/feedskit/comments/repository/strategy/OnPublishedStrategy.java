/*
 * Applies a comment the user has just published to the cached comment list, either as a new card
 * or as an update to an existing one. The constructor does all the work and picks a path by target
 * type. "0" inserts a new top-level comment. "1" either adds the reply to a parent comment's reply
 * list or inserts a reply card. "2" inserts a reply to a reply with mention data. New cards go
 * right after the leading excellent comments; getPosition reports that index, or -1 after an
 * in-place update.
 */
package com.huawei.feedskit.comments.repository.strategy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.repository.cache.CommentInfoCache;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.PublicationComment;
import com.huawei.feedskit.data.model.CommentContent;
import com.huawei.feedskit.data.model.Reply;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * comment on published strategy.
 *
 */
public class OnPublishedStrategy {
    private static final String TAG = "OnPublishedStrategy";

    /**
     * Set once by the constructor and returned as is by the getter.
     */
    private List<CommentInfoVo> commentInfoVoList;
    /**
     * Stays 0 when no path sets it, for example with an unknown target type or a missing ID, so 0
     * alone does not prove that an insert happened.
     */
    private int position;

    public OnPublishedStrategy(@NonNull CommentInfoCache<CommentInfoVo> cache,
            @NonNull PublicationComment publicationComment,
            Constants.CommentAreaMode mode) {
        commentInfoVoList = apply(cache, publicationComment, mode);
    }

    private List<CommentInfoVo> apply(@NonNull CommentInfoCache<CommentInfoVo> cache,
            @NonNull PublicationComment publicationComment,
            Constants.CommentAreaMode mode) {
        String targetType = publicationComment.getTargetType();
        // A null or empty target type makes no change and returns the cached list as it stands.
        if (targetType == null || StringUtils.isEmpty(targetType)) {
            return cache.queryAll();
        }
        switch (targetType) {
            case "0":
                return applyComment(cache, publicationComment);
            case "1":
                return applyReplyComment(cache, publicationComment, mode);
            case "2":
                return applyReplyReply(cache, publicationComment);
            default:
                return cache.queryAll();
        }
    }

    /**
     * 评论
     *
     * @param cache             cache
     * @param publicationComment publicationComment
     * @return List<CommentInfoVo> list
     */
    private List<CommentInfoVo> applyComment(@NonNull CommentInfoCache<CommentInfoVo> cache,
            @NonNull PublicationComment publicationComment) {
        CommentInfoVo commentInfoVo = buildCommentInfoVo(publicationComment);
        // Null means the comment ID was missing; the cache is left unchanged.
        if (commentInfoVo == null) {
            return cache.queryAll();
        }
        return applyComment(cache, commentInfoVo);
    }

    /**
     * 回复评论.
     *
     * @param cache             cache
     * @param publicationComment publicationComment
     * @return List<CommentInfoVo> list
     */
    private List<CommentInfoVo> applyReplyComment(CommentInfoCache<CommentInfoVo> cache,
            PublicationComment publicationComment, Constants.CommentAreaMode mode) {
        // In LIST_IN_WEBVIEW mode the reply is folded into the parent comment's reply list and
        // gets no card of its own.
        if (mode == Constants.CommentAreaMode.LIST_IN_WEBVIEW) {
            // list区回复
            CommentInfoVo commentInfoVo = cache.query(publicationComment.getCommentId());
            if (commentInfoVo == null) {
                Logger.e(TAG, "Comment object not found while replying based on comment.");
                return cache.queryAll();
            }
            // -1 tells callers that no new card was inserted and that the parent was updated where
            // it stands.
            position = -1;
            // The reply list is rebuilt in a new ArrayList, so the list held by the queried object
            // is never modified by the add below.
            CommentInfoVo replyCommentInfoVo = new CommentInfoVo(commentInfoVo);
            List<Reply> replyDescItemList = new ArrayList<>();
            List<Reply> replyItemList = commentInfoVo.getReplyDescItemList();
            if (replyItemList != null) {
                replyDescItemList.addAll(replyItemList);
            }
            // The new reply goes first: two existing replies become three, with this one at index
            // 0, and the reply count is raised by one from its stored value rather than taken from
            // the list size.
            replyDescItemList.add(0, buildReply(publicationComment));
            replyCommentInfoVo.setReplyDescItemList(replyDescItemList);
            replyCommentInfoVo.setReplyCount(commentInfoVo.getReplyCount() + 1);
            cache.update(replyCommentInfoVo);
            return cache.queryAll();
        } else {
            // 端上回复
            CommentInfoVo commentInfoVo = buildCommentInfoVo(publicationComment);
            if (commentInfoVo == null) {
                return cache.queryAll();
            }
            // Outside the webview list mode the reply becomes its own REPLY_CARD and is inserted
            // the same way as a new comment.
            commentInfoVo.setCardType(Constants.CardType.REPLY_CARD);
            commentInfoVo.setOriginalPoster(publicationComment.isLordMyself());
            return applyComment(cache, commentInfoVo);
        }
    }

    /**
     * 回复回复.
     *
     * @param cache             cache
     * @param publicationComment publicationComment
     * @return List<CommentInfoVo> cache
     */
    private List<CommentInfoVo> applyReplyReply(@NonNull CommentInfoCache<CommentInfoVo> cache,
            @NonNull PublicationComment publicationComment) {
        CommentInfoVo commentInfoVo = buildCommentInfoVo(publicationComment);
        if (commentInfoVo == null) {
            return cache.queryAll();
        }
        commentInfoVo.setCardType(Constants.CardType.REPLY_CARD);
        // The mention fields record the reply being answered, taken unchanged from the
        // publication.
        commentInfoVo.setMentionedReplyId(publicationComment.getMentionReplyId());
        commentInfoVo.setMentionedReplyNickName(publicationComment.getMentionReplyName());
        commentInfoVo.setMentionedReplyContent(publicationComment.getMentionReplyContent());
        commentInfoVo.setOriginalPoster(publicationComment.isLordMyself());
        return applyComment(cache, commentInfoVo);
    }

    @Nullable
    private CommentInfoVo buildCommentInfoVo(@NonNull PublicationComment publicationComment) {
        String avoid;
        // A top-level comment uses its comment ID as the card ID and replies use their reply ID,
        // so target type "2" with an empty reply ID yields null and no card.
        if (StringUtils.equals(publicationComment.getTargetType(), "0")) {
            avoid = publicationComment.getCommentId();
        } else {
            avoid = publicationComment.getReplyId();
        }
        if (avoid == null || StringUtils.isEmpty(avoid)) {
            Logger.e(TAG, "voId is empty");
            return null;
        }

        CommentInfoVo commentInfoVo = new CommentInfoVo(avoid);
        commentInfoVo.setDocId(publicationComment.getDocId());
        commentInfoVo.setReplyId(publicationComment.getReplyId());
        commentInfoVo.setReplyType(publicationComment.getTargetType());
        commentInfoVo.setCommenterName(publicationComment.getNickname());
        commentInfoVo.setAvatar(publicationComment.getAvatar());
        commentInfoVo.setCommentText(publicationComment.getContent());
        commentInfoVo.setStatus("1");
        // The local clock stands in for the post time because the card is built before any reload.
        commentInfoVo.setCommentTimeStamp(System.currentTimeMillis());
        commentInfoVo.setMyComment(true);
        commentInfoVo.setOriginalPoster(publicationComment.isLordMyself());
        return commentInfoVo;
    }

    /**
     * Builds the entry for the parent's reply list, tagged "mine", with the local clock as its
     * post time.
     */
    private Reply buildReply(@NonNull PublicationComment publicationComment) {
        Reply reply = new Reply();
        CommentContent replyContent = new CommentContent();
        replyContent.setContent(publicationComment.getContent());
        reply.setReplyContent(replyContent);
        reply.setReplyId(publicationComment.getReplyId());
        reply.setReplyNickName(publicationComment.getNickname());
        reply.setReplyAvatarURL(publicationComment.getAvatar());
        reply.setReplyPostTime(System.currentTimeMillis());
        reply.setReplyTags("mine");
        reply.setReplyPostTime(System.currentTimeMillis());
        return reply;
    }

    /**
     * Returns the index of the first non-excellent comment, or the size if all are excellent:
     * [excellent, excellent, normal] gives 2, and an empty list gives 0.
     */
    private int getFirstNormalCommentPosition(@NonNull List<CommentInfoVo> commentInfoVos) {
        int position = 0;
        for (; position < commentInfoVos.size(); position++) {
            if (!commentInfoVos.get(position).isExcellentComment()) {
                break;
            }
        }
        return position;
    }

    public List<CommentInfoVo> getCommentInfoVoList() {
        return commentInfoVoList;
    }

    public int getPosition() {
        return position;
    }

    /**
     * The card goes into the cache and into the queried list at the same index, so the returned
     * list matches the cache without a second query; it is then flagged for the publish animation.
     */
    @NonNull
    private List<CommentInfoVo> applyComment(@NonNull CommentInfoCache<CommentInfoVo> cache,
            @NonNull CommentInfoVo commentInfoVo) {
        // 获取缓存列表
        List<CommentInfoVo> commentInfoVos = cache.queryAll();
        // 获取普通评论的位置
        position = getFirstNormalCommentPosition(commentInfoVos);
        // 插入评论
        cache.insertByIndex(position, commentInfoVo);
        // 更新列表
        commentInfoVos.add(position, commentInfoVo);
        // 发布动画
        commentInfoVo.setPublishAnim(true);
        return commentInfoVos;
    }
}
