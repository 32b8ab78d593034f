/*
 * Holds one row of a comment list: a comment or reply with its text, author flags, counts and
 * mention data, or a footer row whose id comes from a FooterType or a caller-given string.
 * Instances are built by the two footer constructors, by two copy constructors, or from a Parcel,
 * and are then filled through setters. getId serves the CommentVo contract with commentId.
 * writeToParcel and the private Parcel constructor must handle the same fields in the same order,
 * and only part of the state travels that way. equals and hashCode leave out isPlayLikeAnimation,
 * publishAnim, isFromCommentList, isFromPopup and infoFlowRecord, so two rows can compare equal
 * while those differ.
 */
package com.huawei.feedskit.comments.repository.vo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.data.model.Reply;
import com.huawei.feedskit.database.entities.InfoFlowRecord;

import java.util.List;
import java.util.Objects;

/**
 * Comment page data.
 */
public class CommentInfoVo implements CommentVo, Parcelable {
    // Comment Normal Status
    @NonNull
    public static final String STATUS_NORMAL = "0";

    // Comment is offline
    @NonNull
    public static final String STATUS_OFFLINE = "1";

    // Comment is deleted
    @NonNull
    public static final String STATUS_DELETED = "2";

    /**
     * Parcelable factory used to rebuild instances. It always produces a plain CommentInfoVo,
     * never a subclass, because it calls this class's private Parcel constructor.
     */
    public static final Creator<CommentInfoVo> CREATOR = new Creator<CommentInfoVo>() {
        @Override
        public CommentInfoVo createFromParcel(Parcel in) {
            // Reads fields in exactly the order writeToParcel wrote them. Fields that are not
            // written come back with their declared defaults.
            return new CommentInfoVo(in);
        }

        @Override
        public CommentInfoVo[] newArray(int size) {
            // The new array holds only nulls. Callers fill its slots themselves.
            return new CommentInfoVo[size];
        }
    };

    /**
     * Not compared in equals, not hashed, not copied by either copy constructor and not parcelled,
     * so a copy or an unparcelled instance always starts with false.
     */
    private boolean isPlayLikeAnimation = false;

    /**
     * Kept out of equality, hashing, copying and parcelling in the same way as
     * isPlayLikeAnimation. Only setPublishAnim changes it.
     */
    private boolean publishAnim;

    /**
     * Doc id of document.
     */
    private @Nullable String docId;

    /**
     * Identification of a comment.
     */
    private final @NonNull String commentId;

    /**
     * Avatar url of a commenter.
     */
    private @Nullable String avatar;

    /**
     * Name of the commenter.
     */
    private @Nullable String commenterName;

    /**
     * Content of comment.
     */
    private @Nullable String commentText;

    /**
     * Total like count of the comment.
     */
    private int commentLikeCount;

    /**
     * if user liked the comment or not, 'true' means liked.
     */
    private boolean hasLikeThisComment;

    /**
     * Comment posted time.
     */
    private long commentTimeStamp;

    /**
     * If this comment is posted by oneself.
     */
    private boolean isMyComment;

    /**
     * If this comment is posted by original poster of a document.
     */
    private boolean isOriginalPoster;

    /**
     * If this comment is posted by an author.
     */
    private boolean isAuthor;

    /**
     * If this comment is original.
     */
    private boolean isOriginalComment;

    /**
     * Set when the popup comment screen opens this comment's detail from its list. Not parcelled.
     */
    private boolean isFromCommentList;

    /**
     * Written only through setFromPopup. Like isFromCommentList, it is left out of equality,
     * hashing, both copy constructors and the parcel.
     */
    private boolean isFromPopup;

    /**
     * If this is an excellent comment.
     */
    private boolean isExcellentComment;

    /**
     * Reply count.
     */
    private int replyCount;

    /**
     * Card type of this item.
     */
    private Constants.CardType cardType = Constants.CardType.NORMAL;

    /**
     * comment foot type, type can be FOOTER_TYPE_DEFAULT, FOOTER_TYPE_COMMENT_END, FOOTER_TYPE_LOADING,
     * FOOTER_TYPE_LOAD_ERROR.
     */
    private @Nullable FooterType footerType;

