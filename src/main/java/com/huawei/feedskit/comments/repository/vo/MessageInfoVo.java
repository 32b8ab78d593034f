/*
 * Models one like (101) or reply-text (102) notification together with the comment or reply it
 * points at, called the mentioned object, and works out display states from those raw fields.
 * messageType picks the branch. For 102 entries, replyStatus and commentText decide whether the
 * entry's own reply is deleted, normal or unknown. For both kinds, likeType or replyType decides
 * whether the mentioned object is a comment or a reply, and that choice picks which mentioned
 * status is checked. Instances are mutable, and equals and hashCode cover every field, so changing
 * a field also changes the hash.
 */
package com.huawei.feedskit.comments.repository.vo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Objects;

/**
 * Fulfils CommentVo by returning messageId as the id and cardType as the card type.
 */
public class MessageInfoVo implements CommentVo {

    /**
     * Internal codes used only between getMentionedObjectType and isMentionedObjectDeleted; they
     * are never returned to callers.
     */
    private static final int MENTIONED_OBJECT_TYPE_COMMENT = 1;
    private static final int MENTIONED_OBJECT_TYPE_REPLY = 2;
    /**
     * Invalid covers a messageType other than 101 or 102, a like whose likeType is not 1, 2 or 3,
     * and a reply-text entry whose replyType is not "1" or "2".
     */
    private static final int MENTIONED_OBJECT_TYPE_INVALID = 3;

    /**
     * The only final field: it is fixed at construction and is the value behind both getId and
     * getMessageId.
     */
    @NonNull
    private final String messageId;
    /**
     * Only 101 and 102 are recognised. Any other value, including the default 0, makes
     * isReplyDeleted, isReplyNormal, isReplyUnknown and isMentionedObjectDeleted all return false.
     */
    private int messageType; // 101: like, 102: comment text
    private int likeType; // 1: on a comment; 2 or 3: on a reply
    /**
     * Compared as a string. Because it starts empty rather than null, a 102 entry whose reply type
     * was never set resolves to the invalid mentioned type.
     */
    private String replyType = ""; // 1: reply to a comment, 2: reply to a reply
    @Nullable private String docId; // docId of the news(which comment reply to)
    private String commentId = ""; // comment(root) Id which this information belong to
    @Nullable private String commentText; // the reply text content
    /**
     * The empty default is neither value, so a new entry's reply counts as not deleted.
     */
    private String replyStatus = ""; // the status of this reply comment, "1" and "2" count as deleted
    @Nullable private String commenterName; // commenter name
    @Nullable private String avatar; // user avatar
    private boolean replyLikeStatus; // whether you have liked this reply
    private int replyLikeCounts; // likes counts of this reply
    @Nullable private String commentTime; // formatted comment time
    private long commentTimeStamp; // comment time stamp
    @Nullable private String commentTimeTalkback; // formatted comment time for talkback
    @Nullable private String postLocation; // 发布地点，可能为null
    @Nullable private String mentionedText; // the content mentioned by the reply
    private long mentionedPostTime; // post time stamp of mentioned
    /**
     * Starts empty, so the mentioned comment counts as present until a status is set.
     */
    private String mentionedCommentStatus = ""; // status of mentioned comment, 2: deleted
    /**
     * Defaults to null, which isMentionedReplyDeleted reads as not deleted.
     */
    @Nullable private String mentionedReplyStatus; // status of mentioned reply, 2: deleted
    @Nullable private String mentionedReplyNickName; // name of mentioned object(comment or reply)
    @Nullable private String mentionedReplyAvatar;
    private boolean mentionedReplyLikeStatus; // like status of mentioned reply
    private int mentionedReplyLikeCounts; // like counts of mentioned reply
    @Nullable private String mentionedReplyTags; // tags of mentioned reply
    @Nullable private String mentionedReplyReplyNickName; // name of mentioned reply's author
    @Nullable private String mentionedReplyReplyText; // content of mentioned reply
    @Nullable private String mentionedReplyReplyStatus;
    @Nullable private String lpConfigFactor;
    /**
     * cardType and footerType are compared with == in equals, not with equals().
     */
    @Nullable private Constants.CardType cardType;
    @Nullable private String replyId;
    @Nullable private FooterType footerType;

