package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Comment {
    /**
     * comment ID
     */
    @SerializedName("commentId")
    private String commentId = "";

    /**
     * comment data
     */
    @SerializedName("commentContent")
    @Nullable
    private CommentContent commentContent;

    /**
     * Comment release time
     */
    @SerializedName("postTime")
    private long postTime;

    /**
     * Raw status string with no doc comment of its own; nothing in this class limits which values
     * it may hold.
     */
    @SerializedName("status")
    @Nullable
    private String status;

    /**
     * Comment issuer address
     */
    @SerializedName("postLocation")
    @Nullable
    private String postLocation;

    /**
     * Avatar
     */
    @SerializedName("avatar")
    @Nullable
    private String avatar;

    /**
     * Comment issuer nickname
     */
    @SerializedName("nickName")
    @Nullable
    private String nickname;

    /**
     * Number of likes
     */
    @SerializedName("likesCount")
    private int likesCount;

    /**
     * Number of replies
     */
    @SerializedName("repliesCount")
    private int repliesCount;

    /**
     * Comment flag
     */
    @SerializedName("tags")
    @Nullable
    private String tags;

    /**
     * Selected replies
     */
    @SerializedName("exposedReplies")
    @Nullable
    private List<Reply> exposedReplies;

    /**
     * Like status
     */
    @SerializedName("likeStatus")
    private boolean likeStatus;

    /**
     * Get the image link address of the avatar.
     *
     * @return Avatar image link.
     */
    @Nullable
    public String getAvatar() {
        // Null when the JSON has no "avatar" key; the URL is not checked here.
        return avatar;
    }

    /**
     * Get the comment text or image information.
     *
     * @return Comments contents.
     */
    @Nullable
    public CommentContent getCommentContent() {
        return commentContent;
    }

    /**
     * Get the comment ID.
     *
     * @return Comment IDs.
     */
    public String getCommentId() {
        // Starts as an empty string, so it stays empty when the JSON has no "commentId" key. An
        // explicit JSON null or a null passed to setCommentId still replaces it, so this can
        // return null.
        return commentId;
    }

    /**
     * Null when the key is absent, which is not the same as an empty JSON array; callers should
     * handle both.
     */
    @Nullable
    public List<Reply> getExposedReplies() {
        return exposedReplies;
    }

    /**
     * Get the number of likes.
     *
     * @return Number of likes.
     */
    public int getLikesCount() {
        return likesCount;
    }

    /**
     * Get the nickname of the publisher.
     *
     * @return Nickname of the publisher.
     */
    @Nullable
    public String getNickname() {
        // Read from the JSON key "nickName", whose capital N differs from the field name.
        return nickname;
    }

    /**
     * Get the posting location.
     *
     * @return Posting location.
     */
    @Nullable
    public String getPostLocation() {
        return postLocation;
    }

    /**
     * Get the posting time.
     *
     * @return Posting time.
     */
    public long getPostTime() {
        // Reads as 0 when the JSON has no "postTime" key, because the field is a primitive long.
        return postTime;
    }

    /**
     * Get the number of replies.
     *
     * @return Number of replies.
     */
    public int getRepliesCount() {
        return repliesCount;
    }

    /**
     * Get the status of the comment.
     *
     * @return Indicates the comment status.
     */
    @Nullable
    public String getStatus() {
        return status;
    }

    /**
     * Get the comment flag.
     *
     * @return Comment identifier.
     */
    @Nullable
    public String getTags() {
        return tags;
    }

    /**
     * Obtain the Like status.
     *
     * @return Like status.
     */
    public boolean isLikeStatus() {
        // Returns false both when the comment is not liked and when the key is missing.
        return likeStatus;
    }

    /**
     * Set the image link address of the avatar.
     *
     * @param avatar Avatar Links to pictures.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Set the comments.
     *
     * @param commentContent Comments.
     **/
    public void setCommentContent(CommentContent commentContent) {
        this.commentContent = commentContent;
    }

    /**
     * Set the comment ID.
     *
     * @param commentId Comment ID.
     */
    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * Set the selected reply.
     *
     * @param exposedReplies Selected reply.
     **/
    public void setExposedReplies(List<Reply> exposedReplies) {
        // Stores the caller's list reference as is, so later changes made through that reference
        // show up here.
        this.exposedReplies = exposedReplies;
    }

    /**
     * Set the Like status.
     *
     * @param likeStatus Like status.
     **/
    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    /**
     * Set the number of likes.
     *
     * @param likesCount Number of likes.
     **/
    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    /**
     * Set the nickname.
     *
     * @param nickname Nickname.
     **/
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Set the posting location.
     *
     * @param postLocation Posting location.
     **/
    public void setPostLocation(@Nullable String postLocation) {
        this.postLocation = postLocation;
    }

    /**
     * Set the posting time.
     *
     * @param postTime Posting time.
     **/
    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    /**
     * Set the number of replies.
     *
     * @param repliesCount Number of replies.
     **/
    public void setRepliesCount(int repliesCount) {
        this.repliesCount = repliesCount;
    }

    /**
     * Set the comment status.
     *
     * @param status Comment status.
     **/
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Set the comment flag.
     *
     * @param tags Comment flag.
     **/
    public void setTags(String tags) {
        this.tags = tags;
    }
}