    /**
     * If is more replies item show replys.
     */
    private boolean isShowReplyDesc;

    /**
     * replyDescItemList reply desc info.
     */
    private @Nullable List<Reply> replyDescItemList;

    /**
     * Identification of a reply.
     */
    private @Nullable String replyId;

    /**
     * Reply type.
     */
    private @Nullable String replyType;

    /**
     * Identification of the mentioned reply.
     */
    private @Nullable String mentionedReplyId;

    /**
     * Content of the mentioned reply.
     */
    private @Nullable String mentionedReplyContent;

    /**
     * Nickname of the mentioned reply.
     */
    private @Nullable String mentionedReplyNickName;

    /**
     * Status of the mentioned reply.
     */
    private @Nullable String mentionedReplyStatus;

    /**
     * Status.
     * "0" Normal.
     * "1" Offline.
     * "2" Deleted.
     */
    private @Nullable String status;

    /**
     * If show all replies of a comment.
     */
    private boolean isExpand;

    /**
     * If is a selected comment.
     */
    private boolean isSelect;

    /**
     * 关联数据库
     */
    private @Nullable InfoFlowRecord infoFlowRecord;

    /**
     * 投诉菜单
     */
    private @Nullable String complaintMenu;
    /**
     * 发布位置
     */
    private @Nullable String postLocation;

    @SuppressWarnings("checkstyle:DesignForExtension")
    public CommentInfoVo(@NonNull String footerId) {
        // Bare row built from an id alone. Every other field keeps its default: cardType is
        // NORMAL, footerType is null, strings are null and counts are zero.
        commentId = footerId;
    }

    @SuppressWarnings("checkstyle:DesignForExtension")
    public CommentInfoVo(@NonNull FooterType commentFootType) {
        // The id is derived from the footer type's flag, for example FOOTER_TYPE_LOADING has flag
        // 2 and gives "FOOT_TYPE_ID_2". Two footers of the same type therefore share an id.
        commentId = commentFootType.getId();
        // Storing the type also makes footerType take part in equals and hashCode, so footers of
        // different types never compare equal.
        footerType = commentFootType;
    }

    /**
     * Copy constructor.
     *
     * @param originVo Comment's origin value object.
     */
    public CommentInfoVo(@NonNull String id, @NonNull Constants.CardType cardType, CommentInfoVo originVo) {
        // The new row gets the caller's id and card type, and every other data field comes from
        // originVo. The animation and origin flags and infoFlowRecord are not copied, so they
        // start at their defaults.
        commentId = id;
        this.cardType = cardType;
        this.avatar = originVo.avatar;
        this.commenterName = originVo.commenterName;
        this.commentText = originVo.commentText;
        this.commentLikeCount = originVo.commentLikeCount;
        this.commentTimeStamp = originVo.commentTimeStamp;
        this.docId = originVo.docId;
        this.footerType = originVo.footerType;
        this.hasLikeThisComment = originVo.hasLikeThisComment;
        this.isExcellentComment = originVo.isExcellentComment;
        this.isMyComment = originVo.isMyComment;
        this.isOriginalComment = originVo.isOriginalComment;
        this.isOriginalPoster = originVo.isOriginalPoster;
        this.isAuthor = originVo.isAuthor;
        this.isShowReplyDesc = originVo.isShowReplyDesc;
        this.mentionedReplyContent = originVo.mentionedReplyContent;
        this.mentionedReplyId = originVo.mentionedReplyId;
        this.mentionedReplyNickName = originVo.mentionedReplyNickName;
        this.mentionedReplyStatus = originVo.mentionedReplyStatus;
        this.replyCount = originVo.replyCount;
        this.replyId = originVo.replyId;
        // Only the list reference is copied. Adding or removing replies through either object
        // shows up in both.
        this.replyDescItemList = originVo.replyDescItemList;
        this.replyType = originVo.replyType;
        this.status = originVo.status;
        this.isExpand = originVo.isExpand;
        this.isSelect = originVo.isSelect;
        this.complaintMenu = originVo.complaintMenu;
        this.postLocation = originVo.postLocation;
    }