    /**
     * Sets only the id. replyType, commentId, replyStatus and mentionedCommentStatus start as
     * empty strings, other references as null, numbers as 0 and flags as false. setMessageType
     * must therefore be called before any type or state check can return true.
     */
    public MessageInfoVo(@NonNull String messageId) {
        this.messageId = messageId;
    }

    /**
     * The id is read from footerType once, so a later setFooterType changes footerType but leaves
     * messageId as it was.
     */
    public MessageInfoVo(@NonNull FooterType footerType) {
        messageId = footerType.getId();
        this.footerType = footerType;
    }

    /**
     * Copies all 32 fields one by one, so the copy equals the source and hashes the same.
     * References such as strings are shared, not duplicated. A new field must be added here as
     * well as in equals and hashCode, or copies will compare unequal.
     */
    public MessageInfoVo(MessageInfoVo src) {
        this.messageId = src.messageId;
        this.messageType = src.messageType;
        this.docId = src.docId;
        this.commentId = src.commentId;
        this.commentText = src.commentText;
        this.commenterName = src.commenterName;
        this.commentTime = src.commentTime;
        this.commentTimeStamp = src.commentTimeStamp;
        this.commentTimeTalkback = src.commentTimeTalkback;
        this.likeType = src.likeType;
        this.replyType = src.replyType;
        this.replyId = src.replyId;
        this.replyStatus = src.replyStatus;
        this.replyLikeStatus = src.replyLikeStatus;
        this.replyLikeCounts = src.replyLikeCounts;
        this.mentionedText = src.mentionedText;
        this.mentionedPostTime = src.mentionedPostTime;
        this.mentionedCommentStatus = src.mentionedCommentStatus;
        this.mentionedReplyAvatar = src.mentionedReplyAvatar;
        this.mentionedReplyNickName = src.mentionedReplyNickName;
        this.mentionedReplyLikeCounts = src.mentionedReplyLikeCounts;
        this.mentionedReplyLikeStatus = src.mentionedReplyLikeStatus;
        this.mentionedReplyStatus = src.mentionedReplyStatus;
        this.mentionedReplyTags = src.mentionedReplyTags;
        this.mentionedReplyReplyStatus = src.mentionedReplyReplyStatus;
        this.mentionedReplyReplyNickName = src.mentionedReplyReplyNickName;
        this.mentionedReplyReplyText = src.mentionedReplyReplyText;
        this.cardType = src.cardType;
        this.footerType = src.footerType;
        this.lpConfigFactor = src.lpConfigFactor;
        this.avatar = src.avatar;
        this.postLocation = src.postLocation;
    }

    /**
     * Resolves what the entry points at. For a like, likeType 1 gives comment and 2 or 3 give
     * reply; any other likeType falls through to the final invalid return, because a 101 entry is
     * never also 102. For reply text, replyType "1" gives comment, "2" gives reply, and anything
     * else is invalid. Example: 101 with likeType 3 gives reply; 102 with replyType "3" gives
     * invalid.
     */
    private int getMentionedObjectType() {
        if (isTypeLike()) {
            if (1 == likeType) {
                return MENTIONED_OBJECT_TYPE_COMMENT;
            } else if (2 == likeType || 3 == likeType) {
                return MENTIONED_OBJECT_TYPE_REPLY;
            }
        }
        if (isTypeCommentText()) {
            if ("1".equals(replyType)) {
                return MENTIONED_OBJECT_TYPE_COMMENT;
            } else if ("2".equals(replyType)) {
                return MENTIONED_OBJECT_TYPE_REPLY;
            } else {
                return MENTIONED_OBJECT_TYPE_INVALID;
            }
        }
        return MENTIONED_OBJECT_TYPE_INVALID;
    }

    /**
     * Either "1" or "2" marks the entry's own reply deleted, while the mentioned-object checks
     * below accept only "2".
     */
    private boolean isReplyStatusDeleted() {
        return StringUtils.equals(replyStatus, "2") || StringUtils.equals(replyStatus, "1");
    }

