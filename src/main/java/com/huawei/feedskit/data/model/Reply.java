/*
 * Gson data model for a single reply under a comment. It carries the reply's own id, status,
 * content, author, time, like state, tags and location, plus a second group describing another
 * reply that this one mentions. Every reference field may be null, while the primitive fields fall
 * back to 0 or false when the JSON omits them. Setters store their argument without checks, so
 * nothing here enforces consistency between the two groups.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Reply {
    /**
     * 一级评论的内容
     */
    @SerializedName("replyContent")
    @Nullable
    private CommentContent replyContent;

    /**
     * Sent and received as an opaque string; nothing here parses or formats it.
     */
    @SerializedName("postLocation")
    @Nullable
    private String postLocation;
    /**
     * 一级评论ID
     */
    @SerializedName("replyId")
    @Nullable
    private String replyId;

    /**
     * 一级评论的状态
     */
    @SerializedName("replyStatus")
    @Nullable
    private String replyStatus;

    /**
     * 当前二级评论的主键id
     */
    @SerializedName("commentId")
    @Nullable
    private String commentId;

    /**
     * Primitive long, so a reply whose JSON lacks "replyPostTime" reads back as 0 rather than
     * null.
     */
    @SerializedName("replyPostTime")
    private long replyPostTime;

    /**
     * Defaults to 0 when absent; the setter accepts any int, including negatives, unchanged.
     */
    @SerializedName("replyLikeCounts")
    private int replyLikeCounts;

    /**
     * Defaults to false when absent, and isReplyLikeStatus returns it directly.
     */
    @SerializedName("replyLikeStatus")
    private boolean replyLikeStatus;

    @SerializedName("replyNickName")
    @Nullable
    private String replyNickName;

    @SerializedName("replyAvatarURL")
    @Nullable
    private String replyAvatarURL;

    /**
     * Plain string; the class attaches no fixed set of values to it.
     */
    @SerializedName("replyType")
    @Nullable
    private String replyType;

    /**
     * This field and the three after it describe the reply this one mentions; each can be null
     * independently, e.g. an id with no nick name.
     */
    @SerializedName("mentionedReplyId")
    @Nullable
    private String mentionedReplyId;

    @SerializedName("mentionedReplyNickName")
    @Nullable
    private String mentionedReplyNickName;

    @SerializedName("mentionedReplyStatus")
    @Nullable
    private String mentionedReplyStatus;

    /**
     * Shares the CommentContent type with replyContent, so code that renders one content object
     * can render the other.
     */
    @SerializedName("mentionedReplyContent")
    @Nullable
    private CommentContent mentionedReplyContent;

    /**
     * Kept as one string; any splitting into separate tags happens outside this class.
     */
    @SerializedName("replyTags")
    @Nullable
    private String replyTags;

    /**
     * Returns the stored id as is; a JSON object without "commentId" yields null.
     */
    @Nullable
    public String getCommentId() {
        return commentId;
    }

    @Nullable
    public CommentContent getMentionedReplyContent() {
        return mentionedReplyContent;
    }

    @Nullable
    public String getMentionedReplyId() {
        return mentionedReplyId;
    }

    @Nullable
    public String getMentionedReplyNickName() {
        return mentionedReplyNickName;
    }

    @Nullable
    public String getMentionedReplyStatus() {
        return mentionedReplyStatus;
    }

    @Nullable
    public String getPostLocation() {
        return postLocation;
    }

    @Nullable
    public String getReplyAvatarURL() {
        return replyAvatarURL;
    }

    @Nullable
    public CommentContent getReplyContent() {
        return replyContent;
    }

    @Nullable
    public String getReplyId() {
        return replyId;
    }

    public int getReplyLikeCounts() {
        return replyLikeCounts;
    }

    @Nullable
    public String getReplyNickName() {
        return replyNickName;
    }

    public long getReplyPostTime() {
        return replyPostTime;
    }

    @Nullable
    public String getReplyStatus() {
        return replyStatus;
    }

    @Nullable
    public String getReplyTags() {
        return replyTags;
    }

    @Nullable
    public String getReplyType() {
        return replyType;
    }

    /**
     * Named with the "is" prefix because the field is boolean; it returns false on an instance
     * that was never set.
     */
    public boolean isReplyLikeStatus() {
        return replyLikeStatus;
    }

    /**
     * Like every setter here, it overwrites the field with no null or format check.
     */
    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setMentionedReplyContent(CommentContent mentionedReplyContent) {
        this.mentionedReplyContent = mentionedReplyContent;
    }

    public void setMentionedReplyId(String mentionedReplyId) {
        this.mentionedReplyId = mentionedReplyId;
    }

    public void setMentionedReplyNickName(String mentionedReplyNickName) {
        this.mentionedReplyNickName = mentionedReplyNickName;
    }

    public void setMentionedReplyStatus(String mentionedReplyStatus) {
        this.mentionedReplyStatus = mentionedReplyStatus;
    }

    public void setPostLocation(@Nullable String postLocation) {
        this.postLocation = postLocation;
    }

    public void setReplyAvatarURL(@Nullable String replyAvatarURL) {
        this.replyAvatarURL = replyAvatarURL;
    }

    public void setReplyContent(CommentContent replyContent) {
        this.replyContent = replyContent;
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

    public void setReplyNickName(@Nullable String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public void setReplyPostTime(long replyPostTime) {
        this.replyPostTime = replyPostTime;
    }

    public void setReplyStatus(String replyStatus) {
        this.replyStatus = replyStatus;
    }

    public void setReplyTags(String replyTags) {
        this.replyTags = replyTags;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }
}