    /**
     * Copy constructor.
     *
     * @param originVo Comment's origin value object.
     */
    @SuppressWarnings("checkstyle:DesignForExtension")
    public CommentInfoVo(CommentInfoVo originVo) {
        // Copies commentId and cardType as well, so for a plain CommentInfoVo source the copy
        // equals the original. A subclass source gives a copy of a different class, which equals
        // then rejects.
        this.avatar = originVo.avatar;
        this.cardType = originVo.cardType;
        this.commenterName = originVo.commenterName;
        this.commentId = originVo.commentId;
        this.commentText = originVo.commentText;
        this.commentLikeCount = originVo.commentLikeCount;
        this.commentTimeStamp = originVo.commentTimeStamp;
        this.docId = originVo.docId;
        this.footerType = originVo.footerType;
        this.hasLikeThisComment = originVo.hasLikeThisComment;
        this.isExcellentComment = originVo.isExcellentComment;
        this.isMyComment = originVo.isMyComment;
        this.isOriginalComment = originVo.isOriginalComment;
        this.isOriginalPoster = originVo.isOriginalPoster;
        this.isAuthor = originVo.isAuthor;
        this.isShowReplyDesc = originVo.isShowReplyDesc;
        this.mentionedReplyContent = originVo.mentionedReplyContent;
        this.mentionedReplyId = originVo.mentionedReplyId;
        this.mentionedReplyNickName = originVo.mentionedReplyNickName;
        this.mentionedReplyStatus = originVo.mentionedReplyStatus;
        this.replyCount = originVo.replyCount;
        this.replyId = originVo.replyId;
        // The reply list is shared with originVo rather than duplicated, just as in the
        // three-argument constructor.
        this.replyDescItemList = originVo.replyDescItemList;
        this.replyType = originVo.replyType;
        this.status = originVo.status;
        this.isExpand = originVo.isExpand;
        this.isSelect = originVo.isSelect;
        this.complaintMenu = originVo.complaintMenu;
        this.postLocation = originVo.postLocation;
    }

    @SuppressWarnings("checkstyle:DesignForExtension")
    private CommentInfoVo(Parcel in) {
        // This read order must match writeToParcel line for line. Moving or inserting one read
        // without the matching write shifts every later field onto the wrong data.
        docId = in.readString();
        // commentId is required, so a parcel carrying a null in this slot makes construction throw
        // NullPointerException.
        commentId = Objects.requireNonNull(in.readString());
        avatar = in.readString();
        commenterName = in.readString();
        commentText = in.readString();
        commentTimeStamp = in.readLong();
        commentLikeCount = in.readInt();
        replyCount = in.readInt();
        // Booleans travel as ints. Only exactly 1 reads as true, and any other value reads as
        // false.
        hasLikeThisComment = in.readInt() == 1;
        isOriginalPoster = in.readInt() == 1;
        isAuthor = in.readInt() == 1;
        isOriginalComment = in.readInt() == 1;
        isMyComment = in.readInt() == 1;
        isExcellentComment = in.readInt() == 1;
        complaintMenu = in.readString();
        status = in.readString();
        isExpand = in.readInt() == 1;
        isSelect = in.readInt() == 1;
        replyId = in.readString();
        replyType = in.readString();
        mentionedReplyStatus = in.readString();
        mentionedReplyContent = in.readString();
        mentionedReplyNickName = in.readString();
        // Fields with no slot in the parcel keep their defaults after unparcelling: cardType is
        // NORMAL; footerType, mentionedReplyId, replyDescItemList and infoFlowRecord are null;
        // isShowReplyDesc is false.
        postLocation = in.readString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requiring the exact same runtime class means a CommentInfoVo and a MessageDetailInfoVo
        // never compare equal, even when all their shared fields match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CommentInfoVo that = (CommentInfoVo) obj;
        // commentId is compared with equals directly because it is never null. Nullable strings
        // and the reply list go through Objects.equals, which treats two nulls as equal. The
        // excluded flags and infoFlowRecord do not affect the result.
        return commentLikeCount == that.commentLikeCount
                && hasLikeThisComment == that.hasLikeThisComment
                && isMyComment == that.isMyComment
                && isOriginalPoster == that.isOriginalPoster
                && isAuthor == that.isAuthor
                && isOriginalComment == that.isOriginalComment
                && isExcellentComment == that.isExcellentComment
                && replyCount == that.replyCount
                && isShowReplyDesc == that.isShowReplyDesc
                && Objects.equals(docId, that.docId)
                && commentId.equals(that.commentId)
                && Objects.equals(commenterName, that.commenterName)
                && Objects.equals(avatar, that.avatar)
                && Objects.equals(commentText, that.commentText)
                && Objects.equals(commentTimeStamp, that.commentTimeStamp)
                && cardType == that.cardType
                && footerType == that.footerType
                && Objects.equals(replyDescItemList, that.replyDescItemList)
                && Objects.equals(replyId, that.replyId)
                && Objects.equals(replyType, that.replyType)
                && Objects.equals(mentionedReplyId, that.mentionedReplyId)
                && Objects.equals(mentionedReplyContent, that.mentionedReplyContent)
                && Objects.equals(mentionedReplyNickName, that.mentionedReplyNickName)
                && Objects.equals(mentionedReplyStatus, that.mentionedReplyStatus)
                && Objects.equals(status, that.status)
                && Objects.equals(isExpand, that.isExpand)
                && Objects.equals(isSelect, that.isSelect)
                && Objects.equals(complaintMenu, that.complaintMenu)
                && Objects.equals(postLocation, that.postLocation);
    }