    /**
     * Requires the exact same class, so a subclass instance never equals a MessageInfoVo. It
     * compares all 32 fields: primitives with ==, nullable references with Objects.equals, and
     * messageId directly because it is non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MessageInfoVo vo = (MessageInfoVo) o;
        return messageType == vo.messageType && likeType == vo.likeType && commentTimeStamp == vo.commentTimeStamp
                && replyLikeStatus == vo.replyLikeStatus && replyLikeCounts == vo.replyLikeCounts
                && mentionedPostTime == vo.mentionedPostTime
                && mentionedReplyLikeStatus == vo.mentionedReplyLikeStatus
                && mentionedReplyLikeCounts == vo.mentionedReplyLikeCounts && messageId.equals(vo.messageId)
                && Objects.equals(replyType, vo.replyType) && Objects.equals(docId, vo.docId)
                && Objects.equals(commentId, vo.commentId) && Objects.equals(commenterName, vo.commenterName)
                && Objects.equals(avatar, vo.avatar) && Objects.equals(commentText, vo.commentText)
                && Objects.equals(replyStatus, vo.replyStatus) && Objects.equals(mentionedText, vo.mentionedText)
                && Objects.equals(mentionedCommentStatus, vo.mentionedCommentStatus)
                && Objects.equals(mentionedReplyStatus, vo.mentionedReplyStatus)
                && Objects.equals(mentionedReplyNickName, vo.mentionedReplyNickName)
                && Objects.equals(mentionedReplyAvatar, vo.mentionedReplyAvatar)
                && Objects.equals(mentionedReplyTags, vo.mentionedReplyTags)
                && Objects.equals(mentionedReplyReplyNickName, vo.mentionedReplyReplyNickName)
                && Objects.equals(mentionedReplyReplyText, vo.mentionedReplyReplyText)
                && Objects.equals(mentionedReplyReplyStatus, vo.mentionedReplyReplyStatus)
                && Objects.equals(lpConfigFactor, vo.lpConfigFactor) && cardType == vo.cardType
                && footerType == vo.footerType && Objects.equals(replyId, vo.replyId)
                && Objects.equals(commentTime, vo.commentTime)
                && Objects.equals(commentTimeTalkback, vo.commentTimeTalkback)
                && Objects.equals(postLocation, vo.postLocation);
    }

    @Nullable
    public String getAvatar() {
        return avatar;
    }

    @Nullable
    @Override
    public Constants.CardType getCardType() {
        return cardType;
    }

    public String getCommentId() {
        return commentId;
    }

    @Nullable
    public String getCommentText() {
        return commentText;
    }

    @Nullable
    public String getCommentTime() {
        return commentTime;
    }

    public long getCommentTimeStamp() {
        return commentTimeStamp;
    }

    @Nullable
    public String getCommentTimeTalkback() {
        return commentTimeTalkback;
    }

    @Nullable
    public String getCommenterName() {
        return commenterName;
    }

    @Nullable
    public String getDocId() {
        return docId;
    }

    @Nullable
    public FooterType getFooterType() {
        return footerType;
    }

    /**
     * Returns the same value as getMessageId.
     */
    @NonNull
    @Override
    public String getId() {
        return this.messageId;
    }

    public int getLikeType() {
        return likeType;
    }

    @Nullable
    public String getLpConfigFactor() {
        return lpConfigFactor;
    }

    public String getMentionedCommentStatus() {
        return mentionedCommentStatus;
    }

    public long getMentionedPostTime() {
        return mentionedPostTime;
    }

    @Nullable
    public String getMentionedReplyAvatar() {
        return mentionedReplyAvatar;
    }

    public int getMentionedReplyLikeCounts() {
        return mentionedReplyLikeCounts;
    }

    @Nullable
    public String getMentionedReplyNickName() {
        return mentionedReplyNickName;
    }

    @Nullable
    public String getMentionedReplyReplyNickName() {
        return mentionedReplyReplyNickName;
    }

