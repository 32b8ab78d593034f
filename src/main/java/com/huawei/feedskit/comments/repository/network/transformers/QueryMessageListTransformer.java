/*
 * Converts a message-list response into a ServerResponseInfo of MessageInfoVo cards for like and
 * reply notifications. trans copies the cursor, end flag and unread count, then passes each
 * message to transMessageInfoVo, which keeps only types 101 and 102 and fills shared id and time
 * fields. It routes 101 to transLikeReminder and 102 to transReplyReminder. Each reminder method
 * copies the initiator fields, then switches on the target type string to a mapper that copies
 * comment or reply data from the target object. A false result anywhere in that chain makes
 * transMessageInfoVo return null, and trans then drops that message.
 */
package com.huawei.feedskit.comments.repository.network.transformers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.repository.vo.MessageInfoVo;
import com.huawei.feedskit.comments.repository.vo.ServerResponseInfo;
import com.huawei.feedskit.comments.utils.CommentUtil;
import com.huawei.feedskit.data.model.Comment;
import com.huawei.feedskit.data.model.CommentContent;
import com.huawei.feedskit.data.model.Message;
import com.huawei.feedskit.data.model.MessageListResponse;
import com.huawei.feedskit.data.model.MessageReminder;
import com.huawei.feedskit.data.model.MessageTargetObject;
import com.huawei.feedskit.data.model.Reply;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class QueryMessageListTransformer {
    private static final String TAG = "QueryCommentListTransformerEx";

    /**
     * Handles a like whose target type is "2": copies the reply into the mentioned-reply fields as
     * transLikeReplyCommentObject does. It also copies the text, nickname and status of the reply
     * it mentions into the mentioned-reply-reply fields. Returns false only when the target object
     * or its reply is missing.
     */
    private boolean transLikeReplyReplyObject(@NonNull MessageInfoVo infoVo,
        @Nullable MessageTargetObject targetObject) {
        Reply reply = targetObject == null ? null : targetObject.getReply();
        if (reply == null) {
            Logger.i(TAG, "transLikeTargetObject: null reply targetObject");
            return false;
        }

        String commentId = reply.getCommentId();
        // The comment id falls back to an empty string, while the reply id below is passed on even
        // when null.
        infoVo.setCommentId(commentId == null ? "" : commentId);

        infoVo.setReplyId(reply.getReplyId());

        CommentContent commentContent = reply.getReplyContent();
        infoVo.setMentionedText(commentContent == null ? "" : commentContent.getContent());
        infoVo.setMentionedPostTime(reply.getReplyPostTime());
        infoVo.setMentionedReplyStatus(reply.getReplyStatus());
        infoVo.setMentionedReplyNickName(reply.getReplyNickName());
        infoVo.setMentionedReplyAvatar(reply.getReplyAvatarURL());
        infoVo.setMentionedReplyLikeStatus(reply.isReplyLikeStatus());
        infoVo.setMentionedReplyLikeCounts(reply.getReplyLikeCounts());
        infoVo.setMentionedReplyTags(reply.getReplyTags());

        CommentContent mentionedReplyContent = reply.getMentionedReplyContent();
        infoVo.setMentionedReplyReplyText((mentionedReplyContent == null ? ""
                : mentionedReplyContent.getContent()));
        infoVo.setMentionedReplyReplyNickName(reply.getMentionedReplyNickName());
        infoVo.setMentionedReplyReplyStatus(reply.getMentionedReplyStatus());
        infoVo.setPostLocation(reply.getPostLocation());
        return true;
    }

    /**
     * Transforms MessageListResponse.
     *
     * @param context The context.
     * @param response The response.
     * @return ServerResponseInfo.
     */
    @NonNull
    public ServerResponseInfo trans(@NonNull Context context,
        @NonNull MessageListResponse response) {
        // The response is read without a null check, so callers must pass a non-null one.
        List<MessageInfoVo> infoVos = new ArrayList<>();
        ServerResponseInfo responseInfo = new ServerResponseInfo();

        responseInfo.setNextCursor(response.getNextCursor());
        responseInfo.setEnd(response.isEnd());
        responseInfo.setUnreadMessageCount(response.getNumberOfUnreadMessage());
        // The list is attached first and filled afterwards; both hold the same reference.
        responseInfo.setMessageInfoVos(infoVos);

        // Null messages and messages transMessageInfoVo rejects are skipped, keeping input order;
        // the unread count above comes from the response, not from how many cards survive.
        List<Message> userMessages = response.getUserMessages();
        if (userMessages != null && !ListUtil.isEmpty(userMessages)) {
            for (Message message : userMessages) {
                if (message == null) {
                    continue;
                }
                MessageInfoVo infoVo = transMessageInfoVo(context, message);
                if (infoVo == null) {
                    continue;
                }
                infoVos.add(infoVo);
            }
        }

        return responseInfo;
    }

    /**
     * Handles a like whose target type is "0": copies the comment's id, text, post time and status
     * into the card. Unlike the reply paths, a null comment id is passed on as null, while a null
     * status becomes an empty string.
     */
    @VisibleForTesting
    boolean transLikeCommentObject(@NonNull MessageInfoVo infoVo,
        @Nullable MessageTargetObject targetObject) {
        Comment comment = targetObject == null ? null : targetObject.getComment();
        if (comment == null) {
            Logger.i(TAG, "transLikeCommentObject: null like targetObject");
            return false;
        }
        infoVo.setCommentId(comment.getCommentId());

        CommentContent commentContent = comment.getCommentContent();
        infoVo.setMentionedText(commentContent == null ? "" : commentContent.getContent());
        infoVo.setMentionedPostTime(comment.getPostTime());

        String commentStatus = comment.getStatus();
        infoVo.setMentionedCommentStatus(commentStatus == null ? "" : commentStatus);
        return true;
    }

    /**
     * Fills the initiator fields before any check, so a rejected card is partly filled and then
     * discarded by the caller. Target type "0" maps to likeType 1, "1" to 2 and "2" to 3, each
     * with its own mapper. For example, type "1" whose target object has no reply sets likeType 2
     * and then returns false, dropping the message.
     */
    @VisibleForTesting
    boolean transLikeReminder(@NonNull MessageInfoVo infoVo,
        @Nullable MessageReminder reminder) {
        if (reminder == null) {
            Logger.i(TAG, "transLikeReminder: null like reminder");
            return false;
        }
        infoVo.setDocId(reminder.getContentId());
        infoVo.setAvatar(reminder.getInitiatorAvatar());
        infoVo.setCommenterName(reminder.getInitiatorNickName());
        infoVo.setLpConfigFactor(reminder.getLpConfigFactor());
        String targetType = reminder.getTargetType();
        // Null is tested separately before the emptiness check; either case rejects the card with
        // likeType unset.
        if (targetType == null || StringUtils.isEmpty(targetType)) {
            Logger.i(TAG, "transReplyReminder: empty targetType");
            return false;
        }
        // unknown target types are not converted
        boolean isSuccess = false;
        // A String switch compares with equals, so only exact values match; any other value, such
        // as "3" or " 1", leaves isSuccess false.
        switch (targetType) {
            case "0":
                infoVo.setLikeType(1);
                isSuccess = transLikeCommentObject(infoVo, reminder.getTargetObject());
                break;
            case "1":
                infoVo.setLikeType(2);
                isSuccess = transLikeReplyCommentObject(infoVo, reminder.getTargetObject());
                break;
            case "2":
                infoVo.setLikeType(3);
                isSuccess = transLikeReplyReplyObject(infoVo, reminder.getTargetObject());
                break;
            default:
                break;
        }

        return isSuccess;
    }

    /**
     * Handles a like whose target type is "1": copies the liked reply's id, text, time, status,
     * author, like data, tags and location into the mentioned-reply fields. Fields about the reply
     * it mentions are not filled here, unlike transLikeReplyReplyObject. Returns false only when
     * the target object or its reply is missing.
     */
    @VisibleForTesting
    boolean transLikeReplyCommentObject(@NonNull MessageInfoVo infoVo,
        @Nullable MessageTargetObject targetObject) {
        Reply reply = targetObject == null ? null : targetObject.getReply();
        if (reply == null) {
            Logger.i(TAG, "transLikeTargetObject: null reply targetObject");
            return false;
        }
        String commentId = reply.getCommentId();
        infoVo.setCommentId(commentId == null ? "" : commentId);

        infoVo.setReplyId(reply.getReplyId());

        CommentContent commentContent = reply.getReplyContent();
        infoVo.setMentionedText(commentContent == null ? "" : commentContent.getContent());
        infoVo.setMentionedPostTime(reply.getReplyPostTime());
        infoVo.setMentionedReplyStatus(reply.getReplyStatus());
        infoVo.setMentionedReplyNickName(reply.getReplyNickName());
        infoVo.setMentionedReplyAvatar(reply.getReplyAvatarURL());
        infoVo.setMentionedReplyLikeStatus(reply.isReplyLikeStatus());
        infoVo.setMentionedReplyLikeCounts(reply.getReplyLikeCounts());
        infoVo.setMentionedReplyTags(reply.getReplyTags());
        infoVo.setPostLocation(reply.getPostLocation());
        return true;
    }

    @Nullable
    @VisibleForTesting
    MessageInfoVo transMessageInfoVo(@NonNull Context context, @NonNull Message message) {
        // Any type other than 101 or 102 returns null before a card is built; for example, 103
        // gives null and trans skips it.
        int messageType = message.getMessageType();
        if (messageType != 101
            && messageType != 102) {
            return null;
        }

        String messageId = message.getMessageId();
        MessageInfoVo infoVo = new MessageInfoVo(messageId == null ? "" : messageId);
        infoVo.setCardType(Constants.CardType.NORMAL);
        infoVo.setCommentTimeStamp(message.getPostTime());
        // The same post time is formatted twice: with false for the visible text and with true for
        // the spoken talkback text.
        infoVo.setCommentTime(CommentUtil.formatDisplayTime(context, message.getPostTime(), false));
        infoVo.setCommentTimeTalkback(CommentUtil.formatDisplayTime(context, message.getPostTime(), true));
        boolean isValidData;
        // messageType is set per branch to the value just tested, and the card is kept only when
        // the matching reminder mapper succeeds.
        if (messageType == 101) {
            infoVo.setMessageType(101);
            isValidData = transLikeReminder(infoVo, message.getMessageContent());
        } else {
            infoVo.setMessageType(102);
            isValidData = transReplyReminder(infoVo, message.getMessageContent());
        }

        // On failure the partly filled object is discarded, so no half-mapped card reaches the
        // list.
        return isValidData ? infoVo : null;
    }

    /**
     * From MessageTargetObject Trans for transReplyCommentObject.
     *
     * @param infoVo messageInfo
     * @param targetObject transObject
     * @return transResult true: transSuccess false: transFailed
     */
    @VisibleForTesting
    boolean transReplyCommentObject(@NonNull MessageInfoVo infoVo,
        @Nullable MessageTargetObject targetObject) {
        // Needs both the comment and the reply. The reply, marked replyType "1", fills the card's
        // own text, id, status and like fields, and the comment fills the mentioned fields. Null
        // reply status and comment status become empty strings; tags and location come from the
        // reply.
        if (targetObject == null) {
            Logger.i(TAG, "transReplyCommentObject: null targetObject");
            return false;
        }
        Comment comment = targetObject.getComment();
        Reply reply = targetObject.getReply();
        if (comment == null || reply == null) {
            Logger.i(TAG, "transReplyCommentObject: null comment or reply");
            return false;
        }
        infoVo.setReplyType("1");
        infoVo.setCommentId(comment.getCommentId());

        // reply content
        CommentContent replyContent = reply.getReplyContent();
        infoVo.setCommentText(replyContent == null ? "" : replyContent.getContent());
        infoVo.setReplyId(reply.getReplyId());
        String replyStatus = reply.getReplyStatus();
        infoVo.setReplyStatus(replyStatus == null ? "" : replyStatus);
        infoVo.setReplyLikeCounts(reply.getReplyLikeCounts());
        infoVo.setReplyLikeStatus(reply.isReplyLikeStatus());

        // commented content
        CommentContent contentContent = comment.getCommentContent();
        infoVo.setMentionedText(contentContent == null ? "" : contentContent.getContent());
        infoVo.setMentionedPostTime(comment.getPostTime());
        String commentStatus = comment.getStatus();
        infoVo.setMentionedCommentStatus(commentStatus == null ? "" : commentStatus);
        infoVo.setMentionedReplyTags(reply.getReplyTags());
        infoVo.setPostLocation(reply.getPostLocation());
        return true;
    }

    /**
     * Like transLikeReminder, copies the initiator fields first, then also rejects a null target
     * object before reading the target type. Only "1" (transReplyCommentObject) and "2"
     * (transReplyReplyObject) are handled. A reply message with target type "0" or any other value
     * returns false, and the message is dropped.
     */
    @VisibleForTesting
    boolean transReplyReminder(@NonNull MessageInfoVo infoVo,
        @Nullable MessageReminder reminder) {
        if (reminder == null) {
            Logger.i(TAG, "transReplyReminder: null like reminder");
            return false;
        }
        infoVo.setDocId(reminder.getContentId());
        infoVo.setAvatar(reminder.getInitiatorAvatar());
        infoVo.setCommenterName(reminder.getInitiatorNickName());
        infoVo.setLpConfigFactor(reminder.getLpConfigFactor());

        MessageTargetObject targetObject = reminder.getTargetObject();
        if (targetObject == null) {
            Logger.i(TAG, "transReplyReminder: null message targetObject");
            return false;
        }
        String targetType = reminder.getTargetType();
        if (targetType == null || StringUtils.isEmpty(targetType)) {
            Logger.i(TAG, "transReplyReminder: empty targetType");
            return false;
        }
        // unknown target types are not converted
        boolean isValidData;
        switch (targetType) {
            case "1":
                isValidData = transReplyCommentObject(infoVo, targetObject);
                break;
            case "2":
                isValidData = transReplyReplyObject(infoVo, targetObject);
                break;
            default:
                isValidData = false;
                break;
        }
        return isValidData;
    }

    /**
     * From MessageTargetObject Trans for transReplyReplyObject.
     *
     * @param infoVo messageInfo
     * @param targetObject transObject
     * @return transResult true: transSuccess false: transFailed
     */
    @VisibleForTesting
    boolean transReplyReplyObject(@NonNull MessageInfoVo infoVo,
        @Nullable MessageTargetObject targetObject) {
        // Needs only the reply. Marked replyType "2", the reply's own text, id, status and like
        // fields fill the card, and the text, status and nickname of the reply it mentions fill
        // the mentioned fields. The mentioned post time copied is the reply's own post time;
        // comment id and reply status fall back to empty strings when null.
        if (targetObject == null) {
            Logger.i(TAG, "transReplyReplyObject: null targetObject");
            return false;
        }
        Reply reply = targetObject.getReply();
        if (reply == null) {
            Logger.i(TAG, "transReplyReplyObject: null message reply");
            return false;
        }
        infoVo.setReplyType("2");
        String commentId = reply.getCommentId();
        infoVo.setCommentId(commentId == null ? "" : commentId);

        // reply content
        CommentContent replyContent = reply.getReplyContent();
        infoVo.setCommentText(replyContent == null ? "" : replyContent.getContent());
        infoVo.setReplyId(reply.getReplyId());
        String replyStatus = reply.getReplyStatus();
        infoVo.setReplyStatus(replyStatus == null ? "" : replyStatus);
        infoVo.setReplyLikeCounts(reply.getReplyLikeCounts());
        infoVo.setReplyLikeStatus(reply.isReplyLikeStatus());

        // mentionedReplyContent content
        CommentContent mentionedReplyContent = reply.getMentionedReplyContent();
        infoVo.setMentionedText(mentionedReplyContent == null ? "" : mentionedReplyContent.getContent());
        infoVo.setMentionedPostTime(reply.getReplyPostTime());
        infoVo.setMentionedReplyStatus(reply.getMentionedReplyStatus());
        infoVo.setMentionedReplyNickName(reply.getMentionedReplyNickName());
        infoVo.setMentionedReplyTags(reply.getReplyTags());
        infoVo.setPostLocation(reply.getPostLocation());
        return true;
    }
}
