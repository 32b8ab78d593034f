/*
 * Carries a freshly posted comment or reply between Android components by implementing Parcelable.
 * It holds ten nullable strings (ids, author name and avatar, text, target type, and the id, name
 * and content of the @-mentioned reply) plus two flags. writeToParcel writes these in a fixed
 * order, and the private Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The two must always be changed together.
 */
package com.huawei.feedskit.comments.repository.vo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * 用于新发评论或回复在目标界面的展示实体
 */
public class PublicationComment implements Parcelable {
    /**
     * Parcelable requires a public static field named CREATOR; the system uses it to rebuild
     * single objects and arrays when unparceling.
     */
    public static final Creator<PublicationComment> CREATOR = new Creator<PublicationComment>() {
        @Override
        public PublicationComment createFromParcel(final Parcel source) {
            return new PublicationComment(source);
        }

        @Override
        public PublicationComment[] newArray(final int size) {
            // Returns an array of nulls of the requested size, which the unparceling code then
            // fills.
            return new PublicationComment[size];
        }
    };

    /**
     * Every string field starts as null; Parcel writeString and readString carry null values
     * through unchanged.
     */
    @Nullable
    private String docId;

    @Nullable
    private String commentId;

    @Nullable
    private String replyId;

    @Nullable
    private String nickname;

    @Nullable
    private String avatar;

    @Nullable
    private String content;

    @Nullable
    private String targetType;

    @Nullable
    private String mentionReplyId;

    @Nullable
    private String mentionReplyName;

    @Nullable
    private String mentionReplyContent;

    /**
     * 是否为楼主自己的回复. true:是，false：不是
     */
    private boolean isLordMyself;

    /**
     * 是否为匿名评论. true:是，false：不是
     */
    private boolean anonymous;

    /**
     * Instantiates a new Public comment.
     */
    public PublicationComment() {
    }

    /**
     * Reads ten strings and then two ints, in exactly the order writeToParcel writes them. Because
     * the first ten are all strings, reading them out of order would put values into the wrong
     * fields without any error.
     */
    private PublicationComment(final Parcel in) {
        this.docId = in.readString();
        this.commentId = in.readString();
        this.replyId = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.content = in.readString();
        this.targetType = in.readString();
        this.mentionReplyId = in.readString();
        this.mentionReplyName = in.readString();
        this.mentionReplyContent = in.readString();
        // Flags arrive as ints, and only 1 gives true, so 0 or any other value reads as false.
        this.isLordMyself = in.readInt() == 1;
        this.anonymous = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        // 0 says no special objects, such as file descriptors, are written into the parcel.
        return 0;
    }

    @Nullable
    public String getAvatar() {
        return avatar;
    }

    @Nullable
    public String getCommentId() {
        return commentId;
    }

    /**
     * Get content string.
     *
     * @return the string
     */
    @Nullable
    public String getContent() {
        return content;
    }

    @Nullable
    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getMentionReplyContent() {
        return mentionReplyContent;
    }

    /**
     * MentionReplyId 被@的回复Id
     *
     * @return value of mentionReplyId
     */
    @Nullable
    public String getMentionReplyId() {
        return mentionReplyId;
    }

    /**
     * 被@的回复的作者名称
     *
     * @return 被@的回复的作者名称
     */
    @Nullable
    public String getMentionReplyName() {
        return mentionReplyName;
    }

    /**
     * Get name string.
     *
     * @return the string
     */
    @Nullable
    public String getNickname() {
        return nickname;
    }

    @Nullable
    public String getReplyId() {
        return replyId;
    }

    /**
     * Get target type string.
     *
     * @return the string
     */
    @Nullable
    public String getTargetType() {
        return targetType;
    }

    /**
     * 是否为匿名评论.
     *
     * @return true是 false不是
     */
    public boolean isAnonymous() {
        return anonymous;
    }

    /**
     * 是否为楼主自己的评论
     *
     * @return the boolean
     */
    public boolean isLordMyself() {
        return isLordMyself;
    }

    public void setAnonymous(final boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setAvatar(@Nullable final String avatar) {
        this.avatar = avatar;
    }

    public void setCommentId(@Nullable final String commentId) {
        this.commentId = commentId;
    }

    /**
     * Sets content.
     *
     * @param content the content
     */
    public void setContent(@Nullable final String content) {
        this.content = content;
    }

    public void setDocId(@Nullable final String docId) {
        this.docId = docId;
    }

    /**
     * 设置是否为楼主自己的评论
     *
     * @param lordMyself 是否为楼主自己的评论
     */
    public void setLordMyself(final boolean lordMyself) {
        isLordMyself = lordMyself;
    }

    public void setMentionReplyContent(@Nullable final String mentionReplyContent) {
        this.mentionReplyContent = mentionReplyContent;
    }

    /**
     * mentionReplyId
     *
     * @param mentionReplyId mentionReplyId
     */
    public void setMentionReplyId(@Nullable final String mentionReplyId) {
        this.mentionReplyId = mentionReplyId;
    }

    /**
     * setMentionReplyName
     *
     * @param mentionReplyName the name of mentionReply
     */
    public void setMentionReplyName(@Nullable final String mentionReplyName) {
        this.mentionReplyName = mentionReplyName;
    }

    /**
     * Sets name.
     *
     * @param nickname the name
     */
    public void setNickname(@Nullable final String nickname) {
        this.nickname = nickname;
    }

    public void setReplyId(@Nullable final String replyId) {
        this.replyId = replyId;
    }

    /**
     * Sets target type.
     *
     * @param targetType the target type
     */
    public void setTargetType(@Nullable final String targetType) {
        this.targetType = targetType;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // This sequence is the parcel format. A new field must go in at the same position here and
        // in the Parcel constructor.
        dest.writeString(this.docId);
        dest.writeString(this.commentId);
        dest.writeString(this.replyId);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.content);
        dest.writeString(this.targetType);
        dest.writeString(this.mentionReplyId);
        dest.writeString(this.mentionReplyName);
        dest.writeString(this.mentionReplyContent);
        // Flags are stored as 1 or 0 to match the readInt() == 1 checks used when reading.
        dest.writeInt(this.isLordMyself ? 1 : 0);
        dest.writeInt(this.anonymous ? 1 : 0);
    }
}