    @Nullable
    public String getMentionedReplyReplyStatus() {
        return mentionedReplyReplyStatus;
    }

    @Nullable
    public String getMentionedReplyReplyText() {
        return mentionedReplyReplyText;
    }

    @Nullable
    public String getMentionedReplyStatus() {
        return mentionedReplyStatus;
    }

    @Nullable
    public String getMentionedReplyTags() {
        return mentionedReplyTags;
    }

    @Nullable
    public String getMentionedText() {
        return mentionedText;
    }

    @NonNull
    public String getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    @Nullable
    public String getPostLocation() {
        return postLocation;
    }

    @Nullable
    public String getReplyId() {
        return replyId;
    }

    @SuppressWarnings("WeakerAccess")
    public int getReplyLikeCounts() {
        return replyLikeCounts;
    }

    public String getReplyStatus() {
        return replyStatus;
    }

    public String getReplyType() {
        return replyType;
    }

    /**
     * Hashes the same 32 fields that equals compares, so equal objects always get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(messageId, messageType, likeType, replyType, docId, commentId, commenterName, avatar,
                commentText, commentTimeStamp, replyStatus, replyLikeStatus, replyLikeCounts, mentionedText,
                mentionedPostTime, mentionedCommentStatus, mentionedReplyStatus, mentionedReplyNickName,
                mentionedReplyAvatar, mentionedReplyLikeStatus, mentionedReplyLikeCounts, mentionedReplyTags,
                mentionedReplyReplyNickName, mentionedReplyReplyText, mentionedReplyReplyStatus, lpConfigFactor,
                cardType, footerType, replyId, commentTime, commentTimeTalkback, postLocation);
    }

    /**
     * Only "2" means deleted; the empty default and every other value mean the mentioned comment
     * is present.
     */
    public boolean isMentionedCommentDeleted() {
        return StringUtils.equals(mentionedCommentStatus, "2");
    }

    /**
     * mention的对象被删除，包括mention的评论被删除，mention的回复被删除
     *
     * @return true（删除）， false（没有被删除）
     */
    public boolean isMentionedObjectDeleted() {
        // The resolved type decides which status is read. Example: a 102 entry with replyType "2"
        // and mentionedReplyStatus "2" returns true even though mentionedCommentStatus is still
        // empty.
        int mentionedObjectType = getMentionedObjectType();
        if (mentionedObjectType == MENTIONED_OBJECT_TYPE_COMMENT) {
            return isMentionedCommentDeleted();
        } else if (mentionedObjectType == MENTIONED_OBJECT_TYPE_REPLY) {
            return isMentionedReplyDeleted();
        } else {
            // An invalid mentioned type is reported as not deleted instead of raising an error.
            return false;
        }
    }

    /**
     * mentionedReply has been deleted. status == 2
     *
     * @return true (deleted), false (not deleted)
     */
    public boolean isMentionedReplyDeleted() {
        return StringUtils.equals(mentionedReplyStatus, "2");
    }

    public boolean isMentionedReplyLikeStatus() {
        return mentionedReplyLikeStatus;
    }

    /**
     * isReplyDeleted, isReplyNormal and isReplyUnknown put every 102 entry into exactly one of
     * three states; for any other type all three return false.
     */
    public boolean isReplyDeleted() {
        if (!isTypeCommentText()) {
            return false;
        }
        return isReplyStatusDeleted();
    }

    public boolean isReplyLikeStatus() {
        return replyLikeStatus;
    }

    public boolean isReplyNormal() {
        if (!isTypeCommentText()) {
            return false;
        }
        // Normal needs both a status that is not deleted and some text. Example: replyStatus "0"
        // with text "hi" is normal, while the same status with no text is unknown.
        return !isReplyStatusDeleted() && !StringUtils.isEmpty(commentText);
    }

    public boolean isReplyUnknown() {
        if (!isTypeCommentText()) {
            return false;
        }
        // Unknown means the reply is not marked deleted but has no text to show.
        return !isReplyStatusDeleted() && StringUtils.isEmpty(commentText);
    }

    /**
     * These two exact-code checks gate every derived state in this class.
     */
    public boolean isTypeCommentText() {
        return messageType == 102;
    }