    /**
     * getAvatar
     *
     * @return @Nullable
     */
    @Nullable
    public String getAvatar() {
        return avatar;
    }

    /**
     * getCardType
     *
     * @return CardType
     */
    @Override
    public Constants.CardType getCardType() {
        // May return null if setCardType was given null. This matches the nullable return declared
        // by CommentVo.
        return cardType;
    }

    /**
     * getCommentId
     *
     * @return @NonNull
     */
    @NonNull
    public String getCommentId() {
        // Returns the same value as getId. Footer rows return their footer id here.
        return commentId;
    }

    /**
     * getCommentLikeCount
     *
     * @return int
     */
    public int getCommentLikeCount() {
        return commentLikeCount;
    }

    /**
     * getCommentText
     *
     * @return @Nullable
     */
    @Nullable
    public String getCommentText() {
        return commentText;
    }

    /**
     * getCommentTimeStamp
     *
     * @return long
     */
    public long getCommentTimeStamp() {
        return commentTimeStamp;
    }

    /**
     * getCommenterName
     *
     * @return @Nullable
     */
    @Nullable
    public String getCommenterName() {
        return commenterName;
    }

    /**
     * getComplaintMenu
     *
     * @return @Nullable
     */
    @Nullable
    public String getComplaintMenu() {
        return complaintMenu;
    }

    /**
     * getDocId
     *
     * @return @Nullable
     */
    @Nullable
    public String getDocId() {
        return docId;
    }

    /**
     * getFooterType
     *
     * @return FooterType
     */
    public @Nullable FooterType getFooterType() {
        // Null for rows built from a plain id and for unparcelled rows. Rows built from a
        // FooterType, and copies of them, return that type.
        return footerType;
    }

    /**
     * getId
     *
     * @return @NonNull
     */
    @Override
    public @NonNull
    String getId() {
        // Satisfies CommentVo with the same field as getCommentId.
        return commentId;
    }

    /**
     * getInfoFlowRecord
     *
     * @return InfoFlowRecord
     */
    public @Nullable
    InfoFlowRecord getInfoFlowRecord() {
        // Set only through setInfoFlowRecord. It is never copied or parcelled, so it is null on
        // any copied or unparcelled instance.
        return infoFlowRecord;
    }

