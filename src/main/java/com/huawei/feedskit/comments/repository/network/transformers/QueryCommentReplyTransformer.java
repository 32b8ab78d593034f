/*
 * Converts a reply-query response into a ServerResponseInfo whose list holds one reply card per
 * usable reply. transform copies the paging fields and total reply count, then transCommentVOList
 * drops null replies and those CommentUtil.isValidReply rejects. It hands each remaining reply to
 * transCommentVO, which copies the reply's own fields and those of the reply it mentions onto a
 * new CommentInfoVo. Every card gets the given docId and the response's complaint menu serialized
 * to JSON.
 */
package com.huawei.feedskit.comments.repository.network.transformers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.ServerResponseInfo;
import com.huawei.feedskit.comments.utils.CommentUtil;
import com.huawei.feedskit.data.model.CommentContent;
import com.huawei.feedskit.data.model.CommentReplyResponse;
import com.huawei.feedskit.data.model.NegativeMenu;
import com.huawei.feedskit.data.model.Reply;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class QueryCommentReplyTransformer {
    private static final String TAG = "QueryCommentReplyTransformer";

    /**
     * A null content yields an empty string, but a present content returns getContent() unchanged,
     * which can itself be null; hence the nullable result.
     */
    @Nullable
    @VisibleForTesting
    String getStringFromContent(@Nullable CommentContent commentContent) {
        if (commentContent == null) {
            return "";
        }
        return commentContent.getContent();
    }

    /**
     * Trans comment reply object to CommentInfoVo
     *
     * @param reply          An object of Reply.
     * @param negativeMenu   An object of negativeMenu.
     * @param docId docId
     * @return CommentInfoVo.
     */
    @NonNull
    public CommentInfoVo transCommentVO(@NonNull Context context,
        @NonNull Reply reply, @Nullable NegativeMenu negativeMenu, String docId) {
        String replyId = reply.getReplyId();
        // A missing reply id becomes an empty string, so the card is always built with a non-null
        // id.
        CommentInfoVo vo = new CommentInfoVo(replyId == null ? "" : replyId);

        vo.setDocId(docId);
        vo.setAvatar(reply.getReplyAvatarURL());
        vo.setCommentTimeStamp(reply.getReplyPostTime());
        vo.setCommentText(getStringFromContent(reply.getReplyContent()));
        vo.setCommentLikeCount(reply.getReplyLikeCounts());
        vo.setHasLikeThisComment(reply.isReplyLikeStatus());
        vo.setCommenterName(reply.getReplyNickName());
        CommentUtil.transTags(vo, reply.getReplyTags());
        vo.setReplyType(reply.getReplyType());
        vo.setMentionedReplyContent(getStringFromContent(reply.getMentionedReplyContent()));
        vo.setMentionedReplyId(reply.getMentionedReplyId());
        vo.setMentionedReplyNickName(reply.getMentionedReplyNickName());
        vo.setMentionedReplyStatus(reply.getMentionedReplyStatus());

        // Every card is typed as a reply card whatever its replyType says.
        vo.setCardType(Constants.CardType.REPLY_CARD);
        // The same menu is serialized again for each reply, so all cards of one response carry
        // equal JSON text.
        vo.setComplaintMenu(GsonUtils.instance().toJson(negativeMenu));
        vo.setStatus(reply.getReplyStatus());
        vo.setPostLocation(reply.getPostLocation());
        return vo;
    }

    /**
     * Returns an empty list, never null, when the input is null or empty; output order follows
     * input order and may be shorter, since null and invalid replies are skipped without logging.
     */
    @NonNull
    public List<CommentInfoVo> transCommentVOList(@NonNull Context context,
        @Nullable List<Reply> replyList, @Nullable NegativeMenu negativeMenu, String docId) {
        List<CommentInfoVo> commentInfoVos = new ArrayList<>();

        if (replyList != null && !ListUtil.isEmpty(replyList)) {
            for (Reply reply : replyList) {
                if (reply != null) {
                    if (CommentUtil.isValidReply(reply)) {
                        commentInfoVos.add(transCommentVO(context, reply, negativeMenu, docId));
                    }
                }
            }
        }

        return commentInfoVos;
    }

    /**
     * Trans comment reply response to ServerResponseInfo.
     *
     * @param context The context.
     * @param commentReplyResponse The CommentReplyResponse object.
     * @param docId docId
     * @return ServerResponseInfo.
     */
    @Nullable
    public ServerResponseInfo transform(@NonNull Context context,
        @Nullable CommentReplyResponse commentReplyResponse, String docId) {
        // A null response gives a null result rather than an empty one, so callers must check
        // before reading the cursor or the list.
        if (commentReplyResponse == null) {
            Logger.w(TAG, "processResponse response is null!");
            return null;
        }
        List<CommentInfoVo> infoVos = new ArrayList<>();
        ServerResponseInfo responseInfo = new ServerResponseInfo();

        responseInfo.setNextCursor(commentReplyResponse.getNextCursor());
        responseInfo.setEnd(commentReplyResponse.isEnd());
        responseInfo.setTotalComments(commentReplyResponse.getTotalRepliesCount());
        // The list is attached before it is filled; because the same reference is held, the addAll
        // below is visible through responseInfo.
        responseInfo.setCommentInfoVos(infoVos);

        infoVos.addAll(transCommentVOList(context, commentReplyResponse.getReplies(),
                commentReplyResponse.getComplaintMenu(), docId));

        return responseInfo;
    }
}