    public boolean isTypeLike() {
        return messageType == 101;
    }

    public void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns this so calls can be chained; the other setters return void.
     */
    public MessageInfoVo setCardType(Constants.CardType cardType) {
        this.cardType = cardType;
        return this;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentText(@Nullable String commentText) {
        this.commentText = commentText;
    }

    public void setCommentTime(@Nullable String commentTime) {
        this.commentTime = commentTime;
    }

    public void setCommentTimeStamp(long commentTimeStamp) {
        this.commentTimeStamp = commentTimeStamp;
    }

    public void setCommentTimeTalkback(@Nullable String commentTimeTalkback) {
        this.commentTimeTalkback = commentTimeTalkback;
    }

    public void setCommenterName(@Nullable String commenterName) {
        this.commenterName = commenterName;
    }

    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    /**
     * Leaves messageId untouched, even when it was taken from a different footer type.
     */
    public void setFooterType(@Nullable FooterType footerType) {
        this.footerType = footerType;
    }

    /**
     * For 101 entries this value picks comment or reply in getMentionedObjectType.
     */
    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public void setLpConfigFactor(@Nullable String lpConfigFactor) {
        this.lpConfigFactor = lpConfigFactor;
    }

    public void setMentionedCommentStatus(String mentionedCommentStatus) {
        this.mentionedCommentStatus = mentionedCommentStatus;
    }

    public void setMentionedPostTime(long mentionedPostTime) {
        this.mentionedPostTime = mentionedPostTime;
    }

    public void setMentionedReplyAvatar(@Nullable String mentionedReplyAvatar) {
        this.mentionedReplyAvatar = mentionedReplyAvatar;
    }

    public void setMentionedReplyLikeCounts(int mentionedReplyLikeCounts) {
        this.mentionedReplyLikeCounts = mentionedReplyLikeCounts;
    }

    public void setMentionedReplyLikeStatus(boolean mentionedReplyLikeStatus) {
        this.mentionedReplyLikeStatus = mentionedReplyLikeStatus;
    }

    public void setMentionedReplyNickName(@Nullable String mentionedReplyNickName) {
        this.mentionedReplyNickName = mentionedReplyNickName;
    }

    public void setMentionedReplyReplyNickName(@Nullable String mentionedReplyReplyNickName) {
        this.mentionedReplyReplyNickName = mentionedReplyReplyNickName;
    }

    public void setMentionedReplyReplyStatus(@Nullable String mentionedReplyReplyStatus) {
        this.mentionedReplyReplyStatus = mentionedReplyReplyStatus;
    }

    public void setMentionedReplyReplyText(@Nullable String mentionedReplyReplyText) {
        this.mentionedReplyReplyText = mentionedReplyReplyText;
    }

    public void setMentionedReplyStatus(@Nullable String mentionedReplyStatus) {
        this.mentionedReplyStatus = mentionedReplyStatus;
    }

    public void setMentionedReplyTags(@Nullable String mentionedReplyTags) {
        this.mentionedReplyTags = mentionedReplyTags;
    }

    public void setMentionedText(@Nullable String mentionedText) {
        this.mentionedText = mentionedText;
    }

    /**
     * Changing the type switches whether likeType or replyType is used to resolve the mentioned
     * object, and turns the reply-state checks on or off.
     */
    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setPostLocation(@Nullable String postLocation) {
        this.postLocation = postLocation;
    }

    public void setReplyId(@Nullable String replyId) {
        this.replyId = replyId;
    }

    public void setReplyLikeCounts(int replyLikeCounts) {
        this.replyLikeCounts = replyLikeCounts;
    }

    public void setReplyLikeStatus(boolean replyLikeStatus) {
        this.replyLikeStatus = replyLikeStatus;
    }

    /**
     * Changing this can move a 102 entry between the deleted, normal and unknown states.
     */
    public void setReplyStatus(String replyStatus) {
        this.replyStatus = replyStatus;
    }

    /**
     * Decides which mentioned status isMentionedObjectDeleted reads for 102 entries.
     */
    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }
}