    /**
     * getMentionedReplyContent
     *
     * @return @Nullable
     */
    public @Nullable
    String getMentionedReplyContent() {
        return mentionedReplyContent;
    }

    /**
     * getMentionedReplyId
     *
     * @return @Nullable
     */
    public @Nullable
    String getMentionedReplyId() {
        // Not written to the parcel, so it reads null after a Parcel round trip even when the
        // other mentioned-reply fields survive.
        return mentionedReplyId;
    }

    /**
     * getMentionedReplyNickName
     *
     * @return @Nullable
     */
    public @Nullable
    String getMentionedReplyNickName() {
        return mentionedReplyNickName;
    }

    /**
     * getMentionedReplyStatus
     *
     * @return @Nullable
     */
    public @Nullable
    String getMentionedReplyStatus() {
        return mentionedReplyStatus;
    }

    /**
     * getPostLocation
     *
     * @return @Nullable
     */
    @Nullable
    public String getPostLocation() {
        return postLocation;
    }

    /**
     * getReplyCount
     *
     * @return int
     */
    public int getReplyCount() {
        return replyCount;
    }

    /**
     * getReplyDescItemList
     *
     * @return @Nullable
     */
    @Nullable
    public List<Reply> getReplyDescItemList() {
        // Returns the stored list itself, which may also be shared with copies.
        return replyDescItemList;
    }

    /**
     * getReplyId
     *
     * @return @Nullable
     */
    public @Nullable
    String getReplyId() {
        return replyId;
    }

    /**
     * getReplyType
     *
     * @return @Nullable
     */
    public @Nullable
    String getReplyType() {
        return replyType;
    }

    /**
     * getStatus
     *
     * @return @Nullable
     */
    @Nullable
    public String getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares except complaintMenu. Because this is a subset,
        // equal objects always hash alike. A field added to hashCode must also be added to equals.
        return Objects.hash(docId, commentId, commenterName,
                avatar, commentLikeCount, hasLikeThisComment,
                commentText, commentTimeStamp, isMyComment,
                isOriginalPoster, isAuthor, isOriginalComment,
                isExcellentComment, replyCount, cardType,
                footerType, isShowReplyDesc, replyDescItemList,
                replyId, replyType, mentionedReplyId,
                mentionedReplyContent, mentionedReplyNickName, mentionedReplyStatus,
                status, isExpand, isSelect, postLocation);
    }

    /**
     * isAuthor
     *
     * @return boolean
     */
    public boolean isAuthor() {
        return isAuthor;
    }

    /**
     * isExcellentComment
     *
     * @return boolean
     */
    public boolean isExcellentComment() {
        return isExcellentComment;
    }

    /**
     * isExpand
     *
     * @return boolean
     */
    public boolean isExpand() {
        return isExpand;
    }

    /**
     * isHasLikeThisComment
     *
     * @return boolean
     */
    public boolean isHasLikeThisComment() {
        return hasLikeThisComment;
    }

    /**
     * isMyComment
     *
     * @return boolean
     */
    public boolean isMyComment() {
        return isMyComment;
    }

    /**
     * isOffline
     *
     * @return boolean
     */
    public boolean isOffline() {
        // Calling equals on the constant keeps this null-safe. A null status and any value other
        // than "1" give false.
        return STATUS_OFFLINE.equals(status);
    }

    /**
     * isOriginalComment
     *
     * @return boolean
     */
    public boolean isOriginalComment() {
        return isOriginalComment;
    }

    /**
     * isOriginalPoster
     *
     * @return boolean
     */
    public boolean isOriginalPoster() {
        return isOriginalPoster;
    }

    /**
     * isPlayLikeAnimation
     *
     * @return boolean
     */
    public boolean isPlayLikeAnimation() {
        return isPlayLikeAnimation;
    }

    /**
     * isPublishAnim
     *
     * @return boolean
     */
    public boolean isPublishAnim() {
        return publishAnim;
    }

    /**
     * isSelect
     *
     * @return boolean
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * isShowReplyDesc
     *
     * @return boolean
     */
    public boolean isShowReplyDesc() {
        return isShowReplyDesc;
    }

    /**
     * setAuthor
     *
     * @param isAuthor boolean
     */
    public void setAuthor(boolean isAuthor) {
        this.isAuthor = isAuthor;
    }

    /**
     * setAvatar
     *
     * @param avatar @Nullable
     */
    public void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    /**
     * setCardType
     *
     * @param cardType CardType
     * @return CommentInfoVo
     */
    public CommentInfoVo setCardType(Constants.CardType cardType) {
        this.cardType = cardType;
        // Returns this so the call can be chained onto construction, for example new
        // CommentInfoVo(vo).setCardType(type).
        return this;
    }

    /**
     * setCommentLikeCount
     *
     * @param commentLikeCount int
     */
    public void setCommentLikeCount(int commentLikeCount) {
        this.commentLikeCount = commentLikeCount;
    }

    /**
     * setCommentText
     *
     * @param commentText @Nullable
     */
    public void setCommentText(@Nullable String commentText) {
        this.commentText = commentText;
    }

    /**
     * setCommentTimeStamp
     *
     * @param commentTimeStamp long
     */
    public void setCommentTimeStamp(long commentTimeStamp) {
        this.commentTimeStamp = commentTimeStamp;
    }

    /**
     * setCommenterName
     *
     * @param commenterName @Nullable
     */
    public void setCommenterName(@Nullable String commenterName) {
        this.commenterName = commenterName;
    }

    /**
     * setComplaintMenu
     *
     * @param complaintMenu @Nullable
     */
    public void setComplaintMenu(@Nullable String complaintMenu) {
        this.complaintMenu = complaintMenu;
    }

    /**
     * setDocId
     *
     * @param docId @Nullable
     */
    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    /**
     * setExcellentComment
     *
     * @param isExcellentComment boolean
     */
    public void setExcellentComment(boolean isExcellentComment) {
        this.isExcellentComment = isExcellentComment;
    }

    /**
     * setExpand
     *
     * @param expand boolean
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * setFooterType
     *
     * @param footerType FooterType
     */
    public void setFooterType(@Nullable FooterType footerType) {
        this.footerType = footerType;
    }

    /**
     * setHasLikeThisComment
     *
     * @param hasLikeThisComment boolean
     */
    public void setHasLikeThisComment(boolean hasLikeThisComment) {
        this.hasLikeThisComment = hasLikeThisComment;
    }

    /**
     * setInfoFlowRecord
     *
     * @param infoFlowRecord InfoFlowRecord
     */
    public void setInfoFlowRecord(@Nullable InfoFlowRecord infoFlowRecord) {
        this.infoFlowRecord = infoFlowRecord;
    }

    /**
     * setMentionedReplyContent
     *
     * @param mentionedReplyContent @Nullable
     */
    public void setMentionedReplyContent(@Nullable String mentionedReplyContent) {
        this.mentionedReplyContent = mentionedReplyContent;
    }

    /**
     * setMentionedReplyId
     *
     * @param mentionedReplyId @Nullable
     */
    public void setMentionedReplyId(@Nullable String mentionedReplyId) {
        this.mentionedReplyId = mentionedReplyId;
    }

    /**
     * setMentionedReplyNickName
     *
     * @param mentionedReplyNickName @Nullable
     */
    public void setMentionedReplyNickName(@Nullable String mentionedReplyNickName) {
        this.mentionedReplyNickName = mentionedReplyNickName;
    }

    /**
     * setMentionedReplyStatus
     *
     * @param mentionedReplyStatus @Nullable
     */
    public void setMentionedReplyStatus(@Nullable String mentionedReplyStatus) {
        this.mentionedReplyStatus = mentionedReplyStatus;
    }

    /**
     * setMyComment
     *
     * @param myComment boolean
     */
    public void setMyComment(boolean myComment) {
        isMyComment = myComment;
    }

    /**
     * setOriginalComment
     *
     * @param originalComment boolean
     */
    public void setOriginalComment(boolean originalComment) {
        isOriginalComment = originalComment;
    }

    public void setFromCommentList(boolean fromCommentList) {
        // The stored value is not read by equals, hashCode, copying or parcelling.
        isFromCommentList = fromCommentList;
    }

    public void setFromPopup(boolean fromPopup) {
        // Like setFromCommentList, this only stores the flag on this instance.
        isFromPopup = fromPopup;
    }

    /**
     * setOriginalPoster
     *
     * @param isOriginalPoster boolean
     */
    public void setOriginalPoster(boolean isOriginalPoster) {
        this.isOriginalPoster = isOriginalPoster;
    }

    /**
     * setPlayLikeAnimation
     *
     * @param playLikeAnimation boolean
     */
    public void setPlayLikeAnimation(boolean playLikeAnimation) {
        isPlayLikeAnimation = playLikeAnimation;
    }

    /**
     * setPostLocation
     *
     * @param postLocation @Nullable
     */
    public void setPostLocation(@Nullable String postLocation) {
        this.postLocation = postLocation;
    }

    /**
     * setPublishAnim
     *
     * @param publishAnim boolean
     */
    public void setPublishAnim(boolean publishAnim) {
        this.publishAnim = publishAnim;
    }

    /**
     * setReplyCount
     *
     * @param replyCount int
     */
    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    /**
     * setReplyDescItemList
     *
     * @param replyDescItemList @Nullable
     */
    public void setReplyDescItemList(@Nullable List<Reply> replyDescItemList) {
        // Keeps the caller's list reference, so later changes the caller makes to that list are
        // visible here.
        this.replyDescItemList = replyDescItemList;
    }

    /**
     * setReplyId
     *
     * @param replyId @Nullable
     */
    public void setReplyId(@Nullable String replyId) {
        this.replyId = replyId;
    }

    /**
     * setReplyType
     *
     * @param replyType @Nullable
     */
    public void setReplyType(@Nullable String replyType) {
        this.replyType = replyType;
    }

    /**
     * setSelect
     *
     * @param select boolean
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * setShowReplyDesc
     *
     * @param showReplyDesc boolean
     */
    public void setShowReplyDesc(boolean showReplyDesc) {
        isShowReplyDesc = showReplyDesc;
    }

    /**
     * setStatus
     *
     * @param status @Nullable
     */
    public void setStatus(@Nullable String status) {
        this.status = status;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only the three identifiers. Comment text and names never appear in the output.
        return "CommentInfoVo{"
                + "docId='" + docId + '\''
                + ", commentId='" + commentId + '\''
                + ", replyId='" + replyId + '\''
                + '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract the private Parcel constructor reads back. Change both
        // places together.
        dest.writeString(docId);
        // Written as it is. The reading side rejects null here.
        dest.writeString(commentId);
        dest.writeString(avatar);
        dest.writeString(commenterName);
        dest.writeString(commentText);
        dest.writeLong(commentTimeStamp);
        dest.writeInt(commentLikeCount);
        dest.writeInt(replyCount);
        // Each boolean is written as 1 or 0 so the reader's check for 1 restores it.
        dest.writeInt(hasLikeThisComment ? 1 : 0);
        dest.writeInt(isOriginalPoster ? 1 : 0);
        dest.writeInt(isAuthor ? 1 : 0);
        dest.writeInt(isOriginalComment ? 1 : 0);
        dest.writeInt(isMyComment ? 1 : 0);
        dest.writeInt(isExcellentComment ? 1 : 0);
        // complaintMenu is parcelled even though hashCode skips it.
        dest.writeString(complaintMenu);
        dest.writeString(status);
        dest.writeInt(isExpand ? 1 : 0);
        dest.writeInt(isSelect ? 1 : 0);
        dest.writeString(replyId);
        dest.writeString(replyType);
        dest.writeString(mentionedReplyStatus);
        dest.writeString(mentionedReplyContent);
        dest.writeString(mentionedReplyNickName);
        // postLocation is the last slot. A new field has to go in at the same position in both
        // writeToParcel and the Parcel constructor.
        dest.writeString(postLocation);
    }
}
